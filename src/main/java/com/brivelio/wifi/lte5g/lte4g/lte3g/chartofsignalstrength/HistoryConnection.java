/*
 * Lists the saved connection-history rows for one day, read from tbl_HistoryConnection, and lets
 * the user pick another day. The day is held as a yyyy-MM-dd string. onCreate fills it with today
 * and calls loadHistory; a DatePickerDialog built in onCreateDialog reports a pick to
 * dateSetListener, which formats the new day the same way and reloads. loadHistory replaces
 * historyEntries with that day's rows and swaps the ListView's adapter. Listener classes handle
 * the return, date and delete buttons, two image buttons open the Wi-Fi and mobile history charts,
 * and a banner adView follows the same lifecycle calls as the other screens.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.speedtest.DeleteHistoryClickListener;
import app.speedtest.HistoryButtonListener;
import app.speedtest.HistoryClickListener;
import app.speedtest.HistoryDbHelper;
import app.speedtest.HistoryItem;
import app.speedtest.SpeedHistoryAdapter;
import c.a.a.a.util.CommonUtils;
import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.f_2;
import c.d.b.a.a.g;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class HistoryConnection extends Activity {
    
    /**
     * The day on display, in the yyyy-MM-dd form used to query the Date column; it is kept in step
     * with dateLabel.
     */
    public String selectedDate;
    
    /**
     * After showDatePicker sets these, the month is 0-based (Calendar.MONTH); after onDateSet
     * stores a pick, it is 1-based.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;
    
    public TextView dateLabel;
    public RelativeLayout dateButton;
    
    
    /**
     * Rows for the current day, newest id first; each loadHistory call replaces this list.
     */
    public ArrayList<HistoryItem> historyEntries;
    
    
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        // Picker months are 0-based, hence the +1, and both month and day are zero-padded so the
        // query string matches yyyy-MM-dd: month index 2 and day 7 give 03 and 07.
        public void onDateSet(DatePicker view, int year, int month, int day) {

            selectedYear = year;
            selectedMonth = month + 1;
            selectedDay = day;


            String m = String.valueOf(selectedMonth);
            if (selectedMonth<10) m = "0" + selectedMonth;
            String d = String.valueOf(selectedDay);
            if (selectedDay<10) d = "0" + selectedDay;


            // The label puts spaces around the dashes; the query string built below does not.
            String date = String.valueOf(year)+" - "+m+" - "+d;
            dateLabel.setText(date);

            selectedDate = String.valueOf(year)+"-"+m+"-"+d;

            loadHistory(String.valueOf(year)+"-"+m+"-"+d);
        }
    };

     public g adView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_connection);

        ImageView returnImageView = (ImageView) findViewById(R.id.imageView10);
        returnImageView.setOnClickListener(new HistoryClickListener(this));
        
        historyEntries = new ArrayList<HistoryItem> ();

        dateLabel = (TextView) findViewById(R.id.textView26);

        dateButton = (RelativeLayout) findViewById(R.id.re_date_bt);
        dateButton.setOnClickListener(new HistoryButtonListener(this));
        
        ImageView deleteImageView = (ImageView) findViewById(R.id.imageView14);
        deleteImageView.setOnClickListener(new DeleteHistoryClickListener(this));

        
        // Label and query come from the same instant, so they always name the same day; only the
        // form without spaces is sent to the database.
        long date = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy - MM - dd");
        String dateString = sdf.format(date);
        dateLabel.setText(dateString);
        selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        
        loadHistory(new SimpleDateFormat("yyyy-MM-dd").format(date));
        
        findViewById(R.id.imageView15).setOnClickListener(
                new View.OnClickListener(){
                    public void onClick(View view){
                        Intent intent = new Intent(getApplicationContext(), ChartHistWifi.class );
                        startActivity(intent);
                    }
                });

       findViewById(R.id.imageView16).setOnClickListener(
               new View.OnClickListener(){
                   public void onClick(View view){
                       Intent intent = new Intent(getApplicationContext(), ChartHistMobile.class );
                       startActivity(intent);
                   }
               });

        adView = new g(this);
        DisplayMetrics metrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        adView.setAdSize(f_2.a(this, (int) (metrics.widthPixels / metrics.density)));
        e_2 adRequest = new e_2(CommonUtils.createAdRequest(adView,"ca-app-pub-0000000000000000/0000000000"));
        adView.a(adRequest);
        adView.setAdListener(new c_2() {
            @Override
            public void f() {
                RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.re_ads);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }

            }
        });

    }
    
    /**
     * Matches rows whose Date equals the given string exactly, so the string must be in yyyy-MM-dd
     * form as built by onCreate and onDateSet.
     */
    public final void loadHistory(String date) {
        
        if (historyEntries.size()>0) historyEntries.clear();

        HistoryDbHelper dbHelper = new HistoryDbHelper(this);
        ArrayList<HistoryItem> entries = new  ArrayList<HistoryItem>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Any exception here is swallowed: rows read before the failure are still shown, and a
        // failure before the first row leaves the list empty.
        try{
                    // Columns are read by position: 0 is id, then 1 to 9 go into the HistoryItem fields
                    // in table order. The table's column order must match this.
                    Cursor cur = db.rawQuery("select * from tbl_HistoryConnection where Date = ?  ORDER BY id DESC", new String[]{date});
                    cur.moveToFirst();
                    
                    while(cur.isAfterLast() == false){
                        HistoryItem entry = new HistoryItem();
                        
                        entry.type = cur.getString(1);
                        entry.connectionName = cur.getString(2);
                        entry.speed = cur.getString(3);
                        entry.ping = cur.getString(4);
                        entry.upload = cur.getString(5);
                        entry.download = cur.getString(6);
                        entry.date = cur.getString(7);
                        entry.time = cur.getString(8);
                        entry.dbm = cur.getString(9);

                        entries.add(entry);
                        cur.moveToNext();
                    }
                    cur.close();
                    db.close();
                }
               catch (Exception e){
               }

        historyEntries = entries;
                
        // The plain ArrayAdapter is always set first, so the list is reset even for a day with no
        // rows; it is replaced by SpeedHistoryAdapter only when there is at least one row.
        ArrayAdapter arrayAdapter=new ArrayAdapter(this,android.R.layout.activity_list_item, historyEntries);
        ListView lv = (ListView) findViewById(R.id.listview);
        lv.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();
        
        if (historyEntries.size()>0) {
            lv.setAdapter(new SpeedHistoryAdapter(this, historyEntries ));
        }
    }
    
    public final void openMainActivity(){
        Intent intent = new Intent(getApplicationContext(), MainActivity.class );
        startActivity(intent);
    }
    
    @Override
    public void onBackPressed() {
        // Back does not call super, so this screen stays in the task and MainActivity opens on top
        // of it.
        openMainActivity();
    }
    
    /**
     * Static route to openMainActivity for code that holds a HistoryConnection reference.
     */
    public static void returnToMain(HistoryConnection history){
        history.openMainActivity();
    }
    
    @Override
    public Dialog onCreateDialog(int id) {
        // Only id 1 builds a dialog, seeded from selectedYear, selectedMonth and selectedDay;
        // every other id returns null.
        switch (id) {
            case 1:
                return new DatePickerDialog(this, dateSetListener, selectedYear, selectedMonth, selectedDay);
        }
        return null;
    }
    
    public void showDatePicker(){
        // Seeds the fields with today, month 0-based as DatePickerDialog expects, before asking
        // for dialog 1.
        final Calendar c = Calendar.getInstance();
        selectedYear = c.get(Calendar.YEAR);
        selectedMonth = c.get(Calendar.MONTH);
        selectedDay = c.get(Calendar.DAY_OF_MONTH);
        
        showDialog(1);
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
}
