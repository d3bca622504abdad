/*
 * Builds key and value rows describing the SIM and the mobile network and shows them through
 * AnalysisAdapter. With no SIM, the textView30 notice is shown and the list stays empty. Otherwise
 * five rows are filled from TelephonyManager, the mobile NetworkInfo and
 * DialogUtils.getMobileGeneration.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.speedtest.AnalysisAdapter;
import app.speedtest.DialogUtils;
import app.speedtest.KeyValuePair;

import java.util.ArrayList;

/**
 * Lists the details of the mobile connection and its SIM, the mobile counterpart of WifiInfo.
 */
public class CellPhoneInfo extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cell_phone_info);
        findViewById(R.id.imageView12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainActivity();
            }
        });
        TextView noSimText = (TextView) findViewById(R.id.textView30);
        ArrayList<KeyValuePair> points = new ArrayList<>();
        TelephonyManager tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_ABSENT shows the notice; other states, such as locked or unknown, still
        // fill the rows.
        if (tel.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            noSimText.setVisibility(View.VISIBLE);
        } else {
            noSimText.setVisibility(View.GONE);
            // getNetworkInfo can return null, for example on a device without mobile data, so the
            // type row falls back to an empty string.
            NetworkInfo mobile = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            points.add(new KeyValuePair("Operator", tel.getNetworkOperatorName()));
            points.add(new KeyValuePair("SIM country", tel.getSimCountryIso()));
            points.add(new KeyValuePair("SIM operator", tel.getSimOperatorName()));
            points.add(new KeyValuePair("Network type", mobile != null ? mobile.getSubtypeName() : ""));
            // The generation comes from the active network's subtype, which may be Wi-Fi rather
            // than mobile; an unmatched subtype shows as 0G.
            points.add(new KeyValuePair("Generation", DialogUtils.getMobileGeneration(getApplicationContext()) + "G"));
        }
        ((ListView) findViewById(R.id.listview_info_cell)).setAdapter(new AnalysisAdapter(this, points));
    }

    @Override
    public void onBackPressed() {
        openMainActivity();
    }

    public final void openMainActivity() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
}
