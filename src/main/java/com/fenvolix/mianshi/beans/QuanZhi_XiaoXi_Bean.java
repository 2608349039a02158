/*
 * Turns a JSON string with a "list" array into a list of beans, one for each array element,
 * copying each element's keys into string fields. newInstance does all the parsing, and the
 * remaining methods are plain accessors. One field, com_content, goes through H_Util.Base64Decode
 * before it is stored, so its getter returns that call's output and not the raw JSON text.
 * Failures are caught, and the beans parsed so far are returned.
 */
package com.fenvolix.mianshi.beans;

import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 权证贴列表
 *
 */
public class QuanZhi_XiaoXi_Bean implements Serializable {


    /**
     * Holds the result of H_Util.Base64Decode applied to the JSON "com_content" value, not the
     * value as sent; calling setCom_content directly skips that step.
     */
    private String com_content;
    private String content_type;
    private String speak_id;
    private String user_id;
    private String user_name;
    private String from_user_id;
    private String set_type;
    private String nick_name;
    private String avatar;
    private String position;
    private String companName;
    private String add_time;
    private String speak_content;
    private String speak_reply;
    private String by_user_id;
    private String by_user_name;
    private String dis_id;
    private String img;
    /**
     * Filled from the JSON key "guid", not "gu_id".
     */
    private String gu_id;
    /**
     * Filled from the JSON key "is_an", not "isan".
     */
    private String isan;

    /**
     * Every field uses optString without a default, so a missing key leaves "" in the bean. Only a
     * missing "list", an unparsable string, a non-object element, or an exception from the decoder
     * ends the loop. A throw at element i keeps elements 0 through i-1: if the third element is a
     * bare number, the result holds two beans.
     */
    public static ArrayList<QuanZhi_XiaoXi_Bean> newInstance(String str) {
        ArrayList<QuanZhi_XiaoXi_Bean> gzq_pingLun_beans = new ArrayList<QuanZhi_XiaoXi_Bean>();
        try {
            JSONObject dataJson = new JSONObject(str);//data
            JSONArray jsonArray = dataJson.getJSONArray("list");//list
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                QuanZhi_XiaoXi_Bean yuWoXiangGuanBean = new QuanZhi_XiaoXi_Bean();
                // The setters run in a different order from the field declarations; that has no
                // effect, because each reads only its own key.
                yuWoXiangGuanBean.setSpeak_id(jsonObject1.optString("speak_id"));
                yuWoXiangGuanBean.setNick_name(jsonObject1.optString("nick_name"));
                yuWoXiangGuanBean.setAvatar(jsonObject1.optString("avatar"));
                yuWoXiangGuanBean.setPosition(jsonObject1.optString("position"));
                yuWoXiangGuanBean.setCompanName(jsonObject1.optString("companName"));
                yuWoXiangGuanBean.setAdd_time(jsonObject1.optString("add_time"));
                yuWoXiangGuanBean.setSpeak_content(jsonObject1.optString("speak_content"));
                // Decoded during parsing, so every bean holds decoded text. When the key is
                // missing, the decoder is handed "".
                yuWoXiangGuanBean.setCom_content(H_Util.Base64Decode(jsonObject1.optString("com_content")));
                yuWoXiangGuanBean.setContent_type(jsonObject1.optString("content_type"));
                yuWoXiangGuanBean.setSet_type(jsonObject1.optString("set_type"));
                yuWoXiangGuanBean.setDis_id(jsonObject1.optString("dis_id"));
                yuWoXiangGuanBean.setSpeak_reply(jsonObject1.optString("speak_reply"));
                yuWoXiangGuanBean.setBy_user_id(jsonObject1.optString("by_user_id"));
                yuWoXiangGuanBean.setBy_user_name(jsonObject1.optString("by_user_name"));
                yuWoXiangGuanBean.setImg(jsonObject1.optString("img"));
                yuWoXiangGuanBean.setUser_id(jsonObject1.optString("user_id"));
                yuWoXiangGuanBean.setUser_name(jsonObject1.optString("user_name"));
                yuWoXiangGuanBean.setFrom_user_id(jsonObject1.optString("from_user_id"));
                yuWoXiangGuanBean.setGu_id(jsonObject1.optString("guid"));
                yuWoXiangGuanBean.setIsan(jsonObject1.optString("is_an"));

                // Beans are appended in JSON array order, so each list index matches the element's
                // position in the server's array.
                gzq_pingLun_beans.add(yuWoXiangGuanBean);
            }
        } catch (Exception e) {
            // The stack trace is printed and nothing is rethrown, so a failed parse looks to the
            // caller like a shorter or empty list.
            e.printStackTrace();
        }
        return gzq_pingLun_beans;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSpeak_reply() {
        return speak_reply;
    }

    public void setSpeak_reply(String speak_reply) {
        this.speak_reply = speak_reply;
    }

    public String getBy_user_id() {
        return by_user_id;
    }

    public void setBy_user_id(String by_user_id) {
        this.by_user_id = by_user_id;
    }

    public String getBy_user_name() {
        return by_user_name;
    }

    public void setBy_user_name(String by_user_name) {
        this.by_user_name = by_user_name;
    }

    public String getDis_id() {
        return dis_id;
    }

    public void setDis_id(String dis_id) {
        this.dis_id = dis_id;
    }

    public String getSpeak_id() {
        return speak_id;
    }

    public void setSpeak_id(String speak_id) {
        this.speak_id = speak_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompanName() {
        return companName;
    }

    public void setCompanName(String companName) {
        this.companName = companName;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getSpeak_content() {
        return speak_content;
    }

    public void setSpeak_content(String speak_content) {
        this.speak_content = speak_content;
    }

    public String getCom_content() {
        return com_content;
    }

    public void setCom_content(String com_content) {
        this.com_content = com_content;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getSet_type() {
        return set_type;
    }

    public void setSet_type(String set_type) {
        this.set_type = set_type;
    }


    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getGu_id() {
        return gu_id;
    }

    public void setGu_id(String gu_id) {
        this.gu_id = gu_id;
    }

    public String getIsan() {
        return isan;
    }

    public void setIsan(String isan) {
        this.isan = isan;
    }
}
