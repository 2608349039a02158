package com.fenvolix.chat.model;

import java.io.Serializable;

/**
 * 推送长连接(CIM)对请求的应答，CIMEventListener.onReplyReceived(ReplyBody) 的参数
 */
public class ReplyBody implements Serializable {
}
