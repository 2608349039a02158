/*
 * Parses the objects of a JSON "list" array into beans with eight string fields, set through the
 * setters in key order. Failures stop parsing, and the beans already added are returned, so the
 * result is never null but may be partial.
 */
package com.fenvolix.geren.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WoDeFaBuBean implements Serializable {

	private String resumeId;
	private String avatar;
	private String user_id;
	private String position;
	private String ranking;
	private String sys_message;
	private String signUp;
	private String update_Time;

	public static ArrayList<WoDeFaBuBean> newInstance(String jsonString) {

		ArrayList<WoDeFaBuBean> beans = new ArrayList<WoDeFaBuBean>();
		try {

			// An absent or non-array "list" throws immediately, so the method returns an empty
			// list.
			JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				// An element that is not an object throws here. Earlier beans stay in the list,
				// and the rest of the array is ignored.
				JSONObject jsonObject1 = jsonArray.getJSONObject(i);
				WoDeFaBuBean woDeFaBuBean = new WoDeFaBuBean();
				woDeFaBuBean.setResumeId(jsonObject1.optString("resumeId"));
				woDeFaBuBean.setAvatar(jsonObject1.optString("avatar"));
				woDeFaBuBean.setUser_id(jsonObject1.optString("user_id"));
				woDeFaBuBean.setPosition(jsonObject1.optString("position"));
				// ranking is read as a string, so numeric ordering must be done by the caller
				// after parsing. Note that "10" sorts before "9" as text.
				woDeFaBuBean.setRanking(jsonObject1.optString("ranking"));
				// Unlike WDQZBean, where sys_message is an int, it is kept as a string here, so a
				// value of 1 arrives as "1" and a missing key as "".
				woDeFaBuBean.setSys_message(jsonObject1.optString("sys_message"));
				woDeFaBuBean.setSignUp(jsonObject1.optString("signUp"));
				woDeFaBuBean.setUpdate_Time(jsonObject1.optString("update_Time"));
				beans.add(woDeFaBuBean);

			}

		} catch (Exception e) {

			// Stack traces are the only trace of a failed parse. The return value looks the same
			// as an empty response.
			e.printStackTrace();
		}

		return beans;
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

	public String getUpdate_Time() {
		return update_Time;
	}

	public void setUpdate_Time(String update_Time) {
		this.update_Time = update_Time;
	}

}
