/*
 * Builds a list of beans from the objects in a JSON "list" array, copying seven keys as strings
 * through the setters. It reads the same keys as WoCanYuDeHuoDong_Bean except signCount. Missing
 * keys become "".
 */
package com.fenvolix.geren.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WoDeBaoMingBean implements Serializable {

	private String game_id;
	private String sign_id;
	private String show_img;
	private String title;
	private String bigen_time;
	private String address;
	private String sign_status;

	public static ArrayList<WoDeBaoMingBean> newInstance(String jsonString) {

		ArrayList<WoDeBaoMingBean> beans = new ArrayList<WoDeBaoMingBean>();
		try {

			// A missing or non-array "list" throws here and yields an empty list from the catch.
			JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				// A non-object element throws, so the loop stops and only the beans added before
				// it are returned. For [obj, obj, "x"], two beans come back.
				JSONObject jsonObject1 = jsonArray.getJSONObject(i);
				WoDeBaoMingBean woDeFaBuBean = new WoDeBaoMingBean();
				woDeFaBuBean.setGame_id(jsonObject1.optString("game_id"));
				woDeFaBuBean.setSign_id(jsonObject1.optString("sign_id"));
				woDeFaBuBean.setShow_img(jsonObject1.optString("show_img"));
				woDeFaBuBean.setTitle(jsonObject1.optString("title"));
				woDeFaBuBean.setBigen_time(jsonObject1.optString("bigen_time"));
				woDeFaBuBean.setAddress(jsonObject1.optString("address"));
				// sign_status is kept as a string, so a numeric status arrives as its text form,
				// for example 1 becomes "1".
				woDeFaBuBean.setSign_status(jsonObject1.optString("sign_status"));

				beans.add(woDeFaBuBean);

			}

		} catch (Exception e) {

			// Errors are printed and swallowed. Callers cannot tell a failed parse from an empty
			// "list".
			e.printStackTrace();
		}

		return beans;
	}

	public String getGame_id() {
		return game_id;
	}

	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}

	public String getSign_id() {
		return sign_id;
	}

	public void setSign_id(String sign_id) {
		this.sign_id = sign_id;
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

	public String getBigen_time() {
		return bigen_time;
	}

	public void setBigen_time(String bigen_time) {
		this.bigen_time = bigen_time;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSign_status() {
		return sign_status;
	}

	public void setSign_status(String sign_status) {
		this.sign_status = sign_status;
	}

}
