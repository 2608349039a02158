/*
 * Builds a resume detail object from a JSON string and keeps its values as strings and string
 * lists, which the rest of the app reads and changes through getters and setters. newInstance
 * creates an empty bean and copies each scalar key with optString. It then walks the work,
 * education, photo and video arrays and the single lightspotList text, collecting items into local
 * lists. Any exception stops parsing where it happens and is logged and swallowed. The local
 * lists, full or partial, are still attached, so a bean returned by newInstance has every list
 * field set. Values are stored as received, apart from the texts passed through
 * H_Util.Base64Decode.
 */
package com.fenvolix.mianshi.beans;

import com.core.utils.LogHelper;
import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 求职简历详情
 */

public class QiuZhiJianLiDetailBean implements Serializable{
    private String resume_user_id;//用户id 
    private String name;//求职者姓名 
    private String sex;//性别
    private String birthday;//生日
    private String education;//学历
    private String WorkTime;//参加工作时间
    private String homeTown;//家乡地址  
    private String homeTown_id;//家乡地址id
    private String address;//现住址
    /**
     * age is the only public field here; newInstance assigns it directly rather than through a
     * setter, and the class has no getter or setter for it.
     */
    public String age;//年龄
    private String Address_id;//现住址id
    private String Tel;//手机号码
    private String lightspot;//一句话亮点
    private String nowSalary;//现在的月收入
    private String marriage;//婚姻状况
    private String webchat;//微信号码
    private String qq;//qq号码
    private String email;//电子信箱 
    private String info;//自我介绍
    private String status;//状态
    private ArrayList<String> PhotoList;//简历封面
    private ArrayList<String> PhotoOriginalList;//简历封面原图
    private ArrayList<String> VideoList;//上传的视屏
    private ArrayList<String> videoListThumpImg;//视频缩略图
    private ArrayList<EducationGetBean> educationList;//教育经历
    private ArrayList<WorkGetBean> workList;//工作经历
    private ArrayList<String> grld_txt;//大学期间表现
    private String Hope_PositionNo;//求职意向职位编号
    private String Hope_Position;//求职意向职位名称
    private String Hope_salary;//期望薪资
    private String Hope_welfare;//期望福利待遇
    private String Hope_addressID;//期望工作城市编号
    private String Hope_address;//期望地址
    /**
     * Filled from the JSON key TelIsShow, not TelShow.
     */
    private String TelShow;//是否显示手机号，
    /**
     * The "0.0" defaults survive only when parsing stops before the longitude and latitude keys
     * are read, for example on malformed JSON; otherwise optString replaces them, with an empty
     * string when the key is absent.
     */
    private String latitude = "0.0";//纬度
    private String longitude = "0.0";//经度

