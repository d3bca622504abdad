/*
 * Declares only constant names, with no fields or methods, so the curve formulas are kept
 * elsewhere. The order is Linear, then the in, out and in-out variants of each family.
 */
package app.chart.animation;

/**
 * Easing curves for AnimationHelper, one constant a curve.
 */
public enum EasingType {
    /**
     * Ordinal 0, so reordering the constants changes every ordinal and compareTo result.
     */
    Linear,
    EaseInQuad,
    EaseOutQuad,
    EaseInOutQuad,
    EaseInCubic,
    EaseOutCubic,
    EaseInOutCubic,
    EaseInQuart,
    EaseOutQuart,
    EaseInOutQuart,
    EaseInSine,
    EaseOutSine,
    EaseInOutSine,
    EaseInExpo,
    EaseOutExpo,
    EaseInOutExpo,
    EaseInCirc,
    EaseOutCirc,
    EaseInOutCirc,
    EaseInElastic,
    EaseOutElastic,
    EaseInOutElastic,
    EaseInBack,
    EaseOutBack,
    EaseInOutBack,
    EaseInBounce,
    EaseOutBounce,
    EaseInOutBounce
}
