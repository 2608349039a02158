/*
 * A serializable record whose three fields start as empty strings rather than null. isTop can be
 * written but has no getter here, so it cannot be read back through this class.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;

/**
 * 群头像（缩略图、原图、是否置顶）
 */
public class IconArray implements Serializable {

    private String isTop = "";
    private String thumb_path = "";
    private String original_path = "";

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getThumb_path() {
        return thumb_path;
    }

    public void setThumb_path(String thumb_path) {
        this.thumb_path = thumb_path;
    }

    public String getOriginal_path() {
        return original_path;
    }

    public void setOriginal_path(String original_path) {
        this.original_path = original_path;
    }
}
