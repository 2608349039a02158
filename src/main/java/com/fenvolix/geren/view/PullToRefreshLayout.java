/*
 * Wraps one scrolling child and a header inflated from a layout. A downward drag while the child
 * is at its top moves both down by half the finger distance. Touch interception decides when a
 * drag starts, onTouchEvent turns movement into mOffset, and onLayout places the child mOffset
 * pixels down with the header right above it. Releasing with the header fully shown calls
 * setRefreshing(true), which holds the header open; setRefreshing(false) waits mFinishPause
 * milliseconds before collapsing it.
 */
package com.fenvolix.geren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 下拉刷新容器：里面放一个列表，列表在顶部时往下拉出刷新头（setRefreshView 给的布局），
 * 拉过刷新头的高度后松手开始刷新（onRefresh）；setRefreshing(false) 结束刷新（onFinish），
 * 停留 finishRefreshToPauseDuration 毫秒后收起刷新头
 */
public class PullToRefreshLayout extends ViewGroup {

    /** 刷新监听，只需覆盖要用的方法 */
    public static class OnRefreshListenerAdapter {
        public void onRefresh() {
        }

        /**
         * 拖动中：distance 手指拉动的距离，percent 拉出部分占刷新头高度的比例（>=1 时松手即刷新），offset 刷新头拉出的距离
         */
        public void onDragDistanceChange(float distance, float percent, float offset) {
        }

        public void onFinish() {
        }
    }

    /** 拉动距离换算成头部移动距离的阻尼 */
    private static final float DRAG_RATE = 0.5f;

    private View mHeaderView;
    private View mTarget;
    private OnRefreshListenerAdapter mListener = new OnRefreshListenerAdapter();
    private boolean mRefreshing = false;
    private long mFinishPause = 0;
    /**
     * The number of pixels the content is pushed down. setOffset keeps it from going negative, and
     * every change requests a new layout.
     */
    private int mOffset = 0;
    private float mInitialY;
    private boolean mBeingDragged = false;
    private final int mTouchSlop;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 用布局 layoutId 作刷新头，返回它（调用方从中取进度条、文字等） */
    public View setRefreshView(int layoutId) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        // Inflated against this view so its layout params are resolved, but attached separately by
        // addView. Any earlier header is removed first, so only one exists.
        mHeaderView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(mHeaderView);
        return mHeaderView;
    }

    public void setOnRefreshListener(OnRefreshListenerAdapter listener) {
        mListener = listener == null ? new OnRefreshListenerAdapter() : listener;
    }

    public void setFinishRefreshToPauseDuration(long duration) {
        mFinishPause = duration;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** true：展开刷新头并开始刷新；false：结束刷新，停一会儿后收起刷新头 */
    public void setRefreshing(boolean refreshing) {
        // Repeating the current value does nothing, so onRefresh and onFinish fire once per
        // change.
        if (mRefreshing == refreshing) {
            return;
        }
        mRefreshing = refreshing;
        if (refreshing) {
            // Uses the measured header height. Before the first measure that height is 0, so the
            // header stays hidden while the refresh still starts.
            setOffset(headerHeight());
            mListener.onRefresh();
        } else {
            mListener.onFinish();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked when the delayed task runs: if a new refresh began during the pause,
                    // the header is left open.
                    if (!mRefreshing) {
                        setOffset(0);
                    }
                }
            }, mFinishPause);
        }
    }

    private int headerHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    private View target() {
        if (mTarget == null) {
            // Takes the first child that is not the header and caches it, so the header's position
            // among the children does not matter.
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != mHeaderView) {
                    mTarget = getChildAt(i);
                    break;
                }
            }
        }
        return mTarget;
    }

    private void setOffset(int offset) {
        mOffset = Math.max(0, offset);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View target = target();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
        if (mHeaderView != null) {
            // An UNSPECIFIED height lets the header take its natural height, which headerHeight
            // then uses as the refresh threshold.
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View target = target();
        if (target != null) {
            target.layout(left, top + mOffset, left + target.getMeasuredWidth(), top + mOffset + target.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            int h = mHeaderView.getMeasuredHeight();
            // The header's bottom edge sits at the content's top. With offset 0 the header lies
            // wholly above the padding edge; with an offset equal to its height it is fully shown.
            mHeaderView.layout(left, top + mOffset - h, left + mHeaderView.getMeasuredWidth(), top + mOffset);
        }
    }

    private boolean canChildScrollUp() {
        View target = target();
        return target != null && target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No drag starts while refreshing or while the child can still scroll up, so normal list
        // scrolling keeps its events.
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond the touch slop counts; upward moves never start a
                // drag.
                if (ev.getY() - mInitialY > mTouchSlop) {
                    mBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        // Measured from the ACTION_DOWN point, so once a drag is taken over, the slop already
        // travelled is included in the offset.
        float distance = ev.getY() - mInitialY;
        int height = headerHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset is half the finger distance. For example, a 300 px pull gives offset
                // 150; with a 120 px header the percent is 1.25, so releasing now refreshes.
                setOffset((int) (distance * DRAG_RATE));
                mListener.onDragDistanceChange(distance, height == 0 ? 0 : (float) mOffset / height, mOffset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                // A header of height 0 never refreshes by drag. Short pulls snap back to 0 at
                // once, without animation.
                if (height > 0 && mOffset >= height) {
                    setRefreshing(true);
                } else {
                    setOffset(0);
                }
                return true;
        }
        return false;
    }
}
