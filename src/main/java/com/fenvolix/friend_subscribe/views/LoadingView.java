/*
 * Draws a spinner of twelve lines evenly spaced around the view's centre, each one more opaque
 * than the last, and turns the whole set a little on every frame. A Handler message loop drives
 * the motion: while mIsRunning is set, each message requests a redraw, advances mCanvasDegree and
 * posts the next message. start sets the flag and kicks the loop off. stop clears the flag only
 * after a delay, and onDraw draws nothing once the flag is false.
 */
package com.fenvolix.friend_subscribe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 旋转的加载进度动画
 */
public class LoadingView extends View {

    /**
     * 相邻两次绘制的时间
     */
    private static final long INTERVAL_OF_DRAW = 16;

    /**
     * 延迟停止刷新的时长
     */
    private static final long MILLIS_OF_DELAY_STOP = 400;

    /**
     * Each message redraws, steps the angle by 7 degrees and posts the next one 16 ms later,
     * roughly one per frame; once mIsRunning is false, nothing is re-posted and the loop ends.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mIsRunning) {
                invalidate();
                mCanvasDegree = mCanvasDegree + 7;
                // The angle resets to 0 instead of subtracting 360, e.g. 357 + 7 = 364 becomes 0,
                // not 4.
                mCanvasDegree = (mCanvasDegree >= 360) ? 0 : mCanvasDegree;
                sendEmptyMessageDelayed(0, INTERVAL_OF_DRAW);
            }
        }
    };

    /**
     * View宽高的一半
     */
    private float mCenterX, mCenterY;

    /**
     * 笔刷宽度
     */
    private float mStrokeWidth;

    /**
     * 每次绘制准备旋转的角度
     */
    private float mCanvasDegree;

    /**
     * 每条线之间的角度间隔
     */
    private float mLineDegree;

    /**
     * 每条线绘制的高度（跟view高度相关，每条线都一样长）
     */
    private float mLineLength;

    /**
     * 是否正在刷新
     */
    private boolean mIsRunning;


    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 1.2 dp in pixels, e.g. 3.6 px at density 3; onDraw also uses it as the
        // starting y of each line.
        mStrokeWidth = context.getResources().getDisplayMetrics().density * 1.2F;
        mPaint.setStrokeWidth(mStrokeWidth);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCenterX = w / 2f;
        mCenterY = h / 2f;
        // Each line runs from the top edge down to a quarter of the height, e.g. with h = 100 and
        // a 3.6 px stroke, from y 3.6 to 25.
        mLineLength = h / 4f;
        // Twelve lines at 30 degrees apart cover exactly 360 degrees.
        mLineDegree = 30f;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIsRunning) {
            int defaultAlpha = 48;   //默认透明度
            int delta = 12;   //变化幅度

            // This first rotation turns the whole spinner by the current angle; the per-line
            // rotations in the loop add on top of it.
            canvas.rotate(mCanvasDegree, mCenterX, mCenterY);
            for (int i = 0; i < 12; i++) {
                // Alpha climbs 48, 60, … 180 across the twelve lines, giving the fading tail
                // around the circle.
                mPaint.setAlpha(defaultAlpha);
                canvas.drawLine(mCenterX, mStrokeWidth, mCenterX, mLineLength, mPaint);
                defaultAlpha += delta;
                canvas.rotate(mLineDegree, mCenterX, mCenterY);
            }
        }
    }


    public void start() {
        mIsRunning = true;
        // Clearing every pending message and runnable, including a delayed stop, keeps repeated
        // start calls from running two loops and cancels a stop still waiting.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessage(0);
    }


    public void stop() {
        // The spinner keeps turning for 400 ms after stop; a start inside that window removes this
        // runnable, so the stop never happens.
        mHandler.postDelayed(() -> {
            mIsRunning = false;
            mHandler.removeCallbacksAndMessages(0);
            invalidate();
        }, MILLIS_OF_DELAY_STOP);
    }


    public void setState(boolean isStart) {
        if (isStart) {
            start();
        } else {
            stop();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching goes through the same delayed stop, so the flag clears 400 ms later.
        stop();
    }
}
