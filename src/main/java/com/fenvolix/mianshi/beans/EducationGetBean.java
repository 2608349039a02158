package com.fenvolix.mianshi.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 从服务器读到的一段教育经历：描述为字符串列表（文字段以 <p 开头，其余为图片）
 */
public class EducationGetBean implements Serializable {
    private String education_id = "";
    private String beginTime = "";
    private String endTime = "";
    private String schoolName = "";
    private String major = "";
    private String education = "";
    private String remark = "";
    private ArrayList<String> expList = new ArrayList<>();

    public String getEducation_id() {
        return education_id;
    }

    public void setEducation_id(String education_id) {
        this.education_id = education_id;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<String> getExpList() {
        return expList;
    }

    public void setExpList(ArrayList<String> expList) {
        this.expList = expList;
    }
}
