/*
 * Holds one enterprise record and builds a list of them from a JSON response whose "list" array
 * has one object per enterprise. newInstance copies each of the 25 fields from the key of the same
 * name and keeps every value as a string. The rest of the class is plain getters and setters. No
 * field is parsed or validated, so numbers, ids and times arrive exactly as the server sent them.
 */
package com.fenvolix.mianshi.beans;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的企业_信息结构
 */
public class WoDeQiYeBean implements Serializable {
    private String id;              //企业id
    private String user_id;         //用户id
    private String enterprise_name; //企业名称
    private String business_license;//营业执照号码
    private String organiztion_code;//组织机构代号
    private String enterprise_brief;//企业简介
    private String enterprise_scale;//申请企业规模
    private String reg_money;       //注册资本
    private String Industry;        //所属行业
    private String enterprise_address; //企业地址
    private String juridical_person; //法人姓名
    private String person_identification; //法人身份证
    private String enterprise_phone; //企业热线
    private String enterprise_email; //企业邮箱
    private String enterprise_qq;    //企业QQ
    private String QR_code;          //企业二维码
    private String enterprise_properties;//公司性质
    private String logo;             //企业logo
    private String Template;         //选择模板
    private String enterprise_addressID; //企业地址区域
    private String Industry_id;         //行业id
    private String check_user_id;       //审核人
    private String check_user_name;      //审核人名字
    private String check_time;           //审核时间
    private String status;               //企业状态

