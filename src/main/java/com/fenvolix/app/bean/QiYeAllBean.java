/*
 * Turns a JSON text into one bean of string properties plus two string lists, and otherwise serves
 * as a plain getter and setter holder. newInstance is the only place that fills the bean from
 * data: it reads the top-level "json" array, copies each element's scalar keys through the
 * setters, and gathers the original_path of every entry in each element's "Photolist" and
 * "Videolist" arrays. Parsing failures are caught inside newInstance, so callers always get a
 * non-null bean and must inspect its fields to notice a bad response. A bean built with the public
 * constructor instead starts with every field null, both lists included.
 */
package com.fenvolix.app.bean;

import com.core.utils.LogHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ArrayList fields are Serializable, so the path lists travel with the bean; with no
 * serialVersionUID declared, the JVM computes one from the class shape, so field changes break
 * reading older serialized beans.
 */
public class QiYeAllBean implements Serializable {
    private String id;
    private String user_id;
    private String enterprise_name;
    private String business_license;
    private String organiztion_code;
    private String enterprise_brief;
    private String enterprise_scale;
    private String reg_money;
    private String Industry;
    private String Industry_id;
    private String enterprise_address;
    private String enterprise_addressID;
    private String juridical_person;
    private String person_identification;
    private String enterprise_phone;
    private String enterprise_email;
    private String enterprise_qq;
    private String QR_code;
    private String enterprise_properties;
    private String logo;
    private String Template;
    /**
     * Set only as whole lists; the getter hands out this same list object, so adding to it from
     * outside changes the bean.
     */
    private ArrayList<String> PhotoList;
    private ArrayList<String> Videolist;

    public String getEnterprise_addressID() {
        return enterprise_addressID;
    }

    public void setEnterprise_addressID(String enterprise_addressID) {
        this.enterprise_addressID = enterprise_addressID;
    }

    public String getIndustry_id() {
        return Industry_id;
    }

    public void setIndustry_id(String industry_id) {
        Industry_id = industry_id;
    }

    public QiYeAllBean() {
    }

    /**
     * Each element of "json" is read in turn and its scalars overwrite the previous element's, so
     * the last element wins, while media paths accumulate across all elements. For example,
     * elements {enterprise_name:"A", Photolist:[a,b]} then {enterprise_name:"B", Photolist:[c]}
     * give enterprise_name B and PhotoList [a,b,c]. An empty "json" array leaves every string
     * field null and both lists empty.
     */
    public static QiYeAllBean newInstance(String jsonstring) {
        QiYeAllBean bean = new QiYeAllBean();
        // The lists are built locally and attached only after the try block, so even on failure
        // the bean gets non-null lists holding whatever was gathered before the error.
        ArrayList<String> photobeans = new ArrayList<String>();
        ArrayList<String> videobeans = new ArrayList<String>();
        try {
            JSONObject jsonobject = new JSONObject(jsonstring);
            // getJSONArray throws when "json" is missing or not an array, which jumps straight to
            // the catch and yields a bean with null strings and empty lists. optString, used for
            // the scalar keys below, returns an empty string for a missing key instead of
            // throwing.
            JSONArray jsonarry = jsonobject.getJSONArray("json");
            for (int i = 0; i < jsonarry.length(); i++) {
                JSONObject resultobject = jsonarry.getJSONObject(i);
                bean.setId(resultobject.optString("id"));
                bean.setUser_id(resultobject.optString("user_id"));
                bean.setEnterprise_name(resultobject.optString("enterprise_name"));
                bean.setBusiness_license(resultobject.optString("business_license"));
                bean.setOrganiztion_code(resultobject.optString("organiztion_code"));
                bean.setEnterprise_brief(resultobject.optString("enterprise_brief"));
                bean.setEnterprise_scale(resultobject.optString("enterprise_scale"));
                bean.setReg_money(resultobject.optString("reg_money"));
                bean.setIndustry(resultobject.optString("Industry"));
                bean.setEnterprise_addressID(resultobject.optString("enterprise_addressID"));
                bean.setIndustry_id(resultobject.optString("Industry_id"));
                bean.setEnterprise_address(resultobject.optString("enterprise_address"));
                bean.setJuridical_person(resultobject.optString("juridical_person"));
                bean.setPerson_identification(resultobject.optString("person_identification"));
                bean.setEnterprise_phone(resultobject.optString("enterprise_phone"));
                bean.setEnterprise_email(resultobject.optString("enterprise_email"));
                bean.setEnterprise_qq(resultobject.optString("enterprise_qq"));
                bean.setQR_code(resultobject.optString("QR_code"));
                bean.setEnterprise_properties(resultobject.optString("enterprise_properties"));
                bean.setLogo(resultobject.optString("logo"));
                bean.setTemplate(resultobject.optString("Template"));
                // Unlike the scalar keys, "Photolist" (lowercase l, unlike the PhotoList field)
                // and "Videolist" are required, and each entry must be an object: a miss aborts
                // the whole loop. E.g. if element 0 lacks "Videolist", its scalars and photos are
                // kept, videos stay empty and later elements are never read.
                JSONArray photoarray = resultobject.getJSONArray("Photolist");
                for (int j = 0; j < photoarray.length(); j++) {
                    JSONObject photoobject = photoarray.getJSONObject(j);
                    // Appends, so paths keep their order across elements, e.g. paths a,b,c of the
                    // first element land at 0,1,2.
                    photobeans.add(photoobject.optString("original_path"));
                }
                JSONArray photovideoarray = resultobject.getJSONArray("Videolist");
                for (int j = 0; j < photovideoarray.length(); j++) {
                    JSONObject videoobject = photovideoarray.getJSONObject(j);
                    // An entry without original_path contributes an empty string rather than being
                    // skipped, for videos and photos alike.
                    videobeans.add(videoobject.optString("original_path"));
                }
            }
        } catch (Exception e) {
            // Every exception in the try, including malformed JSON text, ends here: it is passed
            // to LogHelper under the "devlog" tag, its stack trace is printed, and the partly
            // filled bean is still returned.
            LogHelper.e("devlog", "QiYeAllBean" + e.toString());
            e.printStackTrace();
        }
        bean.setPhotoList(photobeans);
        bean.setVideolist(videobeans);
        return bean;
    }

    public ArrayList<String> getPhotoList() {
        return PhotoList;
    }

    /**
     * Stores the given list reference as is, so later changes to the caller's list show up in the
     * bean; null is accepted.
     */
    public void setPhotoList(ArrayList<String> photoList) {
        PhotoList = photoList;
    }

    public ArrayList<String> getVideolist() {
        return Videolist;
    }

    public void setVideolist(ArrayList<String> videolist) {
        Videolist = videolist;
    }

    public String getId() {
        return id;
    }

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

    public void setTemplate(String template) {
        Template = template;
    }
}
