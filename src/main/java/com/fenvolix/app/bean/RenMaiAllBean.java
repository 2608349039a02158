/*
 * Parses a JSON page into a page index string and a list of RenMaiBean records, one for each
 * element of its "list" array.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RenMaiAllBean implements Serializable {
	private ArrayList<RenMaiBean> list;
	private String PageIndex;

	public static RenMaiAllBean newInstance(String renMaiAllBeanStr) {
		RenMaiAllBean renMaiAllBean = new RenMaiAllBean();
		ArrayList<RenMaiBean> list = new ArrayList<RenMaiBean>();
		// Any parse error is caught and only printed, so a list is always returned, holding the
		// records parsed before the failure; PageIndex stays null if that key was missing.
		try {
			JSONObject jsonObject = new JSONObject(renMaiAllBeanStr);
			renMaiAllBean.setPageIndex(jsonObject.getString("PageIndex"));
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				RenMaiBean renMaiBean = new RenMaiBean();
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				// getString throws on a missing key, so if the record at index 2 lacks
				// "a_Distance", only indices 0 and 1 reach the result. The "id" and "a_" keys fill
				// the f-prefixed fields.
				renMaiBean.setFid(jsonObject2.getString("id"));
				renMaiBean.setUser_id(jsonObject2.getString("user_id"));
				renMaiBean.setUser_name(jsonObject2.getString("user_name"));
				renMaiBean.setFname(jsonObject2.getString("a_name"));
				renMaiBean.setFuserId(jsonObject2.getString("a_userId"));
				renMaiBean.setFavatar(jsonObject2.getString("a_avatar"));
				renMaiBean.setFposition(jsonObject2.getString("a_position"));
				renMaiBean.setFcompany(jsonObject2.getString("a_company"));
				renMaiBean.setfDistance(jsonObject2.getString("a_Distance"));
				list.add(renMaiBean);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		renMaiAllBean.setList(list);
		return renMaiAllBean;
	}

	public ArrayList<RenMaiBean> getList() {
		return list;
	}

	public void setList(ArrayList<RenMaiBean> list) {
		this.list = list;
	}

	public String getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}

}
