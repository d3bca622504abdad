/*
 * Click handler that asks the HistoryConnection given at construction to show its date picker.
 */
package app.speedtest;

import android.view.View;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.HistoryConnection;

public class HistoryButtonListener implements View.OnClickListener {
    public final HistoryConnection history;

    public HistoryButtonListener(HistoryConnection history) {
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        history.showDatePicker();
    }
}
