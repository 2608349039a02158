package com.fenvolix.app.util;

import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.service.IMService;
import com.fenvolix.app.bean.JianPinBean;
import com.fenvolix.app.bean.MaoSuiZiJianBean;
import com.fenvolix.app.bean.QianLiMaBean;
import com.fenvolix.app.bean.ShuoBean;
import com.fenvolix.faxian.bean.FX_TongYong_Bean;
import com.fenvolix.faxian.bean.SC_TongYong_Bean;
import com.fenvolix.faxian.bean.ZuiJinXCDetailBean;
import com.fenvolix.geren.bean.ShouCangContent_Bean;
import com.fenvolix.mianshi.beans.MSFXBean;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class H_FX_SC_Util {

    public static SC_TongYong_Bean getGZQSC_QZZP(int type, ArrayList<MSFXBean> msfxBeans) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(type);
        // 设置收藏类型  17733 职位    17734 求职
        String useid = msfxBeans.get(0).getUser_id();
        String jobid = msfxBeans.get(0).getIds();
        String title = msfxBeans.get(0).getStr1();
        String imgurl = msfxBeans.get(0).getImage();
        String company = msfxBeans.get(0).getStr2();
        if (msfxBeans.size() > 1) {
            for (int i = 1; i < msfxBeans.size(); i++) {
                useid = useid + "," + msfxBeans.get(i).getUser_id();
                jobid = jobid + "," + msfxBeans.get(i).getIds();
                title = title + "," + msfxBeans.get(i).getStr1();
                imgurl = imgurl + "," + msfxBeans.get(i).getImage();
                company = company + "," + msfxBeans.get(i).getStr2();
            }
        }
        sc_tongYong_bean.setUser_id(useid);
        sc_tongYong_bean.setJobid(jobid);
        sc_tongYong_bean.setTitle(title);
        sc_tongYong_bean.setImg_url(imgurl);
        sc_tongYong_bean.setCompany(company);
        LogHelper.i("useid:" + useid);
        LogHelper.i("jobid:" + jobid);
        LogHelper.i("title:" + title);
        LogHelper.i("imgurl:" + imgurl);
        LogHelper.i("company:" + company);
        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getGZQSC_QZ(ArrayList<MSFXBean> msfxBeans) {
        return getGZQSC_QZZP(17734, msfxBeans);
    }

    public static SC_TongYong_Bean getGZQSC_ZP(ArrayList<MSFXBean> msfxBeans) {
        return getGZQSC_QZZP(17733, msfxBeans);
    }

    public static SC_TongYong_Bean getGZQSC_ZP_Single_XQQLM(QianLiMaBean qiuZhiBean) {
        return getGZQSC_ZP_Single(qiuZhiBean.getUser_id(), qiuZhiBean.getId(), "招聘：" + qiuZhiBean.getJobPositon()
                , qiuZhiBean.getLogo(), qiuZhiBean.getEpName());
    }

    public static SC_TongYong_Bean getGZQSC_ZP_Single_XYZP(QiuZhiListBean qiuZhiBean) {
        return getGZQSC_ZP_Single(qiuZhiBean.getUser_id(), qiuZhiBean.getId(), "招聘：" + qiuZhiBean.getJobPositon()
                , qiuZhiBean.getLogo(), qiuZhiBean.getEnterprise_name(), qiuZhiBean.getCompanyInfo());
    }

    public static SC_TongYong_Bean getGZQSC_QZ_Single_MSZJ(MaoSuiZiJianBean qiuZhiBean) {//毛遂自荐
        return getGZQSC_QZ_Single(qiuZhiBean.getUser_id(), qiuZhiBean.getId(), "求职：" + qiuZhiBean.getHope_Position()
                , qiuZhiBean.getAvatar(), qiuZhiBean.getName() + " " + qiuZhiBean.getSex() + " "
                        + qiuZhiBean.getBirthday() + " " + qiuZhiBean.getEducation() + " "
                        + qiuZhiBean.getWorkTime()
        );
    }

    public static SC_TongYong_Bean getGZQSC_QZ_Single_MS(QiuZhiBean qiuZhiBean) {
        return getGZQSC_QZ_Single(qiuZhiBean.getUser_id(), qiuZhiBean.getId(), "求职：" + qiuZhiBean.getHope_Position()
                , qiuZhiBean.getAvatar(), qiuZhiBean.getName() + " " + qiuZhiBean.getSex() + " "
                        + qiuZhiBean.getBirthday() + " " + qiuZhiBean.getEducation() + " "
                        + qiuZhiBean.getWorkTime()
                , qiuZhiBean.getUserInfo());
    }

    private static SC_TongYong_Bean getGZQSC_QZ_Single(String useid, String jobid, String title, String imgurl,
                                                       String company) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17734);
        // 设置收藏类型  17733 职位    17734 求职
        sc_tongYong_bean.setUser_id(useid);
        sc_tongYong_bean.setJobid(jobid);
        sc_tongYong_bean.setTitle(title);
        sc_tongYong_bean.setImg_url(imgurl);
        sc_tongYong_bean.setCompany(company);
        return sc_tongYong_bean;
    }

    private static SC_TongYong_Bean getGZQSC_QZ_Single(String useid, String jobid, String title, String imgurl,
                                                       String company, String info) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17734);
        // 设置收藏类型  17733 职位    17734 求职
        sc_tongYong_bean.setUser_id(useid);
        sc_tongYong_bean.setJobid(jobid);
        sc_tongYong_bean.setTitle(title);
        sc_tongYong_bean.setImg_url(imgurl);
        sc_tongYong_bean.setCompany(company);
        sc_tongYong_bean.setStr_kuozhan_0(info);
        return sc_tongYong_bean;
    }

    private static SC_TongYong_Bean getGZQSC_ZP_Single(String useid, String jobid, String title, String imgurl,
                                                       String company) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17733);
        // 设置收藏类型  17733 职位    17734 求职
        sc_tongYong_bean.setUser_id(useid);
        sc_tongYong_bean.setJobid(jobid);
        sc_tongYong_bean.setTitle(title);
        sc_tongYong_bean.setImg_url(imgurl);
        sc_tongYong_bean.setCompany(company);
        return sc_tongYong_bean;
    }

    private static SC_TongYong_Bean getGZQSC_ZP_Single(String useid, String jobid, String title, String imgurl,
                                                       String company, String info) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17733);
        // 设置收藏类型  17733 职位    17734 求职
        sc_tongYong_bean.setUser_id(useid);
        sc_tongYong_bean.setJobid(jobid);
        sc_tongYong_bean.setTitle(title);
        sc_tongYong_bean.setImg_url(imgurl);
        sc_tongYong_bean.setCompany(company);
        sc_tongYong_bean.setStr_kuozhan_0(info);
        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getQXCSC_SS(ZuiJinXCDetailBean shuoBean) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        LogHelper.i("getType:" + sc_tongYong_bean.getType());
        LogHelper.i("getContent:" + sc_tongYong_bean.getContent());
        LogHelper.i("getUser_id:" + sc_tongYong_bean.getUser_id());
        LogHelper.i("getJobid:" + sc_tongYong_bean.getJobid());
        LogHelper.i("getImg_url:" + sc_tongYong_bean.getImg_url());
        LogHelper.i("getShare_content:" + sc_tongYong_bean.getShare_content());
        LogHelper.i("getShare_img:" + sc_tongYong_bean.getShare_img());
        LogHelper.i("getShare_id:" + sc_tongYong_bean.getShare_id());
        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getGZQSC_SS(ShuoBean shuoBean) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17732);
        sc_tongYong_bean.setContent(shuoBean.getSpeak_content());
        sc_tongYong_bean.setUser_id(shuoBean.getUser_id());
        sc_tongYong_bean.setJobid(shuoBean.getId());
        if (shuoBean.getShare().equals("0")) {
            //没有分享
            if (shuoBean.getPhotoAddesss().size() > 0) {
                //有头图
                String imgs = getNoHttpUrl(shuoBean.getPhotoAddesss().get(0));
                sc_tongYong_bean.setImg_url(imgs);
            } else {
                //无头图
                sc_tongYong_bean.setImg_url("");
            }
        } else {
            if (shuoBean.getShare().equals("1")) {
                sc_tongYong_bean.setShare_content(shuoBean.getSpeak_content());
            } else {
                sc_tongYong_bean.setShare_content(shuoBean.getSharemsg().getShare_title());
            }
            if (shuoBean.getSharemsg().getJobPhoto() != null && !shuoBean.getSharemsg().getJobPhoto().isEmpty()) {
                sc_tongYong_bean.setShare_img(shuoBean.getSharemsg().getJobPhoto().get(0));
            }
            sc_tongYong_bean.setShare_id(shuoBean.getJobids());
        }
        LogHelper.i("getType:" + sc_tongYong_bean.getType());
        LogHelper.i("getContent:" + sc_tongYong_bean.getContent());
        LogHelper.i("getUser_id:" + sc_tongYong_bean.getUser_id());
        LogHelper.i("getJobid:" + sc_tongYong_bean.getJobid());
        LogHelper.i("getImg_url:" + sc_tongYong_bean.getImg_url());
        LogHelper.i("getShare_content:" + sc_tongYong_bean.getShare_content());
        LogHelper.i("getShare_img:" + sc_tongYong_bean.getShare_img());
        LogHelper.i("getShare_id:" + sc_tongYong_bean.getShare_id());
        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getGZQSC_SS(ShuoBean shuoBean, int isType) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17732);
        sc_tongYong_bean.setContent(shuoBean.getSpeak_content());
        sc_tongYong_bean.setUser_id(shuoBean.getUser_id());
        sc_tongYong_bean.setJobid(shuoBean.getId());
        sc_tongYong_bean.setShare(shuoBean.getShare());
        sc_tongYong_bean.setSpeak_class(shuoBean.getSpeak_comment_state());
        if (shuoBean.getShare().equals("0")) {
            //没有分享
            if (shuoBean.getPhotoAddesss().size() > 0) {
                //有头图
                String imgs = getNoHttpUrl(shuoBean.getPhotoAddesss().get(0));
                sc_tongYong_bean.setImg_url(imgs);
            } else {
                //无头图
                sc_tongYong_bean.setImg_url("");
            }
            if (shuoBean.getPhotoAddesss_big().size() == 1) {
                //视频  单个
                String url = shuoBean.getPhotoAddesss_big().get(0);
                String extName = url.substring(url.lastIndexOf(".") + 1);
                if ("mp4".equals(extName)) {
                    //判断如果是视频，记录下视频地址
                    sc_tongYong_bean.setVd_url(getNoHttpUrl(url));
                }
            }
        } else {
            sc_tongYong_bean.setShare_id(shuoBean.getJobids());
            String[] tempShareId = shuoBean.getJobids().split(",");
            if (shuoBean.getShare().equals("1")) {
                sc_tongYong_bean.setContent(shuoBean.getSpeak_content());
                sc_tongYong_bean.setShare_content(shuoBean.getSharemsg().getNick_name() + "：" +
                        shuoBean.getSharemsg().getSpeak_comment_state() + " " + shuoBean.getSharemsg().getSpeak_content());
                if (shuoBean.getSharemsg().getAvatar() != null) {
                    if (shuoBean.getSharemsg().getAvatar().isEmpty()) {
                        sc_tongYong_bean.setShare_img("null");
                    } else {
                        sc_tongYong_bean.setShare_img(shuoBean.getSharemsg().getAvatar());
                    }
                } else {
                    sc_tongYong_bean.setShare_img("null");
                }
            } else {
                sc_tongYong_bean.setContent(shuoBean.getSpeak_content());
                sc_tongYong_bean.setShare_content(shuoBean.getSharemsg().getShare_title());
                if (tempShareId != null) {

                    if (tempShareId.length > 1) {
                        sc_tongYong_bean.setCompany("");//多个
                    } else if (tempShareId.length > 0) {
                        if (isType == 2) {
                            sc_tongYong_bean.setCompany(shuoBean.getSharemsg().getName() + "  "
                                    + shuoBean.getSharemsg().getSex()
                                    + "  " + shuoBean.getSharemsg().getBirthday()
                                    + "  " + shuoBean.getSharemsg().getEducation()
                                    + "  " + shuoBean.getSharemsg().getWorkTime());
                        } else {
                            sc_tongYong_bean.setCompany(shuoBean.getSharemsg().getName());
                        }
                    } else {
                        sc_tongYong_bean.setCompany("");
                    }
                } else {
                    sc_tongYong_bean.setCompany("");
                }
                if (shuoBean.getSharemsg().getJobPhoto() != null) {
                    if (shuoBean.getSharemsg().getJobPhoto().size() > 1) {
                        String shareImgUrl = shuoBean.getSharemsg().getJobPhoto().get(0);
                        sc_tongYong_bean.setShare_img(shareImgUrl);
                    } else if (shuoBean.getSharemsg().getJobPhoto().size() == 1) {
                        if (shuoBean.getSharemsg().getJobPhoto().get(0).isEmpty()) {
                            sc_tongYong_bean.setShare_img("null");
                        } else {
                            sc_tongYong_bean.setShare_img(shuoBean.getSharemsg().getJobPhoto().get(0));
                        }
                    }
                }
            }
        }
        LogHelper.i("getType:" + sc_tongYong_bean.getType());
        LogHelper.i("getContent:" + sc_tongYong_bean.getContent());
        LogHelper.i("getUser_id:" + sc_tongYong_bean.getUser_id());
        LogHelper.i("getJobid:" + sc_tongYong_bean.getJobid());
        LogHelper.i("getImg_url:" + sc_tongYong_bean.getImg_url());
        LogHelper.i("getShare_content:" + sc_tongYong_bean.getShare_content());
        LogHelper.i("getShare_img:" + sc_tongYong_bean.getShare_img());
        LogHelper.i("getShare_id:" + sc_tongYong_bean.getShare_id());
        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getJianPinSC_JP(JianPinBean shuoBean, int isType, String niming) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17736);
        sc_tongYong_bean.setUser_id(shuoBean.getUser_id());
        sc_tongYong_bean.setJobid(shuoBean.getId());
        sc_tongYong_bean.setShare(shuoBean.getShare());
        sc_tongYong_bean.setNimingInfo(niming);
        int sharType = Integer.parseInt(((shuoBean.getShare() == null) ? "0" : shuoBean.getShare()));
        String context;
        if (TextHelper.isEmpty(shuoBean.getTxt_content())) {
            context = "/分享";
        } else {
            context = ":" + shuoBean.getTxt_content();
        }
        switch (sharType) {
            case 0: {
                if (shuoBean.getPhotoAddesss().size() > 0) {//有头图
                    String imgs = getNoHttpUrl(shuoBean.getPhotoAddesss().get(0));
                    sc_tongYong_bean.setImg_url(imgs);
                } else {//无头图
                    sc_tongYong_bean.setImg_url(shuoBean.getAvatar());
                }
                if (shuoBean.getPhotoAddesss_big().size() == 1) {//视频  单个
                    String url = shuoBean.getPhotoAddesss_big().get(0);
                    String extName = url.substring(url.lastIndexOf(".") + 1);
                    if ("mp4".equals(extName)) {//判断如果是视频，记录下视频地址
                        sc_tongYong_bean.setVd_url(getNoHttpUrl(url));
                        sc_tongYong_bean.setContent((shuoBean.getTxt_type().equals("1") ? "招聘" : "求职") + context);
                    } else {
                        sc_tongYong_bean.setContent((shuoBean.getTxt_type().equals("1") ? "招聘" : "求职") + context);
                    }
                } else {
                    sc_tongYong_bean.setContent((shuoBean.getTxt_type().equals("1") ? "招聘" : "求职") + context);
                }
                sc_tongYong_bean.setSpeak_class(shuoBean.getTxt_type().equals("1") ? "招聘" : "求职");
            }
            break;
            case 1: {
                JianPinBean jianpin = shuoBean.getShareMsg();
                if (jianpin.getPhotoAddesss().size() > 0) {//有头图
                    String imgs = getNoHttpUrl(jianpin.getPhotoAddesss().get(0));
                    sc_tongYong_bean.setImg_url(imgs);
                } else {//无头图
                    sc_tongYong_bean.setImg_url(jianpin.getAvatar());
                }
                if (jianpin.getPhotoAddesss_big().size() == 1) {//视频  单个
                    String url = jianpin.getPhotoAddesss_big().get(0);
                    String extName = url.substring(url.lastIndexOf(".") + 1);
                    if ("mp4".equals(extName)) {//判断如果是视频，记录下视频地址
                        sc_tongYong_bean.setVd_url(getNoHttpUrl(url));
                        sc_tongYong_bean.setContent((shuoBean.getTxt_type().equals("1") ? "招聘" : "求职") + context);
                    } else {
                        sc_tongYong_bean.setContent((shuoBean.getTxt_type().equals("1") ? "招聘" : "求职") + context);
                    }
                } else {
                    sc_tongYong_bean.setContent((shuoBean.getTxt_type().equals("1") ? "招聘" : "求职") + context);
                }
                sc_tongYong_bean.setSpeak_class(shuoBean.getTxt_type().equals("1") ? "招聘" : "求职");
            }
            break;
            case 5: {
                ShuoBean shuo = shuoBean.getShareMsgShuo();
                if (shuo.getPhotoAddesss().size() > 0) {//有头图
                    String imgs = getNoHttpUrl(shuo.getPhotoAddesss().get(0));
                    sc_tongYong_bean.setImg_url(imgs);
                } else {//无头图
                    sc_tongYong_bean.setImg_url(shuo.getAvatar());
                }
                if (shuo.getPhotoAddesss_big().size() == 1) {//视频  单个
                    String url = shuo.getPhotoAddesss_big().get(0);
                    String extName = url.substring(url.lastIndexOf(".") + 1);
                    if ("mp4".equals(extName)) {//判断如果是视频，记录下视频地址
                        sc_tongYong_bean.setVd_url(getNoHttpUrl(url));
                        sc_tongYong_bean.setContent((shuoBean.getTxt_type().equals("1") ? "招聘" : "求职") + context);
                    } else {
                        sc_tongYong_bean.setContent((shuoBean.getTxt_type().equals("1") ? "招聘" : "求职") + context);
                    }
                } else {
                    sc_tongYong_bean.setContent((shuoBean.getTxt_type().equals("1") ? "招聘" : "求职") + context);
                }
                sc_tongYong_bean.setSpeak_class(shuoBean.getTxt_type().equals("1") ? "招聘" : "求职");
            }
            break;
            default: {
                String imgs = shuoBean.getShareMsg().getJobPhoto().isEmpty() ? "" : getNoHttpUrl(shuoBean.getShareMsg().getJobPhoto().get(0));
                sc_tongYong_bean.setImg_url(imgs);
                sc_tongYong_bean.setContent((shuoBean.getTxt_type().equals("1") ? "招聘" : "求职") + context);
                sc_tongYong_bean.setSpeak_class(shuoBean.getTxt_type().equals("1") ? "招聘" : "求职");
            }
            break;
        }
        return sc_tongYong_bean;

    }

    public static SC_TongYong_Bean getGZQSC_SS(ShuoBean shuoBean, int isType, String niming) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17732);
        sc_tongYong_bean.setContent(shuoBean.getSpeak_content());
        sc_tongYong_bean.setUser_id(shuoBean.getUser_id());
        sc_tongYong_bean.setJobid(shuoBean.getId());
        sc_tongYong_bean.setShare(shuoBean.getShare());
        sc_tongYong_bean.setSpeak_class(shuoBean.getSpeak_comment_state());
        sc_tongYong_bean.setNimingInfo(niming);
        if (shuoBean.getShare().equals("0")) {
            //没有分享
            if (shuoBean.getPhotoAddesss().size() > 0) {
                //有头图
                String imgs = getNoHttpUrl(shuoBean.getPhotoAddesss().get(0));
                sc_tongYong_bean.setImg_url(imgs);
            } else {//无头图
                sc_tongYong_bean.setImg_url(shuoBean.getAvatar());
            }
            if (shuoBean.getPhotoAddesss_big().size() == 1) {//视频  单个
                String url = shuoBean.getPhotoAddesss_big().get(0);
                String extName = url.substring(url.lastIndexOf(".") + 1);
                if ("mp4".equals(extName)) {//判断如果是视频，记录下视频地址
                    sc_tongYong_bean.setVd_url(getNoHttpUrl(url));
                }
            }
        } else if (shuoBean.getShare().equals("1")) {
            ShuoBean sb = shuoBean.getSharemsg();
            if (sb.getPhotoAddesss().size() > 0) {
                //有头图
                String imgs = getNoHttpUrl(sb.getPhotoAddesss().get(0));
                sc_tongYong_bean.setImg_url(imgs);
            } else {//无头图
                sc_tongYong_bean.setImg_url(sb.getAvatar());
            }
            if (sb.getPhotoAddesss_big().size() == 1) {//视频  单个
                String url = sb.getPhotoAddesss_big().get(0);
                String extName = url.substring(url.lastIndexOf(".") + 1);
                if ("mp4".equals(extName)) {//判断如果是视频，记录下视频地址
                    sc_tongYong_bean.setVd_url(getNoHttpUrl(url));
                }
            }
        } else if (shuoBean.getShare().equals("5")) {
            JianPinBean sb = shuoBean.getShareMsgJianPin();
            if (sb.getPhotoAddesss().size() > 0) {
                //有头图
                String imgs = getNoHttpUrl(sb.getPhotoAddesss().get(0));
                sc_tongYong_bean.setImg_url(imgs);
            } else {
                //无头图
                sc_tongYong_bean.setImg_url(sb.getAvatar());
            }

            if (sb.getPhotoAddesss_big().size() == 1) {
                //视频  单个
                String url = sb.getPhotoAddesss_big().get(0);
                String extName = url.substring(url.lastIndexOf(".") + 1);
                if ("mp4".equals(extName)) {
                    //判断如果是视频，记录下视频地址
                    sc_tongYong_bean.setVd_url(getNoHttpUrl(url));
                }
            }
        } else {
            sc_tongYong_bean.setShare_id(shuoBean.getJobids());
            String[] tempShareId = shuoBean.getJobids().split(",");
            if (shuoBean.getShare().equals("1")) {
                sc_tongYong_bean.setContent(shuoBean.getSpeak_content());

                sc_tongYong_bean.setShare_content(H_Util.Base64Encode(shuoBean.getSharemsg().getNick_name() + "：" +
                        shuoBean.getSharemsg().getSpeak_comment_state() + " " + shuoBean.getSharemsg().getSpeak_content()));
                if (shuoBean.getSharemsg().getPhotoAddesss() != null && shuoBean.getSharemsg().getPhotoAddesss().size() > 0) {
                    sc_tongYong_bean.setShare_img(shuoBean.getSharemsg().getPhotoAddesss().get(0));
                } else {
                    if (shuoBean.getSharemsg().getAvatar() != null) {
                        if (shuoBean.getSharemsg().getAvatar().isEmpty()) {
                            sc_tongYong_bean.setShare_img("null");
                        } else {
                            sc_tongYong_bean.setShare_img(shuoBean.getSharemsg().getAvatar());
                        }
                    } else {
                        sc_tongYong_bean.setShare_img("null");
                    }
                }
            } else {
                sc_tongYong_bean.setContent(shuoBean.getSpeak_content());
                sc_tongYong_bean.setShare_content(shuoBean.getSharemsg().getShare_title());
                if (tempShareId != null) {
                    if (tempShareId.length > 1) {
                        sc_tongYong_bean.setCompany("");//多个
                    } else if (tempShareId.length > 0) {
                        if (isType == 2) {
                            sc_tongYong_bean.setCompany(shuoBean.getSharemsg().getName() + "  "
                                    + shuoBean.getSharemsg().getSex()
                                    + "  " + shuoBean.getSharemsg().getBirthday()
                                    + "  " + shuoBean.getSharemsg().getEducation()
                                    + "  " + shuoBean.getSharemsg().getWorkTime());
                        } else {
                            sc_tongYong_bean.setCompany(shuoBean.getSharemsg().getName());
                        }
                    } else {
                        sc_tongYong_bean.setCompany("");
                    }
                } else {
                    sc_tongYong_bean.setCompany("");
                }
                if (shuoBean.getSharemsg().getJobPhoto() != null) {
                    if (shuoBean.getSharemsg().getJobPhoto().size() > 1) {
                        String shareImgUrl = shuoBean.getSharemsg().getJobPhoto().get(0);
                        sc_tongYong_bean.setShare_img(shareImgUrl);
                    } else if (shuoBean.getSharemsg().getJobPhoto().size() == 1) {
                        if (shuoBean.getSharemsg().getJobPhoto().get(0).isEmpty()) {
                            sc_tongYong_bean.setShare_img("null");
                        } else {
                            sc_tongYong_bean.setShare_img(shuoBean.getSharemsg().getJobPhoto().get(0));
                        }
                    }
                }
            }
        }
        LogHelper.i("getType:" + sc_tongYong_bean.getType());
        LogHelper.i("getContent:" + sc_tongYong_bean.getContent());
        LogHelper.i("getUser_id:" + sc_tongYong_bean.getUser_id());
        LogHelper.i("getJobid:" + sc_tongYong_bean.getJobid());
        LogHelper.i("getImg_url:" + sc_tongYong_bean.getImg_url());
        LogHelper.i("getShare_content:" + sc_tongYong_bean.getShare_content());
        LogHelper.i("getShare_img:" + sc_tongYong_bean.getShare_img());
        LogHelper.i("getShare_id:" + sc_tongYong_bean.getShare_id());
        return sc_tongYong_bean;
    }


    //H5获取
    public static SC_TongYong_Bean getGZQH5SC_SS(String state, String speak_id, String content, String avatar) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17732);
        sc_tongYong_bean.setContent(content);
        sc_tongYong_bean.setUser_id(H_Util.getUserId());
        sc_tongYong_bean.setJobid(speak_id);
        sc_tongYong_bean.setShare("0");
        sc_tongYong_bean.setSpeak_class(state);
        sc_tongYong_bean.setNimingInfo("");
        sc_tongYong_bean.setImg_url(getNoHttpUrl(avatar));
        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getGZQSC_WZ(String usrid, String content, String niming, String g_id) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        String s = content;
        if (s != null) {
            s = s.replaceAll("\u0000", "");
        }
        sc_tongYong_bean.setType(17728);
        sc_tongYong_bean.setContent(s);
        sc_tongYong_bean.setUser_id(usrid);
        sc_tongYong_bean.setNimingInfo(niming);
        sc_tongYong_bean.setJobid(g_id);
        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getGZQSC_WZ(String usrid, String content,  String g_id) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17728);
        sc_tongYong_bean.setContent(content);
        sc_tongYong_bean.setUser_id(usrid);
        sc_tongYong_bean.setJobid(g_id);
        return sc_tongYong_bean;
    }

    public static String getNoHttpUrl(String url) {
        if (url.contains(Contentbean.File_URL_)) {
            //去除头
            url = url.substring(Contentbean.File_URL_.length());
        }
        return url;
    }


    public static SC_TongYong_Bean getGZQSC_TP(String usrid, String img_url, String g_id) {
        if (img_url.contains(Contentbean.File_URL_)) {
            //去除头
            img_url = img_url.substring(Contentbean.File_URL_.length());
        }
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17729);
        sc_tongYong_bean.setImg_url(img_url);
        sc_tongYong_bean.setUser_id(usrid);
        sc_tongYong_bean.setJobid(g_id);
        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getGZQSC_TP(String usrid, String img_url, String niming, String g_id) {
        if (img_url.contains(Contentbean.File_URL_)) {
            //去除头
            img_url = img_url.substring(Contentbean.File_URL_.length());
        }
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17729);
        sc_tongYong_bean.setImg_url(img_url);
        sc_tongYong_bean.setUser_id(usrid);
        sc_tongYong_bean.setNimingInfo(niming);
        sc_tongYong_bean.setJobid(g_id);
        return sc_tongYong_bean;
    }


    public static SC_TongYong_Bean getGZQSC_SP(String usrid, String img_url, String vd_url, String path, String g_id) {
        if (img_url.contains(Contentbean.File_URL_)) {
            //去除头
            img_url = img_url.substring(Contentbean.File_URL_.length());
        }
        if (vd_url.contains(Contentbean.File_URL_)) {
            //去除头
            vd_url = vd_url.substring(Contentbean.File_URL_.length());
        }
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17730);
        sc_tongYong_bean.setImg_url(img_url);
        sc_tongYong_bean.setVd_url(vd_url);
        sc_tongYong_bean.setUser_id(usrid);
        sc_tongYong_bean.setContent(path);
        sc_tongYong_bean.setJobid(g_id);
        return sc_tongYong_bean;
    }


    public static SC_TongYong_Bean getGZQSC_SP(String usrid, String img_url, String vd_url,
                                               String niming, String path, String g_id) {
        if (img_url.contains(Contentbean.File_URL_)) {
            //去除头
            img_url = img_url.substring(Contentbean.File_URL_.length());
        }
        if (vd_url.contains(Contentbean.File_URL_)) {
            //去除头
            vd_url = vd_url.substring(Contentbean.File_URL_.length());
        }
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17730);
        sc_tongYong_bean.setImg_url(img_url);
        sc_tongYong_bean.setVd_url(vd_url);
        sc_tongYong_bean.setUser_id(usrid);
        sc_tongYong_bean.setNimingInfo(niming);
        sc_tongYong_bean.setContent(path);
        sc_tongYong_bean.setJobid(g_id);
        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getGZQSC_YP(String usrid, String vd_url) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17731);
        sc_tongYong_bean.setVd_url(vd_url);
        sc_tongYong_bean.setUser_id(usrid);
        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getGZQSC_LJ(String usrid, String url, String img_url) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17735);
        sc_tongYong_bean.setUrl(url);
        sc_tongYong_bean.setImg_url(img_url);
        sc_tongYong_bean.setUser_id(usrid);
        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getGZQSC_LJ(String usrid, String url, String img_url, String niming) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17735);
        sc_tongYong_bean.setUrl(url);
        sc_tongYong_bean.setImg_url(img_url);
        sc_tongYong_bean.setUser_id(usrid);
        sc_tongYong_bean.setNimingInfo(niming);
        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getGZQSC_LJ(String usrid, String url, List<String> img_url) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17735);
        sc_tongYong_bean.setUrl(url);
        sc_tongYong_bean.setUser_id(usrid);
        String pinUrl = "";
        if (img_url != null && img_url.size() > 0) {
            pinUrl = img_url.get(0);
            for (int i = 1; i < img_url.size(); i++) {
                pinUrl += "," + img_url.get(i);
            }
        }
        LogHelper.i("pinUrl:" + pinUrl);
        sc_tongYong_bean.setImg_url(pinUrl);

        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getGZQSC_LJ(String usrid, String url, List<String> img_url, String niming) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17735);
        sc_tongYong_bean.setUrl(url);
        sc_tongYong_bean.setUser_id(usrid);
        String pinUrl = "";
        if (img_url != null && img_url.size() > 0) {
            pinUrl = img_url.get(0);
            for (int i = 1; i < img_url.size(); i++) {
                pinUrl += "," + img_url.get(i);
            }
        }
        LogHelper.i("pinUrl:" + pinUrl);
        sc_tongYong_bean.setImg_url(pinUrl);
        sc_tongYong_bean.setNimingInfo(niming);
        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getGZQSC_LJ(String usrid, String url, List<String> img_url, String niming, String info) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17735);
        sc_tongYong_bean.setUrl(url);
        sc_tongYong_bean.setUser_id(usrid);
        String pinUrl = "";
        if (img_url != null && img_url.size() > 0) {
            pinUrl = img_url.get(0);
            for (int i = 1; i < img_url.size(); i++) {
                pinUrl += "," + img_url.get(i);
            }
        }
        LogHelper.i("pinUrl:" + pinUrl);
        sc_tongYong_bean.setImg_url(pinUrl);
        sc_tongYong_bean.setNimingInfo(niming);
        sc_tongYong_bean.setQzzpAllInfo(info);
        return sc_tongYong_bean;
    }

    /**
     * 再次收藏一条收藏里的求职/招聘（type 1 求职，2 招聘）：收藏类型 17734 求职、17733 职位；
     * 多个岗位合并时 jobid 为逗号分隔的 id，并带上原链接
     */
    public static SC_TongYong_Bean getSC_QZZPHE(int type, String fromUserId, ShouCangContent_Bean bean) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(type == 1 ? 17734 : 17733);
        sc_tongYong_bean.setUser_id(fromUserId);
        if (bean != null) {
            sc_tongYong_bean.setJobid(bean.getJob_id());
            sc_tongYong_bean.setTitle(bean.getTitle());
            sc_tongYong_bean.setCompany(bean.getCompany());
            sc_tongYong_bean.setContent(bean.getContent());
            sc_tongYong_bean.setImg_url(bean.getImg_urls() == null || bean.getImg_urls().isEmpty() ? "" : bean.getImg_urls().get(0));
            sc_tongYong_bean.setUrl(bean.getUrls() == null || bean.getUrls().isEmpty() ? "" : bean.getUrls().get(0));
            sc_tongYong_bean.setStr_kuozhan_0(String.valueOf(bean.getId()));
        }
        return sc_tongYong_bean;
    }

    /**
     * 扩展收藏信息
     */
    public static SC_TongYong_Bean getGZQSC_KuoZhan(int flag, String usrid, String id_0, String id_1, String id_2) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17737);
        sc_tongYong_bean.setUser_id(usrid);
        sc_tongYong_bean.setType_fromMsg(flag);//标识来自消息界面
        sc_tongYong_bean.setStr_kuozhan_0(id_0);
        sc_tongYong_bean.setStr_kuozhan_1(id_1);
        sc_tongYong_bean.setStr_kuozhan_2(id_2);

        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getGZQSC_KuoZhan_lt(String usrid, String id_0, String id_1, String id_2, String id_3) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17745);
        sc_tongYong_bean.setUser_id(usrid);
        sc_tongYong_bean.setStr_kuozhan_0(id_0);
        sc_tongYong_bean.setStr_kuozhan_1(id_1);
        sc_tongYong_bean.setStr_kuozhan_2(id_2);
        sc_tongYong_bean.setStr_kuozhan_3(id_3);

        return sc_tongYong_bean;
    }

    /**
     * 图片位置信息收藏
     *
     * @param usrid
     * @param longitude   经度
     * @param lantitude   纬度
     * @param map_img_url 地图图片
     * @param title       标题
     * @param info        详细信息
     * @param g_id        id信息
     * @return
     */
    public static SC_TongYong_Bean getGZQSC_KuoZhan_Pos(String usrid, double longitude, double lantitude, String map_img_url, String title, String info, String g_id) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17746);
        sc_tongYong_bean.setUser_id(usrid);
        sc_tongYong_bean.setStr_kuozhan_0(longitude + "");//经度
        sc_tongYong_bean.setStr_kuozhan_1(lantitude + "");//纬度
        sc_tongYong_bean.setStr_kuozhan_2(g_id);
        sc_tongYong_bean.setContent(info);
        sc_tongYong_bean.setTitle(title);
        sc_tongYong_bean.setImg_url(map_img_url);
        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getGZQSC_KuoZhanList(IMService imService,
                                                        List<MessageEntity> selectList, int type, int to_id, String name) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(17744);
        List<MessageEntity> tempList = new ArrayList<>();
        tempList.addAll(selectList);
        for (MessageEntity msg : selectList) {
            if (msg.getStatus() != 3) {//去除状态不为3的消息
                tempList.remove(msg);
                continue;
            }
            if (msg.getDisplayType() == 2) {
                //图片
                String json = msg.getContent();
                String content = "";
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    content = jsonObject.optString("url");
                } catch (Exception e) {
                    // 解析失败时 content 仍为空，下面会去除
                }
                if (content.isEmpty()) {
                    //出现异常去除
                    tempList.remove(msg);
                    continue;
                }
            }
            int userId = msg.getFromId();
            UserEntity userEntity = imService.getContactManager().findContact(userId);
            msg.setMsg_name(userEntity.getMainName());
        }
        selectList.clear();
        selectList.addAll(tempList);
        tempList.clear();

        sc_tongYong_bean.setMsgEntityList(selectList);
        sc_tongYong_bean.setMsg_type(type);
        sc_tongYong_bean.setMsg_from_id(Integer.parseInt(H_Util.getUserId()));
        sc_tongYong_bean.setMsg_to_id(to_id);
        sc_tongYong_bean.setMsg_name(name);
        return sc_tongYong_bean;
    }

    private static ShuoBean getBeanShare(int contentType, ShuoBean bean) {
        return (contentType > 0) ? bean.getSharemsg() : bean;
    }

    private static JianPinBean getJianPinBeanShare(int contentType, JianPinBean bean) {
        return (contentType > 0) ? bean.getShareMsg() : bean;
    }

    public static SC_TongYong_Bean getGZQSC_LJ(ShuoBean bean, int sharType) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        ShuoBean bean_share = getBeanShare(sharType, bean);
        sc_tongYong_bean.setType(17735);
        if (sharType == 1) {
            sc_tongYong_bean.setUser_id(bean_share.getUser_id());//用户id
            sc_tongYong_bean.setJobid(bean_share.getId());//分享的id
            sc_tongYong_bean.setCompany(bean_share.getNick_name());//名字

            sc_tongYong_bean.setUrl("");
            sc_tongYong_bean.setShare_content(bean_share.getSpeak_comment_state() + "：" + bean_share.getSpeak_content());//内容
            if (bean_share.getAvatar().isEmpty()) {
                sc_tongYong_bean.setImg_url("null");
            } else {
                sc_tongYong_bean.setImg_url(bean_share.getAvatar());
            }
        } else {
            sc_tongYong_bean.setUser_id(bean.getUser_id());
            sc_tongYong_bean.setUrl((sharType == 2 ? "1" : "2") + bean_share.getShare_url());
            List<String> img_url = bean_share.getJobPhoto();
            sc_tongYong_bean.setJobid(bean.getJobids());
            List<String> pos = bean_share.getSharePosition();
            String pinUrl = (img_url != null && img_url.size() > 0) ? img_url.get(0) : "";
            String position = (pos != null && pos.size() > 0) ? pos.get(0) : "";
            if (img_url != null && img_url.size() > 1) {

                for (int i = 1; i < img_url.size(); i++) {
                    if (img_url.get(i).isEmpty()) {
                        pinUrl += "," + "null";
                    } else {
                        pinUrl += "," + img_url.get(i);
                    }
                }
                for (int i = 1; i < pos.size(); i++) {
                    if (pos.get(i).isEmpty()) {
                        position += "," + "";
                    } else {
                        position += "," + pos.get(i);
                    }
                }
                sc_tongYong_bean.setCompany(position);
            } else {
                if (sharType == 2) {
                    sc_tongYong_bean.setCompany(bean_share.getName() + "  "
                            + bean_share.getSex() + "  " + bean_share.getBirthday() + "  "
                            + bean_share.getEducation() + "  " + bean_share.getWorkTime());
                } else {
                    sc_tongYong_bean.setCompany(bean_share.getName());
                }
            }
            sc_tongYong_bean.setImg_url(pinUrl);
            sc_tongYong_bean.setShare_content(bean_share.getShare_title());
        }
        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getGZQSC_JP(JianPinBean bean, int sharType, String niming) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        JianPinBean bean_share = getJianPinBeanShare(sharType, bean);
        sc_tongYong_bean.setType(17735);
        LogHelper.e("getGZQSC_JP: 分享类型",sharType+"---");
        if (sharType == 1) {
            sc_tongYong_bean.setType(17736);
            JianPinBean shuoBean = bean.getShareMsg();
            sc_tongYong_bean.setUser_id(shuoBean.getUser_id());
            sc_tongYong_bean.setJobid(shuoBean.getId());
            sc_tongYong_bean.setCompany(shuoBean.getNick_name());
            sc_tongYong_bean.setContent((shuoBean.getTxt_type().equals("1") ? "招聘" : "求职") + ":" + shuoBean.getTxt_content());//内容
            if (shuoBean.getVideoCount() == 1) {
                sc_tongYong_bean.setVd_url(shuoBean.getPhotoAddesss_big().get(0));
                sc_tongYong_bean.setImg_url(shuoBean.getPhotoAddesss().get(0));
            } else if (shuoBean.getPhotoAddesss().size() > 0) {
                sc_tongYong_bean.setVd_url("");
                sc_tongYong_bean.setImg_url(shuoBean.getPhotoAddesss().get(0));
            } else {
                sc_tongYong_bean.setVd_url("");
                sc_tongYong_bean.setImg_url("");
            }
        } else if (sharType == 5) {
            sc_tongYong_bean.setType(17732);
            ShuoBean shuoBean = bean.getShareMsgShuo();
            sc_tongYong_bean.setUser_id(shuoBean.getUser_id());
            sc_tongYong_bean.setJobid(shuoBean.getId());
            sc_tongYong_bean.setCompany(shuoBean.getNick_name());
            sc_tongYong_bean.setContent(shuoBean.getSpeak_content());//内容
            if (shuoBean.getVideocount() == 1) {
                sc_tongYong_bean.setVd_url(shuoBean.getPhotoAddesss_big().get(0));
                sc_tongYong_bean.setImg_url(shuoBean.getPhotoAddesss().get(0));
            } else if (shuoBean.getPhotoAddesss().size() > 0) {
                sc_tongYong_bean.setVd_url("");
                sc_tongYong_bean.setImg_url(shuoBean.getPhotoAddesss().get(0));
            } else {
                sc_tongYong_bean.setVd_url("");
                sc_tongYong_bean.setImg_url("");
            }
            sc_tongYong_bean.setSpeak_class(shuoBean.getSpeak_comment_state());
        } else {
            sc_tongYong_bean.setUser_id(bean.getUser_id());
            sc_tongYong_bean.setUrl((sharType == 2 ? "1" : "2") + bean_share.getShare_url());
            List<String> img_url = bean_share.getJobPhoto();
            sc_tongYong_bean.setJobid(bean.getJobids());
            String pinUrl = (img_url != null && img_url.size() > 0) ? img_url.get(0) : "";
            String position = bean.getPosition();
            if (img_url != null && img_url.size() > 1) {
                for (int i = 1; i < img_url.size(); i++) {
                    if (img_url.get(i).isEmpty()) {
                        pinUrl += "," + "null";
                    } else {
                        pinUrl += "," + img_url.get(i);
                    }
                }
                sc_tongYong_bean.setCompany(position);
            } else {
                if (sharType == 2) {
                    sc_tongYong_bean.setCompany(bean_share.getName() + "  "
                            + bean_share.getSex() + "  " + bean_share.getBirthday() + "  "
                            + bean_share.getEducation() + "  " + bean_share.getWorkTime());
                } else {
                    sc_tongYong_bean.setCompany(bean_share.getName());
                }
            }
            sc_tongYong_bean.setImg_url(pinUrl);
            sc_tongYong_bean.setShare_content(bean_share.getShare_title());
        }
        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getGZQSC_JP_SS(JianPinBean bean, int sharType, String niming) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        ShuoBean bean_share = bean.getShareMsgShuo();
        sc_tongYong_bean.setType(17735);
        sc_tongYong_bean.setUser_id(bean_share.getUser_id());//用户id
        sc_tongYong_bean.setJobid(bean_share.getId());//分享的id
        sc_tongYong_bean.setCompany(bean_share.getNick_name());//名字
        sc_tongYong_bean.setUrl("");
        sc_tongYong_bean.setShare_content(bean_share.getSpeak_comment_state() + "：" + bean_share.getSpeak_content());//内容
        if (bean_share.getAvatar().isEmpty()) {
            sc_tongYong_bean.setImg_url("null");
        } else {
            sc_tongYong_bean.setImg_url(bean_share.getAvatar());
        }
        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getGZQSC_LJ(ShuoBean bean, int sharType, String niming) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        ShuoBean bean_share = getBeanShare(sharType, bean);
        sc_tongYong_bean.setType(17735);
        sc_tongYong_bean.setNimingInfo(niming);
        if (sharType == 1) {
            sc_tongYong_bean.setType(17732);
            sc_tongYong_bean.setUser_id(bean_share.getUser_id());//用户id
            sc_tongYong_bean.setJobid(bean_share.getId());//分享的id
            sc_tongYong_bean.setCompany(bean_share.getNick_name());//名字
            sc_tongYong_bean.setContent(bean_share.getSpeak_content());
            if (bean_share.getPhotoAddesss_big().size() > 0
                    && bean_share.getPhotoAddesss_big().get(0).contains(".mp4")) {
                sc_tongYong_bean.setVd_url(bean_share.getPhotoAddesss_big().get(0));
                sc_tongYong_bean.setImg_url(bean_share.getPhotoAddesss().get(0));
            } else if (bean_share.getPhotoAddesss_big().size() > 0) {
                sc_tongYong_bean.setVd_url("");
                sc_tongYong_bean.setImg_url(bean_share.getPhotoAddesss().get(0));
            } else {
                sc_tongYong_bean.setVd_url("");
                sc_tongYong_bean.setImg_url("");
            }
            sc_tongYong_bean.setSpeak_class(bean_share.getSpeak_comment_state());
        } else if (sharType == 5) {
            sc_tongYong_bean.setType(17736);
            JianPinBean shuoBean = bean.getShareMsgJianPin();
            sc_tongYong_bean.setUser_id(shuoBean.getUser_id());
            sc_tongYong_bean.setJobid(shuoBean.getId());
            sc_tongYong_bean.setCompany(shuoBean.getNick_name());
            sc_tongYong_bean.setContent((shuoBean.getTxt_type().equals("1") ? "招聘" : "求职")
                    + ":" + shuoBean.getTxt_content());//内容
            if (shuoBean.getVideoCount() == 1) {
                sc_tongYong_bean.setVd_url(shuoBean.getPhotoAddesss_big().get(0));
                sc_tongYong_bean.setImg_url(shuoBean.getPhotoAddesss().get(0));
            } else if (shuoBean.getPhotoAddesss().size() > 0) {
                sc_tongYong_bean.setVd_url("");
                sc_tongYong_bean.setImg_url(shuoBean.getPhotoAddesss().get(0));
            } else {
                sc_tongYong_bean.setVd_url("");
                sc_tongYong_bean.setImg_url("");
            }
        } else {
            sc_tongYong_bean.setUser_id(bean.getUser_id());
            sc_tongYong_bean.setUrl((sharType == 2 ? "1" : "2") + bean_share.getShare_url());
            List<String> img_url = bean_share.getJobPhoto();
            sc_tongYong_bean.setJobid(bean.getJobids());
            List<String> pos = bean_share.getSharePosition();
            String pinUrl = (img_url != null && img_url.size() > 0) ? img_url.get(0) : "";
            String position = (pos != null && pos.size() > 0) ? pos.get(0) : "";
            if (img_url != null && img_url.size() > 1) {

                for (int i = 1; i < img_url.size(); i++) {
                    if (img_url.get(i).isEmpty()) {
                        pinUrl += "," + "null";
                    } else {
                        pinUrl += "," + img_url.get(i);
                    }
                }
                for (int i = 1; i < pos.size(); i++) {
                    if (pos.get(i).isEmpty()) {
                        position += "," + "";
                    } else {
                        position += "," + pos.get(i);
                    }
                }
                sc_tongYong_bean.setCompany(position);
            } else {
                if (sharType == 2) {
                    sc_tongYong_bean.setCompany(bean_share.getName() + "  "
                            + bean_share.getSex() + "  " + bean_share.getBirthday() + "  "
                            + bean_share.getEducation() + "  " + bean_share.getWorkTime());
                } else {
                    sc_tongYong_bean.setCompany(bean_share.getName());
                }
            }
            sc_tongYong_bean.setImg_url(pinUrl);
            sc_tongYong_bean.setShare_content(bean_share.getShare_title());
        }
        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getGZQSC_LJ(ShuoBean bean, int sharType, String niming, String info) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        ShuoBean bean_share = getBeanShare(sharType, bean);
        sc_tongYong_bean.setType(17735);
        sc_tongYong_bean.setNimingInfo(niming);
        sc_tongYong_bean.setUser_id(bean.getUser_id());
        sc_tongYong_bean.setUrl((sharType == 2 ? "1" : "2") + bean_share.getShare_url());
        List<String> img_url = bean_share.getJobPhoto();
        sc_tongYong_bean.setJobid(bean.getJobids());
        bean_share.getSharePosition();
        String pinUrl = (img_url != null && img_url.size() > 0) ? img_url.get(0) : "";

        if (sharType == 2) {
            sc_tongYong_bean.setCompany(bean_share.getName() + "  "
                    + bean_share.getSex() + "  " + bean_share.getBirthday() + "  "
                    + bean_share.getEducation() + "  " + bean_share.getWorkTime());
        } else {
            sc_tongYong_bean.setCompany(bean_share.getName());
        }

        sc_tongYong_bean.setQzzpAllInfo(info);
        sc_tongYong_bean.setImg_url(pinUrl);
        sc_tongYong_bean.setShare_content(bean_share.getShare_title());

        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getGZQSC_JP(JianPinBean bean, int sharType, String niming, String info) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        JianPinBean bean_share = getJianPinBeanShare(sharType, bean);
        sc_tongYong_bean.setType(17735);
        sc_tongYong_bean.setNimingInfo(niming);
        sc_tongYong_bean.setUser_id(bean.getUser_id());
        sc_tongYong_bean.setUrl((sharType == 2 ? "1" : "2") + bean_share.getShare_url());
        List<String> img_url = bean_share.getJobPhoto();
        sc_tongYong_bean.setJobid(bean.getJobids());
        String pinUrl = (img_url != null && img_url.size() > 0) ? img_url.get(0) : "";
        if (sharType == 2) {
            sc_tongYong_bean.setCompany(bean_share.getName() + "  "
                    + bean_share.getSex() + "  " + bean_share.getBirthday() + "  "
                    + bean_share.getEducation() + "  " + bean_share.getWorkTime());
        } else {
            sc_tongYong_bean.setCompany(bean_share.getName());
        }
        sc_tongYong_bean.setQzzpAllInfo(info);
        sc_tongYong_bean.setImg_url(pinUrl);
        sc_tongYong_bean.setShare_content(bean_share.getShare_title());
        return sc_tongYong_bean;
    }

    public static SC_TongYong_Bean getGZQSC_MP(String usrid, String title, String company, String position) {
        SC_TongYong_Bean sc_tongYong_bean = new SC_TongYong_Bean();
        sc_tongYong_bean.setType(283733);
        sc_tongYong_bean.setTitle(title);

        sc_tongYong_bean.setUser_id(usrid);
        sc_tongYong_bean.setCompany(company);
        sc_tongYong_bean.setContent(position);
        return sc_tongYong_bean;
    }

    //将简聘数据转为FX_TongYong_Bean
    public static FX_TongYong_Bean getJPFX(JianPinBean bean) {
        int cType = 0;
        int jobNo = 0;
        if (bean.getShare() != null) {
            cType = Integer.parseInt(bean.getShare());
            if (cType != 0) {
                jobNo = Integer.parseInt(bean.getJobNo());
            }
        }
        FX_TongYong_Bean fx_tongYong_bean = new FX_TongYong_Bean();
        fx_tongYong_bean.setType(29986);
        fx_tongYong_bean.setCur_Type(29986);
        fx_tongYong_bean.setSpeak_id(bean.getId());
        String avatar = bean.getAvatar();
        if (bean.getPhotoAddesss() != null) {
            if (bean.getPhotoAddesss().size() > 0) {
                avatar = bean.getPhotoAddesss().get(0);
            }
        }
        switch (cType) {
            case 0:
                fx_tongYong_bean.setShareType(29986);
                fx_tongYong_bean.setIds(bean.getId());
                if (bean.getTxt_type().equals("1")) {
                    fx_tongYong_bean.setString2("招聘#" + bean.getSimplepositionName());
                } else {
                    fx_tongYong_bean.setString2("求职#" + bean.getSimplepositionName());
                }
                fx_tongYong_bean.setString1(bean.getNick_name());
                fx_tongYong_bean.setReal_nick_name(bean.getNick_name());
                fx_tongYong_bean.setTitle("的话题");
                if (bean.getPhotoAddesss_big() != null && bean.getPhotoAddesss_big().size() > 0) {
                    if (bean.getPhotoAddesss_big().get(0).contains(".mp4")) {//视频
                        if (TextHelper.isEmpty(bean.getTxt_content())) {
                            fx_tongYong_bean.setString3("[视频]");
                        } else {
                            fx_tongYong_bean.setString3(bean.getTxt_content());
                        }
                        fx_tongYong_bean.setIsVideo("4");
                    } else {
                        fx_tongYong_bean.setIsVideo("3");
                        //图片
                        if (TextHelper.isEmpty(bean.getTxt_content())) {
                            fx_tongYong_bean.setString3("[图片]");
                        } else {
                            fx_tongYong_bean.setString3(bean.getTxt_content());
                        }
                    }
                    fx_tongYong_bean.addImages(bean.getPhotoAddesss().get(0));
                } else {
                    fx_tongYong_bean.setString3(bean.getTxt_content());
                    fx_tongYong_bean.setIsVideo("3");
                    fx_tongYong_bean.addImages(bean.getAvatar());
                }
                if (bean.getTxt_type().equals("1")) {
                    fx_tongYong_bean.setString6("招聘#" + bean.getSimplepositionName());
                } else {
                    fx_tongYong_bean.setString6("求职#" + bean.getSimplepositionName());
                }
                fx_tongYong_bean.setString7(fx_tongYong_bean.getString3());
                fx_tongYong_bean.setUser_avatar(bean.getAvatar());
                if (bean.getTxt_type().equals("1")) {
                    fx_tongYong_bean.setString4("招聘:#" + bean.getSimplepositionName()
                            + fx_tongYong_bean.getString3());
                } else {
                    fx_tongYong_bean.setString4("求职:#" + bean.getSimplepositionName()
                            + fx_tongYong_bean.getString3());
                }
                fx_tongYong_bean.setAuthorId(bean.getUser_id());
                break;
            case 1:

                if (bean.getIs_del().equals("1")) {
                    fx_tongYong_bean.setIds(bean.getId());
                    fx_tongYong_bean.setShareId(bean.getShareMsg().getId());
                    fx_tongYong_bean.setShareType(29986);
                    if (bean.getShareMsg().getPhotoAddesss() != null) {
                        if (bean.getShareMsg().getPhotoAddesss().size() > 0) {
                            if (bean.getShareMsg().getPhotoAddesss_big().get(0).contains(".mp4")) {//视频
                                if (TextHelper.isEmpty(bean.getTxt_content())) {
                                    fx_tongYong_bean.setString3("[视频]");
                                } else {
                                    fx_tongYong_bean.setString3(bean.getTxt_content());
                                }
                                fx_tongYong_bean.setIsVideo("4");
                            } else {
                                fx_tongYong_bean.setIsVideo("3");
                                //图片
                                if (TextHelper.isEmpty(bean.getTxt_content())) {
                                    fx_tongYong_bean.setString3("[图片]");
                                } else {
                                    fx_tongYong_bean.setString3(bean.getTxt_content());
                                }
                            }
                            fx_tongYong_bean.addImages(bean.getShareMsg().getPhotoAddesss().get(0));
                        } else {
                            fx_tongYong_bean.addImages(bean.getShareMsg().getAvatar());
                            fx_tongYong_bean.setIsVideo("3");
                        }
                    } else {
                        fx_tongYong_bean.addImages(bean.getShareMsg().getAvatar());
                        fx_tongYong_bean.setIsVideo("3");
                    }
                    fx_tongYong_bean.setString1(bean.getShareMsg().getNick_name());
                    fx_tongYong_bean.setString2((bean.getShareMsg().getTxt_type().equals("1") ? "招聘" : "求职") + "#" + bean.getSimplepositionName());
                    if (bean.getShareMsg().getTxt_content().isEmpty()) {
                        fx_tongYong_bean.setString3("分享");
                    } else {
                        fx_tongYong_bean.setString3(bean.getShareMsg().getTxt_content());
                    }
                    fx_tongYong_bean.setString6((bean.getShareMsg().getTxt_type().equals("1") ? "招聘" : "求职") + "#" + bean.getSimplepositionName());
                    if (bean.getTxt_content().isEmpty()) {
                        fx_tongYong_bean.setString7("分享");
                    } else {
                        fx_tongYong_bean.setString7(bean.getTxt_content());
                    }
                } else {
                    //被删除了
                    fx_tongYong_bean.setIds(bean.getId());
                    fx_tongYong_bean.addImages(bean.getAvatar());
                    fx_tongYong_bean.setString1("");
                    fx_tongYong_bean.setString2("");
                    fx_tongYong_bean.setIsDelete(true);
                    if (bean.getTxt_content().isEmpty()) {
                        fx_tongYong_bean.setString3("分享");
                    } else {
                        fx_tongYong_bean.setString3(bean.getTxt_content());
                    }
                    fx_tongYong_bean.setString6((bean.getShareMsg().getTxt_type().equals("1") ? "招聘" : "求职") + "#" + bean.getSimplepositionName());
                    fx_tongYong_bean.setString7(fx_tongYong_bean.getString3());
                }
                fx_tongYong_bean.setTitle("的话题");
                fx_tongYong_bean.setUser_avatar(bean.getAvatar());
                if (bean.getTxt_content().isEmpty()) {
                    fx_tongYong_bean.setString4((bean.getShareMsg().getTxt_type().equals("1") ? "招聘" : "求职"));
                } else {
                    fx_tongYong_bean.setString4((bean.getShareMsg().getTxt_type().equals("1") ? "招聘" : "求职")
                            + ":" + bean.getTxt_content());
                }
                fx_tongYong_bean.setAuthorId(bean.getShareMsg().getUser_id());
                break;
            case 2:
                if (jobNo == 1) {
                    if (bean.getShareMsg().getIs_del().equals("1")) {//正常分享
                        String imageUrl = "";
                        if (bean.getShareMsg().getJobPhoto() != null) {
                            if (bean.getShareMsg().getJobPhoto().size() > 0) {
                                imageUrl = bean.getShareMsg().getJobPhoto().get(0);
                            } else {
                                LogHelper.i("H_FX_SC_Util.java - getGZQFX - 图片不存在");
                            }
                        } else {
                            LogHelper.i("H_FX_SC_Util.java - getGZQFX - 图片==null");
                        }
                        fx_tongYong_bean = FX_TongYong_Bean.getFX_Bean_QZ_Single(bean.getId(), bean.getJobids(),
                                bean.getShareMsg().getShare_title(),
                                bean.getShareMsg().getName() + " " +
                                        bean.getShareMsg().getSex() + " " + bean.getShareMsg().getBirthday() + " "
                                        + bean.getShareMsg().getEducation() + " " + bean.getShareMsg().getWorkTime()
                                , imageUrl);
                    } else {
                        //删除的情况
                        fx_tongYong_bean = FX_TongYong_Bean.getFX_Bean_QZ_Single(bean.getId(), "", "", "");
                        fx_tongYong_bean.setString1("");
                        fx_tongYong_bean.setString2((bean.getTxt_type().equals("1") ? "招聘" : "求职"));
                        fx_tongYong_bean.setIsDelete(true);
                    }
                } else {
                    ArrayList<MSFXBean> msfxBeans = new ArrayList<>();
                    for (int i = 0; i < bean.getShareMsg().getJobPhoto().size(); i++) {
                        MSFXBean msfxBean = new MSFXBean("", "", "",
                                bean.getShareMsg().getJobPhoto().get(i), "", "", 0);
                        msfxBeans.add(msfxBean);
                    }
                    fx_tongYong_bean = FX_TongYong_Bean.getFX_Bean_QZ(bean.getId(), bean.getJobids(),
                            bean.getShareMsg().getShare_title(), msfxBeans);
                }
                if (bean.getTxt_content().isEmpty()) {
                    fx_tongYong_bean.setString3("分享");
                } else {
                    fx_tongYong_bean.setString3(bean.getTxt_content());
                }
                fx_tongYong_bean.setString2((bean.getTxt_type().equals("1") ? "招聘" : "求职") + "#" + bean.getSimplepositionName());
                fx_tongYong_bean.setString7(fx_tongYong_bean.getString3());
                fx_tongYong_bean.setTitle("的话题");
                if (bean.getTxt_content().isEmpty()) {
                    fx_tongYong_bean.setString3("分享");
                } else {
                    fx_tongYong_bean.setString3(bean.getTxt_content());
                }
                fx_tongYong_bean.setUser_avatar(bean.getAvatar());
                fx_tongYong_bean.setBeiyongType(3);//标识
                fx_tongYong_bean.setIsVideo("3");
                fx_tongYong_bean.setUser_avatar(bean.getAvatar());
                if (bean.getTxt_content().isEmpty()) {
                    fx_tongYong_bean.setString4((bean.getTxt_type().equals("1") ? "招聘" : "求职") + "分享");
                } else {
                    fx_tongYong_bean.setString4((bean.getTxt_type().equals("1") ? "招聘" : "求职")
                            + ":" + bean.getTxt_content());
                }
                fx_tongYong_bean.setShareType(29728);
                fx_tongYong_bean.setCur_Type(29986);
                fx_tongYong_bean.setAuthorId(bean.getShareMsg().getUser_id());
                break;
            case 3:
                if (jobNo == 1) {
                    if (bean.getShareMsg().getIs_del().equals("1")) {//正常分享
                        fx_tongYong_bean = FX_TongYong_Bean.getFX_Bean_ZP_Single(bean.getId(), bean.getJobids(),
                                bean.getShareMsg().getShare_title(),
                                bean.getShareMsg().getName(),
                                bean.getShareMsg().getJobPhoto().isEmpty() || bean.getShareMsg().getJobPhoto().get(0) == null ? "" : bean.getShareMsg().getJobPhoto().get(0)
                        );
                    } else {//被删除的情况
                        fx_tongYong_bean = FX_TongYong_Bean.getFX_Bean_ZP_Single(bean.getId(), bean.getJobids(), "",
                                "",
                                "");
                        fx_tongYong_bean.setString1("");
                        fx_tongYong_bean.setString2((bean.getTxt_type().equals("1") ? "招聘" : "求职"));
                        fx_tongYong_bean.setIsDelete(true);
                    }
                } else {
                    ArrayList<MSFXBean> msfxBeans = new ArrayList<>();
                    for (int i = 0; i < bean.getShareMsg().getJobPhoto().size(); i++) {
                        MSFXBean msfxBean = new MSFXBean("", "", "",
                                bean.getShareMsg().getJobPhoto().get(i), "", "", 0);
                        msfxBeans.add(msfxBean);
                    }
                    fx_tongYong_bean = FX_TongYong_Bean.getFX_Bean_ZP(bean.getId(), bean.getJobids(),
                            bean.getShareMsg().getShare_title(), msfxBeans);
                }
                fx_tongYong_bean.setTitle("的话题");
                if (bean.getTxt_content().isEmpty()) {
                    fx_tongYong_bean.setString3("分享");
                } else {
                    fx_tongYong_bean.setString3(bean.getTxt_content());
                }
                fx_tongYong_bean.setString6((bean.getTxt_type().equals("1") ? "招聘" : "求职"));
                fx_tongYong_bean.setString7(fx_tongYong_bean.getString3());
                fx_tongYong_bean.setUser_avatar(bean.getAvatar());
                fx_tongYong_bean.setUser_avatar(bean.getAvatar());
                fx_tongYong_bean.setBeiyongType(3);//标识
                fx_tongYong_bean.setIsVideo("3");
                if (bean.getTxt_content().isEmpty()) {
                    fx_tongYong_bean.setString4((bean.getTxt_type().equals("1") ? "招聘" : "求职") + "分享");
                } else {
                    fx_tongYong_bean.setString4((bean.getTxt_type().equals("1") ? "招聘" : "求职") + ":"
                            + bean.getTxt_content());
                }
                fx_tongYong_bean.setShareType(29729);
                fx_tongYong_bean.setCur_Type(29986);
                fx_tongYong_bean.setAuthorId(bean.getShareMsg().getUser_id());
                break;
            case 5:
                //转发说说
                ShuoBean shuoBean = bean.getShareMsgShuo();
                fx_tongYong_bean.setType(29730);
                fx_tongYong_bean.setShareType(29730);
                fx_tongYong_bean.setIds(shuoBean.getId());
                fx_tongYong_bean.setShareId(shuoBean.getId());
                fx_tongYong_bean.setString2(shuoBean.getSpeak_comment_state());
                if ("1".equals(shuoBean.getIs_nm())) {
                    fx_tongYong_bean.setString1(shuoBean.getReal_nick_name());
                    fx_tongYong_bean.setReal_nick_name(shuoBean.getReal_nick_name());
                } else {
                    fx_tongYong_bean.setString1(bean.getNick_name());
                    fx_tongYong_bean.setReal_nick_name(shuoBean.getReal_nick_name());
                }
                fx_tongYong_bean.setTitle("的话题");
                if (shuoBean.getPhotoAddesss_big() == null
                        || shuoBean.getPhotoAddesss_big().size() == 0) {
                    fx_tongYong_bean.addImages(shuoBean.getAvatar());
                    fx_tongYong_bean.setString3(bean.getTxt_content());//分享内容
                    fx_tongYong_bean.setIsVideo("1");//图片
                } else {
                    fx_tongYong_bean.addImages(shuoBean.getPhotoAddesss().get(0));
                    if (shuoBean.getPhotoAddesss_big().get(0).contains(".mp4")) {
                        if (TextHelper.isEmpty(bean.getTxt_content())) {
                            fx_tongYong_bean.setString3("[视频]");
                        } else {
                            fx_tongYong_bean.setString3(bean.getTxt_content());
                        }
                        fx_tongYong_bean.setIsVideo("4");//视频
                    } else {
                        fx_tongYong_bean.setIsVideo("3");//图片
                        if (TextHelper.isEmpty(bean.getTxt_content())) {
                            fx_tongYong_bean.setString3("[图片]");
                        } else {
                            fx_tongYong_bean.setString3(bean.getTxt_content());
                        }
                    }
                }
                if (TextHelper.isEmpty(fx_tongYong_bean.getString3())) {
                    fx_tongYong_bean.setString3("分享");
                }

                fx_tongYong_bean.setString6(shuoBean.getSpeak_comment_state());
                fx_tongYong_bean.setString7(fx_tongYong_bean.getString3());
                fx_tongYong_bean.setUser_avatar(shuoBean.getAvatar());//分享人头像
                fx_tongYong_bean.setString4(shuoBean.getSpeak_comment_state() + ":"
                        + fx_tongYong_bean.getString3());
                fx_tongYong_bean.setAuthorId(bean.getShareMsgShuo().getUser_id());//作者id
                break;

        }
        fx_tongYong_bean.setFromType(cType + "");
        fx_tongYong_bean.setCur_id(bean.getId());
        return fx_tongYong_bean;
    }


    public static FX_TongYong_Bean getGZQFX(ShuoBean bean) {
        int cType = 0;
        int jobNo = 0;
        if (bean.getShare() != null) {
            cType = Integer.parseInt(bean.getShare());
            if (cType != 0) {
                jobNo = Integer.parseInt(bean.getJobNo());
            }
        }
        FX_TongYong_Bean fx_tongYong_bean = new FX_TongYong_Bean();

        fx_tongYong_bean.setNiming(bean.getNiming());
        fx_tongYong_bean.setType_gongkai(bean.isIs_anoymous());

        fx_tongYong_bean.setType(29730);
        fx_tongYong_bean.setCur_Type(29730);
        fx_tongYong_bean.setSpeak_id(bean.getId());
        String avatar = bean.getAvatar();//头像
        if (bean.getPhotoAddesss() != null) {
            if (bean.getPhotoAddesss().size() > 0) {
                avatar = bean.getPhotoAddesss().get(0);
            }
        }
        switch (cType) {
            case 0: {
                //无转发的情况
                fx_tongYong_bean.setIds(bean.getId());
                fx_tongYong_bean.setShareType(29730);//分享类型为 说说
                fx_tongYong_bean.setString2(bean.getSpeak_comment_state());//说说class
                if ("1".equals(bean.getIs_nm())) {
                    fx_tongYong_bean.setString1(bean.getReal_nick_name());//名字
                    fx_tongYong_bean.setReal_nick_name(bean.getReal_nick_name());
                } else {
                    fx_tongYong_bean.setString1(bean.getNick_name());//名字
                    fx_tongYong_bean.setReal_nick_name(bean.getReal_nick_name());
                }
                fx_tongYong_bean.setTitle("的话题");
                if (bean.getPhotoAddesss_big() == null
                        || bean.getPhotoAddesss_big().size() == 0) {
                    fx_tongYong_bean.addImages(avatar);
                    fx_tongYong_bean.setString3(bean.getSpeak_content());//分享内容
                    fx_tongYong_bean.setIsVideo("1");//图片
                } else {
                    fx_tongYong_bean.addImages(bean.getPhotoAddesss().get(0));
                    if (bean.getPhotoAddesss_big().get(0).contains(".mp4")) {
                        if (TextHelper.isEmpty(bean.getSpeak_content())) {
                            fx_tongYong_bean.setString3("[视频]");
                        } else {
                            fx_tongYong_bean.setString3(bean.getSpeak_content());
                        }
                        fx_tongYong_bean.setIsVideo("2");//视频
                    } else {
                        fx_tongYong_bean.setIsVideo("1");//图片
                        if (TextHelper.isEmpty(bean.getSpeak_content())) {
                            fx_tongYong_bean.setString3("[图片]");
                        } else {
                            fx_tongYong_bean.setString3(bean.getSpeak_content());
                        }
                    }
                }

                fx_tongYong_bean.setString6(bean.getSpeak_comment_state());//说说class
                fx_tongYong_bean.setString7(fx_tongYong_bean.getString3());//分享内容
                fx_tongYong_bean.setAuthorId(bean.getUser_id());//作者id
                fx_tongYong_bean.setUser_avatar(bean.getAvatar());//分享人头像
                fx_tongYong_bean.setString4(bean.getSpeak_comment_state() + ":"
                        + fx_tongYong_bean.getString3());
                break;
            }
            case 1: {
                //转发说说
                if (bean.getIs_del().equals("1")) {//正常分享
                    fx_tongYong_bean.setIds(bean.getId() + "," + bean.getSharemsg().getId());
                    if (bean.getSharemsg().getPhotoAddesss() != null) {
                        if (bean.getSharemsg().getPhotoAddesss().size() > 0) {
                            if (bean.getSharemsg().getPhotoAddesss_big().get(0).contains(".mp4")) {
                                if (TextHelper.isEmpty(bean.getSpeak_content())) {
                                    fx_tongYong_bean.setString3("[视频]");
                                } else {
                                    fx_tongYong_bean.setString3(bean.getSpeak_content());
                                }
                                fx_tongYong_bean.setIsVideo("2");//视频
                            } else {
                                fx_tongYong_bean.setIsVideo("1");//图片
                                if (TextHelper.isEmpty(bean.getSpeak_content())) {
                                    fx_tongYong_bean.setString3("[图片]");
                                } else {
                                    fx_tongYong_bean.setString3(bean.getSpeak_content());
                                }
                            }
                            fx_tongYong_bean.addImages(bean.getSharemsg().getPhotoAddesss().get(0));
                        } else {
                            fx_tongYong_bean.setIsVideo("1");
                            fx_tongYong_bean.addImages(bean.getSharemsg().getAvatar());//头像
                        }
                    } else {
                        fx_tongYong_bean.setIsVideo("1");
                        fx_tongYong_bean.addImages(bean.getSharemsg().getAvatar());//头像
                    }
                    fx_tongYong_bean.setString1(bean.getSharemsg().getNick_name());//名字
                    fx_tongYong_bean.setString2(bean.getSharemsg().getSpeak_comment_state());//转发去的说说类型
                    if (bean.getSharemsg().getSpeak_content().isEmpty()) {
                        fx_tongYong_bean.setString3("分享");
                    } else {
                        fx_tongYong_bean.setString3(bean.getSharemsg().getSpeak_content());
                    }
                    fx_tongYong_bean.setString6(bean.getSpeak_comment_state());
                    if (bean.getSpeak_content().isEmpty()) {
                        fx_tongYong_bean.setString7("分享");
                    } else {
                        fx_tongYong_bean.setString7(bean.getSpeak_content());
                    }
                } else {
                    //被删除了
                    fx_tongYong_bean.setIds(bean.getId());
                    fx_tongYong_bean.addImages(bean.getAvatar());
                    fx_tongYong_bean.setString1("");
                    fx_tongYong_bean.setString2("");
                    fx_tongYong_bean.setIsDelete(true);
                    if (bean.getSpeak_content().isEmpty()) {
                        fx_tongYong_bean.setString3("分享");
                    } else {
                        fx_tongYong_bean.setString3(bean.getSpeak_content());
                    }
                    fx_tongYong_bean.setString6(bean.getSpeak_comment_state());
                    fx_tongYong_bean.setString7(fx_tongYong_bean.getString3());
                }
                fx_tongYong_bean.setTitle("的话题");
                fx_tongYong_bean.setUser_avatar(bean.getAvatar());
                if (bean.getSpeak_content().isEmpty()) {
                    fx_tongYong_bean.setString4(bean.getSpeak_comment_state() + "/" + "分享");
                } else {
                    fx_tongYong_bean.setString4(bean.getSpeak_comment_state() + ":" + bean.getSpeak_content());
                }
                fx_tongYong_bean.setShareType(29730);
                fx_tongYong_bean.setAuthorId(bean.getSharemsg().getUser_id());
                break;
            }
            case 2:
                if (jobNo == 1) {
                    if (bean.getSharemsg().getIs_del().equals("1")) {//正常分享
                        String imageUrl = "";
                        if (bean.getSharemsg().getJobPhoto() != null) {
                            if (bean.getSharemsg().getJobPhoto().size() > 0) {
                                imageUrl = bean.getSharemsg().getJobPhoto().get(0);
                            } else {
                                LogHelper.i("H_FX_SC_Util.java - getGZQFX - 图片不存在");
                            }
                        } else {
                            LogHelper.i("H_FX_SC_Util.java - getGZQFX - 图片==null");
                        }
                        fx_tongYong_bean = FX_TongYong_Bean.getFX_Bean_QZ_Single(bean.getId(), bean.getJobids(),
                                bean.getSharemsg().getShare_title(),
                                bean.getSharemsg().getName() + " " +
                                        bean.getSharemsg().getSex() + " " + bean.getSharemsg().getBirthday() + " "
                                        + bean.getSharemsg().getEducation() + " " + bean.getSharemsg().getWorkTime()
                                , imageUrl);
                    } else {
                        //删除的情况
                        fx_tongYong_bean = FX_TongYong_Bean.getFX_Bean_QZ_Single(bean.getId(), "", "", "");
                        fx_tongYong_bean.setString1("");
                        fx_tongYong_bean.setString2(bean.getSpeak_comment_state());
                        fx_tongYong_bean.setIsDelete(true);
                    }
                } else {
                    ArrayList<MSFXBean> msfxBeans = new ArrayList<>();
                    for (int i = 0; i < bean.getSharemsg().getJobPhoto().size(); i++) {
                        MSFXBean msfxBean = new MSFXBean("", "", "",
                                bean.getSharemsg().getJobPhoto().get(i), "", "", 0);
                        msfxBeans.add(msfxBean);
                    }
                    fx_tongYong_bean = FX_TongYong_Bean.getFX_Bean_QZ(bean.getId(), bean.getJobids(),
                            bean.getSharemsg().getShare_title(), msfxBeans);
                }

                if (bean.getSpeak_content().isEmpty()) {
                    fx_tongYong_bean.setString3("分享");
                } else {
                    fx_tongYong_bean.setString3(bean.getSpeak_content());
                }
                fx_tongYong_bean.setString6(bean.getSpeak_comment_state());
                fx_tongYong_bean.setString7(fx_tongYong_bean.getString3());
                fx_tongYong_bean.setTitle("的话题");
                if (bean.getSpeak_content().isEmpty()) {
                    fx_tongYong_bean.setString3("分享");
                } else {
                    fx_tongYong_bean.setString3(bean.getSpeak_content());
                }
                fx_tongYong_bean.setUser_avatar(bean.getAvatar());
                fx_tongYong_bean.setBeiyongType(1);//标识
                fx_tongYong_bean.setIsVideo("1");
                fx_tongYong_bean.setUser_avatar(bean.getAvatar());
                if (bean.getSpeak_content().isEmpty()) {
                    fx_tongYong_bean.setString4(bean.getSpeak_comment_state() + ":" + "求职");
                } else {
                    fx_tongYong_bean.setString4(bean.getSpeak_comment_state() + ":" + bean.getSpeak_content());
                }
                fx_tongYong_bean.setCur_Type(29730);
                fx_tongYong_bean.setShareType(29729);
                fx_tongYong_bean.setAuthorId(bean.getSharemsg().getUser_id());
                break;
            case 3:
                if (jobNo == 1) {
                    if (bean.getSharemsg().getIs_del().equals("1")) {//正常分享
                        fx_tongYong_bean = FX_TongYong_Bean.getFX_Bean_ZP_Single(bean.getId(), bean.getJobids(),
                                bean.getSharemsg().getShare_title(),
                                bean.getSharemsg().getName(),
                                bean.getSharemsg().getJobPhoto().isEmpty() || bean.getSharemsg().getJobPhoto().get(0) == null ? "" : bean.getSharemsg().getJobPhoto().get(0)
                        );
                    } else {//被删除的情况
                        fx_tongYong_bean = FX_TongYong_Bean.getFX_Bean_ZP_Single(bean.getId(), bean.getJobids(), "",
                                "",
                                "");
                        fx_tongYong_bean.setString1("");
                        fx_tongYong_bean.setString2(bean.getSpeak_comment_state());
                        fx_tongYong_bean.setIsDelete(true);
                    }
                } else {
                    ArrayList<MSFXBean> msfxBeans = new ArrayList<>();
                    for (int i = 0; i < bean.getSharemsg().getJobPhoto().size(); i++) {
                        MSFXBean msfxBean = new MSFXBean("", "", "",
                                bean.getSharemsg().getJobPhoto().get(i), "", "", 0);
                        msfxBeans.add(msfxBean);
                    }
                    fx_tongYong_bean = FX_TongYong_Bean.getFX_Bean_ZP(bean.getId(), bean.getJobids(),
                            bean.getSharemsg().getShare_title(), msfxBeans);
                }
                fx_tongYong_bean.setTitle("的话题");
                if (bean.getSpeak_content().isEmpty()) {
                    fx_tongYong_bean.setString3("分享");
                } else {
                    fx_tongYong_bean.setString3(bean.getSpeak_content());
                }
                fx_tongYong_bean.setShareTitle(bean.getSharemsg().getShare_title());
                fx_tongYong_bean.setString6(bean.getSpeak_comment_state());
                fx_tongYong_bean.setString7(fx_tongYong_bean.getString3());
                fx_tongYong_bean.setUser_avatar(bean.getAvatar());
                fx_tongYong_bean.setUser_avatar(bean.getAvatar());
                fx_tongYong_bean.setBeiyongType(1);//标识
                fx_tongYong_bean.setIsVideo("1");
                if (bean.getSpeak_content().isEmpty()) {
                    fx_tongYong_bean.setString4(bean.getSpeak_comment_state() + ":" + "招聘");
                } else {
                    fx_tongYong_bean.setString4(bean.getSpeak_comment_state() + ":" + bean.getSpeak_content());
                }
                fx_tongYong_bean.setCur_Type(29730);
                fx_tongYong_bean.setShareType(29728);
                fx_tongYong_bean.setAuthorId(bean.getSharemsg().getUser_id());
                break;
            case 5: {
                //转发简聘
                JianPinBean jianPinBean = bean.getShareMsgJianPin();
                fx_tongYong_bean.setIds(jianPinBean.getId());
                fx_tongYong_bean.setString2(jianPinBean.getTxt_type().equals("1") ? "招聘" : "求职");
                fx_tongYong_bean.setString1(jianPinBean.getNick_name());
                fx_tongYong_bean.setReal_nick_name(jianPinBean.getNick_name());
                fx_tongYong_bean.setTitle("的话题");
                fx_tongYong_bean.setType(29986);
                fx_tongYong_bean.setShareType(29986);
                fx_tongYong_bean.setAuthorId(bean.getShareMsgJianPin().getUser_id());
                if (jianPinBean.getPhotoAddesss_big() != null && jianPinBean.getPhotoAddesss_big().size() > 0) {
                    fx_tongYong_bean.addImages(jianPinBean.getPhotoAddesss().get(0));
                    if (jianPinBean.getPhotoAddesss_big().get(0).contains(".mp4")) {
                        if (TextHelper.isEmpty(jianPinBean.getTxt_content())) {
                            fx_tongYong_bean.setString3("[视频]");
                        } else {
                            fx_tongYong_bean.setString3(jianPinBean.getTxt_content());
                        }
                        fx_tongYong_bean.setIsVideo("2");//视频
                    } else {
                        fx_tongYong_bean.setIsVideo("1");//图片
                        if (TextHelper.isEmpty(jianPinBean.getTxt_content())) {
                            fx_tongYong_bean.setString3("[图片]");
                        } else {
                            fx_tongYong_bean.setString3(jianPinBean.getTxt_content());
                        }
                    }
                } else {
                    fx_tongYong_bean.setString3(jianPinBean.getTxt_content());
                    fx_tongYong_bean.addImages(jianPinBean.getAvatar());
                    fx_tongYong_bean.setIsVideo("1");
                }
                fx_tongYong_bean.setString6(bean.getSpeak_comment_state());
                fx_tongYong_bean.setString7(TextHelper.isEmpty(bean.getSpeak_content()) ? "分享" : bean.getSpeak_content());
                fx_tongYong_bean.setUser_avatar(jianPinBean.getAvatar());
                fx_tongYong_bean.setString4((jianPinBean.getTxt_type().equals("1") ? "招聘" : "求职") + ":"
                        + fx_tongYong_bean.getString3());
                break;
            }

        }
        fx_tongYong_bean.setFromType(cType + "");
        fx_tongYong_bean.setCur_id(bean.getId());
        return fx_tongYong_bean;
    }

    public static FX_TongYong_Bean getQunXiangCeFX(ZuiJinXCDetailBean bean) {
        return new FX_TongYong_Bean();
    }

    public static FX_TongYong_Bean getGZQFX(ShuoBean bean, String url, int ftype) {
        //群转发
        FX_TongYong_Bean fx_tongYong_bean = new FX_TongYong_Bean();
        fx_tongYong_bean.setIds(bean.getJobids());
        fx_tongYong_bean.setCur_id(bean.getJobids());
        fx_tongYong_bean.setSpeak_id(bean.getId());
        fx_tongYong_bean.setFromType(ftype + "");
        fx_tongYong_bean.setmUrl(url);
        fx_tongYong_bean.setString1(bean.getSharemsg().getShare_title());//标题
        fx_tongYong_bean.setImages(bean.getSharemsg().getJobPhoto());//头图 Images
        fx_tongYong_bean.setPostions(bean.getSharemsg().getSharePosition());//职位列表
        fx_tongYong_bean.setSum(bean.getSharemsg().getSharePosition().size());
        StringBuilder string3 = new StringBuilder();
        for (int i = 0; i < bean.getSharemsg().getSharePosition().size(); i++) {
            string3.append(bean.getSharemsg().getSharePosition().get(i));
            if (i >= 5) {
                break;
            }
            string3.append("\n");
        }
        fx_tongYong_bean.setString3(string3.toString());//分享内容 String3
        fx_tongYong_bean.setType(29731);//QZZP
        fx_tongYong_bean.setToType("1");//设置转发群还是个人

        return fx_tongYong_bean;
    }

    public static FX_TongYong_Bean getJPFX(JianPinBean bean, String url, int ftype) {
        //简聘群转发
        FX_TongYong_Bean fx_tongYong_bean = new FX_TongYong_Bean();
        fx_tongYong_bean.setIds(bean.getJobids());
        fx_tongYong_bean.setCur_id(bean.getJobids());
        fx_tongYong_bean.setSpeak_id(bean.getId());
        fx_tongYong_bean.setFromType(ftype + "");
        fx_tongYong_bean.setmUrl(url);
        fx_tongYong_bean.setString1(bean.getShareMsg().getShare_title());//标题
        fx_tongYong_bean.setImages(bean.getShareMsg().getJobPhoto());//头图 Images
        fx_tongYong_bean.setPostions(bean.getShareMsg().getSharePosition());//职位列表
        fx_tongYong_bean.setSum(bean.getShareMsg().getSharePosition().size());
        StringBuilder string3 = new StringBuilder();
        for (int i = 0; i < bean.getShareMsg().getSharePosition().size(); i++) {
            string3.append(bean.getShareMsg().getSharePosition().get(i));
            if (i >= 5) {
                break;
            }
            string3.append("\n");
        }
        fx_tongYong_bean.setString3(string3.toString());//分享内容 String3
        fx_tongYong_bean.setType(29731);//QZZP
        fx_tongYong_bean.setToType("1");//设置转发群还是个人

        return fx_tongYong_bean;
    }

    public static FX_TongYong_Bean getSCFX(ShouCangContent_Bean bean, String url, int ftype) {       //收藏群转发
        FX_TongYong_Bean fx_tongYong_bean = new FX_TongYong_Bean();
        String[] jobs_qz = bean.getJob_id().split(",");
        String[] job_position;
        if (bean.getClassN() == 7) {
            fx_tongYong_bean.setString1(bean.getAddress());
            job_position = bean.getCompany().split(",");
        } else {
            fx_tongYong_bean.setString1(bean.getCompany());
            job_position = bean.getTitle().split(",");
        }

        List<String> jobPostion = new ArrayList<>();
        Collections.addAll(jobPostion, job_position);
        fx_tongYong_bean.setSum(jobs_qz.length);//职位数
        fx_tongYong_bean.setIds(bean.getJob_id());
        fx_tongYong_bean.setCur_id(bean.getJob_id());
        fx_tongYong_bean.setSpeak_id("");
        fx_tongYong_bean.setFromType(ftype + "");
        fx_tongYong_bean.setmUrl(url);
        fx_tongYong_bean.setImages(bean.getImg_urls());//头图 Images
        fx_tongYong_bean.setPostions(jobPostion);//职位列表

        StringBuilder string3 = new StringBuilder();
        for (int i = 0; i < jobPostion.size(); i++) {
            string3.append(jobPostion.get(i));
            if (i >= 5) {
                break;
            }
            string3.append("\n");
        }
        fx_tongYong_bean.setString3(string3.toString());//分享内容 String3

        fx_tongYong_bean.setAddString(string3.toString());

        fx_tongYong_bean.setType(29731);//QZZP
        fx_tongYong_bean.setToType("1");//设置转发群还是个人

        return fx_tongYong_bean;
    }

    public static FX_TongYong_Bean getQZZPHEFX(String url, int ftype, String jobs, String
            jobPosition, String title, List<String> urls) {
        //岗位收藏群转发
        FX_TongYong_Bean fx_tongYong_bean = new FX_TongYong_Bean();
        String[] jobs_qz = jobs.split(",");
        fx_tongYong_bean.setString1(title);
        String[] job_position = jobPosition.split(",");
        List<String> jobPostion = new ArrayList<>();
        Collections.addAll(jobPostion, job_position);
        fx_tongYong_bean.setSum(jobs_qz.length);//职位数
        fx_tongYong_bean.setIds(jobs);
        fx_tongYong_bean.setCur_id(jobs);
        fx_tongYong_bean.setSpeak_id("");
        fx_tongYong_bean.setFromType(ftype + "");
        fx_tongYong_bean.setmUrl(url);
        fx_tongYong_bean.setImages(urls);//头图 Images
        fx_tongYong_bean.setPostions(jobPostion);//职位列表

        StringBuilder string3 = new StringBuilder();
        for (int i = 0; i < jobPostion.size(); i++) {
            string3.append(jobPostion.get(i));
            if (i >= 5) {
                break;
            }
            string3.append("\n");
        }
        fx_tongYong_bean.setString3(string3.toString());//分享内容 String3

        fx_tongYong_bean.setAddString(string3.toString());

        fx_tongYong_bean.setType(29731);//QZZP
        fx_tongYong_bean.setToType("1");//设置转发群还是个人

        return fx_tongYong_bean;
    }
}
