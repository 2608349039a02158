/*
 * Holds one applicant row of a recruitment sign-up list, built from the "resumeList" array of a
 * JSON response, and turns a row back into a JSON string with "qz_" keys. newInstance fills the
 * display fields. getUserInfo joins the personal fields into one line, and getJsonString reuses
 * that line as "qz_info". is_index, shangxiajia and toudi are never set by newInstance and change
 * only through their setters.
 */
package com.fenvolix.mianshi.beans;

import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 招聘报名 列表bean
 */
public class ZhaoPinBMListBean implements Serializable {

    private String resume_id;
    private String avatar;
    private String postion;
    private String name;
    private String sex;
    private String age;
    private String education;
    private String WorkTime;
    private String is_index;
    private String addTime;
    private String liandainMs;
    /**
     * Starts as "", so the getter returns an empty string rather than null until it is set.
     */
    private String shangxiajia="";
    private String toudi="";




    /**
     * optString gives "" for missing keys. Parse errors are printed, and the rows read so far are
     * returned.
     */
    public static ArrayList<ZhaoPinBMListBean> newInstance(String resultString){
        ArrayList<ZhaoPinBMListBean> qiuZhiBMListBeans = new ArrayList<>();
        try {
            JSONObject result_json = new JSONObject(resultString);
            JSONArray jsoArray = result_json.getJSONArray("resumeList");
            for (int i = 0; i < jsoArray.length(); i++) {
                ZhaoPinBMListBean qiuZhiBMListBean = new ZhaoPinBMListBean();
                JSONObject object = jsoArray.getJSONObject(i);
                qiuZhiBMListBean.setResume_id(object.optString("resume_id"));
                qiuZhiBMListBean.setAvatar(object.optString("avatar"));
                qiuZhiBMListBean.setPostion(object.optString("postion"));
                qiuZhiBMListBean.setName(object.optString("name"));
                qiuZhiBMListBean.setSex(object.optString("sex"));
                qiuZhiBMListBean.setAge(object.optString("age"));
                qiuZhiBMListBean.setEducation(object.optString("education"));
                qiuZhiBMListBean.setWorkTime(object.optString("WorkTime"));
                // The JSON key is "add_time", while the field is addTime.
                qiuZhiBMListBean.setAddTime(object.optString("add_time"));
                // The value of "txtcontent" is passed through H_Util.Base64Decode before it is
                // stored, so the field holds that method's output rather than the raw text.
                qiuZhiBMListBean.setLiandainMs(H_Util.Base64Decode(object.optString("txtcontent")));
                qiuZhiBMListBeans.add(qiuZhiBMListBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return qiuZhiBMListBeans;
    }




    public String getResume_id() {
        return resume_id;
    }

    public void setResume_id(String resume_id) {
        this.resume_id = resume_id;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(String workTime) {
        WorkTime = workTime;
    }

    public String getIs_index() {
        return is_index;
    }

    public void setIs_index(String is_index) {
        this.is_index = is_index;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getLiandainMs() {
        return liandainMs;
    }

    public void setLiandainMs(String liandainMs) {
        this.liandainMs = liandainMs;
    }

    public String getShangxiajia() {
        return shangxiajia;
    }

    public void setShangxiajia(String shangxiajia) {
        this.shangxiajia = shangxiajia;
    }

    public String getToudi() {
        return toudi;
    }

    public void setToudi(String toudi) {
        this.toudi = toudi;
    }

    /**
     * Joins the fields with single spaces and appends 岁 after age. For example, name "X", sex "男",
     * age "25", education "本科" and WorkTime "3年" give "X 男 25岁 本科 3年". A null field is written as
     * "null".
     */
    public String getUserInfo(){
        return name+" "+sex+" "+age+"岁 "+education+" "+
                WorkTime;
    }


    public String getJsonString() {
        // Stays null if building the object throws, so callers must handle a null result.
        String sendData = null;
        try {
            JSONObject object = new JSONObject();
            // org.json's put drops the key when the value is null, so unset fields are left out of
            // the output.
            object.put("qz_id",resume_id);
            object.put("qz_position",postion);
            object.put("qz_avatar",avatar);
            object.put("qz_name",name);
            object.put("qz_sex",sex);
            object.put("qz_age",age);
            // The key is spelled "qz_worktiem", and a reader must use that exact spelling.
            object.put("qz_worktiem",WorkTime);
            object.put("qz_education",education);
            // Built from getUserInfo, so any change to that format changes this value too.
            object.put("qz_info",getUserInfo());
            sendData = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sendData;
    }
}
