/*
 * Models one job posting and turns a server reply into a list of them. newInstance reads the
 * "list" array and copies most keys straight into fields. nick_name, userAvatar, company, position
 * and uploadStatus are never read from the reply and are filled only through setters.
 * getCompanyInfo builds a one-line company summary from three of the parsed fields. Fields start
 * as "", except is_show and is_praise, which start as "0", and the two ints, which start at 0.
 */
package com.fenvolix.mianshi.beans;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 招聘列表的一条职位（招聘大厅、搜索、热门企业职位、详情共用）。
 * 列表由 newInstance 从服务器应答的 "list" 数组解析；本地待上传的职位由调用方用 setter 填写。
 */
public class QiuZhiListBean implements Serializable {
	private String id = "";
	private String user_id = "";
	private String user_name = "";
	private String nick_name = "";
	private String userAvatar = "";
	private String company = "";
	private String position = "";
	private String ep_id = "";
	private String enterprise_name = "";
	private String enterprise_address = "";
	private String enterprise_properties = "";
	private String enterprise_scale = "";
	private String ep_Industry = "";
	private String txtcontent = "";
	private String jobPositon = "";
	private String logo = "";
	private String salary = "";
	private String education = "";
	private String workTime = "";
	private String workAddress = "";
	private String Require = "";
	/**
	 * is_show and is_praise default to "0" both here and in newInstance, so a bean built either
	 * way reports "0" when the flag is absent.
	 */
	private String is_show = "0";
	private String is_praise = "0";
	private String update_Time = "";
	private String updateNormalTime = "";
	private int update_mill;
	private String local_id = "";
	private String local_id_0 = "";
	/**
	 * uploadStatus is never parsed, so beans from newInstance hold 0 until a caller sets it.
	 */
	private int uploadStatus;

