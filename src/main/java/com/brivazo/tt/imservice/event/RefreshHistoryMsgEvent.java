/*
 * Holds the data for a history-message refresh: the loaded messages, the session and peer, and
 * paging values.
 */
package com.brivazo.tt.imservice.event;

import com.brivazo.tt.DB.entity.MessageEntity;

import java.util.List;

public class RefreshHistoryMsgEvent {
	public List<MessageEntity> listMsg;
	public String sessionKey;
	
	public int peerId;
	public int peerType;
	public int lastMsgId;
	public int count;
	public int pullTimes;
	
}
