/*
 * Builds chat-list rows from a JSON reply, one bean per entry of msg_list inside the first element
 * of "list", each with sender name, company, position, avatar, a formatted time and a
 * MessageEntity built from display_type and content. Unlike the optString parsers in this package
 * it uses getString, so a single missing key ends the loop. loadStatus is not set by the parser
 * and stays at its initial 0.
 */
package com.fenvolix.geren.bean;

import com.brivazo.tt.DB.entity.MessageEntity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 聊天信息
 */
public class LiaoTianInfoBean implements Serializable{
	
	private String nick_name;  	// 招聘者姓名
	
	private String company;		// 招聘公司
	
	private String position;	// 职务
	
	private String showTime;	// 显示的时间

	private String avatar;		// 显示头像的图片地址

	private MessageEntity msgInfo;	// 对话消息内容

	public int getLoadStatus() {
		return loadStatus;
	}

	public void setLoadStatus(int loadStatus) {
		this.loadStatus = loadStatus;
	}

	private int loadStatus = 0; // 加载消息状况  0 还未加载  1已经加载  2错误

	/**
	 * 获取聊天信息的列表
	 */
	public static List<LiaoTianInfoBean> newInstance(String s) {

		List<LiaoTianInfoBean> liaotianBeanList = new ArrayList<LiaoTianInfoBean>();

		try {
			JSONObject jsonObject = new JSONObject(s);

			// 对话消息列表
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			// Only index 0 of "list" is read and any further elements are ignored; an empty array
			// throws here and yields an empty result.
			JSONObject	listJsonObject = jsonArray.getJSONObject(0);

			JSONArray  msgJsonArray = listJsonObject.getJSONArray("msg_list");

			for(int i = 0 ;i < msgJsonArray.length();i++){
				JSONObject msgJsonObject = msgJsonArray.getJSONObject(i);

				LiaoTianInfoBean liaotianBean = new LiaoTianInfoBean();
				// getString throws when a key is absent, so the loop stops at the first incomplete
				// message and keeps only the rows before it.
				liaotianBean.setNick_name(msgJsonObject.getString("nick_name"));
				liaotianBean.setCompany(msgJsonObject.getString("company"));
				liaotianBean.setPosition(msgJsonObject.getString("position"));
				liaotianBean.setAvatar(msgJsonObject.getString("avatar"));

				// 时间转换
				double create_time = Double.parseDouble(msgJsonObject.getString("create_time"));
				// The seconds value is truncated, then turned into milliseconds with a long
				// multiply so the product cannot overflow int: 90.9 becomes 90 and then 90000 ms.
				// Doubles outside the int range are clamped to it by the cast.
				int intTime = (int) create_time;
				// HH is the 24-hour clock, shown in the device time zone.
				SimpleDateFormat date = new SimpleDateFormat("MM-dd HH:mm");
				String strTime = date.format(new Date(intTime * 1000L));
				liaotianBean.setShowTime(strTime);


				// buildMessageEntity gets the raw display_type and content; any exception or error
				// it raises ends the loop like a missing key.
				liaotianBean.setMsgInfo(MessageEntity.buildMessageEntity(
						msgJsonObject.getString("display_type"),
						msgJsonObject.getString("content")));

				liaotianBeanList.add(liaotianBean);
			}

		} catch (Exception e) {
			// Exceptions print a trace, while other Throwables are caught by the next clause and
			// dropped silently; either way the rows built so far are returned.
			e.printStackTrace();
		} catch (Throwable e) {
		}



		return liaotianBeanList;

	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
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

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public MessageEntity getMsgInfo() {
		return msgInfo;
	}

	public void setMsgInfo(MessageEntity msgInfo) {
		this.msgInfo = msgInfo;
	}
}
