/*
 * Holds one contact row for a chat contact list and builds a list of them from a server JSON
 * reply. newInstance reads each element of the top-level "list" array and copies fields by key
 * with optString, so a missing key becomes an empty string. It passes mobileName through
 * H_Util.Base64Decode before storing it. Several fields take their values from keys with other
 * names. sortLetters, pingyin and yanzhengInfo are not set by the parser and stay at their
 * defaults until a caller assigns them. getIsattInt gives the string follow flag as an int.
 */
package com.fenvolix.chat.model;

import com.core.utils.TextHelper;
import com.fenvolix.app.util.H_Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatXindeShoujiModel {
	/**关注ID*/
	private String attent_id;
	/**用户ID*/
	private String user_id;
	/**用户头像*/
	private String avatar;
	/**用户姓名*/
	private String user_name;
	/**用户手机号码*/
	private String mobile;
	/**是否关注*/
	private String isatt;
	/**手机号码的姓名*/
	private String mobileName;
	/**字母排序值*/
	private String sortLetters;
	/**验证消息*/
	private String yanzhengInfo;
	/**1=我关注的，2=关注我的*/
	private String from_state;
	/**
	 * Filled by newInstance from the user_name key, so after parsing it equals user_name.
	 */
	private String nick_name;
	/**
	 * Filled from the key bypost_remark.
	 */
	private String mark_name;
	/**
	 * Filled from the key bycompany.
	 */
	private String company;
	/**
	 * Filled from the key byposition.
	 */
	private String position;
	/**悟品号码*/
	private String wp_id = "";
	/**用来排序的拼音*/
	private String pingyin = "";

	public String getAttent_id() {
		return attent_id;
	}
	public void setAttent_id(String attent_id) {
		this.attent_id = attent_id;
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
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	public String getMobileName() {
		return mobileName;
	}
	public void setMobileName(String mobileName) {
		this.mobileName = mobileName;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	
	
	public String getWp_id() {
		return wp_id;
	}
	public void setWp_id(String wp_id) {
		this.wp_id = wp_id;
	}

	/**
	 * Parses json into a new list with one model per element of "list", in array order. Any
	 * exception is caught and printed, for example unparseable text or a reply without a "list"
	 * array. The list built up to that point is then returned, so bad input gives an empty or
	 * shortened list, never null.
	 */
	public static ArrayList<ChatXindeShoujiModel> newInstance(String json) {
		ArrayList<ChatXindeShoujiModel> list = new ArrayList<>();
		try {
			JSONObject obj = new JSONObject(json);
			JSONArray jsonArray = obj.getJSONArray("list");

			for (int i = 0; i < jsonArray.length(); i++) {
				ChatXindeShoujiModel object = new ChatXindeShoujiModel();
				JSONObject jsonobj = jsonArray.getJSONObject(i);
				object.setAttent_id(jsonobj.optString("fk_id"));
				object.setUser_id(jsonobj.optString("user_id"));
				object.setAvatar(jsonobj.optString("avatar"));
				object.setUser_name(jsonobj.optString("user_name"));
				object.setMobile(jsonobj.optString("mobile"));
				object.setIsatt(jsonobj.optString("isatt"));
				object.setMobileName(H_Util.Base64Decode(jsonobj.optString("mobileName")));
				// from_state is read from the key form_state.
				object.setFrom_state(jsonobj.optString("form_state"));
				object.setNick_name(jsonobj.optString("user_name"));
				object.setMark_name(jsonobj.optString("bypost_remark"));
				object.setCompany(jsonobj.optString("bycompany"));
				object.setPosition(jsonobj.optString("byposition"));
				object.setWp_id(jsonobj.optString("wp_id"));

				// Index i always equals the list's current size here, so this appends.
				list.add(i, object);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * newInstance never sets sortLetters, so it stays null until a caller assigns it.
	 */
	public String getSortLetters() {
		return sortLetters;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	public String getIsatt() {
		return isatt;
	}
	public void setIsatt(String isatt) {
		this.isatt = isatt;
	}
	public String getYanzhengInfo() {
		return yanzhengInfo;
	}
	public void setYanzhengInfo(String yanzhengInfo) {
		this.yanzhengInfo = yanzhengInfo;
	}
	public String getFrom_state() {
		return from_state;
	}
	public void setFrom_state(String from_state) {
		this.from_state = from_state;
	}
	
	public String getNick_name() {
		return nick_name;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public String getMark_name() {
		return mark_name;
	}
	public void setMark_name(String mark_name) {
		this.mark_name = mark_name;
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
	public String getPingyin() {
		return pingyin;
	}
	public void setPingyin(String pingyin) {
		this.pingyin = pingyin;
	}
	/**
	 * Converts isatt with TextHelper.toInteger, passing 2 as the second argument.
	 */
	public int getIsattInt(){
		return TextHelper.toInteger(isatt,2);
	}
}
