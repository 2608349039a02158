/*
 * Holds one wallet transaction and maps a JSONArray of them into beans. Unlike the other parsers
 * in this package, newInstance takes an already-extracted array and declares throws Exception, so
 * a failure reaches the caller instead of yielding a partial list.
 */
package com.fenvolix.geren.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoneyJiaoYiBean implements Serializable {

	/**
	 *  描述：钱包交易流水信息
	 */

	private String from_id;
	private String from_type;
	private String from_title; //标题
	private String from_info;  //交易地点
	private String money_type; //余额类型，1是普通余额，2是朋友余额
	private String money_info; // 余额
	private String add_time;

	/**
	 * from_id is never set by newInstance, so parsed beans return null here unless a caller sets
	 * it.
	 */
	public String getFrom_id() {
		return from_id;
	}

	public void setFrom_id(String from_id) {
		this.from_id = from_id;
	}

	public String getFrom_type() {
		return from_type;
	}

	public void setFrom_type(String from_type) {
		this.from_type = from_type;
	}

	public String getFrom_info() {
		return from_info;
	}

	public void setFrom_info(String from_info) {
		this.from_info = from_info;
	}

	public String getFrom_title() {
		return from_title;
	}

	public void setFrom_title(String from_title) {
		this.from_title = from_title;
	}



	public String getMoney_type() {
		return money_type;
	}

	public void setMoney_type(String money_type) {
		this.money_type = money_type;
	}

	public String getMoney_info() {
		return money_info;
	}

	public void setMoney_info(String money_info) {
		this.money_info = money_info;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	/**
	 * getJSONObject throws if an element is not an object, and a null array throws on length.
	 * Field names differ from JSON keys: mark feeds money_type, money feeds money_info, title
	 * feeds from_title, name feeds from_info, type feeds from_type and time feeds add_time.
	 */
	public static ArrayList<MoneyJiaoYiBean> newInstance(JSONArray jsonArray) throws Exception {
		
		ArrayList<MoneyJiaoYiBean> list = new ArrayList<MoneyJiaoYiBean>();
		
		for(int i = 0; i < jsonArray.length(); i++){

			MoneyJiaoYiBean object = new MoneyJiaoYiBean();
			
			JSONObject jsonobj = jsonArray.getJSONObject(i);
			
			object.setMoney_type(jsonobj.optString("mark"));
			object.setMoney_info(jsonobj.optString("money"));
			object.setFrom_title(jsonobj.optString("title"));
			object.setFrom_info(jsonobj.optString("name"));
			object.setFrom_type(jsonobj.optString("type"));
			object.setAdd_time(jsonobj.optString("time"));

			// i equals the list size on every pass, so this appends.
			list.add(i, object);
		}
		
		return list;
		
	}
	
	
	
}
