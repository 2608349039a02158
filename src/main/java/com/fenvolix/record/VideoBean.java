/*
 * Holds the file path of one recorded segment; Mp4ParseUtil reads it when joining segments.
 */
package com.fenvolix.record;

/**
 * 录制的一段视频
 */
public class VideoBean {
    private String videoPath;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
