/*
 * Fills Splash's adInterstitial. The error overload sets it to null; the other stores the received
 * object and hands it a new SplashAdCallback built on this loader.
 */
package app.speedtest;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.Splash;

public class SplashAdLoader extends c.d.b.a.a.x.b_2 {
    public final Splash activity;

    public SplashAdLoader(Splash activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.d.b.a.a.k error) {
        activity.adInterstitial = null;
    }

    @Override
    public void a(c.d.b.a.a.x.a_2 ad) {
        activity.adInterstitial = ad;
        activity.adInterstitial.a(new SplashAdCallback(SplashAdLoader.this));
    }
}
