/*
 * Floating call window: a draggable overlay showing either the local WebRTC video renderer or an
 * audio-call layout with a running mm:ss timer. On release, a touch that stayed within 10 px of
 * the press point in both axes counts as a click for the registered listener; otherwise the window
 * snaps to one side. Dragging and snapping write into the LayoutParams given through setParams and
 * push them to the WindowManager, so setParams must be called before the view is touched. The
 * timer ticks through a Handler only while the view is attached.
 */
package com.fenvolix.videochat.floatwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.R;

import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;

public class FloatWindowView extends LinearLayout {
    /**
     * 记录锚点 View的宽度
     */
    public static int viewWidth;

    /**
     * 记录锚点 View的高度
     */
    public static int viewHeight;

    private Context context;

    /**
     * 用于更新锚点 View 的位置
     */
    private WindowManager windowManager;

    /**
     * 锚点 View 的布局参数
     */
    private WindowManager.LayoutParams mParams;

    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    private float xInScreen;

    /**
     * 记录当前手指按下位置的横坐标值
     */
    private float xDownInScreen;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    private float yInScreen;
    /**
     * 记录当前手指按下位置的纵坐标值
     */
    private float yDownInScreen;

    /**
     * 记录当前手指位置在锚点 View 中的横坐标值
     */

    private float xInView;
    /**
     * 记录当前手指位置在锚点 View 中的纵坐标值
     */
    private float yInView;

    private float mTouchX;
    private float mTouchY;

    private float x;

    private float y;
    private String imgUrl;

    private OnSuspensionViewClickListener onSuspensionViewClickListener;

    /**
     * When false, a press-and-release without movement is swallowed instead of reaching the click
     * listener; dragging still works.
     */
    public void setCanClickable(boolean clickable) {
        this.canClickable = clickable;
    }

    private boolean canClickable = true;

    private int screenWidth;

    private SurfaceViewRenderer viewRenderer;

