/*
 * Lists FileItems in rows, each with its name, a "date | modified" line, a bitmap thumbnail or a
 * fallback folder icon, and a checkbox. Checking or unchecking a row flips the item's selected
 * flag and adds or subtracts its size from selectedSize. The new total is shown, formatted as a
 * file size in parentheses, in the caller's sizeText view. Row views are recycled through a
 * ViewHolder kept in the view tag, and check state is restored from the item on each bind.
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

public class LargeFileAdapter extends BaseAdapter {


    public LayoutInflater inflater;
    public ArrayList<FileItem> items;
    /**
     * Byte total over selected items. The constructor resets it to zero, and only the checkbox
     * listener changes it.
     */
    public long selectedSize;
    public TextView sizeText;
    public Context context;


    public LargeFileAdapter(Context context, ArrayList<FileItem> items, TextView sizeText) {
        this.items = items;
        this.sizeText = sizeText;
        this.context = context;
        selectedSize = 0;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;

        if (view == null) {
            view = inflater.inflate(R.layout.item_largefile, null);
            holder = new ViewHolder();
            holder.title = view.findViewById(R.id.textView52);
            holder.date = view.findViewById(R.id.textView64);
            holder.checkBox = view.findViewById(R.id.checkBox4);
            holder.thumbnail = view.findViewById(R.id.imageView10);

            view.setTag(holder);

        } else {
            holder = (ViewHolder)view.getTag();
        }

        holder.title.setText(this.items.get(position).name);
        // The two fields are joined by " | ", so values A and B appear as "A | B" on one line.
        holder.date.setText(this.items.get(position).date + " | " + this.items.get(position).modified);
        // A null thumbnail shows the layout's own folder icon, not the previous row's bitmap.
        if (items.get(position).thumbnail != null)
            holder.thumbnail.setImageBitmap(items.get(position).thumbnail);
        else
            holder.thumbnail.setImageResource(R.drawable.i_folder100);
        // Set on every bind, because a recycled row keeps whatever check state its last item had.
        if (items.get(position).selected == 0)
            holder.checkBox.setChecked(false);
        else
            holder.checkBox.setChecked(true);

        // Stores the row index that the click listener reads back to find which item to toggle.
        holder.checkBox.setTag(position);

        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int getPosition = (Integer) view.getTag();

                boolean flag = items.get(getPosition).selected == 0;

                if (flag) {
                    // Example: selecting items of 4,000 and 6,000 bytes gives 10,000, and
                    // deselecting the second brings it back to 4,000.
                    selectedSize += items.get(getPosition).size;
                    items.get(getPosition).selected = 1;

                } else {

                    selectedSize -= items.get(getPosition).size;
                    items.get(getPosition).selected = 0;

                }
                sizeText.setText("(" + Formatter.formatFileSize(context, selectedSize) + ")");

            }
        });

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

        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    public static class ViewHolder {
        public TextView title, date;
        public ImageView thumbnail;
        public CheckBox checkBox;
    }
}
