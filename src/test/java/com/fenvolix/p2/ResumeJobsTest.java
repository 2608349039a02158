package com.fenvolix.p2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.mianshi.activity.Create_QiuZhiJianLi_Activity;
import com.fenvolix.mianshi.activity.QiuZhiDetailActivity_W;
import com.fenvolix.mianshi.activity.ShuiKanGuoWoActivity;
import com.fenvolix.mianshi.activity.ZhaoPinBaoMingActivity_B;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.fragment.MianshiFragment;
import com.fenvolix.mianshi.fragment.QiuZhiFragment;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.stub.Servers;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Job seekers' resumes and applying to a posting: each job through the screen the app opens, with
 * the extras it passes, answered by the replacement API server (the rules are in ResumeRulesTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeJobsTest {

    @Before
    public void setUp() throws Exception {
        Servers.start();
        ApiServer.store.clear();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("id", "7").putString("username", "13800000007")
                .putString("password", "pw").putString("nick_name", "求职者")
                .commit();
        app.getSharedPreferences("com.fenvolix.app.activity", Context.MODE_PRIVATE).edit()
                .putBoolean("islogin", true).commit();
        // what HomeActivity does at the app's start: the app is running and its database open
        com.fenvolix.app.AppStatusManager.getInstance().setAppStatus(com.fenvolix.app.AppStatusManager.AppStatus.STATUS_NORMAL);
        com.fenvolix.tools.db.SQLOperator.getInstance().OpenDb(app);
    }

    // ------------------------------------------------------------------ helpers

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static QiuZhiFragment seekersTab(NavigationActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MianshiFragment) {
                return ((MianshiFragment) f).qiuZhiFragment;
            }
        }
        return null;
    }

    /** A photo as the picker returns it: a local image file. */
    static java.util.ArrayList<String> photo() throws Exception {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        java.util.ArrayList<String> list = new java.util.ArrayList<>();
        list.add(f.getAbsolutePath());
        return list;
    }

    /** The highlights as the highlights editor (CreateGeRenLiangDian) returns them. */
    static Intent highlights() {
        java.util.ArrayList<String> tags = new java.util.ArrayList<>();
        tags.add("沟通能力强");
        java.util.ArrayList<com.fenvolix.faxian.bean.HuoDongListBean> items = new java.util.ArrayList<>();
        items.add(com.fenvolix.faxian.bean.HuoDongListBean.createData(1, 1, 1, "三年开发经验", ""));
        Bundle b = new Bundle();
        b.putStringArrayList("containList", tags);
        b.putSerializable("huoDongListBeans", items);
        return new Intent().putExtras(b);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ------------------------------------------------------------------ jobs

    /**
     * Creating a resume from the publish menu: the form first refuses an empty name, then the
     * filled resume is published, stored by the server and the screen closes.
     */
    @Test
    public void createResumeFromThePublishMenu() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Create_QiuZhiJianLi_Activity.class);
        intent.putExtra("resume_id", -1);
        intent.putExtra("cur_type", 3);
        Create_QiuZhiJianLi_Activity form = Robolectric.buildActivity(Create_QiuZhiJianLi_Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the harmless mistake: saving with no name shows "不能为空" under the name
        form.findViewById(R.id.rl_wancheng).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_tishi_bunengweikong_1).getVisibility());
        assertEquals("不能为空", text(form, R.id.tv_tishi_bunengweikong_1));
        assertTrue(ApiServer.store.table("resumes").isEmpty());

        ((EditText) form.findViewById(R.id.edt_username)).setText("张三");
        ((TextView) form.findViewById(R.id.tv_xingbie)).setText("男");
        ((TextView) form.findViewById(R.id.tv_born)).setText("1995-05-01");
        ((TextView) form.findViewById(R.id.tv_xueli)).setText("本科");
        ((TextView) form.findViewById(R.id.tv_nianxian)).setText("1-3年");
        ((TextView) form.findViewById(R.id.tv_zhiwei)).setText("Java 开发");
        ((TextView) form.findViewById(R.id.tv_xinzi)).setText("5k-8k");
        ((TextView) form.findViewById(R.id.tv_diqu)).setText("合肥");
        assertEquals(View.GONE, form.findViewById(R.id.tv_tishi_bunengweikong_1).getVisibility());
        // the form also asks for a photo and the highlights: they come back from the picker and
        // the highlights editor the form opens
        form.onActivityResult(2354, Activity.RESULT_OK, new Intent().putStringArrayListExtra("img_url", photo()));
        form.onActivityResult(1412, Activity.RESULT_OK, highlights());
        shadowOf(Looper.getMainLooper()).idle();

        // saving checks the form and for the same position, then shows the preview, whose button publishes
        form.findViewById(R.id.rl_wancheng).performClick();
        waitFor(() -> "求职简历预览".equals(text(form, R.id.tv_title)));
        assertEquals("求职简历预览", text(form, R.id.tv_title));
        form.findViewById(R.id.rl_yl_fabu).performClick();
        waitFor(() -> !ApiServer.store.table("resumes").isEmpty() && form.isFinishing());
        List<JSONObject> stored = ApiServer.store.table("resumes");
        assertEquals(1, stored.size());
        JSONObject r = stored.get(0);
        assertEquals("7", r.getString("user_id"));
        assertEquals("张三", r.getString("name"));
        assertEquals("Java 开发", r.getString("Hope_Position"));
        assertEquals("0", r.getString("status"));
        assertTrue(form.isFinishing());
    }

    /** The seekers page of the jobs tab lists the published resumes after a pull to refresh. */
    @Test
    public void browseSeekersInTheJobsTab() throws Exception {
        ResumeRulesTest.resume("8", "李四", "产品经理", 1000);
        ResumeRulesTest.resume("9", "王五", "Java 开发", 2000);
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        QiuZhiFragment tab = seekersTab(home);
        assertNotNull(tab);
        ListView list = tab.getView().findViewById(R.id.lv_forall);
        for (int i = 0; i < 3 && !(list.getAdapter() != null && list.getAdapter().getCount() >= 2); i++) {
            tab.onRefresh(null);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        }
        ListAdapter adapter = list.getAdapter();
        assertTrue(adapter.getCount() >= 2);
        QiuZhiBean first = firstSeeker(adapter);
        assertEquals("王五", first.getName());
        assertEquals("Java 开发", first.getHope_Position());
    }

    private static QiuZhiBean firstSeeker(ListAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof QiuZhiBean) {
                return (QiuZhiBean) adapter.getItem(i);
            }
        }
        return null;
    }

    /** A seeker's detail, opened with the extras the seekers list passes, and the view is counted. */
    @Test
    public void seekerDetailShowsTheResume() throws Exception {
        JSONObject r = ResumeRulesTest.resume("8", "李四", "产品经理", 1000);
        QiuZhiBean bean = new QiuZhiBean();
        bean.setId(r.getString("id"));
        bean.setUser_id("8");
        bean.setName("李四");
        bean.setIs_show("0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QiuZhiDetailActivity_W.class);
        intent.putExtra("game_id", r.getString("id"));
        intent.putExtra("position", 0);
        intent.putExtra("user_id", "8");
        intent.putExtra("user_name", "u8");
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        intent.putExtras(bundle);
        QiuZhiDetailActivity_W detail = Robolectric.buildActivity(QiuZhiDetailActivity_W.class, intent).setup().get();
        waitFor(() -> "李四".equals(text(detail, R.id.qz_detial_name)));
        assertEquals("李四", text(detail, R.id.qz_detial_name));
        assertEquals("求职 : 产品经理", text(detail, R.id.qz_detial_position));
        waitFor(() -> !ApiServer.store.table("resume_browses").isEmpty());
        assertEquals("7", ApiServer.store.table("resume_browses").get(0).getString("user_id"));
    }

    /** "Who viewed me" lists the people who opened the user's resume. */
    @Test
    public void whoViewedMyResume() throws Exception {
        JSONObject r = ResumeRulesTest.resume("7", "张三", "Java 开发", 1000);
        ApiServer.store.insert("users", new JSONObject().put("id", "9").put("nick_name", "HR 小王")
                .put("company", "合肥某科技").put("position", "招聘主管"));
        ResumeRulesTest.post("resume_new", "action", "AddResumeBrowseCount", "user_id", "9", "resume_id", r.getString("id"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShuiKanGuoWoActivity.class);
        intent.putExtra("job_id", r.getString("id"));
        intent.putExtra("type", 1);
        ShuiKanGuoWoActivity viewers = Robolectric.buildActivity(ShuiKanGuoWoActivity.class, intent).setup().get();
        ListView list = viewers.findViewById(R.id.lv_qiuzhizhaopin);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        // the list has a header and a footer around the one viewer
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("HR 小王", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Applying to a posting from its detail: an empty name is refused, then the filled
     * application goes through the preview and the confirm dialog and reaches the posting.
     */
    @Test
    public void applyToAPosting() throws Exception {
        JSONObject posting = ApiServer.store.insert("postings", new JSONObject()
                .put("user_id", "8").put("jobPositon", "Java 开发").put("status", "0").put("shelvesDown", "0"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhaoPinBaoMingActivity_B.class);
        intent.putExtra("job_id", posting.getString("id"));
        intent.putExtra("create_user_id", "8");
        ZhaoPinBaoMingActivity_B form = Robolectric.buildActivity(ZhaoPinBaoMingActivity_B.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        form.findViewById(R.id.rl_queding).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_shenqing_tishi_1).getVisibility());
        assertEquals("不能为空", text(form, R.id.tv_shenqing_tishi_1));
        assertTrue(ApiServer.store.table("applications").isEmpty());

        ((EditText) form.findViewById(R.id.edt_username)).setText("张三");
        ((TextView) form.findViewById(R.id.tv_xingbie)).setText("男");
        ((TextView) form.findViewById(R.id.tv_born)).setText("1995-05-01");
        ((TextView) form.findViewById(R.id.tv_xueli)).setText("本科");
        ((TextView) form.findViewById(R.id.tv_nianxian)).setText("1-3年");
        ((TextView) form.findViewById(R.id.tv_zhiwei)).setText("Java 开发");
        ((TextView) form.findViewById(R.id.tv_xinzi)).setText("5k-8k");
        ((TextView) form.findViewById(R.id.tv_diqu)).setText("合肥");
        form.onActivityResult(2354, Activity.RESULT_OK, new Intent().putStringArrayListExtra("img_url", photo()));
        form.onActivityResult(1412, Activity.RESULT_OK, highlights());
        shadowOf(Looper.getMainLooper()).idle();
        // confirming checks the form and for the same resume, then shows the preview
        form.findViewById(R.id.rl_queding).performClick();
        waitFor(() -> form.findViewById(R.id.rl_yl_fabufabu).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_yl_fabufabu).getVisibility());
        // the preview's send button opens the confirm dialog; confirming sends the application
        form.findViewById(R.id.rl_yl_fabufabu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.renmai_type_btn_sure).performClick();
        waitFor(() -> !ApiServer.store.table("applications").isEmpty());
        JSONObject sent = ApiServer.store.table("applications").get(0);
        assertEquals(posting.getString("id"), sent.getString("job_id"));
        assertEquals("张三", sent.getString("name"));
        assertEquals("7", sent.getString("user_id"));
    }
}
