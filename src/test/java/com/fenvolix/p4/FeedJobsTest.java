package com.fenvolix.p4;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.activity.SelectHuatiActivity;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.faxian.activity.BaoMingTiaoJianActivity;
import com.fenvolix.faxian.activity.CreateHuoDongActivity_B;
import com.fenvolix.faxian.activity.GZQ_FB_FX_ShuoShuo;
import com.fenvolix.faxian.activity.GongZuoQuan_Activity;
import com.fenvolix.faxian.activity.HuoDongFeiYongActivity;
import com.fenvolix.faxian.fragment.JianPinoFragment;
import com.fenvolix.homefabu.MoreWindow;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.stub.Servers;
import com.fenvolix.tools.other.CTools;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Discover jobs: quick job posts (简聘), the work circle (工作圈/吐槽) with its topics, likes and
 * comments, events (活动) and the main screen's publish menu, against the replacement API server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {
    private static final String ME = "8001";
    private static final String OTHER = "8002";

    private Application app;

    @Before
    public void setUp() throws Exception {
        Servers.start();
        ApiServer.store.clear();
        ApiServer.store.insert("user", new JSONObject().put("id", ME).put("nick_name", "李雷")
                .put("company", "快聘科技").put("position", "产品经理"));
        ApiServer.store.insert("user", new JSONObject().put("id", OTHER).put("nick_name", "韩梅梅"));
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("id", ME)
                .putString("username", "13900000001").putString("password", "pw").putString("nick_name", "李雷")
                .putString("is_verify", "1").commit();
        app.getSharedPreferences("com.fenvolix.app.activity", Context.MODE_PRIVATE).edit()
                .putBoolean("islogin", true).commit();
        CTools.clearInfo();
        CTools.isToActivity = false;
        com.fenvolix.tools.db.dConfig.clearGzqCach();
        // the app's start screen (HomeActivity) marks the app as running normally
        com.fenvolix.app.AppStatusManager.getInstance().setAppStatus(com.fenvolix.app.AppStatusManager.AppStatus.STATUS_NORMAL);
    }

    // ------------------------------------------------------------------ jobs

    /** 发布简聘：空内容被拦下；写好后进入待发列表，简聘页上传并在列表里显示 */
    @Test
    public void quickJobPostShowsInTheFeed() throws Exception {
        Activity composer = Robolectric.buildActivity(GZQ_FB_FX_ShuoShuo.class, new Intent(app, GZQ_FB_FX_ShuoShuo.class)
                .putExtra("fb_fx_type", 0).putExtra("jianPin", true)).setup().get();
        tap(composer.findViewById(R.id.rl_fabu));
        assertEquals("输入你的招聘或求职信息", latestToast());

        ((EditText) composer.findViewById(R.id.et_shuoshuo)).setText("招安卓工程师，双休");
        Handler handler = field(composer, "mHandler");
        send(handler, 21034, "招聘");
        QuYuInfo area = new QuYuInfo();
        area.setCityID("320100");
        area.setCityAllName("江苏省南京市鼓楼区");
        send(handler, 1920, area);
        Industry industry = new Industry();
        industry.setIndustry_id("12");
        industry.setIndustry_name("互联网");
        send(handler, 1921, industry);
        tap(composer.findViewById(R.id.rl_fabu));
        assertTrue(composer.isFinishing());
        assertEquals(1, CTools.jpInfoMap.size());

        JianPinoFragment feed = new JianPinoFragment();
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        host.show(feed);
        feed.fabu();
        waitFor(() -> ApiServer.store.table("simple_recruit").size() == 1);
        JSONObject row = ApiServer.store.table("simple_recruit").get(0);
        assertEquals("招安卓工程师，双休", row.getString("content"));
        assertEquals("1", row.getString("type"));
        assertEquals("320100", row.getString("area_id"));
        assertEquals("12", row.getString("position_id"));

        feed.getData(com.fenvolix.app.util.SystemConst.refreash_type.REFREASH);
        ListView list = host.findViewById(R.id.content_view);
        waitFor(() -> shows(list, "招安卓工程师，双休"));
    }

    /** 点赞与评论：他人的简聘被赞、被评论后，简聘列表带出赞的人和评论 */
    @Test
    public void likeAndCommentAQuickJobPost() throws Exception {
        String id = post("simple_recruit", OTHER, "求职：三年 Java 经验");
        JianPinoFragment feed = new JianPinoFragment();
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        host.show(feed);
        feed.getData(com.fenvolix.app.util.SystemConst.refreash_type.REFREASH);
        ListView list = host.findViewById(R.id.content_view);
        waitFor(() -> shows(list, "求职：三年 Java 经验"));

        com.fenvolix.app.bean.JianPinBean bean = firstPost(list);
        int[] state = {-1};
        com.fenvolix.app.logic.DataLogic.send_JianPin_DianZan(bean, 1, new com.fenvolix.app.logic.DataLogic.IntResponse() {
            @Override
            public void success(int status, String response) {
                state[0] = status;
            }

            @Override
            public void fail(String response) {
                state[0] = -2;
            }
        });
        waitFor(() -> state[0] != -1);
        assertEquals(1, state[0]);

        // 评论先存在本地待发列表里，简聘页一次上传
        JSONObject comment = new JSONObject().put("gu_id", "c-1").put("simple_id", id).put("comment_text", "")
                .put("comment_user_nick", "李雷");
        CTools.JPPinLun.put(id, new java.util.LinkedHashMap<>());
        CTools.JPPinLun.get(id).put("c-1", comment);
        feed.uploadAllPinLun();
        Thread.sleep(300);
        assertEquals("an empty comment is not stored", 0, ApiServer.store.table("feed_discuss").size());
        comment.put("comment_text", "已私信");
        feed.uploadAllPinLun();
        waitFor(() -> CTools.JPPinLun.isEmpty());
        assertEquals(1, ApiServer.store.table("feed_discuss").size());

        feed.getData(com.fenvolix.app.util.SystemConst.refreash_type.REFREASH);
        waitFor(() -> {
            com.fenvolix.app.bean.JianPinBean b = firstPost(list);
            return b != null && b.getIs_good() == 1 && b.getPraiseUserBeans().size() == 1 && b.getDiscussUserBeans().size() == 1;
        });
        com.fenvolix.app.bean.JianPinBean b = firstPost(list);
        assertEquals("李雷", b.getPraiseUserBeans().get(0).getNick_name());
        assertEquals("已私信", b.getDiscussUserBeans().get(0).getTxt_content());
    }

    /** 发布弹窗 → 发吐槽：没选话题被拦下；选了话题后工作圈页上传并显示 */
    @Test
    public void workCirclePostFromThePublishMenu() throws Exception {
        String topic = ApiServer.store.insert("speak_type", new JSONObject().put("type_name", "职场吐槽").put("icon_url", "")).getString("id");
        Activity main = Robolectric.buildActivity(FragmentHost.class).setup().get();
        MoreWindow window = new MoreWindow(main);
        window.init();
        window.showMoreWindow(main.getWindow().getDecorView());
        window.getContentView().findViewById(R.id.rl_fabuht).performClick();
        Intent open = waitForStart(main);
        assertEquals(GZQ_FB_FX_ShuoShuo.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("isanimation", false));

        Activity composer = Robolectric.buildActivity(GZQ_FB_FX_ShuoShuo.class, open).setup().get();
        ((EditText) composer.findViewById(R.id.et_shuoshuo)).setText("今天又加班到十点");
        tap(composer.findViewById(R.id.rl_fabu));
        assertEquals("请选择吐槽话题", latestToast());

        tap(composer.findViewById(R.id.rl_type_left));
        Intent pick = shadowOf(composer).getNextStartedActivity();
        assertEquals(SelectHuatiActivity.class.getName(), pick.getComponent().getClassName());
        Activity topics = Robolectric.buildActivity(SelectHuatiActivity.class, pick).setup().get();
        ListView topicList = topics.findViewById(R.id.lv_qiuzhizhaopin);
        waitFor(() -> topicList.getAdapter() != null && topicList.getAdapter().getCount() > 1);
        shadowOf(topicList).performItemClick(0);
        shadowOf(composer).receiveResult(pick, Activity.RESULT_OK, shadowOf(topics).getResultIntent());

        tap(composer.findViewById(R.id.rl_fabu));
        Intent circle = waitForStart(composer);
        assertEquals(GongZuoQuan_Activity.class.getName(), circle.getComponent().getClassName());
        Activity gzq = Robolectric.buildActivity(GongZuoQuan_Activity.class, circle).setup().get();
        waitFor(() -> ApiServer.store.table("speak").size() == 1);
        JSONObject row = ApiServer.store.table("speak").get(0);
        assertEquals("今天又加班到十点", row.getString("content"));
        assertEquals(topic, row.getString("type"));
        ListView list = gzq.findViewById(R.id.content_view);
        waitFor(() -> shows(list, "今天又加班到十点"));
    }

    /** 创建活动：没选开始时间不能选结束时间；费用项没填全不能返回；费用和报名条件带回后预览页显示主题和费用 */
    @Test
    public void createAnEvent() throws Exception {
        Activity create = Robolectric.buildActivity(CreateHuoDongActivity_B.class,
                new Intent(app, CreateHuoDongActivity_B.class).putExtra("game_id", -1)).setup().get();
        tap(create.findViewById(R.id.rl_jieshushijian));
        assertEquals("请先选择开始时间", latestToast());

        tap(create.findViewById(R.id.rl_feiyong));
        Intent fees = shadowOf(create).getNextStartedActivity();
        assertEquals(HuoDongFeiYongActivity.class.getName(), fees.getComponent().getClassName());
        Activity feeScreen = Robolectric.buildActivity(HuoDongFeiYongActivity.class, fees).setup().get();
        tap(feeScreen.findViewById(R.id.rl_xiayibu));
        assertEquals("第1个的 费用名称 不可为空", latestToast());
        ListView feeList = feeScreen.findViewById(R.id.mlv_bianji);
        android.view.View row = feeList.getAdapter().getView(0, null, feeList);
        ((EditText) row.findViewById(R.id.et_huodongfeiyong)).setText("门票");
        ((EditText) row.findViewById(R.id.et_xufujine)).setText("10");
        ((EditText) row.findViewById(R.id.et_mingexianzhi)).setText("50");
        tap(feeScreen.findViewById(R.id.rl_xiayibu));
        assertTrue(feeScreen.isFinishing());
        shadowOf(create).receiveResult(fees, Activity.RESULT_OK, shadowOf(feeScreen).getResultIntent());

        tap(create.findViewById(R.id.rl_baomingtiaojian));
        Intent conditions = shadowOf(create).getNextStartedActivity();
        assertEquals(BaoMingTiaoJianActivity.class.getName(), conditions.getComponent().getClassName());
        Activity conditionScreen = Robolectric.buildActivity(BaoMingTiaoJianActivity.class, conditions).setup().get();
        ListView conditionList = conditionScreen.findViewById(R.id.lv_tiaojian);
        String first = (String) conditionList.getAdapter().getItem(0);
        conditionList.getAdapter().getView(0, null, conditionList).findViewById(R.id.rl_select).performClick();
        tap(conditionScreen.findViewById(R.id.rl_xiayibu));
        Intent picked = shadowOf(conditionScreen).getResultIntent();
        assertTrue(picked.getStringExtra("baomingtiaojian").endsWith(first));
        shadowOf(create).receiveResult(conditions, Activity.RESULT_OK, picked);

        ((EditText) create.findViewById(R.id.et_huodongzhuti)).setText("周末技术沙龙");
        tap(create.findViewById(R.id.rl_xiayibu));
        assertEquals("周末技术沙龙", ((TextView) create.findViewById(R.id.tv_yl_title)).getText().toString());
        assertEquals("门票10元/", ((TextView) create.findViewById(R.id.tv_yl_shoufeixiangmu)).getText().toString());
    }

    /** 工作圈详情：空评论不被保存；写好的评论存到服务端，发帖人在消息里看到 */
    @Test
    public void commentAWorkCirclePostInItsDetail() throws Exception {
        post("speak", OTHER, "周五下午谁还在写周报");
        Activity gzq = Robolectric.buildActivity(GongZuoQuan_Activity.class,
                new Intent(app, GongZuoQuan_Activity.class).putExtra("type", 0)).setup().get();
        ListView list = gzq.findViewById(R.id.content_view);
        waitFor(() -> shows(list, "周五下午谁还在写周报"));
        com.fenvolix.app.bean.ShuoBean bean = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof com.fenvolix.app.bean.ShuoBean) {
                bean = (com.fenvolix.app.bean.ShuoBean) list.getAdapter().getItem(i);
            }
        }
        // 列表条目的点击这样打开详情（GongZuoQuan_Adapter）
        Intent open = new Intent(gzq, com.fenvolix.faxian.activity.GongZuoQuanDetailActivity.class);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("bean", bean);
        open.putExtras(bundle);
        Activity detail = Robolectric.buildActivity(com.fenvolix.faxian.activity.GongZuoQuanDetailActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = detail.findViewById(R.id.et_emotion_bar);
        tap(detail.findViewById(R.id.btn_emotion_send));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("an empty comment is not stored", 0, ApiServer.store.table("feed_discuss").size());

        input.setText("我还在，写完就走");
        tap(detail.findViewById(R.id.btn_emotion_send));
        waitFor(() -> ApiServer.store.table("feed_discuss").size() == 1);
        JSONObject row = ApiServer.store.table("feed_discuss").get(0);
        assertEquals("我还在，写完就走", row.getString("text"));
        assertEquals(ME, row.getString("user_id"));

        // 发帖人的消息列表里出现这条评论
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("id", OTHER).commit();
        Activity news = Robolectric.buildActivity(com.fenvolix.faxian.activity.GZQ_XiaoXi_Activity.class,
                new Intent(app, com.fenvolix.faxian.activity.GZQ_XiaoXi_Activity.class).putExtra("type", "1")).setup().get();
        ListView messages = news.findViewById(R.id.lv_qiuzhizhaopin);
        waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getCount() > 0
                && messages.getAdapter().getItem(0) != null);
        com.fenvolix.faxian.bean.GZQ_XiaoXi_Bean m = (com.fenvolix.faxian.bean.GZQ_XiaoXi_Bean) messages.getAdapter().getItem(0);
        assertEquals("我还在，写完就走", m.getCom_content());
        assertEquals("0", m.getSet_type());
        assertEquals("李雷", m.getNick_name());
    }

    /** 话题：置顶一个话题后顺序按用户保存；最后一个话题不能再下移 */
    @Test
    public void reorderTheTopics() throws Exception {
        String a = ApiServer.store.insert("speak_type", new JSONObject().put("type_name", "职场吐槽").put("icon_url", "")).getString("id");
        String b = ApiServer.store.insert("speak_type", new JSONObject().put("type_name", "求职经验").put("icon_url", "")).getString("id");
        String c = ApiServer.store.insert("speak_type", new JSONObject().put("type_name", "面试故事").put("icon_url", "")).getString("id");
        Activity topics = Robolectric.buildActivity(SelectHuatiActivity.class,
                new Intent(app, SelectHuatiActivity.class).putExtra("seltId", "0")).setup().get();
        ListView list = topics.findViewById(R.id.lv_qiuzhizhaopin);
        android.widget.BaseAdapter rows = (android.widget.BaseAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> rows.getCount() == 3);

        rows.getView(2, null, list).findViewById(R.id.rl_right_1).performClick();
        Thread.sleep(300);
        assertTrue("moving the last topic down sends nothing", ApiServer.store.table("speak_type_order").isEmpty());

        rows.getView(2, null, list).findViewById(R.id.rl_right_0).performClick();
        waitFor(() -> !ApiServer.store.table("speak_type_order").isEmpty());
        org.json.JSONArray order = call("speak_manage", "action=getAllTypeList&user_id=" + ME).getJSONArray("list");
        assertEquals(c, order.getJSONObject(0).getString("id"));
        assertEquals(a, order.getJSONObject(1).getString("id"));
        assertEquals(b, order.getJSONObject(2).getString("id"));
        assertEquals(a, call("speak_manage", "action=getAllTypeList&user_id=" + OTHER).getJSONArray("list").getJSONObject(0).getString("id"));
    }

    /** 个人工作圈主页：只列主页主人的吐槽；看别人的主页时标题带对方昵称、没有发布按钮 */
    @Test
    public void myPostsListOnlyMine() throws Exception {
        post("speak", ME, "我的第一条吐槽");
        post("speak", OTHER, "别人的吐槽");
        Activity host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        com.fenvolix.app.util.H_Util.gotoGeRenZhuYe(host, ME, "李雷");
        Intent open = shadowOf(host).getNextStartedActivity();
        Activity mine = Robolectric.buildActivity(com.fenvolix.faxian.activity.GongZuoQuan_WoDe_Activity.class, open).setup().get();
        ListView list = mine.findViewById(R.id.content_view);
        waitFor(() -> shows(list, "我的第一条吐槽"));
        assertTrue(!shows(list, "别人的吐槽"));
        assertEquals(android.view.View.VISIBLE, mine.findViewById(R.id.rl_fabu).getVisibility());

        com.fenvolix.app.util.H_Util.gotoGeRenZhuYe(host, OTHER, "韩梅梅");
        Activity theirs = Robolectric.buildActivity(com.fenvolix.faxian.activity.GongZuoQuan_WoDe_Activity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ListView other = theirs.findViewById(R.id.content_view);
        waitFor(() -> shows(other, "别人的吐槽"));
        assertTrue(!shows(other, "我的第一条吐槽"));
        assertEquals("韩梅梅的吐槽", ((TextView) theirs.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(android.view.View.GONE, theirs.findViewById(R.id.rl_fabu).getVisibility());
    }

    /** 收藏简聘：详情页的"收藏"打开收藏类别页，点一个自己的类别收进去 */
    @Test
    public void favouriteAQuickJobPost() throws Exception {
        post("simple_recruit", OTHER, "招前端，可远程");
        String typeId = ApiServer.store.insert("collection_type", new JSONObject().put("owner_id", ME).put("typename", "好机会")).getString("id");
        JianPinoFragment feed = new JianPinoFragment();
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        host.show(feed);
        feed.getData(com.fenvolix.app.util.SystemConst.refreash_type.REFREASH);
        ListView list = host.findViewById(R.id.content_view);
        waitFor(() -> shows(list, "招前端，可远程"));

        // JianPinDetailActivity 底部菜单的"收藏"这样打开收藏类别页
        com.fenvolix.app.util.H_Util.gotoShouCang(host, com.fenvolix.app.util.H_FX_SC_Util.getJianPinSC_JP(firstPost(list), 0, ""));
        Activity types = Robolectric.buildActivity(com.fenvolix.faxian.activity.ShouCangListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ListView typeList = types.findViewById(R.id.lv_chat_renmai_type);
        waitFor(() -> typeList.getAdapter().getCount() == 1);
        shadowOf(typeList).performItemClick(0);
        waitFor(types::isFinishing);
        assertEquals("收藏成功", latestToast());
        JSONObject saved = ApiServer.store.table("collection").get(0);
        assertEquals(ME, saved.getString("owner_id"));
        assertEquals(typeId, saved.getString("typeid"));
        assertEquals(OTHER, saved.getString("user_id"));
    }

    // ------------------------------------------------------------------ helpers

    /** the screens drop taps within 500 ms of onResume or the last tap, and new screens within 600 ms */
    private static void tap(android.view.View view) throws InterruptedException {
        Thread.sleep(550);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        view.performClick();
    }

    /** the app's toasts carry their text in a custom view (ToastHelper) */
    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast() : textIn(toast.getView());
    }

    private static String textIn(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = textIn(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** A plain host activity for the feed fragments (the app hosts them in its main screen). */
    public static class FragmentHost extends android.support.v4.app.FragmentActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            android.widget.FrameLayout root = new android.widget.FrameLayout(this);
            root.setId(android.R.id.content + 1);
            setContentView(root);
        }

        void show(android.support.v4.app.Fragment fragment) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, fragment).commitNow();
            fragment.setUserVisibleHint(true);
        }
    }

    private static String post(String kind, String user, String text) throws Exception {
        String field = "simple_recruit".equals(kind) ? "txt_content" : "speak_content";
        String page = "simple_recruit".equals(kind) ? "AddSimpleRecruit" : "addTrends";
        JSONObject answer = call(kind.equals("speak") ? "speak_manage" : kind,
                "action=" + page + "&user_id=" + user + "&" + field + "=" + java.net.URLEncoder.encode(text, "UTF-8")
                        + "&txt_type=1&imgCount=0");
        return answer.optString("simple_id", answer.optString("speak_id"));
    }

    private static JSONObject call(String page, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                "http://main.example:" + ApiServer.PORT + "/android/" + page + ".ashx").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new JSONObject(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String decode(String b64) {
        return new String(java.util.Base64.getDecoder().decode(b64), java.nio.charset.StandardCharsets.UTF_8);
    }

    private static boolean shows(ListView list, String text) {
        if (list.getAdapter() == null) {
            return false;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.fenvolix.app.bean.JianPinBean && text.equals(((com.fenvolix.app.bean.JianPinBean) item).getTxt_content())
                    || item instanceof com.fenvolix.app.bean.ShuoBean && text.equals(((com.fenvolix.app.bean.ShuoBean) item).getSpeak_content())) {
                return true;
            }
        }
        return false;
    }

    private static com.fenvolix.app.bean.JianPinBean firstPost(ListView list) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof com.fenvolix.app.bean.JianPinBean) {
                return (com.fenvolix.app.bean.JianPinBean) list.getAdapter().getItem(i);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object target, String name) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static void send(Handler handler, int what, Object obj) {
        handler.sendMessage(Message.obtain(handler, what, obj));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent waitForStart(Activity activity) {
        Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
