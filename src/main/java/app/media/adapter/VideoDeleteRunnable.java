package app.media.adapter;

import android.app.AlertDialog;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.DuplicateVideo;

import java.io.File;

/**
 * Deletes one selected path per tick, then drops the selected items from the list.
 */
public class VideoDeleteRunnable implements Runnable {
    public final AlertDialog dialog;
    public final DuplicateVideo duplicateVideo;
    public final Handler handler;
    public final TextView pathView;

    public VideoDeleteRunnable(DuplicateVideo duplicateVideo, TextView textView, Handler handler, AlertDialog alertDialog) {
        this.duplicateVideo = duplicateVideo;
        this.pathView = textView;
        this.handler = handler;
        this.dialog = alertDialog;
    }

    /**
     * One path per 200 ms tick via duplicateVideo.deleteCount; the list is pruned only after the
     * last path.
     */
    @Override
    public void run() {
        if (this.duplicateVideo.deleteCount < this.duplicateVideo.selectedPaths.size()) {
            this.pathView.setText(this.duplicateVideo.selectedPaths.get(this.duplicateVideo.deleteCount).toString());
            this.duplicateVideo.deleteFile(new File(this.duplicateVideo.selectedPaths.get(this.duplicateVideo.deleteCount).toString()));
            this.duplicateVideo.deleteCount = this.duplicateVideo.deleteCount + 1;
            this.handler.postDelayed(this, 200);
            return;
        }
        this.dialog.dismiss();
        Toast.makeText(this.duplicateVideo, "file delete successful", Toast.LENGTH_SHORT).show();
        // Drops every item with selected == 1 whether or not its file delete worked.
        for (int i = 0; i < this.duplicateVideo.videos.size(); i++) {
            if (this.duplicateVideo.videos.get(i).selected == 1) {
                this.duplicateVideo.videos.remove(i);
                // stay on this index, the next item moved into it
                i--;
                this.duplicateVideo.adapter.notifyDataSetChanged();
            }
        }
        // Clears the running sum and the selection to match the list, which now holds no selected
        // item.
        this.duplicateVideo.adapter.selectedSize = 0;
        this.duplicateVideo.selectedPaths.clear();
        this.duplicateVideo.sizeText.setText("0 Mb");
    }
}
