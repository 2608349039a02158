package com.fenvolix.tools.network;

/**
 * NetWorkUtils.post_xutils 的回调：onSuccess 收到返回文本，onFail 收到错误信息，onFinish 最后调用
 */
public interface ResponseListener {
    void onSuccess(String response);

    void onFail(String response);

    void onFinish();
}
