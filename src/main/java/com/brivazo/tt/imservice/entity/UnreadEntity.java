/*
 * Holds one session's unread count and latest-message details for the unread manager. Only the
 * count and the forbidden flag can be read back; the other fields are write-only here, and
 * isForbidden starts false with nothing here changing it.
 */
package com.brivazo.tt.imservice.entity;

/**
 * 一个会话的未读消息
 */
public class UnreadEntity {
    private String sessionKey;
    private int peerId;
    private int sessionType;
    private int unReadCnt;
    private int laststMsgId;
    private String latestMsgData;
    private boolean isForbidden = false;

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setPeerId(int peerId) {
        this.peerId = peerId;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public int getUnReadCnt() {
        return unReadCnt;
    }

    public void setUnReadCnt(int unReadCnt) {
        this.unReadCnt = unReadCnt;
    }

    public void setLaststMsgId(int laststMsgId) {
        this.laststMsgId = laststMsgId;
    }

    public void setLatestMsgData(String latestMsgData) {
        this.latestMsgData = latestMsgData;
    }

    public boolean isForbidden() {
        return isForbidden;
    }
}
