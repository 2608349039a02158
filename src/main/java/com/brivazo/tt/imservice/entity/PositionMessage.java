/*
 * Represents a location chat message whose coordinates, title, address text and map image URL
 * travel as one JSON string in the inherited content field. Outgoing messages start from the
 * public constructor, get their fields set, then buildForSend stamps ids, times and types and
 * serializes through getNewContent. Incoming or stored ones go through parseFromNet or
 * parseFromDB, which copy a MessageEntity and refill the fields with parseRecevieContent. The keys
 * written and read must stay identical, including the spelling "lantitude", or the two sides stop
 * round-tripping.
 */
package com.brivazo.tt.imservice.entity;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 位置消息：经纬度、标题、地址，地图截图 posPath/posUrl，显示类型 18
 */
public class PositionMessage extends MessageEntity implements Serializable {
    private double longitude;
    private double lantitude;
    private String title = "";
    private String info = "";
    private String posPath = "";  // 不发送
    private String posUrl = "";

    /**
     * A fresh local message makes a new local unique id and uses it for both msgId and localMsgId,
     * so the two start equal.
     */
    public PositionMessage() {
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }

    /**
     * Copies the base entity's columns one by one and keeps its ids instead of making a new one;
     * the position fields stay at their defaults until parseRecevieContent runs.
     */
    private PositionMessage(MessageEntity entity) {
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
     * The network path forces status 3 and display type 18 whatever the entity carried, while
     * parseFromDB keeps both as stored. A failed parse is ignored here, leaving the default
     * fields.
     */
    public static PositionMessage parseFromNet(MessageEntity entity) {
        PositionMessage msg = new PositionMessage(entity);
        msg.setStatus(3);
        msg.setDisplayType(18);
        msg.parseRecevieContent();
        return msg;
    }

    public static PositionMessage parseFromDB(MessageEntity entity) {
        PositionMessage msg = new PositionMessage(entity);
        msg.parseRecevieContent();
        return msg;
    }

    public void buildForSend(UserEntity fromUser, PeerEntity peerEntity) {
        // Seconds since the epoch, truncated to int, used for both created and updated.
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        setFromId(fromUser.getPeerId());
        setToId(peerEntity.getPeerId());
        setUpdated(nowTime);
        setCreated(nowTime);
        setDisplayType(18);
        // Peer type 2 selects message type 17; any other peer type gives 1.
        setMsgType(peerEntity.getType() == 2 ? 17 : 1);
        setStatus(1);
        // Called for its side effect of writing the content field; fields set after buildForSend
        // do not reach content until getNewContent runs again.
        getNewContent();
        buildSessionKey(true);
    }

    @Override
    public String getNewContent() {
        // org.json rejects NaN or infinite doubles, so such a coordinate throws here, the stack
        // trace is printed and content keeps its previous value. posPath is never written.
        JSONObject json = new JSONObject();
        try {
            json.put("longitude", longitude);
            json.put("lantitude", lantitude);
            json.put("title", title);
            json.put("info", info);
            json.put("pos_url", posUrl);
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
            // Coordinates fall back to the values already held when the key is missing or not
            // numeric, while the string fields reset to empty. If content is not a JSON object the
            // constructor throws, the method returns false and no field changes.
            longitude = json.optDouble("longitude", longitude);
            lantitude = json.optDouble("lantitude", lantitude);
            title = json.optString("title", "");
            info = json.optString("info", "");
            posUrl = json.optString("pos_url", "");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getMessageDisplay() {
        return "[位置]" + title;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLantitude() {
        return lantitude;
    }

    public void setLantitude(double lantitude) {
        this.lantitude = lantitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPosPath() {
        return posPath;
    }

    public void setPosPath(String posPath) {
        this.posPath = posPath;
    }

    public String getPosUrl() {
        return posUrl;
    }

    public void setPosUrl(String posUrl) {
        this.posUrl = posUrl;
    }
}
