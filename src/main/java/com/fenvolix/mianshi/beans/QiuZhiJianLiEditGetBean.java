/*
 * Parses one resume JSON object into an editable bean. newInstance copies each scalar key as a
 * string and flattens the "ImgPhoto" and "VideoPhoto" arrays into lists of "original_path" values;
 * getters and setters then expose the values. Parsing stops at the first exception, which is
 * logged and swallowed, so the returned bean keeps whatever was set before the failure. Both lists
 * are attached after the try block, so a bean from newInstance never has null lists, though its
 * string fields stay null if the JSON text itself cannot be parsed.
 */
package com.fenvolix.mianshi.beans;

import com.core.utils.LogHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements Serializable; every field is a String or an ArrayList<String>, both serializable
 * types.
 */
public class QiuZhiJianLiEditGetBean implements Serializable {
    private String resumeId;
    private String user_id;
    private String name;
    private String sex;
    private String birthday;
    private String education;
    private String WorkTime;
    private String homeTown_id;
    private String homeTown;
    private String Address_id;
    private String address;
    private String Hope_PositionNo;//职务编号
    private String Hope_Position;//期望职务
    private String Hope_salary;
    private String Hope_welfare;
    private String Hope_addressID;
    private String Hope_address;
    private String workexperience;
    private String Tel;
    private String lightspot;
    private String info;
    private String status;

    /**
     * Each entry is an "original_path" string from the JSON, in array order; empty-string entries
     * are possible.
     */
    private ArrayList<String> ImgPhoto;//图片
    private ArrayList<String> VideoPhoto;//视频

    /**
     * Builds the bean from a JSON string and never throws: a malformed string leaves every string
     * field null and both lists empty. Each scalar key is read with optString, so a missing key
     * gives "" and a number or boolean value is stored as its text form instead of failing.
     */
    public static QiuZhiJianLiEditGetBean newInstance(String json) {
        QiuZhiJianLiEditGetBean qiuZhiJianLiEditGetBean = new QiuZhiJianLiEditGetBean();

        ArrayList<String> ImgPhoto = new ArrayList<String>();
        ArrayList<String> VideoPhoto = new ArrayList<String>();

        try {
            JSONObject jsonObject = new JSONObject(json);
            // None of these optString reads can throw, so whenever the root object parses, every
            // scalar field is set before either array is touched.
            qiuZhiJianLiEditGetBean.setResumeId(jsonObject.optString("resumeId"));
            qiuZhiJianLiEditGetBean.setUser_id(jsonObject.optString("user_id"));
            qiuZhiJianLiEditGetBean.setName(jsonObject.optString("name"));
            qiuZhiJianLiEditGetBean.setSex(jsonObject.optString("sex"));
            qiuZhiJianLiEditGetBean.setBirthday(jsonObject.optString("birthday"));
            qiuZhiJianLiEditGetBean.setEducation(jsonObject.optString("education"));
            qiuZhiJianLiEditGetBean.setWorkTime(jsonObject.optString("WorkTime"));
            qiuZhiJianLiEditGetBean.setHomeTown_id(jsonObject.optString("homeTown_id"));
            qiuZhiJianLiEditGetBean.setHomeTown(jsonObject.optString("homeTown"));
            qiuZhiJianLiEditGetBean.setAddress_id(jsonObject.optString("Address_id"));
            qiuZhiJianLiEditGetBean.setAddress(jsonObject.optString("address"));
            qiuZhiJianLiEditGetBean.setHope_PositionNo(jsonObject.optString("Hope_PositionNo"));
            qiuZhiJianLiEditGetBean.setHope_Position(jsonObject.optString("Hope_Position"));
            qiuZhiJianLiEditGetBean.setHope_salary(jsonObject.optString("Hope_salary"));
            qiuZhiJianLiEditGetBean.setHope_welfare(jsonObject.optString("Hope_welfare"));
            qiuZhiJianLiEditGetBean.setHope_addressID(jsonObject.optString("Hope_addressID"));
            qiuZhiJianLiEditGetBean.setHope_address(jsonObject.optString("Hope_address"));
            qiuZhiJianLiEditGetBean.setWorkexperience(jsonObject.optString("workexperience"));
            qiuZhiJianLiEditGetBean.setTel(jsonObject.optString("Tel"));
            qiuZhiJianLiEditGetBean.setLightspot(jsonObject.optString("lightspot"));
            qiuZhiJianLiEditGetBean.setInfo(jsonObject.optString("info"));
            qiuZhiJianLiEditGetBean.setStatus(jsonObject.optString("status"));

            // If "ImgPhoto" is missing or is not an array, ImgPhoto stays empty and "VideoPhoto"
            // is still read.
            JSONArray jsonArray = jsonObject.optJSONArray("ImgPhoto");
            // For "ImgPhoto": [{"original_path":"a.jpg"}, "x", {}] the loop yields ["a.jpg", ""].
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                // An element that is not an object is skipped; the rest are still read.
                JSONObject ML = jsonArray.optJSONObject(i);
                if (ML == null) {
                    continue;
                }
                // Only "original_path" is kept. An object element without it adds "" rather
                // than being skipped.
                ImgPhoto.add(ML.optString("original_path"));
            }
            // Unlike ImgPhoto, this uses getJSONArray and getJSONObject, which throw when
            // "VideoPhoto" is missing or not an array, or when an element is not an object. The
            // catch then ends parsing: with [{"original_path":"v1.mp4"}, 3] the list keeps
            // "v1.mp4" and the element 3 aborts, while the scalar fields and ImgPhoto are already
            // complete.
            JSONArray jsonArray1 = jsonObject.getJSONArray("VideoPhoto");
            for (int i = 0; i < jsonArray1.length(); i++) {
                JSONObject ML = jsonArray1.getJSONObject(i);
                VideoPhoto.add(ML.optString("original_path"));
            }
        } catch (Exception e) {
            // Failures go to the "debuglog" tag and the stack trace and are then swallowed; the
            // caller's only sign of them is missing values.
            LogHelper.e("debuglog", "QiYeAllBean" + e.toString());
            e.printStackTrace();
        }
        // Because these run after the try block, the lists are attached even when parsing failed,
        // holding whatever was added before the exception.
        qiuZhiJianLiEditGetBean.setImgPhoto(ImgPhoto);
        qiuZhiJianLiEditGetBean.setVideoPhoto(VideoPhoto);
        return qiuZhiJianLiEditGetBean;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(String workTime) {
        WorkTime = workTime;
    }

