/*
 * Message whose JSON content carries an id, a title and an integer status, shown with display type
 * 5. parseFromNet marks a received entity as status 3 and reads the fields, while parseFromDB only
 * reads them. Outgoing messages take a local id from the no-arg constructor, get their fields from
 * setters, and then buildForSend fills ids, times and types and serialises content.
 */
package com.brivazo.tt.imservice.entity;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 红包消息，显示类型 5
 */
public class HongBaoMessage extends MessageEntity implements Serializable {
    private String hb_id = "";
    private String hb_title = "";
    private int hb_status;

    public HongBaoMessage() {
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }

    /**
     * Copies only the base fields. The hb fields stay at their defaults until parseRecevieContent
     * runs.
     */
    private HongBaoMessage(MessageEntity entity) {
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

    public static HongBaoMessage parseFromNet(MessageEntity entity) {
        HongBaoMessage msg = new HongBaoMessage(entity);
        msg.setStatus(3);
        msg.setDisplayType(5);
        msg.parseRecevieContent();
        return msg;
    }

    public static HongBaoMessage parseFromDB(MessageEntity entity) {
        HongBaoMessage msg = new HongBaoMessage(entity);
        msg.parseRecevieContent();
        return msg;
    }

    public void buildForSend(UserEntity fromUser, PeerEntity peerEntity) {
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        setFromId(fromUser.getPeerId());
        setToId(peerEntity.getPeerId());
        setUpdated(nowTime);
        setCreated(nowTime);
        setDisplayType(5);
        // A peer type of 2 gives message type 17; any other peer type gives 1.
        setMsgType(peerEntity.getType() == 2 ? 17 : 1);
        setStatus(1);
        // Must come after the setters, since they leave content unchanged.
        getNewContent();
        buildSessionKey(true);
    }

    @Override
    public String getNewContent() {
        JSONObject json = new JSONObject();
        try {
            json.put("hb_id", hb_id);
            json.put("hb_title", hb_title);
            // hb_status has no setter. On a message made with the no-arg constructor it is written
            // as 0 unless parseRecevieContent has run first.
            json.put("hb_status", hb_status);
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
            hb_id = json.optString("hb_id", "");
            hb_title = json.optString("hb_title", "");
            // A missing hb_status keeps the current value, which is 0 on a freshly copied entity.
            // A missing id or title becomes empty. Bad JSON returns false and changes nothing.
            hb_status = json.optInt("hb_status", hb_status);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getMessageDisplay() {
        // For example, the title "abc" displays as "[红包]abc"; an empty title leaves only the
        // prefix.
        return "[红包]" + hb_title;
    }

    public String getHb_id() {
        return hb_id;
    }

    public void setHb_id(String hb_id) {
        this.hb_id = hb_id;
    }

    public String getHb_title() {
        return hb_title;
    }

    public void setHb_title(String hb_title) {
        this.hb_title = hb_title;
    }

    public int getHb_status() {
        return hb_status;
    }
}
