/*
 * Holds one job-seeker row. The class has no parsing of its own: the code that reads the list
 * reply fills it through the setters, and list and detail views read it back. Every String field
 * starts as "" and the two int fields start at 0, so a fresh bean reads as empty rather than null.
 * getUserInfo is the only method with logic; it joins five fields into one display line.
 */
package com.fenvolix.mianshi.beans;

import java.io.Serializable;

/**
 * 求职列表的一条：求职者及其简历摘要（由 QiuZhiAllBean 等解析填充）
 */
public class QiuZhiBean implements Serializable {
    private String id = "";
    private String user_id = "";
    private String avatar = "";
    /**
     * Hope_Position, WorkTime and Hope_address keep capitalised field names, while their accessors
     * use the usual get/set prefix, for example getHope_Position.
     */
    private String Hope_Position = "";
    private String name = "";
    private String sex = "";
    private String birthday = "";
    private String education = "";
    private String WorkTime = "";
    /**
     * update_Time and updateNormalTime are two separate strings; nothing here derives one from the
     * other, so callers must set each.
     */
    private String update_Time = "";
    private String liandainMs = "";
    private String is_show = "";
    private String salary = "";
    private String updateNormalTime = "";
    /**
     * Longitude and latitude are kept as raw strings, with no numeric check.
     */
    private String longitude = "";
    private String latitude = "";
    private String is_praise = "";
    /**
     * update_mill and uploadStatus are ints, so they default to 0 and can never be empty or null
     * like the String fields.
     */
    private int update_mill;
    private String local_id = "";
    private int uploadStatus;
    /**
     * The fields from Hope_address down to position are also set only through setters and are
     * independent of name and avatar above; getUserInfo uses none of them.
     */
    private String Hope_address = "";
    private String lightspot = "";
    private String user_name = "";
    private String user_avatar = "";
    private String nick_name_1 = "";
    private String company = "";
    private String position = "";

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHope_Position() {
        return Hope_Position;
    }

    /**
     * Setters store the value as given, with no trimming or null check, so passing null here makes
     * the getter return null.
     */
    public void setHope_Position(String Hope_Position) {
        this.Hope_Position = Hope_Position;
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

    public String getUpdate_Time() {
        return update_Time;
    }

    public void setUpdate_Time(String update_Time) {
        this.update_Time = update_Time;
    }

    public String getLiandainMs() {
        return liandainMs;
    }

    public void setLiandainMs(String liandainMs) {
        this.liandainMs = liandainMs;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getUpdateNormalTime() {
        return updateNormalTime;
    }

    public void setUpdateNormalTime(String updateNormalTime) {
        this.updateNormalTime = updateNormalTime;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public int getUpdate_mill() {
        return update_mill;
    }

    public void setUpdate_mill(int update_mill) {
        this.update_mill = update_mill;
    }

    public String getLocal_id() {
        return local_id;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getHope_address() {
        return Hope_address;
    }

    public void setHope_address(String Hope_address) {
        this.Hope_address = Hope_address;
    }

    public String getLightspot() {
        return lightspot;
    }

    public void setLightspot(String lightspot) {
        this.lightspot = lightspot;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getNick_name_1() {
        return nick_name_1;
    }

    public void setNick_name_1(String nick_name_1) {
        this.nick_name_1 = nick_name_1;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
    /**
     * 用户信息：姓名 性别 年龄 学历 工作年限，用于收藏和分享的摘要
     */
    public String getUserInfo() {
        // Fields are joined with single spaces and none are skipped, so empty ones leave doubled
        // spaces. For example, name "A", sex "", birthday "1990", education "B" and WorkTime "3"
        // give "A  1990 B 3". A null field appears as the text "null".
        return name + " " + sex + " " + birthday + " " + education + " " + WorkTime;
    }
}
