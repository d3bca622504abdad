/*
 * Shows the live Wi-Fi signal strength as a line chart that redraws about once a second, along
 * with the connected network's SSID, BSSID and MAC. onCreate creates the Handler and starts
 * updateTask, which calls updateChart and then reposts itself. updateChart appends a time label
 * and an RSSI reading to two parallel lists and rebuilds the whole chart from them. The Handler
 * and both lists are shared between the lifecycle methods and the repeating task, and stopUpdates
 * has to run before any second startUpdates so that only one loop is posted. An adView is built in
 * onCreate, and its a, b and c methods are called from onDestroy, onPause and onResume.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.speedtest.DialogUtils;
import c.a.a.a.util.CommonUtils;
import c.c.a.a.e.h;
import c.c.a.a.e.j;
import c.c.a.a.f.d_2;
import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.f_2;
import c.d.b.a.a.g;

import com.github.mikephil.charting.charts.LineChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ChartSignal_Wifi extends Activity{
    public LineChart chart;

    /**
     * Number of points plotted; it is also how many padding entries onCreate adds to each list
     * when Wi-Fi is connected.
     */
    public int maxPoints = 8;
    /**
     * RSSI readings in dBm, oldest first; the reading at index i is plotted at x = i.
     */
    public ArrayList<Float> signalValues;
    /**
     * Parallel to signalValues: the label at index i is the x-axis text under point i.
     */
    public ArrayList<String> timeLabels;
    public Handler handler;
    /**
     * Delay in milliseconds passed to postDelayed between one tick and the next.
     */
    public int updateIntervalMs = 1000;
    public g adView;

    /**
     * The finally block posts the next tick updateIntervalMs later even when updateChart throws,
     * though the exception itself still propagates out of run.
     */
    public Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            try {
                updateChart();
            }
            finally {
                handler.postDelayed(updateTask, updateIntervalMs);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_signal__wifi);

        timeLabels = new ArrayList<>();
        chart = (LineChart) findViewById(R.id.chart1);
        signalValues = new ArrayList<>();
       // Both branches create the Handler before calling startUpdates, because the first run of
       // updateTask posts through it right away.
       if(DialogUtils.isWifiConnected(getApplicationContext())) {
            handler = new Handler();
            startUpdates();
            android.net.wifi.WifiInfo wifiInfo = ((WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();

            try {
                String ConnectedWifiSSID = wifiInfo.getSSID();
                String ConnectedWifibssid = wifiInfo.getBSSID();
                String ConnectedWifimAC = wifiInfo.getMacAddress();
                ((TextView) findViewById(R.id.textView30)).setText("" + ConnectedWifiSSID);
                ((TextView) findViewById(R.id.textView37)).setText("BSSID : " + ConnectedWifibssid);
                ((TextView) findViewById(R.id.textView38)).setText("MAC : " + ConnectedWifimAC);

                // Pads both lists with maxPoints blank labels and copies of the current RSSI,
                // after the first tick's point; later ticks push these out from the front. If
                // reading the connection info throws, the exception is swallowed and no padding is
                // added.
                int rssi = wifiInfo.getRssi();
                for(int i=0 ; i< maxPoints ; i++){
                    timeLabels.add("");
                    signalValues.add((float) rssi);
                }
            }catch (Exception e){}

        } else {
            ((TextView) findViewById(R.id.textView30)).setText("Disconnect wifi");
            ((TextView) findViewById(R.id.textView37)).setText("");
            ((TextView) findViewById(R.id.textView38)).setText("");
           handler = new Handler();
           startUpdates();
       }


        // Stops the loop before opening MainActivity; this activity is not finished, so coming
        // back to it goes through onRestart.
        findViewById(R.id.imageView15).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view){
                        stopUpdates();
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class );
                        startActivity(intent);

                    }
                });

        adView = new g(this);
        DisplayMetrics metrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The width is passed in dp, screen pixels over density: for example, 1080 px at density
        // 3.0 gives 360.
        adView.setAdSize(f_2.a(this, (int) (metrics.widthPixels / metrics.density)));
        e_2 adRequest = new e_2(CommonUtils.createAdRequest(adView,"ca-app-pub-0000000000000000/0000000000"));
        adView.a(adRequest);
        // When the listener's f() runs, re_ads is emptied first so that it holds only adView; if
        // the layout has no re_ads, nothing is added.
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
     * Each call drops the oldest labels and the oldest values while a list holds more than maxPoints,
     * so both stay at most 8 long and shift left together.
     */
    public void updateChart(){
        Calendar calendar = Calendar.getInstance();
        // Labels show the current wall-clock time as HH:mm:ss, for example 14:05:09.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        String strTime = simpleDateFormat.format(calendar.getTime());
        timeLabels.add(strTime);
        while(timeLabels.size() > maxPoints)
            timeLabels.remove(0);

        // Stays 0 when Wi-Fi is disconnected, so a disconnected tick plots 0 dBm.
        int rssi = 0;
        if(DialogUtils.isWifiConnected(getApplicationContext())) {
            android.net.wifi.WifiInfo wifiInfo = ((WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();

            String ConnectedWifiSSID = wifiInfo.getSSID();
            String ConnectedWifibssid = wifiInfo.getBSSID();
            String ConnectedWifimAC = wifiInfo.getMacAddress();
            ((TextView) findViewById(R.id.textView30)).setText("" + ConnectedWifiSSID);
            ((TextView) findViewById(R.id.textView37)).setText("BSSID : " + ConnectedWifibssid);
            ((TextView) findViewById(R.id.textView38)).setText("MAC : " + ConnectedWifimAC);

            // weakest level is kept if the RSSI cannot be read
            rssi = -120;
            try {
                rssi = wifiInfo.getRssi();
            } catch (Exception e){}


        } else {
            ((TextView) findViewById(R.id.textView30)).setText("Disconnect wifi");
            ((TextView) findViewById(R.id.textView37)).setText("");
            ((TextView) findViewById(R.id.textView38)).setText("");
        }

        // Converts the int to a float through its text form: -67 becomes "-67" and then -67.0.
        signalValues.add(Float.parseFloat(String.valueOf(rssi)));

        while(signalValues.size() > maxPoints)
            signalValues.remove(0);

        ArrayList<h> entryList = new ArrayList<>();

        if (entryList.size() > 0)
        entryList.clear();
        // x is the list index, so the points sit at 0 to size-1 with the newest reading at the
        // right; for example, 8 values give x from 0 to 7.
        for(int i=0; i< signalValues.size(); i++ ) {
            float result = signalValues.get(i).floatValue();
            entryList.add(new h(Float.parseFloat(String.valueOf(i)), result));
        }

        // The data set is rebuilt from scratch on every tick, labelled DBM, and its colour and
        // line settings are applied again each time.
        j fset = new j(entryList, "DBM");
        fset.c(getResources().getColor(R.color.cl2));
        fset. g(getResources().getColor(R.color.cl2));
        fset. b( 3f);
        fset.f(getResources().getColor(R.color.cl2));
        fset.F = j.a_2.LINEAR;
        fset.l = true;
        fset.d(getResources().getColor(R.color.cl1));
        fset.d = c.c.a.a.d.i.a_2.LEFT;

        c.c.a.a.e.f_2<c.c.a.a.h.b.e_2> chartData = new c.c.a.a.e.i();
        chartData.a(fset);
        // setData replaces the chart's previous data, so data sets from earlier ticks do not pile
        // up.
        chart.setData(chartData);

        chart.invalidate();
        chart.getDescription().g = "";
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setContentDescription("");
        c.c.a.a.d.e_2 l = chart.getLegend();
            l.A = false;
            l.k = c.c.a.a.d.e_2.e_3.BOTTOM;
            l.j = c.c.a.a.d.e_2.c_2.CENTER;
            l.l = c.c.a.a.d.e_2.d_2.HORIZONTAL;
            l.m = false;

        c.c.a.a.d.a_2 rightAxis = chart.getAxisRight();
           rightAxis.t = true;
        c.c.a.a.d.a_2 leftAxis = chart.getAxisLeft();
            leftAxis.t = true;
            leftAxis.v = true;

        c.c.a.a.d.h xAxis = chart.getXAxis();
        xAxis.O = c.c.a.a.d.h.a_2.BOTH_SIDED;
        xAxis.M = 45f;

        // Maps an x value back to its time label. The (int) cast truncates, so 3.0 gives index 3
        // and timeLabels[3]; -0.5 truncates to 0 but fails the value >= 0 check; any index at or
        // past the list size gives an empty label.
        xAxis.g = new d_2() {
            @Override
            public String a(float value, c.c.a.a.d.a_2 axis) {
                int index = (int) value;
                if(value >= 0 && index < timeLabels.size()) {
                    return timeLabels.get(index);
                }
                return "";
            }
        };

    }

    /**
     * Runs the first update at once on the calling thread, after which updateTask keeps itself
     * going; calling this twice without stopUpdates in between leaves two loops posting.
     */
    public void startUpdates(){
        updateTask.run();
    }

    /**
     * Removes any pending post of updateTask; any exception thrown here is swallowed.
     */
    public void stopUpdates(){
        try {
            handler.removeCallbacks(updateTask);
        }catch (Exception e){}

    }


    @Override
    public void onBackPressed() {
        // Back does not call super, so this activity is not finished: the loop stops and
        // MainActivity opens on top of it.
        stopUpdates();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class );
        startActivity(intent);

    }

    // Back stops the updates; coming back to this screen starts them again.
    @Override
    public void onRestart() {
        super.onRestart();
        // Stopping first clears any pending post, so only one loop runs after the restart.
        stopUpdates();
        startUpdates();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        // Stops the loop so that no further tick touches the views after destruction.
        stopUpdates();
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
