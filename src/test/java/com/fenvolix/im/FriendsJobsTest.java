/*
 * Robolectric tests that drive the friend, contact, group-chat and nearby-people screens against
 * the in-process ApiServer and MsgServer, with user A signed in and B and C as the other side.
 * setUp seeds A's and B's accounts, binds IMService so `bindService` gets its binder, and logs A
 * in. Each test then seeds rows through `ApiServer.store` or `Jobs.json`, taps views, and builds
 * each started screen with `open`. It asserts on views, toasts, IM sessions or store rows. Some
 * tests log out and log in again as B, or rewrite the preferences with `userIs`, to check what the
 * other side sees. Handlers replaced with `ApiServer.on` are put back in `finally` blocks.
 */
package com.fenvolix.im;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.manager.IMSessionManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.xiaoxi.fragment.ChatFragment_H;
import com.brivazo.tt.xiaoxi.fragment.TongXunLuFragment;
import com.fenvolix.Jobs;
import com.fenvolix.app.activity.R;
import com.fenvolix.chat.activity.AddFriendActivity;
import com.fenvolix.chat.activity.ChatRenMaiTypeActivity;
import com.fenvolix.chat.activity.HY_SheZhiBeiZhuActivity;
import com.fenvolix.chat.activity.HY_SheZhi_Activity;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity;
import com.fenvolix.chat.activity.MGJ_SelectFriendToQunLiao;
import com.fenvolix.chat.activity.MGJ_SelectQiuZhiZhaoPin;
import com.fenvolix.chat.activity.MGJ_SelectToZhuanFa;
import com.fenvolix.chat.activity.NewMessageTxActivity;
import com.fenvolix.chat.activity.ShoujiLianxiRenActivity;
import com.fenvolix.chat.activity.XinDeHaoYouActivity;
import com.fenvolix.faxian.activity.FuJinRenMaiActivity;
import com.fenvolix.friend_subscribe.ui.SubscribesAndFollowersActivity;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.stub.MsgServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

