/*
 * Evaluates a back ease-out curve for Float animations. evaluate turns the fraction into a time t
 * = fraction * mDuration, then passes start, change and duration to calculate. setDuration must be
 * called with a positive duration first: with 0, t/d is 0/0 and the result is NaN.
 */
package com.fenvolix.homefabu;

import android.animation.TypeEvaluator;

/**
 * 发布弹窗按钮出现时的回弹效果：先略微越过终点再退回（Back 缓出曲线）。
 * duration 为动画时长（毫秒），用来把进度换算为时间。
 */
public class KickBackAnimator implements TypeEvaluator<Float> {
    private final float s = 1.70158f;
    float mDuration = 0f;

    public void setDuration(float duration) {
        mDuration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        float t = mDuration * fraction;
        float b = startValue;
        float c = endValue - startValue;
        float d = mDuration;
        return calculate(t, b, c, d);
    }

    public Float calculate(float t, float b, float c, float d) {
        // With u = t/d - 1, the value is c*(u*u*((s+1)*u + s) + 1) + b. At u = -1 this gives b and
        // at u = 0 it gives b + c; in between it rises past b + c and then settles back.
        return c * ((t = t / d - 1) * t * ((s + 1) * t + s) + 1) + b;
    }
}
