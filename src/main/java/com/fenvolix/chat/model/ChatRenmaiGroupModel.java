/*
 * Serializable group entry, parsed from a response holding two arrays: groups the user created and
 * groups the user joined. newInstance builds the created groups first with ismine 0, then the
 * joined ones with ismine 1, collecting member ids from each group's user_lest array and storing
 * their count. Both arrays and every user_lest must be present; a missing one, or a MilliTime that
 * is not an int, ends parsing early.
 */
package com.fenvolix.chat.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatRenmaiGroupModel implements Serializable {
    private String group_id;
    private String group_name;
    private String group_icon;
    private String num;
    /**
     * Filled from the g_id key, separate from group_id.
     */
    private String g_id;
    private int ismine; // 0 自己创建，1 不是自己创建
    /**
     * Ids gathered from user_lest; null on a bare instance, and the parser keeps MenberNum equal
     * to its size.
     */
    private ArrayList<String> MenberIdList;
    private String user_id;
    /**
     * Read with Integer.parseInt, so an absent MilliTime (an empty string) or a value beyond int
     * range throws and stops parsing.
     */
    private int milliTime;
    /**
     * Starts at 0; only the parser or setMenberNum changes it, and setMenberIdList does not update
     * it.
     */
    private int MenberNum=0;

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_icon() {
        return group_icon;
    }

    public void setGroup_icon(String group_icon) {
        this.group_icon = group_icon;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getIsmine() {
        return ismine;
    }

    public void setIsmine(int ismine) {
        this.ismine = ismine;
    }

    public ArrayList<String> getMenberIdList() {
        return MenberIdList;
    }

    public void setMenberIdList(ArrayList<String> menberIdList) {
        MenberIdList = menberIdList;
    }

    public int getMilliTime() {
        return milliTime;
    }

    public void setMilliTime(int milliTime) {
        this.milliTime = milliTime;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getMenberNum() {
        return MenberNum;
    }

    public void setMenberNum(int menberNum) {
        MenberNum = menberNum;
    }

    @Override
    public String toString() {
        return "ChatRenmaiGroupModel{" +
                "group_id='" + group_id + '\'' +
                ", group_name='" + group_name + '\'' +
                ", group_icon='" + group_icon + '\'' +
                ", num='" + num + '\'' +
                ", g_id='" + g_id + '\'' +
                ", ismine=" + ismine +
                ", MenberIdList=" + MenberIdList +
                ", user_id='" + user_id + '\'' +
                ", milliTime=" + milliTime +
                ", MenberNum=" + MenberNum +
                '}';
    }

    public static ArrayList<ChatRenmaiGroupModel> newInstance(String json) {
        ArrayList<ChatRenmaiGroupModel> list = new ArrayList<ChatRenmaiGroupModel>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Both arrays are fetched before either loop, so a response lacking myjoin yields an
            // empty list even when mycreated is present.
            JSONArray mycreatejsonArray = jsonObject.getJSONArray("mycreated");
            JSONArray myjoinjsonArray = jsonObject.getJSONArray("myjoin");
            for (int i = 0; i < mycreatejsonArray.length(); i++) {
                ChatRenmaiGroupModel object = new ChatRenmaiGroupModel();
                JSONObject jsonobj = mycreatejsonArray.getJSONObject(i);
                object.setGroup_name(jsonobj.optString("group_name"));
                object.setGroup_id(jsonobj.optString("group_id"));
                object.setGroup_icon(jsonobj.optString("group_icon"));
                object.setG_id(jsonobj.optString("g_id"));
                object.setMilliTime(Integer.parseInt(jsonobj.optString("MilliTime")));
                object.setUser_id(jsonobj.optString("create_user_id"));
                ArrayList<String> memberIds = new ArrayList<>();
                // Required: a group without user_lest throws and ends parsing, keeping the groups
                // already added.
                JSONArray jsonArray4 = jsonobj.getJSONArray("user_lest");
                for (int y = 0; y < jsonArray4.length(); y++) {
                    JSONObject jsonObject4 = jsonArray4.getJSONObject(y);
                    memberIds.add(jsonObject4.optString("user_id"));
                }
                object.setMenberIdList(memberIds);
                object.setMenberNum(memberIds.size());
                // num is the index within its own array, so it restarts for joined groups: two
                // created and one joined give "0", "1", "0".
                object.setNum(String.valueOf(i));
                object.setIsmine(0);
                // The list is empty before this loop and every element is added, so index i
                // appends.
                list.add(i, object);
            }
            // Joined groups go through the same steps as created ones; only ismine differs.
            for (int i = 0; i < myjoinjsonArray.length(); i++) {
                ChatRenmaiGroupModel object = new ChatRenmaiGroupModel();
                JSONObject jsonobj = myjoinjsonArray.getJSONObject(i);
                object.setGroup_name(jsonobj.optString("group_name"));
                object.setGroup_id(jsonobj.optString("group_id"));
                object.setGroup_icon(jsonobj.optString("group_icon"));
                object.setG_id(jsonobj.optString("g_id"));
                object.setMilliTime(Integer.parseInt(jsonobj.optString("MilliTime")));
                object.setUser_id(jsonobj.optString("create_user_id"));
                ArrayList<String> memberIds = new ArrayList<>();
                JSONArray jsonArray4 = jsonobj.getJSONArray("user_lest");
                for (int y = 0; y < jsonArray4.length(); y++) {
                    JSONObject jsonObject4 = jsonArray4.getJSONObject(y);
                    memberIds.add(jsonObject4.optString("user_id"));
                }
                object.setMenberIdList(memberIds);
                object.setMenberNum(memberIds.size());
                object.setNum(String.valueOf(i));
                object.setIsmine(1);
                // Joined groups are appended after the created ones, in source order.
                list.add(object);
            }

        } catch (Exception e) {
            // Any failure is only printed, and the groups built so far are returned, never null.
            e.printStackTrace();
        }

        return list;
    }


}
