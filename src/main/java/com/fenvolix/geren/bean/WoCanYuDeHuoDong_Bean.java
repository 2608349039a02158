/*
 * Converts a JSON response whose "list" array holds objects into a list of beans. Each element's
 * values are copied as strings into the fields of the same name through the setters. The key
 * "bigen_time" is read exactly as spelled. Every failure is swallowed, so the caller always gets a
 * list, possibly empty or partial.
 */
package com.fenvolix.geren.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WoCanYuDeHuoDong_Bean implements Serializable {

	private String game_id;
	private String sign_id;
	private String show_img;
	private String title;
	private String bigen_time;
	private String address;
	private String sign_status;
	private String signCount;

	public static ArrayList<WoCanYuDeHuoDong_Bean> newInstance(String jsonString) {

		ArrayList<WoCanYuDeHuoDong_Bean> beans = new ArrayList<WoCanYuDeHuoDong_Bean>();
		try {

			// getJSONArray throws when "list" is absent or is not an array. The catch below then
			// returns the still-empty list.
			JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				// getJSONObject throws on a non-object element, which ends the loop early: beans
				// parsed before it are kept and later ones are lost. For a list [obj, 5, obj], the
				// result holds one bean.
				JSONObject jsonObject1 = jsonArray.getJSONObject(i);
				WoCanYuDeHuoDong_Bean fuJinHuoDongListBean = new WoCanYuDeHuoDong_Bean();
				fuJinHuoDongListBean.setGame_id(jsonObject1.optString("game_id"));
				fuJinHuoDongListBean.setSign_id(jsonObject1.optString("sign_id"));
				fuJinHuoDongListBean.setShow_img(jsonObject1.optString("show_img"));
				fuJinHuoDongListBean.setTitle(jsonObject1.optString("title"));
				fuJinHuoDongListBean.setBigen_time(jsonObject1.optString("bigen_time"));
				fuJinHuoDongListBean.setAddress(jsonObject1.optString("address"));
				fuJinHuoDongListBean.setSign_status(jsonObject1.optString("sign_status"));
				// signCount is stored as a string, so a JSON number 3 arrives as "3" and callers
				// must parse it themselves.
				fuJinHuoDongListBean.setSignCount(jsonObject1.optString("signCount"));

				beans.add(fuJinHuoDongListBean);

			}

		} catch (Exception e) {

			// Printing the stack trace is the only error signal. The list returned is never null.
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

	public String getSignCount() {
		return signCount;
	}

	public void setSignCount(String signCount) {
		this.signCount = signCount;
	}

}
