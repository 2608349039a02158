/*
 * Parses a job-list JSON response into PriseJobBean objects and sorts them newest-first by
 * add_time. The static getInstance accepts a response only when "status" is 1. It fills each bean
 * from a "list" element, using an empty string for a missing string key and -1 for a missing
 * "pos". It then calls Collections.sort, which depends on compareTo. Callers get an empty list
 * when the status differs, the list is empty or the JSON is malformed.
 */
package com.fenvolix.geren.bean;

import android.support.annotation.NonNull;

import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriseJobBean implements Serializable, Comparable<PriseJobBean> {
    //position
    private int pos;
    private String id;
    private String job_id;
    private String user_id;
    private String guser_id;
    private String add_time;
    private String is_dis;
    private String jobPositon;
    private String epName;
    private String salary;
    private String logo;
    private String is_read;


    private String workTime;
    //公司地址
    private String workAddress;
    private String workAddressID;
    //学历要求
    private String education;
    //公司规模
    private String epRange;
    //职位要求
    private String Require;


    /**
     * Returns a new mutable list every time. Missing keys never throw here, because every per-item
     * read uses optInt or optString with an explicit default.
     */
    public static ArrayList<PriseJobBean> getInstance(String s) {
        ArrayList<PriseJobBean> beans = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Success is status 1. Any other value, or a missing or non-integer "status" (which
            // throws and is caught), yields an empty list.
            if (jsonObject.getInt("status") == 1) {
                // When "list" is absent, getJSONArray throws and the empty list is returned. An
                // empty array skips both the loop and the sort.
                if (jsonObject.getJSONArray("list").length() > 0) {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        PriseJobBean priseJobBean = new PriseJobBean();
                        priseJobBean.setPos(jsonObject1.optInt("pos", -1));
                        // The empty-string defaults matter for sorting: add_time is never null on
                        // beans built here, so compareTo can run on every pair.
                        priseJobBean.setId(jsonObject1.optString("id", ""));
                        priseJobBean.setJob_id(jsonObject1.optString("job_id", ""));
                        priseJobBean.setUser_id(jsonObject1.optString("user_id", ""));
                        priseJobBean.setGuser_id(jsonObject1.optString("guser_id", ""));
                        priseJobBean.setAdd_time(jsonObject1.optString("add_time", ""));
                        priseJobBean.setIs_dis(jsonObject1.optString("is_dis", ""));
                        priseJobBean.setIs_read(jsonObject1.optString("is_read", ""));
                        priseJobBean.setJobPositon(jsonObject1.optString("jobPositon", ""));
                        priseJobBean.setEpName(jsonObject1.optString("epName", ""));
                        priseJobBean.setSalary(jsonObject1.optString("salary", ""));
                        priseJobBean.setLogo(jsonObject1.optString("logo", ""));


                        priseJobBean.setWorkTime(jsonObject1.optString("workTime", ""));
                        priseJobBean.setWorkAddress(jsonObject1.optString("workAddress", ""));
                        priseJobBean.setWorkAddressID(jsonObject1.optString("workAddressID", ""));
                        priseJobBean.setEducation(jsonObject1.optString("education", ""));
                        priseJobBean.setEpRange(jsonObject1.optString("epRange", ""));
                        // Only the requirement text is run through H_Util.Base64Decode; a missing
                        // "Require" passes an empty string to it.
                        priseJobBean.setRequire(H_Util.Base64Decode(jsonObject1.optString("Require", "")));
                        beans.add(priseJobBean);
                    }

                    // Sorts in place with compareTo, giving descending string order of add_time.
                    // Example: with add_time values "115" and "120", "120" comes first because
                    // "120".compareTo("115") is positive and the sign is flipped.
                    Collections.sort(beans);

                }
            }

        } catch (JSONException e) {
            // Only JSONException is caught. Because beans are added before the sort step, a
            // failure while reading an item returns the earlier items unsorted.
            e.printStackTrace();
        }
        return beans;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getGuser_id() {
        return guser_id;
    }

    public void setGuser_id(String guser_id) {
        this.guser_id = guser_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getIs_dis() {
        return is_dis;
    }

    public void setIs_dis(String is_dis) {
        this.is_dis = is_dis;
    }

    public String getJobPositon() {
        return jobPositon;
    }

    public void setJobPositon(String jobPositon) {
        this.jobPositon = jobPositon;
    }

    public String getEpName() {
        return epName;
    }

    public void setEpName(String epName) {
        this.epName = epName;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }


    public String getWorkAddressID() {
        return workAddressID;
    }

    public void setWorkAddressID(String workAddressID) {
        this.workAddressID = workAddressID;
    }


    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }



    public String getEpRange() {
        return epRange;
    }

    public void setEpRange(String epRange) {
        this.epRange = epRange;
    }


    public String getRequire() {
        return Require;
    }

    public void setRequire(String require) {
        // Writes the capitalised field Require, which getRequire returns.
        Require = require;
    }


    @Override
    public int compareTo(@NonNull PriseJobBean o) {
        // Negating String.compareTo reverses natural order, so larger add_time strings sort first.
        // Precondition: both beans need a non-null add_time, or String.compareTo throws
        // NullPointerException.
        return -this.getAdd_time().compareTo(o.getAdd_time());
    }
}
