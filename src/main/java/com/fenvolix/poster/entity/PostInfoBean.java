/*
 * Holds 44 string fields for one template element. The first 26, from back_imageurl1 to y_begin,
 * each have a getter and a setter. Among the rest, only id, price and yinshuaRemark have getters;
 * the other 15 can be set but not read here. Parceling writes every field as a string in one fixed
 * order, and the Parcel constructor reads them back in that same order. PosterTotalListBean
 * appends its own fields after these 44.
 */
package com.fenvolix.poster.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 海报/名片模板的一个元素(文字或图片)，来自ImageTemplate.ashx的模板内容
 */
public class PostInfoBean implements Parcelable {
    /**
     * Every field is a String and starts null. writeString and readString carry null, so a null
     * survives a parcel round trip.
     */
    private String back_imageurl1;
    private String back_imageurl2;
    private String duiqi;
    private String duiqi2;
    private String image_url1;
    private String image_url2;
    /**
     * Sizes, offsets and colour parts are all kept as text, so any caller that needs numbers must
     * parse them and cope with null or non-numeric values.
     */
    private String img_height;
    private String img_width;
    private String is_back;
    private String jianju;
    private String jianju2;
    private String template_height;
    private String template_width;
    private String title;
    private String txtFonts;
    private String txtSize;
    /**
     * The three colour parts are separate strings; nothing in this class combines or range-checks
     * them.
     */
    private String txt_blue;
    private String txt_green;
    private String txt_red;
    private String txt_style;
    private String txt_title;
    private String txt_type;
    private String txtcontent;
    private String type;
    private String x_begin;
    private String y_begin;
    /**
     * From here on, only id, price and yinshuaRemark can be read back through getters; the other
     * fields in this group still travel through the parcel.
     */
    private String blz3;
    private String gongyi;
    private String id;
    private String param_id;
    private String parem_name;
    private String price;
    private String shouhouRemark;
    private String size;
    private String sort;
    private String sowingmap1;
    private String sowingmap2;
    private String sowingmap3;
    private String sowingmap4;
    private String sowingmap5;
    private String tid;
    private String timelimit;
    private String typename;
    private String yinshuaRemark;

    public PostInfoBean() {
    }

    /**
     * Each accessor is a plain field read or write, with no trimming, parsing or default value.
     */
    public String getBack_imageurl1() {
        return back_imageurl1;
    }

    public void setBack_imageurl1(String back_imageurl1) {
        this.back_imageurl1 = back_imageurl1;
    }

    public String getBack_imageurl2() {
        return back_imageurl2;
    }

    public void setBack_imageurl2(String back_imageurl2) {
        this.back_imageurl2 = back_imageurl2;
    }

    public String getDuiqi() {
        return duiqi;
    }

    public void setDuiqi(String duiqi) {
        this.duiqi = duiqi;
    }

    public String getDuiqi2() {
        return duiqi2;
    }

