/*
 * Holds a collection type's id and name, parsed from a response's "list" array by newInstance.
 * Fields start as empty strings and the class has no setters.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收藏类别，解析 "list"
 */
public class ShouCangListBean implements Serializable {

    private String id = "";
    private String typename = "";

    public static ArrayList<ShouCangListBean> newInstance(String jsonString) {
        ArrayList<ShouCangListBean> beans = new ArrayList<ShouCangListBean>();
        try {
            // Bad or missing outer JSON throws into the catch and yields an empty list. An element
            // that is not an object stops the loop but keeps the earlier types.
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                ShouCangListBean bean = new ShouCangListBean();
                bean.id = item.optString("id");
                bean.typename = item.optString("typename");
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

    public String getTypename() {
        return typename;
    }
}
