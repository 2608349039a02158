/*
 * Holds one user interested in one of my job postings and parses a list of them from the "list"
 * array of a response string. The fields are only set by getInstance and are read through getters.
 */
package com.fenvolix.geren.bean;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 对我的招聘感兴趣的用户，解析 "list"
 */
public class JobPriseUserBean implements Serializable {

    private String id = "";
    private String user_id = "";
    private String nick_name = "";
    private String avatar = "";
    private String position = "";
    private String sex = "";
    private String add_time = "";

    public static ArrayList<JobPriseUserBean> getInstance(String jsonString) {
        ArrayList<JobPriseUserBean> beans = new ArrayList<JobPriseUserBean>();
        try {
            // A missing "list" key or an unparsable string throws here, and the method then
            // returns an empty list.
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws on a row that is not an object, which ends the loop. Rows
                // already parsed stay in the result, so [ {a}, 5, {b} ] yields one bean.
                JSONObject item = jsonArray.getJSONObject(i);
                JobPriseUserBean bean = new JobPriseUserBean();
                bean.id = item.optString("id");
                bean.user_id = item.optString("user_id");
                bean.nick_name = item.optString("nick_name");
                bean.avatar = item.optString("avatar");
                bean.position = item.optString("position");
                bean.sex = item.optString("sex");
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

    public String getSex() {
        return sex;
    }

    public String getAdd_time() {
        return add_time;
    }
}
