/*
 * Implements SdpObserver by logging only: successes at debug level, failures with their message at
 * error level. A caller overrides just the results it needs to act on.
 */
package com.fenvolix.videochat.rtc;

import com.core.utils.LogHelper;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * SdpObserver的空实现，只记录日志，调用处按需覆盖
 */
public class GSdpObserver implements SdpObserver {
    private static final String TAG = "GSdpObserver";

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        LogHelper.d(TAG, "onCreateSuccess " + sessionDescription.type);
    }

    @Override
    public void onSetSuccess() {
        LogHelper.d(TAG, "onSetSuccess");
    }

    @Override
    public void onCreateFailure(String s) {
        LogHelper.e(TAG, "onCreateFailure " + s);
    }

    @Override
    public void onSetFailure(String s) {
        LogHelper.e(TAG, "onSetFailure " + s);
    }
}
