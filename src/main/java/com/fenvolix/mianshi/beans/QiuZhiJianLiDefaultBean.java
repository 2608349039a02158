/*
 * Parses one JSON object of personal, contact and work-history fields into a flat bean: 31 string
 * fields through optString, plus the "original_path" of each element of "PhotoList" and
 * "VideoList" collected into two lists. All scalar fields are set before either array is read, so
 * an array failure never loses them. Both arrays are read with getJSONArray inside the same try,
 * so a missing "PhotoList" stops parsing before "VideoList" is reached. Errors are logged through
 * LogHelper and printed, and the lists are attached after the try so they are never null on
 * return.
 */
package com.fenvolix.mianshi.beans;

import com.core.utils.LogHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 求职者简历默认简历
 */
public class QiuZhiJianLiDefaultBean implements Serializable {
    /**
     * Paths from "PhotoList" in array order, one per element; null until setPhotoList runs, which
     * newInstance always calls.
     */
    private ArrayList<String> PhotoList;//照片
    private ArrayList<String> VideoList;//视频

    private String sid;
    private String name;
    private String sex;
    private String age;

    private String birthday;
    private String education;
    private String WorkTime;
    private String homeTown;
    private String homeTown_id;
    private String address;
    private String Address_id;

    private String Tel;

    private String workexperience;
    private String lightspot;

    private String user_avatar;
    private String info;

    private String status;
    /**
     * Kept as the raw string from "isDefault" and not converted to a boolean, so callers compare
     * text.
     */
    private String isDefault;
    private String cardType;
    private String cardNo;
    private String webchat;
    private String qq;
    private String email;
    private String nowSalaryType;
    private String nowSalary;
    private String marriage;
    private String companyName;
    private String industryNo;
    private String industry;
    private String Position;
    private String PositionNo;


