/*
 * Represents a short video message whose local path, remote URL, first-frame image and size
 * strings travel as JSON in the content field. Outgoing messages start from the public
 * constructor, are filled through setters and stamped by buildForSend, which serializes through
 * getNewContent. Received or stored ones are copied from a MessageEntity by parseFromNet or
 * parseFromDB and decoded by parseRecevieContent. loadStatus and isFromDetail live only in memory
 * and are never written to or read from content.
 */
package com.brivazo.tt.imservice.entity;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 小视频消息：本地路径 path，视频地址 url，首帧图 firstImagePath，显示类型 4
 */
public class ShiPinMessage extends MessageEntity implements Serializable {
    private String path = "";
    private String url = "";
    private String firstImagePath = "";
    /**
     * Width, height and orientation are strings, so they pass through the JSON unchanged with no
     * numeric check.
     */
    private String videoWidth = "";
    private String videoHeight = "";
    private String orientation = "";
    private int loadStatus;  // 不发送
    private boolean isFromDetail;  // 不发送

    public ShiPinMessage() {
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }

    /**
     * Copies the entity's columns and keeps its ids; the video fields stay empty until
     * parseRecevieContent runs, and loadStatus and isFromDetail stay at 0 and false.
     */
    private ShiPinMessage(MessageEntity entity) {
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
     * Forces status 3 and display type 4, while parseFromDB keeps the stored values. A failed
     * parse is not reported to the caller.
     */
    public static ShiPinMessage parseFromNet(MessageEntity entity) {
        ShiPinMessage msg = new ShiPinMessage(entity);
        msg.setStatus(3);
        msg.setDisplayType(4);
        msg.parseRecevieContent();
        return msg;
    }

    public static ShiPinMessage parseFromDB(MessageEntity entity) {
        ShiPinMessage msg = new ShiPinMessage(entity);
        msg.parseRecevieContent();
        return msg;
    }

    public void buildForSend(UserEntity fromUser, PeerEntity peerEntity) {
        // The same seconds value goes into created and updated; peer type 2 gives message type 17,
        // otherwise 1.
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        setFromId(fromUser.getPeerId());
        setToId(peerEntity.getPeerId());
        setUpdated(nowTime);
        setCreated(nowTime);
        setDisplayType(4);
        setMsgType(peerEntity.getType() == 2 ? 17 : 1);
        setStatus(1);
        // Writes content from the current fields before the session key is built; later setter
        // calls need another getNewContent to reach content.
        getNewContent();
        buildSessionKey(true);
    }

    @Override
    public String getNewContent() {
        JSONObject json = new JSONObject();
        try {
            json.put("path", path);
            json.put("url", url);
            // firstImagePath uses the key first_image, which parseRecevieContent must match.
            json.put("first_image", firstImagePath);
            json.put("video_width", videoWidth);
            json.put("video_height", videoHeight);
            json.put("orientation", orientation);
            content = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    @Override
    public boolean parseRecevieContent() {
        try {
            // If content is not a JSON object this throws, the method returns false and all fields
            // keep their values; otherwise every missing key becomes an empty string.
            JSONObject json = new JSONObject(content);
            path = json.optString("path", "");
            url = json.optString("url", "");
            firstImagePath = json.optString("first_image", "");
            videoWidth = json.optString("video_width", "");
            videoHeight = json.optString("video_height", "");
            orientation = json.optString("orientation", "");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getMessageDisplay() {
        // A constant label that ignores content, so every video shows as "[视频]".
        return "[视频]";
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(String videoWidth) {
        this.videoWidth = videoWidth;
    }

    public String getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(String videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    public void setIsFromDetail(boolean isFromDetail) {
        this.isFromDetail = isFromDetail;
    }
}
