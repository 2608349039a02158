/*
 * A serializable list row with eight string fields, each with a getter and a setter, all starting
 * as "". Setters store arguments as passed, so a null given to one replaces the "" default, and
 * the matching getter then returns null.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;

/**
 * 寻求千里马（企业找人）列表的一条：由 QianLiMaAllBean 解析填充
 */
public class QianLiMaBean implements Serializable {
    /**
     * id, user_id and ep_id are three separate ids kept as strings, and nothing here links them to
     * each other.
     */
    private String id = "";
    private String user_id = "";
    private String ep_id = "";
    private String epName = "";
    private String logo = "";
    private String salary = "";
    /**
     * jobPositon and DistanceTime keep their spelling and capital letter, and the accessor names
     * follow them exactly, e.g. getJobPositon and setDistanceTime.
     */
    private String jobPositon = "";
    private String DistanceTime = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getEp_id() {
        return ep_id;
    }

    public void setEp_id(String ep_id) {
        this.ep_id = ep_id;
    }

    public String getEpName() {
        return epName;
    }

    public void setEpName(String epName) {
        this.epName = epName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getJobPositon() {
        return jobPositon;
    }

    public void setJobPositon(String jobPositon) {
        this.jobPositon = jobPositon;
    }

    public String getDistanceTime() {
        return DistanceTime;
    }

    public void setDistanceTime(String DistanceTime) {
        this.DistanceTime = DistanceTime;
    }

}
