/*
 * A Serializable record of a job-posting draft form: company and job fields held as strings, plus
 * lists of photo and video paths. The constructor sets every string to "" and both lists to new
 * empty lists, so a new instance holds no null fields. newInstance parses a JSON object string
 * into an instance, reading each string field with optString and mapping the "Photo" and "Video"
 * arrays of objects to their "original_path" values. Any parse failure is caught and printed.
 * Fields set before the failure keep their values, the lists keep the entries gathered so far, and
 * the instance is still returned.
 */
package com.fenvolix.mianshi.beans;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaoZaoLuanQiEditBean implements Serializable {
    private String sid;                        //草稿箱生成的唯一标识
    private String signStr;
    private String QR_code;                    //二维码
    private String enterprise_name;            //公司名称
    private String dataIndustry;                //公司行业
    private String enterprise_properties;        //公司性质
    private String enterprise_scale;            //公司规模
    private String jobPositon;                //职位类型
    private String industry;                    //行业
    private String salary;                    //薪资
    private String epRange;                    //公司范围
    private String workTime;                    //工作经验
    private String education;                //教育水平
    private String sex;                        //性别
    private String age;                        //年龄
    private String invitenumbe;                //邀请人数
    private String workAddress;                //工作地址
    private String contactPerson;            //联系人
    private String Tel;                        //联系电话
    private String Require;                    //职位描述
    private String enterprise_brief;            //公司简介
    /**
     * The getter returns this same list, so changes a caller makes to it change the bean.
     */
    private ArrayList<String> Photo;            //照片
    private ArrayList<String> Video;            //视屏

    public BaoZaoLuanQiEditBean() {
        // These locals share the fields' names; they are the lists handed to setPhoto and setVideo
        // below, which is how the fields end up as empty lists.
        ArrayList<String> Photo = new ArrayList<String>();
        ArrayList<String> Video =new ArrayList<String>();
        this.setSid("") ;
        this.setSignStr("");
        this.setQR_code("") ;
        this.setEnterprise_name("") ;
        this.setDataIndustry("") ;
        this.setEnterprise_properties("") ;
        this.setEnterprise_scale("") ;
        this.setEnterprise_brief("") ;
        this.setJobPositon("") ;
        this.setIndustry("") ;
        this.setSalary("") ;
        this.setEpRange("") ;
        this.setWorkTime("") ;
        this.setEducation("") ;
        this.setSex("") ;
        this.setAge("") ;
        this.setInvitenumbe("") ;
        this.setWorkAddress("") ;
        this.setContactPerson("") ;
        this.setTel("") ;
        this.setRequire("") ;
        this.setPhoto(Photo);
        this.setVideo(Video) ;

    }
    public static BaoZaoLuanQiEditBean newInstance(String json) {
        // Built from the constructor, so any field not reached before an exception stays "".
        BaoZaoLuanQiEditBean bmtjEditBean=new BaoZaoLuanQiEditBean() ;
        // The lists are collected separately and assigned after the try, so the bean receives them
        // even when parsing throws partway.
        ArrayList<String> Photo = new ArrayList<String>();
        ArrayList<String> Video =new ArrayList<String>();
        try {
            // Malformed JSON throws here and is caught below, giving a bean with every string ""
            // and both lists empty.
            JSONObject jsonObject = new JSONObject(json);
            // optString yields "" when a key is absent. Keys are matched exactly, including case,
            // so "Tel" and "Require" must be capitalized in the JSON.
            bmtjEditBean.setSid(jsonObject.optString("sid")) ;
            bmtjEditBean.setSignStr(jsonObject.optString("signStr"));
            bmtjEditBean.setQR_code(jsonObject.optString("QR_code")) ;
            bmtjEditBean.setEnterprise_name(jsonObject.optString("enterprise_name")) ;
            bmtjEditBean.setDataIndustry(jsonObject.optString("dataIndustry")) ;
            bmtjEditBean.setEnterprise_properties(jsonObject.optString("enterprise_properties")) ;
            bmtjEditBean.setEnterprise_scale(jsonObject.optString("enterprise_scale")) ;
            bmtjEditBean.setEnterprise_brief(jsonObject.optString("enterprise_brief")) ;
            bmtjEditBean.setJobPositon(jsonObject.optString("jobPositon")) ;
            bmtjEditBean.setIndustry(jsonObject.optString("industry")) ;
            bmtjEditBean.setSalary(jsonObject.optString("salary")) ;
            bmtjEditBean.setEpRange(jsonObject.optString("epRange")) ;
            bmtjEditBean.setWorkTime(jsonObject.optString("workTime")) ;
            bmtjEditBean.setEducation(jsonObject.optString("education")) ;
            bmtjEditBean.setSex(jsonObject.optString("sex")) ;
            bmtjEditBean.setAge(jsonObject.optString("age")) ;
            bmtjEditBean.setInvitenumbe(jsonObject.optString("invitenumbe")) ;
            bmtjEditBean.setWorkAddress(jsonObject.optString("workAddress")) ;
            bmtjEditBean.setContactPerson(jsonObject.optString("contactPerson")) ;
            bmtjEditBean.setTel(jsonObject.optString("Tel")) ;
            bmtjEditBean.setRequire(jsonObject.optString("Require")) ;
            // getJSONArray throws when "Photo" is missing or is not an array, and the Video array
            // is then never read. A missing "Photo" leaves both lists empty; a missing "Video"
            // leaves Photo filled and Video empty.
            JSONArray jsonArray = jsonObject.getJSONArray("Photo");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element must be a JSON object or the loop stops with an exception. An
                // element without "original_path" adds "", so [{"original_path":"a"},{}] yields
                // ["a", ""].
                JSONObject jsonObjec = jsonArray.getJSONObject(i);
                Photo.add(jsonObjec.optString("original_path")) ;
            }
            JSONArray jsonArray1 = jsonObject.getJSONArray("Video");
            for (int i = 0; i < jsonArray1.length(); i++) {
                JSONObject jsonObjec = jsonArray1.getJSONObject(i);
                Video.add(jsonObjec.optString("original_path")) ;
            }
        } catch (Exception e) {
            // The failure is only printed, so a caller cannot tell a failed parse from a draft
            // that has empty fields.
            e.printStackTrace();
        }
        // The setters store the given lists by reference rather than copying them.
        bmtjEditBean.setPhoto(Photo);
        bmtjEditBean.setVideo(Video) ;
        return bmtjEditBean;
    }
    public String getEnterprise_brief() {
        return enterprise_brief;
    }
    public void setEnterprise_brief(String enterprise_brief) {
        this.enterprise_brief = enterprise_brief;
    }
    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSignStr() {
        return signStr;
    }

    public void setSignStr(String signStr) {
        this.signStr = signStr;
    }

    public String getQR_code() {
        return QR_code;
    }

    public void setQR_code(String QR_code) {
        this.QR_code = QR_code;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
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

    public String getJobPositon() {
        return jobPositon;
    }

    public void setJobPositon(String jobPositon) {
        this.jobPositon = jobPositon;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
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

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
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
        this.Require = require;
    }

    public ArrayList<String> getPhoto() {
        return Photo;
    }

    public void setPhoto(ArrayList<String> photo) {
        Photo = photo;
    }

    public ArrayList<String> getVideo() {
        return Video;
    }

    public void setVideo(ArrayList<String> video) {
        Video = video;
    }
}
