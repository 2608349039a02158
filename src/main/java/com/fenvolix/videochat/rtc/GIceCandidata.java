/*
 * A WebRTC IceCandidate that also carries the signalling event name and the remote socket and user
 * id, so one object holds both the candidate and where it goes. The three added fields stay null
 * until their setters run.
 */
package com.fenvolix.videochat.rtc;

import org.webrtc.IceCandidate;

/**
 * 带信令地址的IceCandidate：eventName为发送的事件名，socketID/userId为对端的socket和用户id
 */
public class GIceCandidata extends IceCandidate {
    private String eventName;
    private String socketID;
    private String userId;

    public GIceCandidata(String sdpMid, int sdpMLineIndex, String sdp) {
        super(sdpMid, sdpMLineIndex, sdp);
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
