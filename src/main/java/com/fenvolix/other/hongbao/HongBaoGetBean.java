/*
 * Holds five strings read from one JSON object. newInstance is the only way to fill them, because
 * the fields have getters but no setters.
 */
package com.fenvolix.other.hongbao;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 红包领取记录的一行
 */
public class HongBaoGetBean implements Serializable {

    private String user_id = "";
    private String name = "";
    private String avata = "";
    private String money = "";
    private String time = "";

    /**
     * Maps each array element to a bean with optString, so a missing key gives an empty string.
     * Any exception stops parsing and returns the beans built so far: a null array gives an empty
     * list, and a non-object element at index 2 keeps only the first two rows.
     */
    public static ArrayList<HongBaoGetBean> newInstance(JSONArray jsonArray) {
        ArrayList<HongBaoGetBean> beans = new ArrayList<HongBaoGetBean>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                HongBaoGetBean bean = new HongBaoGetBean();
                bean.user_id = item.optString("user_id");
                bean.name = item.optString("name");
                bean.avata = item.optString("avata");
                bean.money = item.optString("money");
                bean.time = item.optString("time");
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

    public String getName() {
        return name;
    }

    public String getAvata() {
        return avata;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
