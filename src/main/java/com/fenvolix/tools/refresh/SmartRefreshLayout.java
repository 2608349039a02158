/*
 * Pull-to-refresh and pull-up-to-load container. Touch drags resize a header above the first child
 * and a footer below it, and releasing past a threshold starts a refresh or a load.
 * onInterceptTouchEvent decides whether a vertical drag belongs to the layout and records its
 * direction in pullMode. onTouchEvent then grows the header or footer, and on release calls
 * startRefresh or startLoadMore, which hold that view open and call the listener. state blocks new
 * drags and autoRefresh until the caller ends the work with finishRefresh or finishLoadMore.
 */
package com.fenvolix.tools.refresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolix.tools.refresh.api.RefreshLayout;
import com.fenvolix.tools.refresh.header.ClassicsHeader;
import com.fenvolix.tools.refresh.listener.OnLoadMoreListener;
import com.fenvolix.tools.refresh.listener.OnRefreshListener;
import com.fenvolix.tools.refresh.listener.OnRefreshLoadMoreListener;

/**
 * 下拉刷新、上拉加载布局：内容为布局里的第一个子视图，刷新头由 setRefreshHeader 设置
 * （默认 ClassicsHeader），加载脚由本布局添加。拉动时改变头/脚的高度。
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    /**
     * Only STATE_NONE lets a drag be intercepted or autoRefresh start; the finish methods return
     * to it.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private ClassicsHeader header;
    private final TextView footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private int state = STATE_NONE;
    /**
     * Pixel distance a drag must reach, and also the height the header or footer keeps while busy;
     * at density 3 it is 180 px.
     */
    private final int threshold;
    private final int touchSlop;
    private float downY;
    /**
     * Set when a move is intercepted and read by onTouchEvent; 0 hands events to the superclass.
     */
    private int pullMode = 0; // 1 下拉，-1 上拉

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new ClassicsHeader(context);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setText("上拉加载更多");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content must be the first declared child, because it is taken before the header is
        // inserted at index 0. Weight 1 with height 0 lets it fill whatever space the header and
        // footer leave. With no child, content stays null and no drag is ever intercepted.
        if (getChildCount() > 0) {
            content = getChildAt(0);
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            content.setLayoutParams(lp);
        }
        // Header and footer start at height 0, so they stay hidden until a drag or a busy state
        // gives them height.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public SmartRefreshLayout setRefreshHeader(ClassicsHeader newHeader) {
        // Before onFinishInflate the old header is not yet a child, so the index is -1 and only
        // the field changes; onFinishInflate then adds the new header.
        int index = indexOfChild(header);
        if (index >= 0) {
            removeViewAt(index);
            addView(newHeader, index, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        }
        header = newHeader;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        // One object serves both callbacks, since that interface extends both listeners.
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * 显示刷新头并触发刷新：回调在当前消息处理完之后（如头部展开之后），调用方随后设置的条件随之生效
     */
    @Override
    public boolean autoRefresh() {
        // Returns false while a refresh or load is running.
        if (state != STATE_NONE) {
            return false;
        }
        // State is set now, not in the posted task, so drags and a second autoRefresh are refused
        // before the header opens.
        state = STATE_REFRESHING;
        new Handler(Looper.getMainLooper()).post(this::startRefresh);
        return true;
    }

    private void startRefresh() {
        // Set again because a released pull reaches this method with state still at STATE_NONE.
        state = STATE_REFRESHING;
        setHeight(header, threshold);
        header.onStateChanged(ClassicsHeader.STATE_REFRESHING);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        setHeight(footer, threshold);
        footer.setText("正在加载...");
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Only a running refresh is cleared, so a call during a load keeps STATE_LOADING, though
        // the header still collapses.
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
        }
        header.onStateChanged(ClassicsHeader.STATE_FINISH);
        setHeight(header, 0);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        // The delay is in milliseconds, and the finish runs on this view's message queue.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        // A load only ends from STATE_LOADING; a refresh in progress is left alone.
        if (state == STATE_LOADING) {
            state = STATE_NONE;
        }
        footer.setText("上拉加载更多");
        setHeight(footer, 0);
        return this;
    }

    private void setHeight(View v, int height) {
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        // Layout params are null until the view is added, so calls made before onFinishInflate do
        // nothing; an unchanged height skips a relayout.
        if (lp != null && lp.height != height) {
            lp.height = height;
            v.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No drag is taken over while busy, so the held header or footer cannot be pulled again.
        if (state != STATE_NONE || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The finger has moved down past the touch slop while the content is at its top.
                // With a slop of 24 px, a dy of 30 px starts a pull-down and takes the event
                // stream from the child.
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    pullMode = 1;
                    return true;
                }
                // An upward drag only counts when load-more is enabled and the content cannot
                // scroll further down.
                if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
                    pullMode = -1;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullMode == 0) {
            return super.onTouchEvent(ev);
        }
        // Finger travel is measured from downY and halved as resistance. With a threshold of 120
        // px, the finger must move 240 px before a release triggers.
        float dy = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pullMode == 1) {
                    setHeight(header, (int) Math.max(0, dy));
                    // The header shows its release prompt once the halved distance reaches
                    // threshold, and switches back if the finger returns.
                    header.onStateChanged(dy >= threshold ? ClassicsHeader.STATE_RELEASE : ClassicsHeader.STATE_PULL);
                } else {
                    setHeight(footer, (int) Math.max(0, -dy));
                    footer.setText(-dy >= threshold ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // pullMode is cleared before any work starts, so the next gesture begins fresh and
                // falls back to the superclass.
                int mode = pullMode;
                pullMode = 0;
                if (mode == 1 && dy >= threshold) {
                    startRefresh();
                } else if (mode == -1 && -dy >= threshold) {
                    startLoadMore();
                } else {
                    setHeight(header, 0);
                    setHeight(footer, 0);
                }
                return true;
        }
        // Other actions during a pull, such as extra pointers, are consumed.
        return true;
    }
}
