/*
 * Plain data holder for one row of the recent-session list. DBInterface writes every field except
 * id into the session table, with sessionKey as the primary key, and loadAllSession rebuilds
 * entities through the full constructor, passing null for id. No field here is derived from
 * another, so the caller keeps sessionKey, peerId and peerType consistent.
 */
package com.brivazo.tt.DB.entity;

/**
 * 最近会话
 */
public class SessionEntity {
    /**
     * Stays null for sessions loaded from the store, because the session table has no column for
     * it.
     */
    private Long id;
    /**
     * Primary key of the session table; saving two entities with the same key leaves only the one
     * saved last.
     */
    private String sessionKey;
    private int peerId;
    private int peerType;
    private int latestMsgType;
    private int latestMsgId;
    /**
     * Defaults to an empty string for entities made with the no-argument constructor; the full
     * constructor stores whatever it is given, null included.
     */
    private String latestMsgData = "";
    private int talkId;
    private int created;
    /**
     * loadAllSession sorts by this value, newest first.
     */
    private int updated;
    /** 最后一条消息的显示类型 */
    private int latestDisplayType;
    /** 1 表示未读消息还在加载 */
    private int loadStatus;
    /**
     * Saved and loaded with the row, but this class offers only a getter for it, so it can be set
     * only through the full constructor.
     */
    private int status;

    public SessionEntity() {
    }

    /**
     * Argument order matches the column order read in loadAllSession; a swap of two int arguments
     * would compile and store values in the wrong fields.
     */
    public SessionEntity(Long id, String sessionKey, int peerId, int peerType, int latestMsgType, int latestMsgId,
                         String latestMsgData, int talkId, int created, int updated, int latestDisplayType,
                         int loadStatus, int status) {
        this.id = id;
        this.sessionKey = sessionKey;
        this.peerId = peerId;
        this.peerType = peerType;
        this.latestMsgType = latestMsgType;
        this.latestMsgId = latestMsgId;
        this.latestMsgData = latestMsgData;
        this.talkId = talkId;
        this.created = created;
        this.updated = updated;
        this.latestDisplayType = latestDisplayType;
        this.loadStatus = loadStatus;
        this.status = status;
    }

    public int getLatestDisplayType() {
        return latestDisplayType;
    }

    public void setLatestDisplayType(int latestDisplayType) {
        this.latestDisplayType = latestDisplayType;
    }

    public int getStatus() {
        return status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public int getPeerId() {
        return peerId;
    }

    public void setPeerId(int peerId) {
        this.peerId = peerId;
    }

    public int getPeerType() {
        return peerType;
    }

    public void setPeerType(int peerType) {
        this.peerType = peerType;
    }

    public int getLatestMsgType() {
        return latestMsgType;
    }

    public void setLatestMsgType(int latestMsgType) {
        this.latestMsgType = latestMsgType;
    }

    public int getLatestMsgId() {
        return latestMsgId;
    }

    public void setLatestMsgId(int latestMsgId) {
        this.latestMsgId = latestMsgId;
    }

    public String getLatestMsgData() {
        return latestMsgData;
    }

    public void setLatestMsgData(String latestMsgData) {
        this.latestMsgData = latestMsgData;
    }

    public int getTalkId() {
        return talkId;
    }

    public void setTalkId(int talkId) {
        this.talkId = talkId;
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

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }
}
