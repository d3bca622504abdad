/*
 * Implements d.a.b.j.a_2 with an empty a(report); the task passed to the constructor is not kept.
 */
package app.speedtest;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.Speedtest;

public class SpeedtestIdleListener implements d.a.b.j.a_2 {
    public SpeedtestIdleListener(Speedtest.DownloadTask task) {
    }

    public void a(d.a.b.f_2 report) {

    }


}
