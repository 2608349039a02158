/*
 * Builds a group-detail bean from a response whose "json" array carries the group record, copying
 * scalar fields through setters and gathering icons, photos, notices and members into lists.
 * newInstance is the only parser: each array element overwrites the scalar fields, so the last
 * element wins, while the list builders accumulate across all elements. The lists are attached and
 * isOver set to true only after the whole parse succeeds; any exception makes the method return
 * null instead of a partly filled bean.
 */
package com.fenvolix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NormalQunDetailBean implements Serializable{
	private String id;// 群表id
	private String group_no;// 群标号
	private String user_id;// 群主id
	private String user_name;// 群主名字
	private String group_name;// 群名字
	private String authentication;// 是否认证
	private String group_bgImg;// 缩略图
	private String add_time;// 时间
	private String user_sum;// 群主个数
	private String group_icon;// 群图像
	private String add_addressID;// 群地址
	private String add_address;// 群地址
	private String group_IndustryID;// 行业ID
	private String group_Industry;// 群所在行业
	private String group_type;// 群类型
	private String group_cont;// 群简介
	private String Sum_Limit;// 群容量
	private String longitude;// 经度
	private String latitude;// 纬度
	private String group_status;// 是否解散
	private String exa_user_name;// 群状态
	private String exa_user_id;// 群状态
	private String Post_time;
	private String is_near;// 是否 隐藏
	private String is_to;// 群成员可邀请人加入
	private String is_sound;// 否 关闭声音
	private String g_id;
	private String remark_name;
	private String MenberCount;// 群成员数量
	/**
	 * Holds the text of each NoticeList entry's "notice" key, an empty string for an entry without
	 * one.
	 */
	private ArrayList<String> NoticeList;// 群公告
	/**
	 * MenberList, MenberIdList and NamesList are filled in the same loop from one member entry at
	 * a time, so index k in all three refers to the same member.
	 */
	private ArrayList<String> MenberList;// 群人物头像
	private ArrayList<String> MenberIdList;// 群人物 id
	private ArrayList<String> NamesList;

	/**
	 * Stays 0 when the "json" array is empty or the bean was not built by newInstance; otherwise
	 * getInt has supplied it, since a missing value aborts the parse.
	 */
	private int MilliTime = 0;
	// esc里间隔
	private String isAdmin = "";//界面设置 0显示密码, 1隐藏密码
	private String isCreate = "";// 是不是群主 1是, 0不是
	private String groupCount = "";//爱编辑详情条数   0条显示    否则显示
	/**
	 * False on a plainly constructed bean; newInstance sets it true as its last step, so true
	 * marks a bean whose lists were all attached.
	 */
	private boolean isOver = false;

	public ArrayList<String> getNamesList() {
		return NamesList;
	}

	public void setNamesList(ArrayList<String> namesList) {
		NamesList = namesList;
	}

	/**
	 * Each element must carry MilliTime as an int and the four arrays iconList, PhotoList,
	 * NoticeList and MenberList; every other key is optional and reads as an empty string when
	 * absent. With an empty "json" array the method still succeeds, returning empty lists, mostly
	 * null scalar fields and isOver true.
	 */
	public static NormalQunDetailBean newInstance(String json) {
		NormalQunDetailBean qunDetailBean = new NormalQunDetailBean();
		// These builders live outside the loop, so entries from every element of "json" end up in
		// one list each; two elements with two members each give four avatars.
		ArrayList<IconArray> iconArrays = new ArrayList<>();
		ArrayList<PhotoArray> photoArrays = new ArrayList<>();
		ArrayList<String> noticeArrays = new ArrayList<>();
		ArrayList<String> menberArrays = new ArrayList<>();
		ArrayList<String> menberIdArrays = new ArrayList<>();
		ArrayList<String> NamesArrays = new ArrayList<>();
		// 对 json 解析
		try {
			JSONObject obj = new JSONObject(json);
			// The group record sits inside an array under "json", not at the top level; a missing
			// or non-array value throws and the method returns null.
			JSONArray array = obj.getJSONArray("json");
			// 历遍 json
			for (int i = 0; i < array.length(); i++) {
				// Each element overwrites all scalar fields, so with several elements only the
				// last one's values survive.
				JSONObject subObj = array.getJSONObject(i);
				qunDetailBean.setId(subObj.optString("id"));
				qunDetailBean.setGroup_no(subObj.optString("group_no"));
				qunDetailBean.setUser_id(subObj.optString("user_id"));
				qunDetailBean.setUser_name(subObj.optString("user_name"));
				qunDetailBean.setGroup_name(subObj.optString("group_name"));
				qunDetailBean.setAuthentication(subObj
						.optString("authentication"));
				qunDetailBean.setGroup_bgImg(subObj.optString("group_bgImg"));
				qunDetailBean.setAdd_time(subObj.optString("add_time"));
				qunDetailBean.setUser_sum(subObj.optString("user_sum"));
				qunDetailBean.setGroup_icon(subObj.optString("group_icon"));
				qunDetailBean.setAdd_addressID(subObj
						.optString("add_addressID"));
				qunDetailBean.setAdd_address(subObj.optString("add_address"));
				qunDetailBean.setGroup_IndustryID(subObj
						.optString("group_IndustryID"));
				qunDetailBean
						.setGroup_Industry(subObj.optString("group_Industry"));
				qunDetailBean.setGroup_type(subObj.optString("group_type"));
				// Server line breaks are flattened: "a<br />b" becomes "a b"; only the exact "<br
				// />" form is replaced.
				String cont = subObj.optString("group_cont");// 简介
				if (cont.contains("<br />")) {
					cont = cont.replace("<br />", " ");
				}
				qunDetailBean.setGroup_cont(cont);
				qunDetailBean.setSum_Limit(subObj.optString("Sum_Limit"));
				qunDetailBean.setLongitude(subObj.optString("longitude"));
				qunDetailBean.setLatitude(subObj.optString("latitude"));
				qunDetailBean.setGroup_status(subObj.optString("group_status"));
				qunDetailBean
						.setExa_user_name(subObj.optString("exa_user_name"));
				qunDetailBean.setExa_user_id(subObj.optString("exa_user_id"));
				qunDetailBean.setPost_time(subObj.optString("Post_time"));
				qunDetailBean.setIs_near(subObj.optString("is_near"));
				qunDetailBean.setIs_to(subObj.optString("is_to"));
				qunDetailBean.setIs_sound(subObj.optString("is_sound"));
				qunDetailBean.setG_id(subObj.optString("g_id"));
				qunDetailBean.setRemark_name(subObj.optString("remark_name"));
				qunDetailBean.setMenberCount(subObj.optString("MenberCount"));
				// getInt throws when MilliTime is missing or can't be read as an int, which sends
				// the whole parse to the catch and a null result.
				qunDetailBean.setMilliTime(subObj.getInt("MilliTime"));
				// isAdmin, isCreate and groupCount start as "" and are overwritten here with the
				// "admin", "is_create" and "GroupCount" values, which are again empty when the key
				// is absent.
				qunDetailBean.setIsAdmin(subObj.optString("admin"));//界面设置 0显示密码, 1隐藏密码
				qunDetailBean.setIsCreate(subObj.optString("is_create"));
				qunDetailBean.setPhotoCount(subObj.optString("photoCount"));
				qunDetailBean.setGroupCount(subObj.optString("GroupCount"));
				qunDetailBean.setAdd_addressDesc(subObj.optString("add_addressDesc", ""));//群地址描述
				// Unlike the scalar reads, the four nested arrays are required: getJSONArray
				// throws when one is missing, failing the whole parse.
				JSONArray subArray1 = subObj.getJSONArray("iconList");
				for (int in = 0; in < subArray1.length(); in++) {
					// 每次循环 新建一个 item
					IconArray iconArray = new IconArray();
					JSONObject subObj1 = subArray1.getJSONObject(in);
					iconArray.setIsTop(subObj1.optString("isTop"));
					iconArray.setThumb_path(subObj1.optString("thumb_path"));
					iconArray.setOriginal_path(subObj1
							.optString("original_path"));
					iconArrays.add(iconArray);
				}

				JSONArray subArray2 = subObj.getJSONArray("PhotoList");
				for (int in = 0; in < subArray2.length(); in++) {
					// 每次循环 新建一个 item
					PhotoArray photoArray = new PhotoArray();
					JSONObject subObj2 = subArray2.getJSONObject(in);
					photoArray.setThumb_path(subObj2.optString("thumb_path"));
					photoArray.setOriginal_path(subObj2
							.optString("original_path"));
					// is_read is read with getInt, so one photo without a numeric is_read aborts
					// the parse even though the other photo fields are optional.
					photoArray.setIs_read(subObj2.getInt("is_read"));
					photoArrays.add(photoArray);
				}

				JSONArray subArray3 = subObj.getJSONArray("NoticeList");
				for (int in = 0; in < subArray3.length(); in++) {
					JSONObject subObj3 = subArray3.getJSONObject(in);
					noticeArrays.add(subObj3.optString("notice"));
				}

				// Avatar, user_id and nick_name are appended together, so the three member lists
				// stay the same length and aligned by index.
				JSONArray subArray4 = subObj.getJSONArray("MenberList");
				for (int in = 0; in < subArray4.length(); in++) {
					JSONObject subObj4 = subArray4.getJSONObject(in);
					menberArrays.add(subObj4.optString("avatar"));
					menberIdArrays.add(subObj4.optString("user_id"));
					NamesArrays.add(subObj4.optString("nick_name"));
				}
			}

		} catch (Exception e) {
			// The builders are dropped here; nothing parsed so far reaches the caller.
			e.printStackTrace();
			// 返回 null 用来判断json解析是否成功
			return null;
		}
		// Lists are attached only after parsing finishes, so a failed parse never leaves a bean
		// with some lists filled; on a bean not built here these getters return null.
		qunDetailBean.setIconList(iconArrays);
		qunDetailBean.setPhotoList(photoArrays);
		qunDetailBean.setNoticeList(noticeArrays);
		qunDetailBean.setMenberList(menberArrays);
		qunDetailBean.setMenberIdList(menberIdArrays);
		qunDetailBean.setNamesList(NamesArrays);

		// Set last, after every list is attached.
		qunDetailBean.setIsOver(true);
		return qunDetailBean;
	}

	public boolean isOver() {
		return isOver;
	}

	public void setIsOver(boolean isOver) {
		this.isOver = isOver;
	}

	public String getG_id() {
		return g_id;
	}

	public void setG_id(String g_id) {
		this.g_id = g_id;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in the bean.
	 */
	public ArrayList<String> getMenberIdList() {
		return MenberIdList;
	}

	public void setMenberIdList(ArrayList<String> menberIdList) {
		MenberIdList = menberIdList;
	}

	public String getRemark_name() {
		return remark_name;
	}

	public void setRemark_name(String remark_name) {
		this.remark_name = remark_name;
	}

	public String getIs_sound() {
		return is_sound;
	}

	public void setIs_sound(String is_sound) {
		this.is_sound = is_sound;
	}

	public String getIs_near() {
		return is_near;
	}

	public void setIs_near(String is_near) {
		this.is_near = is_near;
	}

	public String getIs_to() {
		return is_to;
	}

	public void setIs_to(String is_to) {
		this.is_to = is_to;
	}

	public String getMenberCount() {
		return MenberCount;
	}

	public void setMenberCount(String menberCount) {
		MenberCount = menberCount;
	}

	public ArrayList<String> getNoticeList() {
		return NoticeList;
	}

	public void setNoticeList(ArrayList<String> noticeList) {
		NoticeList = noticeList;
	}

	public ArrayList<String> getMenberList() {
		return MenberList;
	}

	public void setMenberList(ArrayList<String> menberList) {
		MenberList = menberList;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroup_no() {
		return group_no;
	}

	public void setGroup_no(String group_no) {
		this.group_no = group_no;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getAuthentication() {
		return authentication;
	}

	public void setAuthentication(String authentication) {
		this.authentication = authentication;
	}

	public String getGroup_bgImg() {
		return group_bgImg;
	}

	public void setGroup_bgImg(String group_bgImg) {
		this.group_bgImg = group_bgImg;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getUser_sum() {
		return user_sum;
	}

	public void setUser_sum(String user_sum) {
		this.user_sum = user_sum;
	}

	public String getGroup_icon() {
		return group_icon;
	}

	public void setGroup_icon(String group_icon) {
		this.group_icon = group_icon;
	}

	public String getAdd_addressID() {
		return add_addressID;
	}

	public void setAdd_addressID(String add_addressID) {
		this.add_addressID = add_addressID;
	}

	public String getAdd_address() {
		return add_address;
	}

	public void setAdd_address(String add_address) {
		this.add_address = add_address;
	}

	public String getGroup_IndustryID() {
		return group_IndustryID;
	}

	public void setGroup_IndustryID(String group_IndustryID) {
		this.group_IndustryID = group_IndustryID;
	}

	public String getGroup_Industry() {
		return group_Industry;
	}

	public void setGroup_Industry(String group_Industry) {
		this.group_Industry = group_Industry;
	}

	public String getGroup_type() {
		return group_type;
	}

	public void setGroup_type(String group_type) {
		this.group_type = group_type;
	}

	public String getGroup_cont() {
		return group_cont;
	}

	public void setGroup_cont(String group_cont) {
		this.group_cont = group_cont;
	}

	public String getSum_Limit() {
		return Sum_Limit;
	}

	public void setSum_Limit(String sum_Limit) {
		Sum_Limit = sum_Limit;
	}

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

	public String getGroup_status() {
		return group_status;
	}

	public void setGroup_status(String group_status) {
		this.group_status = group_status;
	}

	public String getExa_user_name() {
		return exa_user_name;
	}

	public void setExa_user_name(String exa_user_name) {
		this.exa_user_name = exa_user_name;
	}

	public String getExa_user_id() {
		return exa_user_id;
	}

	public void setExa_user_id(String exa_user_id) {
		this.exa_user_id = exa_user_id;
	}

	public String getPost_time() {
		return Post_time;
	}

	public void setPost_time(String post_time) {
		Post_time = post_time;
	}

	public ArrayList<IconArray> getIconList() {
		return iconList;
	}

	public void setIconList(ArrayList<IconArray> iconList) {
		this.iconList = iconList;
	}

	public ArrayList<PhotoArray> getPhotoList() {
		return PhotoList;
	}

	public void setPhotoList(ArrayList<PhotoArray> photoList) {
		PhotoList = photoList;
	}

	private ArrayList<IconArray> iconList;// Icon列表
	private ArrayList<PhotoArray> PhotoList;// 图片列表

	public String getAdd_addressDesc() {
		return add_addressDesc;
	}

	public void setAdd_addressDesc(String add_addressDesc) {
		this.add_addressDesc = add_addressDesc;
	}

	private String add_addressDesc;

	public String getIsAdmin() {
		return isAdmin;
	}

	public void setIsAdmin(String isAdmin) {
		this.isAdmin = isAdmin;
	}

	public String getIsCreate() {
		return isCreate;
	}

	public void setIsCreate(String isCreate) {
		this.isCreate = isCreate;
	}

	public int getMilliTime() {
		return MilliTime;
	}

	public void setMilliTime(int milliTime) {
		MilliTime = milliTime;
	}

	/**
	 * Copied as text from the "photoCount" key, not derived from the size of PhotoList, so the two
	 * can differ.
	 */
	private String photoCount;//图片总数

	public String getPhotoCount() {
		return photoCount;
	}

	public void setPhotoCount(String photoCount) {
		this.photoCount = photoCount;
	}

	public String getGroupCount() {
		return groupCount;
	}

	public void setGroupCount(String groupCount) {
		this.groupCount = groupCount;
	}
}
