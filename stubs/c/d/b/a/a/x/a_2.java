// Stand-in for the mobile ads SDK's interstitial ad. A load answers through the main looper with
// an ad; showing it reports shown, then dismissed, to the content callback. No network, no UI.
package c.d.b.a.a.x;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.a.e_2;
import c.d.b.a.a.j;

public class a_2 {
    public final String adUnitId;
    public j callback;
    public int shownCount;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, final String adUnitId, e_2 request, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.a(new a_2(adUnitId));
            }
        });
    }

    public void a(j callback) {
        this.callback = callback;
    }

    public void a(Activity activity) {
        shownCount++;
        if (callback != null) {
            callback.b();
            callback.a();
        }
    }
}
