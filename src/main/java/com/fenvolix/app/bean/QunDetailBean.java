/*
 * Holds one group's detail record as string fields plus two lists of image entries, built from a
 * server JSON response. newInstance reads the "json" array and copies each element's scalar fields
 * onto one shared bean. It also appends each element's "iconList" and "PhotoList" entries to two
 * lists, and attaches those lists to the bean only after parsing ends, whether or not it failed.
 * The remaining members are plain accessors. The list getters hand out the bean's own lists, so
 * changes made through them show up in the bean.
 */
package com.fenvolix.app.bean;

import com.core.utils.LogHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QunDetailBean implements Serializable {

    /**
     * Every scalar field stays null until newInstance sets it. optString without a fallback gives
     * an empty string for an absent key, so a bean parsed from a complete element holds "" rather
     * than null for any key missing from that element.
     */
    private String id;
    private String group_no;
    private String user_id;
    private String user_name;
    private String group_name;
    private String authentication;
    private String group_bgImg;
    private String add_time;
    private String user_sum;
    private String group_icon;
    private String add_addressID;
    private String add_address;
    private String group_IndustryID;
    private String group_Industry;
    private String group_type;
    private String group_cont;
    private String Sum_Limit;
    private String longitude;
    private String latitude;
    private String group_status;
    private String exa_user_name;
    private String exa_user_id;
    private String Post_time;
    private String add_addressDesc;
    /**
     * Both lists are null on a bean made without newInstance. newInstance always sets them, though
     * they may be empty.
     */
    private ArrayList<IconArray> iconList;
    private ArrayList<PhotoArray> PhotoList;

    public static QunDetailBean newInstance(String json) {
        QunDetailBean qunDetailBean = new QunDetailBean();
        // The lists are created outside the try, so the setters after the catch can attach
        // whatever was gathered even when parsing stops midway.
        ArrayList<IconArray> iconArrays = new ArrayList<IconArray>();
        ArrayList<PhotoArray> photoArrays = new ArrayList<PhotoArray>();
        try {
            JSONObject jobject = new JSONObject(json);
            // getJSONArray throws if "json" is missing or not an array. The catch then leaves
            // every scalar field null and both lists empty.
            JSONArray jsonArray = jobject.getJSONArray("json");
            // The raw input is logged only after the "json" array has been found, so input without
            // that array is never passed to LogHelper.
            LogHelper.e("newInstance: ", json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // Each element overwrites the same bean's fields, so with several elements the
                // last one's values win, while icons and photos from every element build up. For
                // example, two elements with one icon each give the second element's id and an
                // iconList of size 2.
                qunDetailBean.setId(object.optString("id"));
                qunDetailBean.setGroup_no(object.optString("group_no"));
                qunDetailBean.setUser_id(object.optString("user_id"));
                qunDetailBean.setUser_name(object.optString("user_name"));
                qunDetailBean.setGroup_name(object.optString("group_name"));
                qunDetailBean.setAuthentication(object.optString("authentication"));
                qunDetailBean.setGroup_bgImg(object.optString("group_bgImg"));
                qunDetailBean.setAdd_time(object.optString("add_time"));
                qunDetailBean.setUser_sum(object.optString("user_sum"));
                qunDetailBean.setGroup_icon(object.optString("group_icon"));
                qunDetailBean.setAdd_addressID(object.optString("add_addressID"));
                qunDetailBean.setAdd_address(object.optString("add_address"));
                qunDetailBean.setGroup_IndustryID(object.optString("group_IndustryID"));
                qunDetailBean.setGroup_Industry(object.optString("group_Industry"));
                qunDetailBean.setGroup_type(object.optString("group_type"));
                // Each "<br />" in the content becomes a single space, so "a<br />b" is stored as
                // "a b"; content without that tag is stored unchanged.
                String Cont = object.optString("group_cont");
                if (Cont.contains("<br />")) {
                    Cont = Cont.replace("<br />", " ");
                }
                qunDetailBean.setGroup_cont(Cont);
                qunDetailBean.setSum_Limit(object.optString("Sum_Limit"));
                qunDetailBean.setLongitude(object.optString("longitude"));
                qunDetailBean.setLatitude(object.optString("latitude"));
                qunDetailBean.setGroup_status(object.optString("group_status"));
                qunDetailBean.setExa_user_name(object.optString("exa_user_name"));
                qunDetailBean.setExa_user_id(object.optString("exa_user_id"));
                qunDetailBean.setPost_time(object.optString("Post_time"));
                qunDetailBean.setAdd_addressDesc(object.optString("add_addressDesc"));
                // Unlike the optString reads, this throws when iconList is absent and ends the
                // whole parse. Fields already set from the current element stay, and its photos
                // are skipped.
                JSONArray icon = object.getJSONArray("iconList");
                for (int j = 0; j < icon.length(); j++) {
                    IconArray iconArray = new IconArray();
                    JSONObject icon1 = icon.getJSONObject(j);
                    iconArray.setIsTop(icon1.optString("isTop"));
                    iconArray.setThumb_path(icon1.optString("thumb_path"));
                    iconArray.setOriginal_path(icon1.optString("original_path"));
                    iconArrays.add(iconArray);
                }
                // A missing PhotoList also ends the parse, but the icons already appended from
                // this element are kept.
                JSONArray photo = object.getJSONArray("PhotoList");
                for (int k = 0; k < photo.length(); k++) {
                    PhotoArray photoArray = new PhotoArray();
                    JSONObject photo1 = photo.getJSONObject(k);
                    photoArray.setThumb_path(photo1.optString("thumb_path"));
                    photoArray.setOriginal_path(photo1.optString("original_path"));
                    photoArrays.add(photoArray);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Attaching the lists after the catch means even a failed parse returns a bean whose lists
        // are non-null.
        qunDetailBean.setIconList(iconArrays);
        qunDetailBean.setPhotoList(photoArrays);
        return qunDetailBean;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroup_no() {
        return group_no;
    }

    public void setGroup_no(String group_no) {
        this.group_no = group_no;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getAuthentication() {
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public String getGroup_bgImg() {
        return group_bgImg;
    }

    public void setGroup_bgImg(String group_bgImg) {
        this.group_bgImg = group_bgImg;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getUser_sum() {
        return user_sum;
    }

    public void setUser_sum(String user_sum) {
        this.user_sum = user_sum;
    }

    public String getGroup_icon() {
        return group_icon;
    }

    public void setGroup_icon(String group_icon) {
        this.group_icon = group_icon;
    }

    public String getAdd_addressID() {
        return add_addressID;
    }

    public void setAdd_addressID(String add_addressID) {
        this.add_addressID = add_addressID;
    }

    public String getAdd_address() {
        return add_address;
    }

    public void setAdd_address(String add_address) {
        this.add_address = add_address;
    }

    public String getGroup_IndustryID() {
        return group_IndustryID;
    }

    public void setGroup_IndustryID(String group_IndustryID) {
        this.group_IndustryID = group_IndustryID;
    }

    public String getGroup_Industry() {
        return group_Industry;
    }

    public void setGroup_Industry(String group_Industry) {
        this.group_Industry = group_Industry;
    }

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public String getGroup_cont() {
        return group_cont;
    }

    public void setGroup_cont(String group_cont) {
        this.group_cont = group_cont;
    }

    public String getSum_Limit() {
        return Sum_Limit;
    }

    /**
     * The field Sum_Limit differs from the parameter only in letter case, so the assignment needs
     * no "this.".
     */
    public void setSum_Limit(String sum_Limit) {
        Sum_Limit = sum_Limit;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getGroup_status() {
        return group_status;
    }

    public void setGroup_status(String group_status) {
        this.group_status = group_status;
    }

    public String getExa_user_name() {
        return exa_user_name;
    }

    public void setExa_user_name(String exa_user_name) {
        this.exa_user_name = exa_user_name;
    }

    public String getExa_user_id() {
        return exa_user_id;
    }

    public void setExa_user_id(String exa_user_id) {
        this.exa_user_id = exa_user_id;
    }

    public String getPost_time() {
        return Post_time;
    }

    public void setPost_time(String post_time) {
        Post_time = post_time;
    }

    /**
     * The returned list is the bean's own, so adding to or removing from it changes the bean's
     * icons.
     */
    public ArrayList<IconArray> getIconList() {
        return iconList;
    }

    public void setIconList(ArrayList<IconArray> iconList) {
        this.iconList = iconList;
    }

    /**
     * The returned list is the bean's own, as with getIconList.
     */
    public ArrayList<PhotoArray> getPhotoList() {
        return PhotoList;
    }

    public void setPhotoList(ArrayList<PhotoArray> photoList) {
        PhotoList = photoList;
    }

    public String getAdd_addressDesc() {
        return add_addressDesc;
    }

    public void setAdd_addressDesc(String add_addressDesc) {
        this.add_addressDesc = add_addressDesc;
    }
}
