/*
 * Turns a JSON response into a list of beans, each holding a refresh_time string and a remark
 * string. newInstance reads the "list" array and fills one bean per object element through the
 * setters, so the result is never null.
 */
package com.fenvolix.geren.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefreshScore_Bean {

	private String refresh_time;

	private String refresh_mark;

	public static ArrayList<RefreshScore_Bean> newInstance(String jsonString) {

		ArrayList<RefreshScore_Bean> beans = new ArrayList<RefreshScore_Bean>();
		try {

			// optJSONArray yields null when "list" is missing or is not an array, so such input
			// returns an empty list instead of throwing.
			JSONArray jsonArray = new JSONObject(jsonString).optJSONArray("list");
			if (jsonArray != null) {

				for (int i = 0; i < jsonArray.length(); i++) {
					RefreshScore_Bean reFreshScoreBean = new RefreshScore_Bean();
					JSONObject jsonObject1 = jsonArray.optJSONObject(i);
					// Elements that are not JSON objects are skipped, so the result can be shorter
					// than the array.
					if (jsonObject1 != null) {
						reFreshScoreBean.setRefresh_time(jsonObject1.optString("refresh_time"));
						// The JSON key is "remark" while the field is refresh_mark.
						reFreshScoreBean.setRefresh_mark(jsonObject1.optString("remark"));
						beans.add(reFreshScoreBean);
					}

				}

			}

		} catch (Exception e) {
			// Malformed text fails in the JSONObject constructor before the loop, so the list
			// returned is empty.
			e.printStackTrace();
		}

		return beans;
	}

	public String getRefresh_time() {
		return refresh_time;
	}

	public void setRefresh_time(String refresh_time) {
		this.refresh_time = refresh_time;
	}

	public String getRefresh_mark() {
		return refresh_mark;
	}

	public void setRefresh_mark(String refresh_mark) {
		this.refresh_mark = refresh_mark;
	}

}
