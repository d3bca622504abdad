/*
 * Shows image FileItems in a grid, with each thumbnail loaded by Picasso from the file at the
 * item's location, and lets the user check items to build a selection. Titles longer than 20
 * characters are shortened to a head, an ellipsis and a tail. Each checkbox click flips the item's
 * selected flag, moves the running selectedSize by the item's size and writes the formatted total,
 * in parentheses, into the caller's sizeText view. Check state is read back from the items on each
 * bind, so recycling cells keeps it.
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
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ImageFileAdapter extends BaseAdapter {
    public ArrayList<FileItem> items;
    public LayoutInflater inflater;
    public Context context;
    public long selectedSize = 0;
    public TextView sizeText;

    public ImageFileAdapter(Context context, ArrayList<FileItem> items, TextView sizeText) {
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
            view = inflater.inflate(R.layout.item_gid_image, null);
            holder = new ViewHolder();
            // Tagging before the lookups works because the tag holds the same holder object that
            // the next lines fill in.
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

        // Keeps the first 8 and last 7 characters. For example, "birthday_party_clip_long.jpg" (28
        // characters) becomes "birthday...ong.jpg". Every shortened title is 18 characters long.
        if (maintitle.length() > 20)
            maintitle = maintitle.substring(0, 8) + "..." + maintitle.substring(maintitle.length() - 7);

        holder.title.setText(maintitle);
        holder.date.setText(this.items.get(position).date);
        holder.sizeLabel.setText(this.items.get(position).modified);

        // The location string is taken as a file path. If the load fails, Picasso puts the error
        // drawable in the cell.
        File file = new File(items.get(position).location);

        // Thumbnail request: placeholder and error images, 250x250 center crop,
        // no memory caching, tagged with the context
        Picasso.with(context).load(file)
                .placeholder(R.drawable.loader)
                .error(R.drawable.i_folder100)
                .resize(250, 250)
                .centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .tag(context)
                .into(holder.thumbnail);

        if (items.get(position).selected == 0) {
            holder.checkBox.setChecked(false);

        } else {
            holder.checkBox.setChecked(true);
        }

        // Rewritten on every bind so the listener below resolves the row this recycled checkbox
        // now represents.
        holder.checkBox.setTag(position);

        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int getPosition = (Integer) view.getTag();

                boolean flag = items.get(getPosition).selected == 0;

                if (flag) {
                    // selectedSize changes only in this handler, so it matches the checked items
                    // only while selection changes go through these checkboxes.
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

        return i;
    }

    public static class ViewHolder {
        public TextView title, sizeLabel, date;
        public CheckBox checkBox;
        public ImageView thumbnail;
    }
}
