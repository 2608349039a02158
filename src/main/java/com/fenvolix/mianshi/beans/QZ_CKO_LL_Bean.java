/*
 * Parses a viewer list reply. newInstance walks the "list" array and copies six string keys of
 * each item into a new bean, which the read-only getters then expose.
 */
package com.fenvolix.mianshi.beans;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 浏览过我的简历/招聘的人，解析 "list"
 */
public class QZ_CKO_LL_Bean implements Serializable {

    private String user_id = "";
    private String avatar = "";
    private String name = "";
    private String company = "";
    private String postion = "";
    private String add_time = "";

    /**
     * Exceptions are caught and logged, so the result is never null. An absent "list" or an
     * unparsable reply gives an empty list, and a non-object item ends the loop with the beans
     * already added kept.
     */
    public static ArrayList<QZ_CKO_LL_Bean> newInstance(String jsonString) {
        ArrayList<QZ_CKO_LL_Bean> beans = new ArrayList<QZ_CKO_LL_Bean>();
        try {
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                QZ_CKO_LL_Bean bean = new QZ_CKO_LL_Bean();
                bean.user_id = item.optString("user_id");
                bean.avatar = item.optString("avatar");
                bean.name = item.optString("name");
                bean.company = item.optString("company");
                // The key is read as "postion", matching the field and getter spelling.
                bean.postion = item.optString("postion");
                bean.add_time = item.optString("add_time");
                beans.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beans;
    }

    public String getUser_id() {
        return user_id;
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

    public String getPostion() {
        return postion;
    }

    public String getAdd_time() {
        return add_time;
    }
}
