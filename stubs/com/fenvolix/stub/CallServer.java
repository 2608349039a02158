/*
 * Stand-in for the video-call signalling server (Contentbean.Video_Chart_URL, ws://chat.example:9900),
 * which can't be had: a Java-WebSocket server on loopback. "__join" {user_id, room} puts a socket in a
 * room and answers "_peers" {connections: ["socketId:userId" of the others], you}; the others get
 * "_new_peer" {socketId, user_id}. "__offer", "__answer" and "__ice_candidate" are relayed to the socket
 * named by data.socketId as "_offer", "_answer", "_ice_candidate", with socketId/user_id set to the
 * sender's. A socket that leaves is announced to its room as "_remove_peer".
 */
package com.fenvolix.stub;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class CallServer extends WebSocketServer {
    public static final int PORT = 9900;
    private static CallServer server;

    /** One connected socket: its id, and the user and room it joined. */
    private static final class Peer {
        final String socketId;
        String userId = "";
        String room;

        Peer(String socketId) {
            this.socketId = socketId;
        }
    }

    private final AtomicInteger ids = new AtomicInteger();
    private final Map<WebSocket, Peer> peers = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    private CallServer(InetSocketAddress address) {
        super(address);
        setReuseAddr(true);
    }

    public static synchronized void start(boolean wait) throws InterruptedException, UnknownHostException {
        if (server != null) {
            return;
        }
        server = new CallServer(new InetSocketAddress(Servers.host(), PORT));
        server.start();
        if (wait) {
            server.started.await(5, TimeUnit.SECONDS);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        peers.put(conn, new Peer("s" + ids.incrementAndGet()));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        try {
            leave(conn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void leave(WebSocket conn) throws JSONException {
        Peer gone = peers.remove(conn);
        if (gone == null || gone.room == null) {
            return;
        }
        JSONObject data = new JSONObject();
        data.put("socketId", gone.socketId);
        data.put("user_id", gone.userId);
        for (Map.Entry<WebSocket, Peer> e : peers.entrySet()) {
            if (gone.room.equals(e.getValue().room)) {
                send(e.getKey(), "_remove_peer", data);
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        try {
            relay(conn, message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void relay(WebSocket conn, String message) throws JSONException {
        Peer me = peers.get(conn);
        JSONObject json = new JSONObject(message);
        String event = json.optString("eventName");
        JSONObject data = json.optJSONObject("data");
        if (me == null || data == null) {
            return;
        }
        if ("__join".equals(event)) {
            join(conn, me, data);
        } else if ("__offer".equals(event) || "__answer".equals(event) || "__ice_candidate".equals(event)) {
            WebSocket target = find(data.optString("socketId"), me.room);
            if (target != null) {
                data.put("socketId", me.socketId);
                data.put("user_id", me.userId);
                send(target, event.substring(1), data);
            }
        }
    }

    private void join(WebSocket conn, Peer me, JSONObject data) throws JSONException {
        me.userId = data.optString("user_id");
        me.room = data.optString("room");
        JSONArray connections = new JSONArray();
        JSONObject joined = new JSONObject();
        joined.put("socketId", me.socketId);
        joined.put("user_id", me.userId);
        for (Map.Entry<WebSocket, Peer> e : peers.entrySet()) {
            Peer other = e.getValue();
            if (other != me && me.room.equals(other.room)) {
                connections.put(other.socketId + ":" + other.userId);
                send(e.getKey(), "_new_peer", joined);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("connections", connections);
        answer.put("you", me.socketId);
        send(conn, "_peers", answer);
    }

    private WebSocket find(String socketId, String room) {
        for (Map.Entry<WebSocket, Peer> e : peers.entrySet()) {
            if (e.getValue().socketId.equals(socketId) && room != null && room.equals(e.getValue().room)) {
                return e.getKey();
            }
        }
        return null;
    }

    private static void send(WebSocket to, String event, JSONObject data) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("eventName", event);
        json.put("data", data);
        if (to.isOpen()) {
            to.send(json.toString());
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            started.countDown();
        }
    }
}
