package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.telephony.TelephonyManager;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.speedtest.AnalysisAdapter;
import app.speedtest.HistoryDbHelper;
import app.speedtest.HistoryItem;
import app.speedtest.KeyValuePair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeedtestTest {

    /**
     * Runs before every test. ensureRunning returns at once if port 80 accepts a connection within
     * 200 ms. Otherwise it starts python3 stubs/server.py and checks again up to 100 times, 100 ms
     * apart.
     */
    @Before
    public void server() throws Exception {
        StubServer.ensureRunning();
    }

    /**
     * Opens a new HistoryDbHelper on each call, so every poll in a runUntil condition reads
     * whatever the activity has saved so far. The Wi-Fi test reads type "1" and the LTE tests read
     * type "4".
     */
    public static ArrayList<HistoryItem> rows(String type) {
        return new HistoryDbHelper(Devices.context()).getHistoryByType(type);
    }

    @Test
    public void wifiRunPingsDownloadsThePageUploadsTheFormAndSavesTheRow() throws Exception {
        // The three values come back in the saved row: "Home" as the connection name, -55 as dbm
        // and 72 as "72 Mbps".
        Devices.wifi("Home", -55, 72);
        final Speedtest screen = Robolectric.buildActivity(Speedtest.class).setup().get();
        // The row is written at the end of the run, so a non-empty result means the whole run has
        // finished.
        Devices.runUntil(() -> rows("1").size() > 0, 30000);

        HistoryItem row = rows("1").get(0);
        // The Wi-Fi name is stored inside double quotes, the way Android reports an SSID.
        assertEquals("\"Home\"", row.connectionName);
        assertEquals("72 Mbps", row.speed);
        // measured by stubs/ping, with decimals; the code's fallback is a whole 3 to 44
        assertTrue(screen.pingValue, screen.pingValue.contains("."));
        // The screen shows the bare number, and the row stores the same number with " ms"
        // appended.
        assertEquals(screen.pingValue, screen.pingText.getText().toString());
        assertEquals(screen.pingValue + " ms", row.ping);
        assertEquals("-55", row.dbm);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), row.date);
        // download: whole KB of the page over the seconds taken, in Mbps; the stand-in server
        // moves about 1,000,000 bytes a second, about 7.6 Mbps; upload never above it
        float download = Float.parseFloat(row.download.split(" ")[0]);
        float upload = Float.parseFloat(row.upload.split(" ")[0]);
        // The upper bound of 12 leaves room above the expected 7.6.
        assertTrue("download " + download, download > 0 && download < 12);
        // The view shows measuredMbps formatted with two decimals, not the number saved in the
        // row.
        assertEquals(String.format("%.2f", screen.measuredMbps), screen.downloadValue.getText().toString());
        assertTrue(upload > 0 && upload <= download);
        assertEquals(row.upload.split(" ")[0], screen.uploadValue.getText().toString());
        assertEquals("Status : success", screen.infoStatus.getText().toString());
        assertEquals("query : 127.0.0.1", screen.infoQuery.getText().toString());
        assertEquals("\"Home\"", screen.networkName.getText().toString());

        // The click resets the download view to "0" at once, before the second run starts. That
        // run then adds a second row, so the count reaches 2.
        screen.restartButton.performClick();
        assertEquals("0", screen.downloadValue.getText().toString());
        Devices.runUntil(() -> rows("1").size() == 2, 30000);
        assertEquals(2, rows("1").size());
    }

    @Test
    public void mobileRunUploadsThenDownloadsForItsWindowAndSavesTheRow() throws Exception {
        Devices.mobile(TelephonyManager.NETWORK_TYPE_LTE, "LTE");
        final Speedtest screen = Robolectric.buildActivity(Speedtest.class).setup().get();
        Devices.runUntil(() -> rows("4").size() > 0, 30000);

        // The button reads "Test again" once a run is over.
        assertEquals("Test again", screen.restartButton.getText().toString());
        HistoryItem row = rows("4").get(0);
        assertEquals("LTE", row.connectionName);
        assertTrue(row.speed.endsWith(" Mbps"));
        // the stand-in server moves about 1,000,000 bytes a second: about 7.6 Mbit/s each way
        float upload = Float.parseFloat(row.upload.split(" ")[0]);
        float download = Float.parseFloat(row.download.split(" ")[0]);
        assertTrue("upload " + upload, upload > 3 && upload < 12);
        assertTrue("download " + download, download > 3 && download < 12);
        // The view shows the same two-decimal number that the row holds as upload.
        assertEquals(String.format("%.2f", upload), screen.uploadValue.getText().toString());
    }

    @Test
    public void mobileRunWithTheServerDownShowsAndSavesZeroNotNaN() throws Exception {
        // This leaves port 80 closed for the test. The next test's server() finds nothing
        // listening and starts the server again.
        StubServer.stop();
        Devices.mobile(TelephonyManager.NETWORK_TYPE_LTE, "LTE");
        final Speedtest screen = Robolectric.buildActivity(Speedtest.class).setup().get();
        Devices.runUntil(() -> rows("4").size() > 0, 30000);

        HistoryItem row = rows("4").get(0);
        // With nothing to measure, both the row and the views hold a formatted zero.
        assertEquals("0.00 Mbps", row.upload);
        assertEquals("0.00", screen.uploadValue.getText().toString());
        assertEquals("0.00", screen.downloadValue.getText().toString());
    }

    @Test
    public void offlineScreenStaysResetAndRestartSavesNothing() throws Exception {
        Devices.offline();
        Speedtest screen = Robolectric.buildActivity(Speedtest.class).setup().get();
        screen.restartButton.performClick();
        // The condition is never true, so this only lets the screen run for its full limit.
        Devices.runUntil(() -> false, 1000);

        assertEquals("No connection", screen.networkName.getText().toString());
        assertEquals("0", screen.downloadValue.getText().toString());
        // The offline screen saves no row under either type.
        assertEquals(0, rows("1").size() + rows("0").size());
    }

    @Test
    public void speedCheckShowsTheConnectionAndTheAddressInfoFromTheServer() throws Exception {
        Devices.wifi("Office", -60, 144);
        final Internett_speedCheck screen = Robolectric.buildActivity(Internett_speedCheck.class).setup().get();
        final ListView list = screen.findViewById(R.id.listview);
        // The list gets an AnalysisAdapter once the address info has come back from the server.
        Devices.runUntil(() -> list.getAdapter() instanceof AnalysisAdapter, 10000);

        assertEquals("144", screen.speedView.getText().toString());
        assertEquals("Mbps", screen.unitView.getText().toString());
        assertEquals("\"Office\"", screen.networkNameView.getText().toString());
        // The server's reply fills 14 key/value rows: Status comes first and Query comes last.
        assertEquals(14, list.getAdapter().getCount());
        KeyValuePair first = (KeyValuePair) list.getAdapter().getItem(0);
        KeyValuePair last = (KeyValuePair) list.getAdapter().getItem(13);
        assertEquals("Status=success", first.key + "=" + first.value);
        assertEquals("Query=127.0.0.1", last.key + "=" + last.value);

        screen.findViewById(R.id.SettingSim).performClick();
        // Each button starts a settings screen. The first two use intent actions and the third
        // names a settings activity class.
        assertEquals("android.settings.APN_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
        screen.findViewById(R.id.settingnet).performClick();
        assertEquals("android.settings.DATA_ROAMING_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
        screen.findViewById(R.id.usedata).performClick();
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // a device without that settings screen
        shadowOf(screen.getApplication()).checkActivities(true);
        screen.findViewById(R.id.usedata).performClick();
        // The screen catches that failure and shows a toast instead.
        assertEquals("Data usage settings not found", ShadowToast.getTextOfLatestToast());
    }
}
