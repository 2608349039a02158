/*
 * Parses a user profile JSON reply into one serializable object and exposes its fields through
 * getters and a few setters. newInstance accepts either the profile object itself or a wrapper
 * whose "info" key holds it. It copies each field with org.json's opt methods and builds both
 * media lists through readMedia. Missing string keys become "" and missing numbers 0, so a null
 * result comes from malformed JSON, a non-object "info", or a failure inside readMedia. replayList
 * is not filled by parsing; callers attach it afterwards.
 */
package com.fenvolix.chat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 好友(或任一用户)的资料：personal_info_new.ashx userinfo 的回包
 */
public class ChatPersonalInfoModel implements Serializable {
    /**
     * Every string field starts as "", so a model made with new and never parsed still returns
     * non-null strings from its getters.
     */
    private String uid = "";
    private String nike_name = "";
    private String avatar = "";
    private String user_name = "";
    private String company = "";
    private String position = "";
    private String form_state = "";
    private String fremark = "";
    private String sex = "";
    private String fstate = "";
    private String is_shield = "";
    private String iresume = "";
    private String simple_count = "";
    private String inviteJob = "";
    private String is_verify = "";
    private String address = "";
    private String type_name = "";
    private String wp_id = "";
    private String is_circle = "";
    private String is_fcircle = "";
    private String is_resume = "";
    private String is_fresume = "";
    private String is_job = "";
    private String is_fjob = "";
    private String signature = "";
    private String industry = "";
    private String workAddress = "";
    private String specialty = "";
    private String hobby = "";
    private String profession = "";
    /**
     * These are read with optInt, so a missing or unparseable value becomes 0, and a numeric
     * string such as "gz_count":"12" becomes 12.
     */
    private int gz_count;
    private int fs_count;
    private int speakCount;
    private int add_fuser_state;
    private int is_fs;
    /** 资料里的图片/视频：media_type(0 图片 1 视频)、thumb_path、path */
    private List<HashMap<String, String>> imgList = new ArrayList<HashMap<String, String>>();
    /** 相册照片，项同 imgList */
    private List<Map<String, String>> photo = new ArrayList<Map<String, String>>();
    /** 好友验证的往来回复 */
    private List<ChatReplayModel> replayList = new ArrayList<ChatReplayModel>();

