/*
 * Bundles the data passed along a click-through as one Serializable object: a type code, job and
 * company details, media and share links, chat-message routing ids, and attached MessageEntity
 * records. Most string fields start as "" rather than null, but the str_kuozhan_ fields and
 * msgEntityList start as null. setAllParams fills the twelve core fields in one call; everything
 * else is set afterwards through the individual setters.
 */
package com.fenvolix.faxian.bean;

import com.brivazo.tt.DB.entity.MessageEntity;

import java.io.Serializable;
import java.util.List;

//点击跳转，全部信息的bean
public class SC_TongYong_Bean implements Serializable {
    /**
     * 17728 is only the default; setAllParams overwrites it with its first argument.
     */
    private int type = 17728;//   17728 为通用
    private String company = "";                                    //       公司
    private String user_id = "";
    private String content = "";                                    //       内容
    private String url = "";
    private String img_url = "";
    private String vd_url = "";
    private String jobid = "";
    private String share_content = "";                              //       分享文案
    private String share_img = "";                                  //       分享图片地址
    private String share_id = "";                                   //       分享链接ID
    private String title = "";                                      //       分享标题
    /**
     * -1 until setFrom assigns a value.
     */
    private int from = -1;
    private String share = "";
    private String speak_class = "";
    private String postion = "";
    /**
     * Unlike the other strings, the four str_kuozhan_ fields have no initializer and are null
     * until set.
     */
    private String str_kuozhan_0;
    private String str_kuozhan_1;
    private String str_kuozhan_2;
    private String str_kuozhan_3;
    private String qzzpAllInfo = "";

    /**
     * Defaults to 0 and is kept apart from type, so setting one never changes the other.
     */
    private int type_fromMsg;


    /**
     * The ids are ints defaulting to 0, so an unset sender or recipient id reads as 0 rather than
     * as missing.
     */
    private int msg_type = 0;//  单聊 群聊
    private int msg_from_id = 0;//     （from）id
    private int msg_to_id = 0;//     对方（to）id
    private String msg_name = "";//     对方（to）名称

    private String nimingInfo = "";//匿名消息
    /**
     * Package-private and null until setMsgEntityList. Serializing the bean serializes this list
     * too, so when it is non-null the list and its elements must be Serializable, or writeObject
     * throws NotSerializableException.
     */
    List<MessageEntity> msgEntityList;



    /**
     * Both fields already get "" from their initializers, and the constructor assigns the same
     * value again, so each new instance starts with them empty.
     */
    public SC_TongYong_Bean() {
        nimingInfo = "";
        qzzpAllInfo = "";
    }

    /**
     * Creates a fresh bean and copies the twelve arguments, in parameter order, into the matching
     * fields from type to title; every other field keeps its default. Arguments go through the
     * plain setters unchecked, so passing null replaces the "" default with null.
     */
    public static SC_TongYong_Bean setAllParams(int type_TongYong,
                                                String company_QiuZhi,
                                                String user_id_QiuZhi,
                                                String content_QiuZhi,
                                                String url_QiuZhi,
                                                String img_url_QiuZhi,
                                                String vd_url_QiuZhi,
                                                String jobid_QiuZhi,
                                                String share_content_QiuZhi,
                                                String share_img_QiuZhi,
                                                String share_id_QiuZhi,
                                                String title_QiuZhi) {
        SC_TongYong_Bean sC_taTongYong_Bean = new SC_TongYong_Bean();
        sC_taTongYong_Bean.setType(type_TongYong);
        sC_taTongYong_Bean.setCompany(company_QiuZhi);
        sC_taTongYong_Bean.setUser_id(user_id_QiuZhi);
        sC_taTongYong_Bean.setContent(content_QiuZhi);
        sC_taTongYong_Bean.setUrl(url_QiuZhi);
        sC_taTongYong_Bean.setImg_url(img_url_QiuZhi);
        sC_taTongYong_Bean.setVd_url(vd_url_QiuZhi);
        sC_taTongYong_Bean.setJobid(jobid_QiuZhi);
        sC_taTongYong_Bean.setShare_content(share_content_QiuZhi);
        sC_taTongYong_Bean.setShare_img(share_img_QiuZhi);
        sC_taTongYong_Bean.setShare_id(share_id_QiuZhi);
        sC_taTongYong_Bean.setTitle(title_QiuZhi);
        return sC_taTongYong_Bean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getVd_url() {
        return vd_url;
    }

    public void setVd_url(String vd_url) {
        this.vd_url = vd_url;
    }

    public String getJobid() {
        return jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getSpeak_class() {
        return speak_class;
    }

    public void setSpeak_class(String speak_class) {
        this.speak_class = speak_class;
    }

    public String getPostion() {
        return postion;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }

    public int getType_fromMsg() {
        return type_fromMsg;
    }

    public void setType_fromMsg(int type_fromMsg) {
        this.type_fromMsg = type_fromMsg;
    }

    public String getStr_kuozhan_0() {
        return str_kuozhan_0;
    }

    public void setStr_kuozhan_0(String str_kuozhan_0) {
        this.str_kuozhan_0 = str_kuozhan_0;
    }

    public String getStr_kuozhan_1() {
        return str_kuozhan_1;
    }

    public void setStr_kuozhan_1(String str_kuozhan_1) {
        this.str_kuozhan_1 = str_kuozhan_1;
    }

    public String getStr_kuozhan_2() {
        return str_kuozhan_2;
    }

    public void setStr_kuozhan_2(String str_kuozhan_2) {
        this.str_kuozhan_2 = str_kuozhan_2;
    }

    public List<MessageEntity> getMsgEntityList() {
        return msgEntityList;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * up in the bean.
     */
    public void setMsgEntityList(List<MessageEntity> msgEntityList) {
        this.msgEntityList = msgEntityList;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public int getMsg_from_id() {
        return msg_from_id;
    }

    public void setMsg_from_id(int msg_from_id) {
        this.msg_from_id = msg_from_id;
    }

    public int getMsg_to_id() {
        return msg_to_id;
    }

    public void setMsg_to_id(int msg_to_id) {
        this.msg_to_id = msg_to_id;
    }

    public String getMsg_name() {
        return msg_name;
    }

    public void setMsg_name(String msg_name) {
        this.msg_name = msg_name;
    }

    public String getNimingInfo() {
        return nimingInfo;
    }

    public void setNimingInfo(String nimingInfo) {
        this.nimingInfo = nimingInfo;
    }

    public String getStr_kuozhan_3() {
        return str_kuozhan_3;
    }

    public void setStr_kuozhan_3(String str_kuozhan_3) {
        this.str_kuozhan_3 = str_kuozhan_3;
    }

    public String getQzzpAllInfo() {
        return qzzpAllInfo;
    }

    public void setQzzpAllInfo(String qzzpAllInfo) {
        this.qzzpAllInfo = qzzpAllInfo;
    }
}
