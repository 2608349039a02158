package com.brivazo.tt.imservice.event;

/**
 * 最近会话事件
 */
public enum SessionEvent {
	RECENT_SESSION_LIST_SUCCESS,// 会话加载成功
	RECENT_SESSION_LIST_FAILURE,// 会话加载失败
	/**
	 * UPDATE signals a refresh, as distinct from the first successful load.
	 */
	RECENT_SESSION_LIST_UPDATE, // 会话刷新
	SET_SESSION_TOP, //设置置顶

}
