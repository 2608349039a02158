package com.fenvolix.chat.model;

/**
 * 消息中心“分享”的一条：谁分享了我的什么内容（字段同“评论”的一条）
 */
public class FxNewMsgBean extends TzNewMsgBean {
}
