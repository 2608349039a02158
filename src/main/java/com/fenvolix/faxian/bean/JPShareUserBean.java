package com.fenvolix.faxian.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分享简聘的用户，解析自"ShareUser"数组
 */
public class JPShareUserBean implements Serializable {

    private String nick_name;

    /**
     * 解析"ShareUser"数组；缺少该数组时返回空列表
     */
    public static ArrayList<JPShareUserBean> newInstance(JSONObject jo) {
        ArrayList<JPShareUserBean> list = new ArrayList<JPShareUserBean>();
        try {
            JSONArray ja = jo.getJSONArray("ShareUser");
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jb = ja.getJSONObject(i);
                JPShareUserBean bean = new JPShareUserBean();
                bean.setNick_name(jb.optString("nick_name"));
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
