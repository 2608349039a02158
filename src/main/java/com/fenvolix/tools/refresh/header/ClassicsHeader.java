/*
 * Refresh header that shows an arrow or a spinner beside a title and a last-update line. The
 * owning layout drives it only through onStateChanged. That method swaps the texts, rotates the
 * arrow, toggles the spinner when setProgressAnima was called, and stamps the time when a refresh
 * finishes. The setters change appearance and return this for chaining.
 */
package com.fenvolix.tools.refresh.header;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 经典刷新头：箭头（或进度圈）+ 标题 + 可选的上次更新时间
 */
public class ClassicsHeader extends LinearLayout {

    /**
     * Values accepted by onStateChanged; any other value leaves the view unchanged.
     */
    public static final int STATE_PULL = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_FINISH = 3;

    private final ImageView arrowView;
    private final ProgressBar progressView;
    private final TextView titleText;
    private final TextView lastTimeText;
    /**
     * The last-time line is shown only when this is enabled and lastTime has been stamped by a
     * finished refresh.
     */
    private boolean enableLastTime = true;
    private boolean useProgress = false;
    private Date lastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        arrowView = new ImageView(context);
        // The spinner shares the arrow's 20 dp slot and starts hidden; it only appears in
        // STATE_REFRESHING after setProgressAnima.
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        addView(arrowView, new LayoutParams(size, size));
        addView(progressView, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        titleText = new TextView(context);
        lastTimeText = new TextView(context);
        lastTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        texts.addView(titleText);
        texts.addView(lastTimeText);
        addView(texts);
        // Sets the initial pull prompt so the title is never empty.
        onStateChanged(STATE_PULL);
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        // Before the first finished refresh lastTime is null, so enabling the line still keeps it
        // hidden.
        lastTimeText.setVisibility(enable && lastTime != null ? VISIBLE : GONE);
        return this;
    }

    public ClassicsHeader setTextSizeTitle(float size) {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public ClassicsHeader setArrowDrawable(Drawable drawable) {
        arrowView.setImageDrawable(drawable);
        // A null drawable hides the arrow so that it takes no space.
        arrowView.setVisibility(drawable == null ? GONE : VISIBLE);
        return this;
    }

    public ClassicsHeader setArrowResource(int resId) {
        arrowView.setImageResource(resId);
        // Shown unconditionally, unlike setArrowDrawable, which hides the arrow on null.
        arrowView.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 刷新中显示进度圈
     */
    public ClassicsHeader setProgressAnima() {
        // This only sets a flag, which takes effect at the next refreshing and pull states.
        useProgress = true;
        return this;
    }

    /**
     * 由刷新布局在状态变化时调用
     */
    public void onStateChanged(int state) {
        switch (state) {
            case STATE_PULL:
                titleText.setText("下拉可以刷新");
                progressView.setVisibility(GONE);
                // With the spinner in use, the arrow was hidden while refreshing, so it is
                // restored here, but only if it has a drawable.
                if (useProgress) {
                    arrowView.setVisibility(arrowView.getDrawable() == null ? GONE : VISIBLE);
                }
                arrowView.setRotation(0);
                break;
            case STATE_RELEASE:
                titleText.setText("释放立即刷新");
                // The arrow flips to signal release; STATE_PULL turns it back to 0.
                arrowView.setRotation(180);
                break;
            case STATE_REFRESHING:
                titleText.setText("正在刷新...");
                // Without setProgressAnima the arrow stays visible during a refresh and only the
                // title changes.
                if (useProgress) {
                    arrowView.setVisibility(GONE);
                    progressView.setVisibility(VISIBLE);
                }
                break;
            case STATE_FINISH:
                titleText.setText("刷新完成");
                progressView.setVisibility(GONE);
                // The time is stamped on each finish and formatted as month-day hour:minute using
                // Locale.CHINA.
                lastTime = new Date();
                lastTimeText.setText("上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(lastTime));
                lastTimeText.setVisibility(enableLastTime ? VISIBLE : GONE);
                break;
        }
    }

}
