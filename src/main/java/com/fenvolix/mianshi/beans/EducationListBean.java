/*
 * Adds a school name, a major, a major id, an education level and another id to the fields
 * inherited from WorkListBean, each a string that starts empty. Because nothing is null by
 * default, callers such as the education list can call isEmpty on these getters without a null
 * check first.
 */
package com.fenvolix.mianshi.beans;

/**
 * 简历里的一段教育经历（编辑用）：起止时间、备注、按图文分段存于 EpList 的专业描述和 Hach_Id 同 WorkListBean
 */
public class EducationListBean extends WorkListBean {
    private String ed_id = "";
    private String schoolName = "";
    private String major = "";
    private String major_id = "";
    private String education = "";

    public String getEd_id() {
        return ed_id;
    }

    public void setEd_id(String ed_id) {
        this.ed_id = ed_id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    /**
     * Storing null here would break callers that call isEmpty on getSchoolName.
     */
    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMajor_id() {
        return major_id;
    }

    public void setMajor_id(String major_id) {
        this.major_id = major_id;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }
}
