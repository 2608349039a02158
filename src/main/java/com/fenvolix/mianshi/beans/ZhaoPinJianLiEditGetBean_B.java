/*
 * Holds a job position and its company's details, read from one JSON object by the static
 * newInstance and read back through getters. newInstance copies scalar keys with optString and
 * leaves education, sex and age unset when their value is "不限". It passes Require and each remark
 * through H_Util.Base64Decode and splits the photo and video arrays into paired thumbnail and
 * original-path lists. All five lists are stored after parsing ends, so a failure keeps what was
 * read so far and the bean is still returned. A few fields start with defaults (sex "", longitude
 * and latitude "0.0") that survive only when their key is skipped or parsing fails before it is
 * copied.
 */
package com.fenvolix.mianshi.beans;

import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 招聘 简历 编辑职位 获取
 */
public class ZhaoPinJianLiEditGetBean_B implements Serializable {
	private String ep_id ;
	private String user_id ;//用户id
	private String job_id ;//职位id
	private String enterprise_name ;//企业名称
	private String dataIndustry ;//行业名称
	private String dataIndustry_id ;//行业ID
	private String enterprise_properties ;//企业性质
	private String enterprise_scale ;//企业规模
	private String enterprise_brief ;//企业简介
	private String jobPositon ;//职位名称
	private String jobPositonID ;//职位ID
	private String epRange ;//经验范围
	private String workTime ;//工作年限
	/**
	 * Stays null, not "", when the JSON value is "不限"; age behaves the same way, while sex keeps
	 * its "" default.
	 */
	private String education ;//学历要求
	private String sex = "";//性别（"不限"时不设，留空串）
	private String age ;//年龄要求
	private String invitenumbe ;//邀约数量
	private String workAddressID ;//工作地址ID
	private String workAddress ;//工作地址
	private String workAdS ;//工作地址描述

	public String getEnterprise_address_xx() {
		return enterprise_address_xx;
	}

	public void setEnterprise_address_xx(String enterprise_address_xx) {
		this.enterprise_address_xx = enterprise_address_xx;
	}

	/**
	 * Filled from the JSON key "enterprise_ads", not from a key of its own name.
	 */
	private String enterprise_address_xx;//详细地址
	private String Require ;//职位描述要求
	private String info ;//备注
	private String status ;//状态

	private String enterprise_phone ;//企业联系方式
	private String enterprise_addressID ;//企业地址ID
	private String enterprise_address ;//企业地址
	private String enterprise_personName ;//联系人
	private String enterprise_personTel ;//联系电话
	private String enterprise_qq ;//联系人QQ
	private String enterprise_email ;//联系人邮箱
	private String enterprise_webchat ;//联系人微信
	private String enterprise_website ;//企业网站

	private String QR_code ;//邀请二维码
	private String companyCount ;//该企业招聘职位数量

	private String salary ;//薪水

	/**
	 * These defaults hold only until newInstance calls setLongitude and setLatitude: a parsed
	 * object without these keys sets them to "", since optString falls back to the empty string.
	 */
	private String longitude = "0.0" ;//经度
	private String latitude = "0.0";// 纬度

	/**
	 * The five lists are filled only by newInstance; photoList and originPhotoList share indexes,
	 * as do videoList and videoListThumb, because each loop pass adds one entry to both lists of
	 * its pair.
	 */
	private ArrayList<String> epRemarkList ;
	private ArrayList<String> photoList ;
	private ArrayList<String> videoList ;
	private ArrayList<String> originPhotoList ;// 原图
	private ArrayList<String> videoListThumb ;// 视频缩略图

	public String getDraftCount() {
		return draftCount;
	}

	public void setDraftCount(String draftCount) {
		this.draftCount = draftCount;
	}

	private String draftCount ;// 草稿数量

	/**
	 * Public and assigned directly from optInt, so a missing or non-numeric is_verify reads as 0.
	 */
	public int is_verify  ;

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public String getTelShow() {
		return TelShow;
	}

	public void setTelShow(String telShow) {
		TelShow = telShow;
	}

	private String Tel ;
	/**
	 * Filled from the JSON key "TelIsShow", while Tel comes from "Tel".
	 */
	private String TelShow ;

