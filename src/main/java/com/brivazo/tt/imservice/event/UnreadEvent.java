/*
 * Unread-message notification: an event type, an optional unread entity, total unread messages and
 * total peers, and a showOnly value that defaults to zero.
 */
package com.brivazo.tt.imservice.event;

import com.brivazo.tt.imservice.entity.UnreadEntity;

public class UnreadEvent {

	public enum Event {
		UNREAD_MSG_LIST_OK, // 未读消息加载成功
		UNREAD_MSG_RECEIVED, // 收到未读消息
		SESSION_READED_UNREAD_MSG, // 某一个session消息已读
	}

	public Event event;
	public UnreadEntity entity;
	public int unReadNumAll;
	public int unReadPepleAll;
	public int showOnly =0;


	public UnreadEvent(Event event) {
		this.event = event;
	}
	public UnreadEvent() {
	}

}
