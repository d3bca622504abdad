/*
 * Shows the result of a cache clean. onCreate reads the "sizecache" and "sizelist" strings from
 * the launching intent into two text views, then creates adView, gives it a request, and places it
 * into re_ads only when its listener fires. The pause, resume and destroy hooks call into the same
 * adView field. Both the back button and a tap on imageView55 lead to MainActivity through
 * openMainActivity.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.a.a.a.util.CommonUtils;
import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.f_2;
import c.d.b.a.a.g;
import c.d.b.a.a.i;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.MainActivity;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.R;

public class ClearCacheFinish extends Activity {
    public g adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_cache_finish);

        String sizeList = "";
        String sizeCache = "";

        Bundle extras = getIntent().getExtras();
        // With no extras both values stay empty, but a bundle that lacks a key makes getString
        // return null.
        if (extras != null) {
            sizeList = extras.getString("sizelist");
            sizeCache = extras.getString("sizecache");
        }

        TextView cacheSizeText = (TextView) findViewById(R.id.textView15);
        cacheSizeText.setText(sizeCache);

        TextView fileCountText = (TextView) findViewById(R.id.textView18);
        // Plain concatenation, so a sizelist of "12" reads "12 cache file".
        fileCountText.setText(sizeList + " cache file");

        findViewById(R.id.imageView55).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMainActivity();
            }
        });

        adView = new g(this);
        i gAdSize = adView;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = CommonUtils.getDisplayMetrics(display);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width from pixels to density-independent units and truncates it, so
        // 1080 px at density 2.625 gives 411.43, stored as 411.
        int adWidth = (int) (widthPixels / density);
        gAdSize.setAdSize(f_2.a(this, adWidth));
        e_2.a_2 ratingBuilder = CommonUtils.createAdRequest(adView, "ca-app-pub-0000000000000000/0000000000");

        e_2 adRequest = new e_2(ratingBuilder);

        // Start loading the ad in the background.
        adView.a(adRequest);

        adView.setAdListener(new c_2() {
            @Override
            public void f() {
                RelativeLayout layout = findViewById(R.id.re_ads);
                if (layout != null) {
                    // removeAllViews also detaches adView if an earlier call already added it,
                    // since adding a view that already has a parent throws.
                    layout.removeAllViews();
                    layout.addView(adView);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes this screen and opens MainActivity instead.
        openMainActivity();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.c();
        }
    }

    public final void openMainActivity() {
        // No flags are set and finish is not called, so this activity stays on the back stack
        // beneath the new MainActivity.
        Intent newIntent = new Intent(getApplicationContext(),MainActivity.class);
        startActivity(newIntent);
    }
}
