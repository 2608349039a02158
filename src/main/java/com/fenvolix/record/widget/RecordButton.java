/*
 * Provides a round capture button with press and hold behaviour. A tap of 200 ms or less asks the
 * listener to take a picture. A longer hold runs PressRunable, which starts a repeating ring
 * animation, a 100 ms tick timer and the recordStart callback. Each tick adds 100 to pressTime and
 * reports it through UpdateProgress, and reaching duration ends recording through recordEnd and
 * recordOver. Releasing earlier calls recordEnd with the time held. Vertical drags of more than 25
 * pixels ask CameraZoom to zoom in or out, and flags such as isRecording and recordOverTime must
 * be reset by the host between captures.
 */
package com.fenvolix.record.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.glrecord.encoder.MediaMuxerWrapper;
import com.fenvolix.record.interfaces.CameraZoom;
import com.fenvolix.record.interfaces.RecordListener;
import com.fenvolix.record.interfaces.UpdateProgress;

public class RecordButton extends View {
    /**
     * Set true when a photo or recording starts; the view never clears it, so the host has to call
     * setIsRecording(false) before the next capture.
     */
    public boolean isRecording = false;

    /**
     * When true, a long press does not schedule PressRunable, so holding starts no recording.
     */
    public boolean cnatRecord = false;

    private CameraZoom cameraZoom;

    /**
     * In photo-only mode the picture is taken on ACTION_DOWN, with no wait for the release.
     */
    public boolean onlyTakePhoto = false;//是否只拍照

    public boolean isOnlyTakePhoto() {
        return onlyTakePhoto;
    }

    public void setOnlyTakePhoto(boolean onlyTakePhoto) {
        this.onlyTakePhoto = onlyTakePhoto;
    }

    public void setCnatRecord(boolean cnatRecord) {
        this.cnatRecord = cnatRecord;
    }

    public void setCameraZoom(CameraZoom cameraZoom) {
        this.cameraZoom = cameraZoom;
    }

