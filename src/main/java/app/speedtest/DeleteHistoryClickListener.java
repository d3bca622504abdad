package app.speedtest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.HistoryConnection;

/**
 * Click handler that asks for confirmation, then deletes every speed test row for the history
 * screen's selected date.
 */
public class DeleteHistoryClickListener implements View.OnClickListener {
    public final HistoryConnection history;

    public DeleteHistoryClickListener(HistoryConnection history) {
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.history);
        localBuilder.setTitle("Delete all ? ");
        localBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The helper's constructor calls getWritableDatabase, so the tables exist
                    // before the delete runs.
                    SQLiteOpenHelper localSQLiteHelper = new HistoryDbHelper(history.getApplicationContext());
                    String date = history.selectedDate;
                    SQLiteDatabase localSQLiteDatabase = localSQLiteHelper.getReadableDatabase();
                    try {
                        // rawQuery only compiles the statement; the delete runs once the cursor is
                        // stepped, so moveToFirst must stay.
                        Cursor c_ = localSQLiteDatabase.rawQuery("delete from tbl_HistoryConnection where Date = ? ", new String[]{date});
                        c_.moveToFirst();
                        c_.close();
                        localSQLiteDatabase.close();
                    } catch (Exception ex_) {

                    }

                    // Reloads the same date so the list shows the rows are gone; it runs even when
                    // the delete failed.
                    history.loadHistory(history.selectedDate);

                } catch (Exception ex) {
                }

                dialog.dismiss();
            }
        });
        localBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        localBuilder.show();
    }
}
