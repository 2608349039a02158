/*
 * Receives a start notice and then integer progress updates.
 */
package com.alibaba.security.biometrics.build;

/** 进度消息监听. */
public interface ProgressListener {
    void onStart();
    void onProgress(int progress);
}
