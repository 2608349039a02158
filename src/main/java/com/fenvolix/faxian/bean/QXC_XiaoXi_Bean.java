/*
 * Turns a server JSON reply into a list of comment and reply entries, one per element of its
 * "list" array. Each entry records the commenter, the person being replied to, profile details and
 * time. It also holds two text bodies, which are Base64-decoded through H_Util by the rules below.
 * Only the static newInstance builds beans; the getters and setters carry the values unchanged.
 */
package com.fenvolix.faxian.bean;

import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every field is a String copied from the JSON key of the same name. Row keeps its capitalised key
 * as the field name.
 */
public class QXC_XiaoXi_Bean implements Serializable{
	private String Row,content_type,speak_content;
	private String album_id,created_user_id,created_user_name,created_nick_name,comment_content;
	private String replay_comment_id,replay_user_name,replay_nick_name;
	private String replay_user_id,position,companName,avatar,set_type,dis_id,add_time,speak_reply;
/**
 * Builds one bean per "list" element, in order. Any failure is caught and printed, including a
 * null or malformed string, a missing "list" or a bad element. The list is then returned with only
 * the entries completed before the failure, so the caller always gets a non-null list that may be
 * empty.
 */
public static ArrayList<QXC_XiaoXi_Bean> newInstance(String json) {
		
		ArrayList<QXC_XiaoXi_Bean> gzq_pingLun_beans = new ArrayList<QXC_XiaoXi_Bean>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject1 = jsonArray.getJSONObject(i);
				QXC_XiaoXi_Bean yuWoXiangGuanBean = new QXC_XiaoXi_Bean();
				yuWoXiangGuanBean.setRow(jsonObject1.optString("Row"));
				yuWoXiangGuanBean.setAlbum_id(jsonObject1.optString("album_id"));// 说说ID
				yuWoXiangGuanBean.setCreated_user_id(jsonObject1.optString("created_user_id"));// 评论人ID
				yuWoXiangGuanBean.setCreated_user_name(jsonObject1.optString("created_user_name"));// 姓名
				yuWoXiangGuanBean.setCreated_nick_name(jsonObject1.optString("created_nick_name"));// 昵称
				// comment_content is always Base64-decoded, independent of content_type.
				yuWoXiangGuanBean.setComment_content(H_Util.Base64Decode(jsonObject1.optString("comment_content")));// 评论内容
				yuWoXiangGuanBean.setReplay_comment_id(jsonObject1.optString("replay_comment_id"));// 回复评论ID
				yuWoXiangGuanBean.setReplay_user_name(jsonObject1.optString("replay_user_name"));// 回复人姓名
				yuWoXiangGuanBean.setReplay_nick_name(jsonObject1.optString("replay_nick_name"));// 回复人昵称
				yuWoXiangGuanBean.setReplay_user_id(jsonObject1.optString("replay_user_id"));// 回复人ID
				yuWoXiangGuanBean.setPosition(jsonObject1.optString("position"));// 岗位
				yuWoXiangGuanBean.setCompanName(jsonObject1.optString("companName"));// 公司名字
				yuWoXiangGuanBean.setAvatar(jsonObject1.optString("avatar"));// 头像
				yuWoXiangGuanBean.setSet_type(jsonObject1.optString("set_type"));
				yuWoXiangGuanBean.setDis_id(jsonObject1.optString("dis_id"));
				yuWoXiangGuanBean.setAdd_time(jsonObject1.optString("add_time"));// 时间
				yuWoXiangGuanBean.setSpeak_reply(jsonObject1.optString("speak_reply"));
				// content_type must be set before the branch below, because the branch reads it
				// back through the getter.
				yuWoXiangGuanBean.setContent_type(jsonObject1.optString("content_type"));// 类型
				// 类型为2时内容未经Base64编码
				if(yuWoXiangGuanBean.getContent_type().equals("2")){
					yuWoXiangGuanBean.setSpeak_content(jsonObject1.optString("speak_content"));
				}else{
					yuWoXiangGuanBean.setSpeak_content(H_Util.Base64Decode(jsonObject1.optString("speak_content")));
				}
				
				gzq_pingLun_beans.add(yuWoXiangGuanBean);
			}
			return gzq_pingLun_beans;
		} catch (Exception e) {
			e.printStackTrace();

		}
		return gzq_pingLun_beans;
	}

	public String getContent_type() {
		return content_type;
	}

	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}

	/**
	 * Holds speak_content in the form chosen by the content_type branch at parse time, so readers
	 * need not decode it again.
	 */
	public String getSpeak_content() {
		return speak_content;
	}

	public void setSpeak_content(String speak_content) {
		this.speak_content = speak_content;
	}

	public String getRow() {
		return Row;
	}

	public void setRow(String row) {
		Row = row;
	}

	public String getAlbum_id() {
		return album_id;
	}

	public void setAlbum_id(String album_id) {
		this.album_id = album_id;
	}

	public String getCreated_user_id() {
		return created_user_id;
	}

	public void setCreated_user_id(String created_user_id) {
		this.created_user_id = created_user_id;
	}

	public String getCreated_user_name() {
		return created_user_name;
	}

	public void setCreated_user_name(String created_user_name) {
		this.created_user_name = created_user_name;
	}

	public String getCreated_nick_name() {
		return created_nick_name;
	}

	public void setCreated_nick_name(String created_nick_name) {
		this.created_nick_name = created_nick_name;
	}

	/**
	 * Holds the decoded comment text, not the server's encoded form.
	 */
	public String getComment_content() {
		return comment_content;
	}

	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}

	public String getReplay_comment_id() {
		return replay_comment_id;
	}

	public void setReplay_comment_id(String replay_comment_id) {
		this.replay_comment_id = replay_comment_id;
	}

	public String getReplay_user_name() {
		return replay_user_name;
	}

	public void setReplay_user_name(String replay_user_name) {
		this.replay_user_name = replay_user_name;
	}

	public String getReplay_nick_name() {
		return replay_nick_name;
	}

	public void setReplay_nick_name(String replay_nick_name) {
		this.replay_nick_name = replay_nick_name;
	}

	public String getReplay_user_id() {
		return replay_user_id;
	}

	public void setReplay_user_id(String replay_user_id) {
		this.replay_user_id = replay_user_id;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getCompanName() {
		return companName;
	}

	public void setCompanName(String companName) {
		this.companName = companName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSet_type() {
		return set_type;
	}

	public void setSet_type(String set_type) {
		this.set_type = set_type;
	}

	public String getDis_id() {
		return dis_id;
	}

	public void setDis_id(String dis_id) {
		this.dis_id = dis_id;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getSpeak_reply() {
		return speak_reply;
	}

	public void setSpeak_reply(String speak_reply) {
		this.speak_reply = speak_reply;
	}
	
}
