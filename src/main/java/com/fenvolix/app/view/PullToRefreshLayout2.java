/*
 * Connects the base pull-to-refresh layout to a listener typed to this subclass. When the base
 * class calls its onStartRefresh or onStartLoadMore hook, the matching listener method runs with
 * this layout as its argument. The constructors change none of the base class's settings.
 */
package com.fenvolix.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新布局（第二种），上拉加载可用 setCanPullUp 关闭，下拉刷新由 setNeedRefreshTop 开启
 */
public class PullToRefreshLayout2 extends PullToRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout2 pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout2 pullToRefreshLayout);
    }

    private OnRefreshListener mListener;

    public PullToRefreshLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    protected void onStartRefresh() {
        // If no listener is set, a started refresh or load does nothing here.
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    @Override
    protected void onStartLoadMore() {
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }
}
