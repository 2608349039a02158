/*
 * A serializable, read-only profile: the class has no setters and no parser. Every string field
 * starts as an empty string and photolist as an empty list, and the getters return those defaults
 * unless the fields are filled by something other than this class's own methods.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 他人资料的资料（昵称、微聘号、企业、行业、职位、职业、地址、爱好、签名、擅长、照片），由 "persional" extra 传给 OtherPersonDetailActivity。
 */
public class PersionalQiTaBean implements Serializable {

    private String nick_name = "";
    private String wp_id = "";
    private String company = "";
    private String industry = "";
    private String position = "";
    private String profession = "";
    private String workAddress = "";
    private String address = "";
    private String hobby = "";
    private String signature = "";
    private String specialty = "";
    /**
     * getPhotolist returns this same list object, not a copy, so changes a caller makes to it show
     * up in the bean and go with it when it is serialized.
     */
    private ArrayList<PhotoArray> photolist = new ArrayList<PhotoArray>();

    public String getNick_name() {
        return nick_name;
    }

    public String getWp_id() {
        return wp_id;
    }

    public String getCompany() {
        return company;
    }

    public String getIndustry() {
        return industry;
    }

    public String getPosition() {
        return position;
    }

    public String getProfession() {
        return profession;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public String getAddress() {
        return address;
    }

    public String getHobby() {
        return hobby;
    }

    public String getSignature() {
        return signature;
    }

    public String getSpecialty() {
        return specialty;
    }

    public ArrayList<PhotoArray> getPhotolist() {
        return photolist;
    }
}