    /**
     * Keys are matched case-sensitively, so "Industry", "Template", "Industry_id" and "QR_code"
     * must keep their capitals. optString yields "" for a missing key, so absent fields become
     * empty strings rather than null. If the string is not valid JSON or lacks a "list" array, the
     * exception is printed and an empty list is returned.
     */
    public static ArrayList<WoDeQiYeBean> newInstance(String resultString){
        ArrayList<WoDeQiYeBean> woDeQiYeBeans = new ArrayList<>();
        try {
            JSONObject result_json = new JSONObject(resultString);
            // getJSONArray throws when the key is absent or not an array, and control passes to
            // the catch below.
            JSONArray jsoArray = result_json.getJSONArray("list");
            for (int i = 0; i < jsoArray.length(); i++) {
                // A fresh bean is built for each element, so entries never share state.
                WoDeQiYeBean woDeQiYeBean = new WoDeQiYeBean();
                // A non-object element throws here and ends the loop, and the beans read before it
                // are still returned.
                JSONObject object = jsoArray.getJSONObject(i);
                woDeQiYeBean.setId(object.optString("id"));
                woDeQiYeBean.setUser_id(object.optString("user_id"));
                woDeQiYeBean.setEnterprise_name(object.optString("enterprise_name"));
                woDeQiYeBean.setBusiness_license(object.optString("business_license"));
                // The key is read with this exact spelling, so it must match the server's field
                // name letter for letter.
                woDeQiYeBean.setOrganiztion_code(object.optString("organiztion_code"));
                woDeQiYeBean.setEnterprise_brief(object.optString("enterprise_brief"));
                woDeQiYeBean.setEnterprise_scale(object.optString("enterprise_scale"));
                // Registered capital is kept as text. No numeric conversion happens here, so no
                // value can make this line fail.
                woDeQiYeBean.setReg_money(object.optString("reg_money"));
                woDeQiYeBean.setIndustry(object.optString("Industry"));
                woDeQiYeBean.setEnterprise_address(object.optString("enterprise_address"));
                woDeQiYeBean.setJuridical_person(object.optString("juridical_person"));
                // optString converts non-string JSON values to their text form, so a number sent
                // here still ends up as a string.
                woDeQiYeBean.setPerson_identification(object.optString("person_identification"));
                woDeQiYeBean.setEnterprise_phone(object.optString("enterprise_phone"));
                woDeQiYeBean.setEnterprise_email(object.optString("enterprise_email"));
                // Kept as a string, so long digit sequences are never altered by numeric
                // conversion.
                woDeQiYeBean.setEnterprise_qq(object.optString("enterprise_qq"));
                woDeQiYeBean.setQR_code(object.optString("QR_code"));
                woDeQiYeBean.setEnterprise_properties(object.optString("enterprise_properties"));
                woDeQiYeBean.setLogo(object.optString("logo"));
                woDeQiYeBean.setTemplate(object.optString("Template"));
                woDeQiYeBean.setEnterprise_addressID(object.optString("enterprise_addressID"));
                woDeQiYeBean.setIndustry_id(object.optString("Industry_id"));
                woDeQiYeBean.setCheck_user_id(object.optString("check_user_id"));
                woDeQiYeBean.setCheck_user_name(object.optString("check_user_name"));
                // Stored as received, with no date parsing or format check.
                woDeQiYeBean.setCheck_time(object.optString("check_time"));
                woDeQiYeBean.setStatus(object.optString("status"));
                // The bean is appended only after all its fields are set.
                woDeQiYeBeans.add(woDeQiYeBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Never null, so callers can iterate the result without a null check.
        return woDeQiYeBeans;
    }

    public String getId() {
        return id;
    }

    /**
     * Setters simply replace the field. They accept null and do no trimming.
     */
    public void setId(String id) {
        this.id = id;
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

    public String getBusiness_license() {
        return business_license;
    }

    public void setBusiness_license(String business_license) {
        this.business_license = business_license;
    }

    public String getOrganiztion_code() {
        return organiztion_code;
    }

    public void setOrganiztion_code(String organiztion_code) {
        this.organiztion_code = organiztion_code;
    }

    public String getEnterprise_brief() {
        return enterprise_brief;
    }

    public void setEnterprise_brief(String enterprise_brief) {
        this.enterprise_brief = enterprise_brief;
    }

    public String getEnterprise_scale() {
        return enterprise_scale;
    }

    public void setEnterprise_scale(String enterprise_scale) {
        this.enterprise_scale = enterprise_scale;
    }

    public String getReg_money() {
        return reg_money;
    }

    public void setReg_money(String reg_money) {
        this.reg_money = reg_money;
    }

    public String getIndustry() {
        return Industry;
    }

    /**
     * The field is capitalized and the parameter is not, so the assignment needs no this
     * qualifier.
     */
    public void setIndustry(String industry) {
        Industry = industry;
    }

    public String getEnterprise_address() {
        return enterprise_address;
    }

    public void setEnterprise_address(String enterprise_address) {
        this.enterprise_address = enterprise_address;
    }

    public String getJuridical_person() {
        return juridical_person;
    }

    public void setJuridical_person(String juridical_person) {
        this.juridical_person = juridical_person;
    }

    public String getPerson_identification() {
        return person_identification;
    }

    public void setPerson_identification(String person_identification) {
        this.person_identification = person_identification;
    }

    public String getEnterprise_phone() {
        return enterprise_phone;
    }

    public void setEnterprise_phone(String enterprise_phone) {
        this.enterprise_phone = enterprise_phone;
    }

    public String getEnterprise_email() {
        return enterprise_email;
    }

    public void setEnterprise_email(String enterprise_email) {
        this.enterprise_email = enterprise_email;
    }

    public String getEnterprise_qq() {
        return enterprise_qq;
    }

    public void setEnterprise_qq(String enterprise_qq) {
        this.enterprise_qq = enterprise_qq;
    }

    public String getQR_code() {
        return QR_code;
    }

    /**
     * The parameter has the same name as the field, so this is needed for the assignment to reach
     * the field.
     */
    public void setQR_code(String QR_code) {
        this.QR_code = QR_code;
    }

    public String getEnterprise_properties() {
        return enterprise_properties;
    }

    public void setEnterprise_properties(String enterprise_properties) {
        this.enterprise_properties = enterprise_properties;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTemplate() {
        return Template;
    }

    /**
     * Same pattern as setIndustry: the parameter name differs from the capitalized field only in
     * case.
     */
    public void setTemplate(String template) {
        Template = template;
    }

    public String getEnterprise_addressID() {
        return enterprise_addressID;
    }

    public void setEnterprise_addressID(String enterprise_addressID) {
        this.enterprise_addressID = enterprise_addressID;
    }

    public String getIndustry_id() {
        return Industry_id;
    }

    /**
     * The parameter and the field differ only in case, so the field is assigned without this.
     */
    public void setIndustry_id(String industry_id) {
        Industry_id = industry_id;
    }

    public String getCheck_user_id() {
        return check_user_id;
    }

    public void setCheck_user_id(String check_user_id) {
        this.check_user_id = check_user_id;
    }

    public String getCheck_user_name() {
        return check_user_name;
    }

    public void setCheck_user_name(String check_user_name) {
        this.check_user_name = check_user_name;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    /**
     * Holds the raw status text; this class gives no meaning to any particular value.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
