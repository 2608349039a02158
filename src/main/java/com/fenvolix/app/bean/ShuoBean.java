/*
 * Holds one record as a mutable object whose private fields are mostly exposed through plain
 * getter/setter pairs, with no validation or computed values. Records can nest: sharemsg carries
 * another ShuoBean, and three ArrayLists carry praise, share and discuss user beans, so Java
 * serialization and toString both descend into those objects. Accessors pass references through
 * unchanged, so a list or nested bean is shared between this object and every caller that set or
 * fetched it. Several fields start at non-null defaults, and a group of fields has no accessors,
 * which leaves toString as their only reader in this class.
 */
package com.fenvolix.app.bean;

import com.fenvolix.faxian.bean.DiscussUserBean;
import com.fenvolix.faxian.bean.PraiseUserBean;
import com.fenvolix.faxian.bean.ShareUserBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every non-transient field is written out on serialization, so the objects held in sharemsg,
 * shareMsgJianPin and the three user-bean lists must be serializable themselves, or writing this
 * bean throws NotSerializableException. No serialVersionUID is declared, so Java computes one from
 * the class shape. Adding, removing or retyping a field or public method therefore makes copies
 * serialized earlier fail to read back, with InvalidClassException.
 */
public class ShuoBean implements Serializable {

    /**
     * String fields with no initializer, like these, start as null, so callers must null-check a
     * result before calling methods such as equals or length on it.
     */
    private String user_name;
    private String user_id;
    private String nick_name;
    private String speak_content;
    /**
     * Plain int counters that start at 0. They are separate from commentCount and
     * speak_praise_count_ further down: setting one never updates the other, so code that fills
     * one must fill whichever one the reader uses.
     */
    private int speak_comment_count;
    private int speak_praise_count;
    private String speak_type;
    private String id;
    private String speak_address;
    private String share;
    /**
     * is_del starts as "1" and is_hide as an empty string rather than null, so a bean made with
     * new already reports these values. Java deserialization does not run these initializers, so a
     * field that is absent from the stream ends up null or 0 instead of this default.
     */
    private String is_del = "1";
    private String is_hide = "";
    private String jobNo;
    private String jobids;
    /**
     * Two separate string lists. Nothing here keeps their sizes or element order matched, and both
     * stay null until they are set.
     */
    private List<String> photoAddesss;
    private List<String> photoAddesss_big;
    private List<String> jobPhoto;

    public String getIs_hide() {
        return is_hide;
    }

    public void setIs_hide(String is_hide) {
        this.is_hide = is_hide;
    }

    public List<String> getJobPhoto() {
        return jobPhoto;
    }

