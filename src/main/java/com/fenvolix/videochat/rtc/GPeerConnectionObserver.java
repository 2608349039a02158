/*
 * Implements PeerConnection.Observer by logging each callback at debug level under one tag and
 * doing nothing else, so a subclass overrides only the events it acts on. onIceCandidate logs the
 * candidate's sdp line.
 */
package com.fenvolix.videochat.rtc;

import com.core.utils.LogHelper;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/**
 * PeerConnection.Observer的空实现，只记录日志，调用处按需覆盖
 */
public class GPeerConnectionObserver implements PeerConnection.Observer {
    private static final String TAG = "GPeerConnectionObserver";

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        LogHelper.d(TAG, "onSignalingChange " + signalingState);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        LogHelper.d(TAG, "onIceConnectionChange " + iceConnectionState);
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        LogHelper.d(TAG, "onIceCandidate " + iceCandidate.sdp);
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        LogHelper.d(TAG, "onAddStream");
    }
}