	/**
	 * Example: {"sex":"不限","age":"30","photoList":[{"thumb_path":"t1","original_path":"o1"}]}
	 * gives sex "", age "30", education "", photoList ["t1"] and originPhotoList ["o1"].
	 * epRemarkList comes out empty because its missing key is caught on its own. Both video lists
	 * come out empty because the missing videoList key jumps to the outer catch. longitude and
	 * latitude become "" because the object parsed but lacks those keys.
	 */
	public static ZhaoPinJianLiEditGetBean_B newInstance(String json)
	{
		ZhaoPinJianLiEditGetBean_B zhaoPinJianLiEditGetBean = new ZhaoPinJianLiEditGetBean_B();

		ArrayList<String> photoList = new ArrayList<String>();
		ArrayList<String> PhotoOriginalList = new ArrayList<String>(); // 图片原图

		ArrayList<String> videoList = new ArrayList<String>();
		ArrayList<String> videoListImg = new ArrayList<String>(); // 视频缩略图


		ArrayList<String> epRemarkListTemp = new ArrayList<String>();

		try {
			// If the text is not a JSON object this throws before any setter runs, leaving every
			// string field null except sex ("") and the coordinates ("0.0"), with is_verify 0 and
			// the five lists empty.
			JSONObject jsonObject = new JSONObject(json);

			zhaoPinJianLiEditGetBean.setEp_id(jsonObject.optString("ep_id"));
			zhaoPinJianLiEditGetBean.setUser_id(jsonObject.optString("user_id"));
			zhaoPinJianLiEditGetBean.setEnterprise_name(jsonObject.optString("enterprise_name"));
			zhaoPinJianLiEditGetBean.is_verify = jsonObject.optInt("is_verify");

			zhaoPinJianLiEditGetBean.setDataIndustry_id(jsonObject.optString("dataIndustry_id"));
			zhaoPinJianLiEditGetBean.setDataIndustry(jsonObject.optString("dataIndustry"));
			zhaoPinJianLiEditGetBean.setEnterprise_scale(jsonObject.optString("enterprise_scale"));
			zhaoPinJianLiEditGetBean.setEnterprise_properties(jsonObject.optString("enterprise_properties"));

			zhaoPinJianLiEditGetBean.setEnterprise_brief(jsonObject.optString("enterprise_brief"));
			zhaoPinJianLiEditGetBean.setJobPositon(jsonObject.optString("jobPositon"));
			zhaoPinJianLiEditGetBean.setJobPositonID(jsonObject.optString("jobPositonID"));

			zhaoPinJianLiEditGetBean.setSalary(jsonObject.optString("salary"));
			zhaoPinJianLiEditGetBean.setEpRange(jsonObject.optString("epRange"));
			zhaoPinJianLiEditGetBean.setWorkTime(jsonObject.optString("workTime"));

			// Each of these three values is compared with "不限" before copying, and a match skips
			// the setter. A missing key gives "", which does not match, so education and age then
			// become "" rather than staying null.
			if(!"不限".equals(jsonObject.optString("education"))) {
				zhaoPinJianLiEditGetBean.setEducation(jsonObject.optString("education"));
			}
			if(!"不限".equals(jsonObject.optString("sex"))) {
				zhaoPinJianLiEditGetBean.setSex(jsonObject.optString("sex"));
			}
			if(!"不限".equals(jsonObject.optString("age"))) {
				zhaoPinJianLiEditGetBean.setAge(jsonObject.optString("age"));
			}

			zhaoPinJianLiEditGetBean.setInvitenumbe(jsonObject.optString("invitenumbe"));
			zhaoPinJianLiEditGetBean.setWorkAddress(jsonObject.optString("workAddress"));
			zhaoPinJianLiEditGetBean.setWorkAddressID(jsonObject.optString("workAddressID"));
			zhaoPinJianLiEditGetBean.setWorkAdS(jsonObject.optString("workAdS"));

			// Require is the only scalar field run through H_Util.Base64Decode before it is
			// stored; the rest are stored as read.
			zhaoPinJianLiEditGetBean.setRequire(H_Util.Base64Decode(jsonObject.optString("Require")));
			zhaoPinJianLiEditGetBean.setInfo(jsonObject.optString("info"));
			zhaoPinJianLiEditGetBean.setStatus(jsonObject.optString("status"));
			zhaoPinJianLiEditGetBean.setCompanyCount(jsonObject.optString("companyCount"));

			zhaoPinJianLiEditGetBean.setLongitude(jsonObject.optString("longitude"));
			zhaoPinJianLiEditGetBean.setLatitude(jsonObject.optString("latitude"));

			zhaoPinJianLiEditGetBean.setEnterprise_phone(jsonObject.optString("enterprise_phone"));
			zhaoPinJianLiEditGetBean.setEnterprise_addressID(jsonObject.optString("enterprise_addressID"));
			zhaoPinJianLiEditGetBean.setQR_code(jsonObject.optString("QR_code"));

			zhaoPinJianLiEditGetBean.setJob_id(jsonObject.optString("job_id"));
			zhaoPinJianLiEditGetBean.setEnterprise_address(jsonObject.optString("enterprise_address"));

			zhaoPinJianLiEditGetBean.setEnterprise_personName(jsonObject.optString("enterprise_personName"));
			zhaoPinJianLiEditGetBean.setEnterprise_personTel(jsonObject.optString("enterprise_personTel"));
			zhaoPinJianLiEditGetBean.setEnterprise_address_xx(jsonObject.optString("enterprise_ads"));

			zhaoPinJianLiEditGetBean.setEnterprise_qq(jsonObject.optString("enterprise_qq"));
			zhaoPinJianLiEditGetBean.setEnterprise_email(jsonObject.optString("enterprise_email"));
			zhaoPinJianLiEditGetBean.setEnterprise_webchat(jsonObject.optString("enterprise_webchat"));

			zhaoPinJianLiEditGetBean.setEnterprise_website(jsonObject.optString("enterprise_website"));
			zhaoPinJianLiEditGetBean.setDraftCount(jsonObject.optString("draftCount"));

			zhaoPinJianLiEditGetBean.setTel(jsonObject.optString("Tel"));
			zhaoPinJianLiEditGetBean.setTelShow(jsonObject.optString("TelIsShow"));

			// These locals are reused by all three array loops, so the loop index restarts at 0
			// for each array.
			JSONArray jsonArray;
			int i ;
			JSONObject jsonObject1;

			// The arrays are read in the order epRemarkList, photoList, videoList. A failure while
			// reading the remarks is caught on its own, so photoList and videoList are still read,
			// but a missing or non-array photoList skips videoList.
			try {
				jsonArray = jsonObject.getJSONArray("epRemarkList");
				for (i = 0; i < jsonArray.length(); i++) {
					// Each remark is the decoded "txtcontent" of an element. An element that is not
					// an object ends the loop.
					epRemarkListTemp.add(H_Util.Base64Decode(jsonArray.getJSONObject(i).optString("txtcontent")));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}


			jsonArray = jsonObject.getJSONArray("photoList");
			for (i = 0; i < jsonArray.length(); i++) {
				// An element that is not an object throws here before either list gets its entry,
				// so photoList and originPhotoList stay the same length; the same holds for the
				// video pair below.
				jsonObject1 = jsonArray.getJSONObject(i);
				// Thumbnails go to photoList and originals to originPhotoList; the video loop
				// stores them the other way round, the original in videoList and the thumbnail in
				// videoListThumb.
				photoList.add(jsonObject1.optString("thumb_path"));
				PhotoOriginalList.add(jsonObject1.optString("original_path"));
			}
			jsonArray = jsonObject.getJSONArray("videoList");
			for (i = 0; i < jsonArray.length(); i++) {
				jsonObject1 = jsonArray.getJSONObject(i);
				videoList.add(jsonObject1.optString("original_path"));
				videoListImg.add(jsonObject1.optString("thumb_path"));
			}

		} catch (Exception e) {
			// Only printed: fields already set keep their JSON values, and fields after the
			// failing step keep their defaults.
			e.printStackTrace();
		}

		// These setters run on every path out of the try, which is what makes all five list fields
		// non-null even when the text does not parse.
		zhaoPinJianLiEditGetBean.setEpRemarkList(epRemarkListTemp);

		zhaoPinJianLiEditGetBean.setPhotoList(photoList);
		zhaoPinJianLiEditGetBean.setOriginPhotoList(PhotoOriginalList);

		zhaoPinJianLiEditGetBean.setVideoList(videoList);
		zhaoPinJianLiEditGetBean.setVideoListThumb(videoListImg);

		return zhaoPinJianLiEditGetBean;
	}

	/**
	 * Holds the remarks in array order after H_Util.Base64Decode; it is empty when epRemarkList is
	 * missing, since that failure is caught without stopping the photo and video reading.
	 */
	public ArrayList<String> getEpRemarkList() {
		return epRemarkList;
	}

	public void setEpRemarkList(ArrayList<String> epRemarkList) {
		this.epRemarkList = epRemarkList;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show up in the
	 * bean.
	 */
	public ArrayList<String> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(ArrayList<String> photoList) {
		this.photoList = photoList;
	}

	public ArrayList<String> getVideoList() {
		return videoList;
	}

	public void setVideoList(ArrayList<String> videoList) {
		this.videoList = videoList;
	}

	public String getEp_id() {
		return ep_id;
	}

	public void setEp_id(String ep_id) {
		this.ep_id = ep_id;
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

	public String getDataIndustry() {
		return dataIndustry;
	}

	public void setDataIndustry(String dataIndustry) {
		this.dataIndustry = dataIndustry;
	}

	public String getDataIndustry_id() {
		return dataIndustry_id;
	}

	public void setDataIndustry_id(String dataIndustry_id) {
		this.dataIndustry_id = dataIndustry_id;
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

	public String getWorkAddressID() {
		return workAddressID;
	}

	public void setWorkAddressID(String workAddressID) {
		this.workAddressID = workAddressID;
	}

	public String getWorkAddress() {
		return workAddress;
	}

	public void setWorkAddress(String workAddress) {
		this.workAddress = workAddress;
	}

	public String getWorkAdS() {
		return workAdS;
	}

	public void setWorkAdS(String workAdS) {
		this.workAdS = workAdS;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCompanyCount() {
		return companyCount;
	}

	public void setCompanyCount(String companyCount) {
		this.companyCount = companyCount;
	}

	/**
	 * Holds "0.0" before newInstance sets it and can be "" afterwards, which Double.parseDouble
	 * rejects with a NumberFormatException.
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

	public String getEnterprise_phone() {
		return enterprise_phone;
	}

	public void setEnterprise_phone(String enterprise_phone) {
		this.enterprise_phone = enterprise_phone;
	}

	public String getEnterprise_addressID() {
		return enterprise_addressID;
	}

	public void setEnterprise_addressID(String enterprise_addressID) {
		this.enterprise_addressID = enterprise_addressID;
	}

	public String getQR_code() {
		return QR_code;
	}

	public void setQR_code(String QR_code) {
		this.QR_code = QR_code;
	}

	public String getJob_id() {
		return job_id;
	}

	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}

	public String getEnterprise_address() {
		return enterprise_address;
	}

	public void setEnterprise_address(String enterprise_address) {
		this.enterprise_address = enterprise_address;
	}

	public String getEnterprise_personName() {
		return enterprise_personName;
	}

	public void setEnterprise_personName(String enterprise_personName) {
		this.enterprise_personName = enterprise_personName;
	}

	public String getEnterprise_personTel() {
		return enterprise_personTel;
	}

	public void setEnterprise_personTel(String enterprise_personTel) {
		this.enterprise_personTel = enterprise_personTel;
	}

	public String getEnterprise_qq() {
		return enterprise_qq;
	}

	public void setEnterprise_qq(String enterprise_qq) {
		this.enterprise_qq = enterprise_qq;
	}

	public String getEnterprise_email() {
		return enterprise_email;
	}

	public void setEnterprise_email(String enterprise_email) {
		this.enterprise_email = enterprise_email;
	}

	public String getEnterprise_webchat() {
		return enterprise_webchat;
	}

	public void setEnterprise_webchat(String enterprise_webchat) {
		this.enterprise_webchat = enterprise_webchat;
	}

	public String getEnterprise_website() {
		return enterprise_website;
	}

	public void setEnterprise_website(String enterprise_website) {
		this.enterprise_website = enterprise_website;
	}

	public ArrayList<String> getOriginPhotoList() {
		return originPhotoList;
	}

	public void setOriginPhotoList(ArrayList<String> originPhotoList) {
		this.originPhotoList = originPhotoList;
	}

	public ArrayList<String> getVideoListThumb() {
		return videoListThumb;
	}

	public void setVideoListThumb(ArrayList<String> videoListThumb) {
		this.videoListThumb = videoListThumb;
	}
}
