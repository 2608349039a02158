/*
 * Serializable record of one friend entry whose sixteen String fields each map to the JSON key of
 * the same name. newInstance reads the FriendsList array of a response object and builds one model
 * per element, in array order. Fields stay null on a bare instance, while parsed entries hold an
 * empty string for any key the element lacks, because optString falls back to an empty string.
 */
package com.fenvolix.chat.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatHaoyouModel implements Serializable {

	private String id;
	private String user_id;
	private String user_name;
	private String by_user_id;
	private String by_nick_name;
	private String add_time;
	private String attention_state;
	private String is_Del;
	/**
	 * Kept apart from user_id: the parser fills it from the separate key userID, so the two values
	 * can differ.
	 */
	private String userID;
	private String group_id;

	private String name;
	private String nick_name;
	private String avatar;
	private String mobile;
	private String company;
	private String position;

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

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getBy_user_id() {
		return by_user_id;
	}

	public void setBy_user_id(String by_user_id) {
		this.by_user_id = by_user_id;
	}

	public String getBy_nick_name() {
		return by_nick_name;
	}

	public void setBy_nick_name(String by_nick_name) {
		this.by_nick_name = by_nick_name;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getAttention_state() {
		return attention_state;
	}

	public void setAttention_state(String attention_state) {
		this.attention_state = attention_state;
	}

	public String getIs_Del() {
		return is_Del;
	}

	public void setIs_Del(String is_Del) {
		this.is_Del = is_Del;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	/**
	 * Returns a new list on every call and never null; on malformed input the list is empty or
	 * holds only the entries parsed before the failure.
	 */
	public static ArrayList<ChatHaoyouModel> newInstance(String json) {
		ArrayList<ChatHaoyouModel> list = new ArrayList<ChatHaoyouModel>();
		try {
			// Throws if the text is not a JSON object or lacks a FriendsList array; the catch
			// below then leaves the list empty.
			JSONArray array = new JSONObject(json).getJSONArray("FriendsList");
			for (int i = 0; i < array.length(); i++) {
				ChatHaoyouModel object = new ChatHaoyouModel();
				// Throws when element i is not an object, which ends the loop; with three elements
				// and a bad second one, only the first is returned.
				JSONObject jsonobj = array.getJSONObject(i);
				object.setId(jsonobj.optString("id"));
				object.setUser_id(jsonobj.optString("user_id"));
				object.setUser_name(jsonobj.optString("user_name"));
				object.setBy_user_id(jsonobj.optString("by_user_id"));
				object.setBy_nick_name(jsonobj.optString("by_nick_name"));
				object.setAdd_time(jsonobj.optString("add_time"));
				object.setAttention_state(jsonobj.optString("attention_state"));
				object.setIs_Del(jsonobj.optString("is_Del"));
				object.setUserID(jsonobj.optString("userID"));
				object.setGroup_id(jsonobj.optString("group_id"));
				object.setName(jsonobj.optString("name"));
				object.setNick_name(jsonobj.optString("nick_name"));
				object.setAvatar(jsonobj.optString("avatar"));
				object.setMobile(jsonobj.optString("mobile"));
				object.setCompany(jsonobj.optString("company"));
				object.setPosition(jsonobj.optString("position"));

				// Index i always equals the current size here, because every element is added, so
				// this appends.
				list.add(i, object);
			}
		} catch (Exception e) {
			// Any exception is only printed; the partly filled list is still returned, so callers
			// cannot tell a failed parse from a short one.
			e.printStackTrace();
		}

		return list;
	}
}
