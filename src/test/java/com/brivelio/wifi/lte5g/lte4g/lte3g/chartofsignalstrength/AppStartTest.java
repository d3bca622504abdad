/*
 * Runs the app's start path: the splash screen's progress reaches 100, the interstitial is shown
 * and dismissed, and that dismissal starts MainActivity, which is then built from the very intent
 * the splash started.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashRunsItsProgressThenTheInterstitialOpensMainActivity() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Eleven seconds of looper time let the splash's timed progress and the ad callbacks all
        // run.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals("100", ((TextView) splash.findViewById(R.id.textView36)).getText().toString());
        // the interstitial stand-in was shown (callback b cleared it) and its dismissal started the next screen
        assertNull(splash.adInterstitial);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Going offline before MainActivity is built makes its first status read show the
        // no-connection text.
        Devices.offline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("No connection", main.statusText.getText().toString());
    }
}
