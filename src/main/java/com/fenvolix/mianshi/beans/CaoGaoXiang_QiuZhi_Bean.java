/*
 * Turns a JSON string into a list of draft résumé entries, each holding a person's basic details,
 * desired position and work time. newInstance logs the raw JSON, reads the "draftList" array, and
 * builds one bean per element, reading every field with optString so absent keys become "". Parse
 * errors are caught and printed, and whatever beans were built up to that point are returned.
 */
package com.fenvolix.mianshi.beans;

import com.core.utils.LogHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CaoGaoXiang_QiuZhi_Bean implements Serializable {

    private String resume_id;
    private String resume_user_id;
    private String avatar;
    private String name;
    private String sex;
    private String birthday;
    private String education;
    /**
     * Filled from the JSON key "Hope_Position".
     */
    private String postion;
    /**
     * Filled from the lowercase JSON key "worktime".
     */
    private String WorkTime;
    /**
     *  解析草稿箱中的简历列表 (draftList)
     */
    public static ArrayList<CaoGaoXiang_QiuZhi_Bean> newInstance(String json) {
        ArrayList<CaoGaoXiang_QiuZhi_Bean> woDeQiYeBeans = new ArrayList<CaoGaoXiang_QiuZhi_Bean>();

        // Logging happens outside the try, so nothing thrown here is caught by the handler below.
        LogHelper.i("json数据----->"+ json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing or non-array "draftList", or malformed JSON above, throws and is caught,
            // leaving an empty list.
            JSONArray jsonArray = jsonObject.getJSONArray("draftList");
            for (int i = 0; i < jsonArray.length(); i++) {
                CaoGaoXiang_QiuZhi_Bean woDeQiYeBean = new CaoGaoXiang_QiuZhi_Bean();
                // A non-object element throws; entries added before it are kept and the rest are
                // dropped.
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                woDeQiYeBean.setResume_id(jsonObject1.optString("resume_id"));
                woDeQiYeBean.setResume_user_id(jsonObject1.optString("resume_user_id"));
                woDeQiYeBean.setAvatar(jsonObject1.optString("avatar"));
                // The name field comes from the key "nick_name", not "name".
                woDeQiYeBean.setName(jsonObject1.optString("nick_name"));
                woDeQiYeBean.setSex(jsonObject1.optString("sex"));
                woDeQiYeBean.setBirthday(jsonObject1.optString("birthday"));
                woDeQiYeBean.setEducation(jsonObject1.optString("education"));
                woDeQiYeBean.setPostion(jsonObject1.optString("Hope_Position"));
                woDeQiYeBean.setWorkTime(jsonObject1.optString("worktime"));
                woDeQiYeBeans.add(woDeQiYeBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is never null, so callers cannot tell an empty draft box from a failed parse.
        return woDeQiYeBeans;
    }

    public String getResume_id() {
        return resume_id;
    }

    public void setResume_id(String resume_id) {
        this.resume_id = resume_id;
    }

    public String getResume_user_id() {
        return resume_user_id;
    }

    public void setResume_user_id(String resume_user_id) {
        this.resume_user_id = resume_user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducation() {
        return education;
    }

    public void setWorkTime(String workTime) {
        WorkTime = workTime;
    }

    public String getWorkTime() {
        return WorkTime;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }

    public String getPostion() {
        return postion;
    }
}
