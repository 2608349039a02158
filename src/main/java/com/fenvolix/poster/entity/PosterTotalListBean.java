package com.fenvolix.poster.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 海报模板列表项(ImageTemplate.ashx GetImageTemplateList的list元素)
 */
public class PosterTotalListBean implements Parcelable {
    private String id;
    private String image_url1;
    private String image_url2;
    private String price;
    private String template_height;
    private String template_width;
    private String title;
    private String yinshuaRemark;
    private String blz1;
    private String blz2;
    private String blz3;
    private String blz4;
    private String gongyi;
    private String param_id;
    private String parem_name;
    private String shouhouRemark;
    private String size;
    private String sort;
    private String sowingmap1;
    private String sowingmap2;
    private String sowingmap3;
    private String sowingmap4;
    private String sowingmap5;
    private String timelimit;
    private String type;
    private String typename;

    public PosterTotalListBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage_url1() {
        return image_url1;
    }

    public void setImage_url1(String image_url1) {
        this.image_url1 = image_url1;
    }

    public String getImage_url2() {
        return image_url2;
    }

    public void setImage_url2(String image_url2) {
        this.image_url2 = image_url2;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTemplate_height() {
        return template_height;
    }

    public void setTemplate_height(String template_height) {
        this.template_height = template_height;
    }

    public String getTemplate_width() {
        return template_width;
    }

    public void setTemplate_width(String template_width) {
        this.template_width = template_width;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYinshuaRemark() {
        return yinshuaRemark;
    }

    public void setYinshuaRemark(String yinshuaRemark) {
        this.yinshuaRemark = yinshuaRemark;
    }

    public void setBlz1(String blz1) {
        this.blz1 = blz1;
    }

    public void setBlz2(String blz2) {
        this.blz2 = blz2;
    }

    public void setBlz3(String blz3) {
        this.blz3 = blz3;
    }

    public void setBlz4(String blz4) {
        this.blz4 = blz4;
    }

    public void setGongyi(String gongyi) {
        this.gongyi = gongyi;
    }

    public void setParam_id(String param_id) {
        this.param_id = param_id;
    }

    public void setParem_name(String parem_name) {
        this.parem_name = parem_name;
    }

    public void setShouhouRemark(String shouhouRemark) {
        this.shouhouRemark = shouhouRemark;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSowingmap1(String sowingmap1) {
        this.sowingmap1 = sowingmap1;
    }

    public void setSowingmap2(String sowingmap2) {
        this.sowingmap2 = sowingmap2;
    }

    public void setSowingmap3(String sowingmap3) {
        this.sowingmap3 = sowingmap3;
    }

    public void setSowingmap4(String sowingmap4) {
        this.sowingmap4 = sowingmap4;
    }

    public void setSowingmap5(String sowingmap5) {
        this.sowingmap5 = sowingmap5;
    }

    public void setTimelimit(String timelimit) {
        this.timelimit = timelimit;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    protected PosterTotalListBean(Parcel in) {
        id = in.readString();
        image_url1 = in.readString();
        image_url2 = in.readString();
        price = in.readString();
        template_height = in.readString();
        template_width = in.readString();
        title = in.readString();
        yinshuaRemark = in.readString();
        blz1 = in.readString();
        blz2 = in.readString();
        blz3 = in.readString();
        blz4 = in.readString();
        gongyi = in.readString();
        param_id = in.readString();
        parem_name = in.readString();
        shouhouRemark = in.readString();
        size = in.readString();
        sort = in.readString();
        sowingmap1 = in.readString();
        sowingmap2 = in.readString();
        sowingmap3 = in.readString();
        sowingmap4 = in.readString();
        sowingmap5 = in.readString();
        timelimit = in.readString();
        type = in.readString();
        typename = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(image_url1);
        dest.writeString(image_url2);
        dest.writeString(price);
        dest.writeString(template_height);
        dest.writeString(template_width);
        dest.writeString(title);
        dest.writeString(yinshuaRemark);
        dest.writeString(blz1);
        dest.writeString(blz2);
        dest.writeString(blz3);
        dest.writeString(blz4);
        dest.writeString(gongyi);
        dest.writeString(param_id);
        dest.writeString(parem_name);
        dest.writeString(shouhouRemark);
        dest.writeString(size);
        dest.writeString(sort);
        dest.writeString(sowingmap1);
        dest.writeString(sowingmap2);
        dest.writeString(sowingmap3);
        dest.writeString(sowingmap4);
        dest.writeString(sowingmap5);
        dest.writeString(timelimit);
        dest.writeString(type);
        dest.writeString(typename);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
