/*
 * Lists installer and archive files found under external storage and deletes the ones the user
 * marks. onCreate wires the delete and back buttons and starts FileLoadTask. That task scans
 * storage on a background thread through loadFiles and scanDirectory, then hands foundFiles to
 * showFiles on the main thread. The delete button copies the paths of items whose selected flag is
 * 1 into selectedPaths and asks for confirmation. deleteSelectedFiles then removes them one at a
 * time on a Handler, walking deleteIndex, and runs FileLoadTask again at the end.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.speedtest.DialogUtils;
import app.media.adapter.FileItem;
import app.media.adapter.OtherFileAdapter;
import c.a.a.a.util.CommonUtils;

import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.f_2;
import c.d.b.a.a.g;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.MainActivity;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OtherFile extends Activity {
    public g adView;
    /**
     * Items from the latest scan, in the order scanDirectory visits them; each item's selected
     * flag decides whether the delete button takes it.
     */
    public ArrayList<FileItem> foundFiles;
    /**
     * Position in selectedPaths of the next file the delete loop removes; reset to 0 at the start
     * of each deleteSelectedFiles run.
     */
    public int deleteIndex = 0;
    /**
     * Text shown only when a finished scan found no files.
     */
    public TextView emptyView;
    /**
     * Paths marked for deletion, rebuilt on each press of the delete button and read by the delete
     * loop in deleteSelectedFiles.
     */
    public ArrayList<String> selectedPaths;

    /**
     * Set to "0 MB" when the scan is empty; otherwise it is handed to OtherFileAdapter in
     * showFiles.
     */
    public TextView totalSizeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /****
         * init
         */
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_file);
        this.foundFiles = new ArrayList<>();
        this.emptyView = (TextView) findViewById(R.id.textView67);
        // 8 is View.GONE, so the empty-state text stays hidden until a scan finishes with nothing
        // found.
        this.emptyView.setVisibility(8);
        this.selectedPaths = new ArrayList<>();
        this.totalSizeView = (TextView) findViewById(R.id.textView65);

        /**
         * delete selected files
         */

        ((RelativeLayout) findViewById(R.id.re_deltete)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With no files scanned, or with files but none selected, both paths end in the
                // same toast.
                if (foundFiles.size() > 0) {
                    if (selectedPaths.size() > 0) {
                        // Cleared first so paths from an earlier press are not deleted again, nor
                        // kept after the user unselects them.
                        selectedPaths.clear();
                    }
                    for (int i = 0; i < foundFiles.size(); i++) {
                        // Only an exact 1 counts; scanDirectory gives every new item 0.
                        if (foundFiles.get(i).selected == 1) {
                            selectedPaths.add(foundFiles.get(i).location);
                        }
                    }
                    if (selectedPaths.size() > 0) {
                        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(OtherFile.this);
                        builder.setTitle("Do you want to delete the file ?");
                        builder.setMessage("Deleted files cannot be recovered");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // Deletion starts only after YES; NO just closes the dialog, and
                                // the next press rebuilds selectedPaths anyway.
                                OtherFile.startDeleteSelected(OtherFile.this);
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                        return;
                    }
                    Toast.makeText(OtherFile.this, "No files to delete", 0).show();
                    return;
                }
                Toast.makeText(OtherFile.this, "No files to delete", 0).show();


            }
        });

        findViewById(R.id.imageView18).setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Same target as onBackPressed: both start MainActivity.
                OtherFile.this.openMainActivity();
            }
        });

        // execute returns at once, so the rest of onCreate runs while the scan is in progress and
        // the list appears when onPostExecute runs.
        new FileLoadTask().execute();

        /**
         * load ads
         */
        this.adView = new g(this);
        DisplayMetrics metrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        this.adView.setAdSize(f_2.a(this, (int) (metrics.widthPixels / metrics.density)));
        e_2.a_2 create = CommonUtils.createAdRequest(this.adView, "ca-app-pub-0000000000000000/0000000000");
        e_2 request = new e_2(create);
        this.adView.a(request);
        this.adView.setAdListener(new c_2() {
            public void f() {

                // Looked up when the listener's f callback runs; the container is emptied before
                // adView is added, so afterwards it holds only that view.
                RelativeLayout re_ads = (RelativeLayout) OtherFile.this.findViewById(R.id.re_ads);
                if (re_ads != null) {
                    re_ads.removeAllViews();
                    re_ads.addView(OtherFile.this.adView);
                }
            }
        });

    }

    /**
     * Static bridge used by the confirmation dialog's YES handler; it runs deleteSelectedFiles on
     * the given activity.
     */
    public static void startDeleteSelected(OtherFile downloadFile) {
        downloadFile.deleteSelectedFiles();
    }

    /**
     * Missing files are skipped, and any exception is swallowed so one failure does not stop the
     * delete loop.
     */
    public void deleteFile(File file) {
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }

    }

    /**
     * The default back handling is replaced by starting MainActivity.
     */
    public void onBackPressed() {
        openMainActivity();
    }

    /**
     * onDestroy, onPause and onResume each pass their lifecycle step on to adView, skipping the
     * call when the field is unset.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.c();
        }
    }

    public void loadFiles() {
        // a new list: the one the shown adapter holds must not change off the main thread
        this.foundFiles = new ArrayList<>();
        // The scan starts at the external storage root and walks every folder below it except
        // those scanDirectory skips.
        File path = Environment.getExternalStorageDirectory();
        scanDirectory(path);
    }

    // Recursively collects .apk, .exe, .zip and .rar files, skipping the "/Android" folder
    public void scanDirectory(File dir) {
        try {
            // Each call has its own try, so an exception, such as listFiles returning null for an
            // unreadable folder, ends only that subtree while the parent goes on with its other
            // children.
            if (dir.isDirectory()) {
                // The match is on the end of the path and is case-sensitive, so any folder named
                // exactly Android, at any depth, is skipped with everything under it.
                if (!dir.getPath().endsWith("/Android")) {
                    File[] files = dir.listFiles();
                    for (File child : files) {
                        scanDirectory(child);
                    }
                    return;
                }
                return;
            }
            // Lowercased so that, for example, SETUP.ZIP also matches .zip.
            String path = dir.getPath().toLowerCase();
            if (!path.endsWith(".apk")) {
                if (!path.endsWith(".exe")) {
                    if (!path.endsWith(".zip")) {
                        if (!path.endsWith(".rar")) {
                            return;
                        }
                    }
                }
            }
            // Last-modified time as month/day/year with a 24-hour clock, in the default locale and
            // time zone.
            String s = new SimpleDateFormat("MM/dd/yyyy HH:mm").format(new Date(dir.lastModified()));
            FileItem item = new FileItem();
            item.location = dir.getPath();
            item.selected = 0;
            item.thumbnail = null;
            item.name = dir.getName();
            item.size = dir.length();
            // date gets the readable size from Formatter.formatFileSize, while modified gets the
            // time string above and size the raw byte count.
            item.date = Formatter.formatFileSize(this, dir.length());
            item.modified = s;
            this.foundFiles.add(item);
        } catch (Exception e) {
        }
    }

    public void openMainActivity() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    public class FileLoadTask extends AsyncTask<Void, Void, Void> {
        public AlertDialog progressDialog;

        private FileLoadTask() {
            this.progressDialog = null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown before the scan starts and dismissed in onPostExecute, so it covers the whole
            // background load.
            this.progressDialog = DialogUtils.showProgressDialog(OtherFile.this);
        }

        @Override
        public Void doInBackground(Void[] params) {
            // Runs off the main thread; loadFiles swaps in a fresh foundFiles, which the UI reads
            // only in onPostExecute.
            OtherFile.this.loadFiles();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            this.progressDialog.dismiss();
            TextView view;
            int visibility;
            // loadFiles always assigns a new list, so in practice the list size alone picks the
            // branch.
            if (OtherFile.this.foundFiles == null || OtherFile.this.foundFiles.size() <= 0) {
                // the new, empty list replaces the one shown before
                OtherFile.this.showFiles();
                OtherFile.this.totalSizeView.setText("0 MB");
                view = OtherFile.this.emptyView;
                // 0 is View.VISIBLE and shows the empty-state text; the other branch uses 8 to
                // hide it.
                visibility = 0;
            } else {
                OtherFile.this.showFiles();
                view = OtherFile.this.emptyView;
                visibility = 8;
            }
            view.setVisibility(visibility);
            super.onPostExecute(result);
        }
    }

    public final void showFiles() {
        // A plain ArrayAdapter is set and then replaced by OtherFileAdapter, which gets the same
        // list plus totalSizeView; the second one is what the list shows.
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.activity_list_item, this.foundFiles);
        final ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(arrayAdapter);
        BaseAdapter downLoadMusicAdapter = new OtherFileAdapter(getApplicationContext(), this.foundFiles, this.totalSizeView);
        listView.setAdapter(downLoadMusicAdapter);
        downLoadMusicAdapter.notifyDataSetChanged();
        try {
            // Row clicks have no action here.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> pa, View v, int pos, long id) {
                }
            });
        } catch (Exception e) {
            e.toString();
        }
    }

    public final void deleteSelectedFiles() {
        // Each run starts from the first selected path.
        this.deleteIndex = 0;
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);
        final View alertToast = CommonUtils.inflateDialogView((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.popup_deletefile, null, alertDialog);
        final android.app.AlertDialog dialog = alertDialog.show();
        // Taps outside do not close the popup, so it stays open until the loop dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        final TextView filenameText = (TextView) alertToast.findViewById(R.id.textView34);
        final Handler handler = new Handler();
        // Deletes one selected file per tick, showing its path, then reloads the list
        handler.postDelayed(new Runnable() {
            public void run() {
                // The first tick runs after 400 ms and each later one 200 ms after the previous,
                // so three paths are removed at about 400, 600 and 800 ms and the dialog closes at
                // about 1000 ms.
                if (OtherFile.this.deleteIndex < OtherFile.this.selectedPaths.size()) {
                    filenameText.setText(OtherFile.this.selectedPaths.get(OtherFile.this.deleteIndex));
                    OtherFile.this.deleteFile(new File(OtherFile.this.selectedPaths.get(OtherFile.this.deleteIndex)));
                    OtherFile.this.deleteIndex = OtherFile.this.deleteIndex + 1;
                    // Reposting this same Runnable continues the loop; the return skips the
                    // finishing steps below.
                    handler.postDelayed(this, 200);
                    return;
                }
                dialog.dismiss();
                Toast.makeText(OtherFile.this, "file delete successful", Toast.LENGTH_SHORT).show();
                // No tick is left pending here; the rescan then rebuilds foundFiles from disk and
                // redraws the list.
                handler.removeCallbacks(this);
                new FileLoadTask().execute();
            }
        }, 400);
    }
}
