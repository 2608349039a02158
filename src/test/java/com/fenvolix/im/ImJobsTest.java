/*
 * Runs the app's chat, contacts, friend-request and IM-login screens and services under
 * Robolectric against local stub servers, checking each job end to end. Before each test, setUp
 * restarts the servers, empties their data, seeds three accounts and binds a real IMService so the
 * app's bindService reaches it; tearDown logs out locally. A test seeds server rows with
 * account/follow, logs the app in as A (or B), then drives activities and fragments while ImPeer
 * sockets play the other users. Most waits go through Jobs.waitFor, because login, delivery and
 * list loading finish asynchronously.
 */
package com.fenvolix.im;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.entity.RecentInfo;
import com.brivazo.tt.imservice.entity.TextMessage;
import com.brivazo.tt.imservice.event.LoginEvent;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.manager.IMSessionManager;
import com.brivazo.tt.imservice.manager.IMUnreadMsgManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.protobuf.IMMessage;
import com.brivazo.tt.protobuf.helper.ProtoBuf2JavaBean;
import com.brivazo.tt.ui.activity.MessageActivity;
import com.brivazo.tt.xiaoxi.fragment.ChatFragment_H;
import com.brivazo.tt.xiaoxi.fragment.TongXunLuFragment;
import com.fenvolix.app.activity.R;
import com.fenvolix.chat.model.FriendModel;
import com.fenvolix.Jobs;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.stub.MsgServer;
import com.fenvolix.stub.Servers;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import static com.fenvolix.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat and contacts jobs: one user of the app (A) talks through the replacement message server with another
 * user (B), whose side is a plain socket client speaking the IM wire format.
 */
