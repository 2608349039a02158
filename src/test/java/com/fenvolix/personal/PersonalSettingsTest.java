/*
 * Robolectric tests drive the app's friends, privacy and settings screens against an in-process
 * stub server. Each test seeds the server's store tables (user, follow, people_list, anonymity),
 * opens a screen, and follows each started intent with Jobs.nextStarted to reach the next screen.
 * It then taps views and polls with Jobs.waitFor until asynchronous loads finish, and checks both
 * the views and what the server or local preferences kept. setUp makes user 7 the session user and
 * creates users 7, 8 and 9, and tearDown logs the shared IM login manager out. The private helpers
 * build the screen paths that several tests share.
 */
package com.fenvolix.personal;

import static com.fenvolix.personal.PersonalJobsTest.start;
import static com.fenvolix.personal.PersonalJobsTest.tap;
import static com.fenvolix.personal.PersonalJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.xiaoxi.fragment.ChatFragment_H;
import com.fenvolix.Jobs;
import com.fenvolix.app.activity.R;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity;
import com.fenvolix.chat.model.ChatHaoyouModel;
import com.fenvolix.geren.activity.GR_BRTKWD_GZQ_QZ_ZP_Activity;
import com.fenvolix.geren.activity.GR_GongZuoQuan_QiuZhi_ZhaoPin_SheZhiActivity;
import com.fenvolix.geren.activity.GR_HY_GZ_FS_Activity;
import com.fenvolix.geren.activity.GR_HaoYouYanZheng_Activity;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.geren.activity.GR_HeiMingDan_Activity;
import com.fenvolix.geren.activity.GR_NiMingXinXi_Activity;
import com.fenvolix.geren.activity.GR_SetVedioAutoPlayActivity;
import com.fenvolix.geren.activity.GR_SheZhiNiMingXinXi_Activity;
import com.fenvolix.geren.activity.GR_SheZhi_Activity;
import com.fenvolix.geren.activity.GR_XiTongTuiJian_NiMingXinXiActivity;
import com.fenvolix.geren.activity.GR_XiaoXiTongZhi_Activity;
import com.fenvolix.geren.activity.GR_XuanZeLianXiRen_Activity;
import com.fenvolix.geren.activity.GR_YiChuHaoYou_Activity;
import com.fenvolix.geren.activity.GR_YinSi_Activity;
import com.fenvolix.geren.activity.GR_ZiDingYiNiMing_Activity;
import com.fenvolix.geren.bean.GR_HeiMingDan_Bean;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.tools.other.CTools;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Friends, follows and fans, and the settings screens the user changes and the app keeps: blacklist,
 * notifications, video autoplay, anonymous profile and who may see my posts.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingsTest {
    /**
     * Row of the session user 7. Tests change it in place to seed settings and read it to see what
     * the server stored, so they rely on the store handing back its live row.
     */
    private JSONObject me;

    @Before
    public void setUp() throws Exception {
        // The session is set to user 7 before the rows exist, but all of them are inserted before
        // any screen is opened and queries the server.
        Jobs.startAs("7", "张三");
        me = user("7", "张三");
        user("8", "李四");
        user("9", "王五");
    }

    private static JSONObject user(String id, String nick) throws Exception {
        // Mobile is "138" plus the id zero-padded to eight digits, so id "7" gives "13800000007",
        // the name blacklist() logs in with; a non-numeric id fails in parseInt.
        return ApiServer.store.insert("user", new JSONObject().put("id", id).put("mobile", "138" + String.format("%08d", Integer.parseInt(id)))
                .put("nick_name", nick).put("password", "pw"));
    }

    /** The app's IM service, bound as the screens bind it (HomeActivity starts it). */
    private static void bindIm() {
        // Gives the application a real IMService and registers its binder for that component, so a
        // screen that calls bindService receives this instance.
        Application app = RuntimeEnvironment.getApplication();
        IMService service = Robolectric.setupService(IMService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMService.class),
                service.onBind(new Intent(app, IMService.class)));
    }

    @After
    public void tearDown() {
        // The IM login manager is a process-wide singleton, so a login made in one test is undone
        // here before the next test logs in.
        IMLoginManager.instance().logOutLocal();
    }

    private static void follow(String from, String to) throws Exception {
        // One row means from follows to; the tests treat two users as friends only when rows exist
        // in both directions.
        ApiServer.store.insert("follow", new JSONObject().put("user_id", from).put("fuser_id", to)
                .put("add_time", "2026-12-14 08:00:00").put("remark", ""));
    }

    /** Friends, from the messages tab: only those who follow me back; stopping to follow asks first. */
    @Test
    public void friendsListedFromTheMessagesTab() throws Exception {
        // 7 and 8 follow each other, but 9 never follows 7 back, so only 李四 should appear as a
        // friend.
        follow("7", "8");
        follow("8", "7");
        follow("7", "9");
        // A bare host activity carries the messages tab; commitNow attaches the fragment at once,
        // so getView() is non-null on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatFragment_H tab = new ChatFragment_H();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView sessions = tab.getView().findViewById(R.id.ContactListView);
        // Clicking the friends entry in row 0 of the tab's list starts the friends screen, which
        // nextStarted picks up.
        sessions.getAdapter().getView(0, null, sessions).findViewById(R.id.chat_hy_rl).performClick();
        GR_HY_GZ_FS_Activity friends = start(GR_HY_GZ_FS_Activity.class, Jobs.nextStarted(host));
        ListView lv = friends.findViewById(R.id.lv_chat_haoyou);
        assertTrue(Jobs.waitFor(() -> lv.getAdapter().getCount() == 1));
        assertEquals("好友", text(friends, R.id.tv_title));
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("李四", ((TextView) row.findViewById(R.id.tv_linkname)).getText().toString());
        assertEquals("好友", ((TextView) row.findViewById(R.id.tv_chat_guanzhu)).getText().toString());

        // The first attempt is cancelled in the dialog and changes nothing; only the second,
        // confirmed one stops following 李四.
        row.findViewById(R.id.rel_chat_guanzhu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        row.findViewById(R.id.rel_chat_guanzhu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ChatHaoyouModel li = (ChatHaoyouModel) lv.getAdapter().getItem(0);
        // The row model is polled because the attention state only turns "0" after the server
        // answers.
        assertTrue(Jobs.waitFor(() -> "0".equals(li.getAttention_state())));
        // Three follow rows were seeded and one was removed, leaving 8→7 and 7→9.
        assertEquals(2, ApiServer.store.table("follow").size());
        // 李四 still follows 7, so user 7 keeps one fan even after unfollowing him.
        assertEquals(1, Jobs.json("personal_fans", "action", "MyFans", "user_id", "7", "page", "1")
                .getJSONArray("FriendsList").length());
    }

    /** My blacklist (the given users on it), opened from privacy while logged in to the message server, once listed. */
    private static GR_HeiMingDan_Activity blacklist(String... ids) throws Exception {
        // Each id becomes a Blacklist entry owned by user 7, written before the screen loads.
        for (String id : ids) {
            ApiServer.store.insert("people_list", new JSONObject().put("user_id", "7").put("friend_id", id).put("list", "Blacklist"));
        }
        // The blacklist screen is reached only after logging in to the message server. The login
        // uses the mobile built by user() and waits until the manager reports id 7.
        bindIm();
        IMLoginManager.instance().login("13800000007", "pw");
        assertTrue(Jobs.waitFor(() -> IMLoginManager.instance().getLoginId() == 7));
        GR_YinSi_Activity privacy = start(GR_YinSi_Activity.class, new Intent());
        tap(privacy, R.id.rl_heimingdan);
        GR_HeiMingDan_Activity black = start(GR_HeiMingDan_Activity.class, Jobs.nextStarted(privacy));
        // Returns only once the list shows as many entries as ids were given, so callers can use
        // its rows at once.
        assertTrue(Jobs.waitFor(() -> PersonalListsTest.rows(black.findViewById(R.id.country_lvcountry)) == ids.length));
        return black;
    }

    /** Blacklist, from privacy: removing needs a choice; the chosen one leaves, the other stays. */
    @Test
    public void blacklistRemovesTheChosen() throws Exception {
        GR_HeiMingDan_Activity black = blacklist("8", "9");
        ListView lv = black.findViewById(R.id.country_lvcountry);
        // Entering edit mode and pressing done with nothing chosen must be refused with the toast
        // checked next.
        tap(black, R.id.rl_chuangjian);
        tap(black, R.id.rl_wancheng);
        assertEquals("选一个吧", Jobs.toast());

        Jobs.pause();
        // Selects the first entry after the header views. Since 王五 is what remains afterwards,
        // that entry is 李四.
        lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv).findViewById(R.id.ll_chat_renmai_item).performClick();
        tap(black, R.id.rl_wancheng);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(Jobs.waitFor(() -> PersonalListsTest.rows(lv) == 1));
        assertEquals("王五", ((GR_HeiMingDan_Bean) lv.getAdapter().getItem(lv.getHeaderViewsCount())).getNick_name());
        // The server's Blacklist for user 7 must shrink from two entries to one.
        assertEquals(1, Jobs.json("Friend", "action", "Blacklist", "user_id", "7").getJSONArray("list").length());
    }

    /** Friend verification, from privacy: choosing job-seeking mode is stored on the server and kept. */
    @Test
    public void friendVerificationIsStored() throws Exception {
        GR_YinSi_Activity privacy = start(GR_YinSi_Activity.class, new Intent());
        tap(privacy, R.id.rl_haoyouyanzheng);
        GR_HaoYouYanZheng_Activity screen = start(GR_HaoYouYanZheng_Activity.class, Jobs.nextStarted(privacy));
        // Picks the job-seeking option. The choice is only expected to be stored once the screen
        // is left with back, hence waiting for it to finish.
        tap(screen, R.id.iv_qiuzhizhaopin);
        tap(screen, R.id.rl_back);
        assertTrue(Jobs.waitFor(screen::isFinishing));
        // Both the stored user row and the app's cached value from H_Util must read 1.
        assertEquals("1", me.optString("friendValidate"));
        assertEquals(1, H_Util.getFriendValidate());
    }

    /** Someone I blacklisted, opened from my blacklist: his profile offers taking him off it, and confirmed, he leaves it. */
    @Test
    public void blacklistedProfileOffersRemoval() throws Exception {
        GR_HeiMingDan_Activity black = blacklist("8");
        ListView lv = black.findViewById(R.id.country_lvcountry);
        Jobs.pause();
        lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv).findViewById(R.id.ll_chat_renmai_item).performClick();
        HaoYouZiLiaoActivity profile = start(HaoYouZiLiaoActivity.class, Jobs.nextStarted(black));
        // The profile's private canTouch field is read reflectively and polled until the screen
        // accepts taps.
        assertTrue(Jobs.waitFor(() -> Jobs.<Boolean>field(profile, "canTouch")));
        tap(profile, R.id.bt_frientInfo_other_0);
        // A confirmation dialog titled with this question must appear before anything is removed.
        assertEquals("确认移出黑名单？", Jobs.textIn(ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit_title_1)));
        ShadowDialog.getLatestDialog().findViewById(R.id.renmai_type_btn_sure).performClick();
        // Only 8 was blacklisted, so confirming removal must empty people_list entirely.
        assertTrue(Jobs.waitFor(() -> ApiServer.store.table("people_list").isEmpty()));
    }

    /** Notifications: the switches come from the server; turning the sound off is stored there. */
    @Test
    public void notificationSoundIsStored() throws Exception {
        // Vibration is stored off before the screen opens, while no sound value is stored, and the
        // test expects sound to show as on.
        me.put("msg_shock", "0");
        bindIm();
        GR_SheZhi_Activity settings = start(GR_SheZhi_Activity.class, new Intent());
        tap(settings, R.id.rl_xiaoxitongzhi);
        GR_XiaoXiTongZhi_Activity screen = start(GR_XiaoXiTongZhi_Activity.class, Jobs.nextStarted(settings));
        CheckBox sound = screen.findViewById(R.id.notifyGotSoundCheckBox);
        CheckBox shake = screen.findViewById(R.id.notifyGotVibrationCheckBox);
        // The vibration box is polled because it changes only when the server's settings arrive;
        // sound is checked after that point.
        assertTrue(Jobs.waitFor(() -> !shake.isChecked()));
        assertTrue(sound.isChecked());

        sound.performClick();
        // Unchecking sound stores msg_voice "0" and must leave the vibration value as it was.
        assertTrue(Jobs.waitFor(() -> "0".equals(me.optString("msg_voice"))));
        assertEquals("0", me.optString("msg_shock"));
        assertEquals("0", Jobs.json("userInfo", "action", "GetMsgSetting", "user_id", "7").optString("voice"));
    }

    /** Video autoplay: choosing WiFi only is kept, shown in the settings, and holds on a mobile network. */
    @Test
    public void videoAutoplayIsKept() throws Exception {
        // The static field outlives a single test, so it is reset to the setting shown as
        // "3G/4G和WiFi", which allows autoplay.
        CTools.videoAutoSetType = 0;
        GR_SheZhi_Activity settings = start(GR_SheZhi_Activity.class, new Intent());
        assertEquals("3G/4G和WiFi", text(settings, R.id.tv_xuanze_result));
        assertTrue(CTools.isCanAutoPaly());
        tap(settings, R.id.rl_vedio_auto_play);
        // The settings screen starts the video screen for a result, so the intent is captured to
        // deliver that result back by hand.
        ShadowActivity.IntentForResult next = shadowOf(settings).getNextStartedActivityForResult();
        GR_SetVedioAutoPlayActivity video = start(GR_SetVedioAutoPlayActivity.class, next.intent);
        tap(video, R.id.rl_only_wifi);
        assertTrue(video.isFinishing());
        // The result code the video screen set is fed back to settings manually, as the two
        // activities were built separately.
        shadowOf(settings).receiveResult(next.intent, shadowOf(video).getResultCode(), null);
        assertEquals("仅WiFi", text(settings, R.id.tv_xuanze_result));
        // WiFi only is kept as 1 under key video_auto_play in the CTools.PAGENAME preferences.
        assertEquals(1, settings.getSharedPreferences(CTools.PAGENAME, Context.MODE_PRIVATE).getInt("video_auto_play", 0));
        // With WiFi only chosen, autoplay is refused on the network this test environment reports.
        assertFalse(CTools.isCanAutoPaly());
    }

    /** Anonymous profile: my last one is shown; a custom one needs a name, then it replaces it. */
    @Test
    public void anonymousProfileIsReplaced() throws Exception {
        // The photo URL points at the stub server's own port; used 1 marks this as the profile in
        // use.
        ApiServer.store.insert("anonymity", new JSONObject().put("user_id", "7").put("name", "路人甲")
                .put("position", "产品经理").put("photo", "http://main.example:" + ApiServer.PORT + "/upload/a.png").put("used", 1));
        GR_SheZhi_Activity settings = start(GR_SheZhi_Activity.class, new Intent());
        tap(settings, R.id.rl_nimingxinxi);
        // Built through a controller, not start, so the test can later pause and resume it to make
        // it show fresh data.
        ActivityController<GR_NiMingXinXi_Activity> shown =
                Robolectric.buildActivity(GR_NiMingXinXi_Activity.class, Jobs.nextStarted(settings)).setup();
        assertTrue(Jobs.waitFor(() -> "路人甲".equals(text(shown.get(), R.id.tv_nicheng))));
        tap(shown.get(), R.id.rl_shezhinimingxinxi);
        GR_SheZhiNiMingXinXi_Activity ways = start(GR_SheZhiNiMingXinXi_Activity.class, Jobs.nextStarted(shown.get()));
        tap(ways, R.id.rl_zidingyi);
        GR_ZiDingYiNiMing_Activity custom = start(GR_ZiDingYiNiMing_Activity.class, Jobs.nextStarted(ways));
        EditText name = custom.findViewById(R.id.et_nimingmingcheng);
        assertTrue(Jobs.waitFor(() -> "路人甲".equals(name.getText().toString())));
        // A name made only of a space counts as empty and is refused with the toast below.
        name.setText(" ");
        tap(custom, R.id.rl_ok);
        assertEquals("请填写匿名名称", Jobs.toast());

        name.setText("小透明");
        tap(custom, R.id.rl_ok);
        assertTrue(Jobs.waitFor(custom::isFinishing));
        // Pausing and resuming the profile screen is what makes it show the new name.
        shown.pause().resume();
        assertTrue(Jobs.waitFor(() -> "小透明".equals(text(shown.get(), R.id.tv_nicheng))));
        // Only the name is replaced; the position from the earlier profile is kept.
        assertEquals("产品经理", text(shown.get(), R.id.tv_zhiwei));
        assertEquals("小透明", Jobs.json("personal_info", "action", "GetAnonymityInfo", "user_id", "7").optString("name"));
    }

    /** The system's recommended anonymous profiles: the one I use, far down the list and so not drawn yet, is kept by 完成. */
    @Test
    public void recommendedAnonymousProfileFarDownIsKept() throws Exception {
        // Thirty recommended profiles owned by user 8, numbered 1 to 30 in both name and used.
        for (int i = 1; i <= 30; i++) {
            ApiServer.store.insert("anonymity", new JSONObject().put("user_id", "8").put("name", "路人" + i)
                    .put("position", "职位" + i).put("photo", "").put("used", i));
        }
        // The locally saved anonymous name marks 路人30, the last one, as the profile in use.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("nm_name", "路人30").commit();
        GR_SheZhi_Activity settings = start(GR_SheZhi_Activity.class, new Intent());
        tap(settings, R.id.rl_nimingxinxi);
        GR_NiMingXinXi_Activity shown = start(GR_NiMingXinXi_Activity.class, Jobs.nextStarted(settings));
        tap(shown, R.id.rl_shezhinimingxinxi);
        GR_SheZhiNiMingXinXi_Activity ways = start(GR_SheZhiNiMingXinXi_Activity.class, Jobs.nextStarted(shown));
        tap(ways, R.id.rl_xitongtuijian);
        GR_XiTongTuiJian_NiMingXinXiActivity offered = start(GR_XiTongTuiJian_NiMingXinXiActivity.class, Jobs.nextStarted(ways));
        ListView list = offered.findViewById(R.id.lv_qiuzhizhe);
        assertTrue(Jobs.waitFor(() -> list.getCount() == 30));
        // Position 29, the row for 路人30, is not on screen, so its view was never drawn when done
        // is pressed.
        assertTrue(list.getLastVisiblePosition() < 29);

        tap(offered, R.id.rl_wancheng);
        assertTrue(Jobs.waitFor(offered::isFinishing));
        // The choice must reach both the local copy that H_Util reads and the server.
        assertEquals("路人30", H_Util.getNM_Name());
        assertEquals("路人30", Jobs.json("personal_info", "action", "GetAnonymityInfo", "user_id", "7").optString("name"));
    }

    /** Who may not see my posts: from privacy's post settings, friends are picked (one at least) and listed. */
    @Test
    public void postsHiddenFromChosenFriends() throws Exception {
        ActivityController<GR_BRTKWD_GZQ_QZ_ZP_Activity> hidden = postsHiddenFromNoneOf8And9();
        GridView grid = hidden.get().findViewById(R.id.gv_qunchengyuan);
        // The grid shows one cell when no one is listed. With n people listed it shows n + 2, per
        // the counts these tests wait for.
        assertEquals("不让他（她）看我的吐槽", text(hidden.get(), R.id.tv_title));

        Jobs.pause();
        // Cell 0 of the empty grid opens the contact picker.
        grid.performItemClick(null, 0, 0);
        GR_XuanZeLianXiRen_Activity pick = start(GR_XuanZeLianXiRen_Activity.class, Jobs.nextStarted(hidden.get()));
        ListView friends = pick.findViewById(R.id.country_lvcountry);
        assertTrue(Jobs.waitFor(() -> friends.getAdapter().getCount() == 2));
        // Done with no one chosen must leave the picker open, so at least one friend is required.
        pick.findViewById(R.id.rl_wancheng).performClick();
        assertFalse(pick.isFinishing());
        friends.getAdapter().getView(0, null, friends).findViewById(R.id.ll_xuanzhong).performClick();
        pick.findViewById(R.id.rl_wancheng).performClick();
        assertTrue(Jobs.waitFor(pick::isFinishing));

        hidden.pause().resume();
        // One chosen friend plus the two extra cells gives three.
        assertTrue(Jobs.waitFor(() -> grid.getAdapter().getCount() == 3));
        assertEquals("李四", ((GR_HeiMingDan_Bean) grid.getAdapter().getItem(0)).getNick_name());
        // The server's DontSeeCircleFromHe list for user 7 must hold exactly the one friend
        // picked.
        assertEquals(1, Jobs.json("Friend", "action", "DontSeeCircleFromHe", "user_id", "7").getJSONArray("list").length());
    }

    /** Friends with 8 and 9; privacy -> post settings -> who may not see my posts, opened while it lists no one. */
    private ActivityController<GR_BRTKWD_GZQ_QZ_ZP_Activity> postsHiddenFromNoneOf8And9() throws Exception {
        // Follows in both directions make 8 and 9 friends of 7, so the picker offers both.
        follow("7", "8");
        follow("8", "7");
        follow("7", "9");
        follow("9", "7");
        GR_YinSi_Activity privacy = start(GR_YinSi_Activity.class, new Intent());
        tap(privacy, R.id.rl_gongzuoquanshezhi);
        GR_GongZuoQuan_QiuZhi_ZhaoPin_SheZhiActivity posts =
                start(GR_GongZuoQuan_QiuZhi_ZhaoPin_SheZhiActivity.class, Jobs.nextStarted(privacy));
        // A count of 1 means the grid holds only its single cell, with no one listed.
        return hiddenFrom(posts, 1);
    }

    /** "Who may not see my posts" holding users 8 and 9, opened from the posts settings, once its grid shows them */
    private ActivityController<GR_BRTKWD_GZQ_QZ_ZP_Activity> postsHiddenFrom8And9() throws Exception {
        // Both users are put on the list directly in the store, without going through the picker.
        for (String id : new String[]{"8", "9"}) {
            ApiServer.store.insert("people_list", new JSONObject().put("user_id", "7").put("friend_id", id).put("list", "DontSeeCircleFromHe"));
        }
        // Opened directly with extra type 0, not from privacy.
        GR_GongZuoQuan_QiuZhi_ZhaoPin_SheZhiActivity posts = start(GR_GongZuoQuan_QiuZhi_ZhaoPin_SheZhiActivity.class,
                new Intent().putExtra("type", 0));
        // Two listed users plus two extra cells give the four cells waited for.
        return hiddenFrom(posts, 4);
    }

    /** "Who may not see my posts" opened from the post settings, once its grid shows count cells */
    private ActivityController<GR_BRTKWD_GZQ_QZ_ZP_Activity> hiddenFrom(GR_GongZuoQuan_QiuZhi_ZhaoPin_SheZhiActivity posts, int count) {
        // Built with a controller so callers can pause and resume it, and returned only once the
        // grid has the expected cell count.
        tap(posts, R.id.rl_burangtakan);
        ActivityController<GR_BRTKWD_GZQ_QZ_ZP_Activity> hidden =
                Robolectric.buildActivity(GR_BRTKWD_GZQ_QZ_ZP_Activity.class, Jobs.nextStarted(posts)).setup();
        GridView grid = hidden.get().findViewById(R.id.gv_qunchengyuan);
        assertTrue(Jobs.waitFor(() -> grid.getAdapter().getCount() == count));
        return hidden;
    }

    /** Taking a friend off "who may not see my posts": the chosen one leaves the list, the other stays. */
    @Test
    public void postsHiddenFromFriendIsUndone() throws Exception {
        ActivityController<GR_BRTKWD_GZQ_QZ_ZP_Activity> hidden = postsHiddenFrom8And9();
        GridView grid = hidden.get().findViewById(R.id.gv_qunchengyuan);
        Jobs.pause();
        // With two users listed, cell 3 is the last of four, which opens the removal screen.
        grid.performItemClick(null, 3, 0);
        GR_YiChuHaoYou_Activity remove = start(GR_YiChuHaoYou_Activity.class, Jobs.nextStarted(hidden.get()));
        ListView friends = remove.findViewById(R.id.country_lvcountry);
        assertTrue(Jobs.waitFor(() -> PersonalListsTest.rows(friends) == 2));
        View first = friends.getAdapter().getView(friends.getHeaderViewsCount(), null, friends);
        // The name of the first entry is saved before selecting it, since the test does not fix
        // which user comes first.
        String gone = ((GR_HeiMingDan_Bean) friends.getAdapter().getItem(friends.getHeaderViewsCount())).getNick_name();
        first.findViewById(R.id.ll_xuanzhong).performClick();
        tap(remove, R.id.rl_wancheng);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(Jobs.waitFor(remove::isFinishing));

        // Resuming reloads the grid: one remaining user plus two cells.
        hidden.pause().resume();
        assertTrue(Jobs.waitFor(() -> grid.getAdapter().getCount() == 3));
        // The remaining user must not be the one removed.
        assertFalse(gone.equals(((GR_HeiMingDan_Bean) grid.getAdapter().getItem(0)).getNick_name()));
        assertEquals(1, Jobs.json("Friend", "action", "DontSeeCircleFromHe", "user_id", "7").getJSONArray("list").length());
    }

    /** Blacklist, from privacy: someone who has not set a nickname yet is listed too, under "#". */
    @Test
    public void blacklistListsOneWithoutANickname() throws Exception {
        // User 9's nickname is blanked before any screen loads.
        ApiServer.store.first("user", "id", "9").put("nick_name", "");
        GR_HeiMingDan_Activity black = blacklist("8", "9");
        ListView lv = black.findViewById(R.id.country_lvcountry);
        // The second entry after the headers is user 9, placed after 李四 under the "#" group.
        GR_HeiMingDan_Bean last = (GR_HeiMingDan_Bean) lv.getAdapter().getItem(lv.getHeaderViewsCount() + 1);
        assertEquals("9", last.getFirend_id());
        assertEquals("#", last.getSortLetters());
    }

    /** Who may not see my posts: a friend who has not set a nickname yet is offered too, under "#". */
    @Test
    public void postsHiddenFromAFriendWithoutANickname() throws Exception {
        ApiServer.store.first("user", "id", "9").put("nick_name", "");
        ActivityController<GR_BRTKWD_GZQ_QZ_ZP_Activity> hidden = postsHiddenFromNoneOf8And9();
        GridView grid = hidden.get().findViewById(R.id.gv_qunchengyuan);
        Jobs.pause();
        grid.performItemClick(null, 0, 0);
        GR_XuanZeLianXiRen_Activity pick = start(GR_XuanZeLianXiRen_Activity.class, Jobs.nextStarted(hidden.get()));
        ListView friends = pick.findViewById(R.id.country_lvcountry);
        assertTrue(Jobs.waitFor(() -> friends.getAdapter().getCount() == 2));
        // Item 1 is the friend without a nickname, sorted under "#" after 李四.
        assertEquals("#", ((GR_HeiMingDan_Bean) friends.getAdapter().getItem(1)).getSortLetters());
    }

    /** Taking friends off "who may not see my posts": one who has not set a nickname yet is listed too, under "#". */
    @Test
    public void postsHiddenFromOneWithoutANicknameAreListed() throws Exception {
        ApiServer.store.first("user", "id", "9").put("nick_name", "");
        ActivityController<GR_BRTKWD_GZQ_QZ_ZP_Activity> hidden = postsHiddenFrom8And9();
        GridView grid = hidden.get().findViewById(R.id.gv_qunchengyuan);
        Jobs.pause();
        grid.performItemClick(null, 3, 0);
        GR_YiChuHaoYou_Activity remove = start(GR_YiChuHaoYou_Activity.class, Jobs.nextStarted(hidden.get()));
        ListView friends = remove.findViewById(R.id.country_lvcountry);
        assertTrue(Jobs.waitFor(() -> PersonalListsTest.rows(friends) == 2));
        // The second entry after the headers is the friend without a nickname, sorted under "#".
        assertEquals("#", ((GR_HeiMingDan_Bean) friends.getAdapter().getItem(friends.getHeaderViewsCount() + 1)).getSortLetters());
    }
}
