/*
 * Turns a JSON page of results into a bean holding the page marker and a list of MaoSuiZiJianBean
 * items, filled only by newInstance through the setters. Each element of the "list" array becomes
 * one item whose fields are read with optString, so an absent key gives an empty string rather
 * than an error.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MaoSuiZiJianAllBean implements Serializable{
    private ArrayList<MaoSuiZiJianBean> list;
    private String PageIndex;

    public static MaoSuiZiJianAllBean newInstance(String json) {
        MaoSuiZiJianAllBean bean = new MaoSuiZiJianAllBean();
        ArrayList<MaoSuiZiJianBean> arrlist = new ArrayList<MaoSuiZiJianBean>();
        try {
            JSONObject obj = new JSONObject(json);
            bean.setPageIndex(obj.optString("PageIndex"));

            // getJSONArray throws when "list" is absent or not an array; PageIndex is already set
            // by then, so the returned bean keeps it with an empty list.
            JSONArray array = obj.getJSONArray("list");
            for (int i = 0; i < array.length() ; i++) {
                MaoSuiZiJianBean sub = new MaoSuiZiJianBean();
                JSONObject subObj = array.getJSONObject(i);

                sub.setId(subObj.optString("id"));
                sub.setUser_id(subObj.optString("user_id"));
                sub.setHope_Position(subObj.optString("Hope_Position"));
                sub.setAvatar(subObj.optString("avatar"));

                sub.setHope_salary(subObj.optString("Hope_salary"));
                sub.setCityName(subObj.optString("cityName"));
                sub.setDistanceTime(subObj.optString("DistanceTime"));

                sub.setName(subObj.optString("name"));
                sub.setSex(subObj.optString("sex"));
                // The birthday setter receives the value stored under the "age" key.
                sub.setBirthday(subObj.optString("age"));
                sub.setEducation(subObj.optString("education"));
                sub.setWorkTime(subObj.optString("WorkTime"));
                // Index i always equals the current list size, since exactly one item is added per
                // pass, so this appends in array order.
                arrlist.add(i,sub);
            }

        } catch (Exception e) {
            // Failures are only printed: the bean is still returned, holding the items parsed
            // before the failing element, so this method never returns null.
            e.printStackTrace();
        }
        // 设置 列表数据
        bean.setList(arrlist);
        return bean;
    }

    public ArrayList<MaoSuiZiJianBean> getList() {
        return list;
    }

    public void setList(ArrayList<MaoSuiZiJianBean> list) {
        this.list = list;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }
}
