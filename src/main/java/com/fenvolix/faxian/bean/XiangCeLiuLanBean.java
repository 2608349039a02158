/*
 * Turns a JSON array of album view records into XiangCeLiuLanBean objects through the static
 * newInstance, one bean per array element, while the getters and setters just hold the parsed
 * strings. Each field is read with optString, so a missing key leaves an empty string rather than
 * null. Parsing stops at the first exception, and the beans built before it are returned.
 */
package com.fenvolix.faxian.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One viewer record; every field is a String, the time and the ids included, so any conversion is
 * left to the caller.
 */
public class XiangCeLiuLanBean {
	private String create_userID;// 浏览者ID
	private String create_userName; // 浏览者名字
	private String create_nickName;
	private String create_Avatar; // 浏览者头像
	private String create_time; // 浏览时间
	private String create_company; //公司
	private String create_position; //职位
	private String pos;
	private String id;
	private String album_id;


	/**
	 * Never returns null. A null, empty or malformed response, or one that is not a JSON array,
	 * gives an empty list because the catch below swallows the exception. Example: for
	 * [{"user_id":"7","read_time":"t"},5] the first element becomes a bean with create_userID "7"
	 * and create_time "t". getJSONObject(1) then throws on 5, so a list of one bean is returned.
	 */
	public static List<XiangCeLiuLanBean> newInstance(String response) {
		List<XiangCeLiuLanBean> xiangceliulanBeans = new ArrayList<XiangCeLiuLanBean>();
		XiangCeLiuLanBean tempLiuLanBean;
		JSONArray jsonArray;
		JSONObject jsonObject;
		try {
			jsonArray = new JSONArray(response);
			for (int i = 0; i < jsonArray.length(); i++) {
				tempLiuLanBean = new XiangCeLiuLanBean();
				jsonObject = jsonArray.getJSONObject(i);
				// The "user_id" key goes into create_userID and "user_name" into create_userName
				// below, so each getter returns the value of its own key.
				tempLiuLanBean
						.setCreate_userID(jsonObject.optString("user_id"));
				tempLiuLanBean
						.setCreate_userName(jsonObject.optString("user_name"));
				tempLiuLanBean
						.setCreate_nickName(jsonObject.optString("nick_name"));
				tempLiuLanBean
						.setCreate_Avatar(jsonObject.optString("avatar"));
				// The view time comes from "read_time", not from "add_time" as in the like and
				// comment parsers.
				tempLiuLanBean
						.setCreate_time(jsonObject.optString("read_time"));
				tempLiuLanBean
						.setCreate_company(jsonObject.optString("company"));
				tempLiuLanBean
					.setCreate_position(jsonObject.optString("position"));
				tempLiuLanBean.setPos(jsonObject.optString("pos"));
				tempLiuLanBean
						.setId(jsonObject.optString("id"));
				tempLiuLanBean
					.setAlbum_id(jsonObject.optString("album_id"));
				xiangceliulanBeans.add(tempLiuLanBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xiangceliulanBeans;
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
