/*
 * Parses a JSON array of album comments into XiangCePinlunBean objects through the static
 * newInstance, one bean per element, copying each field with optString so that missing keys become
 * empty strings. Besides the commenter's details, each bean carries the user and comment being
 * replied to. The comment text is passed through H_Util.Base64Decode before it is stored. An
 * exception stops parsing, and the beans built so far are returned.
 */
package com.fenvolix.faxian.bean;

import com.fenvolix.app.util.H_Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class XiangCePinlunBean {
	private String create_userID;// 评论者ID
	private String create_userName; // 评论者名字
	private String create_nickName; // 评论者昵称
	private String create_Avatar; // 评论者头像
	private String create_company; //公司
	private String create_position; // 评论者职位
    private String create_time; //评论时间
    private String create_content; //评论内容

	/**
	 * The replay_ fields come from the "replay_user_id", "replay_user_name", "replay_nick_name"
	 * and "replay_comment_id" keys, and they hold empty strings when an element lacks those keys.
	 */
	private String replay_userID; // 被回复者ID
	private String replay_userName;//被回复的名字
	private String replay_nickName; // 被回复者的昵称
	private String replay_content_id;   //被回复者的评论ID

	/**
	 * id and album_id hold the element's "id" and "album_id" keys, kept as strings.
	 */
	private String id;
	private String album_id;

	/**
	 * Never returns null: a null or malformed response, or one that is not a JSON array, gives an
	 * empty list because every exception is caught and printed. If element i is not a JSON object,
	 * getJSONObject throws, the loop ends, and only the beans from elements 0 to i-1 are returned.
	 */
	public static List<XiangCePinlunBean> newInstance(String response) {
		List<XiangCePinlunBean> xiangcePinLunBeans = new ArrayList<XiangCePinlunBean>();
		XiangCePinlunBean tempPinLunBean;
		JSONArray jsonArray;
		JSONObject jsonObject;
		try {
			jsonArray = new JSONArray(response);
			for (int i = 0; i < jsonArray.length(); i++) {
				tempPinLunBean = new XiangCePinlunBean();
				jsonObject = jsonArray.getJSONObject(i);
				tempPinLunBean
						.setCreate_userID(jsonObject.optString("created_user_id"));
				tempPinLunBean
						.setCreate_userName(jsonObject.optString("created_user_name"));
				tempPinLunBean
					.setCreate_nickName(jsonObject.optString("created_nick_name"));
				tempPinLunBean
						.setCreate_Avatar(jsonObject.optString("avatar"));
				tempPinLunBean
						.setCreate_company(jsonObject.optString("company"));
				tempPinLunBean
						.setCreate_position(jsonObject.optString("position"));
				tempPinLunBean
						.setCreate_time(jsonObject.optString("add_time"));
				// Only the comment content goes through H_Util.Base64Decode. As a result,
				// getCreate_content returns the decoded result, while every other getter returns
				// the raw key value.
				tempPinLunBean
						.setCreate_content(H_Util.Base64Decode(jsonObject.optString("comment_content")));
				tempPinLunBean
						.setReplay_userID(jsonObject.optString("replay_user_id"));
				tempPinLunBean
						.setReplay_userName(jsonObject.optString("replay_user_name"));
				tempPinLunBean
						.setReplay_nickName(jsonObject.optString("replay_nick_name"));
				// The key is "replay_comment_id"; the field keeps the name replay_content_id.
				tempPinLunBean
						.setReplay_content_id(jsonObject.optString("replay_comment_id"));
				tempPinLunBean
						.setId(jsonObject.optString("id"));
				tempPinLunBean
						.setAlbum_id(jsonObject.optString("album_id"));
				xiangcePinLunBeans.add(tempPinLunBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xiangcePinLunBeans;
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

	public String getCreate_content() {
		return create_content;
	}

	public void setCreate_content(String create_content) {
		this.create_content = create_content;
	}

	public String getReplay_userID() {
		return replay_userID;
	}

	public void setReplay_userID(String replay_userID) {
		this.replay_userID = replay_userID;
	}

	public String getReplay_userName() {
		return replay_userName;
	}

	public void setReplay_userName(String replay_userName) {
		this.replay_userName = replay_userName;
	}

	public String getReplay_nickName() {
		return replay_nickName;
	}

	public void setReplay_nickName(String replay_nickName) {
		this.replay_nickName = replay_nickName;
	}

	public String getReplay_content_id() {
		return replay_content_id;
	}

	public void setReplay_content_id(String replay_content_id) {
		this.replay_content_id = replay_content_id;
	}

	public String getAlbum_id() {
		return album_id;
	}

	public void setAlbum_id(String album_id) {
		this.album_id = album_id;
	}

}
