/*
 * Holds one carousel entry, an image address and a link, and parses the "list" array of a JSON
 * object into such entries.
 */
package com.fenvolix.tools.ad;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一条广告（轮播图的一页）：图片地址和点开后的链接。
 */
public class ADInfo implements Serializable {
	private String iamgeUrl = "";
	private String url = "";

	/** 解析应答里的 "list" 数组；坏的 JSON 得到空表。 */
	public static ArrayList<ADInfo> newInstance(String content) {
		ArrayList<ADInfo> list = new ArrayList<ADInfo>();
		try {
			JSONArray array = new JSONObject(content).optJSONArray("list");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				ADInfo info = new ADInfo();
				info.iamgeUrl = o.optString("image_url");
				// A missing url falls back to the image address, and a missing image_url yields an
				// empty string.
				info.url = o.optString("url", info.iamgeUrl);
				list.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getIamgeUrl() {
		return iamgeUrl;
	}

	public String getUrl() {
		return url;
	}
}
