/*
 * Parses a JSON response holding a "list" array into an ArrayList of entry beans, one per array
 * element and in array order. newInstance is the only builder, and the other methods are plain
 * accessors for the string fields it fills. A parse failure is only printed, so the method returns
 * the beans added before the error, possibly none.
 */
package com.fenvolix.mianshi.beans;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 简聘应聘投递列表
 */
public class JLLB_JianPinBean implements Serializable {

    /**
     * Every field is copied as text from the JSON with no numeric conversion, so callers must
     * parse values such as ranking or comcount before doing arithmetic.
     */
    private String resumeId;
    private String avatar;
    private String user_id;
    private String position;
    private String ranking;
    private String comcount;
    private String sys_message;
    private String signUp;
    private String pageView;
    private String epname;

    /**
     * Never returns null. If resultString is not a JSON object or lacks a "list" array, the result
     * is empty. If element i is not a JSON object, elements 0 to i-1 are kept and the rest are
     * dropped. For example, a three-element array whose second element is a number yields one
     * bean.
     */
    public static ArrayList<JLLB_JianPinBean> newInstance(String resultString) {
        ArrayList<JLLB_JianPinBean> infos = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(resultString);
            JSONArray array = object.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JLLB_JianPinBean zhaoPinBean = new JLLB_JianPinBean();
                JSONObject sonObejct = array.getJSONObject(i);
                zhaoPinBean.setResumeId(sonObejct.optString("resumeId"));
                zhaoPinBean.setAvatar(sonObejct.optString("avatar"));
                zhaoPinBean.setUser_id(sonObejct.optString("user_id"));
                zhaoPinBean.setPosition(sonObejct.optString("position"));
                zhaoPinBean.setRanking(sonObejct.optString("ranking"));
                zhaoPinBean.setComcount(sonObejct.optString("comcount"));
                zhaoPinBean.setSys_message(sonObejct.optString("sys_message"));
                zhaoPinBean.setSignUp(sonObejct.optString("signUp"));
                zhaoPinBean.setPageView(sonObejct.optString("pageView"));
                zhaoPinBean.setEpname(sonObejct.optString("epname"));
                zhaoPinBean.setUpdate_Time(sonObejct.optString("update_Time"));
                // Some JSON keys differ from the field names: "UnReadCount" fills unreadNum,
                // "is_auto" fills isAutoRefresh and "is_application" fills isApplication.
                zhaoPinBean.setUnreadNum(sonObejct.optString("UnReadCount"));
                zhaoPinBean.setShelvesDown(sonObejct.optString("shelvesDown"));
                zhaoPinBean.setIsAutoRefresh(sonObejct.optString("is_auto"));
                zhaoPinBean.setIs_show(sonObejct.optString("is_show"));
                zhaoPinBean.setIsApplication(sonObejct.optString("is_application"));
                zhaoPinBean.setSalary(sonObejct.optString("salary"));
                infos.add(zhaoPinBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * update_Time keeps the server's text as is, since no date parsing happens in this class.
     */
    private String update_Time;
    private String unreadNum;

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getComcount() {
        return comcount;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }

    public String getSys_message() {
        return sys_message;
    }

    public void setSys_message(String sys_message) {
        this.sys_message = sys_message;
    }

    public String getSignUp() {
        return signUp;
    }

    public void setSignUp(String signUp) {
        this.signUp = signUp;
    }

    public String getPageView() {
        return pageView;
    }

    public void setPageView(String pageView) {
        this.pageView = pageView;
    }

    public String getEpname() {
        return epname;
    }

    public void setEpname(String epname) {
        this.epname = epname;
    }

    public String getUpdate_Time() {
        return update_Time;
    }

    public void setUpdate_Time(String update_Time) {
        this.update_Time = update_Time;
    }

    public String getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(String unreadNum) {
        this.unreadNum = unreadNum;
    }

    /**
     * The "0" defaults hold only for beans made with new. newInstance overwrites both, with an
     * empty string when the key is absent.
     */
    private String shelvesDown = "0";
    private String isAutoRefresh;
    private String is_show;
    private String isApplication = "0";// 已应聘标记

    public String getShelvesDown() {
        return shelvesDown;
    }

    public void setShelvesDown(String shelvesDown) {
        this.shelvesDown = shelvesDown;
    }//职位下架标记

    public String getIsAutoRefresh() {
        return isAutoRefresh;
    }

    public void setIsAutoRefresh(String isAutoRefresh) {
        this.isAutoRefresh = isAutoRefresh;
    }//职位自动刷新标记

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }//职位所属行业或区域是否已封标记

    public String getIsApplication() {
        return isApplication;
    }

    public void setIsApplication(String isApplication) {
        this.isApplication = isApplication;
    }

    /**
     * Kept as raw text from the "salary" key, with no number parsing or formatting.
     */
    private String salary;

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

}
