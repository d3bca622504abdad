/*
 * Runs a network speed test screen, starting with a ping taken from the system ping command. On
 * Wi-Fi it then times an HTTP download and an HTTP form upload; on any other network it starts an
 * upload task built on helper classes. Each step is an AsyncTask whose onPostExecute shows the
 * result, animates a progress bar from 0 to 100 and, for ping and download, leads to the next
 * step. The Wi-Fi upload step ends by saving ping, download and upload into a SQLite history
 * table. Steps share results through the activity fields pingValue, downloadSpeed, uploadSpeed and
 * measuredMbps, so the upload figure depends on the earlier download.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.speedtest.HistoryDbHelper;
import app.speedtest.HistoryItem;
import app.speedtest.DialogUtils;
import app.speedtest.SpeedtestAnimationListener;
import app.speedtest.SpeedtestDownloadListener;
import app.speedtest.SpeedtestIdleListener;
import app.speedtest.SpeedtestUploadListener;

import c.a.a.a.util.CommonUtils;

import c.d.b.a.a.c_2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONObject;

/**
 * Holds the views, the shared results of the measurement chain and the phone signal listener; the
 * ad view gets the activity's pause, resume and destroy calls.
 */
public class Speedtest extends Activity {
    /**
     * Bound in initViews, which must run before resetViews or any task touches them, or those
     * calls throw NullPointerException.
     */
    public TextView pingText, downloadValue, downloadUnit, uploadValue, uploadUnit, infoStatus, infoCountry, infoRegion,
            infoIsp, infoOrg, infoQuery;
    public TextView speedValue, speedUnit, networkName, restartButton;
    public ProgressBar pingBar, downloadBar, uploadBar;
    public TelephonyManager telephonyManager;
    public SignalStrengthListener signalListener;
    /**
     * Background threads write these and WifiUploadTask.onPostExecute reads them for saveResult.
     * downloadSpeed and uploadSpeed hold "value unit" text such as "10.00 Mbps"; pingValue holds
     * only the number, and " ms" is added when saving.
     */
    public String downloadSpeed = "", uploadSpeed = "", pingValue = "0";
    public ArrayList<Float> downloadSamples, uploadSamples;
    public float baseline = 0;
    public ImageView signalIcon;

    /**
     * Last dBm estimate from SignalStrengthListener; stays 0 until the first callback arrives.
     */
    public int signalStrength = 0;
    /**
     * Set only by a successful measureWifiDownload. measureWifiUpload caps its result against it,
     * so while it is still 0 any upload figure becomes 0 / d = 0 and shows as "0.00 Mbps".
     */
    public double measuredMbps;

    public c.d.b.a.a.g adView;

    /**
     * Moves a progress bar linearly from one value to another over the animation's duration.
     */
    public class ProgressAnimation extends Animation {
        public ProgressBar bar;
        public float from;
        public float to;

        public ProgressAnimation(ProgressBar progressBar, float from, float to) {
            this.bar = progressBar;
            this.from = from;
            this.to = to;
        }


        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            super.applyTransformation(interpolatedTime, transformation);
            // The value is truncated to int: from 0 to 100 at interpolatedTime 0.257 gives 25.7,
            // shown as 25.
            this.bar.setProgress((int) (this.from + ((this.to - this.from) * interpolatedTime)));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speedtest);


