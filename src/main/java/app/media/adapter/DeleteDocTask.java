/*
 * Removes the files chosen in a DuplicateDoc screen one path per Handler post, and shows the
 * current path in a TextView. The activity's deleteCounter holds the position across posts. Once
 * every selected path has been handled, the task closes the dialog, shows a toast and launches a
 * new ScanDocTask to refresh the list.
 */
package app.media.adapter;

import android.app.AlertDialog;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.DuplicateDoc;

import java.io.File;

/**
 * Deletes one selected path per tick, then rescans.
 */
public class DeleteDocTask implements Runnable {
    public final AlertDialog dialog;
    public final DuplicateDoc duplicateDoc;
    public final Handler handler;
    public final TextView pathView;

    public DeleteDocTask(DuplicateDoc duplicateDoc, TextView textView, Handler handler, AlertDialog alertDialog) {
        this.duplicateDoc = duplicateDoc;
        this.pathView = textView;
        this.handler = handler;
        this.dialog = alertDialog;
    }

    /**
     * One path per 200 ms post, with progress in duplicateDoc.deleteCounter; an empty selection goes
     * straight to the toast and rescan.
     */
    @Override
    public void run() {
        if (this.duplicateDoc.deleteCounter < this.duplicateDoc.selectedPaths.size()) {
            this.pathView.setText(this.duplicateDoc.selectedPaths.get(this.duplicateDoc.deleteCounter));
            this.duplicateDoc.deleteFile(new File(this.duplicateDoc.selectedPaths.get(this.duplicateDoc.deleteCounter)));
            this.duplicateDoc.deleteCounter = this.duplicateDoc.deleteCounter + 1;
            // Re-posting itself 200 ms later is what turns this method into a loop; nothing else
            // schedules the next path.
            this.handler.postDelayed(this, 200);
            return;
        }
        this.dialog.dismiss();
        Toast.makeText(this.duplicateDoc, "file delete successful", Toast.LENGTH_SHORT).show();
        // Removes any pending post of this runnable before the rescan, so the completion steps
        // cannot repeat.
        this.handler.removeCallbacks(this);
        this.duplicateDoc.new ScanDocTask().execute(new Void[0]);
    }
}
