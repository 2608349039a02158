/*
 * Base for request callbacks that records its creation time in milliseconds and a timeout, eight
 * seconds by default, and exposes both so a pending request's age can be compared with its limit.
 */
package com.brivazo.tt.imservice.callback;

/**
 * 请求包的回调，带超时
 */
public abstract class Packetlistener implements IMListener<Object> {
    private long createTime;
    private long timeOut;

    public Packetlistener(long timeOut) {
        this.timeOut = timeOut;
        this.createTime = System.currentTimeMillis();
    }

    public Packetlistener() {
        this(8 * 1000);
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getTimeOut() {
        return timeOut;
    }
}
