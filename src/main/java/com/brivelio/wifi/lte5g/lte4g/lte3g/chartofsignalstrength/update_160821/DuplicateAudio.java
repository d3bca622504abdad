/*
 * Lists the audio files returned by a media store query and lets the user delete the ones marked
 * selected. onCreate wires the delete and back buttons, starts ScanAudioTask and sets up the ad
 * view. The task shows a progress dialog and fills audioItems off the main thread through
 * scanAudioFiles. Back on the main thread, showAudioList hands that list to AudioGridAdapter. The
 * delete button collects the locations of items whose selected value is 1 into selectedPaths, asks
 * for confirmation, and then posts a DeleteAudioTask that receives this activity. audioItems,
 * selectedPaths, deleteCounter and sizeText are public fields shared between these steps.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.media.adapter.DeleteAudioTask;
import app.media.adapter.AudioGridAdapter;
import app.media.adapter.FileItem;
import app.speedtest.DialogUtils;

import c.a.a.a.util.CommonUtils;
import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.f_2;
import c.d.b.a.a.g;
import c.d.b.a.a.i;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.MainActivity;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DuplicateAudio extends Activity {
    /**
     * Replaced by a new list on each scan. showAudioList gives this same list object to the
     * adapter, and the delete handler reads each item's selected flag from it.
     */
    public ArrayList<FileItem> audioItems;
    /**
     * Holds file locations, not items, and is rebuilt from the selected items on every tap of the
     * delete button.
     */
    public ArrayList<String> selectedPaths;
    public TextView emptyText;
    public g adView;
    /**
     * Set back to 0 each time the user confirms a deletion, before DeleteAudioTask is posted.
     */
    public int deleteCounter = 0;
    /**
     * Written as "0 MB" when a scan finds nothing; otherwise it is only passed to
     * AudioGridAdapter.
     */
    public TextView sizeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_audio);

        audioItems = new ArrayList<>();

        emptyText = findViewById(R.id.textView67);
        emptyText.setVisibility(View.GONE);

        selectedPaths = new ArrayList<>();
        sizeText = findViewById(R.id.textView65);

        RelativeLayout btndelete = findViewById(R.id.re_deltete);
        btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same toast appears when the scan found nothing and when items exist but none
                // is selected.
                if (audioItems.size() > 0)
                {
                    if (selectedPaths.size() > 0)
                    {
                        // Cleared so an earlier tap's paths are not kept. Without it, selecting
                        // two files, answering NO and tapping again would leave four entries.
                        selectedPaths.clear();
                    }

                    for (int x = 0; x < audioItems.size(); x++)
                    {
                        if (audioItems.get(x).selected == 1)
                        {
                            selectedPaths.add(audioItems.get(x).location);
                        }
                    }

                    if (selectedPaths.size() > 0)
                    {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DuplicateAudio.this);
                        alertDialogBuilder.setTitle("Do you want to delete the file ?");
                        alertDialogBuilder.setMessage("Deleted files cannot be recovered");
                        alertDialogBuilder.setPositiveButton("YES",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int which)
                            {
                                deleteCounter = 0;

                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DuplicateAudio.this);
                                LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                                View dialogView = CommonUtils.inflateDialogView(inflater, R.layout.popup_deletefile, null, dialogBuilder);

                                final AlertDialog deleteDialog = dialogBuilder.show();
                                // Outside taps cannot dismiss the progress popup while the posted
                                // task is pending.
                                deleteDialog.setCanceledOnTouchOutside(false);
                                deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                deleteDialog.setCanceledOnTouchOutside(false);

                                final TextView deletingtxt = dialogView.findViewById(R.id.textView34);
                                final Handler handler = new Handler();
                                // The task receives the handler it is posted on and the popup. It
                                // first runs 400 ms after the tap, on the main thread, because the
                                // handler is created inside a click callback.
                                handler.postDelayed(new DeleteAudioTask(DuplicateAudio.this, deletingtxt, handler, deleteDialog), 400);

                                // Closing the confirmation dialog after posting leaves only the
                                // progress popup on screen.
                                dialog.dismiss();
                            }
                        });


                        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog;
                        alertDialog = alertDialogBuilder.create();

                        alertDialog.show();
                    }
                    else
                    {
                        Toast.makeText(DuplicateAudio.this, "No files to delete", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(DuplicateAudio.this, "No files to delete", Toast.LENGTH_SHORT).show();
                }
            }
        });

        View btnback = findViewById(R.id.imageView18);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMainActivity();
            }
        });


        // The scan starts before the ad setup below, and its results arrive later in
        // onPostExecute.
        ScanAudioTask scanTask = new ScanAudioTask();
        scanTask.execute();

        // Create an ad.
        adView = new g(this);
        i gAdSize = adView;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = CommonUtils.getDisplayMetrics(display);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Pixels divided by density and truncated, so 720 px at density 2.0 gives 360.
        int adWidth = (int) (widthPixels / density);
        gAdSize.setAdSize(f_2.a(this, adWidth));
        e_2.a_2 ratingBuilder = CommonUtils.createAdRequest(adView, "ca-app-pub-0000000000000000/0000000000");

        e_2 adRequest = new e_2(ratingBuilder);

        // Start loading the ad in the background.
        adView.a(adRequest);

        adView.setAdListener(new c_2() {
            @Override
            public void f() {
                RelativeLayout layout = findViewById(R.id.re_ads);
                if (layout != null) {
                    // removeAllViews first detaches adView from any earlier call, since adding a
                    // view that already has a parent throws.
                    layout.removeAllViews();
                    layout.addView(adView);
                }
            }
        });
    }

    public void deleteFile(File file) {
        try {
            // A missing file is skipped and no broadcast is sent. The result of delete is not
            // checked, so a failed delete still sends the scan request.
            if (file.exists()) {
                file.delete();
                // Asks the media scanner to re-examine this path, so its media store entry can
                // reflect the deletion.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }

        } catch (Exception e) {


        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back opens MainActivity instead of finishing this screen.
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

    public void scanAudioFiles(){
        // A new list keeps items from doubling if the scan runs again, and leaves the one the
        // shown adapter holds unchanged off the main thread.
        audioItems = new ArrayList<>();
        Cursor cursor = null;
        try {

            Uri allVideosuri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] projection = { MediaStore.Audio.Media.DATA };

            // Only the DATA column is requested, since every other field is read from the file
            // itself. If the query returns null, the exception is swallowed and the list stays
            // empty. Audio has no datetaken column before Android 10, so it sorts by date_modified.
            cursor = getContentResolver().query(allVideosuri, projection, null, null, "date_modified DESC");
            while (cursor.moveToNext()) {

                FileItem item = new FileItem();
                // getColumnIndexOrThrow throws if DATA is absent. Like any other exception in this
                // loop, that ends the scan but keeps the items already added.
                String sPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));


                File file = new File(sPath);
                // length() and lastModified() return 0 for a path that no longer exists, so a
                // stale row appears as a zero-byte entry with a zero timestamp.
                long size = file.length();

                Date lastModDate = new Date(file.lastModified());
                // Month/day/year with a 24-hour clock, in the default locale and time zone, built
                // fresh for each row.
                DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                String date = formatter.format(lastModDate);

                item.location = sPath;
                item.selected = 0;
                item.thumbnail = null;
                item.name = file.getName();
                item.size = size;
                // modified receives the human-readable size text and date receives the formatted
                // timestamp, while size keeps the raw byte count.
                item.modified = Formatter.formatFileSize(this, size);
                item.date = date;

                audioItems.add(item);
            }
        }
        catch (Exception er){

        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public class ScanAudioTask extends AsyncTask<Void, Void, Void> {
        public AlertDialog progressDialog = null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Shown on the main thread before doInBackground starts, and dismissed first thing in
            // onPostExecute.
            progressDialog = DialogUtils.showProgressDialog(DuplicateAudio.this);

        }

        @Override
        public Void doInBackground(Void... strings) {
            scanAudioFiles();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            progressDialog.dismiss();

            // audioItems is the list scanAudioFiles just built, because onPostExecute runs only
            // after doInBackground returns.
            if (audioItems != null && audioItems.size() > 0)
            {
                showAudioList();
                emptyText.setVisibility(View.GONE);
            }
            else{
                // the new, empty list replaces the one shown before
                showAudioList();
                // This is the only place that writes sizeText directly; the other branch only
                // hands it to AudioGridAdapter.
                sizeText.setText("0 MB");
                emptyText.setVisibility(View.VISIBLE);
            }
            super.onPostExecute(aVoid);
        }
    }

    public final void showAudioList(){

        // Set and then replaced two lines later by AudioGridAdapter, so only the second adapter is
        // ever shown.
        ArrayAdapter<FileItem> imgItemAdapter = new ArrayAdapter<FileItem>(getApplicationContext(), android.R.layout.activity_list_item, audioItems);
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(imgItemAdapter);

        // Receives the same audioItems object that the delete handler scans for selected items,
        // along with sizeText.
        BaseAdapter baseAdapter = new AudioGridAdapter(getApplicationContext(), audioItems,  sizeText);
        listView.setAdapter(baseAdapter);
        baseAdapter.notifyDataSetChanged();

    }



    public void openMainActivity() {
        // Starts MainActivity without finishing this one or setting flags, so this screen remains
        // on the back stack beneath it.
        Intent newIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(newIntent);
    }
}