@RunWith(RobolectricTestRunner.class)
public class ImJobsTest {
    /**
     * User ids are kept as strings for server rows and intent extras and parsed with
     * Integer.parseInt wherever the IM side compares ints.
     */
    private static final String A = "7001";
    private static final String B = "7002";
    private static final String C = "7003";

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Servers.start runs before every test, and the store and message server are emptied
        // before seeding, so no rows, follows or queued messages carry over between tests.
        Servers.start();
        ApiServer.store.clear();
        MsgServer.clear();
        account(A, "13800000001", "pw-a", "阿明");
        account(B, "13800000002", "pw-b", "Bella");
        account(C, "13800000003", "pw-c", "陈晨");
        app = RuntimeEnvironment.getApplication();
        // Registering the service's binder under IMService's component makes the app's own
        // bindService calls get this instance instead of nothing.
        IMService service = Robolectric.setupService(IMService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMService.class),
                service.onBind(new Intent(app, IMService.class)));
    }

    @After
    public void tearDown() {
        // Logging out locally lets the next test log in fresh instead of finding a login already
        // in place.
        IMLoginManager.instance().logOutLocal();
        // a screen opened in the last 0.6 s would hold back the next test's screens (MyBaseActivity.isToActivity)
        com.fenvolix.tools.other.CTools.isToActivity = false;
    }

    /**
     * user_name is set to the mobile number, which is what both the app login and ImPeer pass as
     * the user name.
     */
    private static void account(String id, String mobile, String password, String nick) throws Exception {
        ApiServer.store.insert("user", new JSONObject().put("id", id).put("mobile", mobile).put("user_name", mobile)
                .put("password", password).put("nick_name", nick));
    }

    /**
     * A single row is one direction only; contactsTabListsFriendsOnly shows a user counts as a
     * friend only when rows exist both ways.
     */
    private static void follow(String from, String to) throws Exception {
        ApiServer.store.insert("follow", new JSONObject().put("user_id", from).put("fuser_id", to)
                .put("add_time", "2026-12-14 08:00:00").put("remark", ""));
    }

    /** the app's user A: the "user" preferences as after login, then the IM login */
    private void loginA() {
        // The screens read the user id and name from the "user" preferences and the logged-in flag
        // from the app-named file, so both are written before the IM login starts.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("id", A)
                .putString("username", "13800000001").putString("password", "pw-a").putString("nick_name", "阿明").commit();
        app.getSharedPreferences("com.fenvolix.app.activity", Context.MODE_PRIVATE).edit()
                .putBoolean("islogin", true).commit();
        IMLoginManager.instance().login("13800000001", "pw-a");
        // login returns before the server answers; the wait ends only once the login id is A's,
        // e.g. 7001.
        assertTrue(waitFor(() -> IMLoginManager.instance().getLoginId() == Integer.parseInt(A)));
    }

    @Test
    public void chatSendsAndReceivesThroughTheMessageServer() throws Exception {
        loginA();
        // ImPeer logs B in over its own socket; poll returns null after 5 s, so a refused login
        // fails here with a NullPointerException.
        ImPeer b = new ImPeer("13800000002", "pw-b");
        assertEquals(Integer.parseInt(B), b.loginRes.poll(5, TimeUnit.SECONDS).getUserId());

        // The session key is "1_" followed by the peer id, the same form the unread and
        // recent-session checks below look up.
        Intent intent = new Intent(app, MessageActivity.class).putExtra("chat_session_key", "1_" + B)
                .putExtra("chat_name", "Bella");
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, intent).setup();
        MessageActivity chat = controller.get();
        // The title is filled in asynchronously after setup, so it is polled rather than read
        // once.
        assertTrue(waitFor(() -> "Bella".contentEquals(((TextView) chat.findViewById(R.id.tv_chat_title)).getText())));
        ListView list = chat.findViewById(R.id.lv_message);
        EditText input = chat.findViewById(R.id.et_message);

        // a blank message is refused before anything is sent
        input.setText("   ");
        // Three spaces must be refused: the expected toast appears and the message list stays
        // empty.
        chat.findViewById(R.id.tv_send_message).performClick();
        assertEquals("不能发送空白消息", Jobs.toast());
        assertEquals(0, list.getAdapter().getCount());

        input.setText("你好[微笑]");
        chat.findViewById(R.id.tv_send_message).performClick();
        // B's socket receives the protobuf message; converting it gives the content and sender A.
        IMMessage.IMMsgData got = b.received.poll(5, TimeUnit.SECONDS);
        MessageEntity arrived = ProtoBuf2JavaBean.getMessageEntity(got);
        assertEquals("你好[微笑]", arrived.getContent());
        assertEquals(Integer.parseInt(A), arrived.getFromId());
        // The input is cleared once the message is sent.
        assertEquals("", input.getText().toString());
        MessageEntity mine = (MessageEntity) list.getAdapter().getItem(0);
        // The local entry's status is polled until it reaches 3, after which its message id must
        // match the one B received.
        assertTrue(waitFor(() -> mine.getStatus() == 3));
        assertEquals(got.getMsgId(), mine.getMsgId());

        // Only the ids in the UserEntity objects are filled, which is all the checks below need.
        b.sendMessage(B, A, TextMessage.buildForSend("收到，下午见", new UserEntity(Integer.parseInt(B), "", ""), new UserEntity(Integer.parseInt(A), "", "")));
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
        assertEquals("收到，下午见", ((MessageEntity) list.getAdapter().getItem(1)).getContent());
        // The message arrived while its chat was open, so no unread record is kept for the
        // session.
        assertNull("the open chat leaves nothing unread", IMUnreadMsgManager.instance().findUnread("1_" + B));
        // The first screen is fully destroyed so the second one can only show messages loaded from
        // storage, giving two rows.
        controller.pause().stop().destroy();
        // opened again, the chat shows both from what was stored
        ListView again = Robolectric.buildActivity(MessageActivity.class, intent).setup().get().findViewById(R.id.lv_message);
        assertEquals(2, again.getAdapter().getCount());
        b.close();
    }

    @Test
    public void messagesTabListsRecentChatsWithUnreadCounts() throws Exception {
        loginA();
        ImPeer b = new ImPeer("13800000002", "pw-b");
        assertEquals(Integer.parseInt(B), b.loginRes.poll(5, TimeUnit.SECONDS).getUserId());
        b.sendMessage(B, A, TextMessage.buildForSend("在吗？", new UserEntity(Integer.parseInt(B), "", ""), new UserEntity(Integer.parseInt(A), "", "")));
        b.sendMessage(B, A, TextMessage.buildForSend("有个职位想推荐给你", new UserEntity(Integer.parseInt(B), "", ""), new UserEntity(Integer.parseInt(A), "", "")));
        // Both messages are counted as unread before any screen is opened.
        assertTrue(waitFor(() -> IMUnreadMsgManager.instance().getTotalUnreadCount() == 2));

        // A bare FragmentActivity hosts the tab; commitNow attaches it synchronously so getView is
        // ready on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatFragment_H tab = new ChatFragment_H();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView sessions = tab.getView().findViewById(R.id.ContactListView);
        // The list has header views, so the first session sits at index getHeaderViewsCount() and
        // a count of headers plus one means exactly one session.
        assertTrue(waitFor(() -> sessions.getAdapter().getCount() == sessions.getHeaderViewsCount() + 1));
        RecentInfo info = (RecentInfo) sessions.getAdapter().getItem(sessions.getHeaderViewsCount());
        assertEquals("1_" + B, info.getSessionKey());
        // The row shows both unread messages and the latest text as its preview.
        assertEquals(2, info.getUnReadCnt());
        assertEquals("有个职位想推荐给你", info.getLatestMsgData());
        // B is no friend of A: the row names him as his profile does
        assertTrue(waitFor(() -> "Bella".contentEquals(((TextView) sessions.getAdapter().getView(sessions.getHeaderViewsCount(),
                null, sessions).findViewById(R.id.shop_name)).getText())));

        // the app restarts before A reads them: the new messages tab still shows the count
        IMLoginManager.instance().logOutLocal();
        // Logging out and in again rebuilds the session state, standing in for an app restart.
        loginA();
        FragmentActivity restarted = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatFragment_H again = new ChatFragment_H();
        restarted.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commitNow();
        ListView rows = again.getView().findViewById(R.id.ContactListView);
        // The unread badge must read "2" on the rebuilt tab, proving the count survives the
        // restart.
        assertTrue(waitFor(() -> rows.getAdapter().getCount() == rows.getHeaderViewsCount() + 1 && "2".contentEquals(((TextView)
                rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.message_count_notify)).getText())));

        // opening the chat from the tab reads the session
        sessions.performItemClick(null, sessions.getHeaderViewsCount(), 0);
        // The click is made on the first host's list, so the started intent is read from that
        // host.
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals("1_" + B, open.getStringExtra("chat_session_key"));
        Robolectric.buildActivity(MessageActivity.class, open).setup();
        // Building the chat screen for the session clears its unread count, bringing the total to
        // 0.
        assertTrue(waitFor(() -> IMUnreadMsgManager.instance().getTotalUnreadCount() == 0));
        b.close();
    }

    /**
     * A makes a group with B and C (发起群聊); on B's phone the messages tab lists it by its name, its chat opens,
     * what B sends there reaches A and C, and its 群详情 -> 群成员 counts the three.
     */
    @Test
    public void groupMadeByAIsUsedOnAMembersPhone() throws Exception {
        // Follows in both directions make B and C friends of A, so they appear on the friend
        // picker.
        for (String friend : new String[] {B, C}) {
            follow(A, friend);
            follow(friend, A);
        }
        String name = "阿明、Bella、陈晨的群聊";
        // C connects before the group is made so it is online for A's first group message.
        ImPeer c = new ImPeer("13800000003", "pw-c");
        loginA();
        com.fenvolix.chat.activity.MGJ_SelectFriendToQunLiao select = Robolectric.buildActivity(
                com.fenvolix.chat.activity.MGJ_SelectFriendToQunLiao.class, new Intent().putExtra("type", 0)).setup().get();
        ListView friends = select.findViewById(R.id.country_lvcountry);
        for (String friend : new String[] {B, C}) {
            // The one-element array lets the lambda record the row index; -1 means not found yet,
            // and the loop keeps the last matching row.
            int[] row = {-1};
            assertTrue(waitFor(() -> {
                for (int i = 0; i < friends.getAdapter().getCount(); i++) {
                    Object item = friends.getAdapter().getItem(i);
                    if (item instanceof FriendModel && friend.equals(((FriendModel) item).getFriend_id())) {
                        row[0] = i;
                    }
                }
                return row[0] >= 0;
            }));
            // Clicking the row selects that friend for the group.
            friends.performItemClick(null, row[0], 0);
        }
        // rl_more submits the selection and creates the group.
        select.findViewById(R.id.rl_more).performClick();
        // the group's first message (A's invitation note) reaches C: A's part is done
        assertTrue(waitFor(() -> c.received.poll() != null));

        // B's phone, on a slow network: GroupInfo (the group's name) answers only once B has opened the group
        java.lang.reflect.Method info = Class.forName("com.fenvolix.stub.GroupActions").getDeclaredMethod("groupInfo", ApiServer.Form.class);
        // groupInfo is not public, so reflection is used to call the stub's real handler later.
        info.setAccessible(true);
        // The latch holds back every GroupInfo answer until B's chat screen is open.
        java.util.concurrent.CountDownLatch opened = new java.util.concurrent.CountDownLatch(1);
        // While held, a request waits up to 20 s; on timeout the handler returns null instead of
        // the group info.
        ApiServer.on("Group", "GroupInfo", f -> opened.await(20, TimeUnit.SECONDS) ? info.invoke(null, f) : null);
        // A is logged out so that the same app can log in as B, with B's preferences written
        // first.
        IMLoginManager.instance().logOutLocal();
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("id", B)
                .putString("username", "13800000002").putString("password", "pw-b").putString("nick_name", "Bella").commit();
        IMLoginManager.instance().login("13800000002", "pw-b");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatFragment_H tab = new ChatFragment_H();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView sessions = tab.getView().findViewById(R.id.ContactListView);
        assertTrue(waitFor(() -> sessions.getAdapter().getCount() == sessions.getHeaderViewsCount() + 1));
        sessions.performItemClick(null, sessions.getHeaderViewsCount(), 0);
        // The chat is opened from the intent the tab click started, so it carries the group's
        // session key.
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Releasing the latch lets the held GroupInfo requests answer now that the chat is open.
        opened.countDown();
        // The handler is replaced so later GroupInfo requests answer at once.
        ApiServer.on("Group", "GroupInfo", f -> info.invoke(null, f));
        // the name arrives: the tab and the open chat's title show it
        assertTrue(waitFor(() -> name.equals(((RecentInfo) sessions.getAdapter().getItem(sessions.getHeaderViewsCount())).getName())));
        // The name arrives after the screen was built, so both the tab row and the title must
        // update to it.
        assertTrue(waitFor(() -> name.contentEquals(((TextView) chat.findViewById(R.id.tv_chat_title)).getText())));
        ((EditText) chat.findViewById(R.id.et_message)).setText("大家好，我是Bella");
        // B's message must reach both other members.
        chat.findViewById(R.id.tv_send_message).performClick();
        // A's peer connects only after B sent, so its copy has to be delivered at login.
        ImPeer a = new ImPeer("13800000001", "pw-a");
        for (ImPeer member : new ImPeer[] {a, c}) {
            // Each member gets up to 10 s, and its socket is closed once its copy is checked.
            IMMessage.IMMsgData got = member.received.poll(10, TimeUnit.SECONDS);
            assertEquals("大家好，我是Bella", ProtoBuf2JavaBean.getMessageEntity(got).getContent());
            member.close();
        }
        // rl_chat_setting opens the group detail screen, taken from the intent the chat started.
        chat.findViewById(R.id.rl_chat_setting).performClick();
        Activity detail = Robolectric.buildActivity(com.fenvolix.faxian.activity.NormalQunDetailActivity.class,
                Jobs.nextStarted(chat)).setup().get();
        assertTrue(Jobs.waitTicking(() -> name.contentEquals(((TextView) detail.findViewById(R.id.tv_qunnicheng)).getText())));
        // a group made with 发起群聊 has no icon: its members still load, and B is named by B's nickname
        android.widget.GridView grid = detail.findViewById(R.id.group_item_view);
        // The grid must hold at least three cells even though the group has no icon.
        assertTrue(Jobs.waitTicking(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 3));
        // B's own group nickname falls back to B's nickname, "Bella".
        assertEquals("Bella", ((TextView) detail.findViewById(R.id.tv_wodequnnicheng)).getText().toString());
        Jobs.pause();
        // The members entry opens the full member list, whose title counts exactly three.
        detail.findViewById(R.id.rl_qunchengyuan).performClick();
        Activity all = Robolectric.buildActivity(com.fenvolix.faxian.activity.QunChengYuanActivity_CZ.class,
                Jobs.nextStarted(detail)).setup().get();
        assertTrue(Jobs.waitTicking(() -> "群成员（3）".contentEquals(((TextView) all.findViewById(R.id.tv_title)).getText())));
    }

    @Test
    public void contactsTabListsFriendsOnly() throws Exception {
        follow(A, B);
        follow(B, A);
        // Only one direction, so C is excluded from the friend rows.
        follow(A, C); // C has not followed back: not a friend yet
        loginA();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TongXunLuFragment tab = new TongXunLuFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView contacts = tab.getView().findViewById(R.id.country_lvcountry);
        // header + 3 fixed entries (新的好友, 我的群组, 好友类别) + friends + footer
        assertTrue(waitFor(() -> contacts.getAdapter().getCount() == 1 + 3 + 1 + 1));
        // Index 1 is the first fixed entry, right after the header at 0.
        assertEquals("新的好友", ((com.fenvolix.chat.model.ChatRenmaiModel) contacts.getAdapter().getItem(1)).getUser_name());
        // Index 4 is the first friend, after the header and the three fixed entries at 1 to 3.
        assertEquals("Bella", ((com.fenvolix.chat.model.ChatRenmaiModel) contacts.getAdapter().getItem(4)).getUser_name());
        // The footer counts friends only: one contact.
        assertEquals("1位联系人", ((TextView) tab.getView().findViewById(R.id.tv_foot)).getText().toString());
    }

    @Test
    public void searchFindsAUserToAddAsFriend() throws Exception {
        loginA();
        Activity search = Robolectric.buildActivity(com.fenvolix.chat.activity.SearchNewFriendActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.cet_search_keywors);
        // spaces only: nothing to search, the result row stays hidden
        keyword.setText("   ");
        // With only spaces the result row stays gone, with no click needed.
        assertEquals(android.view.View.GONE, search.findViewById(R.id.rl_search_result).getVisibility());
        keyword.setText("13800000002");
        // Clicking the result row searches the typed number and opens the matching user's profile.
        search.findViewById(R.id.rl_search_result).performClick();
        Intent opened = Jobs.nextStarted(search);
        // The started screen is the friend profile activity, given B's id.
        assertEquals("com.fenvolix.chat.activity.HaoYouZiLiaoActivity_fj", opened.getComponent().getClassName());
        assertEquals(B, opened.getStringExtra("user_id"));
        // an unknown number shows "no result"
        keyword.setText("13999999999");
        search.findViewById(R.id.rl_search_result).performClick();
        // The no-result view is shown asynchronously, so it is polled.
        assertTrue(waitFor(() -> search.findViewById(R.id.tv_no_result).getVisibility() == android.view.View.VISIBLE));
    }

    @Test
    public void wrongPasswordIsRefusedByTheMessageServer() {
        // The catcher records the last LoginEvent posted on the default EventBus.
        EventCatcher catcher = new EventCatcher();
        EventBus.getDefault().register(catcher);
        // No loginA here: the app's preferences are untouched and only the IM login is tried.
        IMLoginManager.instance().login("13800000001", "not-the-password");
        assertTrue(waitFor(() -> catcher.last == LoginEvent.LOGIN_AUTH_FAILED));
        // A refused login leaves the login id at 0.
        assertEquals(0, IMLoginManager.instance().getLoginId());
        // an empty password fails at once, without the server
        IMLoginManager.instance().login("13800000001", "");
        // This is checked right after login without waiting, so the failure must already have been
        // posted.
        assertEquals(LoginEvent.LOGIN_AUTH_FAILED, catcher.last);
        // Unregistering keeps the catcher from receiving events in later tests.
        EventBus.getDefault().unregister(catcher);
    }

    /**
     * EventBus of this library delivers to public methods named onEventMainThread on the main
     * thread, matched by parameter type.
     */
    public static class EventCatcher {
        /**
         * volatile because the field is written by event delivery and read by the polling in
         * waitFor.
         */
        volatile LoginEvent last;

        public void onEventMainThread(LoginEvent event) {
            last = event;
        }
    }

    @Test
    public void messagesSentWhileOfflineArriveAtLogin() throws Exception {
        ImPeer b = new ImPeer("13800000002", "pw-b");
        assertEquals(Integer.parseInt(B), b.loginRes.poll(5, TimeUnit.SECONDS).getUserId());
        b.sendMessage(B, A, TextMessage.buildForSend("离线消息", new UserEntity(Integer.parseInt(B), "", ""), new UserEntity(Integer.parseInt(A), "", "")));
        // The short sleep gives the server time to take B's message while A is still offline,
        // which the next line confirms.
        Thread.sleep(200);
        assertFalse(MsgServer.isOnline(Integer.parseInt(A)));
        loginA();
        // the messages tab's list, as the tab reads it
        assertTrue(waitFor(() -> IMSessionManager.instance().getRecentListInfo().stream()
                .anyMatch(r -> ("1_" + B).equals(r.getSessionKey()) && "离线消息".equals(r.getLatestMsgData()))));
        // The recent-session list holds B's session with the offline message as its latest text,
        // so it was delivered at login.
        b.close();
    }

    /** three messages from B that reached A on another phone: loading them as A's unread history (page 1 of 1) stores all three */
    @Test
    public void unreadHistoryLoadsItsPage() throws Exception {
        // A second connection as A receives the messages, so they count as delivered before the
        // app logs in.
        ImPeer otherPhone = new ImPeer("13800000001", "pw-a");
        ImPeer b = new ImPeer("13800000002", "pw-b");
        assertEquals(Integer.parseInt(B), b.loginRes.poll(5, TimeUnit.SECONDS).getUserId());
        // Each message is checked on A's other connection before the next is sent, keeping their
        // order and confirming all three arrived.
        for (String text : new String[] {"早", "在吗？", "有个职位想推荐给你"}) {
            b.sendMessage(B, A, TextMessage.buildForSend(text, new UserEntity(Integer.parseInt(B), "", ""), new UserEntity(Integer.parseInt(A), "", "")));
            assertEquals(text, ProtoBuf2JavaBean.getMessageEntity(otherPhone.received.poll(5, TimeUnit.SECONDS)).getContent());
        }
        otherPhone.close();
        // The app logs in as A only after the other connection is closed.
        loginA();
        // The service is asked for B's single-chat history, page 1 of 1, with 3 unread;
        // startCommand runs it with flags 0 and start id 1.
        Robolectric.buildIntentService(com.brivazo.tt.imservice.service.LoadMsgService.class, new Intent()
                .putExtra("peer_id", Integer.parseInt(B)).putExtra("peer_type", 1).putExtra("page", 1)
                .putExtra("page_count", 1).putExtra("unreadNum", 3)).create().startCommand(0, 1);
        // All three messages must end up in the local history for session "1_" + B.
        assertTrue(waitFor(() -> com.brivazo.tt.DB.DBInterface.instance().getHistoryMsg("1_" + B, Integer.MAX_VALUE,
                Integer.MAX_VALUE, 10).size() == 3));
        b.close();
    }

    @Test
    public void newFriendsScreenFollowsBackARequest() throws Exception {
        // Only B follows A, so B's request is pending on the server.
        follow(B, A); // B asked to be A's friend
        loginA();
        // The local database must be opened before insertOrUpdate can store the request row.
        com.fenvolix.tools.db.SQLOperator.getInstance().OpenDb(app); // as HomeActivity does at start
        // The local request row gives the new-friends screen something to list for B.
        com.fenvolix.tools.db.SQLOperator.getInstance().insertOrUpdate(10, B, "13800000002", "", "Bella", "",
                String.valueOf(System.currentTimeMillis()), "", "13800000002", "2", "0", "", "", "", "", "");
        // The extras carry A's nickname and company, which the screen reads on creation.
        Intent intent = new Intent(app, com.fenvolix.chat.activity.XinDeHaoYouActivity.class)
                .putExtra("user_company", "").putExtra("user_nick_name", "阿明").putExtra("readPhone", false);
        Activity screen = Robolectric.buildActivity(com.fenvolix.chat.activity.XinDeHaoYouActivity.class, intent)
                .setup().get();
        ListView requests = screen.findViewById(R.id.lv_chat_fans);
        // The list must reach two items; the request row is taken from index 1.
        assertTrue(waitFor(() -> requests.getAdapter().getCount() == 2));
        android.view.View row = requests.getAdapter().getView(1, null, requests);
        // profile not completed yet: following back is held until it is
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putInt("step", 1).commit();
        // With step 1 the click shows a dialog and no follow from A reaches the server.
        row.findViewById(R.id.tv_chat_guanzhu).performClick();
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null));
        assertTrue(ApiServer.store.where("follow", "user_id", A).isEmpty());
        // Step 3 lets the same click follow B back, storing an A-to-B follow on the server and
        // showing the success toast.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putInt("step", 3).commit();
        row.findViewById(R.id.tv_chat_guanzhu).performClick();
        assertTrue(waitFor(() -> !ApiServer.store.where("follow", "user_id", A).isEmpty()));
        assertTrue(waitFor(() -> "关注成功".equals(Jobs.toast())));
    }

    /** B's request answered (the state stored), then stored again without a state, as a new message about it does: the state stays */
    @Test
    public void storingARequestAgainKeepsItsState() throws Exception {
        // This test needs no login: it only uses the local database, opened as at app start.
        com.fenvolix.tools.db.SQLOperator db = com.fenvolix.tools.db.SQLOperator.getInstance();
        db.OpenDb(app); // as HomeActivity does at start
        // These are the same fifteen values newFriendsScreenFollowsBackARequest passes after 10,
        // in the same order.
        String[] request = {B, "13800000002", "", "Bella", "", String.valueOf(System.currentTimeMillis()), "", "13800000002",
                "2", "0", "", "", "", "", ""};
        db.insertOrUpdate(10, request);
        // The request's state is set to 1, as when it has been answered.
        db.getXinDeHaoYouTable().updateAddFuserState(db.getKjzpDataBase(), B, 1);
        // Storing the same request again must update the row without resetting its state.
        db.insertOrUpdate(10, request);
        // try-with-resources closes the cursor even when an assertion fails; moveToFirst fails the
        // test if no row has B's id.
        try (android.database.Cursor row = db.queryForId(Integer.parseInt(B))) {
            assertTrue(row.moveToFirst());
            assertEquals("1", row.getString(row.getColumnIndex("NF_ADD_FUSER_STATE")));
        }
    }
}
