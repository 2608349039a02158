/*
 * Parses a JSON reply's "signList" array into beans holding each sign-up's ids, status, time,
 * avatar and name, plus two per-row values that are not in the JSON: an isShow flag and a
 * BMTJEditBean. newInstance sets isShow to false and gives each bean its own new BMTJEditBean, so
 * list code can read and toggle them without null checks.
 */
package com.fenvolix.geren.bean;

import com.fenvolix.faxian.bean.BMTJEditBean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JLLB_BMGL_Bean implements Serializable{

	private String add_time;
	private String signId;
	private String avatar;
	private String user_id;
	private String signData_id;
	private String sign_status;
	private String game_id;
	
	private String name;
	
	/**
	 * Not read from JSON; every parsed bean starts false.
	 */
	private boolean isShow;
	
	/**
	 * One instance per bean, never shared between rows, so edits to one row's object stay in that
	 * row.
	 */
	private BMTJEditBean bmtjEditBean;

	/**
	 * Any exception stops the loop; the error is printed and the beans built before it are
	 * returned, giving an empty list when the text or the signList key is bad.
	 */
	public static ArrayList<JLLB_BMGL_Bean> newInstance(String json){
		ArrayList<JLLB_BMGL_Bean> object = new ArrayList<JLLB_BMGL_Bean>();
		try {
			
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.getJSONArray("signList");

			for (int i = 0; i < jsonArray.length(); i++) {
		
				JLLB_BMGL_Bean bean = new JLLB_BMGL_Bean();
			
				JSONObject jsonObject1 = jsonArray.getJSONObject(i);
				
				// optString turns absent keys into empty strings, so every parsed field is
				// non-null.
				bean.setSignId(jsonObject1.optString("signId"));
				bean.setAvatar(jsonObject1.optString("avatar"));
				bean.setAdd_time(jsonObject1.optString("add_time"));
				bean.setUser_id(jsonObject1.optString("user_id"));
				bean.setSignData_id(jsonObject1.optString("signData_id"));
				bean.setSign_status(jsonObject1.optString("sign_status"));
				bean.setGame_id(jsonObject1.optString("game_id"));
				bean.setName(jsonObject1.optString("name"));
				
				
				bean.setIsShow(false);
				
				bean.setBmtjEditBean(new BMTJEditBean());
				
				
				object.add(bean);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
	
	
	public boolean isShow(){
		return isShow;
	}
	
	public void setIsShow(boolean isShow){
		this.isShow = isShow;
	}
	
	public BMTJEditBean getBmtjEditBean() {
		return bmtjEditBean;
	}
	public void setBmtjEditBean(BMTJEditBean bmtjEditBean) {
		this.bmtjEditBean = bmtjEditBean;
	}

	public String getName(){
		return name;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public String getSignId() {
		return signId;
	}
	public void setSignId(String signId) {
		this.signId = signId;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getSignData_id() {
		return signData_id;
	}
	public void setSignData_id(String signData_id) {
		this.signData_id = signData_id;
	}
	public String getSign_status() {
		return sign_status;
	}
	public void setSign_status(String sign_status) {
		this.sign_status = sign_status;
	}
	public String getGame_id() {
		return game_id;
	}
	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}
	
}
