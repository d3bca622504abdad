/*
 * Lists FileItems in a grid with name, date, modified text, location, an icon picked from the
 * name, and a checkbox. A click flips the item's selected flag, moves selectedSize by the item's
 * size and calls notifyDataSetChanged. The size label in sizeText is written during getView rather
 * than in the click handler. As a result, the label shows the current total whenever any cell is
 * bound, including the first draw before any click.
 */
package app.media.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.R;

import java.util.ArrayList;

public class OtherFileAdapter extends BaseAdapter {

    public ArrayList<FileItem> items;
    public LayoutInflater inflater;
    public long selectedSize = 0;
    public TextView sizeText;
    public Context context;

    public OtherFileAdapter(Context context, ArrayList<FileItem> items, TextView sizeText) {
        this.items = items;
        this.sizeText = sizeText;
        this.context = context;
        // Starts at zero whatever the items' selected flags are, so the first label drawn shows a
        // zero size.
        selectedSize = 0;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;

        if (view == null) {
            view = inflater.inflate(R.layout.item_grid_otherfile, null);
            holder = new ViewHolder();
            holder.title = view.findViewById(R.id.textView52);
            holder.date = view.findViewById(R.id.textView64);
            holder.checkBox = view.findViewById(R.id.checkBox4);
            holder.info = view.findViewById(R.id.textView17);
            holder.extra = view.findViewById(R.id.textView170);
            holder.icon = view.findViewById(R.id.imageView10);

            view.setTag(holder);

        } else {
            holder = (ViewHolder)view.getTag();
        }

        String maintitle = this.items.get(position).name;

        holder.title.setText(maintitle);
        holder.date.setText(this.items.get(position).date);

        holder.info.setText(this.items.get(position).modified);

        holder.extra.setText(this.items.get(position).location);

        // The checks run one after another, so a name containing several extensions gets the icon
        // of the last match, in the order .apk, .exe, .zip. A name with none of them shows the
        // layout's own folder icon, not the recycled view's.
        holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.i_folder100));
        // contains matches anywhere in the name, not only at the end, so "notes.apk.txt" still
        // gets the apk icon.
        if(items.get(position).name.contains(".apk"))
        {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.i_apk_old));
        }
        if(items.get(position).name.contains(".exe"))
        {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.i_exe));
        }
        if(items.get(position).name.contains(".zip"))
        {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.i_zip));
        }

        if (items.get(position).selected == 0) {
            holder.checkBox.setChecked(false);

        } else {

            holder.checkBox.setChecked(true);
        }

        holder.checkBox.setTag(position);

        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int getPosition = (Integer) view.getTag();

                boolean flag = items.get(getPosition).selected == 0;

                if (flag) {

                    // Example: checking items of 2,000 and 7,000 bytes gives 9,000, and unchecking
                    // the 7,000 one leaves 2,000.
                    selectedSize += items.get(getPosition).size;
                    items.get(getPosition).selected = 1;

                } else {

                    selectedSize -= items.get(getPosition).size;
                    items.get(getPosition).selected = 0;
                }
                // Asks the grid to rebind its cells. The getView calls that follow refresh both
                // the check marks and the size label.
                notifyDataSetChanged();
            }
        });

        // Runs on every bind, so the label always reflects selectedSize as of the most recently
        // bound cell.
        sizeText.setText("(" + Formatter.formatFileSize(context, selectedSize) + ")");

        return view;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int i) {

        return items.get(i);
    }

    @Override
    public long getItemId(int i) {

        // The position doubles as the id.
        return i;
    }

    public static class ViewHolder {
        public TextView title, info , extra, date;
        public CheckBox checkBox;
        public ImageView icon;
    }
}
