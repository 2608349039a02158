/*
 * Parses the "List" array of a JSON reply into beans with an id, image, title, type, update time,
 * read count and two message texts, one bean per array element in order. Every value is stored as
 * a string, including read_sum, and missing keys become empty strings through optString.
 */
package com.fenvolix.geren.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JLLB_HuoDongBean implements Serializable {

	private String id;
	private String show_img;
	private String title;
	private String game_type;
	
	private String Msg;
	private String stion;
	private String read_sum;
	private String update_time;

	private String xtMsg;

	
	public static ArrayList<JLLB_HuoDongBean> newInstance(String json){
		ArrayList<JLLB_HuoDongBean> list = new ArrayList<JLLB_HuoDongBean>();
		// Errors are printed and swallowed, returning whatever beans were added before the failing
		// element.
		try {
			
			JSONObject jsonObject = new JSONObject(json);
			// The key is "List" with a capital L, unlike the lowercase "list" read by other
			// parsers here; a reply using another spelling gives an empty result.
			JSONArray jsonArray = jsonObject.getJSONArray("List");

			for (int i = 0; i < jsonArray.length(); i++) {
		
				JLLB_HuoDongBean bean = new JLLB_HuoDongBean();
			
				JSONObject jsonObject1 = jsonArray.getJSONObject(i);

				bean.setId(jsonObject1.optString("id"));
				bean.setShow_img(jsonObject1.optString("show_img"));
				bean.setTitle(jsonObject1.optString("title"));
				bean.setGame_type(jsonObject1.optString("game_type"));
				bean.setUpdate_time(jsonObject1.optString("update_time"));

				bean.setMsg(jsonObject1.optString("Msg"));
				bean.setStion(jsonObject1.optString("stion"));
				bean.setRead_sum(jsonObject1.optString("read_sum"));
				bean.setXtMsg(jsonObject1.optString("xtMsg"));
				
				list.add(bean);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public String getXtMsg() {
		return xtMsg;
	}

	public void setXtMsg(String xtMsg) {
		this.xtMsg = xtMsg;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getShow_img() {
		return show_img;
	}
	public void setShow_img(String show_img) {
		this.show_img = show_img;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getGame_type() {
		return game_type;
	}
	public void setGame_type(String game_type) {
		this.game_type = game_type;
	}
	public String getMsg() {
		return Msg;
	}
	/**
	 * Assigns the capitalised field Msg directly, since the parameter name differs from it only in
	 * case.
	 */
	public void setMsg(String msg) {
		Msg = msg;
	}
	public String getStion() {
		return stion;
	}
	public void setStion(String stion) {
		this.stion = stion;
	}
	public String getRead_sum() {
		return read_sum;
	}
	public void setRead_sum(String read_sum) {
		this.read_sum = read_sum;
	}
	
	
}
