/*
 * Holds one saved address as an id, the address text and a default flag, all strings that start
 * empty. newInstance reads the "list" array of a JSON reply into these objects, using optString so
 * that a missing key gives an empty string.
 */
package com.fenvolix.mianshi.beans;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.io.Serializable;

/**
 * 招聘的一条常用工作地址（地址列表/新建地址页）。
 */
public class AddressDetail implements Serializable {
	private String id = "";
	private String address = "";
	/**
	 * The list adapters compare this with "1" to mark the default row.
	 */
	private String isDefault = "";

	/**
	 * 解析应答里的 "list" 数组；坏的 JSON 得到空表。
	 */
	public static ArrayList<AddressDetail> newInstance(String content) {
		ArrayList<AddressDetail> list = new ArrayList<AddressDetail>();
		try {
			JSONObject object = new JSONObject(content);
			JSONArray array = object.optJSONArray("list");
			// A missing "list" means the loop never runs and an empty list is returned. An element
			// that is not an object throws, so entries parsed before it are kept and the rest are
			// dropped.
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				AddressDetail bean = new AddressDetail();
				bean.id = o.optString("id");
				bean.address = o.optString("address");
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getIsDefault() {
		return isDefault;
	}
}
