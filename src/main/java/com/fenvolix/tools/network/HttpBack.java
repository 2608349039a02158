package com.fenvolix.tools.network;

/**
 * FenvoLixRequest 的请求回调：success 收到服务器返回的文本，failed 收到错误信息，finish 在两者之后调用
 */
public interface HttpBack {
    void success(String response);

    void failed(String response);

    void finish();
}
