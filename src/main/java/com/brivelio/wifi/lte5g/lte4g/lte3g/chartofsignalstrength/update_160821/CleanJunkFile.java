/*
 * Scans external storage on a background task for paths containing "cache" and for files whose
 * lower-cased path contains ".apk", then reveals the results one path per tick on the main thread.
 * ScanTask fills cachePaths and apkPaths, and only when it finishes does onPostExecute start
 * updateRunnable, which reposts itself every 400 ms through handler. Each tick adds a path's size
 * to running totals and switches the progress bar, clean button and finish layout. The clean
 * button asks for confirmation, showDeleteDialog steps through the cache paths in a popup, and
 * performClean deletes the checked groups and hands their displayed sizes to CleanJunkFileFinish.
 * onDestroy removes the loop's pending callbacks.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.f_2;
import c.d.b.a.a.g;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.MainActivity;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.R;

import java.io.File;
import java.util.ArrayList;

public class CleanJunkFile extends Activity {
    public TextView cachePathText;
    public TextView cacheSizeText;
    public TextView apkSizeText;
    /**
     * Filled by ScanTask on a background thread and read by updateRunnable and the delete code on
     * the main thread; those reads start only after onPostExecute, so by then the lists are
     * complete and no longer change.
     */
    public ArrayList<String> cachePaths;
    public ArrayList<String> apkPaths;
    public TextView cleanButton;
    public ProgressBar progressBar;
    public RelativeLayout finishLayout;

    /**
     * Assigned in onCreate after the scan is started; it posts the update loop on the main thread.
     */
    public Handler handler ;


    public class ScanTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // The two walks run one after the other over the same root, each filling its own list.
            collectCacheFiles(Environment.getExternalStorageDirectory());
            collectApkFiles(Environment.getExternalStorageDirectory());
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Runs after onCreate has returned, so handler has been assigned by the time the loop
            // reposts itself; a screen destroyed during the scan starts no loop.
            if (!isDestroyed())
                updateRunnable.run();
            super.onPostExecute(aVoid);
        }
    }


    /**
     * Next position to show in cachePaths and apkPaths; each tick advances each index by at most
     * one, so both lists are revealed side by side.
     */
    public int cacheIndex = 0;
    public int apkIndex = 0;

    /**
     * Running byte totals kept as doubles; totalSize is the sum of the other two and is the only
     * figure that decides whether the finish layout shows.
     */
    public double totalSize = 0;
    public double cacheSize = 0;
    public double apkSize = 0;

    public Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Each tick measures and shows one cache path; with three cache paths the cache
                // size builds up over three ticks, about 1.2 seconds.
                if (cacheIndex < cachePaths.size()) {
                    String path = cachePaths.get(cacheIndex);
                    cacheSize += (calculateSize(new File(path)));
                    totalSize += (calculateSize(new File(path)));
                    // The same text view serves cache and apk paths, so while both lists still
                    // have entries the apk path written below replaces this one within the same
                    // tick.
                    cachePathText.setText("" + path);
                    // The formatted size has a number and a unit separated by a space, which some
                    // locales make a no-break space. For example "1.50 MB" splits into "1.50" and
                    // "MB"; a size with no separator shows whole, with no unit.
                    String[] totalParts = (formatSize(totalSize)).split("[\\s\\u00a0\\u202f]+");
                    ((TextView) findViewById(R.id.textView23)).setText(totalParts[0]);
                    ((TextView) findViewById(R.id.textView24)).setText(totalParts.length > 1 ? totalParts[1] : "");
                    cacheSizeText.setText((formatSize(cacheSize)));
                    cacheIndex++;
                } else if (cacheIndex == cachePaths.size()) {
                    cachePathText.setText("");
                }
                if (apkIndex < apkPaths.size()) {
                    String path = apkPaths.get(apkIndex);
                    // shortened path is only for display; sizes use the full path
                    String displayPath = path;
                    // Paths over 40 characters keep their first 40 and gain "..."; a 55-character
                    // path shows as 43 characters.
                    if (path.length() > 40) {
                        displayPath = path.substring(0, 40) + "...";
                    }
                    apkSize += (calculateSize(new File(path)));
                    totalSize += (calculateSize(new File(path)));
                    cachePathText.setText("" + displayPath);
                    String[] totalParts = (formatSize(totalSize)).split("[\\s\\u00a0\\u202f]+");
                    ((TextView) findViewById(R.id.textView23)).setText(totalParts[0]);
                    ((TextView) findViewById(R.id.textView24)).setText(totalParts.length > 1 ? totalParts[1] : "");
                    apkSizeText.setText((formatSize(apkSize)));
                    apkIndex++;
                }
                // Empty path text means both lists are done, since any branch still working has
                // just written a path; this is what swaps the progress bar for the clean button.
                if ((cachePathText.getText().length() == 0)) {
                    progressBar.setVisibility(View.GONE);
                    cleanButton.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    cleanButton.setVisibility(View.GONE);
                }
                // A zero total overrides the step above and hides both the bar and the button, so
                // with nothing found only the finish layout remains; it also shows while the first
                // measured entries add up to zero bytes.
                if (totalSize == 0) {
                    finishLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    cleanButton.setVisibility(View.GONE);

                } else {
                    finishLayout.setVisibility(View.GONE);
                }

            } finally {
                // Reposting in finally keeps the loop alive even if a step throws, so it runs
                // every 400 ms for the life of the screen until onDestroy removes it.
                handler.postDelayed(updateRunnable, 400);
            }
        }
    };

    /**
     * Deletes the paths of each checked group and passes that group's displayed size to
     * CleanJunkFileFinish; an unchecked or empty group passes an empty string. Each path is
     * deleted in its own try, so one failure does not stop the rest.
     */
    public static void performClean(CleanJunkFile cleanJunkFile) {
        CheckBox cache = (CheckBox) cleanJunkFile.findViewById(R.id.checkBox);
        CheckBox apk = (CheckBox) cleanJunkFile.findViewById(R.id.checkBox3);

        String cachestring = "";
        if (cache.isChecked() && cleanJunkFile.cachePaths.size() > 0) {
            for (int i = 0; i < cleanJunkFile.cachePaths.size(); i++) {
                String path = cleanJunkFile.cachePaths.get(i);
                File cacheFolder = new File(path);
                try {
                    deleteRecursively(cacheFolder);
                } catch (Exception ex) {

                }
            }
            // The size sent on is the text as formatted by the update loop, not a recount after
            // deletion.
            cachestring = cleanJunkFile.cacheSizeText.getText().toString();
        }
        String apkstring = "";
        if (apk.isChecked() && cleanJunkFile.apkPaths.size() > 0) {
            for (int i = 0; i < cleanJunkFile.apkPaths.size(); i++) {
                File fileapk = new File(cleanJunkFile.apkPaths.get(i));
                try {
                    deleteRecursively(fileapk);
                } catch (Exception ex) {

                }
            }
            apkstring = cleanJunkFile.apkSizeText.getText().toString();
        }
        // These extras keys must match those read by CleanJunkFileFinish.onCreate.
        Intent intent =
                new Intent(cleanJunkFile.getApplicationContext(), CleanJunkFileFinish.class);
        intent.putExtra("str_cache", cachestring);
        intent.putExtra("str_apk", apkstring);

        cleanJunkFile.startActivity(intent);

    }

    public g adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_junk_file);

        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        finishLayout = (RelativeLayout) findViewById(R.id.re_finish);

        finishLayout.setVisibility(View.GONE);
        ImageView back = (ImageView) findViewById(R.id.imageView18);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });

        cleanButton = (TextView) findViewById(R.id.textView22);
        // Hidden until the update loop has finished showing every path.
        cleanButton.setVisibility(View.GONE);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(CleanJunkFile.this);
                builder.setTitle("Do you want to clean junk files ?");
                builder.setMessage("Cleaning junk files will delete junk files in storage and can't be recovered");
                // Only YES continues to the animated delete popup, which then performs the clean.
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openDeleteDialog(CleanJunkFile.this);
                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        cachePathText = (TextView) findViewById(R.id.textView27);
        cacheSizeText = (TextView) findViewById(R.id.textView29);
        apkSizeText = (TextView) findViewById(R.id.textView293);

        cachePaths = new ArrayList<>();
        apkPaths = new ArrayList<>();
        ScanTask task = new ScanTask();
        task.execute();
        handler = new Handler();

        // adview
        adView = new g(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Converts the screen width to density-independent pixels, e.g. 1080 px at density 3.0
        // gives 360.
        int bannerwidth = (int) (metrics.widthPixels / metrics.density);
        adView.setAdSize(f_2.a(this, bannerwidth));
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        e_2.a_2 builder = new e_2.a_2();

        e_2 adRequest = new e_2(builder) ;
        adView.a(adRequest);
        adView.setAdListener(new c_2() {
            @Override
            public void f() {
                // The container is emptied before adding adView, so repeated callbacks leave only
                // that one view in it.
                RelativeLayout re_ads = (RelativeLayout) findViewById(R.id.re_ads);

                if (re_ads != null) {
                    re_ads.removeAllViews();
                    re_ads.addView(adView);
                }
            }

        });
    }

    /**
     * Matching is on the full path and is case-sensitive: for
     * "/storage/emulated/0/Android/data/app/cache" the directory itself is added and not entered,
     * so nothing beneath it is listed separately. An exception while listing or looping stops only
     * the rest of that directory; entries already added stay.
     */
    public void collectCacheFiles(File file) {
        if (file.isDirectory()) {
            try {
                File[] files = file.listFiles();
                for (File child : files) {
                    if (child.getPath().contains("cache")) {
                        cachePaths.add(child.getPath());
                    } else {
                        collectCacheFiles(child);
                    }
                }
            } catch (Exception ex) {

            }
        } else if (file.getPath().contains("cache")) {
            cachePaths.add(file.getPath());
        }
    }

    /**
     * Every directory is entered; a file matches if its lower-cased path contains ".apk" anywhere,
     * so "App.APK" and "x.apk.bak" both count.
     */
    public void collectApkFiles(File file) {
        if (file.isDirectory()) {
            try {
                File[] files = file.listFiles();
                for (File child : files) {
                    collectApkFiles(child);
                }
            } catch (Exception ex) {

            }
        } else if (file.getPath().toLowerCase().contains(".apk")) {
            apkPaths.add(file.getPath());
        }
    }

    /**
     * Casts to long before formatting, so any fraction of a byte is dropped; the unit and decimal
     * style follow the context's locale.
     */
    public String formatSize(double size) {
        return android.text.format.Formatter.formatFileSize(CleanJunkFile.this, (long) size);
    }

    /**
     * Sums file lengths recursively; a directory holding files of 100 and 300 bytes gives 400. If
     * listing a directory throws, the sum gathered so far in that call is returned.
     */
    public long calculateSize(File file) {
        long size = 0;
        try {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File child : files) {
                    size += calculateSize(child);
                }
            } else {
                size = file.length();
            }
        } catch (Exception ex) {

        }
        return size;
    }

    public void goToMain() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
    }

    /**
     * super is not called, so Back never finishes this screen; it opens MainActivity on top
     * instead.
     */
    @Override
    public void onBackPressed() {
        goToMain();
    }

    /**
     * Plain files are deleted before the directory itself because deleting a directory fails while
     * it still holds entries; the return value is only that of the final delete.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            for (File child : dir.listFiles()) {
                if (!child.isDirectory())
                    child.delete();
                else
                    deleteRecursively(child);
            }
        }
        return dir.delete();
    }

    public static void openDeleteDialog(CleanJunkFile cleanJunkFile) {
        cleanJunkFile.showDeleteDialog();

    }

    /**
     * Position in cachePaths reached by the popup animation in showDeleteDialog.
     */
    public int dialogIndex = 0;

    /**
     * Shows a popup that cannot be closed by touching outside and, when the cache box is checked,
     * shows one cache path every 200 ms before dismissing and calling performClean; with three
     * paths they appear at 200, 400 and 600 ms and cleaning starts at 800 ms. With the box
     * unchecked or no cache paths, cleaning starts at the first tick.
     */
    public final void showDeleteDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_deletefile, null);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        final TextView pathText = (TextView) view.findViewById(R.id.textView34);

        // These checkboxes come from the activity layout, not the popup, so the choice made on the
        // main screen decides whether paths are animated.
        final CheckBox cacheBox = (CheckBox) findViewById(R.id.checkBox);
        final CheckBox apkBox = (CheckBox) findViewById(R.id.checkBox3);
        final Handler deleteHandler = new Handler();
        // shows each cache path in turn before cleaning
        deleteHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cacheBox.isChecked() && cachePaths.size() > 0) {
                    if (dialogIndex < cachePaths.size()) {
                        pathText.setText(cachePaths.get(dialogIndex).toString() + "");
                        dialogIndex++;
                        deleteHandler.postDelayed(this, 200);
                    } else {
                        dialog.dismiss();

                        performClean(CleanJunkFile.this);
                    }
                } else {
                    dialog.dismiss();
                    performClean(CleanJunkFile.this);
                }


            }
        }, 200);

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        try {
            // Removing pending posts of updateRunnable ends the 400 ms loop, which would otherwise
            // keep updating views of a destroyed screen.
            handler.removeCallbacks(updateRunnable);
        } catch (Exception ex) {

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
}
