/*
 * Turns the "DiscussUser" array inside an already parsed JSON object into a list of
 * JPDiscussUserBean objects, one per array element and in array order. Each bean holds two groups
 * of profile strings: the plain fields and the by_ fields. Both static factories copy every known
 * key with optString and run txt_content through H_Util.Base64Decode. The rest of the class is
 * getters and setters over the fields. Parse errors never reach the caller; they are printed, and
 * the list built up to that point is returned.
 */
package com.fenvolix.faxian.bean;

import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every field is a String, so serializing an instance writes only text values.
 */
public class JPDiscussUserBean implements Serializable {
    private String pos;
    private String id;
    private String sid;
    /**
     * Filled from the JSON key "guid", not "gu_id".
     */
    private String gu_id;
    private String simple_id;
    private String user_id;
    private String by_user_id;
    /**
     * Holds text that has already been decoded: the factories store what H_Util.Base64Decode
     * returns, not the raw JSON value.
     */
    private String txt_content;
    private String txt_type;
    private String post_remark2;
    private String nick_name;//说点子的人
    private String post_remark;//说点子的人头衔
    /**
     * Starts as an empty string, but both factories overwrite it with optString("avatar"). The
     * default only survives on a bean built with new and never given an avatar.
     */
    private String avatar = "";
    private String company;
    /**
     * Filled from the JSON key "position", not "postion". Like avatar, its empty default only
     * lasts on beans that no factory filled.
     */
    private String postion = "";//说点子的人职务
    private String by_nick_name;//点评点子的人
    private String by_avatar;
    private String by_company;
    private String by_position;

    /**
     * Reads the "DiscussUser" array and returns one bean per element. A missing key or a non-array
     * value makes getJSONArray throw. A null jsonObject throws NullPointerException. In both cases
     * the catch below runs and an empty list comes back. An element that is not an object stops
     * the loop at that index: if element 2 of 5 fails, the list holds only the beans for elements
     * 0 and 1.
     */
    public static ArrayList<JPDiscussUserBean> newInstance(JSONObject jsonObject) {
        ArrayList<JPDiscussUserBean> gzq_pingLun_beans = new ArrayList<JPDiscussUserBean>();
        try {

            JSONArray jsonArray = jsonObject.getJSONArray("DiscussUser");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                JPDiscussUserBean yuWoXiangGuanBean = new JPDiscussUserBean();
                // optString gives an empty string for a key the element lacks and text for any
                // other value, so {"pos":3} stores "3". Every field is therefore non-null after
                // parsing, and absent keys never abort the loop.
                yuWoXiangGuanBean.setPos(jsonObject1.optString("pos"));
                yuWoXiangGuanBean.setId(jsonObject1.optString("id"));
                yuWoXiangGuanBean.setSid(jsonObject1.optString("sid"));
                yuWoXiangGuanBean.setGu_id(jsonObject1.optString("guid"));
                yuWoXiangGuanBean.setSimple_id(jsonObject1.optString("simple_id"));
                yuWoXiangGuanBean.setUser_id(jsonObject1.optString("user_id"));
                yuWoXiangGuanBean.setBy_user_id(jsonObject1.optString("by_user_id"));
                // Only this field is decoded; an element without txt_content hands Base64Decode an
                // empty string.
                yuWoXiangGuanBean.setTxt_content(H_Util.Base64Decode(jsonObject1.optString("txt_content")));
                yuWoXiangGuanBean.setTxt_type(jsonObject1.optString("txt_type"));
                yuWoXiangGuanBean.setNick_name(jsonObject1.optString("nick_name"));
                yuWoXiangGuanBean.setPost_remark(jsonObject1.optString("post_remark"));
                yuWoXiangGuanBean.setAvatar(jsonObject1.optString("avatar"));
                yuWoXiangGuanBean.setCompany(jsonObject1.optString("company"));
                // The JSON key "position" lands in the field spelled postion, read back through
                // getPostion.
                yuWoXiangGuanBean.setPostion(jsonObject1.optString("position"));
                yuWoXiangGuanBean.setBy_nick_name(jsonObject1.optString("by_nick_name"));
                yuWoXiangGuanBean.setPost_remark2(jsonObject1.optString("post_remark2"));
                yuWoXiangGuanBean.setBy_avatar(jsonObject1.optString("by_avatar"));
                yuWoXiangGuanBean.setBy_company(jsonObject1.optString("by_company"));
                yuWoXiangGuanBean.setBy_position(jsonObject1.optString("by_position"));
                gzq_pingLun_beans.add(yuWoXiangGuanBean);
            }
        } catch (Exception e) {
            // The exception is printed and not rethrown, so the caller gets the list as filled up
            // to the failing element, possibly empty.
            e.printStackTrace();
        }

