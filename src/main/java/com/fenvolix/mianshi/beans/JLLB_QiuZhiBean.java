/*
 * Parses a JSON response holding a "list" array into an ArrayList of entry beans through
 * newInstance, one per element and in array order; the other methods are plain accessors. Most
 * fields are copied as text with optString, but the two prise counts are read with getInt and
 * txtcontent is Base64-decoded through H_Util. Any exception stops the loop and is only printed,
 * so the returned list holds the beans completed before it.
 */
package com.fenvolix.mianshi.beans;

import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 简历-求职列表Bean
 */
public class JLLB_QiuZhiBean implements Serializable {


    public int getResumePriseCount() {
        return resumePriseCount;
    }

    public void setResumePriseCount(int resumePriseCount) {
        this.resumePriseCount = resumePriseCount;
    }

    public int getResumePriseUnReadCount() {
        return resumePriseUnReadCount;
    }

    public void setResumePriseUnReadCount(int resumePriseUnReadCount) {
        this.resumePriseUnReadCount = resumePriseUnReadCount;
    }

    /**
     * These are plain ints, unlike the other fields, so they default to 0. They are filled with
     * getInt, which throws when the key is missing or not a number.
     */
    private int resumePriseCount;
    private int resumePriseUnReadCount;

    /**
     * Copied as text with optString, so a missing key gives an empty string rather than null.
     */
    private String resumeId;
    private String avatar;
    private String user_id;
    private String nike_name;
    private String education;
    private String sys_message;
    private String position;
    private String signUp;
    private String worktime;
    private String sex;
    private String pageView;
    private String age;
    private String comcount;
    private String ranking;
    private String update_Time;
    /**
     * Starts as an empty string rather than null. newInstance overwrites it from "UnReadCount" for
     * each bean it returns, with an empty string when that key is absent.
     */
    private String unReadNum = "";

    /**
     * Returns an empty list, not null, when resultString is not a JSON object or has no "list"
     * array. Because getInt throws, one element lacking resumePriseCount ends the whole parse.
     * With three elements where only the second lacks it, the list holds just the first bean.
     */
    public static ArrayList<JLLB_QiuZhiBean> newInstance(String resultString) {
        ArrayList<JLLB_QiuZhiBean> list = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(resultString);
            JSONArray array = object.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JLLB_QiuZhiBean zhaoPinBean = new JLLB_QiuZhiBean();
                JSONObject subObject = array.getJSONObject(i);
                zhaoPinBean.setResumeId(subObject.optString("resumeId"));
                zhaoPinBean.setAvatar(subObject.optString("avatar"));
                zhaoPinBean.setUser_id(subObject.optString("user_id"));
                zhaoPinBean.setNike_name(subObject.optString("nike_name"));
                zhaoPinBean.setEducation(subObject.optString("education"));
                // The key is "Hope_salary" with a capital H, while the field is hope_salary. JSON
                // keys are case-sensitive, so a response using a lowercase key would leave this
                // empty.
                zhaoPinBean.setHope_salary(subObject.optString("Hope_salary"));
                zhaoPinBean.setSys_message(subObject.optString("sys_message"));
                zhaoPinBean.setPosition(subObject.optString("position"));
                zhaoPinBean.setSignUp(subObject.optString("signUp"));
                zhaoPinBean.setWorktime(subObject.optString("worktime"));
                zhaoPinBean.setSex(subObject.optString("sex"));
                zhaoPinBean.setPageView(subObject.optString("pageView"));
                zhaoPinBean.setAge(subObject.optString("age"));
                zhaoPinBean.setComcount(subObject.optString("comcount"));
                zhaoPinBean.setRanking(subObject.optString("ranking"));
                zhaoPinBean.setUpdate_Time(subObject.optString("update_Time"));
                // Reached after most fields are set, but a throw here discards the half-built
                // bean, since list.add runs only at the end of the pass.
                zhaoPinBean.setResumePriseCount(subObject.getInt("resumePriseCount"));
                zhaoPinBean.setResumePriseUnReadCount(subObject.getInt("resumePriseUnReadCount"));
                zhaoPinBean.setUnReadNum(subObject.optString("UnReadCount"));
                zhaoPinBean.setShelvesDown(subObject.optString("shelvesDown"));
                zhaoPinBean.setIsAutoRefresh(subObject.optString("is_auto"));
                zhaoPinBean.setIs_show(subObject.optString("is_show"));
                zhaoPinBean.setIsApplication(subObject.optString("is_application"));
                // Decodes the Base64 txtcontent before storing it, so getTxtcontent returns
                // decoded text; an absent key feeds an empty string to the decoder.
                zhaoPinBean.setTxtcontent(H_Util.Base64Decode(subObject.optString("txtcontent", "")));
                zhaoPinBean.setLightspot(subObject.optString("lightspot"));
                list.add(zhaoPinBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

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

    public String getNike_name() {
        return nike_name;
    }

    public void setNike_name(String nike_name) {
        this.nike_name = nike_name;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getSys_message() {
        return sys_message;
    }

    public void setSys_message(String sys_message) {
        this.sys_message = sys_message;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSignUp() {
        return signUp;
    }

    public void setSignUp(String signUp) {
        this.signUp = signUp;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPageView() {
        return pageView;
    }

    public void setPageView(String pageView) {
        this.pageView = pageView;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getComcount() {
        return comcount;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getUpdate_Time() {
        return update_Time;
    }

    public void setUpdate_Time(String update_Time) {
        this.update_Time = update_Time;
    }

    public String getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(String unReadNum) {
        this.unReadNum = unReadNum;
    }

    /**
     * The "0" defaults matter only for beans created with new. newInstance replaces them, with an
     * empty string when a key is absent.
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

    private String hope_salary;

    public String getHope_salary() {
        return hope_salary;
    }

    public void setHope_salary(String hope_salary) {
        this.hope_salary = hope_salary;
    }

    private String lightspot;// 亮点
    private String txtcontent;//自我介绍

    public String getLightspot() {
        return lightspot;
    }

    public void setLightspot(String lightspot) {
        this.lightspot = lightspot;
    }

    /**
     * Returns the already decoded text, not the Base64 form received in the JSON.
     */
    public String getTxtcontent() {
        return txtcontent;
    }

    public void setTxtcontent(String txtcontent) {
        this.txtcontent = txtcontent;
    }

}
