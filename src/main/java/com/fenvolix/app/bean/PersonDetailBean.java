/*
 * newInstance turns one JSON object into a bean. It copies each scalar key with optString and
 * rebuilds the imgPhoto array as PhotoArray items. After parsing, the getters expose the values,
 * and the setters let callers overwrite the editable fields in place; the remaining fields have no
 * setter.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人资料详情（personal_info.ashx GetUserInfo 的应答）：编辑资料和实名认证页读取。
 * 键名与上传的 UserJsonList 相同（"School"、"addressID" 的大小写照旧），照片在 "imgPhoto" 数组里。
 */
public class PersonDetailBean implements Serializable {

    /**
     * Defaults are empty strings, but newInstance overwrites each string with optString's result,
     * so a parsed bean holds "" for any missing key.
     */
    private String nick_name = "";
    private String wp_id = "";
    private String sex = "";
    private String birthday = "";
    private String signature = "";
    private String company = "";
    private String industry = "";
    private String industry_id = "";
    private String position = "";
    private String position_id = "";
    private String workAddress = "";
    private String address = "";
    private String addressID = "";
    private String education = "";
    private String school = "";
    private String hobby = "";
    private String specialty = "";
    private String hometown = "";
    private String hometown_id = "";
    private String realname = "";
    private String idcard = "";
    /**
     * The list is created with the bean, so the parsing loop can add to it without a null check.
     * It is never reassigned in this class.
     */
    private ArrayList<PhotoArray> imgPhoto = new ArrayList<PhotoArray>();

    /**
     * 解析失败返回 null。
     */
    public static PersonDetailBean newInstance(String json) {
        // The bean is returned only after every field and photo has been read, so callers get
        // either a complete bean or null, never a partial one.
        try {
            JSONObject object = new JSONObject(json);
            PersonDetailBean bean = new PersonDetailBean();
            bean.nick_name = object.optString("nick_name");
            bean.wp_id = object.optString("wp_id");
            bean.sex = object.optString("sex");
            bean.birthday = object.optString("birthday");
            bean.signature = object.optString("signature");
            bean.company = object.optString("company");
            bean.industry = object.optString("industry");
            bean.industry_id = object.optString("industry_id");
            bean.position = object.optString("position");
            bean.position_id = object.optString("position_id");
            bean.workAddress = object.optString("workAddress");
            bean.address = object.optString("address");
            bean.addressID = object.optString("addressID");
            bean.education = object.optString("education");
            // Reading "school" in lowercase would silently give "", because optString does not
            // throw on a missing key.
            bean.school = object.optString("School");
            bean.hobby = object.optString("hobby");
            bean.specialty = object.optString("specialty");
            bean.hometown = object.optString("hometown");
            bean.hometown_id = object.optString("hometown_id");
            bean.realname = object.optString("realname");
            bean.idcard = object.optString("idcard");
            // optJSONArray returns null when the key is absent or is not an array, which leaves
            // imgPhoto empty instead of failing.
            JSONArray photos = object.optJSONArray("imgPhoto");
            if (photos != null) {
                for (int i = 0; i < photos.length(); i++) {
                    // getJSONObject throws if an element is not an object. That aborts the whole
                    // parse and makes newInstance return null, so one bad photo entry discards the
                    // entire profile.
                    JSONObject item = photos.getJSONObject(i);
                    PhotoArray photo = new PhotoArray();
                    // Only the two paths are copied, so is_read stays 0 for every parsed photo.
                    photo.setThumb_path(item.optString("thumb_path"));
                    photo.setOriginal_path(item.optString("original_path"));
                    bean.imgPhoto.add(photo);
                }
            }
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getNick_name() {
        return nick_name;
    }

    /**
     * Unlike User's setters, these store values as passed, null included, so a getter may return
     * null after setX(null).
     */
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getWp_id() {
        return wp_id;
    }

    public void setWp_id(String wp_id) {
        this.wp_id = wp_id;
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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * industry, industry_id, position_id, addressID, hometown_id, realname and idcard have getters
     * only, so within this class their values change only through newInstance.
     */
    public String getIndustry() {
        return industry;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition_id() {
        return position_id;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressID() {
        return addressID;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getHometown_id() {
        return hometown_id;
    }

    public String getRealname() {
        return realname;
    }

    public String getIdcard() {
        return idcard;
    }

    /**
     * Returns the bean's own list, so callers that add or remove photos change the bean directly.
     */
    public ArrayList<PhotoArray> getImgPhoto() {
        return imgPhoto;
    }
}
