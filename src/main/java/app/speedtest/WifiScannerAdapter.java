/*
 * Backs the scan list view with ConnectionInfo rows from item_wifi, showing the name, the level
 * with a dBm suffix and the capabilities string. connectedIndex, supplied by the caller, is the
 * one position whose connected label is shown. It is not checked against the list, so a value
 * outside it marks no row.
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
 * Scanned networks: name, signal level and security, with the connected row marked.
 */
public class WifiScannerAdapter extends BaseAdapter {
    public ArrayList<ConnectionInfo> items;
    public LayoutInflater inflater;
    /**
     * Public and read on every getView, so changing it and then calling notifyDataSetChanged moves
     * the mark to another row.
     */
    public int connectedIndex;

    public WifiScannerAdapter(Context context, ArrayList<ConnectionInfo> items, int connectedIndex) {
        this.items = items;
        this.connectedIndex = connectedIndex;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            // Inflated with a null parent, so root layout params from item_wifi are not applied.
            view = inflater.inflate(R.layout.item_wifi, null);
            holder = new ViewHolder();
            holder.name = view.findViewById(R.id.textViewName);
            holder.level = view.findViewById(R.id.textViewLevel);
            holder.security = view.findViewById(R.id.textViewSecurity);
            holder.connected = view.findViewById(R.id.textViewConnected);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.name.setText(this.items.get(i).name);
        holder.level.setText(this.items.get(i).level + " dBm");
        holder.security.setText(this.items.get(i).capabilities);
        // Set on every bind, not only when visible, because a recycled row may still show the mark
        // from an earlier position.
        holder.connected.setVisibility(i == connectedIndex ? View.VISIBLE : View.GONE);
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
        public TextView name, level, security, connected;
    }
}