        return gzq_pingLun_beans;
    }

    /**
     * Performs the same reads, key-to-field mapping and error handling as newInstance, so both
     * return lists with equal contents for the same input. Changing the keys in one method does
     * not change the other.
     */
    public static ArrayList<JPDiscussUserBean> newJianPinInstance(JSONObject jsonObject) {
        ArrayList<JPDiscussUserBean> gzq_pingLun_beans = new ArrayList<JPDiscussUserBean>();
        try {

            JSONArray jsonArray = jsonObject.getJSONArray("DiscussUser");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                JPDiscussUserBean yuWoXiangGuanBean = new JPDiscussUserBean();
                yuWoXiangGuanBean.setPos(jsonObject1.optString("pos"));
                yuWoXiangGuanBean.setId(jsonObject1.optString("id"));
                yuWoXiangGuanBean.setSid(jsonObject1.optString("sid"));
                yuWoXiangGuanBean.setGu_id(jsonObject1.optString("guid"));
                yuWoXiangGuanBean.setSimple_id(jsonObject1.optString("simple_id"));
                yuWoXiangGuanBean.setUser_id(jsonObject1.optString("user_id"));
                yuWoXiangGuanBean.setBy_user_id(jsonObject1.optString("by_user_id"));
                yuWoXiangGuanBean.setTxt_content(H_Util.Base64Decode(jsonObject1.optString("txt_content")));
                yuWoXiangGuanBean.setTxt_type(jsonObject1.optString("txt_type"));
                yuWoXiangGuanBean.setNick_name(jsonObject1.optString("nick_name"));
                yuWoXiangGuanBean.setPost_remark(jsonObject1.optString("post_remark"));
                yuWoXiangGuanBean.setAvatar(jsonObject1.optString("avatar"));
                yuWoXiangGuanBean.setCompany(jsonObject1.optString("company"));
                yuWoXiangGuanBean.setPostion(jsonObject1.optString("position"));
                yuWoXiangGuanBean.setBy_nick_name(jsonObject1.optString("by_nick_name"));
                yuWoXiangGuanBean.setPost_remark2(jsonObject1.optString("post_remark2"));
                yuWoXiangGuanBean.setBy_avatar(jsonObject1.optString("by_avatar"));
                yuWoXiangGuanBean.setBy_company(jsonObject1.optString("by_company"));
                yuWoXiangGuanBean.setBy_position(jsonObject1.optString("by_position"));
                gzq_pingLun_beans.add(yuWoXiangGuanBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return gzq_pingLun_beans;
    }

    /**
     * The accessors below store and return references unchecked, so a setter accepts null and the
     * matching getter then returns it.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBy_user_id() {
        return by_user_id;
    }

    public void setBy_user_id(String by_user_id) {
        this.by_user_id = by_user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getBy_nick_name() {
        return by_nick_name;
    }

    public void setBy_nick_name(String by_nick_name) {
        this.by_nick_name = by_nick_name;
    }

    public String getGu_id() {
        return gu_id;
    }

    public void setGu_id(String gu_id) {
        this.gu_id = gu_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPostion() {
        return postion;
    }

    public void setPostion(String postion) {
        this.postion = postion;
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

    public String getTxt_content() {
        return txt_content;
    }

    /**
     * Stores its argument as given. Text set here directly is not Base64-decoded, unlike the value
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

    public String getBy_avatar() {
        return by_avatar;
    }

    public void setBy_avatar(String by_avatar) {
        this.by_avatar = by_avatar;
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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
