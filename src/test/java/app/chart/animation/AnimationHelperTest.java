/*
 * Checks AnimationHelper's easing curves under Robolectric by running one 1000 ms animation per
 * curve and sampling its value at half time and after the end. run pauses the choreographer so
 * frames arrive only as the main looper's clock is advanced, and it records each update into a
 * one-slot array. The test then compares the samples with the curves' known midpoints and with the
 * final value 1.
 */
package app.chart.animation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnimationHelperTest {

    // Runs the curve over 1000 ms, frame by the clock, and gives its value at half time and at the end
    public static float[] run(EasingType curve) {
        ShadowChoreographer.setPaused(true);
        final float[] value = new float[1];
        new AnimationHelper(animation -> value[0] = (Float) animation.getAnimatedValue()).startAnimation(1000, curve);
        // the first frame starts the clock of the animation
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        float half = value[0];
        // 20 + 500 + 600 ms passes the 1000 ms duration, so the second sample is the curve's end
        // value.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return new float[]{half, value[0]};
    }

    @Test
    public void inCurvesRunBelowTheStraightLineAndOutCurvesAboveItAllEndingAtOne() {
        float[] in = run(EasingType.EaseInSine);
        float[] out = run(EasingType.EaseOutSine);
        float[] expo = run(EasingType.EaseOutExpo);
        // At t = 0.5 the usual formulas give 1 − cos(π/4) ≈ 0.293, sin(π/4) ≈ 0.707 and 1 − 2^−5 ≈
        // 0.969.
        assertEquals(0.293f, in[0], 0.01f);
        assertEquals(0.707f, out[0], 0.01f);
        assertEquals(0.969f, expo[0], 0.01f);
        assertEquals(1f, in[1], 0);
        assertEquals(1f, out[1], 0);
        assertEquals(1f, expo[1], 0);
    }
}
