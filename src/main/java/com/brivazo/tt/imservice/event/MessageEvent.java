/*
 * Wraps an event kind and a list of messages for EventBus subscribers. The two-argument
 * constructor puts exactly one entity into the list, and getMessageEntity returns the first
 * element. The no-argument constructor leaves the list null, so getMessageEntity returns null
 * until something else fills it.
 */
package com.brivazo.tt.imservice.event;

import com.brivazo.tt.DB.entity.MessageEntity;

import java.util.ArrayList;

/**
 * 消息事件
 */
public class MessageEvent {
    private ArrayList<MessageEntity> msgList;
    private Event event;

    public MessageEvent() {
    }

    public MessageEvent(Event event, MessageEntity entity) {
        this.event = event;
        // Capacity 1 because this constructor only ever adds one entity.
        msgList = new ArrayList<MessageEntity>(1);
        msgList.add(entity);
    }

    public enum Event {
        NONE,
        HISTORY_MSG_OBTAIN,
        SENDING_MESSAGE,
        ACK_SEND_MESSAGE_OK,
        ACK_SEND_MESSAGE_TIME_OUT,
        ACK_SEND_MESSAGE_FAILURE,
        HANDLER_IMAGE_UPLOAD_FAILD,
        IMAGE_UPLOAD_FAILD,
        IMAGE_UPLOAD_SUCCESS,
        AUDIO_UPLOAD_FAILD,
        AUDIO_UPLOAD_SUCCESS,
        VIDEO_UPLOAD_SENDING,
        VIDEO_UPLOAD_FAILD,
        VIDEO_UPLOAD_SUCCESS,
        POSITION_UPLOAD_FAILD,
        POSITION_UPLOAD_SUCCESS,
        CLOSE_ACTIVITY,
    }

    public MessageEntity getMessageEntity() {
        // Returns null for an event built with the no-argument constructor. With the other
        // constructor the list holds one element, which can itself be null.
        if (msgList == null || msgList.size() <= 0) {
            return null;
        }
        return msgList.get(0);
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }
}
