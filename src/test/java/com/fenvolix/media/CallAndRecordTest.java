package com.fenvolix.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvolix.Jobs;
import com.fenvolix.app.activity.R;
import com.fenvolix.glrecord.RecordVideoActivity;
import com.fenvolix.record.BrowVideoActivity;
import com.fenvolix.record.VideoBean;
import com.fenvolix.videochat.VideoChatActivity;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A video call between two users over the signalling replacement (user 42 answers in the app, user 7
 * is a plain WebSocket client in the room the caller made, "1_7"), and recording on the camera.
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
            // the app answers on its main thread: keep it running while waiting
            for (int i = 0; i < 1000; i++) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                JSONObject m = received.poll(20, TimeUnit.MILLISECONDS);
                if (m != null && event.equals(m.optString("eventName"))) {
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
        Jobs.startAs("42", "Tester");
    }

    private VideoChatActivity callee() {
        // the phone's ringtone, played while the call rings
        Context app = RuntimeEnvironment.getApplication();
        android.net.Uri ring = android.net.Uri.parse("content://media/internal/audio/media/1");
        android.provider.Settings.System.putString(app.getContentResolver(), android.provider.Settings.System.RINGTONE, ring.toString());
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(app, ring),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoChatActivity.class)
                .putExtra("isInitiator", false).putExtra("currentSessionKey", "1_7").putExtra("userName", "Caller")
                .putExtra("userAvatar", "/upload/a.png").putExtra("isVideo", "0").putExtra("room", "1_7")
                .putExtra("fromUserId", "7").putExtra("userIdS", "7|42");
        return Robolectric.buildActivity(VideoChatActivity.class, intent).setup().get();
    }

    /** A take, 完成, then 确定 on the preview (no first frame can be read from the take): the camera hands the take to the post. */
    @Test
    public void aTakeConfirmedOnThePreviewIsHandedBack() throws Exception {
        RecordVideoActivity camera = camera(false).get();
        hold(camera, 2600);
        camera.findViewById(R.id.record_comit).performClick();
        Intent preview = preview(camera);
        BrowVideoActivity brow = Robolectric.buildActivity(BrowVideoActivity.class, preview).setup().get();
        brow.findViewById(R.id.brow_video_ok).performClick();
        assertTrue(brow.isFinishing());
        shadowOf(camera).receiveResult(preview, shadowOf(brow).getResultCode(), shadowOf(brow).getResultIntent());
        assertTrue(camera.isFinishing());
        assertEquals(preview.getStringExtra("videoPath"), shadowOf(camera).getResultIntent().getStringExtra("videoUrl"));
    }

    @Test
    public void answeredCallConnectsBothUsers() throws Exception {
        Caller caller = new Caller();
        assertTrue(caller.connectBlocking(20, TimeUnit.SECONDS));
        caller.emit("__join", new JSONObject().put("user_id", "7").put("room", "1_7"));
        assertEquals(0, caller.next("_peers").getJSONObject("data").getJSONArray("connections").length());

        VideoChatActivity call = callee();
        call.findViewById(R.id.accept_layout).performClick();
        JSONObject joined = caller.next("_new_peer").getJSONObject("data");
        assertEquals("42", joined.getString("user_id"));

        // the callee offers its camera and microphone to the caller
        JSONObject offer = caller.next("_offer").getJSONObject("data");
        assertEquals(joined.getString("socketId"), offer.getString("socketId"));
        String offered = offer.getJSONObject("sdp").getString("sdp");
        assertTrue(offered, offered.contains("a=msid:102 100 video"));
        assertTrue(offered, offered.contains("a=msid:102 101 audio"));

        caller.emit("__answer", new JSONObject().put("socketId", joined.getString("socketId")).put("user_id", "42")
                .put("sdp", new JSONObject().put("type", "answer").put("sdp", "v=0\r\na=msid:s7 v7 video\r\na=msid:s7 a7 audio\r\n")));
        View controls = call.findViewById(R.id.video_control_layout);
        View remote = call.findViewById(R.id.remote_gl_surface_view);
        assertTrue(Jobs.waitFor(() -> controls.getVisibility() == View.VISIBLE && remote.getVisibility() == View.VISIBLE));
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

    /** The camera screen as the work-circle post opens it (GZQ_FB_FX_ShuoShuo): for a photo only, or for photos and video. */
    private static ActivityController<RecordVideoActivity> camera(boolean photoOnly) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordVideoActivity.class)
                .putExtra("isTakePhoto", photoOnly).putExtra("whereGoIn", "fasuoshuo");
        return Robolectric.buildActivity(RecordVideoActivity.class, intent).setup();
    }

    private static void touch(View view, int action) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, 10, 10, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * A finger held on the record button for ms of the screen's clock, then lifted (the button tells a take from a
     * photo by the real time between the two: past 200 ms); the take's file, once both of its tracks are written.
     */
    private static String hold(RecordVideoActivity camera, long ms) throws Exception {
        View button = camera.findViewById(R.id.recordButton);
        List<VideoBean> takes = Jobs.field(camera, "videoBeanList");
        int before = takes.size();
        touch(button, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(300);
        touch(button, MotionEvent.ACTION_UP);
        assertTrue(Jobs.waitFor(() -> takes.size() > before));
        return takes.get(takes.size() - 1).getVideoPath();
    }

    /** The preview screen the camera opens, waited for. */
    private static Intent preview(RecordVideoActivity camera) {
        Intent[] next = {null};
        assertTrue(Jobs.waitTicking(() -> {
            ShadowActivity.IntentForResult started = shadowOf(camera).getNextStartedActivityForResult();
            if (started != null) {
                next[0] = started.intent;
            }
            return next[0] != null;
        }));
        assertEquals(BrowVideoActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Back on the preview: it answers 2, and the camera is there to record more. */
    private static void backFromPreview(RecordVideoActivity camera, Intent preview) {
        shadowOf(camera).receiveResult(preview, 2, null);
        Jobs.pause();
    }

    /** A take is previewed, the user goes back and records a second one: the first take is still there to be joined. */
    @Test
    public void aSecondTakeAfterThePreviewKeepsTheFirst() throws Exception {
        RecordVideoActivity camera = camera(false).get();
        String first = hold(camera, 2600);
        camera.findViewById(R.id.record_comit).performClick();
        backFromPreview(camera, preview(camera));
        hold(camera, 1000);
        assertEquals(2, ((List<?>) Jobs.field(camera, "videoBeanList")).size());
        assertTrue(new File(first).exists());
    }

    /** One take, then 退出 and 退出 in the sheet: the take's file is gone from the phone. */
    @Test
    public void leavingAfterOneTakeRemovesItsFile() throws Exception {
        ActivityController<RecordVideoActivity> screen = camera(false);
        RecordVideoActivity camera = screen.get();
        String take = hold(camera, 2600);
        camera.findViewById(R.id.record_tuichu_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(camera.isFinishing());
        screen.pause().stop().destroy();
        assertFalse(new File(take).exists());
    }

    /** A take that reaches the 15 s limit opens the preview; back, the take deleted and a short one made: it stays on the camera. */
    @Test
    public void aShortTakeAfterAFullOneWasDeletedStaysOnTheCamera() throws Exception {
        RecordVideoActivity camera = camera(false).get();
        hold(camera, 15500);
        backFromPreview(camera, preview(camera));
        camera.findViewById(R.id.record_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Jobs.pause();
        hold(camera, 1000);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertNull(shadowOf(camera).getNextStartedActivityForResult());
        camera.findViewById(R.id.record_comit).performClick();
        assertEquals("录制时间太短啦,再录制一段儿吧", Jobs.toast());
    }

    /** The first photo on a phone (no folder of the app's yet) is kept: 完成 hands it to the post. */
    @Test
    public void theFirstPhotoIsKeptAndHandedBack() throws Exception {
        RecordVideoActivity camera = camera(true).get();
        View button = camera.findViewById(R.id.recordButton);
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
        Jobs.pause();
        camera.findViewById(R.id.record_comit).performClick();
        assertTrue(Jobs.waitTicking(camera::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        String photo = shadowOf(camera).getResultIntent().getStringExtra("imagePath");
        assertTrue(photo, photo != null && new File(photo).exists());
    }

    /** 7 calls, the app answers (接听) and 7 answers the app's offer: the call screen, connected. */
    private VideoChatActivity answeredCall(Caller caller) throws Exception {
        assertTrue(caller.connectBlocking(20, TimeUnit.SECONDS));
        caller.emit("__join", new JSONObject().put("user_id", "7").put("room", "1_7"));
        caller.next("_peers");
        VideoChatActivity call = callee();
        call.findViewById(R.id.accept_layout).performClick();
        String socketId = caller.next("_offer").getJSONObject("data").getString("socketId");
        caller.emit("__answer", new JSONObject().put("socketId", socketId).put("user_id", "42")
                .put("sdp", new JSONObject().put("type", "answer").put("sdp", "v=0\r\na=msid:s7 v7 video\r\na=msid:s7 a7 audio\r\n")));
        View controls = call.findViewById(R.id.video_control_layout);
        assertTrue(Jobs.waitFor(() -> controls.getVisibility() == View.VISIBLE));
        return call;
    }

    /** A video call switched to voice (转语音): the caller hears the microphone until 静音 is tapped. */
    @Test
    public void aCallSwitchedToVoiceIsHeardUntilMuted() throws Exception {
        Caller caller = new Caller();
        VideoChatActivity call = answeredCall(caller);
        org.webrtc.AudioTrack microphone = Jobs.field(call, "localAudioTrack");
        assertTrue(microphone.enabled());
        call.findViewById(R.id.video_change_layout).performClick();
        assertEquals("静音", ((TextView) call.findViewById(R.id.change_audio_text)).getText().toString());
        call.findViewById(R.id.video_change_layout).performClick();
        assertFalse(microphone.enabled());
        call.findViewById(R.id.video_hangup_layout).performClick();
        assertTrue(call.isFinishing());
        close(call);
        caller.closeBlocking();
    }

    /** The call screen ended by the system (paused, stopped, destroyed), so that its socket leaves the room. */
    private static void close(VideoChatActivity call) {
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(call);
        system.callActivityOnStop(call);
        system.callActivityOnDestroy(call);
    }

    /** A finger at (x, y) in the floating window whose left edge is at left and top edge 500 px down the screen. */
    private static void finger(View window, int action, float left, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, left + x, 500 + y, 0);
        e.offsetLocation(-left, -500);
        window.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Back in a call: the floating window dragged 40 px left moves 40 px left, and let go it stays at the finger's height. */
    @Test
    public void theFloatingWindowFollowsTheFinger() throws Exception {
        Caller caller = new Caller();
        VideoChatActivity call = answeredCall(caller);
        call.onBackPressed();
        Jobs.pause();
        View window = (View) com.fenvolix.videochat.floatwindow.GWindowManager.getView().getParent().getParent();
        android.view.WindowManager.LayoutParams at = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
        int fromRight = at.x;
        float left = call.getResources().getDisplayMetrics().widthPixels - fromRight - window.getWidth();
        finger(window, MotionEvent.ACTION_DOWN, left, 100, 100);
        finger(window, MotionEvent.ACTION_MOVE, left, 60, 140);
        assertEquals(fromRight + 40, at.x);
        int y = at.y;
        finger(window, MotionEvent.ACTION_UP, left, 60, 140);
        assertEquals(y, at.y);
        close(call);
        caller.closeBlocking();
    }
}
