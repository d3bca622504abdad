/*
 * Supplies SpinnerItem labels to a spinner or other adapter view, one text cell per item, and
 * recycles cells through a ViewHolder in the tag. BaseAdapter's default drop-down view delegates
 * to getView, so the closed selection and the open list use the same layout.
 */
package app.media.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.R;

import java.util.ArrayList;

public class SpinnerAdapter extends BaseAdapter {

    public ArrayList<SpinnerItem> items;
    public LayoutInflater inflater;

    public SpinnerAdapter(Context context, ArrayList<SpinnerItem> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        ViewHolder holder = null;

        // No recycled view means a new cell is inflated and its single TextView looked up once.
        if (view == null) {

            view = inflater.inflate(R.layout.item_spinner, null);

            holder = new ViewHolder();

            holder.label = view.findViewById(R.id.textView66);

            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        holder.label.setText(this.items.get(i).label);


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

        // The id is simply the position.
        return i;
    }

    public static class ViewHolder {
        public TextView label;
    }

}
