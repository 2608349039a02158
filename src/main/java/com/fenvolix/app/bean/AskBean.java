/*
 * Carries one question post with its author details, moderation state, location, counters,
 * attached media and answers. Every scalar is a string, including counts, coordinates and yes/no
 * flags, so any arithmetic or comparison needs parsing by the caller. Three lists hold the media,
 * the answers and the answering users. The class fills nothing itself and checks nothing, and each
 * getter returns the stored object unchanged.
 */
package com.fenvolix.app.bean;

import java.util.List;

public class AskBean {

    private String id;
    private String user_id;
    private String nick_name;
    /**
     * speak_img_address is a single string kept apart from medialist; the two are not kept in step
     * here.
     */
    private String speak_img_address;
    private String speak_check_state;
    private String speak_check_person;
    private String speak_check_time;
    /**
     * Times are raw strings with no format enforced, so sorting them as text is right only if
     * their format sorts that way.
     */
    private String speak_add_time;
    private String speak_address;
    private String speak_comment_content;
    private String speak_browse_count;
    /**
     * Longitude and latitude are strings. Computing a distance means parsing both first, and
     * Double.parseDouble throws on an empty or null value.
     */
    private String speak_longitude;
    private String speak_latitude;
    private String is_nearby;
    private String dd_domand_id;
    /**
     * The accessors keep the spelling is_anoymous, so any code that matches by name must use it as
     * written.
     */
    private String is_anoymous;
    /**
     * audiocount, imgcount and videocount are stored apart from medialist; nothing here checks
     * that they match its contents.
     */
    private String audiocount;
    private String imgcount;
    private String videocount;
    private String avatar;
    private String company;
    private String position;
    /**
     * is_friends and is_fans are independent string flags; no set of allowed values is defined or
     * checked here.
     */
    private String is_friends;
    private String is_fans;
    private String speak_comment_state;
    private String speak_share_count;
    /**
     * The counters from here through speak_impeach_count are strings, so incrementing one means
     * parse, add and set back, e.g. "4" becomes "5".
     */
    private String speak_praise_count;
    private String speak_collect_count;
    private String speak_impeach_count;
    private String speak_trends_person;
    /**
     * Media entries are plain strings, while answers and answering users have their own bean
     * types.
     */
    private List<String> medialist;
    private List<AnswerBean> answerlist;
    private List<AnswerUserBean> answeruserlist;

    /**
     * The accessors are not in field order, but each pair still maps to exactly one field of the
     * same name.
     */
    public String getAudiocount() {
        return audiocount;
    }

    public void setAudiocount(String audiocount) {
        this.audiocount = audiocount;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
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

    public String getImgcount() {
        return imgcount;
    }

    public void setImgcount(String imgcount) {
        this.imgcount = imgcount;
    }

    public String getVideocount() {
        return videocount;
    }

    public void setVideocount(String videocount) {
        this.videocount = videocount;
    }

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

    public String getSpeak_comment_state() {
        return speak_comment_state;
    }

    public void setSpeak_comment_state(String speak_comment_state) {
        this.speak_comment_state = speak_comment_state;
    }

    public String getSpeak_share_count() {
        return speak_share_count;
    }

    public void setSpeak_share_count(String speak_share_count) {
        this.speak_share_count = speak_share_count;
    }

    public String getSpeak_praise_count() {
        return speak_praise_count;
    }

    public void setSpeak_praise_count(String speak_praise_count) {
        this.speak_praise_count = speak_praise_count;
    }

    public String getSpeak_collect_count() {
        return speak_collect_count;
    }

    public void setSpeak_collect_count(String speak_collect_count) {
        this.speak_collect_count = speak_collect_count;
    }

    public String getSpeak_impeach_count() {
        return speak_impeach_count;
    }

    public void setSpeak_impeach_count(String speak_impeach_count) {
        this.speak_impeach_count = speak_impeach_count;
    }

    public String getSpeak_add_time() {
        return speak_add_time;
    }

    public void setSpeak_add_time(String speak_add_time) {
        this.speak_add_time = speak_add_time;
    }

    public String getSpeak_browse_count() {
        return speak_browse_count;
    }

    public void setSpeak_browse_count(String speak_browse_count) {
        this.speak_browse_count = speak_browse_count;
    }

    public String getSpeak_img_address() {
        return speak_img_address;
    }

    public void setSpeak_img_address(String speak_img_address) {
        this.speak_img_address = speak_img_address;
    }

    public String getSpeak_trends_person() {
        return speak_trends_person;
    }

    public void setSpeak_trends_person(String speak_trends_person) {
        this.speak_trends_person = speak_trends_person;
    }

    public String getSpeak_check_state() {
        return speak_check_state;
    }

    public void setSpeak_check_state(String speak_check_state) {
        this.speak_check_state = speak_check_state;
    }

    public String getSpeak_check_person() {
        return speak_check_person;
    }

    public void setSpeak_check_person(String speak_check_person) {
        this.speak_check_person = speak_check_person;
    }

    public String getSpeak_check_time() {
        return speak_check_time;
    }

    public void setSpeak_check_time(String speak_check_time) {
        this.speak_check_time = speak_check_time;
    }

    public String getSpeak_longitude() {
        return speak_longitude;
    }

    public void setSpeak_longitude(String speak_longitude) {
        this.speak_longitude = speak_longitude;
    }

    public String getSpeak_latitude() {
        return speak_latitude;
    }

    public void setSpeak_latitude(String speak_latitude) {
        this.speak_latitude = speak_latitude;
    }

    public String getIs_nearby() {
        return is_nearby;
    }

    public void setIs_nearby(String is_nearby) {
        this.is_nearby = is_nearby;
    }

    public String getDd_domand_id() {
        return dd_domand_id;
    }

    public void setDd_domand_id(String dd_domand_id) {
        this.dd_domand_id = dd_domand_id;
    }

    public String getIs_anoymous() {
        return is_anoymous;
    }

    public void setIs_anoymous(String is_anoymous) {
        this.is_anoymous = is_anoymous;
    }

    public String getIs_friends() {
        return is_friends;
    }

    public void setIs_friends(String is_friends) {
        this.is_friends = is_friends;
    }

    public String getIs_fans() {
        return is_fans;
    }

    public void setIs_fans(String is_fans) {
        this.is_fans = is_fans;
    }


    public List<AnswerBean> getAnswerlist() {
        return answerlist;
    }

    public void setAnswerlist(List<AnswerBean> answerlist) {
        this.answerlist = answerlist;
    }

    /**
     * Returns the stored list, not a copy, so edits by the caller change this bean's contents.
     */
    public List<String> getMedialist() {
        return medialist;
    }

    public void setMedialist(List<String> medialist) {
        this.medialist = medialist;
    }

    public String getSpeak_address() {
        return speak_address;
    }

    public void setSpeak_address(String speak_address) {
        this.speak_address = speak_address;
    }

    public List<AnswerUserBean> getAnsweruserlist() {
        return answeruserlist;
    }

    public void setAnsweruserlist(List<AnswerUserBean> answeruserlist) {
        this.answeruserlist = answeruserlist;
    }
}
