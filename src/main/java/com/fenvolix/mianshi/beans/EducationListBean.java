package com.fenvolix.mianshi.beans;

import java.io.Serializable;
import java.util.ArrayList;

import com.fenvolix.faxian.bean.HuoDongListBean;

/**
 * 简历里的一段教育经历（编辑用）：专业描述按图文分段存于 EpList
 */
public class EducationListBean implements Serializable {
    private String ed_id = "";
    private String beginTime = "";
    private String endTime = "";
    private String schoolName = "";
    private String major = "";
    private String major_id = "";
    private String education = "";
    private String remark = "";
    private ArrayList<HuoDongListBean> epList = new ArrayList<>();

    public String getEd_id() {
        return ed_id;
    }

    public void setEd_id(String ed_id) {
        this.ed_id = ed_id;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<HuoDongListBean> getEpList() {
        return epList;
    }

    public void setEpList(ArrayList<HuoDongListBean> epList) {
        this.epList = epList;
    }
    /**
     * 列表里选中/删除时用的标识，建条目时取自身的哈希值
     */
    private String Hach_Id = String.valueOf(hashCode());

    public String getHach_Id() {
        return Hach_Id;
    }
}
