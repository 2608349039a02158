/*
 * Controller callbacks for the close button and for a long press.
 */
package com.fenvolix.videoplayer;

/**
 * 播放控制器的回调：点返回退出页面，长按弹出菜单
 */
public interface SomeInterface {
    void exitActivity();

    void onLongClick();
}
