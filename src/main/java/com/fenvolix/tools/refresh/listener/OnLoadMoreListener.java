/*
 * Called when a load-more begins; the layout stays loading until finishLoadMore.
 */
package com.fenvolix.tools.refresh.listener;

import android.support.annotation.NonNull;

import com.fenvolix.tools.refresh.api.RefreshLayout;

/**
 * 上拉加载监听
 */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
