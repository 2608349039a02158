/*
 * Control surface passed to listeners: end a refresh or load, toggle load-more, or start a
 * refresh.
 */
package com.fenvolix.tools.refresh.api;

/**
 * 刷新布局对外接口，回调里以此类型传回布局本身
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout setEnableLoadMore(boolean enabled);

    boolean autoRefresh();
}
