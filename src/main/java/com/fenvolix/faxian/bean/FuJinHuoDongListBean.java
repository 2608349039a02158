/*
 * Turns a JSON text into a list of serializable beans, one per element of its "GameList" array,
 * each holding seven String values. newInstance does all the parsing, and the getters and setters
 * only store and return values. Parse errors are printed and swallowed, so the caller always gets
 * a list back, possibly empty or cut short.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FuJinHuoDongListBean implements Serializable {
    private String id;
    private String show_img;
    private String title;
    //开始时间
    private String bigen_time;
    private String end_time;
    private String address_2;

    private String sign;

    /**
     * Reads result as a JSON object and walks "GameList" in order, copying seven keys from each
     * element with optString, which gives "" for an absent key. Example:
     * {"GameList":[{"id":"7","title":"Run"}]} yields one bean with id "7", title "Run" and the
     * other five values "".
     */
    public static ArrayList<FuJinHuoDongListBean> newInstance(String result) {

        ArrayList<FuJinHuoDongListBean> fuJinHuoDongListBeans = new ArrayList<>();
        JSONArray jsonArray;
        try {
            JSONObject object = new JSONObject(result);
            jsonArray = object.getJSONArray("GameList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object1 = jsonArray.getJSONObject(i);
                FuJinHuoDongListBean fuJinHuoDongListBean = new FuJinHuoDongListBean();
                fuJinHuoDongListBean.setId(object1.optString("id"));
                fuJinHuoDongListBean.setShow_img(object1.optString("show_img"));
                fuJinHuoDongListBean.setTitle(object1.optString("title"));
                fuJinHuoDongListBean.setBigen_time(object1.optString("bigen_time"));
                fuJinHuoDongListBean.setEnd_time(object1.optString("end_time"));
                fuJinHuoDongListBean.setAddress_2(object1.optString("address_2"));
                fuJinHuoDongListBean.setSign(object1.optString("sign"));
                fuJinHuoDongListBeans.add(fuJinHuoDongListBean);
            }
        } catch (Exception e) {
            // Any exception ends parsing here, whether from text that is not a JSON object, a
            // missing "GameList" or an element that is not an object. Beans added before the
            // failing element stay in the returned list.
            e.printStackTrace();
        }

        return fuJinHuoDongListBeans;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShow_img() {
        return show_img;
    }

    public void setShow_img(String show_img) {
        this.show_img = show_img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBigen_time() {
        return bigen_time;
    }

    public void setBigen_time(String bigen_time) {
        this.bigen_time = bigen_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getAddress_2() {
        return address_2;
    }

    public void setAddress_2(String address_2) {
        this.address_2 = address_2;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
