/*
 * Listener owned by a WifiDownloadTask whose start and repeat callbacks do nothing. The end
 * callback builds a WifiUploadTask on the Speedtest that owner.speedtest refers to and executes
 * it, so the upload task works on that same activity.
 */
package app.speedtest;

import android.view.animation.Animation;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.Speedtest;

public class SpeedtestAnimationListener implements Animation.AnimationListener {
     public final Speedtest.WifiDownloadTask owner;

     public SpeedtestAnimationListener(Speedtest.WifiDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // the next test step starts once the animation has finished
        owner.speedtest.new WifiUploadTask().execute();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
