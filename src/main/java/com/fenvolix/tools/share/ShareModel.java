/*
 * Holds the content of one share; MyShare reads title, content, url and shareMode from it.
 */
package com.fenvolix.tools.share;

/**
 * 一次分享的内容
 */
public class ShareModel {
    /**
     * Text fields default to empty strings, so MyShare joins them without producing null.
     */
    private String img_url = "";
    private String title = "";
    private String content = "";
    private String url = "";
    /** img_url 为网络地址（否则为本地文件） */
    private boolean isImgUrl;
    /** 平台：0 微信好友，1 朋友圈，2 QQ，3 QQ空间，4 新浪微博 */
    private Integer shareMode = 0;

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIsImgUrl(boolean isImgUrl) {
        this.isImgUrl = isImgUrl;
    }

    public Integer getShareMode() {
        return shareMode;
    }

    /**
     * Null is accepted, and MyShare.share then uses platform 0; values outside 0 to 4 are clamped
     * there.
     */
    public void setShareMode(Integer shareMode) {
        this.shareMode = shareMode;
    }
}
