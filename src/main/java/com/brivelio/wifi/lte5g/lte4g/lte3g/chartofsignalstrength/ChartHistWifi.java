/*
 * Reads the rows from HistoryDbHelper.getHistoryByType("1") once in onCreate and plots their dbm
 * values in chart1, one point per row in query order, each labelled with the row's connectionName.
 * Values and labels are appended in the same loop, so they always have the same length, and the
 * x-axis formatter looks a label up by the point's index. When the query fails or returns nothing,
 * pointCount zero points with blank labels are shown. The back button and imageView15 both open
 * HistoryConnection, and adView gets a(), b() and c() from onDestroy, onPause and onResume.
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
 * Same history chart as ChartHistMobile, but it reads the Wi-Fi rows, getHistoryByType("1"), and
 * uses a cubic curve.
 */
public class ChartHistWifi extends Activity {

    public LineChart chart;
    public int pointCount = 8;
    public ArrayList<String> labels;
    public ArrayList<Float> values;

    public g adView;

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_hist_wifi);

        labels = new ArrayList<String>();
        chart = (LineChart) findViewById(R.id.chart1);
        this.values = new ArrayList<Float>();

        HistoryDbHelper db = new HistoryDbHelper(this.getApplicationContext());
        ArrayList<HistoryItem> history= new ArrayList<HistoryItem>();
        try {
            // A thrown exception is swallowed and history stays empty, which sends control to the
            // zero-filled branch below.
            history = db.getHistoryByType("1");
        } catch (Exception e) {

        }
        if (history.size()>0)
        {
            for (int i=0;i<history.size();i++)
            {
                // dbm goes through its String form into a float, so text that is not a number
                // throws NumberFormatException, and onCreate does not catch it.
                values.add(Float.parseFloat(String.valueOf(history.get(i).dbm)));
                // A null name falls back to "Wifi", so the labels list never holds null and every
                // point shows some text.
                String label="Wifi";
                try {
                    if (history.get(i).connectionName != null) {
                        label = (history.get(i).connectionName);
                    }
                } catch (Exception e) {

                }
                labels.add(label);
            }
        }
        else
        {
            // With no rows there are eight zero values, each with a single-space label, so the
            // chart still has a full-width line.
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
            // Index q is the x value, so four rows sit at x = 0 to 3, matching the label positions
            // the formatter reads.
            yValues.add(new h(Float.parseFloat(String.valueOf(q)), a));
        }

        j lineDataSet = new j(yValues, "DBM");
        // This matches ChartHistMobile except that it passes cl2 and CUBIC_BEZIER where that class
        // uses cl1 and LINEAR.
        lineDataSet.c(getResources().getColor(R.color.cl2));
        lineDataSet.g(getResources().getColor(R.color.cl2));
        lineDataSet.b(3f);
        lineDataSet.f(getResources().getColor(R.color.cl2));
        lineDataSet.F = j.a_2.CUBIC_BEZIER;
        lineDataSet.l = true;
        lineDataSet.d(getResources().getColor(R.color.cl2));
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
                String shown = "0";
                try {
                    // Out-of-range x values, meaning negative ones or ones at or past
                    // labels.size(), return "0" here rather than the empty string the other charts
                    // use. With five labels, 4.0 gives labels.get(4) and 5.0 gives "0".
                    if (value >= 0 && v < labels.size()) {
                        shown = labels.get(v);
                    }
                } catch (Exception e) {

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
        // The dp width is widthPixels / density, truncated to int: 1080 px at density 3.0 gives
        // 360.
        adView.setAdSize(c.d.b.a.a.f_2.a(this, (int) (metrics.widthPixels / metrics.density)));
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        c.d.b.a.a.e_2.a_2 builder = new c.d.b.a.a.e_2.a_2();
        c.d.b.a.a.e_2 adRequest = new c.d.b.a.a.e_2(builder);
        adView.a(adRequest);

        // adView is placed in re_ads only when f is called. removeAllViews detaches it first, so a
        // second call does not add a view that already has a parent, which would throw
        // IllegalStateException.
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
        // This activity is not finished, so it remains on the back stack beneath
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
