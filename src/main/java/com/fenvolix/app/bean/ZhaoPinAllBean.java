/*
 * Parses a JSON page into a page index string and a list of ZhaoPinBean records read from its
 * "list" array.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhaoPinAllBean implements Serializable {
	private ArrayList<ZhaoPinBean> list;
	private String PageIndex;

	public static ZhaoPinAllBean newInstance(String zhaoPinAllBeanStr) {
		ZhaoPinAllBean zhaoPinAllBean = new ZhaoPinAllBean();
		ArrayList<ZhaoPinBean> list = new ArrayList<ZhaoPinBean>();
		// Errors are caught and only printed; the returned list is never null but holds only the
		// records parsed before the first missing key or bad element.
		try {
			JSONObject jsonObject = new JSONObject(zhaoPinAllBeanStr);
			zhaoPinAllBean.setPageIndex(jsonObject.getString("PageIndex"));
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				ZhaoPinBean zhaopinBean = new ZhaoPinBean();
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				zhaopinBean.setId(jsonObject2.getString("id"));
				zhaopinBean.setUser_id(jsonObject2.getString("user_id"));
				zhaopinBean.setEnterprise_name(jsonObject2.getString("enterprise_name"));
				zhaopinBean.setLogo(jsonObject2.getString("logo"));
				
				zhaopinBean.setJobNumber(jsonObject2.getString("jobNumber"));
				zhaopinBean.setLookCount(jsonObject2.getString("lookCount"));
				// This key starts with a capital J, unlike the other keys read here.
				zhaopinBean.setJob_update_time(jsonObject2.getString("Job_update_time"));
				// Adding at index i appends, because i equals the list size on every pass.
				list.add(i,zhaopinBean);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		zhaoPinAllBean.setList(list);
		return zhaoPinAllBean;
	}

	public ArrayList<ZhaoPinBean> getList() {
		return list;
	}

	public void setList(ArrayList<ZhaoPinBean> list) {
		this.list = list;
	}

	public String getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}

}
