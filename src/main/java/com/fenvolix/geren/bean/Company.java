/*
 * Serializable holder for company details (id, name, QR code, industry, type and scale), with one
 * getter and setter per field and no parsing of its own, so any code filling it must call the
 * setters. Being Serializable, a whole instance can be written with Java serialization.
 */
package com.fenvolix.geren.bean;

import java.io.Serializable;

public class Company implements Serializable {

    /**
     * Held as an int, whereas CompanyInfoBean stores ep_id as a String, so moving a value between
     * the two needs a conversion.
     */
    private int ep_id;             //企业ID
    private String enterprise_name;      //企业名称
    private String QR_code;              //名片二维码
    private String dataIndustry;        //企业行业

    private String enterprise_properties;   //企业性质

    private String enterprise_scale;        //企业规模

    public int getEp_id() {
        return ep_id;
    }

    public void setEp_id(int ep_id) {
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
}
