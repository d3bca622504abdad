/*
 * Tests the memory cleaner, the phone cooler and the app list against shadowed system state:
 * ActivityManager memory figures and processes, a sticky battery broadcast, and launcher entries
 * in the PackageManager. The RAM test reads the host's /proc/meminfo for the total the screen
 * shows and runs the pie animation frame by frame. It then cleans and waits on background work
 * with Devices.runUntil.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.CoolPhone;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.Finish_Cooler;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.FreeUpRam;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.chart.animation.EasingType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemoryAndAppsTest {

    /**
     * Sets the available memory in bytes: 512 MB becomes 512 × 1048576 = 536870912.
     */
    public static ActivityManager memory(long availableMb) {
        ActivityManager manager = Devices.context().getSystemService(ActivityManager.class);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = availableMb * 1048576L;
        shadowOf(manager).setMemoryInfo(info);
        return manager;
    }

    public static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void freeRamShowsTotalUsedFreeAndThePieThenCleansAndReportsTheRelease() throws Exception {
        double totalMb;
        try (BufferedReader meminfo = new BufferedReader(new FileReader("/proc/meminfo"))) {
            // The first meminfo line gives the total in kB; integer division by 1024 floors it to
            // whole MB before it is widened, so 16384000 kB gives 16000.
            totalMb = Integer.parseInt(meminfo.readLine().split("\\s+")[1]) / 1024;
        }
        ActivityManager manager = memory(512);
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("com.other", 1234, new String[]{"com.other"});
        // One other process is listed so that the clean has something to kill in the background.
        shadowOf(manager).setProcesses(Arrays.asList(other));
        // the pie's animation runs frame by the clock
        ShadowChoreographer.setPaused(true);
        final FreeUpRam screen = Robolectric.buildActivity(FreeUpRam.class).setup().get();
        assertEquals("Total : " + screen.formatSize((long) totalMb), text(screen, R.id.textView17));
        // Used is the total minus the 512 MB available.
        assertEquals("Used : " + screen.formatSize((long) (totalMb - 512)), text(screen, R.id.textView18));
        assertEquals("free : 512 MB", text(screen, R.id.textView19));
        PieChart pie = screen.findViewById(R.id.piechart_1);
        assertEquals(EasingType.EaseInOutCubic, pie.easing);
        // The second pie entry carries the free amount.
        assertEquals(512f, pie.data.set.values.get(1).value, 0);
        // a quarter into the 1000 ms run the in-out cubic curve stands at 0.0625, a straight line at 0.25
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertEquals(0.0625f, pie.phaseY, 0.01f);
        // 20 + 250 + 850 ms passes the end of the run, so the phase is exactly 1.
        ShadowLooper.idleMainLooper(850, TimeUnit.MILLISECONDS);
        assertEquals(1f, pie.phaseY, 0);

        screen.cleanButton.performClick();
        // Available memory rises from 512 to 612 MB during the clean, so the reported release is
        // 612 − 512 = 100.0 MB.
        memory(612);
        // The clean works off the main thread; this waits up to 6 s for the finish layout to
        // appear.
        Devices.runUntil(() -> screen.findViewById(R.id.re_finish).getVisibility() == View.VISIBLE, 6000);
        assertEquals("com.other", shadowOf(manager).getBackgroundPackage());
        assertEquals("Release 100.0MB memory", text(screen, R.id.textView28));
        assertEquals(View.GONE, screen.cleanButton.getVisibility());

        // Here available memory stays at 612 MB before and after the clean, so the release line
        // stays hidden.
        final FreeUpRam unchanged = Robolectric.buildActivity(FreeUpRam.class).setup().get();
        unchanged.cleanButton.performClick();
        Devices.runUntil(() -> unchanged.findViewById(R.id.re_finish).getVisibility() == View.VISIBLE, 6000);
        assertEquals(View.GONE, unchanged.findViewById(R.id.textView28).getVisibility());
    }

    @Test
    public void coolPhoneReadsTheBatteryTemperatureAndFinishShowsItLower() {
        // The battery reports tenths of a degree, so 382 is 38.2 °C.
        Devices.context().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 382));
        CoolPhone screen = Robolectric.buildActivity(CoolPhone.class).setup().get();
        assertEquals("38.2 \u00B0C", text(screen, R.id.textView15));
        screen.findViewById(R.id.button2).performClick();
        Intent finish = shadowOf(screen).getNextStartedActivity();
        // The finish screen gets the temperature as a long with the fraction dropped: 38.
        assertEquals(38L, finish.getLongExtra("temp_cpu", 0));

        Finish_Cooler cooler = Robolectric.buildActivity(Finish_Cooler.class, finish).setup().get();
        int shown = Integer.parseInt(text(cooler, R.id.textView15).split(" ")[0]);
        // The finish screen shows a lower value, between 34 and 36 for 38.
        assertTrue("shown " + shown, shown >= 34 && shown <= 36);
        cooler.findViewById(R.id.imageView55).performClick();
        assertEquals(".MainActivity", MainActivityTest.started(cooler));

        Finish_Cooler cold = Robolectric.buildActivity(Finish_Cooler.class, new Intent().putExtra("temp_cpu", 5L)).setup().get();
        // For 5 the shown value equals the one passed in.
        assertEquals("5 \u00B0C", text(cold, R.id.textView15));
    }

    @Test
    public void appListShowsLauncherAppsAndATapOpensTheirDetails() {
        PackageManager pm = Devices.context().getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Adds two launcher entries, Mail and Maps, each with its own package.
        for (String name : new String[]{"Mail", "Maps"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.example." + name.toLowerCase();
            info.activityInfo.name = "Main";
            info.nonLocalizedLabel = name;
            shadowOf(pm).addResolveInfoForIntent(launcher, info);
        }
        AppInfo screen = Robolectric.buildActivity(AppInfo.class).setup().get();
        GridView grid = screen.findViewById(R.id.gridview);
        // the two installed apps and this app's own launcher entry
        assertEquals(3, grid.getAdapter().getCount());
        // The order of entries is not fixed, so Maps is looked for at index 1 or 2.
        int maps = screen.apps.get(1).label.equals("Maps") ? 1 : screen.apps.get(2).label.equals("Maps") ? 2 : 0;
        assertEquals("Maps", ((TextView) grid.getAdapter().getView(maps, null, grid).findViewById(R.id.textView79)).getText().toString());

        // A tap opens the system details page for the app, with a package: URI naming it.
        grid.performItemClick(grid, maps, maps);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.maps", details.getDataString());
    }
}
