/*
 * Tests the history list and the signal charts against rows written straight into the history
 * database and against shadowed wifi and telephony state. row inserts a record, and
 * HistoryConnection, ChartHistWifi and ChartHistMobile read the records back. The live charts
 * ChartSignal_Wifi and ChartSignalMobile add a point on each one-second tick. Both live-chart
 * tests share stoppedUntilReturnAndAfterDestroy, which uses the identity of the chart's data
 * object to check when the tick loop runs.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.speedtest.HistoryDbHelper;
import app.speedtest.SpeedHistoryAdapter;
import c.c.a.a.e.h;
import c.c.a.a.e.j;
import com.github.mikephil.charting.charts.LineChart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndChartsTest {

    /**
     * Uses the yyyy-MM-dd form of the Date column, so rows stamped TODAY fall into the list's
     * default day.
     */
    public static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /**
     * Writes one history row; the keys must match the table's column names exactly, and only type,
     * name, date, time and dBm vary between calls.
     */
    public static void row(String type, String name, String date, String time, String dbm) {
        ContentValues values = new ContentValues();
        values.put("Type", type);
        values.put("Connection_name", name);
        values.put("Speed", "72 Mbps");
        values.put("Ping", "12 ms");
        values.put("Upload", "3.10 Mbps");
        values.put("Dowload", "9.80 Mbps");
        values.put("Date", date);
        values.put("Time", time);
        values.put("DBM", dbm);
        new HistoryDbHelper(Devices.context()).getWritableDatabase().insert("tbl_HistoryConnection", null, values);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the entries of the chart's first data set, which the tests count and read y values
     * from.
     */
    public static List<h> points(LineChart chart) {
        return ((j) chart.data.sets.get(0)).values;
    }

    @Test
    public void historyListsTheDaysRowsPicksADateDeletesItAndNavigates() {
        row("1", "\"Home\"", TODAY, "08:00:00", "-50");
        row("4", "LTE", TODAY, "09:30:00", "-90");
        row("1", "\"Cafe\"", "2024-03-05", "10:00:00", "-70");
        HistoryConnection screen = Robolectric.buildActivity(HistoryConnection.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        assertTrue(list.getAdapter() instanceof SpeedHistoryAdapter);
        // Only the two rows dated today are listed; the Cafe row shows up only once its date is
        // picked.
        assertEquals(2, list.getAdapter().getCount());
        // Position 0 holds the 09:30 row, so the list runs newest first.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("LTE", text(newest, R.id.textViewName));
        assertEquals("9.80 Mbps", text(newest, R.id.textViewDownload));
        // The stored DBM string gains a " dBm" suffix, and date and time are joined with one
        // space.
        assertEquals("-90 dBm", text(newest, R.id.textViewDbm));
        assertEquals(TODAY + " 09:30:00", text(newest, R.id.textViewTime));

        screen.findViewById(R.id.re_date_bt).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 2 is March and the label reads 2024 - 03 - 05.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2024 - 03 - 05", screen.dateLabel.getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("\"Cafe\"", text(list.getAdapter().getView(0, null, list), R.id.textViewName));

        // The delete button, once confirmed, removes only the rows of the picked date: the list
        // empties while today's Home row stays.
        screen.findViewById(R.id.imageView14).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("\"Home\"", new HistoryDbHelper(Devices.context()).getHistoryByType("1").get(0).connectionName);
        assertEquals(1, new HistoryDbHelper(Devices.context()).getHistoryByType("1").size());

        // started pops one intent per call, so each click is checked before the next one.
        screen.findViewById(R.id.imageView15).performClick();
        assertEquals(".ChartHistWifi", MainActivityTest.started(screen));
        screen.findViewById(R.id.imageView16).performClick();
        assertEquals(".ChartHistMobile", MainActivityTest.started(screen));
        screen.findViewById(R.id.imageView10).performClick();
        assertEquals(".MainActivity", MainActivityTest.started(screen));
        // Back leads to MainActivity as well.
        screen.onBackPressed();
        assertEquals(".MainActivity", MainActivityTest.started(screen));
    }

    @Test
    public void historyChartsPlotTheSignalOfTheirTypeOrEightZeros() {
        // With no rows the wifi chart still draws eight points, all at zero.
        LineChart empty = Robolectric.buildActivity(ChartHistWifi.class).setup().get().chart;
        assertEquals(8, points(empty).size());
        assertEquals(0f, points(empty).get(7).y, 0);

        row("1", "\"Home\"", TODAY, "08:00:00", "-50");
        // A row with no name is still plotted and labeled Wifi; this 08:10 row takes index 0, so
        // -65 is the first point.
        row("1", null, TODAY, "08:10:00", "-65");
        // Type 3 belongs to the mobile chart only, so the wifi chart keeps its two points.
        row("3", "HSPA", TODAY, "09:00:00", "-95");
        LineChart wifi = Robolectric.buildActivity(ChartHistWifi.class).setup().get().chart;
        assertEquals(2, points(wifi).size());
        assertEquals(-65f, points(wifi).get(0).y, 0);
        assertEquals("Wifi", wifi.getXAxis().g.a(0, wifi.getXAxis()));
        assertEquals("\"Home\"", wifi.getXAxis().g.a(1, wifi.getXAxis()));

        LineChart mobile = Robolectric.buildActivity(ChartHistMobile.class).setup().get().chart;
        assertEquals(1, points(mobile).size());
        assertEquals(-95f, points(mobile).get(0).y, 0);
        assertEquals("HSPA", mobile.getXAxis().g.a(0, mobile.getXAxis()));
    }

    @Test
    public void wifiSignalChartAddsAPointASecondKeepsEightStopsOnLeavingAndGoesOnOnReturn() {
        // The wifi state is set before the screen is built, so the first read finds Home and the
        // fixed BSSID.
        WifiInfo info = Devices.wifi("Home", -55, 72);
        ActivityController<ChartSignal_Wifi> controller = Robolectric.buildActivity(ChartSignal_Wifi.class).setup();
        ChartSignal_Wifi screen = controller.get();
        assertEquals("\"Home\"", ((TextView) screen.findViewById(R.id.textView30)).getText().toString());
        assertEquals("BSSID : 00:11:22:33:44:55", ((TextView) screen.findViewById(R.id.textView37)).getText().toString());
        // The next tick picks up an RSSI change made on the returned WifiInfo after setup.
        shadowOf(info).setRssi(-70);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second the chart still holds eight points, with the newest at index 7.
        assertEquals(8, points(screen.chart).size());
        assertEquals(-70f, points(screen.chart).get(7).y, 0);
        // The x-axis label at index 7 is the screen's own time label for that point.
        assertEquals(screen.timeLabels.get(7), screen.chart.getXAxis().g.a(7, null));

        // Going offline switches the title to the disconnect text and plots 0 for the new point.
        Devices.offline();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Disconnect wifi", ((TextView) screen.findViewById(R.id.textView30)).getText().toString());
        assertEquals(0f, points(screen.chart).get(7).y, 0);

        // Leaving for MainActivity stops the tick loop, which the shared check below relies on.
        screen.findViewById(R.id.imageView15).performClick();
        assertEquals(".MainActivity", MainActivityTest.started(screen));
        stoppedUntilReturnAndAfterDestroy(controller, screen.chart);
    }

    // Each tick sets new chart data: none while the loop is stopped, again on return, none after
    // the screen is destroyed.
    public static void stoppedUntilReturnAndAfterDestroy(ActivityController<?> controller, LineChart chart) {
        // The data object is compared by identity: if it is the same object after three idle
        // seconds, no tick ran.
        Object last = chart.data;
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertSame(last, chart.data);
        // Resume alone must set new data, with no looper time in between.
        controller.pause().stop().restart().start().resume();
        assertNotSame(last, chart.data);
        // After destroy, three more seconds leave the data untouched.
        controller.pause().stop().destroy();
        last = chart.data;
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertSame(last, chart.data);
    }

    @Test
    public void mobileSignalChartShowsTheSimAndPlotsTheListenersDbmOrTheNoSimLayout() {
        TelephonyManager tel = (TelephonyManager) Devices.context().getSystemService(TelephonyManager.class);
        // An absent SIM shows the no-connection layout and hides the signal layout.
        shadowOf(tel).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        ChartSignalMobile noSim = Robolectric.buildActivity(ChartSignalMobile.class).setup().get();
        assertEquals(View.VISIBLE, noSim.noConnectLayout.getVisibility());
        assertEquals(View.GONE, noSim.wifiOnLayout.getVisibility());

        shadowOf(tel).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tel).setNetworkOperatorName("Carrier");
        shadowOf(tel).setSimCountryIso("fr");
        // With a ready SIM and an LTE mobile network, the header shows operator, country and
        // subtype name.
        Devices.mobile(TelephonyManager.NETWORK_TYPE_LTE, "LTE");
        ActivityController<ChartSignalMobile> controller = Robolectric.buildActivity(ChartSignalMobile.class).setup();
        ChartSignalMobile screen = controller.get();
        assertEquals(View.VISIBLE, screen.wifiOnLayout.getVisibility());
        assertEquals("Carrier", ((TextView) screen.findViewById(R.id.textView30)).getText().toString());
        assertEquals("Country : fr", ((TextView) screen.findViewById(R.id.textView37)).getText().toString());
        assertEquals("LTE", ((TextView) screen.findViewById(R.id.textView38)).getText().toString());

        // asu 15 is 2 * 15 - 113 = -83 dBm, and the code shifts it by -10 to -7
        shadowOf(tel).setSignalStrength(new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(-83, 0, Integer.MAX_VALUE),
                new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(), new CellSignalStrengthNr()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The listener's value lands as the newest of eight points; the assertion accepts the band
        // -93 to -90 rather than one number.
        float dbm = points(screen.chart).get(7).y;
        assertEquals(8, points(screen.chart).size());
        assertTrue("dbm " + dbm, dbm >= -93 && dbm <= -90);
        // one listener at a time, however many ticks ran
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Three more ticks still leave exactly one phone-state registration, so ticks do not add
        // listeners.
        assertEquals(1, listeners(tel));

        // Back leaves the screen, so the shared check sees the loop stopped, and after destroy no
        // registration remains.
        screen.onBackPressed();
        stoppedUntilReturnAndAfterDestroy(controller, screen.chart);
        assertEquals(0, listeners(tel));
    }

    /**
     * Reads the shadow's phoneStateRegistrations map by reflection; its size is the number of
     * listeners registered with TelephonyManager, and a rename of that field breaks this lookup.
     */
    public static int listeners(TelephonyManager tel) {
        return ((java.util.Map<?, ?>) ReflectionHelpers.getField(shadowOf(tel), "phoneStateRegistrations")).size();
    }
}