    private RelativeLayout audio_chat_layout;
    private TextView timeText;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the view; message 1000 is one timer tick.
     */
    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000: //开始计时，更新时间
                    // Each tick adds a fixed 1000 ms and reschedules itself, so the count follows
                    // delivered ticks rather than wall-clock time.
                    currentSecond += 1000;
                    timeText.setText(getFormatHMS(currentSecond));
                    mhandler.sendEmptyMessageDelayed(1000, 1000);
                    break;
            }
        }
    };
    /**
     * Elapsed call time in milliseconds despite the name; startTimer seeds it and each tick adds
     * 1000.
     */
    private long currentSecond = 0;
    private boolean timerStarted = false;
    private EglBase base;
    private boolean isVideo = false;

    public FloatWindowView(Context context, EglBase base) {
        super(context);
        this.context = context;
        this.base = base;
        windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.float_window_widget, this);
        viewRenderer = (SurfaceViewRenderer) findViewById(R.id.surfaceViewRenderer);
        viewRenderer.init(base.getEglBaseContext(), null);
        audio_chat_layout = (RelativeLayout) findViewById(R.id.audio_chat_layout);
        timeText = (TextView) findViewById(R.id.time_text);
        viewRenderer.setMirror(true);
        screenWidth = ScreenHelper.getScreenWidth(context);
    }

    public void releaseBase() {
    }


    public SurfaceViewRenderer getViewRenderer() {
        return viewRenderer;
    }

    public void setViewRenderer(SurfaceViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    public void setOnSuspensionViewClickListener(OnSuspensionViewClickListener onSuspensionViewClickListener) {
        this.onSuspensionViewClickListener = onSuspensionViewClickListener;
    }

    /**
     * Scales by the physical horizontal dpi, not the logical density: with xdpi 320, dpToPx(10) =
     * round(10 * 320 / 160) = 20.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every y value below has the status bar height subtracted, except when Build.MODEL
        // matches one model name (ignoring case), where raw y is kept.
        String model = android.os.Build.MODEL;
        x = event.getRawX();
        y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both pairs hold the press offset inside the view; the drag uses mTouchX/mTouchY
                // and the snap uses yInView.
                mTouchX = event.getX();
                mTouchY = event.getY();
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                if (model.equalsIgnoreCase("vivo Y27")) {
                    yDownInScreen = event.getRawY();
                } else {
                    yDownInScreen = event.getRawY() - ScreenHelper.getStatusBarHeight();
                }
                xInScreen = event.getRawX();
                if (model.equalsIgnoreCase("vivo Y27")) {
                    yInScreen = event.getRawY();
                } else {
                    yInScreen = event.getRawY() - ScreenHelper.getStatusBarHeight();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                if (model.equalsIgnoreCase("vivo Y27")) {
                    yInScreen = event.getRawY();
                } else {
                    yInScreen = event.getRawY() - ScreenHelper.getStatusBarHeight();
                }
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                // Compares the last DOWN/MOVE position, not the UP event's coordinates: pressed at
                // (100, 200) and last moved to (108, 195) stays inside the ±10 px box and counts
                // as a click.
                if (xDownInScreen - 10 <= xInScreen && xInScreen <= xDownInScreen + 10
                        && yDownInScreen - 10 <= yInScreen && yInScreen <= yDownInScreen + 10) {
                    //点击事件
                    if (canClickable) {
                        doClickWindow();
                    }
                } else {
                    //移动事件
                    int x = 0;
                    // With right gravity x counts from the right edge: released on the right half,
                    // x = 30 keeps it 30 px from the right; on the left half it is placed by the
                    // static viewWidth so its left side sits near the left edge. y keeps the
                    // finger-minus-offset value from the drag.
                    if (xInScreen > (screenWidth / 2)) {
                        x = 30;
                    } else {
                        x = screenWidth - viewWidth - 30;
                    }
                    updateViewPosition(x, (int) (yInScreen - yInView));
                }
                break;
        }
        // Consumes every event so MOVE and UP keep arriving after DOWN.
        return true;
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.mParams = params;
    }

    /**
     * Sends an immediate tick, so startTimer(0) shows 00:01 at once; a pending tick is removed
     * first so two tick chains never run together.
     */
    public void startTimer(long timeLong) {
        currentSecond = timeLong;
        timerStarted = true;
        if (mhandler.hasMessages(1000)) {
            mhandler.removeMessages(1000);
        }
        mhandler.sendEmptyMessage(1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes ticking one second after re-attachment if startTimer was called before; the
        // hasMessages check avoids a second chain.
        if (timerStarted && !mhandler.hasMessages(1000)) {
            mhandler.sendEmptyMessageDelayed(1000, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tick chain so nothing updates the view while it is off screen, and
        // currentSecond does not advance meanwhile.
        mhandler.removeMessages(1000);
        super.onDetachedFromWindow();
    }


    public String getFormatHMS(long timeDifferent) {
        // Converts ms to whole seconds; minutes are not wrapped at 60, so 3,725,000 ms gives 3725
        // s and "62:05".
        timeDifferent /= 1000;
        int seconds = (int) (timeDifferent % 60);
        int minutes = (int) (timeDifferent / 60);
        return String.format("%02d:%02d", minutes, seconds);
    }

    public void setVideo(boolean video) {
        isVideo = video;
        // Only one child is visible at a time, which getViewWidth relies on to measure the one on
        // screen.
        if (isVideo) {
            audio_chat_layout.setVisibility(GONE);
            viewRenderer.setVisibility(VISIBLE);
        } else {
            audio_chat_layout.setVisibility(VISIBLE);
            viewRenderer.setVisibility(GONE);
        }

    }

    private int getViewWidth() {
        // Measured widths, so the result is 0 until a layout pass has run.
        return isVideo ? viewRenderer.getMeasuredWidth() : audio_chat_layout.getMeasuredWidth();
    }

    /**
     * With RIGHT gravity, x is converted from the raw left-based coordinate: screenWidth minus the
     * finger position minus the in-view offset minus the view width, in both drag directions.
     */
    private void updateViewPosition() {
        mParams.x = screenWidth - (int) (x - mTouchX) - getViewWidth();

        mParams.y = (int) (yInScreen - mTouchY);
        windowManager.updateViewLayout(this, mParams);
    }

    private void updateViewPosition(int x, int y) {
        // Absolute offsets; with TOP|RIGHT gravity x counts from the right edge and y from the
        // top.
        mParams.x = x;
        mParams.y = y;
        windowManager.updateViewLayout(this, mParams);
    }

    private void doClickWindow() {
        onSuspensionViewClickListener.onClick();
    }

    /**
     * 用于监听悬浮球被点击
     */
    public interface OnSuspensionViewClickListener {
        void onClick();
    }


}
