/*
 * Flattens one recent-conversation row for display, combining a SessionEntity with a user or a
 * group for name and avatar, plus an optional unread record. Both public constructors delegate to
 * the private one for the session and unread data, then fill name and avatar from whichever peer
 * they received.
 */
package com.brivazo.tt.imservice.entity;

import com.brivazo.tt.DB.entity.GroupEntity;
import com.brivazo.tt.DB.entity.SessionEntity;
import com.brivazo.tt.DB.entity.UserEntity;

/**
 * 最近会话列表的一项：会话 + 对方信息 + 未读数
 */
public class RecentInfo {
    private String sessionKey;
    private int peerId;
    private int sessionType;
    private int latestMsgType;
    private int latestMsgId;
    private String latestMsgData;
    private int updateTime;
    private int unReadCnt;
    /**
     * Never derived from the session; only setTop changes it.
     */
    private boolean isTop = false;
    private boolean isForbidden = false;
    private String name = "";
    private String avatar = "";

    /**
     * A null user leaves name and avatar as empty strings. Because both public constructors take
     * three arguments that differ only in the middle type, a bare null there is ambiguous and must
     * be cast.
     */
    public RecentInfo(SessionEntity sessionEntity, UserEntity entity, UnreadEntity unreadEntity) {
        this(sessionEntity, unreadEntity);
        if (entity != null) {
            name = entity.getShowName();
            avatar = entity.getAvatar();
        }
    }

    public RecentInfo(SessionEntity sessionEntity, GroupEntity groupEntity, UnreadEntity unreadEntity) {
        this(sessionEntity, unreadEntity);
        if (groupEntity != null) {
            name = groupEntity.getMainName();
            avatar = groupEntity.getAvatar();
        }
    }

    /**
     * sessionEntity is dereferenced without a check, so it must not be null. A null unread record
     * leaves the count at 0 and isForbidden false.
     */
    private RecentInfo(SessionEntity sessionEntity, UnreadEntity unreadEntity) {
        sessionKey = sessionEntity.getSessionKey();
        peerId = sessionEntity.getPeerId();
        sessionType = sessionEntity.getPeerType();
        latestMsgType = sessionEntity.getLatestMsgType();
        latestMsgId = sessionEntity.getLatestMsgId();
        latestMsgData = sessionEntity.getLatestMsgData();
        updateTime = sessionEntity.getUpdated();
        if (unreadEntity != null) {
            unReadCnt = unreadEntity.getUnReadCnt();
            isForbidden = unreadEntity.isForbidden();
        }
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public int getPeerId() {
        return peerId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public String getLatestMsgData() {
        return latestMsgData;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public int getUnReadCnt() {
        return unReadCnt;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
