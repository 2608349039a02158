/*
 * Message whose JSON content carries a title, a current id, a time, an avatar, three info strings
 * and the originating user's id and name, shown with display type 15. parseFromNet marks a
 * received entity as status 3 and reads the fields, while parseFromDB only reads them. There is no
 * buildForSend, so this class never fills ids, times, message type or session key. Those must be
 * set through inherited setters, and getNewContent must be called after the field setters.
 */
package com.brivazo.tt.imservice.entity;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 转发的聊天记录，显示类型 15
 */
public class LiaoTianMessage extends MessageEntity implements Serializable {
    private String title = "";
    private String curId = "";
    private String msg_time = "";
    private String avatar = "";
    private String info_0 = "";
    private String info_1 = "";
    private String info_2 = "";
    private String from_user_id = "";
    private String from_user_name = "";

    public LiaoTianMessage() {
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }

    /**
     * Copies only the base fields. The nine string fields stay empty until parseRecevieContent
     * runs.
     */
    private LiaoTianMessage(MessageEntity entity) {
        this.id = entity.getId();
        this.msgId = entity.getMsgId();
        this.fromId = entity.getFromId();
        this.toId = entity.getToId();
        this.sessionKey = entity.getSessionKey();
        this.content = entity.getContent();
        this.msgType = entity.getMsgType();
        this.displayType = entity.getDisplayType();
        this.status = entity.getStatus();
        this.created = entity.getCreated();
        this.updated = entity.getUpdated();
        this.localMsgId = entity.getLocalMsgId();
    }

    public static LiaoTianMessage parseFromNet(MessageEntity entity) {
        LiaoTianMessage msg = new LiaoTianMessage(entity);
        msg.setStatus(3);
        msg.setDisplayType(15);
        msg.parseRecevieContent();
        return msg;
    }

    public static LiaoTianMessage parseFromDB(MessageEntity entity) {
        LiaoTianMessage msg = new LiaoTianMessage(entity);
        msg.parseRecevieContent();
        return msg;
    }

    @Override
    public String getNewContent() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("cur_id", curId);
            json.put("msg_time", msg_time);
            json.put("avatar", avatar);
            json.put("info_0", info_0);
            json.put("info_1", info_1);
            json.put("info_2", info_2);
            json.put("from_user_id", from_user_id);
            json.put("from_user_name", from_user_name);
            content = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    @Override
    public boolean parseRecevieContent() {
        try {
            JSONObject json = new JSONObject(content);
            title = json.optString("title", "");
            curId = json.optString("cur_id", "");
            msg_time = json.optString("msg_time", "");
            avatar = json.optString("avatar", "");
            info_0 = json.optString("info_0", "");
            info_1 = json.optString("info_1", "");
            info_2 = json.optString("info_2", "");
            from_user_id = json.optString("from_user_id", "");
            from_user_name = json.optString("from_user_name", "");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getMessageDisplay() {
        // For example, the title "abc" gives "[聊天记录]abc"; an empty title shows the bare prefix.
        return "[聊天记录]" + title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCurId(String curId) {
        this.curId = curId;
    }

    public void setMsg_time(String msg_time) {
        this.msg_time = msg_time;
    }

    /**
     * avatar is the only field with a getter. The others reach readers only through content or
     * getMessageDisplay.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setInfo_0(String info_0) {
        this.info_0 = info_0;
    }

    public void setInfo_1(String info_1) {
        this.info_1 = info_1;
    }

    public void setInfo_2(String info_2) {
        this.info_2 = info_2;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public void setFrom_user_name(String from_user_name) {
        this.from_user_name = from_user_name;
    }
}
