/*
 * Shows the device's RAM as a used/free pie chart with total, used and free sizes in megabytes,
 * and runs a background clean that reports how much available memory it gained. updateMemoryInfo
 * takes the total from getTotalMemory and the available figure from getAvailableMemory, both in
 * MB, and formatSize turns them into labels. memBeforeClean holds the available figure from the
 * last measurement. MemoryCleanTask shows a progress dialog, calls DialogUtils.cleanMemory off the
 * main thread, then redraws the chart and compares the new available figure against that baseline.
 * The back button and the back image both start MainActivity.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.c.a.a.e.m;
import c.c.a.a.e.n;
import c.c.a.a.e.o;
import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.f_2;
import c.d.b.a.a.g;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.MainActivity;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.R;
import com.github.mikephil.charting.charts.PieChart;

import app.speedtest.DialogUtils;
import c.a.a.a.util.CommonUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class FreeUpRam extends Activity {

    public TextView usedText;

    public TextView freeText;
    public TextView totalText;
    /**
     * Slice colours in entry order: the first goes to the Used slice and the second to Free, since
     * updateMemoryInfo adds Used before Free.
     */
    public int[] chartColors;
    public g adView;
    public Button cleanButton;
    /**
     * Available MB at the last measurement; set in onCreate and moved forward after each clean, so
     * a second run reports only what that run released.
     */
    public double memBeforeClean = 0;
    public int cleanStep;
    /**
     * Starts MainActivity without calling super, so back does not finish this activity.
     */
    public void onBackPressed() {
        startMainActivity();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_up_ram);
        chartColors = new int[]{
              Color.rgb(195, 65, 65),
                Color.rgb(2, 182, 66)
        };

        ((ImageView) findViewById(R.id.imageView15)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FreeUpRam.backToMain(FreeUpRam.this);
            }
        });
        this.totalText = (TextView) findViewById(R.id.textView17);
        this.usedText = (TextView) findViewById(R.id.textView18);
        this.freeText = (TextView) findViewById(R.id.textView19);
        cleanButton = (Button) findViewById(R.id.button2);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cleanStep = 1;
                (new FreeUpRam.MemoryCleanTask()).execute(new Void[0]);
            }
        });
        updateMemoryInfo();
        memBeforeClean = getAvailableMemory();
        this.adView = new g(this);
        DisplayMetrics metrics = CommonUtils.getDisplayMetrics(this.getWindowManager().getDefaultDisplay());
        // The width given to f_2.a is the screen width in density-independent pixels: 1080 px at
        // density 2.625 gives 411.
        this.adView.setAdSize(f_2.a(this, (int) (metrics.widthPixels / metrics.density)));
        e_2.a_2 builder = CommonUtils.createAdRequest(this.adView, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        e_2 adRequest = new e_2(builder);
        this.adView.a(adRequest);
        this.adView.setAdListener(new c_2() {
            @Override
            public void f() {
                // When f() is invoked, the adView replaces whatever the re_ads container held; a
                // layout without that container leaves it unattached.
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.re_ads);
                if (layout == null) {
                    return;
                }
                layout.removeAllViews();
                layout.addView(adView);

            }
        });
    }
    public void updateMemoryInfo() {
        // Both figures are in MB and used is their difference, so a total of 3800 with 1500
        // available gives a 2300 MB Used slice against a 1500 MB Free slice, shown as percentages.
        double total = getTotalMemory();
        double avail = getAvailableMemory();
        double used = total - avail;
        float freeFloat = (float) avail;
        float usedFloat = (float) used;
        PieChart chart = (PieChart) findViewById(R.id.piechart_1);

        chart.setUsePercentValues(true);
        chart.getDescription().a = false;
        chart.a(0, 0, 0, 0);

        chart.setDragDecelerationFrictionCoef(0.9f);

        chart.setTransparentCircleRadius(61f);
        chart.setHoleColor(Color.WHITE);
        chart.setDrawEntryLabels(true);

        chart.a(1000, app.chart.animation.EasingType.EaseInOutCubic);

        chart.getLegend().a = false;

        ArrayList<o> pieEntries = new ArrayList<>();
        pieEntries.add(new o(usedFloat, "Used"));
        pieEntries.add(new o(freeFloat, "Free"));


        n dataSet;
        dataSet = new n(pieEntries, "");


        dataSet.c(2f);
        dataSet.b(4f);

        dataSet.a(chartColors);

        m data = new m(dataSet);
        data.a(false);
        chart.setData(data);
        // formatSize treats its argument as MB; a -1 total from a failed read, and the negative
        // used figure that follows from it, print as "0 MB".
        totalText.setText("Total : " + formatSize((long) total));
        usedText.setText("Used : " + formatSize((long) used));
        freeText.setText("free : " + formatSize((long) avail));
    }
    public static void backToMain(FreeUpRam ra) {
        ra.startMainActivity();
    }

    public ProgressDialog createProgressDialog(Context mContext) {
        ProgressDialog dialog = new ProgressDialog(mContext);
        // show() comes before setContentView because ProgressDialog sets up its own layout when
        // first shown; setting dialog_roc afterwards replaces it, and only then can imageView14 be
        // found.
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_roc);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        ImageView image = (ImageView) dialog.findViewById(R.id.imageView14);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;

        // Slides the image up by the full screen height over 2 seconds; a repeat count of 5 runs
        // it six times in all, about 12 seconds.
        TranslateAnimation translate =new TranslateAnimation( 0, 0, 0, -height);
        translate.setDuration(2000);
        translate.setRepeatCount(5);
        image.startAnimation(translate);

        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0);
        alpha.setDuration(1800);
        alpha.setFillAfter(true);

        return dialog;
    }
    // Total RAM in MB, read from /proc/meminfo; -1 if it cannot be read
    protected double getTotalMemory() {
        // Reads only the first line of /proc/meminfo, the total, e.g. "MemTotal: 3891200 kB"; the
        // second token is kilobytes, and the integer division by 1024 gives 3800 MB, dropping any
        // remainder.
        double size = -1;
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            String line = br.readLine();
            String[] arrayOfString = line.split("\\s+");
            int value = Integer.valueOf(arrayOfString[1]).intValue();
            size = (value / 1024);
            br.close();
        } catch (IOException e) {
            size = -1;
        }
        return size;
    }
    public final double getAvailableMemory() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // availMem is in bytes and the division is on longs, so the MB value is truncated:
        // 1572864000 bytes give 1500.
        double availableMegs = (memoryInfo.availMem / 1048576L);
        return availableMegs;
    }
    /**
     * Expects a size already in MB. digitGroups is the whole number of 1024 steps: 500 gives 0 and
     * "500 MB"; 3800 gives log10 3800 / log10 1024 ≈ 1.19, so 1, and 3800 / 1024 prints as "3.71
     * GB". Zero and negatives return early because log10 is undefined there.
     */
    public String formatSize(long size) {
        if (size <= 0) {
            return "0 MB";
        }

        String[] units = new String[]{"MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.##").format(((double) size) / Math.pow(1024, (double) digitGroups)) + " " + units[digitGroups];
    }
    @SuppressLint({"StaticFieldLeak"})
    public class MemoryCleanTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog dialog = null;

        // Runs off the main thread; the two-second sleep delays onPostExecute by at least that
        // long after cleanMemory returns, and an interrupted sleep just ends early.
        public Void doInBackground(Void... voids) {
            DialogUtils.cleanMemory(FreeUpRam.this.getApplicationContext());
            try {
                Thread.sleep(2000);
            } catch (Exception e) {
            }
            return null;
        }

        // Runs on the main thread after doInBackground; dialog was set in onPreExecute, which
        // AsyncTask runs first.
        public void onPostExecute(Void result) {
            FreeUpRam.this.updateMemoryInfo();
            RelativeLayout reFinish = (RelativeLayout) findViewById(R.id.re_finish);
            cleanButton.setVisibility(View.GONE);

            reFinish.setVisibility(View.VISIBLE);
            TextView textMemory = (TextView) findViewById(R.id.textView28);
            double memAfterClean = getAvailableMemory();
            // Gain since the baseline: 1500 MB before and 1620 after give "Release 120.0MB
            // memory", the double printing with one decimal. Zero or a drop hides the message.
            double releasedMb = memAfterClean - memBeforeClean;
            if (releasedMb <= 0) {

                textMemory.setVisibility(View.GONE);
            } else
                textMemory.setText("Release "+ releasedMb + "MB memory");
            memBeforeClean = memAfterClean;
            dialog.dismiss();
            super.onPostExecute(result);
        }

        public void onPreExecute() {

            dialog = createProgressDialog(FreeUpRam.this);
            dialog.show();
            super.onPreExecute();
        }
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
    public final void startMainActivity() {
        Intent feed = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(feed);
    }

}
