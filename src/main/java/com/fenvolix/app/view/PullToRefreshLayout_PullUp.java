/*
 * Connects the base layout's refresh and load-more hooks to a listener typed to this subclass. The
 * constructor also sets its own defaults: top refresh is on and pull-up loading is off.
 */
package com.fenvolix.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新布局，上拉加载默认关闭，由 setCanPullUp 开启
 */
public class PullToRefreshLayout_PullUp extends PullToRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout_PullUp pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout_PullUp pullToRefreshLayout);
    }

    private OnRefreshListener mListener;

    public PullToRefreshLayout_PullUp(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout_PullUp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both setters run after super, so they replace whatever the base constructor chose. The
        // two-argument constructor gets the same defaults because it delegates here.
        setNeedRefreshTop(true);
        setCanPullUp(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    protected void onStartRefresh() {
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
