/*
 * A serializable image record: the paths start as "" and is_read as 0 until set. is_read is an int
 * whose values this class does not check, so any number a caller sets is kept as is.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;

/**
 * 图片（缩略图、原图、是否已读）
 */
public class PhotoArray implements Serializable {

    private String thumb_path = "";
    private String original_path = "";
    private int is_read;

    public void setThumb_path(String thumb_path) {
        this.thumb_path = thumb_path;
    }

    public void setOriginal_path(String original_path) {
        this.original_path = original_path;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getThumb_path() {
        return thumb_path;
    }

    public String getOriginal_path() {
        return original_path;
    }
}
