/*
 * Drives the app's chat screen end to end under Robolectric: each test logs user A in to a local
 * message server, reaches a chat with B through the contacts tab or a direct intent, and checks
 * what the screen lists, renders, opens and sends. B's side is a separate socket client (Peer), so
 * a message counts as sent only once B's client decodes it back into the app's entity classes.
 * Shared state lives in static stores (ApiServer.store, MsgServer, MediaStoreProvider.rows,
 * IMLoginManager's instance). setUp seeds them before each test, and tearDown closes the screens
 * and logs A out, waiting until the server shows A offline so the next test starts clean. Uploads
 * run only when a test calls runStartedServices, so any send that involves a file needs that call
 * before B can receive anything.
 */
package com.fenvolix.im;

import static com.fenvolix.Jobs.waitFor;
import static com.fenvolix.Jobs.waitTicking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.entity.HongBaoMessage;
import com.brivazo.tt.imservice.entity.ImageMessage;
import com.brivazo.tt.imservice.entity.PositionMessage;
import com.brivazo.tt.imservice.entity.ShiPinMessage;
import com.brivazo.tt.imservice.entity.TextMessage;
import com.brivazo.tt.imservice.entity.VideoChatMessage;
import com.brivazo.tt.imservice.entity.AudioMessage;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.manager.IMSessionManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.service.LoadImageService;
import com.brivazo.tt.imservice.support.SequenceNumberMaker;
import com.brivazo.tt.protobuf.IMBaseDefine;
import com.brivazo.tt.protobuf.IMMessage;
import com.brivazo.tt.protobuf.helper.ProtoBuf2JavaBean;
import com.brivazo.tt.ui.activity.MessageActivity;
import com.brivazo.tt.ui.widget.message.AudioRenderView_W;
import com.brivazo.tt.ui.widget.message.HongBaoRenderView;
import com.brivazo.tt.ui.widget.message.ImageRenderView;
import com.brivazo.tt.ui.widget.message.ShiPinRenderView;
import com.brivazo.tt.ui.widget.message.VideoChatRenderView;
import com.brivazo.tt.xiaoxi.fragment.ChatFragment_H;
import com.brivazo.tt.xiaoxi.fragment.TongXunLuFragment;
import com.fenvolix.Jobs;
import com.fenvolix.app.activity.R;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.stub.MsgServer;
import com.fenvolix.videochat.VideoChatActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;


/**
 * The chat screen's message kinds, from the app's start: user A logs in, opens the contacts tab, taps friend B,
 * 发消息; B is a plain socket client on the message server speaking the IM wire format.
 */
