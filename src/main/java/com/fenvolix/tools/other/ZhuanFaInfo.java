/*
 * Bundles a message chosen for forwarding with the key of the session it came from, so both can be
 * handled and serialized as one object. Each message kind has its own field with a getter and
 * setter, and type is a plain int set alongside them. Setters do not clear the other fields, so
 * the holder keeps whatever combination callers set. Nothing here checks that type matches the
 * filled field. isNewMsg starts false and every other reference starts null.
 */
package com.fenvolix.tools.other;

import com.brivazo.tt.imservice.entity.AddFriendMessage;
import com.brivazo.tt.imservice.entity.AudioMessage;
import com.brivazo.tt.imservice.entity.ImageMessage;
import com.brivazo.tt.imservice.entity.LiaoTianMessage;
import com.brivazo.tt.imservice.entity.MingPianMessage;
import com.brivazo.tt.imservice.entity.NoteMessage;
import com.brivazo.tt.imservice.entity.PositionMessage;
import com.brivazo.tt.imservice.entity.QiuZhiMessage;
import com.brivazo.tt.imservice.entity.QunXiangCeMessage;
import com.brivazo.tt.imservice.entity.QzZpHeMessage;
import com.brivazo.tt.imservice.entity.SayHelloMessage;
import com.brivazo.tt.imservice.entity.ShiPinMessage;
import com.brivazo.tt.imservice.entity.ShuoShuoMessage;
import com.brivazo.tt.imservice.entity.TextMessage;
import com.brivazo.tt.imservice.entity.XiaoMiShuMessage;
import com.brivazo.tt.imservice.entity.ZhaoPinMessage;

import java.io.Serializable;

/**
 * Serialization also writes every non-null message field, so each message class set here must
 * itself be serializable or writing fails with NotSerializableException.
 */
public class ZhuanFaInfo implements Serializable {
    private boolean isNewMsg = false;//是否新消息
    /**
     * No codes are defined here; callers supply the values and they are stored without checks.
     */
    private int type;
    /**
     * Each message field below stays null until its setter is called; readers need to check the
     * one that matches type.
     */
    private MingPianMessage mpMes;
    private TextMessage txtMes;
    private ImageMessage imgMes;
    private ZhaoPinMessage zhaopinMes;
    private QiuZhiMessage qiuzhiMes;
    private AudioMessage audioMes;
    private ShuoShuoMessage shuoshuoMes;
    private QzZpHeMessage qzZpHeMessage;
    private ShiPinMessage shiPinMessage;
    private NoteMessage noteMessage;
    private QunXiangCeMessage qxcMessage;
    private SayHelloMessage sayHelloMessage;
    private LiaoTianMessage liaoTianMessage;
    private AddFriendMessage addFriendMessage;
    private PositionMessage positionMessage;
    private XiaoMiShuMessage xiaoMiShuMessage;

    /**
     * 转发当前消息的所属会话
     */
    private String curSessionKey;


    public void ZhuanFaInfo() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MingPianMessage getMpMes() {
        return mpMes;
    }

    public void setMpMes(MingPianMessage mpMes) {
        this.mpMes = mpMes;
    }

    public TextMessage getTxtMes() {
        return txtMes;
    }

    /**
     * Stores the given reference, so later changes to that message object show through this
     * holder.
     */
    public void setTxtMes(TextMessage tm) {
        txtMes = tm;
    }

    public ImageMessage getImgMes() {
        return imgMes;
    }

    public void setImgMes(ImageMessage img) {
        imgMes = img;
    }


    public ZhaoPinMessage getZhaopinMes() {
        return zhaopinMes;
    }

    public void setZhaopinMes(ZhaoPinMessage zhaopinMes) {
        this.zhaopinMes = zhaopinMes;
    }

    public QiuZhiMessage getQiuzhiMes() {
        return qiuzhiMes;
    }

    public void setQiuzhiMes(QiuZhiMessage qiuzhiMes) {
        this.qiuzhiMes = qiuzhiMes;
    }


    public AudioMessage getAudioMes() {
        return audioMes;
    }

    public void setAudioMes(AudioMessage audioMes) {
        this.audioMes = audioMes;
    }

    public ShuoShuoMessage getShuoshuoMes() {
        return shuoshuoMes;
    }

    public void setShuoshuoMes(ShuoShuoMessage shuoshuoMes) {
        this.shuoshuoMes = shuoshuoMes;
    }

    /**
     * Returns null until setCurSessionKey is called.
     */
    public String getCurSessionKey() {
        return curSessionKey;
    }

    public void setCurSessionKey(String curSessionKey) {
        this.curSessionKey = curSessionKey;
    }


    public QzZpHeMessage getQzZpHeMessage() {
        return qzZpHeMessage;
    }

    public void setQzZpHeMessage(QzZpHeMessage qzZpHeMessage) {
        this.qzZpHeMessage = qzZpHeMessage;
    }

    public ShiPinMessage getShiPinMessage() {
        return shiPinMessage;
    }

    public void setShiPinMessage(ShiPinMessage shiPinMessage) {
        this.shiPinMessage = shiPinMessage;
    }

    public NoteMessage getNoteMessage() {
        return noteMessage;
    }

    public void setNoteMessage(NoteMessage noteMessage) {
        this.noteMessage = noteMessage;
    }

    public QunXiangCeMessage getQxcMessage() {
        return qxcMessage;
    }

    public void setQxcMessage(QunXiangCeMessage qxcMessage) {
        this.qxcMessage = qxcMessage;
    }

    public SayHelloMessage getSayHelloMessage() {
        return sayHelloMessage;
    }

    public void setSayHelloMessage(SayHelloMessage sayHelloMessage) {
        this.sayHelloMessage = sayHelloMessage;
    }

    public LiaoTianMessage getLiaoTianMessage() {
        return liaoTianMessage;
    }

    public void setLiaoTianMessage(LiaoTianMessage liaoTianMessage) {
        this.liaoTianMessage = liaoTianMessage;
    }


    public AddFriendMessage getAddFriendMessage() {
        return addFriendMessage;
    }

    public void setAddFriendMessage(AddFriendMessage addFriendMessage) {
        this.addFriendMessage = addFriendMessage;
    }

    public PositionMessage getPositionMessage() {
        return positionMessage;
    }

    public void setPositionMessage(PositionMessage positionMessage) {
        this.positionMessage = positionMessage;
    }

    /**
     * False by default and independent of which message field is set.
     */
    public boolean isNewMsg() {
        return isNewMsg;
    }

    public void setIsNewMsg(boolean isNewMsg) {
        this.isNewMsg = isNewMsg;
    }

    public XiaoMiShuMessage getXiaoMiShuMessage() {
        return xiaoMiShuMessage;
    }

    public void setXiaoMiShuMessage(XiaoMiShuMessage xiaoMiShuMessage) {
        this.xiaoMiShuMessage = xiaoMiShuMessage;
    }


}
