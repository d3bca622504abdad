package app.chart.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;

/**
 * Runs one 0-to-1 animation with a curve chosen by EasingType and hands each frame to
 * updateListener.
 */
public class AnimationHelper {

    public float fromValue = 1.0f;
    public float toValue = 1.0f;

    public ValueAnimator.AnimatorUpdateListener updateListener;

    public AnimationHelper(ValueAnimator.AnimatorUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * duration is in milliseconds; a negative value makes setDuration throw
     * IllegalArgumentException.
     */
    public void startAnimation(int duration, EasingType curve) {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        EaseInterpolator easeInterpolator = null;
        // Animates property "phaseY" on this object from 0 to 1; the listener reads the eased
        // value from each update.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phaseY", new float[]{0,1});

        // Pick the interpolator by the curve's position in its enum
        switch (curve.ordinal()){

            case 1:
                easeInterpolator = Interpolators.quadIn;
                break;
            case 2:
                easeInterpolator = Interpolators.quadOut;
                break;
            case 3:
                easeInterpolator = Interpolators.quadInOut;
                break;
            case 4:
                easeInterpolator = Interpolators.cubicIn;
                break;
            case 5:
                easeInterpolator = Interpolators.cubicOut;
                break;
            case 6:
                easeInterpolator = Interpolators.cubicInOut;
                break;
            case 7:
                easeInterpolator = Interpolators.quartIn;
                break;
            case 8:
                easeInterpolator = Interpolators.quartOut;
                break;
            case 9:
                easeInterpolator = Interpolators.quartInOut;
                break;
            case 10:
                easeInterpolator = Interpolators.sineOut;
                break;
            case 11:
                easeInterpolator = Interpolators.sineIn;
                break;
            case 12:
                easeInterpolator = Interpolators.sineInOut;
                break;
            case 13:
                easeInterpolator = Interpolators.expoIn;
                break;
            case 14:
                easeInterpolator = Interpolators.expoOut;
                break;
            case 15:
                easeInterpolator = Interpolators.expoInOut;
                break;
            case 16:
                easeInterpolator = Interpolators.circIn;
                break;
            case 17:
                easeInterpolator = Interpolators.circOut;
                break;
            case 18:
                easeInterpolator = Interpolators.circInOut;
                break;
            case 19:
                easeInterpolator = Interpolators.elasticIn;
                break;
            case 20:
                easeInterpolator = Interpolators.elasticOut;
                break;
            case 21:
                easeInterpolator = Interpolators.elasticInOut;
                break;
            case 22:
                easeInterpolator = Interpolators.backIn;
                break;
            case 23:
                easeInterpolator = Interpolators.backOut;
                break;
            case 24:
                easeInterpolator = Interpolators.backInOut;
                break;
            case 25:
                easeInterpolator = Interpolators.bounceIn;
                break;
            case 26:
                easeInterpolator = Interpolators.bounceOut;
                break;
            case 27:
                easeInterpolator = Interpolators.bounceInOut;
                break;
            default:
                easeInterpolator = Interpolators.linear;
                break;

        }


        animator.setInterpolator(easeInterpolator);
        animator.setDuration(duration);
        // Each call builds a new animator and adds the listener to it, so an earlier animation
        // keeps running alongside the new one.
        animator.addUpdateListener(updateListener);
        animator.start();
    }
}
