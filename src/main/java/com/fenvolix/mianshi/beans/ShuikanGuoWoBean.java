/*
 * Holds one viewer record for the who-viewed-me list. It does no parsing: callers fill it with the
 * setters and read it back with the getters.
 */
package com.fenvolix.mianshi.beans;

import java.io.Serializable;

/**
 * 谁看过我：一条浏览记录
 */
public class ShuikanGuoWoBean implements Serializable {
    /**
     * browseId can only be written. Every field starts as "", so an unset value reads back empty,
     * not null.
     */
    private String browseId = "";
    private String user_id = "";
    private String name = "";
    private String avatar = "";
    private String position = "";
    private String company = "";
    private String add_time = "";

    public void setBrowseId(String browseId) {
        this.browseId = browseId;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAdd_time() {
        return add_time;
    }

    /**
     * add_time is stored as the given string, with no date parsing.
     */
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