    public void setRecordOverTime(boolean recordOverTime) {
        this.recordOverTime = recordOverTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIsRecording(boolean b) {
        isRecording = b;
    }

    public void setMuxerWrapper(MediaMuxerWrapper muxerWrapper) {
        this.muxerWrapper = muxerWrapper;
    }

    private MediaMuxerWrapper muxerWrapper;
    private int buttonWidth = DimensionHelper.dip2px(100);
    private int buttonHeight = DimensionHelper.dip2px(100);
    /**
     * Ring animation step: 0 is idle, and 1 to 7 are set by arcCycleAnim and decide how many extra
     * rings onDraw paints.
     */
    private int status = 0;

    private int inside_color = 0xFFFF5858;
    private int insiderct_color = 0xFFFF7878;

    /**
     * Recording limit in milliseconds, compared with pressTime, which counts the timer's 100 ms
     * ticks.
     */
    private long duration = 15 * 1000;
    /**
     * Once true, ACTION_UP in recording mode is ignored and recordEnd does nothing until the host
     * clears it with setRecordOverTime(false).
     */
    public boolean recordOverTime = false;
    /**
     * Accumulated hold time; only the timer ticks and setPressTime change it, and resetAnimation
     * leaves it as is.
     */
    public long pressTime = 0;

    public void setPressTime(long pressTime) {
        this.pressTime = pressTime;
    }

    public long getPressTime() {
        return pressTime;
    }

    private long downTime = 0;
    private long upTime = 0;
    /**
     * Marks a press that came within 200 ms of the last release while the animation was still
     * running; the matching ACTION_UP is then skipped.
     */
    private boolean isBadClick = false;

    private float centerX;
    private float centerY;

    private float innerCycleRadius;
    private float finalInnerCycleRadius;

    private float outCycleRadius;
    private float finalOutCycleRadius;

    private float strokWidth;
    private float finalStrokWidth;

    private Paint mPaint = new Paint();

    private ValueAnimator arcCycleAnim;
    private boolean recordStarted = false;

    private PressRunable pressRunable;
    private RecordTimer timer;

    public void setOnUpdateProgress(UpdateProgress onUpdateProgress) {
        this.onUpdateProgress = onUpdateProgress;
    }

    private UpdateProgress onUpdateProgress;

    public void setOnRecordListener(RecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    private RecordListener onRecordListener;


    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint.setAntiAlias(true);
        // Centre uses integer halves of the fixed size; the view always measures itself to
        // buttonWidth by buttonHeight, whatever the layout asks.
        centerX = buttonWidth / 2;
        centerY = buttonHeight / 2;

        innerCycleRadius = DimensionHelper.dip2px(30);

        finalInnerCycleRadius = innerCycleRadius;

        // The outer ring sits 6 dp outside the 30 dp fill. When recording it grows by 1.3 to 46.8
        // dp, and with a stroke of 100/30, about 3.3 dp, its outer edge reaches about 48.5 dp,
        // inside the 50 dp half-width.
        outCycleRadius = innerCycleRadius + DimensionHelper.dip2px(6);

        finalOutCycleRadius = outCycleRadius;

        strokWidth = (float) buttonWidth / 30;

        finalStrokWidth = strokWidth;

        pressRunable = new PressRunable();
        // 99999 ms at 100 ms ticks gives about 1000 ticks, enough for the default 15000 ms limit,
        // which is reached after 150 ticks.
        timer = new RecordTimer(99999, 100);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(buttonWidth, buttonHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(inside_color);
        canvas.drawCircle(centerX, centerY, innerCycleRadius, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokWidth);
        mPaint.setColor(insiderct_color);
        canvas.drawCircle(centerX, centerY, outCycleRadius, mPaint);//先画第一圈，等动画开始时，主要就是后续扩散的圈

        // At status k from 1 to 6, k rings are added, each 0.3 stroke widths further in; status 0
        // and 7 show only the base ring.
        if (status > 0 && status < 7)
            canvas.drawCircle(centerX, centerY, outCycleRadius - strokWidth * 0.3f, mPaint);
        if (status > 1 && status < 7)
            canvas.drawCircle(centerX, centerY, outCycleRadius - strokWidth * 0.6f, mPaint);
        if (status > 2 && status < 7)
            canvas.drawCircle(centerX, centerY, outCycleRadius - strokWidth * 0.9f, mPaint);
        if (status > 3 && status < 7)
            canvas.drawCircle(centerX, centerY, outCycleRadius - strokWidth * 1.2f, mPaint);
        if (status > 4 && status < 7)
            canvas.drawCircle(centerX, centerY, outCycleRadius - strokWidth * 1.5f, mPaint);
        if (status > 5 && status < 7)
            canvas.drawCircle(centerX, centerY, outCycleRadius - strokWidth * 1.8f, mPaint);
        if (status > 6 && status < 7)
            canvas.drawCircle(centerX, centerY, outCycleRadius - strokWidth * 2.1f, mPaint);

    }

    float downY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        switch (event.getAction()) {


            case MotionEvent.ACTION_DOWN:
                downY=event.getRawY();
                downTime = System.currentTimeMillis();

                // A second press less than 200 ms after a release, while the animation is still
                // running, counts as a stray click.
                if (downTime - upTime < 200 && status != 0) {//防止一直点击卡顿
                    isBadClick = true;
                } else {
                    isBadClick = false;
                    if (!onlyTakePhoto) {
                        // The runnable fires only if the finger is still down after 200 ms,
                        // because a short ACTION_UP removes it first.
                        if (!cnatRecord)
                            postDelayed(pressRunable, 200);
                    } else {

                        // The isRecording guard stops repeated taps from taking more photos; the
                        // button is hidden and disabled until the host restores it.
                        if (onRecordListener != null && !isRecording) {
                            setClickable(false);
                            setVisibility(INVISIBLE);
                            isRecording = true;
                            onRecordListener.takePictures();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                if (onlyTakePhoto) {
                    removeCallbacks(pressRunable);
                } else {
                    if (!recordOverTime && !isBadClick) {//未超时且不是误触
                        // 200 ms is the same threshold as the PressRunable delay, so a release in
                        // time cancels the pending recording start.
                        if ((upTime - downTime) <= 200) {//短按，低于时间阀值，开始拍照
                            removeCallbacks(pressRunable);//取消长按录制

                            if (onRecordListener != null && !isRecording) {
                                setClickable(false);
                                setVisibility(INVISIBLE);
                                isRecording = true;
                                onRecordListener.takePictures();
                            }
                        } else if (pressTime <= duration) {//低于最大录制时间,手松开了，录制结束

                            // recordStarted is read before resetAnimation clears it, so end
                            // callbacks fire only if recording really began; it stays false when
                            // PressRunable only showed its wait toast.
                            boolean started = recordStarted;
                            resetAnimation();
                            if (onRecordListener != null && started) {
                                onRecordListener.recordEnd(upTime - downTime);//手动结束，回调录制结束时间
                            }
                            if (onUpdateProgress != null && started) {
                                onUpdateProgress.progressPause();
                            }
                            removeCallbacks(pressRunable);
                        } else {//手动录制超时,结束录制
                            recordOverTime = true;
                            resetAnimation();
                            setClickable(false);
                            if (onRecordListener != null) {
                                onRecordListener.recordOver();//已经超时了，录制自动结束
                            }
                            removeCallbacks(pressRunable);
                        }


                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                float moveY=event.getRawY();
                // Each drag of more than 25 pixels calls the zoom once and moves downY to the
                // current point, so a 60 pixel upward drag gives two zoom-in calls; cameraZoom
                // must be set before any drag.
                if(downY-moveY>0){//上滑

                    if(downY-moveY>25){
                        cameraZoom.cameraZoom(true);//放大
                        downY=moveY;
                    }
                }else {

                    if(moveY-downY>25){
                        cameraZoom.cameraZoom(false);//缩小
                        downY=moveY;
                    }
                }



                break;

        }
        return true;

    }

    /**
     * Puts the drawing back to its idle size, stops the ring animation and cancels the tick timer,
     * but leaves pressTime and isRecording untouched.
     */
    private void resetAnimation() {

        LogHelper.e("updateProgress: ", "动画初始化");
        if (arcCycleAnim != null) {
            arcCycleAnim.cancel();
        }

        innerCycleRadius = finalInnerCycleRadius;
        strokWidth = finalStrokWidth;
        outCycleRadius = finalOutCycleRadius;
        status = 0;
        recordStarted = false;
        invalidate();
        if (timer != null) {
            timer.cancel();
        }


    }

    private void startButtonAnimation() {


        outCycleRadius = outCycleRadius * 1.3f;
        invalidate();
        // Each 900 ms cycle runs through the values 1 to 7 and repeats without end until
        // resetAnimation cancels it.
        arcCycleAnim = ValueAnimator.ofInt(1, 2, 3, 4, 5, 6, 7);

        arcCycleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int vaule = (int) animation.getAnimatedValue();

                switch (vaule) {

                    case 1:
                        status = 1;
                        break;
                    case 2:
                        status = 2;
                        break;
                    case 3:
                        status = 3;
                        break;
                    case 4:
                        status = 4;
                        break;
                    case 5:
                        status = 5;
                        break;
                    case 6:
                        status = 6;
                        break;
                    case 7:
                        status = 7;
                        break;
                }
                invalidate();
            }
        });

        // The timer starts together with the animation, so pressTime grows only while the ring
        // animation is running.
        timer.start();
        arcCycleAnim.setDuration(900);
        arcCycleAnim.setRepeatCount(ValueAnimator.INFINITE);
        arcCycleAnim.start();

        recordStarted = true;
        if (onRecordListener != null) {
            // isRecording and recordStart are set only when a listener is present, while
            // recordStarted is set in all cases.
            isRecording = true;
            onRecordListener.recordStart();//开始录制
        }
    }


    private class PressRunable implements Runnable {

        @Override
        public void run() {

            // While a muxer wrapper is still set, a long press shows a wait toast and starts
            // neither animation nor recording.
            if (muxerWrapper == null) {

                isRecording = true;
                startButtonAnimation();//修改动画状态
            } else {

                ToastHelper.show("please wait");
            }
        }
    }


    public void recordEnd() {
        // The recordOverTime flag makes this run at most once per capture, whether the timer or
        // the host calls it.
        if (onRecordListener != null && !recordOverTime) {
            recordOverTime = true;
            resetAnimation();
            removeCallbacks(pressRunable);
            upTime = System.currentTimeMillis();
            onRecordListener.recordOver();
        }
    }


    private class RecordTimer extends CountDownTimer {


        public RecordTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Adds a fixed 100 per tick instead of measuring elapsed time, so pressTime follows
            // the tick count.
            pressTime = pressTime + 100;
            updateProgress(pressTime);
        }

        @Override
        public void onFinish() {

            LogHelper.e("updateProgress: ", "计时结束");
        }
    }

    public void updateProgress(long millisUntilFinished) {
        if (onUpdateProgress != null) {
            onUpdateProgress.updateProgress(millisUntilFinished);
            // The limit is checked only when a progress listener is set. Once it is reached, the
            // listener gets duration as the last value, e.g. 15000, and recording is ended.
            if (millisUntilFinished >= duration) {
                onUpdateProgress.updateProgress(duration);
                recordEnd();
            }
        }
    }
}
