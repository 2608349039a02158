/*
 * Mutable holder that tracks one photo upload: its status, the OSS key it was sent to, and the
 * cache key of the photo it came from.
 */
package com.alibaba.security.rp.utils;

/** 上传结果 */
public class UploadResult {
    /**
     * Each new result starts as UPLOADING until setStatus changes it.
     */
    private UploadStatus status = UploadStatus.UPLOADING;
    /**
     * 上传到oss上资源的key
     */
    private String url;
    /**
     * 照片在缓存记录的key
     */
    private String key;
    /** 上传状态 */
    public enum UploadStatus {
        /**
         * 上传中
         */
        UPLOADING(0),
        /**
         * 上传成功
         */
        UPLOAD_SUCCCESSED(1),
        /**
         * 上传失败
         */
        UPLOAD_FAILED(2);

        /**
         * Each constant carries a fixed code of 0, 1 or 2, in declaration order.
         */
        private UploadStatus(int code) {
            this.code = code;
        }

        private int code;
    }
    /**
     * 获取上传的状态
     */
    public UploadStatus getStatus() {
        return status;
    }
    /**
     * 设置上传的状态
     */
    public void setStatus(UploadStatus status) {
        this.status = status;
    }
    /**
     * 上传到oss上资源的key
     */
    public String getUrl() {
        return url;
    }
    /**
     * 设置上传到oss上资源的key
     */
    public void setUrl(String url) {
        this.url = url;
    }
    /**
     * 照片在缓存记录的key
     */
    public String getKey() {
        return key;
    }
    /**
     * 照片在缓存记录的key
     */
    public void setKey(String key) {
        this.key = key;
    }
}
