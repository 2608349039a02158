/*
 * Holds one friend or user entry and parses a server JSON reply into a list of them. newInstance
 * walks the "list" array and maps each object's keys onto fields. It starts sortLetters as an
 * empty string and derives post_remark, falling back to the parsed user name when no remark is
 * sent. pingyin, f_num and sessionType keep their field defaults unless a caller sets them.
 */
package com.fenvolix.chat.model;

import com.core.utils.TextHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendModel {
	/**用户ID*/
	private String user_id;
	/**用户姓名*/
	private String user_name;
	/**用户头像*/
	private String avatar;
	/**字母排序值*/
	private String sortLetters;
	/**好友ID，如果是用户列表，这个ID值为空*/
	private String friend_id;
	/**悟品号码*/
	private String wp_id;
	/**
	 * Starts at 1, and newInstance leaves it unchanged.
	 */
	private int sessionType = 1;
	/**业务卡片邀请关注传递条数*/
	private int f_num = 1;
	/**
	 * company and position are read from keys with the same names.
	 */
	private String company;
	private String position;
	/**真实姓名*/
	private String real_name = "";
	/**备注名*/
	private String post_remark = "";
	/**用来排序的拼音*/
	private String pingyin = "";
	/**加好友后的状态*/
	private int add_fuser_state;

	public int getAdd_fuser_state() {
		return add_fuser_state;
	}

	public void setAdd_fuser_state(int add_fuser_state) {
		this.add_fuser_state = add_fuser_state;
	}

	/**
	 * Returns an empty or partly filled list, never null. Any exception while parsing is caught
	 * and printed, and the entries added before it remain in the list.
	 */
	public static ArrayList<FriendModel> newInstance(String json) {
		ArrayList<FriendModel> friendModels = new ArrayList<>();
		
		try {
			JSONObject obj=new JSONObject(json);
			JSONArray jsonArray=obj.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject1 = jsonArray.getJSONObject(i);//新朋友的json
				FriendModel friendModel = new FriendModel();
				// Starts as an empty string, not null, until a caller computes the sort letter.
				friendModel.setSortLetters("");
				friendModel.setUser_id(jsonObject1.optString("user_id"));
				// user_name comes from the nick_name key.
				friendModel.setUser_name(jsonObject1.optString("nick_name"));
				friendModel.setFriend_id(jsonObject1.optString("friend_id"));
				friendModel.setAvatar(jsonObject1.optString("avatar"));
				friendModel.setWp_id(jsonObject1.optString("wp_id"));
				friendModel.setCompany(jsonObject1.optString("company"));
				friendModel.setPosition(jsonObject1.optString("position"));
				// real_name comes from the key real_nickname.
				friendModel.setReal_name(jsonObject1.optString("real_nickname"));
				// The state string is converted with TextHelper.toInteger, passing 2 as the second
				// argument.
				friendModel.setAdd_fuser_state(TextHelper.toInteger(jsonObject1.optString("add_fuser_state"),2));
				String temp = jsonObject1.optString("post_remark");
				// Falls back to the nickname parsed above. For example, post_remark "" with
				// nick_name "abc" stores "abc" as the remark. This needs setUser_name to have run
				// first.
				if (temp == null || temp.isEmpty()) {
					temp = friendModel.user_name;
				}
				friendModel.setPost_remark(temp);
				friendModels.add(friendModel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return friendModels;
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
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	public String getFriend_id() {
		return friend_id;
	}
	public void setFriend_id(String friend_id) {
		this.friend_id = friend_id;
	}
	public String getWp_id() {
		return wp_id;
	}
	public void setWp_id(String wp_id) {
		this.wp_id = wp_id;
	}
	public int getSessionType() {
		return sessionType;
	}
	public void setSessionType(int sessionType) {
		this.sessionType = sessionType;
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

	public int getF_num() {
		return f_num;
	}

	public void setF_num(int f_num) {
		this.f_num = f_num;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getPost_remark() {
		return post_remark;
	}

	public void setPost_remark(String post_remark) {
		this.post_remark = post_remark;
	}

	public String getPingyin() {
		return pingyin;
	}

	public void setPingyin(String pingyin) {
		this.pingyin = pingyin;
	}
}
