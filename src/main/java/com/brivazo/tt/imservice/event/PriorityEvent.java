/*
 * Pairs a high-priority message event type with an untyped object that carries its payload.
 */
package com.brivazo.tt.imservice.event;

/**高优先级事件 */
public class PriorityEvent {
    public enum Event {
        MSG_RECEIVED_MESSAGE,// 收到一个消息
        MSG_RECEIVED_ACCEPT,	//已通知接受到用户消息
        
    }

	public Event event;
    public Object object;// 事件对象
}
