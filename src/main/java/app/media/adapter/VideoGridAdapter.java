/*
 * Shows video FileItems in a grid with a shortened title, date, modified text, a bitmap thumbnail
 * or a fallback folder icon, and a checkbox. Clicking a checkbox flips the item's selected flag,
 * adds or subtracts its size from selectedSize, and writes the formatted total into the caller's
 * sizeText view. Here the total is written without the parentheses the other grids use. Selection
 * is stored on the items, and every bind restores the checkbox from it, so recycled cells show the
 * right state.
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

public class VideoGridAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<FileItem> items;
    public LayoutInflater inflater;
    /**
     * Byte total over items checked through this adapter. It starts at zero in the constructor.
     */
    public long selectedSize = 0;
    public TextView sizeText;

    public VideoGridAdapter(Context context, ArrayList<FileItem> items, TextView sizeText) {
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
            view = inflater.inflate(R.layout.item_grid_video, null);
            holder = new ViewHolder();
            view.setTag(holder);

            holder.title = view.findViewById(R.id.textView52);
            holder.date = view.findViewById(R.id.textView64);
            holder.checkBox = view.findViewById(R.id.checkBox4);
            holder.sizeLabel = view.findViewById(R.id.textView17);
            holder.thumbnail = view.findViewById(R.id.imageView10);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        String maintitle = this.items.get(position).name;

        // Names over 20 characters keep their first 8 and last 7. For example,
        // "birthday_party_clip_long.mp4" (28 characters) becomes "birthday...ong.mp4", 18
        // characters.
        if (maintitle.length() > 20)
            maintitle = maintitle.substring(0, 8) + "..." + maintitle.substring(maintitle.length() - 7);

        holder.title.setText(maintitle);
        holder.date.setText(this.items.get(position).date);

        holder.sizeLabel.setText(this.items.get(position).modified);

        // When thumbnail is null the cell shows the layout's own folder icon, not the previous
        // row's image.
        if (items.get(position).thumbnail != null)
            holder.thumbnail.setImageBitmap(items.get(position).thumbnail);
        else
            holder.thumbnail.setImageResource(R.drawable.i_folder100);

        // Any nonzero selected value shows as checked. This must be set each bind because recycled
        // checkboxes keep their old state.
        if (items.get(position).selected == 0) {
            holder.checkBox.setChecked(false);

        } else {
            holder.checkBox.setChecked(true);

        }
        // The row index travels in the tag so the click handler can find the item this recycled
        // checkbox now stands for.
        holder.checkBox.setTag(position);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int getPosition = (Integer) view.getTag();

                boolean flag = items.get(getPosition).selected == 0;

                if (flag) {
                    // Example: selecting videos of 10,000 and 25,000 bytes gives 35,000, and
                    // deselecting the first leaves 25,000.
                    selectedSize += items.get(getPosition).size;
                    items.get(getPosition).selected = 1;


                } else {

                    selectedSize -= items.get(getPosition).size;
                    items.get(getPosition).selected = 0;

                }
                // The label gets the bare formatted size with no surrounding text.
                sizeText.setText(Formatter.formatFileSize(context, selectedSize));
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

        // The position doubles as the id.
        return i;
    }

    public static class ViewHolder {
        public TextView title, sizeLabel, date;
        public CheckBox checkBox;
        public ImageView thumbnail;
    }

}
