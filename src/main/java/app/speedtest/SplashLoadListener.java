/*
 * Takes a Splash in its constructor without keeping it; its a(status) does nothing.
 */
package app.speedtest;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.Splash;

public class SplashLoadListener implements c.d.b.a.a.v.c_2 {
    public SplashLoadListener(Splash splash) {
    }

    public void a(c.d.b.a.a.v.b_2 status) {
    }
}
