/*
 * Exit screen with two choices: button7 opens the app's listing address through an ACTION_VIEW
 * intent, and button6 or Back closes the app with finishAffinity, which finishes this activity and
 * those below it in the task that share its affinity. A banner adView is set up in onCreate the
 * same way as on the other screens, and its a, b and c methods are called from onDestroy, onPause
 * and onResume.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import c.a.a.a.util.CommonUtils;
import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.f_2;
import c.d.b.a.a.g;

public class ExitApp extends Activity {
    public g adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_app);



        findViewById(R.id.button7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength");
                // An implicit ACTION_VIEW intent, so the system picks whichever app handles this
                // address.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        findViewById(R.id.button6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });

        adView = new g(this);
        DisplayMetrics metrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The width is passed in dp, screen pixels over density: 1440 px at density 3.5 gives
        // 411.43, which the int cast cuts to 411.
        adView.setAdSize(f_2.a(this, (int) (metrics.widthPixels / metrics.density)));
        e_2 adRequest = new e_2(CommonUtils.createAdRequest(adView,"ca-app-pub-0000000000000000/0000000000"));
        adView.a(adRequest);
        // When f() runs, re_ads is emptied before adView is added, so repeated calls still leave a
        // single copy.
        adView.setAdListener(new c_2() {
            @Override
            public void f() {
                RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.re_ads);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back ends the app instead of returning to the previous screen.
        finishAffinity();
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
}
