/*
 * Contract for a pull-to-refresh header: the refresh states as int constants, plus hooks for
 * finger movement, release and completion.
 */
package com.fenvolix.tools.xrecycle;

/**
 * 下拉刷新头部需要实现的方法
 */
interface BaseRefreshHeader {

    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    /**
     * 松开进入刷新状态
     *
     * @return
     */
    boolean releaseAction();

    /**
     * 刷新完成做的相应操作
     */
    void refreshComplete();

    /**
     * 处理手指移动时对应下拉头部的变化
     *
     * @param offSet
     */
    void onMove(float offSet);
}
