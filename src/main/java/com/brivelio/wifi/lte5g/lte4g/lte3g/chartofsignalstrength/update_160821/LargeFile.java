/*
 * Lists video files from the MediaStore whose size reaches a threshold picked in a spinner, and
 * deletes the ones the user ticks. Each spinner choice sets minSizeMb and starts FileScanTask,
 * whose background step scanLargeFiles refills videoFiles and whose main-thread step showFileList
 * binds that list to a LargeFileAdapter. The delete button copies the paths of ticked items into
 * selectedPaths and asks for confirmation. deleteSelectedFiles then removes them one per Handler
 * tick, with deleteIndex as its cursor, before starting a new scan. Tapping a row opens the video
 * in another app; back and the back image start MainActivity.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.f_2;
import c.d.b.a.a.g;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.MainActivity;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.R;

import app.media.adapter.FileItem;
import app.media.adapter.LargeFileAdapter;
import app.media.adapter.SpinnerAdapter;
import app.media.adapter.SpinnerItem;
import app.speedtest.DialogUtils;
import c.a.a.a.util.CommonUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LargeFile extends Activity {

    public TextView sizeText;
    public Spinner sizeSpinner;
    /**
     * Written by scanLargeFiles and read on the main thread by showFileList, the row clicks and
     * the delete button; rows are matched by position, so it must be the list the current adapter
     * holds.
     */
    public ArrayList<FileItem> videoFiles;
    public TextView emptyText;

    public long totalSize;
    /**
     * Rebuilt on each delete click from the ticked items, then read by the deletion ticks.
     */
    public ArrayList<String> selectedPaths;
    /**
     * Index of the next path in selectedPaths to delete.
     */
    public int deleteIndex = 0;
    public g adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_file);
        this.videoFiles = new ArrayList<>();
        sizeSpinner = (Spinner) findViewById(R.id.spinner);
        emptyText = (TextView) findViewById(R.id.textView67);
        emptyText.setVisibility(View.GONE);
        this.selectedPaths = new ArrayList<>();
        final ArrayList<SpinnerItem> spinnerItems = new ArrayList<>();
        // Each item pairs a label with the MB threshold stored in count.
        SpinnerItem item = new SpinnerItem("> 30 MB", 30);
        spinnerItems.add(item);
        item = new SpinnerItem("> 50 MB",50);
        spinnerItems.add(item);
        item= new SpinnerItem("> 100 MB", 100);
        spinnerItems.add(item);
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(getApplicationContext(), spinnerItems);
        sizeSpinner.setAdapter(spinnerAdapter);
        sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Android normally reports the initial selection too, so the first scan starts here
            // with 30 MB; each later choice rescans with its own threshold.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LargeFile.this.minSizeMb = spinnerItems.get(position).count;
                LargeFile.this.totalSize = 0;
                new FileScanTask().execute();
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        this.sizeText = (TextView) findViewById(R.id.textView65);
        findViewById(R.id.re_deltete).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only items with selected equal to 1 are collected; with no files or nothing
                // ticked the method falls through to the toast, and the dialog opens only when at
                // least one path was collected.
                if (videoFiles.size() > 0) {
                    if (LargeFile.this.selectedPaths.size() > 0) {
                        LargeFile.this.selectedPaths.clear();
                    }
                    for (int i = 0; i < videoFiles.size(); i++) {
                        if (videoFiles.get(i).selected == 1) {
                            selectedPaths.add(videoFiles.get(i).location);
                        }
                    }
                    if (LargeFile.this.selectedPaths.size() > 0) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LargeFile.this);
                        alertDialogBuilder.setTitle("Do you want to delete the file ?");
                        alertDialogBuilder.setMessage("Deleted files cannot be recovered");
                        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletion starts only from YES; NO just closes the dialog and
                                // leaves selectedPaths as built.
                                LargeFile.startDeletion(LargeFile.this);
                                dialog.dismiss();
                            }
                        });
                        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialogBuilder.create().show();
                        return;
                    }
                }
                Toast.makeText(LargeFile.this, "No large files to delete", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.imageView18).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LargeFile.this.openMainActivity();
            }
        });
        adView = new g(this);
        DisplayMetrics metrics = CommonUtils.getDisplayMetrics(this.getWindowManager().getDefaultDisplay());
        this.adView.setAdSize(f_2.a(this, (int) (metrics.widthPixels / metrics.density)));
        e_2.a_2 builder = CommonUtils.createAdRequest(this.adView, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        e_2 adRequest = new e_2(builder);
        this.adView.a(adRequest);
        this.adView.setAdListener(new c_2() {
            @Override
            public void f() {
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.re_ads);
                if (layout == null) {
                    return;
                }
                layout.removeAllViews();
                layout.addView(adView);
            }
        });
    }

    /**
     * MB threshold read by scanLargeFiles; 30 until the spinner reports a choice.
     */
    public int minSizeMb = 30;

    @SuppressLint({"StaticFieldLeak"})
    public class FileScanTask extends AsyncTask<Void, Void, Void> {
        public AlertDialog loadingDialog = null;

        // Runs off the main thread and only builds a fresh list; the views are touched in
        // onPostExecute.
        public Void doInBackground(Void... params) {
            LargeFile.this.scanLargeFiles();
            return null;
        }

        public void onPostExecute(Void result) {
            // loadingDialog was set in onPreExecute, which AsyncTask runs before the background
            // step.
            this.loadingDialog.dismiss();
            ArrayList<FileItem> arrayList = LargeFile.this.videoFiles;

            // An empty result shows an empty list with the empty-state text and "0 MB".
            LargeFile.this.showFileList();
            if (arrayList == null || arrayList.size() <= 0) {
                emptyText.setVisibility(View.VISIBLE);
                LargeFile.this.sizeText.setText("0 MB");
            } else {
                emptyText.setVisibility(View.GONE);
            }
            super.onPostExecute(result);
        }

        public void onPreExecute() {
            super.onPreExecute();
            this.loadingDialog = DialogUtils.showProgressDialog(LargeFile.this);
        }
    }

    public void scanLargeFiles() {
        // a new list, even an empty one: the one the shown adapter holds must not change off the
        // main thread
        this.videoFiles = new ArrayList<>();
        // Threshold in bytes, held in an int: 30 MB is 31,457,280 and 100 MB is 104,857,600;
        // values of 2048 MB and up would overflow.
        int minSize = this.minSizeMb * 1024 * 1024;

        Uri uri;
        String[] projection;
        FileItem fileItem ;
        try {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            projection = new String[]{MediaStore.MediaColumns.DATA};
            // Only the file-path column is read; each size comes from the file itself, so a path
            // with no file reads as length 0 and falls below any threshold.
            Cursor cursor = getContentResolver().query(uri,projection,null,null,null);
            while (cursor.moveToNext()) {
                fileItem = new FileItem();
                String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                File file = new File(fileName);
                long size = file.length();
                // Files at or above the threshold are kept: with 30 MB a 45 MB video passes and a
                // 20 MB one is skipped.
                if (minSize <= size) {
                    java.text.DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                    String date = dateFormat.format(new Date(file.lastModified()));
                    // A thumbnail is decoded for each kept file here, off the main thread.
                    Bitmap thumb = ThumbnailUtils.createVideoThumbnail(fileName, MediaStore.Video.Thumbnails.MINI_KIND);
                    fileItem.location = fileName;
                    fileItem.selected = 0;
                    fileItem.thumbnail = thumb;
                    fileItem.name = file.getName();
                    fileItem.size = size;
                    // modified holds Formatter's readable size string, while date holds the
                    // last-modified day as month/day/year.
                    fileItem.modified = Formatter.formatFileSize(this, size);
                    fileItem.date = date;
                    this.videoFiles.add(fileItem);
                }
            }
            cursor.close();
        } catch (Exception e) {
        }

    }
    public static void startDeletion(LargeFile largeFile) {
        largeFile.deleteSelectedFiles();
    }

    /**
     * Deletes a directory's files and, recursively, its subdirectories before the directory
     * itself; a plain file goes straight to the final delete. Failures inside the loop are
     * swallowed, and the result reports only the final delete of the top-level file, which
     * deleteSelectedFiles ignores.
     */
    public static boolean deleteRecursively(File file) {
        try {
            if (file != null && file.isDirectory()) {
                for (File child : file.listFiles()) {
                    if (child.isDirectory()) {
                        deleteRecursively(child);
                    } else {
                        child.delete();
                    }
                }
            }
        } catch (Exception e) {
        }
        return file.delete();
    }

    public void onBackPressed() {
         openMainActivity();
    }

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
    public final void showFileList() {
        ListView listView;
        ArrayAdapter<FileItem> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.activity_list_item, videoFiles);
        listView = (ListView) findViewById(R.id.listfile_in);
        listView.setAdapter(arrayAdapter);
        // LargeFileAdapter receives sizeText, the same label that the scan and the deletion reset
        // to a zero size.
        LargeFileAdapter fileAdapter = new LargeFileAdapter(this, this.videoFiles, this.sizeText);
        listView.setAdapter(fileAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A player opens the video through its MediaStore content URI; a bare path has no
                // scheme to open it by.
                String location = videoFiles.get(position).location;
                Uri video = Uri.parse(location);
                // Looks up the MediaStore _id for the exact path; if no row matches, video stays
                // the parsed path.
                Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data = ?", new String[]{location}, null);
                if (cursor != null) {
                    if (cursor.moveToFirst())
                        video = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                    cursor.close();
                }
                Intent i = new Intent(Intent.ACTION_VIEW, video);
                i.setDataAndType(video, "video/*");
                // Grants the receiving app temporary read access to the URI in the intent's data.
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(i);
            }
        });
    }

    public final void deleteSelectedFiles() {
        // Each deletion run walks the current selection from its first entry
        deleteIndex = 0;
        // Opens the popup_deletefile dialog and shows each path in textView34 as it is removed;
        // the work runs on the main thread through a Handler rather than in a background task.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = CommonUtils.inflateDialogView((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.popup_deletefile, null, builder);
        AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        // getWindow is called after show(), when the dialog has a window.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        final TextView textView = (TextView) dialogView.findViewById(R.id.textView34);
        final Handler handler = new Handler();
        // Deletes one selected file per tick, then closes the dialog and rescans
        handler.postDelayed(new Runnable() {
            // First tick at 400 ms, then one file every 200 ms: with three paths, deletions fall
            // at 400, 600 and 800 ms, and the close and rescan at 1000 ms. Each tick reposts
            // itself only while paths remain, so the runnable stops after the last.
            public void run() {
                if (LargeFile.this.deleteIndex < LargeFile.this.selectedPaths.size()) {
                    textView.setText(selectedPaths.get(LargeFile.this.deleteIndex).toString());
                    deleteRecursively(new File(selectedPaths.get(LargeFile.this.deleteIndex).toString()));
                    LargeFile.this.deleteIndex++;
                    handler.postDelayed(this, 200);
                    return;
                }


                dialog.dismiss();
                Toast.makeText(LargeFile.this, "file delete successful", Toast.LENGTH_SHORT).show();
                // The rescan rebuilds the list and the adapter, so deleted entries leave the
                // screen.
                LargeFile.this.sizeText.setText("(0 MB)");
                new FileScanTask().execute();
            }
        }, 400);
    }

    /**
     * Starts a new MainActivity from both back routes; onBackPressed skips super, so this activity
     * is not finished.
     */
    public void openMainActivity() {
        Intent main = new Intent(this.getApplicationContext(), MainActivity.class);
        this.startActivity(main);
    }
}
