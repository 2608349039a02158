/*
 * Turns an offline-message JSON payload into one entity per conversation. Each element of the
 * MsgBegin array supplies the friend's nick name, id, avatar, last message (key MsgEnd), time,
 * type and noMsg. Its MsgList array is copied message by message into maps with the keys myid,
 * friendid, Msg, MsgTime and type. newInstance stamps the static user_name on every entity it
 * parses through setLoginuserid.
 */
package com.fenvolix.chat.model;

import android.text.TextUtils;

import com.fenvolix.app.util.H_Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfflineMessageEntity {
	/**
	 * Shared by every instance. Read when the class loads and again at the start of each parse, so
	 * the account logged in at that time is used.
	 */
	private static String user_name;
	private String nick_name;

	private String friendid;

	private String MsgTime;

	private String lastmsg;

	private int type;

	private String avatar;

	/**
	 * Defaults to "0", but newInstance overwrites it using optString, which gives an empty string
	 * when the key is missing.
	 */
	private String noMsg = "0";

	/**
	 * Raw maps built in newInstance, each holding five String values in message order.
	 */
	private List<Map> msglist;

	/**
	 * 0 for a freshly constructed entity; newInstance sets 1 on each entity it parses.
	 */
	private int read = 0;

	public int getRead() {
		return read;
	}

	public void setRead(int read) {
		this.read = read;
	}

	public String getLoginuserid() {
		return loginuserid;
	}

	public void setLoginuserid(String loginuserid) {
		this.loginuserid = loginuserid;
	}

	private String loginuserid;

	static {
		user_name = H_Util.getUserName();
	}


	/**
	 * 实例化离线数据
	 */
	public static List<OfflineMessageEntity> newInstance(String res) {
		// Null or empty input returns null rather than an empty list, so callers must check for
		// null.
		if (!TextUtils.isEmpty(res)) {
			List<OfflineMessageEntity> list = new ArrayList<OfflineMessageEntity>();
			List<Map> temp_msglist;
			try {
				user_name = H_Util.getUserName();
				JSONObject obj = new JSONObject(res);
				// optJSONArray gives null when MsgBegin is absent. The length call below then
				// throws, and the catch returns the empty list.
				JSONArray array = obj.optJSONArray("MsgBegin");
				for (int i = 0; i < array.length(); i++) {
					temp_msglist = new ArrayList<Map>();
					OfflineMessageEntity model = new OfflineMessageEntity();
					JSONObject item = array.getJSONObject(i);
					String nick_anme = item.optString("nick_name");
					String friendid = item.optString("friendid");
					String MsgTime = item.optString("MsgTime");
					String lastmsg = item.optString("MsgEnd");
					// optInt gives 0 when type is missing or not numeric.
					int type = item.optInt("type");
					String avatar = item.optString("avatar");
					String noMsg = item.optString("noMsg");
					// A conversation without a MsgList array throws at the length check below. The
					// parse then ends with only the earlier conversations in the list.
					JSONArray array_msg = item.optJSONArray("MsgList");

					if (array_msg.length() > 0)// 如果消息条数大于0
					{
						for (int j = 0; j < array_msg.length(); j++) {
							JSONObject msgobj = (JSONObject) array_msg.get(j);
							String myid11 = msgobj.optString("myid");
							String friendid11 = msgobj.optString("friendid");
							String content = msgobj.optString("Msg");
							String MsgTime11 = msgobj.optString("MsgTime");
							// The message type is stored as a string in the map, unlike the
							// entity's int type field.
							String type11 = msgobj.optString("type") + "";
							Map map = new HashMap();
							map.put("myid", myid11);
							map.put("friendid", friendid11);
							map.put("Msg", content);
							map.put("MsgTime", MsgTime11);
							map.put("type", type11);
							temp_msglist.add(map);
						}
					}

					model.setNick_name(nick_anme);
					model.setAvatar(avatar);
					model.setFriendid(friendid);
					model.setLastmsg(lastmsg);
					model.setNoMsg(noMsg);
					model.setType(type);
					model.setMsgTime(MsgTime);
					model.setMsglist(temp_msglist);
					model.setRead(1);
					// loginuserid holds the user name read at the start of this parse, not a user ID.
					model.setLoginuserid(user_name);
					list.add(model);
				}
			} catch (Exception e) {
				// Conversations parsed before the exception stay in the returned list.
				e.printStackTrace();
			}
			return list;
		}else {
			return null;
		}

	}

	public OfflineMessageEntity() {
		super();
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getFriendid() {
		return friendid;
	}

	public void setFriendid(String friendid) {
		this.friendid = friendid;
	}

	public String getMsgTime() {
		return MsgTime;
	}

	public void setMsgTime(String msgTime) {
		MsgTime = msgTime;
	}

	public String getLastmsg() {
		return lastmsg;
	}

	public void setLastmsg(String lastmsg) {
		this.lastmsg = lastmsg;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getNoMsg() {
		return noMsg;
	}

	public void setNoMsg(String noMsg) {
		this.noMsg = noMsg;
	}

	public List<Map> getMsglist() {
		return msglist;
	}

	public void setMsglist(List<Map> msglist) {
		this.msglist = msglist;
	}

}
