/*
 * Deletes the cached paths listed by a ClearCache activity, one per 200 ms tick on a Handler. The
 * position is kept in clearCache.deleteIndex, and each path is shown in a TextView as it is
 * processed. An exception while deleting one path is caught and the loop continues. When the index
 * passes the end, the dialog closes and ClearCacheFinish opens, receiving the path count and the
 * formatted cacheSize as string extras.
 */
package app.media.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.ClearCache;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.ClearCacheFinish;

import java.io.File;

/**
 * Deletes one cached path per tick, then opens the finish screen.
 */
public class DeleteCacheTask implements Runnable {
    public final AlertDialog dialog;
    public final ClearCache clearCache;
    public final Handler handler;
    public final TextView pathView;

    public DeleteCacheTask(ClearCache clearCache, TextView textView, Handler handler, AlertDialog alertDialog) {
        this.clearCache = clearCache;
        this.pathView = textView;
        this.handler = handler;
        this.dialog = alertDialog;
    }

    @Override
    public void run() {
        if (this.clearCache.deleteIndex < this.clearCache.cachePaths.size()) {
            this.pathView.setText(this.clearCache.cachePaths.get(this.clearCache.deleteIndex).toString());
            String str = this.clearCache.cachePaths.get(this.clearCache.deleteIndex);
            File file = new File(str);
            try {
                ClearCache.deleteFile(file);
            } catch (Exception e2) {
            }
            // The index is incremented even when deletion threw, so each listed path is attempted
            // exactly once.
            this.clearCache.deleteIndex = this.clearCache.deleteIndex + 1;
            this.handler.postDelayed(this, 200);
            return;
        }
        this.dialog.dismiss();
        Intent intent = new Intent(this.clearCache.getApplicationContext(), ClearCacheFinish.class);
        // Both extras are strings. sizelist is the number of listed paths, not of paths actually
        // removed. sizecache is cacheSize cast to long and passed through formatSize.
        intent.putExtra("sizelist", "" + this.clearCache.cachePaths.size());
        intent.putExtra("sizecache", "" + this.clearCache.formatSize((long) this.clearCache.cacheSize));
        this.clearCache.startActivity(intent);
    }
}
