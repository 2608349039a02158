package com.fenvolix.tools.network;

import com.core.utils.LogHelper;
import com.fenvolix.app.activity.MyApplication;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * 网络请求（xUtils 3）：表单 POST 与文件下载
 */
public class NetWorkUtils {

    private NetWorkUtils() {
    }

    public static void init(MyApplication application) {
        x.Ext.init(application);
        x.Ext.setDebug(MyApplication.isDebugMode);
    }

    /**
     * POST 表单，结果交给 HttpBack（FenvoLixRequest 的回调）
     */
    public static Callback.Cancelable toPostXutils(final MyRequestParams params, final HttpBack back) {
        return post(params, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                if (back != null) back.success(response);
            }

            @Override
            public void onFail(String response) {
                if (back != null) back.failed(response);
            }

            @Override
            public void onFinish() {
                if (back != null) back.finish();
            }
        });
    }

    /** POST 表单，不关心结果 */
    public static Callback.Cancelable toPostXutils(MyRequestParams params) {
        return post(params, null);
    }

    /**
     * POST 表单，结果交给 ResponseListener
     */
    public static Callback.Cancelable post_xutils(MyRequestParams params, ResponseListener listener) {
        return post(params, listener);
    }

    private static Callback.Cancelable post(final RequestParams params, final ResponseListener listener) {
        if (MyApplication.isDebugMode) {
            LogHelper.i("http", "请求: " + params.toString());
        }
        return x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (MyApplication.isDebugMode) {
                    LogHelper.i("http", "返回: " + (MyApplication.isShowHttpLogContent || result == null || result.length() < 200
                            ? result : result.substring(0, 200)));
                }
                if (listener != null) listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogHelper.e("http", params.getUri() + " 请求失败: " + ex);
                if (listener != null) listener.onFail(ex == null ? "" : String.valueOf(ex.getMessage()));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                if (listener != null) listener.onFinish();
            }
        });
    }

    /**
     * 下载文件到 savePath
     */
    public static Callback.Cancelable DownLoadFile(String url, String savePath, DownLoadCallBack<File> callBack) {
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(savePath);
        params.setAutoRename(false);
        params.setAutoResume(true);
        return x.http().get(params, callBack);
    }
}
