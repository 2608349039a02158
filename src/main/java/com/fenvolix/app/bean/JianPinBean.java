/*
 * Holds one record's fields as a Serializable bean with getter and setter pairs and no parsing or
 * validation of its own; it is filled through its setters. It can nest a second JianPinBean
 * through shareMsg and a ShuoBean through shareMsgShuo. It also keeps lists of PraiseUserBean,
 * JPShareUserBean and JPDiscussUserBean objects from another package. Most String, List and object
 * fields start null; a few have non-null defaults, noted where they are declared. toString renders
 * the fields as text and descends into the nested beans.
 */
package com.fenvolix.app.bean;

import com.fenvolix.faxian.bean.JPDiscussUserBean;
import com.fenvolix.faxian.bean.JPShareUserBean;
import com.fenvolix.faxian.bean.PraiseUserBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every non-null field, including shareMsg, shareMsgShuo and the list
 * contents, so those objects' classes must be serializable too or writing throws
 * NotSerializableException.
 */
public class JianPinBean implements Serializable {
    private int Row;
    private String id;
    private String user_id;
    private String txt_content;
    private String txt_type;
    private String add_time;
    /**
     * A String, like shareCount, while the other counts here, such as simple_praise_count,
     * imgCount and commentCount, are ints.
     */
    private String simple_browse_count;
    private String share_title;
    private String share_url;
    private String address;
    private String share;
    /**
     * A nested instance of this same class, null unless set; its contents are serialized and
     * printed along with the outer bean.
     */
    private JianPinBean shareMsg;
    /**
     * Set independently of shareMsg; nothing here keeps the two from both being non-null.
     */
    private ShuoBean shareMsgShuo;
    private String jobNo;
    private String jobids;
    private String avatar;
    private String sex;
    private String nick_name;
    private String company;
    private String position;
    /**
     * An int, while the other flag-like fields is_own and is_del are Strings, so each must be
     * compared according to its own type.
     */
    private int is_good;
    private String shareCount;
    private int simple_praise_count;
    private int simple_trends_person;
    private String is_own;
    private int imgCount;
    private int videoCount;
    private int audioCount;
    private int commentCount;
    private String position_id;
    private String area_id;
    /**
     * An int, unlike the long LiuLanTime; it starts at 0, the same as Java's default.
     */
    private int updateTime = 0;
    /**
     * These List fields have no initializer and stay null until a setter runs, so callers need a
     * null check before iterating.
     */
    private List<String> photoAddesss;
    private List<String> photoAddesss_big;
    private List<String> jobPhoto;
    /**
     * Defaults to "1" rather than null, so a bean never given a value reads as "1".
     */
    private String is_del = "1";
    /**
     * The three ArrayList fields start null; their getters return the stored list itself, so
     * changes made through a getter's result show up in this bean.
     */
    private ArrayList<PraiseUserBean> praiseUserBeans;
    private ArrayList<JPShareUserBean> shareUserBeans;
    private ArrayList<JPDiscussUserBean> discussUserBeans;
    /**
     * Defaults to "0", and loadStatus on the next line starts at 0.
     */
    private String localID = "0";
    private int loadStatus = 0;
    private String name;
    private String birthday;
    private String education;
    /**
     * Its name differs from setWorkTime's parameter workTime only in case, which is why that
     * setter can assign it without this.
     */
    private String WorkTime;
    /**
     * A long, unlike the int updateTime; setLiuLanTime assigns it without this for the same case
     * difference as WorkTime.
     */
    private long LiuLanTime;
    /**
     * Both dimensions start at 0, which cannot be told apart from a value explicitly set to 0.
     */
    private int oneImageWidth = 0;
    private int oneImageHeight = 0;
    private String send_time;
    /**
     * Starts as "" while send_time starts null, so the two differ on a bean that was never filled.
     */
    private String send_time_mille = "";
    private String upLoadStatus;
    private String distype;
    /**
     * toString leaves this field out.
     */
    private List<String> sharePosition;
    /**
     * Returns the stored reference, possibly null; the setter below stores the caller's list
     * without copying it.
     */
    public List<String> getSharePosition() {
        return sharePosition;
    }

