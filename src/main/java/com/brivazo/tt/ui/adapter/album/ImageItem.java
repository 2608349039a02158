/*
 * Holds one album entry, an image or a video, with its paths, video size and rotation as strings,
 * a time value, and the selection flags the picker toggles. Being Serializable, it can be put into
 * Intent extras or a Bundle.
 */
package com.brivazo.tt.ui.adapter.album;

import java.io.Serializable;

/**
 * 相册里的一张图片或一段视频：imagePath为图片(视频为首帧图)路径，videoPath为视频文件路径
 */
public class ImageItem implements Serializable {
    private String imageId;
    private int mediaID;
    private String imagePath;
    private String catImagePath;
    private String videoPath;
    /**
     * Video width and height are strings, so callers must convert them before any arithmetic.
     */
    private String videoWidth;
    private String videoHeight;
    private String rotation;
    private long time;
    private boolean isVideo;
    /**
     * Starts false; setSelected and setIsSelected both write it, so either setter has the same
     * effect.
     */
    private boolean isSelected = false;
    /**
     * A flag separate from isSelected; starts false and changes only through setYulanSelect.
     */
    private boolean yulanSelect = false;
    /**
     * Starts false and has only a setter here.
     */
    private boolean isNormal = false;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setMediaID(int mediaID) {
        this.mediaID = mediaID;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setCatImagePath(String catImagePath) {
        this.catImagePath = catImagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(String videoWidth) {
        this.videoWidth = videoWidth;
    }

    public String getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(String videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setRotation(String rotation) {
        this.rotation = rotation;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Same effect as setSelected.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isYulanSelect() {
        return yulanSelect;
    }

    public void setYulanSelect(boolean yulanSelect) {
        this.yulanSelect = yulanSelect;
    }

    public void setIsNormal(boolean isNormal) {
        this.isNormal = isNormal;
    }
}
