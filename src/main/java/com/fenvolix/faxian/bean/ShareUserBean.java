/*
 * Holds one user who shared a work-circle post, read by newInstance from the "ShareUser" array of
 * a JSON object that has already been parsed.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分享工作圈动态的用户，解析自"ShareUser"数组；is_an 不为 "0" 时可打开其个人资料
 */
public class ShareUserBean implements Serializable {

    private String user_id;
    private String nick_name;
    /**
     * Kept as a string, unlike the int flag in JPShareUserBean; a missing key gives an empty
     * string.
     */
    private String is_an;

    /**
     * 解析"ShareUser"数组；缺少该数组时返回空列表
     */
    public static ArrayList<ShareUserBean> newInstance(JSONObject jo) {
        ArrayList<ShareUserBean> list = new ArrayList<ShareUserBean>();
        try {
            // A null object or a missing array throws into the catch, so the result is empty. A
            // bad element keeps the users read before it.
            JSONArray ja = jo.getJSONArray("ShareUser");
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jb = ja.getJSONObject(i);
                ShareUserBean bean = new ShareUserBean();
                bean.user_id = jb.optString("user_id");
                bean.nick_name = jb.optString("nick_name");
                bean.is_an = jb.optString("is_an");
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getIs_an() {
        return is_an;
    }
}