    public void setSharePosition(List<String> sharePosition) {
        this.sharePosition = sharePosition;
    }
    public String getUpLoadStatus() {
        return upLoadStatus;
    }

    public void setUpLoadStatus(String upLoadStatus) {
        this.upLoadStatus = upLoadStatus;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getLocalID() {
        return localID;
    }

    public void setLocalID(String localID) {
        this.localID = localID;
    }

    public long getLiuLanTime() {
        return LiuLanTime;
    }

    public void setLiuLanTime(long liuLanTime) {
        LiuLanTime = liuLanTime;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getSend_time_mille() {
        return send_time_mille;
    }

    public void setSend_time_mille(String send_time_mille) {
        this.send_time_mille = send_time_mille;
    }

    public int getOneImageWidth() {
        return oneImageWidth;
    }

    public void setOneImageWidth(int oneImageWidth) {
        this.oneImageWidth = oneImageWidth;
    }

    public int getOneImageHeight() {
        return oneImageHeight;
    }

    public void setOneImageHeight(int oneImageHeight) {
        this.oneImageHeight = oneImageHeight;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public ArrayList<PraiseUserBean> getPraiseUserBeans() {
        return praiseUserBeans;
    }

    public void setPraiseUserBeans(ArrayList<PraiseUserBean> praiseUserBeans) {
        this.praiseUserBeans = praiseUserBeans;
    }

    public ArrayList<JPShareUserBean> getShareUserBeans() {
        return shareUserBeans;
    }

    public void setShareUserBeans(ArrayList<JPShareUserBean> shareUserBeans) {
        this.shareUserBeans = shareUserBeans;
    }

    public ArrayList<JPDiscussUserBean> getDiscussUserBeans() {
        return discussUserBeans;
    }

    public void setDiscussUserBeans(ArrayList<JPDiscussUserBean> discussUserBeans) {
        this.discussUserBeans = discussUserBeans;
    }

    public int getRow() {
        return Row;
    }

    /**
     * The parameter shadows the capitalised field, so this.Row is needed to reach the field.
     */
    public void setRow(int Row) {
        this.Row = Row;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDistype() {
        return distype;
    }

    public void setDistype(String distype) {
        this.distype = distype;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTxt_content() {
        return txt_content;
    }

    public void setTxt_content(String txt_content) {
        this.txt_content = txt_content;
    }

    public String getTxt_type() {
        return txt_type;
    }

    public void setTxt_type(String txt_type) {
        this.txt_type = txt_type;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getSimple_browse_count() {
        return simple_browse_count;
    }

    public void setSimple_browse_count(String simple_browse_count) {
        this.simple_browse_count = simple_browse_count;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public JianPinBean getShareMsg() {
        return shareMsg;
    }

    /**
     * The parameter is named shareMsgBean but is stored in shareMsg, the field getShareMsg
     * returns.
     */
    public void setShareMsg(JianPinBean shareMsgBean) {
        this.shareMsg = shareMsgBean;
    }

    public ShuoBean getShareMsgShuo() {
        return shareMsgShuo;
    }

    public void setShareMsgShuo(ShuoBean shareMsgShuo) {
        this.shareMsgShuo = shareMsgShuo;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public String getJobids() {
        return jobids;
    }

    public void setJobids(String jobids) {
        this.jobids = jobids;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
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

    public int getIs_good() {
        return is_good;
    }

    public void setIs_good(int is_good) {
        this.is_good = is_good;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public int getSimple_praise_count() {
        return simple_praise_count;
    }

    public void setSimple_praise_count(int simple_praise_count) {
        this.simple_praise_count = simple_praise_count;
    }

    public int getSimple_trends_person() {
        return simple_trends_person;
    }

    public void setSimple_trends_person(int simple_trends_person) {
        this.simple_trends_person = simple_trends_person;
    }

    public String getIs_own() {
        return is_own;
    }

    public void setIs_own(String is_own) {
        this.is_own = is_own;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getAudioCount() {
        return audioCount;
    }

    public void setAudioCount(int audioCount) {
        this.audioCount = audioCount;
    }

    public String getPosition_id() {
        return position_id;
    }

    public void setPosition_id(String position_id) {
        this.position_id = position_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    /**
     * Returns the stored list or null; photoAddesss_big and jobPhoto behave the same way.
     */
    public List<String> getPhotoAddesss() {
        return photoAddesss;
    }

    public void setPhotoAddesss(List<String> photoAddesss) {
        this.photoAddesss = photoAddesss;
    }

    public List<String> getPhotoAddesss_big() {
        return photoAddesss_big;
    }

    public void setPhotoAddesss_big(List<String> photoAddesss_big) {
        this.photoAddesss_big = photoAddesss_big;
    }

    public List<String> getJobPhoto() {
        return jobPhoto;
    }

    public void setJobPhoto(List<String> jobPhoto) {
        this.jobPhoto = jobPhoto;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Reads simplepositionName, which is declared further down; Java lets a method use a field
     * declared after it.
     */
    public String getSimplepositionName() {
        return simplepositionName;
    }

    public void setSimplepositionName(String simplepositionName) {
        this.simplepositionName = simplepositionName;
    }

    public void setIsShow(String isShow) {
    }

    /**
     * Left out of toString, so it never appears in the printed text.
     */
    private String simplepositionName;    

    @Override
    public String toString() {
        // Built by concatenation, so null fields print as "null". shareMsg and shareMsgShuo print
        // through their own toString, which nests their text inside this one. sharePosition and
        // simplepositionName are not included.
        return "JianPinBean{" +
                "Row=" + Row +
                ", id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", txt_content='" + txt_content + '\'' +
                ", txt_type='" + txt_type + '\'' +
                ", add_time='" + add_time + '\'' +
                ", simple_browse_count='" + simple_browse_count + '\'' +
                ", share_title='" + share_title + '\'' +
                ", share_url='" + share_url + '\'' +
                ", address='" + address + '\'' +
                ", share='" + share + '\'' +
                ", shareMsg=" + shareMsg +
                ", shareMsgShuo=" + shareMsgShuo +
                ", jobNo='" + jobNo + '\'' +
                ", jobids='" + jobids + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sex='" + sex + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", company='" + company + '\'' +
                ", position='" + position + '\'' +
                ", is_good=" + is_good +
                ", shareCount='" + shareCount + '\'' +
                ", simple_praise_count=" + simple_praise_count +
                ", simple_trends_person=" + simple_trends_person +
                ", is_own='" + is_own + '\'' +
                ", imgCount=" + imgCount +
                ", videoCount=" + videoCount +
                ", audioCount=" + audioCount +
                ", commentCount=" + commentCount +
                ", position_id='" + position_id + '\'' +
                ", area_id='" + area_id + '\'' +
                ", updateTime=" + updateTime +
                ", photoAddesss=" + photoAddesss +
                ", photoAddesss_big=" + photoAddesss_big +
                ", jobPhoto=" + jobPhoto +
                ", is_del='" + is_del + '\'' +
                ", praiseUserBeans=" + praiseUserBeans +
                ", shareUserBeans=" + shareUserBeans +
                ", discussUserBeans=" + discussUserBeans +
                ", localID='" + localID + '\'' +
                ", loadStatus=" + loadStatus +
                ", name='" + name + '\'' +
                ", birthday='" + birthday + '\'' +
                ", education='" + education + '\'' +
                ", WorkTime='" + WorkTime + '\'' +
                ", LiuLanTime=" + LiuLanTime +
                ", oneImageWidth=" + oneImageWidth +
                ", oneImageHeight=" + oneImageHeight +
                ", send_time='" + send_time + '\'' +
                ", send_time_mille='" + send_time_mille + '\'' +
                ", upLoadStatus='" + upLoadStatus + '\'' +
                ", distype='" + distype + '\'' +
                '}';
    }
}
