package com.fenvolix.posting;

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

import com.fenvolix.Jobs;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.geren.activity.CompanyAutiActivity;
import com.fenvolix.geren.activity.CompanyDatailActivity;
import com.fenvolix.geren.activity.CompanyListActivity;
import com.fenvolix.mianshi.activity.CreateAndEditQiYeActivity;
import com.fenvolix.mianshi.activity.Create_ZhaoPinJianLi_Activity;
import com.fenvolix.mianshi.activity.GR_ChaKan_CZ_Y;
import com.fenvolix.mianshi.activity.QiuZhiBaoMingActivity_B;
import com.fenvolix.mianshi.activity.SearchZPActivity;
import com.fenvolix.mianshi.activity.ZhaoPinDetailActivity_W;
import com.fenvolix.mianshi.beans.QiuZhiListBean;
import com.fenvolix.mianshi.fragment.MianshiFragment;
import com.fenvolix.mianshi.fragment.ZhaoPinFragment;
import com.fenvolix.stub.ApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job postings, companies and offering a job to a seeker: each job through the screens the app
 * opens, answered by the replacement API server.
 */
@RunWith(RobolectricTestRunner.class)
public class PostingJobsTest {

    @Before
    public void setUp() throws Exception {
        Jobs.startAs("7", "招聘者").getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("is_verify", "1").commit();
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
        ApiServer.store.insert("user", new JSONObject().put("id", "8").put("avatar", "/upload/hr8.png").put("position", "招聘主管").put("nick_name", "李经理"));
        ApiServer.store.insert("user", new JSONObject().put("id", "7"));
        JSONObject p = posting("8", "Java 开发", "合肥某科技", 1000);
        Jobs.post("jobswanted", "action", "priseJob", "user_id", "7", "job_idStr", p.getString("id"));
        Activity detail = detail(p);
        TextView job = detail.findViewById(R.id.zp_job);
        assertTrue(Jobs.waitTicking(() -> job.getText().toString().contains("Java")));
        assertEquals("招聘 : Java 开发", job.getText().toString());
        TextView company = detail.findViewById(R.id.zp_company);
        assertEquals("合肥某科技", company.getText().toString());
        // the publisher's picture and position, and my 感兴趣 taken
        assertEquals("合肥某科技 | 招聘主管", ((TextView) detail.findViewById(R.id.zp_fabu_info)).getText().toString());
        assertEquals("李经理", ((TextView) detail.findViewById(R.id.zp_name_fabu)).getText().toString());
        assertEquals(1, (int) Jobs.field(detail, "is_praise"));
        // the publisher's head opens their profile under their nickname
        assertTrue(Jobs.waitTicking(() -> Jobs.field(detail, "qiuZhiListBean") != null));
        click(detail, R.id.zp_personal_detail);
        assertEquals("李经理", Jobs.nextStarted(detail).getStringExtra("nick_name"));
    }

