/*
 * Represents follow, friend-verification and application notices as chat messages whose content is
 * a JSON object with friend_name, friend_id, type and text_info keys. parseFromNet and parseFromDB
 * copy the base fields from a MessageEntity, and parseRecevieContent or parseFromDB fills the four
 * fields from that JSON. For sending, buildForSend addresses the message, and getSendContent
 * serializes the fields again, wraps them with the display type, then Base64-encodes, encrypts and
 * prefixes the result. getMessageDisplay turns the type code into a notice line.
 */
package com.brivazo.tt.imservice.entity;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.Security;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.other.CTools;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import org.json.JSONObject;

/**
 * 加好友/关注等通知消息
 */
public class AddFriendMessage extends MessageEntity implements Serializable {

    private String friend_name;
    private String friend_id;
    private String type = "0";//0表示关注,1表示回复好友验证,2表示企业投递,3表示求职申请,4表示企业投递再次提醒,5表示求职申请再次提醒
    private String textInfo = "";

    /**
     * Both msgId and localMsgId get the same freshly generated local id.
     */
    public AddFriendMessage() {
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }


    /**
     * 基类数据直接赋值 在生成子类数据
     *
     * @param entity
     */
    private AddFriendMessage(MessageEntity entity) {
        // Copies only base-class fields. friend_name, friend_id, type and textInfo keep their
        // defaults (null, null, "0", "") until content is parsed.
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
     * Stores the raw content without assigning a message id. resetMsgId can supply one.
     */
    public AddFriendMessage(String cont) {
        this.content = cont;
    }

    public void resetMsgId() {
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }

    /**
     * Does not parse content, so the friend fields stay at their defaults until
     * parseRecevieContent runs.
     */
    public static AddFriendMessage parseFromNet(MessageEntity entity) {
        AddFriendMessage textMessage = new AddFriendMessage(entity);
        // 状态3: 成功; 显示类型16: 加好友消息
        textMessage.setStatus(3);
        textMessage.setDisplayType(16);
        return textMessage;
    }

    public static AddFriendMessage parseFromDB(MessageEntity entity) {
        // Only display type 16 is accepted, and anything else throws before any copy is made.
        if (entity.getDisplayType() != 16) {
            throw new RuntimeException("#TextMessage# parseFromDB,not SHOW_ORIGIN_TEXT_TYPE");
        }
        AddFriendMessage textMessage = new AddFriendMessage(entity);
        String originContent = entity.getContent();
        try {
            // getString throws on a missing key, so fields are set in order up to the first
            // missing one. For example, without "type", name and id are filled while type stays
            // "0" and textInfo stays "". The error is only printed, and the message is still
            // returned.
            JSONObject extraContent = new JSONObject(originContent);
            textMessage.setFriend_name(extraContent.getString("friend_name"));
            textMessage.setFriend_id(extraContent.getString("friend_id"));
            textMessage.setType(extraContent.getString("type"));
            textMessage.setTextInfo(extraContent.getString("text_info"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return textMessage;
    }

    /**
     * 处理下发送者和接受者
     */
    public void buildForSend(UserEntity fromUser, PeerEntity peerEntity) {
        // Seconds since the epoch, truncated to int, used for both created and updated.
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        this.setFromId(fromUser.getPeerId());
        this.setToId(peerEntity.getPeerId());
        this.setUpdated(nowTime);
        this.setCreated(nowTime);
        this.setDisplayType(16);
        this.setGIfEmo(true);
        // 群会话(2)用17, 单聊用1
        this.setMsgType(peerEntity.getType() == 2 ? 17 : 1);
        this.setStatus(1);
        // Runs last, after sender, receiver and message type are assigned.
        this.buildSessionKey(true);
    }

    /**
     * 处理下发送者和接受者
     */
    public void buildForSend(int from_id, int to_id, int type) {
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        this.setFromId(from_id);
        this.setToId(to_id);
        this.setUpdated(nowTime);
        this.setCreated(nowTime);
        this.setDisplayType(16);
        this.setGIfEmo(true);
        // type is treated like PeerEntity.getType() in the other overload: 2 gives 17, and any
        // other value gives 1.
        this.setMsgType(type == 2 ? 17 : 1);
        this.setStatus(1);
        this.buildSessionKey(true);
    }


    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        // Builds content from the four fields instead of from the parameter. If putting a value
        // fails, content becomes "{}".
        JSONObject extraContent = new JSONObject();
        try {
        	extraContent.put("friend_name", friend_name);
            extraContent.put("friend_id", friend_id);
            extraContent.put("type", type);
            extraContent.put("text_info", textInfo);
            String mpContent = extraContent.toString();
            this.content = mpContent;
        } catch (Exception e) {
            e.printStackTrace();
            this.content = "{}";
        }
    }

    @Override
    public String getNewContent() {
        // Also overwrites content with the JSON it returns. On failure it returns "" and leaves
        // content unchanged, so the result is never null.
        JSONObject extraContent = new JSONObject();
        try {
        	extraContent.put("friend_name", friend_name);
            extraContent.put("friend_id", friend_id);
            extraContent.put("type", type);
            extraContent.put("text_info", textInfo);
            String mpContent = extraContent.toString();
            this.content = mpContent;
            return mpContent;

        } catch (Exception e) {

        }
        return "";
    }


    @Override
    public boolean parseRecevieContent() {
        // True only when all four keys were read. On failure, fields assigned before the missing
        // key keep their new values.
        boolean result = false;
        try {
            JSONObject extraContent = new JSONObject(content);
            this.setFriend_name(extraContent.getString("friend_name"));
            this.setFriend_id(extraContent.getString("friend_id"));
            this.setType(extraContent.getString("type"));
            this.setTextInfo(extraContent.getString("text_info"));
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    @Override
    public byte[] getSendContent() {
        byte[] result = null;
        Hashtable<String, String> data = new Hashtable<String, String>();
        data.put("display_type", "" + displayType);

        // Hashtable rejects null values, so getNewContent never returning null keeps this put from
        // throwing.
        data.put("content", getNewContent());

        String tempSendContent = CTools.getJsonString(data);
        data.clear();

        if (tempSendContent != null) {
            try {
                // The JSON is Base64-encoded via H_Util and encrypted via Security, then a literal
                // "1" is put in front before UTF-8 encoding. Returns null if the JSON is null or
                // UTF-8 is unsupported.
                String sendContent = new String(Security.getInstance().EncryptMsg(H_Util.Base64Encode(tempSendContent)));
                sendContent = "1" + sendContent;
                return sendContent.getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    @Override
    public String getMessageDisplay(boolean isSend) {
            // Direction does not matter: sent and received messages show the same text.
            return getMessageDisplay();
    }




    @Override
    public String getMessageDisplay() {
        String messageTip="";

        // Example: type "0" with friend_name "A" gives "A关注了你". Types 2 and 3 use textInfo, 4 and
        // 5 give fixed texts, and any other code yields an empty string.
        if (type.equals("1")) {
        	messageTip = friend_name + "回复了你的好友验证消息";
        } else if (type.equals("0")) {
        	messageTip = friend_name + "关注了你";
        } else if (type.equals("3")) {
        	messageTip = "你收到了" + textInfo+ "的求职申请";
        } else if (type.equals("2")) {
        	messageTip = "你收到了" + textInfo+ "的企业投递";
        }  else if (type.equals("4")) {
        	messageTip = "企业投递：再次提醒";
        } else if (type.equals("5")) {
        	messageTip = "求职申请：再次提醒";
        }

        return messageTip;
    }

    @Override
    public void toParseContent() {
        // Copies the raw JSON content unchanged into sc_content.
        this.setSc_content(content);
    }


    public String getFriend_name() {
		return friend_name;
	}

	public void setFriend_name(String friend_name) {
		this.friend_name = friend_name;
	}

	public String getFriend_id() {
		return friend_id;
	}

	public void setFriend_id(String friend_id) {
		this.friend_id = friend_id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTextInfo() {
		return textInfo;
	}

	public void setTextInfo(String textInfo) {
		this.textInfo = textInfo;
	}
}
