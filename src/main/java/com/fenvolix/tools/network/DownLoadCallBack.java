package com.fenvolix.tools.network;

import com.core.utils.LogHelper;

import org.xutils.common.Callback;

/**
 * 文件下载回调（xUtils）；子类覆盖 onSuccess/onError，这里只记日志
 */
public class DownLoadCallBack<T> implements Callback.ProgressCallback<T> {
    @Override
    public void onSuccess(T result) {
        LogHelper.i("download", "success: " + result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogHelper.e("download", "error: " + ex);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }
}
