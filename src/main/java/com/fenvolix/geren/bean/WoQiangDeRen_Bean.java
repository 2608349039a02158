/*
 * Reads the "grabList" array of a JSON response and returns one bean per element, with eleven
 * string fields copied through the setters. Keys are looked up exactly as spelled, including
 * "postion". As in the other list parsers, a failure ends parsing and keeps whatever beans were
 * built before it.
 */
package com.fenvolix.geren.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WoQiangDeRen_Bean implements Serializable {

	private String resume_id;
	private String avatar;
	private String name;
	private String sex;
	private String postion;
	private String age;
	private String education;
	private String workTime;
	private String sign_time;
	private String signId;

	private String resume_userID;

	public static ArrayList<WoQiangDeRen_Bean> newInstance(String jsonString) {

		ArrayList<WoQiangDeRen_Bean> beans = new ArrayList<WoQiangDeRen_Bean>();
		try {

			// The array key is "grabList", not "list", so a response shaped for the "list" parsers
			// yields an empty list here.
			JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("grabList");
			for (int i = 0; i < jsonArray.length(); i++) {
				// getJSONObject throws for a non-object element. The loop then ends, and the beans
				// added so far are returned.
				JSONObject jsonObject1 = jsonArray.getJSONObject(i);
				WoQiangDeRen_Bean woDeFaBuBean = new WoQiangDeRen_Bean();
				woDeFaBuBean.setResume_id(jsonObject1.optString("resume_id"));
				woDeFaBuBean.setSignId(jsonObject1.optString("signId"));
				woDeFaBuBean.setAvatar(jsonObject1.optString("avatar"));
				woDeFaBuBean.setName(jsonObject1.optString("name"));
				woDeFaBuBean.setSex(jsonObject1.optString("sex"));
				// The lookup key is literally "postion". A response that sends "position" instead
				// leaves this field as "".
				woDeFaBuBean.setPostion(jsonObject1.optString("postion"));
				woDeFaBuBean.setAge(jsonObject1.optString("age"));
				woDeFaBuBean.setEducation(jsonObject1.optString("education"));
				woDeFaBuBean.setWorkTime(jsonObject1.optString("workTime"));
				// sign_time is copied as raw text, with no date parsing, so its format is whatever
				// the response holds.
				woDeFaBuBean.setSign_time(jsonObject1.optString("sign_time"));
				// resume_userID is a separate key from resume_id, and both are copied
				// independently as strings, so either can be "" while the other is set.
				woDeFaBuBean.setResume_userID(jsonObject1.optString("resume_userID"));
				beans.add(woDeFaBuBean);

			}

		} catch (Exception e) {

			// All exceptions, including a malformed document, are printed and swallowed, and the
			// method never returns null.
			e.printStackTrace();
		}

		return beans;
	}

	public String getResume_userID() {
		return resume_userID;
	}

	public void setResume_userID(String resume_userID) {
		this.resume_userID = resume_userID;
	}

	public String getSignId() {
		return signId;
	}

	public void setSignId(String signId) {
		this.signId = signId;
	}

	public String getSign_time() {
		return sign_time;
	}

	public void setSign_time(String sign_time) {
		this.sign_time = sign_time;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public String getResume_id() {
		return resume_id;
	}

	public void setResume_id(String resume_id) {
		this.resume_id = resume_id;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPostion() {
		return postion;
	}

	public void setPostion(String postion) {
		this.postion = postion;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

}
