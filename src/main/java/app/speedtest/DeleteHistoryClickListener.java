/*
 * Asks for confirmation, then deletes every tbl_HistoryConnection row whose Date equals the
 * screen's selectedDate and reloads that day's history on the same HistoryConnection.
 */
package app.speedtest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.HistoryConnection;

public class DeleteHistoryClickListener implements View.OnClickListener {
    public final HistoryConnection history;

    public DeleteHistoryClickListener(HistoryConnection history) {
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        // The HistoryConnection itself is passed as the dialog's Context, so that class must be a
        // Context.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.history);
        builder.setTitle("Delete all ? ");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // A fresh helper is made for each confirmation, and its constructor already
                    // opens the database file.
                    SQLiteOpenHelper dbHelper = new HistoryDbHelper(history.getApplicationContext());
                    String date = history.selectedDate;
                    SQLiteDatabase db = dbHelper.getReadableDatabase();
                    try {
                        // Moving the cursor to its first row is what runs the DELETE; the cursor
                        // holds no rows.
                        Cursor cursor = db.rawQuery("delete from tbl_HistoryConnection where Date = ? ", new String[]{date});
                        cursor.moveToFirst();
                        cursor.close();
                        db.close();
                    } catch (Exception e) {

                    }

                    // The reload runs even when the delete threw, because the inner catch ends
                    // quietly.
                    history.loadHistory(history.selectedDate);

                } catch (Exception ex) {
                }

                dialog.dismiss();
            }
        });
        // Cancel only closes the dialog and deletes nothing.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
