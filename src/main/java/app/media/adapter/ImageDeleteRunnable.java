package app.media.adapter;

import android.app.AlertDialog;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.DuplicateImage;

import java.io.File;

/**
 * Deletes one selected path per tick, then drops the selected items from the list.
 */
public class ImageDeleteRunnable implements Runnable {
    public final AlertDialog dialog;
    public final DuplicateImage duplicateImage;
    public final Handler handler;
    public final TextView pathView;

    public ImageDeleteRunnable(DuplicateImage duplicateImage, TextView textView, Handler handler, AlertDialog alertDialog) {
        this.duplicateImage = duplicateImage;
        this.pathView = textView;
        this.handler = handler;
        this.dialog = alertDialog;
    }

    /**
     * One path per 200 ms tick via duplicateImage.deleteCount; the list is pruned only after the
     * last path.
     */
    @Override
    public void run() {
        if (this.duplicateImage.deleteCount < this.duplicateImage.selectedPaths.size()) {
            this.pathView.setText(this.duplicateImage.selectedPaths.get(this.duplicateImage.deleteCount));
            this.duplicateImage.deleteFile(new File(this.duplicateImage.selectedPaths.get(this.duplicateImage.deleteCount)));
            this.duplicateImage.deleteCount = this.duplicateImage.deleteCount + 1;
            this.handler.postDelayed(this, 200);
            return;
        }
        this.dialog.dismiss();
        Toast.makeText(this.duplicateImage, "file delete successful", Toast.LENGTH_SHORT).show();
        // Drops every item with selected == 1 whether or not its file delete worked.
        for (int i = 0; i < this.duplicateImage.images.size(); i++) {
            if (this.duplicateImage.images.get(i).selected == 1) {
                this.duplicateImage.images.remove(i);
                // stay on this index, the next item moved into it
                i--;
                this.duplicateImage.adapter.notifyDataSetChanged();
            }
        }
        // Clears the running sum and the selection to match the list, which now holds no selected
        // item.
        this.duplicateImage.adapter.selectedSize = 0;
        this.duplicateImage.selectedPaths.clear();
        this.duplicateImage.sizeText.setText("(0 Mb)");
    }
}
