/*
 * Holds one résumé's details as nineteen String fields with plain getter and setter pairs; nothing
 * is parsed, validated or derived, and every field is null until it is set.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class structure, so adding,
 * removing or renaming fields makes previously serialized instances fail to deserialize.
 */
public class Resume implements Serializable{
	private String userName;
	private String sex;
	/**
	 * Dates, years, salary and mobile are kept as text; callers must do any parsing or formatting
	 * themselves.
	 */
	private String birthDay;
	private String education;
	private String working_years;
	private String homeTown;
	private String residence;
	private String expectPosition;
	private String expectSalary;
	private String expectWelfare;
	private String expectArea;
	private String workExperence;
	private String mobile;
	/**
	 * Several display fields have a matching Id field (residence, homeTown, expectPosition); the
	 * class never keeps the two in step, so callers must set both together.
	 */
	private String residenceId;
	private String Hope_addressId;
	private String expectPositionId;
	private String homeTownId;
	private String highLights;
	private String apply_Condition;//申请条件
	
	/**
	 * Accessor names copy each field's spelling, underscores and capitals included, as in
	 * getHope_addressId and getApply_Condition.
	 */
	public String getApply_Condition() {
		return apply_Condition;
	}
	public void setApply_Condition(String apply_Condition) {
		this.apply_Condition = apply_Condition;
	}
	public String getHomeTownId() {
		return homeTownId;
	}
	public void setHomeTownId(String homeTownId) {
		this.homeTownId = homeTownId;
	}
	public String getHope_addressId() {
		return Hope_addressId;
	}
	/**
	 * The parameter differs from the field only in case, so the plain assignment reaches the field
	 * without needing this.
	 */
	public void setHope_addressId(String hope_addressId) {
		Hope_addressId = hope_addressId;
	}
	public String getResidenceId() {
		return residenceId;
	}
	public void setResidenceId(String residenceId) {
		this.residenceId = residenceId;
	}
	public String getExpectPositionId() {
		return expectPositionId;
	}
	public void setExpectPositionId(String expectPositionId) {
		this.expectPositionId = expectPositionId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getBirthDay() {
		return birthDay;
	}
	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}
	public String getEducation() {
		return education;
	}
	public void setEducation(String education) {
		this.education = education;
	}
	public String getWorking_years() {
		return working_years;
	}
	public void setWorking_years(String working_years) {
		this.working_years = working_years;
	}
	public String getHomeTown() {
		return homeTown;
	}
	public void setHomeTown(String homeTown) {
		this.homeTown = homeTown;
	}
	public String getResidence() {
		return residence;
	}
	public void setResidence(String residence) {
		this.residence = residence;
	}
	public String getExpectPosition() {
		return expectPosition;
	}
	public void setExpectPosition(String expectPosition) {
		this.expectPosition = expectPosition;
	}
	public String getExpectSalary() {
		return expectSalary;
	}
	public void setExpectSalary(String expectSalary) {
		this.expectSalary = expectSalary;
	}
	public String getExpectWelfare() {
		return expectWelfare;
	}
	public void setExpectWelfare(String expectWelfare) {
		this.expectWelfare = expectWelfare;
	}
	public String getExpectArea() {
		return expectArea;
	}
	public void setExpectArea(String expectArea) {
		this.expectArea = expectArea;
	}
	public String getWorkExperence() {
		return workExperence;
	}
	public void setWorkExperence(String workExperence) {
		this.workExperence = workExperence;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getHighLights() {
		return highLights;
	}
	public void setHighLights(String highLights) {
		this.highLights = highLights;
	}


}
