/*
 * Parses one JSON object describing a job posting and its employer into a flat bean, copying 28
 * string fields with optString and collecting the "original_path" of each element of the "Photo"
 * and "Video" arrays into two lists. All parsing runs in one try block, so the first exception
 * stops every later step while keeping whatever was already set. The two lists are built locally
 * and attached after the try, so a bean returned by newInstance always has non-null Photo and
 * Video lists, possibly empty. The remaining methods read and write single fields with no checks.
 */
package com.fenvolix.mianshi.beans;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every scalar value is kept as a String and the media paths as ArrayList<String>, so the bean
 * stays Serializable as a whole.
 */
public class QiuZhiBaoMingFillBean implements Serializable {

    /**
     * Holds one "original_path" string per "Photo" element, in array order; null until setPhoto is
     * called.
     */
    private ArrayList<String> Photo;//企业照片
    private ArrayList<String> Video;//企业视频

    private String contactPerson;
    private String job_id;
    private String QR_code;
    private String ep_id;
    private String enterprise_name;
    private String dataIndustry_id;
    private String dataIndustry;
    private String enterprise_scale;
    private String enterprise_properties;
    private String enterprise_brief;
    private String jobPositon;
    private String jobPositonID;
    private String industry;
    private String Industry_id;
    private String salary;
    private String epRange;
    private String workTime;
    private String education;
    private String sex;
    private String age;
    private String invitenumbe;
    private String workAddress;
    private String workAddressID;
    private String workAdS;
    private String Tel;
    private String Require;
    private String info;
    private String status;

