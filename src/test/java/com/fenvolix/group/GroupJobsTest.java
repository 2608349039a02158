/*
 * Runs the app's group, people and nearby jobs under Robolectric, one screen path per test, and
 * checks what the in-process API store ends up holding. setUp seeds user 7 and user 8, two groups
 * with their owner membership rows, a saved last position, location permissions and a bound
 * IMService; tearDown logs the IM session out locally so that no test inherits another's login.
 * Tests move between screens through start and tap, pick up the Intent a screen launched with
 * Jobs.nextStarted, and hand results back with receiveResult because nothing delivers them on its
 * own. Tests that need the message server call loginIm first and make real IM groups with imGroup.
 * The static helpers here are shared with the group-creation tests.
 */
package com.fenvolix.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivazo.tt.DB.entity.PeerEntity;
import com.brivazo.tt.DB.entity.UserEntity;
import com.brivazo.tt.imservice.entity.RecentInfo;
import com.brivazo.tt.imservice.entity.TextMessage;
import com.brivazo.tt.imservice.manager.IMSessionManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.ui.activity.MessageActivity;
import com.brivazo.tt.xiaoxi.fragment.ChatFragment_H;
import com.fenvolix.Jobs;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.activity.SearchActivity;
import com.fenvolix.chat.activity.AddFriendActivity;
import com.fenvolix.im.ImPeer;
import com.fenvolix.faxian.activity.CreateQunActivity;
import com.fenvolix.faxian.activity.CreateQunGongGao_Activity;
import com.fenvolix.faxian.activity.FuJinRenMaiActivity;
import com.fenvolix.faxian.activity.FuJinRenMaiSetActivity;
import com.fenvolix.faxian.activity.HaoYouYanZhengActivity;
import com.fenvolix.faxian.activity.NormalQunZhuanYi_Activity;
import com.fenvolix.faxian.activity.OtherQunDetailActivity;
import com.fenvolix.faxian.activity.RenMaiActivity;
import com.fenvolix.faxian.activity.TjQunActivity;
import com.fenvolix.faxian.activity.UpdateInfoActivity;
import com.fenvolix.faxian.fragment.RenMaiFragment;
import com.fenvolix.faxian.activity.GroupJuBaoActivity;
import com.fenvolix.faxian.activity.JuJueQunActivity;
import com.fenvolix.faxian.activity.JubaoActivity;
import com.fenvolix.faxian.activity.NormalQunDetailActivity;
import com.fenvolix.faxian.activity.NormalQunSheZhi_Activity;
import com.fenvolix.faxian.activity.NormalQunBianJiActivity;
import com.fenvolix.app.activity.ImagePagerActivity_W;
import com.fenvolix.faxian.activity.QunChengYuanActivity_CZ;
import com.fenvolix.faxian.activity.QunGongGaoActivity;
import com.fenvolix.faxian.activity.ShenQinQunActivity;
import com.fenvolix.faxian.activity.ZhiChangQunActivity_CZ;
import com.fenvolix.geren.activity.FuJinRenActivity;
import com.fenvolix.geren.activity.ZcQunZuActivity;
import com.fenvolix.geren.bean.FjTjBean;
import com.fenvolix.geren.bean.QunTjBean;
import com.fenvolix.stub.ApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/**
 * Groups, people and nearby: each job through the screens the app opens, answered by the
 * replacement API server. User 7 (张三) owns the group "设计交流群"; user 8 (李四) owns "运营群".
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {
    /**
     * Set fresh in each setUp; intent(), profileStep() and the permission and notification lookups
     * all go through it.
     */
    private Application app;
    /**
     * The row of user 7's group (chat id 55) as insert returned it; its "id" is the store's own
     * key, which membership, notice, album and apply rows use as group_id, while g_id carries the
     * chat id.
     */
    private JSONObject group;
    /**
     * The row of user 8's group (chat id 56), the group that user 7 sees from outside, joins,
     * leaves or is shown as a recommendation.
     */
    private JSONObject other;

    /** User 7 (张三 of 蓝鲸设计), logged in and on the server. */
    static Application startAsZhangSan() throws Exception {
        // Starts the app as user 7 before any store row exists, so the app's session and the
        // server's user row are set up in that order.
        Application app = Jobs.startAs("7", "张三");
        // The mobile and the password "pw" must match what loginIm sends, since the IM login
        // checks them against this row.
        ApiServer.store.insert("user", new JSONObject().put("id", "7").put("mobile", "13800000007").put("user_name", "13800000007")
                .put("password", "pw").put("nick_name", "张三").put("company", "蓝鲸设计"));
        return app;
    }

    /**
     * Order matters: the app and both users first, then the groups, the saved position and
     * location access, and the IM binding last, so that any screen a test starts finds all of them
     * in place.
     */
    @Before
    public void setUp() throws Exception {
        app = startAsZhangSan();
        // User 8 has no company; it acts as the second member, the poster, the applicant and the
        // nearby person.
        ApiServer.store.insert("user", new JSONObject().put("id", "8").put("mobile", "13800000008").put("user_name", "13800000008")
                .put("nick_name", "李四").put("password", "pw"));
        // Both groups sit within about 0.02 degrees of the saved position, so every nearby list is
        // expected to show both of them.
        group = group("55", "设计交流群", "7", "117.29", "31.87");
        other = group("56", "运营群", "8", "117.30", "31.88");
        // the last position the app saved (LocationHtil keeps it under this key)
        com.fenvolix.app.preference.PreferenceUtils.putString(com.fenvolix.tools.db.dConfig.DB_LOCAL_USER_LOCATION,
                "{\"longitude\":\"117.28\",\"latitude\":\"31.86\"}");
        // Location permissions are granted so that location lookups may run; when they fail, the
        // app falls back to the position saved above.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Turns on the shadow location manager's GPS provider, so the app finds location enabled.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        bindIm(app);
    }

    /** screens that bind IMService get the running service, as in the app */
    static void bindIm(Application app) {
        // setupService creates the service and runs it through its start-up, as the running app
        // would have it.
        IMService service = Robolectric.setupService(IMService.class);
        // From here on, any bindService call for IMService, from any screen, gets this service's
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMService.class),
                service.onBind(new Intent(app, IMService.class)));
    }

    /**
     * The IM managers are singletons that outlive a test, so a login left behind would carry over
     * into the next test.
     */
    @After
    public void tearDown() {
        com.brivazo.tt.imservice.manager.IMLoginManager.instance().logOutLocal();
    }

    /** the IM login the app runs after its login (user 7 with the password the server keeps) */
    static void loginIm() throws Exception {
        // The credentials are the mobile and password of user 7's row from startAsZhangSan.
        com.brivazo.tt.imservice.manager.IMLoginManager.instance().login("13800000007", "pw");
        // The login answers later, so the wait holds until the manager reports id 7; the assertion
        // fails if that never happens.
        assertTrue(Jobs.waitTicking(() -> com.brivazo.tt.imservice.manager.IMLoginManager.instance().getLoginId() == 7));
    }

    /** an IM group of the message server holding these members; the web group gets its id as g_id */
    private static String imGroup(JSONObject web, Integer... members) throws Exception {
        // The group is found again by this name, so the name must be unique among the groups the
        // IM session knows.
        String name = web.getString("group_name");
        // Asks the message server for a group holding the given member ids; the final argument is
        // passed empty.
        com.brivazo.tt.imservice.manager.IMGroupManager.instance().reqCreateTempGroup(name,
                new java.util.HashSet<>(java.util.Arrays.asList(members)), "");
        // A one-element array, because the lambda below cannot assign to a local variable.
        int[] id = new int[1];
        // The match writes the peer id as a side effect; the "> 0" test also turns away an entry
        // that has no id yet. Example: a group named like web's group_name with peer id 12 sets
        // id[0] to 12 and ends the wait.
        assertTrue(Jobs.waitTicking(() -> com.brivazo.tt.imservice.manager.IMGroupManager.instance().getGroupMap().values().stream()
                .anyMatch(g -> name.equals(g.getMainName()) && (id[0] = g.getPeerId()) > 0)));
        // Replaces g_id on this JSONObject with the message server's number, so later intents
        // built from it name the IM group.
        web.put("g_id", String.valueOf(id[0]));
        return String.valueOf(id[0]);
    }

    /**
     * Inserts a group row and the owner's membership row, so each seeded group starts with exactly
     * one member.
     */
    private static JSONObject group(String gId, String name, String owner, String lng, String lat) throws Exception {
        // The icon path is built from the chat id, for example "55" gives "/upload/g55.jpg", which
        // the rename test expects to survive unchanged.
        JSONObject g = ApiServer.store.insert("groups", new JSONObject().put("g_id", gId).put("group_name", name)
                .put("user_id", owner).put("group_cont", "聊" + name).put("group_icon", "/upload/g" + gId + ".jpg").put("group_IndustryID", "3")
                .put("group_Industry", "互联网").put("longitude", lng).put("latitude", lat).put("add_address", "合肥")
                .put("add_time", "2026-12-14 08:00:00").put("MilliTime", 1));
        // The membership is keyed by the store id, not the chat id; is_create and admin "1" mark
        // the owner. Counts such as "1 left after leaving" rest on this single row.
        ApiServer.store.insert("group_members", new JSONObject().put("group_id", g.getString("id")).put("user_id", owner)
                .put("is_create", "1").put("admin", "1"));
        return g;
    }

    /** Past the click and screen-start guards, then a tap. */
    static void tap(Activity a, int id) {
        // The pause comes before the view lookup and the click, so each tap is taken as a separate
        // user action.
        Jobs.pause();
        // performClick runs the view's listener at once, on this thread.
        a.findViewById(id).performClick();
    }

    /**
     * Builds the screen from the given Intent, often one another screen launched, and runs setup
     * (create, start, resume) before returning it.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Pauses before starting, for the same reason as in tap.
        Jobs.pause();
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private Intent intent(Class<?> cls) {
        return new Intent(app, cls);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** the rows of a list, without its header and footer views */
    static int rows(ListView lv) {
        // Example: an adapter count of 3 with one header and one footer gives 1 data row.
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** the profile step the completeness checks read (1 or 2 unfinished, 3 done) */
    private void profileStep(int step) {
        // commit writes synchronously, so a tap made right after reads the new step.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putInt("step", step).commit();
    }

    // ------------------------------------------------------------------ jobs

    /** 举报群：不选举报类型不能提交；选好后服务器存下这条举报 */
    @Test
    public void reportAGroup() throws Exception {
        // The report menu is opened with the store id of user 8's group, which the stored report
        // must carry as sid.
        GroupJuBaoActivity menu = start(GroupJuBaoActivity.class, intent(GroupJuBaoActivity.class)
                .putExtra("groupId", other.getString("id")));
        tap(menu, R.id.rl_jubao);
        JubaoActivity report = start(JubaoActivity.class, Jobs.nextStarted(menu));
        // Submitting with no reason picked must only toast and send nothing.
        tap(report, R.id.rl_tijiao);
        assertEquals("请选择举报类型", Jobs.toast());
        ListView reasons = report.findViewById(R.id.lv_jubao);
        // Builds the second reason row straight from the adapter instead of looking it up among
        // the list's laid-out children.
        View row = reasons.getAdapter().getView(1, null, reasons);
        // Clicking the row's inner view selects that reason.
        row.findViewById(R.id.rel_item_jubao).performClick();
        ((EditText) report.findViewById(R.id.edt_jubao_content)).setText("群里发广告");
        tap(report, R.id.rl_tijiao);
        assertTrue(Jobs.waitTicking(report::isFinishing));
        JSONObject stored = ApiServer.store.table("reports").get(0);
        // The stored type is "0" for a group report made from this menu.
        assertEquals("0", stored.getString("type"));
        assertEquals(other.getString("id"), stored.getString("sid"));
        // The class stored is the reason title at index 1, the same index as the row picked above.
        assertEquals(app.getResources().getStringArray(R.array.jubao_title)[1], stored.getString("class"));
    }

    /** 举报群：选了又取消的举报类型不算，提交不了，也不发出举报 */
    @Test
    public void aReasonUntickedIsNotReported() throws Exception {
        // Same way in as reportAGroup, but the reason is picked and then dropped.
        GroupJuBaoActivity menu = start(GroupJuBaoActivity.class, intent(GroupJuBaoActivity.class)
                .putExtra("groupId", other.getString("id")));
        tap(menu, R.id.rl_jubao);
        JubaoActivity report = start(JubaoActivity.class, Jobs.nextStarted(menu));
        ListView reasons = report.findViewById(R.id.lv_jubao);
        View row = reasons.getAdapter().getView(1, null, reasons);
        // Two clicks on one row: the first selects the reason, the second clears it again.
        row.findViewById(R.id.rel_item_jubao).performClick();
        row.findViewById(R.id.rel_item_jubao).performClick();
        // With the reason cleared, the screen must treat the form as having no type.
        tap(report, R.id.rl_tijiao);
        assertEquals("请选择举报类型", Jobs.toast());
        // A pause before checking that the store holds no report and the screen is still open.
        Jobs.pause();
        assertTrue(ApiServer.store.table("reports").isEmpty());
        assertFalse(report.isFinishing());
    }

    /** 发群公告：从公告列表进入；标题为空时不发；填好后发出，列表里看得到 */
    @Test
    public void theOwnerPostsANotice() throws Exception {
        // isqunzhu true opens the notice list as the owner; group_id is the store id and g_id the
        // chat id.
        Intent open = intent(QunGongGaoActivity.class).putExtra("group_id", group.getString("id")).putExtra("g_id", "55")
                .putExtra("group_name", "设计交流群").putExtra("isqunzhu", true).putExtra("group_avatar", "");
        QunGongGaoActivity notices = start(QunGongGaoActivity.class, open);
        // Waits until the first load's refresh icon is hidden, so the tap below acts on a loaded
        // list.
        assertTrue(Jobs.waitTicking(() -> notices.findViewById(R.id.refreshing_icon).getVisibility() == View.GONE));
        tap(notices, R.id.rl_more);
        // The list's rl_more opens the writer, which is started from the Intent the list launched.
        CreateQunGongGao_Activity write = start(CreateQunGongGao_Activity.class, Jobs.nextStarted(notices));
        ((EditText) write.findViewById(R.id.et_zhengwen)).setText("本周五下午三点开设计评审会，请大家准时参加。");
        tap(write, R.id.rl_more);
        // The body is filled but the title is empty, so nothing is sent.
        assertEquals("标题不可为空", Jobs.toast());
        ((EditText) write.findViewById(R.id.et_biaoti)).setText("周五评审会");
        tap(write, R.id.rl_more);
        assertTrue(Jobs.waitTicking(write::isFinishing));
        // setUp inserts no notices, so the first row is the one just posted.
        assertEquals("周五评审会", ApiServer.store.table("group_notices").get(0).getString("notice_title"));
    }

    /** 群公告：群主在公告列表点底部的加载行，什么也不打开；点李四发的公告进详情，改了标题后详情重新读出，群主仍看得到编辑和删除 */
    @Test
    public void theOwnerEditsAMembersNotice() throws Exception {
        // The notice is by user 8, so the owner edits a notice written by someone else.
        ApiServer.store.insert("group_notices", new JSONObject().put("group_id", group.getString("id")).put("user_id", "8")
                .put("group_name", "设计交流群").put("notice_title", "周五评审会").put("notice_content", "本周五下午三点开设计评审会，请大家准时参加。")
                .put("notice_photo", "").put("add_time", "2026-12-14 09:00:00"));
        Intent open = intent(QunGongGaoActivity.class).putExtra("group_id", group.getString("id")).putExtra("g_id", "55")
                .putExtra("group_name", "设计交流群").putExtra("isqunzhu", true).putExtra("group_avatar", "");
        QunGongGaoActivity notices = start(QunGongGaoActivity.class, open);
        ListView lv = notices.findViewById(R.id.listview_fujin);
        // One data row, with the header and footer left out.
        assertTrue(Jobs.waitTicking(() -> rows(lv) == 1));
        Jobs.pause();
        // The adapter's last position is the footer loading row; clicking it must start nothing.
        lv.performItemClick(null, lv.getAdapter().getCount() - 1, 0); // the loading row under the list
        Jobs.pause();
        // getNextStartedActivity is null when no Intent was launched after the click.
        assertNull(shadowOf(notices).getNextStartedActivity());
        // The header count is the position of the first data row, the notice itself.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        com.fenvolix.faxian.activity.QunGongGaoDetail_Activity detail = start(com.fenvolix.faxian.activity.QunGongGaoDetail_Activity.class,
                Jobs.nextStarted(notices));
        // The edit button shows for the owner even on another member's notice.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_more).getVisibility());
        tap(detail, R.id.rl_more);
        Intent edit = Jobs.nextStarted(detail);
        CreateQunGongGao_Activity write = start(CreateQunGongGao_Activity.class, edit);
        // The edit screen fills its fields after loading, so the wait holds until the old title
        // shows.
        assertTrue(Jobs.waitTicking(() -> "周五评审会".equals(text(write, R.id.et_biaoti))));
        ((EditText) write.findViewById(R.id.et_biaoti)).setText("周五评审会改到四点");
        ((EditText) write.findViewById(R.id.et_zhengwen)).setText("本周五下午改到四点开设计评审会，请大家准时参加。");
        tap(write, R.id.rl_more);
        assertTrue(Jobs.waitTicking(write::isFinishing));
        // Robolectric does not deliver results by itself, so the writer's result is handed to the
        // detail screen by hand.
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, shadowOf(write).getResultIntent());
        // The detail reloads after the result and shows the new title in tv_xuzhi.
        assertTrue(Jobs.waitTicking(() -> "周五评审会改到四点".equals(text(detail, R.id.tv_xuzhi))));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_more).getVisibility());
        // The owner still sees both edit and delete after the reload.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_delete).getVisibility());
    }

    /** 群详情：按 g_id 读出群名和成员数，群说说处预览相册里最新的图；点成员进入成员列表 */
    @Test
    public void theDetailShowsTheGroupAndItsMembers() throws Exception {
        // A second member, so the member list has two people.
        ApiServer.store.insert("group_members", new JSONObject().put("group_id", group.getString("id")).put("user_id", "8")
                .put("is_create", "0").put("admin", "0"));
        // A picture post, which the detail's preview slot is expected to show in place of the tip
        // text.
        albumPost("8", "团建", "/upload/a1.png");
        NormalQunDetailActivity detail = detail("55", "设计交流群");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_qunshuoshuo).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_shuoshuo_tip).getVisibility());
        tap(detail, R.id.rl_qunchengyuan);
        Intent members = Jobs.nextStarted(detail);
        assertEquals(QunChengYuanActivity_CZ.class.getName(), members.getComponent().getClassName());
        QunChengYuanActivity_CZ list = start(QunChengYuanActivity_CZ.class, members);
        android.widget.AdapterView<?> grid = list.findViewById(R.id.gv_qunchengyuan);
        // The grid must list at least the owner and user 8 once it has loaded.
        assertTrue(Jobs.waitTicking(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 2));
    }

    /** the group's 群详情 opened by its chat id, once it shows the group's name */
    private NormalQunDetailActivity detail(String gId, String name) {
        // isShowSetTiXing false goes into every detail Intent these tests build.
        NormalQunDetailActivity detail = start(NormalQunDetailActivity.class, intent(NormalQunDetailActivity.class)
                .putExtra("g_id", gId).putExtra("isShowSetTiXing", false));
        // Returns only after the name shows, so callers act on a loaded screen; the assertion
        // fails if it never loads.
        assertTrue(Jobs.waitTicking(() -> name.equals(text(detail, R.id.tv_qunnicheng))));
        return detail;
    }

    /**
     * A plain member row: is_create and admin "0".
     */
    private void join(JSONObject g, String userId) throws Exception {
        ApiServer.store.insert("group_members", new JSONObject().put("group_id", g.getString("id")).put("user_id", userId)
                .put("is_create", "0").put("admin", "0"));
    }

    /** an album post in 设计交流群 by this user, as the app posts it (the login phone as its name), with a picture or none */
    private JSONObject albumPost(String userId, String words, String picture) throws Exception {
        // user_name is the prefix plus the id, for example "8" gives the mobile stored for user 8
        // in setUp.
        JSONObject a = ApiServer.store.insert("albums", new JSONObject().put("group_id", group.getString("id")).put("remark", words)
                .put("created_user_id", userId).put("user_name", "1380000000" + userId).put("add_time", "2026-12-14 09:00:00"));
        // With a null picture no photo row is written, so the post has text only.
        if (picture != null) {
            ApiServer.store.insert("album_photos", new JSONObject().put("album_id", a.getString("id"))
                    .put("thumb_path", picture).put("original_path", picture));
        }
        return a;
    }

    /** 退出该群 / 解散群聊：张三在李四的运营群的群详情里退出，又解散自己的设计交流群；每次确认后详情关闭，服务器上他不在运营群里，设计交流群没了 */
    @Test
    public void aMemberLeavesAGroupAndItsOwnerDissolvesAnother() throws Exception {
        // The IM login is in place before either group is left or dissolved.
        loginIm();
        // User 7 joins user 8's group, so it has two member rows and leaving it should leave one.
        join(other, "7");
        // Leaves user 8's group first, then dissolves user 7's own group, both through the same
        // button.
        for (String[] g : new String[][]{{"56", "运营群"}, {"55", "设计交流群"}}) {
            NormalQunDetailActivity detail = detail(g[0], g[1]);
            tap(detail, R.id.rl_jiesanqun);
            // The confirm dialog's positive button carries out the leave or the dissolve.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
            // The group's name is the failure message, so a failure shows which of the two screens
            // did not close.
            assertTrue(g[1], Jobs.waitTicking(detail::isFinishing));
        }
        // Only user 8's owner row is left in its group.
        assertEquals(1, ApiServer.store.where("group_members", "group_id", other.getString("id")).size());
        // Dissolving removes the group row and, as the next line checks, all of its memberships.
        assertNull(ApiServer.store.first("groups", "id", group.getString("id")));
        assertTrue(ApiServer.store.where("group_members", "group_id", group.getString("id")).isEmpty());
    }

    /** 群组隐身：群主的群详情里开关先是关着的；点开后服务器记下，附近的群里没有它了，再打开群详情开关还是开着 */
    @Test
    public void theOwnerHidesTheGroupFromNearbyLists() throws Exception {
        NormalQunDetailActivity first = detail("55", "设计交流群");
        ImageView hidden = first.findViewById(R.id.iv_qunzuyinshen);
        // bc_guanbi is the switch's starting icon, the off state.
        assertEquals(R.drawable.bc_guanbi, shadowOf(hidden.getDrawable()).getCreatedFromResId());
        tap(first, R.id.iv_qunzuyinshen);
        String id = group.getString("id");
        // The tap must set is_near to "1" on the server's group row.
        assertTrue(Jobs.waitTicking(() -> "1".equals(ApiServer.store.first("groups", "id", id).optString("is_near"))));
        // The detail is closed before the list query and before the detail is opened again.
        first.finish();
        // Calls the server's action directly; of the two seeded groups, one is still listed.
        assertEquals(1, Jobs.json("Group", "action", "is_near", "user_id", "7", "page", "1").getJSONArray("list").length());
        // A freshly opened detail must read the hidden state back from the server, not from the
        // closed screen.
        ImageView again = detail("55", "设计交流群").findViewById(R.id.iv_qunzuyinshen);
        // bc_common_kai is the icon for the switch turned on.
        assertTrue(Jobs.waitTicking(() -> shadowOf(again.getDrawable()).getCreatedFromResId() == R.drawable.bc_common_kai));
    }

    /** 设置聊天背景：成员（不是群主，看不到群编辑、转让群）在群编辑里拍照、裁剪拍下的这张，上传后服务器把它存成群的聊天背景 */
    @Test
    public void aMemberSetsTheChatBackground() throws Exception {
        // The camera flow needs the camera and audio permissions.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // User 7 becomes a plain member of user 8's group.
        join(other, "7");
        NormalQunDetailActivity detail = detail("56", "运营群");
        tap(detail, R.id.rl_bianji);
        NormalQunSheZhi_Activity settings = start(NormalQunSheZhi_Activity.class, Jobs.nextStarted(detail));
        // group_number_tv shows the store id, so this waits until the settings have loaded.
        assertTrue(Jobs.waitTicking(() -> other.optString("id").equals(text(settings, R.id.group_number_tv))));
        // Owner-only rows (edit group, transfer group) are hidden from a member.
        assertFalse(settings.findViewById(R.id.rl_qunbianji).isShown() || settings.findViewById(R.id.rl_zhuanyiqun).isShown());
        tap(settings, R.id.rl_background);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.bt_firstbar).performClick(); // 拍照
        Intent camera = Jobs.nextStarted(settings);
        // A 20x20 PNG stands for the picture the camera returns.
        java.io.File photo = new java.io.File(app.getCacheDir(), "photo.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(20, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        Jobs.pause();
        // The camera result carries the file path and isTakePhoto true.
        shadowOf(settings).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("imagePath", photo.getPath()).putExtra("isTakePhoto", true));
        Intent crop = Jobs.nextStarted(settings);
        // The crop request is built from the file Uri of that photo.
        assertEquals(android.net.Uri.fromFile(photo), crop.getData());
        // Writes a JPEG at the crop request's "output" Uri, as a cropper would.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(20, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg",
                new java.io.File(((android.net.Uri) crop.getParcelableExtra("output")).getPath()));
        // A null result Intent: the screen has to read the cropped file from the output path it
        // chose.
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, null);
        String id = other.getString("id");
        // The upload ends with the group's group_bgImg set to an "/upload/" path.
        assertTrue(Jobs.waitTicking(() -> ApiServer.store.first("groups", "id", id).optString("group_bgImg").startsWith("/upload/")));
    }

    /** 群编辑（群主）：从群详情的群设置打开，改了群地点 */
    private NormalQunBianJiActivity editWithNewPlace() throws Exception {
        // The owner's way in: detail, then group settings, then group edit.
        NormalQunDetailActivity detail = detail("55", "设计交流群");
        tap(detail, R.id.rl_bianji);
        NormalQunSheZhi_Activity settings = start(NormalQunSheZhi_Activity.class, Jobs.nextStarted(detail));
        // Waits until the settings show the store id, so the edit row is ready to tap.
        assertTrue(Jobs.waitTicking(() -> group.optString("id").equals(text(settings, R.id.group_number_tv))));
        tap(settings, R.id.rl_qunbianji);
        NormalQunBianJiActivity edit = start(NormalQunBianJiActivity.class, Jobs.nextStarted(settings));
        tap(edit, R.id.rl_qundidian);
        // The location result carries only area and place names, without coordinates.
        shadowOf(edit).receiveResult(Jobs.nextStarted(edit), Activity.RESULT_OK, new Intent()
                .putExtra("location_area_name", "合肥银泰中心").putExtra("place_name", "合肥市庐阳区"));
        // Returns the edit screen with the new place still unsaved.
        return edit;
    }

    /** 群编辑：改了群地点，再看一眼群头像（没有改动）回来，提交；服务器存下新地点 */
    @Test
    public void aPlaceChangedBeforeLookingAtThePictureIsSaved() throws Exception {
        // Starts from an edit screen whose place was changed but not yet submitted.
        NormalQunBianJiActivity edit = editWithNewPlace();
        Jobs.pause();
        ((android.widget.GridView) edit.findViewById(R.id.gv_hotcompany)).performItemClick(null, 0, 0);
        Intent show = Jobs.nextStarted(edit);
        // The viewer is built straight from the launched Intent.
        Activity viewer = Robolectric.buildActivity(ImagePagerActivity_W.class, show).setup().get();
        // Leaving the viewer by its back button sets the result the edit screen gets back.
        viewer.findViewById(R.id.rl_back).performClick();
        // Hands the viewer's result back, so the edit screen handles the return before submitting.
        shadowOf(edit).receiveResult(show, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        tap(edit, R.id.rl_tijiao);
        assertTrue(Jobs.waitTicking(edit::isFinishing));
        // The saved add_address is the place_name extra, not location_area_name.
        assertEquals("合肥市庐阳区", ApiServer.store.first("groups", "id", group.getString("id")).optString("add_address"));
    }

    /** 群编辑：提交时服务器出错；加载框收起，提示出错，群编辑还开着可以再提交 */
    @Test
    public void aFailedGroupEditSaysSoAndStaysOpen() throws Exception {
        NormalQunBianJiActivity edit = editWithNewPlace();
        // Keeps the stub's own updateGroup method so its handler can be put back afterwards.
        java.lang.reflect.Method update = Class.forName("com.fenvolix.stub.GroupActions").getDeclaredMethod("updateGroup", ApiServer.Form.class);
        update.setAccessible(true);
        // From here the update request fails with an exception on the server side.
        ApiServer.on("Group", "UpdateGroup", f -> {
            throw new IllegalStateException("server down");
        });
        // ApiServer.on is a static registration, so the finally block puts back a handler that
        // calls the stub's updateGroup even when the wait fails.
        try {
            tap(edit, R.id.rl_tijiao);
            // The wait holds until the busy-server toast appears.
            assertTrue(Jobs.waitTicking(() -> "服务器繁忙，稍后再试..".equals(Jobs.toast())));
        } finally {
            ApiServer.on("Group", "UpdateGroup", f -> update.invoke(null, f));
        }
        // The latest dialog, the loading box, must be dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
    }

    /** 群编辑：群介绍清空了就提交，提示要填群介绍；群头像后面的添加格还在，点它还能加图 */
    @Test
    public void aFailedCheckKeepsTheAddTile() throws Exception {
        // An emptied introduction must stop the submit before any request.
        NormalQunBianJiActivity edit = editWithNewPlace();
        ((EditText) edit.findViewById(R.id.et_qunjieshao)).setText("");
        tap(edit, R.id.rl_tijiao);
        assertEquals("请填写群介绍", Jobs.toast());
        android.widget.GridView grid = edit.findViewById(R.id.gv_hotcompany);
        // Two tiles: the group icon and the add tile after it.
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 is the add tile; clicking it shows the picture menu.
        grid.performItemClick(null, 1, 0);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    /** 群编辑：从相册加六张，凑成七张后再拍一张；八张依次排好，拍的在最后，不再有添加格 */
    @Test
    public void aPhotoTakenAsTheEighthPictureComesLast() throws Exception {
        // Needed for the camera step further down.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        NormalQunBianJiActivity edit = editWithNewPlace();
        android.widget.GridView grid = edit.findViewById(R.id.gv_hotcompany);
        java.io.File picture = new java.io.File(app.getCacheDir(), "picture.jpg");
        // One 20x20 JPEG, used both as each album pick and as the camera photo.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(20, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picture);
        Jobs.pause();
        // Position 1 is the add tile while the grid holds only the icon.
        grid.performItemClick(null, 1, 0);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.bt_secondbar).performClick(); // 从相册选择
        // Six copies of the same path: with the icon that makes seven pictures at positions 0 to
        // 6, so the add tile moves to position 7.
        shadowOf(edit).receiveResult(Jobs.nextStarted(edit), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("img_url", new java.util.ArrayList<>(java.util.Collections.nCopies(6, picture.getPath()))));
        assertEquals("add_default", grid.getAdapter().getItem(7));
        Jobs.pause();
        // Clicks the add tile at position 7 to take the eighth picture.
        grid.performItemClick(null, 7, 0);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.bt_firstbar).performClick(); // 拍照
        Intent camera = Jobs.nextStarted(edit);
        // The camera is given an output Uri; the test reads its path to write the photo there.
        String photo = ((android.net.Uri) camera.getParcelableExtra("output")).getPath();
        // Copies the picture to the output path, as the camera would write it.
        java.nio.file.Files.copy(picture.toPath(), java.nio.file.Paths.get(photo));
        // A null result: the screen takes the photo from the output path it handed out.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        // Eight pictures and no add tile, with the photo in the last position, 7.
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals(photo, grid.getAdapter().getItem(7));
    }

    /** 我的群组（通讯录）：列出我建的和我加入的群；点一个进入它的群聊 */
    @Test
    public void myGroupsListsTheGroupsMadeAndJoinedAndOpensAChat() throws Exception {
        // User 7 is now in two groups: the one made and the one joined.
        join(other, "7");
        Activity contacts = start(com.fenvolix.chat.activity.WoDeQunZuActivity.class, intent(com.fenvolix.chat.activity.WoDeQunZuActivity.class));
        // The contacts screen opens the my-groups list, started from its Intent.
        Activity mine = start(com.fenvolix.chat.activity.MGJ_SelectMyGroup.class, Jobs.nextStarted(contacts));
        ListView lv = mine.findViewById(R.id.lv_chat_renmai_group);
        // This list has no header, so the raw count is the number of groups.
        assertTrue(Jobs.waitTicking(() -> lv.getAdapter().getCount() == 2));
        Jobs.pause();
        lv.performItemClick(null, 0, 0);
        Intent chat = Jobs.nextStarted(mine);
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        // Either group may come first, so the session key is checked against both.
        assertTrue(java.util.Arrays.asList("2_55", "2_56").contains(chat.getStringExtra("chat_session_key")));
    }

    /** 群通知：长按一条删除，再清空其余；服务器上这些通知对我不再列出，申请本身还在 */
    @Test
    public void groupNoticesAreDeletedAndCleared() throws Exception {
        // Two pending applies with state "1", from users 8 and 9, for the group user 7 owns.
        for (String asker : new String[]{"8", "9"}) {
            ApiServer.store.insert("group_applies", new JSONObject().put("group_id", group.getString("id")).put("g_id", "55")
                    .put("user_id", asker).put("post_remark", "想进群").put("state", "1"));
        }
        Activity notices = start(com.fenvolix.chat.activity.QunTongZhiActivity.class, intent(com.fenvolix.chat.activity.QunTongZhiActivity.class));
        ListView lv = notices.findViewById(R.id.lv_qunTongZhi);
        // Waits for the child views too, since the long click below needs child 0.
        assertTrue(Jobs.waitTicking(() -> lv.getAdapter().getCount() == 2 && lv.getChildCount() == 2));
        // Calls the long-click listener directly with the first child and position 0.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
        // rl_yi is the delete item in the long-click popup.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rl_yi).performClick();
        assertTrue(Jobs.waitTicking(() -> lv.getAdapter().getCount() == 1));
        tap(notices, R.id.rl_qingkong);
        // Clears the rest after the confirm dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(Jobs.waitTicking(() -> lv.getAdapter().getCount() == 0));
        // The server lists no group notices for user 7 any more.
        assertEquals(0, Jobs.json("getmsg", "action", "getGroupMsg", "user_id", "7").getJSONArray("List").length());
        // Both apply rows remain: deleting a notice hides it for this user only.
        assertEquals(2, ApiServer.store.table("group_applies").size());
    }

    /**
     * 群相册：李四（运营经理，白鲸科技）的说说在相册列表里署他的昵称、职位和公司；张三在列表里评论它，
     * 这一行的评论刷新成最新的，署名张三
     */
    @Test
    public void albumRowsNameThePosterAndRefreshTheirComments() throws Exception {
        // Position, company and avatar are added to user 8's row before the album is opened.
        ApiServer.store.first("user", "id", "8").put("position", "运营经理").put("company", "白鲸科技").put("avatar", "/upload/li.png");
        // A post without pictures.
        albumPost("8", "周末团建", null);
        // isQunZhu 1 opens the album list as the owner.
        com.fenvolix.faxian.activity.QunXiangCe_CZ albums = start(com.fenvolix.faxian.activity.QunXiangCe_CZ.class,
                intent(com.fenvolix.faxian.activity.QunXiangCe_CZ.class).putExtra("qunId", group.getString("id")).putExtra("g_id", "55")
                        .putExtra("isQunZhu", 1));
        ListView lv = albums.findViewById(R.id.content_view);
        assertTrue(Jobs.waitTicking(() -> rows(lv) == 1));
        // Builds the first data row from the adapter to read its poster fields.
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("李四", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("运营经理", ((TextView) row.findViewById(R.id.tv_zhiwei)).getText().toString());
        assertEquals("白鲸科技", ((TextView) row.findViewById(R.id.tv_gongsi)).getText().toString());
        Jobs.pause();
        // The row's comment button opens the screen's input bar, which takes the text below.
        row.findViewById(R.id.qxc_pinglun_layout).performClick();
        Jobs.pause();
        ((EditText) albums.findViewById(R.id.et_emotion_bar)).setText("好热闹");
        albums.findViewById(R.id.btn_emotion_send).performClick();
        // The item's bean is kept so its comments can be read once the refresh arrives.
        com.fenvolix.faxian.bean.ZuiJinXCBean post = (com.fenvolix.faxian.bean.ZuiJinXCBean) lv.getAdapter().getItem(lv.getHeaderViewsCount());
        // Waits until the bean holds exactly one comment, signed with user 7's nickname.
        assertTrue(Jobs.waitTicking(() -> post.getDiscussUserBeans().size() == 1 && "张三".equals(post.getDiscussUserBeans().get(0).getNick_name())));
        // The comment count is a string field on the bean.
        assertEquals("1", post.getCommentCount());
        // The row is built again, so the comment list reflects the refreshed bean.
        android.widget.AdapterView<?> comments = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv).findViewById(R.id.mlv_pinglun);
        // Each comment line reads as the nickname, " : ", then the comment text.
        assertEquals("张三 : 好热闹", Jobs.textIn(comments.getAdapter().getView(0, null, comments)));
    }

    /** 群相册：单张图的文件名不带宽高（photo.jpg）的说说也排得出，图按默认大小显示 */
    @Test
    public void anAlbumPostWithOnePictureNamedWithoutItsSizeIsListed() throws Exception {
        // A file name without width and height must not keep the post out of the list.
        albumPost("8", "新办公室", "/upload/photo.jpg");
        com.fenvolix.faxian.activity.QunXiangCe_CZ albums = start(com.fenvolix.faxian.activity.QunXiangCe_CZ.class,
                intent(com.fenvolix.faxian.activity.QunXiangCe_CZ.class).putExtra("qunId", group.getString("id")).putExtra("g_id", "55")
                        .putExtra("isQunZhu", 1));
        ListView lv = albums.findViewById(R.id.content_view);
        assertTrue(Jobs.waitTicking(() -> rows(lv) == 1));
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        // Either the landscape or the portrait image view shows it.
        assertTrue(row.findViewById(R.id.iv_tupian_heng).getVisibility() == View.VISIBLE
                || row.findViewById(R.id.iv_tupian_shu).getVisibility() == View.VISIBLE);
    }

    /** 群相册详情：赞/评论菜单里点写着“评论”的一项，打开评论框（提示“说点什么吧...”），说说没有被点赞 */
    @Test
    public void theAlbumDetailsCommentItemOpensTheCommentBox() throws Exception {
        // A post by user 8 with no picture, opened in its detail by album_id.
        String albumId = albumPost("8", "周末团建", null).getString("id");
        Activity detail = start(com.fenvolix.faxian.activity.QunXiangCeDetailActivity.class,
                intent(com.fenvolix.faxian.activity.QunXiangCeDetailActivity.class).putExtra("qunId", group.getString("id"))
                        .putExtra("g_id", "55").putExtra("album_id", albumId));
        // Jobs.field reads a private field; the wait holds until the detail's bean has loaded.
        assertTrue(Jobs.waitTicking(() -> Jobs.field(detail, "zuiJinXCDetailBean") != null));
        // The like button, read from the screen's field.
        View like = Jobs.field(detail, "ll_dianzan");
        Jobs.pause();
        // A down and then an up at (1,1), 50 ms apart, reach the button's touch handling and open
        // the like/comment menu.
        like.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        like.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        // The two menu items may come in either order, so the label of the first is checked.
        boolean firstIsComment = "评论".equals(((TextView) menu.findViewById(R.id.tv_yi)).getText().toString());
        menu.findViewById(firstIsComment ? R.id.rl_yi : R.id.rl_er).performClick();
        EditText box = detail.findViewById(R.id.et_emotion_bar);
        // The comment box shows its hint once it opens.
        assertTrue(Jobs.waitTicking(() -> "说点什么吧...".equals(String.valueOf(box.getHint()))));
        // Opening the comment box must not store a like.
        assertTrue(ApiServer.store.where("album_praises", "album_id", albumId).isEmpty());
    }

    /** 群相册消息：李四在我的说说上点赞、评论；消息里长按删掉一条，再清空；服务器上这些消息对我不再列出 */
    @Test
    public void albumMessagesAreDeletedAndCleared() throws Exception {
        // A post by user 7, so the messages about it go to user 7.
        String albumId = albumPost("7", "周末聚餐", null).getString("id");
        // User 8 likes and then comments through direct server calls, which gives two messages.
        Jobs.json("Group_album", "action", "ClickPraise", "album_id", albumId, "user_id", "8");
        Jobs.json("Group_album", "action", "AddComment", "album_id", albumId, "user_id", "8", "commentContent", "真热闹");
        Activity messages = start(com.fenvolix.mianshi.activity.QunXiangCe_XiaoXi_Activity.class,
                intent(com.fenvolix.mianshi.activity.QunXiangCe_XiaoXi_Activity.class).putExtra("group_id", group.getString("id")).putExtra("g_id", "55"));
        ListView lv = messages.findViewById(R.id.lv_qiuzhizhaopin);
        // Waits for both data rows and at least two child views for the long click.
        assertTrue(Jobs.waitTicking(() -> rows(lv) == 2 && lv.getChildCount() >= 2));
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
        // rl_yi is the delete item of the long-click popup.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rl_yi).performClick();
        assertTrue(Jobs.waitTicking(() -> rows(lv) == 1));
        // rl_chuangjian clears all messages once btn_sure confirms.
        tap(messages, R.id.rl_chuangjian);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(Jobs.waitTicking(() -> rows(lv) == 0));
        // The server lists no album messages for user 7 in this group.
        assertEquals(0, Jobs.json("getmsg", "action", "getAlbumMsg", "user_id", "7", "group_id", group.getString("id"), "page", "1")
                .getJSONArray("list").length());
    }

    /** 群相册消息：李四的赞列在消息里；他取消了赞，下拉刷新后消息列表空了 */
    @Test
    public void aTakenBackLikeLeavesTheAlbumMessagesOnARefresh() throws Exception {
        String albumId = albumPost("7", "周末聚餐", null).getString("id");
        // The helper already adds one like from user 8.
        com.fenvolix.mianshi.activity.QunXiangCe_XiaoXi_Activity messages = albumMessagesWithALike(albumId);
        ListView lv = messages.findViewById(R.id.lv_qiuzhizhaopin);
        // A second ClickPraise by the same user takes the like back.
        Jobs.json("Group_album", "action", "ClickPraise", "album_id", albumId, "user_id", "8"); // 李四 takes it back
        // Runs the pull-down refresh by calling onRefresh with the list's pull layout.
        messages.onRefresh(Jobs.field(messages, "prl_qiuzhizhaopin")); // the list's pull-down
        assertTrue(Jobs.waitTicking(() -> rows(lv) == 0));
    }

    /** 群相册消息：点列表底部的加载行什么也不打开；点李四的赞打开那条说说 */
    @Test
    public void theAlbumMessagesLoadingRowOpensNothing() throws Exception {
        String albumId = albumPost("7", "周末聚餐", null).getString("id");
        com.fenvolix.mianshi.activity.QunXiangCe_XiaoXi_Activity messages = albumMessagesWithALike(albumId);
        ListView lv = messages.findViewById(R.id.lv_qiuzhizhaopin);
        Jobs.pause();
        // The last position is the footer loading row, which must open nothing.
        lv.performItemClick(null, lv.getAdapter().getCount() - 1, 0); // the loading row under the list
        Jobs.pause();
        assertNull(shadowOf(messages).getNextStartedActivity());
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        // The first data row opens the liked post by its album_id.
        assertEquals(albumId, Jobs.nextStarted(messages).getStringExtra("album_id"));
    }

    /** the group's album messages, opened once they list 李四's like of the album post albumId */
    private com.fenvolix.mianshi.activity.QunXiangCe_XiaoXi_Activity albumMessagesWithALike(String albumId) throws Exception {
        // Added before the screen opens, so the first load already lists the like.
        Jobs.json("Group_album", "action", "ClickPraise", "album_id", albumId, "user_id", "8");
        com.fenvolix.mianshi.activity.QunXiangCe_XiaoXi_Activity messages = start(com.fenvolix.mianshi.activity.QunXiangCe_XiaoXi_Activity.class,
                intent(com.fenvolix.mianshi.activity.QunXiangCe_XiaoXi_Activity.class).putExtra("group_id", group.getString("id")).putExtra("g_id", "55"));
        ListView lv = messages.findViewById(R.id.lv_qiuzhizhaopin);
        // Waits for exactly one data row, the like.
        assertTrue(Jobs.waitTicking(() -> rows(lv) == 1));
        return messages;
    }

    /** where the group of this name stands among the two groups a list shows, counted from its first group */
    private static int groupRow(ListView lv, String name) {
        // Looks only at the first two data rows; the index returned counts from the first data
        // row, and -1 means neither row matched.
        for (int i = 0; i < 2; i++) {
            // The item at i plus the header count is read as an AllQunBean.
            if (name.equals(((com.fenvolix.app.bean.AllQunBean) lv.getAdapter().getItem(i + lv.getHeaderViewsCount())).getGroup_name())) {
                return i;
            }
        }
        return -1;
    }

    /** 全部群：列出附近的群；点别人的群以陌生人身份打开，资料没完善先不能申请，完善后申请加入 */
    @Test
    public void allGroupsListsThemAndAStrangerAsksToJoin() throws Exception {
        ZhiChangQunActivity_CZ all = start(ZhiChangQunActivity_CZ.class, intent(ZhiChangQunActivity_CZ.class));
        ListView lv = all.findViewById(R.id.content_view);
        // Both seeded groups are near the saved position, so two rows.
        assertTrue(Jobs.waitTicking(() -> rows(lv) == 2));
        int others = groupRow(lv, "运营群");
        Jobs.pause();
        // Clicks user 8's group at the index groupRow found.
        lv.performItemClick(null, others, 0);
        Intent open = Jobs.nextStarted(all);
        assertEquals(NormalQunSheZhi_Activity.class.getName(), open.getComponent().getClassName());
        // User 7 is not in user 8's group, so it is opened as a stranger.
        assertTrue(open.getBooleanExtra("isStranger", false));
        NormalQunSheZhi_Activity stranger = start(NormalQunSheZhi_Activity.class, open);
        assertTrue(Jobs.waitTicking(() -> "运营群".equals(text(stranger, R.id.group_name_tv))));
        // A stranger sees neither the group edit row nor the background row.
        assertFalse(stranger.findViewById(R.id.rl_qunbianji).isShown() || stranger.findViewById(R.id.rl_background).isShown());
        // profile not completed: asking is held until it is
        profileStep(2);
        tap(stranger, R.id.rl_shenqingjiaru);
        Jobs.pause();
        // With step 2 the apply tap starts nothing.
        assertEquals(null, shadowOf(stranger).getNextStartedActivity());
        profileStep(3);
        tap(stranger, R.id.rl_shenqingjiaru);
        // With step 3 the same tap opens the apply screen.
        ShenQinQunActivity ask = start(ShenQinQunActivity.class, Jobs.nextStarted(stranger));
        ((EditText) ask.findViewById(R.id.et_shenqing)).setText("我是蓝鲸 设计的张三");
        // The text typed above has a space in it.
        tap(ask, R.id.rl_xiayibu);
        assertTrue(Jobs.waitTicking(ask::isFinishing));
        JSONObject apply = ApiServer.store.table("group_applies").get(0);
        assertEquals(other.getString("id"), apply.getString("group_id"));
        // The stored remark is the typed text with its space removed.
        assertEquals("我是蓝鲸设计的张三", apply.getString("post_remark"));
    }

    /** 拒绝入群申请：群主填理由拒绝，申请人没有进群 */
    @Test
    public void theOwnerRefusesARequest() throws Exception {
        // A pending apply (state "1") by user 8 for user 7's group.
        ApiServer.store.insert("group_applies", new JSONObject().put("group_id", group.getString("id")).put("g_id", "55")
                .put("user_id", "8").put("nick_name", "李四").put("post_remark", "想进群").put("state", "1"));
        Intent open = intent(JuJueQunActivity.class).putExtra("id", "1").putExtra("group_id", group.getString("id"))
                .putExtra("create_user_id", "8").putExtra("create_nick_name", "李四").putExtra("b_id", "0")
                .putExtra("group_name", "设计交流群");
        // The refuse screen gets its apply and applicant from the extras.
        JuJueQunActivity refuse = start(JuJueQunActivity.class, open);
        ((EditText) refuse.findViewById(R.id.et_shenqing)).setText("暂不接收外部成员");
        tap(refuse, R.id.rl_xiayibu);
        assertTrue(Jobs.waitTicking(refuse::isFinishing));
        JSONObject apply = ApiServer.store.table("group_applies").get(0);
        // Refusing sets state "3" and stores the reason as denial.
        assertEquals("3", apply.getString("state"));
        assertEquals("暂不接收外部成员", apply.getString("denial"));
        // The applicant is not added: only the owner's row remains.
        assertEquals(1, ApiServer.store.where("group_members", "group_id", group.getString("id")).size());
    }

    /** a place user 8 last searched from, as the nearby search records it */
    private static void eightIsNearby() throws Exception {
        // User 8's last search spot, 117.285/31.865, lies close to the saved 117.28/31.86, so user
        // 8 counts as nearby.
        ApiServer.store.insert("user_locations", new JSONObject().put("user_id", "8").put("longitude", 117.285).put("latitude", 31.865));
    }

    /** 人脉首页（发现页的人脉）：推荐的群数（不含自己的群）和推荐的人；点“附近的人”打开附近的人 */
    @Test
    public void peopleHomeShowsRecommendations() throws Exception {
        eightIsNearby();
        // A bare FragmentActivity hosts the tab, built outside start() with its setup run.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RenMaiFragment tab = new RenMaiFragment();
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView people = tab.getView().findViewById(R.id.lv_qiuzhizhaopin);
        // Waits for one recommended person and a group count of "1": user 8's group only, since
        // user 7's own group is left out.
        assertTrue(Jobs.waitTicking(() -> rows(people) == 1
                && "1".equals(((TextView) tab.getView().findViewById(R.id.tuijian_num)).getText().toString())));
        assertEquals("李四", ((com.fenvolix.geren.bean.FjTjBean) people.getAdapter().getItem(people.getHeaderViewsCount())).getName());
        Jobs.pause();
        tab.getView().findViewById(R.id.fujinren_rl).performClick();
        // The nearby-people row opens FuJinRenMaiActivity from the host.
        assertEquals(FuJinRenMaiActivity.class.getName(), Jobs.nextStarted(host).getComponent().getClassName());
    }

    /** 附近的人：定位失败时用上次保存的位置；资料没完善进不了设置；设置里关掉后别人搜不到我 */
    @Test
    public void nearbyPeopleAndHidingMyself() throws Exception {
        eightIsNearby();
        // Location is not given to the test, so the list comes from the saved position.
        FuJinRenMaiActivity nearby = start(FuJinRenMaiActivity.class, intent(FuJinRenMaiActivity.class));
        ListView lv = nearby.findViewById(R.id.listview_fujin);
        assertTrue(Jobs.waitTicking(() -> rows(lv) == 1));
        // With step 1 the settings button starts nothing.
        profileStep(1);
        tap(nearby, R.id.rl_more);
        assertEquals(null, shadowOf(nearby).getNextStartedActivity());
        profileStep(3);
        tap(nearby, R.id.rl_more);
        FuJinRenMaiSetActivity settings = start(FuJinRenMaiSetActivity.class, Jobs.nextStarted(nearby));
        // The switch turns off showing user 7 in the nearby list.
        tap(settings, R.id.iv_zhengchangmoshi);
        // The static flag CTools.isShowInFuJin turns false once the switch is handled.
        assertTrue(Jobs.waitTicking(() -> !com.fenvolix.tools.other.CTools.isShowInFuJin));
        // user 8 searching now does not find me
        JSONObject answer = Jobs.json("resume", "action", "SearchNearByUser", "userId", "8", "longitude", "117.285", "latitude", "31.865", "page", "1");
        assertEquals(0, answer.getJSONArray("list").length());
    }

    /** 推荐的群：不含自己的群；资料没完善不能申请，完善后打开申请加群 */
    @Test
    public void recommendedGroupsLeadToAskingToJoin() throws Exception {
        TjQunActivity recommended = start(TjQunActivity.class, intent(TjQunActivity.class));
        ListView lv = recommended.findViewById(R.id.content_view);
        // One row: user 8's group, since user 7's own group is left out.
        assertTrue(Jobs.waitTicking(() -> rows(lv) == 1));
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("运营群", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        profileStep(1);
        // The join button on the row is blocked while the profile is unfinished.
        row.findViewById(R.id.tv_chat_guanzhu).performClick();
        Jobs.pause();
        assertEquals(null, shadowOf(recommended).getNextStartedActivity());
        profileStep(3);
        // A pause before the second click, so it is taken as a separate action.
        Jobs.pause();
        row.findViewById(R.id.tv_chat_guanzhu).performClick();
        Intent ask = Jobs.nextStarted(recommended);
        assertEquals(ShenQinQunActivity.class.getName(), ask.getComponent().getClassName());
        // The apply Intent carries the store id of user 8's group as qunId.
        assertEquals(other.getString("id"), ask.getStringExtra("qunId"));
    }

    /** 转让群：群主在成员里选新群主，确认后服务器换了群主；他再打开群详情（缓存里还是群主）读到退出该群，没有转让群 */
    @Test
    public void theOwnerTransfersTheGroup() throws Exception {
        // Opening and closing the detail once has the app hold user 7 as owner, so the last check
        // shows the server's new owner wins.
        detail("55", "设计交流群").finish();
        ApiServer.store.insert("group_members", new JSONObject().put("group_id", group.getString("id")).put("user_id", "8")
                .put("is_create", "0").put("admin", "0"));
        NormalQunZhuanYi_Activity transfer = start(NormalQunZhuanYi_Activity.class, intent(NormalQunZhuanYi_Activity.class)
                .putExtra("qunId", group.getString("id")).putExtra("g_id", "55"));
        ListView lv = transfer.findViewById(R.id.country_lvcountry);
        // The list holds only user 8; the owner is not offered.
        assertTrue(Jobs.waitTicking(() -> lv.getAdapter().getCount() == 1));
        lv.performItemClick(null, 0, 0);
        Jobs.pause();
        // Confirms the transfer in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(Jobs.waitTicking(transfer::isFinishing));
        // The result names the new owner as new_user_id.
        assertEquals("8", shadowOf(transfer).getResultIntent().getStringExtra("new_user_id"));
        // The server's group row now has user 8 as its owner.
        assertEquals("8", ApiServer.store.first("groups", "id", group.getString("id")).getString("user_id"));
        NormalQunDetailActivity again = detail("55", "设计交流群");
        // tv_jiesan now reads as leaving the group, and the transfer row is hidden.
        assertTrue(Jobs.waitTicking(() -> "退出该群".equals(text(again, R.id.tv_jiesan)) && !again.findViewById(R.id.rl_zhuanyiqun).isShown()));
    }

    /** 退出该群（群设置里）：成员在运营群的群设置里点退出并确认；IM 群里移除后，服务器上他也不在群里了，设置页关闭 */
    @Test
    public void aMemberLeavesFromTheGroupSettings() throws Exception {
        loginIm();
        // An IM group of users 7 and 8 for user 8's group; its chat id replaces 56.
        String gId = imGroup(other, 7, 8);
        // The web membership that matches the IM group.
        join(other, "7");
        NormalQunDetailActivity detail = detail(gId, "运营群");
        // The avatar area of the detail opens the group settings.
        tap(detail, R.id.group_avatar_layout);
        NormalQunSheZhi_Activity settings = start(NormalQunSheZhi_Activity.class, Jobs.nextStarted(detail));
        assertTrue(Jobs.waitTicking(() -> other.optString("id").equals(text(settings, R.id.group_number_tv))));
        // In these settings rl_jinruqunliao is the leave button, confirmed by
        // renmai_type_btn_sure.
        tap(settings, R.id.rl_jinruqunliao);
        ShadowDialog.getLatestDialog().findViewById(R.id.renmai_type_btn_sure).performClick();
        assertTrue(Jobs.waitTicking(settings::isFinishing));
        // No membership row for user 7 remains in user 8's group.
        assertNull(ApiServer.store.where("group_members", "group_id", other.getString("id")).stream()
                .filter(m -> "7".equals(m.optString("user_id"))).findFirst().orElse(null));
    }

    /** 职场群组附近页：点自己建的设计交流群，打开的是它的群详情（按它的 g_id） */
    @Test
    public void theNearbyTabOpensAGroupItsOwnerMade() throws Exception {
        ZcQunZuActivity groups = start(ZcQunZuActivity.class, intent(ZcQunZuActivity.class));
        // Switches to the nearby tab of the group screen.
        tap(groups, R.id.fujin);
        Jobs.pause();
        ListView all = groups.findViewById(R.id.content_view);
        assertTrue(Jobs.waitTicking(() -> rows(all) == 2));
        int mine = groupRow(all, "设计交流群");
        Jobs.pause();
        // groupRow counts from the first data row, so the header count is added for the click
        // position.
        all.performItemClick(null, mine + all.getHeaderViewsCount(), 0);
        Intent open = Jobs.nextStarted(groups);
        assertEquals(NormalQunDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail opens by chat id "55", not by the store id.
        assertEquals("55", open.getStringExtra("g_id"));
    }

    /** 职场群组推荐页申请加群：申请页带着群主李四的 id；申请理由打到第 31 个字时停在 30 个字、光标还在末尾，发出的就是这 30 个字 */
    @Test
    public void aJoinRequestFromTheRecommendedTabNamesTheOwnerAndStopsAtThirtyCharacters() throws Exception {
        // Profile done first, so applying is allowed.
        profileStep(3);
        ZcQunZuActivity groups = start(ZcQunZuActivity.class, intent(ZcQunZuActivity.class));
        ListView recommended = groups.findViewById(R.id.lv_qiuzhizhaopin);
        assertTrue(Jobs.waitTicking(() -> rows(recommended) == 1));
        Jobs.pause();
        // The join button of the first recommended row, built from the adapter.
        recommended.getAdapter().getView(recommended.getHeaderViewsCount(), null, recommended).findViewById(R.id.tv_chat_guanzhu).performClick();
        Intent open = Jobs.nextStarted(groups);
        assertEquals(ShenQinQunActivity.class.getName(), open.getComponent().getClassName());
        // createid carries the owner, user 8.
        assertEquals("8", open.getStringExtra("createid"));
        ShenQinQunActivity ask = start(ShenQinQunActivity.class, open);
        EditText words = ask.findViewById(R.id.et_shenqing);
        words.setText("");
        // Types 31 characters one at a time at the cursor; the field must refuse the 31st.
        for (int i = 0; i < 31; i++) { // typed one by one at the end
            words.setSelection(words.length());
            // The character cycles through a to z: for example i 0 gives 'a' and i 26 gives 'a'
            // again.
            words.getText().insert(words.getSelectionStart(), String.valueOf((char) ('a' + i % 26)));
        }
        // The first 30 characters typed: a to z, then a to d.
        String thirty = "abcdefghijklmnopqrstuvwxyzabcd";
        assertEquals(thirty, words.getText().toString());
        // 30 is the end of the 30-character text.
        assertEquals(30, words.getSelectionStart()); // the cursor stays at the end
        tap(ask, R.id.rl_xiayibu);
        assertTrue(Jobs.waitTicking(ask::isFinishing));
        // The stored post_remark is exactly those 30 characters.
        assertEquals(thirty, ApiServer.store.table("group_applies").get(0).getString("post_remark"));
    }

    /** 编辑群：群主从详情进群设置，改群名；服务器存下，设置页显示新群名 */
    @Test
    public void theOwnerRenamesTheGroup() throws Exception {
        NormalQunDetailActivity detail = start(NormalQunDetailActivity.class, intent(NormalQunDetailActivity.class)
                .putExtra("g_id", "55").putExtra("isShowSetTiXing", false));
        assertTrue(Jobs.waitTicking(() -> "设计交流群".equals(text(detail, R.id.tv_qunnicheng))));
        tap(detail, R.id.rl_bianji);
        NormalQunSheZhi_Activity settings = start(NormalQunSheZhi_Activity.class, Jobs.nextStarted(detail));
        assertTrue(Jobs.waitTicking(() -> group.optString("id").equals(text(settings, R.id.group_number_tv))));
        assertEquals("设计交流群", text(settings, R.id.group_name_tv));
        tap(settings, R.id.group_name_layout);
        Intent rename = Jobs.nextStarted(settings);
        UpdateInfoActivity edit = start(UpdateInfoActivity.class, rename);
        ((EditText) edit.findViewById(R.id.et_shenqing)).setText("设计评审群");
        // rl_wancheng returns the new name as the screen's result.
        tap(edit, R.id.rl_wancheng);
        // The edit screen closes at once, with no wait needed.
        assertTrue(edit.isFinishing());
        // The result goes to the settings screen by hand, which saves the name to the server.
        shadowOf(settings).receiveResult(rename, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        String id = group.getString("id");
        assertTrue(Jobs.waitTicking(() -> "设计评审群".equals(ApiServer.store.first("groups", "id", id).optString("group_name"))));
        // Renaming leaves the icon path set by group() as it was.
        assertEquals("/upload/g55.jpg", ApiServer.store.first("groups", "id", group.getString("id")).getString("group_icon"));
        // The settings page shows the new name.
        assertEquals("设计评审群", text(settings, R.id.group_name_tv));
    }

    /** 移除成员：不选人不能提交；选中李四确认后，服务器和 IM 群里都没有他了 */
    @Test
    public void theOwnerRemovesAMember() throws Exception {
        loginIm();
        // An IM group of users 7 and 8; its chat id goes into the removal Intent.
        String gId = imGroup(group, 7, 8);
        ApiServer.store.insert("group_members", new JSONObject().put("group_id", group.getString("id")).put("user_id", "8")
                .put("is_create", "0").put("admin", "0"));
        com.fenvolix.faxian.activity.QunChengYuan_YiChu remove = start(com.fenvolix.faxian.activity.QunChengYuan_YiChu.class,
                intent(com.fenvolix.faxian.activity.QunChengYuan_YiChu.class).putExtra("qunId", group.getString("id"))
                        .putExtra("qunName", "设计交流群").putExtra("curUserID", "7").putExtra("g_id", gId));
        ListView lv = remove.findViewById(R.id.country_lvcountry);
        // One removable member; the current user is not listed.
        assertTrue(Jobs.waitTicking(() -> lv.getAdapter().getCount() - lv.getHeaderViewsCount() == 1));
        tap(remove, R.id.rl_wancheng);
        // Tapping done with no one selected only toasts.
        assertEquals("选一个吧", Jobs.toast());
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        tap(remove, R.id.rl_wancheng);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        String id = group.getString("id");
        // The screen closes and the group is back to its owner row only.
        assertTrue(Jobs.waitTicking(() -> remove.isFinishing() && ApiServer.store.where("group_members", "group_id", id).size() == 1));
    }

    /** 置顶：消息页点进群聊 -> 群详情 -> 置顶消息；回到消息页，这个群排在最前（服务器记下置顶，登录时读回） */
    @Test
    public void aGroupPinnedFromItsDetailComesFirstInTheMessagesTab() throws Exception {
        loginIm();
        // Two IM groups, both holding users 7 and 8.
        String gId = imGroup(group, 7, 8);
        String oId = imGroup(other, 7, 8);
        say(gId, "大家好");
        // Whole seconds, because the wait below compares in seconds.
        long said = System.currentTimeMillis() / 1000;
        // Waits until the second has turned, for example from 1000 to 1001, so the second chat's
        // time is strictly later.
        assertTrue(Jobs.waitFor(() -> System.currentTimeMillis() / 1000 > said)); // the other chat is newer
        say(oId, "运营群开会");
        ActivityController<FragmentActivity> host =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        ChatFragment_H tab = new ChatFragment_H();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView sessions = tab.getView().findViewById(R.id.ContactListView);
        // Unpinned, the newer chat, user 8's group, comes first.
        assertEquals("2_" + oId, firstChat(sessions));
        // Row 1 is user 7's group, the older chat.
        NormalQunDetailActivity detail = detailFromTab(host, sessions, 1);
        tap(detail, R.id.iv_zhidingxiaoxi);
        // The pin is stored as a session_settings row with is_to "1".
        assertTrue("the server keeps no pin", Jobs.waitTicking(() -> !ApiServer.store.where("session_settings", "is_to", "1").isEmpty()));
        detail.finish();
        // Resuming the host brings the tab up again, so the list is rebuilt after the pin.
        host.resume();
        // Now the pinned group comes first even though its chat is older.
        assertEquals("2_" + gId, firstChat(sessions));
    }

    /** 无声模式：群详情里点一下开关成有声模式，李四的群消息有通知；再点回无声模式，群消息没有通知，他的单聊消息照样有 */
    @Test
    public void aGroupInSilentModeIsNotNotifiedAndOneInSoundModeIs() throws Exception {
        loginIm();
        // An IM group of users 7 and 8.
        String gId = imGroup(group, 7, 8);
        // A second IM connection, logged in as user 8 with its password.
        ImPeer b = new ImPeer("13800000008", "pw");
        UserEntity li = new UserEntity(8, "", "");
        // The group entity the messages are addressed to.
        PeerEntity chat = com.brivazo.tt.imservice.manager.IMGroupManager.instance().findGroup(Integer.parseInt(gId));
        // The first group message gives the tab one session row to open.
        b.sendMessage("8", gId, TextMessage.buildForSend("大家好", li, chat));
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ChatFragment_H tab = new ChatFragment_H();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView sessions = tab.getView().findViewById(R.id.ContactListView);
        // Waits for one session row before opening it.
        assertTrue(Jobs.waitFor(() -> rows(sessions) == 1));
        // One tap of the switch turns on sound mode, shown by bc_guanbi.
        switchFromTab(host, sessions, R.drawable.bc_guanbi); // 有声模式
        b.sendMessage("8", gId, TextMessage.buildForSend("下午开会", li, chat));
        // In sound mode the group message gives a notification.
        assertTrue(Jobs.waitFor(() -> notified("下午开会")));
        // Another tap turns silent mode back on, shown by bc_common_kai.
        switchFromTab(host, sessions, R.drawable.bc_common_kai); // 无声模式
        b.sendMessage("8", gId, TextMessage.buildForSend("三点开始", li, chat));
        // A direct message to user 7, sent after the group message.
        b.sendMessage("8", "7", TextMessage.buildForSend("在吗", li, new UserEntity(7, "", "")));
        // Waiting for the later direct message gives the earlier group message time to have
        // notified.
        assertTrue(Jobs.waitFor(() -> notified("在吗")));
        // In silent mode the group message gives no notification.
        assertFalse(notified("三点开始"));
        // Closes user 8's connection.
        b.close();
    }

    /** from the messages tab: the chat at this row, its settings button, the group's 群详情 once loaded */
    private static NormalQunDetailActivity detailFromTab(ActivityController<FragmentActivity> host, ListView sessions, int row) {
        Jobs.pause();
        // Opens the chat at the given row, counted after the header.
        sessions.performItemClick(null, sessions.getHeaderViewsCount() + row, 0);
        // Pauses the host as the app leaves the tab.
        host.pause();
        Jobs.pause();
        // Builds the chat screen from the Intent the tab launched.
        ActivityController<MessageActivity> chat = Robolectric.buildActivity(MessageActivity.class,
                Jobs.nextStarted(host.get())).setup();
        // The chat's settings button launches the group detail.
        tap(chat.get(), R.id.rl_chat_setting);
        // Pauses and closes the chat, so only the detail stays open.
        chat.pause();
        chat.get().finish();
        NormalQunDetailActivity detail = start(NormalQunDetailActivity.class, Jobs.nextStarted(chat.get()));
        // Waits for user 7's group name, so the row given must be that group's chat.
        assertTrue(Jobs.waitTicking(() -> "设计交流群".equals(text(detail, R.id.tv_qunnicheng))));
        return detail;
    }

    /** from the messages tab to the group's 群详情, a tap of the 无声模式 switch until it shows this icon, and back */
    private static void switchFromTab(ActivityController<FragmentActivity> host, ListView sessions, int icon) {
        // Row 0: in the silent-mode test only one chat is listed.
        NormalQunDetailActivity detail = detailFromTab(host, sessions, 0);
        tap(detail, R.id.iv_novoice);
        ImageView mode = detail.findViewById(R.id.iv_novoice);
        // Waits until the switch shows the icon asked for; the icon names the target mode.
        assertTrue(Jobs.waitTicking(() -> shadowOf(mode.getDrawable()).getCreatedFromResId() == icon));
        detail.finish();
        // Resumes the host, as the user coming back to the tab.
        host.resume();
    }

    /** whether a notification shows this text */
    private boolean notified(String text) {
        // Compares the text of every posted notification with the given text; a notification
        // without text reads as "null".
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()
                .stream().anyMatch(n -> text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))));
    }

    /** user 7 says text in the group chat, from the chat screen */
    private void say(String gId, String text) {
        // The session key is "2_" followed by the group's chat id, as the messages tab lists it.
        MessageActivity chat = start(MessageActivity.class,
                intent(MessageActivity.class).putExtra("chat_session_key", "2_" + gId));
        ((EditText) chat.findViewById(R.id.et_message)).setText(text);
        tap(chat, R.id.tv_send_message);
        // Waits until the session manager holds a session for this group, so the message was sent.
        assertTrue(Jobs.waitTicking(() -> IMSessionManager.instance().getNewSessionMap()
                .containsKey("2_" + gId)));
        // Closes the chat, so it does not linger behind later screens.
        chat.finish();
    }

    /** the messages tab's first chat, once it lists two */
    private static String firstChat(ListView sessions) {
        // Waits until both chats are listed, so the order is settled.
        assertTrue(Jobs.waitFor(() -> rows(sessions) == 2));
        // The session key of the first data row.
        return ((RecentInfo) sessions.getAdapter().getItem(sessions.getHeaderViewsCount())).getSessionKey();
    }

    /** 李四 (a friend) picked on the invite screen of a group of memberCount members, and 确认 tapped */
    private Activity inviteFriend(int memberCount) throws Exception {
        // Follow rows in both directions make users 7 and 8 friends.
        ApiServer.store.insert("follow", new JSONObject().put("user_id", "7").put("fuser_id", "8").put("remark", ""));
        ApiServer.store.insert("follow", new JSONObject().put("user_id", "8").put("fuser_id", "7").put("remark", ""));
        loginIm();
        // An IM group with user 7 alone; the invite adds user 8.
        String gId = imGroup(group, 7);
        Activity invite = start(com.fenvolix.faxian.activity.QunChengYuan_YaoQing.class,
                intent(com.fenvolix.faxian.activity.QunChengYuan_YaoQing.class).putExtra("qunId", group.getString("id"))
                        .putExtra("g_id", gId).putExtra("g_member_num", memberCount).putExtra("need_get_data", true));
        ListView lv = invite.findViewById(R.id.country_lvcountry);
        // One friend row: user 8.
        assertTrue(Jobs.waitTicking(() -> lv.getAdapter().getCount() - lv.getHeaderViewsCount() == 1));
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        // rl_more confirms the picked friend.
        tap(invite, R.id.rl_more);
        return invite;
    }

    /** 邀请好友进群：只列出好友；选中李四确认后，IM 群和服务器都加上他 */
    @Test
    public void aMemberInvitesAFriend() throws Exception {
        // With a count of 1 the friend is added at once.
        Activity invite = inviteFriend(1);
        assertTrue(Jobs.waitTicking(() -> invite.isFinishing()));
        // The owner and user 8 are both members.
        assertEquals(2, ApiServer.store.where("group_members", "group_id", group.getString("id")).size());
    }

    /** 邀请进快满的群：选中李四、确认要对方同意后，邀请发出；李四的群通知里是“邀请你加入群组”，他点同意后进了群 */
    @Test
    public void aFriendInvitedToANearlyFullGroupAcceptsIt() throws Exception {
        // With a count of 39 the screen asks for the invitee's consent first.
        Activity invite = inviteFriend(39);
        // Confirms sending an invitation instead of adding at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.renmai_type_btn_sure).performClick();
        assertTrue(Jobs.waitTicking(invite::isFinishing));
        assertEquals("邀请发送成功", Jobs.toast());
        String id = group.getString("id");
        // Sending only an invitation leaves the membership at one.
        assertEquals(1, ApiServer.store.where("group_members", "group_id", id).size());
        // Switches the app's stored user to user 8 before its IM login.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("id", "8").putString("username", "13800000008").commit();
        // 李四's own phone: his IM login, as the app runs it at his login
        com.brivazo.tt.imservice.manager.IMLoginManager.instance().logOutLocal();
        com.brivazo.tt.imservice.manager.IMLoginManager.instance().login("13800000008", "pw");
        assertTrue(Jobs.waitTicking(() -> com.brivazo.tt.imservice.manager.IMLoginManager.instance().getLoginId() == 8));
        Activity notices = start(com.fenvolix.chat.activity.QunTongZhiActivity.class, intent(com.fenvolix.chat.activity.QunTongZhiActivity.class));
        ListView rows = notices.findViewById(R.id.lv_qunTongZhi);
        assertTrue(Jobs.waitTicking(() -> rows.getAdapter().getCount() == 1));
        View row = rows.getAdapter().getView(0, null, rows);
        // The notice names the group user 8 is invited to.
        assertEquals("邀请你加入群组 设计交流群", ((TextView) row.findViewById(R.id.tv_create_info)).getText().toString());
        // Accepting adds user 8 to the group.
        row.findViewById(R.id.tv_can_click).performClick();
        assertTrue(Jobs.waitTicking(() -> ApiServer.store.where("group_members", "group_id", id).size() == 2));
    }

    /** 同意入群申请：群通知里列出李四的申请，群主点“同意”，IM 群和服务器都加上他 */
    @Test
    public void theOwnerAcceptsARequest() throws Exception {
        loginIm();
        String gId = imGroup(group, 7);
        // A pending apply whose g_id is the IM group's chat id.
        ApiServer.store.insert("group_applies", new JSONObject().put("group_id", group.getString("id")).put("g_id", gId)
                .put("user_id", "8").put("nick_name", "李四").put("post_remark", "想进群").put("state", "1"));
        Activity notices = start(com.fenvolix.chat.activity.QunTongZhiActivity.class,
                intent(com.fenvolix.chat.activity.QunTongZhiActivity.class));
        ListView lv = notices.findViewById(R.id.lv_qunTongZhi);
        assertTrue(Jobs.waitTicking(() -> lv.getAdapter().getCount() == 1));
        View row = lv.getAdapter().getView(0, null, lv);
        // A pending request shows an accept button.
        assertEquals("同意", ((TextView) row.findViewById(R.id.tv_can_click)).getText().toString());
        // The notice reads as an apply with its remark after a colon.
        assertEquals("申请加入设计交流群：想进群", ((TextView) row.findViewById(R.id.tv_create_info)).getText().toString());
        // its detail names the applicant next to the avatar
        Jobs.pause();
        // Clicking the row opens the request's detail.
        lv.performItemClick(row, 0, 0);
        Activity request = start(com.fenvolix.chat.activity.QunTongZhiDetailActivity.class, Jobs.nextStarted(notices));
        assertTrue(request.findViewById(R.id.tv_mingcheng).isShown());
        assertEquals("李四", text(request, R.id.tv_mingcheng));
        // The button on the row view built above still accepts.
        row.findViewById(R.id.tv_can_click).performClick();
        String id = group.getString("id");
        assertTrue(Jobs.waitTicking(() -> ApiServer.store.where("group_members", "group_id", id).size() == 2));
        // Accepting sets the apply's state to "0".
        assertEquals("0", ApiServer.store.table("group_applies").get(0).getString("state"));
        assertTrue(com.brivazo.tt.imservice.manager.IMGroupManager.instance().findGroup(Integer.parseInt(gId)) != null);
        // The IM group is still known under its name after the accept.
        assertEquals("设计交流群", com.brivazo.tt.imservice.manager.IMGroupManager.instance().findGroup(Integer.parseInt(gId)).getMainName());
        // 李四's own notices: the accepted request is not read as a refusal; a refused one reads its reason
        JSONObject club = group("57", "读书会", "7", "117.29", "31.87");
        // A refused apply (state "3") with its reason, for another group user 7 owns.
        ApiServer.store.insert("group_applies", new JSONObject().put("group_id", club.getString("id")).put("g_id", "57")
                .put("user_id", "8").put("post_remark", "想进").put("state", "3").put("denial", "人满了"));
        // Switches the app's stored user to user 8 to read its notices.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("id", "8").commit();
        ListView mine = start(com.fenvolix.chat.activity.QunTongZhiActivity.class,
                intent(com.fenvolix.chat.activity.QunTongZhiActivity.class)).findViewById(R.id.lv_qunTongZhi);
        // One notice: the refusal; the accepted request is not counted as one.
        assertTrue(Jobs.waitTicking(() -> mine.getAdapter().getCount() == 1));
        // The refusal reads with its reason after a colon.
        assertEquals("群主拒绝了你的加群申请：人满了",
                ((TextView) mine.getAdapter().getView(0, null, mine).findViewById(R.id.tv_create_info)).getText().toString());
    }

    /** 群主点“同意”后马上离开群通知（屏幕暂停）：IM 加人的回复到来时，服务器照样记下李四入群 */
    @Test
    public void anAcceptGoesThroughWhenTheOwnerLeavesAtOnce() throws Exception {
        loginIm();
        String gId = imGroup(group, 7);
        ApiServer.store.insert("group_applies", new JSONObject().put("group_id", group.getString("id")).put("g_id", gId)
                .put("user_id", "8").put("nick_name", "李四").put("post_remark", "想进群").put("state", "1"));
        // A pause before the list, built by hand so it can be paused later.
        Jobs.pause();
        org.robolectric.android.controller.ActivityController<com.fenvolix.chat.activity.QunTongZhiActivity> notices = Robolectric
                .buildActivity(com.fenvolix.chat.activity.QunTongZhiActivity.class, intent(com.fenvolix.chat.activity.QunTongZhiActivity.class)).setup();
        ListView lv = notices.get().findViewById(R.id.lv_qunTongZhi);
        assertTrue(Jobs.waitTicking(() -> lv.getAdapter().getCount() == 1));
        // Accepts, then pauses the screen right away, before the IM answer comes in.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_can_click).performClick();
        notices.pause();
        String id = group.getString("id");
        // The member is recorded on the server even though the screen is paused.
        assertTrue(Jobs.waitTicking(() -> ApiServer.store.where("group_members", "group_id", id).size() == 2));
    }

    /** 群昵称：群详情里设置我在群里的昵称，服务器和 IM 联系人里都记下 */
    @Test
    public void aMemberSetsTheirGroupNickname() throws Exception {
        // The IM contacts load through the IM login here.
        loginIm();
        NormalQunDetailActivity detail = start(NormalQunDetailActivity.class, intent(NormalQunDetailActivity.class)
                .putExtra("g_id", "55").putExtra("isShowSetTiXing", false));
        assertTrue(Jobs.waitTicking(() -> "设计交流群".equals(text(detail, R.id.tv_qunnicheng))));
        tap(detail, R.id.rl_wodequnnicheng);
        UpdateInfoActivity edit = start(UpdateInfoActivity.class, Jobs.nextStarted(detail));
        ((EditText) edit.findViewById(R.id.et_shenqing)).setText("设计师小张");
        tap(edit, R.id.rl_wancheng);
        assertTrue(Jobs.waitTicking(edit::isFinishing));
        assertEquals("修改成功", Jobs.toast());
        // The only membership row of this group is user 7's, and it now holds the nickname as
        // mark_name.
        assertEquals("设计师小张", ApiServer.store.where("group_members", "group_id", group.getString("id")).get(0).getString("mark_name"));
        // The IM contact for user 7 keeps group nicknames keyed by chat id, here 55.
        assertEquals("设计师小张", com.brivazo.tt.imservice.manager.IMContactManager.instance().findContact(7).getMy_g_nick_name().get(55));
    }

    /** 群昵称（聊天联系人还没读进来时）：照样修改成功，服务器记下，群详情显示新昵称 */
    @Test
    public void aGroupNicknameIsSetBeforeTheChatContactsLoad() throws Exception {
        // No IM login, so the chat contacts are not loaded.
        NormalQunDetailActivity detail = detail("55", "设计交流群");
        tap(detail, R.id.rl_wodequnnicheng);
        Intent rename = Jobs.nextStarted(detail);
        UpdateInfoActivity edit = start(UpdateInfoActivity.class, rename);
        ((EditText) edit.findViewById(R.id.et_shenqing)).setText("设计师小张");
        tap(edit, R.id.rl_wancheng);
        assertTrue(Jobs.waitTicking(edit::isFinishing));
        // The change reports success even without loaded contacts.
        assertEquals("修改成功", Jobs.toast());
        assertEquals("设计师小张", ApiServer.store.where("group_members", "group_id", group.getString("id")).get(0).getString("mark_name"));
        // The result goes to the detail by hand.
        shadowOf(detail).receiveResult(rename, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // The detail shows the new nickname from that result.
        assertEquals("设计师小张", text(detail, R.id.tv_wodequnnicheng));
    }

    /** 别人的群（陌生人看到的群资料）：按群号读出群资料；资料没完善不能申请，完善后打开申请加群 */
    @Test
    public void aStrangerAsksToJoinFromTheGroupsPage() throws Exception {
        // The stranger's group page, opened by store id and chat id.
        OtherQunDetailActivity page = start(OtherQunDetailActivity.class, intent(OtherQunDetailActivity.class)
                .putExtra("qunId", other.getString("id")).putExtra("g_id", "56"));
        assertTrue(Jobs.waitTicking(() -> "运营群".equals(text(page, R.id.tv_qunnicheng))));
        // rl_bianji shows on this page for a stranger.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_bianji).getVisibility());
        profileStep(2);
        tap(page, R.id.rl_shenqingjiaru);
        // With step 2 the apply tap starts nothing.
        assertNull(shadowOf(page).getNextStartedActivity());
        profileStep(3);
        tap(page, R.id.rl_shenqingjiaru);
        Intent ask = Jobs.nextStarted(page);
        assertEquals(ShenQinQunActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("运营群", ask.getStringExtra("qunName"));
        // The apply Intent names the owner, user 8, as createid.
        assertEquals("8", ask.getStringExtra("createid"));
        // name carries user 7's own nickname.
        assertEquals("张三", ask.getStringExtra("name"));
    }

    /** 附近的人（推荐、附近两页）：推荐页列出李四，点“加好友”去写验证；资料没完善不能去添加；附近页列出李四 */
    @Test
    public void nearbyTabsListPeopleAndLeadToAddingThem() throws Exception {
        // User 8 is placed near the saved position.
        eightIsNearby();
        FuJinRenActivity nearby = start(FuJinRenActivity.class, intent(FuJinRenActivity.class));
        ListView recommended = nearby.findViewById(R.id.lv_qiuzhizhaopin);
        assertTrue(Jobs.waitTicking(() -> rows(recommended) == 1));
        View row = recommended.getAdapter().getView(recommended.getHeaderViewsCount(), null, recommended);
        assertEquals("李四", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The add button opens the verify screen for user 8; no profile step is set at this point.
        row.findViewById(R.id.tv_chat_guanzhu).performClick();
        Intent verify = Jobs.nextStarted(nearby);
        assertEquals(HaoYouYanZhengActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("8", verify.getStringExtra("friend_id"));
        profileStep(1);
        tap(nearby, R.id.rl_more);
        // With step 1 the add-friend button starts nothing.
        assertNull(shadowOf(nearby).getNextStartedActivity());
        profileStep(3);
        tap(nearby, R.id.rl_more);
        // With step 3 it opens AddFriendActivity.
        assertEquals(AddFriendActivity.class.getName(), Jobs.nextStarted(nearby).getComponent().getClassName());
        // Switches to the nearby tab.
        tap(nearby, R.id.fujin);
        Jobs.pause();
        ListView around = nearby.findViewById(R.id.listview_fujin);
        assertTrue(Jobs.waitTicking(() -> rows(around) == 1));
        // The nearby tab lists user 8 too.
        assertEquals("李四", ((FjTjBean) around.getAdapter().getItem(around.getHeaderViewsCount())).getName());
    }

    /** 好友验证：只填空格时发默认的“我是公司+昵称”；服务器记下申请，带着对方 id 返回 */
    @Test
    public void aFriendRequestFallsBackToTheGreeting() throws Exception {
        Intent open = intent(HaoYouYanZhengActivity.class).putExtra("company", "蓝鲸设计").putExtra("nick_name", "张三")
                .putExtra("friend_id", "8").putExtra("friend_name", "李四");
        HaoYouYanZhengActivity verify = start(HaoYouYanZhengActivity.class, open);
        // The default greeting is the company extra followed by the nickname extra.
        assertEquals("我是蓝鲸设计张三", text(verify, R.id.et_shenqing));
        ((EditText) verify.findViewById(R.id.et_shenqing)).setText("   ");
        tap(verify, R.id.rl_xiayibu);
        assertTrue(Jobs.waitTicking(verify::isFinishing));
        // The send reports success.
        assertEquals("发送成功", Jobs.toast());
        // The result carries the friend's id, user 8.
        assertEquals("8", shadowOf(verify).getResultIntent().getStringExtra("user_id"));
        JSONObject request = ApiServer.store.first("follow", "user_id", "7");
        assertEquals("8", request.getString("fuser_id"));
        // The greeting is stored in the follow row's belongGroup.
        assertEquals("我是蓝鲸设计张三", request.getString("belongGroup"));
    }

    /** 职场群组（推荐、附近两页）：推荐页只列别人的群；附近页列出所有群；资料没完善不能建群，完善后去建群 */
    @Test
    public void groupTabsListGroupsAndLeadToCreatingOne() throws Exception {
        ZcQunZuActivity groups = start(ZcQunZuActivity.class, intent(ZcQunZuActivity.class));
        ListView recommended = groups.findViewById(R.id.lv_qiuzhizhaopin);
        assertTrue(Jobs.waitTicking(() -> rows(recommended) == 1));
        // Recommended lists only user 8's group.
        assertEquals("运营群", ((QunTjBean) recommended.getAdapter().getItem(recommended.getHeaderViewsCount())).getGroup_name());
        tap(groups, R.id.fujin);
        Jobs.pause();
        ListView all = groups.findViewById(R.id.content_view);
        // The nearby tab lists both groups.
        assertTrue(Jobs.waitTicking(() -> rows(all) == 2));
        profileStep(2);
        tap(groups, R.id.rl_more);
        // With step 2 the create button starts nothing.
        assertNull(shadowOf(groups).getNextStartedActivity());
        profileStep(3);
        tap(groups, R.id.rl_more);
        Intent create = Jobs.nextStarted(groups);
        assertEquals(CreateQunActivity.class.getName(), create.getComponent().getClassName());
        // qunFj true marks a create opened from the nearby group screen.
        assertTrue(create.getBooleanExtra("qunFj", false));
    }

    /** 人脉：分类栏八个分类，点哪个哪个变红；打开排序窗时分类栏让位，关上后按原顺序重建；搜索打开搜索页 */
    @Test
    public void thePeopleBarHighlightsAndSorts() throws Exception {
        RenMaiActivity people = start(RenMaiActivity.class, intent(RenMaiActivity.class));
        LinearLayout bar = people.findViewById(R.id.layout_content);
        // The category bar holds eight entries.
        assertEquals(8, bar.getChildCount());
        // Clicking the third entry makes it red.
        bar.getChildAt(2).performClick();
        int red = app.getResources().getColor(R.color.red);
        assertEquals(red, ((TextView) bar.getChildAt(2)).getCurrentTextColor());
        // The first entry is not red any more.
        assertTrue(red != ((TextView) bar.getChildAt(0)).getCurrentTextColor());
        // relayout opens the sort popup.
        tap(people, R.id.relayout);
        Jobs.pause();
        assertEquals(View.VISIBLE, people.findViewById(R.id.relayout_paixu).getVisibility());
        // While sorting, the category bar is hidden.
        assertEquals(View.GONE, people.findViewById(R.id.rtl).getVisibility());
        // Dismissing the popup brings the bar back.
        shadowOf(app).getLatestPopupWindow().dismiss();
        Jobs.pause();
        assertEquals(View.VISIBLE, people.findViewById(R.id.rtl).getVisibility());
        // The bar is rebuilt with eight entries in their first order.
        assertEquals(8, bar.getChildCount());
        assertEquals("关注", ((TextView) bar.getChildAt(2)).getText().toString());
        // img_sousuo opens the search screen.
        tap(people, R.id.img_sousuo);
        assertEquals(SearchActivity.class.getName(), Jobs.nextStarted(people).getComponent().getClassName());
    }
}
