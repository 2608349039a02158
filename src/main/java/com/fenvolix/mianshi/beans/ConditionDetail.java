/*
 * Holds one saved job requirement as an id, the requirement text and a default flag, each a string
 * that starts empty. newInstance turns the "list" array of a JSON reply into these objects;
 * optString makes an absent key an empty string.
 */
package com.fenvolix.mianshi.beans;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.io.Serializable;

/**
 * 招聘的一条常用任职要求（要求列表/新建要求页）。
 */
public class ConditionDetail implements Serializable {
	private String id = "";
	private String condition = "";
	/**
	 * Reads as the default entry in the requirement list only when it equals "1".
	 */
	private String isDefault = "";

	/**
	 * 解析应答里的 "list" 数组；坏的 JSON 得到空表。
	 */
	public static ArrayList<ConditionDetail> newInstance(String content) {
		ArrayList<ConditionDetail> list = new ArrayList<ConditionDetail>();
		try {
			JSONObject object = new JSONObject(content);
			JSONArray array = object.optJSONArray("list");
			// Without a "list" array the result is empty. If an element is not an object, the
			// exception stops the loop, and the entries read before it are still returned.
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				ConditionDetail bean = new ConditionDetail();
				bean.id = o.optString("id");
				bean.condition = o.optString("condition");
				bean.isDefault = o.optString("isDefault");
				list.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getId() {
		return id;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getIsDefault() {
		return isDefault;
	}
}
