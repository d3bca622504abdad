/*
 * Lists every non-empty image in the device's external media store, newest first by date taken, in
 * a grid where items can be marked and then deleted after a confirmation. onCreate wires the
 * delete and back buttons, starts ImageLoadTask and sets up adView. The task fills images on a
 * background thread and only then builds the grid on the UI thread. The images list is shared
 * state: loadImages writes it, setupGrid hands the same instance to ImageFileAdapter, and the
 * delete button reads its selected flags into selectedPaths before ImageDeleteRunnable is given
 * this activity.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.speedtest.DialogUtils;
import app.media.adapter.FileItem;
import app.media.adapter.ImageDeleteRunnable;
import app.media.adapter.ImageFileAdapter;

import c.a.a.a.util.CommonUtils;
import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.f_2;
import c.d.b.a.a.g;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.MainActivity;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DuplicateImage extends Activity {
    /**
     * Filled by loadImages and shared by reference with the grid adapter; an item counts as marked
     * only when its selected field equals 1.
     */
    public ArrayList<FileItem> images;
    public ImageFileAdapter adapter;
    public TextView emptyText;
    public TextView sizeText;
    /**
     * Set back to 0 each time a deletion is confirmed, just before the delete runnable is
     * scheduled.
     */
    public int deleteCount = 0;
    public g adView;
    /**
     * Rebuilt from scratch on every delete click, so it holds only the locations marked at that
     * moment, in list order.
     */
    public ArrayList<String> selectedPaths;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_image);

        // Created before the load task starts, because loadImages and the delete button both
        // expect a non-null list.
        images = new ArrayList();
        emptyText = (TextView) findViewById(R.id.textView67);
        // Stays hidden until a finished load finds no images.
        emptyText.setVisibility(View.GONE);
        selectedPaths = new ArrayList();
        sizeText = (TextView) findViewById(R.id.textView65);
        RelativeLayout re_deltete=(RelativeLayout) findViewById(R.id.re_deltete);
        re_deltete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list and a list with nothing marked both end in the same toast, so the
                // confirmation dialog opens only when selectedPaths has at least one path.
                if (images.size() > 0) {
                    if (selectedPaths.size() > 0) {
                        selectedPaths.clear();
                    }

                    // Example: three items with selected values 0, 1 and 1 leave selectedPaths
                    // holding the second and third locations.
                    for (int i = 0; i < images.size(); i++) {
                        if (images.get(i).selected == 1) {
                            selectedPaths.add(images.get(i).location);
                        }
                    }
                    if (selectedPaths.size() > 0) {

                        final AlertDialog.Builder builder = new AlertDialog.Builder(DuplicateImage.this);
                        builder.setTitle("Do you want to delete the file ?");
                        builder.setMessage("Deleted files cannot be recovered");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // A second builder holds the progress popup inflated from
                                // popup_deletefile. Its textView34, the handler and the popup are
                                // passed to ImageDeleteRunnable, which is posted 400 ms later on
                                // this thread's looper so the popup is already showing. The
                                // confirmation dialog is dismissed after the run is scheduled.
                                deleteCount = 0;
                                AlertDialog.Builder builder = new AlertDialog.Builder(DuplicateImage.this);
                                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View view = CommonUtils.inflateDialogView(
                                        inflater, R.layout.popup_deletefile, null, builder
                                );
                                AlertDialog alertDialog = builder.show();
                                // Touches outside the popup do not close it while the deletion is
                                // pending.
                                alertDialog.setCanceledOnTouchOutside(false);
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                alertDialog.setCanceledOnTouchOutside(false);
                                TextView textView = (TextView) view.findViewById(R.id.textView34);
                                Handler handler = new Handler();
                                handler.postDelayed(new ImageDeleteRunnable(DuplicateImage.this, textView, handler, alertDialog), 400);
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else {
                        Toast.makeText(DuplicateImage.this, "No files to delete", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DuplicateImage.this, "No files to delete", Toast.LENGTH_SHORT).show();
                }
            }
        });
        View back_app = findViewById(R.id.imageView18);
        back_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainActivity();
            }
        });
        // Started only after the views and lists above exist, because onPostExecute writes to
        // sizeText and emptyText and reads images.
        ImageLoadTask imageLoadTask = new ImageLoadTask();
        imageLoadTask.execute();
        adView = new g(this);
        // Example: a screen 1080 px wide at density 3.0 gives 360, the width in
        // density-independent pixels passed to f_2.a.
        DisplayMetrics metrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        adView.setAdSize(f_2.a(this, (int) (metrics.widthPixels / metrics.density)));

        e_2.a_2 adBuilder = CommonUtils.createAdRequest(adView, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        e_2 adRequest = new e_2(adBuilder);
        adView.a(adRequest);
        // When the listener's f callback runs, re_ads is emptied and adView is added to it; if
        // that layout is missing, nothing happens.
        adView.setAdListener(new c_2() {
            public void f() {
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.re_ads);
                if (layout != null) {
                    layout.removeAllViews();
                    layout.addView(adView);
                }
            }
        });
    }

    /**
     * Runs on the load task's background thread and clears earlier results first, so a repeated
     * load does not duplicate entries.
     */
    public void loadImages() {
        if (images.size() > 0) {
            images.clear();
        }
        // Any exception during the query or while reading rows ends the scan silently; items added
        // before it stay in the list.
        try {
            Uri allImagesuri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            // Sorted by the datetaken column in descending order, so the newest images come first
            // in the grid.
            Cursor cursor = getContentResolver().query(allImagesuri, projection, null, null, "datetaken DESC");
            while (cursor.moveToNext()) {
                // Each kept row becomes a FileItem with its path, file name, byte size, a readable
                // size string and the last-modified time as month/day/year hours:minutes;
                // thumbnail is left null.
                FileItem item = new FileItem();
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                File file = new File(path);
                long fileSize = file.length();
                // Empty files are skipped
                if (fileSize > 0) {
                    Date lastModDate = new Date(file.lastModified());
                    DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                    String dateText = formatter.format(lastModDate);
                    item.location = path;
                    item.selected = 0;
                    item.thumbnail = null;
                    item.name = file.getName();
                    item.size = fileSize;
                    // modified receives the formatted byte size, not a time; the time goes into
                    // date.
                    item.modified = Formatter.formatFileSize(DuplicateImage.this, fileSize);
                    item.date = dateText;
                    images.add(item);
                }

            }
            cursor.close();
        } catch (Exception e) {

        }
    }

    /**
     * Deletes the file without checking the boolean result, then always sends the scan broadcast
     * for its URI; any exception is swallowed, so callers get no failure signal.
     */
    public void deleteFile(File file) {
        try {
            file.delete();
            // Let the media scanner drop the removed file
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        openMainActivity();

    }

    /**
     * onDestroy, onPause and onResume forward to adView's a, b and c; each null check skips the
     * call when adView was never assigned.
     */
    @Override
    public void onDestroy() {
        if (adView != null)
            adView.a();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null)
            adView.b();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.c();
    }

    /**
     * Called only from onPostExecute once images is non-empty. The grid ends up with
     * ImageFileAdapter, built on the same images list and given sizeText, and item clicks get a
     * listener that does nothing.
     */
    public final void setupGrid() {
        ArrayAdapter<FileItem> adapter = new ArrayAdapter<FileItem>(getApplicationContext(),
                android.R.layout.activity_list_item, images);
        final GridView grid = (GridView) findViewById(R.id.listfile_in);
        grid.setAdapter(adapter);
        this.adapter = new ImageFileAdapter(DuplicateImage.this, images, sizeText);
        grid.setAdapter(this.adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
            }
        });
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, so the progress
     * dialog stays up for the whole scan and the grid is built only after images is complete.
     */
    public class ImageLoadTask extends AsyncTask<Void, Integer, Void> {
        public AlertDialog progressDialog = null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = DialogUtils.showProgressDialog(DuplicateImage.this);
        }

        @Override
        public Void doInBackground(Void... params) {
            loadImages();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            progressDialog.dismiss();
            // With no images the grid is never set up and sizeText shows 0 MB.
            if (images == null || images.size() <= 0) {
                sizeText.setText("0 MB");
                emptyText.setVisibility(View.VISIBLE);
            } else {
                setupGrid();
                emptyText.setVisibility(View.GONE);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Starts MainActivity with a plain intent and does not finish this activity; the back image
     * and the system back key both lead here.
     */
    public void openMainActivity() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
    }
}
