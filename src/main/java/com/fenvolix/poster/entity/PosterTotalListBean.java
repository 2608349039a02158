/*
 * Adds three setter-only strings to PostInfoBean and extends its parcel format by appending them
 * after the parent's 44 fields. Its own CREATOR makes unparceling give back this subclass with all
 * 47 values.
 */
package com.fenvolix.poster.entity;

import android.os.Parcel;

/**
 * 海报模板列表项(ImageTemplate.ashx GetImageTemplateList的list元素)：模板的字段同PostInfoBean，另有blz1、blz2、blz4
 */
public class PosterTotalListBean extends PostInfoBean {
    private String blz1;
    private String blz2;
    private String blz4;

    public PosterTotalListBean() {
    }

    public void setBlz1(String blz1) {
        this.blz1 = blz1;
    }

    public void setBlz2(String blz2) {
        this.blz2 = blz2;
    }

    public void setBlz4(String blz4) {
        this.blz4 = blz4;
    }

    /**
     * super(in) has to run first because the parent's fields come first in the parcel; the three
     * reads then follow the write order below.
     */
    protected PosterTotalListBean(Parcel in) {
        super(in);
        blz1 = in.readString();
        blz2 = in.readString();
        blz4 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first so the layout matches the constructor: 44 parent strings, then
        // blz1, blz2 and blz4.
        super.writeToParcel(dest, flags);
        dest.writeString(blz1);
        dest.writeString(blz2);
        dest.writeString(blz4);
    }

    /**
     * Hides the parent's CREATOR, so Android uses this one for the subclass and the extra fields
     * are restored.
     */
    public static final Creator<PosterTotalListBean> CREATOR = new Creator<PosterTotalListBean>() {
        @Override
        public PosterTotalListBean createFromParcel(Parcel in) {
            return new PosterTotalListBean(in);
        }

        @Override
        public PosterTotalListBean[] newArray(int size) {
            return new PosterTotalListBean[size];
        }
    };
}
