/*
 * Holds one job-seeker row of the my-signups list and builds the list from a response's "list"
 * array. Nine string fields, including sign_status, are copied for each row and exposed only
 * through getters.
 */
package com.fenvolix.geren.bean;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的报名中求职方的一行，解析 "list"
 */
public class QiuZhi_WDBM_Bean implements Serializable {

    private String resume_id = "";
    private String avatar = "";
    private String name = "";
    private String sex = "";
    private String age = "";
    private String education = "";
    private String work_time = "";
    /**
     * Filled from the key "postion" exactly as spelled, so getPostion returns whatever is sent
     * under that key.
     */
    private String postion = "";
    /**
     * Kept as the raw string received; no value is interpreted here.
     */
    private String sign_status = "";

    public static ArrayList<QiuZhi_WDBM_Bean> newInstance(String jsonString) {
        ArrayList<QiuZhi_WDBM_Bean> beans = new ArrayList<QiuZhi_WDBM_Bean>();
        try {
            // Bad JSON or a missing "list" array is caught and gives an empty list. A non-object
            // row later in the array stops parsing but keeps the earlier rows.
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                QiuZhi_WDBM_Bean bean = new QiuZhi_WDBM_Bean();
                bean.resume_id = item.optString("resume_id");
                bean.avatar = item.optString("avatar");
                bean.name = item.optString("name");
                bean.sex = item.optString("sex");
                bean.age = item.optString("age");
                bean.education = item.optString("education");
                // The key uses an underscore, "work_time", unlike the "workTime" key read for
                // resumes.
                bean.work_time = item.optString("work_time");
                bean.postion = item.optString("postion");
                bean.sign_status = item.optString("sign_status");
                beans.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beans;
    }

    public String getResume_id() {
        return resume_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getEducation() {
        return education;
    }

    public String getWork_time() {
        return work_time;
    }

    public String getPostion() {
        return postion;
    }

    public String getSign_status() {
        return sign_status;
    }
}
