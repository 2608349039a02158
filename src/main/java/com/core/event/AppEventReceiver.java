package com.core.event;

/**
 * Implementers are held only weakly and must be kept reachable by their owner.
 */
public interface AppEventReceiver {

    /**
     * 当接收全局事件消息时被调用
     *
     * @param message 接收到的消息
     */
    void onReceiveMessage(AppEventMessage message);
}
