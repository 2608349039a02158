/*
 * Turns a JSON "list" array into KuaijieZPBean items, copying an ID and a text per entry. Each
 * entry's "add_time" string is turned into epoch seconds. newInstance always sets xt_type and
 * userType to 0 and never fills xt_title.
 */
package com.fenvolix.app.bean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class KuaijieZPBean {
    private int xt_type = 0;
    private String xt_time;
    private String xt_title;
    private String xt_content;
    private String id;
    private int userType;

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getXt_time() {
        return xt_time;
    }

    public void setXt_time(String xt_time) {
        this.xt_time = xt_time;
    }

    public String getXt_title() {
        return xt_title;
    }

    public void setXt_title(String xt_title) {
        this.xt_title = xt_title;
    }

    public String getXt_content() {
        return xt_content;
    }

    public void setXt_content(String xt_content) {
        this.xt_content = xt_content;
    }

    public int getXt_time_calculate() {
        return xt_time_calculate;
    }

    public void setXt_time_calculate(int xt_time_calculate) {
        this.xt_time_calculate = xt_time_calculate;
    }

    /**
     * Holds the epoch-second value that newInstance derives from add_time; it is declared after
     * its accessors.
     */
    private int xt_time_calculate;

    public int getXt_type() {
        return xt_type;
    }

    public void setXt_type(int xt_type) {
        this.xt_type = xt_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Parses times with the pattern "yyyy-MM-dd HH:mm" in the default time zone. A missing or
     * differently shaped add_time makes parse throw, which ends the loop and returns the items
     * built so far.
     */
    public static ArrayList<KuaijieZPBean> newInstance(String sData) {
        ArrayList<KuaijieZPBean> kjzpBeans = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(sData);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                KuaijieZPBean kjzpBean = new KuaijieZPBean();
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                kjzpBean.setId(jsonObject1.optString("dis_id"));
                kjzpBean.setXt_content(jsonObject1.optString("speak_content"));
                kjzpBean.setXt_type(0);
                String time = jsonObject1.optString("add_time");
                SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = sim.parse(time);
                // Seconds since the epoch
                int upateTime = (int) (date.getTime() / 1000);
                kjzpBean.setXt_time_calculate(upateTime);
                kjzpBean.setXt_time(time);
                kjzpBean.setUserType(0);
                // add(i, …) inserts at index i, which equals the current size because each earlier
                // pass added one item, so this appends in array order.
                kjzpBeans.add(i, kjzpBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kjzpBeans;
    }

}
