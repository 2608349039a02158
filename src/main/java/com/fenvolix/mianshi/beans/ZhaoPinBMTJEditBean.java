/*
 * Builds a bean of string fields plus two lists of media paths from the text of one JSON object.
 * The constructor sets every string field to "" and both lists to empty lists. The static
 * newInstance starts from that default and copies each key with optString. It then collects the
 * original_path of each element of the Photo and Video arrays. Parsing stops at the first failure,
 * which is printed and swallowed, so callers get a bean back rather than an exception and should
 * treat empty values as possibly missing data.
 */
package com.fenvolix.mianshi.beans;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhaoPinBMTJEditBean implements Serializable {
	private String resume_id;
	private String name;
	private String sex;
	private String cardType;
	private String cardNo;
	private String birthday;
	/**
	 * Filled from the JSON key "Tel", with its capital T; the other keys in newInstance likewise
	 * match the field names exactly.
	 */
	private String Tel;
	private String webchat;
	private String qq;
	private String email;
	private String Hope_PositionNo;
	private String Hope_Position;
	private String Hope_salary;
	private String Hope_welfare;
	private String Hope_addressID;
	private String Hope_address;
	private String nowSalaryType;
	private String nowSalary;

	private String education;
	private String WorkTime;
	private String marriage;

	private String Address_id;
	private String address;
	private String workexperience;
	private String info;
	private String status;
	/**
	 * Holds the original_path string of each element of the JSON Photo array, in array order;
	 * Video holds the same for the Video array.
	 */
	private ArrayList<String> Photo;
	private ArrayList<String> Video;

	/**
	 * Gives every field a non-null start: each of the string fields becomes "" and each list an
	 * empty list, so a bean from this constructor can be read without null checks.
	 */
	public ZhaoPinBMTJEditBean() {
		// These locals shadow the fields of the same name and reach the fields only through
		// setPhoto and setVideo at the end of the constructor.
		ArrayList<String> Photo = new ArrayList<String>();
		ArrayList<String> Video = new ArrayList<String>();

		setResume_id("");
		setName("");
		setSex("");
		setCardType("");
		setCardNo("");
		setBirthday("");
		setTel("");
		setWebchat("");
		setQq("");
		setEmail("");
		setHope_PositionNo("");
		setHope_Position("");
		setHope_salary("");
		setHope_welfare("");
		setHope_addressID("");
		setHope_address("");
		setNowSalaryType("");
		setNowSalary("");
		setEducation("");
		setWorkTime("");
		setMarriage("");
		setAddress_id("");
		setAddress("");
		setWorkexperience("");
		setInfo("");
		setStatus("");
		setPhoto(Photo);
		setVideo(Video);
	}

	/**
	 * Example: {"name":"A","Photo":[{"original_path":"p1"}],"Video":[]} gives name "A", Photo
	 * ["p1"], an empty Video and "" for every other string field, because optString falls back to
	 * "" for an absent key. If the text does not parse, nothing is copied and the bean keeps the
	 * constructor's empty values.
	 */
	public static ZhaoPinBMTJEditBean newInstance(String json) {
		ZhaoPinBMTJEditBean bmtjEditBean = new ZhaoPinBMTJEditBean();

		// Collected apart from the bean and stored after the try block, so the bean ends with
		// these lists even when reading fails partway, holding whatever was added before the
		// failure.
		ArrayList<String> Photo = new ArrayList<String>();
		ArrayList<String> Video = new ArrayList<String>();


		try {
			JSONObject jsonObject = new JSONObject(json);


			bmtjEditBean.setResume_id(jsonObject.optString("resume_id"));
			bmtjEditBean.setName(jsonObject.optString("name"));
			bmtjEditBean.setSex(jsonObject.optString("sex"));
			bmtjEditBean.setCardType(jsonObject.optString("cardType"));
			bmtjEditBean.setCardNo(jsonObject.optString("cardNo"));
			bmtjEditBean.setBirthday(jsonObject.optString("birthday"));
			bmtjEditBean.setTel(jsonObject.optString("Tel"));
			bmtjEditBean.setWebchat(jsonObject.optString("webchat"));
			bmtjEditBean.setQq(jsonObject.optString("qq"));
			bmtjEditBean.setEmail(jsonObject.optString("email"));
			bmtjEditBean.setHope_PositionNo(jsonObject.optString("Hope_PositionNo"));
			bmtjEditBean.setHope_Position(jsonObject.optString("Hope_Position"));
			bmtjEditBean.setHope_salary(jsonObject.optString("Hope_salary"));
			bmtjEditBean.setHope_welfare(jsonObject.optString("Hope_welfare"));
			bmtjEditBean.setHope_addressID(jsonObject.optString("Hope_addressID"));
			bmtjEditBean.setHope_address(jsonObject.optString("Hope_address"));
			bmtjEditBean.setNowSalaryType(jsonObject.optString("nowSalaryType"));
			bmtjEditBean.setNowSalary(jsonObject.optString("nowSalary"));

			bmtjEditBean.setEducation(jsonObject.optString("education"));
			bmtjEditBean.setWorkTime(jsonObject.optString("WorkTime"));
			bmtjEditBean.setMarriage(jsonObject.optString("marriage"));

			bmtjEditBean.setAddress_id(jsonObject.optString("Address_id"));
			bmtjEditBean.setAddress(jsonObject.optString("address"));
			bmtjEditBean.setWorkexperience(jsonObject.optString("workexperience"));
			bmtjEditBean.setInfo(jsonObject.optString("info"));
			bmtjEditBean.setStatus(jsonObject.optString("status"));

			JSONArray jsonArray;
			int i ;


			// getJSONArray throws when Photo is missing or not an array, which jumps to the catch
			// with both lists still empty; a missing Video instead leaves only Video empty.
			jsonArray = jsonObject.getJSONArray("Photo");
			for (i = 0; i < jsonArray.length(); i++) {
				// An element that is not a JSON object throws here and ends all further reading,
				// keeping the paths added before it; an element without original_path adds "".
				Photo.add(jsonArray.getJSONObject(i).optString("original_path"));
			}
			JSONArray jsonArray1;

			jsonArray1 = jsonObject.getJSONArray("Video");
			for (i = 0; i < jsonArray1.length(); i++) {

				Video.add(jsonArray1.getJSONObject(i).optString("original_path"));
			}

		} catch (Exception e) {
			// Only printed: string fields set before the failing step keep their JSON values and
			// the rest stay "".
			e.printStackTrace();
		}

		bmtjEditBean.setPhoto(Photo);
		bmtjEditBean.setVideo(Video);

		return bmtjEditBean;
	}

	public String getResume_id() {
		return resume_id;
	}

	public void setResume_id(String resume_id) {
		this.resume_id = resume_id;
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

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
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

	public String getNowSalaryType() {
		return nowSalaryType;
	}

	public void setNowSalaryType(String nowSalaryType) {
		this.nowSalaryType = nowSalaryType;
	}

	public String getNowSalary() {
		return nowSalary;
	}

	public void setNowSalary(String nowSalary) {
		this.nowSalary = nowSalary;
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

	public String getMarriage() {
		return marriage;
	}

	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}

	public String getAddress_id() {
		return Address_id;
	}

	public void setAddress_id(String address_id) {
		Address_id = address_id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getWorkexperience() {
		return workexperience;
	}

	public void setWorkexperience(String workexperience) {
		this.workexperience = workexperience;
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
	 * Returns the stored list itself, not a copy, so changes made by the caller show up in the
	 * bean.
	 */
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
