/*
 * Lets the user pick a chat target and forwards a prepared list of chat messages to it. onCreate
 * reads the "toType" extra and turns the launch extras into ZhuanFaInfo items held in message. A
 * list row (after a confirm dialog), or a result from the picker or search screen, sets zhuanfaID
 * and sessionType and hands message to CTools.gotoZhuanFa together with zhuanfaHandler. When
 * zhuanfaHandler receives a message, it may set a result and then closes the screen. If the launch
 * is marked as a share, each send also records the share through FenvoLixRequest and sends a push
 * through ThridSocketManager.
 */
package com.fenvolix.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.imservice.entity.ImageMessage;
import com.brivazo.tt.imservice.entity.LiaoTianMessage;
import com.brivazo.tt.imservice.entity.MingPianMessage;
import com.brivazo.tt.imservice.entity.PositionMessage;
import com.brivazo.tt.imservice.entity.QiuZhiMessage;
import com.brivazo.tt.imservice.entity.QzZpHeMessage;
import com.brivazo.tt.imservice.entity.ShiPinMessage;
import com.brivazo.tt.imservice.entity.ShuoShuoMessage;
import com.brivazo.tt.imservice.entity.TextMessage;
import com.brivazo.tt.imservice.entity.ZhaoPinMessage;
import com.brivazo.tt.ui.activity.SearchActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.chat.adapter.ZhuanFaListAdapter;
import com.fenvolix.chat.model.FriendModel;
import com.fenvolix.faxian.bean.FX_TongYong_Bean;
import com.fenvolix.mianshi.beans.MSFXBean;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ZhuanFaInfo;
import com.fenvolix.tools.sorket.ThridSocketManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles clicks on the back and search rows itself; list rows are handled by listViewItemClick
 * instead.
 */
