/*
 * Holds stateless easing curves as constant anonymous EaseInterpolator instances, each mapping
 * progress in [0,1] to eased progress. The in-out variants rescale time to t = time / 0.5, run an
 * in-half while t < 1, and run a mirrored out-half above that. The bounce curves are all derived
 * from bounceOut: bounceIn reflects it, and bounceInOut joins the two over half-length halves.
 * Because no field holds state, one instance can serve any number of animators at once.
 */
package app.chart.animation;

public class Interpolators {

    public static final EaseInterpolator linear = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            return time;
        }

    };

    public static final EaseInterpolator quadIn = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            return time * time;
        }

    };

    /**
     * -t(t-2) equals 1-(1-t)², so half time gives 0.75.
     */
    public static final EaseInterpolator quadOut = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            return -time * (time - 2);
        }

    };

    public static final EaseInterpolator quadInOut = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            // t runs over [0,2). Below 1 this is a quad-in scaled to half height: time 0.25 gives
            // t 0.5 and a result of 0.125.
            float t = time / .5f;
            if (t < 1) {
                return .5f * t * t;
            }
            // The second half is shifted into [0,1] and mirrored. Time 0.75 gives t 0.5, and
            // -0.5*((0.5-2)*0.5-1) = 0.875, matching the 0.125 of the first half.
            t -= 1;
            return -.5f * ((t - 2) * t - 1);
        }

    };

    public static final EaseInterpolator cubicIn = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            return time * time * time;
        }

    };

    public static final EaseInterpolator cubicOut = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            // At time 0.5 this gives -0.125 + 1 = 0.875.
            return (time - 1) * (time - 1) * (time - 1) + 1;
        }

    };

    public static final EaseInterpolator cubicInOut = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            float t = time / .5f;
            if (t < 1) {
                return .5f * t * t * t;
            }
            // Shifting by 2 puts t in [-1,0], so t³+2 runs from 1 to 2, and halving that gives 0.5
            // up to 1.
            t -= 2;
            return .5f * (t * t * t + 2);
        }

    };

    public static final EaseInterpolator quartIn = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            return time * time * time * time;
        }

    };

    public static final EaseInterpolator quartOut = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            // This equals 1 - (time-1)⁴, so half time gives 0.9375.
            return -((time - 1) * (time - 1) * (time - 1) * (time - 1) - 1);
        }

    };

    public static final EaseInterpolator quartInOut = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            float t = time / .5f;
            if (t < 1) {
                return .5f * t * t * t * t;
            }
            // With t in [-1,0], t⁴-2 runs from -1 to -2, and multiplying by -0.5 moves the result
            // from 0.5 up to 1.
            t -= 2;
            return -.5f * (t * t * t * t - 2);
        }

    };

    public static final EaseInterpolator sineIn = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            // Computes 1 - cos(time·π/2), which is exactly 0 at time 0 and 1 at time 1.
            return -(float) Math.cos(time * (Math.PI/2)) + 1;
        }

    };

    public static final EaseInterpolator sineOut = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            return (float) Math.sin(time * (Math.PI/2));
        }

    };

    public static final EaseInterpolator sineInOut = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            // Half of 1 - cos(π·time), which gives exactly 0.5 at half time.
            return -.5f * (((float)Math.cos(Math.PI * time) - 1));
        }

    };

    public static final EaseInterpolator expoIn = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            // 2^(10(time-1)) is about 0.001 at time 0, not 0, so zero is special-cased to make the
            // curve start exactly at 0.
            return time != 0 ? (float) Math.pow(2, 10 * (time - 1)) : 0;
        }

    };

    public static final EaseInterpolator expoOut = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            // Likewise, 1 - 2^(-10·time) would end near 0.999, so time 1 returns exactly 1.
            return time != 1 ? 1 - (float) Math.pow(2, -10 * time) : 1;
        }

    };

    public static final EaseInterpolator expoInOut = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            if (time == 0) return 0;
            if (time == 1) return 1;
            // The test divides in double while the body uses float, but both split at time 0.5.
            if ((time / .5) < 1) return .5f * (float) Math.pow(2, 10 * (time / .5f - 1));
            return .5f * (-(float) Math.pow(2, -10 * (time / .5f - 1)) + 2);
        }

    };

    public static final EaseInterpolator circIn = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            // Traces a quarter circle as 1 - sqrt(1 - time²). Input beyond ±1 makes Math.sqrt
            // return NaN.
            return -((float) Math.sqrt(1 - (time * time)) - 1);
        }

    };

    public static final EaseInterpolator circOut = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            return (float) Math.sqrt(1 - (time - 1) * (time - 1));
        }

    };

    public static final EaseInterpolator circInOut = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            float t = time / .5f;
            if (t < 1) {
                return -.5f * ((float) Math.sqrt(1 - (t * t)) - 1);
            }
            // Shifting by 2 puts t in [-1,0] again, so the square root stays real for time up to
            // 1.
            t -= 2;
            return .5f * ((float) Math.sqrt(1 - t * t) + 1);
        }

    };

    public static final EaseInterpolator elasticIn = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            // The endpoints are pinned because the damped sine leaves a residue of order 2^-10 at
            // time 0.
            if (time == 0) return 0;
            if (time == 1) return 1;
            // Math.asin(1) is π/2, so s works out to about 0.075. It shifts the phase of the sine,
            // whose period is 0.3 of the time range.
            float s = 0.047746483f * (float) Math.asin(1);
            // The amplitude 2^(10(time-1)) grows toward the end, so the output oscillates around
            // 0, dipping below it, before it snaps up to 1.
            return -((float) Math.pow(2, 10 * (time - 1)) * (float) Math.sin((time - 1 - s) * (2 * Math.PI) / 0.3f));
        }

    };

    public static final EaseInterpolator elasticOut = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            if (time == 0) return 0;
            if (time == 1) return 1;
            float s = 0.047746483f * (float) Math.asin(1);
            // Mirror of elasticIn: the amplitude 2^(-10·time) decays around 1, so early values
            // overshoot above 1.
            return (float) Math.pow(2, -10 * time) * (float) Math.sin((time - s) * (2 * Math.PI) / 0.3f) + 1;
        }

    };

    public static final EaseInterpolator elasticInOut = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            if (time == 0) return 0;
            float t = time / .5f;
            // t == 2 means time == 1, which is pinned to exactly 1.
            if (t == 2) return 1;
            // This curve uses a longer period of 0.45, and s here works out to about 0.1125.
            float s = 0.07161973f * (float) Math.asin(1);
            if (t < 1) {
                t -= 1;
                return (float) Math.pow(2, 10 * t) * (float) Math.sin((t - s) * (2 * Math.PI) / 0.45000002f) * -.5f;
            }
            t -= 1;
            return (float) Math.pow(2, -10 * t) * (float) Math.sin((t - s) * (2 * Math.PI) / 0.45000002f) * .5f + 1;
        }

    };

    public static final EaseInterpolator backIn = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            // Equals t²(2.70158t - 1.70158), which first dips below 0. For example, time 0.5 gives
            // about -0.088.
            return (time * 2.70158f - 1.70158f) * (time * time);
        }

    };

    public static final EaseInterpolator backOut = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            float t = time - 1;
            // Mirror of backIn at the end, so the curve overshoots above 1: time 0.5 gives t =
            // -0.5 and about 1.088.
            return (t * 2.70158f + 1.70158f) * (t * t) + 1;
        }

    };

    public static final EaseInterpolator backInOut = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            float t = time / .5f;
            // The first half dips below 0 and reaches exactly 0.5 at t = 1, since
            // (3.5949094-2.5949094)·1·0.5 = 0.5.
            if (t < 1)
                return .5f * ((3.5949094f * t - 2.5949094f) * (t * t));
            t -= 2;
            return .5f * ((3.5949094f * t + 2.5949094f) * (t * t) + 2);
        }

    };

    public static final EaseInterpolator bounceIn = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            // bounceOut is declared below, but it is read only when this method runs, which is
            // after class initialisation has set every field.
            return 1 - bounceOut.getInterpolation(1 - time);
        }

    };

    public static final EaseInterpolator bounceOut = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            // Four parabolic arcs share the coefficient 7.5625. Each later arc re-centres time on
            // its own apex and adds that arc's height: 0.75, 0.9375 or 0.984375.
            if (time < (1 / 2.75f)) {
                return 7.5625f * time * time;
            } else if (time < (2 / 2.75f)) {
                // The compound assignment inside the product is evaluated before the second time
                // is read, so both factors use the shifted value.
                return 7.5625f * (time -= (1.5f / 2.75f)) * time + .75f;
            } else if (time < (2.5 / 2.75)) {
                return 7.5625f * (time -= (2.25f / 2.75f)) * time + .9375f;
            } else {
                return 7.5625f * (time -= (2.625f / 2.75f)) * time + .984375f;
            }
        }

    };

    public static final EaseInterpolator bounceInOut = new EaseInterpolator() {
        @Override
        public float getInterpolation(float time) {
            // Each half squeezes a full bounce into half the time and half the height, so time 0.5
            // maps to bounceOut(0)·0.5 + 0.5 = 0.5.
            if (time < 0.5f)
                return bounceIn.getInterpolation(time * 2) * .5f;
            else
                return bounceOut.getInterpolation(time * 2 - 1) * .5f + 0.5f;
        }

    };

}