import static com.fenvolix.Jobs.json;
import static com.fenvolix.Jobs.waitFor;
import static com.fenvolix.Jobs.waitTicking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Friends and contacts jobs, from the messages and contacts tabs: user A is the app's user, logged in to the API
 * and the message server; user B acts through the replacement server as the other side.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobsTest {
    /**
     * A is the logged-in user. Each id is also parsed as the numeric IM login id and formatted
     * into a mobile number, so it must stay a short decimal string.
     */
    private static final String A = "7101";
    /**
     * B is the friend most tests act on; setUp creates B's account.
     */
    private static final String B = "7102";
    /**
     * C has no account until a test calls `account(C, ...)`.
     */
    private static final String C = "7103";

    /**
     * Set by `Jobs.startAs` in setUp; tests use it for preferences, the shadow's pop-ups and
     * permissions, and the service binding.
     */
    private Application app;
    /** B's profile as friendSettings opened it */
    private HaoYouZiLiaoActivity profile;

    /**
     * The order matters: the accounts must exist and the service must be bindable before the
     * login, which the next step waits on.
     */
    @Before
    public void setUp() throws Exception {
        // Starts the app as A with the nick 阿明 and returns the Application that all the shadows
        // below work on.
        app = Jobs.startAs(A, "阿明");
        // Empties the message server so no message from an earlier test reaches this one's
        // sessions.
        MsgServer.clear();
        // The API-side accounts. The login below only succeeds for a mobile number that `account`
        // stored.
        account(A, "阿明");
        account(B, "Bella");
        // Builds IMService through its lifecycle so its `onBind` binder can be handed to the
        // application shadow.
        IMService service = Robolectric.setupService(IMService.class);
        // From here on, any `bindService` on the app for IMService's component receives this
        // binder, so the managers reach the service without a real connection.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMService.class),
                service.onBind(new Intent(app, IMService.class)));
        // The mobile for 7101 is "138" followed by "00007101" (`%08d`), the same number `account`
        // stored.
        IMLoginManager.instance().login("13800007101", "pw");
        // Login succeeds once the login manager reports id 7101, parsed from A.
        assertTrue(waitFor(() -> IMLoginManager.instance().getLoginId() == Integer.parseInt(A)));
        app.getSharedPreferences("user", android.content.Context.MODE_PRIVATE).edit().putInt("step", 3).commit(); // profile done
    }

    @After
    public void tearDown() {
        // Drops the local login so the next test, or the next login as B in the same test, starts
        // signed out.
        IMLoginManager.instance().logOutLocal();
    }

    /** an account as registration leaves it; its login name is the one Jobs.startAs gives */
    private static void account(String id, String nick) throws Exception {
        // Example: id "7102" gives the mobile "13800007102", which the tests that log in as B use
        // with the password "pw".
        ApiServer.store.insert("user", new JSONObject().put("id", id).put("mobile", "138" + String.format("%08d", Long.parseLong(id)))
                .put("password", "pw").put("nick_name", nick));
    }

    /** A and B follow each other, as adding and accepting leaves them */
    private static void friends() throws Exception {
        // Two AddFriend calls, one each way. `user_id` is the side that follows `fuser_id`, so
        // after both calls the follow table holds two rows, the state `deleteFriend` expects to
        // empty.
        json("Friend", "action", "AddFriend", "user_id", B, "fuser_id", A);
        json("Friend", "action", "AddFriend", "user_id", A, "fuser_id", B);
    }

    /**
     * Calls `Jobs.pause` before building, then runs create, start and resume through `setup()` and
     * returns the screen ready to be clicked.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        Jobs.pause();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A bare FragmentActivity hosts the tab. `commitNow` adds the fragment at once, so callers can
     * use `tab.getView()` right after this returns.
     */
    private static FragmentActivity host(android.support.v4.app.Fragment tab) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return host;
    }

    /** the contacts tab, once its list (search header, three fixed rows, friends, footer) has friendCount friends */
    private static ListView contactsTab(TongXunLuFragment tab, int friendCount) {
        // The list id is shared by several screens; here it is the contacts list inside the tab.
        ListView contacts = tab.getView().findViewById(R.id.country_lvcountry);
        // Five rows besides friends: the search header, three fixed rows and the footer. Example:
        // with friendCount 1 the adapter must reach 6, and the single friend sits at position 4
        // (header 0, fixed rows 1 to 3).
        assertTrue(waitFor(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 5 + friendCount));
        return contacts;
    }

    /** contacts tab -> B -> profile -> its more button: B's settings, loaded */
    private HY_SheZhi_Activity friendSettings() throws Exception {
        // Makes B a friend first, since the contacts list only has a row for B once both follows
        // exist.
        friends();
        TongXunLuFragment tab = new TongXunLuFragment();
        FragmentActivity host = host(tab);
        ListView contacts = contactsTab(tab, 1);
        // Position 4 is the first friend after the header and the three fixed rows, which is B.
        contacts.performItemClick(null, 4, 0);
        Intent profileIntent = Jobs.nextStarted(host);
        assertEquals(HaoYouZiLiaoActivity.class.getName(), profileIntent.getComponent().getClassName());
        // Keeps the profile in the field so `friendRemark` can check B's photo wall and rows on it
        // afterwards.
        HY_SheZhi_Activity settings = settingsOf(profile = open(HaoYouZiLiaoActivity.class, profileIntent));
        // The remark row turning visible is the sign that the settings have loaded B's
        // relationship; the tests tap only after that.
        assertTrue(waitFor(() -> settings.findViewById(R.id.rl_shezhibeizhumingcheng).getVisibility() == View.VISIBLE));
        return settings;
    }

    /** a profile's more button: the friend settings it opens */
    private static HY_SheZhi_Activity settingsOf(HaoYouZiLiaoActivity profile) {
        // A one-slot array so the lambda can hand back the intent it captured.
        Intent[] next = {null};
        // `waitTicking` must see the lambda return true. Each attempt clicks the more button again
        // until the click starts an activity.
        assertTrue(waitTicking(() -> {
            // Reset before every attempt so that a click repeated soon after the previous one
            // still counts.
            Jobs.clearClickGuard();
            profile.findViewById(R.id.rl_more).performClick();
            // `getNextStartedActivity` removes the intent it returns, so it is stored in the slot
            // on the attempt that finds it rather than read twice.
            return (next[0] = shadowOf(profile).getNextStartedActivity()) != null;
        }));
        return open(HY_SheZhi_Activity.class, next[0]);
    }

    /** B's settings, one of its buttons tapped and confirmed: the settings close */
    private void confirmInFriendSettings(int button) throws Exception {
        // Opens B's settings through the full path, so the tapped button acts on a real friend.
        HY_SheZhi_Activity settings = friendSettings();
        settings.findViewById(button).performClick();
        confirm();
        // The settings closing is the visible result of the confirmed action; the callers then
        // check the server's rows.
        assertTrue(waitFor(settings::isFinishing));
    }

    /**
     * Must follow the tap that shows the dialog, since it presses the positive button of whichever
     * dialog was shown last.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
    }

    /** the app's user as its login leaves the preferences */
    private void userIs(String id, String nick) {
        // Rewrites the user preferences, with the username built as `account` builds the mobile,
        // so screens created afterwards act as that user. The IM login is left as it was.
        app.getSharedPreferences("user", android.content.Context.MODE_PRIVATE).edit().putString("id", id)
                .putString("username", "138" + String.format("%08d", Long.parseLong(id))).putString("nick_name", nick).commit();
    }

    /** the first view under root that shows text */
    private static View withText(View root, String text) {
        // `contentEquals` compares the text as characters, so a styled or non-String CharSequence
        // still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // A depth-first search in child order: the first match in a branch is returned before
        // later siblings are visited, and null means no view under root shows the text.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** the row of the messages tab's more menu (a pop-up under the title bar) that shows text, tapped */
    private static void tapMenu(String text) {
        // Takes the latest pop-up the application shadow recorded, which is the menu the last tap
        // opened.
        PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        RecyclerView rows = menu.getContentView().findViewById(R.id.recycler_view);
        // The RecyclerView adds its row views only after measure and layout. Without these two
        // calls `withText` would find nothing. The width is fixed at 1080 and the height may go up
        // to 1920.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        View row = withText(rows, text);
        assertNotNull(text, row);
        ((View) row.getParent() == rows ? row : (View) row.getParent()).performClick();
    }

    /**
     * A linear scan over the adapter's items that returns the first position the predicate
     * accepts, or -1. Callers wait for a non-negative index before clicking it.
     */
    private static int rowIndex(ListView list, Predicate<Object> match) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (match.test(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    // ------------------------------------------------------------------ jobs

    /** Friend settings -> 备注: the remark is kept by the server and the contacts list shows it. */
    @Test
    public void friendRemark() throws Exception {
        // B's two posts (one with two pictures), quick post, resume and posting: B's profile shows the photo wall and their rows
        String pic = "http://main.example:" + ApiServer.PORT + "/upload/b_60_40.jpg";
        // One picture entry, used twice in the first post below. The same URL serves as both the
        // small and the big address.
        JSONObject photo = new JSONObject().put("small_address", pic).put("big_address", pic).put("media_type", "2");
        // Two pictures in one post and an empty second post give B's profile exactly two pictures
        // for its photo wall.
        ApiServer.store.insert("speak", new JSONObject().put("user_id", B).put("photos", new JSONArray().put(photo).put(photo)));
        ApiServer.store.insert("speak", new JSONObject().put("user_id", B).put("photos", new JSONArray()));
        // One row each for the quick post, the resume and the posting, so that each matching row
        // on B's profile has something to show.
        ApiServer.store.insert("simple_recruit", new JSONObject().put("user_id", B).put("photos", new JSONArray()));
        ApiServer.store.insert("resumes", new JSONObject().put("user_id", B).put("status", "0"));
        ApiServer.store.insert("postings", new JSONObject().put("user_id", B).put("status", "0"));
        HY_SheZhi_Activity settings = friendSettings();
        // These rows are expected to be visible: the posts row, the three rows fed by the inserts
        // above, and the second picture slot.
        for (int row : new int[] {R.id.rel_chat_gzrj, R.id.rl_wodejianpin, R.id.rl_wodeqiuzhi, R.id.rl_wodezhaopin, R.id.iv_chat_personalinfo_pic02}) {
            assertEquals(View.VISIBLE, profile.findViewById(row).getVisibility());
        }
        // With only two pictures stored the third slot stays hidden, and no play icon shows for
        // the first one.
        assertEquals(View.GONE, profile.findViewById(R.id.iv_chat_personalinfo_pic03).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.iv_showPlayIcon_01).getVisibility());
        // The remark row leads to the remark editor; its intent is checked before the screen is
        // built.
        settings.findViewById(R.id.rl_shezhibeizhumingcheng).performClick();
        Intent next = Jobs.nextStarted(settings);
        assertEquals(HY_SheZhiBeiZhuActivity.class.getName(), next.getComponent().getClassName());
        HY_SheZhiBeiZhuActivity remark = open(HY_SheZhiBeiZhuActivity.class, next);
        ((EditText) remark.findViewById(R.id.et_shenqing)).setText("贝拉 HR");
        // The done button saves the remark. The screen finishing means the save call returned.
        remark.findViewById(R.id.rl_wancheng).performClick();
        assertTrue(waitFor(remark::isFinishing));
        // B is A's only friend, so the first entry of A's contact list is B's, carrying the saved
        // remark.
        JSONArray contacts = json("Friend", "action", "GetContactsFriendList", "user_id", A).getJSONArray("list");
        assertEquals("贝拉 HR", contacts.getJSONObject(0).optString("bypost_remark"));
    }

    /** 备注 already 22 characters long (the most it takes): a 23rd typed at its end is cut off, the cursor stays at the end. */
    @Test
    public void remarkTakesNoMoreThan22Characters() {
        // Eleven repetitions of the two-character 贝拉: 22 characters, the limit the test title
        // gives.
        String full = "贝拉贝拉贝拉贝拉贝拉贝拉贝拉贝拉贝拉贝拉贝拉";
        HY_SheZhiBeiZhuActivity remark = open(HY_SheZhiBeiZhuActivity.class, new Intent(app, HY_SheZhiBeiZhuActivity.class)
                .putExtra("friend_id", B).putExtra("beizhu", full).putExtra("nickname", "Bella"));
        EditText field = remark.findViewById(R.id.et_shenqing);
        // Appending a 23rd character has to be undone by the field, leaving the text exactly as it
        // was.
        field.append("H");
        assertEquals(full, field.getText().toString());
        // The cursor must stay after the last of the 22 characters rather than jump back.
        assertEquals(22, field.getSelectionStart());
        // The counter below the field reads the length over the limit.
        assertEquals("22/22", ((TextView) remark.findViewById(R.id.tv_shenqing)).getText().toString());
    }

    /** Friend settings -> 黑名单: after confirming, B is on A's blacklist and the settings close. */
    @Test
    public void friendBlacklist() throws Exception {
        // Taps the blacklist button in B's settings and confirms its dialog.
        confirmInFriendSettings(R.id.iv_heimingdan);
        // A's blacklist, read back from the server: its only entry has to be B.
        JSONArray black = json("Friend", "action", "Blacklist", "user_id", A).getJSONArray("list");
        assertEquals(B, black.getJSONObject(0).optString("friend_id"));
    }

    /** Friend settings -> 删除好友: after confirming, neither follows the other and the screen closes. */
    @Test
    public void deleteFriend() throws Exception {
        // Same path with the delete-friend button.
        confirmInFriendSettings(R.id.bt_shanchuhaoyou);
        // Both follows created by `friends` are gone, and A's contact list comes back empty.
        assertTrue(ApiServer.store.table("follow").isEmpty());
        assertEquals(0, json("Friend", "action", "GetContactsFriendList", "user_id", A).getJSONArray("list").length());
    }

    /**
     * Messages tab -> more: the menu under the title bar offers adding a friend and starting a group chat; the
     * group chat screen lists friends by name and creates the group named after its members.
     */
    @Test
    public void moreButtonAddsFriendsAndStartsGroupChats() throws Exception {
        // B has to be A's friend so the group-chat picker has someone to list.
        friends();
        ChatFragment_H tab = new ChatFragment_H();
        FragmentActivity host = host(tab);
        // The more button in the messages tab opens the pop-up that `tapMenu` reads.
        tab.getView().findViewById(R.id.friend_more).performClick();
        // The pop-up can appear later than the click, so this waits for it before looking for its
        // rows.
        assertTrue(waitTicking(() -> shadowOf(app).getLatestPopupWindow() != null));
        tapMenu("添加好友");
        assertEquals(AddFriendActivity.class.getName(), Jobs.nextStarted(host).getComponent().getClassName());
        // Pauses before reopening the menu, and again before tapping in it, between the add-friend
        // path and the group path.
        Jobs.pause();
        tab.getView().findViewById(R.id.friend_more).performClick();
        Jobs.pause();
        tapMenu("发起群聊");
        Intent next = Jobs.nextStarted(host);
        assertEquals(MGJ_SelectFriendToQunLiao.class.getName(), next.getComponent().getClassName());
        // The group path opens the friend picker with type 0; the add-to-group tests use type 3
        // and the card picker uses type 2.
        assertEquals(0, next.getIntExtra("type", -1));

        MGJ_SelectFriendToQunLiao select = open(MGJ_SelectFriendToQunLiao.class, next);
        ListView list = select.findViewById(R.id.country_lvcountry);
        // Matches B's row by the name shown; other rows in the list are not FriendModel objects.
        Predicate<Object> bella = o -> o instanceof com.fenvolix.chat.model.FriendModel
                && "Bella".equals(((com.fenvolix.chat.model.FriendModel) o).getReal_name());
        assertTrue(waitFor(() -> rowIndex(list, bella) >= 0));
        // The index is looked up again because the list may have changed between the wait and the
        // click.
        list.performItemClick(null, rowIndex(list, bella), 0);
        // The picker's top-right button creates the group.
        select.findViewById(R.id.rl_more).performClick();
        // The group name joins the nicks with 、, A first, then the chosen members, and ends with
        // 的群聊.
        assertTrue(waitTicking(() -> ApiServer.store.first("groups", "group_name", "阿明、Bella的群聊") != null));
    }

    /** adding to a group of A and B (向群聊添加人员, type 3, B its member): C picked, the group is named after A, C and B */
    @Test
    public void addingAFriendToAGroupNamesItsMembers() throws Exception {
        // C is picked into a group whose existing member B is passed in as hidden.
        addChenToTheGroupOfB();
        // The expected name lists A, then C as the newly picked member, then B as the member
        // already there.
        assertTrue(waitTicking(() -> ApiServer.store.first("groups", "group_name", "阿明、陈晨、Bella的群聊") != null));
    }

    /** the same, the server failing the first send (网络不给力): sent again, the group names its members once each */
    @Test
    public void addingAgainAfterAFailedSendNamesEachMemberOnce() throws Exception {
        // Keeps the stub's own AddGroup handler so it can be put back after the failing one.
        java.lang.reflect.Method addGroup = Class.forName("com.fenvolix.stub.GroupActions").getDeclaredMethod("addGroup", ApiServer.Form.class);
        addGroup.setAccessible(true);
        // Every AddGroup request now answers with status "2", which the screen must treat as a
        // failed create.
        ApiServer.on("Group", "AddGroup", f -> new JSONObject().put("status", "2"));
        MGJ_SelectFriendToQunLiao select;
        try {
            select = addChenToTheGroupOfB();
            // The failure toast and the send button becoming enabled again have to come together
            // before the retry.
            assertTrue(waitTicking(() -> "创建群失败，网络不给力...".equals(Jobs.toast()) && select.findViewById(R.id.rl_more).isEnabled()));
        } finally {
            // Restores the stub's handler, so later requests in this and following tests create
            // the group normally.
            ApiServer.on("Group", "AddGroup", f -> addGroup.invoke(null, f));
        }
        // The retry goes to the restored handler; a name that repeated a member from the first
        // attempt would not equal the expected string.
        Jobs.pause();
        select.findViewById(R.id.rl_more).performClick();
        assertTrue(waitTicking(() -> ApiServer.store.first("groups", "group_name", "阿明、陈晨、Bella的群聊") != null));
    }

    /** the same, the message service not connected yet: 发送 fails and can be tapped again */
    @Test
    public void addingBeforeTheServiceConnectsFailsAndCanBeTappedAgain() throws Exception {
        // Binding IMService fails from here on, so the group screen built below cannot reach the
        // message service.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, IMService.class));
        MGJ_SelectFriendToQunLiao select = addChenToTheGroupOfB();
        // No wait: the failure toast has to be up as soon as the tap returns, and the button must
        // stay enabled so the user can try again.
        assertEquals("创建群聊失败", Jobs.toast());
        assertTrue(select.findViewById(R.id.rl_more).isEnabled());
    }

    /** C, a friend of A too, picked in 向群聊添加人员 for a group of A and B, and 发送 tapped */
    private MGJ_SelectFriendToQunLiao addChenToTheGroupOfB() throws Exception {
        // A and B are friends, then C becomes a friend of A through both follows, so C appears in
        // the picker.
        friends();
        account(C, "陈晨");
        json("Friend", "action", "AddFriend", "user_id", C, "fuser_id", A);
        json("Friend", "action", "AddFriend", "user_id", A, "fuser_id", C);
        // Type 3 is adding people to an existing group; `hide_userid` passes B as the member
        // already in it.
        MGJ_SelectFriendToQunLiao select = open(MGJ_SelectFriendToQunLiao.class, new Intent(app, MGJ_SelectFriendToQunLiao.class)
                .putExtra("type", 3).putExtra("hide_userid", B));
        ListView list = select.findViewById(R.id.country_lvcountry);
        // Matches C by friend id rather than by the name shown.
        Predicate<Object> chen = o -> o instanceof com.fenvolix.chat.model.FriendModel
                && C.equals(((com.fenvolix.chat.model.FriendModel) o).getFriend_id());
        assertTrue(waitFor(() -> rowIndex(list, chen) >= 0));
        list.performItemClick(null, rowIndex(list, chen), 0);
        // Tapping send after picking C starts the group request; the callers check the outcome.
        select.findViewById(R.id.rl_more).performClick();
        return select;
    }

    /** 选择名片 (type 2): B picked twice from its search counts once and goes back as one card */
    @Test
    public void cardPickedTwiceFromSearchGoesOnce() throws Exception {
        // B has to be a friend for the card picker (type 2) to list B.
        friends();
        MGJ_SelectFriendToQunLiao select = open(MGJ_SelectFriendToQunLiao.class, new Intent(app, MGJ_SelectFriendToQunLiao.class)
                .putExtra("type", 2));
        ListView list = select.findViewById(R.id.country_lvcountry);
        // The search works on the friends the screen has loaded, so this waits for B's row in the
        // main list first.
        assertTrue(waitFor(() -> rowIndex(list, o -> o instanceof com.fenvolix.chat.model.FriendModel
                && B.equals(((com.fenvolix.chat.model.FriendModel) o).getFriend_id())) >= 0));
        ListView found = select.findViewById(R.id.lv_serach);
        // Two rounds of opening the search, typing Bella and tapping its single result, so B is
        // picked twice.
        for (int i = 0; i < 2; i++) {
            select.findViewById(R.id.relayout_search_1).performClick();
            ((EditText) select.findViewById(R.id.cet_search_keywors)).setText("Bella");
            assertEquals(1, found.getAdapter().getCount());
            found.performItemClick(null, 0, 0);
        }
        // The selected count must stay at 1 after the second pick.
        assertEquals("1", Jobs.textIn(select.findViewById(R.id.tv_select_count)));
        select.findViewById(R.id.rl_more).performClick();
        // The result handed back counts one card.
        assertEquals(1, shadowOf(select).getResultIntent().getIntExtra("num", 0));
    }

    /**
     * 通讯录 -> 搜索 finds a friend and a group by name and opens their chats; the forward picker's search hands the
     * friend picked back to the picker.
     */
    @Test
    public void searchFindsFriendsAndGroupsByName() throws Exception {
        // B as a friend is needed for the name search to find B.
        friends();
        com.brivazo.tt.imservice.manager.IMGroupManager groups = com.brivazo.tt.imservice.manager.IMGroupManager.instance();
        // A temporary group with A as its only member; its name is what the second search matches.
        groups.reqCreateTempGroup("设计交流群", new java.util.HashSet<>(java.util.Arrays.asList(Integer.parseInt(A))), "");
        // The group exists locally only once the group map has an entry; its key is the group id
        // used below.
        assertTrue(waitTicking(() -> !groups.getGroupMap().isEmpty()));
        TongXunLuFragment tab = new TongXunLuFragment();
        FragmentActivity host = host(tab);
        // The search row is in the contacts list header; clicking it starts the search screen.
        contactsTab(tab, 1).findViewById(R.id.relayout_search).performClick();
        com.brivazo.tt.ui.activity.SearchActivity search = openSearch(Jobs.nextStarted(host));
        // A friend's chat key is "1_" followed by the friend id, and a group's key is "2_"
        // followed by the group id.
        assertEquals("1_" + B, Jobs.nextStarted(tapOnlyFound(search, "Bel")).getStringExtra("chat_session_key"));
        assertEquals("2_" + groups.getGroupMap().keySet().iterator().next(),
                Jobs.nextStarted(tapOnlyFound(search, "设计")).getStringExtra("chat_session_key"));
        // The forward picker is built with an empty message bundle; only its search is exercised
        // here.
        MGJ_SelectToZhuanFa forward = open(MGJ_SelectToZhuanFa.class, new Intent(app, MGJ_SelectToZhuanFa.class)
                .putExtra("mesBundl", new android.os.Bundle()));
        forward.findViewById(R.id.relayout_search).performClick();
        // Opened from the picker, the search returns its choice as a result instead of opening a
        // chat.
        Intent picked = shadowOf(tapOnlyFound(openSearch(Jobs.nextStarted(forward)), "Bella")).getResultIntent();
        assertEquals(B, picked.getStringExtra("zhuanf_id"));
        // Session type 1 matches the "1_" prefix used for single chats.
        assertEquals(1, picked.getIntExtra("key_session_type", 0));
    }

    /**
     * Asserts the started intent is for the search screen before building it.
     */
    private static com.brivazo.tt.ui.activity.SearchActivity openSearch(Intent started) {
        assertEquals(com.brivazo.tt.ui.activity.SearchActivity.class.getName(), started.getComponent().getClassName());
        return open(com.brivazo.tt.ui.activity.SearchActivity.class, started);
    }

    /** the search's one row for key (once its friends are loaded), tapped */
    private static Activity tapOnlyFound(com.brivazo.tt.ui.activity.SearchActivity search, String key) {
        ((EditText) search.findViewById(R.id.et_search)).setText(key);
        // The typed key filters the list of results below the field.
        ListView found = search.findViewById(R.id.lv_search);
        // Waits until exactly one result is listed, so row 0 is the wanted friend or group.
        assertTrue(waitFor(() -> found.getAdapter().getCount() == 1));
        // Pauses before the tap on row 0.
        Jobs.pause();
        found.performItemClick(null, 0, 0);
        // Returns the search screen so the caller can read either the chat it started or the
        // result it set.
        return search;
    }

    /**
     * A posting shared to a friend (the share panel's 快聘好友, toType 5): it goes out as a job card (display type
     * 9), and B, logging in, finds it as one.
     */
    @Test
    public void forwardedJobCardArrivesAsACard() throws Exception {
        friends();
        // The job fields that the shared card is built from; the speak id is A's.
        com.fenvolix.faxian.bean.FX_TongYong_Bean bean = new com.fenvolix.faxian.bean.FX_TongYong_Bean();
        bean.setString1("Java 开发");
        bean.setAddString("合肥 | 本科 | 5k-8k");
        bean.setSpeak_id(A);
        android.os.Bundle bundle = new android.os.Bundle();
        // The share bundle with the poster's nick, id, an empty avatar and the job bean.
        bundle.putString("nick_name", "合肥某科技");
        bundle.putString("id", "901");
        bundle.putString("avatar", "");
        bundle.putSerializable("fx_qz_zp", bean);
        // toType 5 opens the picker in the share-a-job mode; `userid` is A.
        Intent share = new Intent(app, MGJ_SelectToZhuanFa.class).putExtra("toType", 5).putExtra("userid", A)
                .putExtra("bundle", bundle);
        MGJ_SelectToZhuanFa forward = open(MGJ_SelectToZhuanFa.class, share);
        ((ListView) forward.findViewById(R.id.country_lvcountry)).performItemClick(null, 0, 0);
        // Tapping the first row starts the friend list the card is sent from.
        Intent pick = Jobs.nextStarted(forward);
        MGJ_SelectFriendToQunLiao friendsList = open(MGJ_SelectFriendToQunLiao.class, pick);
        ListView list = friendsList.findViewById(R.id.country_lvcountry);
        Predicate<Object> bella = o -> o instanceof com.fenvolix.chat.model.FriendModel
                && B.equals(((com.fenvolix.chat.model.FriendModel) o).getFriend_id());
        assertTrue(waitFor(() -> rowIndex(list, bella) >= 0));
        list.performItemClick(null, rowIndex(list, bella), 0);
        // Picking B shows a confirm dialog; confirming sets the friend list's result.
        confirm();
        // Activities built one by one are not linked by Robolectric, so the friend list's result
        // is delivered to the picker by hand.
        shadowOf(forward).receiveResult(pick, Activity.RESULT_OK, shadowOf(friendsList).getResultIntent());
        // Sending the card creates the chat with B among A's recent sessions.
        assertTrue(waitFor(() -> sessionWith(B) != null));
        // the row as the chat shows it once the server's acknowledgement (status 3) replaced it
        assertEquals(9, onlyMessageWith(B, m -> m.getStatus() == 3).getDisplayType());

        // Switches the IM login to B, whose mobile `account` built as "13800007102", to check the
        // receiving side.
        IMLoginManager.instance().logOutLocal();
        IMLoginManager.instance().login("13800007102", "pw");
        assertTrue(waitFor(() -> sessionWith(A) != null));
        // On B's side the only message in the chat with A has display type 9 as well.
        assertEquals(9, onlyMessageWith(A, m -> true).getDisplayType());
    }

    /** the messages tab's row of the chat with peer */
    private static com.brivazo.tt.imservice.entity.RecentInfo sessionWith(String peer) {
        // Finds the recent-session row whose key is "1_" plus the peer's id, or null if there is
        // none yet.
        return IMSessionManager.instance().getRecentListInfo().stream()
                .filter(r -> ("1_" + peer).equals(r.getSessionKey())).findFirst().orElse(null);
    }

    /** contacts tab -> 新的好友, once it lists count requests */
    private static XinDeHaoYouActivity newFriends(int count) {
        // With no friends, position 1 is the first fixed row of the contacts list, the 新的好友 entry.
        TongXunLuFragment tab = new TongXunLuFragment();
        FragmentActivity host = host(tab);
        contactsTab(tab, 0).performItemClick(null, 1, 0);
        XinDeHaoYouActivity newFriends = open(XinDeHaoYouActivity.class, Jobs.nextStarted(host));
        ListView requests = newFriends.findViewById(R.id.lv_chat_fans);
        // One row comes before the requests, so the first request is at position 1. Example: one
        // request means a count of 2.
        assertTrue(waitFor(() -> requests.getAdapter().getCount() == 1 + count));
        return newFriends;
    }

    /** 新的好友 -> B's request -> 好友资料 -> more -> 好友设置: 移除粉丝 shows for B, a fan A doesn't follow, and removes B's follow */
    @Test
    public void removeAFan() throws Exception {
        // Only B follows A, which makes B a fan whom A does not follow.
        json("Friend", "action", "AddFriend", "user_id", B, "fuser_id", A);
        XinDeHaoYouActivity newFriends = newFriends(1);
        ((ListView) newFriends.findViewById(R.id.lv_chat_fans)).performItemClick(null, 1, 0);
        HY_SheZhi_Activity settings = settingsOf(open(HaoYouZiLiaoActivity.class, Jobs.nextStarted(newFriends)));
        // The remove-fan row is expected to show for B.
        assertTrue(waitFor(() -> settings.findViewById(R.id.rl_remove_fans).getVisibility() == View.VISIBLE));
        settings.findViewById(R.id.btn_remove_fans).performClick();
        confirm();
        assertTrue(waitFor(settings::isFinishing));
        // Removing B as a fan leaves no follow rows at all.
        assertTrue(ApiServer.store.table("follow").isEmpty());
    }

    /** 新的好友 -> B's request of four hours ago -> 好友资料 -> 回复: the reply box opens (a request expires after seven days) */
    @Test
    public void requestOfFourHoursAgoCanBeAnswered() throws Exception {
        json("Friend", "action", "AddFriend", "user_id", B, "fuser_id", A);
        // Back-dates B's request row to four hours ago, written in the server's date-time form.
        ApiServer.store.first("follow", "user_id", B).put("add_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() - 4 * 60 * 60 * 1000L)));
        XinDeHaoYouActivity newFriends = newFriends(1);
        ((ListView) newFriends.findViewById(R.id.lv_chat_fans)).performItemClick(null, 1, 0);
        HaoYouZiLiaoActivity profile = open(HaoYouZiLiaoActivity.class, Jobs.nextStarted(newFriends));
        // Reads the profile's private `canTouch` field; the reply button is only tapped once it is
        // true.
        assertTrue(waitFor(() -> Jobs.<Boolean>field(profile, "canTouch")));
        profile.findViewById(R.id.tv_chat_huifu).performClick();
        // The reply dialog's text field being present shows the reply box opened.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.renmai_type_et_name));
    }

    /** 新的好友 -> long-press -> 删除, for B's and then C's request: each stays gone when the list is opened again */
    @Test
    public void deleteNewFriendRequests() throws Exception {
        // Two fans, B and C, each with a pending request to A.
        account(C, "陈晨");
        json("Friend", "action", "AddFriend", "user_id", B, "fuser_id", A);
        json("Friend", "action", "AddFriend", "user_id", C, "fuser_id", A);
        // `left` counts the requests still listed: 2 on the first pass, 1 on the second.
        for (int left = 2; left > 0; left--) {
            // The new-friends screen is rebuilt on each pass, so a deleted request that came back
            // would change the expected count.
            ListView requests = newFriends(left).findViewById(R.id.lv_chat_fans);
            Jobs.pause();
            // Calls the long-click listener directly with the view of row 1, the first request.
            requests.getOnItemLongClickListener().onItemLongClick(requests, requests.getAdapter().getView(1, null, requests), 1, 0);
            // The pop-up from the long press carries the delete row, whose text is checked before
            // tapping.
            View delete = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rl_yi);
            assertEquals("删除", Jobs.textIn(delete));
            Jobs.pause();
            delete.performClick();
            // Example: with 2 requests the list shows 3 rows and must drop to 2 once the delete
            // goes through.
            int shown = 1 + left;
            assertTrue("the other request stays listed", waitFor(() -> requests.getAdapter().getCount() == shown - 1));
            Jobs.pause();
        }
        // After both deletions, reopening lists no requests.
        newFriends(0);
        // The follow rows toward A are both still stored; deleting here only removes the requests
        // from the list.
        assertEquals(2, ApiServer.store.where("follow", "fuser_id", A).size());
    }

    /** 新的好友 -> B's pending request -> 好友资料 -> 回复: the thread shows B's message and A's reply, B reads it too, and her 消息 tells her of the reply */
    @Test
    public void replyToAFriendRequest() throws Exception {
        // `belongGroup` carries B's verification text, the first line of the thread.
        json("Friend", "action", "AddFriend", "user_id", B, "fuser_id", A, "belongGroup", "我是Bella");
        XinDeHaoYouActivity newFriends = newFriends(1);
        ((ListView) newFriends.findViewById(R.id.lv_chat_fans)).performItemClick(null, 1, 0);
        HaoYouZiLiaoActivity profile = open(HaoYouZiLiaoActivity.class, Jobs.nextStarted(newFriends));
        // The verification section shows for a pending request.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rel_yanzhengxinxi).getVisibility());
        // Waits until the profile's `canTouch` field is true before tapping reply.
        assertTrue(waitFor(() -> Jobs.<Boolean>field(profile, "canTouch")));
        profile.findViewById(R.id.tv_chat_huifu).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.renmai_type_et_name)).setText("你好，哪位？");
        // Confirming the dialog sends A's reply.
        dialog.findViewById(R.id.renmai_type_btn_sure).performClick();
        TextView thread = profile.findViewById(R.id.tv_yanzheng_1);
        // The thread lists each line as name：text, B's line first and then A's under 我.
        assertTrue(waitFor(() -> "Bella：我是Bella\n我：你好，哪位？".contentEquals(thread.getText())));
        // The reply list the server returns for B's side of the validation with A.
        JSONArray hers = json("Friend", "action", "GetValidation", "user_id", B, "friend_id", A).getJSONArray("replyList");
        assertEquals("我", hers.getJSONObject(0).getString("username"));
        assertEquals("阿明", hers.getJSONObject(1).getString("username"));
        assertTrue(waitFor(() -> sessionWith(B) != null));
        // The reply also goes out as a chat message to B, and its row must reach status 3.
        onlyMessageWith(B, m -> m.getStatus() == 3);
        IMLoginManager.instance().logOutLocal();
        IMLoginManager.instance().login("13800007102", "pw");
        assertTrue(waitFor(() -> sessionWith(A) != null));
        // Logged in as B, the latest text of the session with A is the reply notice.
        assertEquals("阿明回复了你的好友验证消息", sessionWith(A).getLatestMsgData());
    }

    /**
     * the chat with peer, opened: its one message, once the row the chat shows holds (the sender's row is replaced
     * by the acknowledged one when the server answers)
     */
    private MessageEntity onlyMessageWith(String peer, Predicate<MessageEntity> holds) {
        // Opens the single chat by its "1_" session key.
        com.brivazo.tt.ui.activity.MessageActivity chat = open(com.brivazo.tt.ui.activity.MessageActivity.class,
                new Intent(app, com.brivazo.tt.ui.activity.MessageActivity.class).putExtra("chat_session_key", "1_" + peer));
        ListView list = chat.findViewById(R.id.lv_message);
        // Waits for exactly one row that also satisfies `holds`, so a caller can wait for the
        // acknowledged row rather than the one first written.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 1 && holds.test((MessageEntity) list.getAdapter().getItem(0))));
        return (MessageEntity) list.getAdapter().getItem(0);
    }

    /** The chat panel's 我的招聘: the user's live postings show at once, marked 已上架. */
    @Test
    public void myPostingsToSendShowLive() throws Exception {
        // A's live posting: status "0" and shelvesDown "0", with empty photo and remark lists.
        ApiServer.store.insert("postings", new JSONObject().put("user_id", A).put("ep_id", "501")
                .put("enterprise_name", "合肥某科技").put("jobPositon", "Java 开发").put("status", "0").put("shelvesDown", "0")
                .put("update_Time", "2026-12-14 08:00:00").put("photoList", new JSONArray()).put("epRemarkList", new JSONArray()));
        MGJ_SelectQiuZhiZhaoPin select = open(MGJ_SelectQiuZhiZhaoPin.class,
                new Intent(app, MGJ_SelectQiuZhiZhaoPin.class).putExtra("type", MGJ_SelectQiuZhiZhaoPin.TYPE_ZHAOPING));
        ListView list = select.findViewById(R.id.lv_qiuzhizhaopin);
        // The posting has to be listed once it is loaded.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 1));
        View row = list.getAdapter().getView(0, null, list);
        // The row's on-shelf label reads 已上架.
        assertEquals("已上架", ((TextView) row.findViewById(R.id.tv_shangxiajia)).getText().toString());
    }

    /**
     * Messages tab -> 赞 / 评论: B's like and comment on A's picture post are listed with its picture, and so is B's
     * reply to A's comment on B's post.
     */
    @Test
    public void notificationCentreListsLikesAndComments() throws Exception {
        // `insert` returns the stored row, whose id is the post's id used by the calls below.
        String post = ApiServer.store.insert("speak", new JSONObject().put("user_id", A).put("content", "今天入职了").put("photos",
                new JSONArray().put(new JSONObject().put("small_address", "http://main.example/upload/a.jpg")))).getString("id");
        String hers = ApiServer.store.insert("speak", new JSONObject().put("user_id", B).put("content", "周末加班")
                .put("photos", new JSONArray())).getString("id");
        // A comments on B's post (`speak_reply` "0"); B then replies to that comment
        // (`speak_reply` "1", naming A as the one replied to).
        json("speak_manage", "action", "replySpeak", "speak_id", hers, "user_id", A, "nick_name", "阿明",
                "speak_comment_content", "辛苦", "speak_reply", "0");
        json("speak_manage", "action", "replySpeak", "speak_id", hers, "user_id", B, "nick_name", "Bella",
                "speak_comment_content", "还好啦", "speak_reply", "1", "by_user_id", A, "by_nick_name", "阿明");
        // B likes A's post, then comments on it.
        json("speak_manage", "action", "prise", "speak_trends_id", post, "user_id", B, "wp_speak_click_state", "1");
        json("speak_manage", "action", "replySpeak", "speak_id", post, "user_id", B, "nick_name", "Bella",
                "speak_comment_content", "恭喜！", "speak_reply", "0");
        ChatFragment_H tab = new ChatFragment_H();
        FragmentActivity host = host(tab);
        // The likes entry of the messages tab opens the notification list.
        tab.getView().findViewById(R.id.chat_zan_rl).performClick();
        NewMessageTxActivity likes = open(NewMessageTxActivity.class, Jobs.nextStarted(host));
        ListView likeList = likes.findViewById(R.id.lv_forall);
        assertTrue(waitFor(() -> likeList.getAdapter().getCount() == 2)); // one like and the footer
        View row = likeList.getAdapter().getView(0, null, likeList);
        assertEquals("Bella", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
        // The picture of the liked post shows on the like row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_right_tupian).getVisibility());

        Jobs.pause();
        // The comments entry opens the same screen for comments.
        tab.getView().findViewById(R.id.chat_tz_rl).performClick();
        NewMessageTxActivity comments = open(NewMessageTxActivity.class, Jobs.nextStarted(host));
        ListView commentList = comments.findViewById(R.id.lv_forall);
        // Two entries plus one more row, matching the footer row counted in the likes list.
        assertTrue(waitFor(() -> commentList.getAdapter().getCount() == 3));
        // Row 0 holds B's comment on A's post, stored after B's reply, which is at row 1.
        assertNotNull(withText(commentList.getAdapter().getView(0, null, commentList), "恭喜！"));
        assertNotNull(withText(commentList.getAdapter().getView(1, null, commentList), "还好啦"));
    }

    /**
     * The personal centre's 关注 count opens follows and fans on two pages: those A follows, and those who follow A.
     * Following back a fan who has A on the blacklist is refused, and nothing is stored.
     */
    @Test
    public void followsAndFansListTheirPeople() throws Exception {
        account(C, "陈晨");
        // A follows C; B follows A, so B is a fan; B then blacklists A.
        json("Friend", "action", "AddFriend", "user_id", A, "fuser_id", C);
        json("Friend", "action", "AddFriend", "user_id", B, "fuser_id", A);
        json("Friend", "action", "AddBlack", "user_id", B, "friend_id", A);
        FragmentActivity screen = open(SubscribesAndFollowersActivity.class, new Intent(app, SubscribesAndFollowersActivity.class));
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.pager);
        // Two pages: the people A follows, and A's fans.
        assertEquals(2, pager.getAdapter().getCount());
        String[] names = {"陈晨", "Bella"};
        RecyclerView[] lists = new RecyclerView[2];
        // Page 0 has to list C and page 1 B, one person each.
        for (int page = 0; page < 2; page++) {
            pager.setCurrentItem(page);
            android.support.v4.app.Fragment tab = screen.getSupportFragmentManager().getFragments().get(page);
            RecyclerView list = lists[page] = tab.getView().findViewById(R.id.list);
            // Reads the page's private list of people to check the name behind the first row.
            java.util.List<com.fenvolix.chat.model.FriendModel> people = Jobs.field(tab, "mFriendModels");
            assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
            assertEquals(names[page], people.get(0).getUser_name());
        }
        // Measure and layout so the RecyclerView creates the view holder for position 0.
        lists[1].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        lists[1].layout(0, 0, 1080, 1920);
        // Taps the follow button on B's fan row, which is a follow back.
        lists[1].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_chat_guanzhu).performClick();
        // B's blacklist makes the server refuse, which the screen shows as this toast.
        assertTrue(waitFor(() -> "对方拒绝接受你的消息".equals(Jobs.toast())));
        // No follow row from A to B was stored.
        assertTrue(ApiServer.store.where("follow", "user_id", A).stream().noneMatch(r -> B.equals(r.optString("fuser_id"))));
    }

    /**
     * Contacts tab -> "+" -> 手机联系人 (once contacts may be read): the users among the phone's contacts, under the
     * contacts' names. Adding C (job-seeking mode, set in C's settings) goes through at once; adding B (normal mode)
     * asks A for a verification message, which reaches B's new friends (contacts tab -> 新的好友), where B accepts.
     */
    @Test
    public void phoneContactsAddFriendsAsTheirModeAsks() throws Exception {
        account(C, "陈晨");
        // Changes C's friend-validation setting to "1", the mode in which an add goes through
        // without a verification step.
        json("userInfo", "action", "UpdateFriendValidate", "user_id", C, "username", "13800007103", "password", "pw",
                "settingValue", "1");
        // Registers `PhoneBook` under the contacts authority, so reads of the phone's contacts get
        // its two rows.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        // The contacts screen reads the phone book only once this permission is granted.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        TongXunLuFragment tab = new TongXunLuFragment();
        FragmentActivity host = host(tab);
        contactsTab(tab, 0);
        // The add button of the contacts tab leads to the add-friend screen and from there to the
        // phone-contacts screen.
        tab.getView().findViewById(R.id.rel_chat_add).performClick();
        AddFriendActivity add = open(AddFriendActivity.class, Jobs.nextStarted(host));
        add.findViewById(R.id.ll_chat_shouji).performClick();
        ShoujiLianxiRenActivity contacts = open(ShoujiLianxiRenActivity.class, Jobs.nextStarted(add));
        ListView list = contacts.findViewById(R.id.country_lvcountry);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 3)); // search header, B and C
        Predicate<Object> bella = o -> o instanceof com.fenvolix.chat.model.ChatXindeShoujiModel
                && "贝拉".equals(((com.fenvolix.chat.model.ChatXindeShoujiModel) o).getMobileName());
        Predicate<Object> chen = o -> o instanceof com.fenvolix.chat.model.ChatXindeShoujiModel
                && "陈晨".equals(((com.fenvolix.chat.model.ChatXindeShoujiModel) o).getMobileName());
        // Both are after position 0, the search header, and each row carries the name saved in the
        // phone book.
        assertTrue(rowIndex(list, bella) > 0 && rowIndex(list, chen) > 0);

        // Adding C succeeds at once: one follow on C, and no verification screen started.
        HaoYouZiLiaoActivity profile = addFromProfile(contacts, list, rowIndex(list, chen));
        assertTrue(waitFor(() -> "添加成功".equals(Jobs.toast())));
        assertEquals(1, ApiServer.store.where("follow", "fuser_id", C).size());
        assertNull(shadowOf(profile).getNextStartedActivity());

        // Adding B starts the verification screen instead, and nothing is stored until it is sent.
        profile = addFromProfile(contacts, list, rowIndex(list, bella));
        Intent ask = Jobs.nextStarted(profile);
        assertEquals("com.fenvolix.faxian.activity.HaoYouYanZhengActivity", ask.getComponent().getClassName());
        assertEquals(0, ApiServer.store.where("follow", "fuser_id", B).size());
        Activity verification = open(com.fenvolix.faxian.activity.HaoYouYanZhengActivity.class, ask);
        // The next-step button sends the verification with its prefilled text.
        verification.findViewById(R.id.rl_xiayibu).performClick();
        assertTrue(waitFor(verification::isFinishing));

        // The screens built from here on act as B, who has no contacts or friends yet.
        userIs(B, "Bella");
        TongXunLuFragment hers = new TongXunLuFragment();
        FragmentActivity herHost = host(hers);
        contactsTab(hers, 0).performItemClick(null, 1, 0);
        XinDeHaoYouActivity newFriends = open(XinDeHaoYouActivity.class, Jobs.nextStarted(herHost));
        ListView requests = newFriends.findViewById(R.id.lv_chat_fans);
        // The header row plus A's one request.
        assertTrue(waitFor(() -> requests.getAdapter().getCount() == 2));
        com.fenvolix.chat.model.ChatRenmaiFansModel request = (com.fenvolix.chat.model.ChatRenmaiFansModel) requests.getAdapter().getItem(1);
        assertEquals("阿明", request.getUser_name());
        // The request carries the verification text A sent, 我是阿明.
        assertEquals("我是阿明", request.getYanzhengInfo());
        // Accepting from the list stores B's follow of A, after which A's first contact is B.
        requests.getAdapter().getView(1, null, requests).findViewById(R.id.tv_chat_guanzhu).performClick();
        assertTrue(waitFor(() -> ApiServer.store.where("follow", "user_id", B).stream().anyMatch(r -> A.equals(r.optString("fuser_id")))));
        assertEquals(B, json("Friend", "action", "GetContactsFriendList", "user_id", A).getJSONArray("list").getJSONObject(0).optString("fk_id"));
    }

    /** a row of the phone contacts tapped: the profile it opens, loaded, with 加好友 tapped */
    private static HaoYouZiLiaoActivity addFromProfile(Activity contacts, ListView list, int row) {
        // Pauses before the tap, then builds the profile the tapped row started.
        Jobs.pause();
        list.performItemClick(null, row, 0);
        HaoYouZiLiaoActivity profile = open(HaoYouZiLiaoActivity.class, Jobs.nextStarted(contacts));
        // The add button is only tapped once the profile's `canTouch` field is true.
        assertTrue(waitFor(() -> Jobs.<Boolean>field(profile, "canTouch")));
        profile.findViewById(R.id.bt_frientInfo_accept).performClick();
        // Returned so the caller can check whether the add opened another screen.
        return profile;
    }

    /** the phone's contact book: B's and C's numbers */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Without a requested column list, the display name and number columns are used.
            if (projection == null) {
                projection = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
            }
            MatrixCursor c = new MatrixCursor(projection);
            for (String[] contact : new String[][] {{"贝拉", "138 0000 7102"}, {"陈晨", "13800007103"}}) {
                // Each requested column gets the number or the name when it is one of those two
                // columns, and null otherwise.
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? contact[1]
                            : ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME.equals(projection[i]) ? contact[0] : null;
                }
                c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Contacts tab -> 好友类别 -> 新建: the new category is listed. */
    @Test
    public void contactCategories() throws Exception {
        TongXunLuFragment tab = new TongXunLuFragment();
        FragmentActivity host = host(tab);
        // Position 3, the last of the three fixed rows, is the categories entry.
        contactsTab(tab, 0).performItemClick(null, 3, 0);
        ChatRenMaiTypeActivity types = open(ChatRenMaiTypeActivity.class, Jobs.nextStarted(host));
        // the screen's own load (its answer kept as the cached list) before the tap
        assertTrue(waitFor(() -> !Jobs.<String>field(types, "localFriendTyep").isEmpty()));
        types.findViewById(R.id.rel_type_add).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.renmai_type_et_name)).setText("同事");
        // Confirming the dialog creates the category 同事, which then has to be the only row listed.
        dialog.findViewById(R.id.renmai_type_btn_sure).performClick();
        ListView list = types.findViewById(R.id.lv_chat_renmai_type);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 1));
        assertEquals("同事", ((com.fenvolix.chat.model.ChatRenmaiTypeModel) list.getAdapter().getItem(0)).getType_name());
    }

    /** Friend settings -> 设置好友类别: the friend moves into the category picked (after confirming). */
    @Test
    public void friendCategory() throws Exception {
        // A category of A's stored first; its id is used to read the category back.
        String typeId = ApiServer.store.insert("friend_types", new JSONObject().put("user_id", A).put("typename", "同事")).getString("id");
        HY_SheZhi_Activity settings = friendSettings();
        settings.findViewById(R.id.rl_shezhihaoyouleibie).performClick();
        // The category row opens an intermediate screen, which in turn starts the category list.
        Activity hop = open(com.fenvolix.chat.activity.HaoYouLeiBieListActivity.class, Jobs.nextStarted(settings));
        ChatRenMaiTypeActivity types = open(ChatRenMaiTypeActivity.class, Jobs.nextStarted(hop));
        ListView list = types.findViewById(R.id.lv_chat_renmai_type);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 1));
        list.performItemClick(null, 0, 0);
        // Picking a category asks for confirmation; confirming closes the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.renmai_type_btn_sure).performClick();
        assertTrue(waitFor(types::isFinishing));
        // The category's members, read from the server, have to start with B.
        JSONArray inType = json("Friend", "action", "GetFriendBytypeid", "user_id", A, "typeid", typeId).getJSONArray("list");
        assertEquals(B, inType.getJSONObject(0).optString("friend_id"));
    }

    /** 附近的人 opened where the app last was, once it lists B, who is under a kilometre off */
    private FuJinRenMaiActivity nearbyListingB() throws Exception {
        // B's stored location, close to the saved position below, so B lists as under a kilometre
        // away.
        ApiServer.store.insert("user_locations", new JSONObject().put("user_id", B).put("longitude", 117.285).put("latitude", 31.865));
        // the last position the app saved
        com.fenvolix.app.preference.PreferenceUtils.putString(com.fenvolix.tools.db.dConfig.DB_LOCAL_USER_LOCATION,
                "{\"longitude\":\"117.28\",\"latitude\":\"31.86\"}");
        // Location permissions and an enabled GPS provider are needed for the nearby list to load.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        FuJinRenMaiActivity nearby = open(FuJinRenMaiActivity.class, new Intent(app, FuJinRenMaiActivity.class));
        ListView list = nearby.findViewById(R.id.listview_fujin);
        // Counts only the people, not the header and footer rows, and waits for exactly one.
        assertTrue(waitTicking(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1));
        return nearby;
    }

    /** 附近的人: a distance shows once with its unit. */
    @Test
    public void nearbyPeopleShowDistanceOnce() throws Exception {
        FuJinRenMaiActivity nearby = nearbyListingB();
        ListView list = nearby.findViewById(R.id.listview_fujin);
        // B's row is the first one after the headers.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        String distance = ((TextView) row.findViewById(R.id.tv_juli)).getText().toString();
        // The distance text must be digits and points followed by a single km, so a unit added
        // twice fails.
        assertTrue(distance, distance.matches("[0-9.]+km"));
    }

    /** 附近的人: tapping the load-more row under the people opens no one and leaves the list; a person's row opens
     * that person's profile. */
    @Test
    public void nearbyLoadMoreRowOpensNoOne() throws Exception {
        FuJinRenMaiActivity nearby = nearbyListingB();
        ListView list = nearby.findViewById(R.id.listview_fujin);
        // The last adapter position is the load-more footer.
        int footer = list.getAdapter().getCount() - 1;
        // Clicks the footer with its own view; it must start nothing and leave the screen open.
        list.performItemClick(list.getAdapter().getView(footer, null, list), footer, footer);
        assertNull(shadowOf(nearby).getNextStartedActivity());
        assertTrue(!nearby.isFinishing());
        // The first person's row starts B's nearby profile with B's user id.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent profile = shadowOf(nearby).getNextStartedActivity();
        assertEquals(com.fenvolix.chat.activity.HaoYouZiLiaoActivity_fj.class.getName(), profile.getComponent().getClassName());
        assertEquals(B, profile.getStringExtra("user_id"));
    }

    /** The discover tab's 人脉: tapping the load-more row under the recommended people opens no one; a person's row
     * opens that person's profile. */
    @Test
    public void recommendedPeopleLoadMoreRowOpensNoOne() throws Exception {
        // B's location lets B appear among the recommended people.
        ApiServer.store.insert("user_locations", new JSONObject().put("user_id", B).put("longitude", 117.285).put("latitude", 31.865));
        com.fenvolix.faxian.fragment.RenMaiFragment tab = new com.fenvolix.faxian.fragment.RenMaiFragment();
        FragmentActivity host = host(tab);
        try {
            ListView people = tab.getView().findViewById(R.id.lv_qiuzhizhaopin);
            // Waits for exactly one person, not counting header and footer rows.
            assertTrue(waitTicking(() -> people.getAdapter() != null
                    && people.getAdapter().getCount() - people.getHeaderViewsCount() - people.getFooterViewsCount() == 1));
            Jobs.pause();
            // The last position is the load-more row; clicking it must start nothing.
            int footer = people.getAdapter().getCount() - 1;
            people.performItemClick(people.getAdapter().getView(footer, null, people), footer, footer);
            assertNull(shadowOf(host).getNextStartedActivity());
            Jobs.pause();
            // The first row after the headers opens B's nearby profile.
            people.performItemClick(null, people.getHeaderViewsCount(), 0);
            Intent profile = Jobs.nextStarted(host);
            assertEquals(com.fenvolix.chat.activity.HaoYouZiLiaoActivity_fj.class.getName(), profile.getComponent().getClassName());
            assertEquals(B, profile.getStringExtra("user_id"));
        } finally {
            // the tab listens to the app's events until it is destroyed; this host is not the app's
            host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        }
    }

    /** a profile query (SubscribeHelper.queryUserInfo) the server fails: the caller's own failure handler hears of it */
    @Test
    public void failedProfileQueryReachesTheCallersHandler() throws Exception {
        // Keeps the stub's own userinfo handler so it can be restored afterwards.
        java.lang.reflect.Method userInfo = Class.forName("com.fenvolix.stub.ChatActions").getDeclaredMethod("userInfo", ApiServer.Form.class);
        userInfo.setAccessible(true);
        // Every profile query now fails on the server side.
        ApiServer.on("personal_info_new", "userinfo", f -> {
            throw new IllegalStateException("server down");
        });
        // A one-slot flag the callback can set from inside the anonymous class.
        boolean[] failed = {false};
        try {
            com.fenvolix.friend_subscribe.tools.SubscribeHelper.queryUserInfo(B, new com.fenvolix.friend_subscribe.tools.SubscribeHelper.QueryUserInfoCallback() {
                @Override
                public void onQuerySuccess(com.fenvolix.chat.model.ChatPersonalInfoModel model) {
                }

                public void onFailed() {
                    failed[0] = true;
                }
            });
            // The failure has to reach the caller's `onFailed`.
            assertTrue(waitFor(() -> failed[0]));
        } finally {
            // Restores the stub's handler for later requests.
            ApiServer.on("personal_info_new", "userinfo", f -> userInfo.invoke(null, f));
        }
    }
}
