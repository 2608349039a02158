/*
 * Stand-in for the Aliyun OSS SDK's OSSAsyncTask: the handle of one upload to the cloud store, which
 * can't be had here. The face-verification SDK's OssTaskManager only keeps these handles by key;
 * nothing uploads, so a handle is never completed by itself.
 */
package com.alibaba.sdk.android.oss.internal;

public class OSSAsyncTask<T> {
}
