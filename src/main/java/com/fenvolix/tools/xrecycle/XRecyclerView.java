/*
 * Adds a load-more callback to RecyclerView: when scrolling comes to rest and the last adapter
 * position is visible, onLoadMore runs once. isLoadingData then blocks further calls until
 * refreshComplete or loadMoreComplete clears it. The last visible position is read from whichever
 * layout manager is set.
 */
package com.fenvolix.tools.xrecycle;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

/**
 * 可加载更多的RecyclerView：停止滚动且最后一项可见时回调onLoadMore，loadMoreComplete后才会再次回调
 */
public class XRecyclerView extends RecyclerView {
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    /**
     * Set just before onLoadMore runs and cleared only by refreshComplete or loadMoreComplete;
     * until one of them is called, no further onLoadMore fires.
     */
    private boolean isLoadingData = false;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void refreshComplete() {
        isLoadingData = false;
    }

    public void loadMoreComplete() {
        isLoadingData = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state runs the check, so a fling triggers at most one call, after it
        // stops.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || getAdapter() == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int lastVisible;
        if (layoutManager instanceof GridLayoutManager) {
            lastVisible = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last-visible position per span; the largest is kept,
            // e.g. spans ending at 17 and 19 give 19.
            int[] into = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(into);
            lastVisible = 0;
            for (int v : into) {
                lastVisible = Math.max(lastVisible, v);
            }
        } else {
            // The fallback casts to LinearLayoutManager; GridLayoutManager, its subclass, is
            // handled by the first branch.
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        // With 20 items this fires once position 19 is visible. For an empty adapter the threshold
        // is -1, so the child-count test keeps an empty list from firing.
        if (layoutManager.getChildCount() > 0 && lastVisible >= getAdapter().getItemCount() - 1) {
            isLoadingData = true;
            mLoadingListener.onLoadMore();
        }
    }
}
