/*
 * Holds one row of the enterprise's more-positions list. It has no parsing code: callers fill its
 * ten string fields through the setters, and views read them through the getters.
 */
package com.fenvolix.mianshi.beans;

import java.io.Serializable;

/**
 * 企业详情页“更多职位”列表的一项。
 */
public class ZwMoreBean implements Serializable {
	/**
	 * job_id and ep_id are separate string ids; neither is checked, and both stay "" until set.
	 */
	private String job_id = "";
	private String enterprise_name = "";
	private String ep_id = "";
	private String logo = "";
	/**
	 * The field and its accessors spell jobPositon as written, the same spelling QiuZhiListBean
	 * uses, so values copied between the two keep one name.
	 */
	private String jobPositon = "";
	private String salary = "";
	private String education = "";
	private String workTime = "";
	private String workAddress = "";
	/**
	 * update_Time is kept as a string, with no parsing.
	 */
	private String update_Time = "";

	public String getJob_id() {
		return job_id;
	}

	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}

	public String getEnterprise_name() {
		return enterprise_name;
	}

	public void setEnterprise_name(String enterprise_name) {
		this.enterprise_name = enterprise_name;
	}

	public String getEp_id() {
		return ep_id;
	}

	public void setEp_id(String ep_id) {
		this.ep_id = ep_id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getJobPositon() {
		return jobPositon;
	}

	public void setJobPositon(String jobPositon) {
		this.jobPositon = jobPositon;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public String getWorkAddress() {
		return workAddress;
	}

	public void setWorkAddress(String workAddress) {
		this.workAddress = workAddress;
	}

	public String getUpdate_Time() {
		return update_Time;
	}

	public void setUpdate_Time(String update_Time) {
		this.update_Time = update_Time;
	}
}
