package com.fenvolix.tools.share;

/**
 * 第三方分享结果；shareID 为平台（0 微信好友，1 朋友圈，2 QQ，3 QQ空间，4 新浪微博）
 */
public interface ShareBack {
    void shareSuccess(int shareID);

    void shareFailed(int shareID);

    void shareCancle(int shareID);
}
