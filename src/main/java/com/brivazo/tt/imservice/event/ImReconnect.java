/*
 * Signals that a reconnection has started or has finished.
 */
package com.brivazo.tt.imservice.event;

public enum ImReconnect {
	 RECONNECT,// 重连
	 RECONNECTCOMPLETE,  //重连完成
	
}
