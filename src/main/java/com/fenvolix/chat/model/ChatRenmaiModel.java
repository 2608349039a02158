/*
 * Parses the "list" array of a contacts reply into ChatRenmaiModel objects, one per element and in
 * array order. Several fields come from keys with other names: mark_name from "bypost_remark",
 * company from "bycompany", position from "byposition" and from_state from "form_state".
 * sortLetters and pinyinname are not read from the reply; they stay "" until a caller sets them.
 */
package com.fenvolix.chat.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通讯录里的一个好友（GetContactsFriendList 的 list 项）
 */
public class ChatRenmaiModel implements Serializable {
    private String fk_id = "";
    private String user_name = "";
    private String nick_name = "";
    private String mark_name = "";
    private String avatar = "";
    private String company = "";
    private String position = "";
    private String from_state = "";
    /** 0 互相关注，1 已关注，2 未关注 */
    private int add_fuser_state = 2;
    private String sortLetters = "";
    private String pinyinname = "";

    public static ArrayList<ChatRenmaiModel> newInstance(String json) {
        ArrayList<ChatRenmaiModel> list = new ArrayList<ChatRenmaiModel>();
        try {
            // A reply without "list", or one that is not a JSON object, throws here and the method
            // returns an empty list.
            JSONArray array = new JSONObject(json).getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws on a non-object element; the catch then ends the loop, so
                // the method returns the entries parsed before that element instead of nothing.
                JSONObject jsonobj = array.getJSONObject(i);
                ChatRenmaiModel object = new ChatRenmaiModel();
                object.setFk_id(jsonobj.optString("fk_id"));
                object.setUser_name(jsonobj.optString("user_name"));
                object.setNick_name(jsonobj.optString("nick_name"));
                object.setMark_name(jsonobj.optString("bypost_remark"));
                object.setAvatar(jsonobj.optString("avatar"));
                object.setCompany(jsonobj.optString("bycompany"));
                object.setPosition(jsonobj.optString("byposition"));
                object.setFrom_state(jsonobj.optString("form_state"));
                // A missing add_fuser_state falls back to 2, the same value the field starts with,
                // so parsed objects and new objects agree by default.
                object.setAdd_fuser_state(jsonobj.optInt("add_fuser_state", 2));
                list.add(object);
            }
        } catch (Exception e) {
            // Errors are only printed; callers receive an empty or partial list, never null.
            e.printStackTrace();
        }
        return list;
    }

    public String getFk_id() {
        return fk_id;
    }

    public void setFk_id(String fk_id) {
        this.fk_id = fk_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getMark_name() {
        return mark_name;
    }

    public void setMark_name(String mark_name) {
        this.mark_name = mark_name;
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

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getFrom_state() {
        return from_state;
    }

    public void setFrom_state(String from_state) {
        this.from_state = from_state;
    }

    public int getAdd_fuser_state() {
        return add_fuser_state;
    }

    public void setAdd_fuser_state(int add_fuser_state) {
        this.add_fuser_state = add_fuser_state;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getPinyinname() {
        return pinyinname;
    }

    public void setPinyinname(String pinyinname) {
        this.pinyinname = pinyinname;
    }
}
