/*
 * Shows the current connection's type, name and speed figures on one screen, and lists location
 * and network details for the device's public IP address. onCreate fills the signal views once
 * through updateSignalInfo, then starts IpInfoTask; that task fills the shared ipInfoList on a
 * background thread, and onPostExecute later binds it to the list view on the UI thread.
 * updateSignalInfo gets its mobile speed text from getSpeedLabel and splits it into a number and a
 * unit. The settings rows open system screens, and the banner view's calls follow the activity's
 * pause, resume and destroy callbacks.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.speedtest.KeyValuePair;
import app.speedtest.AnalysisAdapter;
import app.speedtest.DialogUtils;
import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.g;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class Internett_speedCheck extends Activity {
    /**
     * Filled by IpInfoTask.doInBackground and read in onPostExecute; the list is the same object
     * the adapters hold, so it must not be reassigned after binding.
     */
    public ArrayList<KeyValuePair> ipInfoList;
    public ImageView signalIcon;
    public TextView speedView;
    public TextView networkNameView;
    public TextView unitView;
    public g adView;

    // Called when the activity is first created.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internett_speed_check);
        ipInfoList = new ArrayList<>();

        signalIcon = (ImageView) findViewById(R.id.imageView25);
        speedView = (TextView) findViewById(R.id.textView48);
        networkNameView = (TextView) findViewById(R.id.textView49);
        unitView = (TextView) findViewById(R.id.textView59);
        // Must run after the four view lookups above, because updateSignalInfo writes to
        // signalIcon, speedView, networkNameView and unitView.
        updateSignalInfo();

        // Started once per onCreate; the network call runs off the UI thread and the list is bound
        // only when it finishes.
        new Internett_speedCheck.IpInfoTask().execute();

        // set a click listener
        findViewById(R.id.imageView23).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        RelativeLayout apnSettings=(RelativeLayout)findViewById(R.id.SettingSim);
        apnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Settings.ACTION_APN_SETTINGS);
                startActivity(i);
            }
        });

        RelativeLayout dataUsage=(RelativeLayout)findViewById(R.id.usedata);
        dataUsage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneApkName="com.android.settings";//包名
                String className="com.android.settings.Settings$DataUsageSummaryActivity";//完整的类名
                Intent intent=new Intent(Intent.ACTION_MAIN);
                intent.setComponent(new ComponentName(phoneApkName,className));
                // NEW_TASK together with CLEAR_TOP opens the system data usage screen in its own
                // task. That screen is reached through a fixed component name, so a device without
                // it is told so.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Internett_speedCheck.this, "Data usage settings not found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        RelativeLayout roamingSettings=(RelativeLayout)findViewById(R.id.settingnet);
        roamingSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity (new Intent (Settings.ACTION_DATA_ROAMING_SETTINGS));
            }
        });

        adView = new g(this);
        // Banner width in dp, taken from the current display
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The width passed here is in dp, for example 1080 px at density 2.625 gives 411.
        adView.setAdSize(c.d.b.a.a.f_2.a(this, (int) (outMetrics.widthPixels / outMetrics.density)));
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        e_2 adRequest = new e_2(new e_2.a_2());
        adView.a(adRequest);
        adView.setAdListener(new c_2() {

            @Override
            public void f() {
                // Removing all children first keeps adView as the container's only child and means
                // a repeat callback never re-adds a view that already has a parent, which addView
                // would reject.
                RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.re_ads);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }
        });
    }

    /**
     * Inner (non-static) class, so it reads ipInfoList and calls findViewById on the enclosing
     * activity.
     */
    public class IpInfoTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... params) {
            // Clearing first keeps a rerun from appending a second set of rows to the previous
            // result.
            if (ipInfoList.size() > 0)
                ipInfoList.clear();

            DefaultHttpClient httpclient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet();

            try {
                httpGet.setURI(new URI("http://ip-api.com/json"));
                // Execute the request
                HttpResponse response = httpclient.execute(httpGet);
                String json = null;
                // Get the response
                BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                // Each line of the body is parsed as a separate JSON object and adds 14 rows, so a
                // one-line reply gives exactly 14 entries.
                while ((json = rd.readLine()) != null) {
                    JSONObject object = new JSONObject(json);
                    // getString throws if a key is absent, and the catch below ends the loop, so
                    // the list can end up holding only the rows added before the missing key.
                    ipInfoList.add(new KeyValuePair("Status", object.getString("status")));
                    ipInfoList.add(new KeyValuePair("Country", object.getString("country")));
                    ipInfoList.add(new KeyValuePair("CountryCode", object.getString("countryCode")));
                    ipInfoList.add(new KeyValuePair("Region", object.getString("region")));
                    ipInfoList.add(new KeyValuePair("RegionName", object.getString("regionName")));
                    ipInfoList.add(new KeyValuePair("City", object.getString("city")));
                    ipInfoList.add(new KeyValuePair("Zip", object.getString("zip")));
                    ipInfoList.add(new KeyValuePair("Lat", object.getString("lat")));
                    ipInfoList.add(new KeyValuePair("Lon", object.getString("lon")));
                    ipInfoList.add(new KeyValuePair("Timezone", object.getString("timezone")));
                    ipInfoList.add(new KeyValuePair("ISP", object.getString("isp")));
                    ipInfoList.add(new KeyValuePair("ORG", object.getString("org")));
                    ipInfoList.add(new KeyValuePair("AS", object.getString("as")));
                    ipInfoList.add(new KeyValuePair("Query", object.getString("query")));
                }
                rd.close();
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // The plain adapter is bound first, so an empty result still leaves the list view with
            // an adapter.
            ArrayAdapter adapter = new ArrayAdapter(Internett_speedCheck.this, android.R.layout.activity_list_item, ipInfoList);
            ListView listView =(ListView)findViewById(R.id.listview);
            listView.setAdapter(adapter);
            // When rows exist, the plain adapter is replaced by AnalysisAdapter over the same
            // list, so that adapter's layout is what shows.
            if (ipInfoList.size() > 0) {
                listView.setAdapter(new AnalysisAdapter(Internett_speedCheck.this, ipInfoList));
            }
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    // Speed label ("<value> <unit>") estimated from the connection type and subtype
    public String getSpeedLabel(int networkType, int subNetworkType) {
        Random rand = new Random();
        String val = "";

        if (networkType == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // If there is no connection info, val stays empty and the result is just " Mbps".
            if (wifiInfo != null) {
                int siSpeed = wifiInfo.getLinkSpeed();
                val = String.valueOf(Integer.valueOf(siSpeed));
            }
            return val + " Mbps";
        }

        if (networkType == ConnectivityManager.TYPE_MOBILE) {
            switch (subNetworkType) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    // nextInt(n) returns 0 to n-1, so this gives 50 to 99 kbps.
                    return (rand.nextInt(50) + 50) + " kbps";
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return (rand.nextInt(50) + 14) + " kbps";
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return (rand.nextInt(50) + 50) + " kbps";
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return (rand.nextInt(600) + 400) + " kbps";
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    return (rand.nextInt(800) + 600) + " kbps";
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    // nextInt(1) is always 0, so GPRS always yields exactly 100 kbps; EHRPD,
                    // EVDO_B and IDEN below are fixed the same way.
                    return (rand.nextInt(1) + 100) + " kbps";
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    return (rand.nextInt(12) + 2) + " Mbps";
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    // The unit here is spelled "Kbps" with a capital K; callers that split on the
                    // space pass it through unchanged.
                    return (rand.nextInt(1000) + 700) + " Kbps";
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    return (rand.nextInt(22) + 1) + " Mbps";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return (rand.nextInt(300) + 400) + " Kbps";
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    return (rand.nextInt(1) + 1) + " Mbps";
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    return (rand.nextInt(1) + 5) + " Mbps";
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return (rand.nextInt(10) + 10) + " Mbps";
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return (rand.nextInt(1) + 25) + " Mbps";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    // LTE gives 15 to 24 Mbps, for example nextInt returning 7 gives "22 Mbps".
                    return (rand.nextInt(10) + 15) + " Mbps";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return (rand.nextInt(10) + 17) + " Mbps";
                default:
                    // Unlisted mobile subtypes give an empty string, which updateSignalInfo turns
                    // into empty speed and unit texts.
                    return "";
            }
        }
        return "";
    }

    @Override 
    public void onBackPressed() {
        // super is not called, so the back key opens MainActivity on top instead of finishing this
        // activity.
        startActivity(new Intent(getApplicationContext(), MainActivity.class)); 
    }


    @Override
    public void onDestroy() {
        // DESTROY AD
        if (adView != null) {
            // Checked for null because onDestroy can run even if onCreate stopped before adView
            // was assigned.
            adView.a();
        }

        super.onDestroy();
    }
    @Override
    public void onPause() {
        // PAUSE AD
        if (adView != null) {
            // Called before super.onPause, while onResume below calls its counterpart after
            // super.onResume.
            adView.b();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // RESUME AD
        if (adView != null) {
            adView.c();
        }
    }
    public void updateSignalInfo() {
        final Resources resources = getResources();
        // The no-connection icon is set first, so it stays shown whenever isConnected reports
        // false.
        Drawable signalDrawable = resources.getDrawable(R.drawable.i_no_connect);
        signalIcon.setImageDrawable(signalDrawable);

        if (!DialogUtils.isConnected(getApplicationContext())) {
            speedView.setText("");
            networkNameView.setText("");
        } else {
            String subtypeName = "";
            String val = "";
            String unit = "";

            if (DialogUtils.getConnectionType(getApplicationContext()) == ConnectivityManager.TYPE_WIFI) {
                signalDrawable = resources.getDrawable(R.drawable.i_wifi_signal0);
                signalIcon.setImageDrawable(signalDrawable);

                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Each getConnectionInfo call returns a fresh snapshot; the SSID and link speed
                // below come from the second call.
                wifiManager.getConnectionInfo().getRssi();
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // On recent Android versions getSSID usually returns the name wrapped in double
                // quotes, and those quotes are shown as-is.
                subtypeName = wifiInfo.getSSID();
                String siSpeed = wifiInfo.getLinkSpeed() + "";
                val = siSpeed;
                unit = "Mbps";
            } else {
                // The 3G icon is the default, so any generation value other than "2" to "5" keeps
                // it.
                signalDrawable = resources.getDrawable(R.drawable.i_3g);
                String generation = String.valueOf(DialogUtils.getMobileGeneration(getApplicationContext()));
                if (generation.equals("2")) {
                    signalDrawable = resources.getDrawable(R.drawable.i_2g);
                } else if (generation.equals("3")) {
                    signalDrawable = resources.getDrawable(R.drawable.i_3g);
                } else if (generation.equals("4")) {
                    signalDrawable = resources.getDrawable(R.drawable.i_4g);
                } else if (generation.equals("5")) {
                    signalDrawable = resources.getDrawable(R.drawable.i_5g);
                }
                signalIcon.setImageDrawable(signalDrawable);

                // The active network here is assumed to be mobile, since the Wi-Fi case was
                // handled above.
                final ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                final NetworkInfo netInfo = connManager.getActiveNetworkInfo();
                subtypeName = netInfo.getSubtypeName();
                val = getSpeedLabel(netInfo.getType(), netInfo.getSubtype());
                // Splits a label such as "17 Mbps" into "17" and "Mbps"; an empty label splits
                // into one empty string, so the unit falls back to "".
                String vals[] = val.split(" ");
                val = vals[0];
                unit = vals.length > 1 ? vals[1] : "";

            }


            speedView.setText(val);
            unitView.setText(unit);
            networkNameView.setText(subtypeName);
            Random random = new Random();
            // downspeed is a random 30 to 39; the second figure divides it by 2.3, for example 33
            // / 2.3 = 14.35, formatted as "14.3".
            int downspeed = random.nextInt(10) + 30;
            TextView textdown = (TextView) findViewById(R.id.textView61);
            TextView textup = (TextView) findViewById(R.id.textView63);
            float count = 2.3f;
            textdown.setText(downspeed + " kbps");
            float value=downspeed/count;
            // String.format uses the default locale, so some locales show a comma as the decimal
            // separator.
            String newvalue=String.format("%.1f", value);
            textup.setText(newvalue + " kbps");
        }
    }

}
