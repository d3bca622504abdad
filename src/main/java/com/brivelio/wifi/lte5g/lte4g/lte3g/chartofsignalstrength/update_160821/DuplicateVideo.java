/*
 * Lists every video in the device's external media store, newest first by date taken, with a
 * thumbnail for each, in a grid where items can be marked and then deleted after a confirmation.
 * onCreate wires the delete and back buttons, starts VideoLoadTask and sets up adView. The task
 * fills videos on a background thread, decoding thumbnails there, and only afterwards builds the
 * grid on the UI thread. The videos list is shared: loadVideos writes it, setupGrid gives the same
 * instance to VideoGridAdapter, and the delete button reads its selected flags into selectedPaths
 * before VideoDeleteRunnable is given this activity.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.speedtest.DialogUtils;
import app.media.adapter.FileItem;
import app.media.adapter.VideoDeleteRunnable;
import app.media.adapter.VideoGridAdapter;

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

public class DuplicateVideo extends Activity {
    /**
     * Filled by loadVideos and shared by reference with the grid adapter; an item counts as marked
     * only when its selected field equals 1.
     */
    public ArrayList<FileItem> videos;
    public VideoGridAdapter adapter;
    public TextView sizeText;
    public TextView emptyText;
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
        setContentView(R.layout.activity_duplicate_video);
        // Created before the load task starts, because loadVideos and the delete button both
        // expect a non-null list.
        videos = new ArrayList();
        emptyText = (TextView) findViewById(R.id.textView67);
        emptyText.setVisibility(View.GONE);
        selectedPaths = new ArrayList();
        sizeText = (TextView) findViewById(R.id.textView65);
        RelativeLayout re_deltete=(RelativeLayout) findViewById(R.id.re_deltete);
        re_deltete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list and a list with nothing marked both end in the same toast, so the
                // confirmation dialog opens only when selectedPaths has at least one path.
                if (videos.size() > 0) {
                    if (selectedPaths.size() > 0) {
                        selectedPaths.clear();
                    }

                    // Example: four videos with selected values 1, 0, 0 and 1 leave selectedPaths
                    // holding the first and fourth locations.
                    for (int i = 0; i < videos.size(); i++) {
                        if (videos.get(i).selected == 1) {
                            selectedPaths.add(videos.get(i).location);
                        }
                    }
                    if (selectedPaths.size() > 0) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(DuplicateVideo.this);
                        builder.setTitle("Do you want to delete the file ?");
                        builder.setMessage("Deleted files cannot be recovered");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // A second builder holds the progress popup from popup_deletefile.
                                // Its textView34, the handler and the popup go to
                                // VideoDeleteRunnable, posted 400 ms later on this thread's looper
                                // so the popup is already on screen; the confirmation dialog is
                                // dismissed after scheduling.
                                deleteCount = 0;
                                AlertDialog.Builder builder = new AlertDialog.Builder(DuplicateVideo.this);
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
                                handler.postDelayed(new VideoDeleteRunnable(DuplicateVideo.this, textView, handler, alertDialog), 400);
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
                        Toast.makeText(DuplicateVideo.this, "No files to delete", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DuplicateVideo.this, "No files to delete", Toast.LENGTH_SHORT).show();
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
        // sizeText and emptyText and reads videos.
        VideoLoadTask loadTask = new VideoLoadTask();
        loadTask.execute();
        adView = new g(this);
        // Example: 1440 px wide at density 4.0 gives 360, the width in density-independent pixels
        // passed to f_2.a.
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
    public void loadVideos () {
        if (videos.size() > 0) {
            videos.clear();
        }
        // Any exception during the query or while reading rows ends the scan silently; items added
        // before it stay in the list.
        try {
            Uri videosUri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Video.Media.DATA};
            // Sorted by the datetaken column in descending order, so the newest videos come first.
            Cursor cursor = getContentResolver().query(videosUri, projection, null, null, "datetaken DESC");
            while (cursor.moveToNext()) {
                FileItem item = new FileItem();
                String path = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // Unlike the image list, zero-length files are kept; every row becomes an item.
                File file=new File(path);
                long fileSize=file.length();
                Date lastModDate= new Date(file.lastModified());
                DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                String dateText = formatter.format(lastModDate);
                // Decoding a frame per video is the slow part of the scan, which is one reason the
                // load runs off the UI thread; the result can be null when no frame is decoded.
                Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
                item.location = path;
                item.selected = 0;
                item.thumbnail = thumbnail;
                item.name=file.getName();
                item.size=fileSize;
                // modified receives the formatted byte size, not a time; the formatted
                // last-modified time goes into date.
                item.modified = Formatter.formatFileSize(DuplicateVideo.this ,fileSize);
                item.date=dateText;
                videos.add(item);
            }
            cursor.close();
        } catch (Exception e) {
        }
    }

    /**
     * Deletes only when the file exists, ignores the boolean result and sends no media scan
     * broadcast; any exception is swallowed.
     */
    public void deleteFile(File file) {
        try {
            if (file.exists()) {
                file.delete();
            }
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
     * Called only from onPostExecute once videos is non-empty. The grid ends up with
     * VideoGridAdapter, built on the same videos list and given sizeText.
     */
    public final void setupGrid() {
        ArrayAdapter<FileItem> adapter = new ArrayAdapter<FileItem>(getApplicationContext(),
                android.R.layout.activity_list_item, videos);
        final GridView grid = (GridView) findViewById(R.id.listfile_in);
        grid.setAdapter(adapter);

        this.adapter = new VideoGridAdapter(DuplicateVideo.this, videos, sizeText);
        grid.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id)
            {
                // The grid position indexes videos directly because the adapter wraps that same
                // list; the toast shows the tapped file's path.
                String filepath=videos.get(position).location;
                Toast.makeText(getApplicationContext(),filepath,Toast.LENGTH_SHORT).show();

            }
        });

    }
    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, so the progress
     * dialog covers the whole scan, thumbnails included, and the grid is built only after videos
     * is complete.
     */
    public class VideoLoadTask extends AsyncTask<Void, Integer, Void> {
        public AlertDialog progressDialog = null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = DialogUtils.showProgressDialog(DuplicateVideo.this);
        }
        @Override
        public Void doInBackground(Void... params) {
            loadVideos();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            progressDialog.dismiss();
            // With no videos the grid is never set up and sizeText shows 0 MB.
            if(videos==null|| videos.size()<=0)  {
                sizeText.setText("0 MB");
                emptyText.setVisibility(View.VISIBLE);
            }else {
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
