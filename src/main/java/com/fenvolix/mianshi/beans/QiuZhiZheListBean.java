/*
 * Parses a JSON string holding a "resumeList" array into a list of resume summary beans, one bean
 * for each array element, each with text fields plus two lists of media paths. The static
 * newInstance method is the only code here that fills the beans, and the getters and setters just
 * hold the parsed values. Any exception ends the loop, so the caller gets the beans built before
 * the failing element, or an empty list, and never null.
 */
package com.fenvolix.mianshi.beans;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的简历列表
 *
 */
public class QiuZhiZheListBean implements Serializable {


    /**
     * Each text field is filled from the JSON key of the same spelling, and a missing key gives
     * "". Some keys, such as WorkTime, Address_id and Tel, begin with a capital letter and are
     * read exactly that way.
     */
    private String sid;
    private String name;
    private String sex;
    private String age;
    private String birthday;
    private String education;
    private String is_index;///真正判断该份简历是否在张贴中
    private String WorkTime;
    private String homeTown;
    private String homeTown_id;
    private String address;
    private String Address_id;
    private String Tel;
    private String workexperience;
    private String lightspot;
    private String user_avatar;
    private String isDefault;
    /**
     * Each list holds only the "original_path" string of each media object in the matching JSON
     * array, kept in array order.
     */
    private ArrayList<String> PhotoList;
    private ArrayList<String> VideoList;


    /**
     * A new bean and new photo and video lists are made for each element, so no list is shared
     * between beans. For example, with two resumes where the second lacks "VideoList",
     * getJSONArray throws on the second, the catch ends the loop, and the result holds only the
     * first bean.
     */
    public static ArrayList<QiuZhiZheListBean> newInstance(String str) {
        ArrayList<QiuZhiZheListBean> qiuZhiZheListBeans = new ArrayList<QiuZhiZheListBean>();
        try {
            // A null or malformed str, or a missing "resumeList" key, throws here or on the next
            // line, and the method returns an empty list.
            JSONObject dataJson = new JSONObject(str);//data
            JSONArray jsonArray = dataJson.getJSONArray("resumeList");//list
            for (int i = 0; i < jsonArray.length(); i++) {
                QiuZhiZheListBean qiuZhiZheListBean = new QiuZhiZheListBean();
                ArrayList<String> PhotoList = new ArrayList<String>();
                ArrayList<String> VideoList = new ArrayList<String>();
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                qiuZhiZheListBean.setSid(jsonObject1.optString("sid", ""));
                qiuZhiZheListBean.setName(jsonObject1.optString("name", ""));
                qiuZhiZheListBean.setSex(jsonObject1.optString("sex", ""));
                qiuZhiZheListBean.setAge(jsonObject1.optString("age", ""));
                qiuZhiZheListBean.setBirthday(jsonObject1.optString("birthday", ""));
                qiuZhiZheListBean.setEducation(jsonObject1.optString("education", ""));
                // Unlike every other text field, a missing is_index defaults to "0" instead of "",
                // so an absent key and an explicit "0" read the same to callers.
                qiuZhiZheListBean.setIs_index(jsonObject1.optString("is_index", "0"));
                qiuZhiZheListBean.setWorkTime(jsonObject1.optString("WorkTime", ""));
                qiuZhiZheListBean.setHomeTown(jsonObject1.optString("homeTown", ""));
                qiuZhiZheListBean.setHomeTown_id(jsonObject1.optString("homeTown_id", ""));
                qiuZhiZheListBean.setAddress(jsonObject1.optString("address", ""));
                qiuZhiZheListBean.setAddress_id(jsonObject1.optString("Address_id", ""));
                qiuZhiZheListBean.setTel(jsonObject1.optString("Tel", ""));
                qiuZhiZheListBean.setWorkexperience(jsonObject1.optString("workexperience", ""));
                qiuZhiZheListBean.setLightspot(jsonObject1.optString("lightspot", ""));
                qiuZhiZheListBean.setUser_avatar(jsonObject1.optString("user_avatar", ""));
                qiuZhiZheListBean.setIsDefault(jsonObject1.optString("isDefault", ""));

                // Unlike the text fields, the media arrays are required: getJSONArray throws when
                // the key is absent or not an array, and that ends the whole parse. An element
                // that is not an object also throws at getJSONObject.
                JSONArray PhotoJsonArray = jsonObject1.getJSONArray("PhotoList");
                for (int m = 0; m < PhotoJsonArray.length(); m++) {
                    JSONObject jsonObject2 = PhotoJsonArray.getJSONObject(m);
                    // An object with no original_path still adds an empty string, so when the loop
                    // finishes the list is as long as the JSON array.
                    PhotoList.add(jsonObject2.optString("original_path", ""));
                }

                JSONArray VideoJsonArray = jsonObject1.getJSONArray("VideoList");
                for (int m = 0; m < VideoJsonArray.length(); m++) {
                    JSONObject jsonObject3 = VideoJsonArray.getJSONObject(m);
                    VideoList.add(jsonObject3.optString("original_path", ""));
                }


                qiuZhiZheListBean.setPhotoList(PhotoList);
                qiuZhiZheListBean.setVideoList(VideoList);

                // The bean is added only after every field and both lists are set, so a bean that
                // failed partway never reaches the result.
                qiuZhiZheListBeans.add(qiuZhiZheListBean);
            }
        } catch (Exception e) {
            // The stack trace is printed and nothing is rethrown, so the caller receives no error
            // and sees only the shorter or empty list.
            e.printStackTrace();
        }
        return qiuZhiZheListBeans;
    }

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

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public ArrayList<String> getPhotoList() {
        return PhotoList;
    }

    /**
     * Stores the given list reference, so later changes the caller makes to that list show through
     * getPhotoList.
     */
    public void setPhotoList(ArrayList<String> photoList) {
        PhotoList = photoList;
    }

    public ArrayList<String> getVideoList() {
        return VideoList;
    }

    public void setVideoList(ArrayList<String> videoList) {
        VideoList = videoList;
    }

    public String getIs_index() {
        return is_index;
    }

    public void setIs_index(String is_index) {
        this.is_index = is_index;
    }

}
