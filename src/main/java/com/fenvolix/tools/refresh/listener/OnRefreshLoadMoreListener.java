package com.fenvolix.tools.refresh.listener;

/**
 * 刷新和加载监听
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
