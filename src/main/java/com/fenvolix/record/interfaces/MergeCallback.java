/*
 * Reports the three stages of a segment merge: start, success and failure.
 */
package com.fenvolix.record.interfaces;

/**
 * 分段视频合并的回调
 */
public interface MergeCallback {
    void onStart();

    void onSuccess();

    void onFailed();
}
