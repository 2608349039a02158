/*
 * Turns the "list" array of a JSON response text into JianPin_PingLun_Beans, one per element and
 * in array order. Each bean carries ids, decoded text, two separate time strings, and two groups
 * of profile strings, the plain fields and the by_ fields. Both factories read the same keys in
 * the same order and pass txt_content through H_Util.Base64Decode. Failures are printed, also sent
 * to LogHelper.i, and the list built up to that point is returned. Every field is a String, and
 * slist is filled only through its setter.
 */
package com.fenvolix.faxian.bean;

import com.core.utils.LogHelper;
import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说点子或观点 说说 的 bean
 */
public class JianPin_PingLun_Beans implements Serializable {
    private String pos;
    private String id;
    private String sid;
    private String simple_id;
    private String user_id;
    /**
     * Filled from the JSON key "guid", not "gu_id".
     */
    private String gu_id;
    private String by_user_id;
    private String add_time;//说点子时间
    /**
     * Read from its own key "addtime", separate from "add_time". The two are never merged, so
     * either one can be an empty string while the other has a value.
     */
    private String addtime;//点评时间
    private String txt_content;
    private String txt_type;
    private String post_remark2;
    private String nick_name;//说点子的人
    private String post_remark;//说点子的人头衔
    /**
     * Copied as text from "father_id"; the parsers do no parent lookup or linking between beans.
     */
    private String father_id;

    private String avatar;
    private String company;
    private String position;
    private String simple_time;//点子发布的时间

    private String by_nick_name;
    private String by_avatar;
    private String by_company;
    private String by_position;
    /**
     * Kept as a plain string even when the JSON value is an array or object, because optString
     * turns such values into their JSON text: [1,2] is stored as "[1,2]".
     */
    private String simple_trends_person;
    /**
     * Neither factory sets this field, so it is null on parsed beans unless setSlist is called.
     */
    private String slist;

