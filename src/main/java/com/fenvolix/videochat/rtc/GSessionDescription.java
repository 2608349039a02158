/*
 * A WebRTC SessionDescription, an offer or answer by its type, that also carries the signalling
 * event name and the remote socket and user id, so the description travels with its routing. The
 * added fields stay null until their setters run.
 */
package com.fenvolix.videochat.rtc;

import org.webrtc.SessionDescription;

/**
 * 带信令地址的SessionDescription(offer/answer)：eventName为发送的事件名，socketID/userId为对端的socket和用户id
 */
public class GSessionDescription extends SessionDescription {
    private String eventName;
    private String socketID;
    private String userId;

    public GSessionDescription(Type type, String description) {
        super(type, description);
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getSocketID() {
        return socketID;
    }

    public void setSocketID(String socketID) {
        this.socketID = socketID;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
