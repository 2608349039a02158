/*
 * Holds one discussion entry and builds lists of them from a server JSON object whose
 * "DiscussUser" array carries one object per entry. newInstance reads "speak_id" and
 * "speak_comment_content" plus four flag fields. newJianPinInstance reads "simple_id" and
 * "txt_content" into the same bean fields and sets no flags. Both pass the content through
 * H_Util.Base64Decode, stop at the first exception, and return the beans built so far. The class
 * is Serializable, so instances can travel in an Intent or Bundle.
 */
package com.fenvolix.faxian.bean;

import com.core.utils.LogHelper;
import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscussUserBean implements Serializable{

	private String id;
	private String pos;
	private String speak_id;
	private String user_id;
	private String by_user_id;
	private String speak_comment_content;
	private String nick_name;
	private String by_nick_name;
	/**
	 * avatar and postion start as "" while the other fields start as null; both factories
	 * overwrite them anyway.
	 */
	private String avatar = "";
	private String postion = "";
	private String gu_id;
	/**
	 * Neither factory sets this, so it stays null unless setBy_coment_id is called.
	 */
	private String by_coment_id;


	/**
	 * Flag strings that only newInstance fills; beans from newJianPinInstance leave them null.
	 */
	private String is_an;
	private String by_is_an;
	private String is_nm;
	private String is_by_nm;


	public static ArrayList<DiscussUserBean> newInstance(JSONObject jo) {
		ArrayList<DiscussUserBean> gzq_pingLun_beans = new ArrayList<>();
		try {

			// getJSONArray throws when the key is missing or not an array. The catch below then
			// returns an empty list.
			JSONArray ja = jo.getJSONArray("DiscussUser");
			// optString returns "" for an absent key, so missing fields become empty strings
			// rather than null.
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jb = ja.getJSONObject(i);
				DiscussUserBean yuWoXiangGuanBean = new DiscussUserBean();
				yuWoXiangGuanBean.setPos(jb.optString("pos"));
				yuWoXiangGuanBean.setSpeak_id(jb.optString("speak_id"));
				yuWoXiangGuanBean.setUser_id(jb.optString("user_id"));
				yuWoXiangGuanBean.setBy_user_id(jb.optString("by_user_id"));
				yuWoXiangGuanBean.setSpeak_comment_content(H_Util.Base64Decode(jb.optString("speak_comment_content")));
				yuWoXiangGuanBean.setNick_name(jb.optString("nick_name"));
				yuWoXiangGuanBean.setBy_nick_name(jb.optString("by_nick_name"));
				// Avatar and position come from the "by_avatar" and "by_position" keys, not from
				// unprefixed ones.
				yuWoXiangGuanBean.setAvatar(jb.optString("by_avatar"));
				yuWoXiangGuanBean.setPostion(jb.optString("by_position"));
				yuWoXiangGuanBean.setId(jb.optString("id"));
				yuWoXiangGuanBean.setGu_id(jb.optString("guid"));
				yuWoXiangGuanBean.setIs_an(jb.optString("is_an"));
				yuWoXiangGuanBean.setBy_is_an(jb.optString("by_is_an"));
				yuWoXiangGuanBean.setIs_nm(jb.optString("is_nm"));
				// Key "by_is_nm" maps to the is_by_nm field; the name order differs from the other
				// by_ pairs.
				yuWoXiangGuanBean.setIs_by_nm(jb.optString("by_is_nm"));
				gzq_pingLun_beans.add(yuWoXiangGuanBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Never null; failures show up as a shorter or empty list.
		return gzq_pingLun_beans;
	}

	/**
	 * 解析简拼回复数据
	 * @param jo
	 * @return
	 */
	public static ArrayList<DiscussUserBean> newJianPinInstance(JSONObject jo) {
		// This runs outside the try, so a null jo throws here. In newInstance the same null is
		// caught and yields an empty list.
		LogHelper.e("newJianPinInstance: ",jo.toString());
		ArrayList<DiscussUserBean> gzq_pingLun_beans = new ArrayList<>();
		try {

			JSONArray ja = jo.getJSONArray("DiscussUser");
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jb = ja.getJSONObject(i);
				DiscussUserBean yuWoXiangGuanBean = new DiscussUserBean();
				yuWoXiangGuanBean.setPos(jb.optString("pos"));
				// "simple_id" is stored as speak_id so callers read both response shapes through
				// getSpeak_id.
				yuWoXiangGuanBean.setSpeak_id(jb.optString("simple_id"));
				yuWoXiangGuanBean.setUser_id(jb.optString("user_id"));
				yuWoXiangGuanBean.setBy_user_id(jb.optString("by_user_id"));
				// "txt_content" fills the same content field that newInstance fills from
				// "speak_comment_content".
				yuWoXiangGuanBean.setSpeak_comment_content(H_Util.Base64Decode(jb.optString("txt_content")));
				yuWoXiangGuanBean.setNick_name(jb.optString("nick_name"));
				yuWoXiangGuanBean.setBy_nick_name(jb.optString("by_nick_name"));
				yuWoXiangGuanBean.setAvatar(jb.optString("by_avatar"));
				yuWoXiangGuanBean.setPostion(jb.optString("by_position"));
				yuWoXiangGuanBean.setId(jb.optString("id"));
				yuWoXiangGuanBean.setGu_id(jb.optString("guid"));
				gzq_pingLun_beans.add(yuWoXiangGuanBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gzq_pingLun_beans;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPos() {
		return pos;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public String getSpeak_id() {
		return speak_id;
	}

	public void setSpeak_id(String speak_id) {
		this.speak_id = speak_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getBy_user_id() {
		return by_user_id;
	}

	public void setBy_user_id(String by_user_id) {
		this.by_user_id = by_user_id;
	}

	public String getSpeak_comment_content() {
		return speak_comment_content;
	}

	public void setSpeak_comment_content(String speak_comment_content) {
		this.speak_comment_content = speak_comment_content;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getBy_nick_name() {
		return by_nick_name;
	}

	public void setBy_nick_name(String by_nick_name) {
		this.by_nick_name = by_nick_name;
	}

	public String getGu_id() {
		return gu_id;
	}

	public void setGu_id(String gu_id) {
		this.gu_id = gu_id;
	}

	public String getBy_coment_id() {
		return by_coment_id;
	}

	public void setBy_coment_id(String by_coment_id) {
		this.by_coment_id = by_coment_id;
	}

	public String getIs_an() {
		return is_an;
	}

	public void setIs_an(String is_an) {
		this.is_an = is_an;
	}

	public String getBy_is_an() {
		return by_is_an;
	}

	public void setBy_is_an(String by_is_an) {
		this.by_is_an = by_is_an;
	}

	public String getIs_nm() {
		return is_nm;
	}

	public void setIs_nm(String is_nm) {
		this.is_nm = is_nm;
	}

	public String getIs_by_nm() {
		return is_by_nm;
	}

	public void setIs_by_nm(String is_by_nm) {
		this.is_by_nm = is_by_nm;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getPostion() {
		return postion;
	}

	public void setPostion(String postion) {
		this.postion = postion;
	}
}
