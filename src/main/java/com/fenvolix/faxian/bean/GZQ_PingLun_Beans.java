/*
 * Turns a JSON reply into a list of comment records, each holding the commenter's and the
 * replied-to user's id, name, avatar, company and position, along with the comment text and
 * several flags. The two static parsers differ only in the array they read, "list" or "disList".
 * Both walk that array in order, fill a fresh bean through its setters and decode the comment text
 * with H_Util.Base64Decode. Callers get a non-null list back even when parsing fails.
 */
package com.fenvolix.faxian.bean;

import com.core.utils.LogHelper;
import com.fenvolix.app.util.H_Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GZQ_PingLun_Beans  {

	private String id;
	private String pos;
	private String speak_id;
	private String user_id;
	private String nick_name;
	private String speak_comment_content;
	private String speak_add_time;
	private String by_user_id;
	private String by_nick_name;
	private String is_an;
	/**
	 * The "0" default lasts only for beans built by hand: both parsers call setIs_nm with
	 * optString, which gives an empty string, not "0", when the key "is_nm" is absent.
	 */
	private String is_nm = "0";
	private String by_is_an;
	/**
	 * Same as is_nm: the parsers overwrite this "0" with an empty string when the key "by_is_nm"
	 * is missing.
	 */
	private String is_by_nm = "0";
	private String avatar;
	private String by_avatar;
	private String company;
	private String position;
	private String by_company;
	private String by_position;
	private String father_id;
	private String gu_id;

	/**
	 * Reads the array under "list". Malformed JSON, a missing key or an element that is not an
	 * object throws inside the try. The method then returns the beans added before the failure;
	 * for example, a bad element at index 2 leaves a list of two beans.
	 */
	public static ArrayList<GZQ_PingLun_Beans> newInstance(String json) {
		ArrayList<GZQ_PingLun_Beans> e = new ArrayList<GZQ_PingLun_Beans>();
		try {
			JSONObject jobj = new JSONObject(json);
			JSONArray jsonArray = jobj.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				GZQ_PingLun_Beans yuWoXiangGuanBean = new GZQ_PingLun_Beans();
				// optString gives an empty string rather than null for an absent key, so a missing
				// field is stored as empty text.
				yuWoXiangGuanBean.setPos(jsonObject.optString("pos"));
				yuWoXiangGuanBean.setId(jsonObject.optString("id"));
				yuWoXiangGuanBean.setSpeak_id(jsonObject
						.optString("speak_id"));
				yuWoXiangGuanBean.setUser_id(jsonObject
						.optString("user_id"));
				yuWoXiangGuanBean.setNick_name(jsonObject
						.optString("nick_name"));

				String speak_comment_content = jsonObject.optString(
						"speak_comment_content");
                // Comment text arrives Base64-encoded and is decoded before it is stored; an
                // absent key hands an empty string to the decoder.
                speak_comment_content = H_Util.Base64Decode(speak_comment_content);
				yuWoXiangGuanBean.setSpeak_comment_content(speak_comment_content);

				yuWoXiangGuanBean.setSpeak_add_time(jsonObject
						.optString("speak_add_time"));
				yuWoXiangGuanBean.setBy_user_id(jsonObject
						.optString("by_user_id"));
				yuWoXiangGuanBean.setBy_nick_name(jsonObject
						.optString("by_nick_name"));
				yuWoXiangGuanBean.setFather_id(jsonObject
						.optString("father_id"));
				
				yuWoXiangGuanBean.setCompany(jsonObject
						.optString("company"));
				yuWoXiangGuanBean.setPosition(jsonObject
						.optString("position"));
				yuWoXiangGuanBean.setBy_company(jsonObject
						.optString("by_company"));
				yuWoXiangGuanBean.setBy_position(jsonObject
						.optString("by_position"));
				yuWoXiangGuanBean.setAvatar(jsonObject
						.optString("avatar"));
				yuWoXiangGuanBean.setBy_avatar(jsonObject
						.optString("by_avatar"));
				
				// The JSON key is "guid" while the field is gu_id, so renaming either side would
				// leave the field empty.
				yuWoXiangGuanBean.setGu_id(jsonObject.optString("guid"));
				
				yuWoXiangGuanBean.setIs_an(jsonObject.optString("is_an"));
				yuWoXiangGuanBean.setBy_is_an(jsonObject.optString("by_is_an"));
				yuWoXiangGuanBean.setIs_nm(jsonObject.optString("is_nm"));
				// The JSON key "by_is_nm" fills the field is_by_nm; the word order differs between
				// the two names.
				yuWoXiangGuanBean.setIs_by_nm(jsonObject.optString("by_is_nm"));
				e.add(yuWoXiangGuanBean);
			}

		} catch (Exception ex) {
			// Exceptions are printed and logged, not rethrown, so a caller cannot tell a failed
			// parse from an empty array.
			ex.printStackTrace();
			LogHelper.i(ex.toString());

		}
		return e;

	}
	
	/**
	 * Same field mapping as newInstance, but it reads the array under "disList". A change to one
	 * parser's mapping has to be repeated in the other, or the two lists will carry different
	 * data.
	 */
	public static ArrayList<GZQ_PingLun_Beans> newInstance_1(String json) {
		ArrayList<GZQ_PingLun_Beans> e = new ArrayList<GZQ_PingLun_Beans>();
		try {
			JSONObject jobj = new JSONObject(json);
			JSONArray jsonArray = jobj.getJSONArray("disList");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				GZQ_PingLun_Beans yuWoXiangGuanBean = new GZQ_PingLun_Beans();
				yuWoXiangGuanBean.setPos(jsonObject.optString("pos"));
				yuWoXiangGuanBean.setId(jsonObject.optString("id"));
				yuWoXiangGuanBean.setSpeak_id(jsonObject
						.optString("speak_id"));
				yuWoXiangGuanBean.setUser_id(jsonObject
						.optString("user_id"));
				yuWoXiangGuanBean.setNick_name(jsonObject
						.optString("nick_name"));

				String speak_comment_content = jsonObject.optString(
						"speak_comment_content");
				// Decoded here for the same reason as in newInstance: the server field is Base64
				// text.
				speak_comment_content = H_Util.Base64Decode(speak_comment_content);
				yuWoXiangGuanBean.setSpeak_comment_content(speak_comment_content);

				yuWoXiangGuanBean.setSpeak_add_time(jsonObject
						.optString("speak_add_time"));
				yuWoXiangGuanBean.setBy_user_id(jsonObject
						.optString("by_user_id"));
				yuWoXiangGuanBean.setBy_nick_name(jsonObject
						.optString("by_nick_name"));
				yuWoXiangGuanBean.setFather_id(jsonObject
						.optString("father_id"));
				
				yuWoXiangGuanBean.setCompany(jsonObject
						.optString("company"));
				yuWoXiangGuanBean.setPosition(jsonObject
						.optString("position"));
				yuWoXiangGuanBean.setBy_company(jsonObject
						.optString("by_company"));
				yuWoXiangGuanBean.setBy_position(jsonObject
						.optString("by_position"));
				yuWoXiangGuanBean.setAvatar(jsonObject
						.optString("avatar"));
				yuWoXiangGuanBean.setBy_avatar(jsonObject
						.optString("by_avatar"));
				// Again the key "guid" feeds gu_id.
				yuWoXiangGuanBean.setGu_id(jsonObject.optString("guid"));
				yuWoXiangGuanBean.setIs_an(jsonObject.optString("is_an"));
				yuWoXiangGuanBean.setBy_is_an(jsonObject.optString("by_is_an"));
				yuWoXiangGuanBean.setIs_nm(jsonObject.optString("is_nm"));
				yuWoXiangGuanBean.setIs_by_nm(jsonObject.optString("by_is_nm"));
				e.add(yuWoXiangGuanBean);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			LogHelper.i(ex.toString());

		}
		// Never null; it is empty when "disList" is missing or the JSON cannot be parsed.
		return e;

	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getBy_avatar() {
		return by_avatar;
	}

	public void setBy_avatar(String by_avatar) {
		this.by_avatar = by_avatar;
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

	public String getBy_company() {
		return by_company;
	}

	public void setBy_company(String by_company) {
		this.by_company = by_company;
	}

	public String getBy_position() {
		return by_position;
	}

	public void setBy_position(String by_position) {
		this.by_position = by_position;
	}

	public String getPos() {
		return pos;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	/**
	 * For beans made by either parser, this is the text after Base64 decoding, not the raw server
	 * value.
	 */
	public String getSpeak_comment_content() {
		return speak_comment_content;
	}

	public void setSpeak_comment_content(String speak_comment_content) {
		this.speak_comment_content = speak_comment_content;
	}

	public String getSpeak_add_time() {
		return speak_add_time;
	}

	public void setSpeak_add_time(String speak_add_time) {
		this.speak_add_time = speak_add_time;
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

	public String getFather_id() {
		return father_id;
	}

	public void setFather_id(String father_id) {
		this.father_id = father_id;
	}

	public String getGu_id() {
		return gu_id;
	}

	public void setGu_id(String gu_id) {
		this.gu_id = gu_id;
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

}
