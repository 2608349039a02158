/*
 * Orders messages by creation time, oldest first, and by message id when times are equal.
 */
package com.brivazo.tt.utils;

import com.brivazo.tt.DB.entity.MessageEntity;

import java.util.Comparator;

/**
 * 消息按创建时间排序，早的在前；创建时间相同时按消息id
 */
public class ComparatorMsgEntity implements Comparator<MessageEntity> {

    @Override
    public int compare(MessageEntity m1, MessageEntity m2) {
        // Compares instead of subtracting, so large time values cannot overflow into the wrong
        // sign.
        if (m1.getCreated() != m2.getCreated()) {
            return m1.getCreated() < m2.getCreated() ? -1 : 1;
        }
        return Integer.compare(m1.getMsgId(), m2.getMsgId());
    }
}
