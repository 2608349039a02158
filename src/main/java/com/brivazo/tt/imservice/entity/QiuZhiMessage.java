/*
 * Represents a job-seeker card message whose six string fields travel as one JSON object in the
 * content field. Incoming messages are rebuilt from a MessageEntity by parseFromNet or
 * parseFromDB, both of which decode content through parseRecevieContent, and getNewContent
 * produces outgoing content. It has no buildForSend, so ids, type, status and timestamps must be
 * set through the inherited setters.
 */
package com.brivazo.tt.imservice.entity;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 求职(简历)卡片消息，显示类型 8
 */
public class QiuZhiMessage extends MessageEntity implements Serializable {
    private String qz_id = "";
    private String qz_name = "";
    private String qz_avatar = "";
    private String title = "";
    private String info = "";
    /**
     * Serialized under the JSON key "belong", not "belongID".
     */
    private String belongID = "";

    public QiuZhiMessage() {
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }

    private QiuZhiMessage(MessageEntity entity) {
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
     * Forces status 3 and display type 8, while parseFromDB keeps the stored values. The parse
     * result is not checked, so bad content yields a card with empty fields.
     */
    public static QiuZhiMessage parseFromNet(MessageEntity entity) {
        QiuZhiMessage msg = new QiuZhiMessage(entity);
        msg.setStatus(3);
        msg.setDisplayType(8);
        msg.parseRecevieContent();
        return msg;
    }

    public static QiuZhiMessage parseFromDB(MessageEntity entity) {
        QiuZhiMessage msg = new QiuZhiMessage(entity);
        msg.parseRecevieContent();
        return msg;
    }

    @Override
    public String getNewContent() {
        // Each run rebuilds content from the current fields; if a put throws, the trace is printed
        // and content is left as it was.
        JSONObject json = new JSONObject();
        try {
            json.put("qz_id", qz_id);
            json.put("qz_name", qz_name);
            json.put("qz_avatar", qz_avatar);
            json.put("title", title);
            json.put("info", info);
            json.put("belong", belongID);
            content = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    @Override
    public boolean parseRecevieContent() {
        try {
            // Missing keys become empty strings; content that is not JSON makes this return false
            // and leaves every field untouched.
            JSONObject json = new JSONObject(content);
            qz_id = json.optString("qz_id", "");
            qz_name = json.optString("qz_name", "");
            qz_avatar = json.optString("qz_avatar", "");
            title = json.optString("title", "");
            info = json.optString("info", "");
            belongID = json.optString("belong", "");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getMessageDisplay() {
        // A non-empty title wins: title "Designer" gives "[Designer]", while an empty title with
        // qz_name "Designer" gives "[求职：Designer]".
        return (title.isEmpty() ? "[求职：" + qz_name + "]" : "[" + title + "]");
    }

    public String getQz_id() {
        return qz_id;
    }

    public void setQz_id(String qz_id) {
        this.qz_id = qz_id;
    }

    public void setQz_name(String qz_name) {
        this.qz_name = qz_name;
    }

    public String getQz_avatar() {
        return qz_avatar;
    }

    public void setQz_avatar(String qz_avatar) {
        this.qz_avatar = qz_avatar;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getBelongID() {
        return belongID;
    }

    public void setBelongID(String belongID) {
        this.belongID = belongID;
    }
}
