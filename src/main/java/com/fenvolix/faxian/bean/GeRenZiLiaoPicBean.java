/*
 * Holds the original and thumbnail address of one profile photo, parsed from a response's "list"
 * array by newInstance.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人资料页的一张照片：原图与缩略图地址（回包 list 里的 original_path、thumb_path）
 */
public class GeRenZiLiaoPicBean implements Serializable {
    private String original_path = "";
    private String thumb_path = "";

    /** 解析失败返回 null */
    public static ArrayList<GeRenZiLiaoPicBean> newInstance(String json) {
        // Unlike the other parsers here, any failure drops every photo read so far, so callers
        // must check for null rather than for an empty list.
        try {
            JSONArray array = new JSONObject(json).getJSONArray("list");
            ArrayList<GeRenZiLiaoPicBean> list = new ArrayList<GeRenZiLiaoPicBean>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                GeRenZiLiaoPicBean bean = new GeRenZiLiaoPicBean();
                // Fields are set directly because the class has no setters; missing keys give
                // empty strings.
                bean.original_path = obj.optString("original_path");
                bean.thumb_path = obj.optString("thumb_path");
                list.add(bean);
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    public String getOriginal_path() {
        return original_path;
    }

    public String getThumb_path() {
        return thumb_path;
    }
}
