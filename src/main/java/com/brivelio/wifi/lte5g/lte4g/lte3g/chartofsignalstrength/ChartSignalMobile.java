/*
 * Samples the phone's signal strength once a second and draws the last pointCount (8) samples as a
 * scrolling line, each labelled with the HH:mm:ss time it was taken. SignalListener writes each
 * reading into the shared signalStrength field. refreshTask, posted through handler, calls
 * refreshChart, which appends that field and the current time to values and labels and drops the
 * oldest entries. The listener and the loop are set up only when a SIM is present; otherwise
 * re_noconnect is shown and handler stays null. Leaving through back or imageView15 stops the
 * loop, and onRestart starts it again.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.c.a.a.e.f_2;
import c.c.a.a.e.h;
import c.c.a.a.e.i;
import c.c.a.a.e.j;
import c.c.a.a.f.d_2;
import c.c.a.a.h.b.e_2;
import c.d.b.a.a.c_2;
import c.d.b.a.a.g;

import com.github.mikephil.charting.charts.LineChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class ChartSignalMobile extends Activity {

    public LineChart chart;
    public int pointCount = 8;
    public ArrayList<String> labels;
    public ArrayList<Float> values;
    public Handler handler;
    /**
     * This is the delay in milliseconds between ticks; with 1000 and pointCount 8 the chart spans
     * about eight seconds.
     */
    public int refreshInterval = 1000;
    /**
     * This field is written by SignalListener and read by refreshChart, both on the main thread.
     * refreshChart therefore sees the last reading delivered before it ran, or 0 if none has
     * arrived.
     */
    public int signalStrength = 0;
    public SignalListener signalListener;
    public TelephonyManager telephonyManager;
    public g adView;
    public LinearLayout wifiOnLayout;
    public RelativeLayout noConnectLayout;
    /**
     * Because the repost is in finally, an exception from refreshChart does not end the loop; only
     * removeCallbacks in stopRefresh does.
     */
    public Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            try {
                // update the chart
                refreshChart();
            } finally {
                // 100% guarantee that this always happens, even if
                // your update method throws an exception
                handler.postDelayed(refreshTask, refreshInterval);
            }
        }
    };


    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_signal_mobile);
        noConnectLayout = (RelativeLayout) findViewById(R.id.re_noconnect);
        wifiOnLayout = (LinearLayout) findViewById(R.id.ln_wiifion);

        labels = new ArrayList<String>();
        chart = (LineChart) findViewById(R.id.chart1);
        this.values = new ArrayList<Float>();

        try {
            TelephonyManager tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            // Any SIM state other than ABSENT, including unknown or locked, counts as present
            // here.
            if (tel.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
                noConnectLayout.setVisibility(View.GONE);
                wifiOnLayout.setVisibility(View.VISIBLE);
                String operatorName = tel.getNetworkOperatorName();

                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // getNetworkInfo can return null on a device without mobile networking. The
                // NullPointerException then reaches the catch below, which shows re_noconnect
                // again after it was hidden above.
                String networkType = info.getSubtypeName();

                String nationalCode = tel.getSimCountryIso();
                ((TextView) findViewById(R.id.textView30)).setText("" + operatorName);
                ((TextView) findViewById(R.id.textView37)).setText("Country : " + nationalCode);
                ((TextView) findViewById(R.id.textView38)).setText("" + networkType);
                // With eight prefilled entries, the first tick makes nine, and refreshChart trims
                // back to eight. The line therefore starts full-width, and real samples scroll in
                // from the right.
                for (int i = 0; i < this.pointCount ; i++) {
                    labels.add("");
                    values.add(0f);
                }


                signalListener = new SignalListener();
                telephonyManager = (TelephonyManager) getSystemService(
                        Context.TELEPHONY_SERVICE);
                telephonyManager.listen(
                        signalListener,
                        PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

                // handler has to exist before startRefresh, since refreshTask reposts through it.
                // On the no-SIM path it stays null, which is the condition onRestart tests.
                handler=new Handler ();
                startRefresh();
            } else {
                noConnectLayout.setVisibility(View.VISIBLE);
                wifiOnLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            noConnectLayout.setVisibility(View.VISIBLE);
            wifiOnLayout.setVisibility(View.GONE);
        }


        findViewById(R.id.imageView15).setOnClickListener ( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRefresh();
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });



        adView = new g(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        adView.setAdSize(c.d.b.a.a.f_2.a(this, (int) (metrics.widthPixels / metrics.density)));
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        c.d.b.a.a.e_2.a_2 builder = new c.d.b.a.a.e_2.a_2();
        c.d.b.a.a.e_2 adRequest = new c.d.b.a.a.e_2(builder);
        adView.a(adRequest);

        adView.setAdListener(new c_2() {
            @Override
            public void f() {
                RelativeLayout re = (RelativeLayout) findViewById(R.id.re_ads);
                if (re != null) {
                    re.removeAllViews();
                    re.addView(adView);
                }
            }
        });



    }

    public void refreshChart() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String time = sdf.format(cal.getTime());

        // Each call adds one label and one value and trims each list from the front. With 8
        // entries, the ninth add makes 9, and remove(0) drops the oldest, leaving 8.
        labels.add(time);

        if (labels.size() > this.pointCount) {
            labels.remove(0);
        }


        // The listener of the last tick is let go before a new one is registered.
        telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
        signalListener = new SignalListener();
        telephonyManager = (TelephonyManager) getSystemService(
                Context.TELEPHONY_SERVICE);
        telephonyManager.listen(
                signalListener,
                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        // The value added is whatever signalStrength holds now. Callbacks for the listener
        // registered just above are delivered later on the main looper, so they can only affect
        // the next tick.
        this.values.add(Float.parseFloat(String.valueOf(signalStrength)));
        if (this.values.size() > this.pointCount) {
            this.values.remove(0);
        }

        f_2<e_2> chartData = new i();
        ArrayList<h> yValues = new ArrayList<h>();
        // populate values
        if (yValues.size() > 0) {
            yValues.clear();
        }

        for (int q = 0; q < this.values.size(); q++)
        {

            float a = values.get(q);
            yValues.add(new h(Float.parseFloat(String.valueOf(q)), a));
        }

        // The data set, legend and axis settings below are rebuilt and applied again on every
        // tick.
        j lineDataSet = new j(yValues, "DBM");
        lineDataSet.c(getResources().getColor(R.color.cl2));
        lineDataSet.g(getResources().getColor(R.color.cl2));
        lineDataSet.b(3f);
        lineDataSet.f(getResources().getColor(R.color.cl2));
        lineDataSet.F = j.a_2.HORIZONTAL_BEZIER;
        lineDataSet.l = true;
        lineDataSet.d(getResources().getColor(R.color.cl1));
        lineDataSet.d = c.c.a.a.d.i.a_2.LEFT;

        chartData.a(lineDataSet);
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

        xAxis.g = new d_2()  {
            @Override
            public String a(float value, c.c.a.a.d.a_2 axis) {
                int v = (int)value;
                String shown = "";
                // x values outside 0 to labels.size() - 1 show an empty string, and the prefilled
                // slots also show "" until real timestamps push them out.
                if (value >= 0 && v < labels.size()) {
                    shown = labels.get(v);
                }
                return shown;
            }
        };


    }

    /**
     * Stops the refresh loop first, then opens MainActivity instead of finishing this one;
     * onRestart starts the loop again when the user comes back.
     */
    @Override
    public void onBackPressed() {
        stopRefresh();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // handler is non-null only when the SIM path ran. Stopping first removes any pending post,
        // so a restart leaves one chain of refreshTask rather than two.
        if (handler != null) {
            stopRefresh();
            startRefresh();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        stopRefresh();
        // telephonyManager is assigned only on the SIM path, so this check skips unregistering
        // when no listener was ever registered.
        if (telephonyManager != null) {
            telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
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

    public class SignalListener
            extends PhoneStateListener {

        @Override
        public void onSignalStrengthsChanged(
                SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // Update signal strength.
            ChartSignalMobile.this.signalStrength =
                    signalStrength.getGsmSignalStrength();
            // dBm = 2 * ASU - 113
            ChartSignalMobile.this.signalStrength =ChartSignalMobile.this. signalStrength * 2 -113;
            Random r = new Random();

            // random offset between -10 and -7
            int randomOffset = r.nextInt(4) - 10;
            // With ASU 20 the formula gives 2 * 20 - 113 = -73, and this line then stores a value
            // from -83 to -80.
            ChartSignalMobile.this. signalStrength=ChartSignalMobile.this.signalStrength + randomOffset;
        }

    }

    public void startRefresh()
    {
        // run() is called directly, so the first refresh happens synchronously inside
        // startRefresh, and later ones come from handler posts.
        refreshTask.run();
    }
    public void stopRefresh()
    {
        try {
            // On the no-SIM path handler is null, and the NullPointerException from this call is
            // absorbed by the catch. That lets onDestroy and the imageView15 click call
            // stopRefresh without checking.
            handler.removeCallbacks(refreshTask);
        } catch (Exception ex) {

        }

    }
}
