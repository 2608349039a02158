/*
 * Turns a JSON response that holds a "list" array into group entries, one bean per element, with
 * every field kept as a string. newInstance is the only code here that fills beans; the rest is
 * plain getters and setters.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every field is a String, so a whole bean can go through Java serialization.
 */
public class AllQunBean implements Serializable {

    private String g_id;
    private String id;
    private String user_id;
    private String group_icon;
    private String group_name;
    private String GroupUserSum;
    private String group_cont;
    private String Distance;
    private String getType;



    /**
     * Missing keys come back as empty strings through optString. If parsing fails partway, the
     * stack trace is printed and the entries built so far are returned. Callers may get a short or
     * empty list, but never null.
     */
    public static ArrayList<AllQunBean> newInstance(String strQun) {
        ArrayList<AllQunBean> arrayList = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(strQun);
            JSONArray array = obj.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                AllQunBean allQunBean = new AllQunBean();
                JSONObject object = array.getJSONObject(i);
                allQunBean.setG_id(object.optString("g_id"));
                allQunBean.setId(object.optString("id"));
                allQunBean.setUser_id(object.optString("user_id"));
                allQunBean.setGroup_icon(object.optString("group_icon"));
                allQunBean.setGroup_name(object.optString("group_name"));
                allQunBean.setGroupUserSum(object.optString("GroupUserSum"));
                String group_cont = object.optString("group_cont");
                // HTML line breaks in the description become spaces, e.g. "a<br />b" becomes "a
                // b".
                if (group_cont.contains("<br />")) {
                    group_cont = group_cont.replace("<br />", " ");
                }
                allQunBean.setGroup_cont(group_cont);
                allQunBean.setDistance(object.optString("Distance"));
                // The JSON key is gtype, but the value is stored under the getType property.
                allQunBean.setGetType(object.optString("gtype"));
                // Index i always equals the list's current size here, so this appends in array
                // order.
                arrayList.add(i, allQunBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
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

    public String getGroup_icon() {
        return group_icon;
    }

    public void setGroup_icon(String group_icon) {
        this.group_icon = group_icon;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroupUserSum() {
        return GroupUserSum;
    }

    public void setGroupUserSum(String groupUserSum) {
        GroupUserSum = groupUserSum;
    }

    public String getGroup_cont() {
        return group_cont;
    }

    public void setGroup_cont(String group_cont) {
        this.group_cont = group_cont;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getGetType() {
        return getType;
    }

    public void setGetType(String getType) {
        this.getType = getType;
    }
}
