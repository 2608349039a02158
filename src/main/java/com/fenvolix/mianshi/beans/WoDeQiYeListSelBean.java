/*
 * Holds one row of an enterprise selection list and builds a list of them from the "companyList"
 * array of a JSON response. newInstance copies eight string values per element by key, and the
 * rest of the class is getters and setters.
 */
package com.fenvolix.mianshi.beans;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的企业列表_信息结构
 */
public class WoDeQiYeListSelBean  implements Serializable {
    private String ep_id;              //企业id
    private String enterprise_name; //企业名称
    private String QR_code;          //企业二维码
    private String dataIndustry;     //所属行业
    private String enterprise_properties;//公司性质
    private String enterprise_scale;//申请企业规模
    private String is_verify;       //是否认证
    private String is_index;       //是否主页

    /**
     * Missing keys become "" through optString. Invalid JSON or a missing "companyList" prints the
     * exception and returns an empty list. A non-object element ends the loop, and the rows read
     * before it are returned.
     */
    public static ArrayList<WoDeQiYeListSelBean> newInstance(String resultString){
        ArrayList<WoDeQiYeListSelBean> woDeQiYeBeans = new ArrayList<>();
        try {
            JSONObject result_json = new JSONObject(resultString);
            JSONArray jsoArray = result_json.getJSONArray("companyList");
            for (int i = 0; i < jsoArray.length(); i++) {
                // A new bean is built for each element, so rows are independent.
                WoDeQiYeListSelBean woDeQiYeBean = new WoDeQiYeListSelBean();
                JSONObject object = jsoArray.getJSONObject(i);
                woDeQiYeBean.setEp_id(object.optString("ep_id"));
                // Kept as the raw string. No flag is parsed here, so any check on its value is
                // left to the caller.
                woDeQiYeBean.setIs_verify(object.optString("is_verify"));
                woDeQiYeBean.setIs_index(object.optString("is_index"));
                woDeQiYeBean.setEnterprise_name(object.optString("enterprise_name"));
                woDeQiYeBean.setQR_code(object.optString("QR_code"));
                // Unlike WoDeQiYeBean, the industry value is read from the "dataIndustry" key.
                woDeQiYeBean.setDataIndustry(object.optString("dataIndustry"));
                woDeQiYeBean.setEnterprise_properties(object.optString("enterprise_properties"));
                woDeQiYeBean.setEnterprise_scale(object.optString("enterprise_scale"));
                woDeQiYeBeans.add(woDeQiYeBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Never null, even when parsing fails at the first step.
        return woDeQiYeBeans;
    }

    public String getEp_id() {
        return ep_id;
    }

    /**
     * Setters only replace the field and accept null.
     */
    public void setEp_id(String ep_id) {
        this.ep_id = ep_id;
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

    public String getIs_verify() {
        return is_verify;
    }

    public void setIs_verify(String is_verify) {
        this.is_verify = is_verify;
    }

    public String getIs_index() {
        return is_index;
    }

    public void setIs_index(String is_index) {
        this.is_index = is_index;
    }
}
