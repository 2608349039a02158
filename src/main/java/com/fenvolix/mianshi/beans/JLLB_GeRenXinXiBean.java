/*
 * Reads the header user info from a list reply. newInstance parses the string, and read lets the
 * parent class fill its fields first, then adds user_id and attention_state.
 */
package com.fenvolix.mianshi.beans;

import com.fenvolix.geren.bean.JLLB_WDHD_GRXXBean;

import org.json.JSONObject;

/**
 * 简历列表页头部的个人信息（求职列表接口同一返回里的顶层字段）：同我的活动列表页头部，以 user_id、attention_state 为准
 */
public class JLLB_GeRenXinXiBean extends JLLB_WDHD_GRXXBean {
    private String user_id = "";
    private String attention_state = "";

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAttention_state() {
        return attention_state;
    }

    public void setAttention_state(String attention_state) {
        this.attention_state = attention_state;
    }

    /**
     * If the string is not a JSON object, the exception is logged and a bean with empty fields is
     * returned, never null.
     */
    public static JLLB_GeRenXinXiBean newInstance(String json) {
        JLLB_GeRenXinXiBean bean = new JLLB_GeRenXinXiBean();
        try {
            bean.read(new JSONObject(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    protected void read(JSONObject jsonObject) {
        // The parent read runs first, so if it throws, these two fields stay empty and
        // newInstance's catch handles the exception.
        super.read(jsonObject);
        setUser_id(jsonObject.optString("user_id"));
        setAttention_state(jsonObject.optString("attention_state"));
    }
}
