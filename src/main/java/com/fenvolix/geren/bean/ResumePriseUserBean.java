/*
 * Holds one user interested in my resume, copying seven strings from each object of a response's
 * "list" array. The getters give read-only access to them.
 */
package com.fenvolix.geren.bean;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 对我的简历感兴趣的用户，解析 "list"
 */
public class ResumePriseUserBean implements Serializable {

    /**
     * Defaults are empty strings and missing keys also read as empty strings, so no getter returns
     * null.
     */
    private String id = "";
    private String user_id = "";
    private String nick_name = "";
    private String avatar = "";
    private String position = "";
    private String company = "";
    private String add_time = "";

    public static ArrayList<ResumePriseUserBean> getInstance(String jsonString) {
        ArrayList<ResumePriseUserBean> beans = new ArrayList<ResumePriseUserBean>();
        try {
            // Input that is not a JSON object, or that lacks the "list" array, ends in the catch
            // below with an empty list.
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                // A row that is not an object makes getJSONObject throw, so the result holds only
                // the rows before it.
                JSONObject item = jsonArray.getJSONObject(i);
                ResumePriseUserBean bean = new ResumePriseUserBean();
                bean.id = item.optString("id");
                bean.user_id = item.optString("user_id");
                bean.nick_name = item.optString("nick_name");
                bean.avatar = item.optString("avatar");
                bean.position = item.optString("position");
                bean.company = item.optString("company");
                bean.add_time = item.optString("add_time");
                beans.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beans;
    }

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPosition() {
        return position;
    }

    public String getCompany() {
        return company;
    }

    public String getAdd_time() {
        return add_time;
    }
}
