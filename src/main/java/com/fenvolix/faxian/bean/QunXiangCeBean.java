/*
 * Turns a server JSON reply into a list of album entries, one QunXiangCeBean per element of the
 * top-level "list" array, and otherwise serves as a plain serializable holder read back through
 * its getters. newInstance is the only code here that fills the fields. Every value is copied as a
 * string, so counts and times arrive unparsed.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QunXiangCeBean implements Serializable {
    private String add_time;
    private String Album_Name;
    private String original_path;
    private String photoCount;
    private String thumb_path;
    private String id;
    private String Group_Id;
    private String created_user_id;

    /**
     * Parses result as a JSON object and copies each element of "list" into a new bean. optString
     * yields "" for an absent key, so missing values become empty strings rather than nulls. Any
     * exception, such as malformed text or no "list" key, is printed, and the beans built up to
     * that point are returned. The result is never null but may be empty or partial.
     */
    public static ArrayList<QunXiangCeBean> newInstance(String result) {
        ArrayList<QunXiangCeBean> qunXiangCeBeans = new ArrayList<QunXiangCeBean>();
        try {
            JSONArray list = new JSONObject(result).getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject json = list.getJSONObject(i);
                QunXiangCeBean bean = new QunXiangCeBean();
                bean.setId(json.optString("id"));
                bean.setGroup_Id(json.optString("Group_Id"));
                bean.setAlbum_Name(json.optString("Album_Name"));
                bean.setPhotoCount(json.optString("photoCount"));
                bean.setThumb_path(json.optString("thumb_path"));
                bean.setOriginal_path(json.optString("original_path"));
                bean.setAdd_time(json.optString("add_time"));
                // Unlike the other fields, an absent creator id becomes "-1" instead of "".
                bean.setCreated_user_id(json.optString("created_user_id","-1"));
                qunXiangCeBeans.add(bean);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return qunXiangCeBeans;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroup_Id() {
        return Group_Id;
    }

    public void setGroup_Id(String group_Id) {
        Group_Id = group_Id;
    }

    public String getAlbum_Name() {
        return Album_Name;
    }

    public void setAlbum_Name(String album_Name) {
        Album_Name = album_Name;
    }

    public String getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(String photoCount) {
        this.photoCount = photoCount;
    }

    public String getThumb_path() {
        return thumb_path;
    }

    public void setThumb_path(String thumb_path) {
        this.thumb_path = thumb_path;
    }

    public String getOriginal_path() {
        return original_path;
    }

    public void setOriginal_path(String original_path) {
        this.original_path = original_path;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getCreated_user_id() {
        return created_user_id;
    }

    public void setCreated_user_id(String created_user_id) {
        this.created_user_id = created_user_id;
    }
}
