/*
 * Parses the hot-company reply. newInstance stores the reply's "count" in the shared static
 * countAll, then copies five string keys of each "list" item into a new bean.
 */
package com.fenvolix.mianshi.beans;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.io.Serializable;

/**
 * 热门公司的一项（热门页）。
 */
public class ReMenGongSiBean implements Serializable {
	private String companyId = "";
	private String company_name = "";
	private String industryName = "";
	private String positionName = "";
	private String address = "";

	/** 服务器给出的总条数（应答的 "count"），决定“查看更多/收起”。 */
	public static int countAll;

	/**
	 * 解析应答里的 "list" 数组；坏的 JSON 得到空表。
	 */
	public static ArrayList<ReMenGongSiBean> newInstance(String content) {
		ArrayList<ReMenGongSiBean> list = new ArrayList<ReMenGongSiBean>();
		try {
			JSONObject object = new JSONObject(content);
			// countAll is static and is set before the list is read, so each call overwrites it
			// for every user of the class. If the reply is not a JSON object, this assignment is
			// skipped and the previous value stays; a missing "count" sets it to 0.
			countAll = object.optInt("count");
			JSONArray array = object.optJSONArray("list");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				ReMenGongSiBean bean = new ReMenGongSiBean();
				bean.companyId = o.optString("companyId");
				bean.company_name = o.optString("company_name");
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

	public String getCompanyId() {
		return companyId;
	}

	public String getCompany_name() {
		return company_name;
	}

	public String getIndustryName() {
		return industryName;
	}

	public String getAddress() {
		return address;
	}
}