    /** A posting's detail lists its comments under 职位评论, with their count. */
    @Test
    public void postingDetailListsItsComments() throws Exception {
        JSONObject p = posting("8", "Java 开发", "合肥某科技", 1000);
        ApiServer.store.insert("job_comments", new JSONObject().put("job_id", p.getString("id"))
                .put("created_user_id", "9").put("user_name", "王五").put("comment_content",
                        java.util.Base64.getEncoder().encodeToString("还招人吗".getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        Activity detail = detail(p);
        TextView count = detail.findViewById(R.id.zp_pinglun_num);
        assertTrue("the detail lists the posting's comment", Jobs.waitTicking(() -> "职位评论( 1 )".equals(count.getText().toString())));
        java.util.List<com.fenvolix.geren.bean.PinLunDetailBean> shown = Jobs.field(detail, "pinLunDetailBeans");
        assertEquals("还招人吗", shown.get(0).getComment_content());
        assertEquals("王五", shown.get(0).getUser_name());
    }

    /**
     * Viewing someone's posting counts a view, which its owner's stats screen shows; its views tab and
     * 谁看过我 (its 浏览 count) list the viewer.
     */
    @Test
    public void aViewOfAPostingShowsInItsOwnersStats() throws Exception {
        JSONObject p = posting("8", "Java 开发", "合肥某科技", 1000);
        ApiServer.store.insert("user", new JSONObject().put("id", "7").put("nick_name", "王五"));
        ApiServer.store.insert("user", new JSONObject().put("id", "8"));
        Activity detail = detail(p);
        TextView job = detail.findViewById(R.id.zp_job);
        assertTrue(Jobs.waitTicking(() -> job.getText().toString().contains("Java")));
        assertTrue("the view is counted", Jobs.waitTicking(() -> !rows("job_browses").isEmpty()));
        Activity stats = ownersStats(p);
        TextView views = stats.findViewById(R.id.tv_liulan_ziji_num);
        assertTrue(Jobs.waitTicking(() -> "1".equals(views.getText().toString())));

        click(stats, R.id.rl_item_liulan);
        assertTrue("the views tab lists the viewer", Jobs.waitTicking(() -> Jobs.<java.util.List<?>>field(stats, "qz_cko_ll_beans").size() == 1));
        assertEquals("王五", Jobs.<java.util.List<com.fenvolix.mianshi.beans.QZ_CKO_LL_Bean>>field(stats, "qz_cko_ll_beans").get(0).getName());
        assertEquals("1", views.getText().toString());
        click(stats, R.id.rl_liulan_ziji);
        Activity whoViewed = Robolectric.buildActivity(com.fenvolix.mianshi.activity.ShuiKanGuoWoActivity.class,
                shadowOf(stats).getNextStartedActivity()).setup().get();
        assertTrue("谁看过我 lists the viewer", Jobs.waitTicking(() -> Jobs.<java.util.List<?>>field(whoViewed, "shuikanGuoWoBeanList").size() == 1));
    }

    /** Sharing a posting from its detail's 更多 (to WeChat friends) counts a share, which its owner's stats screen shows and its share tab lists. */
    @Test
    public void aShareOfAPostingShowsInItsOwnersStats() throws Exception {
        JSONObject p = posting("8", "Java 开发", "合肥某科技", 1000);
        ApiServer.store.insert("user", new JSONObject().put("id", "7").put("nick_name", "王五"));
        ApiServer.store.insert("user", new JSONObject().put("id", "8"));
        com.fenvolix.tools.sorket.ThridSocketManager.getInstance(); // as HomeActivity's auto-login makes it, on the main thread
        Activity detail = detail(p);
        TextView job = detail.findViewById(R.id.zp_job);
        assertTrue(Jobs.waitTicking(() -> job.getText().toString().contains("Java")));
        click(detail, R.id.rl_more_zp);
        View sheet = Jobs.field(Jobs.field(detail, "fenXiangBottomView"), "mView");
        Jobs.pause();
        sheet.findViewById(R.id.iv_weixinhaoyou).performClick();
        assertTrue("the share is counted", Jobs.waitTicking(() -> !rows("job_shares").isEmpty()));
        Activity stats = ownersStats(p);
        TextView shares = Jobs.field(stats, "tv_fenxiang_item");
        assertTrue(Jobs.waitTicking(() -> "分享  1".equals(shares.getText().toString())));

        click(stats, R.id.rl_item_fenxiang);
        assertTrue("the share tab lists who shared", Jobs.waitTicking(() -> Jobs.<java.util.List<?>>field(stats, "gr_ck_fx_beans").size() == 1));
        assertEquals("王五", Jobs.<java.util.List<com.fenvolix.mianshi.beans.GR_CK_FX_Bean>>field(stats, "gr_ck_fx_beans").get(0).getName());
        assertEquals("分享  1", shares.getText().toString());
    }

    /** The posting's owner (user 8, on this device) on its stats screen, as his postings list opens it. */
    static Activity ownersStats(JSONObject p) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("id", "8").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GR_ChaKan_CZ_Y.class)
                .putExtra("type", 2).putExtra("game_id", p.getString("id")).putExtra("user_id", "8");
        return Robolectric.buildActivity(GR_ChaKan_CZ_Y.class, intent).setup().get();
    }

    /** A posting's detail, opened with the extras the postings list passes. */
    static Activity detail(JSONObject p) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhaoPinDetailActivity_W.class);
        intent.putExtra("game_id", p.getString("id"));
        intent.putExtra("user_id", "8");
        intent.putExtra("user_name", "hr8");
        intent.putExtra("position", 0);
        return Robolectric.buildActivity(ZhaoPinDetailActivity_W.class, intent).setup().get();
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
        assertTrue(Jobs.waitTicking(() -> web.getVisibility() == View.VISIBLE));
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
        Jobs.pause();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The new company's required fields filled in, then 完成 tapped. */
    static void fillCompanyAndCreate(Activity create) {
        text(create, R.id.et_qiyemingcheng, "合肥某网络");
        text(create, R.id.tv_qiyehangye, "互联网");
        text(create, R.id.tv_qiyexingzhi, "民营");
        text(create, R.id.tv_qiyeguimo, "20-99人");
        text(create, R.id.et_lianxiren, "李经理");
        text(create, R.id.tv_qiyejianjie, "企业描述已填写");
        click(create, R.id.rl_chuangjian);
    }

