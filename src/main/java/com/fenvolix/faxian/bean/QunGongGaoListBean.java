/*
 * Holds one group notice as strings: its group, its author's ids and names, title, body, photo and
 * time. newInstance reads these from the response's "list" array. The class has only getters, so
 * only that parser writes the fields, and each starts as an empty string.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 群公告
 */
public class QunGongGaoListBean implements Serializable {
	/**
	 * With empty-string defaults and optString filling, the getters never return null.
	 */
	private String id = "", group_id = "", group_name = "", user_id = "", user_name = "", nick_name = "";
	private String notice_title = "", notice_content = "", notice_photo = "", add_time = "";

	/**
	 * Parses the "list" array of notices; a parse error is printed and the notices read so far are kept.
	 */
	public static ArrayList<QunGongGaoListBean> newInstance(String json) {
		ArrayList<QunGongGaoListBean> list = new ArrayList<QunGongGaoListBean>();
		try {
			// A response that is not a JSON object, or that lacks "list", throws here and the
			// empty list is returned.
			JSONArray jsonArray = new JSONObject(json).getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				// An element that is not an object ends the loop; the notices before it stay in
				// the result.
				JSONObject object = jsonArray.getJSONObject(i);
				QunGongGaoListBean bean = new QunGongGaoListBean();
				bean.id = object.optString("id");
				bean.group_id = object.optString("group_id");
				bean.group_name = object.optString("group_name");
				bean.user_id = object.optString("user_id");
				bean.user_name = object.optString("user_name");
				bean.nick_name = object.optString("nick_name");
				bean.notice_title = object.optString("notice_title");
				bean.notice_content = object.optString("notice_content");
				bean.notice_photo = object.optString("notice_photo");
				// The time is copied as the text sent, with no date parsing.
				bean.add_time = object.optString("add_time");
				list.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getId() {
		return id;
	}

	public String getGroup_id() {
		return group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getNotice_title() {
		return notice_title;
	}

	public String getNotice_content() {
		return notice_content;
	}

	public String getNotice_photo() {
		return notice_photo;
	}

	public String getAdd_time() {
		return add_time;
	}
}