    /**
     * Parses str and returns a new bean; it never returns null, and every exception inside the try
     * is caught. The lists are built as locals and attached only after the try, so a failure
     * partway through still leaves each list field non-null, holding whatever was added before the
     * exception. Example: if the JSON has workList and educationList but no photoList,
     * getJSONArray throws at photoList, so work and education are filled while the photo, video
     * and grld_txt lists stay empty.
     */
    public static QiuZhiJianLiDetailBean newInstance(String str) {
        QiuZhiJianLiDetailBean qiuZhiJianLiDefaultBean = new QiuZhiJianLiDetailBean();
        ArrayList<String> PhotoList = new ArrayList<String>();
        ArrayList<String> PhotoOriginalList = new ArrayList<>();
        ArrayList<String> VideoList = new ArrayList<String>();
        ArrayList<String> VideoListImg = new ArrayList<String>();
        ArrayList<String> grld_txt = new ArrayList<String>();
        ArrayList<EducationGetBean> educationTemp = new ArrayList<EducationGetBean>();
        ArrayList<WorkGetBean> workTemp = new ArrayList<WorkGetBean>();
        try {
            // Malformed input throws here, leaving every string field null except latitude and
            // longitude, and every list empty.
            JSONObject jsonObject = new JSONObject(str);
            // Each scalar uses optString, so a missing key gives an empty string rather than an
            // exception; only the array reads and their element access below can abort parsing.
            qiuZhiJianLiDefaultBean.setResume_user_id(jsonObject.optString("resume_user_id"));
            qiuZhiJianLiDefaultBean.setName(jsonObject.optString("name"));
            qiuZhiJianLiDefaultBean.setSex(jsonObject.optString("sex"));
            qiuZhiJianLiDefaultBean.setBirthday(jsonObject.optString("birthday"));
            qiuZhiJianLiDefaultBean.setEducation(jsonObject.optString("education"));
            qiuZhiJianLiDefaultBean.setWorkTime(jsonObject.optString("WorkTime"));
            qiuZhiJianLiDefaultBean.setHomeTown(jsonObject.optString("homeTown"));
            qiuZhiJianLiDefaultBean.setHomeTown_id(jsonObject.optString("homeTown_id"));
            qiuZhiJianLiDefaultBean.setAddress(jsonObject.optString("address"));
            qiuZhiJianLiDefaultBean.age=jsonObject.optString("age");
            qiuZhiJianLiDefaultBean.setAddress_id(jsonObject.optString("Address_id"));
            qiuZhiJianLiDefaultBean.setTel(jsonObject.optString("Tel"));
            qiuZhiJianLiDefaultBean.setTelShow(jsonObject.optString("TelIsShow"));
            qiuZhiJianLiDefaultBean.setLightspot(jsonObject.optString("lightspot"));
            qiuZhiJianLiDefaultBean.setInfo(jsonObject.optString("info"));
            qiuZhiJianLiDefaultBean.setStatus(jsonObject.optString("status"));
            qiuZhiJianLiDefaultBean.setWebchat(jsonObject.optString("webchat"));
            qiuZhiJianLiDefaultBean.setQq(jsonObject.optString("qq"));
            qiuZhiJianLiDefaultBean.setEmail(jsonObject.optString("email"));

            qiuZhiJianLiDefaultBean.setNowSalary(jsonObject.optString("nowSalary"));
            qiuZhiJianLiDefaultBean.setMarriage(jsonObject.optString("marriage"));
            qiuZhiJianLiDefaultBean.setHope_PositionNo(jsonObject.optString("Hope_PositionNo"));
            qiuZhiJianLiDefaultBean.setHope_Position(jsonObject.optString("Hope_Position"));
            qiuZhiJianLiDefaultBean.setHope_salary(jsonObject.optString("Hope_salary"));
            qiuZhiJianLiDefaultBean.setHope_welfare(jsonObject.optString("Hope_welfare"));
            qiuZhiJianLiDefaultBean.setHope_addressID(jsonObject.optString("Hope_addressID"));
            qiuZhiJianLiDefaultBean.setHope_address(jsonObject.optString("Hope_address"));//期望地址
            qiuZhiJianLiDefaultBean.setLongitude(jsonObject.optString("longitude"));
            qiuZhiJianLiDefaultBean.setLatitude(jsonObject.optString("latitude"));


            /*一下是遍历数组*/
            JSONArray gongzuoArray = jsonObject.getJSONArray("workList");
            for (int i = 0; i < gongzuoArray.length(); i++) {
                JSONObject jsonObject1 = gongzuoArray.getJSONObject(i);
                // The bean is added to workTemp only after its expList is read, so an entry whose
                // expList is missing or bad is dropped, and with it all later entries; for
                // example, if the second of three entries lacks expList, workList ends with one
                // entry.
                WorkGetBean workGetBean = new WorkGetBean();
                workGetBean.setWork_id(jsonObject1.optString("work_id"));
                workGetBean.setBeginTime(jsonObject1.optString("beginTime"));
                workGetBean.setEndTime(jsonObject1.optString("endTime"));
                workGetBean.setEpName(jsonObject1.optString("epName"));
                workGetBean.setIndustry_id(jsonObject1.optString("Industry_id"));
                workGetBean.setIndustry(jsonObject1.optString("industry"));
                workGetBean.setEp_properties(jsonObject1.optString("ep_properties"));
                workGetBean.setDepartment(jsonObject1.optString("department"));
                workGetBean.setPosition(jsonObject1.optString("position"));
                workGetBean.setPosition_id(jsonObject1.optString("position_id"));
                workGetBean.setSalary(jsonObject1.optString("salary"));
                workGetBean.setRemark(jsonObject1.optString("remark"));

                JSONArray expArray = jsonObject1.getJSONArray("expList");
                ArrayList<String> text = new ArrayList<String>();
                for (int j = 0; j < expArray.length(); j++) {
                    // getString, unlike optString, throws when txtcontent is missing, which aborts
                    // the whole parse; each text passes through H_Util.Base64Decode and is stored
                    // in expList order.
                    text.add(H_Util.Base64Decode(expArray.getJSONObject(j).getString("txtcontent")));
                }
                workGetBean.setExpList(text);
                workTemp.add(workGetBean);
            }

            // Reached only if the whole workList parsed; education entries follow the same rule of
            // being added only after their expList is read.
            JSONArray jiaoyuArray = jsonObject.getJSONArray("educationList");
            for (int i = 0; i < jiaoyuArray.length(); i++) {
                JSONObject jsonObject1 = jiaoyuArray.getJSONObject(i);
                EducationGetBean educationGetBean = new EducationGetBean();
                educationGetBean.setEducation_id(jsonObject1.optString("education_id"));
                educationGetBean.setBeginTime(jsonObject1.optString("beginTime"));
                educationGetBean.setEndTime(jsonObject1.optString("endTime"));
                educationGetBean.setSchoolName(jsonObject1.optString("schoolName"));
                educationGetBean.setMajor(jsonObject1.optString("major"));
                educationGetBean.setEducation(jsonObject1.optString("education"));
                educationGetBean.setRemark(jsonObject1.optString("remark"));

                JSONArray expArray = jsonObject1.getJSONArray("expList");
                ArrayList<String> text = new ArrayList<String>();
                for (int j = 0; j < expArray.length(); j++) {
                    text.add(H_Util.Base64Decode(expArray.getJSONObject(j).getString("txtcontent")));
                }

                educationGetBean.setExpList(text);
                educationTemp.add(educationGetBean);
            }

            // Thumbnail and original paths are appended in the same step, so index i in PhotoList
            // and PhotoOriginalList refers to the same photo; a missing path key adds an empty
            // string instead of shifting the indexes.
            JSONArray jsonArray = jsonObject.getJSONArray("photoList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                PhotoList.add(jsonObject1.optString("thumb_path"));
                PhotoOriginalList.add(jsonObject1.optString("original_path"));
            }
            // Same index pairing for videos, but here original_path goes to VideoList and
            // thumb_path to the thumbnail list, the reverse of the photo case.
            JSONArray jsonArray1 = jsonObject.getJSONArray("videoList");
            for (int i = 0; i < jsonArray1.length(); i++) {
                JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                VideoList.add(jsonObject1.optString("original_path"));
                VideoListImg.add(jsonObject1.optString("thumb_path"));

            }

            // lightspotList is read as one string, not as an array, so grld_txt ends with zero or
            // one entry; a null, empty or blank result from H_Util.Base64Decode adds nothing.
            String temp_grld_tex = H_Util.Base64Decode(jsonObject.optString("lightspotList"));
            if (temp_grld_tex != null && !temp_grld_tex.trim().isEmpty()) {
                grld_txt.add(temp_grld_tex);
            }

        } catch (Exception e) {
            LogHelper.e("devuser", "QiYeAllBean" + e.toString());
            e.printStackTrace();
        }


        // Runs whether or not parsing failed, which is what keeps the list fields non-null.
        qiuZhiJianLiDefaultBean.setEducationList(educationTemp);
        qiuZhiJianLiDefaultBean.setWorkList(workTemp);
        qiuZhiJianLiDefaultBean.setPhotoList(PhotoList);
        qiuZhiJianLiDefaultBean.setPhotoOriginalList(PhotoOriginalList);
        qiuZhiJianLiDefaultBean.setVideoList(VideoList);
        qiuZhiJianLiDefaultBean.setVideoListThumpImg(VideoListImg);
        qiuZhiJianLiDefaultBean.setGrld_txt(grld_txt);

        return qiuZhiJianLiDefaultBean;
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

    /**
     * After newInstance this holds at most one text, taken from lightspotList.
     */
    public ArrayList<String> getGrld_txt() {
        return grld_txt;
    }

    public void setGrld_txt(ArrayList<String> grld_txt) {
        this.grld_txt = grld_txt;
    }

    public String getHope_PositionNo() {
        return Hope_PositionNo;
    }

    public void setHope_PositionNo(String hope_PositionNo) {
        Hope_PositionNo = hope_PositionNo;
    }

    public String getHope_Position() {
        return Hope_Position;
    }

    public void setHope_Position(String hope_Position) {
        Hope_Position = hope_Position;
    }

    public String getHope_salary() {
        return Hope_salary;
    }

    public void setHope_salary(String hope_salary) {
        Hope_salary = hope_salary;
    }

    public String getHope_welfare() {
        return Hope_welfare;
    }

    public void setHope_welfare(String hope_welfare) {
        Hope_welfare = hope_welfare;
    }

    public String getHope_addressID() {
        return Hope_addressID;
    }

    public void setHope_addressID(String hope_addressID) {
        Hope_addressID = hope_addressID;
    }

    public String getHope_address() {
        return Hope_address;
    }

    public void setHope_address(String hope_address) {
        Hope_address = hope_address;
    }

    public String getResume_user_id() {
        return resume_user_id;
    }

    public void setResume_user_id(String resume_user_id) {
        this.resume_user_id = resume_user_id;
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

    public String getLightspot() {
        return lightspot;
    }

    public void setLightspot(String lightspot) {
        this.lightspot = lightspot;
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
     * Getters and setters hand over the list reference itself, so a change a caller makes to a
     * returned list changes this bean.
     */
    public ArrayList<String> getPhotoList() {
        return PhotoList;
    }

    /**
     * Replacing PhotoList does not touch PhotoOriginalList; keep both the same length so that
     * index i still pairs a thumbnail with its original.
     */
    public void setPhotoList(ArrayList<String> photoList) {
        PhotoList = photoList;
    }

    public ArrayList<String> getVideoList() {
        return VideoList;
    }

    public void setVideoList(ArrayList<String> videoList) {
        VideoList = videoList;
    }

    public ArrayList<EducationGetBean> getEducationList() {
        return educationList;
    }

    public void setEducationList(ArrayList<EducationGetBean> educationList) {
        this.educationList = educationList;
    }

    public ArrayList<WorkGetBean> getWorkList() {
        return workList;
    }

    public void setWorkList(ArrayList<WorkGetBean> workList) {
        this.workList = workList;
    }

    public ArrayList<String> getPhotoOriginalList() {
        return PhotoOriginalList;
    }

    public void setPhotoOriginalList(ArrayList<String> photoOriginalList) {
        PhotoOriginalList = photoOriginalList;
    }

    /**
     * Video thumbnail paths, index-aligned with getVideoList as filled by newInstance.
     */
    public ArrayList<String> getVideoListThumpImg() {
        return videoListThumpImg;
    }

    public void setVideoListThumpImg(ArrayList<String> videoListThumpImg) {
        this.videoListThumpImg = videoListThumpImg;
    }

    /**
     * Returns the raw TelIsShow string; nothing in this class interprets its value.
     */
    public String getTelShow() {
        return TelShow;
    }

    public void setTelShow(String telShow) {
        TelShow = telShow;
    }

    /**
     * Returns "0.0" only if parsing stopped before the longitude key was read; a missing key
     * yields an empty string, not "0.0".
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
