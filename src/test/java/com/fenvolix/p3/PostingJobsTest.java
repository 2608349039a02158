package com.fenvolix.p3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenvolix.app.AppStatusManager;
import com.fenvolix.app.activity.R;
import com.fenvolix.mianshi.activity.CreateAndEditQiYeActivity;
import com.fenvolix.mianshi.activity.QiuZhiBaoMingActivity_B;
import com.fenvolix.mianshi.activity.ZhaoPinDetailActivity_W;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.stub.Servers;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Job postings, companies and offering a job to a seeker: each job through the screens the app
 * opens, answered by the replacement API server.
 */
@RunWith(RobolectricTestRunner.class)
public class PostingJobsTest {

    @Before
    public void setUp() throws Exception {
        Servers.start();
        ApiServer.store.clear();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("id", "7").putString("username", "13800000007")
                .putString("password", "pw").putString("nick_name", "招聘者")
                .putString("is_verify", "1").commit();
        app.getSharedPreferences("com.fenvolix.app.activity", Context.MODE_PRIVATE).edit()
                .putBoolean("islogin", true).commit();
        // the splash screen has run (HomeActivity sets this before opening any screen)
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.AppStatus.STATUS_NORMAL);
    }

    // ------------------------------------------------------------------ helpers

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A published posting as the server keeps it after NewJobInsert. */
    static JSONObject posting(String user, String position, String company, long mill) throws Exception {
        JSONObject p = new JSONObject();
        p.put("user_id", user);
        p.put("user_name", "hr" + user);
        p.put("ep_id", "501");
        p.put("enterprise_name", company);
        p.put("enterprise_properties", "民营");
        p.put("enterprise_scale", "20-99人");
        p.put("dataIndustry", "互联网");
        p.put("jobPositon", position);
        p.put("jobPositonID", "31");
        p.put("salary", "5k-8k");
        p.put("education", "本科");
        p.put("workTime", "1-3年");
        p.put("sex", "不限");
        p.put("age", "不限");
        p.put("invitenumbe", "2");
        p.put("workAddress", "合肥");
        p.put("workAddressID", "340100");
        p.put("workAdS", "蜀山区");
        p.put("Require", "熟悉 Java");
        p.put("Tel", "0551-1234567");
        p.put("status", "0");
        p.put("shelvesDown", "0");
        p.put("update_Time", "2026-12-14 08:00:00");
        p.put("update_mill", mill);
        p.put("photoList", new JSONArray());
        p.put("epRemarkList", new JSONArray().put(new JSONObject().put("txt", "一家做招聘软件的公司")));
        return ApiServer.store.insert("postings", p);
    }

    // ------------------------------------------------------------------ jobs

    /** A posting's detail, opened with the extras the postings list passes. */
    @Test
    public void postingDetail() throws Exception {
        JSONObject p = posting("8", "Java 开发", "合肥某科技", 1000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhaoPinDetailActivity_W.class);
        intent.putExtra("game_id", p.getString("id"));
        intent.putExtra("user_id", "8");
        intent.putExtra("user_name", "hr8");
        intent.putExtra("position", 0);
        Activity detail = Robolectric.buildActivity(ZhaoPinDetailActivity_W.class, intent).setup().get();
        TextView job = detail.findViewById(R.id.zp_job);
        waitFor(() -> job.getText().toString().contains("Java"));
        assertEquals("招聘 : Java 开发", job.getText().toString());
        TextView company = detail.findViewById(R.id.zp_company);
        assertEquals("合肥某科技", company.getText().toString());
    }

    /** The mistake: a posting that was deleted meanwhile shows the deleted page, not stale data. */
    @Test
    public void detailOfADeletedPostingShowsTheDeletedPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhaoPinDetailActivity_W.class);
        intent.putExtra("game_id", "424242");
        intent.putExtra("user_id", "8");
        intent.putExtra("position", 0);
        Activity detail = Robolectric.buildActivity(ZhaoPinDetailActivity_W.class, intent).setup().get();
        View web = detail.findViewById(R.id.mwebView);
        waitFor(() -> web.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertFalse(detail.findViewById(R.id.scro_content).getVisibility() == View.VISIBLE);
    }

    /** Answers an activity's request as the screen it opened would (photo album, text editor...). */
    static void answer(Activity activity, int requestCode, Intent data) throws Exception {
        java.lang.reflect.Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        m.setAccessible(true);
        m.invoke(activity, requestCode, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void text(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static java.util.List<JSONObject> rows(String table) {
        return ApiServer.store.table(table);
    }

    /**
     * Creating a company as the jobs tab opens it: an empty name is refused with its hint, a
     * filled form is saved as the user's company.
     */
    @Test
    public void createACompany() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateAndEditQiYeActivity.class);
        intent.putExtra("recruitId", -1);
        intent.putExtra("showTips", true);
        intent.putExtra("isChuangjian", false);
        intent.putExtra("listGoIn", false);
        Activity create = Robolectric.buildActivity(CreateAndEditQiYeActivity.class, intent).setup().get();
        click(create, R.id.rl_chuangjian);
        assertEquals(View.VISIBLE, create.findViewById(R.id.ll_geren_zhaopin_tishi_1).getVisibility());
        assertEquals("不能为空", ((TextView) create.findViewById(R.id.tv_tishi_mingcheng)).getText().toString());

        ((android.widget.ImageView) create.findViewById(R.id.iv_addPic01))
                .setImageDrawable(new android.graphics.drawable.ColorDrawable(0xff336699));
        text(create, R.id.et_qiyemingcheng, "合肥某网络");
        text(create, R.id.tv_qiyehangye, "互联网");
        text(create, R.id.tv_qiyexingzhi, "民营");
        text(create, R.id.tv_qiyeguimo, "20-99人");
        text(create, R.id.et_lianxiren, "李经理");
        text(create, R.id.tv_qiyejianjie, "企业描述已填写");
        click(create, R.id.rl_chuangjian);
        waitFor(() -> !rows("companies").isEmpty());
        assertEquals(1, rows("companies").size());
        JSONObject company = rows("companies").get(0);
        assertEquals("合肥某网络", company.getString("enterprise_name"));
        assertEquals("7", company.getString("user_id"));
    }

    /** A second company of the same name is refused: the name is cleared and nothing is saved. */
    @Test
    public void aCompanyNameCannotBeTakenTwice() throws Exception {
        ApiServer.store.insert("companies", new JSONObject().put("user_id", "8").put("ep_id", "900")
                .put("enterprise_name", "合肥某网络"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateAndEditQiYeActivity.class);
        intent.putExtra("recruitId", -1);
        intent.putExtra("showTips", true);
        Activity create = Robolectric.buildActivity(CreateAndEditQiYeActivity.class, intent).setup().get();
        ((android.widget.ImageView) create.findViewById(R.id.iv_addPic01))
                .setImageDrawable(new android.graphics.drawable.ColorDrawable(0xff336699));
        TextView name = create.findViewById(R.id.et_qiyemingcheng);
        name.setText("合肥某网络");
        text(create, R.id.tv_qiyehangye, "互联网");
        text(create, R.id.tv_qiyexingzhi, "民营");
        text(create, R.id.tv_qiyeguimo, "20-99人");
        text(create, R.id.et_lianxiren, "李经理");
        text(create, R.id.tv_qiyejianjie, "企业描述已填写");
        click(create, R.id.rl_chuangjian);
        waitFor(() -> name.getText().length() == 0);
        assertEquals("", name.getText().toString());
        assertEquals(1, rows("companies").size());
    }

    /**
     * Offering a job to a seeker, as a seeker's detail opens the offer form: without a photo the
     * form only shows its hint; complete, the offer reaches the server for that resume.
     */
    @Test
    public void offerAJobToASeeker() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QiuZhiBaoMingActivity_B.class);
        intent.putExtra("resume_id", "321");
        intent.putExtra("create_user_id", "9");
        Activity offer = Robolectric.buildActivity(QiuZhiBaoMingActivity_B.class, intent).setup().get();
        text(offer, R.id.et_qiyemingcheng, "合肥某科技");
        text(offer, R.id.tv_qiyehangye, "互联网");
        text(offer, R.id.tv_qiyexingzhi, "民营");
        text(offer, R.id.tv_qiyeguimo, "20-99人");
        text(offer, R.id.et_lianxiren, "张经理");
        text(offer, R.id.tv_zhaopinzhiwei, "Java 开发");
        text(offer, R.id.tv_gongzidaiyu, "5k-8k");
        text(offer, R.id.tv_gongzuonianxian, "1-3年");
        text(offer, R.id.et_zhaopinrenshu, "1");
        text(offer, R.id.tv_gongzuoquyu, "合肥");
        text(offer, R.id.et_xiangxididian, "蜀山区");
        click(offer, R.id.rl_queren);
        assertEquals(View.VISIBLE, offer.findViewById(R.id.rl_qiangren_tishi_0).getVisibility());

        ((android.widget.ImageView) offer.findViewById(R.id.iv_addPic01))
                .setImageDrawable(new android.graphics.drawable.ColorDrawable(0xff336699));
        click(offer, R.id.rl_queren);
        View send = offer.findViewById(R.id.rl_yl_fabufabu);
        waitFor(send::isShown);
        click(offer, R.id.rl_yl_fabufabu);
        android.app.AlertDialog confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.renmai_type_btn_sure).performClick();
        waitFor(() -> !rows("invites").isEmpty() && offer.isFinishing());
        assertEquals(1, rows("invites").size());
        JSONObject sent = rows("invites").get(0);
        assertEquals("321", sent.getString("resume_ids"));
        assertEquals("Java 开发", sent.getString("jobPositon"));
        assertEquals("7", sent.getString("user_id"));
    }
}