public class MGJ_SelectToZhuanFa extends MyBaseActivity implements View.OnClickListener{
	/**
	 * Items to send, in send order, passed unchanged to every gotoZhuanFa call. onCreate sets it
	 * to an empty list before its branches run, so a toType that no branch matches sends an empty
	 * list, not null.
	 */
	ArrayList<ZhuanFaInfo> message = null;
    private  RelativeLayout rl_back;
    private RelativeLayout relayout_search;//搜索框
    private ListView friendListView;
    /**
     * Backing list shared with friendAdapter. getData refills this same instance, so the adapter
     * and the click handler index the same rows, with otherModle at position 0.
     */
    private List<FriendModel> friendList = new ArrayList<FriendModel>();
    private ZhuanFaListAdapter friendAdapter;
    /**
     * Marker row: its avatar value "0" is what listViewItemClick checks to tell it apart from real
     * conversations.
     */
    private FriendModel otherModle;//标签类型的特殊对象
    /**
     * Launch mode from the "toType" extra, defaulting to TYPE_TO_ZHANFA. It chooses both how
     * onCreate builds message and what zhuanfaHandler hands back to the caller.
     */
    private int toType=0;
    /**
     * These toType values are separate from the item type codes that onCreate stores in
     * ZhuanFaInfo. For example, TYPE_TO_QIUZHI (4) builds items whose type is
     * TYPE_TO_ZHUANFA_OTHER (8).
     */
    private final int TYPE_TO_ZHANFA=0;
    private final int TYPE_TO_FENXIANG=1;
    private final int TYPE_TO_MINGPIAN=2;//转发名片和私信
    private final int TYPE_TO_IMAGE=3;
    private final int TYPE_TO_QIUZHI=4;
    private final int TYPE_TO_ZHAOPING=5;
    private final int TYPE_TO_SHUOSHUO=6;
    /**
     * onCreate and both send paths treat this the same as TYPE_TO_SHUOSHUO.
     */
    private final int TYPE_TO_JIANPIN=111;
    private final int TYPE_TO_QZ_ZP_HE=7;
    private final int TYPE_TO_ZHUANFA_OTHER=8;
    private final int TYPE_TO_LIAOTIAN=9;
    private final int TYPE_TO_IMAGE2=10;
    /**
     * Set to true just before each send, except in the business-card branch; onDestroy calls
     * CTools.disconnect only when it is true.
     */
    private boolean isToZhuanfa=false;
    /**
     * Read from "need_back". It is passed on to the picker screen, and for request 12223 it makes
     * this screen finish.
     */
    private boolean isNeedBack=false;
    private String userid;
    /**
     * Read only when sharing; the multi-id share call receives userids.
     */
    private String userids;
    /**
     * Read only when sharing. It supplies the item ids, types and author that the share records
     * and pushes use.
     */
    private FX_TongYong_Bean fxTongYongBean;
    private boolean  isFenxiang=false;//是否是分享：如果是分享，则在转发成功之后掉分享接口
    private int  fenxingtype = -1;//分享的类型
    private String fenxiang_ids="";// 分享的id：如果多选以逗号分隔
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_select_to_zhuanfa);
        // getExtras() must return a bundle here, so a caller has to attach at least one extra even
        // when relying on the default toType.
        toType=getIntent().getExtras().getInt("toType",TYPE_TO_ZHANFA);
        isNeedBack=getIntent().getExtras().getBoolean("need_back",false);
        // Each branch below replaces or fills this list; message is never null after this point.
        message = new ArrayList<ZhuanFaInfo>();
        if(toType==TYPE_TO_MINGPIAN){
            Bundle mesBundl=getIntent().getBundleExtra("model");
            // The card values go into fields declared near the end of the class, not into locals.
            // Each becomes an empty string when its key is missing from the "model" bundle.
            f_nick_name=mesBundl.getString("nick_name","");
            f_user_id=mesBundl.getString("user_id","");
            f_wp_id=mesBundl.getString("wp_id","");
            f_avatar=mesBundl.getString("avatar","");
            f_position=mesBundl.getString("pos","");
            f_company=mesBundl.getString("com","");
            //==================名片=================
            MingPianMessage mpMess = new MingPianMessage();
            mpMess.setUser_id(f_user_id);
            mpMess.setWp_id(f_wp_id);
            mpMess.setUser_avatar(f_avatar);
            mpMess.setUser_name(f_nick_name);
            mpMess.setUser_company(f_company);
            mpMess.setUser_position(f_position);
            //最后的发送消息类
            ZhuanFaInfo zhuanfaInfo = new ZhuanFaInfo();
            // Item type 6 goes with setMpMes here, just as in case 8 of the TYPE_TO_ZHUANFA_OTHER
            // branch.
            zhuanfaInfo.setType(6);
            zhuanfaInfo.setIsNewMsg(true);
            zhuanfaInfo.setMpMes(mpMess);
            message = new ArrayList<ZhuanFaInfo>();
            message.add(0,zhuanfaInfo);
        }else if(toType==TYPE_TO_ZHANFA){
            Bundle mesBundl=getIntent().getBundleExtra("mesBundl");
            // Items arrive as serialized ZhuanFaInfo under numbered keys: the first under
            // "mesInfo", the later ones under "mesInfo_1", "mesInfo_2" and so on. For example,
            // mesNum 3 reads mesInfo, mesInfo_1 and mesInfo_2 in that order. A mesNum of 0 or a
            // missing key leaves the list empty.
            int mesNum=mesBundl.getInt("mesNum",0);
            for(int i=0;i<mesNum;i++){
                if(i>=1){
                    ZhuanFaInfo entity = (ZhuanFaInfo) mesBundl.getSerializable("mesInfo_"+i);
                    message.add(entity);
                }else {
                    ZhuanFaInfo entity = (ZhuanFaInfo) mesBundl.getSerializable("mesInfo");
                    message.add(entity);
                }
            }
        }else if(toType==TYPE_TO_IMAGE){
            // Both values default to empty strings. Item type 2 goes with setImgMes, as in the
            // other image branches.
            img_url=getIntent().getExtras().getString("img_url","");
            img_path=getIntent().getExtras().getString("img_path","");
            ImageMessage imgMes = new ImageMessage();
            imgMes.setUrl(img_url);
            imgMes.setPath(img_path);
            //最后的发送消息类
            ZhuanFaInfo zhuanfaInfo = new ZhuanFaInfo();
            zhuanfaInfo.setType(2);
            zhuanfaInfo.setImgMes(imgMes);
            zhuanfaInfo.setIsNewMsg(true);
            message = new ArrayList<ZhuanFaInfo>();
            message.add(0, zhuanfaInfo);
        }else if(toType==TYPE_TO_QIUZHI){
            Bundle mesBundl=getIntent().getBundleExtra("bundle");
            String qz_nick_name=mesBundl.getString("nick_name","");
            String qz_id = mesBundl.getString("id", "");
            String avatar = mesBundl.getString("avatar", "");
            FX_TongYong_Bean fx_tongYong_bean = (FX_TongYong_Bean) mesBundl.getSerializable("fx_qz_zp");
            message = new ArrayList<ZhuanFaInfo>();
            // A multi-selection builds one item per entry of getNames(), in list order, from each
            // entry's own fields. A names list with zero or one entry falls to the else branch.
            // That branch builds a single item from the bundle's id, nick_name and avatar plus the
            // bean's top-level fields.
            if(fx_tongYong_bean.getNames()!=null&&fx_tongYong_bean.getNames().size()>1){
                for(int k=0;k<fx_tongYong_bean.getNames().size();k++){
                    ZhuanFaInfo zhuanfaInfo = new ZhuanFaInfo();
                    QiuZhiMessage qzMes = new QiuZhiMessage();
                    qzMes.setQz_id(fx_tongYong_bean.getNames().get(k).getIds());
                    qzMes.setQz_name(fx_tongYong_bean.getNames().get(k).getName());
                    qzMes.setQz_avatar(fx_tongYong_bean.getNames().get(k).getImage());
                    qzMes.setTitle(fx_tongYong_bean.getNames().get(k).getStr1());
                    qzMes.setInfo(fx_tongYong_bean.getNames().get(k).getAddString());
                    qzMes.setBelongID(fx_tongYong_bean.getNames().get(k).getUser_id());
                    // Every job-seeker item carries type 8 (TYPE_TO_ZHUANFA_OTHER), whatever
                    // toType is; job-posting items use 8+1 = 9.
                    zhuanfaInfo.setType(TYPE_TO_ZHUANFA_OTHER);
                    zhuanfaInfo.setQiuzhiMes(qzMes);
                    zhuanfaInfo.setIsNewMsg(true);
                    message.add(k,zhuanfaInfo);
                }
            }else {
                QiuZhiMessage qzMes = new QiuZhiMessage();
                qzMes.setQz_id(qz_id);
                qzMes.setQz_name(qz_nick_name);
                qzMes.setQz_avatar(avatar);
                qzMes.setTitle(fx_tongYong_bean.getString1());
                qzMes.setInfo(fx_tongYong_bean.getAddString());
                qzMes.setBelongID(fx_tongYong_bean.getSpeak_id());
                ZhuanFaInfo zhuanfaInfo = new ZhuanFaInfo();
                zhuanfaInfo.setType(TYPE_TO_ZHUANFA_OTHER);
                zhuanfaInfo.setIsNewMsg(true);
                zhuanfaInfo.setQiuzhiMes(qzMes);
                message.add(0, zhuanfaInfo);
            }
        }else if(toType==TYPE_TO_ZHAOPING){
            Bundle mesBundl=getIntent().getBundleExtra("bundle");
            String qz_nick_name=mesBundl.getString("nick_name","");
            String qz_id = mesBundl.getString("id", "");
            String avatar = mesBundl.getString("avatar", "");
            FX_TongYong_Bean fx_tongYong_bean = (FX_TongYong_Bean) mesBundl.getSerializable("fx_qz_zp");
            message = new ArrayList<ZhuanFaInfo>();
            // Uses the same single-or-multiple rule as the TYPE_TO_QIUZHI branch: more than one
            // name gives one ZhaoPinMessage per name.
            if(fx_tongYong_bean.getNames()!=null&&fx_tongYong_bean.getNames().size()>1){
                for(int k=0;k<fx_tongYong_bean.getNames().size();k++){
                    ZhuanFaInfo zhuanfaInfo = new ZhuanFaInfo();
                    ZhaoPinMessage zpMes = new ZhaoPinMessage();
                    zpMes.setZp_id(fx_tongYong_bean.getNames().get(k).getIds());
                    zpMes.setCp_name(fx_tongYong_bean.getNames().get(k).getName());
                    zpMes.setZp_avatar(fx_tongYong_bean.getNames().get(k).getImage());
                    zpMes.setTitle(fx_tongYong_bean.getNames().get(k).getStr1());
                    zpMes.setInfo(fx_tongYong_bean.getNames().get(k).getAddString());
                    zpMes.setBelongID(fx_tongYong_bean.getNames().get(k).getUser_id());
                    zhuanfaInfo.setType(TYPE_TO_ZHUANFA_OTHER+1);
                    zhuanfaInfo.setZhaopinMes(zpMes);
                    zhuanfaInfo.setIsNewMsg(true);
                    message.add(k,zhuanfaInfo);
                }
            }else {
                ZhaoPinMessage zpMes = new ZhaoPinMessage();
                zpMes.setZp_id(qz_id);
                zpMes.setCp_name(qz_nick_name);
                zpMes.setZp_avatar(avatar);
                zpMes.setTitle(fx_tongYong_bean.getString1());
                zpMes.setInfo(fx_tongYong_bean.getAddString());
                zpMes.setBelongID(fx_tongYong_bean.getSpeak_id());
                //最后的发送消息类
                ZhuanFaInfo zhuanfaInfo = new ZhuanFaInfo();
                zhuanfaInfo.setType(TYPE_TO_ZHUANFA_OTHER+1);
                zhuanfaInfo.setZhaopinMes(zpMes);
                zhuanfaInfo.setIsNewMsg(true);
                message.add(0, zhuanfaInfo);
            }
        }else if(toType==TYPE_TO_SHUOSHUO||toType == TYPE_TO_JIANPIN){
            Bundle mesBundl=getIntent().getBundleExtra("bundle");
            String qz_nick_name=mesBundl.getString("nick_name","");
            FX_TongYong_Bean fx_tongYong_bean = (FX_TongYong_Bean) mesBundl.getSerializable("fx_qz_zp");
            ShuoShuoMessage ssMes = new ShuoShuoMessage();
            // The first attached image, if there is one, becomes the picture; otherwise the
            // author's avatar is used.
            if(fx_tongYong_bean.getImages()!=null&&fx_tongYong_bean.getImages().size()>0){
                ssMes.setUser_avatar(fx_tongYong_bean.getImages().get(0));
            }else{
                ssMes.setUser_avatar(fx_tongYong_bean.getUser_avatar());
            }
            // If the chosen picture string contains any character in the CJK range U+4E00 to
            // U+9FA5, the author's avatar replaces it. A plain ASCII URL is kept.
            String regEx = "[\\u4e00-\\u9fa5]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(ssMes.getUser_avatar());
            if(m.find()){
                ssMes.setUser_avatar(fx_tongYong_bean.getUser_avatar());
            }
            ssMes.setIsVideo(fx_tongYong_bean.getIsVideo());
            ssMes.setShuoshuo_id(fx_tongYong_bean.getCur_id());
            ssMes.setMessage(fx_tongYong_bean.getString7());
            ssMes.setName(fx_tongYong_bean.getString6());
            //最后的发送消息类
            ZhuanFaInfo zhuanfaInfo = new ZhuanFaInfo();
            // Type 11 (TYPE_TO_ZHUANFA_OTHER+3) goes with setShuoshuoMes.
            zhuanfaInfo.setType(TYPE_TO_ZHUANFA_OTHER+3);
            zhuanfaInfo.setIsNewMsg(true);
            zhuanfaInfo.setShuoshuoMes(ssMes);
            message = new ArrayList<ZhuanFaInfo>();
            message.add(0, zhuanfaInfo);
        }else if(toType==TYPE_TO_QZ_ZP_HE){
            Bundle mesBundl=getIntent().getBundleExtra("bundle");
            FX_TongYong_Bean fx_tongYong_bean = (FX_TongYong_Bean) mesBundl.getSerializable("fx_qz_zp");
            QzZpHeMessage qzzpheMes = new QzZpHeMessage();
            qzzpheMes.setCurId(fx_tongYong_bean.getCur_id());
            qzzpheMes.setCurType(fx_tongYong_bean.getFromType());
            qzzpheMes.setTitle(fx_tongYong_bean.getString1());
            qzzpheMes.setUrl(fx_tongYong_bean.getmUrl());
            // Indices 0 and 1 are read unconditionally, so the bean must carry at least two
            // images. Indices 2 and 3 are read only when present: with 3 images, avatars 0 to 2
            // are filled and num is sent as "3".
            int num = fx_tongYong_bean.getImages().size();
            qzzpheMes.setNum(num+"");
            qzzpheMes.setToType(fx_tongYong_bean.getToType());
            qzzpheMes.setAvatar_0(fx_tongYong_bean.getImages().get(0));
            qzzpheMes.setAvatar_1(fx_tongYong_bean.getImages().get(1));
            if(num>2){
                qzzpheMes.setAvatar_2(fx_tongYong_bean.getImages().get(2));
            }
            if(num>3){
                qzzpheMes.setAvatar_3(fx_tongYong_bean.getImages().get(3));
            }
            // When any positions exist, the first two are read, and the third is read only when
            // the size is above 2.
            if(fx_tongYong_bean.getPostions()!=null&&fx_tongYong_bean.getPostions().size()>0){
                qzzpheMes.setPosition_0(fx_tongYong_bean.getPostions().get(0));
                qzzpheMes.setPosition_1(fx_tongYong_bean.getPostions().get(1));
                if(fx_tongYong_bean.getPostions().size()>2){
                    qzzpheMes.setPosition_2(fx_tongYong_bean.getPostions().get(2));
                }
            }
                //最后的发送消息类
            ZhuanFaInfo zhuanfaInfo = new ZhuanFaInfo();
            // Type 10 (TYPE_TO_ZHUANFA_OTHER+2) goes with setQzZpHeMessage.
            zhuanfaInfo.setType(TYPE_TO_ZHUANFA_OTHER+2);
            zhuanfaInfo.setQzZpHeMessage(qzzpheMes);
            zhuanfaInfo.setIsNewMsg(true);
            message = new ArrayList<ZhuanFaInfo>();
            message.add(0, zhuanfaInfo);
        }else if(toType==TYPE_TO_ZHUANFA_OTHER){
            ZhuanFaInfo zhuanfaInfo = new ZhuanFaInfo();
            Bundle mesBundl=getIntent().getBundleExtra("bundle");
            FX_TongYong_Bean fx_tongYong_bean = (FX_TongYong_Bean) mesBundl.getSerializable("fx_qz_zp");
            // getFromType() must parse as an int, and five values are handled. Any other value
            // still adds zhuanfaInfo as the single item, with none of its fields set by this
            // switch.
            switch (Integer.parseInt(fx_tongYong_bean.getFromType())){
                case 0:
                    TextMessage textMessage = new TextMessage();
                    textMessage.setContent(fx_tongYong_bean.getString1());
                    zhuanfaInfo.setType(1);
                    zhuanfaInfo.setTxtMes(textMessage);
                    zhuanfaInfo.setIsNewMsg(true);
                    break;
                case 1:
                    //====图片===========
                    ImageMessage imageMessage = new ImageMessage();
                    // For images and videos, string1 holds the local path and string2 the URL.
                    imageMessage.setPath(fx_tongYong_bean.getString1());
                    imageMessage.setUrl(fx_tongYong_bean.getString2());
                    zhuanfaInfo.setType(2);
                    zhuanfaInfo.setIsNewMsg(true);
                    zhuanfaInfo.setImgMes(imageMessage);
                    break;
                case 2://视频
                    ShiPinMessage spMessage = new ShiPinMessage();
                    spMessage.setPath(fx_tongYong_bean.getString1());
                    spMessage.setUrl(fx_tongYong_bean.getString2());
                    // Type 7 (TYPE_TO_SHUOSHUO+1) goes with setShiPinMessage.
                    zhuanfaInfo.setType(TYPE_TO_SHUOSHUO+1);
                    zhuanfaInfo.setShiPinMessage(spMessage);
                    break;
                case 8:
                    MingPianMessage mpMess = new MingPianMessage();
                    mpMess.setUser_id(fx_tongYong_bean.getCur_id());
                    mpMess.setWp_id(fx_tongYong_bean.getString2());
                    mpMess.setUser_avatar(fx_tongYong_bean.getUser_avatar());
                    mpMess.setUser_name(fx_tongYong_bean.getString1());
                    mpMess.setUser_company(fx_tongYong_bean.getString3());
                    mpMess.setUser_position(fx_tongYong_bean.getString4());
                    //最后的发送消息类
                    zhuanfaInfo.setType(6);
                    zhuanfaInfo.setMpMes(mpMess);
                    break;
                case 30://定位
                    PositionMessage posMess=new PositionMessage();
                    // string2 and string3 must hold parseable decimals, longitude first and
                    // latitude second. Item type 18 goes with setPositionMessage.
                    posMess.setLongitude(Double.parseDouble(fx_tongYong_bean.getString2()));
                    posMess.setLantitude(Double.parseDouble(fx_tongYong_bean.getString3()));
                    posMess.setTitle(fx_tongYong_bean.getTitle());
                    posMess.setInfo(fx_tongYong_bean.getString1());
                    posMess.setPosUrl(fx_tongYong_bean.getString4());
                    zhuanfaInfo.setType(18);
                    zhuanfaInfo.setPositionMessage(posMess);
                    zhuanfaInfo.setIsNewMsg(true);
                    break;
            }
            message = new ArrayList<ZhuanFaInfo>();
            message.add(0, zhuanfaInfo);
        }else if(toType == TYPE_TO_LIAOTIAN){
            Bundle mesBundl=getIntent().getBundleExtra("bundle");
            FX_TongYong_Bean fx_tongYong_bean = (FX_TongYong_Bean) mesBundl.getSerializable("fx_qz_zp");
            LiaoTianMessage ltMesg = new LiaoTianMessage();
            ltMesg.setTitle(fx_tongYong_bean.getString1());
            ltMesg.setCurId(fx_tongYong_bean.getCur_id());
            ltMesg.setMsg_time(fx_tongYong_bean.getString2());
            ltMesg.setAvatar(fx_tongYong_bean.getUser_avatar());
            // getPostions() must hold at least three entries; they are copied into info_0, info_1
            // and info_2.
            ltMesg.setInfo_0(fx_tongYong_bean.getPostions().get(0));
            ltMesg.setInfo_1(fx_tongYong_bean.getPostions().get(1));
            ltMesg.setInfo_2(fx_tongYong_bean.getPostions().get(2));
            ltMesg.setFrom_user_id(fx_tongYong_bean.getString3());
            ltMesg.setFrom_user_name(fx_tongYong_bean.getString4());
            //最后的发送消息类
            ZhuanFaInfo zhuanfaInfo = new ZhuanFaInfo();
            zhuanfaInfo.setIsNewMsg(true);
            // Type 15 (TYPE_TO_LIAOTIAN+6) goes with setLiaoTianMessage.
            zhuanfaInfo.setType(TYPE_TO_LIAOTIAN+6);
            zhuanfaInfo.setLiaoTianMessage(ltMesg);
            message = new ArrayList<ZhuanFaInfo>();
            message.add(0, zhuanfaInfo);
        }else if(toType == TYPE_TO_IMAGE2){
            // Builds two image items that share string1 as the path. The first uses string2 as its
            // URL and the second uses string3.
            ZhuanFaInfo zhuanfaInfo = new ZhuanFaInfo();
            ZhuanFaInfo zhuanfaInfoSecond = new ZhuanFaInfo();
            Bundle mesBundl=getIntent().getBundleExtra("bundle");
            FX_TongYong_Bean fx_tongYong_bean = (FX_TongYong_Bean) mesBundl.getSerializable("fx_qz_zp");
            ImageMessage imageMessage = new ImageMessage();
            imageMessage.setPath(fx_tongYong_bean.getString1());
            imageMessage.setUrl(fx_tongYong_bean.getString2());
            zhuanfaInfo.setType(2);
            zhuanfaInfo.setIsNewMsg(true);
            zhuanfaInfo.setImgMes(imageMessage);
            //=======转发大图========
            ImageMessage imageMessage1 = new ImageMessage();
            imageMessage1.setPath(fx_tongYong_bean.getString1());
            imageMessage1.setUrl(fx_tongYong_bean.getString3());
            zhuanfaInfoSecond.setType(2);
            zhuanfaInfoSecond.setIsNewMsg(true);
            zhuanfaInfoSecond.setImgMes(imageMessage1);
            message = new ArrayList<ZhuanFaInfo>();
            // Both items are inserted at index 0, and the second insert pushes the first down to
            // index 1. The string2 item is therefore sent first.
            message.add(0, zhuanfaInfoSecond);
            message.add(0, zhuanfaInfo);
        }
        // This check is independent of toType, so any mode can also be a share. The share bean
        // always comes from the "bundle" extra, so a share launch must include it even for modes
        // that read "model" or "mesBundl".
        isFenxiang=getIntent().getExtras().getBoolean("isFenxiang",false);
        if(isFenxiang){
            fenxingtype= getIntent().getExtras().getInt("fx_type",-1);
            fenxiang_ids= getIntent().getExtras().getString("fx_ids","");
            userid = getIntent().getExtras().getString("userid", "");
            userids = getIntent().getExtras().getString("userids", "");
            Bundle mesBundl=getIntent().getBundleExtra("bundle");
            fxTongYongBean = (FX_TongYong_Bean) mesBundl.getSerializable("fx_qz_zp");

        }
        // Runs only after message is fully built; nothing is sent until the user picks a target.
        initView();
    }

    /**
     * Wires the back and search rows to onClick and attaches the adapter to friendList. It then
     * creates the marker row and fills the list. Because onCreate has not returned yet, the
     * adapter sees the filled list at first layout.
     */
    private void initView(){
        rl_back=(RelativeLayout) findViewById(R.id.layout_back);
        relayout_search=(RelativeLayout) findViewById(R.id.relayout_search);
        rl_back.setOnClickListener(this);
        relayout_search.setOnClickListener(this);
        friendListView = (ListView) findViewById(R.id.country_lvcountry);
        friendListView.setOnItemClickListener(listViewItemClick);
        friendAdapter = new ZhuanFaListAdapter(this, friendList);
        friendListView.setAdapter(friendAdapter);
        //=====添加的关注标签=============
        otherModle =new FriendModel();
        otherModle.setSortLetters("1");
        otherModle.setAvatar("0");
        otherModle.setUser_name("我的关注");
        getData();
    }

    /**
     * Clears and refills friendList in place: the marker row first, then the recent conversations
     * in the order CTools.getRecentListInfo() returns them. The clear keeps repeated calls from
     * duplicating rows.
     */
    private void getData(){
        friendList.clear();
        friendList.add(otherModle);//添加关注
        friendList.addAll(CTools.getRecentListInfo());
    }

    private AdapterView.OnItemClickListener listViewItemClick = new AdapterView.OnItemClickListener(){
        // The marker row opens MGJ_SelectFriendToQunLiao for request 1001, and onActivityResult
        // sends to the target it returns. Any other row stores its target in the fields and sends
        // only when the dialog's positive button is pressed.
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            //如果点击的是第一行则跳到群聊选择界面
            if(friendList.get(position).getAvatar().equals("0")){
                Intent intent = new Intent(MGJ_SelectToZhuanFa.this, MGJ_SelectFriendToQunLiao.class);
                intent.putExtra("type", 1);
                intent.putExtra("need_back",isNeedBack);
                startActivityForResult(intent, 1001);
            }else {
                // The id stays a String and is parsed with Integer.valueOf at send time, so it
                // must be a decimal integer.
                zhuanfaID = friendList.get(position).getFriend_id();
                sessionType = friendList.get(position).getSessionType();
                new GeneralDialog.Builder(MGJ_SelectToZhuanFa.this)
                        .setMessage("确定发送给" + friendList.get(position).getUser_name() + "?")
                        .setPositiveButton(null, (button, dialog1) -> {
                        dialog1.dismiss();
                        if(toType==TYPE_TO_MINGPIAN){//名片私信转发
                            CTools.gotoZhuanFa(MGJ_SelectToZhuanFa.this, sessionType, Integer.valueOf(zhuanfaID),message,zhuanfaHandler);
                        }else if(toType==TYPE_TO_ZHANFA){//默认是转发
                            isToZhuanfa=true;
                            CTools.gotoZhuanFa(MGJ_SelectToZhuanFa.this, sessionType, Integer.valueOf(zhuanfaID),message,zhuanfaHandler);
                        }else if(toType==TYPE_TO_QIUZHI ||toType==TYPE_TO_ZHAOPING){
                            isToZhuanfa=true;
                            CTools.gotoZhuanFa(MGJ_SelectToZhuanFa.this, sessionType, Integer.valueOf(zhuanfaID),message,zhuanfaHandler);
                        }else if(toType==TYPE_TO_SHUOSHUO || toType==TYPE_TO_QZ_ZP_HE || toType == TYPE_TO_JIANPIN){
                            isToZhuanfa=true;
                            CTools.gotoZhuanFa(MGJ_SelectToZhuanFa.this, sessionType, Integer.valueOf(zhuanfaID),message,zhuanfaHandler);
                        }else if(toType == TYPE_TO_ZHUANFA_OTHER){
                            isToZhuanfa=true;
                            CTools.gotoZhuanFa(MGJ_SelectToZhuanFa.this, sessionType, Integer.valueOf(zhuanfaID),message,zhuanfaHandler);
                        }else{
                            isToZhuanfa=true;
                            CTools.gotoZhuanFa(MGJ_SelectToZhuanFa.this, sessionType, Integer.valueOf(zhuanfaID),message,zhuanfaHandler);
                        }
                        //=================分享接口=============
                        if(isFenxiang){//如果是分享则在分享成功后掉分享接口
                            // A comma after the first character marks a multi-id share. For
                            // example, "12,34" gives index 2 and one batch call, while "12" gives
                            // -1 and single-item calls. A leading comma gives 0 and takes the
                            // single path.
                            int index = fenxiang_ids.indexOf(",");
                            if(index> 0){ // 如果大于0就是表示有，则是多个id
                                FenvoLixRequest.getInstance().addShaeNumList( fenxingtype, fenxiang_ids, userids,
                                        null
                                );
                            }else{//如过只有一个id
                                // Records a share of the current item. A second record is made for
                                // getShareId() only when it is non-empty and differs from
                                // getCur_id(), so one id is not recorded twice.
                                FenvoLixRequest.getInstance().addShareOne(fxTongYongBean.getCur_Type(),fxTongYongBean.getCur_id(), H_Util.getUserId(),
                                        null,true);
                                if(fxTongYongBean.getShareId()!=null && !fxTongYongBean.getShareId().equals("")&&
                                        !fxTongYongBean.getShareId().equals(fxTongYongBean.getCur_id())){
                                    FenvoLixRequest.getInstance().addShareOne(fxTongYongBean.getShareType(),fxTongYongBean.getShareId(), H_Util.getUserId(),
                                            null,true);
                                }
                            }
                            // index is passed on so the push makes the same single-or-multiple
                            // choice. These share steps run in the same click handler, straight
                            // after gotoZhuanFa is called.
                            sendSharePush(index);
                        }
                }).show();
            }
        }
    };

    /**
     * Last chosen target, "0" and 1 until a row or a picker result sets them. zhuanfaHandler reads
     * both to report the target back in TYPE_TO_ZHANFA mode.
     */
    String zhuanfaID="0";
    int sessionType=1;
    @Override
    protected void onDestroy() {
        // Only sends that set isToZhuanfa lead to this disconnect; a business-card send does not.
        if(isToZhuanfa){
            CTools.disconnect(this);
        }
        super.onDestroy();
    }

    Handler zhuanfaHandler = new Handler() {
        // The message contents are ignored; any message closes the screen. Job-seeker,
        // job-posting, post and combined types set RESULT_OK with no data. Plain forwarding
        // returns the session type and target id under "key_session_type" and "key_uers_id". Other
        // types finish without setting a result here.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(toType==TYPE_TO_QIUZHI ||toType==TYPE_TO_ZHAOPING ||
                    toType==TYPE_TO_SHUOSHUO || toType==TYPE_TO_QZ_ZP_HE ){
                setResult(RESULT_OK);
            }else if(toType==TYPE_TO_ZHANFA){
                Intent intent = new Intent();
                intent.putExtra("key_session_type",sessionType);
                intent.putExtra("key_uers_id",zhuanfaID);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    };


    @Override
    public void onClick(View v) {
        // Search opens SearchActivity for request 12334. Its OK result carries the same
        // "zhuanf_id" and "key_session_type" extras as the picker, so onActivityResult handles
        // both requests the same way.
        switch (v.getId()){
            case R.id.layout_back:
                finish();
                break;
            case R.id.relayout_search://搜索
                Intent intent1 = new Intent(this, SearchActivity.class);
                intent1.putExtra("to_type",1);
                startActivityForResult(intent1, 12334);
                overridePendingTransition(R.anim.activity_translate_out_1, R.anim.tt_stay);
                break;
        }
    }

    /** After a share, tells the shared item's author by a push: one push a name when several ids were shared. */
    private void sendSharePush(int index){
        // A null fxTongYongBean sends nothing. The index test matches the one used to choose
        // between batch and single share records.
        if(fxTongYongBean!=null){
            if(index> 0){ // 如果大于0就是表示有，则是多个id
                for (MSFXBean name : fxTongYongBean.getNames()) {
                    sendSharePush(name.getUser_id(), name.getIds());
                }
            }else{
                sendSharePush(fxTongYongBean.getAuthorId(), fxTongYongBean.getIds());
            }
        }
    }

    /** The push for one shared item; its kind code follows fenxingtype (FenXiangBottomView's share types). */
    private void sendSharePush(String toUserId, String ids){
        // Only the four listed fenxingtype values produce a push, and the calls differ only in
        // their fifth argument. Any other value, including the default -1, sends nothing.
        switch (fenxingtype) {
            case 29728:
                ThridSocketManager.getInstance().sendSharePush("94", H_Util.getUserId(), H_Util.getNickName(), toUserId, "4", ids);
                break;
            case 29729:
                ThridSocketManager.getInstance().sendSharePush("94", H_Util.getUserId(), H_Util.getNickName(), toUserId, "5", ids);
                break;
            case 29730:
                ThridSocketManager.getInstance().sendSharePush("94", H_Util.getUserId(), H_Util.getNickName(), toUserId, "2", ids);
                break;
            case 29986:
                ThridSocketManager.getInstance().sendSharePush("94", H_Util.getUserId(), H_Util.getNickName(), toUserId, "1", ids);
                break;
        }
    }

    /**
     * Filled only by onCreate's business-card branch. The "=null" applies to f_company alone,
     * though the other fields start as null by default too.
     */
    String f_nick_name,f_user_id,f_wp_id,f_avatar,f_position,f_company=null;
    /**
     * Filled only by the TYPE_TO_IMAGE branch of onCreate.
     */
    String img_url,img_path=null;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 12223 is handled before the result code is checked, so with isNeedBack set the
        // screen finishes on any result, including a cancel.
        if (requestCode == 12223){
            if(isNeedBack){
                finish();
            }
        }

        if(resultCode == RESULT_OK){
            if(requestCode==1001 || requestCode == 12334){//转发到群聊中（或者是其他的界面）
                // data must be non-null and carry a "zhuanf_id" string that parses as an int. The
                // send dispatch and share steps below mirror the positive-button path in
                // listViewItemClick.
                zhuanfaID=data.getExtras().getString("zhuanf_id");
                sessionType = data.getExtras().getInt("key_session_type");
                if(toType==TYPE_TO_MINGPIAN){//名片私信转发
                    CTools.gotoZhuanFa(MGJ_SelectToZhuanFa.this, sessionType, Integer.valueOf(zhuanfaID),message,zhuanfaHandler);
                }else if(toType==TYPE_TO_ZHANFA){//默认是转发
                    isToZhuanfa=true;
                    CTools.gotoZhuanFa(MGJ_SelectToZhuanFa.this, sessionType, Integer.valueOf(zhuanfaID),message,zhuanfaHandler);
                }else if(toType==TYPE_TO_QIUZHI ||toType==TYPE_TO_ZHAOPING){
                    isToZhuanfa=true;
                    CTools.gotoZhuanFa(MGJ_SelectToZhuanFa.this, sessionType, Integer.valueOf(zhuanfaID),message,zhuanfaHandler);
                }else if(toType==TYPE_TO_SHUOSHUO || toType==TYPE_TO_QZ_ZP_HE||toType==TYPE_TO_JIANPIN ){
                    isToZhuanfa=true;
                    CTools.gotoZhuanFa(MGJ_SelectToZhuanFa.this, sessionType, Integer.valueOf(zhuanfaID),message,zhuanfaHandler);
                }else if(toType == TYPE_TO_ZHUANFA_OTHER){
                    isToZhuanfa=true;
                    CTools.gotoZhuanFa(MGJ_SelectToZhuanFa.this, sessionType, Integer.valueOf(zhuanfaID),message,zhuanfaHandler);
                }else{
                    isToZhuanfa=true;
                    CTools.gotoZhuanFa(MGJ_SelectToZhuanFa.this, sessionType, Integer.valueOf(zhuanfaID),message,zhuanfaHandler);
                }
                //=================分享接口=============
                if(isFenxiang){//如果是分享则在分享成功后掉分享接口
                    int index = fenxiang_ids.indexOf(",");
                    if(index> 0){ // 如果大于0就是表示有，则是多个id
                        FenvoLixRequest.getInstance().addShaeNumList( fenxingtype, fenxiang_ids, userids,
                                null
                        );
                    }else{//如过只有一个id
                        FenvoLixRequest.getInstance().addShareOne(fxTongYongBean.getCur_Type(),fxTongYongBean.getCur_id(), H_Util.getUserId(),
                                null,true);
                        if(fxTongYongBean.getShareId()!=null && !fxTongYongBean.getShareId().equals("")&&
                                !fxTongYongBean.getShareId().equals(fxTongYongBean.getCur_id())){
                            FenvoLixRequest.getInstance().addShareOne(fxTongYongBean.getShareType(),fxTongYongBean.getShareId(), H_Util.getUserId(),
                                    null,true);
                        }
                    }
                    // Same push step as after a send confirmed in the dialog, using the same index
                    // rule.
                    sendSharePush(index);
                }
            }else if (requestCode == 12223){
                if(isNeedBack){
                    finish();
                }
            }
        }
    }
}
