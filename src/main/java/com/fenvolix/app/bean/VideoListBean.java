/*
 * Fields start as null and setters store arguments unchanged. Because the bean holds the Bitmap
 * object itself, each item that is still referenced keeps its thumbnail in memory.
 */
package com.fenvolix.app.bean;

import android.graphics.Bitmap;

/**
 * 本地视频列表项：缩略图、时长文字、文件路径
 */
public class VideoListBean {
    private Bitmap bitmap;
    private String filepath;
    private String time;

    public VideoListBean() {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
