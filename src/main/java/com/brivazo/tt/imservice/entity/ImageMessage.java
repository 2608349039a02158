/*
 * Image message whose JSON content holds the local path, the remote url and an is_normal flag,
 * shown with display type 2. parseFromNet marks received entities as status 3, parseFromDB only
 * reads content, and outgoing messages get a local id and setters before buildForSend. A static
 * list shared by all instances collects image messages without duplicates. The upload, thumbnail,
 * need-cat and from-detail flags and the display size fields stay in memory only.
 */
package com.brivazo.tt.imservice.entity;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 图片消息：本地路径 path，上传后的地址 url，显示类型 2
 */
public class ImageMessage extends MessageEntity implements Serializable {
    private String path = "";
    private String url = "";
    private boolean isUploading;  // 不发送
    private int loadThumbStatue;  // 不发送
    private int needCat;  // 不发送
    private boolean isFromDetail;  // 不发送
    private boolean isNoraml;
    /** 当前会话里的图片消息，供大图翻页 */
    private static ArrayList<MessageEntity> imageList = new ArrayList<MessageEntity>();

    /**
     * Synchronized together with clearImageMessageList. Null is ignored, and contains relies on
     * equals, so an equal message is not added twice. Each add scans the whole list.
     */
    public static synchronized void addToImageMessageList(ImageMessage msg) {
        if (msg != null && !imageList.contains(msg)) {
            imageList.add(msg);
        }
    }

    /**
     * Returns the live list itself, not a copy, and takes no lock, unlike add and clear.
     */
    public static ArrayList<MessageEntity> getImageMessageList() {
        return imageList;
    }

    public static synchronized void clearImageMessageList() {
        imageList.clear();
    }

    public ImageMessage() {
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }

    /**
     * Copies only the base fields. path, url and isNoraml stay at their defaults until
     * parseRecevieContent runs.
     */
    private ImageMessage(MessageEntity entity) {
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

    public static ImageMessage parseFromNet(MessageEntity entity) {
        ImageMessage msg = new ImageMessage(entity);
        msg.setStatus(3);
        msg.setDisplayType(2);
        msg.parseRecevieContent();
        return msg;
    }

    public static ImageMessage parseFromDB(MessageEntity entity) {
        ImageMessage msg = new ImageMessage(entity);
        msg.parseRecevieContent();
        return msg;
    }

    public void buildForSend(UserEntity fromUser, PeerEntity peerEntity) {
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        setFromId(fromUser.getPeerId());
        setToId(peerEntity.getPeerId());
        setUpdated(nowTime);
        setCreated(nowTime);
        setDisplayType(2);
        // A peer type of 2 gives message type 17; any other peer type gives 1.
        setMsgType(peerEntity.getType() == 2 ? 17 : 1);
        setStatus(1);
        getNewContent();
        buildSessionKey(true);
    }

    @Override
    public String getNewContent() {
        JSONObject json = new JSONObject();
        try {
            json.put("path", path);
            json.put("url", url);
            // isNoraml is stored under is_normal and read back under the same key, so renaming
            // either side needs the other changed too.
            json.put("is_normal", isNoraml);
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
            path = json.optString("path", "");
            url = json.optString("url", "");
            // A missing is_normal keeps the current value, while a missing path or url becomes
            // empty. Unparseable content returns false before any assignment, so nothing changes.
            isNoraml = json.optBoolean("is_normal", isNoraml);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getMessageDisplay() {
        return "[图片]";
    }

    /** 显示时按图片比例算出的宽高 */
    public int paramsWidth = -1;
    /**
     * Both start at -1, have no setters so they are assigned directly, and are not serialised into
     * content.
     */
    public int paramsHeight = -1;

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

    public boolean isUploading() {
        return isUploading;
    }

    public void setIsUploading(boolean isUploading) {
        this.isUploading = isUploading;
    }

    public int getLoadThumbStatue() {
        return loadThumbStatue;
    }

    public void setLoadThumbStatue(int loadThumbStatue) {
        this.loadThumbStatue = loadThumbStatue;
    }

    public int getNeedCat() {
        return needCat;
    }

    public void setNeedCat(int needCat) {
        this.needCat = needCat;
    }

    public void setIsFromDetail(boolean isFromDetail) {
        this.isFromDetail = isFromDetail;
    }

    public boolean isNoraml() {
        return isNoraml;
    }
}