    /**
     * Never returns null. With unparseable str every String field is null; with valid JSON lacking
     * a key, that field is an empty string. Example: {"name":"x"} gives name "x", sex "" and two
     * empty lists, because getJSONArray throws on the absent "PhotoList".
     */
    public static QiuZhiJianLiDefaultBean newInstance(String str) {
        QiuZhiJianLiDefaultBean qiuZhiJianLiDefaultBean = new QiuZhiJianLiDefaultBean();
        ArrayList<String> PhotoList = new ArrayList<>();
        ArrayList<String> VideoList = new ArrayList<>();
        try {
            // If this throws, none of the setters below run and the catch is reached directly.
            JSONObject object = new JSONObject(str);
            qiuZhiJianLiDefaultBean.setSid(object.optString("sid"));
            qiuZhiJianLiDefaultBean.setName(object.optString("name"));
            qiuZhiJianLiDefaultBean.setSex(object.optString("sex"));
            qiuZhiJianLiDefaultBean.setAge(object.optString("age"));
            qiuZhiJianLiDefaultBean.setBirthday(object.optString("birthday"));
            qiuZhiJianLiDefaultBean.setEducation(object.optString("education"));
            qiuZhiJianLiDefaultBean.setWorkTime(object.optString("WorkTime"));
            qiuZhiJianLiDefaultBean.setHomeTown(object.optString("homeTown"));
            qiuZhiJianLiDefaultBean.setHomeTown_id(object.optString("homeTown_id"));
            qiuZhiJianLiDefaultBean.setAddress(object.optString("address"));
            // The keys "Address_id", "Tel", "WorkTime" and "Position" are capitalized and matched
            // case-sensitively, so a lowercase key in the response reads as an empty string.
            qiuZhiJianLiDefaultBean.setAddress_id(object.optString("Address_id"));
            qiuZhiJianLiDefaultBean.setTel(object.optString("Tel"));
            qiuZhiJianLiDefaultBean.setWorkexperience(object.optString("workexperience"));
            qiuZhiJianLiDefaultBean.setLightspot(object.optString("lightspot"));
            qiuZhiJianLiDefaultBean.setUser_avatar(object.optString("user_avatar"));
            qiuZhiJianLiDefaultBean.setInfo(object.optString("info"));
            qiuZhiJianLiDefaultBean.setStatus(object.optString("status"));
            qiuZhiJianLiDefaultBean.setIsDefault(object.optString("isDefault"));
            qiuZhiJianLiDefaultBean.setCardType(object.optString("cardType"));
            qiuZhiJianLiDefaultBean.setCardNo(object.optString("cardNo"));
            qiuZhiJianLiDefaultBean.setWebchat(object.optString("webchat"));
            qiuZhiJianLiDefaultBean.setQq(object.optString("qq"));
            qiuZhiJianLiDefaultBean.setEmail(object.optString("email"));
            qiuZhiJianLiDefaultBean.setNowSalaryType(object.optString("nowSalaryType"));
            qiuZhiJianLiDefaultBean.setNowSalary(object.optString("nowSalary"));
            qiuZhiJianLiDefaultBean.setMarriage(object.optString("marriage"));
            qiuZhiJianLiDefaultBean.setCompanyName(object.optString("companyName"));
            qiuZhiJianLiDefaultBean.setIndustryNo(object.optString("industryNo"));
            qiuZhiJianLiDefaultBean.setIndustry(object.optString("industry"));
            qiuZhiJianLiDefaultBean.setPosition(object.optString("Position"));
            qiuZhiJianLiDefaultBean.setPositionNo(object.optString("PositionNo"));

            // getJSONArray throws when "PhotoList" is missing or not an array and control jumps to
            // the catch, so "VideoList" is never read even when present; both lists then come back
            // empty.
            JSONArray jsonArray = object.getJSONArray("PhotoList");
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object element throws here, ending the photo loop and skipping the video
                // parse; paths added before it are kept.
                JSONObject item = jsonArray.getJSONObject(i);
                // An element lacking "original_path" still adds "", keeping one entry per object
                // element.
                PhotoList.add(item.optString("original_path"));
            }
            // Reached only when all of "PhotoList" parsed; a failure from here on keeps the photo
            // paths already gathered.
            jsonArray = object.getJSONArray("VideoList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                VideoList.add(item.optString("original_path"));
            }
        } catch (Exception e) {
            // Logs the exception text under the tag "devuser" with the literal prefix
            // "QiYeAllBean", then prints the stack trace; the method still returns normally.
            LogHelper.e("devuser", "QiYeAllBean" + e.toString());
            e.printStackTrace();
        }
        // Outside the try, so both lists are attached after success or failure alike.
        qiuZhiJianLiDefaultBean.setPhotoList(PhotoList);
        qiuZhiJianLiDefaultBean.setVideoList(VideoList);
        return qiuZhiJianLiDefaultBean;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getWebchat() {
        return webchat;
    }

    public void setWebchat(String webchat) {
        this.webchat = webchat;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNowSalaryType() {
        return nowSalaryType;
    }

    public void setNowSalaryType(String nowSalaryType) {
        this.nowSalaryType = nowSalaryType;
    }

    public String getNowSalary() {
        return nowSalary;
    }

    public void setNowSalary(String nowSalary) {
        this.nowSalary = nowSalary;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getIndustryNo() {
        return industryNo;
    }

    public void setIndustryNo(String industryNo) {
        this.industryNo = industryNo;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getPosition() {
        return Position;
    }

    /**
     * The field name begins with a capital P, so the assignment needs no this. prefix; setTel,
     * setWorkTime and setAddress_id follow the same pattern.
     */
    public void setPosition(String position) {
        Position = position;
    }

    public String getPositionNo() {
        return PositionNo;
    }

    public void setPositionNo(String positionNo) {
        PositionNo = positionNo;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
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
     * Returns the bean's own list, not a copy, so changes the caller makes are visible through
     * this bean.
     */
    public ArrayList<String> getPhotoList() {
        return PhotoList;
    }

    /**
     * Stores the reference without copying; passing null makes getPhotoList return null.
     */
    public void setPhotoList(ArrayList<String> photoList) {
        PhotoList = photoList;
    }

    /**
     * Same sharing as getPhotoList: the caller receives the stored list itself.
     */
    public ArrayList<String> getVideoList() {
        return VideoList;
    }

    /**
     * Stores the given reference as is; later changes to the caller's list show through
     * getVideoList.
     */
    public void setVideoList(ArrayList<String> videoList) {
        VideoList = videoList;
    }
}
