/*
 * Seven string fields, all write-only here: each has a setter but no getter, and all start as
 * null. jobNumber and lookCount are stored as strings, so any arithmetic on them needs parsing by
 * the caller.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;

/**
 * 招聘分页列表（ZhaoPinAllBean）的一项：企业、职位数与浏览数。
 */
public class ZhaoPinBean implements Serializable {
	private String id;
	private String user_id;
	private String enterprise_name;
	private String logo;
	private String jobNumber;
	private String lookCount;
	private String job_update_time;

	public void setId(String id) {
		this.id = id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setEnterprise_name(String enterprise_name) {
		this.enterprise_name = enterprise_name;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setJobNumber(String jobNumber) {
		this.jobNumber = jobNumber;
	}

	public void setLookCount(String lookCount) {
		this.lookCount = lookCount;
	}

	public void setJob_update_time(String job_update_time) {
		this.job_update_time = job_update_time;
	}
}