    public String getHomeTown_id() {
        return homeTown_id;
    }

    public void setHomeTown_id(String homeTown_id) {
        this.homeTown_id = homeTown_id;
    }

    public String getHomeTown() {
        return homeTown;
    }

    public void setHomeTown(String homeTown) {
        this.homeTown = homeTown;
    }

    public String getAddress_id() {
        return Address_id;
    }

    public void setAddress_id(String address_id) {
        Address_id = address_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHope_PositionNo() {
        return Hope_PositionNo;
    }

    public void setHope_PositionNo(String hope_PositionNo) {
        Hope_PositionNo = hope_PositionNo;
    }

    public String getHope_Position() {
        return Hope_Position;
    }

    public void setHope_Position(String hope_Position) {
        Hope_Position = hope_Position;
    }

    public String getHope_salary() {
        return Hope_salary;
    }

    public void setHope_salary(String hope_salary) {
        Hope_salary = hope_salary;
    }

    public String getHope_welfare() {
        return Hope_welfare;
    }

    public void setHope_welfare(String hope_welfare) {
        Hope_welfare = hope_welfare;
    }

    public String getHope_addressID() {
        return Hope_addressID;
    }

    public void setHope_addressID(String hope_addressID) {
        Hope_addressID = hope_addressID;
    }

    public String getHope_address() {
        return Hope_address;
    }

    public void setHope_address(String hope_address) {
        Hope_address = hope_address;
    }

    public String getWorkexperience() {
        return workexperience;
    }

    public void setWorkexperience(String workexperience) {
        this.workexperience = workexperience;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getLightspot() {
        return lightspot;
    }

    public void setLightspot(String lightspot) {
        this.lightspot = lightspot;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the list held by the bean, not a copy, so changes made by the caller show up in this
     * bean.
     */
    public ArrayList<String> getImgPhoto() {
        return ImgPhoto;
    }

    public void setImgPhoto(ArrayList<String> imgPhoto) {
        ImgPhoto = imgPhoto;
    }

    /**
     * Same as getImgPhoto: the stored list itself is returned.
     */
    public ArrayList<String> getVideoPhoto() {
        return VideoPhoto;
    }

    public void setVideoPhoto(ArrayList<String> videoPhoto) {
        VideoPhoto = videoPhoto;
    }
}
