/*
 * Parses the "friend_list" array of a server JSON reply into a list of friend entries, one per
 * element in array order. Each entry holds ids, display names, an avatar, remarks and sorting
 * fields. Only the static newInstance builds entries from JSON; every other value stays as set
 * through the plain setters.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QunChengYuanYQSortModel implements Serializable{
	/**
	 * user_name is filled from the "nick_name" key and real_name from "real_nickname". The other
	 * fields take keys of their own name.
	 */
	private String friend_id,is_be,user_id,user_name,avatar,sortLetters;
	private String wp_id;// 微频号
	private String real_name;
	/**
	 * post_remark and the fields below default to "". The parser overwrites post_remark, but it
	 * never sets remark_name or pinyin, so those stay "" after parsing.
	 */
	private String post_remark="";// 朋友备注
	private String remark_name="";// 群备注
	private String pinyin="";
	
	/**
	 * A null or malformed string, or a missing "friend_list", is caught and printed. An empty list
	 * is then returned, or the entries built before a bad element. The result is never null.
	 */
	public static ArrayList<QunChengYuanYQSortModel> newInstance(String json) {
		ArrayList<QunChengYuanYQSortModel> qunChengYuanYQSortModels = new ArrayList<QunChengYuanYQSortModel>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.getJSONArray("friend_list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject1 = jsonArray.getJSONObject(i);
				QunChengYuanYQSortModel qunChengYuanYQSortModel = new QunChengYuanYQSortModel();
				// sortLetters starts empty for every entry; nothing in this method derives it from
				// a name.
				qunChengYuanYQSortModel.setSortLetters("");// 显示数据拼音的首字母
				qunChengYuanYQSortModel.setUser_id(jsonObject1.optString("user_id"));
				qunChengYuanYQSortModel.setUser_name(jsonObject1.optString("nick_name"));
				qunChengYuanYQSortModel.setFriend_id(jsonObject1.optString("friend_id"));
				qunChengYuanYQSortModel.setAvatar(jsonObject1.optString("avatar"));
				qunChengYuanYQSortModel.setIs_be(jsonObject1.optString("is_be"));
				qunChengYuanYQSortModel.setWp_id(jsonObject1.optString("wp_id"));
				qunChengYuanYQSortModel.setReal_name(jsonObject1.optString("real_nickname"));
				qunChengYuanYQSortModel.setPost_remark(jsonObject1.optString("post_remark"));
				qunChengYuanYQSortModels.add(qunChengYuanYQSortModel);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return qunChengYuanYQSortModels;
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

	public String getFriend_id() {
		return friend_id;
	}

	public void setFriend_id(String friend_id) {
		this.friend_id = friend_id;
	}

	public String getIs_be() {
		return is_be;
	}

	public void setIs_be(String is_be) {
		this.is_be = is_be;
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

	public String getPost_remark() {
		return post_remark;
	}

	public void setPost_remark(String post_remark) {
		this.post_remark = post_remark;
	}

	/**
	 * Separate from post_remark, and untouched by newInstance, so it stays "" until setRemark_name
	 * is called.
	 */
	public String getRemark_name() {
		return remark_name;
	}

	public void setRemark_name(String remark_name) {
		this.remark_name = remark_name;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	
}