    /** 解析失败返回 null */
    public static ChatPersonalInfoModel newInstance(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // Unwrapping lets one parser take both reply shapes; if "info" exists but is not an
            // object, getJSONObject throws and the method returns null.
            if (obj.has("info")) {
                obj = obj.getJSONObject("info");
            }
            ChatPersonalInfoModel model = new ChatPersonalInfoModel();
            model.uid = obj.optString("uid");
            model.nike_name = obj.optString("nike_name");
            model.avatar = obj.optString("avatar");
            model.user_name = obj.optString("user_name");
            model.company = obj.optString("company");
            model.position = obj.optString("position");
            model.form_state = obj.optString("form_state");
            model.fremark = obj.optString("fremark");
            model.sex = obj.optString("sex");
            model.fstate = obj.optString("fstate");
            model.is_shield = obj.optString("is_shield");
            model.iresume = obj.optString("iresume");
            model.simple_count = obj.optString("simple_count");
            model.inviteJob = obj.optString("inviteJob");
            model.is_verify = obj.optString("is_verify");
            model.address = obj.optString("address");
            model.type_name = obj.optString("type_name");
            model.wp_id = obj.optString("wp_id");
            model.is_circle = obj.optString("is_circle");
            model.is_fcircle = obj.optString("is_fcircle");
            model.is_resume = obj.optString("is_resume");
            model.is_fresume = obj.optString("is_fresume");
            model.is_job = obj.optString("is_job");
            model.is_fjob = obj.optString("is_fjob");
            model.signature = obj.optString("signature");
            model.industry = obj.optString("industry");
            model.workAddress = obj.optString("workAddress");
            model.specialty = obj.optString("specialty");
            model.hobby = obj.optString("hobby");
            model.profession = obj.optString("profession");
            model.gz_count = obj.optInt("gz_count");
            model.fs_count = obj.optInt("fs_count");
            model.speakCount = obj.optInt("speakCount");
            model.add_fuser_state = obj.optInt("add_fuser_state");
            model.is_fs = obj.optInt("is_fs");
            // readMedia never returns null, so after parsing imgList is at worst empty.
            model.imgList = readMedia(obj.optJSONArray("imgList"));
            // readMedia returns a list of HashMap while photo is typed with Map; since a
            // List<HashMap> is not a List<Map>, copying into a new ArrayList bridges the two
            // types.
            model.photo = new ArrayList<Map<String, String>>(readMedia(obj.optJSONArray("photo")));
            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Turns a media array into maps that each carry exactly the keys media_type, thumb_path and
     * path. A null array, from a missing key or a value that is not an array, yields an empty
     * list.
     */
    private static List<HashMap<String, String>> readMedia(JSONArray array) {
        List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            // Each element must be a JSON object; otherwise optJSONObject gives null, the next
            // line throws, and newInstance returns null for the whole profile.
            JSONObject item = array.optJSONObject(i);
            HashMap<String, String> map = new HashMap<String, String>();
            // media_type falls back to "0" when absent, so such an entry counts as an image;
            // thumb_path and path fall back to "".
            map.put("media_type", item.optString("media_type", "0"));
            map.put("thumb_path", item.optString("thumb_path"));
            map.put("path", item.optString("path"));
            list.add(map);
        }
        return list;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNike_name() {
        return nike_name;
    }

    public void setNike_name(String nike_name) {
        this.nike_name = nike_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getForm_state() {
        return form_state;
    }

    public void setForm_state(String form_state) {
        this.form_state = form_state;
    }

    public String getFremark() {
        return fremark;
    }

    public void setFremark(String fremark) {
        this.fremark = fremark;
    }

    public String getSex() {
        return sex;
    }

    public String getFstate() {
        return fstate;
    }

    public String getIs_shield() {
        return is_shield;
    }

    public void setIs_shield(String is_shield) {
        this.is_shield = is_shield;
    }

    public String getIresume() {
        return iresume;
    }

    public String getSimple_count() {
        return simple_count;
    }

    public String getInviteJob() {
        return inviteJob;
    }

    public String getIs_verify() {
        return is_verify;
    }

    public String getAddress() {
        return address;
    }

    public String getType_name() {
        return type_name;
    }

    public String getWp_id() {
        return wp_id;
    }

    public String getIs_circle() {
        return is_circle;
    }

    public String getIs_fcircle() {
        return is_fcircle;
    }

    public String getIs_resume() {
        return is_resume;
    }

    public String getIs_fresume() {
        return is_fresume;
    }

    public String getIs_job() {
        return is_job;
    }

    public String getIs_fjob() {
        return is_fjob;
    }

    public String getSignature() {
        return signature;
    }

    public String getIndustry() {
        return industry;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getHobby() {
        return hobby;
    }

    public String getProfession() {
        return profession;
    }

    public int getGz_count() {
        return gz_count;
    }

    public int getFs_count() {
        return fs_count;
    }

    public int getSpeakCount() {
        return speakCount;
    }

    public int getAdd_fuser_state() {
        return add_fuser_state;
    }

    public int getIs_fs() {
        return is_fs;
    }

    public List<HashMap<String, String>> getImgList() {
        return imgList;
    }

    /**
     * Returns the live list, so changes made by a caller are seen by every other holder of this
     * model.
     */
    public List<Map<String, String>> getPhoto() {
        return photo;
    }

    public List<ChatReplayModel> getReplayList() {
        return replayList;
    }

    /**
     * Replaces the list reference; since parsing leaves it empty, entries come from this setter or
     * from adding to the list that getReplayList returns.
     */
    public void setReplayList(List<ChatReplayModel> replayList) {
        this.replayList = replayList;
    }
}
