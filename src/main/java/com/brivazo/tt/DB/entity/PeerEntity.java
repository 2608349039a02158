/*
 * Common base for the two kinds of chat peer, a contact or a group. It holds the fields both
 * share, and getSessionKey combines the peer id with the subclass's getType to build the
 * "type_peer" key that sessions and messages use.
 */
package com.brivazo.tt.DB.entity;

import java.io.Serializable;

/**
 * 会话的对方：用户或群组
 */
public abstract class PeerEntity implements Serializable {
    /**
     * DBInterface neither writes nor reads this field; the user and groups tables key on peerId
     * instead.
     */
    protected Long id;
    protected int peerId;
    /** 单聊的用户名 或 群名 */
    protected String mainName = "";
    protected String avatar = "";
    protected int created;
    protected int updated;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPeerId() {
        return peerId;
    }

    public void setPeerId(int peerId) {
        this.peerId = peerId;
    }

    public String getMainName() {
        return mainName;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    /** 会话类型：1 单聊，2 群聊 */
    public abstract int getType();

    public String getSessionKey() {
        // The type comes from the subclass, so user 42 gives "1_42" and group 15 gives "2_15".
        return getSessionKey(peerId, getType());
    }

    /** sessionKey 形如 "类型_对方id"，例如 1_42 */
    public static String getSessionKey(int peerId, int type) {
        return type + "_" + peerId;
    }
}
