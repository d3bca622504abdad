/*
 * Static helpers for the active network, running processes and a blocking wait dialog.
 * isConnected, getConnectionType and getMobileGeneration each query ConnectivityManager again
 * through getActiveNetwork, so nothing is cached and no state is shared between calls. A caller
 * that combines them, as isWifiConnected does, makes separate queries that can see different
 * networks if the connection changes in between.
 */
package app.speedtest;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.ProgressBar;

/**
 * Connection checks, memory cleaning and the shared wait dialog; one static method a purpose.
 */
public class DialogUtils {

    /**
     * Returns null when no network is active; every caller in this class checks for that before
     * reading it.
     */
    public static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    // ConnectivityManager.TYPE_WIFI for Wi-Fi, TYPE_MOBILE for any other network, -1 with none
    public static int getConnectionType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null) {
            return -1;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isWifiConnected(Context context) {
        // A Wi-Fi network that is active but not yet connected still yields TYPE_WIFI, so the
        // isConnected check is what rules that case out.
        return isConnected(context) && getConnectionType(context) == ConnectivityManager.TYPE_WIFI;
    }

    // 2, 3, 4 or 5 for the generation of the active network's subtype, 0 when it is not known
    public static int getMobileGeneration(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null) {
            return 0;
        }
        // The subtype is read without checking the network type, so the result reflects whichever
        // network is active, Wi-Fi included.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN, mobile service carried over Wi-Fi, is counted as 4.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            // Covers NETWORK_TYPE_UNKNOWN and any subtype not listed above, for example one added
            // in a later platform level.
            default:
                return 0;
        }
    }

    // Kills the background processes of every other running app
    public static void cleanMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager.getRunningAppProcesses() == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pkgList == null) {
                continue;
            }
            // A process can host several packages, so each of its package names is handled on its
            // own.
            for (String packageName : process.pkgList) {
                // The app's own package is skipped so it does not kill its own process.
                if (!packageName.equals(context.getPackageName())) {
                    manager.killBackgroundProcesses(packageName);
                }
            }
        }
    }

    /**
     * Shows the dialog at once and returns it. Because setCancelable(false) stops the user from
     * cancelling it, the caller must dismiss it, as ClearCache's scan task does.
     */
    public static AlertDialog showProgressDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Please wait...");
        // The spinner is built in code and set as the dialog's view beneath the message.
        builder.setView(new ProgressBar(activity));
        builder.setCancelable(false);
        return builder.show();
    }
}
