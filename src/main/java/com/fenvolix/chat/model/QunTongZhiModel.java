/*
 * Holds one group notice and parses a server reply into a list of them. A notice describes a
 * group, the user on the b_ side of the reply and the user on the a_ side. newInstance reads the
 * "List" array, with a capital L, unlike the "list" key used by the other parsers here. It copies
 * every value with optString, so all fields are strings and missing keys become empty strings. The
 * JSON key names differ from the field names: b_ keys fill the create_ fields, a_ keys fill the
 * be_ fields, and the owner field comes from create_user_id. toString prints every field.
 */
package com.fenvolix.chat.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QunTongZhiModel implements Serializable {
	/*商务群信息表主键ID*/
	private String id;
	/*群级别的ID*/
	private String group_id;
	/*群名称*/
	private String group_name;
	/*群信息主键ID，也作群聊会话ID*/
	private String group_msg_id;
	/*群图标*/
	private String group_avatar;
	/*群号码*/
	private String group_number;
	/*群人数*/
	private String groupmember_count;
	/*群是否过期*/
	private String is_g_expired;
	/*群主用户ID，*/
	private String onwer_user_id;
	/**创建者ID*/
	private String create_user_id;
	/**创建者用户名*/
	private String create_user_name;
	/**创建者实名*/
	private String create_nick_name;
	/**创建者头像*/
	private String create_avatar;
	/**创建者悟品号*/
	private String create_wp_id;
	/**创建者职位*/
	private String create_position;
	/**创建者公司*/
	private String create_companey;
	/**被通知者/被同意者用户ID*/
	private String be_user_id;
	/**被通知者/被同意者用户名*/
	private String be_user_name;
	/**被通知者/被同意者实名*/
	private String be_nick_name;
	/**被通知者/被同意者头像*/
	private String be_avatar;
	/**被通知者/被同意者职位*/
	private String be_position;
	/**被通知者/被同意者公司*/
	private String be_company;
	/**被通知者/被同意者悟品号*/
	private String be_wp_id;
	/**被通知者/被同意者是否拒绝*/
	private String msg_denial;
	/**申请/同意时间*/
	private String msg_add_time;
	/**查看时间/处理时间*/
	private String msg_read_time;
	/**状态*/
	private String msg_state;
	/**是否读取*/
	private String msg_is_read;
	/**是否在列表显示*/
	private String msg_is_show;

	/**
	 * Filled by newInstance from the key create_user_id. getCreate_user_id instead returns the
	 * b_user_id value.
	 */
	public String getOnwer_user_id() {
		return onwer_user_id;
	}

	public void setOnwer_user_id(String onwer_user_id) {
		this.onwer_user_id = onwer_user_id;
	}


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	/**
	 * Holds the b_user_id value, not create_user_id; see getOnwer_user_id.
	 */
	public String getCreate_user_id() {
		return create_user_id;
	}

	public void setCreate_user_id(String create_user_id) {
		this.create_user_id = create_user_id;
	}

	/**
	 * Each create_ getter returns a value from a b_ prefixed key; for example, create_user_name
	 * comes from b_user_name.
	 */
	public String getCreate_user_name() {
		return create_user_name;
	}

	public void setCreate_user_name(String create_user_name) {
		this.create_user_name = create_user_name;
	}

	public String getCreate_nick_name() {
		return create_nick_name;
	}

	public void setCreate_nick_name(String create_nick_name) {
		this.create_nick_name = create_nick_name;
	}

	public String getCreate_avatar() {
		return create_avatar;
	}

	public void setCreate_avatar(String create_avatar) {
		this.create_avatar = create_avatar;
	}

	public String getCreate_wp_id() {
		return create_wp_id;
	}

	public void setCreate_wp_id(String create_wp_id) {
		this.create_wp_id = create_wp_id;
	}

	public String getCreate_position() {
		return create_position;
	}

	public void setCreate_position(String create_position) {
		this.create_position = create_position;
	}

	/**
	 * Holds the value of the group_icon key.
	 */
	public String getGroup_avatar() {
		return group_avatar;
	}

	public void setGroup_avatar(String group_avatar) {
		this.group_avatar = group_avatar;
	}

	/**
	 * create_companey is filled from b_company.
	 */
	public String getCreate_companey() {
		return create_companey;
	}

	public void setCreate_companey(String create_companey) {
		this.create_companey = create_companey;
	}

	/**
	 * Read from the key g_id.
	 */
	public String getGroup_msg_id() {
		return group_msg_id;
	}

	public void setGroup_msg_id(String group_msg_id) {
		this.group_msg_id = group_msg_id;
	}

	/**
	 * The be_ fields are filled from a_ prefixed keys; for example, be_user_id comes from
	 * a_user_id and be_wp_id from a_wp_id.
	 */
	public String getBe_user_id() {
		return be_user_id;
	}

	public void setBe_user_id(String be_user_id) {
		this.be_user_id = be_user_id;
	}

	public String getBe_user_name() {
		return be_user_name;
	}

	public void setBe_user_name(String be_user_name) {
		this.be_user_name = be_user_name;
	}

	public String getBe_nick_name() {
		return be_nick_name;
	}

	public void setBe_nick_name(String be_nick_name) {
		this.be_nick_name = be_nick_name;
	}

	public String getBe_avatar() {
		return be_avatar;
	}

	public void setBe_avatar(String be_avatar) {
		this.be_avatar = be_avatar;
	}

	public String getBe_position() {
		return be_position;
	}

	public void setBe_position(String be_position) {
		this.be_position = be_position;
	}

	public String getBe_company() {
		return be_company;
	}

	public void setBe_company(String be_company) {
		this.be_company = be_company;
	}

	public String getBe_wp_id() {
		return be_wp_id;
	}

	public void setBe_wp_id(String be_wp_id) {
		this.be_wp_id = be_wp_id;
	}

	/**
	 * Filled from the key denial and kept as the raw string.
	 */
	public String getMsg_denial() {
		return msg_denial;
	}

	public void setMsg_denial(String msg_denial) {
		this.msg_denial = msg_denial;
	}

	/**
	 * Filled from add_time, stored as sent with no date parsing.
	 */
	public String getMsg_add_time() {
		return msg_add_time;
	}

	public void setMsg_add_time(String msg_add_time) {
		this.msg_add_time = msg_add_time;
	}

	/**
	 * Filled from read_time, also stored unparsed.
	 */
	public String getMsg_read_time() {
		return msg_read_time;
	}

	public void setMsg_read_time(String msg_read_time) {
		this.msg_read_time = msg_read_time;
	}

	/**
	 * Filled from the status key.
	 */
	public String getMsg_state() {
		return msg_state;
	}

	public void setMsg_state(String msg_state) {
		this.msg_state = msg_state;
	}

	/**
	 * Filled from is_read, while msg_is_show comes from is_show.
	 */
	public String getMsg_is_read() {
		return msg_is_read;
	}

	public void setMsg_is_read(String msg_is_read) {
		this.msg_is_read = msg_is_read;
	}

	public String getMsg_is_show() {
		return msg_is_show;
	}

	public void setMsg_is_show(String msg_is_show) {
		this.msg_is_show = msg_is_show;
	}

	/**
	 * Filled from the key group_no.
	 */
	public String getGroup_number() {
		return group_number;
	}

	public void setGroup_number(String group_number) {
		this.group_number = group_number;
	}

	/**
	 * Kept as a string, so a caller that needs a number must convert it.
	 */
	public String getGroupmember_count() {
		return groupmember_count;
	}

	public void setGroupmember_count(String groupmember_count) {
		this.groupmember_count = groupmember_count;
	}

	/**
	 * Filled from is_g_expired and stored as sent.
	 */
	public String getIs_g_expired() {
		return is_g_expired;
	}

	public void setIs_g_expired(String is_g_expired) {
		this.is_g_expired = is_g_expired;
	}

	/**
	 * 解析群通知列表
	 */
	public static ArrayList<QunTongZhiModel> newInstance(String response) {
		// Always returns a list, never null. On any exception the stack trace is printed, and the
		// notices parsed so far are returned.
		ArrayList<QunTongZhiModel> qunTongzhiModels = new ArrayList<>();
		try {
			JSONObject obj = new JSONObject(response);
			// getJSONArray throws when List is absent, which lands in the catch and returns an
			// empty list.
			JSONArray jsonArray = obj.getJSONArray("List");

			for (int i = 0; i < jsonArray.length(); i++) {
				// getJSONObject throws if an element is not an object, which ends the loop at that
				// index.
				JSONObject jsonObject1 = jsonArray.getJSONObject(i);

				QunTongZhiModel quntongzhimodel = new QunTongZhiModel();
				quntongzhimodel.setId(jsonObject1.optString("id"));
				quntongzhimodel.setGroup_id(jsonObject1.optString("group_id"));
				quntongzhimodel.setGroup_name(jsonObject1.optString("group_name"));
				quntongzhimodel.setGroup_msg_id(jsonObject1.optString("g_id"));
				quntongzhimodel.setGroup_avatar(jsonObject1.optString("group_icon"));
				quntongzhimodel.setGroup_number(jsonObject1.optString("group_no"));
				quntongzhimodel.setGroupmember_count(jsonObject1.optString("groupmember_count"));
				quntongzhimodel.setIs_g_expired(jsonObject1.optString("is_g_expired"));
				quntongzhimodel.setOnwer_user_id(jsonObject1.optString("create_user_id"));
				quntongzhimodel.setCreate_user_id(jsonObject1.optString("b_user_id"));
				quntongzhimodel.setCreate_user_name(jsonObject1.optString("b_user_name"));
				quntongzhimodel.setCreate_nick_name(jsonObject1.optString("b_nick_name"));
				quntongzhimodel.setCreate_avatar(jsonObject1.optString("b_avatar"));
				quntongzhimodel.setCreate_wp_id(jsonObject1.optString("b_wp_id"));
				quntongzhimodel.setCreate_companey(jsonObject1.optString("b_company"));
				quntongzhimodel.setCreate_position(jsonObject1.optString("b_position"));
				quntongzhimodel.setBe_user_id(jsonObject1.optString("a_user_id"));
				quntongzhimodel.setBe_user_name(jsonObject1.optString("a_user_name"));
				quntongzhimodel.setBe_nick_name(jsonObject1.optString("a_nick_name"));
				quntongzhimodel.setBe_avatar(jsonObject1.optString("a_avatar"));
				quntongzhimodel.setBe_wp_id(jsonObject1.optString("a_wp_id"));
				quntongzhimodel.setBe_company(jsonObject1.optString("a_company"));
				quntongzhimodel.setBe_position(jsonObject1.optString("a_position"));
				quntongzhimodel.setMsg_is_read(jsonObject1.optString("is_read"));
				quntongzhimodel.setMsg_is_show(jsonObject1.optString("is_show"));
				quntongzhimodel.setMsg_denial(jsonObject1.optString("denial"));
				quntongzhimodel.setMsg_read_time(jsonObject1.optString("read_time"));
				quntongzhimodel.setMsg_add_time(jsonObject1.optString("add_time"));
				quntongzhimodel.setMsg_state(jsonObject1.optString("status"));
				// Notices keep the order of the JSON array.
				qunTongzhiModels.add(quntongzhimodel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return qunTongzhiModels;
	}

	@Override
	public String toString() {
		// Lists the fields in declaration order, each wrapped in single quotes. A null field
		// prints as the text null, for example id='null'.
		return "QunTongZhiModel{" +
				"id='" + id + '\'' +
				", group_id='" + group_id + '\'' +
				", group_name='" + group_name + '\'' +
				", group_msg_id='" + group_msg_id + '\'' +
				", group_avatar='" + group_avatar + '\'' +
				", group_number='" + group_number + '\'' +
				", groupmember_count='" + groupmember_count + '\'' +
				", is_g_expired='" + is_g_expired + '\'' +
				", onwer_user_id='" + onwer_user_id + '\'' +
				", create_user_id='" + create_user_id + '\'' +
				", create_user_name='" + create_user_name + '\'' +
				", create_nick_name='" + create_nick_name + '\'' +
				", create_avatar='" + create_avatar + '\'' +
				", create_position='" + create_position + '\'' +
				", create_companey='" + create_companey + '\'' +
				", create_wp_id='" + create_wp_id + '\'' +
				", be_user_id='" + be_user_id + '\'' +
				", be_user_name='" + be_user_name + '\'' +
				", be_nick_name='" + be_nick_name + '\'' +
				", be_avatar='" + be_avatar + '\'' +
				", be_position='" + be_position + '\'' +
				", be_company='" + be_company + '\'' +
				", be_wp_id='" + be_wp_id + '\'' +
				", msg_denial='" + msg_denial + '\'' +
				", msg_add_time='" + msg_add_time + '\'' +
				", msg_read_time='" + msg_read_time + '\'' +
				", msg_state='" + msg_state + '\'' +
				", msg_is_read='" + msg_is_read + '\'' +
				", msg_is_show='" + msg_is_show + '\'' +
				'}';
	}
}
