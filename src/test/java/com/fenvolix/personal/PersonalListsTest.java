/*
 * Drives the personal-centre screens under Robolectric against ApiServer.store: each test seeds
 * rows with store.insert or with Jobs.json calls to server actions, opens an activity directly
 * with start or by tapping through NavigationActivity, then asserts on list rows, texts, started
 * intents and store tables. setUp starts the session as user 7, the owner in every test, and gives
 * each test a second user 8 with one posting and one resume, kept in the job and resume fields so
 * ids can be compared. The helpers rows, tapView and fragment read or drive views, while
 * myJobSeeking, autoRefresh and savedCategory walk a fixed tap path and return the screen reached
 * once its list has loaded. Loads are awaited with Jobs.waitFor or Jobs.waitTicking before any
 * view or table is read, and many taps are preceded by Jobs.pause, as tapView does.
 */
package com.fenvolix.personal;

import static com.fenvolix.personal.PersonalJobsTest.start;
import static com.fenvolix.personal.PersonalJobsTest.tap;
import static com.fenvolix.personal.PersonalJobsTest.text;
import static com.fenvolix.personal.PersonalJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.fenvolix.Jobs;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity;
import com.fenvolix.faxian.activity.GZQ_QZ_ZP_ListActivity;
import com.fenvolix.faxian.activity.GongZuoQuanDetailActivity;
import com.fenvolix.faxian.activity.JianPinDetailActivity;
import com.fenvolix.faxian.activity.ShouCangListActivity;
import com.fenvolix.faxian.fragment.FaXianFragment_New;
import com.fenvolix.geren.activity.GR_ShouCang_Activity;
import com.fenvolix.geren.activity.GR_ShouCang_ContentList_Activity;
import com.fenvolix.geren.activity.GR_ShouCang_Item_XQ_Activity;
import com.fenvolix.geren.activity.GR_ShouCang_LiaoTian;
import com.fenvolix.geren.activity.GR_GanXingQuActivity;
import com.fenvolix.geren.activity.GR_Shuaxin_Auto_Activity;
import com.fenvolix.geren.activity.GR_WDQZ_Activity;
import com.fenvolix.geren.activity.GR_WoDeQiuZhiActivity;
import com.fenvolix.geren.activity.WoShenQingDeZhiWei_Activity;
import com.fenvolix.geren.bean.ShouCangContent_Bean;
import com.fenvolix.geren.fragment.GanXingQuQiuZhiFragment;
import com.fenvolix.mianshi.activity.ForResult_GeRenXinXi_Activity;
import com.fenvolix.mianshi.activity.GR_ChaKan_CZ_Y;
import com.fenvolix.mianshi.activity.MianShiMapActivity;
import com.fenvolix.mianshi.activity.QiuZhiInfoDetailsActivity;
import com.fenvolix.mianshi.activity.QiuZhiDetailActivity_W;
import com.fenvolix.mianshi.activity.QuanZhi_XiaoXi_Activity;
import com.fenvolix.mianshi.activity.XiTongMessage_QZZP_Activity;
import com.fenvolix.mianshi.activity.ZhaoPinDetailActivity_W;
import com.fenvolix.geren.fragment.GanXingQuZhaoPinFragment;
import com.fenvolix.feed.FeedJobsTest;
import com.fenvolix.stub.ApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.stream.Stream;

