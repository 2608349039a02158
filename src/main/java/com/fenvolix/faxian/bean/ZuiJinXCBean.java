/*
 * Parses the album feed response, a JSON object with a "P_count" total and a "list" array, into
 * ZuiJinXCBean objects, one per album. For each album, newInstance copies the scalar fields and
 * builds XiangCeOneBean photos from "PhotoList" and XiangCeTwoBean likes from "PraiseList". It
 * also builds DiscussUserBean entries from "CommentList" and stores them in reversed order. The
 * "P_count" total goes into the static photoNumAll, which all instances share and each call
 * overwrites. Any exception ends parsing and returns the albums completed before it.
 */
package com.fenvolix.faxian.bean;

import android.text.TextUtils;

import com.core.utils.LogHelper;
import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：最新发布list列表bean
 */
public class ZuiJinXCBean implements Serializable {
	private String albumnId; // 相册ID
	private String remark;    //相册描述
	private String created_user_id;   //用户ID
	private String longitude; //经度
	private String latitude; //纬度
	private String address; //地址
	private String album_name; //相册名称
	private String folder_id; //文件夹
	private String photoNum; //相册照片总数
	private String praiseCount; //点赞数
	private String commentCount; //评论数
	/**
	 * Starts as an empty string, but newInstance overwrites it for every bean it builds, using
	 * optString, which also gives "" for a missing key.
	 */
	private String browseCount = ""; //浏览次数
	private String user_name; //昵称
	private String  avatar; //用户头像
	private String  company; //公司
	private String  position; //职位
	private String isAttent; //是否关注
	private String myPraise; //是否点赞
	private String add_time;  //发布相册的时间
	private ArrayList<XiangCeOneBean> PhotoList; //相册照片信息
	private ArrayList<XiangCeTwoBean> PraiseList; //点赞信息
	/**
	 * newInstance leaves this field unset and puts "CommentList" entries into discussUserBeans
	 * instead. getCommentList therefore returns null for parsed beans unless setCommentList is
	 * called.
	 */
	private ArrayList<XiangCeThreeBean> CommentList; //评论信息

	private ArrayList<DiscussUserBean> discussUserBeans; //评论及回复信息，按倒序排列

	/**
	 * Static, so it is shared by every bean and every call, and it is not part of the serialized
	 * state. newInstance resets it to 0 before reading "P_count".
	 */
	private static int photoNumAll = 0;


