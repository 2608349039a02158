/*
 * Builds the result of editing a resume from a JSON string, keeping its values as strings plus two
 * lists of path strings. newInstance copies each scalar key with optString, then reads the
 * PhotoList and VideoList arrays, taking only original_path from each element. Exceptions are
 * logged and swallowed. Both lists are attached after the try, so the returned bean has non-null
 * lists, which may be empty or partly filled. Unlike the detail bean, it keeps no thumbnails,
 * coordinates, or work and education lists, and it sets age through a setter.
 */
package com.fenvolix.mianshi.beans;

import com.core.utils.LogHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 编辑求职简历返回的结果
 */

public class QiuZhiJianLiEditBean implements Serializable{
    private String resume_user_id;//用户id 
    private String sid;//简历表中记录标识
    private String name;//求职者姓名 
    private String sex;//性别
    private String age;//年龄
    private String birthday;//生日
    private String education;//学历
    private String WorkTime;//参加工作时间
    private String homeTown;//家乡地址  
    private String homeTown_id;//家乡地址id
    private String address;//现住址
    private String Address_id;//现住址id
    private String Tel;//手机号码
    private String workexperience;//工作经验
    private String lightspot;//一句话亮点
    private String user_avatar;//个人头像
    private String info;//自我介绍
    private String status;//状态
    /**
     * Filled with original_path values only, in the order of the JSON PhotoList array.
     */
    private ArrayList<String> PhotoList;//简历封面
    private ArrayList<String> VideoList;//上传的视屏
    private String Hope_PositionNo;//求职意向职位编号
    private String Hope_Position;//求职意向职位名称
    private String Hope_salary;//期望薪资
    private String Hope_welfare;//期望福利待遇
    private String Hope_addressID;//期望工作城市编号
    private String Hope_address;//期望地址
    private String isDefault;//是否是默认简历
    private String apply_Condition;//应聘条件

