/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.IWXAPI): the app's handle to the WeChat client.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
