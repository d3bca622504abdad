/*
 * Feeds the upload step's callbacks into the owner's Speedtest through runOnUiThread. Progress
 * calls keep and show only values that scale below 100. Completion and error both average the kept
 * samples, write the result to baseline, uploadValue and uploadSpeed, relabel and re-enable
 * restartButton, and clear the samples. Both then start a new DownloadTask, so the download step
 * follows whether the upload ended or failed.
 */
package app.speedtest;

import android.util.Log;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.Speedtest;

public class SpeedtestUploadListener implements d.a.b.j.b_2 {
     public final Speedtest.UploadTask owner;

     public SpeedtestUploadListener(Speedtest.UploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void a(final float progress, final d.a.b.f_2 report) {
        owner.speedtest.runOnUiThread(new Runnable() {
            public void run() {

                float uploadSpeed;
                uploadSpeed = Float.valueOf("" + report.a) / 1024 / 128;
                try {

                    // The cut is on the scaled value: report.a 13107200 scales to 100.0 and is
                    // dropped, while 12976128 scales to 99.0 and is kept. The bar moves either
                    // way.
                    if (uploadSpeed < 100) {
                        owner.speedtest.uploadSamples.add(Float.valueOf("" + report.a));
                        owner.speedtest.uploadValue.setText(""
                                + String.format("%.2f", uploadSpeed));

                    }

                    owner.speedtest.uploadBar
                            .setProgress(Math.round(progress));

                } catch (Exception er) {
                    Log.v("speedtest",
                            "Mobile upload er : " + er.toString());
                }
            }
        });
    }

    @Override
    public void a(d.a.b.f_2 report) {

        owner.speedtest.runOnUiThread(new Runnable() {
            // These are Runnable fields; uploadSpeed here is a running sum of raw samples,
            // unrelated to the activity's uploadSpeed string.
            float uploadAverage, uploadSpeed;

            public void run() {
                try {

                    uploadSpeed = 0.0F;
                    for (int i = 0; i < owner.speedtest.uploadSamples.size(); i++) {

                        uploadSpeed += owner.speedtest.uploadSamples.get(i);
                    }
                    // With no samples kept the average is 0, as the download listener takes it.
                    uploadAverage = owner.speedtest.uploadSamples.isEmpty() ? 0.0F : uploadSpeed / owner.speedtest.uploadSamples.size();
                    // Example: samples 655360 and 1966080 sum to 2621440 and average 1310720,
                    // which over 131072 gives 10.0, stored as "10.00 Mbps".
                    uploadAverage /= (1024 * 128);

                    {
                        // baseline becomes the upload average, the base the download step later
                        // scales by 1.2.
                        owner.speedtest.baseline = uploadAverage;

                        owner.speedtest.uploadValue
                                .setText(""
                                        + String.format("%.2f", owner.speedtest.baseline));
                        owner.speedtest.restartButton.setText("Test again");

                        owner.speedtest.uploadSpeed = String.format("%.2f", uploadAverage) + " Mbps";
                        // Clearing here means the next upload averages only its own samples.
                        owner.speedtest.uploadSamples.clear();
                    }

                } catch (Exception er) {

                    Log.v("speedtest", "Mobile upload er : " + er.toString());
                }
                // These run outside the try, so even if averaging throws, the bar fills, the
                // button is enabled and the download starts.
                owner.speedtest.uploadBar.setProgress(100);
                owner.speedtest.restartButton.setEnabled(true);

                // The task is created as an inner instance of the same Speedtest, so it runs
                // against this activity.
                owner.speedtest.new DownloadTask().execute();
            }
        });

    }

    @Override
    public void a(d.a.b.k.c_2 error, String message) {
        // This outer try covers only posting the Runnable; errors inside the Runnable are caught
        // by the inner try.
        try {
            owner.speedtest.runOnUiThread(new Runnable() {
                float uploadAverage, uploadSpeed;

                public void run() {
                    try {

                        uploadSpeed = 0.0F;
                        for (int i = 0; i < owner.speedtest.uploadSamples.size(); i++) {

                            uploadSpeed += owner.speedtest.uploadSamples.get(i);
                        }
                        // On error the average is taken from the samples gathered so far, 0 with none.
                        uploadAverage = owner.speedtest.uploadSamples.isEmpty() ? 0.0F : uploadSpeed / owner.speedtest.uploadSamples.size();
                        uploadAverage /= (1024 * 128);


                            owner.speedtest.baseline = uploadAverage;

                            owner.speedtest.uploadValue
                                    .setText(""
                                            + String.format("%.2f", owner.speedtest.baseline));
                            owner.speedtest.restartButton.setText("Test again");
                            owner.speedtest.uploadSpeed = String.format("%.2f", uploadAverage) + " Mbps";
                            owner.speedtest.uploadSamples.clear();


                    } catch (Exception er) {

                        Log.v("speedtest", "Mobile upload er : "
                                + er.toString());
                    }
                    // These sit outside the try as on the completion path, so a failed upload
                    // still enables the button and starts the download.
                    owner.speedtest.uploadBar.setProgress(100);
                    owner.speedtest.restartButton.setEnabled(true);

                    owner.speedtest.new DownloadTask().execute();
                }
            });
        } catch (Exception er) {
            Log.v("speedtest", "Mobile upload er : "
                    + er.toString());
        }
    }
}
