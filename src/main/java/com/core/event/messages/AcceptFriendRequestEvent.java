/*
 * Event for an accepted friend request, with no payload and a fixed description.
 */
package com.core.event.messages;

import com.core.event.AppEventConstant;
import com.core.event.AppEventMessage;

public class AcceptFriendRequestEvent extends AppEventMessage {

    public AcceptFriendRequestEvent() {
        super(AppEventConstant.MESSAGE_ACCEPT_FRIEND_REQUEST, null, "同意好友申请");
    }
}
