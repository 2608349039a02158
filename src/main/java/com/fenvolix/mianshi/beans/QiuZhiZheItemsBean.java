/*
 * Parses a JSON object whose "resumeList" array holds summary entries into an ArrayList of beans,
 * one per array element and in array order. Every field is a string read with an explicit ""
 * fallback; getters and setters only store and return them.
 */
package com.fenvolix.mianshi.beans;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QiuZhiZheItemsBean implements Serializable {
    private String resume_user_id;//简历ID
    private String avatar;
    private String name;
    private String user_id;
    private String sex;
    private String age;
    private String education;
    private String WorkTime;

    private String is_index;

    /**
     * Never throws and never returns null. Malformed JSON or a missing "resumeList" gives an empty
     * list, and a non-object element stops the loop, returning only the entries before it.
     */
    public static ArrayList<QiuZhiZheItemsBean> newInstance(String json) {
        ArrayList<QiuZhiZheItemsBean> qiuZhiZheListBeans = new ArrayList<QiuZhiZheItemsBean>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("resumeList");
            for (int i = 0; i < jsonArray.length(); i++) {
                // The bean is added only after all its fields are set, so a failure at element i
                // leaves exactly i entries.
                QiuZhiZheItemsBean qiuZhiZheListBean = new QiuZhiZheItemsBean();
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // optString with a "" default turns missing keys into empty strings: for
                // {"name":"A"} every field except name is "" rather than null.
                qiuZhiZheListBean.setName(jsonObject1.optString("name", ""));
                qiuZhiZheListBean.setSex(jsonObject1.optString("sex", ""));
                qiuZhiZheListBean.setAge(jsonObject1.optString("age", ""));
                qiuZhiZheListBean.setEducation(jsonObject1.optString("education", ""));
                qiuZhiZheListBean.setWorkTime(jsonObject1.optString("WorkTime", ""));

                qiuZhiZheListBean.setResume_user_id(jsonObject1.optString("resume_user_id", ""));
                qiuZhiZheListBean.setAvatar(jsonObject1.optString("avatar", ""));
                qiuZhiZheListBean.setUser_id(jsonObject1.optString("user_id", ""));
                qiuZhiZheListBean.setIs_index(jsonObject1.optString("is_index", ""));

                qiuZhiZheListBeans.add(qiuZhiZheListBean);
            }

        } catch (Exception e) {
            // Only the stack trace is printed; there is no log call here, and the partial list is
            // still returned.
            e.printStackTrace();
        }
        return qiuZhiZheListBeans;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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
}
