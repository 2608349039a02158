/*
 * Robolectric tests that drive the recruiter side of the app through its real activities and
 * fragments, then check shown text, started intents and stored rows. Each test seeds rows into
 * ApiServer.store, mostly through helpers shared with PostingJobsTest and ResumeJobsTest, builds a
 * screen and taps its views. Asynchronous loads are awaited with Jobs.waitTicking, Jobs.waitFor or
 * PostingJobsTest.refreshUntil, and many taps that open a popup or start an activity come right
 * after Jobs.pause. The static helpers tapRow, tapChoice, pick and tapChoiceOf reach into list
 * views, recycler views and popup selectors by field name, tap the row a user would, and (except
 * tapChoice) drain the main looper before returning. setUp runs first in every test and signs in
 * user 7 as a verified recruiter.
 */
package com.fenvolix.posting;

import static com.fenvolix.posting.PostingJobsTest.find;
import static com.fenvolix.posting.PostingJobsTest.myCompany;
import static com.fenvolix.posting.PostingJobsTest.posting;
import static com.fenvolix.posting.PostingJobsTest.postings;
import static com.fenvolix.posting.PostingJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brivazo.tt.DB.DBInterface;
import com.brivazo.tt.imservice.manager.IMContactManager;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.service.IMService;
import com.fenvolix.Jobs;
import com.fenvolix.app.activity.KuaiJieZhaoPinActivity;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.KuaijieZPBean;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.geren.activity.CompanyAutiActivity;
import com.fenvolix.geren.activity.CompanyDatailActivity;
import com.fenvolix.geren.activity.ApplayOrDeliveryActivity;
import com.fenvolix.geren.activity.GR_QZ_ZP_HD_Detail_Activity;
import com.fenvolix.mianshi.activity.CaoGaoXiangListSelActivity;
import com.fenvolix.mianshi.activity.CompanyDetailActivity;
import com.fenvolix.mianshi.activity.CreateAndEditQiYeActivity;
import com.fenvolix.mianshi.activity.CreateAddressDetailActivity;
import com.fenvolix.mianshi.activity.CreateConditionDetailActivity;
import com.fenvolix.mianshi.activity.DetailsAddressListActivity;
import com.fenvolix.mianshi.activity.GR_ChaKan_CZ_Y;
import com.fenvolix.mianshi.activity.QuanZhi_XiaoXi_Activity;
import com.fenvolix.mianshi.activity.Create_ZhaoPinJianLi_Activity;
import com.fenvolix.mianshi.activity.MianShiMapActivity;
import com.fenvolix.mianshi.activity.QiuZhiBaoMingActivity_B;
import com.fenvolix.mianshi.activity.QiuZhiBaoMing_QYXX_Sel_ListActivity;
import com.fenvolix.mianshi.activity.QiuZhiBaoMing_ZPXX_Sel_ListActivity;
import com.fenvolix.mianshi.activity.ReMenQiYeDetailActivity;
import com.fenvolix.mianshi.activity.ReMenQiYeZhiWeiActivity;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.fragment.MianshiFragment;
import com.fenvolix.mianshi.fragment.QiuZhiFragment;
import com.fenvolix.mianshi.fragment.ZhaoPinFragment;
import com.fenvolix.resume.ResumeJobsTest;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.stub.MsgServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * More posting jobs: filtering the postings hall, editing a posting and continuing a draft, the
 * interview map, a company's licence, the quick job finder and the industry and position pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class PostingMoreJobsTest {

    /**
     * Runs before every test: Jobs.startAs signs in user 7 with the role string 招聘者, and the
     * returned context's "user" preferences get is_verify set to "1".
     */
    @Before
    public void setUp() throws Exception {
        // commit writes synchronously, unlike apply, so the flag is already on disk when the test
        // body builds its first screen.
        Jobs.startAs("7", "招聘者").getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("is_verify", "1").commit();
    }

    /** Taps the row of a list built like the selectors' lists (each row's rl_all takes the click). */
    static void tapRow(ListView list, int position) {
        // The row is built fresh from the adapter with no convertView, so the tap does not depend
        // on the list having been measured or laid out; the click goes to the row's rl_all view,
        // which carries the row's listener.
        list.getAdapter().getView(position, null, list).findViewById(R.id.rl_all).performClick();
        // Draining the main looper runs whatever the click posted, so callers can assert on the
        // result straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps one choice of a filter group of the requirements window. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void tapChoice(RecyclerView group, int position) {
        // Raw types are used because the filter groups' adapter and holder types are not named
        // here; the unchecked warnings this causes are suppressed on the method.
        RecyclerView.Adapter adapter = group.getAdapter();
        // A holder is created with view type 0 and bound to the wanted position; binding is what
        // ties the holder's itemView to that choice, so clicking it acts on that position without
        // any layout pass.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(group, 0);
        adapter.onBindViewHolder(holder, position);
        // Unlike tapRow there is no looper drain here; callers read the confirm button's text
        // right after, so only effects the click makes at once are checked.
        holder.itemView.performClick();
    }

    /** Opens one of the posting form's pickers and picks a row of it. */
    static void pick(Activity form, View opener, String selectors, int row) {
        // Jobs.pause comes before the opener click, as for the other taps in this file that open a
        // popup or start a screen.
        Jobs.pause();
        opener.performClick();
        // The form keeps its pickers in a list field named by selectors; the first element is the
        // one the opener click uses, so the opener must have been clicked before the list is read.
        Object selector = ((List<?>) Jobs.field(form, selectors)).get(0);
        ListView list = Jobs.field(selector, "listview");
        // A null view with row as both position and id is enough for the list's item listener to
        // pick that row.
        list.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Filtering the jobs tab by its requirements window: choosing 全部 drops the other choices;
     * with 本科 chosen, only the postings asking for it stay; resetting lifts the filter again; 12k-20k
     * lists the 12000-20000 posting.
     */
    @Test
    public void filterPostingsByEducation() throws Exception {
        // Three postings that differ in one field each: the first asks for 大专, the other two
        // differ by salary, 8000-12000 and 12000-20000.
        posting("8", "产品经理", "合肥某科技", 1000).put("education", "大专");
        posting("9", "Java 开发", "合肥某网络", 2000).put("salary", "8000-12000");
        posting("10", "测试工程师", "合肥某软件", 1500).put("salary", "12000-20000");
        ZhaoPinFragment tab = PostingJobsTest.jobsTab();
        ListView list = tab.getView().findViewById(R.id.lv_forall);
        // refreshUntil keeps refreshing the tab until all three seeded postings are listed, so the
        // filter steps start from a full list.
        assertTrue(PostingJobsTest.refreshUntil(tab, () -> postings(list).size() >= 3));
        MianshiFragment jobs = (MianshiFragment) tab.getParentFragment();
        // With no filter chosen both requirement labels read 要求, with no count.
        assertEquals("要求/要求", jobs.fabu_tv.getText() + "/" + jobs.fabu_tv_qz.getText());
        Jobs.pause();
        jobs.fabu_tv.performClick();
        assertTrue(tab.isAskShow());
        // The requirements window's view is reached through the tab's zhaoPinAskWindow field and
        // that window's mView; it is the same view each time the window opens, so window and sure
        // can be reused later in the test.
        View window = Jobs.field(Jobs.field(tab, "zhaoPinAskWindow"), "mView");
        RecyclerView education = window.findViewById(R.id.edu_recyclerview);
        Button sure = window.findViewById(R.id.bt_sure);
        // Trace of the count on the confirm button: choice 5 is picked, then choice 0 (全部) drops
        // it, leaving plain 确定; picking choice 5 again gives 确定(1).
        tapChoice(education, 5);
        tapChoice(education, 0);
        assertEquals("确定", sure.getText().toString());
        tapChoice(education, 5);
        assertEquals("确定(1)", sure.getText().toString());
        // Adding one wage choice makes two chosen groups, so after 确定 the tab's label reads 要求(2).
        tapChoice(window.findViewById(R.id.wages_recyclerview), 5); // 8k-12k
        sure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("要求(2)", jobs.fabu_tv.getText().toString());
        // Only the posting that passes both filters stays: Java 开发, seeded with salary 8000-12000.
        assertTrue(PostingJobsTest.refreshUntil(tab, () -> postings(list).size() == 1));
        assertEquals("Java 开发", postings(list).get(0).getJobPositon());

        Jobs.pause();
        jobs.fabu_tv.performClick();
        // bt_reset clears every group and 确定 applies the empty filter, so the label returns to
        // plain 要求 and all three postings come back.
        window.findViewById(R.id.bt_reset).performClick();
        sure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("要求", jobs.fabu_tv.getText().toString());
        assertTrue(PostingJobsTest.refreshUntil(tab, () -> postings(list).size() == 3));

        Jobs.pause();
        jobs.fabu_tv.performClick();
        // A single wage choice, 12k-20k, matches only the posting seeded with salary 12000-20000.
        tapChoice(window.findViewById(R.id.wages_recyclerview), 6); // 12k-20k
        sure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PostingJobsTest.refreshUntil(tab, () -> postings(list).size() == 1
                && "测试工程师".equals(postings(list).get(0).getJobPositon())));
    }

    /** The postings tab's own popups: with 本科 and then 5000-8000 picked only the postings asking for both stay. */
    @Test
    public void filterPostingsByTheEducationAndSalaryPopups() throws Exception {
        // Seeds for the tab's own popups: one posting asks for 大专, one pays 3000-5000, the third
        // keeps the values posting() gives it.
        posting("8", "产品经理", "合肥某科技", 1000).put("education", "大专");
        posting("6", "测试工程师", "合肥某软件", 1500).put("salary", "3000-5000");
        posting("9", "Java 开发", "合肥某网络", 2000);
        ZhaoPinFragment tab = PostingJobsTest.jobsTab();
        ListView list = tab.getView().findViewById(R.id.lv_forall);
        assertTrue(PostingJobsTest.refreshUntil(tab, () -> postings(list).size() == 3));
        TextView education = tab.getView().findViewById(R.id.rb_xueli);
        Jobs.pause();
        education.performClick();
        // tapChoiceOf picks by the row's shown text, so the test does not depend on the row's
        // position in the popup.
        tapChoiceOf(Jobs.field(tab, "type_xueli"), "本科");
        assertEquals("本科", education.getText().toString());
        // Two postings stay with 本科, so the posting asking for 大専 is the one dropped; the later
        // count of 1 with 5000-8000 means the one paying 3000-5000 drops next.
        assertTrue(PostingJobsTest.refreshUntil(tab, () -> postings(list).size() == 2));
        Jobs.pause();
        tab.getView().findViewById(R.id.rb_gongzi).performClick();
        tapChoiceOf(Jobs.field(tab, "type_gongzi"), "5000-8000");
        assertTrue(PostingJobsTest.refreshUntil(tab, () -> postings(list).size() == 1));
        assertEquals("Java 开发", postings(list).get(0).getJobPositon());
    }

    /** The seekers tab's own popups: with 全部 ages and 大专 picked only the seekers holding 大专 stay. */
    @Test
    public void filterSeekersByTheEducationPopup() throws Exception {
        // Two seekers for the same position, the second holding 大专; the seekers tab is built
        // inside a fully set-up NavigationActivity.
        ResumeJobsTest.resume("8", "李四", "Java 开发", 1000);
        ResumeJobsTest.resume("9", "王芳", "Java 开发", 2000).put("education", "大专");
        QiuZhiFragment tab = ResumeJobsTest.seekersTab(Robolectric.buildActivity(NavigationActivity.class).setup().get());
        ListView list = tab.getView().findViewById(R.id.lv_forall);
        // Joins the names of the listed QiuZhiBean rows, each followed by ";", skipping items of
        // other types; with no adapter yet the loop does not run and the result is empty.
        java.util.function.Supplier<String> shown = () -> {
            StringBuilder names = new StringBuilder();
            // The adapter is checked on every pass because the list may have no adapter before its
            // first load arrives.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                Object row = list.getAdapter().getItem(i);
                names.append(row instanceof QiuZhiBean ? ((QiuZhiBean) row).getName() + ";" : "");
            }
            return names.toString();
        };
        // Waits until both seeded seekers are listed before any filter is applied.
        assertTrue(ResumeJobsTest.refreshUntil(tab, () -> shown.get().contains("李四") && shown.get().contains("王芳")));
        Jobs.pause();
        ((TextView) tab.getView().findViewById(R.id.rb_nianling)).performClick();
        // The age popup is set to 全部 before the education pick, as the test's javadoc describes.
        tapChoiceOf(Jobs.field(tab, "type_nianling"), "全部");
        TextView education = tab.getView().findViewById(R.id.rb_xueli);
        Jobs.pause();
        education.performClick();
        tapChoiceOf(Jobs.field(tab, "type_xueli"), "大专");
        assertEquals("大专", education.getText().toString());
        // Exact equality with a single name plus ";" proves the other seeker is gone, not only
        // that this one is present.
        assertTrue(Jobs.waitTicking(() -> "王芳;".equals(shown.get()))); // the reload the pick starts
    }

    /** Taps the row of a single filter popup (TypeSeletor_Record) that reads choice. */
    static void tapChoiceOf(Object popup, String choice) {
        // Each popup keeps its rows in a field named listview; rows are built fresh from its
        // adapter and matched by the text of group_textView.
        ListView rows = Jobs.field(popup, "listview");
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (choice.equals(((TextView) row.findViewById(R.id.group_textView)).getText().toString())) {
                // The click goes to the row's rl_select view, then the looper is drained and the
                // method returns at the first match.
                row.findViewById(R.id.rl_select).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no row's text equals choice; the error names the missing choice.
        throw new AssertionError("no row " + choice);
    }

    /**
     * The profession selector of the jobs tab: an industry, then one of its positions, filters by
     * it; 全部职位 shows every posting again.
     */
    @Test
    public void filterPostingsThroughThePositionSelector() throws Exception {
        // Only the first posting gets jobPositonID 32; after a position is picked in the selector,
        // only the other posting stays.
        posting("8", "产品经理", "合肥某科技", 1000).put("jobPositonID", "32");
        posting("9", "Java 开发", "合肥某网络", 2000);
        ZhaoPinFragment tab = PostingJobsTest.jobsTab();
        ListView list = tab.getView().findViewById(R.id.lv_forall);
        assertTrue(PostingJobsTest.refreshUntil(tab, () -> postings(list).size() >= 2));
        TextView position = tab.getView().findViewById(R.id.rb_zhiwei);
        Jobs.pause();
        position.performClick();
        Object selector = Jobs.field(tab, "selector_zhiwei");
        // Industries come from the selector's lv_left; the wait for more than one row lets their
        // load finish before row 1 is tapped.
        ListView industries = Jobs.field(selector, "lv_left");
        assertTrue(Jobs.waitTicking(() -> industries.getAdapter().getCount() > 1));
        tapRow(industries, 1);
        ListView positions = Jobs.field(selector, "lv_right");
        assertTrue(Jobs.waitTicking(() -> positions.getAdapter().getCount() > 1));
        // Industry row 1 lists exactly four positions on the right.
        assertEquals(4, positions.getAdapter().getCount());
        tapRow(positions, 1);
        // Picking position row 1 writes its name onto the tab's position label and filters the
        // list to the matching posting.
        assertEquals("Java 开发", position.getText().toString());
        assertTrue(PostingJobsTest.refreshUntil(tab, () -> postings(list).size() == 1));
        assertEquals("Java 开发", postings(list).get(0).getJobPositon());

        // 全部职位 lifts the filter again
        Jobs.pause();
        position.performClick();
        // Tapping industry row 0 (全部职位) with no position step restores the label 职位 and lifts the
        // filter.
        tapRow(industries, 0);
        assertEquals("职位", position.getText().toString());
        assertTrue(PostingJobsTest.refreshUntil(tab, () -> postings(list).size() == 2));
    }

    /**
     * Editing a published posting as "my postings" opens it: the pickers fill the position's
     * fields; renaming it to another position the company advertises is refused; the update
     * keeps the posting's id.
     */
    @Test
    public void editAPosting() throws Exception {
        // myCompany seeds the signed-in user's company; its ep_id and photoList are copied into
        // the posting being edited.
        JSONObject company = myCompany("1");
        JSONObject mine = posting("7", "Java 开发", "合肥某网络", 1000).put("ep_id", company.getString("ep_id"))
                .put("enterprise_personName", "李经理").put("photoList", company.getJSONArray("photoList"));
        // A second posting of the same company holds 产品经理, the name the rename step later tries
        // and is refused.
        posting("7", "产品经理", "合肥某网络", 900).put("ep_id", company.getString("ep_id"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Create_ZhaoPinJianLi_Activity.class);
        // recruitId is sent as an int, so the posting's string id is parsed; a non-numeric id
        // would throw here.
        intent.putExtra("recruitId", Integer.parseInt(mine.getString("id")));
        intent.putExtra("from_id", 1);
        intent.putExtra("update", true);
        intent.putExtra("showTips", true);
        Activity form = Robolectric.buildActivity(Create_ZhaoPinJianLi_Activity.class, intent).setup().get();
        View job = form.findViewById(R.id.INCLUDE_FIRST);
        TextView position = job.findViewById(R.id.tv_zhaopinzhiwei);
        // Waiting for oldXGPosition as well as the shown position makes the later rename step run
        // after the form has stored the loaded position.
        assertTrue(Jobs.waitTicking(() -> "Java 开发".equals(position.getText().toString())
                && Jobs.field(form, "oldXGPosition") != null));
        assertEquals("合肥某网络", ((TextView) form.findViewById(R.id.et_qiyemingcheng)).getText().toString());

        // Each picker row ends up in the saved posting: salary row 5 gives 5000-8000, work time
        // row 4 gives 3-5年, education row 3 gives 大专, sex row 2 gives 女, age row 2 gives 26-30岁.
        pick(form, find(job, 48, View.class), "type_include_gongzidaiyu", 5);
        pick(form, find(job, 80, View.class), "type_include_gongzuonianxian", 4);
        pick(form, find(job, 96, View.class), "type_include_xueli", 3);
        pick(form, find(job, 112, View.class), "type_include_xingbie", 2);
        pick(form, find(job, 128, View.class), "type_include_nianling", 2);
        Jobs.pause();
        // The welfare picker allows several choices: rows 0 and 1 are ticked through rl_select,
        // then the test dismisses the popup itself; the two ticks are saved joined by a slash,
        // 五险一金/包吃.
        find(job, -64, View.class).performClick();
        Object welfare = ((List<?>) Jobs.field(form, "type_include_qiyefuli")).get(0);
        ListView choices = Jobs.field(welfare, "listview");
        for (int row = 0; row < 2; row++) {
            choices.getAdapter().getView(row, null, choices).findViewById(R.id.rl_select).performClick();
        }
        ((android.widget.PopupWindow) Jobs.field(welfare, "showPupWindow")).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5000-8000", ((TextView) job.findViewById(R.id.tv_gongzidaiyu)).getText().toString());
        assertEquals("大专", ((TextView) job.findViewById(R.id.tv_xueli)).getText().toString());

        // Renaming to the company's other posting, 产品经理, makes 完成 clear the position field and
        // keeps the preview hidden.
        position.setText("产品经理");
        PostingJobsTest.click(form, R.id.rl_wancheng);
        assertEquals("", position.getText().toString());
        assertFalse(form.findViewById(R.id.sv_yulan).isShown());

        // With the original name back, 完成 shows the preview and 发布 from the preview saves.
        position.setText("Java 开发");
        PostingJobsTest.click(form, R.id.rl_wancheng);
        View preview = form.findViewById(R.id.sv_yulan);
        assertTrue(Jobs.waitTicking(preview::isShown));
        PostingJobsTest.click(form, R.id.rl_yl_fabu);
        // Saving is asynchronous, so the test waits until the stored row's salary reads the picked
        // 5000-8000.
        assertTrue(Jobs.waitTicking(() -> "5000-8000".equals(
                ApiServer.store.first("postings", "id", mine.optString("id")).optString("salary"))));
        JSONObject saved = ApiServer.store.first("postings", "id", mine.getString("id"));
        // Still two rows in postings: the edit updated the existing row by its id rather than
        // adding one.
        assertEquals(2, rows("postings").size());
        assertEquals("Java 开发", saved.getString("jobPositon"));
        assertEquals("3-5年", saved.getString("workTime"));
        assertEquals("大专", saved.getString("education"));
        assertEquals("女", saved.getString("sex"));
        assertEquals("26-30岁", saved.getString("age"));
        assertEquals("五险一金/包吃", saved.getString("epRange"));
    }

    /** Continuing a draft from the new posting form: the draft box lists it, picking it fills the form. */
    @Test
    public void continueADraft() throws Exception {
        // Status "1" is what a posting saved as a draft gets in saveANewPostingAsADraft, so this
        // row counts as a draft.
        JSONObject draft = posting("7", "测试工程师", "合肥某网络", 500).put("status", "1");
        Activity form = PostingJobsTest.postingForm();
        JSONObject company = rows("companies").get(0);
        // The company row exists only once postingForm has run, so the draft is tied to its ep_id
        // afterward; the draft list opened below loads from the store at that point.
        draft.put("ep_id", company.getString("ep_id"));
        View box = form.findViewById(R.id.rl_caogao);
        assertEquals(View.VISIBLE, box.getVisibility());
        // The draft box row is visible and its counter shows one draft.
        assertEquals("1", ((TextView) form.findViewById(R.id.tv_pic_select_count)).getText().toString());
        PostingJobsTest.click(form, R.id.rl_caogao);
        Intent open = Jobs.nextStarted(form);
        assertEquals(CaoGaoXiangListSelActivity.class.getName(), open.getComponent().getClassName());

        Activity drafts = Robolectric.buildActivity(CaoGaoXiangListSelActivity.class, open).setup().get();
        ListView list = drafts.findViewById(R.id.lv_wodeqiye);
        assertTrue(Jobs.waitTicking(() -> list.getAdapter().getCount() > 0));
        assertEquals(1, list.getAdapter().getCount());
        tapRow(list, 0);
        assertTrue(Jobs.waitTicking(drafts::isFinishing));
        assertEquals("1", company.getString("is_index"));
        // The drafts screen returns the chosen draft's id as the job_id extra of its result.
        Intent picked = shadowOf(drafts).getResultIntent();
        assertEquals(draft.getString("id"), picked.getStringExtra("job_id"));

        // Robolectric matches the result to the request by the intent that started the drafts
        // screen, so that same intent is passed back with RESULT_OK.
        shadowOf(form).receiveResult(open, Activity.RESULT_OK, picked);
        TextView position = form.findViewById(R.id.INCLUDE_FIRST).findViewById(R.id.tv_zhaopinzhiwei);
        assertTrue(Jobs.waitTicking(() -> "测试工程师".equals(position.getText().toString())));
    }

    /** The interview map, opened from a posting's work address: without a map app it says so. */
    @Test
    public void interviewMapOfAPosting() throws Exception {
        Activity detail = PostingJobsTest.detail(posting("8", "Java 开发", "合肥某科技", 1000));
        TextView address = detail.findViewById(R.id.zp_jobaddress);
        // The detail loads asynchronously; its address text is awaited before the address row is
        // tapped.
        assertTrue(Jobs.waitTicking(() -> address.getText().toString().contains("蜀山区")));
        Jobs.pause();
        detail.findViewById(R.id.work_address_layout).performClick();
        Intent open = Jobs.nextStarted(detail);
        assertEquals(MianShiMapActivity.class.getName(), open.getComponent().getClassName());

        // The map screen is built from the intent the detail started, and shows the company name
        // and the address line.
        Activity map = Robolectric.buildActivity(MianShiMapActivity.class, open).setup().get();
        assertEquals("合肥某科技", ((TextView) map.findViewById(R.id.textView1)).getText().toString());
        assertEquals("合肥蜀山区", ((TextView) map.findViewById(R.id.tv_info)).getText().toString());
        Jobs.pause();
        map.findViewById(R.id.fl_jump_to_map).performClick();
        // With no map app installed, tapping fl_jump_to_map shows only the toast asking to install
        // one.
        assertEquals("请安装可导航的第三方地图软件", Jobs.toast());
    }

    /** With a map app on the phone, the interview map hands it the work address's place, latitude first. */
    @Test
    public void interviewMapOpensTheMapAppAtTheWorkAddress() throws Exception {
        JSONObject p = posting("8", "Java 开发", "合肥某科技", 1000);
        // Coordinates are stored as strings on the posting and read through to the map screen.
        p.put("longitude", "117.27").put("latitude", "31.86");
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing a PackageInfo with a known map app's package name is enough for the map
        // screen to find a map app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        Activity detail = PostingJobsTest.detail(p);
        TextView address = detail.findViewById(R.id.zp_jobaddress);
        assertTrue(Jobs.waitTicking(() -> address.getText().toString().contains("蜀山区")));
        Jobs.pause();
        detail.findViewById(R.id.work_address_layout).performClick();
        Activity map = Robolectric.buildActivity(MianShiMapActivity.class, Jobs.nextStarted(detail)).setup().get();
        Jobs.pause();
        map.findViewById(R.id.fl_jump_to_map).performClick();
        Intent view = Jobs.nextStarted(map);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The geo URI puts latitude before longitude: latitude 31.86 and longitude 117.27 give
        // geo:31.86,117.27 followed by a query.
        assertTrue(view.getDataString(), view.getDataString().startsWith("geo:31.86,117.27?q="));
    }

    /** A posting whose stored pay reads 5000元 opens its detail, which shows the pay as 5k. */
    @Test
    public void aPostingPaidInYuanOpensItsDetail() throws Exception {
        JSONObject p = posting("8", "Java 开发", "合肥某科技", 1000);
        p.put("salary", "5000元");
        Activity detail = PostingJobsTest.detail(p);
        TextView pay = detail.findViewById(R.id.zp_salary);
        // A stored pay of 5000元 is shown in thousands with the brackets the detail uses: 5000
        // becomes 【5k】.
        assertTrue(Jobs.waitTicking(() -> "【5k】".equals(pay.getText().toString())));
    }

    /**
     * A company from a posting's detail: 公司 opens the company's screen, which shows the company
     * and lists its other published postings (not drafts, not other companies').
     */
    @Test
    public void companyOfAPostingListsItsPostings() throws Exception {
        Activity detail = PostingJobsTest.detail(posting("8", "Java 开发", "合肥某科技", 1000));
        // These postings are added after the detail was built; the company screen loads later, on
        // open, so it sees them.
        posting("8", "产品经理", "合肥某科技", 2000);
        posting("8", "测试工程师", "合肥某科技", 3000);
        // One draft (status "1") and one posting of another company (ep_id 502) are seeded so the
        // list can show that both are left out.
        posting("8", "运维工程师", "合肥某科技", 4000).put("status", "1");
        posting("9", "UI 设计", "合肥某网络", 5000).put("ep_id", "502");
        TextView name = detail.findViewById(R.id.zp_company);
        assertTrue(Jobs.waitTicking(() -> name.getText().toString().equals("合肥某科技")));
        Jobs.pause();
        detail.findViewById(R.id.zp_company_detail).performClick();
        Intent open = Jobs.nextStarted(detail);
        assertEquals(CompanyDetailActivity.class.getName(), open.getComponent().getClassName());

        Activity company = Robolectric.buildActivity(CompanyDetailActivity.class, open).setup().get();
        assertEquals("合肥某科技", ((TextView) company.findViewById(R.id.companyname)).getText().toString());
        ListView list = company.findViewById(R.id.message_list);
        // Two rows remain: the opened posting, the draft and the other company's posting are
        // excluded.
        assertTrue(Jobs.waitTicking(() -> company.findViewById(R.id.company_father).getVisibility() == View.VISIBLE
                && list.getAdapter().getCount() == 2));
        // The loading view is hidden once the company section is shown.
        assertEquals(View.GONE, company.findViewById(R.id.loading).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        // Rows come in the reverse of seeding order: 测试工程师, seeded last of the two, is first.
        assertEquals("招聘 : 测试工程师", ((TextView) row.findViewById(R.id.position)).getText().toString());
        row = list.getAdapter().getView(1, null, list);
        assertEquals("招聘 : 产品经理", ((TextView) row.findViewById(R.id.position)).getText().toString());
    }

    /**
     * A company's licence, from its detail: without a photo of the licence the screen asks for
     * one; with it, the company waits for review.
     */
    @Test
    public void submitACompanysLicence() throws Exception {
        JSONObject company = myCompany("0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDatailActivity.class);
        intent.putExtra("game_id", company.getString("ep_id"));
        Activity detail = Robolectric.buildActivity(CompanyDatailActivity.class, intent).setup().get();
        TextView next = detail.findViewById(R.id.delete_company_info);
        // For this company the detail's button reads 下一步提交营业执照, leading to the licence screen.
        assertTrue(Jobs.waitTicking(() -> "下一步提交营业执照".equals(next.getText().toString())));
        Jobs.pause();
        next.performClick();
        Intent open = Jobs.nextStarted(detail);
        assertEquals(CompanyAutiActivity.class.getName(), open.getComponent().getClassName());

        Activity licence = Robolectric.buildActivity(CompanyAutiActivity.class, open).setup().get();
        PostingJobsTest.click(licence, R.id.bt_commit);
        // 提交 with no photo stops at the toast asking for a photo of the licence.
        assertEquals("请上传营业执照副本", Jobs.toast());

        File photo = File.createTempFile("licence", ".png");
        // The photo file only needs to exist with some bytes for the upload to go through.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The picked path is handed to the licence screen as the img_url list of an activity
        // result.
        PostingJobsTest.answer(licence, 275, new Intent().putStringArrayListExtra("img_url", picked));
        PostingJobsTest.click(licence, R.id.bt_commit);
        // Submitting uploads the photo and sets the company's is_verify to "2", stored as a path
        // under /upload/.
        assertTrue(Jobs.waitTicking(() -> "2".equals(company.optString("is_verify"))));
        assertEquals("2", company.getString("is_verify"));
        assertTrue(company.getString("business_license").startsWith("/upload/"));
    }

    /** A company detail opened without a company id: 编辑 opens the company editor to create one. */
    @Test
    public void editACompanyDetailOpenedWithoutAnId() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDatailActivity.class);
        // No game_id is given, so the detail opens without a company; the two flags are the extras
        // this path is opened with.
        intent.putExtra("isCommitDataTogether", true);
        intent.putExtra("isFromWoDeZhaoPin", true);
        Activity detail = Robolectric.buildActivity(CompanyDatailActivity.class, intent).setup().get();
        TextView next = detail.findViewById(R.id.delete_company_info);
        assertTrue(Jobs.waitTicking(() -> "下一步提交营业执照".equals(next.getText().toString())));
        PostingJobsTest.click(detail, R.id.rl_bianji);
        Intent open = Jobs.nextStarted(detail);
        assertEquals(CreateAndEditQiYeActivity.class.getName(), open.getComponent().getClassName());
        // The editor is opened with recruitId 0 when the detail has no company.
        assertEquals(0, open.getIntExtra("recruitId", -1));
    }

    /**
     * A company's job link tapped before the company's user has loaded opens the job with no user;
     * its 聊聊 then opens no chat.
     */
    @Test
    public void chatOnAJobOpenedBeforeItsCompanyUserLoaded() throws Exception {
        JSONObject job = posting("8", "Java 开发", "合肥某科技", 1000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReMenQiYeDetailActivity.class)
                .putExtra("game_id", "501").putExtra("name", "合肥某科技").putExtra("type", 1);
        Activity company = Robolectric.buildActivity(ReMenQiYeDetailActivity.class, intent).setup().get();
        android.webkit.WebView web = company.findViewById(R.id.webview);
        // The webview client's URL override is called directly with the posting's recruit_id, as a
        // tapped job link would be, before any company user is loaded.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Contentbean.HTML5_URL
                + "/webMobile/November/recruit_info.aspx?recruit_id=" + job.getString("id") + "&isVisible=1");
        Intent open = Jobs.nextStarted(company);
        // The started job screen gets an empty user_id because the company's user had not loaded.
        assertEquals("", open.getStringExtra("user_id"));
        Activity page = Robolectric.buildActivity(ReMenQiYeZhiWeiActivity.class, open).setup().get();
        assertTrue(Jobs.waitTicking(() -> Jobs.field(page, "qiuZhiListBean") != null));
        PostingJobsTest.click(page, R.id.rl_liaoliao);
        // With no user, 聊聊 starts no activity at all.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    /**
     * The quick job finder lists the user's messages oldest first: a time row opens the list and
     * comes again before a message five minutes or more after the one before it.
     */
    @Test
    public void quickJobFinder() throws Exception {
        // Three messages of user 7 and one of user 8; only user 7's messages are listed, oldest
        // first.
        String[][] messages = {{"7", "合肥某科技招 Java 开发", "2026-12-14 09:00"},
                {"7", "合肥某网络招产品经理", "2026-12-14 09:30"}, {"7", "合肥某网络招测试", "2026-12-14 09:32"},
                {"8", "别人的消息", "2026-12-14 09:40"}};
        // Each message row holds user_id, speak_content and add_time.
        for (String[] m : messages) {
            ApiServer.store.insert("quick_job_msgs",
                    new JSONObject().put("user_id", m[0]).put("speak_content", m[1]).put("add_time", m[2]));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KuaiJieZhaoPinActivity.class);
        intent.putExtra("chat_session_key", "1_10000");
        Activity quick = Robolectric.buildActivity(KuaiJieZhaoPinActivity.class, intent).setup().get();
        // Five entries: the three messages of user 7 plus two time rows; the other user's message
        // is not listed.
        assertTrue(Jobs.waitTicking(() -> ((List<?>) Jobs.field(quick, "kjzpBeans")).size() == 5));
        List<KuaijieZPBean> shown = Jobs.field(quick, "kjzpBeans");
        // Rows 0 and 2 carry xt_type 9999 and a time. The first message opens with a time row; the
        // second comes 30 minutes later, five or more, so another time row precedes it; the third
        // comes two minutes after that and gets none.
        assertEquals(9999, shown.get(0).getXt_type());
        assertEquals("2026-12-14 09:00", shown.get(0).getXt_time());
        assertEquals("合肥某科技招 Java 开发", shown.get(1).getXt_content());
        assertEquals(9999, shown.get(2).getXt_type());
        assertEquals("2026-12-14 09:30", shown.get(2).getXt_time());
        assertEquals("合肥某网络招产品经理", shown.get(3).getXt_content());
        assertEquals("合肥某网络招测试", shown.get(4).getXt_content());
    }

    /** The quick job finder's 发送 hands the message to the message server, which confirms it. */
    @Test
    public void quickJobFinderSendsTheMessage() throws Exception {
        // Two users who follow each other, so each appears as the other's contact once logged in.
        for (String[] u : new String[][]{{"7", "8"}, {"8", "7"}}) {
            ApiServer.store.insert("user", new JSONObject().put("id", u[0]).put("mobile", "1380000000" + u[0])
                    .put("user_name", "1380000000" + u[0]).put("password", "pw").put("nick_name", "用户" + u[0]));
            ApiServer.store.insert("follow", new JSONObject().put("user_id", u[0]).put("fuser_id", u[1])
                    .put("add_time", "2026-12-14 08:00:00").put("remark", ""));
        }
        // The service is created by Robolectric, and bindService calls for IMService's component
        // receive this instance's binder.
        IMService service = Robolectric.setupService(IMService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), IMService.class),
                service.onBind(new Intent(RuntimeEnvironment.getApplication(), IMService.class)));
        // Logging in as user 7 is asynchronous; waiting for contact 8 means the contact list has
        // loaded before the screen opens.
        IMLoginManager.instance().login("13800000007", "pw");
        assertTrue(Jobs.waitFor(() -> IMContactManager.instance().findContact(8) != null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KuaiJieZhaoPinActivity.class);
        intent.putExtra("chat_session_key", "1_8");
        // One stored message gives two entries once the screen loads: its time row and the
        // message.
        ApiServer.store.insert("quick_job_msgs", new JSONObject().put("user_id", "7")
                .put("speak_content", "合肥某科技招测试").put("add_time", "2026-12-14 09:00"));
        Activity quick = Robolectric.buildActivity(KuaiJieZhaoPinActivity.class, intent).setup().get();
        assertTrue(Jobs.waitTicking(() -> ((List<?>) Jobs.field(quick, "kjzpBeans")).size() == 2));
        ((TextView) quick.findViewById(R.id.et_emotion_bar)).setText("招 Java 开发");
        PostingJobsTest.click(quick, R.id.btn_emotion_send);
        // The sent text must appear in the session's stored history with status 3, which the test
        // waits for after the message server has answered.
        assertTrue(Jobs.waitFor(() -> DBInterface.instance().getHistoryMsg("1_8", Integer.MAX_VALUE, Integer.MAX_VALUE, 5)
                .stream().anyMatch(m -> "招 Java 开发".equals(m.getContent()) && m.getStatus() == 3)));
        // The test logs out and waits until the message server no longer counts user 7 online, so
        // no session for user 7 is left open when it returns.
        IMLoginManager.instance().logOutLocal();
        assertTrue(Jobs.waitFor(() -> !MsgServer.isOnline(7)));
    }

    /** The offer form for resume 321 of user 9. */
    static Activity offerForm() throws Exception {
        // Seeds resume 321 of user 9, then opens the offer form for it with those ids as extras.
        ApiServer.store.insert("resumes", new JSONObject().put("id", "321").put("user_id", "9"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QiuZhiBaoMingActivity_B.class);
        intent.putExtra("resume_id", "321");
        intent.putExtra("create_user_id", "9");
        return Robolectric.buildActivity(QiuZhiBaoMingActivity_B.class, intent).setup().get();
    }

    /** The offer form's industry picker (one level) and position picker (industry, then position). */
    @Test
    public void industryAndPositionPickers() throws Exception {
        Activity offer = offerForm();
        // rl_xuanzeqiye going away is what the test waits for before using the pickers.
        assertTrue(Jobs.waitFor(() -> offer.findViewById(R.id.rl_xuanzeqiye).getVisibility() == View.GONE));
        Object selector = Jobs.field(offer, "hangYeSelector");
        // firstLevel and secondLevel are captured once and then polled, which works because the
        // selector fills these same list objects in place.
        List<?> firstLevel = Jobs.field(selector, "industry_list");
        ListView left = Jobs.field(selector, "leftListView");
        PostingJobsTest.click(offer, R.id.rl_qiyehangye);
        assertTrue(Jobs.waitTicking(() -> !firstLevel.isEmpty()));
        // Picking left row 0 in the one-level industry picker writes 互联网 onto the form.
        left.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("互联网", ((TextView) offer.findViewById(R.id.tv_qiyehangye)).getText().toString());

        // The position picker reuses the same selector: left row 0 loads three positions into the
        // second level, and right row 1 is 产品经理.
        PostingJobsTest.click(offer, R.id.rl_zhaopinzhiwei);
        assertTrue(Jobs.waitTicking(() -> !firstLevel.isEmpty()));
        left.performItemClick(null, 0, 0);
        List<?> secondLevel = Jobs.field(selector, "industry_list2");
        assertTrue(Jobs.waitTicking(() -> secondLevel.size() == 3));
        ListView right = Jobs.field(selector, "rightListView");
        right.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("产品经理", ((TextView) offer.findViewById(R.id.tv_zhaopinzhiwei)).getText().toString());
    }

    /**
     * Leaving a new posting form offers saving it as a draft; saved, the drafts box holds it, and
     * the company's contact edited on the form is the company's.
     */
    @Test
    public void saveANewPostingAsADraft() throws Exception {
        Activity form = PostingJobsTest.postingForm();
        // fillPosition fills the form's first position block with the values a posting needs; the
        // position saved below is Java 开发.
        PostingJobsTest.fillPosition(form.findViewById(R.id.INCLUDE_FIRST));
        ((TextView) form.findViewById(R.id.et_lianxiren)).setText("王经理");
        // Going back from an unsaved new form opens titlePopWindow_b instead of leaving.
        PostingJobsTest.click(form, R.id.rl_back);
        Object offer = Jobs.field(form, "titlePopWindow_b");
        assertTrue(((android.widget.PopupWindow) Jobs.field(offer, "popupWindow")).isShowing());
        Jobs.pause();
        ((View) Jobs.field(offer, "mView")).findViewById(R.id.rl_firstbar).performClick();
        assertTrue(Jobs.waitTicking(() -> !rows("postings").isEmpty()));
        assertEquals(1, rows("postings").size());
        // A draft is stored with status "1".
        assertEquals("1", rows("postings").get(0).getString("status"));
        assertEquals("Java 开发", rows("postings").get(0).getString("jobPositon"));
        // The contact typed on the form is saved onto the company row, not only onto the posting.
        assertEquals("王经理", rows("companies").get(0).getString("enterprise_personName"));
    }

    /**
     * The posting's work address from the form: the saved addresses are listed, a new one is
     * added, and choosing it makes it the default and fills the form.
     */
    @Test
    public void addAndChooseAWorkAddress() throws Exception {
        Activity form = PostingJobsTest.postingForm();
        Jobs.pause();
        // The work address field opens the address list screen.
        find(form.findViewById(R.id.INCLUDE_FIRST), 176, View.class).performClick();
        Intent open = Jobs.nextStarted(form);
        assertEquals(DetailsAddressListActivity.class.getName(), open.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(DetailsAddressListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview_address_list);
        // One saved address is listed before the new one is added.
        assertTrue(Jobs.waitTicking(() -> rows.getAdapter().getItemCount() == 1));

        PostingJobsTest.click(list, R.id.rl_create);
        Activity create = Robolectric.buildActivity(CreateAddressDetailActivity.class, Jobs.nextStarted(list)).setup().get();
        PostingJobsTest.text(create, R.id.et_edit, "高新区望江西路");
        PostingJobsTest.click(create, R.id.rl_sure);
        assertTrue(Jobs.waitTicking(create::isFinishing));
        // Creating the address adds a second row to job_addresses.
        assertEquals(2, rows("job_addresses").size());
        // Answering the list screen with a null intent makes it load again, so it shows both
        // addresses.
        PostingJobsTest.answer(list, 18, null);
        assertTrue(Jobs.waitTicking(() -> rows.getAdapter().getItemCount() == 2));
        // findViewHolderForAdapterPosition only returns holders of laid-out children, so the
        // recycler view is measured and laid out first at a size big enough for both rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        Jobs.pause();
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(Jobs.waitTicking(list::isFinishing));
        // Choosing the second address makes it the default and clears the flag on the first.
        assertEquals("1", rows("job_addresses").get(1).getString("isDefault"));
        assertEquals("0", rows("job_addresses").get(0).getString("isDefault"));
        // The list's result is handed back to the form, which writes the chosen address into its
        // address field.
        PostingJobsTest.answer(form, 176, shadowOf(list).getResultIntent());
        assertEquals("高新区望江西路",
                find(form.findViewById(R.id.INCLUDE_FIRST), 176, android.widget.EditText.class).getText().toString());
    }

    /** A first job requirement, written from a new posting form: it is saved as the default and fills the form. */
    @Test
    public void writeAFirstRequirement() throws Exception {
        myCompany("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Create_ZhaoPinJianLi_Activity.class);
        intent.putExtra("recruitId", -1);
        intent.putExtra("cur_type", 4);
        Activity form = Robolectric.buildActivity(Create_ZhaoPinJianLi_Activity.class, intent).setup().get();
        TextView about = form.findViewById(R.id.tv_qiyejianjie);
        // Waiting for 企业描述已填写 lets the form finish loading the company before the requirement
        // field is tapped.
        assertTrue(Jobs.waitTicking(() -> "企业描述已填写".equals(about.getText().toString())));
        Jobs.pause();
        find(form.findViewById(R.id.INCLUDE_FIRST), 208, View.class).performClick();
        Intent open = Jobs.nextStarted(form);
        assertEquals(CreateConditionDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity create = Robolectric.buildActivity(CreateConditionDetailActivity.class, open).setup().get();
        PostingJobsTest.text(create, R.id.et_edit, "三年以上 Java 经验");
        PostingJobsTest.click(create, R.id.rl_sure);
        assertTrue(Jobs.waitTicking(create::isFinishing));
        assertEquals(1, rows("job_conditions").size());
        // The first requirement written is saved with isDefault "1".
        assertEquals("1", rows("job_conditions").get(0).getString("isDefault"));
        PostingJobsTest.answer(form, 208, shadowOf(create).getResultIntent());
        assertEquals("三年以上 Java 经验",
                ((TextView) form.findViewById(R.id.INCLUDE_FIRST).findViewById(R.id.tv_renzhiyaoqiu)).getText().toString());
    }

    /**
     * My postings, as the me tab lists them: a tap opens the owner's screen, which unlists it; the
     * postings tab of the next start (shown before its views are made) lists the other one only.
     */
    @Test
    public void unlistAPostingFromMyPostings() throws Exception {
        JSONObject mine = posting("7", "Java 开发", "合肥某网络", 1000);
        posting("8", "产品经理", "合肥某科技", 2000);
        ApiServer.store.insert("user", new JSONObject().put("id", "7")); // the owner's screen loads the posting for its account
        ApiServer.store.insert("user", new JSONObject().put("id", "8"));
        // User 8 marks the posting, which gives its row a new-like count of 1.
        Jobs.post("jobswanted", "action", "priseJob", "user_id", "8", "job_idStr", mine.getString("id"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GR_QZ_ZP_HD_Detail_Activity.class).putExtra("type", 2);
        Activity my = Robolectric.buildActivity(GR_QZ_ZP_HD_Detail_Activity.class, intent).setup().get();
        ListView list = my.findViewById(R.id.lv_qiuzhizhaopin);
        // Only the signed-in user's posting is listed; the other posting belongs to user 8.
        assertTrue(Jobs.waitTicking(() -> ((List<?>) Jobs.field(my, "jllb_zhaoPinBeans")).size() == 1));
        // a new like shows as new on its row
        assertEquals("1", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_xiaoxi_num)).getText().toString());
        Jobs.pause();
        list.performItemClick(null, 0, 0);
        Activity owner = Robolectric.buildActivity(GR_ChaKan_CZ_Y.class, Jobs.nextStarted(my)).setup().get();
        TextView state = Jobs.field(owner, "tv_shangxiajia");
        assertTrue(Jobs.waitTicking(() -> "Java 开发".equals(Jobs.<TextView>field(owner, "tv_position_name").getText().toString())));
        assertEquals("已上架", state.getText().toString());
        PostingJobsTest.click(owner, R.id.ll_xiajia);
        // Unlisting asks for confirmation; btn_positive of the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // The stored posting's shelvesDown becomes "1", then the owner screen's state reads 已下架.
        assertTrue(Jobs.waitTicking(() -> "1".equals(mine.optString("shelvesDown"))));
        assertTrue(Jobs.waitTicking(() -> "已下架".equals(state.getText().toString())));

        ZhaoPinFragment tab = PostingJobsTest.jobsTab();
        ListView hall = tab.getView().findViewById(R.id.lv_forall);
        // The jobs tab lists only the other posting, since the unlisted one is no longer shown.
        assertTrue(PostingJobsTest.refreshUntil(tab, () -> postings(hall).size() == 1));
        assertEquals("产品经理", postings(hall).get(0).getJobPositon());

        // Deleting also asks for confirmation, closes the owner screen, and leaves one row in
        // postings.
        PostingJobsTest.click(owner, R.id.ll_chanchu);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(Jobs.waitTicking(owner::isFinishing));
        assertEquals("删除成功", Jobs.toast());
        assertEquals(1, rows("postings").size());
    }

    /** "Who is interested" in a posting, from its stats row: lists the seeker who showed interest. */
    @Test
    public void whoIsInterestedInMyPosting() throws Exception {
        JSONObject mine = posting("7", "Java 开发", "合肥某网络", 1000);
        ApiServer.store.insert("user", new JSONObject().put("id", "9").put("nick_name", "王五").put("position", "Java 开发"));
        // User 9 marks the posting, which makes that user the one listed as interested.
        Jobs.post("jobswanted", "action", "priseJob", "user_id", "9", "job_idStr", mine.getString("id"));
        Activity interested = interestedIn(mine);
        assertTrue(Jobs.waitTicking(() -> ((List<?>) Jobs.field(interested, "zp_cko_bm_beans")).size() == 1));
        // With one interested seeker the no-data view stays hidden.
        assertEquals(View.GONE, interested.findViewById(R.id.tv_no_data).getVisibility());
        ListView list = interested.findViewById(R.id.lv_qiuzhizhaopin);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("王五", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    /** The 消息 row at the top of the postings page opens the postings' messages. */
    @Test
    public void messagesOfThePostingsPage() throws Exception {
        ZhaoPinFragment tab = PostingJobsTest.jobsTab();
        // its own load: no postings yet
        assertTrue(PostingJobsTest.refreshUntil(tab, () -> ((View) Jobs.field(tab, "no_data_zp")).getVisibility() == View.VISIBLE));
        Jobs.pause();
        ((View) Jobs.field(tab, "rl_xiaoxi")).performClick();
        Intent open = Jobs.nextStarted(tab.getActivity());
        assertEquals(QuanZhi_XiaoXi_Activity.class.getName(), open.getComponent().getClassName());
    }

    /** Offering one of the user's postings: the offer form's postings list fills the form from the chosen one. */
    @Test
    public void offerAPostingChosenFromMyPostings() throws Exception {
        myCompany("1");
        posting("7", "Java 开发", "合肥某网络", 1000);
        Activity offer = offerForm();
        PostingJobsTest.click(offer, R.id.rl_xuanzeqiye);
        // Choosing a posting opens the list of the user's postings, built from the intent the
        // offer form started.
        Activity mine = Robolectric.buildActivity(QiuZhiBaoMing_ZPXX_Sel_ListActivity.class, Jobs.nextStarted(offer)).setup().get();
        ListView list = mine.findViewById(R.id.lv_qiuzhizhaopin);
        assertTrue(Jobs.waitTicking(() -> ((List<?>) Jobs.field(mine, "qiuZhiBMListBeans")).size() == 1));
        // iv_xuanze ticks the row, and 完成 returns the choice and finishes the list screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_xuanze).performClick();
        PostingJobsTest.click(mine, R.id.rl_wancheng);
        assertTrue(mine.isFinishing());
        // The offer form receives the list's result and fills position and company name from the
        // chosen posting.
        PostingJobsTest.answer(offer, 2358, shadowOf(mine).getResultIntent());
        TextView position = offer.findViewById(R.id.tv_zhaopinzhiwei);
        assertTrue(Jobs.waitTicking(() -> "Java 开发".equals(position.getText().toString())));
        assertEquals("合肥某网络", ((TextView) offer.findViewById(R.id.et_qiyemingcheng)).getText().toString());
    }

    /** Offering a posting: the postings list filtered by a company that has no postings shows none. */
    @Test
    public void aCompanyWithNoPostingsEmptiesTheOfferPostingsList() throws Exception {
        JSONObject first = myCompany("1");
        // The only posting is tied to the first company; the second company gets another name so
        // its row can be found by text.
        posting("7", "Java 开发", "合肥某网络", 1000).put("ep_id", first.getString("id"));
        JSONObject second = myCompany("1").put("enterprise_name", "合肥某科技");
        Activity offer = offerForm();
        PostingJobsTest.click(offer, R.id.rl_xuanzeqiye);
        Activity mine = Robolectric.buildActivity(QiuZhiBaoMing_ZPXX_Sel_ListActivity.class, Jobs.nextStarted(offer)).setup().get();
        ListView list = mine.findViewById(R.id.lv_qiuzhizhaopin);
        assertTrue(Jobs.waitTicking(() -> list.getAdapter().getCount() == 1));
        PostingJobsTest.click(mine, R.id.rl_xuanzeqiye);
        Activity companies = Robolectric.buildActivity(QiuZhiBaoMing_QYXX_Sel_ListActivity.class, Jobs.nextStarted(mine)).setup().get();
        ListView rows = companies.findViewById(R.id.lv_wodeqiye);
        assertTrue(Jobs.waitTicking(() -> rows.getAdapter().getCount() == 2));
        // The company whose row shows the second name is ticked; the loop checks both rows.
        for (int i = 0; i < 2; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if ("合肥某科技".equals(((TextView) row.findViewById(R.id.tv_yl_top_gongsi)).getText().toString())) {
                row.findViewById(R.id.iv_xuanze).performClick();
            }
        }
        PostingJobsTest.click(companies, R.id.rl_wancheng);
        // The result's epId extra is a list whose first element is the second company's id.
        assertEquals(second.getString("id"), ((List<?>) shadowOf(companies).getResultIntent().getSerializableExtra("epId")).get(0));
        PostingJobsTest.answer(mine, 37175, shadowOf(companies).getResultIntent());
        // Filtered by a company with no postings, the postings list empties.
        assertTrue(Jobs.waitTicking(() -> list.getAdapter().getCount() == 0));
    }

    /** The posting drafts box's 编辑: a draft ticked and deleted is gone from the box and the server. */
    @Test
    public void deleteAPostingDraft() throws Exception {
        posting("7", "测试工程师", "合肥某网络", 500).put("status", "1");
        Activity form = PostingJobsTest.postingForm();
        PostingJobsTest.click(form, R.id.rl_caogao);
        Activity drafts = Robolectric.buildActivity(CaoGaoXiangListSelActivity.class, Jobs.nextStarted(form)).setup().get();
        ListView list = drafts.findViewById(R.id.lv_wodeqiye);
        assertTrue(Jobs.waitTicking(() -> list.getAdapter().getCount() == 1));
        // rl_caogao_bianji switches the drafts box into edit mode, where tapping a row ticks it.
        PostingJobsTest.click(drafts, R.id.rl_caogao_bianji);
        tapRow(list, 0);
        PostingJobsTest.click(drafts, R.id.rl_shanchu);
        // Deleting asks for confirmation; once confirmed the box empties and the draft row is gone
        // from the store.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(Jobs.waitTicking(() -> list.getAdapter().getCount() == 0));
        assertTrue(rows("postings").isEmpty());
    }

    /** 感兴趣的招聘 (me tab, 感兴趣): a posting I marked shows its picture. */
    @Test
    public void interestedPostingShowsItsPicture() throws Exception {
        JSONObject p = posting("8", "Java 开发", "合肥某科技", 1000);
        // The posting's first photo thumb_path is what the interested list shows as the row's
        // logo.
        p.put("photoList", new org.json.JSONArray().put(new JSONObject().put("thumb_path", "/upload/job.png")));
        ApiServer.store.insert("user", new JSONObject().put("id", "7"));
        Jobs.post("jobswanted", "action", "priseJob", "user_id", "7", "job_idStr", p.getString("id"));
        com.fenvolix.geren.activity.GR_GanXingQuActivity screen = Robolectric.buildActivity(com.fenvolix.geren.activity.GR_GanXingQuActivity.class).setup().get();
        // A one-element array holds the found list, since a lambda can only write through an
        // effectively final reference.
        ListView[] list = {null};
        assertTrue(Jobs.waitFor(() -> {
            // The fragment is found among the activity's fragments once its view exists; the
            // footer is subtracted so only posting rows are counted.
            for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.fenvolix.geren.fragment.GanXingQuZhaoPinFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.lv_qiuzhizhaopin);
                }
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getCount() - list[0].getFooterViewsCount() == 1;
        }));
        assertEquals("/upload/job.png", ((com.fenvolix.geren.bean.PriseJobBean) list[0].getAdapter().getItem(0)).getLogo());
    }

    /** "Who is interested" in my posting, opened as its page opens it, with the chat service bound */
    private static ApplayOrDeliveryActivity interestedIn(JSONObject mine) throws Exception {
        // The chat service is bound as in quickJobFinderSendsTheMessage before the screen opens.
        IMService service = Robolectric.setupService(IMService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), IMService.class),
                service.onBind(new Intent(RuntimeEnvironment.getApplication(), IMService.class)));
        // The posting's id goes in as game_id, with type 2 and the bottom-bar and refresh flags
        // the posting page passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplayOrDeliveryActivity.class)
                .putExtra("game_id", mine.getString("id")).putExtra("type", 2)
                .putExtra("show_bottom", true).putExtra("need_fresh", true);
        return Robolectric.buildActivity(ApplayOrDeliveryActivity.class, intent).setup().get();
    }

    /** "Who is interested" with eleven seekers: the first page lists ten, a pull-up adds the eleventh. */
    @Test
    public void pullingUpListsTheNextPageOfInterestedSeekers() throws Exception {
        JSONObject mine = posting("7", "Java 开发", "合肥某网络", 1000);
        // Eleven users, ids 20 to 30, each marking the posting, one more than a page.
        for (int i = 0; i < 11; i++) {
            ApiServer.store.insert("user", new JSONObject().put("id", String.valueOf(20 + i)).put("nick_name", "求职者" + i));
            Jobs.post("jobswanted", "action", "priseJob", "user_id", String.valueOf(20 + i), "job_idStr", mine.getString("id"));
        }
        ApplayOrDeliveryActivity interested = interestedIn(mine);
        // The first load lists ten seekers, so the eleventh is on the next page.
        assertTrue(Jobs.waitTicking(() -> ((List<?>) Jobs.field(interested, "zp_cko_bm_beans")).size() == 10));
        Jobs.pause();
        // onLoadMore is called directly with the pull-to-refresh view, as the list's pull-up would
        // call it.
        interested.onLoadMore(Jobs.field(interested, "prl_qiuzhizhaopin")); // the list's pull-up
        assertTrue(Jobs.waitTicking(() -> ((List<?>) Jobs.field(interested, "zp_cko_bm_beans")).size() == 11));
    }

    /** 感兴趣的招聘: after the only posting marked is dropped elsewhere, a pull-down empties the list. */
    @Test
    public void aPullDownDropsAPostingNoLongerOfInterest() throws Exception {
        JSONObject p = posting("8", "Java 开发", "合肥某科技", 1000);
        ApiServer.store.insert("user", new JSONObject().put("id", "7"));
        Jobs.post("jobswanted", "action", "priseJob", "user_id", "7", "job_idStr", p.getString("id"));
        com.fenvolix.geren.activity.GR_GanXingQuActivity screen = Robolectric.buildActivity(com.fenvolix.geren.activity.GR_GanXingQuActivity.class).setup().get();
        com.fenvolix.geren.fragment.GanXingQuZhaoPinFragment[] jobs = {null};
        assertTrue(Jobs.waitFor(() -> {
            for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.fenvolix.geren.fragment.GanXingQuZhaoPinFragment && f.getView() != null) {
                    jobs[0] = (com.fenvolix.geren.fragment.GanXingQuZhaoPinFragment) f;
                }
            }
            return jobs[0] != null && rowsOf(jobs[0]) == 1;
        }));
        // The mark is removed through the server while the screen stays open, so only a refresh
        // can show the change.
        Jobs.post("jobswanted", "action", "DelMyInterestedJob", "user_id", "7", "job_idStr", p.getString("id"));
        Jobs.pause();
        // onRefresh is called directly with null, as the list's pull-down would call it, and
        // reloads the list.
        jobs[0].onRefresh(null); // the list's pull-down
        assertTrue(Jobs.waitTicking(() -> rowsOf(jobs[0]) == 0));
    }

    /**
     * Applying to a posting: the only photo, picked through the form's add tile (从相册选择), then
     * opened and deleted (删除) in the picture viewer; with everything else filled, 确定 asks for a
     * photo and shows no preview.
     */
    @Test
    public void anApplicationWhosePhotoWasDeletedAsksForAPhoto() throws Exception {
        // The posting is inserted directly with status "0" and shelvesDown "0", so it is published
        // and listed.
        JSONObject job = ApiServer.store.insert("postings", new JSONObject()
                .put("user_id", "8").put("jobPositon", "Java 开发").put("status", "0").put("shelvesDown", "0"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.fenvolix.mianshi.activity.ZhaoPinBaoMingActivity_B.class);
        intent.putExtra("job_id", job.getString("id"));
        intent.putExtra("create_user_id", "8");
        Activity form = Robolectric.buildActivity(com.fenvolix.mianshi.activity.ZhaoPinBaoMingActivity_B.class, intent).setup().get();
        // Waiting for rl_xuanzeqiuzhizhe to be gone lets the form's initial load finish.
        assertTrue(Jobs.waitFor(() -> form.findViewById(R.id.rl_xuanzeqiuzhizhe).getVisibility() == View.GONE));

        // a photo through 添加 -> 从相册选择
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p3_apply.png");
        // A small real PNG is written, so the form can read and show the picked file as an image.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The add tile opens pop_zhaoxiang; its second bar starts the album screen, whose result
        // carries the picked path.
        form.findViewById(R.id.rl_addPic17).performClick();
        View pop = Jobs.field(Jobs.field(form, "pop_zhaoxiang"), "mView");
        pop.findViewById(R.id.bt_secondbar).performClick();
        Intent album = Jobs.nextStarted(form);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("img_url", picked));
        shadowOf(Looper.getMainLooper()).idle();
        // The first photo tile becomes visible once the picked photo is received.
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_addPic01).getVisibility());

        // the photo opened and deleted in the picture viewer
        Jobs.deleteInViewer(form, R.id.rl_addPic01);

        Jobs.fillSeeker(form);
        form.findViewById(R.id.rl_queding).performClick();
        // With no photo left, 确定 does not show the preview; waitTicking returns false, and the
        // hint rl_shenqing_tishi_0 is visible.
        assertFalse(Jobs.waitTicking(() -> form.findViewById(R.id.rl_yl_fabufabu).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_shenqing_tishi_0).getVisibility());
    }

    /** The rows the 感兴趣的招聘 list shows, past its footer. */
    private static int rowsOf(android.support.v4.app.Fragment jobs) {
        // Returns -1 while the list has no adapter, so callers can tell no load yet from an empty
        // list; otherwise the count excludes footer and header views.
        ListView list = jobs.getView().findViewById(R.id.lv_qiuzhizhaopin);
        return list.getAdapter() == null ? -1 : list.getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
    }
}
