/*
 * Draws a two-state toggle switch and implements Checkable, with clicks on the view calling
 * toggle. onSizeChanged derives the pill shapes and radii from the view's height. onDraw draws a
 * filled red pill with a white knob on the right when checked, or a gray outlined pill with an
 * outlined knob on the left when unchecked. State changes schedule a redraw through postInvalidate
 * and then report the new state to the single optional listener. Drawing needs onSizeChanged to
 * have run first, since the rectangles start out null.
 */
package com.core.widgets.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public class SwitchView extends View implements Checkable, View.OnClickListener {

    private Paint mPaint;
    private RectF mStrokeRect;
    private RectF mBgRect;

    /**
     * One dp in pixels; it serves as both the outline width and the inset.
     */
    private float mStrokeWidth;
    float mDrawRadius;
    float mFullRadius;
    private boolean mIsChecked;

    private OnCheckedChangedListener mOnCheckedChangedListener;

    public SwitchView(final Context context) {
        this(context, null);
    }

    public SwitchView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);

        mStrokeWidth = context.getResources().getDisplayMetrics().density;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example: h = 60 and a 3px stroke give a full radius of 30 and a knob radius of 27.
        mFullRadius = h / 2f;
        mDrawRadius = mFullRadius - mStrokeWidth;

        // Insetting by the stroke width keeps the outline inside the view bounds.
        mStrokeRect = new RectF(mStrokeWidth, mStrokeWidth, w - mStrokeWidth, h - mStrokeWidth);
        mBgRect = new RectF(0, 0, w, h);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (mIsChecked) {
            mPaint.setColor(0xFFFF5858);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(mBgRect, mFullRadius, mFullRadius, mPaint);

            mPaint.setColor(0xFFFFFFFF);
            // The knob sits one full radius in from the right edge, so width 100 and height 60 put
            // its center at x = 70.
            canvas.drawCircle(getWidth() - mFullRadius, mFullRadius, mDrawRadius, mPaint);
        } else {
            mPaint.setColor(0xFFD0D0D0);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mStrokeWidth);
            canvas.drawRoundRect(mStrokeRect, mDrawRadius, mDrawRadius, mPaint);
            // The unchecked knob is drawn at the left end, centered at (mFullRadius, mFullRadius).
            canvas.drawCircle(mFullRadius, mFullRadius, mDrawRadius, mPaint);
        }
    }

    @Override
    public void onClick(final View v) {
        toggle();
    }

    @Override
    public void setChecked(final boolean checked) {
        // Setting the current value does nothing, whereas toggle always redraws and notifies.
        if (mIsChecked != checked) {
            mIsChecked = checked;
            postInvalidate();
            notifyCheckedChanged();
        }
    }

    @Override
    public boolean isChecked() {
        return mIsChecked;
    }

    @Override
    public void toggle() {
        mIsChecked = !mIsChecked;
        postInvalidate();
        notifyCheckedChanged();
    }

    /**
     * The listener receives the state after the change has been applied.
     */
    private void notifyCheckedChanged() {
        if (null != mOnCheckedChangedListener) {
            mOnCheckedChangedListener.onCheckedChanged(mIsChecked);
        }
    }

    /**
     * Holds only one listener: a new one replaces the old, and null removes it.
     */
    public void setOnCheckedChangedListener(final OnCheckedChangedListener onCheckedChangedListener) {
        mOnCheckedChangedListener = onCheckedChangedListener;
    }

    public interface OnCheckedChangedListener {
        void onCheckedChanged(boolean isChecked);
    }
}
