/*
 * The class has only getters, and every field starts as null, so a getter returns null for any
 * value that was never filled in.
 */
package com.fenvolix.app.bean;

/**
 * 评论详情中的一条回复：回复人的头像、昵称、公司，回复内容与时间
 */
public class CommenDetailCommentBean {

    private String avatar;
    private String nick_name;
    private String company;
    private String speak_comment_content;
    private String speak_add_time;

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getCompany() {
        return company;
    }

    public String getSpeak_comment_content() {
        return speak_comment_content;
    }

    public String getSpeak_add_time() {
        return speak_add_time;
    }
}
