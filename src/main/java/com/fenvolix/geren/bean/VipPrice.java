/*
 * Holds one VIP price option: its name, original and current price, sort order, visibility flag
 * and day count, all filled through setters.
 */
package com.fenvolix.geren.bean;

import java.io.Serializable;

/**
 * 会员价格（特权页的 VIP_TypeList 一项）
 */
public class VipPrice implements Serializable {

    private String id = "";
    private String vipName = "";
    private String originalPrice = "";
    /**
     * Prices are kept as the strings given, with no currency or decimal handling here.
     */
    private String nowPrice = "";
    private String tq_str = "";
    /**
     * The only int field; it is 0 until setSort is called, while every other field is a string
     * that starts empty.
     */
    private int sort;
    private String is_show = "";
    /**
     * Kept as a string, so any arithmetic on the day count has to parse it first.
     */
    private String dayscount = "";

    public void setId(String id) {
        this.id = id;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public void setTq_str(String tq_str) {
        this.tq_str = tq_str;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setDayscount(String dayscount) {
        this.dayscount = dayscount;
    }

    public String getId() {
        return id;
    }

    public String getDayscount() {
        return dayscount;
    }
}
