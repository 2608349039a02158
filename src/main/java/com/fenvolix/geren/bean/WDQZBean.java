/*
 * Maps one JSON object onto a flat bean of public fields: strings for the resume, user and company
 * details, and ints for share, view, shelf-state and like or delivery counters. parseFromJSON only
 * turns text into a JSONObject and delegates, and parseFromJSONObject does all the field mapping.
 * Both can return null, so callers must check the result before reading fields.
 */
package com.fenvolix.geren.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class WDQZBean {
    public int shareCount;// 分享当前记录的数量

    public int pageView;// 当前记录的浏览量

    public int shelvesDown;// 0为上架，1为下架

    public int sys_count;//招聘简历共投递人数

    public int sys_message;//招聘简历未读投递数 0或1

    public int jobPriseCount;//个人简历点赞的招聘数

    public int jobPriseUnReadCount;  //个人简历点赞的未读招聘数 0或1

    public int resumePriseCount;//招聘简历/猎聘简历 点赞的简历数

    public int resumePriseUnReadCount;//招聘简历/猎聘简历 点赞未读简历数  0或1

    public String resumeId;// 简历ID

    public String user_id;// 用户ID

    public String avatar;// 头像

    public String nike_name;

    public String education;// 最高学历

    public String age;// 年龄

    public String position;// 职位

    public String sex;// 性别

    public String worktime;// 工作时间

    public String update_Time;// 更新时间

    public String enterprise_name;//公司名称

    /**
     * Only JSONException is caught. Malformed text is printed, leaves jsonObject null, and so
     * makes the method return null rather than throw.
     */
    public static WDQZBean parseFromJSON(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return parseFromJSONObject(jsonObject);
    }

    /**
     * Returns null only for a null argument. Otherwise every field is set: a missing string key
     * becomes "", and a missing or non-numeric int key becomes 0.
     */
    public static WDQZBean parseFromJSONObject(JSONObject jsonObject) {
        WDQZBean bean = null;

        if (jsonObject != null) {
            bean = new WDQZBean();

            bean.resumeId = jsonObject.optString("resumeId");
            bean.user_id = jsonObject.optString("user_id");
            bean.avatar = jsonObject.optString("avatar");
            bean.nike_name = jsonObject.optString("nike_name");
            bean.education = jsonObject.optString("education");
            bean.age = jsonObject.optString("age");
            bean.position = jsonObject.optString("position");
            bean.sex = jsonObject.optString("sex");
            bean.worktime = jsonObject.optString("worktime");
            bean.update_Time = jsonObject.optString("update_Time");

            // 分享
            bean.pageView = jsonObject.optInt("pageView");
            bean.shelvesDown = jsonObject.optInt("shelvesDown");
            bean.shareCount = jsonObject.optInt("shareCount");

            //数量数据
            bean.sys_count = jsonObject.optInt("sys_count");
            bean.sys_message = jsonObject.optInt("sys_message");

            bean.jobPriseCount = jsonObject.optInt("jobPriseCount");
            bean.jobPriseUnReadCount = jsonObject.optInt("jobPriseUnReadCount");
            bean.resumePriseCount = jsonObject.optInt("resumePriseCount");
            bean.resumePriseUnReadCount = jsonObject.optInt("resumePriseUnReadCount");

            // The explicit "" fallback matches what the one-argument optString calls above already
            // return for a missing key.
            bean.enterprise_name = jsonObject.optString("enterprise_name", "");
        }

        return bean;
    }
}
