/*
 * Friend-relationship notice carried as a JSON content string with ten string fields: friend id,
 * name and type, a type, display text, and the sender's and receiver's ids plus the sender's name,
 * type and avatar. parseFromNet marks a received entity with status 3 and display type 14 and then
 * reads the fields; parseFromDB only reads them. To send, set the fields and then call
 * buildForSend, which stamps ids, times and types and serialises content. resetMsgId replaces both
 * ids with a fresh local one.
 */
package com.brivazo.tt.imservice.entity;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 删除或拉黑好友通知（friend_type 0 取消拉黑 1 拉黑 2 删除 3 关系变化），显示类型 14
 */
public class DeletOrHeiFriendMessage extends MessageEntity implements Serializable {
    private String friend_id = "";
    private String friend_name = "";
    private String friend_type = "";
    private String type = "";
    private String textInfo = "";
    private String from_name = "";
    private String from_id = "";
    private String to_id = "";
    private String from_type = "";
    private String from_avatar = "";

    public DeletOrHeiFriendMessage() {
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }

    /**
     * Protected, so subclasses in other packages can call it as well. It copies only the base
     * fields and leaves the ten string fields empty until parseRecevieContent runs.
     */
    protected DeletOrHeiFriendMessage(MessageEntity entity) {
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

    public static DeletOrHeiFriendMessage parseFromNet(MessageEntity entity) {
        DeletOrHeiFriendMessage msg = new DeletOrHeiFriendMessage(entity);
        msg.setStatus(3);
        msg.setDisplayType(14);
        msg.parseRecevieContent();
        return msg;
    }

    public static DeletOrHeiFriendMessage parseFromDB(MessageEntity entity) {
        DeletOrHeiFriendMessage msg = new DeletOrHeiFriendMessage(entity);
        msg.parseRecevieContent();
        return msg;
    }

    /**
     * Both msgId and localMsgId get the same new value, and the earlier ids are discarded.
     */
    public void resetMsgId() {
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }

    public void buildForSend(UserEntity fromUser, PeerEntity peerEntity) {
        // Passes the peer's type through, so both overloads pick the message type by the same
        // rule.
        buildForSend(fromUser.getPeerId(), peerEntity.getPeerId(), peerEntity.getType());
    }

    /**
     * The int from_id and to_id parameters set the inherited fromId and toId. The string from_id
     * and to_id fields in the JSON are not touched and keep whatever their setters stored.
     */
    public void buildForSend(int from_id, int to_id, int type) {
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        setFromId(from_id);
        setToId(to_id);
        setUpdated(nowTime);
        setCreated(nowTime);
        setDisplayType(14);
        // A type of 2 gives message type 17; anything else gives 1.
        setMsgType(type == 2 ? 17 : 1);
        setStatus(1);
        getNewContent();
        buildSessionKey(true);
    }

    @Override
    public String getNewContent() {
        JSONObject json = new JSONObject();
        try {
            json.put("friend_id", friend_id);
            json.put("friend_name", friend_name);
            json.put("friend_type", friend_type);
            json.put("type", type);
            // The textInfo field travels under the key text_info. parseRecevieContent reads the
            // same key, so the two must change together.
            json.put("text_info", textInfo);
            json.put("from_name", from_name);
            json.put("from_id", from_id);
            json.put("to_id", to_id);
            json.put("from_type", from_type);
            json.put("from_avatar", from_avatar);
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
            // optString without a fallback returns "" for a missing key, so an absent field
            // becomes empty rather than null, and a non-string value is converted to its string
            // form.
            friend_id = json.optString("friend_id");
            friend_name = json.optString("friend_name");
            friend_type = json.optString("friend_type");
            type = json.optString("type");
            textInfo = json.optString("text_info");
            from_name = json.optString("from_name");
            from_id = json.optString("from_id");
            to_id = json.optString("to_id");
            from_type = json.optString("from_type");
            from_avatar = json.optString("from_avatar");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getMessageDisplay() {
        // Shows only textInfo, which is empty when content had no text_info.
        return textInfo;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public void setfriend_type(String friend_type) {
        this.friend_type = friend_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTextInfo(String textInfo) {
        this.textInfo = textInfo;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setFrom_avatar(String from_avatar) {
        this.from_avatar = from_avatar;
    }
}
