/*
 * Callback tied to a MainAdLoader that reaches MainActivity through loader.activity. Its b()
 * clears interstitialAd, its a() starts nextIntent only when that is non-null, and a(adError) does
 * nothing.
 */
package app.speedtest;

import android.content.Intent;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.MainActivity;

public class MainAdCallback extends c.d.b.a.a.j {
    public final MainAdLoader loader;

    public MainAdCallback(MainAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void b() {
        loader.activity.interstitialAd = null;
    }

    @Override
    public void a(c.d.b.a.a.a_2 adError) {
    }

    @Override
    public void a() {
        MainActivity activity = loader.activity;
        Intent intent = activity.nextIntent;
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
