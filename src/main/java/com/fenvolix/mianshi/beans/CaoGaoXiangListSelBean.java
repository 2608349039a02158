/*
 * Turns a JSON string into a list of draft entries, each holding company fields plus a job id and
 * position. newInstance logs the raw JSON, reads the "draftList" array, and builds one bean per
 * element, filling its fields with optString so absent keys become "". Parse errors are caught and
 * printed, and the beans added up to that point are returned.
 */
package com.fenvolix.mianshi.beans;

import com.core.utils.LogHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CaoGaoXiangListSelBean implements Serializable {

    private String ep_id;
    private String enterprise_name;
    private String QR_code;
    private String dataIndustry;
    private String enterprise_properties;
    private String enterprise_scale;
    private String job_id;
    /**
     * Filled from the JSON key "jobPositon", which is spelled differently from this field.
     */
    private String jopPostion;
    /**
     *  解析草稿箱列表 (draftList)
     */
    public static ArrayList<CaoGaoXiangListSelBean> newInstance(String json) {
        ArrayList<CaoGaoXiangListSelBean> woDeQiYeBeans = new ArrayList<CaoGaoXiangListSelBean>();
        try {
            // The whole raw response is logged before any parsing.
            LogHelper.i("zhaoping---->"+ json);
            JSONObject jsonObject = new JSONObject(json);
            // A missing or non-array "draftList", like malformed JSON above, throws and is caught,
            // so the result is an empty list.
            JSONArray jsonArray = jsonObject.getJSONArray("draftList");
            for (int i = 0; i < jsonArray.length(); i++) {
                CaoGaoXiangListSelBean woDeQiYeBean = new CaoGaoXiangListSelBean();
                // A non-object element throws here; entries already added are kept and later ones
                // are dropped.
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                woDeQiYeBean.setEp_id(jsonObject1.optString("ep_id"));
                woDeQiYeBean.setEnterprise_name(jsonObject1.optString("enterprise_name"));
                woDeQiYeBean.setQR_code(jsonObject1.optString("QR_code"));
                woDeQiYeBean.setDataIndustry(jsonObject1.optString("dataIndustry"));
                woDeQiYeBean.setEnterprise_properties(jsonObject1.optString("enterprise_properties"));
                woDeQiYeBean.setEnterprise_scale(jsonObject1.optString("enterprise_scale"));
                woDeQiYeBean.setJob_id(jsonObject1.optString("job_id"));
                woDeQiYeBean.setJopPostion(jsonObject1.optString("jobPositon"));
                // The bean is added only after all its fields are set, so a partly filled entry
                // never reaches the list.
                woDeQiYeBeans.add(woDeQiYeBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is never null; an empty list covers both no drafts and a failed parse.
        return woDeQiYeBeans;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getQR_code() {
        return QR_code;
    }

    public void setQR_code(String QR_code) {
        this.QR_code = QR_code;
    }

    public String getDataIndustry() {
        return dataIndustry;
    }

    public void setDataIndustry(String dataIndustry) {
        this.dataIndustry = dataIndustry;
    }

    public String getEnterprise_properties() {
        return enterprise_properties;
    }

    public void setEnterprise_properties(String enterprise_properties) {
        this.enterprise_properties = enterprise_properties;
    }

    public String getEnterprise_scale() {
        return enterprise_scale;
    }

    public void setEnterprise_scale(String enterprise_scale) {
        this.enterprise_scale = enterprise_scale;
    }

    public String getEp_id() {
        return ep_id;
    }

    public void setEp_id(String ep_id) {
        this.ep_id = ep_id;
    }

    public void setJopPostion(String jopPostion) {
        this.jopPostion = jopPostion;
    }

    public String getJopPostion() {
        return jopPostion;
    }
}