    public void setDuiqi2(String duiqi2) {
        this.duiqi2 = duiqi2;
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

    public String getImg_height() {
        return img_height;
    }

    public void setImg_height(String img_height) {
        this.img_height = img_height;
    }

    public String getImg_width() {
        return img_width;
    }

    public void setImg_width(String img_width) {
        this.img_width = img_width;
    }

    public String getIs_back() {
        return is_back;
    }

    public void setIs_back(String is_back) {
        this.is_back = is_back;
    }

    public String getJianju() {
        return jianju;
    }

    public void setJianju(String jianju) {
        this.jianju = jianju;
    }

    public String getJianju2() {
        return jianju2;
    }

    public void setJianju2(String jianju2) {
        this.jianju2 = jianju2;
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

    public String getTxtFonts() {
        return txtFonts;
    }

    public void setTxtFonts(String txtFonts) {
        this.txtFonts = txtFonts;
    }

    public String getTxtSize() {
        return txtSize;
    }

    public void setTxtSize(String txtSize) {
        this.txtSize = txtSize;
    }

    public String getTxt_blue() {
        return txt_blue;
    }

    public void setTxt_blue(String txt_blue) {
        this.txt_blue = txt_blue;
    }

    public String getTxt_green() {
        return txt_green;
    }

    public void setTxt_green(String txt_green) {
        this.txt_green = txt_green;
    }

    public String getTxt_red() {
        return txt_red;
    }

    public void setTxt_red(String txt_red) {
        this.txt_red = txt_red;
    }

    public String getTxt_style() {
        return txt_style;
    }

    public void setTxt_style(String txt_style) {
        this.txt_style = txt_style;
    }

    public String getTxt_title() {
        return txt_title;
    }

    public void setTxt_title(String txt_title) {
        this.txt_title = txt_title;
    }

    public String getTxt_type() {
        return txt_type;
    }

    public void setTxt_type(String txt_type) {
        this.txt_type = txt_type;
    }

    public String getTxtcontent() {
        return txtcontent;
    }

    public void setTxtcontent(String txtcontent) {
        this.txtcontent = txtcontent;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getX_begin() {
        return x_begin;
    }

    public void setX_begin(String x_begin) {
        this.x_begin = x_begin;
    }

    public String getY_begin() {
        return y_begin;
    }

    public void setY_begin(String y_begin) {
        this.y_begin = y_begin;
    }

    /**
     * blz3 and the following setters up to id have no matching getter in this class.
     */
    public void setBlz3(String blz3) {
        this.blz3 = blz3;
    }

    public void setGongyi(String gongyi) {
        this.gongyi = gongyi;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParam_id(String param_id) {
        this.param_id = param_id;
    }

    public void setParem_name(String parem_name) {
        this.parem_name = parem_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTimelimit(String timelimit) {
        this.timelimit = timelimit;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getYinshuaRemark() {
        return yinshuaRemark;
    }

    public void setYinshuaRemark(String yinshuaRemark) {
        this.yinshuaRemark = yinshuaRemark;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. If one read is dropped or
     * moved, every later field shifts: without the duiqi2 read, image_url1 would receive duiqi2's
     * string, and so on down the list. It is protected so that PosterTotalListBean can call it and
     * then keep reading its own fields.
     */
    protected PostInfoBean(Parcel in) {
        back_imageurl1 = in.readString();
        back_imageurl2 = in.readString();
        duiqi = in.readString();
        duiqi2 = in.readString();
        image_url1 = in.readString();
        image_url2 = in.readString();
        img_height = in.readString();
        img_width = in.readString();
        is_back = in.readString();
        jianju = in.readString();
        jianju2 = in.readString();
        template_height = in.readString();
        template_width = in.readString();
        title = in.readString();
        txtFonts = in.readString();
        txtSize = in.readString();
        txt_blue = in.readString();
        txt_green = in.readString();
        txt_red = in.readString();
        txt_style = in.readString();
        txt_title = in.readString();
        txt_type = in.readString();
        txtcontent = in.readString();
        type = in.readString();
        x_begin = in.readString();
        y_begin = in.readString();
        blz3 = in.readString();
        gongyi = in.readString();
        id = in.readString();
        param_id = in.readString();
        parem_name = in.readString();
        price = in.readString();
        shouhouRemark = in.readString();
        size = in.readString();
        sort = in.readString();
        sowingmap1 = in.readString();
        sowingmap2 = in.readString();
        sowingmap3 = in.readString();
        sowingmap4 = in.readString();
        sowingmap5 = in.readString();
        tid = in.readString();
        timelimit = in.readString();
        typename = in.readString();
        yinshuaRemark = in.readString();
    }

    /**
     * Writes all 44 fields in declaration order; a new field must go in the same position here and
     * in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(back_imageurl1);
        dest.writeString(back_imageurl2);
        dest.writeString(duiqi);
        dest.writeString(duiqi2);
        dest.writeString(image_url1);
        dest.writeString(image_url2);
        dest.writeString(img_height);
        dest.writeString(img_width);
        dest.writeString(is_back);
        dest.writeString(jianju);
        dest.writeString(jianju2);
        dest.writeString(template_height);
        dest.writeString(template_width);
        dest.writeString(title);
        dest.writeString(txtFonts);
        dest.writeString(txtSize);
        dest.writeString(txt_blue);
        dest.writeString(txt_green);
        dest.writeString(txt_red);
        dest.writeString(txt_style);
        dest.writeString(txt_title);
        dest.writeString(txt_type);
        dest.writeString(txtcontent);
        dest.writeString(type);
        dest.writeString(x_begin);
        dest.writeString(y_begin);
        dest.writeString(blz3);
        dest.writeString(gongyi);
        dest.writeString(id);
        dest.writeString(param_id);
        dest.writeString(parem_name);
        dest.writeString(price);
        dest.writeString(shouhouRemark);
        dest.writeString(size);
        dest.writeString(sort);
        dest.writeString(sowingmap1);
        dest.writeString(sowingmap2);
        dest.writeString(sowingmap3);
        dest.writeString(sowingmap4);
        dest.writeString(sowingmap5);
        dest.writeString(tid);
        dest.writeString(timelimit);
        dest.writeString(typename);
        dest.writeString(yinshuaRemark);
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name when it unparcels the class; newArray supplies
     * typed arrays for parcel array reads.
     */
    public static final Creator<PostInfoBean> CREATOR = new Creator<PostInfoBean>() {
        @Override
        public PostInfoBean createFromParcel(Parcel in) {
            // Always builds the base class. A PosterTotalListBean written with writeParcelable is
            // still read through its own CREATOR, because the parcel records the concrete class
            // name.
            return new PostInfoBean(in);
        }

        @Override
        public PostInfoBean[] newArray(int size) {
            return new PostInfoBean[size];
        }
    };
}

