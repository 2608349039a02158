/*
 * Loading indicator that draws a single arc and rotates its target view without end.
 */
package com.fenvolix.tools.xrecycle.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * 半圆旋转
 */
public class SemiCircleSpinIndicator extends BaseIndicatorController {
    @Override
    public void draw(Canvas canvas, Paint paint) {
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // Draws a 120-degree arc from -60 to 60 degrees, centred on the right-hand side of the
        // bounds, with no lines to the centre.
        canvas.drawArc(rectF, -60, 120, false, paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        // Turns once, from 0 through 180 to 360 degrees, every 600 ms; a repeat count of -1
        // repeats it forever, and the animator is already started when it is returned.
        ObjectAnimator rotateAnimation = ObjectAnimator.ofFloat(getTarget(), "rotation", 0f, 180f, 360f);
        rotateAnimation.setDuration(600);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.start();
        animators.add(rotateAnimation);
        return animators;
    }
}
