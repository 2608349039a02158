package com.fenvolix.mianshi.beans;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 简历列表页头部的个人信息（求职列表接口同一返回里的顶层字段）
 */
public class JLLB_GeRenXinXiBean implements Serializable {
    private String user_id = "";
    private String nick_name = "";
    private String avatar = "";
    private String position = "";
    private String company = "";
    private String attention_state = "";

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

    public String getAttention_state() {
        return attention_state;
    }

    public void setAttention_state(String attention_state) {
        this.attention_state = attention_state;
    }
    /**
     * 从返回的顶层字段读个人信息；解析失败时各字段保持为空串
     */
    public static JLLB_GeRenXinXiBean newInstance(String json) {
        JLLB_GeRenXinXiBean bean = new JLLB_GeRenXinXiBean();
        try {
            JSONObject jsonObject = new JSONObject(json);
            bean.setUser_id(jsonObject.optString("user_id"));
            bean.setNick_name(jsonObject.optString("nick_name"));
            bean.setAvatar(jsonObject.optString("avatar"));
            bean.setPosition(jsonObject.optString("position"));
            bean.setCompany(jsonObject.optString("company"));
            bean.setAttention_state(jsonObject.optString("attention_state"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
