/*
 * Friend-deletion event with an optional String payload; the no-argument constructor passes null.
 */
package com.core.event.messages;

import com.core.event.AppEventConstant;
import com.core.event.AppEventMessage;

/**
 * 删除好友事件
 */
public class DeleteFriendEvent extends AppEventMessage<String> {

    public DeleteFriendEvent() {
        this(null);
    }

    public DeleteFriendEvent(String data) {
        super(AppEventConstant.MESSAGE_DELETE_FRIEND, data, "删除好友");
    }
}
