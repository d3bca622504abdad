/*
 * Lists details of the current Wi-Fi link and its DHCP lease, and hosts the adView banner.
 * onCreate fills a KeyValuePair list only when DialogUtils.isConnected reports a connection; it
 * reads WifiManager's connection info and DhcpInfo and hands the list to AnalysisAdapter. The
 * adView field is built, sized and given a listener whose f callback moves it into re_ads, and the
 * lifecycle methods forward to it. The back key and imageView12 both start MainActivity without
 * finishing this screen.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.speedtest.AnalysisAdapter;
import app.speedtest.DialogUtils;
import app.speedtest.KeyValuePair;
import c.a.a.a.util.CommonUtils;
import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.f_2;
import c.d.b.a.a.g;

import java.util.ArrayList;

public class WifiInfo extends Activity {
	public g adView;

	public void onBackPressed() {
		openMainActivity();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifi_info);
		findViewById(R.id.imageView12).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				WifiInfo.backToMain(WifiInfo.this);
			}
		});
		if (DialogUtils.isConnected(getApplicationContext())) {
			// getSSID gives the name as the system reports it, usually wrapped in double quotes.
			// It is shown unchanged here, unlike WifiMap, which strips the quotes.
			WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			android.net.wifi.WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			String strNetworkName = wifiInfo.getSSID();
			// getLinkSpeed is in Mbps and getRssi is in dBm; both become strings by concatenation
			// with an empty string.
			String strSpeedNetwork = wifiInfo.getLinkSpeed() + "";
			String strMacAddr = wifiInfo.getMacAddress();
			String strBSSID = wifiInfo.getBSSID();
			String strIp = Formatter.formatIpAddress(wifiInfo.getIpAddress());
			String strRSS = wifiInfo.getRssi() + "";
			// Each DhcpInfo field is an int address that formatIpAddress renders in dotted form.
			// getDhcpInfo is called again for every field, so each value comes from its own
			// snapshot.
			String strServerIp = Formatter.formatIpAddress(wifiManager.getDhcpInfo().serverAddress);
			String strDns1 = Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns1);
			String strDns2 = Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns2);
			String strGateway = Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
			String strIpAddress = Formatter.formatIpAddress(wifiManager.getDhcpInfo().ipAddress);
			// leaseDuration is in seconds and is shown as a bare number.
			String strLeaseDuration = wifiManager.getDhcpInfo().leaseDuration + "";
			String strNetmask = Formatter.formatIpAddress(wifiManager.getDhcpInfo().netmask);
			ArrayList<KeyValuePair> points = new ArrayList<>();
			if (points.size() > 0) {
				points.clear();
			}
			// The name and speed labels come from string resources; the other labels are fixed
			// English text.
			points.add(new KeyValuePair(getResources().getString(R.string.networkname), strNetworkName));
			points.add(new KeyValuePair(getResources().getString(R.string.speed), strSpeedNetwork));
			points.add(new KeyValuePair("MAC", strMacAddr));
			points.add(new KeyValuePair("BSSID", strBSSID));
			points.add(new KeyValuePair("Rssi", strRSS));
			points.add(new KeyValuePair("Server IP", strServerIp));
			points.add(new KeyValuePair("IP", strIpAddress));
			points.add(new KeyValuePair("DNS1", strDns1));
			points.add(new KeyValuePair("DNS2", strDns2));
			points.add(new KeyValuePair("Gateway", strGateway));
			points.add(new KeyValuePair("Lease time", strLeaseDuration));
			ArrayAdapter<KeyValuePair> adapter = new ArrayAdapter<>(this, android.R.layout.activity_list_item, points);
			ListView listView = (ListView) findViewById(R.id.listview_info_wifi);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// points always holds the eleven pairs added above, so AnalysisAdapter is the adapter
			// the list ends up using.
			if (points.size() > 0) {
				listView.setAdapter(new AnalysisAdapter(this, points));
			}
		}
		this.adView = new g(this);
		DisplayMetrics outMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
		// The width is passed in dp. For example, 1080 px at density 2.75 gives 392 after
		// truncation.
		this.adView.setAdSize(f_2.a(this, (int) (outMetrics.widthPixels / outMetrics.density)));
		e_2.a_2 requestBuilder = CommonUtils.createAdRequest(this.adView, "YOUR_BANNER_AD_UNIT_ID");
		this.adView.a(new e_2(requestBuilder));
		// When the listener's f callback runs, re_ads is emptied and adView is added to it. If the
		// layout has no re_ads, the view stays unattached.
		this.adView.setAdListener(new c_2() {
			public void f() {
				RelativeLayout re_ads = (RelativeLayout) WifiInfo.this.findViewById(R.id.re_ads);
				if (re_ads != null) {
					re_ads.removeAllViews();
					re_ads.addView(WifiInfo.this.adView);
				}
			}
		});
	}

	/**
	 * b runs before super.onPause, c runs after super.onResume and a runs before super.onDestroy.
	 * Each call is skipped when adView is null.
	 */
	public void onPause() {
		if (this.adView != null) {
			this.adView.b();
		}
		super.onPause();
	}

	public void onResume() {
		super.onResume();
		if (this.adView != null) {
			this.adView.c();
		}
	}

	public void onDestroy() {
		if (this.adView != null) {
			this.adView.a();
		}
		super.onDestroy();
	}

	public static void backToMain(WifiInfo screen) {
		screen.openMainActivity();
	}

	/**
	 * No finish call follows, so this screen stays on the back stack under the new MainActivity.
	 */
	public final void openMainActivity() {
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
	}
}
