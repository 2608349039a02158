package com.fenvolix.tools.network;

import org.xutils.http.RequestParams;

/**
 * 接口请求参数（xUtils 的 RequestParams，统一超时和编码）
 */
public class MyRequestParams extends RequestParams {
    public MyRequestParams(String url) {
        super(url);
        setConnectTimeout(30 * 1000);
        setCharset("UTF-8");
    }
}
