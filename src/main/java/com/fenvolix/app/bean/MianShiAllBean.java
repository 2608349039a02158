/*
 * Parses one page of results into a MianShiBean list plus the page marker, reading only id,
 * user_id, avatar and Hope_Position from each element, with absent keys becoming empty strings.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人 面试邀请
 * 
 */
public class MianShiAllBean implements Serializable{
	private ArrayList<MianShiBean> list;
	private String PageIndex;

	public static MianShiAllBean newInstance(String json) {
		// 建立 返回的 对象
		MianShiAllBean bean = new MianShiAllBean();
		// 创建覆盖之前的 list
		ArrayList<MianShiBean> arrlist = new ArrayList<MianShiBean>();
		try {
			JSONObject obj = new JSONObject(json);
			bean.setPageIndex(obj.optString("PageIndex"));

			// A missing or non-array "list" throws here, after PageIndex has been set.
			JSONArray array = obj.getJSONArray("list");
			for (int i = 0; i < array.length() ; i++) {
				// 每次循环 新建一个 item
				MianShiBean sub = new MianShiBean();
				JSONObject subObj = array.getJSONObject(i);

				sub.setId(subObj.optString("id"));
				sub.setUser_id(subObj.optString("user_id"));
				sub.setAvatar(subObj.optString("avatar"));
				sub.setHope_Position(subObj.optString("Hope_Position"));
				arrlist.add(sub);
			}

		} catch (Exception e) {
			// The exception is only printed; the bean is returned with whatever items were
			// appended before the failure, never null.
			e.printStackTrace();
		}
		// 设置 列表数据
		bean.setList(arrlist);
		return bean;
	}

	public ArrayList<MianShiBean> getList() {
		return list;
	}

	public void setList(ArrayList<MianShiBean> list) {
		this.list = list;
	}

	public String getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}
}
