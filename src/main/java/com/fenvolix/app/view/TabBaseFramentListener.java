package com.fenvolix.app.view;

/**
 * TabBaseFragment 通知宿主的回调
 */
public interface TabBaseFramentListener {
}
