/*
 * Places one scrollable child between a refresh tip above and a load-more tip below; both tips are
 * TextViews added after inflation. dispatchTouchEvent checks drags before the child sees them.
 * When the child is at its top or bottom and pulling is allowed, half of each finger step moves
 * pullDownY or pullUpY, the child receives a cancel, and onLayout shifts the tips and the child by
 * the offset. Passing 60dp arms release. Lifting the finger then parks the view at 60dp, sets the
 * busy state and calls the listener, which must finish with refreshFinish or loadmoreFinish.
 * Pulling down also requires setNeedRefreshTop(true).
 */
package com.fenvolix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.interfaces.Pullable;

/**
 * 下拉刷新、上拉加载的布局：内容为其中的可拉动控件（实现 Pullable 的控件，或任何可滚动控件），
 * 头部和底部的提示由本布局自己添加。
 * 状态：0 初始，1 释放刷新，2 正在刷新，3 释放加载，4 正在加载，5 完成。
 */
public class PullToRefreshLayout extends RelativeLayout {

    public static final int INIT = 0;
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;

    /** 刷新/加载结果 */
    public static final int SUCCEED = 0;

    /** 手指移动距离与视图移动距离之比 */
    private static final float RADIO = 2f;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener mListener;
    private int state = INIT;
    private float lastY;
    /**
     * Offsets in pixels: pullDownY never drops below 0 and pullUpY never rises above 0. The move
     * logic never starts one while the other is non-zero.
     */
    private float pullDownY = 0;
    private float pullUpY = 0;
    /**
     * The pull needed to arm release, and the distance the view rests at while busy; also the tip
     * heights.
     */
    private float refreshDist;
    private float loadmoreDist;
    /**
     * True once this layout has taken over the current gesture. Lifting or cancelling then settles
     * the offsets instead of passing the event on.
     */
    private boolean isPulling = false;
    private boolean canPullDown = true;
    private boolean canPullUp = true;
    /**
     * An extra gate on pulling down; it starts false, so pulling down stays off until
     * setNeedRefreshTop(true).
     */
    private boolean needRefreshTop = false;

