/*
 * Turns a JSON response holding a "jobList" array into a list of flat job-listing records, one per
 * array element, and can turn a record back into a small JSON request body. newInstance reads each
 * element's fields with optString, so absent keys become empty strings, and passes the
 * "txtcontent" value through H_Util.Base64Decode before storing it. The two status fields,
 * shangxiajia and toudi, are never filled by the parser and start as empty strings. getJsonString
 * sends job_id, ep_name and postion under different key names, plus avatar and ep_name a second
 * time as company info.
 */
package com.fenvolix.mianshi.beans;

import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All fields are Strings, so default Java serialization covers the whole object.
 */
public class QiuZhiBMListBean implements Serializable {
    private String ep_id;//单位id
    /**
     * 招聘列表
     */

    private String job_id;
    private String avatar;
    private String postion;
    private String ep_name;
    private String addTime;
    private String enterprise_scale;
    private String ep_Industry;
    private String enterprise_properties;
    private String enterprise_address;
    private String txtcontent;

    /**
     * These two fields start as "" and newInstance never sets them, so unlike the parsed fields
     * they are not null unless a setter stores null.
     */
    private String shangxiajia = "";//上架下架
    private String toudi = "";//投递

    /**
     * Returns an empty list, never null, when str is not valid JSON or has no "jobList" array; the
     * exception is printed and swallowed. Each bean is added only after all its fields are set, so
     * a failure at element i keeps elements 0 to i-1: a non-object at index 2 of a five-element
     * array yields two beans.
     */
    public static ArrayList<QiuZhiBMListBean> newInstance(String str) {
        ArrayList<QiuZhiBMListBean> arrayList = new ArrayList<QiuZhiBMListBean>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONArray jsonArray = jsonObject.getJSONArray("jobList");
            for (int i = 0; i < jsonArray.length(); i++) {
                QiuZhiBMListBean zhaoPinFillFirstPageBean = new QiuZhiBMListBean();
                // Reuses jsonObject for the current element; the top-level object is not needed
                // again once jsonArray is held.
                jsonObject = jsonArray.getJSONObject(i);
                zhaoPinFillFirstPageBean.setJob_id(jsonObject.optString("job_id"));
                zhaoPinFillFirstPageBean.setAvatar(jsonObject.optString("avatar"));
                zhaoPinFillFirstPageBean.setPostion(jsonObject.optString("postion"));
                zhaoPinFillFirstPageBean.setEp_name(jsonObject.optString("ep_name"));
                zhaoPinFillFirstPageBean.setEp_id(jsonObject.optString("ep_id"));
                // The JSON key here is "add_time" while the field is addTime; the other keys match
                // their field names exactly.
                zhaoPinFillFirstPageBean.setAddTime(jsonObject.optString("add_time"));
                zhaoPinFillFirstPageBean.setEnterprise_scale(jsonObject.optString("enterprise_scale"));
                zhaoPinFillFirstPageBean.setEp_Industry(jsonObject.optString("ep_Industry"));
                zhaoPinFillFirstPageBean.setEnterprise_properties(jsonObject.optString("enterprise_properties"));
                zhaoPinFillFirstPageBean.setEnterprise_address(jsonObject.optString("enterprise_address"));
                // Only this field passes through H_Util.Base64Decode; every other field keeps the
                // raw string from the response.
                zhaoPinFillFirstPageBean.setTxtcontent(H_Util.Base64Decode(jsonObject.optString("txtcontent")));
                arrayList.add(zhaoPinFillFirstPageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    public String getEp_id() {
        return ep_id;
    }

    public void setEp_id(String ep_id) {
        this.ep_id = ep_id;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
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

    public String getEp_name() {
        return ep_name;
    }

    public void setEp_name(String ep_name) {
        this.ep_name = ep_name;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getEnterprise_scale() {
        return enterprise_scale;
    }

    public void setEnterprise_scale(String enterprise_scale) {
        this.enterprise_scale = enterprise_scale;
    }

    public String getEp_Industry() {
        return ep_Industry;
    }

    public void setEp_Industry(String ep_Industry) {
        this.ep_Industry = ep_Industry;
    }

    public String getEnterprise_properties() {
        return enterprise_properties;
    }

    public void setEnterprise_properties(String enterprise_properties) {
        this.enterprise_properties = enterprise_properties;
    }

    public String getEnterprise_address() {
        return enterprise_address;
    }

    public void setEnterprise_address(String enterprise_address) {
        this.enterprise_address = enterprise_address;
    }

    public String getTxtcontent() {
        return txtcontent;
    }

    public void setTxtcontent(String txtcontent) {
        this.txtcontent = txtcontent;
    }

    public String getToudi() {
        return toudi;
    }

    public void setToudi(String toudi) {
        this.toudi = toudi;
    }

    public String getShangxiajia() {
        return shangxiajia;
    }

    public void setShangxiajia(String shangxiajia) {
        this.shangxiajia = shangxiajia;
    }

    /**
     * Returns ep_name itself, so in getJsonString "cp_info" always carries the same value as
     * "cp_name".
     */
    public String getCompanyInfo() {
        return ep_name;
    }

    /**
     * 接口请求时候用的字段
     */
    public String getJsonString() {

        // Stays null if building the object throws, so callers can receive null instead of a JSON
        // string.
        String sendData = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // Keys use the request's names (zp_*, cp_*) rather than the response's; org.json drops
            // a key whose value is null, so a bean never filled by newInstance produces an object
            // with those keys missing.
            jsonObject.put("zp_id", job_id);
            jsonObject.put("cp_name", ep_name);
            jsonObject.put("zp_position", postion);
            jsonObject.put("zp_avatar", avatar);
            jsonObject.put("cp_info", getCompanyInfo());
            sendData = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sendData;
    }
}