@RunWith(RobolectricTestRunner.class)
// native graphics decode as a phone does (an mp4 is no picture), which the album video test needs; the whole class, as a
// second graphics mode would start a second sandbox in this JVM, whose servers would bind the same ports
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ChatMessagesTest {
    /**
     * User ids are kept as strings because the API rows and session keys ("1_" + id) use them as
     * text; Integer.parseInt converts them wherever the IM layer compares numeric ids.
     */
    private static final String A = "7101";
    private static final String B = "7102";

    /**
     * Set in setUp from Jobs.startAs and used for preferences, the cache dir and the shadow's
     * started-activity and started-service queues.
     */
    private Application app;
    /** the chat and call screens opened: closed after the test, so that they take no later test's events */
    private ActivityController<MessageActivity> chatScreen;
    /**
     * Left null by tests that open no call screen, so tearDown's null checks skip it.
     */
    private ActivityController<VideoChatActivity> callScreen;

    @Before
    public void setUp() throws Exception {
        // Gets the Application before the stores are seeded; every later step that needs a Context
        // or its shadow uses this instance.
        app = Jobs.startAs(A, "阿明");
        // Clears the message server's state so queued messages or sessions from an earlier test
        // cannot reach this one.
        MsgServer.clear();
        account(A, "13800007101", "pw", "阿明");
        account(B, "13800007102", "pw-b", "Bella");
        // Follow rows are inserted in both directions, A to B and B to A, so each user is in the
        // other's friends list.
        for (String[] f : new String[][] {{A, B}, {B, A}}) {
            ApiServer.store.insert("follow", new JSONObject().put("user_id", f[0]).put("fuser_id", f[1])
                    .put("add_time", "2026-12-14 08:00:00").put("remark", ""));
        }
        // Creates the real IMService and registers its binder with the application shadow, so any
        // bindService for that component connects to this instance instead of getting no
        // connection.
        IMService service = Robolectric.setupService(IMService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMService.class),
                service.onBind(new Intent(app, IMService.class)));
    }

    @After
    public void tearDown() {
        // Runs whatever is already posted to the main looper before the screens are destroyed, so
        // pending UI work does not run against destroyed activities.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        if (callScreen != null) {
            // The call screen is closed before the chat because, when both exist, it was opened on
            // top of the chat.
            callScreen.pause().stop().destroy();
        }
        if (chatScreen != null) {
            chatScreen.pause().stop().destroy();
        }
        // Logging out locally drops the socket. The wait below then holds until the server has
        // seen A leave, so the next test's login finds A offline.
        IMLoginManager.instance().logOutLocal();
        // the socket closed (the server sees A gone), and what it posted to the main thread delivered
        assertTrue(waitFor(() -> !MsgServer.isOnline(Integer.parseInt(A))));
    }

    /**
     * Adds a user row to the fake API store with the mobile number doubling as user_name; login
     * goes through these rows, so the mobile and password passed here must match the login calls.
     */
    private static void account(String id, String mobile, String password, String nick) throws Exception {
        ApiServer.store.insert("user", new JSONObject().put("id", id).put("mobile", mobile).put("user_name", mobile)
                .put("password", password).put("nick_name", nick));
    }

    /** A logs in to the message server (as the app does after its login). */
    private void loginA() {
        // Uses the same mobile and password that setUp stored for A.
        IMLoginManager.instance().login("13800007101", "pw");
        // Login is asynchronous: waitFor polls until the login manager reports A's numeric id, and
        // the assertion fails if that never happens within waitFor's limit.
        assertTrue(waitFor(() -> IMLoginManager.instance().getLoginId() == Integer.parseInt(A)));
    }

    /** Logged in, the contacts tab, friend B, 发消息: the chat screen with B. */
    private MessageActivity openChatWithB() {
        loginA();
        // Any FragmentActivity works as the host; commitNow attaches the fragment synchronously,
        // so getView() is non-null on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TongXunLuFragment tab = new TongXunLuFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView contacts = tab.getView().findViewById(R.id.country_lvcountry);
        // Waits until the contacts adapter holds 1 + 3 + 1 + 1 = 6 rows. Position 4 is then
        // clicked, and the later title check on the chat screen confirms that row led to B.
        assertTrue(waitFor(() -> contacts.getAdapter().getCount() == 1 + 3 + 1 + 1));
        contacts.performItemClick(null, 4, 0);
        // The click does not open the profile itself; the Intent it recorded on the host's shadow
        // is rebuilt here as a real activity.
        Intent profileIntent = shadowOf(host).getNextStartedActivity();
        Activity profile = Robolectric.buildActivity(com.fenvolix.chat.activity.HaoYouZiLiaoActivity.class,
                profileIntent).setup().get();
        // Reads the profile's private canTouch flag by reflection and waits for it to be true
        // before tapping the send-message button.
        assertTrue(waitFor(() -> Jobs.<Boolean>field(profile, "canTouch")));
        profile.findViewById(R.id.btn_send_message).performClick();
        Intent chatIntent = shadowOf(profile).getNextStartedActivity();
        // The controller is kept in chatScreen so tearDown, or a test simulating a restart, can
        // destroy this screen.
        chatScreen = Robolectric.buildActivity(MessageActivity.class, chatIntent).setup();
        MessageActivity chat = chatScreen.get();
        // The chat title shows B's nickname only once the screen has loaded B's details, so this
        // wait doubles as a readiness check before the test taps anything.
        assertTrue(waitFor(() -> "Bella".contentEquals(((TextView) chat.findViewById(R.id.tv_chat_title)).getText())));
        Jobs.pause();
        return chat;
    }

    /** The call screen opened with intent. */
    private Activity openCall(Intent intent) {
        // Kept in callScreen so tearDown destroys the call screen before the chat.
        callScreen = Robolectric.buildActivity(VideoChatActivity.class, intent).setup();
        return callScreen.get();
    }

    /** Runs the upload services the app started, as the system does (each on its worker thread). */
    private void runStartedServices() {
        Intent started;
        // Drains the application shadow's queue of started services. A service started while
        // another runs is picked up too, because the loop repeats until getNextStartedService
        // returns null.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            // Only LoadImageService is run; any other started service is taken off the queue and
            // dropped.
            if (LoadImageService.class.getName().equals(started.getComponent().getClassName())) {
                // create() then startCommand with flags 0 and start id 1 runs the upload inside
                // this call, before the caller goes on to read B's side.
                Robolectric.buildService(LoadImageService.class, started).create().startCommand(0, 1);
            }
        }
    }

    /** The album as the phone's media store fills it with row: the user ticks it and presses 发送. */
    private void sendFromAlbum(Intent album, Object[] row) {
        // The one-row form ticks row 0, the only row.
        sendFromAlbum(album, new int[] {0}, row);
    }

    /** The album filled with rows: the user taps the ticks of the rows taps names, in turn, and presses 发送. */
    private void sendFromAlbum(Intent album, int[] taps, Object[]... rows) {
        // The provider's rows are static, so they are cleared first; otherwise an earlier call's
        // rows would be listed again.
        MediaStoreProvider.rows.clear();
        Collections.addAll(MediaStoreProvider.rows, rows);
        // Registers the stub provider under the authority "media", which MediaStore content URIs
        // use, so the album's query reaches it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Reports external storage as mounted before the album screen starts.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ActivityController<com.brivazo.tt.ui.activity.FirstImageGridActivity> screen =
                Robolectric.buildActivity(com.brivazo.tt.ui.activity.FirstImageGridActivity.class, album).setup();
        Activity albumScreen = screen.get();
        android.widget.GridView grid = albumScreen.findViewById(R.id.gridview);
        // waitTicking is used here rather than waitFor; the grid must show exactly one cell per
        // supplied row before any tick is tapped.
        assertTrue(waitTicking(() -> grid.getAdapter().getCount() == rows.length));
        for (int tap : taps) {
            // Each tap inflates a fresh view for that position and clicks its tick, so a repeated
            // index toggles the same row again. For taps {0, 1, 0, 2}, row 0 is ticked and then
            // unticked, leaving rows 1 and 2 ticked.
            grid.getAdapter().getView(tap, null, grid).findViewById(R.id.isselected).performClick();
        }
        // rl_finish is the album's send button. The wait then holds until the screen is finishing,
        // before its controller is torn down.
        albumScreen.findViewById(R.id.rl_finish).performClick();
        assertTrue(waitTicking(albumScreen::isFinishing));
        screen.pause().stop().destroy();
    }

    /** A picture file on the device. */
    private static String picture(String name) throws Exception {
        // Writes into the application's cache dir, which the chat's own code can read back by
        // absolute path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 40x30 ARGB bitmap encoded as JPEG at quality 90. Under the class's NATIVE graphics
        // mode it becomes a real decodable picture, and its 4:3 shape is what the bubble-size test
        // measures.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** The phone's media store (MediaStore.Files): the rows the album's query lists. */
    public static class MediaStoreProvider extends android.content.ContentProvider {
        /**
         * Public and static so tests fill it before the provider is created. Each Object[] must
         * have exactly six values in column order; MatrixCursor.addRow rejects rows of any other
         * length.
         */
        public static final java.util.List<Object[]> rows = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                                             String[] selectionArgs, String sortOrder) {
            // The query ignores the URI, projection, selection and sort, and always returns every
            // row under these six columns. For example, {path, name, 1, 1000, 1, 0} is a picture
            // (MediaStore media_type 1) of 1000 bytes with id 1 and duration 0.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(
                    new String[] {"_data", "_display_name", "media_type", "_size", "_id", "duration"});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // The write methods and getType do nothing; the album only reads.
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection,
                          String[] selectionArgs) {
            return 0;
        }
    }

    /** B's side: logged in to the message server, its messages read as the app's entities. */
    private static final class Peer {
        /**
         * B logs in with the password seeded for B in setUp; commands is the same queue as the
         * client's, exposed for call-invite checks.
         */
        final ImPeer client = new ImPeer("13800007102", "pw-b");
        final BlockingQueue<JSONObject> commands = client.commands;

        Peer() throws Exception {
            // Waits up to 10 seconds for B's login response. On timeout poll returns null and
            // getUserId throws, failing the test at construction.
            assertEquals(Integer.parseInt(B), client.loginRes.poll(10, TimeUnit.SECONDS).getUserId());
        }

        void send(int cid, byte[] body) throws Exception {
            client.send(cid, body);
        }

        /**
         * Sends the entity as a B-to-A message, as B's app would.
         */
        void sendToA(MessageEntity msg) throws Exception {
            client.sendMessage(B, A, msg);
        }

        MessageEntity next() throws Exception {
            // A one-element array lets the lambda store what it polled. The result of waitFor is
            // ignored, so next() returns null when nothing arrived in time, and callers check for
            // that.
            IMMessage.IMMsgData[] got = {null};
            waitFor(() -> (got[0] = client.received.poll()) != null);
            // Converts the received protobuf message into the app's own entity subclass, so tests
            // can use instanceof checks such as ImageMessage or AudioMessage.
            return got[0] == null ? null : ProtoBuf2JavaBean.getMessageEntity(got[0]);
        }

        void close() throws Exception {
            client.close();
        }
    }

    /**
     * Only the ids matter to the tests; the other two constructor arguments are empty strings.
     */
    private static final UserEntity USER_A = new UserEntity(Integer.parseInt(A), "", "");
    private static final UserEntity USER_B = new UserEntity(Integer.parseInt(B), "", "");

    @Test
    public void imLoginLoadsFriendsNamesForTheMessagesTab() throws Exception {
        Peer b = new Peer();
        // B's message is sent before A logs in, so A receives it only when it connects; the
        // messages tab must still show B's nickname for that session.
        b.sendToA(TextMessage.buildForSend("在吗", USER_B, USER_A));
        loginA();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatFragment_H tab = new ChatFragment_H();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView sessions = tab.getView().findViewById(R.id.ContactListView);
        // Header views take the first adapter positions, so the first session row is at
        // getHeaderViewsCount(). The wait needs both a row and the name resolved to B's nickname.
        assertTrue(waitFor(() -> sessions.getAdapter().getCount() > sessions.getHeaderViewsCount()
                && "Bella".equals(((com.brivazo.tt.imservice.entity.RecentInfo) sessions.getAdapter()
                .getItem(sessions.getHeaderViewsCount())).getName())));
        b.close();
    }

    @Test
    public void chatDrawsEachKindWithItsRendererAndOpensItsViewer() throws Exception {
        // Gives B an avatar path on the API side, and A's own photo path in the "user"
        // preferences, so both kinds of portrait can be checked below.
        ApiServer.store.first("user", "id", B).put("avatar", "/upload/bella.png");
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("user_photo", "/upload/amin.png").commit(); // as login keeps it
        Peer b = new Peer();
        MessageActivity chat = openChatWithB();
        ListView list = chat.findViewById(R.id.lv_message);
        ImageMessage image = new ImageMessage();
        image.setUrl("http://main.example:8585/upload/p.jpg");
        image.buildForSend(USER_B, USER_A);
        AudioMessage audio = new AudioMessage();
        audio.setAudioUrl("http://main.example:8585/upload/a.amr");
        audio.setAudiolength(3);
        audio.buildForSend(USER_B, USER_A);
        ShiPinMessage video = new ShiPinMessage();
        video.setUrl("http://main.example:8585/upload/v.mp4");
        video.buildForSend(USER_B, USER_A);
        HongBaoMessage hongbao = new HongBaoMessage();
        hongbao.setHb_id("9");
        hongbao.setHb_title("恭喜发财");
        hongbao.buildForSend(USER_B, USER_A);
        MessageEntity call = VideoChatMessage.buildForSend("{\"type\":\"3\",\"timeStr\":\"00:42\",\"video\":\"0\"}",
                USER_B, USER_A);
        PositionMessage place = new PositionMessage();
        place.setTitle("人民广场");
        place.buildForSend(USER_B, USER_A);
        // The six kinds go out in this order, so adapter positions 0 to 5 match the renderers
        // array below.
        for (MessageEntity m : new MessageEntity[] {image, audio, video, hongbao, call, place}) {
            b.sendToA(m);
        }
        // Waits until all six arrive; getView is then called with no convertView, so each row is
        // freshly created by the adapter.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 6));
        // The position message has no dedicated renderer: its row's class is a plain
        // RelativeLayout.
        Class<?>[] renderers = {ImageRenderView.class, AudioRenderView_W.class, ShiPinRenderView.class,
                HongBaoRenderView.class, VideoChatRenderView.class, android.widget.RelativeLayout.class};
        View[] rows = new View[6];
        for (int i = 0; i < 6; i++) {
            rows[i] = list.getAdapter().getView(i, null, list);
            assertEquals(renderers[i], rows[i].getClass());
        }
        sendText(chat, b, "好的");
        // Rows 0 to 5 are B's and must load B's avatar; row 6 is A's own text from sendText and
        // must load A's. The pattern's "/+" accepts one or more slashes between host and path.
        for (int i = 0; i < 7; i++) { // each bubble's portrait loads its sender's avatar from the server, A's own too
            assertTrue(com.nostra13.universalimageloader.core.ImageLoader.getInstance().getLoadingUriForView(
                    (android.widget.ImageView) (i < 6 ? rows[i] : list.getAdapter().getView(6, null, list)).findViewById(R.id.user_portrait))
                    .matches("http://main.example:8585/+upload/" + (i < 6 ? "bella" : "amin") + ".png.*"));
        }
        assertEquals("恭喜发财", ((TextView) rows[3].findViewById(R.id.tv_title)).getText().toString());
        // The call record built with timeStr "00:42" renders as call duration text with that time,
        // and the position's title gets the "[位置]" prefix.
        assertEquals("通话时长 00:42", ((TextView) rows[4].findViewById(R.id.message_content)).getText().toString());
        assertEquals("[位置]人民广场", ((TextView) rows[5].findViewById(R.id.message_content)).getText().toString());

        // Clicking the red-packet overlay must open the detail screen with the packet's hb_id,
        // "9", passed as hongbao_id.
        rows[3].findViewById(R.id.iv_zhezhao_cur).performClick();
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals("com.fenvolix.other.hongbao.ShowHongBaoDetailActivity", detail.getComponent().getClassName());
        assertEquals("9", detail.getStringExtra("hongbao_id"));
        Jobs.pause();
        rows[0].findViewById(R.id.iv_zhezhao_cur).performClick();
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals("com.fenvolix.app.activity.PreImageMessagesPagerActivity", viewer.getComponent().getClassName());
        Jobs.pause();
        // a place opens the map at its place
        rows[5].findViewById(R.id.message_content).performClick();
        Intent map = shadowOf(chat).getNextStartedActivity();
        assertEquals("com.fenvolix.mianshi.activity.MianShiMapActivity", map.getComponent().getClassName());
        assertEquals("人民广场", map.getStringExtra("title"));
        b.close();
    }

    /** A records a note and sends it: what B receives */
    private MessageEntity sendVoice(MessageActivity chat, Peer b) throws Exception {
        // The first tap starts recording and sets the chat's audioPath field. The test writes that
        // file itself, then the second tap ends the recording and sends it.
        chat.findViewById(R.id.iv_send_voice).performClick();
        // the microphone's sound, as the recorder writes it to the file it was given
        Files.write(new File(Jobs.<String>field(chat, "audioPath")).toPath(), "#!AMR\n".getBytes());
        chat.findViewById(R.id.iv_send_voice).performClick();
        // The note goes out only after the upload service has run, so B's next() is read after
        // this call.
        runStartedServices();
        return b.next();
    }

    /** A types text and taps 发送: listed at once, and once; the server confirms it and B receives it. */
    private static void sendText(MessageActivity chat, Peer b, String text) throws Exception {
        ListView list = chat.findViewById(R.id.lv_message);
        // Takes the count before sending so both assertions can address the new row at index
        // before.
        int before = list.getAdapter().getCount();
        ((TextView) chat.findViewById(R.id.et_message)).setText(text);
        chat.findViewById(R.id.tv_send_message).performClick();
        // Checked straight after the click, with no wait: the message must be listed at once and
        // exactly once.
        assertEquals("listed once more", before + 1, list.getAdapter().getCount());
        assertEquals(text, ((MessageEntity) list.getAdapter().getItem(before)).getContent());
        // Waits for the new row's status to reach 3, the value this helper treats as confirmed by
        // the server, then reads B's copy.
        assertTrue(waitFor(() -> ((MessageEntity) list.getAdapter().getItem(before)).getStatus() == 3));
        MessageEntity got = b.next();
        assertNotNull(got);
        assertEquals(text, got.getContent());
    }

    @Test
    public void messagesSentBeforeARestartStayWhenMoreAreSentAfterIt() throws Exception {
        Peer b = new Peer();
        MessageActivity chat = openChatWithB();
        // Two texts from A and one from B give three messages before the restart.
        sendText(chat, b, "明天茶会下午两点");
        sendText(chat, b, "记得带上新茶样");
        b.sendToA(TextMessage.buildForSend("好的，一定带到", USER_B, USER_A));
        ListView list = chat.findViewById(R.id.lv_message);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 3));

        // the app restarts: the chat closes, the IM state goes and the database is closed; the new
        // SequenceNumberMaker stands for the new process's (its local message ids start from the beginning again)
        chatScreen.pause().stop().destroy();
        IMLoginManager.instance().logOutLocal();
        assertTrue(waitFor(() -> !MsgServer.isOnline(Integer.parseInt(A))));
        // The private no-arg constructor is made accessible and a new instance is written into the
        // static field "maker" (null target, as the field is static), replacing the sequence maker
        // the first session used.
        java.lang.reflect.Constructor<SequenceNumberMaker> make = SequenceNumberMaker.class.getDeclaredConstructor();
        make.setAccessible(true);
        java.lang.reflect.Field maker = SequenceNumberMaker.class.getDeclaredField("maker");
        maker.setAccessible(true);
        maker.set(null, make.newInstance());

        // Goes through the full login and contacts path again, so the three earlier messages must
        // come back from storage.
        MessageActivity again = openChatWithB();
        ListView listed = again.findViewById(R.id.lv_message);
        assertTrue(waitFor(() -> listed.getAdapter().getCount() == 3));
        sendText(again, b, "我已经在茶社门口了");
        sendText(again, b, "进门左手第二桌");
        // Expects all five in send order, oldest first: three from before the restart, then two
        // after, with none overwritten or dropped.
        java.util.List<String> all = java.util.Arrays.asList("明天茶会下午两点", "记得带上新茶样", "好的，一定带到",
                "我已经在茶社门口了", "进门左手第二桌");
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < listed.getAdapter().getCount(); i++) {
            shown.add(((MessageEntity) listed.getAdapter().getItem(i)).getContent());
        }
        assertEquals(all, shown);
        // the database holds all five, the first texts intact
        assertEquals(all, DBInterface.instance().getHistoryMsg("1_" + B, Integer.MAX_VALUE, Integer.MAX_VALUE, 20)
                .stream().map(MessageEntity::getContent).collect(java.util.stream.Collectors.toList()));
        b.close();
    }

    /** The chat panel's button tapped: the screen it opens. */
    private static Intent panelOpens(MessageActivity chat, int button, Class<?> screen) {
        // Jobs.pause() runs before each panel tap; the click's started activity must be of the
        // given class, and its Intent is returned for further checks.
        Jobs.pause();
        chat.findViewById(button).performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void pictureFromTheAlbumAndPlaceFromTheMapAreUploadedAndSent() throws Exception {
        Peer b = new Peer();
        MessageActivity chat = openChatWithB();
        Intent album = panelOpens(chat, R.id.iv_send_album, com.brivazo.tt.ui.activity.FirstImageGridActivity.class);
        // The album is told which session to send to through the chat_session_key extra, "1_" plus
        // B's id.
        assertEquals("1_" + B, album.getStringExtra("chat_session_key"));
        // the album lists the phone's pictures; the user ticks one and presses 发送
        sendFromAlbum(album, new Object[] {picture("album.jpg"), "album.jpg", 1, 1000, 1, 0});
        runStartedServices();
        MessageEntity got = b.next();
        assertTrue(got instanceof ImageMessage);
        assertTrue(((ImageMessage) got).getUrl(), ((ImageMessage) got).getUrl().contains("/upload/"));
        ListView list = chat.findViewById(R.id.lv_message);
        // A's picture is the chat's first and only row; the wait holds until its status reaches
        // the confirmed value.
        assertTrue(waitFor(() -> ((MessageEntity) list.getAdapter().getItem(0)).getStatus() == 3));

        Intent map = panelOpens(chat, R.id.iv_send_place, com.brivazo.tt.ui.activity.MapLocationActivity.class);
        // what MapLocationActivity returns for the place picked: its map picture and the place
        shadowOf(chat).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("path", picture("map.jpg"))
                .putExtra("title", "人民广场").putExtra("info", "黄浦区人民大道").putExtra("longitude", 121.47)
                .putExtra("lanitude", 31.23));
        // The map picture is uploaded like any picture, and the position is sent with its URL,
        // which must point under /upload/.
        runStartedServices();
        MessageEntity place = b.next();
        assertTrue(place instanceof PositionMessage);
        assertEquals("人民广场", ((PositionMessage) place).getTitle());
        assertTrue(((PositionMessage) place).getPosUrl(), ((PositionMessage) place).getPosUrl().contains("/upload/"));
        b.close();
    }

    /** 位置: the nearby places listed, a tap on the 正在加载… row at the list's foot picks nothing and the screen stays */
    @Test
    public void placeListsFootRowTapPicksNothing() throws Exception {
        MessageActivity chat = openChatWithB();
        Intent map = panelOpens(chat, R.id.iv_send_place, com.brivazo.tt.ui.activity.MapLocationActivity.class);
        Activity place = Robolectric.buildActivity(com.brivazo.tt.ui.activity.MapLocationActivity.class, map).setup().get();
        ListView nearby = place.findViewById(R.id.lv_poi);
        // Waits until the list holds at least one place besides its footer rows and one more,
        // before the last position is tapped.
        assertTrue(waitFor(() -> nearby.getCount() > 1 + nearby.getFooterViewsCount()));
        Jobs.pause();
        // The last position is the list's foot row; a tap there must leave the screen open.
        nearby.performItemClick(null, nearby.getCount() - 1, 0);
        assertTrue(!place.isFinishing());
    }

    /** 相册: the user ticks the first and second pictures, unticks the first, ticks the third, 发送: both left ticked go out */
    @Test
    public void picturesLeftTickedInTheAlbumAreAllSent() throws Exception {
        Peer b = new Peer();
        MessageActivity chat = openChatWithB();
        Intent album = panelOpens(chat, R.id.iv_send_album, com.brivazo.tt.ui.activity.FirstImageGridActivity.class);
        String[] pics = {picture("t1.jpg"), picture("t2.jpg"), picture("t3.jpg")};
        // The taps tick row 0, tick row 1, untick row 0 and tick row 2, so only rows 1 and 2 go
        // out.
        sendFromAlbum(album, new int[] {0, 1, 0, 2}, new Object[] {pics[0], "t1.jpg", 1, 1000, 3, 0},
                new Object[] {pics[1], "t2.jpg", 1, 1000, 2, 0}, new Object[] {pics[2], "t3.jpg", 1, 1000, 1, 0});
        runStartedServices();
        assertTrue(b.next() instanceof ImageMessage);
        assertTrue(b.next() instanceof ImageMessage);
        ListView list = chat.findViewById(R.id.lv_message);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
        // The chat lists the two pictures in the order they were ticked: row 1's file first, then
        // row 2's.
        assertEquals(pics[1], ((ImageMessage) list.getAdapter().getItem(0)).getPath());
        assertEquals(pics[2], ((ImageMessage) list.getAdapter().getItem(1)).getPath());
        b.close();
    }

    @Test
    public void pictureSentFromTheAlbumShowsInItsBubbleAtItsSize() throws Exception {
        Peer b = new Peer();
        MessageActivity chat = openChatWithB();
        Intent album = panelOpens(chat, R.id.iv_send_album, com.brivazo.tt.ui.activity.FirstImageGridActivity.class);
        sendFromAlbum(album, new Object[] {picture("album.jpg"), "album.jpg", 1, 1000, 1, 0});
        runStartedServices();
        assertTrue(b.next() instanceof ImageMessage);
        ListView list = chat.findViewById(R.id.lv_message);
        assertTrue(waitFor(() -> ((MessageEntity) list.getAdapter().getItem(0)).getStatus() == 3));
        // the list laid out: A's own bubble, its 查看大图 overlay, has the 40x30 picture's shape in the 150dp box
        assertTrue(waitFor(() -> list.getChildCount() > 0));
        // getChildAt reads the laid-out views, which is why the wait above needs at least one
        // child; the 30/40 shape scaled to a width of 150 gives 112.5, checked as 112.
        View bubble = list.getChildAt(0).findViewById(R.id.iv_zhezhao_cur);
        assertEquals(150, bubble.getWidth());
        assertEquals(112, bubble.getHeight());
        // The sender name shown on A's own bubble must be A's nickname, not the mobile number used
        // to log in.
        assertEquals("阿明", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString()); // nick, not phone
        b.close();
    }

    @Test
    public void videoCallAsCallerRingsThePeerAndHangingUpLeavesARecord() throws Exception {
        Peer b = new Peer();
        MessageActivity chat = openChatWithB();
        chat.findViewById(R.id.iv_video_call).performClick();
        Intent callIntent = shadowOf(chat).getNextStartedActivity();
        // The chat starts the call as initiator, with isVideo "0" for this button.
        assertTrue(callIntent.getBooleanExtra("isInitiator", false));
        assertEquals("0", callIntent.getStringExtra("isVideo"));
        Activity call = openCall(callIntent);
        JSONObject[] invite = {null};
        // Invites travel as commands to B, not as chat messages. waitTicking polls B's command
        // queue until the first one arrives.
        assertTrue(waitTicking(() -> (invite[0] = b.commands.poll()) != null));
        assertEquals("10", invite[0].getJSONObject("content").optString("type"));
        // The invite's room is "1_" plus A's id, the caller's own.
        assertEquals("1_" + A, invite[0].getJSONObject("content").optString("room"));
        call.findViewById(R.id.video_hangup_layout).performClick();
        // Hanging up sends B a call-record message whose content type is "1", and the call screen
        // finishes.
        MessageEntity record = b.next();
        assertTrue(record instanceof VideoChatMessage);
        assertEquals("1", new JSONObject(record.getContent()).optString("type"));
        assertTrue(call.isFinishing());
        b.close();
    }

    @Test
    public void incomingCallCommandOpensTheCallScreenAsCallee() throws Exception {
        Peer b = new Peer();
        loginA();
        // Waits until the contact manager knows B before the command is sent; the opened screen's
        // userName must then be B's nickname.
        assertTrue(waitFor(() -> com.brivazo.tt.imservice.manager.IMContactManager.instance()
                .findContact(Integer.parseInt(B)) != null));
        JSONObject content = new JSONObject().put("cmd_id", B).put("room", "1_" + B).put("isVideo", "1")
                .put("type", 10).put("isGroup", "1").put("userIdS", B + "|" + A);
        // Sends a raw peer-to-peer command frame: the protobuf carries a JSON string whose content
        // object has the same type, 10, that A's own call invite used.
        b.send(IMBaseDefine.CommandID.CID_SWITCH_P2P_CMD_VALUE, IMMessage.IMP2PCmdMsg.newBuilder()
                .setFromUserId(Integer.parseInt(B)).setToUserId(Integer.parseInt(A))
                .setCmdMsgData(new JSONObject().put("fromUserId", B).put("toUserId", A).put("content", content)
                        .toString()).build().toByteArray());
        Intent[] opened = {null};
        // The IM service, not any screen, starts the call activity, so the Intent is read from the
        // application's shadow.
        assertTrue(waitFor(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(VideoChatActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(false, opened[0].getBooleanExtra("isInitiator", true));
        assertEquals("1_" + B, opened[0].getStringExtra("room"));
        assertEquals(B, opened[0].getStringExtra("fromUserId"));
        assertEquals(B + "|" + A, opened[0].getStringExtra("userIdS"));
        assertEquals("Bella", opened[0].getStringExtra("userName"));
        // the caller cancels before it is answered: the ringing screen (the phone's ringtone playing) closes
        android.net.Uri ring = android.net.Uri.parse("content://media/internal/audio/media/1");
        // Sets the ringtone URI in system settings and registers it with Robolectric's MediaPlayer
        // shadow, which needs registered media info (here 3000 ms, no prepare delay) for a data
        // source before it can play it.
        android.provider.Settings.System.putString(app.getContentResolver(), android.provider.Settings.System.RINGTONE,
                ring.toString());
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(app, ring),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        Activity ringing = openCall(opened[0]);
        // A second command for the same room with type "3" is the caller's cancel; the ringing
        // screen must finish.
        b.send(IMBaseDefine.CommandID.CID_SWITCH_P2P_CMD_VALUE, IMMessage.IMP2PCmdMsg.newBuilder()
                .setFromUserId(Integer.parseInt(B)).setToUserId(Integer.parseInt(A))
                .setCmdMsgData(new JSONObject().put("fromUserId", B).put("toUserId", A).put("content",
                        new JSONObject().put("cmd_id", B).put("room", "1_" + B).put("type", "3")).toString())
                .build().toByteArray());
        assertTrue(waitFor(ringing::isFinishing));
        b.close();
    }

    @Test
    public void voiceNoteIsRecordedUploadedAndSent() throws Exception {
        Peer b = new Peer();
        MessageActivity chat = openChatWithB();
        MessageEntity got = sendVoice(chat, b);
        assertTrue(got instanceof AudioMessage);
        assertTrue(((AudioMessage) got).getAudioUrl(), ((AudioMessage) got).getAudioUrl().contains("/upload/"));
        // The recording's length must be at least 1 even though its file holds only a few bytes.
        assertTrue(((AudioMessage) got).getAudiolength() >= 1);
        // B answers with a note recorded on B's phone: A's tap fetches it and plays it
        String recorded = Jobs.field(chat, "audioPath");
        AudioMessage reply = new AudioMessage();
        // B's reply reuses A's uploaded URL, so the bytes A fetches are the ones A recorded.
        reply.setAudioUrl(((AudioMessage) got).getAudioUrl());
        reply.setAudioPath("/storage/emulated/0/bella/voice.amr");
        reply.setAudiolength(1);
        reply.setReadStatus(2); // as the sender's chat keeps its own note
        reply.buildForSend(USER_B, USER_A);
        b.sendToA(reply);
        ListView list = chat.findViewById(R.id.lv_message);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
        Jobs.pause();
        // received: its length right of the bubble, its unread dot shown until it is played, and read in the database
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        // Compares laid-out positions: the duration label must start at or right of the bubble's
        // right edge.
        assertTrue(list.getChildAt(1).findViewById(R.id.audio_duration).getLeft()
                >= list.getChildAt(1).findViewById(R.id.message_layout).getRight());
        AudioRenderView_W row = (AudioRenderView_W) list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.audio_unread_notify).getVisibility());
        row.getMessageLayout().performClick();
        com.brivazo.tt.ui.helper.audio.MediaManager player = com.brivazo.tt.ui.helper.audio.MediaManager.getIncetance();
        // Tapping fetches the note and hands the player a new local file, other than A's
        // recording; its contents must equal the bytes the test wrote for A's note.
        assertTrue(waitTicking(() -> !recorded.equals(player.getFilepath()) && new File(player.getFilepath()).isFile()));
        assertEquals("#!AMR\n", new String(Files.readAllBytes(new File(player.getFilepath()).toPath())));
        assertNotEquals("语音播放失败", Jobs.toast());
        assertEquals(View.GONE, row.findViewById(R.id.audio_unread_notify).getVisibility());
        // Item 1 in the stored history is B's note; its read status after playing must be 2, the
        // same value the reply was built with.
        assertEquals(2, ((AudioMessage) DBInterface.instance().getHistoryMsg("1_" + B, Integer.MAX_VALUE,
                Integer.MAX_VALUE, 20).get(1)).getReadStatus());
        b.close();
    }

    /** A taps B's note and scrolls on before it is fetched, its row reused for B's next note: the tapped note gets its file and plays */
    @Test
    public void voiceNoteTappedPlaysWhenItsRowIsReusedWhileFetching() throws Exception {
        Peer b = new Peer();
        MessageActivity chat = openChatWithB();
        String url = ((AudioMessage) sendVoice(chat, b)).getAudioUrl();
        // Both notes use the URL of A's upload, so each fetch succeeds; only their sender-side
        // paths differ.
        for (int i = 0; i < 2; i++) { // B's two notes
            AudioMessage reply = new AudioMessage();
            reply.setAudioUrl(url);
            reply.setAudioPath("/storage/emulated/0/bella/voice" + i + ".amr");
            reply.setAudiolength(1);
            reply.setReadStatus(2);
            reply.buildForSend(USER_B, USER_A);
            b.sendToA(reply);
        }
        ListView list = chat.findViewById(R.id.lv_message);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 3));
        Jobs.pause();
        AudioMessage tapped = (AudioMessage) list.getAdapter().getItem(1);
        // A row view is created for note 1 and tapped; it is then passed as convertView for
        // position 2, as a ListView does when scrolling reuses a row.
        AudioRenderView_W row = (AudioRenderView_W) list.getAdapter().getView(1, null, list);
        row.getMessageLayout().performClick();
        list.getAdapter().getView(2, row, list);
        com.brivazo.tt.ui.helper.audio.MediaManager player = com.brivazo.tt.ui.helper.audio.MediaManager.getIncetance();
        // Even after its row is rebound, the tapped message must get a non-empty local path, and
        // the player must play that same path.
        assertTrue(waitTicking(() -> !tapped.getAudioPath().isEmpty() && tapped.getAudioPath().equals(player.getFilepath())));
        assertTrue(new File(tapped.getAudioPath()).isFile());
        b.close();
    }

    @Test
    public void videoFromTheAlbumIsUploadedAndSent() throws Exception {
        Peer b = new Peer();
        MessageActivity chat = openChatWithB();
        // The album button is tapped here without panelOpens, so no Jobs.pause() runs first.
        chat.findViewById(R.id.iv_send_album).performClick();
        Intent album = shadowOf(chat).getNextStartedActivity();
        // a 5 s clip on the phone, 320x240, with its frames
        File clip = new File(app.getCacheDir(), "clip.mp4");
        // Writes eight bytes as the clip file, matching the size of 8 in its media-store row
        // below.
        Files.write(clip.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        String path = clip.getAbsolutePath();
        // The retriever shadow answers width 320, height 240 and a 32x24 frame at time 1 for this
        // path, in place of decoding the file.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path,
                android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path,
                android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(path, 1,
                android.graphics.Bitmap.createBitmap(32, 24, android.graphics.Bitmap.Config.ARGB_8888));
        // media_type 3 is MediaStore's video type, with id 2 and a duration of 5000 ms.
        sendFromAlbum(album, new Object[] {path, "clip.mp4", 3, 8, 2, 5000});
        runStartedServices();
        MessageEntity got = b.next();
        assertTrue(got instanceof ShiPinMessage);
        // Unlike the picture checks, the video's URL must start with "/upload/", a relative path.
        assertTrue(((ShiPinMessage) got).getUrl(), ((ShiPinMessage) got).getUrl().startsWith("/upload/"));
        // tapping the sent video plays it full screen
        ListView list = chat.findViewById(R.id.lv_message);
        Jobs.pause();
        list.getAdapter().getView(0, null, list).findViewById(R.id.rl_zhezhao).performClick();
        Intent play = shadowOf(chat).getNextStartedActivity();
        assertEquals("com.fenvolix.app.activity.PlayAnMovieActivity", play.getComponent().getClassName());
        // A's own sent video plays from its local file, not from the uploaded URL.
        assertEquals(path, play.getStringExtra("videoUrl"));
        // B sends it on as its own: A's first tap fetches it, the next plays the fetched file
        ShiPinMessage forwarded = new ShiPinMessage();
        forwarded.setUrl(((ShiPinMessage) got).getUrl());
        forwarded.buildForSend(USER_B, USER_A);
        b.sendToA(forwarded);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
        ShiPinMessage received = (ShiPinMessage) list.getAdapter().getItem(1);
        Jobs.pause();
        // The first tap on B's copy only fetches it: the wait holds until the message has a local
        // path whose file exists.
        list.getAdapter().getView(1, null, list).findViewById(R.id.rl_zhezhao).performClick();
        assertTrue(waitTicking(() -> received.getPath() != null && new File(received.getPath()).isFile()));
        Jobs.pause();
        list.getAdapter().getView(1, null, list).findViewById(R.id.rl_zhezhao).performClick();
        // The second tap opens the player with that fetched path.
        assertEquals(received.getPath(), shadowOf(chat).getNextStartedActivity().getStringExtra("videoUrl"));
        b.close();
    }

    /** The red packet screen, opened from the chat with B by its 红包 button. */
    private com.fenvolix.other.hongbao.SendHongBaoActivity redPacketScreen() throws Exception {
        // Opens the chat with no Peer logged in; the red-packet tests using this helper only check
        // the input screen.
        MessageActivity chat = openChatWithB();
        chat.findViewById(R.id.iv_send_hongbao).performClick();
        com.fenvolix.other.hongbao.SendHongBaoActivity send = Robolectric.buildActivity(
                com.fenvolix.other.hongbao.SendHongBaoActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        return send;
    }

    @Test
    public void redPacketGoesOutOnlyWhenPaid() throws Exception {
        Peer b = new Peer();
        MessageActivity chat = openChatWithB();
        chat.findViewById(R.id.iv_send_hongbao).performClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        // The packet screen is told the session type, 1, and B's numeric id as peer.
        assertEquals(1, open.getIntExtra("session_type", 0));
        assertEquals(Integer.parseInt(B), open.getIntExtra("peer_id", 0));
        com.fenvolix.other.hongbao.SendHongBaoActivity send = Robolectric.buildActivity(
                com.fenvolix.other.hongbao.SendHongBaoActivity.class, open).setup().get();
        // Reads the private curMoney field by reflection and waits until the screen's own loading
        // has set it.
        assertTrue(waitFor(() -> Jobs.field(send, "curMoney") != null)); // the screen's own load: the balance
        Jobs.pause();
        // paying through Alipay, picked on SeletPayTypeActivity
        send.findViewById(R.id.tv_change_paytype).performClick();
        Intent pick = shadowOf(send).getNextStartedActivity();
        Activity payType = Robolectric.buildActivity(com.fenvolix.other.hongbao.SeletPayTypeActivity.class, pick)
                .setup().get();
        payType.findViewById(R.id.ll_zhifubao).performClick();
        // The pay-type pick is passed back by hand: the picker's result code and Intent are
        // delivered to the packet screen's onActivityResult.
        shadowOf(send).receiveResult(pick, shadowOf(payType).getResultCode(), shadowOf(payType).getResultIntent());
        Jobs.pause();
        ((android.widget.EditText) send.findViewById(R.id.et_money)).setText("5");
        ((android.widget.EditText) send.findViewById(R.id.et_des)).setText("恭喜发财");
        // Alipay answers unpaid: the order stays unpaid, no packet, the screen stays
        send.findViewById(R.id.tv_send_hongbao).performClick();
        // The first attempt creates a pay_order row but shows a failure toast, leaves the bonus
        // table empty and sets no result.
        assertTrue(waitTicking(() -> !ApiServer.store.table("pay_order").isEmpty()));
        assertTrue(waitTicking(() -> "支付宝订单处理失败".equals(Jobs.toast())));
        assertTrue(ApiServer.store.table("bonus").isEmpty());
        assertEquals(null, shadowOf(send).getResultIntent());

        // only a test's own Alipay answer lets one go out: the order is paid (the payment service's notice to the
        // server), Alipay answers 9000 for it, the screen sends the packet and hands it back to the chat
        JSONObject order = ApiServer.store.table("pay_order").get(0).put("paid", "1");
        java.util.Map<String, String> paid = new java.util.HashMap<>();
        paid.put("resultStatus", "9000");
        paid.put("result", new JSONObject().put("alipay_trade_app_pay_response",
                new JSONObject().put("out_trade_no", order.getString("out_trade_no")).toString()).toString());
        com.alipay.sdk.app.PayTask.setNextResult(paid);
        // Cleared before tapping the same send button a second time.
        Jobs.clearClickGuard();
        send.findViewById(R.id.tv_send_hongbao).performClick();
        assertTrue(waitTicking(() -> shadowOf(send).getResultIntent() != null));
        // The packet's id is the bonus row's id; B must receive the same id as the message's
        // hb_id.
        String bonus = ApiServer.store.table("bonus").get(0).getString("id");
        // Hands the packet screen's result back to the chat, which then sends the red-packet
        // message to B.
        shadowOf(chat).receiveResult(open, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        MessageEntity got = b.next();
        assertTrue(got instanceof HongBaoMessage);
        assertEquals(bonus, ((HongBaoMessage) got).getHb_id());
        assertEquals("恭喜发财", ((HongBaoMessage) got).getHb_title());
        b.close();
    }

    /** A red packet's amount of eleven digits: the screen takes it and shows it, and refuses it as over 200. */
    @Test
    public void redPacketTakesALongAmount() throws Exception {
        com.fenvolix.other.hongbao.SendHongBaoActivity send = redPacketScreen();
        ((android.widget.EditText) send.findViewById(R.id.et_money)).setText("12345678901");
        // An eleven-digit amount is shown in full with two decimals, and the limit toast disables
        // the send button.
        assertEquals("¥ 12345678901.00", ((TextView) send.findViewById(R.id.tv_last_jine)).getText().toString());
        assertEquals("单个红包金额不能超过200元", Jobs.toast());
        assertTrue(!send.findViewById(R.id.tv_send_hongbao).isEnabled());
    }

    /** A red packet's amount of 100 whose first digit is deleted reads 00: nothing to send, not 100. */
    @Test
    public void redPacketAmountReading00SendsNothing() throws Exception {
        com.fenvolix.other.hongbao.SendHongBaoActivity send = redPacketScreen();
        android.widget.EditText money = send.findViewById(R.id.et_money);
        money.setText("100");
        assertEquals("¥ 100.00", ((TextView) send.findViewById(R.id.tv_last_jine)).getText().toString());
        // Deleting the leading 1 of "100" leaves "00", which reads as 0.00, so the button stays
        // disabled.
        money.getText().delete(0, 1);
        assertEquals("00", money.getText().toString());
        assertEquals("¥ 0.00", ((TextView) send.findViewById(R.id.tv_last_jine)).getText().toString());
        assertTrue(!send.findViewById(R.id.tv_send_hongbao).isEnabled());
    }

    @Test
    public void callToSomeoneNotInTheContactsHangsUpWithoutThrowing() throws Exception {
        loginA();
        // a chat opened from outside the contacts (a posting's 聊聊): user 7103 is no contact
        Intent open = new Intent(app, MessageActivity.class).putExtra("chat_session_key", "1_7103")
                .putExtra("chat_name", "陈晨");
        chatScreen = Robolectric.buildActivity(MessageActivity.class, open).setup();
        MessageActivity chat = chatScreen.get();
        assertTrue(waitFor(() -> "陈晨".contentEquals(((TextView) chat.findViewById(R.id.tv_chat_title)).getText())));
        Jobs.pause();
        chat.findViewById(R.id.iv_voice_call).performClick();
        Intent callIntent = shadowOf(chat).getNextStartedActivity();
        // The voice-call button gives isVideo "1".
        assertEquals("1", callIntent.getStringExtra("isVideo"));
        // The chat is paused as it would be behind the call screen, then destroyed later before
        // being reopened.
        chatScreen.pause(); // the call screen covers the chat
        Activity call = openCall(callIntent);
        // hung up once placed (its no-answer timer started)
        assertTrue(waitFor(() -> shadowOf(Jobs.<android.os.CountDownTimer>field(call, "countDownTimer")).hasStarted()));
        call.findViewById(R.id.video_hangup_layout).performClick();
        assertTrue(call.isFinishing());
        // the messages tab shows the record in short; the chat opened again lists it
        assertTrue(waitFor(() -> IMSessionManager.instance().getRecentListInfo().stream()
                .anyMatch(r -> "1_7103".equals(r.getSessionKey()) && "[通话]".equals(r.getLatestMsgData()))));
        chatScreen.pause().stop().destroy();
        // The reopened controller replaces chatScreen, so tearDown destroys this second chat; its
        // only row must be the call record with type "1".
        MessageActivity again = (chatScreen = Robolectric.buildActivity(MessageActivity.class, open).setup()).get();
        ListView list = again.findViewById(R.id.lv_message);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 1));
        MessageEntity record = (MessageEntity) list.getAdapter().getItem(0);
        assertEquals("1", new JSONObject(record.getContent()).optString("type"));
    }
}
