/*
 * Parses a JSON string with a "list" array into ReMenQiYeListBean objects, each holding seven
 * string fields copied from one array element. newInstance first logs the raw input, then fills
 * one new bean for each element. An exception ends parsing and returns the beans already added, or
 * an empty list.
 */
package com.fenvolix.mianshi.beans;

import com.core.utils.LogHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 热门企业
 *
 */
public class ReMenQiYeListBean implements Serializable {


    private String job_id;
    private String ep_id;
    private String user_id;
    private String enterprise_name;
    private String logo;
    private String update_Time;
    /**
     * Named jobPositon, matching the JSON key it is read from in newInstance; renaming the key
     * there would leave this field "".
     */
    private String jobPositon;


    public static ArrayList<ReMenQiYeListBean> newInstance(String str) {
        ArrayList<ReMenQiYeListBean> qiuZhiListBeans = new ArrayList<ReMenQiYeListBean>();
        // Logs the whole raw response before parsing; a null str is logged as "null" through
        // string concatenation, and then parsing throws.
        LogHelper.i("职位信息=======" + str);
        try {
            JSONObject dataJson = new JSONObject(str);//data
            JSONArray jsonArray = dataJson.getJSONArray("list");//list
            for (int i = 0; i < jsonArray.length(); i++) {
                ReMenQiYeListBean qiuZhiListBean = new ReMenQiYeListBean();
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // Missing keys give "", because optString is called without a default.
                qiuZhiListBean.setEp_id(jsonObject1.optString("ep_id"));
                qiuZhiListBean.setUser_id(jsonObject1.optString("user_id"));
                qiuZhiListBean.setEnterprise_name(jsonObject1.optString("enterprise_name"));
                qiuZhiListBean.setLogo(jsonObject1.optString("logo"));
                qiuZhiListBean.setUpdate_Time(jsonObject1.optString("update_Time"));
                qiuZhiListBean.setJobPositon(jsonObject1.optString("jobPositon"));
                qiuZhiListBean.setJob_id(jsonObject1.optString("job_id"));
                qiuZhiListBeans.add(qiuZhiListBean);
            }
        } catch (Exception e) {
            // The stack trace is printed and nothing is rethrown, so the caller gets the partial
            // list with no error signal.
            e.printStackTrace();
        }
        return qiuZhiListBeans;
    }


    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getEp_id() {
        return ep_id;
    }

    public void setEp_id(String ep_id) {
        this.ep_id = ep_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }


    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUpdate_Time() {
        return update_Time;
    }

    public void setUpdate_Time(String update_Time) {
        this.update_Time = update_Time;
    }

    public String getJobPositon() {
        return jobPositon;
    }

    public void setJobPositon(String jobPositon) {
        this.jobPositon = jobPositon;
    }
}
