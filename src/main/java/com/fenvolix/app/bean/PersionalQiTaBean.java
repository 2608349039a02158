package com.fenvolix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 他人资料的其他信息（职业、地址、爱好、签名、擅长、照片），由 "persional" extra 传给 OtherPersonDetailActivity。
 */
public class PersionalQiTaBean implements Serializable {

    private String profession = "";
    private String workAddress = "";
    private String address = "";
    private String hobby = "";
    private String signature = "";
    private String specialty = "";
    private ArrayList<PhotoArray> photolist = new ArrayList<PhotoArray>();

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
