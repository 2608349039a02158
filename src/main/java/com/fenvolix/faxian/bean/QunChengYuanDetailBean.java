/*
 * Holds one group member, as filled by QunChengYuanBean.newInstance from a member JSON object.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;

public class QunChengYuanDetailBean implements Serializable {
	/**
	 * creater holds "is_create" ("1" for the group owner) and mark_name holds "post_remark". The
	 * JSON keys differ from these field names.
	 */
	private String user_id, user_name, avatar,admin,creater,mark_name,nick_name;
	private String sortLetters;// 显示数据拼音的首字母
	/**
	 * real_nick_name, wp_id and pinyin start as "" rather than null, so reading them before a
	 * setter runs gives an empty string. real_mark_name and the fields above start as null.
	 */
	private String real_nick_name = "";
	/**
	 * Filled from the "real_remark" key, separate from mark_name.
	 */
	private String real_mark_name;
	private String wp_id = "";
	/**
	 * QunChengYuanBean.newInstance never sets this, so after that parse it keeps its default "".
	 */
	private String pinyin = "";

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

	public String getAdmin() {
		return admin;
	}

	public void setAdmin(String admin) {
		this.admin = admin;
	}

	/**
	 * QunChengYuanBean compares this value with "1" to pick the member placed first in its list.
	 */
	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}

	public String getMark_name() {
		return mark_name;
	}

	public void setMark_name(String mark_name) {
		this.mark_name = mark_name;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getReal_nick_name() {
		return real_nick_name;
	}

	public void setReal_nick_name(String real_nick_name) {
		this.real_nick_name = real_nick_name;
	}

	public String getReal_mark_name() {
		return real_mark_name;
	}

	public void setReal_mark_name(String real_mark_name) {
		this.real_mark_name = real_mark_name;
	}

	public String getWp_id() {
		return wp_id;
	}

	public void setWp_id(String wp_id) {
		this.wp_id = wp_id;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	
}
