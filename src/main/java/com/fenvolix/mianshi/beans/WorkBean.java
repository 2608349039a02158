package com.fenvolix.mianshi.beans;

import java.io.Serializable;

/**
 * 求职详情里的一段工作经历，expList 为原样的描述串
 */
public class WorkBean implements Serializable {
    private String work_id = "";
    private String beginTime = "";
    private String endTime = "";
    private String epName = "";
    private String industry = "";
    private String ep_properties = "";
    private String department = "";
    private String position = "";
    private String salary = "";
    private String remark = "";
    private String expList = "";

    public void setWork_id(String work_id) {
        this.work_id = work_id;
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

    public String getEpName() {
        return epName;
    }

    public void setEpName(String epName) {
        this.epName = epName;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setEp_properties(String ep_properties) {
        this.ep_properties = ep_properties;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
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
