/*
 * Reads the rows from HistoryDbHelper.getHistoryAfterType("1") once in onCreate and draws their
 * dbm values in chart1, one point per row, each labelled with the row's connectionName. The values
 * and labels lists are filled together, so index q of one always matches index q of the other, and
 * the x-axis formatter depends on that pairing. When no rows come back, eight zero points with
 * blank labels are drawn instead. Both the back button and imageView15 open HistoryConnection, and
 * adView has a(), b() and c() called from onDestroy, onPause and onResume.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import app.speedtest.HistoryDbHelper;
import app.speedtest.HistoryItem;
import c.c.a.a.e.f_2;
import c.c.a.a.e.h;
import c.c.a.a.e.i;
import c.c.a.a.e.j;
import c.c.a.a.f.d_2;
import c.c.a.a.h.b.e_2;
import c.d.b.a.a.c_2;
import c.d.b.a.a.g;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;

/**
 * Activity that plots the mobile history entries, those of a type after "1" from getHistoryAfterType,
 * as one line, one point per entry.
 */
public class ChartHistMobile extends Activity {

    public LineChart chart;
    public int pointCount = 8;
    public ArrayList<String> labels;
    public g adView;
    public ArrayList<Float> values;

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_hist_mobile);

        labels = new ArrayList<String>();
        chart = (LineChart) findViewById(R.id.chart1);
        this.values = new ArrayList<Float>();

        HistoryDbHelper db = new HistoryDbHelper(this.getApplicationContext());
        ArrayList<HistoryItem> history= new ArrayList<HistoryItem>();
        try {
             // If the query throws, the exception is dropped and history stays the empty list made
             // above, so the fallback branch below runs.
             history = db.getHistoryAfterType("1");
        } catch (Exception e) {

        }
        if (history.size()>0)
        {
            for (int i=0;i<history.size();i++)
            {
                // dbm is parsed from its String form, so a value whose text is not a number throws
                // NumberFormatException here, and nothing in onCreate catches it.
                values.add(Float.parseFloat(String.valueOf(history.get(i).dbm)));
                // A null connectionName is added as it is, so the formatter returns null for that
                // point; ChartHistWifi puts "Wifi" in its place.
                labels.add(history.get(i).connectionName);
            }
        }
        else
        {
            for (int i = 0; i < this.pointCount ; i++) {
                values.add(0f);
                labels.add(" ");
            }
        }

        f_2<e_2> chartData = new i();
        ArrayList<h> yValues = new ArrayList<h>();
        // populate values
        if (yValues.size() > 0) {
            yValues.clear();
        }

        for(int q = 0; q < this.values.size(); q++)
        {

            float a = values.get(q);
            // The list index becomes the x value, so three rows give x = 0, 1, 2, which the
            // formatter below casts back to int to find each label.
            yValues.add(new h(Float.parseFloat(String.valueOf(q)), a));
        }

        j lineDataSet = new j(yValues, "DBM");
        // Apart from the cl1 colour and LINEAR, this set-up matches ChartHistWifi, which passes
        // cl2 and CUBIC_BEZIER.
        lineDataSet.c(getResources().getColor(R.color.cl1));
        lineDataSet.g(getResources().getColor(R.color.cl1));
        lineDataSet.b(3f);
        lineDataSet.f(getResources().getColor(R.color.cl1));
        lineDataSet.F = j.a_2.LINEAR;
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
                // Examples: with three labels, 2.0 gives labels.get(2), while 3.0 or -0.5 gives
                // the empty string. The value >= 0 test matters because (int) -0.5 is 0 and would
                // pass the size check.
                if (value >= 0 && v < labels.size() ) {
                    shown = labels.get(v);
                }
                return shown;
            }
        };


        findViewById(R.id.imageView15).setOnClickListener ( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), HistoryConnection.class));
            }
        });



        adView = new g(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width in dp is widthPixels / density, computed as a float and then truncated: 1080
        // px at density 2.75 gives 392.
        adView.setAdSize(c.d.b.a.a.f_2.a(this, (int) (metrics.widthPixels / metrics.density)));
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        c.d.b.a.a.e_2.a_2 builder = new c.d.b.a.a.e_2.a_2();
        c.d.b.a.a.e_2 adRequest = new c.d.b.a.a.e_2(builder);
        adView.a(adRequest);

        // adView is put into re_ads only from this callback. removeAllViews detaches it first if f
        // runs again, because adding a view that already has a parent throws
        // IllegalStateException. The null check covers a layout without re_ads.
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

    @Override
    public void onBackPressed() {
        // This activity is not finished, so it stays on the back stack under the new
        // HistoryConnection.
        startActivity(new Intent(getApplicationContext(), HistoryConnection.class));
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
