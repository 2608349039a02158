/*
 * Parses a group member reply into one object holding the group-level "admin" and "adminUserId"
 * values and an ordered member list. Members come from the "list" array. The member whose
 * is_create is "1" is moved to the front; the rest keep their order from the server. Callers use
 * the static newInstance and then read the list through getDetailBeans.
 */
package com.fenvolix.faxian.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QunChengYuanBean implements Serializable {
	private ArrayList<QunChengYuanDetailBean> detailBeans;
	private String admin,adminUserId;
	
	/**
	 * Example: members A(is_create "0"), B("1"), C("0") yield [B, A, C]. If more than one member
	 * has is_create "1", each later one replaces qunzhu, so only the last is kept and the earlier
	 * ones appear in neither list.
	 */
	public static QunChengYuanBean newInstance(String json) {
		QunChengYuanBean qunChengYuanBean = new QunChengYuanBean();
		ArrayList<QunChengYuanDetailBean> qunChengYuanDetailBeans = new ArrayList<QunChengYuanDetailBean>();
		// Starts as null; if no member has is_create equal to "1", nothing is put first in the
		// list.
		QunChengYuanDetailBean qunzhu = null;
		// On any exception, the admin values and members parsed before the failure are kept. The
		// list below is still assembled, so detailBeans is never null after this method.
		try {
			JSONObject jsonObject = new JSONObject(json);
			qunChengYuanBean.setAdmin(jsonObject.optString("admin"));
			qunChengYuanBean.setAdminUserId(jsonObject.optString("adminUserId"));
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject1 = jsonArray.getJSONObject(i);
				QunChengYuanDetailBean qunChengYuanDetailBean = new QunChengYuanDetailBean();
				qunChengYuanDetailBean.setUser_id(jsonObject1.optString("user_id"));
				qunChengYuanDetailBean.setUser_name(jsonObject1.optString("user_name"));
				qunChengYuanDetailBean.setAvatar(jsonObject1.optString("avatar"));
				qunChengYuanDetailBean.setAdmin(jsonObject1.optString("admin"));// 是否是管理员
				qunChengYuanDetailBean.setCreater(jsonObject1.optString("is_create"));// 是否是群主 1/是
				qunChengYuanDetailBean.setMark_name(jsonObject1.optString("post_remark"));// 备注
				qunChengYuanDetailBean.setNick_name(jsonObject1.optString("nick_name"));//昵称
				qunChengYuanDetailBean.setReal_nick_name(jsonObject1.optString("real_nickname"));//真实昵称
				qunChengYuanDetailBean.setReal_mark_name(jsonObject1.optString("real_remark"));// 真实备注
				qunChengYuanDetailBean.setWp_id(jsonObject1.optString("wp_id"));// 微频号
				// sortLetters starts empty here; nothing in this method fills it from a name.
				qunChengYuanDetailBean.setSortLetters("");
				if(qunChengYuanDetailBean.getCreater().equals("1")){
					qunzhu = qunChengYuanDetailBean;
				}else{
					qunChengYuanDetailBeans.add(qunChengYuanDetailBean);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		// 群主排在首位，其余成员在后
		ArrayList<QunChengYuanDetailBean> tempDetails = new ArrayList<QunChengYuanDetailBean>();
		if (qunzhu != null) {
			tempDetails.add(qunzhu);
		}
		tempDetails.addAll(qunChengYuanDetailBeans);
		qunChengYuanBean.setDetailBeans(tempDetails);
		return qunChengYuanBean;
	}

	public String getAdmin() {
		return admin;
	}

	public void setAdmin(String admin) {
		this.admin = admin;
	}

	public ArrayList<QunChengYuanDetailBean> getDetailBeans() {
		return detailBeans;
	}

	public void setDetailBeans(ArrayList<QunChengYuanDetailBean> detailBeans) {
		this.detailBeans = detailBeans;
	}

	public String getAdminUserId() {
		return adminUserId;
	}

	public void setAdminUserId(String adminUserId) {
		this.adminUserId = adminUserId;
	}
	
}
