/*
 * Fills a grid with one cell per AppItem, showing its label text and its icon drawable. getView
 * recycles cells through a ViewHolder kept in the view's tag, so the two child lookups run only
 * when a cell is first inflated. The list passed to the constructor is stored as is and read again
 * on every call.
 */
package app.media.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.R;

import java.util.ArrayList;

public class AppGridAdapter extends BaseAdapter {

    public ArrayList<AppItem> items;
    public LayoutInflater inflater;

    public AppGridAdapter(Context context, ArrayList<AppItem> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        ViewHolder holder = null;

        // A null view means the grid has no recycled cell to offer, so one is inflated and its
        // holder built. Otherwise the holder saved in the tag is reused.
        if (view == null) {

            view = inflater.inflate(R.layout.item_app_gridview, null);

            holder = new ViewHolder();

            holder.name = view.findViewById(R.id.textView79);
            holder.icon = view.findViewById(R.id.imageView32);

            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        holder.name.setText(this.items.get(i).label);
        holder.icon.setImageDrawable(this.items.get(i).icon);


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

        // The id is the position itself, so an item's id changes when items before it are inserted
        // or removed.
        return i;
    }

    public static class ViewHolder {
        public TextView name;
        public ImageView icon;
    }

}
