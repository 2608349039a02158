package com.fenvolix.faxian.bean;

import com.fenvolix.app.util.H_Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 相册详情  数据
 */
public class ZuiJinXCDetailBean implements Serializable {

	private String albumnId;	//相册Id
	private String remark;		//备注
	private String created_user_id;// 创建者ID
	private String longitude;	//经	
	private String latitude;	//维	
	private String address;		//位置名称
	private String album_name;	//相册名
	private String folder_id;	//文件库Id	
	private String photoNum;	//图片张数
	private String praiseCount;	//赞阿的数量
	private String commentCount;	//评论的数量
	private String user_name;		//用户名
	private String avatar;		//用户头像地址
	private String company;		 //公司
	private String position;	//职位
	private String isAttent;	//是否关注
	private String myPraise;	//我是否赞
	private String add_time;	//添加时间
	private String browseCount;	//浏览次数
	private String is_del;	//是否已经删除
	private ArrayList<XiangCeOneBean> PhotoList;	//相册图片list

	private String disType; //类型 discuss-》评论、browse-》浏览、其他-》赞和评论

	private List<XiangCeLiuLanBean> xc_LiuLanBeans;

	private List<XiangCeZanBean> xc_ZanBeans;

	private List<XiangCePinlunBean> xc_PinLunBeans;

    
    public static ZuiJinXCDetailBean newInstance(String jsonStr) throws Exception{  
    	ZuiJinXCDetailBean bean = new ZuiJinXCDetailBean();  
    	ArrayList<XiangCeOneBean> beans = new ArrayList<XiangCeOneBean>(); 
    	List<XiangCePinlunBean> pinlunBeans = new ArrayList<XiangCePinlunBean>();
    	List<XiangCeZanBean> zanBeans = new ArrayList<XiangCeZanBean>();
    	List<XiangCeLiuLanBean> liulanBeans = new ArrayList<XiangCeLiuLanBean>();
    	JSONObject jsonObject = new JSONObject(jsonStr);  
		bean.setAlbumnId(jsonObject.optString("albumnId"));
		bean.setRemark(H_Util.Base64Decode(jsonObject.optString("remark")));
		bean.setCreated_user_id(jsonObject.optString("created_user_id"));
		bean.setLongitude(jsonObject.optString("longitude"));
		bean.setLatitude(jsonObject.optString("latitude"));
		bean.setIs_del(jsonObject.optString("is_del"));
		bean.setAddress(jsonObject.optString("address"));
		bean.setAlbum_name(jsonObject.optString("album_name"));
		bean.setFolder_id(jsonObject.optString("floder_id"));
		bean.setPhotoNum(jsonObject.optString("photoNum"));
		bean.setPraiseCount(jsonObject.optString("praiseCount"));
		bean.setCommentCount(jsonObject.optString("commentCount"));
		bean.setUser_name(jsonObject.optString("user_name"));
		bean.setAvatar(jsonObject.optString("avatar"));
		bean.setCompany(jsonObject.optString("company"));
		bean.setPosition(jsonObject.optString("position"));
		bean.setBrowseCount(jsonObject.optString("browseCount"));
		bean.setIsAttent(jsonObject.optString("isAttent"));
		bean.setMyPraise(jsonObject.optString("myPraise"));
		bean.setAdd_time(jsonObject.optString("add_time"));
		JSONArray jsonArray = jsonObject.getJSONArray("PhotoList");
        for (int i = 0; i < jsonArray.length(); i++) { 
            JSONObject jb = jsonArray.getJSONObject(i);  

            XiangCeOneBean oneBean = new XiangCeOneBean();
            oneBean.setFileId(jb.optString("fileId"));
            oneBean.setFoler_id(jb.optString("folder_id"));
            oneBean.setAlbum_id(jb.optString("album_id"));
            oneBean.setThumb_path(jb.optString("thumb_path"));
            oneBean.setOriginal_path(jb.optString("original_path"));

            beans.add(oneBean);
        }  
        bean.setDisType(jsonObject.optString("disType"));

		if (bean.getDisType().equals("discuss")) {
			bean.setXc_PinLunBeans(XiangCePinlunBean.newInstance(jsonObject.optString("otherList")));
		}else if(bean.getDisType().equals("browse")){
			bean.setXc_LiuLanBeans(XiangCeLiuLanBean.newInstance(jsonObject.optString("otherList")));
		}else {
			bean.setXc_ZanBeans(XiangCeZanBean.newInstance(jsonObject.optString("otherList")));
			bean.setXc_PinLunBeans(XiangCePinlunBean.newInstance(jsonObject.optString("disList")));
		}
		bean.setPhotoList(beans);

		return bean;  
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

	public String getDisType() {
		return disType;
	}

	public void setDisType(String disType) {
		this.disType = disType;
	}

	public List<XiangCeLiuLanBean> getXc_LiuLanBeans() {
		return xc_LiuLanBeans;
	}

	public void setXc_LiuLanBeans(List<XiangCeLiuLanBean> xc_LiuLanBeans) {
		this.xc_LiuLanBeans = xc_LiuLanBeans;
	}

	public List<XiangCeZanBean> getXc_ZanBeans() {
		return xc_ZanBeans;
	}

	public void setXc_ZanBeans(List<XiangCeZanBean> xc_ZanBeans) {
		this.xc_ZanBeans = xc_ZanBeans;
	}

	public List<XiangCePinlunBean> getXc_PinLunBeans() {
		return xc_PinLunBeans;
	}

	public void setXc_PinLunBeans(List<XiangCePinlunBean> xc_PinLunBeans) {
		this.xc_PinLunBeans = xc_PinLunBeans;
	}

	public String getBrowseCount() {
		return browseCount;
	}

	public void setBrowseCount(String browseCount) {
		this.browseCount = browseCount;
	}

	public String getIs_del() {
		return is_del;
	}

	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}
}
