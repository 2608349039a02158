/*
 * Parses the "list" array of a JSON reply into message records that describe a post, a comment on
 * it and the users involved. newInstance builds each bean through its setters, in array order. The
 * post text is Base64-decoded only when content_type is "1", while the comment text is decoded
 * every time. Every field is a String, and the class is Serializable.
 */
package com.fenvolix.faxian.bean;

import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GZQ_XiaoXi_Bean implements Serializable {

	private String speak_id ;
	private String nick_name ;
	private String avatar ;
	private String position;
	/**
	 * Filled from the JSON key "companName", with that exact spelling.
	 */
	private String companName ;
	private String add_time ;
	private String com_content ;
	private String content_type ;
	private String img ;
	private String set_type ;
	private String speak_reply ;
	private String dis_id ;
	private String by_user_id ;// 回复人用户id
	private String by_user_name ;// 回复人用户名
	private String user_id ;
	private String user_name ;
	private String speak_content ;
	private String gu_id;
	/**
	 * Filled from the JSON key "is_an", not "isan".
	 */
	private String isan;
	
	/**
	 * Returns a non-null list. The first exception stops the loop, and the list keeps the beans
	 * added so far; for example, a third element that is not an object leaves two beans.
	 */
	public static ArrayList<GZQ_XiaoXi_Bean> newInstance(String json)
	{
		ArrayList<GZQ_XiaoXi_Bean> e =new ArrayList<GZQ_XiaoXi_Bean>();
		String Json = json;
		try{
			JSONObject jobj = new JSONObject(Json);
			JSONArray jsonArray = jobj.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				GZQ_XiaoXi_Bean yuWoXiangGuanBean = new GZQ_XiaoXi_Bean();
				yuWoXiangGuanBean.setSpeak_id(jsonObject.optString("speak_id"));
				yuWoXiangGuanBean.setNick_name(jsonObject.optString("nick_name"));
				yuWoXiangGuanBean.setAvatar(jsonObject.optString("avatar"));
				yuWoXiangGuanBean.setPosition(jsonObject.optString("position"));
				yuWoXiangGuanBean.setCompanName(jsonObject.optString("companName"));
				yuWoXiangGuanBean.setAdd_time(jsonObject.optString("add_time"));
				// Held in a local until content_type is known, because the decoding choice depends
				// on it.
				String speadkCount=jsonObject.optString("speak_content");
				// content_type must be set before the check below. optString returns an empty
				// string for a missing key, so equals is never called on null here.
				yuWoXiangGuanBean.setContent_type(jsonObject.optString("content_type"));
				// Type "1" means the text is Base64 and gets decoded. Any other value, such as "2"
				// or an empty string, is stored as received.
				if(yuWoXiangGuanBean.getContent_type().equals("1")){
				    yuWoXiangGuanBean.setSpeak_content(H_Util.Base64Decode(speadkCount));
				}else{
					yuWoXiangGuanBean.setSpeak_content(speadkCount);
				}
				// The comment text is decoded whatever the content_type.
				yuWoXiangGuanBean.setCom_content(H_Util.Base64Decode(jsonObject.optString("com_content")));
				yuWoXiangGuanBean.setSet_type(jsonObject.optString("set_type"));
				yuWoXiangGuanBean.setDis_id(jsonObject.optString("dis_id"));
				yuWoXiangGuanBean.setSpeak_reply(jsonObject.optString("speak_reply"));
				yuWoXiangGuanBean.setBy_user_id(jsonObject.optString("by_user_id"));
				yuWoXiangGuanBean.setBy_user_name(jsonObject.optString("by_user_name"));
				yuWoXiangGuanBean.setImg(jsonObject.optString("img"));
				yuWoXiangGuanBean.setUser_id(jsonObject.optString("user_id"));
				yuWoXiangGuanBean.setUser_name(jsonObject.optString("user_name"));
				// The JSON key "guid" maps to gu_id.
				yuWoXiangGuanBean.setGu_id(jsonObject.optString("guid"));
				yuWoXiangGuanBean.setIsan(jsonObject.optString("is_an"));
				
				e.add(yuWoXiangGuanBean);
			}
		}catch(Exception ex){
                  // Errors are only printed, and the partly filled list is still returned.
                  ex.printStackTrace();
			
			
		}
		return e;
		
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getSpeak_reply() {
		return speak_reply;
	}
	public void setSpeak_reply(String speak_reply) {
		this.speak_reply = speak_reply;
	}
	public String getBy_user_id() {
		return by_user_id;
	}
	public void setBy_user_id(String by_user_id) {
		this.by_user_id = by_user_id;
	}
	public String getBy_user_name() {
		return by_user_name;
	}
	public void setBy_user_name(String by_user_name) {
		this.by_user_name = by_user_name;
	}
	public String getDis_id() {
		return dis_id;
	}
	public void setDis_id(String dis_id) {
		this.dis_id = dis_id;
	}
	public String getSpeak_id() {
		return speak_id;
	}
	public void setSpeak_id(String speak_id) {
		this.speak_id = speak_id;
	}
	public String getNick_name() {
		return nick_name;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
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
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getSpeak_content() {
		return speak_content;
	}
	public void setSpeak_content(String speak_content) {
		this.speak_content = speak_content;
	}
	public String getCom_content() {
		return com_content;
	}
	public void setCom_content(String com_content) {
		this.com_content = com_content;
	}
	public String getContent_type() {
		return content_type;
	}
	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}
	public String getSet_type() {
		return set_type;
	}
	public void setSet_type(String set_type) {
		this.set_type = set_type;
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
	public String getGu_id() {
		return gu_id;
	}
	public void setGu_id(String gu_id) {
		this.gu_id = gu_id;
	}
	public String getIsan() {
		return isan;
	}
	public void setIsan(String isan) {
		this.isan = isan;
	}
}