    public void setJobPhoto(List<String> jobPhoto) {
        this.jobPhoto = jobPhoto;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    /**
     * address and speak_address are distinct fields, as are longitude/latitude and
     * speak_longitude/speak_latitude, so writing one leaves its look-alike unchanged.
     */
    private String address;
    private String longitude;
    private String latitude;
    private int is_nearby;
    /**
     * is_anoymous is an int that starts at 0, while WeiDongBean keeps the same name as a String,
     * so copying between the two beans needs a conversion.
     */
    private int is_anoymous=0;
    private int is_friend;
    private int is_fans;
    private String send_time;
    /**
     * send_time_mille starts as an empty string while send_time starts as null. A reader that
     * parses send_time_mille as a number must allow for that non-numeric default.
     */
    private String send_time_mille="";
    /**
     * videocount is an int here but a String in WeiDongBean.
     */
    private int videocount=0;
    private String attention_state;
    private String is_own;
    private String avatar;
    private int is_good;
    private String speak_comment_state;
    /**
     * Holds another ShuoBean, so records can nest to any depth, and the nested bean is printed by
     * toString and serialized along with this one. Serialization copes with reference cycles, but
     * toString does not: a chain that leads back to this object recurses until StackOverflowError.
     */
    private ShuoBean sharemsg;
    /**
     * These are typed as ArrayList rather than List, so their setters accept only ArrayList
     * instances. Each list stays null until set and is shared with the caller that supplied it.
     */
    private ArrayList<PraiseUserBean> praiseUserBeans;
    private ArrayList<ShareUserBean> shareUserBeans;
    private ArrayList<DiscussUserBean> discussUserBeans;
    private String pisition;
    private String company;
    private String share_title;
    private String share_url;
    private String name;
    private String sex;
    private String birthday;
    private String education;
    private String WorkTime;
    private String shareCount;
    /**
     * A String counterpart to the int speak_praise_count. The two are stored separately, and
     * nothing here converts between them or keeps them in step.
     */
    private String speak_praise_count_;
    private String speak_trends_person;
    /**
     * The browse count is stored as text starting at "0", unlike the int counters above.
     * Arithmetic on it needs Integer.parseInt and a guard against a null passed in through the
     * setter.
     */
    private String speak_browse_count="0";
    private List<String> sharePosition;




    public ArrayList<DiscussUserBean> getDiscussUserBeans() {
        return discussUserBeans;
    }

    public void setDiscussUserBeans(ArrayList<DiscussUserBean> discussUserBeans) {
        this.discussUserBeans = discussUserBeans;
    }

    public ArrayList<ShareUserBean> getShareUserBeans() {
        return shareUserBeans;
    }

    public void setShareUserBeans(ArrayList<ShareUserBean> shareUserBeans) {
        this.shareUserBeans = shareUserBeans;
    }

    public ArrayList<PraiseUserBean> getPraiseUserBeans() {
        return praiseUserBeans;
    }

    public void setPraiseUserBeans(ArrayList<PraiseUserBean> praiseUserBeans) {
        this.praiseUserBeans = praiseUserBeans;
    }

    /**
     * Status and bookkeeping values with defaults: loadStatus, textStatus and updateTime start at
     * 0, and localID and upLoadOver start at "0". niming, upLoadImageIndex and real_nick_name
     * start empty, while upLoadStatus starts null.
     */
    private int loadStatus=0;
    private int textStatus=0;
    private String niming="";
    private String upLoadStatus;
    private int updateTime=0;
    private String  localID="0";
    private String upLoadOver="0";
    private String upLoadImageIndex="";
    /**
     * isShow holds text starting at "False" with a capital F, so equals("false") does not match
     * the default.
     */
    private String isShow="False";
    private String real_nick_name="";
    /**
     * Three long values that start at 0. LiuLanImageTime and LiuLanTime are capitalised field
     * names, which lets their setters assign them without this. distype starts null.
     */
    private long LiuLanImageTime=0;
    private long liuLanQuanWenTime=0;
    private String distype;
    private long LiuLanTime=0;

    public String getIs_nm() {
        return is_nm;
    }

    public void setIs_nm(String is_nm) {
        this.is_nm = is_nm;
    }

    /**
     * Declared after its accessors, which Java allows because field order within a class does not
     * affect access. Both is_nm and is_by_nm start as "0".
     */
    private String is_nm="0";

    public String getIs_by_nm() {
        return is_by_nm;
    }

    public void setIs_by_nm(String is_by_nm) {
        this.is_by_nm = is_by_nm;
    }

    private String is_by_nm="0";
    /**
     * Width and height start at 0 and are plain stored numbers; nothing in this class measures an
     * image to fill them.
     */
    private int oneImageWidth=0;
    private int oneImageHeight=0;


    /**
     * The fields from here through post_remark have no getter or setter in this class, and
     * toString is their only reader here. Because they are private, only deserialization or
     * reflective field access can give them values other than null or 0.
     */
    private String add_fuser_state;
    private String form_state;
    private String Row;
    private String speak_check_state;
    private String speak_longitude;
    private String speak_latitude;
    private int commentCount;
    private int audioCount;
    private int imgCount;
    private int post_remark;

    /**
     * share_farther_id likewise has no accessors and is read here only by toString.
     */
    private String share_farther_id;

    public String getDistype() {
        return distype;
    }

    public void setDistype(String distype) {
        this.distype = distype;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getSpeak_praise_count_() {
        return speak_praise_count_;
    }

    public void setSpeak_praise_count_(String speak_praise_count_) {
        this.speak_praise_count_ = speak_praise_count_;
    }

    public String getSpeak_trends_person() {
        return speak_trends_person;
    }

    public void setSpeak_trends_person(String speak_trends_person) {
        this.speak_trends_person = speak_trends_person;
    }

    public String getSpeak_browse_count() {
        return speak_browse_count;
    }

    public void setSpeak_browse_count(String speak_browse_count) {
        this.speak_browse_count = speak_browse_count;
    }

    public String isIs_own() {
        return is_own;
    }

    public void setIs_own(String is_own) {
        this.is_own = is_own;
    }

    public String getAttention_state() {
        return attention_state;
    }

    public void setAttention_state(String attention_state) {
        this.attention_state = attention_state;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getSpeak_type() {
        return speak_type;
    }

    public void setSpeak_type(String speak_type) {
        this.speak_type = speak_type;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public List<String> getPhotoAddesss_big() {
        return photoAddesss_big;
    }

    public void setPhotoAddesss_big(List<String> photoAddesss_big) {
        this.photoAddesss_big = photoAddesss_big;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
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

    public int isIs_nearby() {
        return is_nearby;
    }

    public void setIs_nearby(int is_nearby) {
        this.is_nearby = is_nearby;
    }

    public int isIs_anoymous() {
        return is_anoymous;
    }

    public void setIs_anoymous(int is_anoymous) {
        this.is_anoymous = is_anoymous;
    }

    public int isIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public int isIs_fans() {
        return is_fans;
    }

    public void setIs_fans(int is_fans) {
        this.is_fans = is_fans;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * bean. Every List and ArrayList getter in this class behaves the same way.
     */
    public List<String> getPhotoAddesss() {
        return photoAddesss;
    }

    public void setPhotoAddesss(List<String> photoAddesss) {
        this.photoAddesss = photoAddesss;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSpeak_content() {
        return speak_content;
    }

    public void setSpeak_content(String speak_content) {
        this.speak_content = speak_content;
    }

    public int getSpeak_comment_count() {
        return speak_comment_count;
    }

    public void setSpeak_comment_count(int speak_comment_count) {
        this.speak_comment_count = speak_comment_count;
    }

    public int getSpeak_praise_count() {
        return speak_praise_count;
    }

    public void setSpeak_praise_count(int speak_praise_count) {
        this.speak_praise_count = speak_praise_count;
    }

    public String getSpeak_address() {
        return speak_address;
    }

    public void setSpeak_address(String speak_address) {
        this.speak_address = speak_address;
    }

    public int getVideocount() {
        return videocount;
    }

    public void setVideocount(int videocount) {
        this.videocount = videocount;
    }

    public int getIs_good() {
        return is_good;
    }

    public void setIs_good(int is_god) {
        this.is_good = is_god;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSpeak_comment_state() {
        return speak_comment_state;
    }

    public void setSpeak_comment_state(String speak_comment_state) {
        this.speak_comment_state = speak_comment_state;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public ShuoBean getSharemsg() {
        return sharemsg;
    }

    /**
     * Stores the given reference as it is. Passing this bean, or a bean whose sharemsg chain
     * reaches back here, makes toString recurse without end.
     */
    public void setSharemsg(ShuoBean sharemsg) {
        this.sharemsg = sharemsg;
    }

    public JianPinBean getShareMsgJianPin() {
        return shareMsgJianPin;
    }

    public void setShareMsgJianPin(JianPinBean shareMsgJianPin) {
        this.shareMsgJianPin = shareMsgJianPin;
    }

    /**
     * JianPinBean is unqualified and has no import, so it resolves to this package. This field is
     * serialized with the bean, but it is the one field toString leaves out.
     */
    private JianPinBean shareMsgJianPin;



    public String getPisition() {
        return pisition;
    }

    public void setPisition(String pisition) {
        this.pisition = pisition;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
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
        // The field is WorkTime with a capital W and the parameter is workTime, so the bare
        // assignment reaches the field without this.
        WorkTime = workTime;
    }

    public String getJobids() {
        return jobids;
    }

    public void setJobids(String jobids) {
        this.jobids = jobids;
    }

    public List<String> getSharePosition() {
        return sharePosition;
    }

    public void setSharePosition(List<String> sharePosition) {
        this.sharePosition = sharePosition;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    public int getTextStatus() {
        return textStatus;
    }

    public void setTextStatus(int textStatus) {
        this.textStatus = textStatus;
    }

    public String getNiming() {
        return niming;
    }

    public void setNiming(String niming) {
        this.niming = niming;
    }

    public String getSend_time_mille() {
        return send_time_mille;
    }

    public void setSend_time_mille(String send_time_mille) {
        this.send_time_mille = send_time_mille;
    }

    public String getUpLoadStatus() {
        return upLoadStatus;
    }

    public void setUpLoadStatus(String upLoadStatus) {
        this.upLoadStatus = upLoadStatus;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public String getLocalID() {
        return localID;
    }

    public void setLocalID(String localID) {
        this.localID = localID;
    }

    public String getUpLoadOver() {
        return upLoadOver;
    }

    public void setUpLoadOver(String upLoadOver) {
        this.upLoadOver = upLoadOver;
    }

    public String getUpLoadImageIndex() {
        return upLoadImageIndex;
    }

    public void setUpLoadImageIndex(String upLoadImageIndex) {
        this.upLoadImageIndex = upLoadImageIndex;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getReal_nick_name() {
        return real_nick_name;
    }

    public void setReal_nick_name(String real_nick_name) {
        this.real_nick_name = real_nick_name;
    }

    public long getLiuLanImageTime() {
        return LiuLanImageTime;
    }

    public void setLiuLanImageTime(long liuLanImageTime) {
        // The capitalised field and the lowercase parameter have different names, so this
        // assignment needs no this.
        LiuLanImageTime = liuLanImageTime;
    }

    public long getLiuLanQuanWenTime() {
        return liuLanQuanWenTime;
    }

    public void setLiuLanQuanWenTime(long liuLanQuanWenTime) {
        this.liuLanQuanWenTime = liuLanQuanWenTime;
    }

    public long getLiuLanTime() {
        return LiuLanTime;
    }

    public void setLiuLanTime(long liuLanTime) {
        LiuLanTime = liuLanTime;
    }

    public int getOneImageHeight() {
        return oneImageHeight;
    }

    public void setOneImageHeight(int oneImageHeight) {
        this.oneImageHeight = oneImageHeight;
    }

    public int getOneImageWidth() {
        return oneImageWidth;
    }

    public void setOneImageWidth(int oneImageWidth) {
        this.oneImageWidth = oneImageWidth;
    }



    /**
     * Builds a single-line dump of every field except shareMsgJianPin, using string concatenation.
     * Strings appear in single quotes, numbers bare, lists through their own toString as [a, b],
     * and a null reference as the text null. For example, a new bean with only id set to "7"
     * prints id='7', user_name='null' and is_del='1'. It also calls sharemsg's toString, so
     * printing walks the whole nested chain.
     */
    @Override
    public String toString() {
        return "ShuoBean{" +
                "user_name='" + user_name + '\'' +
                ", user_id='" + user_id + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", speak_content='" + speak_content + '\'' +
                ", speak_comment_count=" + speak_comment_count +
                ", speak_praise_count=" + speak_praise_count +
                ", speak_type='" + speak_type + '\'' +
                ", id='" + id + '\'' +
                ", speak_address='" + speak_address + '\'' +
                ", share='" + share + '\'' +
                ", is_del='" + is_del + '\'' +
                ", is_hide='" + is_hide + '\'' +
                ", jobNo='" + jobNo + '\'' +
                ", jobids='" + jobids + '\'' +
                ", photoAddesss=" + photoAddesss +
                ", photoAddesss_big=" + photoAddesss_big +
                ", jobPhoto=" + jobPhoto +
                ", address='" + address + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", is_nearby=" + is_nearby +
                ", is_anoymous=" + is_anoymous +
                ", is_friend=" + is_friend +
                ", is_fans=" + is_fans +
                ", send_time='" + send_time + '\'' +
                ", send_time_mille='" + send_time_mille + '\'' +
                ", videocount=" + videocount +
                ", attention_state='" + attention_state + '\'' +
                ", is_own='" + is_own + '\'' +
                ", avatar='" + avatar + '\'' +
                ", is_good=" + is_good +
                ", speak_comment_state='" + speak_comment_state + '\'' +
                ", sharemsg=" + sharemsg +
                ", praiseUserBeans=" + praiseUserBeans +
                ", shareUserBeans=" + shareUserBeans +
                ", discussUserBeans=" + discussUserBeans +
                ", pisition='" + pisition + '\'' +
                ", company='" + company + '\'' +
                ", share_title='" + share_title + '\'' +
                ", share_url='" + share_url + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", education='" + education + '\'' +
                ", WorkTime='" + WorkTime + '\'' +
                ", shareCount='" + shareCount + '\'' +
                ", speak_praise_count_='" + speak_praise_count_ + '\'' +
                ", speak_trends_person='" + speak_trends_person + '\'' +
                ", speak_browse_count='" + speak_browse_count + '\'' +
                ", sharePosition=" + sharePosition +
                ", loadStatus=" + loadStatus +
                ", textStatus=" + textStatus +
                ", niming='" + niming + '\'' +
                ", upLoadStatus='" + upLoadStatus + '\'' +
                ", updateTime=" + updateTime +
                ", localID='" + localID + '\'' +
                ", upLoadOver='" + upLoadOver + '\'' +
                ", upLoadImageIndex='" + upLoadImageIndex + '\'' +
                ", isShow='" + isShow + '\'' +
                ", real_nick_name='" + real_nick_name + '\'' +
                ", LiuLanImageTime=" + LiuLanImageTime +
                ", liuLanQuanWenTime=" + liuLanQuanWenTime +
                ", LiuLanTime=" + LiuLanTime +
                ", is_nm='" + is_nm + '\'' +
                ", is_by_nm='" + is_by_nm + '\'' +
                ", oneImageWidth=" + oneImageWidth +
                ", oneImageHeight=" + oneImageHeight +
                ", add_fuser_state='" + add_fuser_state + '\'' +
                ", form_state='" + form_state + '\'' +
                ", Row='" + Row + '\'' +
                ", speak_check_state='" + speak_check_state + '\'' +
                ", speak_longitude='" + speak_longitude + '\'' +
                ", speak_latitude='" + speak_latitude + '\'' +
                ", commentCount=" + commentCount +
                ", audioCount=" + audioCount +
                ", imgCount=" + imgCount +
                ", post_remark=" + post_remark +
                ", share_farther_id='" + share_farther_id + '\'' +
                ", distype='" + distype + '\'' +
                '}';
    }
}
