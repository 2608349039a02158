/*
 * Represents a text message (display type 1) and creates it in three ways: by copying a stored or
 * received MessageEntity field by field, or by assembling a new outgoing message. The public
 * constructor takes a fresh id from SequenceNumberMaker and uses it as both msgId and localMsgId,
 * so an unsent message has a unique local id until the server assigns one. parseFromNet marks an
 * incoming copy with status 3 and display type 1, while parseFromDB keeps the stored values
 * unchanged. The four-argument buildForSend calls the three-argument one and then only overrides
 * the two timestamps.
 */
package com.brivazo.tt.imservice.entity;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;

import java.io.Serializable;

/**
 * 文字消息(含表情)，显示类型 1
 */
public class TextMessage extends MessageEntity implements Serializable {

    public TextMessage() {
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }

    /**
     * Copies every persisted column and draws no new sequence number, so a parsed message keeps
     * its original ids.
     */
    private TextMessage(MessageEntity entity) {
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

    public static TextMessage parseFromNet(MessageEntity entity) {
        TextMessage textMessage = new TextMessage(entity);
        // Status 3 is the value IMMessageManager gives a sent message once the server acks it, so
        // received messages share that state.
        textMessage.setStatus(3);
        textMessage.setDisplayType(1);
        return textMessage;
    }

    public static TextMessage parseFromDB(MessageEntity entity) {
        return new TextMessage(entity);
    }

    public static TextMessage buildForSend(String content, UserEntity fromUser, PeerEntity peerEntity) {
        TextMessage textMessage = new TextMessage();
        // Seconds since the epoch, truncated to int; for example 5,999 ms gives 5.
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        textMessage.setFromId(fromUser.getPeerId());
        textMessage.setToId(peerEntity.getPeerId());
        textMessage.setUpdated(nowTime);
        textMessage.setCreated(nowTime);
        textMessage.setDisplayType(1);
        textMessage.setGIfEmo(true);
        // Peer type 2 is the type IMGroupManager treats as a group session, so group peers get
        // msgType 17 and every other peer gets 1.
        textMessage.setMsgType(peerEntity.getType() == 2 ? 17 : 1);
        textMessage.setStatus(1);
        textMessage.setContent(content);
        // Built last, after fromId and toId are set. The flag true is the same one onRecvMessage
        // passes when the logged-in user sent the message.
        textMessage.buildSessionKey(true);
        return textMessage;
    }

    /** sendTime: 发送时间(毫秒), 0 表示当前时间 */
    public static TextMessage buildForSend(String content, UserEntity fromUser, PeerEntity peerEntity, long sendTime) {
        TextMessage textMessage = buildForSend(content, fromUser, peerEntity);
        // A sendTime of 0 or less keeps the current time set by the three-argument build; for
        // example 1,500 ms becomes created = updated = 1.
        if (sendTime > 0) {
            textMessage.setCreated((int) (sendTime / 1000));
            textMessage.setUpdated((int) (sendTime / 1000));
        }
        return textMessage;
    }
}
