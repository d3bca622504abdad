/*
 * Runs a ten-second count from 0 to 100 that drives the progress bar, a number label and the
 * staged fade-in of five icons, then moves on to MainActivity. onCreate finds the views, starts
 * ProgressAnimation and attaches a listener. That listener's onAnimationEnd builds nextIntent. It
 * then calls adInterstitial.a with this activity when that field is non-null, or otherwise starts
 * MainActivity directly. ProgressAnimation is an inner class, so on every frame it can reach the
 * icon and label fields that onCreate filled.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.speedtest.SplashAdLoader;
import app.speedtest.SplashLoadListener;
import c.d.b.a.a.e_2;
import c.d.b.a.g.a.bq;

public class Splash extends Activity {

	public c.d.b.a.a.x.a_2 adInterstitial;
	public TextView progressText;
	public Intent nextIntent;

	public ImageView iconOne, iconTwo, iconThree, iconFour, iconFive;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		SplashLoadListener initListener = new SplashLoadListener(this);
		bq.c().a(this, null, initListener);

		c.d.b.a.a.x.a_2.a(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new e_2(new e_2.a_2()), new SplashAdLoader(this));
		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
		iconOne = (ImageView) findViewById(R.id.imageView5);
		iconTwo = (ImageView) findViewById(R.id.imageView6);
		iconThree = (ImageView) findViewById(R.id.imageView7);
		iconFour = (ImageView) findViewById(R.id.imageView9);
		iconFive = (ImageView) findViewById(R.id.imageView8);
		progressText = (TextView) findViewById(R.id.textView36);

		// Counts from 0 to 100 over 10000 ms. No interpolator is set, so the default
		// accelerate-decelerate curve applies and the count moves slowest near both ends.
		ProgressAnimation anim = new ProgressAnimation(progressBar, 0, 100);
		anim.setDuration(10000);

		progressBar.startAnimation(anim);

		// The listener is attached after startAnimation, but frames only run after onCreate
		// returns, so onAnimationEnd still reaches it.
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// nextIntent is stored in the field before either branch runs, so it is already
				// set when adInterstitial.a is called.
				nextIntent = new Intent(getApplicationContext(), MainActivity.class);
				if (Splash.this.adInterstitial != null) {

					Splash.this.adInterstitial.a(Splash.this);

				} else {
					Splash.this.startActivity(Splash.this.nextIntent);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

		});
	}

	@Override
	public void onBackPressed() {
		// finishAffinity closes this activity together with the activities below it in the task,
		// so back does not return to an earlier screen.
		finishAffinity();

	}

	public class ProgressAnimation extends Animation {
		public ProgressBar progressBar;

		public float from;
		public float  to;


		public ProgressAnimation(ProgressBar progressBar, float from, float to) {

			this.progressBar = progressBar;
			this.from = from;
			this.to = to;

		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {

			super.applyTransformation(interpolatedTime, t);
			// Maps interpolatedTime from 0..1 onto from..to. At 0.5 with 0 and 100 the value is
			// 50: the bar shows 50, iconThree starts fading in and the label reads 50.
			float value = from + (to - from) * interpolatedTime;

			progressBar.setProgress((int) value);

			// Each icon fades to full alpha over 500 ms when the truncated value equals its mark.
			// A mark can hold for several frames, and each such frame restarts the same fade.
			if ((int) value == 17) {
				iconOne.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);

					}
				});
			} else if ((int) value == 34) {
				iconTwo.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);

					}
				});
			} else if ((int) value == 50) {
				iconThree.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);

					}
				});
			} else if ((int) value == 67) {
				iconFour.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);

					}
				});
			} else if ((int) value == 84) {
				iconFive.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);

					}
				});
			}

			// Concatenating with an empty string turns the truncated value into plain digits, with
			// no percent sign.
			progressText.setText("" + (int) value);
		}
	}
}
