/*
 * Builds one editable record from a JSON object. It holds scalar fields such as title, type, three
 * times, two addresses, head count, cost count, group and coordinates, plus a list of cost entries
 * and a list of text paragraphs. newInstance fills the scalars first, then turns the "costList"
 * array into FeiYongEditBean objects, then reads the "contentList" array as strings. The two lists
 * are built in locals and attached after the try block, so the returned bean always has non-null
 * lists, even after a parse error.
 */
package com.fenvolix.faxian.bean;

import com.core.utils.LogHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HuoDongEditBean implements Serializable {

    private String gameId;
    private String show_img;
    private String game_title;
    private String game_type;
    private String game_typeName;
    /**
     * Spelled "bigen" to match the JSON key it is read from.
     */
    private String bigen_time;
    private String end_time;
    private String deadline_time;
    /**
     * The capitalised name matches the JSON key "Address_1". Its setter assigns without "this"
     * because the parameter name differs in case.
     */
    private String Address_1;
    private String address_2;
    /**
     * Head count and cost count are kept as the strings received, not parsed to numbers.
     */
    private String pople_sum;
    private String costCount;
    private String group_id;
    private String group_name;
    /**
     * Longitude and latitude stay as the text the JSON carried.
     */
    private String longitude;
    private String latitude;
    private String info;
	private ArrayList<FeiYongEditBean> costList;
	private ArrayList<String> contentList;
	
	/**
	 * The steps run in order inside one try. If "costList" is absent, getJSONArray throws: the
	 * scalars set so far stay, the cost list holds whatever was added, and "contentList" is never
	 * read, so the content list comes back empty.
	 */
	public static HuoDongEditBean newInstance(String json) {
		HuoDongEditBean e = new HuoDongEditBean();
		org.json.JSONObject jobj;
		ArrayList<FeiYongEditBean> costList = new ArrayList<>();
		ArrayList<String> contentList = new ArrayList<>();
		try {
			// Malformed JSON throws here, leaving every scalar field null. Absent keys are
			// different: optString fills them with empty strings.
			jobj = new org.json.JSONObject(json);
			e.setGameId(jobj.optString("gameId"));
			e.setShow_img(jobj.optString("show_img"));
			e.setGame_title(jobj.optString("game_title"));
			e.setGame_type(jobj.optString("game_type"));
			e.setGame_typeName(jobj.optString("game_typeName"));
			e.setBigen_time(jobj.optString("bigen_time"));
			e.setEnd_time(jobj.optString("end_time"));
			e.setDeadline_time(jobj.optString("deadline_time"));
			e.setAddress_1(jobj.optString("Address_1"));
			e.setAddress_2(jobj.optString("address_2"));
			e.setPople_sum(jobj.optString("pople_sum"));
			e.setCostCount(jobj.optString("costCount"));
			e.setGroup_id(jobj.optString("group_id"));
			e.setGroup_name(jobj.optString("group_name"));
			e.setLongitude(jobj.optString("longitude"));
			e.setLatitude(jobj.optString("latitude"));
			e.setInfo(jobj.optString("info"));
			// Unlike optString, getJSONArray throws when the key is missing or does not hold an
			// array.
			JSONArray jsonArrayA = jobj.getJSONArray("costList");
			for (int i = 0; i < jsonArrayA.length(); i++) {
				JSONObject jsonObjectA = jsonArrayA.getJSONObject(i);
				FeiYongEditBean feiYongEditBean = new FeiYongEditBean();
                // Each cost entry copies five keys; RMB_sum and places stay strings.
                feiYongEditBean.setCostId(jsonObjectA.optString("costId"));
                feiYongEditBean.setGame_title(jsonObjectA.optString("game_title"));
                feiYongEditBean.setRMB_sum(jsonObjectA.optString("RMB_sum"));
                feiYongEditBean.setPlaces(jsonObjectA.optString("places"));
                feiYongEditBean.setGame_id(jsonObjectA.optString("game_id"));
                costList.add(feiYongEditBean);
            }
            JSONArray contentInfo = jobj.getJSONArray("contentList");
            for (int i = 0; i < contentInfo.length(); i++) {
				JSONObject jsonObjectA = contentInfo.getJSONObject(i);
                // Only the "txt" key of each content object is kept. An object without it adds an
                // empty string, so the list size still matches the JSON array size.
                contentList.add(jsonObjectA.optString("txt"));
            }

		} catch (Exception ex) {
			// Exceptions are logged with the prefix "QiYeAllBean" and printed, never rethrown.
			LogHelper.e("devlog", "QiYeAllBean" + ex.toString());
			ex.printStackTrace();
		}
        // Set after the try, so both lists are attached even when parsing failed partway.
        e.setCostList(costList);
        e.setContentList(contentList);
		return e;

	}

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getShow_img() {
        return show_img;
    }

    public void setShow_img(String show_img) {
        this.show_img = show_img;
    }

    public String getGame_title() {
        return game_title;
    }

    public void setGame_title(String game_title) {
        this.game_title = game_title;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getGame_typeName() {
        return game_typeName;
    }

    public void setGame_typeName(String game_typeName) {
        this.game_typeName = game_typeName;
    }

    public String getBigen_time() {
        return bigen_time;
    }

    public void setBigen_time(String bigen_time) {
        this.bigen_time = bigen_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDeadline_time() {
        return deadline_time;
    }

    public void setDeadline_time(String deadline_time) {
        this.deadline_time = deadline_time;
    }

    public String getAddress_1() {
        return Address_1;
    }

    public void setAddress_1(String address_1) {
        Address_1 = address_1;
    }

    public String getAddress_2() {
        return address_2;
    }

    public void setAddress_2(String address_2) {
        this.address_2 = address_2;
    }

    public String getPople_sum() {
        return pople_sum;
    }

    public void setPople_sum(String pople_sum) {
        this.pople_sum = pople_sum;
    }

    public String getCostCount() {
        return costCount;
    }

    public void setCostCount(String costCount) {
        this.costCount = costCount;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ArrayList<FeiYongEditBean> getCostList() {
        return costList;
    }

    public void setCostList(ArrayList<FeiYongEditBean> costList) {
        this.costList = costList;
    }

    public ArrayList<String> getContentList() {
        return contentList;
    }

    public void setContentList(ArrayList<String> contentList) {
        this.contentList = contentList;
    }
}
