/*
 * Lists nearby Wi-Fi networks, joins one when tapped, and hosts a banner the same way WifiInfo
 * does. refreshWifiState runs only when both location providers are on; it stores the connected
 * network's name in connectedSsid and calls populateList. populateList builds ConnectionInfo rows
 * from scanNetworks and marks the matching row through WifiScannerAdapter. Tapping another row
 * either reuses a password that HistoryDbHelper stored for that BSSID or asks for one in
 * showPasswordDialog. Both paths run ConnectTask, which shows a wait dialog, calls
 * connectToNetwork off the main thread and then calls refreshWifiState again.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.speedtest.ConnectionInfo;
import app.speedtest.HistoryDbHelper;
import app.speedtest.WifiScannerAdapter;
import c.a.a.a.util.CommonUtils;
import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.f_2;
import c.d.b.a.a.g;

import java.util.ArrayList;
import java.util.List;

public class WifiMap extends Activity {
	public g adView;
	public HistoryDbHelper savedNetworks;
	/**
	 * populateList replaces this list on every call. Row positions in the list view index into it,
	 * and the click handler reads it at tap time.
	 */
	public ArrayList<ConnectionInfo> scanResults = new ArrayList<>();
	/**
	 * Stays empty until a connected Wi-Fi network is read. populateList compares scanned names
	 * against it to find the current row.
	 */
	public String connectedSsid = "";

	/**
	 * Starts MainActivity without finishing, so this screen stays below it on the back stack.
	 */
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifi_map);
		findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                Activity activity = WifiMap.this;
				activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
			}
		});
		refreshWifiState();
		findViewById(R.id.imageView7).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Repopulates the list only; it does not rerun the location check or update
				// connectedSsid.
				WifiMap.refreshWifiList(WifiMap.this);
			}
		});
		findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                Activity activity = WifiMap.this;
				activity.startActivity(new Intent(activity.getApplicationContext(), MapsWifi_in.class));
			}
		});
		this.adView = new g(this);
		DisplayMetrics outMetrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
		this.adView.setAdSize(f_2.a(this, (int) (outMetrics.widthPixels / outMetrics.density)));
		e_2.a_2 requestBuilder = CommonUtils.createAdRequest(this.adView, "YOUR_BANNER_AD_UNIT_ID");
		this.adView.a(new e_2(requestBuilder));
		this.adView.setAdListener(new c_2() {
			public void f() {
				RelativeLayout re_ads = (RelativeLayout) findViewById(R.id.re_ads);
				if (re_ads != null) {
					re_ads.removeAllViews();
					re_ads.addView(adView);
				}
			}
		});
	}

	public final void refreshWifiState() {
		// If either location provider is off, no list is built and the settings prompt is shown
		// instead.
		if (isLocationEnabled()) {
			NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			if (networkInfo != null) {
				try {
					// Only an active, connected Wi-Fi network updates connectedSsid. On mobile
					// data or with no network, the field keeps its previous value.
					if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
						android.net.wifi.WifiInfo connectionInfo = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
						String ssid = connectionInfo.getSSID();
						connectionInfo.getBSSID();
						// Drops the first and last characters to remove the quotes getSSID adds,
						// so a quoted Home becomes Home. A name shorter than two characters
						// throws; the empty catch swallows it and connectedSsid keeps its old
						// value.
						this.connectedSsid = ssid.substring(1, ssid.length() - 1);
					}
				} catch (Exception e) {
				}
			}
			// Runs whether or not Wi-Fi is connected, as long as location is on.
			populateList();
			return;
		}
		showLocationDialog();
	}

	public final void populateList() {
		try {
			final ListView listWifi = (ListView) findViewById(R.id.listview);
			if (this.scanResults.size() > 0) {
				this.scanResults.clear();
			}
			this.scanResults = scanNetworks(getApplicationContext());
			ArrayAdapter<ConnectionInfo> adapter = new ArrayAdapter<>(this, android.R.layout.activity_list_item, this.scanResults);
			listWifi.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			int connectIndex = -1;
			// When the scan is empty, the plain ArrayAdapter stays in place and no click listener
			// is set.
			if (this.scanResults.size() > 0) {
				// The loop keeps the last match. With rows Cafe, Home, Home and connectedSsid
				// Home, connectIndex ends at 2. With no match it stays -1 and every row accepts
				// taps.
				for (int i = 0; i < this.scanResults.size(); i++) {
					if (this.scanResults.get(i).name.equals(this.connectedSsid)) {
						connectIndex = i;
					}
				}
				listWifi.setAdapter(new WifiScannerAdapter(this, this.scanResults, connectIndex));
				final int connected = connectIndex;
				listWifi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
						// Tapping the row of the connected network does nothing.
						if (i != connected) {
							// Each tap builds a fresh HistoryDbHelper and stores it in
							// savedNetworks, replacing the previous one.
							WifiMap.this.savedNetworks = new HistoryDbHelper(WifiMap.this.getApplicationContext());
							// A network whose BSSID is already saved (as Connect_ssid) reconnects with
							// its latest stored password, without opening the dialog.
							if (WifiMap.this.savedNetworks.hasSsid(WifiMap.this.scanResults.get(i).bssid)) {
								// The Object array order, ConnectionInfo then password, must match
								// the casts in ConnectTask.doInBackground.
								new ConnectTask().execute(new Object[]{WifiMap.this.scanResults.get(i), WifiMap.this.savedNetworks.latestConnection(WifiMap.this.scanResults.get(i).bssid).password});
								return;
							}
							showPasswordDialog(WifiMap.this, WifiMap.this.scanResults.get(i));
						}
					}
				});
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The dialog is not cancelable. It closes only through textView16, which starts ConnectTask
	 * with the typed password, or textView17, which just dismisses it.
	 */
	public void showPasswordDialog(final Context context, final ConnectionInfo connectionInfo) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		View alertLayout = CommonUtils.inflateDialogView((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.popup_input_password, null, dialogBuilder);
		final AlertDialog dialog = dialogBuilder.show();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);
		((TextView) alertLayout.findViewById(R.id.textView14)).setText(connectionInfo.name + "");
		final EditText password = (EditText) alertLayout.findViewById(R.id.editText);
		((CheckBox) alertLayout.findViewById(R.id.checkBox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				// The selection is read before the transformation change and restored after it, so
				// the cursor stays put when the password is shown or masked.
				int startSelection = password.getSelectionStart();
				int endSelection = password.getSelectionEnd();
				if (!checked) {
					password.setTransformationMethod(new PasswordTransformationMethod());
					password.setSelection(startSelection, endSelection);
					return;
				}
				password.setTransformationMethod(null);
				password.setSelection(startSelection, endSelection);
			}
		});
		alertLayout.findViewById(R.id.textView16).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The input dialog is dismissed before the task starts; ConnectTask shows its own
				// wait dialog in onPreExecute.
				dialog.dismiss();
				new ConnectTask().execute(new Object[]{connectionInfo, password.getText().toString()});
			}
		});
		alertLayout.findViewById(R.id.textView17).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Forwards to adView in the same order as WifiInfo: b before super.onPause, c after
	 * super.onResume, a before super.onDestroy.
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

	/**
	 * Called from ConnectTask.onPostExecute on the main thread. It reruns the location check and
	 * rereads connectedSsid before repopulating.
	 */
	public static void onConnectFinished(WifiMap wifiMap) {
        wifiMap.refreshWifiState();
    }

	public static void refreshWifiList(WifiMap wifiMap) {
        wifiMap.populateList();
    }

	/**
	 * getScanResults returns the results of an earlier scan, and startScan is requested only after
	 * those are read. A fresh scan therefore appears on a later refresh, not in this list.
	 */
	public ArrayList<ConnectionInfo> scanNetworks(Context context) {
		List<ScanResult> list = new ArrayList<>();
		ArrayList<ConnectionInfo> networkList = new ArrayList<>();
		if (list.size() > 0) {
			list.clear();
		}
		WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		List<ScanResult> results = manager.getScanResults();
		int size = results.size();
		networkList.clear();
		manager.startScan();
		for (int i = 0; i < size; i++) {
			try {
				// Each ScanResult becomes a ConnectionInfo built from BSSID, capabilities, SSID
				// and the level in dBm as a string. An exception stops the loop, and the rows
				// built so far are returned.
				networkList.add(new ConnectionInfo(results.get(i).BSSID, results.get(i).capabilities, results.get(i).SSID, results.get(i).level + ""));
			} catch (Exception e) {
				break;
			}
		}
		return networkList;
	}

	/**
	 * Runs on the ConnectTask background thread and can block for about 30 seconds. Exceptions are
	 * caught here, so a failed join still lets ConnectTask finish and refresh the list.
	 */
	public void connectToNetwork(ConnectionInfo info, String passwd) {
		try {
			String networkSSID = info.name;
			String networkPass = passwd;
			WifiConfiguration conf = new WifiConfiguration();
			// The SSID is wrapped in double quotes, the form getSSID reports. The check after
			// connecting compares the two strings directly, so it depends on this form.
			conf.SSID = "\"" + networkSSID + "\"";
			conf.status = WifiConfiguration.Status.ENABLED;
			conf.priority = 40;
			// info.capabilities is checked for WEP or WPA to pick the security type, and passwd is the
			// key. Anything that matches neither is set up as an open network.
			if (info.capabilities.toUpperCase().contains("WEP")) {
				Log.v("rht", "Configuring WEP");
				conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
				conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
				conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
				conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
				conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
				conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
				conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
				conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
				conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
				// A WEP key of 10, 26 or 58 hex digits is passed unquoted as raw hex; any other key,
				// such as 5 or 13 digits, is quoted so it is read as ASCII.
				if ((networkPass.length() == 10 || networkPass.length() == 26 || networkPass.length() == 58) && networkPass.matches("^[0-9a-fA-F]+$")) {
					conf.wepKeys[0] = networkPass;
				} else {
					conf.wepKeys[0] = "\"".concat(networkPass).concat("\"");
				}
				conf.wepTxKeyIndex = 0;
			} else if (info.capabilities.toUpperCase().contains("WPA")) {
				// For WPA the whole password is quoted, so it is read as an ASCII passphrase; even
				// a 64-digit hex key gets quoted.
				conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
				conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
				conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
				conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
				conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
				conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
				conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
				conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
				conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
				conf.preSharedKey = "\"" + networkPass + "\"";
			} else {
				// The open branch sets no key; here passwd is used only when the join is saved.
				conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
				conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
				conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
				conf.allowedAuthAlgorithms.clear();
				conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
				conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
				conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
				conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
				conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
				conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			}
			WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// addNetwork returns the id that is used to enable the new configuration below.
			int netId = wifiManager.addNetwork(conf);
			// The current network is disabled before the new one is enabled, so the device does
			// not go back to it while the new one connects; it is enabled again when the join
			// does not reach the new network.
			int previousId = wifiManager.getConnectionInfo().getNetworkId();
			wifiManager.disableNetwork(previousId);
			wifiManager.enableNetwork(netId, true);
			// Runs on the AsyncTask thread and polls once a second for up to 30 seconds until
			// Wi-Fi reports connected. A join that reached this network is saved with the
			// position and password, and the list is refreshed either way.
			for (int i = 0; i < 30; i++) {
				try {
					Thread.sleep(1000);
					NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
					if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
						// The live SSID is compared with the quoted conf.SSID, so a join to Cafe
						// matches only when getSSID reports Cafe in quotes.
						if (((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID().equals(conf.SSID)) {
							// LocationHelper is built with this activity. Its latitude and
							// longitude are stored as strings, along with the name, BSSID,
							// password and signal level.
							LocationHelper position = new LocationHelper(this);
							new HistoryDbHelper(getApplicationContext()).saveConnection(info.name, position.getLatitude() + "", position.getLongitude() + "", info.bssid, passwd, info.level);
						} else {
							// The device is connected, but to another network: the previous one is
							// enabled again with false, which leaves the other networks enabled.
							wifiManager.enableNetwork(previousId, false);
						}
						return;
					} else if (i == 29) {
						// On the 30th poll, about 30 seconds in, with still no Wi-Fi connection,
						// the previous network is enabled again and the method gives up.
						wifiManager.enableNetwork(previousId, false);
						return;
					}
				} catch (Exception ex) {
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A raw AsyncTask whose params are the ConnectionInfo and the password. As an inner class it
	 * calls back into WifiMap, and the private constructor means only WifiMap creates it.
	 */
	public class ConnectTask extends AsyncTask {
		public AlertDialog progressDialog = null;

		private ConnectTask() {
		}

		public void onPreExecute() {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(WifiMap.this);
			View alertLayout = CommonUtils.inflateDialogView((LayoutInflater) WifiMap.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.popup_wait_connect, null, dialogBuilder);
			AlertDialog dialog = dialogBuilder.show();
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.setCancelable(false);
			// Rotates from 360 to 0 degrees around the image center, so the image turns
			// counterclockwise once per second and repeats without end.
			RotateAnimation rotate = new RotateAnimation(360.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotate.setInterpolator(new LinearInterpolator());
			rotate.setRepeatCount(Animation.INFINITE);
			rotate.setDuration(1000);
			ImageView loadingImg = (ImageView) alertLayout.findViewById(R.id.imageView9);
			loadingImg.setAnimation(rotate);
			loadingImg.startAnimation(rotate);
			// Kept so that onPostExecute can dismiss it; since the dialog is not cancelable, that
			// dismiss call is how it closes.
			this.progressDialog = dialog;
			super.onPreExecute();
		}

		public Object doInBackground(Object[] params) {
			WifiMap.this.connectToNetwork((ConnectionInfo) params[0], (String) params[1]);
			return null;
		}

		public void onPostExecute(Object o) {
			// Refreshes the state and the list on the main thread, then dismisses the wait dialog
			// created in onPreExecute.
			WifiMap.onConnectFinished(WifiMap.this);
			this.progressDialog.dismiss();
			super.onPostExecute(o);
		}
	}

	/**
	 * Returns true only when both the GPS and network providers are enabled. A provider whose
	 * check throws counts as off.
	 */
	public boolean isLocationEnabled() {
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		boolean gpsEnabled = false;
		try {
			gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception e) {
		}
		boolean networkEnabled = false;
		try {
			networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception e2) {
		}
		if (!gpsEnabled || !networkEnabled) {
			return false;
		}
		return true;
	}

	/**
	 * The only button opens the system location settings. Nothing checks again on return, because
	 * refreshWifiState runs only from onCreate and after a connect attempt.
	 */
	public void showLocationDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("Location off");
		dialog.setMessage("Please turn on your location");
		dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				WifiMap.this.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
		dialog.show();
	}
}