	/**
	 * Always returns a non-null list. Example: {"P_count":"12","list":[{...},{...}]} yields two
	 * beans and sets photoNumAll to 12, and a missing or empty "P_count" becomes "0". A
	 * non-numeric "P_count" makes parseInt throw before "list" is read, so the result is empty and
	 * photoNumAll stays 0.
	 */
	public static ArrayList<ZuiJinXCBean> newInstance(String response){
		LogHelper.e("newInstance: ",response);
		ArrayList<ZuiJinXCBean> zuiJinXCBeans=new ArrayList<ZuiJinXCBean>();
		photoNumAll= 0;
		JSONObject resultObject = null;
		JSONObject tempObject = null;
		JSONArray tempArray = null;
		try {
			resultObject = new JSONObject(response);

			String p_count = resultObject.optString("P_count");
			if(TextUtils.isEmpty(p_count)){
				p_count = "0";
			}
			photoNumAll = Integer.parseInt(p_count);
			tempArray = resultObject.optJSONArray("list");
			// A missing or non-array "list" leaves the result empty without any error.
			if (tempArray != null) {
				for (int i = 0; i < tempArray.length(); i++) {
					ZuiJinXCBean newBean = new ZuiJinXCBean();
					// New lists are made for each album, so a bean whose arrays are absent gets
					// empty lists rather than null.
					ArrayList<XiangCeOneBean> xiangcePhotos = new ArrayList<XiangCeOneBean>();
					ArrayList<XiangCeTwoBean> xiangcePraises = new ArrayList<XiangCeTwoBean>();
					ArrayList<XiangCeThreeBean> xiangceTalks = new ArrayList<XiangCeThreeBean>();

					// optJSONObject returns null for a non-object element, and the next optString
					// then throws. That ends the parse and drops this album and every later one.
					tempObject = tempArray.optJSONObject(i);
					newBean.setAlbumnId(tempObject.optString("albumnId"));
					newBean.setRemark(H_Util.Base64Decode(tempObject.optString("remark")));
					newBean.setCreated_user_id(tempObject.optString("created_user_id"));
					newBean.setLongitude(tempObject.optString("longitude"));
					newBean.setLatitude(tempObject.optString("latitude"));
					newBean.setBrowseCount(tempObject.optString("browseCount"));
					newBean.setAddress(tempObject.optString("address"));
					newBean.setAlbum_name(tempObject.optString("album_name"));
					newBean.setFolder_id(tempObject.optString("folder_id"));
					newBean.setPhotoNum(tempObject.optString("photoNum"));
					newBean.setPraiseCount(tempObject.optString("praiseCount"));
					newBean.setCommentCount(tempObject.optString("commentCount"));
					newBean.setUser_name(tempObject.optString("user_name"));
					newBean.setAvatar(tempObject.optString("avatar"));
					newBean.setCompany(tempObject.optString("company"));
					newBean.setPosition(tempObject.optString("position"));
					newBean.setIsAttent(tempObject.optString("isAttent"));
					newBean.setMyPraise(tempObject.optString("myPraise"));
					newBean.setAdd_time(tempObject.optString("add_time"));

					JSONArray photoArray=tempObject.optJSONArray("PhotoList");
					if(photoArray!=null){
						for (int j = 0; j < photoArray.length(); j++) {
							JSONObject photoObject=photoArray.optJSONObject(j);
							XiangCeOneBean photoOneBean=new XiangCeOneBean();
							photoOneBean.setFileId(photoObject.optString("fileId"));
							photoOneBean.setFoler_id(photoObject.optString("foler_id"));
							photoOneBean.setAlbum_id(photoObject.optString("album_id"));
							photoOneBean.setThumb_path(photoObject.optString("thumb_path"));
							photoOneBean.setOriginal_path(photoObject.optString("original_path"));
							xiangcePhotos.add(photoOneBean);
						}

					}

					newBean.setPhotoList(xiangcePhotos);

					JSONArray praiseArray=tempObject.optJSONArray("PraiseList");
					if(praiseArray!=null) {
						for (int j = 0; j < praiseArray.length(); j++) {
							JSONObject praiseObject = praiseArray.optJSONObject(j);
							XiangCeTwoBean praiseTwoBean = new XiangCeTwoBean();
							praiseTwoBean.setCreated_user_id(praiseObject.optString("created_user_id"));
							// The like's nickname is stored in user_name, and avatar is never
							// read, so getAvatar on these likes returns null.
							praiseTwoBean.setUser_name(praiseObject.optString("created_nick_name"));
							xiangcePraises.add(praiseTwoBean);
						}
					}
					newBean.setPraiseList(xiangcePraises);

					ArrayList<DiscussUserBean> discussbeans = new ArrayList<>();
					JSONArray discussarray = tempObject.optJSONArray("CommentList");
					if (discussarray != null) {
						for (int j = 0; j < discussarray.length(); j++) {
							DiscussUserBean discussUserBean = new DiscussUserBean();
							JSONObject discussobject = discussarray.optJSONObject(j);
							discussUserBean.setSpeak_id(discussobject.optString("commentId"));
							discussUserBean.setUser_id(discussobject.optString("created_user_id"));
							discussUserBean.setBy_user_id(discussobject.optString("replay_user_id"));
							// As with remark, the comment text passes through H_Util.Base64Decode,
							// while the names and ids stay as received.
							discussUserBean.setSpeak_comment_content(H_Util.Base64Decode(discussobject.optString("comment_content")));
							discussUserBean.setNick_name(discussobject.optString("created_nick_name"));
                            discussUserBean.setBy_nick_name(discussobject.optString("replay_nick_name"));
                            // setId receives the "replay_comment_id" key, while "commentId" went
                            // into setSpeak_id above.
                            discussUserBean.setId(discussobject.optString("replay_comment_id"));
							discussbeans.add(discussUserBean);
						}
					}
					// Reverses the server order, so [c1, c2, c3] in "CommentList" is stored as
					// [c3, c2, c1], and code reading discussUserBeans sees the last-sent comment
					// first.
					Collections.reverse(discussbeans);
					newBean.setDiscussUserBeans(discussbeans);
					// The album is added only after all three of its lists are built, so an
					// exception inside them leaves this album out of the result.
					zuiJinXCBeans.add(newBean);
				}
			}



		} catch (Exception e) {
			e.printStackTrace();
		}
		return zuiJinXCBeans;
	}

	public String getAlbumnId() {
		return albumnId;
	}

	public void setAlbumnId(String albumnId) {
		this.albumnId = albumnId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCreated_user_id() {
		return created_user_id;
	}

	public void setCreated_user_id(String created_user_id) {
		this.created_user_id = created_user_id;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAlbum_name() {
		return album_name;
	}

	public void setAlbum_name(String album_name) {
		this.album_name = album_name;
	}

	public String getFolder_id() {
		return folder_id;
	}

	public void setFolder_id(String folder_id) {
		this.folder_id = folder_id;
	}

	public String getPhotoNum() {
		return photoNum;
	}

	public void setPhotoNum(String photoNum) {
		this.photoNum = photoNum;
	}

	public String getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}


	public String getCommentCount() {
		return commentCount;
	}


	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getIsAttent() {
		return isAttent;
	}

	public void setIsAttent(String isAttent) {
		this.isAttent = isAttent;
	}

	public String getMyPraise() {
		return myPraise;
	}

	public void setMyPraise(String myPraise) {
		this.myPraise = myPraise;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public ArrayList<XiangCeOneBean> getPhotoList() {
		return PhotoList;
	}

	public void setPhotoList(ArrayList<XiangCeOneBean> photoList) {
		PhotoList = photoList;
	}

	public ArrayList<XiangCeTwoBean> getPraiseList() {
		return PraiseList;
	}

	public void setPraiseList(ArrayList<XiangCeTwoBean> praiseList) {
		PraiseList = praiseList;
	}

	public ArrayList<XiangCeThreeBean> getCommentList() {
		return CommentList;
	}


	public void setCommentList(ArrayList<XiangCeThreeBean> commentList) {
		CommentList = commentList;
	}

	public ArrayList<DiscussUserBean> getDiscussUserBeans() {
		return discussUserBeans;
	}

	public void setDiscussUserBeans(ArrayList<DiscussUserBean> discussUserBeans) {
		this.discussUserBeans = discussUserBeans;
	}

	/**
	 * Returns the "P_count" of the most recent newInstance call, or 0 before any call, or when
	 * that call found no count or failed to parse it.
	 */
	public static int getPhotoNumAll() {
		return photoNumAll;
	}

	public String getBrowseCount() {
		return browseCount;
	}

	public void setBrowseCount(String browseCount) {
		this.browseCount = browseCount;
	}

}
