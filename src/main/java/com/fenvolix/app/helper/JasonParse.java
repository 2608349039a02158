/*
 * Throws if result is not JSON object text or has no info key.
 */
package com.fenvolix.app.helper;

import org.json.JSONObject;

/**
 * 解析json，取出info字段
 */
public class JasonParse {
	public static String getInfoMes(String result)throws Exception{
		JSONObject jsonobj = new JSONObject(result);
		return jsonobj.getString("info");
	}
}
