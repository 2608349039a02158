/*
 * Holds one reply in an answer's comment thread as plain string fields, plus a nested list of
 * further replies of type AnswerReplyBean_. No parsing or validation happens here. Every field
 * starts null and is filled only through its setter, and each getter returns exactly what was
 * stored.
 */
package com.fenvolix.app.bean;

import java.util.List;

public class AnswerReplyBean {

    private String id;
    private String answerid;
    private String user_id;
    private String user_name;
    private String com_content;
    private String com_time;
    /**
     * layer and parent_id are stored as given; nothing here checks that they agree with the
     * nesting in comlist.
     */
    private String layer;
    private String parent_id;
    /**
     * The is_dis flag and the dis_ fields are separate strings; setting one does not set or clear
     * the others.
     */
    private String is_dis;
    private String dis_time;
    private String dis_userid;
    private String dis_username;
    /**
     * by_user_name and by_user_id are set separately, and nothing here keeps them matched.
     */
    private String by_user_name;
    private String by_user_id;
    /**
     * Nested replies use the separate type AnswerReplyBean_, so this list cannot hold
     * AnswerReplyBean instances directly.
     */
    private List<AnswerReplyBean_> comlist;
    private String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnswerid() {
        return answerid;
    }

    public void setAnswerid(String answerid) {
        this.answerid = answerid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCom_content() {
        return com_content;
    }

    public void setCom_content(String com_content) {
        this.com_content = com_content;
    }

    public String getCom_time() {
        return com_time;
    }

    public void setCom_time(String com_time) {
        this.com_time = com_time;
    }

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getIs_dis() {
        return is_dis;
    }

    public void setIs_dis(String is_dis) {
        this.is_dis = is_dis;
    }

    public String getDis_time() {
        return dis_time;
    }

    public void setDis_time(String dis_time) {
        this.dis_time = dis_time;
    }

    public String getDis_userid() {
        return dis_userid;
    }

    public void setDis_userid(String dis_userid) {
        this.dis_userid = dis_userid;
    }

    public String getDis_username() {
        return dis_username;
    }

    public void setDis_username(String dis_username) {
        this.dis_username = dis_username;
    }

    public String getBy_user_name() {
        return by_user_name;
    }

    public void setBy_user_name(String by_user_name) {
        this.by_user_name = by_user_name;
    }

    public String getBy_user_id() {
        return by_user_id;
    }

    public void setBy_user_id(String by_user_id) {
        this.by_user_id = by_user_id;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this bean.
     */
    public List<AnswerReplyBean_> getComlist() {
        return comlist;
    }

    public void setComlist(List<AnswerReplyBean_> comlist) {
        this.comlist = comlist;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