    /**
     * Parses the raw response text. Malformed text, or a missing or non-array "list", ends in the
     * catch and returns an empty list. An element that is not an object stops the loop at that
     * index, keeping only the beans for the elements before it.
     */
    public static ArrayList<JianPin_PingLun_Beans> newInstance(String result) {
        ArrayList<JianPin_PingLun_Beans> gzq_pingLun_beans = new ArrayList<JianPin_PingLun_Beans>();
        try {
            JSONObject jb = new JSONObject(result);
            JSONArray jsonArray = jb.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JianPin_PingLun_Beans yuWoXiangGuanBean = new JianPin_PingLun_Beans();
                // optString yields "" for any key the element lacks, so every field read here is
                // non-null and a missing key never stops parsing.
                yuWoXiangGuanBean.setPos(jsonObject.optString("pos"));
                yuWoXiangGuanBean.setId(jsonObject.optString("id"));
                yuWoXiangGuanBean.setSid(jsonObject.optString("sid"));
                yuWoXiangGuanBean.setSimple_id(jsonObject.optString("simple_id"));
                yuWoXiangGuanBean.setUser_id(jsonObject.optString("user_id"));
                yuWoXiangGuanBean.setBy_user_id(jsonObject.optString("by_user_id"));
                yuWoXiangGuanBean.setAdd_time(jsonObject.optString("add_time"));
                yuWoXiangGuanBean.setAddtime(jsonObject.optString("addtime"));
                // Only txt_content is decoded; the stored value is whatever H_Util.Base64Decode
                // returns for the raw string.
                yuWoXiangGuanBean.setTxt_content(H_Util.Base64Decode(jsonObject.optString("txt_content")));
                yuWoXiangGuanBean.setFather_id(jsonObject.optString("father_id"));
                yuWoXiangGuanBean.setGu_id(jsonObject.optString("guid"));
                yuWoXiangGuanBean.setTxt_type(jsonObject.optString("txt_type"));
                yuWoXiangGuanBean.setNick_name(jsonObject.optString("nick_name"));
                yuWoXiangGuanBean.setPost_remark(jsonObject.optString("post_remark"));
                yuWoXiangGuanBean.setAvatar(jsonObject.optString("avatar"));
                yuWoXiangGuanBean.setCompany(jsonObject.optString("company"));
                yuWoXiangGuanBean.setPosition(jsonObject.optString("position"));
                yuWoXiangGuanBean.setBy_nick_name(jsonObject.optString("by_nick_name"));
                yuWoXiangGuanBean.setPost_remark2(jsonObject.optString("post_remark2"));
                yuWoXiangGuanBean.setBy_avatar(jsonObject.optString("by_avatar"));
                yuWoXiangGuanBean.setBy_company(jsonObject.optString("by_company"));
                yuWoXiangGuanBean.setBy_position(jsonObject.optString("by_position"));
                yuWoXiangGuanBean.setSimple_trends_person(jsonObject.optString("simple_trends_person"));
                yuWoXiangGuanBean.setSimple_time(jsonObject.optString("simple_time"));
                // The bean is added only after all its fields are set, so a failure partway
                // through an element leaves that element out of the list.
                gzq_pingLun_beans.add(yuWoXiangGuanBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Logs the exception's text through LogHelper in addition to the printed stack trace,
            // then falls through to return the list built so far.
            LogHelper.i(e.toString());
        }
        return gzq_pingLun_beans;
    }

    /**
     * Performs the same reads, key-to-field mapping and error handling as newInstance, so for the
     * same input both return lists with equal contents. A key change in one method does not reach
     * the other.
     */
    public static ArrayList<JianPin_PingLun_Beans> newInstance_1(String result) {
        ArrayList<JianPin_PingLun_Beans> gzq_pingLun_beans = new ArrayList<JianPin_PingLun_Beans>();
        try {
            JSONObject jb = new JSONObject(result);
            JSONArray jsonArray = jb.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JianPin_PingLun_Beans yuWoXiangGuanBean = new JianPin_PingLun_Beans();
                yuWoXiangGuanBean.setPos(jsonObject.optString("pos"));
                yuWoXiangGuanBean.setId(jsonObject.optString("id"));
                yuWoXiangGuanBean.setSid(jsonObject.optString("sid"));
                yuWoXiangGuanBean.setSimple_id(jsonObject.optString("simple_id"));
                yuWoXiangGuanBean.setUser_id(jsonObject.optString("user_id"));
                yuWoXiangGuanBean.setBy_user_id(jsonObject.optString("by_user_id"));
                yuWoXiangGuanBean.setAdd_time(jsonObject.optString("add_time"));
                yuWoXiangGuanBean.setAddtime(jsonObject.optString("addtime"));
                yuWoXiangGuanBean.setTxt_content(H_Util.Base64Decode(jsonObject.optString("txt_content")));
                yuWoXiangGuanBean.setFather_id(jsonObject.optString("father_id"));
                yuWoXiangGuanBean.setGu_id(jsonObject.optString("guid"));
                yuWoXiangGuanBean.setTxt_type(jsonObject.optString("txt_type"));
                yuWoXiangGuanBean.setNick_name(jsonObject.optString("nick_name"));
                yuWoXiangGuanBean.setPost_remark(jsonObject.optString("post_remark"));
                yuWoXiangGuanBean.setAvatar(jsonObject.optString("avatar"));
                yuWoXiangGuanBean.setCompany(jsonObject.optString("company"));
                yuWoXiangGuanBean.setPosition(jsonObject.optString("position"));

                yuWoXiangGuanBean.setBy_nick_name(jsonObject.optString("by_nick_name"));
                yuWoXiangGuanBean.setPost_remark2(jsonObject.optString("post_remark2"));
                yuWoXiangGuanBean.setBy_avatar(jsonObject.optString("by_avatar"));
                yuWoXiangGuanBean.setBy_company(jsonObject.optString("by_company"));
                yuWoXiangGuanBean.setBy_position(jsonObject.optString("by_position"));
                yuWoXiangGuanBean.setSimple_trends_person(jsonObject.optString("simple_trends_person"));
                yuWoXiangGuanBean.setSimple_time(jsonObject.optString("simple_time"));
                gzq_pingLun_beans.add(yuWoXiangGuanBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.i(e.toString());
        }
        return gzq_pingLun_beans;
    }

    /**
     * The accessors below store and return references unchecked, so a setter accepts null and the
     * matching getter then returns it.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBy_avatar() {
        return by_avatar;
    }

    public void setBy_avatar(String by_avatar) {
        this.by_avatar = by_avatar;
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


    public String getBy_company() {
        return by_company;
    }

    public void setBy_company(String by_company) {
        this.by_company = by_company;
    }

    public String getBy_position() {
        return by_position;
    }

    public void setBy_position(String by_position) {
        this.by_position = by_position;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getBy_user_id() {
        return by_user_id;
    }

    public void setBy_user_id(String by_user_id) {
        this.by_user_id = by_user_id;
    }

    public String getBy_nick_name() {
        return by_nick_name;
    }

    public void setBy_nick_name(String by_nick_name) {
        this.by_nick_name = by_nick_name;
    }

    public String getFather_id() {
        return father_id;
    }

    public void setFather_id(String father_id) {
        this.father_id = father_id;
    }


    public String getGu_id() {
        return gu_id;
    }

    public void setGu_id(String gu_id) {
        this.gu_id = gu_id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSimple_id() {
        return simple_id;
    }

    public void setSimple_id(String simple_id) {
        this.simple_id = simple_id;
    }

    /**
     * Returns the value read from "add_time"; getAddtime returns the one read from "addtime".
     */
    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getTxt_content() {
        return txt_content;
    }

    /**
     * Stores its argument as given; text set here directly is not Base64-decoded, unlike the value
     * the factories pass in.
     */
    public void setTxt_content(String txt_content) {
        this.txt_content = txt_content;
    }

    public String getTxt_type() {
        return txt_type;
    }

    public void setTxt_type(String txt_type) {
        this.txt_type = txt_type;
    }

    public String getPost_remark() {
        return post_remark;
    }

    public void setPost_remark(String post_remark) {
        this.post_remark = post_remark;
    }

    public String getPost_remark2() {
        return post_remark2;
    }

    public void setPost_remark2(String post_remark2) {
        this.post_remark2 = post_remark2;
    }


    /**
     * Returns the JSON text of the "simple_trends_person" value, or an empty string when the key
     * was absent at parse time.
     */
    public String getSimple_trends_person() {
        return simple_trends_person;
    }

    public void setSimple_trends_person(String simple_trends_person) {
        this.simple_trends_person = simple_trends_person;
    }

    public String getSlist() {
        return slist;
    }

    public void setSlist(String slist) {
        this.slist = slist;
    }

    /**
     * Returns the "simple_time" string unparsed. An element without that key gives an empty
     * string, not null.
     */
    public String getSimple_time() {
        return simple_time;
    }

    public void setSimple_time(String simple_time) {
        this.simple_time = simple_time;
    }


}
