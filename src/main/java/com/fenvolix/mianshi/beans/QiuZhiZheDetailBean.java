/*
 * Parses one detail JSON object into a bean. The object holds personal fields, photo and video
 * arrays, work and education histories and a highlight text. The arrays are read in a fixed order
 * (photoList, videoList, workList, educationList, then lightspotList) with throwing accessors, so
 * the first missing or malformed one ends parsing and every later one stays empty. All seven lists
 * are attached after the catch, so they are never null on a bean built here. Callers read
 * everything through getters plus the public age field.
 */
package com.fenvolix.mianshi.beans;

import com.core.utils.LogHelper;
import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QiuZhiZheDetailBean implements Serializable {
    private String resume_user_id;
    private String name;
    private String sex;
    /**
     * Public and without accessors; newInstance writes it directly, and toString leaves it out, as
     * it does is_index.
     */
    public String age;
    private String birthday;
    private String education;
    private String WorkTime;
    private String homeTown;
    private String homeTown_id;
    private String address;
    private String Address_id;
    private String Tel;
    private String nowSalary;//现在薪水
    private String marriage;//婚恋
    private String webchat;
    private String qq;
    private String email;
    private String info;
    private String status;
    private String is_index;//是否标记首页

    private String lightspot;//亮点

    /**
     * Each entry, built from "educationList" or "workList", carries its own list of decoded
     * experience lines.
     */
    private ArrayList<EducationGetBean> educationList;//教育(bean字段[多个])
    private ArrayList<WorkGetBean> workList;//工作(bean字段[多个])
    /**
     * Holds at most one entry: the decoded "lightspotList" value, and only when it is not blank.
     */
    private ArrayList<String> grld_txt;//个人亮点

    /**
     * PhotoList and originPhotoList are filled from the same elements, index for index, so entry i
     * of each belongs to the same photo; VideoList and VideoListThumbImg pair up the same way.
     */
    private ArrayList<String> PhotoList;
    private ArrayList<String> originPhotoList;
    private ArrayList<String> VideoList;
    private ArrayList<String> VideoListThumbImg;

    /**
     * Never throws; any exception is logged and the partial result returned. The full input string
     * is logged at info level before parsing starts.
     */
    public static QiuZhiZheDetailBean newInstance(String json) {
        LogHelper.i("-------返回的JSON数据-----------" + json);

        QiuZhiZheDetailBean qiuZhiJianLiDefaultBean = new QiuZhiZheDetailBean();

        ArrayList<String> PhotoList = new ArrayList<String>();
        ArrayList<String> PhotoOriginalList = new ArrayList<String>();
        ArrayList<String> VideoList = new ArrayList<String>();
        ArrayList<String> VideoListimg = new ArrayList<String>();
        ArrayList<String> grld_txt = new ArrayList<String>();

        ArrayList<EducationGetBean> educationTemp = new ArrayList<EducationGetBean>();
        ArrayList<WorkGetBean> workTemp = new ArrayList<WorkGetBean>();
        try {
            // Scalar reads use optString and cannot throw, so all of them are set before any array
            // is read.
            JSONObject jsonObject = new JSONObject(json);
            qiuZhiJianLiDefaultBean.setResume_user_id(jsonObject.optString("resume_user_id"));
            qiuZhiJianLiDefaultBean.setName(jsonObject.optString("name"));
            qiuZhiJianLiDefaultBean.setSex(jsonObject.optString("sex"));
            qiuZhiJianLiDefaultBean.age = jsonObject.optString("age");
            qiuZhiJianLiDefaultBean.setBirthday(jsonObject.optString("birthday"));
            qiuZhiJianLiDefaultBean.setEducation(jsonObject.optString("education"));
            qiuZhiJianLiDefaultBean.setWorkTime(jsonObject.optString("WorkTime"));
            qiuZhiJianLiDefaultBean.setIs_index(jsonObject.optString("is_index"));
            qiuZhiJianLiDefaultBean.setHomeTown(jsonObject.optString("homeTown"));
            qiuZhiJianLiDefaultBean.setHomeTown_id(jsonObject.optString("homeTown_id"));
            qiuZhiJianLiDefaultBean.setAddress(jsonObject.optString("address"));
            qiuZhiJianLiDefaultBean.setLightspot(jsonObject.optString("lightspot"));//亮点
            qiuZhiJianLiDefaultBean.setAddress_id(jsonObject.optString("Address_id"));
            qiuZhiJianLiDefaultBean.setTel(jsonObject.optString("Tel"));
            qiuZhiJianLiDefaultBean.setInfo(jsonObject.optString("info"));
            qiuZhiJianLiDefaultBean.setStatus(jsonObject.optString("status"));
            qiuZhiJianLiDefaultBean.setWebchat(jsonObject.optString("webchat"));
            qiuZhiJianLiDefaultBean.setQq(jsonObject.optString("qq"));
            qiuZhiJianLiDefaultBean.setEmail(jsonObject.optString("email"));
            qiuZhiJianLiDefaultBean.setNowSalary(jsonObject.optString("nowSalary"));
            qiuZhiJianLiDefaultBean.setMarriage(jsonObject.optString("marriage"));

            // getJSONArray throws if "photoList" is absent or not an array, which also skips
            // videoList, workList, educationList and the highlight. Both adds for an element
            // happen after getJSONObject succeeds and neither can throw, so the thumbnail and
            // original lists always end with the same length.
            JSONArray jsonArray = jsonObject.getJSONArray("photoList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject ML = jsonArray.getJSONObject(i);
                PhotoList.add(ML.optString("thumb_path"));
                PhotoOriginalList.add(ML.optString("original_path"));
            }

            // Here the original path is added before the thumbnail, the reverse of photoList; the
            // two lists still grow together and stay equal in length.
            JSONArray jsonArray1 = jsonObject.getJSONArray("videoList");
            for (int i = 0; i < jsonArray1.length(); i++) {
                JSONObject ML = jsonArray1.getJSONObject(i);
                VideoList.add(ML.optString("original_path"));
                VideoListimg.add(ML.optString("thumb_path"));
            }

            // Each work entry is added only after its whole expList is read. If "expList" is
            // missing or holds a non-object, that entry is dropped and parsing stops, leaving
            // earlier entries in workTemp.
            JSONArray gongzuoArray = jsonObject.getJSONArray("workList");
            for (int i = 0; i < gongzuoArray.length(); i++) {
                JSONObject gongzuoData = gongzuoArray.getJSONObject(i);

                WorkGetBean workGetBean = new WorkGetBean();
                workGetBean.setWork_id(gongzuoData.optString("work_id"));
                workGetBean.setBeginTime(gongzuoData.optString("beginTime"));
                workGetBean.setEndTime(gongzuoData.optString("endTime"));
                workGetBean.setEpName(gongzuoData.optString("epName"));
                workGetBean.setIndustry_id(gongzuoData.optString("Industry_id"));
                workGetBean.setIndustry(gongzuoData.optString("industry"));
                workGetBean.setEp_properties(gongzuoData.optString("ep_properties"));
                workGetBean.setDepartment(gongzuoData.optString("department"));
                workGetBean.setPosition(gongzuoData.optString("position"));
                workGetBean.setPosition_id(gongzuoData.optString("position_id"));
                workGetBean.setSalary(gongzuoData.optString("salary"));
                workGetBean.setRemark(gongzuoData.optString("remark"));

                //经验list
                JSONArray expArray = gongzuoData.getJSONArray("expList");
                // Each "txtcontent" is passed through H_Util.Base64Decode and kept in array order,
                // one string per element; a three-element expList gives a three-entry list.
                ArrayList<String> text = new ArrayList<String>();
                for (int k = 0; k < expArray.length(); k++) {
                    JSONObject expData = expArray.getJSONObject(k);
                    text.add(H_Util.Base64Decode(expData.optString("txtcontent")));
                }
                workGetBean.setExpList(text);
                workTemp.add(workGetBean);

            }

            // Follows the same pattern as workList with EducationGetBean fields and an expList
            // decoded the same way; a failure drops the current entry and skips the highlight.
            JSONArray jiaoyuArray = jsonObject.getJSONArray("educationList");
            for (int i = 0; i < jiaoyuArray.length(); i++) {
                JSONObject gongzuoData = jiaoyuArray.getJSONObject(i);

                EducationGetBean educationGetBean = new EducationGetBean();
                educationGetBean.setEducation_id(gongzuoData.optString("education_id"));
                educationGetBean.setBeginTime(gongzuoData.optString("beginTime"));
                educationGetBean.setEndTime(gongzuoData.optString("endTime"));
                educationGetBean.setSchoolName(gongzuoData.optString("schoolName"));
                educationGetBean.setMajor(gongzuoData.optString("major"));
                educationGetBean.setEducation(gongzuoData.optString("education"));
                educationGetBean.setRemark(gongzuoData.optString("remark"));
                //经验list
                JSONArray expArray = gongzuoData.getJSONArray("expList");
                ArrayList<String> text = new ArrayList<String>();
                for (int k = 0; k < expArray.length(); k++) {
                    JSONObject expData = expArray.getJSONObject(k);
                    text.add(H_Util.Base64Decode(expData.optString("txtcontent")));
                }
                educationGetBean.setExpList(text);
                educationTemp.add(educationGetBean);
            }
            // The whole "lightspotList" value is read as one string and decoded once, separately
            // from the raw "lightspot" field set above; a missing key means "" is passed to the
            // decoder.
            String temp_grld_tex = H_Util.Base64Decode(jsonObject.optString("lightspotList"));
            // The null and trim checks keep grld_txt empty when decoding gives nothing or only
            // whitespace, so callers see either zero or one entry.
            if (temp_grld_tex != null && !temp_grld_tex.trim().isEmpty()) {
                grld_txt.add(temp_grld_tex);
            }

        } catch (Exception e) {
            // Logged under "debuglog" and swallowed; no exception reaches the caller.
            LogHelper.e("debuglog", "QiYeAllBean" + e.toString());
            e.printStackTrace();
        }
        // Attached after the try block, so every list is non-null even after a failure and holds
        // whatever was added before it.
        qiuZhiJianLiDefaultBean.setPhotoList(PhotoList);
        qiuZhiJianLiDefaultBean.setOriginPhotoList(PhotoOriginalList);
        qiuZhiJianLiDefaultBean.setVideoList(VideoList);
        qiuZhiJianLiDefaultBean.setVideoListThumbImg(VideoListimg);
        qiuZhiJianLiDefaultBean.setEducationList(educationTemp);
        qiuZhiJianLiDefaultBean.setWorkList(workTemp);
        qiuZhiJianLiDefaultBean.setGrld_txt(grld_txt);
        return qiuZhiJianLiDefaultBean;
    }

    public String getLightspot() {
        return lightspot;
    }

    public void setLightspot(String lightspot) {
        this.lightspot = lightspot;
    }

    /**
     * Returns the stored list itself, so edits made by a caller change this bean.
     */
    public ArrayList<EducationGetBean> getEducationList() {
        return educationList;
    }

    public ArrayList<WorkGetBean> getWorkList() {
        return workList;
    }

    public String getResume_user_id() {
        return resume_user_id;
    }

    public void setResume_user_id(String resume_user_id) {
        this.resume_user_id = resume_user_id;
    }

    public String getIs_index() {
        return is_index;
    }

    public void setIs_index(String is_index) {
        this.is_index = is_index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(String workTime) {
        WorkTime = workTime;
    }

    public String getHomeTown() {
        return homeTown;
    }

    public void setHomeTown(String homeTown) {
        this.homeTown = homeTown;
    }

    public String getHomeTown_id() {
        return homeTown_id;
    }

    public void setHomeTown_id(String homeTown_id) {
        this.homeTown_id = homeTown_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_id() {
        return Address_id;
    }

    public void setAddress_id(String address_id) {
        Address_id = address_id;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public void setEducationList(ArrayList<EducationGetBean> educationList) {
        this.educationList = educationList;
    }

    public void setWorkList(ArrayList<WorkGetBean> workList) {
        this.workList = workList;
    }

    public ArrayList<String> getGrld_txt() {
        return grld_txt;
    }

    public void setGrld_txt(ArrayList<String> grld_txt) {
        this.grld_txt = grld_txt;
    }

    public String getNowSalary() {
        return nowSalary;
    }

    public void setNowSalary(String nowSalary) {
        this.nowSalary = nowSalary;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getWebchat() {
        return webchat;
    }

    public void setWebchat(String webchat) {
        this.webchat = webchat;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Entry i pairs with entry i of getOriginPhotoList, since both were filled from the same photo
     * element.
     */
    public ArrayList<String> getPhotoList() {
        return PhotoList;
    }

    public void setPhotoList(ArrayList<String> photoList) {
        PhotoList = photoList;
    }

    public ArrayList<String> getVideoList() {
        return VideoList;
    }

    public void setVideoList(ArrayList<String> videoList) {
        VideoList = videoList;
    }

    public ArrayList<String> getOriginPhotoList() {
        return originPhotoList;
    }

    public void setOriginPhotoList(ArrayList<String> originPhotoList) {
        this.originPhotoList = originPhotoList;
    }

    public ArrayList<String> getVideoListThumbImg() {
        return VideoListThumbImg;
    }

    public void setVideoListThumbImg(ArrayList<String> videoListThumbImg) {
        VideoListThumbImg = videoListThumbImg;
    }

    @Override
    public String toString() {
        // Prints every field except age and is_index; list fields print through their elements'
        // own toString.
        return "QiuZhiZheDetailBean{" +
                "resume_user_id='" + resume_user_id + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", education='" + education + '\'' +
                ", WorkTime='" + WorkTime + '\'' +
                ", homeTown='" + homeTown + '\'' +
                ", homeTown_id='" + homeTown_id + '\'' +
                ", address='" + address + '\'' +
                ", Address_id='" + Address_id + '\'' +
                ", Tel='" + Tel + '\'' +
                ", nowSalary='" + nowSalary + '\'' +
                ", marriage='" + marriage + '\'' +
                ", webchat='" + webchat + '\'' +
                ", qq='" + qq + '\'' +
                ", email='" + email + '\'' +
                ", info='" + info + '\'' +
                ", status='" + status + '\'' +
                ", lightspot='" + lightspot + '\'' +
                ", educationList=" + educationList +
                ", workList=" + workList +
                ", grld_txt=" + grld_txt +
                ", PhotoList=" + PhotoList +
                ", originPhotoList=" + originPhotoList +
                ", VideoList=" + VideoList +
                ", VideoListThumbImg=" + VideoListThumbImg +
                '}';
    }
}
