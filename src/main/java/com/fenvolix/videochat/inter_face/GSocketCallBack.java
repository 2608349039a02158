/*
 * Callbacks through which the signaling socket reports connection state, incoming room messages
 * and send failures to the call logic; GJavaWebSocketManager passes each JSON message whole.
 */
package com.fenvolix.videochat.inter_face;

import org.json.JSONObject;

public interface GSocketCallBack {
    public void onJoinedRoom();

    public void onCreatedRoom();

    public void onNewPeerJoined();

    /**
     * @detail 收到【_peers】
     */
    public void onTryToStart(JSONObject message);

    /**
     * @detail 新用户加入之后
     */
    public void onCreatePeerConnection(JSONObject message);

    /**
     * @detail 收到【offer】
     */
    public void onOfferReceived(JSONObject data);

    /**
     * @detail 收到【answer】
     */
    public void onAnswerReceived(JSONObject data);

    /**
     * @detail 收到【candidata】
     */
    public void onIceCandidateReceived(JSONObject data);

    /**
     * Fired by GJavaWebSocketManager when a send finds no open connection.
     */
    public void onSocketError();

    public void onRemoteHnagUp(JSONObject message);
}
