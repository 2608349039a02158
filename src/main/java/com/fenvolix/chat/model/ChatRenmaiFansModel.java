/*
 * Serializable entry of a fans or contacts list built from JSON, ordered newest first by the
 * epoch-millisecond addtime through compareTo. newInstance maps a full element, converting
 * add_time to millis, passing mobileName through H_Util.Base64Decode and deriving the expiry flag,
 * while newInstance_1 fills only the id, names and avatar. Both read a top-level list array and
 * return a fresh list even when parsing fails.
 */
package com.fenvolix.chat.model;

import android.support.annotation.NonNull;

import com.core.utils.TextHelper;
import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Comparable is raw, so compareTo accepts any Object but casts it, throwing ClassCastException for
 * any other type.
 */
public class ChatRenmaiFansModel implements Serializable,Comparable {
    /**
     * Epoch milliseconds as a decimal string, or empty when add_time was blank or unparsable;
     * compareTo ranks empty as 0.
     */
    private String addtime;
    private String fk_id;
    private String user_id;
    private String avatar;
    private String mobile;
    private String mobileName;
    private String user_name;
    private String isatt;
    private String yanzhengInfo;//belongGroup
    /**
     * newInstance fills this from the key form_state, not from_state.
     */
    private String from_state;
    private String is_mf;
    /**
     * newInstance copies user_name into this field, while newInstance_1 reads the nick_name key.
     */
    private String nick_name;
    private String mark_name;
    private String company;
    private String position;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getFk_id() {
        return fk_id;
    }

