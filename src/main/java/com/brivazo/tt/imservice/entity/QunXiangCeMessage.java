/*
 * Represents a group album activity message carrying an avatar, a name and a text as JSON in the
 * content field. It is sent through the public constructor, the setters and buildForSend, or
 * rebuilt from a stored MessageEntity by parseFromNet or parseFromDB, which both decode content
 * with parseRecevieContent. getNewContent and parseRecevieContent share the keys from_avatar,
 * from_name and info, which must match for a round trip.
 */
package com.brivazo.tt.imservice.entity;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 群相册动态，显示类型 13
 */
public class QunXiangCeMessage extends MessageEntity implements Serializable {
    private String from_avatar = "";
    private String from_name = "";
    private String info = "";

    /**
     * Makes a new local unique id and uses it for both msgId and localMsgId.
     */
    public QunXiangCeMessage() {
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }

    private QunXiangCeMessage(MessageEntity entity) {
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
     * Incoming copies get status 3 and display type 13 whatever the entity held; the DB path keeps
     * the stored values.
     */
    public static QunXiangCeMessage parseFromNet(MessageEntity entity) {
        QunXiangCeMessage msg = new QunXiangCeMessage(entity);
        msg.setStatus(3);
        msg.setDisplayType(13);
        msg.parseRecevieContent();
        return msg;
    }

    public static QunXiangCeMessage parseFromDB(MessageEntity entity) {
        QunXiangCeMessage msg = new QunXiangCeMessage(entity);
        msg.parseRecevieContent();
        return msg;
    }

    public void buildForSend(UserEntity fromUser, PeerEntity peerEntity) {
        // Both timestamps get the same seconds value, and content is written before the session
        // key is built; peer type 2 maps to message type 17, otherwise 1.
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        setFromId(fromUser.getPeerId());
        setToId(peerEntity.getPeerId());
        setUpdated(nowTime);
        setCreated(nowTime);
        setDisplayType(13);
        setMsgType(peerEntity.getType() == 2 ? 17 : 1);
        setStatus(1);
        getNewContent();
        buildSessionKey(true);
    }

    @Override
    public String getNewContent() {
        JSONObject json = new JSONObject();
        try {
            json.put("from_avatar", from_avatar);
            json.put("from_name", from_name);
            json.put("info", info);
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
            from_avatar = json.optString("from_avatar", "");
            from_name = json.optString("from_name", "");
            info = json.optString("info", "");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getMessageDisplay() {
        // Only info is shown: info "new photos" gives "[群相册]new photos", and an empty info gives
        // just the prefix.
        return "[群相册]" + info;
    }

    public String getFrom_avatar() {
        return from_avatar;
    }

    public void setFrom_avatar(String from_avatar) {
        this.from_avatar = from_avatar;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
