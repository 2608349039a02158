/*
 * Turns a JSON reply holding a "list" array into JLLB_ZhaoPinBean objects, one per array entry,
 * and carries each entry's fields through plain getters and setters. The static newInstance parses
 * the text and fills each bean through its setters, mostly as strings. Two counters are read as
 * ints, and the "Require" text is Base64-decoded into epRange. Parsing stops at the first failure,
 * but the caller still gets a list, possibly shorter than the array.
 */
package com.fenvolix.mianshi.beans;

import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JLLB_ZhaoPinBean implements Serializable {
	private String resumeId;
	private String avatar;
	private String user_id;
	private String position;
	private String ranking;
	private String comcount;
	private String sys_message;
	private String signUp;
	private String pageView;
	private String epname;
	private String update_Time;
	private String unreadNum;

	private String salary;
	private String epRange;// 由 "Require" 字段经 Base64 解码得到
	private String education;
	private String workAddress;
	private String workTime;
	private String Require;

	/**
	 * Filled from "jobPriseUnReadCount" with getInt, so a missing or non-numeric value ends the
	 * whole parse rather than defaulting to zero.
	 */
	private int jobPriseUnReadCount;//点赞未阅读数量
	private int jobPriseCount;//点赞总数量

	public int getJobPriseUnReadCount() {
		return jobPriseUnReadCount;
	}

	public void setJobPriseUnReadCount(int jobPriseUnReadCount) {
		this.jobPriseUnReadCount = jobPriseUnReadCount;
	}

	public int getJobPriseCount() {
		return jobPriseCount;
	}

	public void setJobPriseCount(int jobPriseCount) {
		this.jobPriseCount = jobPriseCount;
	}

	/**
	 * The "0" default only survives for beans made outside newInstance, because newInstance always
	 * overwrites it, with "" if the key is absent.
	 */
	private String shelvesDown="0";
	private String isAutoRefresh;
	private String is_show;
	/**
	 * Same as shelvesDown: newInstance replaces this "0" with the "is_application" value, or ""
	 * when that key is missing.
	 */
	private String isApplication="0";

	/**
	 * Reads content as a JSON object, walks its "list" array in order and appends one bean per
	 * element, so list order matches array order. Bad JSON, a missing "list" or a non-object
	 * element ends the loop early. The method then returns whatever was already added, and never
	 * returns null.
	 */
	public static ArrayList<JLLB_ZhaoPinBean> newInstance(String content) {
		ArrayList<JLLB_ZhaoPinBean> list = new ArrayList<JLLB_ZhaoPinBean>();

		try {
			JSONObject contentJO = new JSONObject(content);
			JSONArray strArray = contentJO.getJSONArray("list");
			for (int i = 0; i < strArray.length(); i++) {
				JLLB_ZhaoPinBean jllb_bean = new JLLB_ZhaoPinBean();

				JSONObject bmItemJO = strArray.getJSONObject(i);
				jllb_bean.setResumeId(bmItemJO.optString("resumeId"));
				jllb_bean.setAvatar(bmItemJO.optString("avatar"));
				jllb_bean.setUser_id(bmItemJO.optString("user_id"));
				jllb_bean.setPosition(bmItemJO.optString("position"));
				jllb_bean.setRanking(bmItemJO.optString("ranking"));
				jllb_bean.setComcount(bmItemJO.optString("comcount"));

				jllb_bean.setSys_message(bmItemJO.optString("sys_message"));
				jllb_bean.setSignUp(bmItemJO.optString("signUp"));
				jllb_bean.setPageView(bmItemJO.optString("pageView"));
				jllb_bean.setEpname(bmItemJO.optString("epname"));
				jllb_bean.setUpdate_Time(bmItemJO.optString("update_Time"));


				// The JSON key here is "UnReadCount", not the field name, so renaming either side
				// breaks the mapping silently with an empty string.
				jllb_bean.setUnreadNum(bmItemJO.optString("UnReadCount"));
				jllb_bean.setShelvesDown(bmItemJO.optString("shelvesDown"));

				// The key read is "is_auto", stored under the differently named isAutoRefresh.
				jllb_bean.setIsAutoRefresh(bmItemJO.optString("is_auto"));
				jllb_bean.setIs_show(bmItemJO.optString("is_show"));
				// Unlike the optString calls, getInt throws when the key is missing. The exception
				// skips every later entry, but beans added before it are kept.
				jllb_bean.setJobPriseUnReadCount(bmItemJO.getInt("jobPriseUnReadCount"));
				jllb_bean.setJobPriseCount(bmItemJO.getInt("jobPriseCount"));
				jllb_bean.setIsApplication(bmItemJO.optString("is_application"));
				jllb_bean.setSalary(bmItemJO.optString("salary"));
				// The decoded text goes into epRange. The Require field is never set by this
				// parser, so getRequire returns only what setRequire stored.
				jllb_bean.setEpRange(H_Util.Base64Decode(bmItemJO.optString("Require","")));
				jllb_bean.setEducation(bmItemJO.optString("education"));
				jllb_bean.setWorkAddress(bmItemJO.optString("workAddress"));
				jllb_bean.setWorkTime(bmItemJO.optString("workTime"));

				list.add(jllb_bean);
			}
		} catch (Exception e) {
			// The trace is printed and the exception swallowed, so callers cannot tell a partial
			// parse from a full one.
			e.printStackTrace();
		}

		return list;

	}



	public String getResumeId() {
		return resumeId;
	}

	public void setResumeId(String resumeId) {
		this.resumeId = resumeId;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public String getComcount() {
		return comcount;
	}

	public void setComcount(String comcount) {
		this.comcount = comcount;
	}

	public String getSys_message() {
		return sys_message;
	}

	public void setSys_message(String sys_message) {
		this.sys_message = sys_message;
	}

	public String getSignUp() {
		return signUp;
	}

	public void setSignUp(String signUp) {
		this.signUp = signUp;
	}

	public String getPageView() {
		return pageView;
	}

	public void setPageView(String pageView) {
		this.pageView = pageView;
	}

	public String getEpname() {
		return epname;
	}

	public void setEpname(String epname) {
		this.epname = epname;
	}

	public String getUpdate_Time() {
		return update_Time;
	}

	public void setUpdate_Time(String update_Time) {
		this.update_Time = update_Time;
	}

	public String getUnreadNum() {
		return unreadNum;
	}

	public void setUnreadNum(String unreadNum) {
		this.unreadNum = unreadNum;
	}


	public String getShelvesDown() {
		return shelvesDown;
	}


	public void setShelvesDown(String shelvesDown) {
		this.shelvesDown = shelvesDown;
	}


	public String getIsAutoRefresh() {
		return isAutoRefresh;
	}


	public void setIsAutoRefresh(String isAutoRefresh) {
		this.isAutoRefresh = isAutoRefresh;
	}

	public String getIs_show() {
		return is_show;
	}


	public void setIs_show(String is_show) {
		this.is_show = is_show;
	}


	public String getIsApplication() {
		return isApplication;
	}


	public void setIsApplication(String isApplication) {
		this.isApplication = isApplication;
	}


	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public void setEpRange(String epRange) {
		this.epRange = epRange;
	}

	public String getEpRange() {
		return epRange;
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

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getRequire() {
		return Require;
	}

	public void setRequire(String require) {
		Require = require;
	}
}