    /** The postings of a list, without its header and footer rows. */
    static java.util.List<QiuZhiListBean> postings(android.widget.ListView list) {
        java.util.List<QiuZhiListBean> found = new java.util.ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof QiuZhiListBean) {
                found.add((QiuZhiListBean) list.getAdapter().getItem(i));
            }
        }
        return found;
    }

    /** A view of the given class and id under root (the posting form renumbers some of its views). */
    static <T extends View> T find(View root, int id, Class<T> cls) {
        if (root.getId() == id && cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T v = find(g.getChildAt(i), id, cls);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The user's company as the server keeps it after UpdateCompanyInfo. */
    static JSONObject myCompany(String verify) throws Exception {
        JSONObject c = new JSONObject().put("user_id", "7").put("is_verify", verify)
                .put("enterprise_name", "合肥某网络").put("dataIndustry", "互联网")
                .put("enterprise_properties", "民营").put("enterprise_scale", "20-99人")
                .put("enterprise_personName", "李经理")
                .put("photoList", new JSONArray().put(new JSONObject()
                        .put("thumb_path", "/upload/logo.png").put("original_path", "/upload/logo.png")))
                .put("epRemarkList", new JSONArray().put(new JSONObject().put("txt", "做招聘软件")));
        ApiServer.store.insert("companies", c);
        c.put("ep_id", c.getString("id"));
        return c;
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

        addPicture(create, picture("p3_logo.png"));
        fillCompanyAndCreate(create);
        assertTrue(Jobs.waitTicking(() -> !rows("companies").isEmpty()));
        assertEquals(1, rows("companies").size());
        JSONObject company = rows("companies").get(0);
        assertEquals("合肥某网络", company.getString("enterprise_name"));
        assertEquals("7", company.getString("user_id"));
        // the form handles the answer (before the next case starts): the new company goes on to its certification
        assertTrue(Jobs.waitTicking(() -> shadowOf(create).peekNextStartedActivity() != null));
        assertEquals(CompanyAutiActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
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
        addPicture(create, picture("p3_logo.png"));
        TextView name = create.findViewById(R.id.et_qiyemingcheng);
        fillCompanyAndCreate(create);
        assertTrue(Jobs.waitTicking(() -> name.getText().length() == 0));
        assertEquals("", name.getText().toString());
        assertEquals(1, rows("companies").size());
    }

    /**
     * A company's only picture, picked through the form's add tile, then opened and deleted (删除)
     * in the picture viewer: the form asks for a picture and saves nothing.
     */
    @Test
    public void aCompanyWhosePicturesWereAllDeletedIsNotSaved() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateAndEditQiYeActivity.class);
        intent.putExtra("recruitId", -1);
        intent.putExtra("showTips", true);
        Activity create = Robolectric.buildActivity(CreateAndEditQiYeActivity.class, intent).setup().get();
        addPicture(create, picture("p3_logo.png"));
        Jobs.deleteInViewer(create, R.id.rl_addPic01);

        fillCompanyAndCreate(create);
        assertEquals(View.VISIBLE, create.findViewById(R.id.rl_geren_zhaopin_tishi_0).getVisibility());
        assertFalse(Jobs.waitTicking(() -> !rows("companies").isEmpty()));
    }

    /** A picture picked for the company form through its add tile (拍照 / 从相册选择: the album). */
    static void addPicture(Activity form, String path) {
        form.findViewById(R.id.rl_addPic17).performClick();
        android.support.v7.widget.RecyclerView menu = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu);
        assertTrue(Jobs.waitFor(() -> menu.findViewHolderForAdapterPosition(1) != null));
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent album = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("img_url", new java.util.ArrayList<>(java.util.Arrays.asList(path))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small picture in the phone's DCIM folder; its path. */
    static String picture(String name) throws Exception {
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        java.io.File file = new java.io.File(dir, name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Offering a job to a seeker, as a seeker's detail opens the offer form: without a photo the
     * form only shows its hint; complete, the offer reaches the server for that resume.
     */
    @Test
    public void offerAJobToASeeker() throws Exception {
        ApiServer.store.insert("resumes", new JSONObject().put("id", "321").put("user_id", "9"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QiuZhiBaoMingActivity_B.class);
        intent.putExtra("resume_id", "321");
        intent.putExtra("create_user_id", "9");
        Activity offer = Robolectric.buildActivity(QiuZhiBaoMingActivity_B.class, intent).setup().get();
        fillOffer(offer);
        text(offer, R.id.tv_gongzuoquyu, "合肥");
        text(offer, R.id.et_xiangxididian, "蜀山区");
        click(offer, R.id.rl_queren);
        assertEquals(View.VISIBLE, offer.findViewById(R.id.rl_qiangren_tishi_0).getVisibility());

        // a photo through 添加 -> 从相册选择
        click(offer, R.id.rl_addPic17);
        View pop = Jobs.field(Jobs.field(offer, "pop_zhaoxiang"), "mView");
        pop.findViewById(R.id.bt_secondbar).performClick();
        Intent album = Jobs.nextStarted(offer);
        shadowOf(offer).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("img_url", new java.util.ArrayList<>(java.util.Arrays.asList(picture("p3_offer.png")))));
        shadowOf(Looper.getMainLooper()).idle();
        click(offer, R.id.rl_queren);
        View send = offer.findViewById(R.id.rl_yl_fabufabu);
        assertTrue(Jobs.waitTicking(send::isShown));
        assertTrue(send.isShown());
        click(offer, R.id.rl_yl_fabufabu);
        android.app.AlertDialog confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.renmai_type_btn_sure).performClick();
        assertTrue(Jobs.waitTicking(() -> !rows("invites").isEmpty() && offer.isFinishing()));
        assertEquals(1, rows("invites").size());
        JSONObject sent = rows("invites").get(0);
        assertEquals("321", sent.getString("resume_ids"));
        assertEquals("Java 开发", sent.getString("jobPositon"));
        assertEquals("7", sent.getString("user_id"));
    }

    /** Waits for the offer form's own load (the user has no posting to choose from), then fills in the company and the job. */
    private static void fillOffer(Activity offer) throws Exception {
        assertTrue(Jobs.waitFor(() -> offer.findViewById(R.id.rl_xuanzeqiye).getVisibility() == View.GONE));
        text(offer, R.id.et_qiyemingcheng, "合肥某科技");
        text(offer, R.id.tv_qiyehangye, "互联网");
        text(offer, R.id.tv_qiyexingzhi, "民营");
        text(offer, R.id.tv_qiyeguimo, "20-99人");
        text(offer, R.id.et_lianxiren, "张经理");
        text(offer, R.id.tv_zhaopinzhiwei, "Java 开发");
        text(offer, R.id.tv_gongzidaiyu, "5k-8k");
        text(offer, R.id.tv_gongzuonianxian, "1-3年");
        text(offer, R.id.et_zhaopinrenshu, "1");
    }

    /** A picture added through the offer form's add tile (从相册选择: the album), then 确定: waits for the preview's 发布. */
    private static void addPictureAndPreview(Activity offer, String name) throws Exception {
        click(offer, R.id.rl_addPic17);
        ((View) Jobs.field(Jobs.field(offer, "pop_zhaoxiang"), "mView")).findViewById(R.id.bt_secondbar).performClick();
        shadowOf(offer).receiveResult(Jobs.nextStarted(offer), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("img_url", new java.util.ArrayList<>(java.util.Arrays.asList(picture(name)))));
        click(offer, R.id.rl_queren);
        assertTrue(Jobs.waitTicking(offer.findViewById(R.id.rl_yl_fabufabu)::isShown));
    }

    /**
     * An offer whose work area is picked in the area picker carries that area's coordinates, and
     * the company's address picked in its own picker keeps its own id.
     */
    @Test
    public void anOfferCarriesItsWorkAreasCoordinates() throws Exception {
        Activity offer = PostingMoreJobsTest.offerForm();
        fillOffer(offer);
        text(offer, R.id.et_xiangxididian, "望江西路");
        Object places = Jobs.field(offer, "hangYeSelector");
        click(offer, R.id.rl_qiyedidian);
        pickPlace(Jobs.field(places, "leftListView"), "安徽省");
        pickPlace(Jobs.field(places, "rightListView"), "合肥市");
        pickPlace(Jobs.field(places, "rightListView"), "包河区");
        QuYuSelector_New.curGspCityInfo = null;
        Object areas = Jobs.field(offer, "quyuSelect");
        click(offer, R.id.rl_gongzuoquyu);
        pickArea(Jobs.field(areas, "lv_left"), "安徽省");
        pickArea(Jobs.field(areas, "lv_right"), "合肥市");
        pickArea(Jobs.field(areas, "lv_right"), "蜀山区");
        addPictureAndPreview(offer, "p3_area.png");
        click(offer, R.id.rl_yl_fabufabu);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.renmai_type_btn_sure).performClick();
        assertTrue(Jobs.waitTicking(() -> !rows("invites").isEmpty()));
        assertEquals("117.26,31.85", rows("invites").get(0).getString("longitude") + "," + rows("invites").get(0).getString("latitude"));
        assertEquals("340111", rows("invites").get(0).getString("enterprise_addressID"));
    }

    /**
     * An offer to a resume its seeker deleted while the form was filled in: the server refuses it,
     * the form says so and stays open, and no notice of a sent offer is shown.
     */
    @Test
    public void anOfferTheServerRefusesIsNotAnnounced() throws Exception {
        Activity offer = PostingMoreJobsTest.offerForm();
        fillOffer(offer);
        text(offer, R.id.tv_gongzuoquyu, "合肥");
        text(offer, R.id.et_xiangxididian, "蜀山区");
        addPictureAndPreview(offer, "p3_gone.png");
        Jobs.post("personal_info", "action", "DelJobRelease", "user_id", "9", "resume_id", "321");
        click(offer, R.id.rl_yl_fabufabu);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.renmai_type_btn_sure).performClick();
        assertTrue(Jobs.waitTicking(() -> "请求失败，请稍后再试...".equals(Jobs.toast())));
        assertFalse(offer.isFinishing());
        assertTrue(shadowOf((android.app.NotificationManager) offer.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    /** The jobs tab lists the published postings of the user's city (合肥) and its districts, newest first. */
    @Test
    public void browsePostingsInTheJobsTab() throws Exception {
        posting("8", "产品经理", "合肥某科技", 1000);
        posting("9", "Java 开发", "合肥某网络", 2000).put("workAddressID", "340104");
        ZhaoPinFragment tab = jobsTab();
        android.widget.ListView list = tab.getView().findViewById(R.id.lv_forall);
        assertTrue(refreshUntil(tab, () -> postings(list).size() >= 2));
        java.util.List<QiuZhiListBean> shown = postings(list);
        assertEquals(2, shown.size());
        assertEquals("Java 开发", shown.get(0).getJobPositon());
        assertEquals("合肥某网络", shown.get(0).getEnterprise_name());
        assertEquals("产品经理", shown.get(1).getJobPositon());
    }

    /** The postings tab of the jobs tab, as the home screen shows it. */
    static ZhaoPinFragment jobsTab() {
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MianshiFragment) {
                return ((MianshiFragment) f).zhaoPinFragment;
            }
        }
        throw new AssertionError("no jobs tab");
    }

    /** Pulls the postings list down until done holds (the first pull asks for the recommended list); whether it held. */
    public static boolean refreshUntil(ZhaoPinFragment tab, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 3 && !done.getAsBoolean(); i++) {
            tab.onRefresh(null);
            Jobs.waitTicking(done);
        }
        return done.getAsBoolean();
    }

    /**
     * Creating a posting from the publish menu for the user's verified company: without a
     * position the form shows its hint; filled (its phone hidden), the preview publishes it through NewJobInsert.
     */
    @Test
    public void createAPostingFromThePublishMenu() throws Exception {
        Activity form = postingForm();
        JSONObject company = rows("companies").get(0);
        assertEquals("合肥某网络", ((TextView) form.findViewById(R.id.et_qiyemingcheng)).getText().toString());
        View job = form.findViewById(R.id.INCLUDE_FIRST);
        assertEquals("蜀山区创新大道", find(job, 176, android.widget.EditText.class).getText().toString());

        click(form, R.id.rl_wancheng);
        assertEquals(View.VISIBLE, job.findViewById(R.id.qiye_tishi_bunengkong_7).getVisibility());
        assertTrue(rows("postings").isEmpty());

        fillPosition(job);
        // a contact phone, hidden by its toggle
        ((TextView) job.findViewById(R.id.et_telphone)).setText("13800000007");
        Jobs.pause();
        find(job, 100, android.widget.ImageView.class).performClick();
        // the work area through the area picker the form opens (no located city): province, city, district
        QuYuSelector_New.curGspCityInfo = null;
        Object areas = Jobs.field(form, "quyuSelect");
        Jobs.pause();
        find(job, 160, View.class).performClick();
        pickArea(Jobs.field(areas, "lv_left"), "安徽省");
        pickArea(Jobs.field(areas, "lv_right"), "合肥市");
        pickArea(Jobs.field(areas, "lv_right"), "蜀山区");
        assertEquals("安徽省合肥市蜀山区", ((TextView) job.findViewById(R.id.tv_gongzuoquyu)).getText().toString());
        click(form, R.id.rl_wancheng);
        View preview = form.findViewById(R.id.sv_yulan);
        assertTrue(Jobs.waitTicking(preview::isShown));
        assertTrue(preview.isShown());
        click(form, R.id.rl_yl_fabu);
        assertTrue(Jobs.waitTicking(() -> !rows("postings").isEmpty() && form.isFinishing()));
        assertEquals(1, rows("postings").size());
        JSONObject p = rows("postings").get(0);
        assertEquals("Java 开发", p.getString("jobPositon"));
        assertEquals("5k-8k", p.getString("salary"));
        assertEquals("7", p.getString("user_id"));
        assertEquals(company.getString("ep_id"), p.getString("ep_id"));
        assertEquals("340104", p.getString("workAddressID"));
        assertEquals("安徽省合肥市蜀山区", p.getString("workAddress"));
        assertEquals("340000|340100|340104", p.getString("all_area_id"));
        assertEquals("13800000007", p.getString("Tel"));
        assertEquals("1", p.getString("TelIsShow"));
        assertEquals("/upload/logo.png", p.getJSONArray("photoList").getJSONObject(0).getString("original_path"));
        assertTrue(form.isFinishing());
    }

    /**
     * A posting form with a second position (招聘更多职位), each position picked in the position
     * picker, the second first: each is published under its own position id.
     */
    @Test
    public void twoPositionsArePublishedUnderTheirOwnPositionIds() throws Exception {
        Activity form = postingForm();
        click(form, R.id.rl_zhiwei_zhaopingengduo);
        View first = form.findViewById(R.id.INCLUDE_FIRST);
        View second = form.findViewById(R.id.INCLUDE_SECOND);
        fillPosition(first);
        fillPosition(second);
        pickPosition(form, find(second, 17, View.class), 2594, "产品经理");
        pickPosition(form, find(first, 16, View.class), 2593, "Java 开发");
        assertEquals("产品经理", ((TextView) second.findViewById(R.id.tv_zhaopinzhiwei)).getText().toString());
        click(form, R.id.rl_wancheng);
        View preview = form.findViewById(R.id.sv_yulan);
        assertTrue(Jobs.waitTicking(preview::isShown));
        click(form, R.id.rl_yl_fabu);
        assertTrue(Jobs.waitTicking(() -> rows("postings").size() == 2));
        for (JSONObject p : rows("postings")) {
            assertEquals(p.getString("jobPositon"), "产品经理".equals(p.getString("jobPositon")) ? "32" : "31", p.getString("jobPositonID"));
        }
    }

    /** A position picked for one position of the posting form: 互联网, then the position, in the picker the row opens. */
    static void pickPosition(Activity form, View row, int requestCode, String position) {
        Jobs.pause();
        row.performClick();
        Intent open = Jobs.nextStarted(form);
        Activity picker = Robolectric.buildActivity(com.fenvolix.mianshi.activity.SelectIndustryActivity2.class, open).setup().get();
        Jobs.tapRow(picker.findViewById(R.id.rv_career), "互联网");
        Jobs.tapRow(picker.findViewById(R.id.rv_career_two), position);
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for an area to show in a list of the area picker, then taps it. */
    public static void pickArea(android.widget.ListView list, String name) {
        java.util.function.IntSupplier row = () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(((QuYuInfo) list.getAdapter().getItem(i)).getCityName())) {
                    return i;
                }
            }
            return -1;
        };
        assertTrue(Jobs.waitTicking(() -> row.getAsInt() >= 0));
        PostingMoreJobsTest.tapRow(list, row.getAsInt());
    }

    /** Waits for a place to show in a list of the company address picker, then taps it. */
    public static void pickPlace(android.widget.ListView list, String name) {
        java.util.function.IntSupplier row = () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(((com.fenvolix.app.bean.Industry) list.getAdapter().getItem(i)).getIndustry_name())) {
                    return i;
                }
            }
            return -1;
        };
        assertTrue(Jobs.waitTicking(() -> row.getAsInt() >= 0));
        list.performItemClick(null, row.getAsInt(), row.getAsInt());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The posting form of the publish menu for the user's verified company, once the company,
     * its description and the default address and conditions have been filled in.
     */
    static Activity postingForm() throws Exception {
        myCompany("1");
        ApiServer.store.insert("job_addresses", new JSONObject().put("user_id", "7").put("isDefault", "1")
                .put("address", "蜀山区创新大道"));
        ApiServer.store.insert("job_conditions", new JSONObject().put("user_id", "7").put("isDefault", "1")
                .put("condition", "熟悉 Java"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Create_ZhaoPinJianLi_Activity.class);
        intent.putExtra("recruitId", -1);
        intent.putExtra("cur_type", 4);
        Activity form = Robolectric.buildActivity(Create_ZhaoPinJianLi_Activity.class, intent).setup().get();
        TextView about = form.findViewById(R.id.tv_qiyejianjie);
        assertTrue(Jobs.waitTicking(() -> "企业描述已填写".equals(about.getText().toString())));
        return form;
    }

    static void fillPosition(View job) {
        ((TextView) job.findViewById(R.id.tv_zhaopinzhiwei)).setText("Java 开发");
        ((TextView) job.findViewById(R.id.tv_gongzidaiyu)).setText("5k-8k");
        ((TextView) job.findViewById(R.id.tv_gongzuonianxian)).setText("1-3年");
        ((TextView) job.findViewById(R.id.et_zhaopinrenshu)).setText("2");
        ((TextView) job.findViewById(R.id.tv_gongzuoquyu)).setText("合肥");
    }

    /** A company may not advertise one position twice: the position is cleared, no preview. */
    @Test
    public void aCompanyCannotPostAPositionTwice() throws Exception {
        posting("7", "Java 开发", "合肥某网络", 1000);
        Activity form = postingForm();
        View job = form.findViewById(R.id.INCLUDE_FIRST);
        fillPosition(job);
        click(form, R.id.rl_wancheng);
        TextView position = job.findViewById(R.id.tv_zhaopinzhiwei);
        assertTrue(Jobs.waitTicking(() -> position.length() == 0));
        assertEquals("", position.getText().toString());
        assertFalse(form.findViewById(R.id.sv_yulan).isShown());
        assertEquals(1, rows("postings").size());
    }

    /** Searching postings: a blank keyword keeps the history; a keyword suggests, a pick lists. */
    @Test
    public void searchPostings() throws Exception {
        JSONObject p = posting("8", "产品经理", "合肥某科技", 1000);
        p.put("jobPositonID", "32");
        posting("9", "Java 开发", "合肥某网络", 2000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchZPActivity.class);
        intent.putExtra("cur_type", 0);
        Activity search = Robolectric.buildActivity(SearchZPActivity.class, intent).setup().get();
        TextView key = search.findViewById(R.id.cet_search_keywors);
        key.setText("  ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_history_score).getVisibility());

        key.setText("产品");
        android.widget.ListView suggested = search.findViewById(R.id.lv_serach);
        assertTrue(Jobs.waitTicking(() -> suggested.getAdapter().getCount() > 0));
        assertEquals(1, suggested.getAdapter().getCount());
        suggested.performItemClick(null, 0, 0);
        android.widget.ListView list = search.findViewById(R.id.lv_forall);
        assertTrue(Jobs.waitTicking(() -> postings(list).size() > 0));
        java.util.List<QiuZhiListBean> shown = postings(list);
        assertEquals(1, shown.size());
        assertEquals("产品经理", shown.get(0).getJobPositon());
    }

    /**
     * 我的企业 (my recruiting's company list): a company ticked in 编辑, back out of edit mode, then
     * 编辑 again: the tick is still shown, and so are its count and an enabled 删除.
     */
    @Test
    public void aCompanyTickedBeforeLeavingEditModeCanBeDeletedWhenBack() throws Exception {
        myCompany("1");
        Activity list = Robolectric.buildActivity(com.fenvolix.mianshi.activity.WDZP_QiYeXinXi_Acitivity.class).setup().get();
        android.widget.ListView rows = list.findViewById(R.id.lv_wodeqiye);
        assertTrue(Jobs.waitTicking(() -> rows.getAdapter().getCount() == 1 && rows.getChildCount() == 1));
        click(list, R.id.rl_wancheng);
        Jobs.pause();
        rows.getChildAt(0).findViewById(R.id.rl_beijing).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.findViewById(R.id.rl_wancheng).isEnabled());
        list.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.isFinishing());
        click(list, R.id.rl_wancheng);
        TextView count = list.findViewById(R.id.tv_pic_select_count);
        assertEquals("1", count.getText().toString());
        assertEquals(View.VISIBLE, count.getVisibility());
        assertTrue(list.findViewById(R.id.rl_wancheng).isEnabled());
    }

    /** The user's companies, as the jobs part lists them, and one company's detail. */
    @Test
    public void companyListAndDetail() throws Exception {
        JSONObject company = myCompany("0");
        Activity list = Robolectric.buildActivity(CompanyListActivity.class).setup().get();
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.company_authened_recyclerview);
        assertTrue(Jobs.waitTicking(() -> rv.getAdapter().getItemCount() > 0 && find(rv, R.id.rl_beijing, View.class) != null));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("未认证", find(rv, R.id.tv_isauthen, TextView.class).getText().toString());
        assertEquals("/upload/logo.png", Jobs.<java.util.List<com.fenvolix.mianshi.beans.WoDeQiYeListSelBean>>field(list, "listSelBeans").get(0).getQR_code());
        find(rv, R.id.rl_beijing, View.class).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(CompanyDatailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(company.getString("ep_id"), open.getStringExtra("game_id"));

        Activity detail = Robolectric.buildActivity(CompanyDatailActivity.class, open).setup().get();
        TextView name = detail.findViewById(R.id.tv_qiyemingcheng);
        assertTrue(Jobs.waitTicking(() -> name.getText().length() > 0));
        assertEquals("合肥某网络", name.getText().toString());
        assertEquals("李经理", ((TextView) detail.findViewById(R.id.tv_lianxiren)).getText().toString());
        assertEquals("做招聘软件", ((TextView) detail.findViewById(R.id.tv_qiyemiaoshu)).getText().toString());
        assertEquals("下一步提交营业执照", ((TextView) detail.findViewById(R.id.delete_company_info)).getText().toString());
        // 企业相册's strip loads its picture from the server
        android.support.v7.widget.RecyclerView strip = detail.findViewById(R.id.company_image_recyclerview);
        assertTrue(Jobs.waitTicking(() -> strip.getChildCount() == 1));
        assertTrue(com.nostra13.universalimageloader.core.ImageLoader.getInstance().getLoadingUriForView(
                (android.widget.ImageView) strip.getChildAt(0)).startsWith("http://main.example:8585//upload/logo.png"));

        // its 相册 shows its picture
        click(detail, R.id.go_xiangce);
        Activity photos = Robolectric.buildActivity(com.fenvolix.mianshi.activity.PicAndMovShowActivity.class, Jobs.nextStarted(detail)).setup().get();
        assertTrue(Jobs.waitTicking(() -> ((android.widget.GridView) photos.findViewById(R.id.gv_zhaopian)).getAdapter().getCount() == 1));
        // the list's 编辑 deletes it, with its posting
        posting("7", "Java 开发", "合肥某网络", 1000).put("ep_id", company.getString("ep_id"));
        click(list, R.id.rl_edit);
        click(list, R.id.rl_all_select);
        click(list, R.id.rl_delete);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(Jobs.waitTicking(() -> rv.getAdapter().getItemCount() == 0));
        assertTrue(rows("companies").isEmpty());
        assertTrue(rows("postings").isEmpty());
    }
}
