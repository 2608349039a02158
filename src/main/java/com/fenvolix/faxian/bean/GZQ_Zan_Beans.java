/*
 * Holds one user entry of a post's activity list: who acted, when, and that user's name, avatar,
 * company, position and is_an flag. newInstance reads these from the response's "list" array, and
 * the getters and setters only store and return them. Fields stay null until they are filled.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工作圈动态的点赞、分享、浏览列表中的一项，解析自"list"数组
 */
public class GZQ_Zan_Beans implements Serializable {

    private String id;
    private String user_id;
    /**
     * Filled from the JSON key "addtime", not "add_time", so a rename on either side must be
     * matched in newInstance.
     */
    private String add_time;
    private String nick_name;
    private String avatar;
    private String company;
    private String position;
    /**
     * Kept as the raw string sent; this class does not interpret its value.
     */
    private String is_an;

    /**
     * 解析返回结果中的"list"数组；结果无法解析或缺少该数组时返回已解析的部分（可能为空）
     */
    public static ArrayList<GZQ_Zan_Beans> newInstance(String result) {
        ArrayList<GZQ_Zan_Beans> list = new ArrayList<GZQ_Zan_Beans>();
        try {
            // A response that is not a JSON object, or that has no "list" array, throws here and
            // the catch returns the empty list.
            JSONArray ja = new JSONObject(result).getJSONArray("list");
            for (int i = 0; i < ja.length(); i++) {
                // An element that is not an object throws and stops the loop; entries already
                // added are kept.
                JSONObject jb = ja.getJSONObject(i);
                GZQ_Zan_Beans bean = new GZQ_Zan_Beans();
                bean.setId(jb.optString("id"));
                bean.setUser_id(jb.optString("user_id"));
                bean.setAdd_time(jb.optString("addtime"));
                bean.setNick_name(jb.optString("nick_name"));
                bean.setAvatar(jb.optString("avatar"));
                bean.setCompany(jb.optString("company"));
                bean.setPosition(jb.optString("position"));
                // optString yields an empty string for any missing key, so absent fields become ""
                // rather than null.
                bean.setIs_an(jb.optString("is_an"));
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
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

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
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

    public String getIs_an() {
        return is_an;
    }

    public void setIs_an(String is_an) {
        this.is_an = is_an;
    }
}
