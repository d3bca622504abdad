/*
 * Test helpers that set the connection state the app reads, through Robolectric's shadows of
 * ConnectivityManager, WifiManager and AppOpsManager, and that pump the main looper while real
 * background threads finish. Each setter replaces the active network, so the last call wins.
 * offline clears both entries that wifi and mobile set on ConnectivityManager, but it leaves the
 * WifiManager connection info in place.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.app.AppOpsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Sets the connection the app reads through Robolectric's shadows, and runs the main looper while
 * background work finishes.
 */
public class Devices {

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static ConnectivityManager connectivity() {
        return (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Makes wifi the active network and gives WifiManager matching connection info; tests can
     * change the returned WifiInfo later, as with setRssi, and the app sees the change on its next
     * read.
     */
    public static WifiInfo wifi(String ssid, int rssi, int linkSpeed) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The extra info holds the SSID in quotes, the form the screens show as "Home".
        shadowOf(info).setExtraInfo("\"" + ssid + "\"");
        shadowOf(connectivity()).setActiveNetworkInfo(info);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID(ssid);
        shadowOf(wifiInfo).setRssi(rssi);
        shadowOf(wifiInfo).setLinkSpeed(linkSpeed);
        shadowOf(wifiInfo).setBSSID("00:11:22:33:44:55");
        shadowOf(wifiInfo).setMacAddress("66:77:88:99:aa:bb");
        shadowOf((WifiManager) context().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        return wifiInfo;
    }

    /**
     * Registers the network both as active and under TYPE_MOBILE, so lookups by either path find
     * the same subtype.
     */
    public static NetworkInfo mobile(int subtype, String subtypeName) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, subtype, true, NetworkInfo.State.CONNECTED);
        info.setSubtype(subtype, subtypeName);
        shadowOf(connectivity()).setActiveNetworkInfo(info);
        shadowOf(connectivity()).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info);
        return info;
    }

    public static void offline() {
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        shadowOf(connectivity()).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    public static void allFilesAccess(boolean granted) {
        // Environment.isExternalStorageManager() asks about the first external storage volume
        ShadowEnvironment.addExternalDir("storage");
        AppOpsManager appOps = context().getSystemService(AppOpsManager.class);
        // MODE_ERRORED stands for refused, so the all-files check reads false until a later call
        // grants access.
        appOps.setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, context().getApplicationInfo().uid, context().getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    // Runs the main looper in 100 ms steps while background threads work, until done or the timeout
    public static void runUntil(Callable<Boolean> done, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        // done is checked before every step, so a condition that is already true idles nothing; at
        // the timeout the loop ends without failing, and the caller's asserts report.
        while (!done.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The real sleep gives background threads time to post their results.
            Thread.sleep(20);
        }
        // A final idle runs whatever was posted after the last check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
