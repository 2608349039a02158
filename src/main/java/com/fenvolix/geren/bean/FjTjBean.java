/*
 * Holds one person in the nearby or recommended list and builds a list of them from a JSON array
 * of rows. Only listFromJSONArray fills the JSON-backed fields; butonState is never read from JSON
 * and starts as "0".
 */
package com.fenvolix.geren.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 附近的人和附近推荐的人
 */
public class FjTjBean implements Serializable {
    private String id, user_id, is_friend, name, avatar, Hope_Position, company, distance;
    private String butonState = "0";
    /**
     * Stays 2 for a bean built by hand, and listFromJSONArray also falls back to 2 when the key is
     * absent.
     */
    private int add_fuser_state = 2;// 0 互相关注，1 已关注，2 未关注

    /**
     * One bean a row of the "list" array; a row that can't be read is skipped.
     */
    public static List<FjTjBean> listFromJSONArray(JSONArray list) {
        List<FjTjBean> beans = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject object = list.optJSONObject(i);
            // optJSONObject yields null for a row that is not an object, so [ {..}, 5, {..} ]
            // gives two beans instead of throwing.
            if (object == null) {
                continue;
            }
            FjTjBean bean = new FjTjBean();
            bean.setId(object.optString("id"));
            bean.setUser_id(object.optString("user_id"));
            bean.setIs_friend(object.optString("is_friend"));
            bean.setName(object.optString("name"));
            bean.setAvatar(object.optString("avatar"));
            bean.setHope_Position(object.optString("Hope_Position"));
            bean.setCompany(object.optString("company"));
            // Read from the key "Distance" with a capital D. A missing key gives an empty string,
            // as with every optString here.
            bean.setDistance(object.optString("Distance"));
            // A missing or non-numeric value falls back to 2, and optInt converts a numeric string
            // such as "1" to 1.
            bean.setAdd_fuser_state(object.optInt("add_fuser_state", 2));
            beans.add(bean);
        }
        return beans;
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

    public void setIs_friend(String is_friend) {
        this.is_friend = is_friend;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHope_Position() {
        return Hope_Position;
    }

    public void setHope_Position(String hope_Position) {
        Hope_Position = hope_Position;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getButonState() {
        return butonState;
    }

    public void setButonState(String butonState) {
        this.butonState = butonState;
    }

    public int getAdd_fuser_state() {
        return add_fuser_state;
    }

    public void setAdd_fuser_state(int add_fuser_state) {
        this.add_fuser_state = add_fuser_state;
    }
}
