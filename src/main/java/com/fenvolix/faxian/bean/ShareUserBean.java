package com.fenvolix.faxian.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分享工作圈动态的用户，解析自"ShareUser"数组
 */
public class ShareUserBean implements Serializable {

    private String user_id;
    private String nick_name;
    private String is_an;

    /**
     * 解析"ShareUser"数组；缺少该数组时返回空列表
     */
    public static ArrayList<ShareUserBean> newInstance(JSONObject jo) {
        ArrayList<ShareUserBean> list = new ArrayList<ShareUserBean>();
        try {
            JSONArray ja = jo.getJSONArray("ShareUser");
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jb = ja.getJSONObject(i);
                ShareUserBean bean = new ShareUserBean();
                bean.setUser_id(jb.optString("user_id"));
                bean.setNick_name(jb.optString("nick_name"));
                bean.setIs_an(jb.optString("is_an"));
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
