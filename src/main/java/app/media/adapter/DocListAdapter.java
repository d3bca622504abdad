/*
 * Lists FileItem documents with one checkbox per row, and writes the running byte total of checked
 * items into a separate TextView. getView recycles rows through ViewHolder tags, fills each row
 * from the item at its position, and installs a click listener that reads the position from the
 * checkbox tag. The selection itself lives in each FileItem's selected field, so it survives view
 * recycling, while totalSize lives in the adapter and changes only on clicks.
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

public class DocListAdapter extends BaseAdapter {
    public ArrayList<FileItem> items;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Sums the sizes of items toggled on through this adapter's checkboxes. Items already marked
     * selected when the list is handed in are not included.
     */
    public long totalSize = 0;
    public TextView sizeView;


    public static class ViewHolder {
        public TextView titleView;
        public TextView dateView;
        public TextView typeView;
        public TextView infoView;
        public ImageView thumbView;
        public CheckBox checkBox;
    }

    public DocListAdapter(Context c, ArrayList<FileItem> items, TextView sizeView) {
        this.items = items;
        this.sizeView = sizeView;

        this.context = c;
        totalSize = 0;
        this.inflater = LayoutInflater.from(c);
    }


    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public Object getItem(int position) {
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are added or removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;


        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_doc, null);

            holder = new ViewHolder();
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.textView52);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.textView64);

            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.checkBox4);
            holder.typeView = (TextView) convertView.findViewById(R.id.textView17);
            holder.infoView = (TextView) convertView.findViewById(R.id.textView170);
            holder.thumbView = (ImageView) convertView.findViewById(R.id.imageView10);
            // Storing the holder on the row lets recycled views skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        String title = items.get(position).name;


        holder.titleView.setText(title);
        // Any name containing .txt anywhere, not only at the end, gets the text icon; all other
        // names get the generic document icon.
        if(title.contains(".txt")){
            holder.thumbView.setImageDrawable(context.getResources().getDrawable((R.drawable.i_txt)));
        }
        else {
            holder.thumbView.setImageDrawable(context.getResources().getDrawable((R.drawable.i_docs)));
        }
        holder.dateView.setText(items.get(position).date);
        // typeView shows the item's modified string, and infoView shows its location.
        holder.typeView.setText(items.get(position).modified);

        holder.infoView.setText(items.get(position).location);


        // The check state is restored from the model on every bind, because a recycled row still
        // carries the previous item's check.
        if (items.get(position).selected == 0)
            holder.checkBox.setChecked(false);
        else
            holder.checkBox.setChecked(true);


        // The tag is refreshed on every bind so that the listener, which is also replaced on each
        // bind, acts on the item this row now shows.
        holder.checkBox.setTag(position);

        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View vs) {
                int position = (Integer) vs.getTag();
                // True when the item was unchecked before this click, which means the click is
                // checking it.
                boolean isSelected = items.get(position).selected == 0;


                // Toggle the selection and keep the running total of selected sizes
                if (isSelected) {
                    // For example, checking items of 1000 and 2500 bytes gives a total of 3500,
                    // and then unchecking the first leaves 2500.
                    totalSize += items.get(position).size;
                    items.get(position).selected = 1;
                } else {
                    totalSize -= items.get(position).size;
                    items.get(position).selected = 0;
                }
                // Rebinding the rows also rewrites sizeView below with the new total.
                notifyDataSetChanged();
            }
        });


        // Written on every row bind, so the label refreshes only when some row is drawn.
        // formatFileSize renders the byte count in readable units.
        sizeView.setText("(" + Formatter.formatFileSize(context, totalSize) + ")");

        return convertView;
    }
}
