/*
 * Shows the cache and apk size strings that performClean passes in the extras "str_cache" and
 * "str_apk", sizes an ad view from the screen width, and sends both the back icon and the Back key
 * to MainActivity. The ad view's a, b and c methods are called from onDestroy, onPause and
 * onResume, each guarded against null.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.f_2;
import c.d.b.a.a.g;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.MainActivity;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.R;

public class CleanJunkFileFinish extends Activity {

    /**
     * super is not called, so Back starts MainActivity instead of finishing this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);

        startActivity(intent);
    }

    public g adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_junk_file_finish);

        ImageView back = (ImageView) findViewById(R.id.imageView18);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });
        // Without extras both fields show empty strings; an unchecked group in performClean also
        // arrives as an empty string.
        Bundle bundle = getIntent().getExtras();
        String pathstring = "";
        String apkstring = "";
        if (bundle != null) {
            pathstring = bundle.getString("str_cache");
            apkstring = bundle.getString("str_apk");

        }
        ((TextView) findViewById(R.id.textView29)).setText(pathstring);
        ((TextView) findViewById(R.id.textView293)).setText(apkstring);



        // adview
        adView = new g(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen width in density-independent pixels, e.g. 720 px at density 2.0 gives 360.
        int bannerwidth = (int) (metrics.widthPixels / metrics.density);
        adView.setAdSize(f_2.a(this, bannerwidth));
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        e_2.a_2 builder = new e_2.a_2();

        e_2 adRequest = new e_2(builder) ;
        adView.a(adRequest);
        adView.setAdListener(new c_2() {
            @Override
            public void f() {
                // Emptying the container first leaves adView as its only child.
                RelativeLayout re_ads = (RelativeLayout) findViewById(R.id.re_ads);

                if (re_ads != null) {
                    re_ads.removeAllViews();
                    re_ads.addView(adView);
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
    public final void goToMain(){
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);

        startActivity(intent);
    }
}