/**
 * The personal centre's lists: what I marked interesting, my applications, my job seeking, its
 * auto refresh, owner stats and message lists, each through the screens the app opens, answered by
 * the replacement API server.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalListsTest {
    /**
     * Posting owned by user 8, created in setUp; its generated "id" is what tests pass as
     * job_idStr or jobid and expect back as game_id or inside urls.
     */
    private JSONObject job;
    /**
     * Resume owned by user 8, created in setUp; marked, saved and opened by its "id" in the
     * interested, saved-items and link tests.
     */
    private JSONObject resume;

    @Before
    public void setUp() throws Exception {
        // Every test acts as user 7 named 张三, so the rows below with user_id "7" are the current
        // user's own and those with "8" belong to the other party.
        Jobs.startAs("7", "张三");
        ApiServer.store.insert("user", new JSONObject().put("id", "7").put("mobile", "13800000007")
                .put("nick_name", "张三").put("password", "pw"));
        // User 8, 李四, owns the shared posting and resume, so marks and saves by user 7 always
        // point at someone else's items.
        ApiServer.store.insert("user", new JSONObject().put("id", "8").put("mobile", "13800000008").put("nick_name", "李四"));
        // Inserted through the store rather than an action, so the returned object carries the id
        // the tests read with optString("id").
        job = ApiServer.store.insert("postings", new JSONObject().put("user_id", "8").put("status", "0")
                .put("jobPositon", "Android 开发").put("enterprise_name", "合肥某科技").put("salary", "3"));
        resume = ApiServer.store.insert("resumes", new JSONObject().put("user_id", "8").put("status", "0")
                .put("name", "李四").put("Hope_Position", "测试").put("birthday", "1995-01-01"));
    }

    /**
     * Counts data rows only: getCount includes header and footer views, so both are subtracted; a
     * list with no adapter yet returns 0, which lets waitFor conditions be checked before the
     * first load. Example: 1 header, 2 items and 1 footer give 4 - 1 - 1 = 2.
     */
    static int rows(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /**
     * For views found inside fragments or view holders rather than by id on an activity; the pause
     * comes before the click, as elsewhere in the file before a tap that starts a screen.
     */
    static void tapView(View v) {
        Jobs.pause();
        v.performClick();
    }

    /**
     * Returns the first fragment of the class whose view has been created, or null while it is
     * missing or not yet inflated, so callers test for null inside waitFor before calling getView.
     */
    static <T extends Fragment> T fragment(GR_GanXingQuActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** Interested lists: the postings and resumes I marked; deleting needs a choice, then drops my mark. */
    @Test
    public void interestedListsShowMyMarks() throws Exception {
        // Marks the setUp posting for user 7 through the server action; is_state 1 is asserted so
        // the postings tab below has exactly one row to show.
        assertEquals(1, Jobs.json("jobswanted", "action", "priseJob", "user_id", "7", "isDetail", "1", "job_idStr", job.optString("id")).optInt("is_state"));
        // The resume mark lands in resume_praises, which the delete on the postings tab must leave
        // untouched.
        assertEquals(1, Jobs.json("jobswanted", "action", "priseResume", "user_id", "7", "isDetail", "1", "resume_idStr", resume.optString("id")).optInt("is_state"));
        // Opened with an empty intent; the postings fragment is awaited first and must list one
        // row, the mark made above.
        GR_GanXingQuActivity screen = start(GR_GanXingQuActivity.class, new Intent());
        assertTrue(Jobs.waitFor(() -> fragment(screen, GanXingQuZhaoPinFragment.class) != null
                && rows(fragment(screen, GanXingQuZhaoPinFragment.class).getView().findViewById(R.id.lv_qiuzhizhaopin)) == 1));
        View jobs = fragment(screen, GanXingQuZhaoPinFragment.class).getView();

        // Edit mode is entered from the activity's own control; the finish and select-all controls
        // used next are looked up in the fragment's view.
        tapView(screen.getRlZhaoPinEdit());
        // Finishing with nothing selected must only toast 选一个吧 and delete nothing.
        tapView(jobs.findViewById(R.id.rl_wancheng));
        assertTrue(toast("选一个吧"));
        // Select all, then finish: this time a confirmation dialog appears and its btn_positive
        // confirms the delete.
        tapView(jobs.findViewById(R.id.rl_quanxuan));
        tapView(jobs.findViewById(R.id.rl_wancheng));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // Only the posting mark goes: job_praises empties while resume_praises keeps its one row,
        // so deleting on one tab does not touch the other.
        assertTrue(Jobs.waitFor(() -> ApiServer.store.table("job_praises").isEmpty()));
        assertEquals(1, ApiServer.store.table("resume_praises").size());

        // Switching to the right tab loads GanXingQuQiuZhiFragment, which must list the single
        // resume mark.
        tapView(screen.findViewById(R.id.tab_right_text));
        assertTrue(Jobs.waitFor(() -> fragment(screen, GanXingQuQiuZhiFragment.class) != null
                && rows(fragment(screen, GanXingQuQiuZhiFragment.class).getView().findViewById(R.id.lv_qiuzhizhaopin)) == 1));
    }

    /** My applications, from my job seeking: lists the postings I marked; once removed, those I applied to. */
    @Test
    public void myApplicationsListMine() throws Exception {
        // A second posting that user 7 applied to but never marked; it stays in the applications
        // action's result after the marks are deleted.
        JSONObject other = ApiServer.store.insert("postings", new JSONObject().put("user_id", "8").put("status", "0")
                .put("jobPositon", "iOS 开发").put("enterprise_name", "合肥某科技"));
        ApiServer.store.insert("applications", new JSONObject().put("user_id", "7").put("job_id", other.optString("id")).put("name", "张三"));
        // Marks the setUp posting, so WoShenQingDeZhiWei_Activity's list starts with exactly that
        // one row; the action's answer is not checked here.
        Jobs.json("jobswanted", "action", "priseJob", "user_id", "7", "isDetail", "0", "job_idStr", job.optString("id"));
        // count 0 is passed as an int extra; tapping rl_woshenqingdezhiwei starts
        // WoShenQingDeZhiWei_Activity, and the started intent is replayed with start.
        GR_WDQZ_Activity seeking = start(GR_WDQZ_Activity.class, new Intent().putExtra("count", 0));
        tap(seeking, R.id.rl_woshenqingdezhiwei);
        WoShenQingDeZhiWei_Activity mine = start(WoShenQingDeZhiWei_Activity.class, shadowOf(seeking).getNextStartedActivity());
        ListView lv = mine.findViewById(R.id.lv_qiuzhizhaopin);
        assertTrue(Jobs.waitFor(() -> rows(lv) == 1));

        // rl_chuangjian enters edit mode here; the same empty-finish toast, then select-all and
        // confirm sequence as the interested lists follows.
        tap(mine, R.id.rl_chuangjian);
        tap(mine, R.id.rl_wancheng);
        assertTrue(toast("选一个吧"));
        tap(mine, R.id.rl_quanxuan);
        tap(mine, R.id.rl_wancheng);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // The delete is confirmed by the 删除成功 toast; afterwards job_praises is empty while the
        // applications action still returns the one stored application.
        assertTrue(Jobs.waitFor(() -> toast("删除成功")));
        assertTrue(ApiServer.store.table("job_praises").isEmpty());
        assertEquals(1, Jobs.json("resume_new", "action", "JobApplication", "user_id", "7", "page", "1").getJSONArray("list").length());
    }

    /** My job seeking lists my published resumes (not drafts); auto refresh shows the setting stored for mine, keeps
     * its period when saved again unchanged and is off once switched off; each save leaves a system message on the
     * resume. */
    @Test
    public void myJobSeekingSetsAutoRefresh() throws Exception {
        // The one published resume of user 7 that the seeking list must show and the refresh
        // setting is attached to.
        JSONObject mine = ApiServer.store.insert("resumes", new JSONObject().put("user_id", "7").put("status", "0")
                .put("shelvesDown", "0").put("name", "张三").put("Hope_Position", "Java 开发"));
        // A status "1" resume named 草稿 that the list must leave out, so myJobSeeking's one-item
        // wait still holds.
        ApiServer.store.insert("resumes", new JSONObject().put("user_id", "7").put("status", "1").put("name", "草稿"));
        // Stores a setting for the published resume: dates 2026-12-14 to 2026-12-20 and r_time 2,
        // which autoRefresh expects as 2026.12.14 - 2026.12.20 and the test as 2小时; state "0" is
        // what the first unchanged save reports back.
        Jobs.json("refresh", "action", "AddRefresh", "user_id", "7", "type", "2", "job_id", mine.optString("id"),
                "state", "0", "begin_time", "2026-12-14", "end_time", "2026-12-20", "r_time", "2");
        // The Me tab path needs a fully set-up NavigationActivity; myJobSeeking returns only once
        // the list has one item.
        GR_WoDeQiuZhiActivity list = myJobSeeking(Robolectric.buildActivity(NavigationActivity.class).setup().get());
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Measured and laid out by hand at 1080x1920 so findViewHolderForAdapterPosition(0) finds
        // a bound holder; without a layout pass RecyclerView has none and the lookup returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        GR_Shuaxin_Auto_Activity auto = autoRefresh(list, rv);
        // r_time 2 is shown as 2小时, and the settings block ll_zidongshuaxinset is visible because
        // a setting is stored for this resume.
        assertEquals("2小时", text(auto, R.id.tv_shuaxinjiange));
        assertEquals(View.VISIBLE, auto.findViewById(R.id.ll_zidongshuaxinset).getVisibility());
        // Saving unchanged finishes the screen with isKaiAutoShuaXin "0", the state stored above.
        tap(auto, R.id.rl_wancheng);
        assertTrue(Jobs.waitFor(auto::isFinishing));
        assertEquals("0", shadowOf(auto).getResultIntent().getStringExtra("isKaiAutoShuaXin"));

        // Reopening reads the setting again; tapping rl_shuaxinkaiguan once flips the result to
        // "1" and the stored refresh_setting row for this resume to state "1".
        GR_Shuaxin_Auto_Activity again = autoRefresh(list, rv);
        tap(again, R.id.rl_shuaxinkaiguan);
        tap(again, R.id.rl_wancheng);
        assertTrue(Jobs.waitFor(again::isFinishing));
        assertEquals("1", shadowOf(again).getResultIntent().getStringExtra("isKaiAutoShuaXin"));
        assertEquals("1", ApiServer.store.first("refresh_setting", "job_id", mine.optString("id")).optString("state"));

        // Opens the first row's system messages; the count read below is getAdapter().getCount(),
        // which includes any header or footer views, unlike rows.
        tapView(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_system_messages));
        XiTongMessage_QZZP_Activity messages = start(XiTongMessage_QZZP_Activity.class, shadowOf(list).getNextStartedActivity());
        ListView lv = messages.findViewById(R.id.lv_xitongxiaoxi);
        assertTrue(Jobs.waitFor(() -> lv.getAdapter().getCount() == 3));
    }

    /** Me tab → 我的求职, once it lists my one published resume. */
    private static GR_WoDeQiuZhiActivity myJobSeeking(NavigationActivity home) {
        // meTab comes from PersonalJobsTest; ll_my_qiuzhi on its view starts
        // GR_WoDeQiuZhiActivity, whose intent Jobs.nextStarted(home) hands back.
        tapView(PersonalJobsTest.meTab(home).getView().findViewById(R.id.ll_my_qiuzhi));
        GR_WoDeQiuZhiActivity list = start(GR_WoDeQiuZhiActivity.class, Jobs.nextStarted(home));
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Waits for exactly one item: each caller stores a single published resume of user 7, so a
        // second item would mean a draft or another user's resume was listed.
        assertTrue(Jobs.waitFor(() -> rv.getAdapter().getItemCount() == 1));
        return list;
    }

    /** 我的求职's 求职者: with no saved person it opens the editor for a new one; with one saved, that person's details. */
    @Test
    public void jobSeekerOpensTheEditorOrTheSavedPerson() throws Exception {
        ApiServer.store.insert("resumes", new JSONObject().put("user_id", "7").put("status", "0")
                .put("shelvesDown", "0").put("name", "张三").put("Hope_Position", "Java 开发"));
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        GR_WoDeQiuZhiActivity list = myJobSeeking(home);
        // With no resume_users row for user 7, rl_manage starts ForResult_GeRenXinXi_Activity with
        // resume_id "-1".
        tap(list, R.id.rl_manage);
        Intent editor = Jobs.nextStarted(list);
        assertEquals(ForResult_GeRenXinXi_Activity.class.getName(), editor.getComponent().getClassName());
        assertEquals("-1", editor.getStringExtra("resume_id"));

        // A saved person for user 7 with is_index "1"; once present, rl_manage opens
        // QiuZhiInfoDetailsActivity with this row's id as game_id.
        JSONObject person = ApiServer.store.insert("resume_users", new JSONObject().put("user_id", "7").put("name", "张三")
                .put("sex", "男").put("birthday", "1995-05-01").put("education", "本科").put("WorkTime", "1-3年").put("is_index", "1"));
        // The list is opened again from the same home so it reloads and sees the person inserted
        // after the first visit.
        GR_WoDeQiuZhiActivity again = myJobSeeking(home);
        tap(again, R.id.rl_manage);
        Intent details = Jobs.nextStarted(again);
        assertEquals(QiuZhiInfoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(person.getString("id"), details.getStringExtra("game_id"));
        QiuZhiInfoDetailsActivity shown = start(QiuZhiInfoDetailsActivity.class, details);
        // The details screen loads the person named by game_id and shows 张三 once loaded.
        assertTrue(Jobs.waitFor(() -> "张三".equals(text(shown, R.id.tv_name_qz_value))));
    }

    /** A saved person whose job was entered without a description opens from my job seeking and shows that job. */
    @Test
    public void aSavedPersonWithAJobWithoutDescriptionOpens() throws Exception {
        ApiServer.store.insert("resumes", new JSONObject().put("user_id", "7").put("status", "0")
                .put("shelvesDown", "0").put("name", "张三").put("Hope_Position", "Java 开发"));
        // The single work entry has only company, position and times, with no description key; the
        // details list must still build one row from it.
        ApiServer.store.insert("resume_users", new JSONObject().put("user_id", "7").put("name", "张三")
                .put("sex", "男").put("birthday", "1995-05-01").put("education", "本科").put("WorkTime", "1-3年").put("is_index", "1")
                .put("workList", new JSONArray().put(new JSONObject().put("work_id", "1").put("epName", "合肥某科技")
                        .put("position", "Java 开发").put("beginTime", "2020-01").put("endTime", "2022-01"))));
        GR_WoDeQiuZhiActivity list = myJobSeeking(Robolectric.buildActivity(NavigationActivity.class).setup().get());
        tap(list, R.id.rl_manage);
        QiuZhiInfoDetailsActivity shown = start(QiuZhiInfoDetailsActivity.class, Jobs.nextStarted(list));
        ListView jobs = shown.findViewById(R.id.work_recyclerview);
        assertTrue(Jobs.waitFor(() -> jobs.getAdapter() != null && jobs.getAdapter().getCount() == 1));
        // getView(0, null, jobs) builds the row straight from the adapter, so tv_yl_qiyemingcheng
        // can be read without a layout pass.
        assertEquals("合肥某科技", ((android.widget.TextView) jobs.getAdapter().getView(0, null, jobs)
                .findViewById(R.id.tv_yl_qiyemingcheng)).getText().toString());
    }

    /** My resume with three schools and three jobs, back changed from its stats screen: still one 更多 footer under each list. */
    @Test
    public void myResumeBackFromItsStatsKeepsOneFooterAList() throws Exception {
        // Three schools and three jobs, ed_id and work_id numbered 1 to 3 by the loop, so each
        // list is long enough to show its 更多 footer.
        JSONArray schools = new JSONArray();
        JSONArray jobs = new JSONArray();
        for (int i = 0; i < 3; i++) {
            schools.put(new JSONObject().put("ed_id", String.valueOf(i + 1)).put("schoolName", "学校" + i).put("major", "计算机")
                    .put("beginTime", "2010-09").put("endTime", "2014-07").put("education", "本科"));
            jobs.put(new JSONObject().put("work_id", String.valueOf(i + 1)).put("epName", "公司" + i).put("position", "Java 开发")
                    .put("beginTime", "2015-01").put("endTime", "2016-01"));
        }
        JSONObject mine = ApiServer.store.insert("resumes", new JSONObject().put("user_id", "7").put("status", "0")
                .put("shelvesDown", "0").put("name", "张三").put("Hope_Position", "Java 开发")
                .put("educationList", schools).put("workList", jobs));
        // Opened with user_id 7, the resume's owner, and position 0, so the detail screen offers
        // isme, which starts GR_ChaKan_CZ_Y.
        QiuZhiDetailActivity_W detail = start(QiuZhiDetailActivity_W.class, new Intent()
                .putExtra("game_id", mine.optString("id")).putExtra("user_id", "7").putExtra("position", 0));
        assertTrue(Jobs.waitFor(() -> "张三".equals(text(detail, R.id.qz_detial_name))));
        tap(detail, R.id.isme);
        Intent stats = Jobs.nextStarted(detail);
        assertEquals(GR_ChaKan_CZ_Y.class.getName(), stats.getComponent().getClassName());
        // The stored row changes before the result comes back, so the name on screen changes only
        // if the screen reloads from the server.
        mine.put("name", "张三丰");
        // Delivers RESULT_OK with needGengxin true in place of the stats screen returning; the
        // reload must then show 张三丰.
        shadowOf(detail).receiveResult(stats, android.app.Activity.RESULT_OK, new Intent().putExtra("needGengxin", true));
        assertTrue(Jobs.waitFor(() -> "张三丰".equals(text(detail, R.id.qz_detial_name))));
        // After the reload each list still has exactly one footer view; a count of 2 would mean
        // the reload attached a second one.
        assertEquals(1, ((ListView) detail.findViewById(R.id.qz_jiaoyuex)).getFooterViewsCount());
        assertEquals(1, ((ListView) detail.findViewById(R.id.qz_gongzuoex)).getFooterViewsCount());
    }

    /** Auto refresh, opened from my job seeking's first row, once it shows the stored period of my resume. */
    private static GR_Shuaxin_Auto_Activity autoRefresh(GR_WoDeQiuZhiActivity list, RecyclerView rv) {
        // Taps the refresh control inside the first row's view holder, which the caller must
        // already have laid out, and waits for the stored period formatted with dots.
        tapView(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_operation_refresh));
        GR_Shuaxin_Auto_Activity auto = start(GR_Shuaxin_Auto_Activity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(Jobs.waitFor(() -> "2026.12.14 - 2026.12.20".equals(text(auto, R.id.tv_shuaxinzhouqi))));
        return auto;
    }

    /** Owner stats: my resume's own view counts its views; refreshing opens its auto-refresh setting. */
    @Test
    public void ownerStatsOfMyResume() throws Exception {
        JSONObject mine = ApiServer.store.insert("resumes", new JSONObject().put("user_id", "7").put("status", "0")
                .put("shelvesDown", "0").put("name", "张三").put("Hope_Position", "Java 开发"));
        // A browse of my resume by user 8; the owner's stats screen below must count it as 1.
        ApiServer.store.insert("resume_browses", new JSONObject().put("resume_id", mine.optString("id")).put("user_id", "8"));
        // The same resume asked for by user 8, a non-owner, through GetResumeInfoMgr answers
        // status "1".
        assertEquals("1", Jobs.json("resume_new", "action", "GetResumeInfoMgr", "user_id", "8", "resume_id", mine.optString("id")).optString("status"));
        // type 1 with user_id 7 opens the stats screen as the owner of the resume named by
        // game_id.
        GR_ChaKan_CZ_Y stats = start(GR_ChaKan_CZ_Y.class, new Intent().putExtra("type", 1)
                .putExtra("game_id", mine.optString("id")).putExtra("user_id", "7"));
        assertTrue(Jobs.waitFor(() -> "1".equals(text(stats, R.id.tv_liulan_ziji_num))));
        // tv_shangjia shows 已上架 for this resume, stored with shelvesDown "0".
        assertEquals("已上架", text(stats, R.id.tv_shangjia));
        // ll_shuaxin starts GR_Shuaxin_Auto_Activity with int extra shangxiajia 1; getIntExtra
        // defaults to 0, so a missing extra fails the check.
        tap(stats, R.id.ll_shuaxin);
        Intent auto = shadowOf(stats).getNextStartedActivity();
        assertEquals(GR_Shuaxin_Auto_Activity.class.getName(), auto.getComponent().getClassName());
        assertEquals(1, auto.getIntExtra("shangxiajia", 0));
    }

    /**
     * On my resume's stats screen 发送 with nothing typed adds no comment and leaves the count; a comment typed is
     * on the server at once; tapping it and 删除 takes it off.
     */
    @Test
    public void aCommentOnMyResumeIsSentAtOnceAndDeleted() throws Exception {
        JSONObject mine = ApiServer.store.insert("resumes", new JSONObject().put("user_id", "7").put("status", "0")
                .put("shelvesDown", "0").put("name", "张三").put("Hope_Position", "Java 开发"));
        GR_ChaKan_CZ_Y stats = start(GR_ChaKan_CZ_Y.class,
                new Intent().putExtra("type", 1).putExtra("game_id", mine.optString("id")).putExtra("user_id", "7"));
        // Jobs.field reads the screen's field tv_liuyan_item, the comment tab's label; its text
        // holds the count after two spaces.
        android.widget.TextView comments = Jobs.field(stats, "tv_liuyan_item");
        assertTrue(Jobs.waitFor(() -> "评论  0".equals(comments.getText().toString())));
        // Sending with the input empty: after a pause the label still reads 评论  0 and the comment
        // list field pinLunDetailBeans stays empty.
        tap(stats, R.id.btn_emotion_send);
        Jobs.pause();
        assertEquals("评论  0", comments.getText().toString());
        assertTrue(Jobs.<java.util.List<?>>field(stats, "pinLunDetailBeans").isEmpty());
        ((android.widget.TextView) stats.findViewById(R.id.et_emotion_bar)).setText("欢迎联系");
        tap(stats, R.id.btn_emotion_send);
        // The typed comment must reach resume_comments, stored against this resume's id.
        assertTrue("the comment is on the server at once", Jobs.waitTicking(() -> !ApiServer.store.table("resume_comments").isEmpty()));
        assertEquals(mine.optString("id"), ApiServer.store.table("resume_comments").get(0).optString("resume_id"));

        // the comment's row: the first after the list's headers (the pull list's own and the screen's head)
        ListView lv = ((com.handmark.pulltorefresh.library.PullToRefreshListView) Jobs.field(stats, "lvPTR")).getRefreshableView();
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertTrue("the row shows the comment", row != null && "欢迎联系".equals(Jobs.textIn(row.findViewById(R.id.tv_pinglun))));
        // The click uses the same header-offset position as getView; it must bring up
        // bottomPopWindow_er, whose bt_firstbar is the delete button read through Jobs.field.
        lv.performItemClick(row, lv.getHeaderViewsCount(), 0);
        View delete = Jobs.field(Jobs.field(stats, "bottomPopWindow_er"), "bt_firstbar");
        assertTrue("tapping the comment offers 删除", delete != null);
        delete.performClick();
        // Deleting removes the row from resume_comments and the label returns to 评论  0.
        assertTrue("deleting it takes it off the server", Jobs.waitTicking(() -> ApiServer.store.table("resume_comments").isEmpty()));
        assertTrue(Jobs.waitTicking(() -> "评论  0".equals(comments.getText().toString())));
    }

    /** My resume's stats screen: its share tab lists who shared the resume. */
    @Test
    public void theShareTabOfMyResumeListsWhoShared() throws Exception {
        JSONObject mine = ApiServer.store.insert("resumes", new JSONObject().put("user_id", "7").put("status", "0")
                .put("shelvesDown", "0").put("name", "张三").put("Hope_Position", "Java 开发"));
        // A third user 9, 王五, shares my resume through oneshareresume, so the share label reads 分享
        // 1.
        ApiServer.store.insert("user", new JSONObject().put("id", "9").put("nick_name", "王五"));
        Jobs.json("sharefile", "action", "oneshareresume", "user_id", "9", "resumeid", mine.optString("id"));
        GR_ChaKan_CZ_Y stats = start(GR_ChaKan_CZ_Y.class,
                new Intent().putExtra("type", 1).putExtra("game_id", mine.optString("id")).putExtra("user_id", "7"));
        android.widget.TextView shares = Jobs.field(stats, "tv_fenxiang_item");
        assertTrue(Jobs.waitFor(() -> "分享  1".equals(shares.getText().toString())));
        // rl_item_fenxiang switches the list to shares; gr_ck_fx_beans must then hold one entry,
        // and the first row after the headers names 王五.
        tap(stats, R.id.rl_item_fenxiang);
        assertTrue("the share tab lists who shared", Jobs.waitTicking(() -> Jobs.<java.util.List<?>>field(stats, "gr_ck_fx_beans").size() == 1));
        ListView lv = ((com.handmark.pulltorefresh.library.PullToRefreshListView) Jobs.field(stats, "lvPTR")).getRefreshableView();
        assertEquals("王五", Jobs.textIn(lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv).findViewById(R.id.tv_name)));
    }

    /** Message lists: what happened to my resumes (marked interesting, system messages); a row opens its stats. */
    @Test
    public void messageListShowsWhatHappenedToMyResume() throws Exception {
        JSONObject mine = ApiServer.store.insert("resumes", new JSONObject().put("user_id", "7").put("status", "0")
                .put("shelvesDown", "0").put("name", "张三").put("Hope_Position", "Java 开发"));
        // User 8 marks my resume interesting and user 7 stores an auto refresh with state "1"; the
        // message list below is expected to show two rows.
        Jobs.json("jobswanted", "action", "priseResume", "user_id", "8", "isDetail", "1", "resume_idStr", mine.optString("id"));
        Jobs.json("refresh", "action", "AddRefresh", "user_id", "7", "type", "2", "state", "1", "job_id", mine.optString("id"));
        // type 3 with isShowBottom false; the list must reach exactly 2 data rows, headers and
        // footers not counted.
        QuanZhi_XiaoXi_Activity messages = start(QuanZhi_XiaoXi_Activity.class,
                new Intent().putExtra("type", 3).putExtra("isShowBottom", false));
        ListView lv = messages.findViewById(R.id.lv_qiuzhizhaopin);
        assertTrue(Jobs.waitFor(() -> rows(lv) == 2));
        // getJobMsg page 1 for user 7 is empty at the same time, so the two rows shown are not
        // that action's entries.
        assertEquals(0, Jobs.json("getmsg", "action", "getJobMsg", "user_id", "7", "page", "1").getJSONArray("list").length());

        // A null view is enough for performItemClick; the first data row starts GR_ChaKan_CZ_Y
        // with my resume's id as game_id.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Intent open = shadowOf(messages).getNextStartedActivity();
        assertEquals(GR_ChaKan_CZ_Y.class.getName(), open.getComponent().getClassName());
        assertEquals(mine.optString("id"), open.getStringExtra("game_id"));
    }

    /** 我的收藏 -> a category, rows as ShouCangListActivity saves them: a chat record opens the chat-record screen
     * with its messages, a posting, a 简聘 and a work-circle post open their details by the saved id, a resume its
     * details, a link its list page, a card the person's profile, a place its map with its name and a picture its 详情, sized by its ratio. */
    @Test
    public void savedItemsOpenWhereTheyAreShown() throws Exception {
        // A single category for user 7; every addcoll below files into it, so savedCategory's
        // one-category wait holds.
        String type = ApiServer.store.insert("collection_type", new JSONObject().put("owner_id", "7").put("typename", "面试资料")).optString("id");
        // a 1200x600 picture, under the name the server gives an upload (ApiServer.sized)
        Jobs.json("collection_new", "action", "addcoll", "my_user_id", "7", "user_id", "8", "typeid", type, "class", "1", "img_url", "/upload/17_a_1200_600.jpg");
        // class "21" saves a chat record: msg_info holds one message whose content is
        // Base64-encoded with H_Util, and the returned id is expected later as msg_id.
        String chat = Jobs.json("collection_new", "action", "addcoll", "my_user_id", "7", "typeid", type, "class", "21",
                "msg_info", new JSONObject().put("msg_list", new JSONArray().put(new JSONObject().put("display_type", "1")
                        .put("create_time", "1765000000").put("from_id", "8").put("content", H_Util.Base64Encode("明天面试")))).toString())
                .optString("id");
        // A circle post and a quick posting by user 8 are created through their own actions so the
        // saved rows point at real speak_id and simple_id values.
        String post = Jobs.json("speak_manage", "action", "addTrends", "user_id", "8", "speak_content", "周报").optString("speak_id");
        String quick = Jobs.json("simple_recruit", "action", "AddSimpleRecruit", "user_id", "8", "txt_content", "招前端").optString("simple_id");
        // The link saved with class "7"; GZQ_QZ_ZP_ListActivity must receive this url unchanged.
        String list = "1/webMobile/November/share_resume_list.aspx?resume_ids=" + resume.optString("id");
        // Each array is class, then jobid, then extra key and value pairs; classes 4, 66, 5, 6, 7,
        // 8 and 30 are saved in that order, which with the picture and the chat makes 9 rows.
        for (String[] saved : new String[][]{{"4", post}, {"66", quick}, {"5", job.optString("id")}, {"6", resume.optString("id")},
                {"7", resume.optString("id"), "url", list}, {"8", ""}, {"30", "", "lon", "117.2", "lat", "31.8", "com", "合肥某科技"}}) {
            // common holds the shared keys; skip(2) drops class and jobid from saved and appends
            // the rest, so {"30", "", "lon", "117.2", ...} adds lon, lat and com.
            String[] common = {"action", "addcoll", "my_user_id", "7", "user_id", "8", "typeid", type, "class", saved[0], "jobid", saved[1], "share", "0"};
            Jobs.json("collection_new", Stream.concat(Arrays.stream(common), Arrays.stream(saved).skip(2)).toArray(String[]::new));
        }
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        GR_ShouCang_ContentList_Activity items = savedCategory(home);
        ListView lv = items.findViewById(R.id.lv_shoucang);
        assertTrue(Jobs.waitFor(() -> lv.getAdapter().getCount() == 9));
        // Expected screen, extra key and value per row 0 to 7, newest first: class 30 opens the
        // map, 8 the profile, 7 the link, 6 the resume, 5 the posting, 66 and 4 their details, 21
        // the chat; the picture, saved first, is row 8.
        String[][] opens = {{MianShiMapActivity.class.getName(), "title", "合肥某科技"}, {HaoYouZiLiaoActivity.class.getName(), "user_id", "8"},
                {GZQ_QZ_ZP_ListActivity.class.getName(), "url", list}, {QiuZhiDetailActivity_W.class.getName(), "game_id", resume.optString("id")},
                {ZhaoPinDetailActivity_W.class.getName(), "game_id", job.optString("id")},
                {JianPinDetailActivity.class.getName(), "id", quick}, {GongZuoQuanDetailActivity.class.getName(), "id", post},
                {GR_ShouCang_LiaoTian.class.getName(), "msg_id", chat}};
        Intent open = null;
        // Each click follows a pause, and the started intent is checked for its component and one
        // string extra.
        for (int i = 0; i < 8; i++) {
            Jobs.pause();
            lv.performItemClick(null, i, 0);
            open = Jobs.nextStarted(items);
            assertEquals(opens[i][0], open.getComponent().getClassName());
            assertEquals(opens[i][2], open.getStringExtra(opens[i][1]));
        }
        // The last intent checked is the chat record's; replaying it lists one message, read at
        // adapter position 1 with its decoded text 明天面试.
        ListView messages = start(GR_ShouCang_LiaoTian.class, open).findViewById(R.id.lv_liaotian_info);
        assertTrue(Jobs.waitFor(() -> rows(messages) == 1));
        assertEquals("明天面试", Jobs.textIn(messages.getAdapter().getView(1, null, messages).findViewById(R.id.tv_info)));
        // the picture's 详情 draws it 255dp wide, by its ratio
        Jobs.pause();
        lv.performItemClick(null, 8, 0);
        android.view.ViewGroup.LayoutParams shown = start(GR_ShouCang_Item_XQ_Activity.class, Jobs.nextStarted(items)).findViewById(R.id.iv_scxq_item_img).getLayoutParams();
        // The upload name gives 1200x600, a 2:1 ratio; at Robolectric's default density 255dp is
        // 255 px wide, and 255 * 600 / 1200 = 127.5 is cut to 127 high.
        assertEquals("255x127", shown.width + "x" + shown.height);
    }

    /** A 面试资料 category of mine and a second posting, 收银员 at 合肥某超市: the ids of both postings, comma-joined. */
    private String categoryAndTwoPostings() throws Exception {
        ApiServer.store.insert("collection_type", new JSONObject().put("owner_id", "7").put("typename", "面试资料"));
        String other = ApiServer.store.insert("postings", new JSONObject().put("user_id", "8").put("status", "0")
                .put("jobPositon", "收银员").put("enterprise_name", "合肥某超市")).optString("id");
        // setUp's posting first, then the new one, comma-joined as the jobid and recruit_ids
        // values the share tests send and expect back.
        String two = job.optString("id") + "," + other;
        return two;
    }

    /** Work-circle posts sharing one posting and two, and a plain and an anonymous post's text, each saved from the
     * discover tab's 吐槽 page (long-press -> 收藏 -> a category): 我的收藏 -> the category lists all four; a posting opens
     * its page as the circle's card does, a text its 详情 under the name its row shows (no company when anonymous). */
    @Test
    public void sharedPostingsSavedFromTheCircleAreListed() throws Exception {
        String two = categoryAndTwoPostings();
        // Two circle posts by user 8 with share "3": one carrying the setUp posting, one carrying
        // both ids.
        for (String jobids : new String[]{job.optString("id"), two}) {
            Jobs.json("speak_manage", "action", "addTrends", "user_id", "8", "speak_content", "岗位" + jobids, "share", "3", "jobid", jobids, "is_nm", "0");
        }
        // User 8's own position and company, expected in the plain post's saved row as
        // 李四,店长,合肥某超市.
        ApiServer.store.first("user", "id", "8").put("position", "店长").put("company", "合肥某超市");
        // An anonymous identity for user 8, 松果 as 快递员, used by the is_nm "1" post; with no company
        // its saved row ends in an empty part.
        Jobs.json("personal_info", "action", "SetAnonymity", "user_id", "8", "aid", "0", "name", "松果", "postionName", "快递员", "photo", "nm.png");
        for (String nm : new String[]{"0", "1"}) {
            Jobs.json("speak_manage", "action", "addTrends", "user_id", "8", "speak_content", "吐槽" + nm, "is_nm", nm);
        }
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        home.findViewById(R.id.rl_faxian).performClick();
        FaXianFragment_New discover = (FaXianFragment_New) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FaXianFragment_New).findFirst().get();
        // Waits until the discover tab's mJianPinFragment has its type selector before tapping 吐槽
        // in the discover view.
        assertTrue(Jobs.waitTicking(() -> Jobs.field(discover.mJianPinFragment, "mTypeSelector") != null));
        tapView(FeedJobsTest.withText(discover.getView(), "吐槽"));
        ListView circle = discover.mHuaTiFragment.getView().findViewById(R.id.content_view);
        // Four circle rows: two posts sharing postings and two text posts.
        assertTrue(Jobs.waitTicking(() -> rows(circle) == 4));
        for (int i = 1; i <= 4; i++) {
            Jobs.pause();
            // Adapter positions 1 to 4, newest first: rows 1 and 2 are the texts 吐槽1 and 吐槽0,
            // long-pressed on tv_title and saved with rl_er; rows 3 and 4 are the shares,
            // long-pressed on rl_type_normal_fenxiang and saved with rl_yi.
            circle.getAdapter().getView(i, null, circle).findViewById(i <= 2 ? R.id.tv_title : R.id.rl_type_normal_fenxiang).performLongClick();
            tapView(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(i <= 2 ? R.id.rl_er : R.id.rl_yi));
            ListView types = start(ShouCangListActivity.class, Jobs.nextStarted(home)).findViewById(R.id.lv_chat_renmai_type);
            assertTrue(Jobs.waitFor(() -> types.getAdapter().getCount() == 1));
            types.performItemClick(null, 0, 0);
            // saved is a final copy of i for the lambda; the collection table grows by one row per
            // save.
            int saved = i;
            assertTrue(Jobs.waitFor(() -> ApiServer.store.table("collection").size() == saved));
        }
        Jobs.pause();
        GR_ShouCang_ContentList_Activity items = savedCategory(home);
        ListView lv = items.findViewById(R.id.lv_shoucang);
        assertTrue(Jobs.waitFor(() -> lv.getAdapter().getCount() == 4));
        // Newest first: the single-posting share, saved last, opens EnterpriseRecruit with its id
        // and the company 合肥某科技; the two-posting share opens share_recruit_list with both ids, its
        // bean's company being the positions joined.
        String[][] opens = {{"2/webMobile/November/EnterpriseRecruit.aspx?recruit_id=" + job.optString("id"), "合肥某科技"},
                {"2/webMobile/November/share_recruit_list.aspx?recruit_ids=" + two, "Android 开发,收银员"}};
        for (int i = 0; i < 2; i++) {
            Jobs.pause();
            lv.performItemClick(null, i, 0);
            Intent open = Jobs.nextStarted(items);
            assertEquals(GZQ_QZ_ZP_ListActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(opens[i][0], open.getStringExtra("url"));
            assertEquals(opens[i][1], ((ShouCangContent_Bean) open.getSerializableExtra("bean")).getCompany());
        }
        // Then the plain text, with name, jop and company from user 8's profile, and the anonymous
        // one, whose company is empty.
        String[] details = {"李四,店长,合肥某超市", "松果,快递员,"};
        for (int i = 0; i < 2; i++) {
            Jobs.pause();
            lv.performItemClick(null, i + 2, 0);
            Intent open = Jobs.nextStarted(items);
            android.os.Bundle shown = open.getBundleExtra("bundle");
            assertEquals(GR_ShouCang_Item_XQ_Activity.class.getName() + " " + details[i], open.getComponent().getClassName() + " "
                    + shown.getString("name") + "," + shown.getString("jop") + "," + shown.getString("company"));
        }
    }

    /** 我的收藏 -> a category whose newest row is an anonymous text saved under an identity with no photo (col3
     * "松果,快递员,"): the text saved before it is still listed. */
    @Test
    public void savedItemsAfterOneThatDoesNotParseAreListed() throws Exception {
        String type = ApiServer.store.insert("collection_type", new JSONObject().put("owner_id", "7").put("typename", "面试资料")).optString("id");
        // Two class "0" texts saved in order, the newer with col3 松果,快递员,; a count of 1 rather
        // than 0 shows the older row is still listed.
        for (String col3 : new String[]{"", "松果,快递员,"}) {
            Jobs.json("collection_new", "action", "addcoll", "my_user_id", "7", "user_id", "8", "typeid", type, "class", "0", "content", "周报", "col3", col3);
        }
        ListView lv = savedCategory(Robolectric.buildActivity(NavigationActivity.class).setup().get()).findViewById(R.id.lv_shoucang);
        assertTrue(Jobs.waitFor(() -> lv.getAdapter().getCount() == 1));
    }

    /** 我的 -> 我的收藏 -> the one category */
    private static GR_ShouCang_ContentList_Activity savedCategory(NavigationActivity home) {
        // rl_shoucang is called on the Me fragment directly; GR_ShouCang_Activity must list
        // exactly one category, user 7's, before its first row is clicked.
        PersonalJobsTest.meTab(home).rl_shoucang();
        GR_ShouCang_Activity types = start(GR_ShouCang_Activity.class, Jobs.nextStarted(home));
        ListView typeList = types.findViewById(R.id.lv_chat_renmai_type);
        assertTrue(Jobs.waitFor(() -> typeList.getAdapter().getCount() == 1));
        Jobs.pause();
        typeList.performItemClick(null, 0, 0);
        return start(GR_ShouCang_ContentList_Activity.class, Jobs.nextStarted(types));
    }

    /** 收藏的聊天记录里一条求职招聘合集（toType 99）打开的页面：分享面板点收藏、选类别，存下的是这几个招聘的 id、职位、公司和页面链接 */
    @Test
    public void twoPostingsOpenedFromASavedChatAreCollectedWithTheirIds() throws Exception {
        String two = categoryAndTwoPostings();
        // The url without its leading "2", the form expected in strUrl; the page itself is given
        // it with "2" prepended.
        String url = "/webMobile/November/share_recruit_list.aspx?recruit_ids=" + two;
        // the extras GR_ShouCang_LiaoTian gives a 求职招聘合集 message whose toType is 99
        GZQ_QZ_ZP_ListActivity page = start(GZQ_QZ_ZP_ListActivity.class, new Intent().putExtra("url", "2" + url).putExtra("id", two)
                .putExtra("title", "合肥某科技、合肥某超市").putExtra("position_0", "Android 开发").putExtra("position_1", "收银员")
                .putExtra("isshuoshuo", "2").putExtra("type", 2));
        // rl_more opens the share panel; its view, read from fenXiangBottomView's mView field,
        // holds iv_shoucang, which starts ShouCangListActivity.
        tap(page, R.id.rl_more);
        tapView(((View) Jobs.field(Jobs.field(page, "fenXiangBottomView"), "mView")).findViewById(R.id.iv_shoucang));
        ListView types = start(ShouCangListActivity.class, Jobs.nextStarted(page)).findViewById(R.id.lv_chat_renmai_type);
        assertTrue(Jobs.waitFor(() -> types.getAdapter().getCount() == 1));
        types.performItemClick(null, 0, 0);
        assertTrue(Jobs.waitFor(() -> ApiServer.store.table("collection").size() == 1));
        // The one saved row keeps both ids as jobid, position_0 and position_1 joined with a comma
        // as title, the title extra as company, and the url without "2" as strUrl.
        JSONObject saved = ApiServer.store.table("collection").get(0);
        assertEquals(two, saved.optString("jobid"));
        assertEquals("Android 开发,收银员", saved.optString("title"));
        assertEquals("合肥某科技、合肥某超市", saved.optString("company"));
        assertEquals(url, saved.optString("strUrl"));
    }
}
