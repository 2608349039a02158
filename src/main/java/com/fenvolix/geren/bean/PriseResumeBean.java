package com.fenvolix.geren.bean;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我感兴趣的求职简历，解析 "list"
 */
public class PriseResumeBean implements Serializable {

    /**
     * All fields default to empty strings. Age, workTime and hope_salary are kept as the strings
     * sent, not parsed into numbers.
     */
    private String resume_id = "";
    private String guser_id = "";
    private String name = "";
    private String user_avatar = "";
    private String sex = "";
    private String age = "";
    private String education = "";
    private String workTime = "";
    private String hope_Position = "";
    private String hope_salary = "";
    private String lightspot = "";
    private String txtcontent = "";
    private String add_time = "";

    public static ArrayList<PriseResumeBean> getInstance(String jsonString) {
        ArrayList<PriseResumeBean> beans = new ArrayList<PriseResumeBean>();
        try {
            // Unparsable input or a missing "list" key is caught below and returns an empty list.
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object row throws and ends the loop early, keeping the beans built so far.
                // With five rows where the third is a number, two beans come back.
                JSONObject item = jsonArray.getJSONObject(i);
                PriseResumeBean bean = new PriseResumeBean();
                bean.resume_id = item.optString("resume_id");
                bean.guser_id = item.optString("guser_id");
                bean.name = item.optString("name");
                bean.user_avatar = item.optString("user_avatar");
                bean.sex = item.optString("sex");
                bean.age = item.optString("age");
                bean.education = item.optString("education");
                bean.workTime = item.optString("workTime");
                // Keys are read with their exact mixed case, such as "hope_Position" and
                // "workTime". A key sent in another case reads as an empty string.
                bean.hope_Position = item.optString("hope_Position");
                bean.hope_salary = item.optString("hope_salary");
                bean.lightspot = item.optString("lightspot");
                bean.txtcontent = item.optString("txtcontent");
                bean.add_time = item.optString("add_time");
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

    public String getGuser_id() {
        return guser_id;
    }

    public String getName() {
        return name;
    }

    public String getUser_avatar() {
        return user_avatar;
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

    public String getWorkTime() {
        return workTime;
    }

    public String getHope_Position() {
        return hope_Position;
    }

    public String getHope_salary() {
        return hope_salary;
    }

    public String getLightspot() {
        return lightspot;
    }

    public String getTxtcontent() {
        return txtcontent;
    }

    public String getAdd_time() {
        return add_time;
    }
}
