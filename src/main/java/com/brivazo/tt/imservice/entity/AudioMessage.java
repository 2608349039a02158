/*
 * Voice message built on MessageEntity, whose content is a JSON string holding the remote URL, the
 * length, the read status and the local file path. Received entities go through parseFromNet,
 * which marks them as received, clears the local path, sets them unread and then rewrites content.
 * parseFromDB only reparses stored content. Outgoing messages take a local id from the no-arg
 * constructor, are filled by setters and finished by buildForSend. The uploading, playing and
 * need-read flags live only in memory and are never written into content.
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
 * 语音消息：audioUrl 网络地址，audioPath 本地文件，readStatus 1 未读 2 已读，显示类型 3
 */
public class AudioMessage extends MessageEntity implements Serializable {
    private String audioUrl = "";
    private int audiolength;
    private int readStatus;
    private String audioPath = "";
    private boolean isUploading;  // 不发送
    private boolean isPlaying;  // 不发送
    private boolean needAudioRead;  // 不发送
    /** 当前会话里的语音，用于连续播放未读语音 */
    private static ArrayList<MessageEntity> audioList = new ArrayList<MessageEntity>();

    /**
     * Returns the live static list shared by all instances, not a copy. Nothing in this class adds
     * to it or clears it.
     */
    public static ArrayList<MessageEntity> getAudioMessageList1() {
        return audioList;
    }

    public AudioMessage() {
        // Both ids start equal here, whereas the copying constructor takes both from the source
        // entity, so there they may differ.
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }

    /**
     * Copies only the base fields. The audio fields stay at their defaults until
     * parseRecevieContent reads them from the copied content.
     */
    private AudioMessage(MessageEntity entity) {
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

    public static AudioMessage parseFromNet(MessageEntity entity) {
        AudioMessage msg = new AudioMessage(entity);
        // Status 3 is what every parseFromNet in these classes assigns to incoming messages;
        // buildForSend uses 1.
        msg.setStatus(3);
        msg.setDisplayType(3);
        msg.parseRecevieContent();
        msg.setAudioPath(""); // 发送方本机的文件，收方按 audioUrl 下载
        msg.setReadStatus(1); // 收到的语音未读，播放后记为已读
        // Rewrites content so the stored JSON carries the cleared path and unread status instead
        // of the sender's values. For example, incoming readStatus 2 with a non-empty audioPath is
        // stored as readStatus 1 and audioPath "".
        msg.getNewContent();
        return msg;
    }

    public static AudioMessage parseFromDB(MessageEntity entity) {
        AudioMessage msg = new AudioMessage(entity);
        msg.parseRecevieContent();
        return msg;
    }

    public void buildForSend(UserEntity fromUser, PeerEntity peerEntity) {
        // Seconds since the epoch, narrowed to int for the created and updated fields.
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        setFromId(fromUser.getPeerId());
        setToId(peerEntity.getPeerId());
        setUpdated(nowTime);
        setCreated(nowTime);
        setDisplayType(3);
        // A peer type of 2 gives message type 17; any other peer type gives 1.
        setMsgType(peerEntity.getType() == 2 ? 17 : 1);
        setStatus(1);
        // Setters never touch content, so this call is what writes the current audio fields into
        // it.
        getNewContent();
        buildSessionKey(true);
    }

    @Override
    public String getNewContent() {
        JSONObject json = new JSONObject();
        try {
            json.put("audioUrl", audioUrl);
            json.put("audiolength", audiolength);
            json.put("readStatus", readStatus);
            json.put("audioPath", audioPath);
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
            audioUrl = json.optString("audioUrl", "");
            // A missing key keeps the current length and status, but resets url and path to empty.
            // Malformed content returns false before any assignment, so all four fields stay as
            // they were.
            audiolength = json.optInt("audiolength", audiolength);
            readStatus = json.optInt("readStatus", readStatus);
            audioPath = json.optString("audioPath", "");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getMessageDisplay() {
        return "[语音]";
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getAudiolength() {
        return audiolength;
    }

    public void setAudiolength(int audiolength) {
        this.audiolength = audiolength;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setIsUploading(boolean isUploading) {
        this.isUploading = isUploading;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public boolean isNeedAudioRead() {
        return needAudioRead;
    }

    public void setNeedAudioRead(boolean needAudioRead) {
        this.needAudioRead = needAudioRead;
    }
}
