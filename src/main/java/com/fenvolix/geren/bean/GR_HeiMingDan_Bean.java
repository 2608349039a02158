/*
 * Turns a JSON reply holding a "list" array into a list of blacklist entries, one bean per element
 * in array order, and holds each entry's ids, names and avatar. newInstance is the only code here
 * that fills the beans; sortLetters and pingyin are left for other code to set through their
 * setters.
 */
package com.fenvolix.geren.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 黑名单
 */
public class GR_HeiMingDan_Bean implements Serializable {
	private String firend_id;
	private String nick_name;
	private String user_id;
	private String avatar;// 用户头像
	private String sortLetters;// 显示数据拼音的首字母
	private String wp_id;
	private String real_name;
	/**
	 * Starts as an empty string, not null, and the parser never changes it.
	 */
	private String pingyin = "";

	/**
	 * On any failure, such as unparseable text, no "list" array or an element that is not an
	 * object, the stack trace is printed and the entries read so far are returned, so the result
	 * is never null but may be short or empty.
	 */
	public static ArrayList<GR_HeiMingDan_Bean> newInstance(String json) {


		ArrayList<GR_HeiMingDan_Bean> list = new ArrayList<GR_HeiMingDan_Bean>();

		JSONObject jsonobj;
		try {
			jsonobj = new JSONObject(json);
			JSONArray jsonArray = jsonobj.getJSONArray("list");

			for (int i = 0; i < jsonArray.length(); i++) {

				GR_HeiMingDan_Bean object = new GR_HeiMingDan_Bean();

				JSONObject obj = jsonArray.getJSONObject(i);

				object.setUser_id(obj.optString("user_id"));
				// The JSON key is friend_id while the field is firend_id, so a change on either
				// side must keep this mapping in step.
				object.setFirend_id(obj.optString("friend_id"));
				object.setAvatar(obj.optString("avatar"));
				object.setNick_name(obj.optString("nick_name"));
				object.setWp_id(obj.optString("wp_id"));
				// real_name is filled from the real_nickname key, not from a key named real_name.
				object.setReal_name(obj.optString("real_nickname"));
				// Since i always equals the current size, add(i, ...) appends in array order.
				list.add(i, object);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;

	}

	public String getFirend_id() {
		return firend_id;
	}

	public void setFirend_id(String firend_id) {
		this.firend_id = firend_id;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getWp_id() {
		return wp_id;
	}

	public void setWp_id(String wp_id) {
		this.wp_id = wp_id;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getPingyin() {
		return pingyin;
	}

	public void setPingyin(String pingyin) {
		this.pingyin = pingyin;
	}

}
