/*
 * Turns a server JSON reply into a list of message entries, one per element of its "list" array.
 * Each entry keeps the sender's profile, time, type codes, ids and two text bodies. Each body is
 * Base64-decoded through H_Util where the rules below require it. Callers only call the static
 * newInstance; the getters and setters just hold the copied strings.
 */
package com.fenvolix.faxian.bean;

import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every field is a String copied from the JSON key of the same name, except simple_content (read
 * from "txt_content"), gu_id (read from "guid") and isan (read from "is_an").
 */
public class JianPin_XiaoXi_Bean implements Serializable{
	private String simple_id,nick_name,avatar,position,companName,img;
	private String add_time,com_content,content_type,by_user_id,speak_reply;
	private String by_user_name,set_type,dis_id,user_id,user_name,gu_id;
	private String isan;
	private String simple_content;
	
/**
 * Builds one bean per element of "list", in array order. A null or malformed string, or a reply
 * without "list", is caught and printed, and the list is returned as it stands. An entry that
 * fails partway stops the loop, and only the entries added before it are kept. Both return paths
 * return the same list instance, so the result is never null.
 */
public static ArrayList<JianPin_XiaoXi_Bean> newInstance(String json) {
		
		ArrayList<JianPin_XiaoXi_Bean> gzq_pingLun_beans = new ArrayList<JianPin_XiaoXi_Bean>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject1 = jsonArray.getJSONObject(i);
				JianPin_XiaoXi_Bean yuWoXiangGuanBean = new JianPin_XiaoXi_Bean();
				// optString gives an empty string for a missing key, so no setter here receives
				// null from an absent field.
				yuWoXiangGuanBean.setSimple_id(jsonObject1.optString("simple_id"));
				yuWoXiangGuanBean.setNick_name(jsonObject1.optString("nick_name"));// 姓名
				yuWoXiangGuanBean.setAvatar(jsonObject1.optString("avatar"));// 头像
				yuWoXiangGuanBean.setPosition(jsonObject1.optString("position"));// 岗位
				yuWoXiangGuanBean.setCompanName(jsonObject1.optString("companName"));// 公司名字
				yuWoXiangGuanBean.setAdd_time(jsonObject1.optString("add_time"));// 时间
				// The raw body is held in a local because whether to decode it depends on
				// content_type, which is read on the next line.
				String speadkCount =jsonObject1.optString("txt_content");// 内容
				yuWoXiangGuanBean.setContent_type(jsonObject1.optString("content_type"));// 类型
				// 类型为1时内容经过Base64编码
				if(yuWoXiangGuanBean.getContent_type().equals("1")){
					yuWoXiangGuanBean.setSimple_content(H_Util.Base64Decode(speadkCount));
				}else{
					yuWoXiangGuanBean.setSimple_content(speadkCount);
				}
				// Unlike the main body, com_content is always passed through Base64Decode,
				// whatever content_type says.
				yuWoXiangGuanBean.setCom_content(H_Util.Base64Decode(jsonObject1.optString("com_content")));
				yuWoXiangGuanBean.setSet_type(jsonObject1.optString("set_type"));
				yuWoXiangGuanBean.setDis_id(jsonObject1.optString("dis_id"));
				yuWoXiangGuanBean.setSpeak_reply(jsonObject1.optString("speak_reply"));
				yuWoXiangGuanBean.setBy_user_id(jsonObject1.optString("by_user_id"));
				yuWoXiangGuanBean.setBy_user_name(jsonObject1.optString("by_user_name"));
				yuWoXiangGuanBean.setImg(jsonObject1.optString("img"));// 图片
				yuWoXiangGuanBean.setUser_id(jsonObject1.optString("user_id"));
				yuWoXiangGuanBean.setUser_name(jsonObject1.optString("user_name"));
				yuWoXiangGuanBean.setGu_id(jsonObject1.optString("guid"));
				yuWoXiangGuanBean.setIsan(jsonObject1.optString("is_an"));
				gzq_pingLun_beans.add(yuWoXiangGuanBean);
			}
			return gzq_pingLun_beans;
		} catch (Exception e) {
			e.printStackTrace();

		}
		return gzq_pingLun_beans;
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

	/**
	 * Holds the already decoded text of "com_content", not the raw server value.
	 */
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

	public String getSimple_id() {
		return simple_id;
	}

	public void setSimple_id(String simple_id) {
		this.simple_id = simple_id;
	}

	/**
	 * Holds the "txt_content" value, decoded only when content_type was "1" at parse time.
	 */
	public String getSimple_content() {
		return simple_content;
	}

	public void setSimple_content(String simple_content) {
		this.simple_content = simple_content;
	}
	
}
