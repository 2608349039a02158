/*
 * Parses the hot-position reply the same way. newInstance saves the reply's "count" into the
 * static countAll, then turns each "list" item into a bean holding father and industry ids, names
 * and address.
 */
package com.fenvolix.mianshi.beans;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.io.Serializable;

/**
 * 热门职位的一项（热门页）：职位及其所属行业。
 */
public class ReMenZhiWeiBean implements Serializable {
	private String fatherID = "";
	private String industryID = "";
	private String industryName = "";
	private String positionName = "";
	private String address = "";

	/** 服务器给出的总条数（应答的 "count"），决定“查看更多/收起”。 */
	public static int countAll;

	/**
	 * 解析应答里的 "list" 数组；坏的 JSON 得到空表。
	 */
	public static ArrayList<ReMenZhiWeiBean> newInstance(String content) {
		ArrayList<ReMenZhiWeiBean> list = new ArrayList<ReMenZhiWeiBean>();
		try {
			JSONObject object = new JSONObject(content);
			// This countAll is separate from the one in ReMenGongSiBean. It is overwritten on
			// every call, kept unchanged when the reply fails to parse, and set to 0 when "count"
			// is absent.
			countAll = object.optInt("count");
			JSONArray array = object.optJSONArray("list");
			// The null test sits in the loop condition, so a missing "list" gives an empty result
			// while countAll is still set.
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				ReMenZhiWeiBean bean = new ReMenZhiWeiBean();
				bean.fatherID = o.optString("fatherID");
				bean.industryID = o.optString("industryID");
				bean.industryName = o.optString("industryName");
				bean.positionName = o.optString("positionName");
				bean.address = o.optString("address");
				list.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getFatherID() {
		return fatherID;
	}

	public String getIndustryID() {
		return industryID;
	}

	public String getIndustryName() {
		return industryName;
	}

	public String getPositionName() {
		return positionName;
	}

	public String getAddress() {
		return address;
	}
}
