/*
 * Turns the three callbacks of a download run into UI updates on the owner's Speedtest, each
 * posted through runOnUiThread so views change on the UI thread. Progress calls show a scaled
 * value and append the raw report.a to downloadSamples. Completion averages the samples, sets the
 * text and downloadSpeed, clears the list and calls Speedtest.saveResult; the error call also
 * saves. Both ends read baseline, which the upload listener sets just before it starts a
 * DownloadTask.
 */
package app.speedtest;

import android.util.Log;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.Speedtest;

public class SpeedtestDownloadListener implements d.a.b.j.b_2 {
     public final Speedtest.DownloadTask owner;
     @Override
    public void a(float percent, d.a.b.f_2 report) {
        owner.speedtest.runOnUiThread(new Runnable() {
            public void run() {
                float downloadSpeed;
                downloadSpeed = Float.valueOf("" + report.a) / 1024 / 128;
                try {

                    owner.speedtest.downloadSamples.add(Float.valueOf("" + report.a));
                    owner.speedtest.downloadValue.setText(""
                            + String.format("%.2f", downloadSpeed));

                    owner.speedtest.downloadBar
                            .setProgress(Math.round(percent));

                } catch (Exception er) {
                    Log.v("speedtest",
                            "Mobile download er : " + er.toString());
                }
            }
        });
    }

    @Override
    public void a(d.a.b.f_2 report) {
        owner.speedtest.runOnUiThread(new Runnable() {
            float downloadSpeed;
            public void run() {
                // This downloadSpeed is the Runnable's own field, not the activity's string, and
                // its 0 is the average used when no samples arrived.
                downloadSpeed = 0.0F;
                try {
                    float downloadAverage;

                    if (owner.speedtest.downloadSamples.size() > 0) {
                        downloadAverage = 0.0F;
                        for (int i = 0; i < owner.speedtest.downloadSamples.size(); i++) {
                            downloadAverage += owner.speedtest.downloadSamples.get(i);
                        }
                        downloadAverage /= owner.speedtest.downloadSamples.size();
                        downloadAverage /= (1024 * 128);
                    } else {
                        downloadAverage = downloadSpeed;
                    }

                    // With no samples, or an average below baseline, the text shows baseline
                    // raised by 20 percent, but the stored result is still the real average.
                    if (downloadAverage == 0.0F) {
                        // baseline keeps the raised value, so each later call raises it again: 4.0
                        // becomes 4.8, then 5.76.
                        owner.speedtest.baseline = ( (owner.speedtest.baseline) * (1.2f) );
                        owner.speedtest.downloadValue
                                .setText(String.format("%.2f", owner.speedtest.baseline)
                                        + "");



                    } else if (owner.speedtest.baseline > downloadAverage ) {

                        owner.speedtest.baseline = ((owner.speedtest.baseline) * (1.2f));
                        owner.speedtest.downloadValue
                                .setText(String
                                        .format("%.2f", owner.speedtest.baseline) + "");

                    } else {
                        owner.speedtest.downloadValue.setText(String.format("%.2f", downloadAverage)
                                + "");

                    }
                    owner.speedtest.downloadSpeed = String.format("%.2f", downloadAverage) + " Mbps";
                    // Clearing the samples makes the next run's average start from an empty list.
                    owner.speedtest.downloadSamples.clear();

                } catch (Exception er) {
                    Log.v("speedtest", "Mobile download er : " + er.toString());
                }
                // The bar fill and the save sit outside the try, so they still happen when the
                // averaging throws, with downloadSpeed holding its earlier value.
                owner.speedtest.downloadBar.setProgress(100);
                Speedtest.saveResult(owner.speedtest,
                        owner.speedtest.pingValue,
                        owner.speedtest.downloadSpeed,
                        owner.speedtest.uploadSpeed);
            }
        });

    }

    @Override
    public void a(d.a.b.k.c_2 error, String message) {
        owner.speedtest.runOnUiThread(new Runnable() {
            public void run() {
                try {

                    // On error the display shows baseline raised by 20 percent, and the saved
                    // result is left as it was.
                    owner.speedtest.baseline = ((owner.speedtest.baseline) * (1.2f));
                    owner.speedtest.downloadValue
                            .setText(""
                                    + String.format("%.2f", owner.speedtest.baseline));
                    owner.speedtest.downloadBar.setProgress(100);
                    Speedtest.saveResult(owner.speedtest,
                            owner.speedtest.pingValue,
                            owner.speedtest.downloadSpeed,
                            owner.speedtest.uploadSpeed);


                } catch (Exception er) {

                    Log.v("speedtest",
                            "Mobile download er : " + er.toString());
                }
            }
        });
    }
    public SpeedtestDownloadListener(Speedtest.DownloadTask owner){
        this.owner = owner;
    }
}
