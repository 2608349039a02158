/*
 * Abstract base for a loading indicator that paints with a Canvas and Paint and supplies its own
 * animators; the size queries forward to the view held in mTarget.
 */
package com.fenvolix.tools.xrecycle.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * 加载指示器的绘制和动画基类：绘制在 target 视图上
 */
public abstract class BaseIndicatorController {

    private View mTarget;

    public View getTarget() {
        return mTarget;
    }

    public int getWidth() {
        return mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget.getHeight();
    }

    /**
     * 绘制指示器
     */
    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * 创建并启动动画
     */
    public abstract List<Animator> createAnimation();
}
