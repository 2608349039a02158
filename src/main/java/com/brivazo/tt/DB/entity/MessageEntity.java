/*
 * Chat message model shared by the store and the send path. It holds the columns DBInterface
 * writes to the message table, derives the session type, peer id and session key from msgType,
 * fromId and toId, and builds the wire payload. getSendContent wraps the display type and the
 * content from getNewContent as JSON, passes it through H_Util.Base64Encode and
 * Security.EncryptMsg, and prefixes a one-character flag. The base getNewContent,
 * parseRecevieContent and display methods return or keep content as it is.
 */
package com.brivazo.tt.DB.entity;

import com.brivazo.tt.Security;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.other.CTools;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * 聊天消息基类：存库的字段 + 各种消息的公共方法。
 * displayType: 1 文字 2 图片 3 语音 ... 见各子类；msgType: 1 单聊，17 群聊。
 * status: 1 发送中 2 失败 3 成功
 */
public class MessageEntity implements Serializable {
    protected Long id;
    protected int msgId;
    protected int fromId;
    protected int toId;
    protected String sessionKey;
    protected String content = "";
    protected int msgType;
    protected int displayType;
    protected int status;
    protected int created;
    protected int updated;
    protected int localMsgId;
    /**
     * Only getSendContent reads this, to choose the payload's first character.
     */
    protected boolean isGIfEmo;

    /** 收藏用的摘要 */
    private String sc_content = "";
    private String sc_info = "";
    private String sc_urls = "";
    /** 收藏聊天记录时显示的发送人名字 */
    private String msg_name;

    public MessageEntity() {
    }

    public MessageEntity(Long id, int msgId, int fromId, int toId, String sessionKey, String content, int msgType,
                         int displayType, int status, int created, int updated, int localMsgId) {
        this.id = id;
        this.msgId = msgId;
        this.fromId = fromId;
        this.toId = toId;
        this.sessionKey = sessionKey;
        this.content = content;
        this.msgType = msgType;
        this.displayType = displayType;
        this.status = status;
        this.created = created;
        this.updated = updated;
        this.localMsgId = localMsgId;
    }

    /** 收藏的聊天记录：由 display_type 与 content 还原消息 */
    public static MessageEntity buildMessageEntity(String displayType, String content) {
        // A display type that is not a number falls back to 1, so "abc" gives a text entity.
        MessageEntity entity = new MessageEntity();
        try {
            entity.setDisplayType(Integer.parseInt(displayType));
        } catch (NumberFormatException e) {
            entity.setDisplayType(1);
        }
        entity.content = content;
        // The object returned by parseByDisplayType may not be the one built above, so
        // toParseContent runs on the returned object.
        MessageEntity msg = com.brivazo.tt.protobuf.helper.ProtoBuf2JavaBean.parseByDisplayType(entity);
        msg.toParseContent();
        return msg;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public int getToId() {
        return toId;
    }

    public void setToId(int toId) {
        this.toId = toId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public int getLocalMsgId() {
        return localMsgId;
    }

    public void setLocalMsgId(int localMsgId) {
        this.localMsgId = localMsgId;
    }

    public void setGIfEmo(boolean GIfEmo) {
        isGIfEmo = GIfEmo;
    }

    public String getSc_content() {
        return sc_content;
    }

    public void setSc_content(String sc_content) {
        this.sc_content = sc_content;
    }

    public String getSc_info() {
        return sc_info;
    }

    public void setSc_info(String sc_info) {
        this.sc_info = sc_info;
    }

    public String getSc_urls() {
        return sc_urls;
    }

    public void setSc_urls(String sc_urls) {
        this.sc_urls = sc_urls;
    }

    public String getMsg_name() {
        return msg_name;
    }

    public void setMsg_name(String msg_name) {
        this.msg_name = msg_name;
    }

    /** 1 单聊，2 群聊 */
    public int getCurSessionType() {
        // Any msgType from 17 up counts as group: 1 gives 1 and 17 gives 2.
        return msgType >= 17 ? 2 : 1;
    }

    /** 对方的id：自己发的是toId，否则群消息是toId(群id)，单聊是fromId */
    public int getPeerId(boolean isSend) {
        // Example: login 5 receives a private message from 9 to 5, so the peer is 9; a group
        // message from 9 to group 30 gives 30, and a message sent by 5 always gives toId.
        if (isSend) {
            return toId;
        }
        return getCurSessionType() == 2 ? toId : fromId;
    }

    public boolean isSend(int loginId) {
        // True only when the given login id equals fromId.
        return loginId == fromId;
    }

    public String buildSessionKey(boolean isSend) {
        // Besides returning the key, this overwrites the sessionKey field, using the same
        // "type_peer" format as PeerEntity.
        sessionKey = PeerEntity.getSessionKey(getPeerId(isSend), getCurSessionType());
        return sessionKey;
    }

    /** 按会话类型（1 单聊，2 群聊）和对方 id 定下会话 key，例如 (2, "15") 得 "2_15" */
    public String buildSessionKey(int sessionType, String peerId) {
        // peerId is concatenated verbatim, with no check that it is numeric; the field is
        // overwritten as well.
        sessionKey = sessionType + "_" + peerId;
        return sessionKey;
    }

    /** 取最新的内容（子类由字段拼出） */
    public String getNewContent() {
        // The base version returns the stored content unchanged.
        return content;
    }

    /** 解析 content 到子类字段 */
    public boolean parseRecevieContent() {
        // The base version parses nothing and always reports success.
        return true;
    }

    /** 收藏摘要 */
    public void toParseContent() {
        // The base version copies content as it is into sc_content.
        setSc_content(content);
    }

    /** 发送到服务器的内容：{"display_type","content"} 先Base64再加密，前缀 "0" 或 "1" */
    public byte[] getSendContent() {
        Hashtable<String, String> data = new Hashtable<String, String>();
        data.put("display_type", "" + displayType);
        // Hashtable rejects null values, so missing content is sent as an empty string.
        data.put("content", getNewContent() == null ? "" : getNewContent());
        String tempSendContent = CTools.getJsonString(data);
        if (tempSendContent == null) {
            // If no JSON string is produced, the caller gets null instead of bytes.
            return null;
        }
        try {
            String sendContent = new String(Security.getInstance().EncryptMsg(H_Util.Base64Encode(tempSendContent)));
            // The prefix is "1" when isGIfEmo is set and "0" otherwise. UTF-8 is a charset every
            // Java runtime must support, so the catch below is practically unreachable.
            return ((isGIfEmo ? "1" : "0") + sendContent).getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getMessageDisplay(boolean isSend) {
        // The base class ignores isSend and shows the same text either way.
        return getMessageDisplay();
    }

    public String getMessageDisplay() {
        return content;
    }
}
