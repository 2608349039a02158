/*
 * Holds sixteen String fields with plain getter and setter pairs; no field is parsed, checked or
 * derived, and each one stays null until its setter is called.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class structure, so adding,
 * removing or renaming fields makes previously serialized instances fail to deserialize.
 */
public class ZhaoResume implements Serializable{
	private String qiyename;
	private String qiyehangye;
	private String xingzhi;
	private String guimo;
	private String zhiwei;
	private String jianjie;
	private String hangye;
	private String xingbie;
	private String nianling;
	private String xueli;
	private String nianxian;
	private String quyu;
	private String didian;
	private String mobile;
	private String yaoqiu;
	private String daiyu;
	
	/**
	 * Each accessor reads or writes exactly one field with no side effects, so values set here
	 * come back unchanged, null and empty strings included.
	 */
	public String getQiyename() {
		return qiyename;
	}
	public void setQiyename(String qiyename) {
		this.qiyename = qiyename;
	}
	public String getQiyehangye() {
		return qiyehangye;
	}
	public void setQiyehangye(String qiyehangye) {
		this.qiyehangye = qiyehangye;
	}
	public String getXingzhi() {
		return xingzhi;
	}
	public void setXingzhi(String xingzhi) {
		this.xingzhi = xingzhi;
	}
	public String getGuimo() {
		return guimo;
	}
	public void setGuimo(String guimo) {
		this.guimo = guimo;
	}
	public String getJianjie() {
		return jianjie;
	}
	public void setJianjie(String jianjie) {
		this.jianjie = jianjie;
	}
	public String getZhiwei() {
		return zhiwei;
	}
	public void setZhiwei(String zhiwei) {
		this.zhiwei = zhiwei;
	}
	/**
	 * The daiyu accessors sit here rather than after yaoqiu, where the field is declared; this
	 * order has no effect on behaviour.
	 */
	public String getDaiyu() {
		return daiyu;
	}
	public void setDaiyu(String daiyu) {
		this.daiyu = daiyu;
	}
	public String getHangye() {
		return hangye;
	}
	public void setHangye(String hangye) {
		this.hangye = hangye;
	}
	public String getXingbie() {
		return xingbie;
	}
	public void setXingbie(String xingbie) {
		this.xingbie = xingbie;
	}
	public String getNianling() {
		return nianling;
	}
	public void setNianling(String nianling) {
		this.nianling = nianling;
	}
	public String getXueli() {
		return xueli;
	}
	public void setXueli(String xueli) {
		this.xueli = xueli;
	}
	public String getNianxian() {
		return nianxian;
	}
	public void setNianxian(String nianxian) {
		this.nianxian = nianxian;
	}
	public String getQuyu() {
		return quyu;
	}
	public void setQuyu(String quyu) {
		this.quyu = quyu;
	}
	public String getDidian() {
		return didian;
	}
	public void setDidian(String didian) {
		this.didian = didian;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * Values are held by reference as given; Strings are immutable, so no copy is needed.
	 */
	public String getYaoqiu() {
		return yaoqiu;
	}
	public void setYaoqiu(String yaoqiu) {
		this.yaoqiu = yaoqiu;
	}
	

}
