/*
 * Turns a list of HistoryItem into item_history rows for a list view, keeping the caller's list
 * reference so its changes show after notifyDataSetChanged. Each row picks an icon from the item's
 * type code. The text fields are filled straight from the item's strings, with a dBm suffix added
 * to the signal and date and time joined by a space.
 */
package app.speedtest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.R;

import java.util.ArrayList;

/**
 * Saved speed test rows: the connection and its type's icon, the speeds, ping, signal and time.
 */
public class SpeedHistoryAdapter extends BaseAdapter {
    public ArrayList<HistoryItem> items;
    public LayoutInflater inflater;

    public SpeedHistoryAdapter(Context context, ArrayList<HistoryItem> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row carries its holder in its tag, so the eight findViewById lookups run only
        // when a row is first inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.item_history, null);
            holder = new ViewHolder();
            holder.icon = view.findViewById(R.id.imageViewType);
            holder.name = view.findViewById(R.id.textViewName);
            holder.speed = view.findViewById(R.id.textViewSpeed);
            holder.ping = view.findViewById(R.id.textViewPing);
            holder.download = view.findViewById(R.id.textViewDownload);
            holder.upload = view.findViewById(R.id.textViewUpload);
            holder.dbm = view.findViewById(R.id.textViewDbm);
            holder.time = view.findViewById(R.id.textViewTime);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Fetched once so that every field of the row comes from the same item.
        HistoryItem item = this.items.get(i);
        // Comparing from the literal side makes a null type fall through to the 5G icon instead of
        // throwing.
        if ("1".equals(item.type)) {
            holder.icon.setImageResource(R.drawable.i_wifi);
        } else if ("2".equals(item.type)) {
            holder.icon.setImageResource(R.drawable.i_2g);
        } else if ("3".equals(item.type)) {
            holder.icon.setImageResource(R.drawable.i_3g);
        } else if ("4".equals(item.type)) {
            holder.icon.setImageResource(R.drawable.i_4g);
        } else {
            // Reached by any type other than 1 to 4, such as 5, an empty string or null.
            holder.icon.setImageResource(R.drawable.i_5g);
        }
        holder.name.setText(item.connectionName);
        holder.speed.setText(item.speed);
        holder.ping.setText(item.ping);
        holder.download.setText(item.download);
        holder.upload.setText(item.upload);
        // String concatenation turns null into the text null, so a missing dbm shows as "null dBm"
        // and a missing date or time shows as "null" in the time field.
        holder.dbm.setText(item.dbm + " dBm");
        holder.time.setText(item.date + " " + item.time);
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
        // Position doubles as id, so ids shift when rows change.
        return i;
    }

    public static class ViewHolder {
        public ImageView icon;
        public TextView name, speed, ping, download, upload, dbm, time;
    }
}
