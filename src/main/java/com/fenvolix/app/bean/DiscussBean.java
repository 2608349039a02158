/*
 * Holds one comment on a post: its author, the text, the add time, review fields and an optional
 * reply target, plus a list of nested replies. All values are strings that are set only through
 * setters. The class has no parsing, no defaults and no checks.
 */
package com.fenvolix.app.bean;

import java.util.List;

public class DiscussBean {

    private String id;
    private String user_id;
    /**
     * speak_trends_id is stored as given and is not checked against any post here.
     */
    private String speak_trends_id;
    private String nick_name;
    private String avatar;
    private String speak_comment_content;
    private String speak_add_time;
    /**
     * The review person and review time are set independently of speak_add_time and of each other.
     */
    private String trends_examine_person;
    private String trends_examine_time;
    /**
     * by_nick_name and by_user_id form a pair that this class never keeps consistent, so set them
     * together.
     */
    private String by_nick_name;
    private String speak_reply;
    private String by_user_id;
    /**
     * Nested replies use WeiDongDetailReplyBean and stay null until setWeidong_detail_reply_list
     * is called, so readers must handle a null list.
     */
    private List<WeiDongDetailReplyBean> weidong_detail_reply_list;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpeak_trends_id() {
        return speak_trends_id;
    }

    public void setSpeak_trends_id(String speak_trends_id) {
        this.speak_trends_id = speak_trends_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSpeak_comment_content() {
        return speak_comment_content;
    }

    public void setSpeak_comment_content(String speak_comment_content) {
        this.speak_comment_content = speak_comment_content;
    }

    public String getSpeak_add_time() {
        return speak_add_time;
    }

    public void setSpeak_add_time(String speak_add_time) {
        this.speak_add_time = speak_add_time;
    }

    public String getTrends_examine_person() {
        return trends_examine_person;
    }

    public void setTrends_examine_person(String trends_examine_person) {
        this.trends_examine_person = trends_examine_person;
    }

    public String getTrends_examine_time() {
        return trends_examine_time;
    }

    public void setTrends_examine_time(String trends_examine_time) {
        this.trends_examine_time = trends_examine_time;
    }

    public String getSpeak_reply() {
        return speak_reply;
    }

    public void setSpeak_reply(String speak_reply) {
        this.speak_reply = speak_reply;
    }

    public String getBy_nick_name() {
        return by_nick_name;
    }

    public void setBy_nick_name(String by_nick_name) {
        this.by_nick_name = by_nick_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns the stored reference, so changes made through it are seen by every holder of this
     * bean.
     */
    public List<WeiDongDetailReplyBean> getWeidong_detail_reply_list() {
        return weidong_detail_reply_list;
    }

    public void setWeidong_detail_reply_list(List<WeiDongDetailReplyBean> weidong_detail_reply_list) {
        this.weidong_detail_reply_list = weidong_detail_reply_list;
    }

    public String getBy_user_id() {
        return by_user_id;
    }

    public void setBy_user_id(String by_user_id) {
        this.by_user_id = by_user_id;
    }
}
