/*
 * Parses a JSON array of album likes into XiangCeZanBean objects through the static newInstance,
 * one bean per element, while the getters and setters hold the resulting strings. Values are read
 * with optString, so absent keys become empty strings, and the like time comes from "add_time". On
 * any exception parsing stops, and the beans already built are returned.
 */
package com.fenvolix.faxian.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class XiangCeZanBean {
	private String create_userID;// 点赞者ID
	private String create_userName; // 点赞者名字
	private String create_nickName; // 点赞者昵称
	private String create_Avatar; // 点赞者头像
	private String create_company; //公司
	private String create_position; // 点赞者职位
    private String create_time; // 点赞时间

	/**
	 * pos is copied from the "pos" key as a string and is not interpreted here.
	 */
	private String pos;
	private String id;
	private String album_id;

	/**
	 * Never returns null; a null, malformed or non-array response gives an empty list. Example:
	 * for [{"created_user_id":"3","add_time":"t"},{}] two beans come back. The second has every
	 * field set to an empty string, because optString fills absent keys with "".
	 */
	public static List<XiangCeZanBean> newInstance(String response) {
		List<XiangCeZanBean> xiangceZanBeans = new ArrayList<XiangCeZanBean>();
		XiangCeZanBean tempZanBean;
		JSONArray jsonArray;
		JSONObject jsonObject;
		try {
			jsonArray = new JSONArray(response);
			for (int i = 0; i < jsonArray.length(); i++) {
				tempZanBean = new XiangCeZanBean();
				jsonObject = jsonArray.getJSONObject(i);
				// "created_user_id" is stored as create_userID and "user_name" as create_userName.
				tempZanBean
						.setCreate_userID(jsonObject.optString("created_user_id"));
				tempZanBean
						.setCreate_userName(jsonObject.optString("user_name"));
				// The nickname key carries the "created_" prefix, unlike the "user_name" key read
				// just above.
				tempZanBean
					.setCreate_nickName(jsonObject.optString("created_nick_name"));
				tempZanBean
						.setCreate_Avatar(jsonObject.optString("avatar"));
				tempZanBean
						.setCreate_time(jsonObject.optString("add_time"));
				tempZanBean
					.setCreate_company(jsonObject.optString("company"));
				tempZanBean
					.setCreate_position(jsonObject.optString("position"));
				tempZanBean.setPos(jsonObject.optString("pos"));
				tempZanBean
						.setId(jsonObject.optString("id"));
				tempZanBean
					.setAlbum_id(jsonObject.optString("album_id"));
				xiangceZanBeans.add(tempZanBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xiangceZanBeans;
	}

	public String getCreate_userID() {
		return create_userID;
	}

	public void setCreate_userID(String create_userID) {
		this.create_userID = create_userID;
	}

	public String getCreate_userName() {
		return create_userName;
	}

	public void setCreate_userName(String create_userName) {
		this.create_userName = create_userName;
	}

	public String getCreate_Avatar() {
		return create_Avatar;
	}

	public void setCreate_Avatar(String create_Avatar) {
		this.create_Avatar = create_Avatar;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getCreate_position() {
		return create_position;
	}

	public void setCreate_position(String create_position) {
		this.create_position = create_position;
	}

	public String getCreate_company() {
		return create_company;
	}

	public void setCreate_company(String create_company) {
		this.create_company = create_company;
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

	public String getCreate_nickName() {
		return create_nickName;
	}

	public void setCreate_nickName(String create_nickName) {
		this.create_nickName = create_nickName;
	}

	public String getAlbum_id() {
		return album_id;
	}

	public void setAlbum_id(String album_id) {
		this.album_id = album_id;
	}

}
