/*
 * Hello message that reuses the parent's content format and parsing and only changes the display
 * type to 17.
 */
package com.brivazo.tt.imservice.entity;

import com.brivazo.tt.DB.entity.MessageEntity;

/**
 * 打招呼消息，显示类型 17；内容的字段同删除或拉黑好友通知
 */
public class SayHelloMessage extends DeletOrHeiFriendMessage {

    public SayHelloMessage() {
    }

    private SayHelloMessage(MessageEntity entity) {
        super(entity);
    }

    public static SayHelloMessage parseFromNet(MessageEntity entity) {
        SayHelloMessage msg = new SayHelloMessage(entity);
        msg.setStatus(3);
        msg.setDisplayType(17);
        msg.parseRecevieContent();
        return msg;
    }

    public static SayHelloMessage parseFromDB(MessageEntity entity) {
        SayHelloMessage msg = new SayHelloMessage(entity);
        msg.parseRecevieContent();
        return msg;
    }

    @Override
    public void buildForSend(int from_id, int to_id, int type) {
        // The display type is set after the parent builds the message, so 17 replaces whatever the
        // parent assigned.
        super.buildForSend(from_id, to_id, type);
        setDisplayType(17);
    }
}
