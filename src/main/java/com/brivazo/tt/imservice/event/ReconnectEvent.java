package com.brivazo.tt.imservice.event;

/**重连事件 */
public enum ReconnectEvent {
	 NONE,
	 SUCCESS,//重连成功
	 /**
	  * After DISABLE, no further reconnect requests are expected.
	  */
	 DISABLE   //主动关闭，不再请求重连
	
}
