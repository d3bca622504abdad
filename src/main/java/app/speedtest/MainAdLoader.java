/*
 * Fills MainActivity's interstitialAd. The error overload sets it to null; the other stores the
 * received object and hands it a new MainAdCallback built on this loader.
 */
package app.speedtest;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.MainActivity;

public class MainAdLoader extends c.d.b.a.a.x.b_2 {
    public final MainActivity activity;

    public MainAdLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.d.b.a.a.k error) {
        activity.interstitialAd = null;
    }

    @Override
    public void a(c.d.b.a.a.x.a_2 ad) {
        activity.interstitialAd = ad;
        activity.interstitialAd.a(new MainAdCallback(MainAdLoader.this));
    }
}
