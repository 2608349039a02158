/*
 * Turns a server reply into a list of sharer entries. The static newInstance reads the "list"
 * array and copies eight string keys of each item into a fresh bean. The getters then expose those
 * values read-only, since the class has no setters.
 */
package com.fenvolix.mianshi.beans;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分享过我的简历/招聘的人，解析 "list"
 */
public class GR_CK_FX_Bean implements Serializable {

    private String shareId = "";
    private String user_id = "";
    private String avatar = "";
    private String name = "";
    private String company = "";
    private String position = "";
    private String add_time = "";
    private String is_an = "";

    /**
     * Any parse failure is caught and logged, so callers always get a non-null list. A missing
     * "list" key or a reply that is not a JSON object yields an empty list. A non-object item
     * stops the loop, and the items added before it are kept.
     */
    public static ArrayList<GR_CK_FX_Bean> newInstance(String jsonString) {
        ArrayList<GR_CK_FX_Bean> beans = new ArrayList<GR_CK_FX_Bean>();
        try {
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                GR_CK_FX_Bean bean = new GR_CK_FX_Bean();
                // optString gives an empty string for an absent key, so a missing field stays ""
                // rather than null.
                bean.shareId = item.optString("shareId");
                bean.user_id = item.optString("user_id");
                bean.avatar = item.optString("avatar");
                bean.name = item.optString("name");
                bean.company = item.optString("company");
                bean.position = item.optString("position");
                bean.add_time = item.optString("add_time");
                bean.is_an = item.optString("is_an");
                beans.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beans;
    }

    public String getShareId() {
        return shareId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getIs_an() {
        return is_an;
    }

    public String getUser_id() {
        return user_id;
    }
}
