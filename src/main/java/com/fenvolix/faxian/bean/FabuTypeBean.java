/*
 * Holds one visibility group for a post: its id, its name, and its member ids and names as stored
 * text. newInstance builds a list of these from a response whose "list" array has one object per
 * group. Every field starts as an empty string, so a getter returns null only after a setter is
 * given null.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发布范围里的一个分组（让谁看/不让谁看）：分组 id、名称及成员 id、昵称（逗号分隔）
 */
public class FabuTypeBean implements Serializable {
    private String type_id = "";
    private String type_name = "";
    private String f_ids = "";
    private String f_names = "";

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getF_ids() {
        return f_ids;
    }

    public void setF_ids(String f_ids) {
        this.f_ids = f_ids;
    }

    public String getF_names() {
        return f_names;
    }

    public void setF_names(String f_names) {
        this.f_names = f_names;
    }
    /**
     * 解析分组列表（"list" 数组）；出错时返回已解析的部分
     */
    public static List<FabuTypeBean> newInstance(String json) {
        List<FabuTypeBean> list = new ArrayList<>();
        try {
            // A missing key inside an item does not throw, because optString gives an empty
            // string. Only a bad outer shape or an element that is not an object stops the loop.
            JSONArray array = new JSONObject(json).getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                FabuTypeBean bean = new FabuTypeBean();
                bean.setType_id(item.optString("type_id"));
                bean.setType_name(item.optString("type_name"));
                bean.setF_ids(item.optString("f_ids"));
                bean.setF_names(item.optString("f_names"));
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
