/*
 * Adds three string fields to the inherited ones. Each starts as an empty string, and the setters
 * store whatever is passed, null included. The field names keep their capital letters
 * (Hope_salary, DistanceTime) as they stand.
 */
package com.fenvolix.app.bean;

import com.fenvolix.mianshi.beans.QiuZhiBean;

/**
 * 毛遂自荐（求职者自荐）列表的一条：由 MaoSuiZiJianAllBean 解析填充；求职者的字段同 QiuZhiBean（birthday 存的是年龄），
 * 另有期望薪资、城市和距离时间
 */
public class MaoSuiZiJianBean extends QiuZhiBean {
    private String Hope_salary = "";
    private String cityName = "";
    private String DistanceTime = "";

    public String getHope_salary() {
        return Hope_salary;
    }

    public void setHope_salary(String Hope_salary) {
        this.Hope_salary = Hope_salary;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistanceTime() {
        return DistanceTime;
    }

    public void setDistanceTime(String DistanceTime) {
        this.DistanceTime = DistanceTime;
    }
}
