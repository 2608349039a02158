/*
 * Holds one comment notification as string fields on top of those inherited from
 * JLLB_WDHD_GRXXBean. The class has no parser of its own, so values arrive through the setters.
 * Every field starts as "", so a getter here returns null only after its setter was passed null.
 * FxNewMsgBean extends this class without adding members, so share notifications use the same
 * fields and accessors.
 */
package com.fenvolix.chat.model;

import com.fenvolix.geren.bean.JLLB_WDHD_GRXXBean;

/**
 * 消息中心“评论”的一条：谁评论/回复了我的什么内容；评论人的昵称、头像、职位同 JLLB_WDHD_GRXXBean
 */
public class TzNewMsgBean extends JLLB_WDHD_GRXXBean {
    /**
     * All values, including ids and add_time, are kept as the raw strings the caller supplies;
     * nothing in this class parses, converts or validates them.
     */
    private String row = "";
    private String dis_id = "";
    private String user_id = "";
    private String user_name = "";
    private String speak_id = "";
    private String content_type = "";
    private String speak_content = "";
    private String com_content = "";
    private String add_time = "";
    private String img = "";
    private String companName = "";
    private String set_type = "";
    private String speak_reply = "";
    private String by_user_id = "";
    private String by_user_name = "";
    private String from_user_id = "";
    private String is_an = "";
    private String guid = "";
    private String re_id = "";
    private String group_id = "";

    public void setRow(String row) {
        this.row = row;
    }

    public String getDis_id() {
        return dis_id;
    }

    public void setDis_id(String dis_id) {
        this.dis_id = dis_id;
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

    public String getSpeak_id() {
        return speak_id;
    }

    public void setSpeak_id(String speak_id) {
        this.speak_id = speak_id;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getSpeak_content() {
        return speak_content;
    }

    public void setSpeak_content(String speak_content) {
        this.speak_content = speak_content;
    }

    public String getCom_content() {
        return com_content;
    }

    public void setCom_content(String com_content) {
        this.com_content = com_content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCompanName() {
        return companName;
    }

    public void setCompanName(String companName) {
        this.companName = companName;
    }

    public String getSet_type() {
        return set_type;
    }

    public void setSet_type(String set_type) {
        this.set_type = set_type;
    }

    public String getSpeak_reply() {
        return speak_reply;
    }

    public void setSpeak_reply(String speak_reply) {
        this.speak_reply = speak_reply;
    }

    public String getBy_user_id() {
        return by_user_id;
    }

    public void setBy_user_id(String by_user_id) {
        this.by_user_id = by_user_id;
    }

    public String getBy_user_name() {
        return by_user_name;
    }

    public void setBy_user_name(String by_user_name) {
        this.by_user_name = by_user_name;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getIs_an() {
        return is_an;
    }

    public void setIs_an(String is_an) {
        this.is_an = is_an;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getRe_id() {
        return re_id;
    }

    public void setRe_id(String re_id) {
        this.re_id = re_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
