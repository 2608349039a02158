/*
 * Parses the "list" array of a friends-by-type reply into ChatTypeFriendModel objects. The
 * one-argument newInstance delegates with shownOnly set to true, so by default entries whose
 * is_show is "0" are dropped. Passing false keeps those entries, with is_show intact for the
 * caller to check. sortLetters and pingyin are not in the reply and stay "" until set.
 */
package com.fenvolix.chat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按类别选好友时的一个好友；is_show 为 "0" 的不能选
 */
public class ChatTypeFriendModel implements Serializable {
    private String user_id = "";
    private String user_name = "";
    private String avatar = "";
    private String friend_id = "";
    private String type_id = "";
    private String wp_id = "";
    private String real_name = "";
    private String company = "";
    private String position = "";
    private String is_show = "";
    private String sortLetters = "";
    private String pingyin = "";

    public static List<ChatTypeFriendModel> newInstance(String json) {
        return newInstance(true, json);
    }

    /** shownOnly 为 true 时跳过 is_show 为 "0" 的好友 */
    public static List<ChatTypeFriendModel> newInstance(boolean shownOnly, String json) {
        List<ChatTypeFriendModel> list = new ArrayList<ChatTypeFriendModel>();
        try {
            // A reply without "list", or one that is not a JSON object, throws here and the result
            // stays empty.
            JSONArray array = new JSONObject(json).getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                ChatTypeFriendModel m = new ChatTypeFriendModel();
                m.user_id = obj.optString("user_id");
                m.user_name = obj.optString("user_name");
                m.avatar = obj.optString("avatar");
                m.friend_id = obj.optString("friend_id");
                m.type_id = obj.optString("type_id");
                m.wp_id = obj.optString("wp_id");
                m.real_name = obj.optString("real_name");
                m.company = obj.optString("company");
                m.position = obj.optString("position");
                // optString turns a numeric 0 in the JSON into "0", so such an entry is also
                // filtered, while a missing is_show gives "" and the entry is kept.
                m.is_show = obj.optString("is_show");
                // The filter runs after every field has been copied, so a skipped entry is still
                // fully parsed before it is dropped.
                if (shownOnly && "0".equals(m.is_show)) {
                    continue;
                }
                list.add(m);
            }
        } catch (Exception e) {
            // A bad element stops the loop; the entries parsed before it, minus any filtered ones,
            // are returned, and the list is never null.
            e.printStackTrace();
        }
        return list;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getWp_id() {
        return wp_id;
    }

    public void setWp_id(String wp_id) {
        this.wp_id = wp_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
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

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getPingyin() {
        return pingyin;
    }

    public void setPingyin(String pingyin) {
        this.pingyin = pingyin;
    }
}
