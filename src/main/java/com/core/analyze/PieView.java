/*
 * Draws usage shares as a ring: a light grey full circle, then one colored arc per value, each
 * value being a fraction of the whole turn. Arcs are laid end to end by rotating the canvas after
 * each one. The first setData grows every arc from zero over 800 ms; later calls redraw at once.
 */
package com.core.analyze;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName PieView
 * @Description 使用率饼图
 */
public class PieView extends View {

    private RectF mRectF;
    private Paint mPaint;
    private float mStrokeWidth;

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        // Stroke is 8 dp converted to pixels, so the ring keeps its thickness across screen
        // densities.
        mStrokeWidth = 8 * context.getResources().getDisplayMetrics().density;
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insetting the oval by the stroke width keeps the stroke, which straddles the path,
        // inside the view's bounds.
        mRectF = new RectF(mStrokeWidth, mStrokeWidth, w - mStrokeWidth, h - mStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cenX = getWidth() / 2f;
        float cenY = getHeight() / 2f;
        mPaint.setColor(0xffeeeeee);
        canvas.drawArc(mRectF, 0, 360, false, mPaint);
        float f;
        // Only the first SHOW_RANK_COUNT values are drawn, since COLORS holds one color per rank.
        // With values 0.5 and 0.25 at full progress, the first arc sweeps 180 degrees from 0, the
        // canvas turns 180, and the second sweeps 90 from there.
        for (int i = 0; i < mFloats.size(); i++) {
            if (i < ConfigAndResource.SHOW_RANK_COUNT) {
                f = mFloats.get(i) * 360 * mAnimationProgress;
                mPaint.setColor(ConfigAndResource.COLORS[i]);
                canvas.drawArc(mRectF, 0, f, false, mPaint);
                canvas.rotate(f, cenX, cenY);
            }
        }
    }

    private boolean isFirstShow = true;
    DecelerateInterpolator mInterpolator = new DecelerateInterpolator();
    List<Float> mFloats = new ArrayList<>();
    private float mAnimationProgress;

    public void clearData() {
        mFloats.clear();
        invalidate();
    }

    public void setData(float... floats) {
        mFloats.clear();
        for (float f : floats) {
            mFloats.add(f);
        }
        if (isFirstShow) {
            isFirstShow = false;
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(800);
            animator.setInterpolator(mInterpolator);
            animator.addUpdateListener(animation -> {
                mAnimationProgress = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            invalidate();
        }
    }

}
