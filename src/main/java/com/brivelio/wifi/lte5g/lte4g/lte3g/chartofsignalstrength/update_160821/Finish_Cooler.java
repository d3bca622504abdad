/*
 * Shows a spinning image and a temperature taken from the temp_cpu intent extra, lowered by a
 * small random amount when above 5, and sets up adView. The back image and the system back key
 * both start MainActivity through openMainActivity.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.a.a.a.util.CommonUtils;
import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.f_2;
import c.d.b.a.a.g;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.MainActivity;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.R;

import java.util.Random;

public class Finish_Cooler extends Activity {
    public g adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish__cooler);
        // Rotates from 360 to 0 degrees around the image centre, so it turns counter-clockwise;
        // with the linear interpolator each 800 ms turn runs at constant speed and repeats without
        // end.
        RotateAnimation rotateAnimation=new RotateAnimation(360,0,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        LinearInterpolator linearinterpolator=new LinearInterpolator();
        rotateAnimation.setInterpolator(linearinterpolator);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(800);
        ImageView imageView=(ImageView) findViewById(R.id.imageView28);
        imageView.setAnimation(rotateAnimation);
        imageView.startAnimation(rotateAnimation);
        // Stays 0 when the activity is started without extras, and getLong also yields 0 when the
        // key is absent.
        long temp_cpu = 0;
        Bundle extras =getIntent().getExtras();
        if(extras!=null) {
            temp_cpu=extras.getLong("temp_cpu");
        }
        // Show a temperature 2 to 4 degrees lower after cooling
        if (temp_cpu > 5) {
            // nextInt(3) gives 0 to 2, so a is 2 to 4. Example: a reading of 45 with nextInt
            // returning 1 gives a = 3 and shows 42. Since only values of 6 or more are reduced, a
            // reduced value is never below 2.
            int a = 2 + new Random().nextInt(3);
            temp_cpu = temp_cpu - a;
        }
        TextView textView=(TextView) findViewById(R.id.textView15);
        // The escape is the degree sign, so 42 is shown as "42 °C".
        textView.setText(temp_cpu+" "+"\u00B0"+"C");

        View back_app=findViewById(R.id.imageView55);
        back_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnHome(Finish_Cooler.this);
            }
        });
        // Example: 720 px wide at density 2.0 gives 360 dp passed to f_2.a; once f fires, adView
        // replaces whatever re_ads holds.
        adView = new g(this);
        DisplayMetrics metrics = CommonUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        adView.setAdSize(f_2.a(this, (int) (metrics.widthPixels / metrics.density)));
        e_2.a_2 adBuilder = CommonUtils.createAdRequest(adView, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        e_2 adRequest = new e_2(adBuilder);
        adView.a(adRequest);
        adView.setAdListener(new c_2() {
            public void f() {
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.re_ads);
                if (layout != null) {
                    layout.removeAllViews();
                    layout.addView(adView);
                }
            }
        });
    }
    /**
     * Static bridge used by the back image's click listener; it only calls openMainActivity on the
     * given activity.
     */
    public static void returnHome(Finish_Cooler finish_Cooler) {
        finish_Cooler.openMainActivity();
    }
    @Override
    public void onBackPressed() {
        openMainActivity();

    }

    /**
     * onDestroy, onPause and onResume forward to adView's a, b and c, skipping the call when
     * adView was never assigned.
     */
    @Override
    public void onDestroy() {
        if (adView != null)
            adView.a();
        super.onDestroy();
    }
    @Override
    public void onPause() {
        if (adView != null)
            adView.b();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.c();
    }
    /**
     * Starts MainActivity with a plain intent and does not finish this activity.
     */
    public final void openMainActivity() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
    }
}
