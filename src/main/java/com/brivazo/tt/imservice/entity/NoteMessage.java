/*
 * Notice message whose JSON content carries a note type, the creating user's id and name, a target
 * user's id and name, and two info strings, shown with display type 12. parseFromNet marks
 * received entities as status 3, parseFromDB only reads content, and buildForSend fills ids,
 * times, types and content for sending. resetMsgId gives the object a fresh local id.
 * getMessageDisplay joins four of the fields into one line of text.
 */
package com.brivazo.tt.imservice.entity;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 群里的提示消息（谁邀请了谁、谁被移出群等），显示类型 12。
 * noteType: 12 表示针对某个人的提示(forUserID)，其余是群里所有人都看到的提示。
 */
public class NoteMessage extends MessageEntity implements Serializable {
    private String noteType = "";
    private String createUserId = "";
    private String createUserName = "";
    private String forUserID = "";
    private String forUserName = "";
    private String forUserInfo_0 = "";
    private String forUserInfo_1 = "";

    public NoteMessage() {
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }

    /**
     * Copies only the base fields. The seven note fields stay empty until parseRecevieContent
     * runs.
     */
    private NoteMessage(MessageEntity entity) {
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

    public static NoteMessage parseFromNet(MessageEntity entity) {
        NoteMessage note = new NoteMessage(entity);
        note.setStatus(3);
        note.setDisplayType(12);
        note.parseRecevieContent();
        return note;
    }

    public static NoteMessage parseFromDB(MessageEntity entity) {
        NoteMessage note = new NoteMessage(entity);
        note.parseRecevieContent();
        return note;
    }

    /**
     * Both msgId and localMsgId get the same new value, and the earlier ids are discarded.
     */
    public void resetMsgId() {
        msgId = SequenceNumberMaker.getInstance().makelocalUniqueMsgId();
        localMsgId = msgId;
    }

    public void buildForSend(UserEntity fromUser, PeerEntity peerEntity) {
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        setFromId(fromUser.getPeerId());
        setToId(peerEntity.getPeerId());
        setUpdated(nowTime);
        setCreated(nowTime);
        setDisplayType(12);
        // A peer type of 2 gives message type 17; any other peer type gives 1.
        setMsgType(peerEntity.getType() == 2 ? 17 : 1);
        setStatus(1);
        // Setters never update content, so this call serialises the note fields before the session
        // key is built.
        getNewContent();
        buildSessionKey(true);
    }

    @Override
    public String getNewContent() {
        JSONObject json = new JSONObject();
        try {
            // Keys differ from field names (noteType becomes note_type, forUserID becomes
            // for_user_id, and so on), and parseRecevieContent must use exactly these keys.
            json.put("note_type", noteType);
            json.put("create_user_id", createUserId);
            json.put("create_user_name", createUserName);
            json.put("for_user_id", forUserID);
            json.put("for_user_name", forUserName);
            json.put("for_user_info_0", forUserInfo_0);
            json.put("for_user_info_1", forUserInfo_1);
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
            // becomes empty. Bad JSON returns false and leaves the fields unchanged.
            noteType = json.optString("note_type");
            createUserId = json.optString("create_user_id");
            createUserName = json.optString("create_user_name");
            forUserID = json.optString("for_user_id");
            forUserName = json.optString("for_user_name");
            forUserInfo_0 = json.optString("for_user_info_0");
            forUserInfo_1 = json.optString("for_user_info_1");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getMessageDisplay() {
        // Joins the creator name, the first info, the target name and the second info with no
        // separators. For example, "A" + " invited " + "B" + " to the group" gives "A invited B to
        // the group". A part whose key was missing when parsed contributes an empty string.
        return createUserName + forUserInfo_0 + forUserName + forUserInfo_1;
    }

    public String getNoteType() {
        return noteType;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getForUserID() {
        return forUserID;
    }

    public void setForUserID(String forUserID) {
        this.forUserID = forUserID;
    }

    public void setForUserName(String forUserName) {
        this.forUserName = forUserName;
    }

    public void setForUserInfo_0(String forUserInfo_0) {
        this.forUserInfo_0 = forUserInfo_0;
    }

    public void setForUserInfo_1(String forUserInfo_1) {
        this.forUserInfo_1 = forUserInfo_1;
    }
}
