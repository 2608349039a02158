/*
 * Holds one list row: three int settings (type, bottomShow, anim), a text string, an image string
 * and a second image string. The two createData factories differ only in where that second image
 * string comes from.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;

public class HuoDongListBean implements Serializable {

    private int type;//用于适配器区分ListView的条目
    private int bottomShow;//底部按钮显示方式
    private int anim;//是否显示动画
    private String wenzi;
    private String tupian;
    /**
     * Set either from the explicit thumd argument or copied from tupian.
     */
    private String Thumd;

    /**
     * The five-argument form reuses tupian as Thumd, so a row built this way has equal image and
     * thumbnail strings. Use the six-argument form when they differ.
     */
    public static HuoDongListBean createData(int type, int bottomShow, int anim, String wenzi, String tupian) {
        HuoDongListBean bean = new HuoDongListBean();
        bean.setType(type);
        bean.setBottomShow(bottomShow);
        bean.setAnim(anim);
        bean.setWenzi(wenzi);
        bean.setTupian(tupian);
        bean.setThumd(tupian);
        return bean;
    }

    /**
     * Same as the five-argument form, except that Thumd takes the separate thumd value.
     */
    public static HuoDongListBean createData(int type, int bottomShow, int anim, String wenzi, String tupian, String thumd) {
        HuoDongListBean bean = new HuoDongListBean();
        bean.setType(type);
        bean.setBottomShow(bottomShow);
        bean.setAnim(anim);
        bean.setWenzi(wenzi);
        bean.setTupian(tupian);
        bean.setThumd(thumd);
        return bean;
    }


    public String getThumd() {
        return Thumd;
    }

    public void setThumd(String thumd) {
        Thumd = thumd;
    }

    public int getAnim() {
        return anim;
    }

    public void setAnim(int anim) {
        this.anim = anim;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBottomShow() {
        return bottomShow;
    }

    public void setBottomShow(int bottomShow) {
        this.bottomShow = bottomShow;
    }

    public String getWenzi() {
        return wenzi;
    }

    public void setWenzi(String wenzi) {
        this.wenzi = wenzi;
    }

    public String getTupian() {
        return tupian;
    }

    public void setTupian(String tupian) {
        this.tupian = tupian;
    }
}
