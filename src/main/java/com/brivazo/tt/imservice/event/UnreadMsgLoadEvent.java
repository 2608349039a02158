package com.brivazo.tt.imservice.event;

//未读消息  加载成功和失败
public enum UnreadMsgLoadEvent {
    /**
     * Carries only success or failure, with no count or error detail.
     */
    UNREADMSGLOAD_SUCCESS,// 加载成功
    UNREADMSGLOAD_FILED,   // 加载失败
}
