/*
 * Holds the id and nickname of one user who liked a post, read by newInstance from the
 * "PraiseUser" array of a JSON object that has already been parsed.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 点赞的用户，解析自动态的"PraiseUser"数组（工作圈与简聘共用）
 */
public class PraiseUserBean implements Serializable {

    private String user_id;
    private String nick_name;

    /**
     * 解析"PraiseUser"数组；缺少该数组时返回空列表
     */
    public static ArrayList<PraiseUserBean> newInstance(JSONObject jo) {
        ArrayList<PraiseUserBean> list = new ArrayList<PraiseUserBean>();
        try {
            // A null object or a missing array throws into the catch and yields an empty list. An
            // element that is not an object stops the loop but keeps the earlier users.
            JSONArray ja = jo.getJSONArray("PraiseUser");
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jb = ja.getJSONObject(i);
                PraiseUserBean bean = new PraiseUserBean();
                bean.setUser_id(jb.optString("user_id"));
                // optString turns missing keys into empty strings.
                bean.setNick_name(jb.optString("nick_name"));
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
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
}
