/*
 * Turns the "signList" array of a JSON reply into QZ_CKO_BM_Bean objects, one per sign-up record,
 * each holding plain string fields. newInstance reads every field with optString, so a missing key
 * becomes "" rather than an error. Only bad JSON, a missing "signList" or a non-object element
 * stops the loop.
 */
package com.fenvolix.mianshi.beans;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QZ_CKO_BM_Bean implements Serializable {

	private String signId;
	private String user_id;
	private String avatar;
	private String add_time;
	private String name;

	private String resume_id;
	private String sign_state;
	/**
	 * jobTitle特殊处理，+base64解码+utf8解码
	 */
	private String jobTitle;
	private String invitejob_id;

	public String getInvitejob_id() {
		return invitejob_id;
	}
	public void setInvitejob_id(String invitejob_id) {
		this.invitejob_id = invitejob_id;
	}
	public String getJobTitle() {
		return jobTitle;
	}
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	public String getSign_state() {
		return sign_state;
	}
	public void setSign_state(String sign_state) {
		this.sign_state = sign_state;
	}
	public String getResume_id() {
		return resume_id;
	}
	public void setResume_id(String resume_id) {
		this.resume_id = resume_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSignId() {
		return signId;
	}
	public void setSignId(String signId) {
		this.signId = signId;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * Returns a new list in array order, never null. On an exception, the records parsed before
	 * the failure are still returned.
	 */
	public static ArrayList<QZ_CKO_BM_Bean> newInstance(String content) {
		ArrayList<QZ_CKO_BM_Bean> list = new ArrayList<QZ_CKO_BM_Bean>();

		try {
			JSONObject contentJO = new JSONObject(content);
			JSONArray strArray = contentJO.getJSONArray("signList");
			for (int i = 0; i < strArray.length(); i++) {
				QZ_CKO_BM_Bean jllb_bean = new QZ_CKO_BM_Bean();

				JSONObject bmItemJO = strArray.getJSONObject(i);
				jllb_bean.setSignId(bmItemJO.optString("signId"));
				jllb_bean.setAvatar(bmItemJO.optString("avatar"));
				jllb_bean.setAdd_time(bmItemJO.optString("add_time"));
				jllb_bean.setUser_id(bmItemJO.optString("user_id"));
				jllb_bean.setName(bmItemJO.optString("name"));
				jllb_bean.setSign_state(bmItemJO.optString("sign_state"));
				jllb_bean.setResume_id(bmItemJO.optString("resume_id"));
				// The jobTitle value is stored exactly as received. No decoding is done anywhere
				// in this class.
				jllb_bean.setJobTitle(bmItemJO.optString("jobTitle"));
				jllb_bean.setInvitejob_id(bmItemJO.optString("invitejob_id"));

				list.add(jllb_bean);
			}
		} catch (Exception e) {
			// The exception is swallowed, so an empty result can mean no records or a parse
			// failure.
			e.printStackTrace();
		}

		return list;

	}

}