    /**
     * Returns a bean even when str cannot be parsed; in that case every String field stays null
     * and both lists are empty. Keys are matched case-sensitively, so "Industry_id", "Tel" and
     * "Require" must arrive capitalized as written; a key in any other case reads as an empty
     * string.
     */
    public static QiuZhiBaoMingFillBean newInstance(String str) {
        QiuZhiBaoMingFillBean zhaoPinJianLiEditGetBean = new QiuZhiBaoMingFillBean();
        // Filled inside the try but attached after it, so paths read before a failure are still
        // kept.
        ArrayList<String> ImgPhoto = new ArrayList<>();
        ArrayList<String> VideoPhoto = new ArrayList<>();
        try {
            // A parse failure here skips every setter below, leaving all String fields null rather
            // than empty.
            JSONObject jsonObject = new JSONObject(str);
            zhaoPinJianLiEditGetBean.setEp_id(jsonObject.optString("ep_id"));
            zhaoPinJianLiEditGetBean.setEnterprise_name(jsonObject.optString("enterprise_name"));
            zhaoPinJianLiEditGetBean.setDataIndustry_id(jsonObject.optString("dataIndustry_id"));
            zhaoPinJianLiEditGetBean.setDataIndustry(jsonObject.optString("dataIndustry"));
            zhaoPinJianLiEditGetBean.setEnterprise_scale(jsonObject.optString("enterprise_scale"));
            zhaoPinJianLiEditGetBean.setEnterprise_properties(jsonObject.optString("enterprise_properties"));
            zhaoPinJianLiEditGetBean.setEnterprise_brief(jsonObject.optString("enterprise_brief"));
            zhaoPinJianLiEditGetBean.setJobPositon(jsonObject.optString("jobPositon"));
            zhaoPinJianLiEditGetBean.setJobPositonID(jsonObject.optString("jobPositonID"));
            zhaoPinJianLiEditGetBean.setIndustry(jsonObject.optString("industry"));
            zhaoPinJianLiEditGetBean.setIndustry_id(jsonObject.optString("Industry_id"));
            zhaoPinJianLiEditGetBean.setSalary(jsonObject.optString("salary"));
            zhaoPinJianLiEditGetBean.setEpRange(jsonObject.optString("epRange"));
            zhaoPinJianLiEditGetBean.setWorkTime(jsonObject.optString("workTime"));
            zhaoPinJianLiEditGetBean.setEducation(jsonObject.optString("education"));
            zhaoPinJianLiEditGetBean.setSex(jsonObject.optString("sex"));
            zhaoPinJianLiEditGetBean.setAge(jsonObject.optString("age"));
            zhaoPinJianLiEditGetBean.setInvitenumbe(jsonObject.optString("invitenumbe"));
            zhaoPinJianLiEditGetBean.setWorkAddress(jsonObject.optString("workAddress"));
            zhaoPinJianLiEditGetBean.setWorkAddressID(jsonObject.optString("workAddressID"));
            zhaoPinJianLiEditGetBean.setWorkAdS(jsonObject.optString("workAdS"));
            zhaoPinJianLiEditGetBean.setTel(jsonObject.optString("Tel"));
            zhaoPinJianLiEditGetBean.setRequire(jsonObject.optString("Require"));
            zhaoPinJianLiEditGetBean.setInfo(jsonObject.optString("info"));
            zhaoPinJianLiEditGetBean.setStatus(jsonObject.optString("status"));
            // These last three keys are read after the posting details, so a failure before this
            // point would leave them null; optString itself does not throw on a missing key.
            zhaoPinJianLiEditGetBean.setContactPerson(jsonObject.optString("contactPerson"));
            zhaoPinJianLiEditGetBean.setJob_id(jsonObject.optString("job_id"));
            zhaoPinJianLiEditGetBean.setQR_code(jsonObject.optString("QR_code"));

            // A missing or non-array "Photo" leaves the photo list empty, and the "Video" parse
            // below still runs.
            JSONArray jsonArray = jsonObject.optJSONArray("Photo");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                // getJSONObject throws if an element is not an object, which ends this loop and
                // skips the Video parse entirely; paths added before that element remain.
                JSONObject item = jsonArray.getJSONObject(i);
                ImgPhoto.add(item.optString("original_path"));
            }

            // Unlike "Photo", getJSONArray throws when "Video" is missing or not an array; the
            // catch then leaves the video list empty while the photo list keeps its paths.
            // Example: {"Photo":[{"original_path":"a"}]} gives Photo ["a"] and Video [].
            jsonArray = jsonObject.getJSONArray("Video");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                // An element without "original_path" adds an empty string, so each object element
                // adds exactly one entry.
                VideoPhoto.add(item.optString("original_path"));
            }

        } catch (Exception e) {
            // The error is only printed; callers get no signal that parsing stopped early.
            e.printStackTrace();
        }

        // Runs after success and after an exception alike, so the lists are set on every path out
        // of this method.
        zhaoPinJianLiEditGetBean.setPhoto(ImgPhoto);
        zhaoPinJianLiEditGetBean.setVideo(VideoPhoto);

        return zhaoPinJianLiEditGetBean;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * bean.
     */
    public ArrayList<String> getPhoto() {
        return Photo;
    }

    /**
     * Stores the given reference as is; passing null makes getPhoto return null.
     */
    public void setPhoto(ArrayList<String> photo) {
        Photo = photo;
    }

    /**
     * Same sharing as getPhoto: the caller receives the bean's own list.
     */
    public ArrayList<String> getVideo() {
        return Video;
    }

    /**
     * Stores the reference without copying; later changes to the caller's list are visible through
     * getVideo.
     */
    public void setVideo(ArrayList<String> video) {
        Video = video;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getQR_code() {
        return QR_code;
    }

    public void setQR_code(String QR_code) {
        this.QR_code = QR_code;
    }

    public String getEp_id() {
        return ep_id;
    }

    public void setEp_id(String ep_id) {
        this.ep_id = ep_id;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getDataIndustry_id() {
        return dataIndustry_id;
    }

    public void setDataIndustry_id(String dataIndustry_id) {
        this.dataIndustry_id = dataIndustry_id;
    }

    public String getDataIndustry() {
        return dataIndustry;
    }

    public void setDataIndustry(String dataIndustry) {
        this.dataIndustry = dataIndustry;
    }

    public String getEnterprise_scale() {
        return enterprise_scale;
    }

    public void setEnterprise_scale(String enterprise_scale) {
        this.enterprise_scale = enterprise_scale;
    }

    public String getEnterprise_properties() {
        return enterprise_properties;
    }

    public void setEnterprise_properties(String enterprise_properties) {
        this.enterprise_properties = enterprise_properties;
    }

    public String getEnterprise_brief() {
        return enterprise_brief;
    }

    public void setEnterprise_brief(String enterprise_brief) {
        this.enterprise_brief = enterprise_brief;
    }

    public String getJobPositon() {
        return jobPositon;
    }

    public void setJobPositon(String jobPositon) {
        this.jobPositon = jobPositon;
    }

    public String getJobPositonID() {
        return jobPositonID;
    }

    public void setJobPositonID(String jobPositonID) {
        this.jobPositonID = jobPositonID;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIndustry_id() {
        return Industry_id;
    }

    /**
     * The field name begins with a capital I, so the assignment needs no this. prefix; setTel and
     * setRequire follow the same pattern.
     */
    public void setIndustry_id(String industry_id) {
        Industry_id = industry_id;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getEpRange() {
        return epRange;
    }

    public void setEpRange(String epRange) {
        this.epRange = epRange;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getInvitenumbe() {
        return invitenumbe;
    }

    public void setInvitenumbe(String invitenumbe) {
        this.invitenumbe = invitenumbe;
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

    public String getWorkAdS() {
        return workAdS;
    }

    public void setWorkAdS(String workAdS) {
        this.workAdS = workAdS;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getRequire() {
        return Require;
    }

    public void setRequire(String require) {
        Require = require;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Holds the "status" text exactly as received; nothing in this bean interprets it.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
