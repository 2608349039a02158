/*
 * Holds one resume's details as a mutable Serializable bean with no parsing of its own: callers
 * fill it through setters and read it back through getters. Every string field starts as "" and
 * both lists start empty, so a freshly built bean returns null from a getter only after a setter
 * has been given null. Education entries and work entries are kept in two separate lists.
 */
package com.fenvolix.mianshi.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ResumeBean implements Serializable {
    private String resume_user_id="";
    private String resume_id="";
    private String name="";
    private String sex="";
    private String birthday="";
    private String education="";
    private String WorkTime="";
    /**
     * Each id field and its text field (homeTown_id and homeTown, Address_id and address,
     * Hope_PositionNo and Hope_Position, Hope_addressID and Hope_address) are separate strings. No
     * setter updates the other one, so a caller changing one must also change the other.
     */
    private String homeTown_id="";
    private String homeTown="";
    private String Address_id="";
    private String address="";
    /**
     * Tel and hopeareaids are declared together, and both start as "".
     */
    private String Tel="",hopeareaids="";
    private String Hope_PositionNo="";
    private String Hope_Position="";
    private String Hope_salary="";
    private String Hope_welfare="";
    private String Hope_addressID="";
    private String Hope_address="";
    private String lightspot="";
    private String nowSalary="";
    private String marriage="";
    private String webchat="";
    private String qq="";
    private String email="";





    /**
     * Coordinates are kept as text with no format or range check; any string passed to a setter,
     * including "" or null, is stored as given.
     */
    private String longitude="";
    private String latitude="";

    /**
     * The lists are created when the bean is built, so a caller can call
     * getEducationList().add(entry) at once, and that changes this bean's own list.
     */
    private ArrayList<EducationListBean> educationList = new ArrayList<EducationListBean>();
    private ArrayList<WorkListBean> workList = new ArrayList<WorkListBean>();

    public ResumeBean(){
        longitude="";
        latitude="";

    }

    public ArrayList<EducationListBean> getEducationList() {
        return educationList;
    }

    /**
     * Replaces the list with the caller's reference, so later changes by the caller show here.
     * Passing null makes getEducationList return null.
     */
    public void setEducationList(ArrayList<EducationListBean> educationList) {
        this.educationList= educationList;
    }
    public ArrayList<WorkListBean> getWorkList() {
        return workList;
    }

    /**
     * Same as setEducationList: the given reference is stored as is, including null.
     */
    public void setWorkList(ArrayList<WorkListBean> workList) {
        this.workList = workList;
    }



    public String getHope_Position() {
        return Hope_Position;
    }

    /**
     * Setting Hope_Position does not touch Hope_PositionNo; the two are stored independently.
     */
    public void setHope_Position(String hope_Position) {
        Hope_Position = hope_Position;
    }


    public String getResume_user_id() {
        return resume_user_id;
    }

    public void setResume_user_id(String resume_user_id) {
        this.resume_user_id = resume_user_id;
    }

    public String getResume_id() {
        return resume_id;
    }

    public void setResume_id(String resume_id) {
        this.resume_id = resume_id;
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

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getHope_PositionNo() {
        return Hope_PositionNo;
    }

    public void setHope_PositionNo(String hope_PositionNo) {
        Hope_PositionNo = hope_PositionNo;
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

    public String getLightspot() {
        return lightspot;
    }

    public void setLightspot(String lightspot) {
        this.lightspot = lightspot;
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


    public String getHopeareaids() {
        return hopeareaids;
    }

    public void setHopeareaids(String hopeareaids) {
        this.hopeareaids = hopeareaids;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Accepts any string without checks; callers that need a number must parse it themselves.
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }


}