    private TextView refreshView;
    private TextView loadmoreView;
    private View pullableView;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        refreshDist = 60 * density;
        loadmoreDist = 60 * density;
        refreshView = makeTipView(context);
        loadmoreView = makeTipView(context);
    }

    private TextView makeTipView(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xff666666);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first Pullable child becomes the content, or else the first child. The tips are
        // added afterwards, so they can never be picked.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                pullableView = getChildAt(i);
                break;
            }
        }
        if (pullableView == null && getChildCount() > 0) {
            pullableView = getChildAt(0);
        }
        addView(refreshView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) refreshDist));
        addView(loadmoreView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) loadmoreDist));
        updateTips();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 是否允许下拉刷新（默认关闭）
     */
    public void setNeedRefreshTop(boolean need) {
        needRefreshTop = need;
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    public void setCanPullUp(boolean canPullUp) {
        this.canPullUp = canPullUp;
    }

    /**
     * 开启上拉加载
     */
    public void setCanPullUp() {
        this.canPullUp = true;
    }

    public boolean getIsCanUp() {
        return canPullUp;
    }

    public int getState() {
        return state;
    }

    /**
     * 直接设置状态，例如滑到底部自动加载前设为 4（正在加载），避免重复加载
     */
    public void changeState(int to) {
        // The value is not checked; numbers outside the five states leave the tip texts unchanged.
        state = to;
        updateTips();
    }

    /**
     * 收回头部和底部，回到初始状态
     */
    public void clearPull() {
        // Unlike the finish methods, this resets both offsets and any gesture in progress, and it
        // keeps the default tip texts.
        pullDownY = 0;
        pullUpY = 0;
        isPulling = false;
        changeState(INIT);
        requestLayout();
    }

    /**
     * 刷新结束
     */
    public void refreshFinish(int refreshResult) {
        pullDownY = 0;
        changeState(INIT);
        // Set after changeState has written the default text, so the result text stays until the
        // next state change.
        refreshView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        requestLayout();
    }

    /**
     * 加载结束
     */
    public void loadmoreFinish(int refreshResult) {
        pullUpY = 0;
        changeState(INIT);
        loadmoreView.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        requestLayout();
    }

    private void updateTips() {
        switch (state) {
            case INIT:
                refreshView.setText("下拉刷新");
                loadmoreView.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                refreshView.setText("释放立即刷新");
                break;
            case REFRESHING:
                refreshView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                loadmoreView.setText("释放立即加载");
                break;
            case LOADING:
                loadmoreView.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    private boolean contentCanPullDown() {
        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).canPullDown();
        }
        // Without Pullable, the child counts as at its top when it cannot scroll up any further;
        // with no child, pulling is never allowed.
        return pullableView != null && !pullableView.canScrollVertically(-1);
    }

    private boolean contentCanPullUp() {
        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).canPullUp();
        }
        return pullableView != null && !pullableView.canScrollVertically(1);
    }

    /** 开始刷新时通知监听者 */
    protected void onStartRefresh() {
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    /** 开始加载时通知监听者 */
    protected void onStartLoadMore() {
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                isPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Half of each finger step moves the view, so a 40px drag moves it 20px.
                float dy = (ev.getY() - lastY) / RADIO;
                lastY = ev.getY();
                // A pull already in progress continues in either direction until it returns to 0.
                // A new pull down needs a downward step, no pull up in progress, both gates open,
                // no busy state and the child at its top.
                if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && needRefreshTop && canPullDown
                        && state != LOADING && state != REFRESHING && contentCanPullDown())) {
                    pullDownY = Math.max(0, pullDownY + dy);
                    isPulling = true;
                    // A busy state is kept. Otherwise the state becomes RELEASE_TO_REFRESH once
                    // the offset reaches refreshDist; at density 2 that is 120px, reached after
                    // 240px of finger travel.
                    changeState(state == REFRESHING || state == LOADING ? state
                            : (pullDownY >= refreshDist ? RELEASE_TO_REFRESH : INIT));
                } else if (pullUpY < 0 || (dy < 0 && pullDownY == 0 && canPullUp
                        && state != REFRESHING && state != LOADING && contentCanPullUp())) {
                    pullUpY = Math.min(0, pullUpY + dy);
                    isPulling = true;
                    changeState(state == REFRESHING || state == LOADING ? state
                            : (-pullUpY >= loadmoreDist ? RELEASE_TO_LOAD : INIT));
                }
                if (isPulling) {
                    requestLayout();
                    // The child gets a cancel copied from this event so it drops its press or
                    // scroll, and the move itself is consumed.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isPulling) {
                    isPulling = false;
                    // Releasing past the threshold parks the view one tip height away and calls
                    // the listener once. Releasing while busy parks it again. Anything else snaps
                    // back to 0.
                    if (state == RELEASE_TO_REFRESH) {
                        pullDownY = refreshDist;
                        changeState(REFRESHING);
                        onStartRefresh();
                    } else if (state == RELEASE_TO_LOAD) {
                        pullUpY = -loadmoreDist;
                        changeState(LOADING);
                        onStartLoadMore();
                    } else if (state == REFRESHING) {
                        pullDownY = refreshDist;
                    } else if (state == LOADING) {
                        pullUpY = -loadmoreDist;
                    } else {
                        pullDownY = 0;
                        pullUpY = 0;
                    }
                    requestLayout();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The normal RelativeLayout pass runs first; the lines below then move the tips and
        // content from where it placed them.
        super.onLayout(changed, l, t, r, b);
        if (pullableView == null) {
            return;
        }
        // At most one offset is non-zero. A positive offset pushes the content down below the
        // refresh tip; a negative one lifts it over the load-more tip.
        int offset = (int) (pullDownY + pullUpY);
        int width = r - l;
        // The refresh tip sits just above the content, so at offset 0 it lies above the layout's
        // top and is hidden.
        refreshView.layout(0, offset - refreshView.getMeasuredHeight(), width, offset);
        pullableView.layout(0, offset, width, offset + pullableView.getMeasuredHeight());
        int bottom = offset + pullableView.getMeasuredHeight();
        loadmoreView.layout(0, bottom, width, bottom + loadmoreView.getMeasuredHeight());
    }
}
