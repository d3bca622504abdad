/*
 * Callback tied to a SplashAdLoader that reaches Splash through loader.activity. Its b() clears
 * adInterstitial, its a() starts nextIntent only when that is non-null, and a(adError) does
 * nothing.
 */
package app.speedtest;

import android.content.Intent;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.Splash;

public class SplashAdCallback extends c.d.b.a.a.j {
    public final SplashAdLoader loader;

    public SplashAdCallback(SplashAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void b() {
        loader.activity.adInterstitial = null;
    }

    @Override
    public void a(c.d.b.a.a.a_2 adError) {
    }

    @Override
    public void a() {
        Splash activity = loader.activity;
        Intent intent = activity.nextIntent;
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
