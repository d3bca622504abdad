package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start (run with mvn -q test -Dtest=Start): gives the device a Wi-Fi
 * connection, launches Splash, lets its animation and the interstitial stand-in run, opens the
 * screen it starts, prints that screen and its status text, and saves a screenshot to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Prints what it sees and asserts nothing. A null next intent or a zero-sized window makes it
     * throw.
     */
    @Test
    public void start() throws Exception {
        // the connection a phone on Wi-Fi has
        Devices.wifi("Home", -55, 72);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Advances the main looper 11 s so Splash's timers run and it starts its next screen.
        // Without that, next is null and the next line throws.
        ShadowLooper.idleMainLooper(11, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Interstitial shown and dismissed: " + (splash.adInterstitial == null));
        // Builds the started screen from the same intent, so any extras Splash put on it reach
        // that screen.
        Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Lets posted layout and text updates run before the screen is read.
        ShadowLooper.idleMainLooper(Duration.ofMillis(100).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        System.out.println("Showing: " + shown.getClass().getSimpleName());
        System.out.println("Status: " + ((TextView) shown.findViewById(R.id.textView4)).getText());
        View decor = shown.getWindow().getDecorView();
        // createBitmap throws on a zero width or height. NATIVE graphics mode is what gives the
        // decor view a real laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
