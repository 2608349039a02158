/*
 * Builds a CompanyInfoBean from a JSON string or object, copying each known key into a public
 * field. parseFromJSON only turns text into a JSONObject and hands it to parseFromJSONObject,
 * which does the key-by-key mapping.
 */
package com.fenvolix.geren.bean;

import org.json.JSONException;
import org.json.JSONObject;

// 企业信息对象
public class CompanyInfoBean {
    public String ep_id;				// 公司编号
    public String enterprise_name;	// 公司名
    public int is_verify;
    public String dataIndustry;
    public String QR_code;
    public int is_index;
    public String prompt;

    public String enterprise_properties;  // 企业性质
    public String enterprise_scale;       // 公司规模

    /**
     * Malformed text is not thrown to the caller: the parse error is printed, json stays null, and
     * the result is null.
     */
    public static CompanyInfoBean parseFromJSON(String s) {
        JSONObject json = null;
        try {
            json = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parseFromJSONObject(json);
    }

    public static CompanyInfoBean parseFromJSONObject(JSONObject json) {
        CompanyInfoBean bean = null;
        // A null object yields a null bean; otherwise every field is set, with missing string keys
        // becoming an empty string through optString and missing int keys becoming 0.
        if (json != null) {
            bean = new CompanyInfoBean();
            bean.ep_id = json.optString("ep_id");
            bean.enterprise_name = json.optString("enterprise_name");
            bean.is_verify = json.optInt("is_verify",0);

            bean.dataIndustry = json.optString("dataIndustry");
            bean.QR_code = json.optString("QR_code");
            bean.is_index = json.optInt("is_index",0);
            bean.prompt = json.optString("prompt");

            bean.enterprise_properties = json.optString("enterprise_properties");
            bean.enterprise_scale = json.optString("enterprise_scale");
        }
        return bean;
    }

}