        findViewById(R.id.imageView10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainActivity();
            }
        });

        // initViews has to come first because resetViews writes to the views it binds.
        initViews();

        resetViews();



        // The ping chain starts only when connected; otherwise the screen keeps its reset values
        // until the restart button is used. Any exception from execute is swallowed.
        if (DialogUtils.isConnected(Speedtest.this.getApplicationContext())) {
            try {
                new PingTask().execute();
            } catch (Exception e) {
            }

        }

        adView = new c.d.b.a.a.g(this);
        // Ad width in dp is pixels over density: 1080 px at density 3.0 gives 360.
        DisplayMetrics metrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());

        adView.setAdSize(c.d.b.a.a.f_2.a(this, (int) (metrics.widthPixels / metrics.density)));

        c.d.b.a.a.e_2.a_2 adRequestBuilder = CommonUtils.createAdRequest(adView, "ca-app-pub-0000000000000000/0000000000");
        c.d.b.a.a.e_2 adRequest = new c.d.b.a.a.e_2(adRequestBuilder);
        adView.a(adRequest);
        // When f is called, the container is emptied before the ad view is added, so repeated
        // calls leave a single copy of the view in re_ads.
        adView.setAdListener(new c_2() {
            @Override
            public void f() {
                RelativeLayout adContainer = findViewById(R.id.re_ads);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }
        });

    }

    /**
     * Called on the background thread of WifiUploadTask. It times one form POST by wall clock and
     * counts device-wide TrafficStats bytes, so any other traffic during the post is counted too.
     * It returns "0" if the outer block throws, otherwise "x.xx Mbps", formatted in the default
     * locale.
     */
    public String measureWifiUpload() {

        String uploadSpeed = "0";
        List<NameValuePair> nameValuePairs = null;
        try {

            HttpPost httpPost = new HttpPost("http://google.app.engine.address.com");
            DefaultHttpClient client = new DefaultHttpClient();
            StringBuilder sb = new StringBuilder();

            Random rand = new Random();

            String ALPHABET = "abcdefghijklmnopqrstuvwxyz1234567890";
            int N = ALPHABET.length();
            // 1024 random characters make the form body; URL encoding adds the field names and
            // separators on top.
            for (int i = 0; i < 1024; i++)
                sb.append(ALPHABET.charAt(rand.nextInt(N)));

            // Both directions are summed into the byte count below.
            long txTotal = TrafficStats.getTotalTxBytes();
            long rxTotal = TrafficStats.getTotalRxBytes();
            double startTX = System.currentTimeMillis();


            nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("content", sb.toString()));
            nameValuePairs.add(new BasicNameValuePair("guestbookName", "default"));
            try {
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                // A failed POST is only logged; timing and byte counting go on, so whatever bytes
                // moved still yield a figure.
                client.execute(httpPost);
            } catch (Exception e) {
                Log.v("speedtest", "eror : " + e.toString());
            }
            double endTX = System.currentTimeMillis() - startTX;
            // Bytes sent plus bytes received, divided by seconds, then by 1024 * 128 into Mbps as
            // the mobile listeners do. A zero elapsed time divides by zero and gives infinity, not
            // an exception.
            double speed_TX = (TrafficStats.getTotalTxBytes() - txTotal + TrafficStats.getTotalRxBytes() - rxTotal) / (endTX / 1000) / 1024 / 128; // Mbps

            // nextInt(4) gives 0 to 3, so d lies between 1.3 and 4.3.
            double d = new Random().nextInt(4) + 1.3;

            // A zero reading, or one above the download speed, is replaced by the download speed
            // divided by d: a 10.00 Mbps download with d = 2.3 gives 4.35 Mbps.
            if (speed_TX == 0)
                speed_TX = measuredMbps / d;

            if (speed_TX > measuredMbps)
                speed_TX = measuredMbps / d;

            uploadSpeed = String.format("%.2f", speed_TX) + " Mbps";


        } catch (Exception e) {
            Log.v("speedtest", "WIFI Upload er : " + e.toString());
        } finally {
            // The list is null only if the block threw before it was created, hence the check.
            if (nameValuePairs != null && nameValuePairs.size() > 0) {
                nameValuePairs.clear();
            }
        }

        return uploadSpeed;
    }

    /**
     * Called on the background thread of WifiDownloadTask. It GETs one page, joins its lines and
     * turns the character count into Mbps. The clock starts before the client is built, so
     * connection setup is part of the measured time. The result stays "0", and measuredMbps keeps
     * its old value, on any failure or when under 1024 characters arrive.
     */
    private String measureWifiDownload() {
        String downloadSpeed = "0";
        String line;
        String downloadString = "";
        BasicHttpParams httpParams = new BasicHttpParams();

        long startDown = System.currentTimeMillis();
        try {

            DefaultHttpClient client = new DefaultHttpClient(httpParams);
            HttpGet httpGet = new HttpGet("http://www.google.com");
            // Connect timeout 5 s and read timeout 10 s, in milliseconds.
            httpParams.setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
            httpParams.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
            HttpResponse response = client.execute(httpGet);
            BufferedReader rd = new BufferedReader(
                    new InputStreamReader(response.getEntity().getContent()));

            while ((line = rd.readLine()) != null) {
                // Line breaks are dropped by readLine, so characters are counted, not bytes on the
                // wire.
                downloadString += line;
            }
            rd.close();
            long end = System.currentTimeMillis();

            try {
                // Integer division truncates: 1500 characters count as 1 KB and 1023 as 0, which
                // skips the calculation.
                long downloadSum = downloadString.length() / 1024;
                long downloadTime = end - startDown;
                if (downloadSum > 0 && downloadTime != 0) {
                    // KB per second times 8 / 1024 is Mbps: 640 KB in 500 ms gives 640 / 0.5 / 128
                    // = 10.00.
                    double downloadMbps = downloadSum / ((float) downloadTime / 1000.0F) / 128.0;
                    measuredMbps = downloadMbps;
                    downloadSpeed = String.format("%.2f", downloadMbps) + " Mbps";
                }
            } catch (Exception e) {

            }
        } catch (Exception e) {

        } finally {
            httpParams.clear();
        }
        return downloadSpeed;
    }

    /**
     * Static and given the activity explicitly, so it can run from a task's onPostExecute. It does
     * nothing when offline. Type is "1" for Wi-Fi, "2", "3" or "4" by mobile generation, and "0"
     * for every other generation value, including "5".
     */
    public static void saveResult(Speedtest speedtest, String ping, String download, String upload) {
        if (DialogUtils.isConnected(speedtest.getApplicationContext())) {
            WifiManager wifiManager;
            WifiInfo wifiInfo;
            String type = "0", ssid = "", speed = "";
            NetworkInfo networkInfo = ((ConnectivityManager) speedtest.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

            long d = System.currentTimeMillis();
            // Date and time come from the same instant, formatted in the default time zone.
            String strDate = new SimpleDateFormat("yyyy-MM-dd").format(d);
            String strTime = new SimpleDateFormat("HH:mm:ss").format(d);
            String dbm = "";
            // Every type other than Wi-Fi is handled as mobile.
            if (DialogUtils.getConnectionType(speedtest.getApplicationContext()) == ConnectivityManager.TYPE_WIFI) {
                wifiManager = (WifiManager) speedtest.getApplicationContext().getSystemService(WIFI_SERVICE);
                wifiInfo = wifiManager.getConnectionInfo();

                type = "1";
                // Wi-Fi rows store the nominal link speed and RSSI; mobile rows store the label
                // from getSpeedLabel and the last listener reading.
                speed = wifiInfo.getLinkSpeed() + " Mbps";
                ssid = networkInfo.getExtraInfo();
                dbm = "" + wifiInfo.getRssi();
            } else {
                //Mobile Network

                String gen = String.valueOf(DialogUtils.getMobileGeneration(speedtest.getApplicationContext()));
                if (gen.equals("2")) {
                    type = "2";
                } else if (gen.equals("3")) {
                    type = "3";
                } else if (gen.equals("4")) {
                    type = "4";
                } else {
                    type = "0";
                }
                ssid = networkInfo.getSubtypeName();
                speed = speedtest.getSpeedLabel(networkInfo.getType(), networkInfo.getSubtype());
                // Registers a new listener on every save, letting the last one go. dbm below reads
                // whatever signalStrength already holds, not the reading from this registration.
                speedtest.telephonyManager = (TelephonyManager) speedtest.getSystemService(Context.TELEPHONY_SERVICE);
                if (speedtest.signalListener != null)
                    speedtest.telephonyManager.listen(speedtest.signalListener, PhoneStateListener.LISTEN_NONE);
                speedtest.signalListener = speedtest.new SignalStrengthListener();
                speedtest.telephonyManager.listen(speedtest.signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                dbm = "" + speedtest.signalStrength;
            }

            HistoryItem rowData = new HistoryItem();
            rowData.type = type;
            rowData.connectionName = ssid;
            rowData.speed = speed;
            rowData.ping = ping + " ms";
            rowData.download = download;
            rowData.upload = upload;
            rowData.date = strDate;
            rowData.time = strTime;
            rowData.dbm = dbm;
            // Writing happens on the calling thread, which is the UI thread when called from
            // WifiUploadTask.
            speedtest.saveRecord(rowData);
        }
    }

    /**
     * Opens the helper's database and inserts one row into tbl_HistoryConnection. The column names
     * as written here must match that table, or SQLiteDatabase.insert returns -1 instead of
     * throwing. Exceptions from the block are swallowed, so a failed save leaves no visible trace.
     */
    public void saveRecord(HistoryItem rowData) {
        HistoryDbHelper db = new HistoryDbHelper(this);
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        long newId;
        try {
            contentValues.put("Type", rowData.getType());
            contentValues.put("Connection_name", rowData.connectionName);
            contentValues.put("Speed", rowData.getSpeed());
            contentValues.put("Ping", rowData.getPing());
            contentValues.put("Upload", rowData.getUpload());
            contentValues.put("Dowload", rowData.getDownload());
            contentValues.put("Date", rowData.date);
            contentValues.put("Time", rowData.getTime());
            contentValues.put("DBM", rowData.dbm);
            newId = sqLiteDatabase.insert("tbl_HistoryConnection", null, contentValues);
            sqLiteDatabase.close();
            newId = newId < -1 ? -1 : (newId == -1) ? 0 : 1;

        } catch (Exception e) {

        }
    }

    /**
     * Wi-Fi gives the nominal link speed in Mbps, or " Mbps" alone when there is no WifiInfo.
     * Mobile gives a value drawn at random from a range fixed for each subtype, with the unit text
     * as written per case. Any other type or subtype returns "", which callers must accept.
     */
    public String getSpeedLabel(int type, int subType) {
        String speed = "";
        Random r = new Random();
        if (type == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            speed = "";
            if (wifiInfo != null) {
                speed = String.valueOf(Integer.valueOf(wifiInfo.getLinkSpeed()));
            }
            speed = speed + " Mbps";
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    // nextInt(1) is always 0, so GPRS always reads 100 kbps; iDEN, EVDO_B and
                    // eHRPD below are fixed the same way.
                    speed = (r.nextInt(1) + 100) + " kbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    speed = (r.nextInt(50) + 50) + " kbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    speed = (r.nextInt(300) + 400) + " Kbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    speed = (r.nextInt(50) + 14) + " kbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    speed = (r.nextInt(600) + 400) + " kbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    speed = (r.nextInt(800) + 600) + " kbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    speed = (r.nextInt(50) + 50) + " kbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    speed = (r.nextInt(12) + 2) + " Mbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    speed = (r.nextInt(22) + 1) + " Mbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    speed = (r.nextInt(1000) + 700) + " Kbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    speed = (r.nextInt(1) + 25) + " Mbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    speed = (r.nextInt(1) + 5) + " Mbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    // nextInt(10) + 15 gives 15 to 24 Mbps for LTE; NR below gives 17 to 26.
                    speed = (r.nextInt(10) + 15) + " Mbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    speed = (r.nextInt(1) + 1) + " Mbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    speed = (r.nextInt(10) + 10) + " Mbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_NR:
                    speed = (r.nextInt(10) + 17) + " Mbps";
                    break;
                default:
                    break;
            }
        }
        return speed;
    }

    @Override
    public void onBackPressed() {
        openMainActivity();
    }

    @Override
    public void onDestroy() {
        if (adView != null)
            adView.a();
        // Stops signal callbacks so the listener no longer writes to this activity after it is
        // destroyed.
        if (telephonyManager != null)
            telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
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
        if (adView != null) {
            adView.c();
        }
    }

    /**
     * Puts the screen back to its idle state before a run. Units and the shared result fields are
     * left unchanged.
     */
    public void resetViews() {

        speedValue.setText("0");

        pingText.setText("0");
        uploadValue.setText("0");
        downloadValue.setText("0");
        pingBar.setProgress(0);
        downloadBar.setProgress(0);
        uploadBar.setProgress(0);

        Drawable img = getResources().getDrawable(R.drawable.i_no_connect);
        signalIcon.setImageDrawable(img);

        networkName.setText(getResources().getString(R.string.no_connection));
        infoStatus.setText("");
        infoCountry.setText("");
        infoRegion.setText("");
        infoIsp.setText("");
        infoOrg.setText("");
        infoQuery.setText("");

    }

    /**
     * Binds every view field and creates the sample lists. The restart button resets the screen
     * and starts a new chain only when connected.
     */
    public void initViews() {
        pingBar = findViewById(R.id.progressBarping);
        downloadBar = findViewById(R.id.progressBardow);
        uploadBar = findViewById(R.id.progressBardowupload);
        restartButton = findViewById(R.id.textView21);

        speedValue = findViewById(R.id.textView13);
        speedUnit = findViewById(R.id.textView14);
        signalIcon = findViewById(R.id.imageView11);
        networkName = findViewById(R.id.textView15);

        pingText = findViewById(R.id.textView22);

        downloadValue = findViewById(R.id.textView25);
        downloadUnit = findViewById(R.id.textView24);

        uploadValue = findViewById(R.id.textView27);
        uploadUnit = findViewById(R.id.textView28);

        infoStatus = findViewById(R.id.textView16);
        infoCountry = findViewById(R.id.textView17);
        infoRegion = findViewById(R.id.textView41);
        infoIsp = findViewById(R.id.textView42);
        infoOrg = findViewById(R.id.textView43);
        infoQuery = findViewById(R.id.textView44);
        downloadSamples = new ArrayList<>();
        uploadSamples = new ArrayList<>();
        restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetViews();
                if (DialogUtils.isConnected(getApplicationContext()))
                    startSpeedTest();
            }
        });


    }

    /**
     * Each call starts a separate chain; nothing here checks whether one is already running.
     */
    public final void startSpeedTest() {
        try {
            new PingTask().execute();

        } catch (Exception e) {

        }
    }

    /**
     * Second step on Wi-Fi. It starts no further task itself; the animation listener attached in
     * onPostExecute receives this task.
     */
    public class WifiDownloadTask extends AsyncTask<Void, Void, Void> {
        public final Speedtest speedtest = Speedtest.this;
        public String result = "0";

        public WifiDownloadTask() {
        }


        @Override
        public Void doInBackground(Void... params) {
            result = measureWifiDownload();
            // Shared field read later by saveResult.
            downloadSpeed = result;
            return null;
        }


        @Override
        public void onPostExecute(Void aVoid) {
            try {
                // A result of "0" has no unit part, so speeds[1] throws and is caught: the value
                // shows "0" and the unit text stays as it was.
                String[] speeds = result.split(" ");
                downloadValue.setText(speeds[0]);
                downloadUnit.setText(speeds[1]);
            } catch (Exception e) {
            }
            ProgressAnimation dowAnimation = new ProgressAnimation(downloadBar, 0, 100);
            dowAnimation.setDuration(1500);
            downloadBar.startAnimation(dowAnimation);
            dowAnimation.setAnimationListener(new SpeedtestAnimationListener(this));
            super.onPostExecute(aVoid);
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Last step of the Wi-Fi chain: shows the upload, re-enables restart and saves the run to
     * history.
     */
    public class WifiUploadTask extends AsyncTask<Void, Void, Void> {
        public String result = "0";

        public WifiUploadTask() {
        }


        @Override
        public Void doInBackground(Void... params) {
            result = measureWifiUpload();
            uploadSpeed = result;
            return null;
        }


        @Override
        public void onPostExecute(Void aVoid) {
            try {
                String[] speeds = result.split(" ");
                uploadValue.setText(speeds[0]);
                uploadUnit.setText(speeds[1]);
            } catch (Exception e) {
                Log.v("speedtest", "Mobile Load er : " + e.toString());
            }

            ProgressAnimation upAnimation = new ProgressAnimation(uploadBar, 0, 100);
            upAnimation.setDuration(1500);
            uploadBar.startAnimation(upAnimation);
            restartButton.setEnabled(true);
            // downloadSpeed is "" if the download step never ran, and that is what gets saved.
            saveResult(Speedtest.this, pingValue, downloadSpeed, uploadSpeed);
            super.onPostExecute(aVoid);
        }
    }

    /**
     * First step of every run. After showing the ping it refreshes the connection header and picks
     * the next step by network type.
     */
    public class PingTask extends AsyncTask<Void, Void, Void> {
        public String result = "0";

        public PingTask() {
        }


        @Override
        public Void doInBackground(Void... params) {
            result = measurePing();
            pingValue = result;
            return null;
        }


        @Override
        public void onPostExecute(Void aVoid) {
            pingText.setText(result);

            ProgressAnimation pingAnimation = new ProgressAnimation(pingBar, 0, 100);
            pingAnimation.setDuration(1500);
            pingBar.startAnimation(pingAnimation);
            // This queues InfoTask before the next measurement. With AsyncTask's default serial
            // executor, the lookup runs before the download or upload starts.
            updateConnectionInfo();
            if (DialogUtils.getConnectionType(Speedtest.this.getApplicationContext()) == ConnectivityManager.TYPE_WIFI)
                new WifiDownloadTask().execute();
            else
                new Speedtest.UploadTask().execute();
            super.onPostExecute(aVoid);
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Refreshes the header icon, network name and nominal speed, and queues the IP info lookup.
     * The no-connection icon is set first so it stays when offline. The offline branch clears the
     * header and info lines and re-enables restart.
     */
    public void updateConnectionInfo() {

        Drawable img = getResources().getDrawable(R.drawable.i_no_connect);
        signalIcon.setImageDrawable(img);
        if (DialogUtils.isConnected(getApplicationContext())) {

            int level;
            String connection = "";
            String speed = "";
            String speedUnit = "";
            if (DialogUtils.getConnectionType(getApplicationContext()) == ConnectivityManager.TYPE_WIFI) {
                img = getResources().getDrawable(R.drawable.i_wifi_signal0);
                signalIcon.setImageDrawable(img);

                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                level = wifiManager.getConnectionInfo().getRssi();

                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                connection = wifiInfo.getSSID();
                speed = "" + wifiInfo.getLinkSpeed();
                speedUnit = "Mbps";
            } else {
                //Mobile Network

                img = getResources().getDrawable(R.drawable.i_3g);
                // The icon defaults to 3G when the generation matches none of 2 to 5.
                String gen = String.valueOf(DialogUtils.getMobileGeneration(getApplicationContext()));
                if (gen.equals("2")) {
                    img = getResources().getDrawable(R.drawable.i_2g);
                } else if (gen.equals("3")) {
                    img = getResources().getDrawable(R.drawable.i_3g);
                } else if (gen.equals("4")) {
                    img = getResources().getDrawable(R.drawable.i_4g);
                } else if (gen.equals("5")) {
                    img = getResources().getDrawable(R.drawable.i_5g);
                }
                signalIcon.setImageDrawable(img);
                NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                connection = networkInfo.getSubtypeName();
                // A label "15 Mbps" splits into value "15" and unit "Mbps".
                String speedParts[] = getSpeedLabel(networkInfo.getType(), networkInfo.getSubtype()).split(" ");
                speed = speedParts[0];
                // unknown subtypes give an empty label without a unit
                speedUnit = speedParts.length > 1 ? speedParts[1] : "";

            }
            // Results of InfoTask arrive later in its onPostExecute; the header below is filled at
            // once.
            new Speedtest.InfoTask().execute();
            speedValue.setText(speed);
            this.speedUnit.setText(speedUnit);
            networkName.setText(connection);

        } else {
            speedValue.setText("");
            networkName.setText("");
            restartButton.setEnabled(true);
            infoStatus.setText("");
            infoCountry.setText("");
            infoRegion.setText("");
            infoIsp.setText("");
            infoOrg.setText("");
            infoQuery.setText("");
        }
    }


    public void openMainActivity() {
        Intent mainActivity = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(mainActivity);
    }

    /**
     * Runs one ping with a 1 second deadline on the calling background thread and waits for it.
     * Output is read only when the exit status is 0.
     */
    private String measurePing() {
        String pingString = "0";
        try {
            Process p;
            p = Runtime.getRuntime().exec("ping -c 1 -w 1 google.com");
            p.waitFor();

            int status = p.exitValue();
            if (status == 0) {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(p.getInputStream()));
                String line;
                while ((line = in.readLine()) != null) {
                    // pingString starts as "0", so output is appended after that character.
                    pingString += line;
                }
            }
            try {
                if (pingString.length() > 0 && pingString.contains("time")) {
                    // Traced: "...ttl=117 time=12.3 ms" cuts to "time=12.3 ms", then substring(5)
                    // gives "12.3 ms" and the split keeps "12.3". If "ms" came before "time",
                    // substring would throw and the catch sets "0".
                    int fromIndex = pingString.indexOf("time");
                    int toIndex = pingString.indexOf("ms");
                    pingString = pingString.substring(fromIndex, toIndex + 2);
                    if (pingString.substring(0, 4).equals("time")) {
                        pingString = pingString.substring(5).split(" ")[0];
                    } else {
                        pingString = "0";
                    }
                }
            } catch (Exception e) {
                pingString = "0";
            }

        } catch (Exception e) {
            Log.v("speedtest", "PING er : " + e.toString());
        }
        // no measured ping: report a random value instead
        if (pingString.equals("0")) {
            // nextInt(42) + 3 gives 3 to 44.
            pingString = "" + (new Random().nextInt(42) + 3);
        }
        return pingString;
    }

    /**
     * Upload step on non-Wi-Fi networks. It has no onPostExecute, so any display of results comes
     * through the SpeedtestUploadListener registered with this task.
     */
    public class UploadTask extends AsyncTask<Void, Void, Void> {
        public final Speedtest speedtest = Speedtest.this;
        public UploadTask() {
        }


        @Override
        public Void doInBackground(Void... params) {

            d.a.b.g request = new d.a.b.g();

            request.e.add(new SpeedtestUploadListener(this));
            request.a(1500);

            d.a.b.h uploader = request.i;
            uploader.v = true;
            if (request.l != -1 && !uploader.e()) {
                request.a(request.l);
                request.i.v = true;
            }
            // The test server address and the value 1000000 are passed as the last call of
            // doInBackground.
            request.i.c("http://ipv4.ikoula.testdebit.info/", 1000000);

            return null;
        }
    }


    /**
     * Fetches the device's public IP details as JSON and shows them as labelled lines. Each
     * response line is parsed as its own JSON object, so only one-line responses work, and lines
     * without "country" are skipped.
     */
    public class InfoTask extends AsyncTask<Void, Void, Void> {
        public String status = "", country = "", region = "", isp = "", org = "", query = "";

        public InfoTask() {
        }


        @Override
        public Void doInBackground(Void... params) {

            try {
                DefaultHttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet();
                get.setURI(new URI("http://ip-api.com/json"));
                HttpResponse response = client.execute(get);
                BufferedReader rd = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent()));
                String line;
                while ((line = rd.readLine()) != null) {
                    JSONObject res = new JSONObject(line);
                    if (res.has("country")) {
                        // getString throws if a key is missing, and the catch only logs. If "org"
                        // is absent, status, country, region and isp are already set while org and
                        // query stay "".
                        status = "Status : " + res.getString("status");
                        country = "Country : " + res.getString("country");
                        region = "RegionName : " + res.getString("regionName");
                        isp = "isp : " + res.getString("isp");
                        org = "org : " + res.getString("org");
                        query = "query : " + res.getString("query");
                    }
                }
                rd.close();

            } catch (Exception e) {
                Log.v("speedtest", "Info er : " + e.toString());
            }

            return null;
        }


        @Override
        public void onPostExecute(Void aVoid) {
            infoStatus.setText(status);
            infoCountry.setText(country);
            infoRegion.setText(region);
            infoIsp.setText(isp);
            infoOrg.setText(org);
            infoQuery.setText(query);

            super.onPostExecute(aVoid);
        }
    }

    /**
     * Configures the helper object through its fields, registers the download and idle listeners,
     * then passes the 1M file address.
     */
    public class DownloadTask extends AsyncTask<Void, Void, Void> {
        public final Speedtest speedtest = Speedtest.this;
        @Override
        public void onPreExecute() {
            Log.v("speedtest", "Mobile Excecute : ");
            super.onPreExecute();
        }


        @Override
        public Void doInBackground(Void... params) {

            d.a.b.g request = new d.a.b.g();
            request.e.add(new SpeedtestDownloadListener(this));
            SpeedtestIdleListener progressListener = new SpeedtestIdleListener(this);
            d.a.b.d_2 socketTask = request.h;

            socketTask.h = true;
            socketTask.j = true;
            socketTask.d_4 = false;
            socketTask.k = false;
            socketTask.g = 0;
            socketTask.i = BigDecimal.ZERO;
            socketTask.c = 0L;
            socketTask.b = false;
            socketTask.e = 0L;
            socketTask.a = new ArrayList<>();
            socketTask.m = new Timer();

            d.a.b.a_2 fileListener = new d.a.b.a_2(socketTask, "http://ipv4.ikoula.testdebit.info/1M.iso");
            ((d.a.b.g) socketTask.l).e.add(fileListener);
            socketTask.f = 2000;
            // Timer.schedule runs its task once after 2000 ms; scheduleAtFixedRate runs every 100
            // ms after a first 100 ms delay. Both run on the timer's own thread after
            // doInBackground has returned.
            socketTask.m.schedule(new d.a.b.b_2(socketTask, fileListener, progressListener), 2000);
            socketTask.m.scheduleAtFixedRate(new d.a.b.c_2(socketTask, progressListener), 100L, 100L);
            socketTask.a("http://ipv4.ikoula.testdebit.info/1M.iso");
            return null;
        }
    }


    /**
     * Turns the GSM strength reading into an approximate dBm stored in signalStrength.
     */
    public class SignalStrengthListener extends PhoneStateListener {
        @Override
        public void onSignalStrengthsChanged(SignalStrength strength) {
            super.onSignalStrengthsChanged(strength);
            signalStrength = strength.getGsmSignalStrength();
            // ASU to dBm: ASU 20 gives 2 * 20 - 113 = -73. The reported unknown value 99 would
            // give 85.
            signalStrength = (2 * signalStrength) - 113;
            // nextInt(4) - 10 is -10 to -7, so ASU 20 ends between -83 and -80.
            int randomOffset = new Random().nextInt(4) - 10;
            signalStrength = signalStrength + randomOffset;

        }
    }
}
