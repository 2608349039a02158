/*
 * Represents a shared post message whose id, author name, text, avatar and video flag travel as
 * JSON in the content field. Stored or received entities become this type through parseFromNet or
 * parseFromDB, which copy the base columns and decode content with parseRecevieContent, and
 * getNewContent writes the same five keys. There is no buildForSend, so sending code must set ids,
 * types and times through the inherited setters.
 */
package com.brivazo.tt.imservice.entity;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 分享的说说(工作圈)，显示类型 11
 */
public class ShuoShuoMessage extends MessageEntity implements Serializable {
    private String shuoshuo_id = "";
    private String name = "";
    private String message = "";
    private String user_avatar = "";
    /**
     * Kept as a string under the key is_video; nothing here turns it into a boolean.
     */
    private String isVideo = "";

    public ShuoShuoMessage() {
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }

    private ShuoShuoMessage(MessageEntity entity) {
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

    /**
     * Forces status 3 and display type 11, while parseFromDB keeps the stored values.
     */
    public static ShuoShuoMessage parseFromNet(MessageEntity entity) {
        ShuoShuoMessage msg = new ShuoShuoMessage(entity);
        msg.setStatus(3);
        msg.setDisplayType(11);
        msg.parseRecevieContent();
        return msg;
    }

    public static ShuoShuoMessage parseFromDB(MessageEntity entity) {
        ShuoShuoMessage msg = new ShuoShuoMessage(entity);
        msg.parseRecevieContent();
        return msg;
    }

    @Override
    public String getNewContent() {
        // Each call rebuilds content from the fields; a failed put prints the trace and keeps the
        // old content.
        JSONObject json = new JSONObject();
        try {
            json.put("shuoshuo_id", shuoshuo_id);
            json.put("name", name);
            json.put("message", message);
            json.put("user_avatar", user_avatar);
            json.put("is_video", isVideo);
            content = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    @Override
    public boolean parseRecevieContent() {
        try {
            // Non-JSON content returns false with the fields unchanged; absent keys become empty
            // strings.
            JSONObject json = new JSONObject(content);
            shuoshuo_id = json.optString("shuoshuo_id", "");
            name = json.optString("name", "");
            message = json.optString("message", "");
            user_avatar = json.optString("user_avatar", "");
            isVideo = json.optString("is_video", "");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getMessageDisplay() {
        // Shows the post text after the label: message "hello" gives "[说说]hello".
        return "[说说]" + message;
    }

    public String getShuoshuo_id() {
        return shuoshuo_id;
    }

    public void setShuoshuo_id(String shuoshuo_id) {
        this.shuoshuo_id = shuoshuo_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }
}
