/*
 * Parses each object in a response's "list" array into a bean of four strings, read back through
 * getters. A parse error yields the rows that were read before it.
 */
package com.fenvolix.geren.bean;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 系统推荐的匿名信息（名称、头像、职位），解析 "list"
 */
public class NiMingXinXiBean implements Serializable {

    /**
     * Each field defaults to an empty string, and optString also returns an empty string for a
     * missing key.
     */
    private String id = "";
    private String name = "";
    private String avatar = "";
    private String position = "";

    public static ArrayList<NiMingXinXiBean> newInstance(String jsonString) {
        ArrayList<NiMingXinXiBean> beans = new ArrayList<NiMingXinXiBean>();
        try {
            // If the string is not JSON or has no "list" array, the caught exception leaves the
            // result empty.
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                NiMingXinXiBean bean = new NiMingXinXiBean();
                bean.id = item.optString("id");
                bean.name = item.optString("name");
                bean.avatar = item.optString("avatar");
                bean.position = item.optString("position");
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

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPosition() {
        return position;
    }
}
