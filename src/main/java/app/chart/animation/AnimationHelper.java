/*
 * Runs one eased animation from 0 to 1 under the property name phaseY and passes each frame to the
 * update listener given at construction. startAnimation creates a new ObjectAnimator, picks a
 * shared interpolator from Interpolators for the EasingType, then sets the duration, attaches the
 * listener and starts it. Callers follow progress only through that listener.
 */
package app.chart.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public class AnimationHelper {

    public float fromValue = 1.0f;
    public float toValue = 1.0f;

    /**
     * Attached to every animator this helper starts, so if startAnimation is called again before
     * an earlier run ends, this one listener receives frames from both animators.
     */
    public ValueAnimator.AnimatorUpdateListener updateListener;

    public AnimationHelper(ValueAnimator.AnimatorUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * duration is in milliseconds, as ValueAnimator.setDuration expects, and a negative value
     * makes setDuration throw. Each call builds a fresh animator and does not cancel one that is
     * already running.
     */
    public void startAnimation(int duration, EasingType curve) {
        EaseInterpolator easeInterpolator = null;
        // The animated value goes from 0 to 1, and the interpolator only reshapes progress. With a
        // back or elastic curve, intermediate values leave that range: backIn at half time gives
        // about -0.088.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phaseY", 0, 1);

        // Pick the interpolator for the curve
        switch (curve){

            case EaseInQuad:
                easeInterpolator = Interpolators.quadIn;
                break;
            case EaseOutQuad:
                easeInterpolator = Interpolators.quadOut;
                break;
            case EaseInOutQuad:
                easeInterpolator = Interpolators.quadInOut;
                break;
            case EaseInCubic:
                easeInterpolator = Interpolators.cubicIn;
                break;
            case EaseOutCubic:
                easeInterpolator = Interpolators.cubicOut;
                break;
            case EaseInOutCubic:
                easeInterpolator = Interpolators.cubicInOut;
                break;
            case EaseInQuart:
                easeInterpolator = Interpolators.quartIn;
                break;
            case EaseOutQuart:
                easeInterpolator = Interpolators.quartOut;
                break;
            case EaseInOutQuart:
                easeInterpolator = Interpolators.quartInOut;
                break;
            case EaseInSine:
                easeInterpolator = Interpolators.sineIn;
                break;
            case EaseOutSine:
                easeInterpolator = Interpolators.sineOut;
                break;
            case EaseInOutSine:
                easeInterpolator = Interpolators.sineInOut;
                break;
            case EaseInExpo:
                easeInterpolator = Interpolators.expoIn;
                break;
            case EaseOutExpo:
                easeInterpolator = Interpolators.expoOut;
                break;
            case EaseInOutExpo:
                easeInterpolator = Interpolators.expoInOut;
                break;
            case EaseInCirc:
                easeInterpolator = Interpolators.circIn;
                break;
            case EaseOutCirc:
                easeInterpolator = Interpolators.circOut;
                break;
            case EaseInOutCirc:
                easeInterpolator = Interpolators.circInOut;
                break;
            case EaseInElastic:
                easeInterpolator = Interpolators.elasticIn;
                break;
            case EaseOutElastic:
                easeInterpolator = Interpolators.elasticOut;
                break;
            case EaseInOutElastic:
                easeInterpolator = Interpolators.elasticInOut;
                break;
            case EaseInBack:
                easeInterpolator = Interpolators.backIn;
                break;
            case EaseOutBack:
                easeInterpolator = Interpolators.backOut;
                break;
            case EaseInOutBack:
                easeInterpolator = Interpolators.backInOut;
                break;
            case EaseInBounce:
                easeInterpolator = Interpolators.bounceIn;
                break;
            case EaseOutBounce:
                easeInterpolator = Interpolators.bounceOut;
                break;
            case EaseInOutBounce:
                easeInterpolator = Interpolators.bounceInOut;
                break;
            // Any EasingType not listed above falls back to linear progress. A null curve never
            // reaches this branch, because a switch on a null enum throws NullPointerException.
            default:
                easeInterpolator = Interpolators.linear;
                break;

        }


        // This is set before start so that the first frame already follows the chosen curve.
        animator.setInterpolator(easeInterpolator);
        animator.setDuration(duration);
        animator.addUpdateListener(updateListener);
        // ValueAnimator needs a Looper on the calling thread and throws without one. Frames are
        // then delivered on that thread.
        animator.start();
    }
}
