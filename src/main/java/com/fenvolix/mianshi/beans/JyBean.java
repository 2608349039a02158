/*
 * Plain holder for one education entry. Callers fill it through the setters and read back the
 * school, major, dates, degree and expList. Every field starts as an empty string, so a getter
 * never returns null unless a setter was given null.
 */
package com.fenvolix.mianshi.beans;

import java.io.Serializable;

/**
 * 求职详情里的一段教育经历，expList 为原样的描述串
 */
public class JyBean implements Serializable {
    private String education_id = "";
    private String schoolName = "";
    private String major = "";
    /**
     * Begin and end times are stored exactly as given; nothing here parses or compares them.
     */
    private String beginTime = "";
    private String endTime = "";
    private String education = "";
    private String remark = "";
    /**
     * expList is kept as one string, unlike WorkGetBean, which holds its description as a list of
     * strings.
     */
    private String expList = "";

    public void setEducation_id(String education_id) {
        this.education_id = education_id;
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

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExpList() {
        return expList;
    }

    public void setExpList(String expList) {
        this.expList = expList;
    }
}
