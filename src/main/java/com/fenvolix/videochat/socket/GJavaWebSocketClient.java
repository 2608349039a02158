/*
 * A WebSocket client for call signalling that connects to the given URI and sends the extra HTTP
 * headers with the handshake. Its four callbacks only log: the handshake's HTTP status, each text
 * message, the close code and reason, and errors. Any real handling must come from overriding
 * them.
 */
package com.fenvolix.videochat.socket;

import com.core.utils.LogHelper;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.Map;

/**
 * 视频通话信令的WebSocket客户端，GJavaWebSocketManager覆盖onOpen/onMessage/onClose处理事件
 */
public class GJavaWebSocketClient extends WebSocketClient {
    private static final String TAG = "GJavaWebSocketClient";

    public GJavaWebSocketClient(URI serverUri, Map<String, String> httpHeaders) {
        super(serverUri, httpHeaders);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        LogHelper.d(TAG, "onOpen " + handshakedata.getHttpStatus());
    }

    @Override
    public void onMessage(String message) {
        LogHelper.d(TAG, "onMessage " + message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        LogHelper.d(TAG, "onClose " + code + " " + reason);
    }

    @Override
    public void onError(Exception ex) {
        LogHelper.e(TAG, "onError " + ex);
    }
}
