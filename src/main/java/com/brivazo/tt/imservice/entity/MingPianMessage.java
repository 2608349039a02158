/*
 * Message whose JSON content carries a user id, a wp_id, and the user's avatar, name, company and
 * position, shown with display type 6. parseFromNet marks a received entity as status 3 and reads
 * the fields, while parseFromDB only reads them. There is no buildForSend, so sender, receiver,
 * times, message type and session key must be set through inherited setters. getNewContent must be
 * called after the field setters, because they leave content unchanged.
 */
package com.brivazo.tt.imservice.entity;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 名片消息，显示类型 6
 */
public class MingPianMessage extends MessageEntity implements Serializable {
    private String user_id = "";
    private String wp_id = "";
    private String user_avatar = "";
    private String user_name = "";
    private String user_company = "";
    private String user_position = "";

    public MingPianMessage() {
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }

    /**
     * Copies only the base fields. The six string fields stay empty until parseRecevieContent
     * runs.
     */
    private MingPianMessage(MessageEntity entity) {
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

    public static MingPianMessage parseFromNet(MessageEntity entity) {
        MingPianMessage msg = new MingPianMessage(entity);
        msg.setStatus(3);
        msg.setDisplayType(6);
        msg.parseRecevieContent();
        return msg;
    }

    public static MingPianMessage parseFromDB(MessageEntity entity) {
        MingPianMessage msg = new MingPianMessage(entity);
        msg.parseRecevieContent();
        return msg;
    }

    @Override
    public String getNewContent() {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", user_id);
            json.put("wp_id", wp_id);
            json.put("user_avatar", user_avatar);
            json.put("user_name", user_name);
            json.put("user_company", user_company);
            json.put("user_position", user_position);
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
            user_id = json.optString("user_id", "");
            wp_id = json.optString("wp_id", "");
            user_avatar = json.optString("user_avatar", "");
            user_name = json.optString("user_name", "");
            user_company = json.optString("user_company", "");
            user_position = json.optString("user_position", "");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getMessageDisplay() {
        // For example, the user_name "abc" gives "[名片]abc".
        return "[名片]" + user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * wp_id can be set but has no getter, so it is readable only from content.
     */
    public void setWp_id(String wp_id) {
        this.wp_id = wp_id;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_company() {
        return user_company;
    }

    public void setUser_company(String user_company) {
        this.user_company = user_company;
    }

    public String getUser_position() {
        return user_position;
    }

    public void setUser_position(String user_position) {
        this.user_position = user_position;
    }
}
