/*
 * Tests MainActivity end to end under Robolectric: the status line and icon that follow the
 * connection each second, the tiles and the screens they open, the interstitial on the first tile,
 * the all-files-access flow for the storage tools, the location permission answer, the exit screen
 * and the generation helpers in DialogUtils. open builds the activity and consumes the startup
 * location request. started pops one started intent at a time, so each test checks its clicks in
 * order.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.CleanJunkFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Gives the resource id the image's drawable was created from, for comparison with R.drawable
     * values.
     */
    public static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Pops the next started intent and returns its short class name, such as .Speedtest, when it
     * names a component, its action otherwise, and null when none is left.
     */
    public static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction();
    }

    public static MainActivity open() {
        return open(Robolectric.buildActivity(MainActivity.class).setup());
    }

    public static MainActivity open(ActivityController<MainActivity> controller) {
        MainActivity main = controller.get();
        // Idling runs the work posted during setup, which sends the location request.
        ShadowLooper.idleMainLooper();
        // the startup location request, code 200
        assertEquals(200, shadowOf(main).getNextStartedActivityForResult().requestCode);
        // Drops the next plain started intent too, so later started calls see only the test's own
        // clicks.
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    @Test
    public void statusFollowsTheConnectionEverySecondUntilATileOpensAScreenAndAgainOnReturn() {
        Devices.wifi("Home", -50, 72);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = open(controller);
        assertEquals("\"Home\"", main.statusText.getText().toString());
        assertEquals(R.drawable.i_wifi, icon(main.signalImage));

        // A mobile UMTS network shows its subtype name and the 3G icon after the next one-second
        // tick.
        Devices.mobile(TelephonyManager.NETWORK_TYPE_UMTS, "UMTS");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("UMTS", main.statusText.getText().toString());
        assertEquals(R.drawable.i_3g, icon(main.signalImage));

        Devices.offline();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("No connection", main.statusText.getText().toString());
        assertEquals(R.drawable.i_no_connect, icon(main.signalImage));

        // Opening the history screen stops the loop: wifi comes back, yet three seconds later the
        // status still reads No connection.
        main.findViewById(R.id.imageView31).performClick();
        Devices.wifi("Home", -50, 72);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("No connection", main.statusText.getText().toString());

        // Returning refreshes the status at once, before any looper time passes.
        controller.pause().stop().restart().start().resume();
        assertEquals("\"Home\"", main.statusText.getText().toString());
        // After destroy the loop stays stopped, so going offline changes nothing on screen.
        controller.pause().stop().destroy();
        Devices.offline();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("\"Home\"", main.statusText.getText().toString());
    }

    @Test
    public void firstTileGoesThroughTheInterstitialAndLaterTilesOpenDirectly() {
        Devices.wifi("Home", -50, 72);
        MainActivity main = open();
        assertNotNull(main.interstitialAd);
        c.d.b.a.a.x.a_2 ad = main.interstitialAd;

        // The first tile shows the interstitial once, opens the speed check and clears the ad
        // field.
        main.findViewById(R.id.imageView28).performClick();
        assertEquals(1, ad.shownCount);
        assertEquals(".Internett_speedCheck", started(main));
        assertNull(main.interstitialAd);

        // tiles and screens pair up by index; none of these clicks shows the ad again.
        int[] tiles = {R.id.imageView34, R.id.imageView31, R.id.imageView311, R.id.imageView301, R.id.imageView30, R.id.imageView281, R.id.textView5, R.id.imageView};
        String[] screens = {".Speedtest", ".HistoryConnection", ".WifiMap", ".ChartSignalMobile", ".ChartSignal_Wifi", ".BluetoothSignal", ".AppInfo", ".WifiInfo"};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            assertEquals(screens[i], started(main));
        }
        assertEquals(1, ad.shownCount);

        // With a mobile network, the tile that opened WifiInfo opens CellPhoneInfo instead.
        Devices.mobile(TelephonyManager.NETWORK_TYPE_LTE, "LTE");
        main.findViewById(R.id.imageView).performClick();
        assertEquals(".CellPhoneInfo", started(main));

        Devices.offline();
        // Offline, the speed test tile opens nothing and shows the no-connection text in a toast.
        main.findViewById(R.id.imageView34).performClick();
        assertNull(started(main));
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageToolOpensOnceAllFilesAccessIsGrantedAndNotWhenRefused() {
        Devices.allFilesAccess(false);
        MainActivity main = open();
        main.findViewById(R.id.imageView36).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // 2296 is the request code the screen uses for the all-files access settings page.
        assertEquals(2296, asked.requestCode);
        Intent ask = asked.intent;
        shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.getAction());

        // A cancelled answer with access still refused opens no tool, and a toast asks for the
        // permission.
        shadowOf(main).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Allow permission for storage access!", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.imageView36).performClick();
        ask = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity();
        // Access is granted before the result arrives, so the check on return passes and the
        // cleaner opens.
        Devices.allFilesAccess(true);
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CleanJunkFile.class.getName(), opened.getComponent().getClassName());

        // with access already there, a tool opens at once
        main.findViewById(R.id.imageView37).performClick();
        assertEquals(".update_160821.FreeUpRam", started(main));
    }

    @Test
    public void startupLocationAnswerOpensNothing() {
        MainActivity main = open();
        // Both location grants set permissionGranted and start no screen.
        main.onRequestPermissionsResult(200, main.locationPermission, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.permissionGranted);
        // an interrupted request brings empty results
        main.onRequestPermissionsResult(200, new String[0], new int[0]);
        // Empty result arrays count as refused: the flag drops and a toast asks again.
        assertFalse(main.permissionGranted);
        assertEquals("Allow permission access!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensExitWhoseButtonsRateOrCloseTheTask() {
        MainActivity main = open();
        main.onBackPressed();
        // Back opens the exit screen instead of closing.
        assertEquals(".ExitApp", started(main));

        ExitApp exit = Robolectric.buildActivity(ExitApp.class).setup().get();
        // button7 starts a view intent on a play.google.com link; button6 finishes the screen.
        exit.findViewById(R.id.button7).performClick();
        Intent rate = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("play.google.com", rate.getData().getHost());
        exit.findViewById(R.id.button6).performClick();
        assertTrue(exit.isFinishing());

        ExitApp back = Robolectric.buildActivity(ExitApp.class).setup().get();
        // Back on the exit screen finishes it too.
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    @Test
    public void generationFollowsTheMobileSubtype() {
        // subtypes and generations pair up by index: EDGE 2, HSPAP 3, LTE 4, NR 5, and 0 for an
        // unknown subtype.
        int[] subtypes = {TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_NR, TelephonyManager.NETWORK_TYPE_UNKNOWN};
        int[] generations = {2, 3, 4, 5, 0};
        for (int i = 0; i < subtypes.length; i++) {
            Devices.mobile(subtypes[i], "x");
            assertEquals(generations[i], app.speedtest.DialogUtils.getMobileGeneration(Devices.context()));
        }
        Devices.offline();
        // With no active network the connection type is -1.
        assertEquals(-1, app.speedtest.DialogUtils.getConnectionType(Devices.context()));
    }
}
