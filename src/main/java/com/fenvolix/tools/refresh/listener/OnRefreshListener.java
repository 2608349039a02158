/*
 * Called when a refresh begins; the layout stays refreshing until finishRefresh.
 */
package com.fenvolix.tools.refresh.listener;

import android.support.annotation.NonNull;

import com.fenvolix.tools.refresh.api.RefreshLayout;

/**
 * 下拉刷新监听
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
