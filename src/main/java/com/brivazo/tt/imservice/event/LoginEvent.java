package com.brivazo.tt.imservice.event;

/** 登陆事件，统一 管理*/
public enum LoginEvent {
	 NONE,
	 LOGINING,// 登录中
	 LOGIN_OK,// 已经登陆成功
	 LOGIN_INNER_FAILED,
	 LOGIN_AUTH_FAILED,// 用户名密码错误
	 LOGIN_OUT, // 用户主动请求登出
	 LOGIN_OUT_HOUTAI,	//退到后台
	 LOCAL_LOGIN_SUCCESS,//DB加载成功
	 LOCAL_LOGIN_MSG_SERVICE, //执行加载db服务器
	 PC_ONLINE,//pc端在线	
	 PC_OFFLINE,//pc端下线
	 KICK_PC_SUCCESS,//踢出成功
	 KICK_PC_FAILED, //踢出失败
	 /**
	  * NET_ values come from reconnecting to the network, and LOCAL_ values come from loading the
	  * local DB.
	  */
	 NET_UNREAD,  //网络断重连未读消息
	 LOCAL_UNREAD, //登录DB未读消息
	 NET_SESSION,	//网络断重连最新会话
	 LOCAL_SESSION	//登录DB最新会话
	 
}
