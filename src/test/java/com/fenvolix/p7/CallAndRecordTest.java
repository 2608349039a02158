package com.fenvolix.p7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.stub.Servers;
import com.fenvolix.glrecord.RecordVideoActivity;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The video-call signalling the calls rest on, and the camera screen. (The call itself through
 * VideoChatActivity is added when it runs under Robolectric.)
 */
@RunWith(RobolectricTestRunner.class)
public class CallAndRecordTest {

    /** The other end of the call: joins the room and keeps what the server sends it. */
    static final class Caller extends WebSocketClient {
        final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();

        Caller() throws Exception {
            super(new URI("ws://chat.example:9900"));
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            try {
                received.add(new JSONObject(message));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }

        JSONObject next(String event) throws Exception {
            for (JSONObject m; (m = received.poll(5, TimeUnit.SECONDS)) != null; ) {
                if (event.equals(m.optString("eventName"))) {
                    return m;
                }
            }
            throw new AssertionError("no " + event);
        }

        void emit(String event, JSONObject data) throws Exception {
            send(new JSONObject().put("eventName", event).put("data", data).toString());
        }
    }

    @Before
    public void setUp() throws Exception {
        Servers.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("id", "42").putString("username", "tester").putString("nick_name", "Tester").commit();
    }

    /** Signalling is only passed within a room: a client in another room hears nothing of this call. */
    @Test
    public void signallingStaysInItsRoom() throws Exception {
        Caller stranger = new Caller();
        assertTrue(stranger.connectBlocking(5, TimeUnit.SECONDS));
        stranger.emit("__join", new JSONObject().put("user_id", "9").put("room", "1_9"));
        String strangerId = stranger.next("_peers").getJSONObject("data").getString("you");
        Caller caller = new Caller();
        assertTrue(caller.connectBlocking(5, TimeUnit.SECONDS));
        caller.emit("__join", new JSONObject().put("user_id", "7").put("room", "1_7"));
        caller.next("_peers");
        caller.emit("__offer", new JSONObject().put("socketId", strangerId).put("sdp", new JSONObject().put("sdp", "v=0")));
        assertEquals(null, stranger.received.poll(300, TimeUnit.MILLISECONDS));
        stranger.closeBlocking();
        caller.closeBlocking();
    }

    /** The camera screen opened for a photo (as the album post opens it) tells the user to tap; leaving with nothing taken just closes it. */
    @Test
    public void cameraOpensForAPhotoAndLeavesWithNothingTaken() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordVideoActivity.class)
                .putExtra("isTakePhoto", true).putExtra("whereGoIn", "fasuoshuo");
        RecordVideoActivity camera = Robolectric.buildActivity(RecordVideoActivity.class, intent).setup().get();
        assertEquals("轻触拍照", ((TextView) camera.findViewById(R.id.record_tip)).getText().toString());
        camera.findViewById(R.id.record_tuichu_layout).performClick();
        assertTrue(camera.isFinishing());
    }
}
