/*
 * onCreate hides the clean button and starts CacheScanTask. That task shows the wait dialog and
 * runs collectCacheFolders off the main thread. It then shows the total size and the folder count,
 * revealing the button when at least one folder was found. Pressing the button calls
 * showDeleteDialog, which resets deleteIndex and posts a DeleteCacheTask after 400 ms. That task
 * gets this activity, the popup's path label, the Handler and the dialog. cachePaths and cacheSize
 * are written on the background thread and read back in onPostExecute on the main thread.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.media.adapter.DeleteCacheTask;
import app.speedtest.DialogUtils;
import c.a.a.a.util.CommonUtils;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.MainActivity;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Finds the apps' cache folders on external storage (Android/data/package/cache), shows their
 * total size and count, and deletes them through DeleteCacheTask.
 */
public class ClearCache extends Activity {
    public ArrayList<String> cachePaths;
    /**
     * Total bytes across all found folders, kept as a double and cast to long for display.
     */
    public double cacheSize = 0;
    /**
     * Set to 0 before every delete run; nothing else in this class reads it.
     */
    public int deleteIndex = 0;
    public TextView sizeText;
    public TextView countText;
    public TextView cleanButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_cache);
        findViewById(R.id.imageView18).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainActivity();
            }
        });
        cachePaths = new ArrayList<>();
        sizeText = (TextView) findViewById(R.id.textView23);
        countText = (TextView) findViewById(R.id.textView27);
        cleanButton = (TextView) findViewById(R.id.textView22);
        // Stays hidden until a scan finds at least one cache folder.
        cleanButton.setVisibility(View.GONE);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        // Runs off the main thread because folderSize walks every file recursively.
        new CacheScanTask().execute();
    }

    public class CacheScanTask extends AsyncTask<Void, Void, Void> {
        public AlertDialog progressDialog = null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown before the background work starts; it cannot be cancelled, so it stays up
            // until onPostExecute dismisses it.
            progressDialog = DialogUtils.showProgressDialog(ClearCache.this);
        }

        @Override
        public Void doInBackground(Void... params) {
            collectCacheFolders();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, so the views can be updated here.
            progressDialog.dismiss();
            sizeText.setText(formatSize((long) cacheSize));
            if (cachePaths.size() > 0) {
                countText.setText(cachePaths.size() + " cache folders");
                cleanButton.setVisibility(View.VISIBLE);
            } else {
                countText.setText("No cache files found");
                cleanButton.setVisibility(View.GONE);
            }
            super.onPostExecute(result);
        }
    }

    public void collectCacheFolders() {
        // Cleared first so a rescan starts from zero instead of adding to an earlier result.
        cachePaths.clear();
        cacheSize = 0;
        // listFiles returns null when Android/data is missing, is not a directory or cannot be
        // read; nothing is found then, and the count shows no cache files.
        File[] packages = new File(Environment.getExternalStorageDirectory(), "Android/data").listFiles();
        if (packages == null) {
            return;
        }
        for (File packageFolder : packages) {
            File cache = new File(packageFolder, "cache");
            // Only package folders with a cache subdirectory count; a plain file named cache is
            // skipped.
            if (cache.isDirectory()) {
                cachePaths.add(cache.getPath());
                cacheSize += folderSize(cache);
            }
        }
    }

    /**
     * Sums file lengths depth-first, with directories counting only through their contents: a
     * folder holding files of 100 and 200 bytes and an empty subfolder gives 300.
     */
    public static long folderSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles is null for an unreadable directory, which then counts as 0 bytes.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    public static boolean deleteFile(File file) {
        return CleanJunkFile.deleteRecursively(file);
    }

    public String formatSize(long size) {
        return Formatter.formatFileSize(this, size);
    }

    public final void showDeleteDialog() {
        deleteIndex = 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with no parent and set as the builder's view before show, so its views exist
        // when the path label is looked up below.
        View view = CommonUtils.inflateDialogView((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE), R.layout.popup_deletefile, null, builder);
        AlertDialog dialog = builder.show();
        // Outside touches no longer close it, though back still can, since the dialog stays
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the popup layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView pathText = (TextView) view.findViewById(R.id.textView34);
        Handler handler = new Handler();
        // The 400 ms delay lets the dialog appear before deletion starts, and the same Handler is
        // passed on to the task.
        handler.postDelayed(new DeleteCacheTask(this, pathText, handler, dialog), 400);
    }

    @Override
    public void onBackPressed() {
        openMainActivity();
    }

    public final void openMainActivity() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
}
