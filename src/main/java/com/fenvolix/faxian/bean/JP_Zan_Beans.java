/*
 * Parses a JSON response text whose "list" array holds one record per element into JP_Zan_Beans
 * objects, copying each key as a string. newInstance is the only path from raw data to beans; the
 * rest of the class is getters and setters. Parse failures are printed and never thrown, so the
 * caller always receives a list, complete, partial or empty.
 */
package com.fenvolix.faxian.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JP_Zan_Beans {

    private String simple_praise_count;
    private String pos;
    private String id;
    /**
     * Filled from the JSON key "simple_id", not "speak_id".
     */
    private String speak_id;
    private String user_id;
    private String guser_id;
    /**
     * Filled from the JSON key "addtime".
     */
    private String add_time;
    /**
     * No JSON key feeds this field; it stays null unless setOperation is called.
     */
    private String operation;
    private String nick_name;
    private String avatar;
    private String company;
    private String position;
    private String is_an;
    private String is_dis;

    public String getSimple_praise_count() {
        return simple_praise_count;
    }

    public void setSimple_praise_count(String simple_praise_count) {
        this.simple_praise_count = simple_praise_count;
    }

    public String getIs_dis() {
        return is_dis;
    }

    public void setIs_dis(String is_dis) {
        this.is_dis = is_dis;
    }

    /**
     * Builds the beans from raw response text. Malformed text makes the JSONObject constructor
     * throw. A missing or non-array "list" makes getJSONArray throw. Both cases end in the catch
     * with an empty list. If element 2 of 5 is not an object, the loop stops there and the list
     * holds only the beans for elements 0 and 1.
     */
    public static ArrayList<JP_Zan_Beans> newInstance(String result) {
        ArrayList<JP_Zan_Beans> gzq_pingLun_beans = new ArrayList<JP_Zan_Beans>();
        try {
            JSONObject jb = new JSONObject(result);
            JSONArray jsonArray = jb.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JP_Zan_Beans yuWoXiangGuanBean = new JP_Zan_Beans();
                // Each optString yields "" for an absent key and text for any other value, so a
                // count sent as 12 is stored as "12".
                yuWoXiangGuanBean.setPos(jsonObject.optString("pos"));
                yuWoXiangGuanBean.setId(jsonObject.optString("id"));
                yuWoXiangGuanBean.setSpeak_id(jsonObject.optString("simple_id"));
                yuWoXiangGuanBean.setUser_id(jsonObject.optString("user_id"));
                yuWoXiangGuanBean.setGuser_id(jsonObject.optString("guser_id"));
                yuWoXiangGuanBean.setAdd_time(jsonObject.optString("addtime"));
                yuWoXiangGuanBean.setIs_dis(jsonObject.optString("is_dis"));
                yuWoXiangGuanBean.setNick_name(jsonObject.optString("nick_name"));
                yuWoXiangGuanBean.setIs_an(jsonObject.optString("is_an"));
                yuWoXiangGuanBean.setAvatar(jsonObject.optString("avatar"));
                yuWoXiangGuanBean.setPosition(jsonObject.optString("position"));
                yuWoXiangGuanBean.setCompany(jsonObject.optString("company"));
                yuWoXiangGuanBean.setSimple_praise_count(jsonObject.optString("simple_praise_count"));
                gzq_pingLun_beans.add(yuWoXiangGuanBean);
            }
        } catch (Exception e) {


            // Only printed; the return below still runs with whatever was added before the
            // failure.
            e.printStackTrace();
        }
        return gzq_pingLun_beans;
    }

    public String getAdd_time() {
        return add_time;
    }

    /**
     * Stores the value as given; no date parsing or format check happens here or in newInstance.
     */
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getGuser_id() {
        return guser_id;
    }

    public void setGuser_id(String guser_id) {
        this.guser_id = guser_id;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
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

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpeak_id() {
        return speak_id;
    }

    public void setSpeak_id(String speak_id) {
        this.speak_id = speak_id;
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

    public String getIs_an() {
        return is_an;
    }

    public void setIs_an(String is_an) {
        this.is_an = is_an;
    }
}
