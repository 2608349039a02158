package com.fenvolix.chat.model;

import java.io.Serializable;

/**
 * 推送长连接(CIM)下发的一条消息，CIMEventListener.onMessageReceived(Message) 的参数
 */
public class Message implements Serializable {
}