    public void setFk_id(String fk_id) {
        this.fk_id = fk_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileName() {
        return mobileName;
    }

    public void setMobileName(String mobileName) {
        this.mobileName = mobileName;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Parses the "list" array, turning add_time into epoch millis and dropping some entries. An
     * unparsable add_time leaves addtime empty; any other exception stops parsing and returns the
     * entries gathered so far.
     */
    public static ArrayList<ChatRenmaiFansModel> newInstance(String json) {
        ArrayList<ChatRenmaiFansModel> list = new ArrayList<ChatRenmaiFansModel>();
        try {
            JSONArray array = new JSONObject(json).getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                ChatRenmaiFansModel object = new ChatRenmaiFansModel();
                JSONObject jsonobj = array.getJSONObject(i);
                object.setFk_id(jsonobj.optString("fk_id"));
                object.setUser_id(jsonobj.optString("user_id"));
                object.setAvatar(jsonobj.optString("avatar"));
                object.setUser_name(jsonobj.optString("user_name"));
                object.setMobile(jsonobj.optString("mobile"));
                // mobileName is stored as returned by H_Util.Base64Decode, and the filter at the
                // end of the loop tests that stored value.
                object.setMobileName(H_Util.Base64Decode(jsonobj.optString("mobileName")));
                object.setIsatt(jsonobj.optString("isatt"));
                // The pattern is parsed in the device's default time zone, so the stored millis
                // depend on that zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String addTimeText = jsonobj.optString("add_time");
                String bTimeStamp = "";
                // optString never returns null, so replaceAll is safe; turning slashes into dashes
                // lets both separator styles match the pattern.
                addTimeText = addTimeText.replaceAll("/", "-");
                if (!TextHelper.isEmptyAfterTrim(addTimeText)) {
                    try {
                        // Only a ParseException is caught here, leaving bTimeStamp empty; parse
                        // also accepts text that merely starts with a matching date and ignores
                        // the rest.
                        bTimeStamp = String.valueOf(sdf.parse(addTimeText).getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                object.setAddtime(bTimeStamp);
                object.setYanzhengInfo(jsonobj.optString("belongGroup"));
                object.setFrom_state(jsonobj.optString("form_state"));
                object.setIs_mf(jsonobj.optString("is_mf"));
                object.setNick_name(jsonobj.optString("user_name"));
                object.setMark_name(jsonobj.optString("bypost_remark"));
                object.setCompany(jsonobj.optString("bycompany"));

                object.setPosition(jsonobj.optString("byposition"));
                object.setNf_isfexpired(jsonobj.optString("is_f_expired"));
				// Entries older than seven days (7*24*60*60*1000 ms) are flagged "1", otherwise
				// is_f_expired is kept.
				if(!TextHelper.isEmptyAfterTrim(object.getAddtime())){
                    long nowtime = System.currentTimeMillis();
                    // The product is 604,800,000 ms, well inside int range, so it does not
                    // overflow; Long.parseLong succeeds because addtime here holds only getTime
                    // output.
                    if(nowtime-Long.parseLong(object.getAddtime())>(7*24*60*60*1000)){
                        object.setNf_isfexpired("1");
                    }
                }

				// An entry is dropped only when its stored mobileName is non-empty and isatt is
				// exactly "0"; every other entry is kept.
				if (object.getMobileName() != null && !object.getMobileName().isEmpty() && "0".equals(object.getIsatt())) {
					continue;
				}
                // Plain append, since skipped entries make i run ahead of the list size.
                list.add(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Reads id into user_id plus user_name, nick_name and avatar; all other fields, addtime
     * included, stay null.
     */
    public static ArrayList<ChatRenmaiFansModel> newInstance_1(String json) {
        ArrayList<ChatRenmaiFansModel> list = new ArrayList<ChatRenmaiFansModel>();
        try {
            JSONArray array = new JSONObject(json).getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                ChatRenmaiFansModel object = new ChatRenmaiFansModel();
                JSONObject jsonobj = array.getJSONObject(i);
                object.setUser_id(jsonobj.optString("id"));

                object.setUser_name(jsonobj.optString("user_name"));
                object.setNick_name(jsonobj.optString("nick_name"));
                object.setAvatar(jsonobj.optString("avatar"));
                // Every element is added, so i equals the list size and this appends.
                list.add(i, object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    public String getBelongGroup() {
        return belongGroup;
    }

    public void setBelongGroup(String belongGroup) {
        this.belongGroup = belongGroup;
    }

    /**
     * Neither parser sets this field; it stays null unless setBelongGroup is called, and the
     * belongGroup key goes to yanzhengInfo instead.
     */
    private String belongGroup;

    public String getIsatt() {
        return isatt;
    }
    public int getIsattInt() {
        return TextHelper.toInteger(isatt, 2);
    }

    public void setIsatt(String isatt) {
        this.isatt = isatt;
    }

    public String getYanzhengInfo() {
        return yanzhengInfo;
    }

    public void setYanzhengInfo(String yanzhengInfo) {
        this.yanzhengInfo = yanzhengInfo;
    }


    public String getFrom_state() {
        return from_state;
    }


    public void setFrom_state(String from_state) {
        this.from_state = from_state;
    }

    public String getIs_mf() {
        return is_mf;
    }

    public void setIs_mf(String is_mf) {
        this.is_mf = is_mf;
    }


    public String getNick_name() {
        return nick_name;
    }


    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }


    public String getMark_name() {
        return mark_name;
    }

    public void setMark_name(String mark_name) {
        this.mark_name = mark_name;
    }


    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "ChatRenmaiFansModel{" +
                "fk_id='" + fk_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", avatar='" + avatar + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mobileName='" + mobileName + '\'' +
                ", user_name='" + user_name + '\'' +
                ", isatt='" + isatt + '\'' +
                ", yanzhengInfo='" + yanzhengInfo + '\'' +
                ", from_state='" + from_state + '\'' +
                ", is_mf='" + is_mf + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", mark_name='" + mark_name + '\'' +
                ", company='" + company + '\'' +
                ", position='" + position + '\'' +
                ", addtime='" + addtime + '\'' +
				", nf_isfexpired='" + nf_isfexpired + '\'' +
                '}';
    }

    @Override
    public int compareTo(@NonNull Object another) {
        // A blank addtime on either side counts as 0, so undated entries sort after every entry
        // dated after 1970.
        String ps1 = TextHelper.isEmptyAfterTrim(addtime)?"0":addtime;
        String ps2 = ((ChatRenmaiFansModel)another).addtime;
        ps2 = TextHelper.isEmptyAfterTrim(ps2)?"0":ps2;
        // Example: this=1000 and other=3000 give result -2000, and Long.compare(0, -2000) returns
        // 1, placing this after the newer entry. Non-numeric text set through setAddtime would
        // throw NumberFormatException.
        long result = Long.parseLong(ps1)-Long.parseLong(ps2);
        // newest first
        return Long.compare(0L, result);
    }
	//判断是否过期
	private String nf_isfexpired;

	/**
	 * Set only by newInstance; newInstance_1 leaves it null.
	 */
	public String getNf_isfexpired() {
		return nf_isfexpired;
	}

	public void setNf_isfexpired(String nf_isfexpired) {
		this.nf_isfexpired = nf_isfexpired;
	}
}
