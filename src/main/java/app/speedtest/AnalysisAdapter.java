/*
 * Backs a list view with KeyValuePair rows, drawing each row's key and value into item_key_value.
 * The adapter keeps the caller's list reference rather than a copy. Rows a caller adds to that
 * list appear after notifyDataSetChanged, which is how BluetoothSignal grows its list.
 */
package app.speedtest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.R;

import java.util.ArrayList;

/**
 * Key and value rows, one KeyValuePair a row.
 */
public class AnalysisAdapter extends BaseAdapter {
    public ArrayList<KeyValuePair> items;
    public LayoutInflater inflater;

    public AnalysisAdapter(Context context, ArrayList<KeyValuePair> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its holder in its tag, so each inflated row looks up its
        // views by id only once.
        if (view == null) {
            // Inflated with a null parent, so layout params on the root of item_key_value are not
            // applied.
            view = inflater.inflate(R.layout.item_key_value, null);
            holder = new ViewHolder();
            holder.key = view.findViewById(R.id.textViewKey);
            holder.value = view.findViewById(R.id.textViewValue);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.key.setText(this.items.get(i).key);
        holder.value.setText(this.items.get(i).value);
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
        // Position doubles as id, so ids shift whenever rows are inserted or removed.
        return i;
    }

    public static class ViewHolder {
        public TextView key, value;
    }
}
