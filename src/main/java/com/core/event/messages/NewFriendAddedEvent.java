/*
 * New-friend event with an optional String payload; the no-argument constructor passes null, and
 * both constructors share one description.
 */
package com.core.event.messages;

import com.core.event.AppEventConstant;
import com.core.event.AppEventMessage;

/**
 * 新增好友事件
 */
public class NewFriendAddedEvent extends AppEventMessage<String> {

    public NewFriendAddedEvent() {
        this(null);
    }

    public NewFriendAddedEvent(String data) {
        super(AppEventConstant.MESSAGE_NEW_FRIEND_ADDED, data, "新增好友");
    }
}
