/*
 * Removes the files chosen in a DuplicateAudio screen by re-posting itself on a Handler, and shows
 * each path in a TextView before deleting it. The position is read from and written back to the
 * activity's deleteCounter, so a run starts from whatever value that field holds when first
 * posted. Once the counter reaches the size of selectedPaths, it closes the dialog, shows a toast
 * and starts a fresh ScanAudioTask on the activity.
 */
package app.media.adapter;

import android.app.AlertDialog;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.DuplicateAudio;

import java.io.File;

/**
 * Deletes one selected path per tick, then rescans.
 */
public class DeleteAudioTask implements Runnable {
    public final AlertDialog dialog;
    public final DuplicateAudio duplicateAudio;
    public final Handler handler;
    public final TextView pathView;

    public DeleteAudioTask(DuplicateAudio duplicateAudio, TextView textView, Handler handler, AlertDialog alertDialog) {
        this.duplicateAudio = duplicateAudio;
        this.pathView = textView;
        this.handler = handler;
        this.dialog = alertDialog;
    }

    /**
     * One path per 200 ms post, with progress in duplicateAudio.deleteCounter; an empty selection
     * goes straight to the toast and rescan.
     */
    @Override
    public void run() {
        // The size is read anew on each tick, so the bound tracks selectedPaths as it stands at
        // that moment.
        if (this.duplicateAudio.deleteCounter < this.duplicateAudio.selectedPaths.size()) {
            this.pathView.setText(this.duplicateAudio.selectedPaths.get(this.duplicateAudio.deleteCounter));
            this.duplicateAudio.deleteFile(new File(this.duplicateAudio.selectedPaths.get(this.duplicateAudio.deleteCounter)));
            // The counter is advanced before re-posting so that the next tick takes the following
            // path. Each path is handled once, whatever deleteFile does.
            this.duplicateAudio.deleteCounter = this.duplicateAudio.deleteCounter + 1;
            this.handler.postDelayed(this, 200);
            return;
        }
        this.dialog.dismiss();
        Toast.makeText(this.duplicateAudio, "file delete successful", Toast.LENGTH_SHORT).show();
        // Drops any still-queued post of this runnable so that the finish steps run only once.
        this.handler.removeCallbacks(this);
        this.duplicateAudio.new ScanAudioTask().execute(new Void[0]);
    }
}
