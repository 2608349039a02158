package com.fenvolix.app.bean;

import java.io.Serializable;

/**
 * 毛遂自荐（求职者自荐）列表的一条：由 MaoSuiZiJianAllBean 解析填充；birthday 存的是年龄
 */
public class MaoSuiZiJianBean implements Serializable {
    private String id = "";
    private String user_id = "";
    private String Hope_Position = "";
    private String avatar = "";
    private String Hope_salary = "";
    private String cityName = "";
    private String DistanceTime = "";
    private String name = "";
    private String sex = "";
    private String birthday = "";
    private String education = "";
    private String WorkTime = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getHope_Position() {
        return Hope_Position;
    }

    public void setHope_Position(String Hope_Position) {
        this.Hope_Position = Hope_Position;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(String WorkTime) {
        this.WorkTime = WorkTime;
    }

}
