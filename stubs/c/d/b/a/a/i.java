// Stand-in for the mobile ads SDK's banner base view. It makes no network call: a load shows a
// plain "Ad" label and tells the listener through the main looper that an ad arrived.
package c.d.b.a.a;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class i extends FrameLayout {
    public f_2 adSize;
    public String adUnitId;
    public c_2 listener;
    public boolean paused;
    public boolean destroyed;

    public i(Context context) {
        super(context);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                removeAllViews();
                TextView label = new TextView(getContext());
                label.setText("Ad");
                label.setTextColor(Color.BLACK);
                label.setBackgroundColor(Color.LTGRAY);
                addView(label);
                if (listener != null) {
                    listener.f();
                }
            }
        });
    }

    public void a() {
        destroyed = true;
    }

    public void b() {
        paused = true;
    }

    public void c() {
        paused = false;
    }
}
