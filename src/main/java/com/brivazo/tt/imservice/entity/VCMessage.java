/*
 * Represents a multi-party video invite (display type 20) whose content is a JSON string carrying
 * six string fields. Both parse paths copy a MessageEntity and then call parseRecevieContent to
 * fill the fields from content. getNewContent works the other way: it serialises the fields back
 * into content and returns it. Values set through the setters therefore reach the stored content
 * only after getNewContent runs. Fields default to empty strings, so missing keys still serialise
 * as "".
 */
package com.brivazo.tt.imservice.entity;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 多人视频邀请，显示类型 20
 */
public class VCMessage extends MessageEntity implements Serializable {
    /**
     * Each field maps to one JSON key, in order: room_id, recive_id, group_id, tips, is_video,
     * type.
     */
    private String vRoomId = "";
    private String vReciveId = "";
    private String vGroupId = "";
    private String vTips = "";
    private String vIsVideo = "";
    private String vType = "";

    public VCMessage() {
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }

    /**
     * Copies the stored columns without drawing a new sequence number, as in TextMessage.
     */
    private VCMessage(MessageEntity entity) {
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

    public static VCMessage parseFromNet(MessageEntity entity) {
        VCMessage msg = new VCMessage(entity);
        msg.setStatus(3);
        msg.setDisplayType(20);
        // Content must already be copied in, because parseRecevieContent reads the content field.
        msg.parseRecevieContent();
        return msg;
    }

    public static VCMessage parseFromDB(MessageEntity entity) {
        VCMessage msg = new VCMessage(entity);
        msg.parseRecevieContent();
        return msg;
    }

    @Override
    public String getNewContent() {
        // Overwrites content as a side effect. If a put throws, content keeps its previous value
        // and that value is returned.
        JSONObject json = new JSONObject();
        try {
            json.put("room_id", vRoomId);
            json.put("recive_id", vReciveId);
            json.put("group_id", vGroupId);
            json.put("tips", vTips);
            json.put("is_video", vIsVideo);
            json.put("type", vType);
            content = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    @Override
    public boolean parseRecevieContent() {
        try {
            // A missing key gives "". Content that isn't valid JSON returns false and leaves the
            // previous field values in place, and both factory methods ignore this result.
            JSONObject json = new JSONObject(content);
            vRoomId = json.optString("room_id", "");
            vReciveId = json.optString("recive_id", "");
            vGroupId = json.optString("group_id", "");
            vTips = json.optString("tips", "");
            vIsVideo = json.optString("is_video", "");
            vType = json.optString("type", "");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getMessageDisplay() {
        // A fixed preview text that does not depend on the fields.
        return "[视频通话]";
    }

    public String getvRoomId() {
        return vRoomId;
    }

    public void setvRoomId(String vRoomId) {
        this.vRoomId = vRoomId;
    }

    public void setvReciveId(String vReciveId) {
        this.vReciveId = vReciveId;
    }

    public String getvGroupId() {
        return vGroupId;
    }

    public void setvGroupId(String vGroupId) {
        this.vGroupId = vGroupId;
    }

    public String getvTips() {
        return vTips;
    }

    public void setvTips(String vTips) {
        this.vTips = vTips;
    }

    public void setvIsVideo(String vIsVideo) {
        this.vIsVideo = vIsVideo;
    }

    public String getvType() {
        return vType;
    }

    public void setvType(String vType) {
        this.vType = vType;
    }
}
