/*
 * Reads a resume record from JSON into public string fields; the string overload parses the text
 * and defers to the JSONObject overload for the key-by-key copy.
 */
package com.fenvolix.geren.bean;

import org.json.JSONException;
import org.json.JSONObject;

// 员工的简历对象
public class EmployeeInfoBean {
    public String sid;
    public String name;
    public String sex;
    public String age;
    public String birthday;
    public String education;
    public String WorkTime;

    /**
     * Invalid JSON prints its stack trace and returns null instead of throwing.
     */
    public static EmployeeInfoBean parseFromJSON(String s) {
        JSONObject json = null;
        try {
            json = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parseFromJSONObject(json);
    }

    /**
     * A null object returns null; missing keys become empty strings rather than null fields.
     */
    public static EmployeeInfoBean parseFromJSONObject(JSONObject json) {
        EmployeeInfoBean bean = null;
        if (json != null) {
            bean = new EmployeeInfoBean();
            bean.sid = json.optString("sid");
            bean.name = json.optString("name");
            bean.sex = json.optString("sex");
            // age is kept as text like every other field; a numeric age in the JSON comes back in
            // its string form.
            bean.age = json.optString("age");
            bean.birthday = json.optString("birthday");
            bean.education = json.optString("education");
            bean.WorkTime = json.optString("WorkTime");
        }
        return bean;
    }
}
