/*
 * Carries the profile header of the my-activities list page, read from top-level fields of the
 * same response that holds the activity list. newInstance parses the raw string, and read copies
 * six keys into the string fields.
 */
package com.fenvolix.geren.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 我的活动列表页头部的个人信息（活动列表接口同一返回里的顶层字段）
 */
public class JLLB_WDHD_GRXXBean implements Serializable {
    /**
     * Every field starts as an empty string, so a bean whose parse failed still returns non-null
     * values from its getters.
     */
    private String id = "";
    private String nick_name = "";
    private String avatar = "";
    private String position = "";
    private String company = "";
    private String isAttention = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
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

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }
    /**
     * 从返回的顶层字段读个人信息；解析失败时各字段保持为空串
     */
    public static JLLB_WDHD_GRXXBean newInstance(String json) {
        JLLB_WDHD_GRXXBean bean = new JLLB_WDHD_GRXXBean();
        try {
            // The exception is only printed. The caller gets a bean back either way and cannot
            // tell a failed parse from empty fields.
            bean.read(new JSONObject(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    protected void read(JSONObject jsonObject) {
        // optString gives an empty string for a missing key, so an absent field overwrites the
        // default with the same empty value.
        setId(jsonObject.optString("id"));
        setNick_name(jsonObject.optString("nick_name"));
        setAvatar(jsonObject.optString("avatar"));
        setPosition(jsonObject.optString("position"));
        setCompany(jsonObject.optString("company"));
        setIsAttention(jsonObject.optString("isAttention"));
    }
}
