/*
 * Marks a TimeInterpolator as one of this package's easing curves.
 */
package app.chart.animation;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;

@SuppressLint("NewApi")
public interface EaseInterpolator extends TimeInterpolator {
    @Override
    public float getInterpolation(float time);
}