	/**
	 * 解析应答里的 "list" 数组；坏的 JSON 得到空表（已解析的条目保留）。
	 */
	public static ArrayList<QiuZhiListBean> newInstance(String content) {
		// The list is created before parsing, so every exit, including the early return and the
		// catch, hands back a non-null list.
		ArrayList<QiuZhiListBean> list = new ArrayList<QiuZhiListBean>();
		try {
			// optJSONArray returns null instead of throwing when "list" is absent or not an array.
			// The check below turns that into an empty result without logging a stack trace.
			JSONArray array = new JSONObject(content).optJSONArray("list");
			if (array == null) {
				return list;
			}
			for (int i = 0; i < array.length(); i++) {
				// getJSONObject throws for a non-object item, which ends the loop at that index.
				JSONObject o = array.getJSONObject(i);
				QiuZhiListBean bean = new QiuZhiListBean();
				bean.id = o.optString("id");
				bean.user_id = o.optString("user_id");
				bean.user_name = o.optString("user_name");
				bean.ep_id = o.optString("ep_id");
				bean.enterprise_name = o.optString("enterprise_name");
				bean.enterprise_address = o.optString("enterprise_address");
				bean.enterprise_properties = o.optString("enterprise_properties");
				bean.enterprise_scale = o.optString("enterprise_scale");
				// The industry comes from the reply key "dataIndustry", not "ep_Industry";
				// changing either name alone breaks the mapping.
				bean.ep_Industry = o.optString("dataIndustry");
				bean.txtcontent = o.optString("txtcontent");
				bean.jobPositon = o.optString("jobPositon");
				bean.logo = o.optString("logo");
				bean.salary = o.optString("salary");
				bean.education = o.optString("education");
				bean.workTime = o.optString("workTime");
				bean.workAddress = o.optString("workAddress");
				bean.Require = o.optString("Require");
				// The two-argument optString returns "0" when the key is absent, matching the
				// field defaults.
				bean.is_show = o.optString("is_show", "0");
				bean.is_praise = o.optString("is_praise", "0");
				bean.update_Time = o.optString("update_Time");
				bean.updateNormalTime = o.optString("updateNormalTime");
				// optInt returns 0 when the key is absent or cannot be read as a number.
				bean.update_mill = o.optInt("update_mill");
				bean.local_id = o.optString("local_id");
				bean.local_id_0 = o.optString("local_id_0");
				list.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/** 企业简介一行：行业 | 性质 | 规模（空项略去）。 */
	public String getCompanyInfo() {
		// Joins the non-empty values of industry, properties and scale in that order, putting " |
		// " only between kept items. With "IT", "" and "50-99" the result is "IT | 50-99"; with
		// only "IT" it is "IT"; with all three empty it is "". The null check covers values passed
		// to the setters, since defaults and optString results are never null.
		StringBuilder sb = new StringBuilder();
		for (String s : new String[]{ep_Industry, enterprise_properties, enterprise_scale}) {
			if (s != null && !s.isEmpty()) {
				if (sb.length() > 0) {
					sb.append(" | ");
				}
				sb.append(s);
			}
		}
		return sb.toString();
	}

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getUser_id() { return user_id; }
	public void setUser_id(String user_id) { this.user_id = user_id; }
	public String getUser_name() { return user_name; }
	public void setUser_name(String user_name) { this.user_name = user_name; }
	public String getNick_name() { return nick_name; }
	public void setNick_name(String nick_name) { this.nick_name = nick_name; }
	public String getUserAvatar() { return userAvatar; }
	public void setUserAvatar(String userAvatar) { this.userAvatar = userAvatar; }
	public String getCompany() { return company; }
	public void setCompany(String company) { this.company = company; }
	public String getPosition() { return position; }
	public void setPosition(String position) { this.position = position; }
	public String getEp_id() { return ep_id; }
	public void setEp_id(String ep_id) { this.ep_id = ep_id; }
	public String getEnterprise_name() { return enterprise_name; }
	public void setEnterprise_name(String enterprise_name) { this.enterprise_name = enterprise_name; }
	public String getEnterprise_address() { return enterprise_address; }
	public void setEnterprise_address(String enterprise_address) { this.enterprise_address = enterprise_address; }
	public String getEnterprise_properties() { return enterprise_properties; }
	public void setEnterprise_properties(String enterprise_properties) { this.enterprise_properties = enterprise_properties; }
	public String getEnterprise_scale() { return enterprise_scale; }
	public void setEnterprise_scale(String enterprise_scale) { this.enterprise_scale = enterprise_scale; }
	public String getEp_Industry() { return ep_Industry; }
	public void setEp_Industry(String ep_Industry) { this.ep_Industry = ep_Industry; }
	public String getTxtcontent() { return txtcontent; }
	public void setTxtcontent(String txtcontent) { this.txtcontent = txtcontent; }
	public String getJobPositon() { return jobPositon; }
	public void setJobPositon(String jobPositon) { this.jobPositon = jobPositon; }
	public String getLogo() { return logo; }
	public void setLogo(String logo) { this.logo = logo; }
	public String getSalary() { return salary; }
	public void setSalary(String salary) { this.salary = salary; }
	public String getEducation() { return education; }
	public void setEducation(String education) { this.education = education; }
	public String getWorkTime() { return workTime; }
	public void setWorkTime(String workTime) { this.workTime = workTime; }
	public String getWorkAddress() { return workAddress; }
	public void setWorkAddress(String workAddress) { this.workAddress = workAddress; }
	public String getRequire() { return Require; }
	public void setRequire(String require) { this.Require = require; }
	public String getIs_show() { return is_show; }
	public void setIs_show(String is_show) { this.is_show = is_show; }
	public String getIs_praise() { return is_praise; }
	public void setIs_praise(String is_praise) { this.is_praise = is_praise; }
	public String getUpdate_Time() { return update_Time; }
	public void setUpdate_Time(String update_Time) { this.update_Time = update_Time; }
	/**
	 * updateNormalTime has no setter here, so only newInstance can give it a value other than "".
	 */
	public String getUpdateNormalTime() { return updateNormalTime; }
	public int getUpdate_mill() { return update_mill; }
	public void setUpdate_mill(int update_mill) { this.update_mill = update_mill; }
	public String getLocal_id() { return local_id; }
	public void setLocal_id(String local_id) { this.local_id = local_id; }
	public String getLocal_id_0() { return local_id_0; }
	public void setLocal_id_0(String local_id_0) { this.local_id_0 = local_id_0; }
	public int getUploadStatus() { return uploadStatus; }
	public void setUploadStatus(int uploadStatus) { this.uploadStatus = uploadStatus; }
}
