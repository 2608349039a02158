/*
 * Holds the unread counts and latest-sender images for several message categories, filled from one
 * flat JSON object by newInstance. Count fields fall back to "0" and image fields to an empty
 * string when their key is absent. The unread totals and the three M_ avatars use optString
 * without a fallback, which also yields an empty string. Server key names differ from the field
 * names, so the mapping lives only in newInstance. The method returns null when the text cannot be
 * parsed, so callers must check before reading.
 */
package com.fenvolix.app.bean;

import org.json.JSONObject;

public class MessageGetData{

	private String xyqz_cnt;//校友圈中消息数量(加红)

	private String xyqz_img;//校友圈最新消息人图片

	private String xyqz_xx_img;//校友圈消息公司图片

	private String xyzp_cnt;//校友圈职聘消息数量(加红)

	private String xyzp_img;//校友圈职聘最新消息人图片

	private String xyzp_xx_img;//校友圈职聘消息公司图片

	private String qz_cnt;//圈子消息数量(加红)

	private String qz_img;//圈子最新消息人图片

	private String qz_xx_img;//圈子消息公司图片

	private String zp_cnt;//职聘消息数量(加红)

	private String zp_img;//职聘最新消息人图片

	private String zp_xx_img;//职聘消息公司图片

	private String gzq_img;//关注圈最新消息人图片

	private String gzq_xx_img;//关注圈消息公司图片

	private String gzq_cnt;//关注圈消息数量(加红)

	private String wdzp_count;//未读职聘数目

	private String wdqz_count;//未读圈子数目

	private String m_avatar;//个人头像

	private String M_re_avatar;//圈子头像

	private String M_job_avatar;//职聘头像

	/**
	 * Every read uses opt methods, so only the JSONObject constructor can throw; an object that
	 * has none of the keys still yields a bean, with counts "0" and every other field empty.
	 */
	public static MessageGetData newInstance(String json) {
		// 处理过后的新数据
		MessageGetData data = new MessageGetData();
		// 对 json 解析
		try {
			JSONObject obj = new JSONObject(json);
			// Each group of three pairs a category's count, latest-sender image and company image;
			// the gzq count comes from the "speak" key, e.g. {"speak":3} gives gzq_cnt "3".
			data.setGzq_cnt(obj.optString("speak","0"));
			data.setGzq_img(obj.optString("avatar",""));
			data.setGzq_xx_img(obj.optString("con_avatar",""));

			data.setQz_cnt(obj.optString("ReMsgCount","0"));
			data.setQz_img(obj.optString("re_avatar",""));
			data.setQz_xx_img(obj.optString("re_com_avatar",""));

			data.setZp_cnt(obj.optString("jobMsgCount","0"));
			data.setZp_img(obj.optString("job_avatar",""));
			data.setZp_xx_img(obj.optString("job_com_avatar",""));

			data.setXyqz_cnt(obj.optString("ReSchoolCount","0"));
			data.setXyqz_img(obj.optString("re_School_avatar",""));
			data.setXyqz_xx_img(obj.optString("re_School_com_avatar",""));

			data.setXyzp_cnt(obj.optString("JobSchoolCount","0"));
			data.setXyzp_img(obj.optString("Job_School_avatar",""));
			data.setXyzp_xx_img(obj.optString("Job_School_com_avatar",""));

			// No fallback is given here, so an absent key gives an empty string, not "0"; code
			// that parses these two counts as numbers has to allow for that.
			data.setWdqz_count(obj.optString("re_UnReadCount"));
			data.setWdzp_count(obj.optString("job_UnReadCount"));

			// The personal avatar goes into the lower-case m_avatar field, while the job and
			// circle avatars keep the capital M of their keys.
			data.setM_avatar(obj.optString("M_avatar"));
			data.setM_job_avatar(obj.optString("M_job_avatar"));
			data.setM_re_avatar(obj.optString("M_re_avatar"));

		} catch (Exception e) {
			e.printStackTrace();
			// Returning null rather than a half-filled bean is how a parse failure reaches the
			// caller; the printed stack trace is its only other sign.
			data = null;
		}

		return data;

	}

	public String getXyqz_cnt() {
		return xyqz_cnt;
	}

	public void setXyqz_cnt(String xyqz_cnt) {
		this.xyqz_cnt = xyqz_cnt;
	}

	public String getXyqz_img() {
		return xyqz_img;
	}

	public void setXyqz_img(String xyqz_img) {
		this.xyqz_img = xyqz_img;
	}

	public String getXyqz_xx_img() {
		return xyqz_xx_img;
	}

	public void setXyqz_xx_img(String xyqz_xx_img) {
		this.xyqz_xx_img = xyqz_xx_img;
	}

	public String getXyzp_cnt() {
		return xyzp_cnt;
	}

	public void setXyzp_cnt(String xyzp_cnt) {
		this.xyzp_cnt = xyzp_cnt;
	}

	public String getXyzp_img() {
		return xyzp_img;
	}

	public void setXyzp_img(String xyzp_img) {
		this.xyzp_img = xyzp_img;
	}

	public String getXyzp_xx_img() {
		return xyzp_xx_img;
	}

	public void setXyzp_xx_img(String xyzp_xx_img) {
		this.xyzp_xx_img = xyzp_xx_img;
	}

	public String getQz_cnt() {
		return qz_cnt;
	}

	public void setQz_cnt(String qz_cnt) {
		this.qz_cnt = qz_cnt;
	}

	public String getQz_img() {
		return qz_img;
	}

	public void setQz_img(String qz_img) {
		this.qz_img = qz_img;
	}

	public String getQz_xx_img() {
		return qz_xx_img;
	}

	public void setQz_xx_img(String qz_xx_img) {
		this.qz_xx_img = qz_xx_img;
	}

	public String getZp_cnt() {
		return zp_cnt;
	}

	public void setZp_cnt(String zp_cnt) {
		this.zp_cnt = zp_cnt;
	}

	public String getZp_img() {
		return zp_img;
	}

	public void setZp_img(String zp_img) {
		this.zp_img = zp_img;
	}

	public String getZp_xx_img() {
		return zp_xx_img;
	}

	public void setZp_xx_img(String zp_xx_img) {
		this.zp_xx_img = zp_xx_img;
	}

	public String getGzq_img() {
		return gzq_img;
	}

	public void setGzq_img(String gzq_img) {
		this.gzq_img = gzq_img;
	}

	public String getGzq_xx_img() {
		return gzq_xx_img;
	}

	public void setGzq_xx_img(String gzq_xx_img) {
		this.gzq_xx_img = gzq_xx_img;
	}

	public String getGzq_cnt() {
		return gzq_cnt;
	}

	public void setGzq_cnt(String gzq_cnt) {
		this.gzq_cnt = gzq_cnt;
	}

	public String getWdzp_count() {
		return wdzp_count;
	}

	public void setWdzp_count(String wdzp_count) {
		this.wdzp_count = wdzp_count;
	}

	public String getWdqz_count() {
		return wdqz_count;
	}

	public void setWdqz_count(String wdqz_count) {
		this.wdqz_count = wdqz_count;
	}

	public String getM_avatar() {
		return m_avatar;
	}

	public void setM_avatar(String m_avatar) {
		this.m_avatar = m_avatar;
	}

	public String getM_re_avatar() {
		return M_re_avatar;
	}

	public void setM_re_avatar(String m_re_avatar) {
		M_re_avatar = m_re_avatar;
	}

	public String getM_job_avatar() {
		return M_job_avatar;
	}

	public void setM_job_avatar(String m_job_avatar) {
		M_job_avatar = m_job_avatar;
	}
}
