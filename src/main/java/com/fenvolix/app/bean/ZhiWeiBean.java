/*
 * A mutable form record of fifteen string fields, each with a getter and a setter, all starting as
 * "". The setters do no trimming or validation, so numeric-looking values such as nianling or
 * zhaopinrenshu stay as text, and any range or format check falls to the caller.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;

/**
 * 招聘简历里的一个职位（最多三个）：创建页逐项填写后组成 job 数组发送。
 */
public class ZhiWeiBean implements Serializable {
	private String zhaopinzhiwei = "";
	/**
	 * zhaopinzhiweiId and gongzuoquyuId sit beside their text fields but are set separately.
	 * Nothing here keeps a text and its id in step, so updating only one leaves the pair
	 * mismatched.
	 */
	private String zhaopinzhiweiId = "";
	private String gongzidaiyu = "";
	private String qiyefuli = "";
	private String gongzuonianxian = "";
	private String xueli = "";
	private String xingbie = "";
	private String nianling = "";
	private String zhaopinrenshu = "";
	private String gongzuoquyu = "";
	private String gongzuoquyuId = "";
	/**
	 * areaids is one more id string, next to gongzuoquyuId; the bean stores it whole and neither
	 * splits nor checks it.
	 */
	private String areaids = "";
	private String xiangxididian = "";
	private String tel = "";
	private String renzhiyaoqiu = "";

	public String getZhaopinzhiwei() {
		return zhaopinzhiwei;
	}

	public void setZhaopinzhiwei(String zhaopinzhiwei) {
		// Passing null replaces the "" default, so getZhaopinzhiwei can then return null. The same
		// holds for every setter in this class.
		this.zhaopinzhiwei = zhaopinzhiwei;
	}

	public String getZhaopinzhiweiId() {
		return zhaopinzhiweiId;
	}

	public void setZhaopinzhiweiId(String zhaopinzhiweiId) {
		this.zhaopinzhiweiId = zhaopinzhiweiId;
	}

	public String getGongzidaiyu() {
		return gongzidaiyu;
	}

	public void setGongzidaiyu(String gongzidaiyu) {
		this.gongzidaiyu = gongzidaiyu;
	}

	public String getQiyefuli() {
		return qiyefuli;
	}

	public void setQiyefuli(String qiyefuli) {
		this.qiyefuli = qiyefuli;
	}

	public String getGongzuonianxian() {
		return gongzuonianxian;
	}

	public void setGongzuonianxian(String gongzuonianxian) {
		this.gongzuonianxian = gongzuonianxian;
	}

	public String getXueli() {
		return xueli;
	}

	public void setXueli(String xueli) {
		this.xueli = xueli;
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

	public String getZhaopinrenshu() {
		return zhaopinrenshu;
	}

	public void setZhaopinrenshu(String zhaopinrenshu) {
		this.zhaopinrenshu = zhaopinrenshu;
	}

	public String getGongzuoquyu() {
		return gongzuoquyu;
	}

	public void setGongzuoquyu(String gongzuoquyu) {
		this.gongzuoquyu = gongzuoquyu;
	}

	public String getGongzuoquyuId() {
		return gongzuoquyuId;
	}

	public void setGongzuoquyuId(String gongzuoquyuId) {
		this.gongzuoquyuId = gongzuoquyuId;
	}

	public String getAreaids() {
		return areaids;
	}

	public void setAreaids(String areaids) {
		this.areaids = areaids;
	}

	public String getXiangxididian() {
		return xiangxididian;
	}

	public void setXiangxididian(String xiangxididian) {
		this.xiangxididian = xiangxididian;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getRenzhiyaoqiu() {
		return renzhiyaoqiu;
	}

	public void setRenzhiyaoqiu(String renzhiyaoqiu) {
		this.renzhiyaoqiu = renzhiyaoqiu;
	}
}
