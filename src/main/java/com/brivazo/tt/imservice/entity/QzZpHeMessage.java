/*
 * Represents a combined card that bundles several job-seeking or hiring entries: a current id and
 * type, a title, a URL, a count, a target type, four avatar slots and three position slots. All of
 * them are strings carried as JSON in the content field. Incoming messages are copied from a
 * MessageEntity by parseFromNet or parseFromDB and decoded by parseRecevieContent, and
 * getNewContent writes the same thirteen keys back. There is no buildForSend, so sending code must
 * set ids, types, status and times through the inherited setters before calling getNewContent.
 */
package com.brivazo.tt.imservice.entity;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 多份求职/招聘合在一起的卡片，显示类型 10
 */
public class QzZpHeMessage extends MessageEntity implements Serializable {
    /**
     * Field names are camelCase but the JSON keys are snake_case (cur_id, cur_type, to_type);
     * renaming a field does not change its key, which is fixed in getNewContent and
     * parseRecevieContent.
     */
    private String curId = "";
    private String curType = "";
    private String title = "";
    private String url = "";
    /**
     * Kept as text, so a count arrives and leaves exactly as written, e.g. "3" stays the string
     * "3"; nothing here parses it.
     */
    private String num = "";
    private String toType = "";
    /**
     * Avatar slots run 0 to 3 and position slots 0 to 2; unused slots stay empty strings.
     */
    private String avatar_0 = "";
    private String avatar_1 = "";
    private String avatar_2 = "";
    private String avatar_3 = "";
    private String position_0 = "";
    private String position_1 = "";
    private String position_2 = "";

    public QzZpHeMessage() {
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }

    /**
     * Copies the entity's columns and keeps its ids; the card fields stay empty until parsed.
     */
    private QzZpHeMessage(MessageEntity entity) {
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
     * Forces status 3 and display type 10; the DB variant keeps what was stored.
     */
    public static QzZpHeMessage parseFromNet(MessageEntity entity) {
        QzZpHeMessage msg = new QzZpHeMessage(entity);
        msg.setStatus(3);
        msg.setDisplayType(10);
        msg.parseRecevieContent();
        return msg;
    }

    public static QzZpHeMessage parseFromDB(MessageEntity entity) {
        QzZpHeMessage msg = new QzZpHeMessage(entity);
        msg.parseRecevieContent();
        return msg;
    }

    @Override
    public String getNewContent() {
        // Builds a fresh object each time, so keys from earlier content never linger; a put
        // failure prints the trace and keeps the old content.
        JSONObject json = new JSONObject();
        try {
            json.put("cur_id", curId);
            json.put("cur_type", curType);
            json.put("title", title);
            json.put("url", url);
            json.put("num", num);
            json.put("to_type", toType);
            json.put("avatar_0", avatar_0);
            json.put("avatar_1", avatar_1);
            json.put("avatar_2", avatar_2);
            json.put("avatar_3", avatar_3);
            json.put("position_0", position_0);
            json.put("position_1", position_1);
            json.put("position_2", position_2);
            content = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    @Override
    public boolean parseRecevieContent() {
        try {
            // All thirteen keys fall back to empty when absent, and optString turns a numeric
            // value such as num 3 into "3". Non-JSON content returns false before any field
            // changes.
            JSONObject json = new JSONObject(content);
            curId = json.optString("cur_id", "");
            curType = json.optString("cur_type", "");
            title = json.optString("title", "");
            url = json.optString("url", "");
            num = json.optString("num", "");
            toType = json.optString("to_type", "");
            avatar_0 = json.optString("avatar_0", "");
            avatar_1 = json.optString("avatar_1", "");
            avatar_2 = json.optString("avatar_2", "");
            avatar_3 = json.optString("avatar_3", "");
            position_0 = json.optString("position_0", "");
            position_1 = json.optString("position_1", "");
            position_2 = json.optString("position_2", "");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getMessageDisplay() {
        // Shows only the title in brackets: title "Jobs" gives "[Jobs]", and an empty title gives
        // "[]".
        return "[" + title + "]";
    }

    public String getCurId() {
        return curId;
    }

    public void setCurId(String curId) {
        this.curId = curId;
    }

    public String getCurType() {
        return curType;
    }

    public void setCurType(String curType) {
        this.curType = curType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getToType() {
        return toType;
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public String getAvatar_0() {
        return avatar_0;
    }

    public void setAvatar_0(String avatar_0) {
        this.avatar_0 = avatar_0;
    }

    public String getAvatar_1() {
        return avatar_1;
    }

    public void setAvatar_1(String avatar_1) {
        this.avatar_1 = avatar_1;
    }

    public String getAvatar_2() {
        return avatar_2;
    }

    public void setAvatar_2(String avatar_2) {
        this.avatar_2 = avatar_2;
    }

    public String getAvatar_3() {
        return avatar_3;
    }

    public void setAvatar_3(String avatar_3) {
        this.avatar_3 = avatar_3;
    }

    public String getPosition_0() {
        return position_0;
    }

    public void setPosition_0(String position_0) {
        this.position_0 = position_0;
    }

    public String getPosition_1() {
        return position_1;
    }

    public void setPosition_1(String position_1) {
        this.position_1 = position_1;
    }

    public String getPosition_2() {
        return position_2;
    }

    public void setPosition_2(String position_2) {
        this.position_2 = position_2;
    }
}
