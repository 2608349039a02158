package com.brivazo.tt.imservice.event;

public enum SocketEvent {
	/**
	 * Stages run in order: fetch the server address, connect, then possibly disconnect.
	 */
	NONE,//无操作
	
    REQING_MSG_SERVER_ADDRS,//请求消息服务器地址
    REQ_MSG_SERVER_ADDRS_FAILED,//请求消息服务器地址失败
    REQ_MSG_SERVER_ADDRS_SUCCESS,//请求消息服务器地址成功
    CONNECTING_MSG_SERVER,//正在连接消息服务器
    CONNECT_MSG_SERVER_SUCCESS,//连接消息服务器成功
    CONNECT_MSG_SERVER_FAILED,//连接消息服务器失败
    MSG_SERVER_DISCONNECTED,//与消息服务器断开连接

}
