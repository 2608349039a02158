/*
 * Wraps the Intent from a sent friend request; the constructor reads its user_id extra for the
 * description, so the Intent must not be null.
 */
package com.core.event.messages;

import android.content.Intent;

import com.core.event.AppEventConstant;
import com.core.event.AppEventMessage;

/**
 * 用户向另一个用户发送好友申请后调用
 * */
public class FriendApplyHasSendEvent extends AppEventMessage<Intent> {

    public FriendApplyHasSendEvent(Intent data) {
        super(AppEventConstant.MESSAGE_AFTER_SEND_FRIEND_APPLY, data, String.format("向用户id为 \"%s\" 发送好友申请", data.getStringExtra("user_id")));
    }
}
