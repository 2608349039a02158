/*
 * Builds a list of beans from the objects in a JSON "list" array, copying six keys as strings
 * through the setters. Keys are matched exactly as spelled, including "jobPositon". Errors end
 * parsing and return the beans built so far.
 */
package com.fenvolix.geren.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhaoPin_WDBM_Bean implements Serializable {

    private String job_id;
    private String sign_id;
    private String logo;
    private String ep_name;
    private String jobPositon;
    private String sign_status;

    public static ArrayList<ZhaoPin_WDBM_Bean> newInstance(String jsonString) {

        ArrayList<ZhaoPin_WDBM_Bean> beans = new ArrayList<ZhaoPin_WDBM_Bean>();
        try {

            // A missing or non-array "list" throws here, so the list comes back empty.
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object element throws. Beans from earlier elements are kept, and the rest
                // are skipped.
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                ZhaoPin_WDBM_Bean woDeFaBuBean = new ZhaoPin_WDBM_Bean();
                woDeFaBuBean.setJob_id(jsonObject1.optString("job_id"));
                woDeFaBuBean.setSign_id(jsonObject1.optString("sign_id"));
                woDeFaBuBean.setLogo(jsonObject1.optString("logo"));
                woDeFaBuBean.setEp_name(jsonObject1.optString("ep_name"));
                // The key is read as "jobPositon". A response field named "jobPosition" leaves
                // this value as "".
                woDeFaBuBean.setJobPositon(jsonObject1.optString("jobPositon"));
                // sign_status is stored as text, so status checks must compare strings such as
                // "1", not the int 1.
                woDeFaBuBean.setSign_status(jsonObject1.optString("sign_status"));

                beans.add(woDeFaBuBean);

            }

        } catch (Exception e) {

            // The exception is only printed, and callers receive no signal that parsing stopped
            // early.
            e.printStackTrace();
        }

        return beans;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getSign_id() {
        return sign_id;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getEp_name() {
        return ep_name;
    }

    public void setEp_name(String ep_name) {
        this.ep_name = ep_name;
    }

    public String getJobPositon() {
        return jobPositon;
    }

    public void setJobPositon(String jobPositon) {
        this.jobPositon = jobPositon;
    }

    public String getSign_status() {
        return sign_status;
    }

    public void setSign_status(String sign_status) {
        this.sign_status = sign_status;
    }

}
