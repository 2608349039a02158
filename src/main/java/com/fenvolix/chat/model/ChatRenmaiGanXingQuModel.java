/*
 * Holds one suggested person as strings that all start as "", so its getters return null only
 * after a setter has been given null. Implementing Serializable lets the whole object be written
 * to an object stream or a Bundle as one value.
 */
package com.fenvolix.chat.model;

import java.io.Serializable;

/**
 * 可能感兴趣的人：头像、名字、公司职位、距离，isatt 关注状态
 */
public class ChatRenmaiGanXingQuModel implements Serializable {
    private String user_id = "";
    private String name = "";
    private String avatar = "";
    private String company = "";
    private String position = "";
    private String distance = "";
    private String isatt = "";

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

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDistance() {
        return distance;
    }

    public String getIsatt() {
        return isatt;
    }

    public void setIsatt(String isatt) {
        this.isatt = isatt;
    }
}