    /**
     * Never returns null, and every exception inside the try is caught. Example: valid JSON with
     * PhotoList but no VideoList fills every scalar and PhotoList; getJSONArray then throws on
     * VideoList, so VideoList is attached empty.
     */
    public static QiuZhiJianLiEditBean newInstance(String str) {
        QiuZhiJianLiEditBean qiuZhiJianLiDefaultBean = new QiuZhiJianLiEditBean();
        ArrayList<String> PhotoList = new ArrayList<String>();
        ArrayList<String> VideoList = new ArrayList<String>();
        try {
            // If str is not valid JSON, every string field stays null and both lists end empty.
            JSONObject jsonObject = new JSONObject(str);
            // optString turns any missing key into an empty string, so only the array reads and
            // their element access below can interrupt parsing.
            qiuZhiJianLiDefaultBean.setSid(jsonObject.optString("sid"));
            qiuZhiJianLiDefaultBean.setName(jsonObject.optString("name"));
            qiuZhiJianLiDefaultBean.setSex(jsonObject.optString("sex"));
            qiuZhiJianLiDefaultBean.setAge(jsonObject.optString("age"));
            qiuZhiJianLiDefaultBean.setBirthday(jsonObject.optString("birthday"));
            qiuZhiJianLiDefaultBean.setEducation(jsonObject.optString("education"));
            qiuZhiJianLiDefaultBean.setWorkTime(jsonObject.optString("WorkTime"));
            qiuZhiJianLiDefaultBean.setHomeTown(jsonObject.optString("homeTown"));
            qiuZhiJianLiDefaultBean.setHomeTown_id(jsonObject.optString("homeTown_id"));
            qiuZhiJianLiDefaultBean.setAddress(jsonObject.optString("address"));//現在居住的鄉鎮
            qiuZhiJianLiDefaultBean.setAddress_id(jsonObject.optString("Address_id"));
            qiuZhiJianLiDefaultBean.setTel(jsonObject.optString("Tel"));
            qiuZhiJianLiDefaultBean.setWorkexperience(jsonObject.optString("workexperience"));
            qiuZhiJianLiDefaultBean.setLightspot(jsonObject.optString("lightspot"));
            qiuZhiJianLiDefaultBean.setUser_avatar(jsonObject.optString("user_avatar"));
            qiuZhiJianLiDefaultBean.setInfo(jsonObject.optString("info"));
            qiuZhiJianLiDefaultBean.setStatus(jsonObject.optString("status"));
            qiuZhiJianLiDefaultBean.setIsDefault(jsonObject.optString("isDefault"));
            qiuZhiJianLiDefaultBean.setHope_PositionNo(jsonObject.optString("Hope_PositionNo"));
            qiuZhiJianLiDefaultBean.setHope_Position(jsonObject.optString("Hope_Position"));
            qiuZhiJianLiDefaultBean.setHope_salary(jsonObject.optString("Hope_salary"));
            qiuZhiJianLiDefaultBean.setHope_welfare(jsonObject.optString("Hope_welfare"));
            qiuZhiJianLiDefaultBean.setHope_address(jsonObject.optString("Hope_address"));//期望地址
            qiuZhiJianLiDefaultBean.setHope_addressID(jsonObject.optString("Hope_addressID"));
            qiuZhiJianLiDefaultBean.setResume_user_id(jsonObject.optString("resume_user_id"));
            qiuZhiJianLiDefaultBean.setApply_Condition(jsonObject.optString("apply_Condition"));//求职条件

            // The key is capitalized "PhotoList" here, unlike "photoList" in the detail response.
            // A missing or non-array value leaves PhotoList empty, and VideoList is still read.
            JSONArray jsonArray = jsonObject.optJSONArray("PhotoList");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                // getJSONObject throws if an element is not an object, which ends parsing before
                // VideoList and keeps only the photo paths already added.
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                PhotoList.add(jsonObject1.optString("original_path"));
            }
            // Unlike PhotoList, this uses getJSONArray, so a missing or non-array VideoList
            // throws; since this is the last step, only VideoList is affected.
            JSONArray jsonArray1 = jsonObject.getJSONArray("VideoList");
            for (int i = 0; i < jsonArray1.length(); i++) {
                JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                VideoList.add(jsonObject1.optString("original_path"));
            }

        } catch (Exception e) {
            LogHelper.e("devuser", "QiYeAllBean" + e.toString());
            e.printStackTrace();
        }
        // Done after the try so both list fields are set even when parsing failed.
        qiuZhiJianLiDefaultBean.setPhotoList(PhotoList);
        qiuZhiJianLiDefaultBean.setVideoList(VideoList);
        return qiuZhiJianLiDefaultBean;
    }

    public String getApply_Condition() {
        return apply_Condition;
    }

    public void setApply_Condition(String apply_Condition) {
        this.apply_Condition = apply_Condition;
    }

    /**
     * Holds the isDefault value as the received string, with no boolean conversion.
     */
    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * sid comes from its own JSON key and is stored apart from resume_user_id; the two are not
     * derived from each other.
     */
    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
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

    /**
     * Here age is filled through setAge, whereas the detail bean writes its public age field
     * directly.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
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

    public String getHomeTown() {
        return homeTown;
    }

    public void setHomeTown(String homeTown) {
        this.homeTown = homeTown;
    }

    public String getHomeTown_id() {
        return homeTown_id;
    }

    public void setHomeTown_id(String homeTown_id) {
        this.homeTown_id = homeTown_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_id() {
        return Address_id;
    }

    public void setAddress_id(String address_id) {
        Address_id = address_id;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getWorkexperience() {
        return workexperience;
    }

    public void setWorkexperience(String workexperience) {
        this.workexperience = workexperience;
    }

    public String getLightspot() {
        return lightspot;
    }

    public void setLightspot(String lightspot) {
        this.lightspot = lightspot;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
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
     * Holds original_path values only, and returns the live list rather than a copy.
     */
    public ArrayList<String> getPhotoList() {
        return PhotoList;
    }

    public void setPhotoList(ArrayList<String> photoList) {
        PhotoList = photoList;
    }

    /**
     * Holds original_path values only; it stays empty when parsing failed while reading PhotoList
     * or VideoList.
     */
    public ArrayList<String> getVideoList() {
        return VideoList;
    }

    public void setVideoList(ArrayList<String> videoList) {
        VideoList = videoList;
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

    public String getHope_address() {
        return Hope_address;
    }

    public void setHope_address(String hope_address) {
        Hope_address = hope_address;
    }

    public String getHope_addressID() {
        return Hope_addressID;
    }

    public void setHope_addressID(String hope_addressID) {
        Hope_addressID = hope_addressID;
    }

    public String getResume_user_id() {
        return resume_user_id;
    }

    public void setResume_user_id(String resume_user_id) {
        this.resume_user_id = resume_user_id;
    }
}
