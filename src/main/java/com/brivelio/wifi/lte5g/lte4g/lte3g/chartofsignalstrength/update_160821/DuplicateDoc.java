/*
 * Finds document and spreadsheet files by walking shared storage and lets the user delete the ones
 * marked selected. ScanDocTask shows a progress dialog, then scanDocFiles replaces docItems and
 * calls scanDirectory on the storage root. scanDirectory recurses through folders and adds a
 * FileItem for each file with a matching extension, and onPostExecute binds the result with
 * showDocList. The delete button gathers the locations of selected items into selectedPaths, asks
 * for confirmation, and posts a DeleteDocTask that receives this activity. The ad view is created
 * in onCreate and joins re_ads only when its listener fires.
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
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.media.adapter.DeleteDocTask;
import app.media.adapter.DocListAdapter;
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

public class DuplicateDoc extends Activity {

    /**
     * A new list on each scan. showDocList gives this same object to DocListAdapter, and the
     * delete handler reads each item's selected flag from it.
     */
    public ArrayList<FileItem> docItems;
    /**
     * File locations of the items marked selected, rebuilt on every tap of the delete button.
     */
    public ArrayList<String> selectedPaths;
    public TextView emptyText;
    public g adView;
    /**
     * Set back to 0 on each confirmed deletion, before DeleteDocTask is posted.
     */
    public int deleteCounter = 0;
    /**
     * Shows "0 MB" after an empty scan; otherwise it is only handed to DocListAdapter.
     */
    public TextView sizeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_doc);

        docItems = new ArrayList<>();

        emptyText = findViewById(R.id.textView67);
        emptyText.setVisibility(View.GONE);


        selectedPaths = new ArrayList<>();
        sizeText = findViewById(R.id.textView65);

        RelativeLayout btndelete = findViewById(R.id.re_deltete);
        btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One toast covers both an empty scan and a list in which nothing is selected.
                if (docItems.size() > 0)
                {
                    if (selectedPaths.size() > 0)
                    {
                        // Cleared so repeated taps do not pile up paths. Two selected files and
                        // two taps would otherwise give four entries.
                        selectedPaths.clear();
                    }

                    // Only items whose selected value is exactly 1 count; any other value is
                    // treated as unselected.
                    for (int x = 0; x < docItems.size(); x++)
                    {
                        if (docItems.get(x).selected == 1)
                        {
                            selectedPaths.add(docItems.get(x).location);
                        }
                    }

                    if (selectedPaths.size() > 0)
                    {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DuplicateDoc.this);
                        alertDialogBuilder.setTitle("Do you want to delete the file ?");
                        alertDialogBuilder.setMessage("Deleted files cannot be recovered");
                        alertDialogBuilder.setPositiveButton("YES",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int which)
                            {
                                deleteCounter = 0;

                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DuplicateDoc.this);
                                LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                                View dialogView = CommonUtils.inflateDialogView(inflater, R.layout.popup_deletefile, null, dialogBuilder);

                                final AlertDialog deleteDialog = dialogBuilder.show();
                                // The progress popup ignores outside taps while the posted task is
                                // pending.
                                deleteDialog.setCanceledOnTouchOutside(false);
                                deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                deleteDialog.setCanceledOnTouchOutside(false);

                                final TextView deletingtxt = dialogView.findViewById(R.id.textView34);
                                final Handler handler = new Handler();
                                // Runs on the main thread 400 ms after the confirmation, because
                                // the handler is created inside a click callback. The task gets
                                // that handler and the popup.
                                handler.postDelayed(new DeleteDocTask(DuplicateDoc.this, deletingtxt, handler, deleteDialog), 400);


                                // The confirmation dialog closes after posting, leaving only the
                                // progress popup.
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
                        Toast.makeText(DuplicateDoc.this, "No files to delete", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(DuplicateDoc.this, "No files to delete", Toast.LENGTH_SHORT).show();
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


        // Started before the ad setup, and its results are applied later in onPostExecute.
        ScanDocTask scanTask = new ScanDocTask();
        scanTask.execute();


        // Create an ad.
        adView = new g(this);
        i gAdSize = adView;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = CommonUtils.getDisplayMetrics(display);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Screen width in density-independent units, truncated, so 1440 px at density 3.5 gives
        // 411.43, stored as 411.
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
                    // Clearing first detaches adView from an earlier call, since adding a view
                    // that already has a parent throws.
                    layout.removeAllViews();
                    layout.addView(adView);
                }
            }
        });
    }

    public void deleteFile(File file) {
        try {
            // A missing file, a failed delete and any exception all return quietly, and nothing is
            // reported to the caller.
            if (file.exists()) {
                file.delete();
            }

        } catch (Exception e) {


        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back opens MainActivity rather than finishing this screen.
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

    public void scanDocFiles(){

        // A new list keeps a rescan from duplicating entries, and leaves the one the shown
        // adapter holds unchanged off the main thread.
        docItems = new ArrayList<>();

        // getExternalStorageDirectory is the root of shared storage, so the walk covers every
        // readable folder there. It runs on the AsyncTask's background thread.
        scanDirectory(Environment.getExternalStorageDirectory());

    }

    public void scanDirectory(File directory){

        try{
            // Directories recurse, and everything else is tested by extension.
            // endsWith("/Android") matches a folder of that exact name at any depth, such as
            // Music/Android. The dot test applies only to folders, so a file like .notes.txt is
            // still listed.
            if (directory.isDirectory()) {
                // Skips the Android folder and hidden folders
                if (!directory.getPath().endsWith("/Android") &&!directory.getName().startsWith(".")) {
                    // listFiles returns null for a folder it cannot read, so the for-each throws.
                    // The catch below ends only this call, and the parent's loop continues with
                    // the next sibling.
                    for (File child : directory.listFiles()) {
                        scanDirectory(child);
                    }
                }
            } else {
                // Only the file's own extension counts, so "a.docs/x.jpg" or "notes.txt.bak" do not.
                if (directory.getPath().toLowerCase().endsWith(".doc") || directory.getPath().toLowerCase().endsWith(".docx") || directory.getPath().toLowerCase().endsWith(".txt") || directory.getPath().toLowerCase().endsWith(".pdf") || directory.getPath().toLowerCase().endsWith(".xls") || directory.getPath().toLowerCase().endsWith(".xlsx")) {

                    // The test above lowercases the path first, so REPORT.PDF and Budget.XLSX both
                    // qualify.
                    Date lastModDate = new Date(directory.lastModified());
                    // Month/day/year with a 24-hour clock, in the default locale and time zone.
                    DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                    String date = formatter.format(lastModDate);

                    FileItem item = new FileItem();
                    item.location = directory.getPath();
                    item.selected = 0;
                    item.thumbnail = null;
                    item.name = directory.getName();
                    item.size = directory.length();
                    // length() is read twice: once as the raw byte count in size and once as the
                    // formatted text stored in modified.
                    item.modified = Formatter.formatFileSize(this, directory.length());
                    item.date = date;

                    docItems.add(item);
                }
            }
        } catch(Exception e){

        }



    }

    public class ScanDocTask extends AsyncTask<Void, Void, Void> {
        public AlertDialog progressDialog = null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Shown on the main thread before the walk starts, and dismissed at the start of
            // onPostExecute.
            progressDialog = DialogUtils.showProgressDialog(DuplicateDoc.this);

        }

        @Override
        public Void doInBackground(Void... strings) {
            scanDocFiles();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            progressDialog.dismiss();

            // docItems here is the list the background walk just built, because onPostExecute
            // follows doInBackground.
            if (docItems != null && docItems.size() > 0)
            {
                showDocList();
                emptyText.setVisibility(View.GONE);
            }
            else {
                // the new, empty list replaces the one shown before
                showDocList();
                // Only this branch writes sizeText directly; the other branch leaves it to
                // DocListAdapter.
                sizeText.setText("0 MB");
                emptyText.setVisibility(View.VISIBLE);
            }
            super.onPostExecute(aVoid);
        }
    }

    public final void showDocList(){
        // This adapter is replaced at once by DocListAdapter below.
        ArrayAdapter<FileItem> imgItemAdapter = new ArrayAdapter<FileItem>(getApplicationContext(), android.R.layout.activity_list_item, docItems);
        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(imgItemAdapter);

        // Receives the same docItems object that the delete handler scans for selected items, plus
        // sizeText.
        BaseAdapter baseAdapter = new DocListAdapter(getApplicationContext(), docItems, sizeText);
        listView.setAdapter(baseAdapter);
        baseAdapter.notifyDataSetChanged();

        try {

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                }
            });
        } catch (Exception e){


        }

    }

    public void openMainActivity() {
        // No flags and no finish, so this screen stays on the back stack beneath MainActivity.
        Intent newIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(newIntent);
    }
}
