/*
 * Builds a session key from a peer id and a session type by delegating to
 * PeerEntity.getSessionKey.
 */
package com.brivazo.tt.protobuf.helper;

import com.brivazo.tt.DB.entity.PeerEntity;

/**
 * 实体之间的转换
 */
public class EntityChangeEngine {

    public static String getSessionKey(int peerId, int sessionType) {
        return PeerEntity.getSessionKey(peerId, sessionType);
    }
}
