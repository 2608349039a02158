/*
 * WebRTC signaling over a WebSocket through one lazily created shared manager. initSocket stores
 * the callback, builds a client for the configured URL and connects it on a background thread; on
 * open it reports room creation or joining, and each incoming text frame is parsed as JSON and
 * routed by its eventName to the callback. Outgoing ICE candidates and session descriptions are
 * wrapped as {"eventName": ..., "data": {...}} and sent only while the connection is open.
 */
package com.fenvolix.videochat.socket;

import com.fenvolix.app.util.Contentbean;
import com.fenvolix.videochat.inter_face.GSocketCallBack;
import com.fenvolix.videochat.rtc.GIceCandidata;
import com.fenvolix.videochat.rtc.GSessionDescription;

import java.net.URI;

import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class GJavaWebSocketManager {
    private static final String TAG = "GJavaWebSocketManager";
    private static GJavaWebSocketManager instance;
    private URI mURI;
    private GSocketCallBack callBack;
    public boolean isStarted = false;
    private GJavaWebSocketClient client;
    /**
     * Final with constant initializers, so they work as case labels in onMessage; dropping final
     * would stop the switch from compiling.
     */
    private final String _PEERS = "_peers";
    private final String _NEW_PEER = "_new_peer";
    private final String _OFFER = "_offer";
    private final String _ANSWER = "_answer";
    private final String _CLOSECAMERA = "_closeCamera";
    private final String _REMOVE_PEER = "_remove_peer";
    private final String _ICE_CANDIDATE = "_ice_candidate";

    public GJavaWebSocketManager() {
    }

    /**
     * Creates the instance on first call under a class lock; later calls return the same object.
     */
    public static GJavaWebSocketManager getInstance() {
        if (instance == null) {
            synchronized (GJavaWebSocketManager.class) {
                if (instance == null) {
                    instance = new GJavaWebSocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * @detail 初始化socket,创建连接
     * @param callBack:返回事件
     * @param isInitiator：是否为发起方
     */
    public void initSocket(final GSocketCallBack callBack, final boolean isInitiator) {
        // Replaces the callback and client of any earlier call; sendMessage relies on the callback
        // set here.
        this.callBack = callBack;
        mURI = URI.create(Contentbean.Video_Chart_URL);
        client = new GJavaWebSocketClient(mURI, null) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                // isInitiator only chooses which callback fires on open: the creator gets
                // onCreatedRoom, a joiner onJoinedRoom.
                if (!isInitiator) {
                    callBack.onJoinedRoom();
                } else {
                    callBack.onCreatedRoom();
                }
            }

            @Override
            public void onMessage(String message) {
                super.onMessage(message);
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    // A missing eventName yields an empty string, which matches no case, so the
                    // message is ignored like unknown events; _closeCamera and _remove_peer are
                    // recognised but not forwarded.
                    String event = jsonObject.optString("eventName");
                    switch (event) {
                        case _PEERS:
                            callBack.onTryToStart(jsonObject);
                            break;
                        case _NEW_PEER:
                            callBack.onCreatePeerConnection(jsonObject);
                            break;
                        case _OFFER:
                            callBack.onOfferReceived(jsonObject);
                            break;
                        case _ANSWER:
                            callBack.onAnswerReceived(jsonObject);
                            break;
                        case _ICE_CANDIDATE:
                            callBack.onIceCandidateReceived(jsonObject);
                            break;
                        case _CLOSECAMERA:
                            break;
                        case _REMOVE_PEER:
                            break;
                    }
                } catch (JSONException e) {
                    // Frames that are not valid JSON are logged and dropped.
                    e.printStackTrace();
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
            }
        };
        connectSocket();
    }

    private void connectSocket() {
        // connectBlocking waits until the handshake finishes or fails, so it runs on its own
        // thread to keep the caller from blocking; success is reported through onOpen.
        new Thread(() -> {
            try {
                client.connectBlocking();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * @detail 取消连接
     */
    public void close() {
        // A client that is still connecting is closed as well, so it does not open later.
        if (client != null) {
            isStarted = false;
            client.close();
        }
    }

    /**
     * @detail 发送消息，未连接时回调错误
     */
    public void sendMessage(String message) {
        // Nothing is queued: while the client is absent, still connecting or closed, the message
        // is dropped and onSocketError fires instead.
        if (client == null || !client.isOpen()) {
            callBack.onSocketError();
            return;
        }
        client.send(message);
    }

    /**
     * @detail 发送【ICECandidate】
     */
    public void sendMessage(GIceCandidata iceCandidate) {
        try {
            JSONObject jo = new JSONObject();
            // Outgoing candidates use eventName "__ice_candidate" with two underscores, while
            // incoming ones arrive as "_ice_candidate"; label carries sdpMLineIndex and id carries
            // sdpMid.
            jo.put("type", "candidate");
            jo.put("label", iceCandidate.sdpMLineIndex);
            jo.put("id", iceCandidate.sdpMid);
            jo.put("candidate", iceCandidate.sdp);
            jo.put("socketId", iceCandidate.getSocketID());
            jo.put("user_id", iceCandidate.getUserId());

            JSONObject json = new JSONObject();
            json.put("eventName", "__ice_candidate");
            json.put("data", jo);

            sendMessage(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @detail 发送【offer / answer】
     */
    public void sendMessage(GSessionDescription sessionDescription) {
        try {
            // The SDP is nested: data.sdp is an object holding type and sdp, data.type repeats the
            // type, and the event name comes from the description's getEventName().
            JSONObject payload = new JSONObject();
            payload.put("type", sessionDescription.type.canonicalForm());
            payload.put("sdp", sessionDescription.description);

            JSONObject jo = new JSONObject();
            jo.put("type", sessionDescription.type.canonicalForm());
            jo.put("sdp", payload);
            jo.put("socketId", sessionDescription.getSocketID());
            jo.put("user_id", sessionDescription.getUserId());

            JSONObject json = new JSONObject();
            json.put("eventName", sessionDescription.getEventName());
            json.put("data", jo);

            sendMessage(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
