/*
 * Holds one work-circle topic: its id, name, icon address and a count kept as text. newInstance
 * reads these from the "list" array of a response. Fields start null and are filled only by that
 * parser or by the setters.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工作圈话题（类型），解析自"list"数组；coutSum为该话题下的动态数
 */
public class GZQ_HuaTi_Beans implements Serializable {

    private String id;
    private String type_name;
    private String icon_url;
    /**
     * Kept as a string exactly as sent, so callers must parse it to use it as a number.
     */
    private String coutSum;

    /**
     * 解析返回结果中的"list"数组；结果无法解析或缺少该数组时返回已解析的部分（可能为空）
     */
    public static ArrayList<GZQ_HuaTi_Beans> newInstance(String result) {
        ArrayList<GZQ_HuaTi_Beans> list = new ArrayList<GZQ_HuaTi_Beans>();
        try {
            JSONArray ja = new JSONObject(result).getJSONArray("list");
            for (int i = 0; i < ja.length(); i++) {
                // getJSONObject throws if an element is not an object, which ends the loop but
                // keeps the earlier topics. optString turns a missing key into an empty string.
                JSONObject jb = ja.getJSONObject(i);
                GZQ_HuaTi_Beans bean = new GZQ_HuaTi_Beans();
                bean.setId(jb.optString("id"));
                bean.setType_name(jb.optString("type_name"));
                bean.setIcon_url(jb.optString("icon_url"));
                bean.setCoutSum(jb.optString("coutSum"));
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getCoutSum() {
        return coutSum;
    }

    public void setCoutSum(String coutSum) {
        this.coutSum = coutSum;
    }
}
