package app.speedtest;

import android.view.View;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.HistoryConnection;

/**
 * Click handler for the history screen's back button; it returns to the main screen.
 */
public class HistoryClickListener implements View.OnClickListener {
    /**
     * The screen this listener was made for; returnToMain is given this instance.
     */
    public final HistoryConnection history;

    public HistoryClickListener(HistoryConnection history) {
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        HistoryConnection.returnToMain(history);
    }
}
