/*
 * Drives the discover tab, quick job posts (简聘), the work circle (吐槽), anonymous identities and
 * events by building real activities with Robolectric. The stub ApiServer's in-memory store acts
 * as the backend: tests seed rows in it and read rows back from it. setUp logs in as ME, stores ME
 * and OTHER, and empties the static caches and outboxes in CTools and dConfig that would otherwise
 * carry over between tests. Screens are chained by hand: Jobs.nextStarted takes the Intent a
 * screen fired, the next activity is built from it, and a result is handed back with
 * receiveResult. The helpers tap and until clear click guards and run the main looper, so answers
 * from worker threads land before a check.
 */
package com.fenvolix.feed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvolix.Jobs;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.activity.SelectHuatiActivity;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.bean.JianPinBean;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.chat.activity.ChatSelectToTypeActivity;
import com.fenvolix.faxian.activity.BaoMingTiaoJianActivity;
import com.fenvolix.faxian.activity.CreateHuoDongActivity_B;
import com.fenvolix.faxian.activity.FuJinDeHuoDongActivity;
import com.fenvolix.faxian.activity.GZQ_FB_FX_ShuoShuo;
import com.fenvolix.faxian.activity.GZQ_XiaoXi_Activity;
import com.fenvolix.faxian.activity.GongZuoQuan_Activity;
import com.fenvolix.faxian.activity.HuoDongFeiYongActivity;
import com.fenvolix.faxian.activity.JianPinDetailActivity;
import com.fenvolix.faxian.activity.JianPin_XiaoXi_Activity;
import com.fenvolix.faxian.activity.NmSetActivity;
import com.fenvolix.faxian.activity.NmTuijianActivity;
import com.fenvolix.faxian.activity.ShouCangListActivity;
import com.fenvolix.faxian.fragment.FaXianFragment_New;
import com.fenvolix.faxian.fragment.JianPinoFragment;
import com.fenvolix.geren.activity.GR_XiTongTuiJian_NiMingXinXiActivity;
import com.fenvolix.geren.activity.GR_ZiDingYiNiMing_Activity;
import com.fenvolix.homefabu.MoreWindow;
import com.fenvolix.mianshi.activity.GongKai_Activity;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.threadpool.ThreadPool;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Discover jobs: the discover tab with its quick job posts (简聘), their detail and messages, the work
 * circle (工作圈/吐槽) with its topics, comments and anonymous identities, events (活动) and the main
 * screen's publish menu, against the replacement API server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {
    /**
     * Id of the logged-in user. Posts, comments and favourites are made as this user unless a test
     * rewrites the "id" preference to read as someone else.
     */
    private static final String ME = "8001";
    /**
     * A second user with only a nick name. It writes the posts ME comments on, and
     * topicFriendAndStranger makes it ME's friend.
     */
    private static final String OTHER = "8002";

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Jobs.startAs returns the application with ME logged in. The user rows inserted next let
        // the stub answer lookups of both ids by nick name, company or position.
        app = Jobs.startAs(ME, "李雷");
        ApiServer.store.insert("user", new JSONObject().put("id", ME).put("mobile", "13800008001").put("nick_name", "李雷")
                .put("company", "快聘科技").put("position", "产品经理"));
        ApiServer.store.insert("user", new JSONObject().put("id", OTHER).put("nick_name", "韩梅梅"));
        // Written into the same "user" preference file whose "id" some tests later rewrite to
        // switch readers.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("is_verify", "1").commit();
        // CTools keeps the post and picture outboxes (zcssInfoMap, zcssImageMap) in static maps,
        // and dConfig keeps a work-circle cache. Clearing both stops one test's unsent posts or
        // cached lists from reaching the next.
        CTools.clearInfo();
        com.fenvolix.tools.db.dConfig.clearGzqCach();
    }

    // ------------------------------------------------------------------ jobs

    /** 发现页的"发布"打开简聘发布框：空内容被拦下；写好、选上一张相册里的图后回到发现页，简聘页上传帖子和图片，在列表里显示 */
    @Test
    public void publishAQuickJobPostFromTheDiscoverTab() throws Exception {
        NavigationActivity navi = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        FaXianFragment_New discover = discover(navi);
        JianPinoFragment feed = discover.mJianPinFragment;
        ListView list = feed.getView().findViewById(R.id.content_view);
        // The first refresh loads the feed. The test taps 发布 only after mTypeSelector exists,
        // which it takes as the sign that the feed has answered.
        feed.onRefresh(null);
        until(() -> Jobs.field(feed, "mTypeSelector") != null);
        tap(discover.mTvFaBu);
        Intent open = Jobs.nextStarted(navi);
        assertEquals(GZQ_FB_FX_ShuoShuo.class.getName(), open.getComponent().getClassName());
        Activity composer = Robolectric.buildActivity(GZQ_FB_FX_ShuoShuo.class, open).setup().get();
        tap(composer.findViewById(R.id.rl_fabu));
        // Tapped with no text, so the composer stops at this toast before sending anything.
        assertEquals("输入你的招聘或求职信息", Jobs.toast());

        ((EditText) composer.findViewById(R.id.et_shuoshuo)).setText("招安卓工程师，双休");
        // 招聘/求职 选择弹窗
        tap(composer.findViewById(R.id.rl_type_left));
        // Picks kind row 0 (招聘), area 340100 and position 32. These are the values the stored row
        // must carry below.
        recruitingInHefei(composer);
        assertEquals("招聘", ((TextView) composer.findViewById(R.id.tv_name_huati)).getText().toString());
        // One 60 by 40 picture. Uploads are named by their size, which the checks below rely on.
        pictures(composer, 60);
        tap(composer.findViewById(R.id.rl_fabu));
        until(composer::isFinishing);

        // 发布框的广播让首页切到发现页，由简聘页上传
        until(() -> ApiServer.store.table("simple_recruit").size() == 1);
        // With one row in the table, index 0 is this post. The checks match recruitingInHefei's
        // choices: kind row 0 stored as type "1", the area as "340100", the industry as "32".
        JSONObject row = ApiServer.store.table("simple_recruit").get(0);
        assertEquals("招安卓工程师，双休", row.getString("content"));
        assertEquals("1", row.getString("type"));
        assertEquals("340100", row.getString("area_id"));
        assertEquals("32", row.getString("position_id"));
        // The row is stored before its picture arrives, so the photo count is waited for
        // separately.
        until(() -> row.optJSONArray("photos").length() == 1);
        // 图片按它的真实宽高命名，列表按文件名排出单图的大小
        assertTrue(row.getJSONArray("photos").getJSONObject(0).getString("small_address").endsWith("_60_40.jpg"));
        // 图片传完，简聘页把服务端的地址换进列表里的这条
        until(() -> shows(list, "招安卓工程师，双休") && ((JianPinBean) list.getAdapter().getItem(firstPost(list)))
                .getPhotoAddesss().stream().anyMatch(p -> p.endsWith("_60_40.jpg")));
        // getView with a null convertView builds the row fresh from the current item. For this
        // single 60 by 40 picture, the horizontal image view is the one expected to show.
        View shown = list.getAdapter().getView(firstPost(list), null, list);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.iv_tupian_heng).getVisibility());
        // 刷新后列表里的这条来自服务端，标题带上它的类别名
        Object local = list.getAdapter().getItem(firstPost(list));
        feed.onRefresh(null);
        until(() -> list.getAdapter().getItem(firstPost(list)) != local);
        // The server's copy titles the post with its kind and position joined by '#'.
        assertEquals("招聘#产品经理", ((TextView) list.getAdapter().getView(firstPost(list), null, list).findViewById(R.id.tv_title_0)).getText().toString());
    }

    /** 简聘详情：别人两张图的简聘在列表里排得出，点开详情也排得出，显示分享数、赞过和分享过的人；空评论不发，写好的评论存到服务端，评论的人记一次浏览；"收藏"打开收藏类别页，点一个类别收进去 */
    @Test
    public void commentAndFavouriteAQuickJobPostInItsDetail() throws Exception {
        String id = post("simple_recruit", OTHER, "招前端，可远程");
        ApiServer.store.first("simple_recruit", "id", id).put("area_id", "340104"); // placed in 蜀山区: listed under its city 合肥
        twoPictures(ApiServer.store.first("simple_recruit", "id", id));
        // One like and one share by OTHER, sent through the stub's JSON actions. The detail then
        // lists exactly OTHER on both pages and shows a share count of "1".
        Jobs.json("speak_manage", "action", "prise", "speak_trends_id", id, "wp_speak_click_state", "1", "user_id", OTHER);
        Jobs.json("sharefile", "action", "shareSimple", "jobid", id, "user_id", OTHER);
        // The only collection type ME owns, so the favourite picker lists one row, and the saved
        // favourite must point to this id.
        String typeId = ApiServer.store.insert("collection_type", new JSONObject().put("owner_id", ME).put("typename", "好机会")).getString("id");
        NavigationActivity navi = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        JianPinoFragment feed = discover(navi).mJianPinFragment;
        ListView list = feed.getView().findViewById(R.id.content_view);
        feed.onRefresh(null);
        until(() -> shows(list, "招前端，可远程"));
        View row = list.getAdapter().getView(firstPost(list), null, list);
        measure(row);
        assertEquals(View.VISIBLE, row.findViewById(R.id.mgv_tupian).getVisibility());
        row.findViewById(R.id.ll_friend_item).performClick();
        Intent open = Jobs.nextStarted(navi);
        // The list passes the post to the detail as a serialized JianPinBean under "bean".
        assertEquals(id, ((JianPinBean) open.getSerializableExtra("bean")).getId());
        Activity detail = Robolectric.buildActivity(JianPinDetailActivity.class, open).setup().get();
        TextView comments = detail.findViewById(R.id.radio_pinglun);
        // The expected label has two spaces between the word and the count.
        until(() -> "评论  0".equals(comments.getText().toString()));
        until(() -> "1".equals(((TextView) detail.findViewById(R.id.tv_fenxiang)).getText().toString()));
        View grid = Jobs.field(detail, "mgv_tupian");
        assertEquals(View.VISIBLE, grid.getVisibility());
        measure(grid.getRootView());
        // Each tab tap loads that page's users. readers reduces the loaded beans to user ids for
        // the comparison.
        tap(detail.findViewById(R.id.radio_zan));
        until(() -> readers(detail, "zan_beans").equals(List.of(OTHER)));
        tap(detail.findViewById(R.id.radio_fenxiang));
        until(() -> readers(detail, "fx_beans").equals(List.of(OTHER)));

        EditText input = detail.findViewById(R.id.et_emotion_bar);
        tap(detail.findViewById(R.id.btn_emotion_send));
        Jobs.pause();
        // Jobs.pause gives any request time to reach the stub before the empty table is checked,
        // so a sent empty comment would be caught.
        assertTrue("an empty comment is not stored", ApiServer.store.table("feed_discuss").isEmpty());
        input.setText("已私信");
        tap(detail.findViewById(R.id.btn_emotion_send));
        until(() -> ApiServer.store.table("feed_discuss").size() == 1);
        JSONObject comment = ApiServer.store.table("feed_discuss").get(0);
        assertEquals("已私信", comment.getString("text"));
        assertEquals(ME, comment.getString("user_id"));
        // The comment also records a browse by ME. The test waits for that row before opening the
        // 浏览 page, which would otherwise list nobody.
        until(() -> !ApiServer.store.table("feed_browse").isEmpty());
        tap(detail.findViewById(R.id.radio_liulan));
        until(() -> readers(detail, "ll_beans").equals(List.of(ME)));

        tap(detail.findViewById(R.id.rl_jubaoshoucang));
        // The sheet is the mView inside the detail's fenXiangBottomView, reached by reflection
        // because the test clicks its favourite icon directly.
        View sheet = Jobs.field(Jobs.field(detail, "fenXiangBottomView"), "mView");
        sheet.findViewById(R.id.iv_shoucang).performClick();
        Intent pick = Jobs.nextStarted(detail);
        assertEquals(ShouCangListActivity.class.getName(), pick.getComponent().getClassName());
        Activity types = Robolectric.buildActivity(ShouCangListActivity.class, pick).setup().get();
        ListView typeList = types.findViewById(R.id.lv_chat_renmai_type);
        until(() -> typeList.getAdapter().getCount() == 1);
        // Picks the single type listed. The screen is expected to save the favourite and finish.
        shadowOf(typeList).performItemClick(0);
        until(types::isFinishing);
        assertEquals("收藏成功", Jobs.toast());
        JSONObject saved = ApiServer.store.table("collection").get(0);
        assertEquals(ME, saved.getString("owner_id"));
        assertEquals(typeId, saved.getString("typeid"));
        // The favourite stores the post's author as user_id, not the post id.
        assertEquals(OTHER, saved.getString("user_id"));

        // 点自己的评论，底部菜单点"删除"：评论删掉了
        android.widget.BaseAdapter mine = Jobs.field(detail, "myPLAdapter");
        // The adapter starts empty and is filled by an answer from the server, so the test waits
        // for the one comment before clicking its row.
        until(() -> mine.getCount() == 1);
        Jobs.pause();
        mine.getView(0, null, list).findViewById(R.id.rl_pinglun).performClick();
        // Row 0 of the bottom menu is the one this test relies on to delete the comment.
        Jobs.tapMenuRow(0);
        until(() -> ApiServer.store.table("feed_discuss").isEmpty());
        until(() -> mine.getCount() == 0);
    }

    /** 简聘消息：别人的评论列出评论的话，点赞列出赞；点开评论进详情页再评论；长按删除后这条消息不再列出 */
    @Test
    public void answerAndDeleteAQuickJobMessage() throws Exception {
        String id = post("simple_recruit", ME, "招测试");
        // OTHER likes the post and then replies to it, so the messages screen gets a like and a
        // comment for ME's post.
        Jobs.json("speak_manage", "action", "prise", "speak_trends_id", id, "wp_speak_click_state", "1", "user_id", OTHER);
        Jobs.json("simple_recruit", "action", "replySimpleRecruit", "simple_id", id, "txt_content", "还招吗",
                "simple_reply", "0", "user_id", OTHER, "nick_name", "韩梅梅", "gu_id", "g-1");
        // 我的简聘页菜单里的"消息列表"这样打开它
        JianPin_XiaoXi_Activity news = Robolectric.buildActivity(JianPin_XiaoXi_Activity.class,
                new Intent(app, JianPin_XiaoXi_Activity.class).putExtra("type", "1")).setup().get();
        ListView messages = news.findViewById(R.id.lv_qiuzhizhaopin);
        // A count above one is not enough: getItem(1) must also be non-null before row views are
        // built from it.
        until(() -> messages.getAdapter().getCount() > 1 && messages.getAdapter().getItem(1) != null);
        View comment = messages.getAdapter().getView(0, null, messages);
        assertEquals("还招吗", ((TextView) comment.findViewById(R.id.tv_center)).getText().toString());
        // The comment row shows text and hides the like icon. The like row checked next is the
        // reverse.
        assertEquals(View.GONE, comment.findViewById(R.id.iv_zan).getVisibility());
        View like = messages.getAdapter().getView(1, null, messages);
        assertEquals(View.VISIBLE, like.findViewById(R.id.iv_zan).getVisibility());
        assertEquals(View.GONE, like.findViewById(R.id.tv_center).getVisibility());
        shadowOf(messages).performItemClick(0);
        Intent open = Jobs.nextStarted(news);
        Activity detail = Robolectric.buildActivity(JianPinDetailActivity.class, open).setup().get();
        // The detail opened from a message loads its post from the server into netBean. The wait
        // ends when that loaded post has this text.
        until(() -> "招测试".equals(((JianPinBean) Jobs.field(detail, "netBean")).getTxt_content()));
        EditText input = detail.findViewById(R.id.et_emotion_bar);
        input.setText("还招");
        tap(detail.findViewById(R.id.btn_emotion_send));
        // Two rows, because OTHER's reply made through replySimpleRecruit is in feed_discuss too,
        // so ME's new comment is the second.
        until(() -> ApiServer.store.table("feed_discuss").size() == 2);
        assertEquals("还招", ApiServer.store.table("feed_discuss").get(1).getString("text"));

        Jobs.pause();
        // The list may have no laid-out child yet. In that case the row is built from the adapter
        // so the long-click listener gets a view.
        View item = messages.getChildAt(0) != null ? messages.getChildAt(0) : messages.getAdapter().getView(0, null, messages);
        messages.getOnItemLongClickListener().onItemLongClick(messages, item, 0, 0);
        // The long press opens a pop-up, and its rl_yi row is the delete that this test taps.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rl_yi).performClick();
        // Either form counts as the message being gone: one row left, or nothing at position 1.
        until(() -> messages.getAdapter().getCount() == 1 || messages.getAdapter().getItem(1) == null);
        // Read straight from the stub: after the delete, the first message of ME's list carries
        // set_type "11".
        assertEquals("11", Jobs.json("simple_recruit", "action", "getSimpleMsg", "user_id", ME, "type", "1", "page", "1")
                .getJSONArray("list").getJSONObject(0).getString("set_type"));
    }

    /** 简聘页的"行业"：选过"互联网"再打开，服务端答复前左列不留上回的行（点到一行，它已被换掉的列表就崩）；答复后点"全部行业"，标签回到"行业" */
    @Test
    public void theIndustryFilterKeepsNoOldRowsWhileItReloads() throws Exception {
        NavigationActivity navi = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        JianPinoFragment feed = discover(navi).mJianPinFragment;
        feed.onRefresh(null);
        until(() -> Jobs.field(feed, "hangyeSelector") != null);
        ListView left = Jobs.field(Jobs.field(feed, "hangyeSelector"), "lv_left");
        TextView label = feed.getView().findViewById(R.id.industry_layout_tv);
        View filter = feed.getView().findViewById(R.id.industry_layout);
        // limitTime is the fragment's wall-clock click guard. Setting it to 0 lets this tap, and
        // the second one below, go through without waiting.
        org.robolectric.util.ReflectionHelpers.setField(feed, "limitTime", 0L);
        tap(filter);
        until(() -> withText(left, "互联网") != null);
        ((View) withText(left, "互联网").getParent()).performClick();
        until(() -> "互联网".equals(label.getText().toString()));

        org.robolectric.util.ReflectionHelpers.setField(feed, "limitTime", 0L);
        filter.performClick();
        // before the answer (the main looper has not run): the list holds none of last time's rows
        assertEquals(0, left.getAdapter().getCount());
        // Waits for the reload to fill the list again before looking for the 全部行业 row.
        until(() -> left.getAdapter().getCount() > 0 && withText(left, "全部行业") != null);
        ((View) withText(left, "全部行业").getParent()).performClick();
        // Choosing 全部行业 puts the label back to the default 行业.
        until(() -> "行业".equals(label.getText().toString()));
    }

    /** 发布弹窗 → 发吐槽：没选话题被拦下；选了话题后工作圈页上传并显示 */
    @Test
    public void workCirclePostFromThePublishMenu() throws Exception {
        // The topic's id, which the stored post's type must equal.
        String topic = ApiServer.store.insert("speak_type", new JSONObject().put("type_name", "职场吐槽").put("icon_url", "")).getString("id");
        org.robolectric.android.controller.ActivityController<NavigationActivity> start = Robolectric.buildActivity(NavigationActivity.class).setup();
        Intent open = workCircleComposer(start.get());
        assertEquals(GZQ_FB_FX_ShuoShuo.class.getName(), open.getComponent().getClassName());
        // Opening from the publish menu marks the Intent with isanimation true.
        assertTrue(open.getBooleanExtra("isanimation", false));

        Activity composer = Robolectric.buildActivity(GZQ_FB_FX_ShuoShuo.class, open).setup().get();
        ((EditText) composer.findViewById(R.id.et_shuoshuo)).setText("今天又加班到十点");
        tap(composer.findViewById(R.id.rl_fabu));
        // There is text but no topic, so publishing stops at this toast.
        assertEquals("请选择吐槽话题", Jobs.toast());

        firstTopic(composer);
        // Three pictures, 60, 61 and 62 pixels wide, so each upload's name says which one it is.
        pictures(composer, 60, 61, 62);
        // the main screen closed, so that only the work circle sends the post (the discover tab would too)
        start.pause().stop().destroy();
        tap(composer.findViewById(R.id.rl_fabu));
        Intent circle = Jobs.nextStarted(composer);
        assertEquals(GongZuoQuan_Activity.class.getName(), circle.getComponent().getClassName());
        // the pictures stay in the outbox until the post is in; the list's next requests send them, the second last
        java.util.Map<String, JSONObject> held = new java.util.HashMap<>(CTools.zcssImageMap);
        held.keySet().forEach(CTools::delZCSSImage);
        org.robolectric.android.controller.ActivityController<GongZuoQuan_Activity> circleScreen = Robolectric.buildActivity(GongZuoQuan_Activity.class, circle).setup();
        GongZuoQuan_Activity gzq = circleScreen.get();
        until(() -> ApiServer.store.table("speak").size() == 1);
        JSONObject row = ApiServer.store.table("speak").get(0);
        // the circle took the answer (its outbox has the post's id) before it is refreshed, or it sends the post again
        until(() -> row.optString("id").equals(CTools.zcssInfoMap.get(row.optString("guid")).optString("speak_id")));
        assertEquals("今天又加班到十点", row.getString("content"));
        assertEquals(topic, row.getString("type"));
        // The held key starting with "1#" is treated as the second picture and kept back while the
        // others go out.
        String second = held.keySet().stream().filter(k -> k.startsWith("1#")).findFirst().get();
        held.forEach((key, picture) -> {
            if (!key.equals(second)) {
                CTools.addZCSSImage(key, picture);
            }
        });
        // Ends only when two photos are stored and the worker pool is idle with the outbox empty,
        // so no upload is still in flight.
        pullUntil(gzq, () -> row.optJSONArray("photos").length() == 2 && uploadsHandled());
        CTools.addZCSSImage(second, held.get(second));
        // The last picture is sent after the others, which makes the order check below meaningful.
        pullUntil(gzq, () -> row.optJSONArray("photos").length() == 3 && uploadsHandled());
        // listed again from the server: the pictures in their order
        gzq.onRefresh(null);
        ListView list = gzq.findViewById(R.id.content_view);
        // The pattern fixes the order of the addresses as 60, 61, 62, even though the held-back
        // picture was stored last.
        until(() -> shows(list, "今天又加班到十点") && String.valueOf(((com.fenvolix.app.bean.ShuoBean) list.getAdapter()
                .getItem(firstCirclePost(list))).getPhotoAddesss()).matches(".*_60_40.jpg, .*_61_40.jpg, .*_62_40.jpg]"));
        // Destroying the circle screen here keeps it from running into the next test.
        circleScreen.pause().stop().destroy();
    }

    /** 上次运行没发出的图片：发出第一条吐槽后应用带着它的图停下；重启后从发布弹窗再发一条带图的，工作圈刷新时两条各得到自己的图 */
    @Test
    public void aPictureLeftUnsentBeforeARestartReachesItsPost() throws Exception {
        ApiServer.store.insert("speak_type", new JSONObject().put("type_name", "职场吐槽").put("icon_url", ""));
        // run 1: the post goes in with its picture held back; the picture is still in the outbox as the app stops
        Intent circle = publishWithPicture("第一条", 60);
        java.util.Map<String, JSONObject> held = new java.util.HashMap<>(CTools.zcssImageMap);
        held.keySet().forEach(CTools::delZCSSImage);
        org.robolectric.android.controller.ActivityController<GongZuoQuan_Activity> screen = Robolectric.buildActivity(GongZuoQuan_Activity.class, circle).setup();
        until(() -> ApiServer.store.table("speak").size() == 1);
        // The pictures go back into the outbox only after the post is stored, so they are still
        // waiting when the screen is destroyed.
        held.forEach(CTools::addZCSSImage);
        screen.pause().stop().destroy();
        CTools.clearInfo(); // the restart: a new process's memory, without the outbox; the preferences stay
        // run 2: the circle the second post opens sends it, and its list's load sends the outbox: each post gets its picture
        screen = Robolectric.buildActivity(GongZuoQuan_Activity.class, publishWithPicture("第二条", 61)).setup();
        until(() -> ApiServer.store.table("speak").size() == 2);
        JSONObject first = ApiServer.store.table("speak").get(0), second = ApiServer.store.table("speak").get(1);
        // The pattern matches a one-element array whose object names _61_40.jpg. Because [^{]
        // excludes a second object, two photos on one post would fail.
        until(() -> String.valueOf(second.optJSONArray("photos")).matches("\\[\\{[^{]*_61_40.jpg[^{]*}]"));
        until(() -> String.valueOf(first.optJSONArray("photos")).matches("\\[\\{[^{]*_60_40.jpg[^{]*}]"));
        screen.pause().stop().destroy();
    }

    /** 发布弹窗 → 发吐槽：写上 words、选第一个话题、加一张宽 width 的图、发布；返回它打开工作圈的 Intent */
    private Intent publishWithPicture(String words, int width) throws Exception {
        // The main screen is built only to reach the composer through its publish menu.
        org.robolectric.android.controller.ActivityController<NavigationActivity> start = Robolectric.buildActivity(NavigationActivity.class).setup();
        Activity composer = Robolectric.buildActivity(GZQ_FB_FX_ShuoShuo.class, workCircleComposer(start.get())).setup().get();
        ((EditText) composer.findViewById(R.id.et_shuoshuo)).setText(words);
        firstTopic(composer);
        pictures(composer, width);
        // The main screen is closed before publishing, so only the work circle sends the post.
        start.pause().stop().destroy();
        tap(composer.findViewById(R.id.rl_fabu));
        return Jobs.nextStarted(composer);
    }

    /** 发布弹窗发出第一条后打开的工作圈里点"发布"：写好、选话题发布，回到工作圈时新的吐槽已列出，不用下拉刷新 */
    @Test
    public void aPostFromTheWorkCircleIsListedOnReturn() throws Exception {
        ApiServer.store.insert("speak_type", new JSONObject().put("type_name", "职场吐槽").put("icon_url", ""));
        org.robolectric.android.controller.ActivityController<GongZuoQuan_Activity> screen = Robolectric.buildActivity(GongZuoQuan_Activity.class, publishWithPicture("第一条", 60)).setup();
        GongZuoQuan_Activity gzq = screen.get();
        ListView list = gzq.findViewById(R.id.content_view);
        until(() -> shows(list, "第一条"));
        tap(gzq.findViewById(R.id.rl_fabu));
        // The circle opens the composer for a result. The request code is checked below before
        // that result is delivered.
        org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(gzq).getNextStartedActivityForResult();
        assertEquals(GZQ_FB_FX_ShuoShuo.class.getName(), open.intent.getComponent().getClassName());
        // Paused while the composer is in front, as Android does with the screen underneath.
        screen.pause();
        Activity composer = Robolectric.buildActivity(GZQ_FB_FX_ShuoShuo.class, open.intent).setup().get();
        ((EditText) composer.findViewById(R.id.et_shuoshuo)).setText("第二条");
        firstTopic(composer);
        tap(composer.findViewById(R.id.rl_fabu));
        // two loads of the circle out as the post waits: each one's end resends it, before any answer is back
        gzq.onRefresh(null);
        gzq.onRefresh(null);
        // Gives both refreshes time to send their requests before the composer's answer is
        // awaited.
        Thread.sleep(500);
        until(composer::isFinishing);
        // back in the work circle: its result reaches it only if it was asked for one (as Android returns)
        if (open.requestCode >= 0) {
            shadowOf(gzq).receiveResult(open.intent, shadowOf(composer).getResultCode(), shadowOf(composer).getResultIntent());
        }
        screen.resume();
        until(() -> shows(list, "第二条"));
        until(() -> ApiServer.store.first("speak", "content", "第二条") != null);
        String guid = ApiServer.store.first("speak", "content", "第二条").getString("guid");
        // the circle took an answer (its outbox has the post's id, or let it go): both copies were out before it
        until(() -> {
            JSONObject held = CTools.zcssInfoMap.get(guid);
            return held == null || !guid.equals(held.optString("speak_id"));
        });
        // Exactly one stored row with this guid: the two reloads did not store the post twice.
        assertEquals(1, ApiServer.store.where("speak", "guid", guid).size());
        screen.pause().stop().destroy();
    }

    /** 谁可以看：发布框 → 谁可以看 → 部分可见 → 从通讯录选：选好友韩梅梅、给分组起名"同事"，分组建好并选上；再打开时分组列表里有它和
     * 它的成员；发出的吐槽列给韩梅梅，不列给组外的人 */
    @Test
    public void postVisibleToAGroupMadeFromTheVisibilityScreen() throws Exception {
        topicFriendAndStranger();
        org.robolectric.android.controller.ActivityController<NavigationActivity> start = Robolectric.buildActivity(NavigationActivity.class).setup();
        Activity composer = Robolectric.buildActivity(GZQ_FB_FX_ShuoShuo.class, workCircleComposer(start.get())).setup().get();
        ((EditText) composer.findViewById(R.id.et_shuoshuo)).setText("只给同事看");
        firstTopic(composer);
        // This row opens GongKai_Activity, the "who can see" screen, and the result it returns
        // sets the label checked later.
        tap(composer.findViewById(R.id.layout_niming));
        Intent open = Jobs.nextStarted(composer);
        assertEquals(GongKai_Activity.class.getName(), open.getComponent().getClassName());
        Activity visibility = Robolectric.buildActivity(GongKai_Activity.class, open).setup().get();
        tap(visibility.findViewById(R.id.rl_rsk_root));
        tap(visibility.findViewById(R.id.rl_rsk_slect_from_txl));
        Intent pick = Jobs.nextStarted(visibility);
        Activity friends = Robolectric.buildActivity(ChatSelectToTypeActivity.class, pick).setup().get();
        ListView friendList = friends.findViewById(R.id.country_lvcountry);
        // One row, because topicFriendAndStranger makes only OTHER a mutual follow of ME.
        until(() -> friendList.getAdapter().getCount() == 1);
        shadowOf(friendList).performItemClick(0);
        tap(friends.findViewById(R.id.rl_more));
        // The latest dialog is the one asking for the group's name.
        android.app.Dialog name = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.renmai_type_et_name)).setText("同事");
        name.findViewById(R.id.renmai_type_btn_sure).performClick();
        // waitTicking lets the group creation be answered. If it fails, the message includes the
        // last toast.
        boolean created = Jobs.waitTicking(friends::isFinishing);
        assertTrue("the group was not created: " + Jobs.toast(), created);
        // Robolectric does not pass results back on its own, so each screen's result is handed to
        // the screen that asked for it.
        shadowOf(visibility).receiveResult(pick, Activity.RESULT_OK, shadowOf(friends).getResultIntent());
        tap(visibility.findViewById(R.id.rl_wancheng));
        assertTrue(visibility.isFinishing());
        shadowOf(composer).receiveResult(open, Activity.RESULT_OK, shadowOf(visibility).getResultIntent());
        assertEquals("同事", ((TextView) composer.findViewById(R.id.tv_gongkai_right)).getText().toString());

        // opened again: the server lists the group with its member, picked
        tap(composer.findViewById(R.id.layout_niming));
        Activity again = Robolectric.buildActivity(GongKai_Activity.class, Jobs.nextStarted(composer)).setup().get();
        ListView groups = again.findViewById(R.id.mlv_rsk_type);
        until(() -> groups.getAdapter().getCount() == 1);
        View row = groups.getAdapter().getView(0, null, groups);
        assertEquals("同事", ((TextView) row.findViewById(R.id.tv_type_name)).getText().toString());
        assertEquals("韩梅梅", ((TextView) row.findViewById(R.id.tv_f_name)).getText().toString());
        again.onBackPressed();

        start.pause().stop().destroy();
        tap(composer.findViewById(R.id.rl_fabu));
        org.robolectric.android.controller.ActivityController<GongZuoQuan_Activity> circle = Robolectric.buildActivity(GongZuoQuan_Activity.class, Jobs.nextStarted(composer)).setup();
        until(() -> ApiServer.store.table("speak").size() == 1);
        circle.pause().stop().destroy();
        // The stub's list for OTHER, a group member, holds the post. For 8003, outside the group,
        // it is empty.
        assertEquals(1, Jobs.json("speak_manage", "action", "getSpeakionList", "user_id", OTHER).getJSONArray("list").length());
        assertEquals(0, Jobs.json("speak_manage", "action", "getSpeakionList", "user_id", "8003").getJSONArray("list").length());

        // 它的详情里点可见范围的图标：让谁看列出组里的韩梅梅
        NavigationActivity navi = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ListView list = circlePage(navi, "只给同事看");
        Jobs.pause();
        list.getAdapter().getView(firstCirclePost(list), null, list).findViewById(R.id.tv_title).performClick();
        Activity detail = Robolectric.buildActivity(com.fenvolix.faxian.activity.GongZuoQuanDetailActivity.class, Jobs.nextStarted(navi)).setup().get();
        // rl_quanxian is shown only once the detail has loaded the post's visibility, so the test
        // waits for it before tapping.
        View lock = Jobs.field(detail, "rl_quanxian");
        until(() -> lock.getVisibility() == View.VISIBLE);
        tap(lock);
        Activity lookers = Robolectric.buildActivity(com.fenvolix.faxian.activity.ZcssQunXianListActivity.class, Jobs.nextStarted(detail)).setup().get();
        ListView names = lookers.findViewById(R.id.lv_chat_fans);
        until(() -> names.getAdapter().getCount() == 1);
        assertEquals("韩梅梅", ((com.fenvolix.chat.model.ChatRenmaiFansModel) names.getAdapter().getItem(0)).getNick_name());
    }

    /** 谁可以看的好友、陌生人、私密：各发一条；好友韩梅梅的工作圈（发现页的吐槽）只列出好友可见的，不是好友的王五的只列出陌生人可见的 */
    @Test
    public void postsForFriendsStrangersOrMyselfListedToThemAlone() throws Exception {
        topicFriendAndStranger();
        publishVisibleTo("周末聚餐", R.id.rl_haoyouquan, "仅好友可见");
        publishVisibleTo("想换工作了", R.id.rl_moshengren, "仅陌生人可见");
        publishVisibleTo("给自己打气", R.id.rl_ziji, "仅自己可见");
        // Each pair is a reader id and the only post that reader should see. The "id" preference
        // is switched so the app loads the circle as that user.
        for (String[] reader : new String[][]{{OTHER, "周末聚餐"}, {"8003", "想换工作了"}}) {
            app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("id", reader[0]).commit();
            org.robolectric.android.controller.ActivityController<NavigationActivity> start = Robolectric.buildActivity(NavigationActivity.class).setup();
            ListView circle = circlePage(start.get(), reader[1]);
            // Counts only ShuoBean items, since other rows in the list are not posts. The reader
            // id is the failure message.
            assertEquals(reader[0], 1, java.util.stream.IntStream.range(0, circle.getAdapter().getCount())
                    .filter(i -> circle.getAdapter().getItem(i) instanceof com.fenvolix.app.bean.ShuoBean).count());
            start.pause().stop().destroy();
        }
    }

    /** 一个话题，韩梅梅是我的好友（互相关注），王五（8003）不是 */
    private static void topicFriendAndStranger() throws Exception {
        ApiServer.store.insert("speak_type", new JSONObject().put("type_name", "职场吐槽").put("icon_url", ""));
        ApiServer.store.insert("user", new JSONObject().put("id", "8003").put("nick_name", "王五"));
        // Follows in both directions are inserted, making OTHER a friend. 8003 follows no one.
        ApiServer.store.insert("follow", new JSONObject().put("user_id", ME).put("fuser_id", OTHER));
        ApiServer.store.insert("follow", new JSONObject().put("user_id", OTHER).put("fuser_id", ME));
    }

    /** 发布弹窗 → 发吐槽：写上 words、选第一个话题，谁可以看里点 choice（发布框显示 label）；发布，它打开的工作圈发出 */
    private void publishVisibleTo(String words, int choice, String label) throws Exception {
        org.robolectric.android.controller.ActivityController<NavigationActivity> start = Robolectric.buildActivity(NavigationActivity.class).setup();
        Activity composer = Robolectric.buildActivity(GZQ_FB_FX_ShuoShuo.class, workCircleComposer(start.get())).setup().get();
        ((EditText) composer.findViewById(R.id.et_shuoshuo)).setText(words);
        firstTopic(composer);
        tap(composer.findViewById(R.id.layout_niming));
        Intent open = Jobs.nextStarted(composer);
        Activity visibility = Robolectric.buildActivity(GongKai_Activity.class, open).setup().get();
        // choice is one of the visibility rows (friends, strangers, only me). The label checked
        // below is what the composer shows for it.
        tap(visibility.findViewById(choice));
        tap(visibility.findViewById(R.id.rl_wancheng));
        shadowOf(composer).receiveResult(open, Activity.RESULT_OK, shadowOf(visibility).getResultIntent());
        assertEquals(label, ((TextView) composer.findViewById(R.id.tv_gongkai_right)).getText().toString());
        start.pause().stop().destroy();
        tap(composer.findViewById(R.id.rl_fabu));
        org.robolectric.android.controller.ActivityController<GongZuoQuan_Activity> circle = Robolectric.buildActivity(GongZuoQuan_Activity.class, Jobs.nextStarted(composer)).setup();
        until(() -> ApiServer.store.first("speak", "content", words) != null);
        circle.pause().stop().destroy();
    }

    /** 匿名身份：发吐槽时点身份打开匿名身份页，经"设置匿名"选一个系统推荐的（用户们设过的）存成自己的，列表重新载入；选一个用过的，发布框显示它，它成为当前身份 */
    @Test
    public void postUnderAnAnonymousIdentity() throws Exception {
        // ME's identity is stored with used 1 and OTHER's with used 2. OTHER's becomes the system
        // suggestion that ME saves as its own below.
        String nm = ApiServer.store.insert("anonymity", new JSONObject().put("user_id", ME).put("name", "小透明")
                .put("position", "打工人").put("photo", "").put("used", 1)).getString("id");
        ApiServer.store.insert("anonymity", new JSONObject().put("user_id", OTHER).put("name", "夜猫子")
                .put("position", "程序员").put("photo", "").put("used", 2));
        Activity composer = Robolectric.buildActivity(GZQ_FB_FX_ShuoShuo.class,
                new Intent(app, GZQ_FB_FX_ShuoShuo.class).putExtra("fb_fx_type", 0)).setup().get();
        assertEquals("实名：李雷", ((TextView) composer.findViewById(R.id.tv_name_user)).getText().toString());
        tap(composer.findViewById(R.id.ll_type_right));
        Intent open = Jobs.nextStarted(composer);
        assertEquals(NmTuijianActivity.class.getName(), open.getComponent().getClassName());
        Activity identities = Robolectric.buildActivity(NmTuijianActivity.class, open).setup().get();
        ListView list = identities.findViewById(R.id.lv_forall);
        // 表头是实名，第一行是当前的匿名身份，之后是用过的
        until(() -> list.getAdapter().getCount() == 2);

        // "设置匿名"：自定义或系统推荐；选好后一路返回，列表重新载入
        tap(identities.findViewById(R.id.set_nim));
        Intent set = Jobs.nextStarted(identities);
        assertEquals(NmSetActivity.class.getName(), set.getComponent().getClassName());
        Activity menu = Robolectric.buildActivity(NmSetActivity.class, set).setup().get();
        tap(menu.findViewById(R.id.rl_zidingyi));
        assertEquals(GR_ZiDingYiNiMing_Activity.class.getName(), Jobs.nextStarted(menu).getComponent().getClassName());
        tap(menu.findViewById(R.id.tuijian));
        Intent offer = Jobs.nextStarted(menu);
        assertEquals(GR_XiTongTuiJian_NiMingXinXiActivity.class.getName(), offer.getComponent().getClassName());
        Activity offered = Robolectric.buildActivity(GR_XiTongTuiJian_NiMingXinXiActivity.class, offer).setup().get();
        ListView names = offered.findViewById(R.id.lv_qiuzhizhe);
        until(() -> names.getAdapter().getCount() == 2);
        // Selects the second suggested identity by its row background, then confirms with 完成.
        names.getAdapter().getView(1, null, names).findViewById(R.id.rl_beijing).performClick();
        tap(offered.findViewById(R.id.rl_wancheng));
        until(offered::isFinishing);
        // Saving a suggestion copies it. The second 夜猫子 row now belongs to ME.
        assertEquals(ME, ApiServer.store.where("anonymity", "name", "夜猫子").get(1).getString("user_id"));
        shadowOf(menu).receiveResult(offer, Activity.RESULT_OK, null);
        assertTrue(menu.isFinishing());
        shadowOf(identities).receiveResult(set, Activity.RESULT_OK, null);
        // The header, the current identity and the newly saved one.
        until(() -> list.getAdapter().getCount() == 3);
        // Position 2 is expected to be 小透明, which the composer label and nm_id then confirm.
        shadowOf(list).performItemClick(2);
        until(identities::isFinishing);
        shadowOf(composer).receiveResult(open, Activity.RESULT_OK, shadowOf(identities).getResultIntent());
        assertEquals("匿名：小透明", ((TextView) composer.findViewById(R.id.tv_name_user)).getText().toString());
        assertEquals(nm, app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("nm_id", ""));
        // the server's list of used identities leaves out the current one (the app puts it first itself)
        assertEquals("夜猫子", Jobs.json("personal_info", "action", "GetMyAnonymityList", "user_id", ME).getJSONArray("list")
                .getJSONObject(0).getString("anonymityName"));
    }

    /** 发吐槽 -> 身份 -> 编辑：勾上两个用过的匿名身份，删除、确定，列表里只剩第三个 */
    @Test
    public void deleteTwoAnonymousIdentities() throws Exception {
        String[] names = {"小透明", "夜猫子", "早起鸟"}; // 早起鸟, used last, is the current identity
        for (int i = 0; i < names.length; i++) {
            // used is 0, 1 and 2 in array order, so 早起鸟 has the highest value.
            ApiServer.store.insert("anonymity", new JSONObject().put("user_id", ME).put("name", names[i]).put("position", "打工人").put("photo", "").put("used", i));
        }
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("nm_id", ApiServer.store.first("anonymity", "name", "早起鸟").getString("id"))
                .putString("nm_name", "早起鸟").commit();
        Activity composer = Robolectric.buildActivity(GZQ_FB_FX_ShuoShuo.class,
                new Intent(app, GZQ_FB_FX_ShuoShuo.class).putExtra("fb_fx_type", 0)).setup().get();
        tap(composer.findViewById(R.id.ll_type_right));
        Activity identities = Robolectric.buildActivity(NmTuijianActivity.class, Jobs.nextStarted(composer)).setup().get();
        ListView list = identities.findViewById(R.id.lv_forall);
        until(() -> list.getAdapter().getCount() == 4); // 表头（实名）、当前身份和用过的另两个
        // The first 完成 tap puts the list into edit mode. Positions 2 and 3, the two identities not
        // in use, are then checked.
        tap(identities.findViewById(R.id.rl_wancheng));
        shadowOf(list).performItemClick(2);
        shadowOf(list).performItemClick(3);
        // The second 完成 tap asks to delete the checked rows, and its confirm dialog is the latest
        // one shown.
        tap(identities.findViewById(R.id.rl_wancheng));
        android.app.Dialog sure = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.renmai_type_btn_sure).performClick();
        until(() -> list.getAdapter().getCount() == 2); // 表头和当前身份
        // Only the current identity is left on the server.
        assertEquals(1, ApiServer.store.where("anonymity", "user_id", ME).size());
    }

    /** 创建活动：没选开始时间不能选结束时间；费用项没填全不能返回；费用和报名条件带回后预览页显示主题和费用 */
    @Test
    public void createAnEvent() throws Exception {
        Activity create = Robolectric.buildActivity(CreateHuoDongActivity_B.class,
                new Intent(app, CreateHuoDongActivity_B.class).putExtra("game_id", -1)).setup().get();
        tap(create.findViewById(R.id.rl_jieshushijian));
        // The end-time row checks for a start time first and only shows this toast.
        assertEquals("请先选择开始时间", Jobs.toast());

        tap(create.findViewById(R.id.rl_feiyong));
        Intent fees = shadowOf(create).getNextStartedActivity();
        assertEquals(HuoDongFeiYongActivity.class.getName(), fees.getComponent().getClassName());
        Activity feeScreen = Robolectric.buildActivity(HuoDongFeiYongActivity.class, fees).setup().get();
        tap(feeScreen.findViewById(R.id.rl_xiayibu));
        // The fee screen validates each row and names the first row's empty fee name.
        assertEquals("第1个的 费用名称 不可为空", Jobs.toast());
        ListView feeList = feeScreen.findViewById(R.id.mlv_bianji);
        View row = feeList.getAdapter().getView(0, null, feeList);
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
        // The condition screen returns the chosen condition's text under "baomingtiaojian",
        // compared here with row 0's item.
        String first = (String) conditionList.getAdapter().getItem(0);
        conditionList.getAdapter().getView(0, null, conditionList).findViewById(R.id.rl_select).performClick();
        tap(conditionScreen.findViewById(R.id.rl_xiayibu));
        Intent picked = shadowOf(conditionScreen).getResultIntent();
        assertEquals(first, picked.getStringExtra("baomingtiaojian"));
        shadowOf(create).receiveResult(conditions, Activity.RESULT_OK, picked);

        ((EditText) create.findViewById(R.id.et_huodongzhuti)).setText("周末技术沙龙");
        tap(create.findViewById(R.id.rl_xiayibu));
        assertEquals("周末技术沙龙", ((TextView) create.findViewById(R.id.tv_yl_title)).getText().toString());
        // The preview builds the fee line from the fee name and amount, here "门票" and 10.
        assertEquals("门票10元/", ((TextView) create.findViewById(R.id.tv_yl_shoufeixiangmu)).getText().toString());
    }

    /** 附近的活动：下拉打开分类弹窗，排序条换下分类栏；弹窗关掉分类栏回来；点一个分类它变红 */
    @Test
    public void browseNearbyEventsByCategory() throws Exception {
        Activity events = Robolectric.buildActivity(FuJinDeHuoDongActivity.class).setup().get();
        // Opening the category pop-up hides the category bar (rtl) and shows the sort bar in its
        // place.
        tap(events.findViewById(R.id.relayout));
        PopupWindow categories = Jobs.field(events, "pop_xiala");
        assertTrue(categories.isShowing());
        assertEquals(View.GONE, events.findViewById(R.id.rtl).getVisibility());
        assertEquals(View.VISIBLE, events.findViewById(R.id.relayout_paixu).getVisibility());
        categories.dismiss();
        // Idling runs what the dismissal queued, which brings the category bar back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, events.findViewById(R.id.rtl).getVisibility());
        LinearLayout tabs = events.findViewById(R.id.layout_content);
        assertEquals("求职", ((TextView) tabs.getChildAt(2)).getText().toString());
        // Tab index 2 is 求职. After the click it alone has the red text colour.
        tabs.getChildAt(2).performClick();
        int red = events.getResources().getColor(R.color.red);
        assertEquals(red, ((TextView) tabs.getChildAt(2)).getCurrentTextColor());
        assertFalse(red == ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
    }

    /** 工作圈详情：空评论不被保存；写好的评论存到服务端，发帖人在消息里看到 */
    @Test
    public void commentAWorkCirclePostInItsDetail() throws Exception {
        String id = post("speak", OTHER, "周五下午谁还在写周报");
        // ME likes the post first, so the detail's like page opens with ME listed.
        Jobs.json("speak_manage", "action", "prise", "speak_trends_id", id, "wp_speak_click_state", "1", "user_id", ME);
        Activity gzq = Robolectric.buildActivity(GongZuoQuan_Activity.class,
                new Intent(app, GongZuoQuan_Activity.class).putExtra("type", 0)).setup().get();
        ListView list = gzq.findViewById(R.id.content_view);
        until(() -> shows(list, "周五下午谁还在写周报"));
        // Keeps the last ShuoBean found. With one post stored, that is this post.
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
        // 详情先打开赞的一页
        until(() -> readers(detail, "zan_beans").equals(List.of(ME)));
        EditText input = detail.findViewById(R.id.et_emotion_bar);
        tap(detail.findViewById(R.id.btn_emotion_send));
        Jobs.pause();
        // The empty comment is checked after Jobs.pause, so a request that did go out would be in
        // the table.
        assertEquals("an empty comment is not stored", 0, ApiServer.store.table("feed_discuss").size());

        input.setText("我还在，写完就走");
        tap(detail.findViewById(R.id.btn_emotion_send));
        until(() -> ApiServer.store.table("feed_discuss").size() == 1);
        JSONObject row = ApiServer.store.table("feed_discuss").get(0);
        assertEquals("我还在，写完就走", row.getString("text"));
        assertEquals(ME, row.getString("user_id"));

        // 发帖人的消息列表里出现这条评论
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("id", OTHER).commit();
        Activity news = Robolectric.buildActivity(com.fenvolix.faxian.activity.GZQ_XiaoXi_Activity.class,
                new Intent(app, com.fenvolix.faxian.activity.GZQ_XiaoXi_Activity.class).putExtra("type", "1")).setup().get();
        ListView messages = news.findViewById(R.id.lv_qiuzhizhaopin);
        until(() -> messages.getAdapter() != null && messages.getAdapter().getCount() > 0
                && messages.getAdapter().getItem(0) != null);
        com.fenvolix.faxian.bean.GZQ_XiaoXi_Bean m = (com.fenvolix.faxian.bean.GZQ_XiaoXi_Bean) messages.getAdapter().getItem(0);
        assertEquals("我还在，写完就走", m.getCom_content());
        // The stub marks a comment message with set_type "0", and the nick name is the
        // commenter's.
        assertEquals("0", m.getSet_type());
        assertEquals("李雷", m.getNick_name());
    }

    /** 吐槽页的话题筛选：弹窗先列"全部吐槽"再列各话题；选一个话题只列它的吐槽 */
    @Test
    public void theCirclePageFiltersByTopic() throws Exception {
        String a = ApiServer.store.insert("speak_type", new JSONObject().put("type_name", "职场吐槽").put("icon_url", "")).getString("id");
        String b = ApiServer.store.insert("speak_type", new JSONObject().put("type_name", "面试故事").put("icon_url", "")).getString("id");
        for (String[] p : new String[][] {{"又加班了", a}, {"二面没过", b}}) {
            // Both posts are added through the stub's addTrends action, one under each topic, in
            // the located area.
            Jobs.json("speak_manage", "action", "addTrends", "user_id", OTHER, "speak_content", p[0], "comment_type", p[1],
                    "imgCount", "0", "area_id", "340100");
        }
        NavigationActivity navi = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ListView list = circlePage(navi, "又加班了");
        assertTrue(shows(list, "二面没过"));
        // past the fragment's own wall-clock click guard
        org.robolectric.util.ReflectionHelpers.setField(discover(navi).mHuaTiFragment, "limitTime", 0L);
        tap(discover(navi).mHuaTiFragment.getView().findViewById(R.id.ll_type_right));
        ListView topics = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_qiuzhizhaopin);
        java.util.function.IntFunction<String> name = i -> ((com.fenvolix.faxian.bean.GZQ_HuaTi_Beans) topics.getAdapter().getItem(i)).getType_name();
        // 全部吐槽 is at 0 and the two topics follow. The test expects 面试故事, the second topic, one
        // entry before the end of the pop-up list.
        until(() -> topics.getAdapter().getCount() > 3 && "面试故事".equals(name.apply(topics.getAdapter().getCount() - 2)));
        assertEquals("全部吐槽", name.apply(0));
        shadowOf(topics).performItemClick(topics.getAdapter().getCount() - 2);
        until(() -> !shows(list, "又加班了"));
        until(() -> shows(list, "二面没过"));
    }

    /** 吐槽页的分类"好友"：只列好友（互相关注）的吐槽，不列陌生人的 */
    @Test
    public void theCirclePageFiltersByFriends() throws Exception {
        ApiServer.store.insert("user", new JSONObject().put("id", "8003").put("nick_name", "路人"));
        // AddFriend is called both ways. The filter treats only mutual follows as friends.
        Jobs.json("Friend", "action", "AddFriend", "user_id", ME, "fuser_id", OTHER);
        Jobs.json("Friend", "action", "AddFriend", "user_id", OTHER, "fuser_id", ME);
        post("speak", OTHER, "好友的吐槽");
        post("speak", "8003", "路人的吐槽");
        post("speak", ME, "我的吐槽");
        NavigationActivity navi = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ListView list = circlePage(navi, "路人的吐槽");
        org.robolectric.util.ReflectionHelpers.setField(discover(navi).mHuaTiFragment, "limitTime", 0L);
        tap(discover(navi).mHuaTiFragment.getView().findViewById(R.id.rl_type_left));
        ListView kinds = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listView1);
        // Row 1 of the kinds pop-up is 好友, and row 2, used below, is 陌生人.
        View row = kinds.getAdapter().getView(1, null, kinds);
        assertTrue(withText(row, "好友") != null);
        row.findViewById(R.id.rl_select).performClick();
        until(() -> !shows(list, "路人的吐槽"));
        until(() -> shows(list, "好友的吐槽"));
        assertEquals("好友", ((TextView) discover(navi).mHuaTiFragment.getView().findViewById(R.id.tv_qun_sel_fenlei)).getText().toString());
        // "陌生人"：只列既不是我也不是我好友的
        org.robolectric.util.ReflectionHelpers.setField(discover(navi).mHuaTiFragment, "limitTime", 0L);
        tap(discover(navi).mHuaTiFragment.getView().findViewById(R.id.rl_type_left));
        kinds = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listView1);
        kinds.getAdapter().getView(2, null, kinds).findViewById(R.id.rl_select).performClick();
        until(() -> shows(list, "路人的吐槽"));
        // The 陌生人 filter leaves out both the friend's post and ME's own.
        assertFalse(shows(list, "好友的吐槽") || shows(list, "我的吐槽"));
    }

    /** 发现页的"吐槽"：两张图的帖子排得出；"赞/评论"弹窗里点"赞"点上赞；点开详情评论，再点自己的评论把它删掉 */
    @Test
    public void likeAndCommentAWorkCirclePostThenDeleteTheComment() throws Exception {
        String id = post("speak", OTHER, "新工位，两张照片");
        twoPictures(ApiServer.store.first("speak", "id", id));
        NavigationActivity navi = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ListView list = circlePage(navi, "新工位，两张照片");
        int at = firstCirclePost(list);
        View row = list.getAdapter().getView(at, null, list);
        measure(row);
        assertEquals(View.VISIBLE, row.findViewById(R.id.mgv_tupian).getVisibility());

        // 赞/评论 弹窗：左边一格是"赞"，点它点上赞
        View zan = row.findViewById(R.id.rl_zan);
        // rl_zan is driven with a raw down and up touch pair rather than performClick, and the
        // test then reads the pop-up that this touch opens.
        zan.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        zan.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("赞", Jobs.textIn(pop.findViewById(R.id.rl_yi)));
        assertEquals("评论", Jobs.textIn(pop.findViewById(R.id.rl_er)));
        Jobs.pause();
        pop.findViewById(R.id.rl_yi).performClick();
        // The like is stored in feed_praise with ME as user_id.
        until(() -> ApiServer.store.first("feed_praise", "user_id", ME) != null);

        Jobs.pause();
        row.findViewById(R.id.tv_title).performClick();
        Intent open = Jobs.nextStarted(navi);
        // visible() attaches the detail to a window before the grid and comment rows are used.
        Activity detail = Robolectric.buildActivity(com.fenvolix.faxian.activity.GongZuoQuanDetailActivity.class, open).setup().visible().get();
        until(() -> readers(detail, "zan_beans").equals(List.of(ME)));
        View grid = Jobs.field(detail, "mgv_tupian");
        assertEquals(View.VISIBLE, grid.getVisibility());
        measure(grid.getRootView());
        ((EditText) detail.findViewById(R.id.et_emotion_bar)).setText("工位不错");
        tap(detail.findViewById(R.id.btn_emotion_send));
        until(() -> ApiServer.store.table("feed_discuss").size() == 1);
        android.widget.BaseAdapter comments = Jobs.field(detail, "myPLAdapter");
        until(() -> comments.getCount() == 1);
        Jobs.pause();
        comments.getView(0, null, list).findViewById(R.id.rl_pinglun).performClick();
        Jobs.pause();
        // bt_firstbar in the comment's pop-up is the delete that the test expects to empty
        // feed_discuss.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.bt_firstbar).performClick();
        until(() -> ApiServer.store.table("feed_discuss").isEmpty());

        // 列表里再点一次"赞"：赞取消了
        View again = list.getAdapter().getView(at, null, list).findViewById(R.id.rl_zan);
        until(() -> { // a touch just after the pop-up closed only closes it (isGangDimis): touch until it opens
            again.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
            again.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
            android.widget.PopupWindow shown = shadowOf(app).getLatestPopupWindow();
            return shown != null && shown.isShowing() && shown.getContentView().findViewById(R.id.rl_yi) != null;
        });
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rl_yi).performClick();
        // A second tap on 赞 removes ME's like from the store.
        until(() -> ApiServer.store.first("feed_praise", "user_id", ME) == null);
    }

    /** 分享了一个招聘（再一次：一份简历）的吐槽：点分享、分享面板点工作圈打开发布框；那个招聘（简历）删掉后，再分享被拦下 */
    @Test
    public void shareOnAPostThatSharesAPosting() throws Exception {
        String resume = ApiServer.store.insert("resumes", new JSONObject().put("user_id", OTHER).put("status", "0").put("Hope_Position", "运营")).getString("id");
        // Each entry holds the share code, the shared item's id, the table it lives in and the
        // label used in the refusal toast. Postings use code "3", resumes "2".
        for (String[] kind : new String[][] {{"3", posting("合肥某科技"), "postings", "招聘信息"}, {"2", resume, "resumes", "求职简历"}}) {
            Jobs.json("speak_manage", "action", "releaseDynamic", "user_id", OTHER, "speak_content", "分享" + kind[2], "share", kind[0], "jobid", kind[1]);
            NavigationActivity navi = Robolectric.buildActivity(NavigationActivity.class).setup().get();
            ListView list = circlePage(navi, "分享" + kind[2]);
            View share = list.getAdapter().getView(firstCirclePost(list), null, list).findViewById(R.id.gzq_fenxiang_layout);
            // First pass: the share opens the composer, and then the shared item's table is
            // emptied. Second pass: the same share is refused.
            for (boolean deleted : new boolean[] {false, true}) {
                tap(share);
                View sheet = Jobs.field(Jobs.field(Jobs.field(discover(navi).mHuaTiFragment, "adpter"), "fenXiangBottomView"), "mView");
                tap(sheet.findViewById(R.id.iv_gongzuoquan));
                if (!deleted) {
                    assertEquals(GZQ_FB_FX_ShuoShuo.class.getName(), Jobs.nextStarted(navi).getComponent().getClassName());
                    // Clearing the whole table deletes the shared posting or resume, so the next
                    // share finds it gone.
                    ApiServer.store.table(kind[2]).clear();
                }
            }
            // The refusal is checked once per kind, after the second pass.
            until(() -> (kind[3] + "已被删除，不能分享").equals(Jobs.toast()));
        }
    }

    /** 简聘分享到工作圈：列表里"评论/分享"弹窗点"分享"，分享面板点工作圈，选话题写好发布；工作圈多一条分享的吐槽，简聘的分享数加一 */
    @Test
    public void shareAQuickJobPostIntoTheWorkCircle() throws Exception {
        String id = post("simple_recruit", OTHER, "招运营，坐标南京");
        String topic = ApiServer.store.insert("speak_type", new JSONObject().put("type_name", "职场吐槽").put("icon_url", "")).getString("id");
        NavigationActivity navi = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        JianPinoFragment feed = quickPostMenu(navi, "招运营，坐标南京");
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("分享", Jobs.textIn(pop.findViewById(R.id.rl_yi)));
        assertEquals("评论", Jobs.textIn(pop.findViewById(R.id.rl_er)));
        Jobs.pause();
        pop.findViewById(R.id.rl_yi).performClick();
        // The quick-post adapter keeps its share sheet in fenXiangBottomView_1, distinct from the
        // work circle's.
        View sheet = Jobs.field(Jobs.field(Jobs.field(feed, "adpter"), "fenXiangBottomView_1"), "mView");
        tap(sheet.findViewById(R.id.iv_gongzuoquan));
        Intent open = Jobs.nextStarted(navi);
        assertEquals(GZQ_FB_FX_ShuoShuo.class.getName(), open.getComponent().getClassName());

        publishShare(open, "朋友们看看这个");
        JSONObject row = ApiServer.store.first("speak", "user_id", ME);
        assertEquals("朋友们看看这个", row.getString("content"));
        assertEquals(topic, row.getString("type"));
        // A shared quick post is stored with share "5" and the post's id as jobid.
        assertEquals("5", row.getString("share"));
        assertEquals(id, row.getString("jobid"));
        // The post's share count on the server rises to 1.
        assertEquals("1", Jobs.json("simple_recruit", "action", "GetFourCount", "simple_id", id, "user_id", ME)
                .getJSONArray("List").getJSONObject(0).getString("shareCount"));
    }

    /**
     * 招聘搜索结果里长按一条选"更多..."，再选一条，点分享、分享面板点工作圈、写好发布：工作圈多一条分享两个招聘的吐槽，
     * 列表里点它打开列出两个招聘的页面（GZQ_QZ_ZP_ListActivity），页面里点一个招聘打开它的详情
     */
    @Test
    public void shareTwoPostingsIntoTheWorkCircle() throws Exception {
        String second = posting("合肥某网络");
        String first = posting("合肥某科技"); // the search lists the newest first
        ApiServer.store.insert("speak_type", new JSONObject().put("type_name", "职场吐槽").put("icon_url", ""));
        Activity search = shareTwoPostings();
        View sheet = Jobs.field(Jobs.field(search, "fenXiangBottomView"), "mView");
        tap(sheet.findViewById(R.id.iv_gongzuoquan));
        Intent open = Jobs.nextStarted(search);
        publishShare(open, "两个产品岗位");
        JSONObject row = ApiServer.store.first("speak", "user_id", ME);
        // Two postings shared together: share "3" and both ids joined by commas, in list order.
        assertEquals("3", row.getString("share"));
        assertEquals(List.of(first, second), List.of(row.getString("jobid").split(",")));

        NavigationActivity navi = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ListView circle = circlePage(navi, "两个产品岗位");
        int at = firstCirclePost(circle);
        View card = circle.getAdapter().getView(at, null, circle);
        // The card joins both company names with 、 before 招聘信息.
        assertEquals("合肥某科技、合肥某网络招聘信息", ((TextView) card.findViewById(R.id.tv_title_fenxiang)).getText().toString());
        View shared = card.findViewById(R.id.rl_type_normal_fenxiang);
        Jobs.pause();
        shared.performClick();
        open = Jobs.nextStarted(navi);
        assertEquals(com.fenvolix.faxian.activity.GZQ_QZ_ZP_ListActivity.class.getName(), open.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(com.fenvolix.faxian.activity.GZQ_QZ_ZP_ListActivity.class, open).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.webview);
        until(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The page's URL points at the stub, so its HTML is fetched directly to find the first
        // link.
        String html = new String(new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream().readAllBytes(), "UTF-8");
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(link.find());
        Jobs.pause();
        // Stands in for a tap on that link by passing its absolute URL to the page's
        // WebViewClient, which opens the posting's detail.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://main.example:" + ApiServer.PORT + link.group(1));
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(com.fenvolix.mianshi.activity.ZhaoPinDetailActivity_W.class.getName(), detail.getComponent().getClassName());
        // The first link is the newest posting, the one inserted second.
        assertEquals(first, detail.getStringExtra("game_id"));
    }

    /** 两个招聘分享到简聘：分享面板点简聘，选招聘、区域、类别发布；简聘列表里这条点开列出两个招聘的页面 */
    @Test
    public void shareTwoPostingsIntoTheQuickPosts() throws Exception {
        String second = posting("合肥某网络");
        String first = posting("合肥某科技");
        Activity search = shareTwoPostings();
        tap(((View) Jobs.field(Jobs.field(search, "fenXiangBottomView"), "mView")).findViewById(R.id.iv_jianpin));
        publishShare(Jobs.nextStarted(search), "两个产品岗位");
        JSONObject row = ApiServer.store.first("simple_recruit", "user_id", ME);
        assertEquals("3", row.getString("share"));
        assertEquals(first + "," + second, row.getString("jobid"));

        NavigationActivity navi = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        JianPinoFragment feed = discover(navi).mJianPinFragment;
        ListView list = feed.getView().findViewById(R.id.content_view);
        feed.onRefresh(null);
        until(() -> shows(list, "两个产品岗位"));
        View card = list.getAdapter().getView(firstPost(list), null, list);
        assertEquals("合肥某科技、合肥某网络招聘信息", ((TextView) card.findViewById(R.id.tv_title_fenxiang)).getText().toString());
        Jobs.pause();
        card.findViewById(R.id.rl_type_normal_fenxiang).performClick();
        Intent open = Jobs.nextStarted(navi);
        assertEquals(com.fenvolix.faxian.activity.GZQ_QZ_ZP_ListActivity.class.getName(), open.getComponent().getClassName());
        // The quick post's shared card opens the list page with the ids, joined by a comma, in the
        // page URL.
        assertEquals("/webMobile/November/share_recruit_list.aspx?recruit_ids=" + first + "," + second, open.getStringExtra("url"));
        assertEquals(2, open.getIntExtra("type", 0));
    }

    /** 招聘搜索"产品"有十一条：先列出十条，手指把列表滑到底再加载一页，第十一条接在后面，先前的十条还在 */
    @Test
    public void searchResultsKeepTheFirstPageWhenTheNextLoads() throws Exception {
        // Eleven postings, one more than a page of ten, so the second page holds exactly one.
        for (int i = 0; i < 11; i++) {
            posting("合肥某公司" + i);
        }
        Activity search = searchPostings("产品");
        ListView results = search.findViewById(R.id.lv_forall);
        until(() -> postingRows(results) == 10);
        // The list's scroll listener is read by reflection and called by hand: touch scroll, move
        // to the last row, then idle. That is the sequence that makes the list load more.
        android.widget.AbsListView.OnScrollListener scroll = org.robolectric.util.ReflectionHelpers.getField(results, "mOnScrollListener");
        scroll.onScrollStateChanged(results, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        results.setSelection(results.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        scroll.onScrollStateChanged(results, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Eleven postings means the first ten stayed in place and the new one was added after
        // them.
        until(() -> postingRows(results) == 11);
    }

    /** 搜索结果里长按第一条，在弹出的菜单里点"更多..."：进入多选 */
    private void moreOnTheFirstResult(ListView results) {
        // The long-click listener is called directly, with a view built from the adapter for row
        // 0.
        results.getOnItemLongClickListener().onItemLongClick(results, results.getAdapter().getView(0, null, results), 0, 0);
        View more = withText(shadowOf(app).getLatestPopupWindow().getContentView(), "更多...");
        // Walks up from the "更多..." text to the first ancestor that takes clicks, which is the
        // view whose click enters multi-select.
        while (!more.isClickable()) {
            more = (View) more.getParent();
        }
        Jobs.pause();
        more.performClick();
    }

    /** 招聘搜索结果里长按一条（id 15）选"更多..."，再点另一条（id 5）：两条都选上，标题数到 2 */
    @Test
    public void pickTwoPostingsWhoseIdsShareDigits() throws Exception {
        // Ids 5 and 15 share the digit 5. update_mill 2000 against the default 1000 puts posting
        // 15 first in the results.
        ApiServer.store.first("postings", "id", posting("合肥某网络")).put("id", "5");
        ApiServer.store.first("postings", "id", posting("合肥某科技")).put("id", "15").put("update_mill", 2000);
        Activity search = searchPostings("产品");
        ListView results = search.findViewById(R.id.lv_forall);
        until(() -> postingRows(results) == 2);
        assertEquals("15", ((com.fenvolix.mianshi.beans.QiuZhiListBean) results.getAdapter().getItem(0)).getId());
        moreOnTheFirstResult(results);
        TextView title = search.findViewById(R.id.choece_title);
        // The title counts picked postings against a limit of 20: one after "更多...", two after the
        // second click.
        assertEquals("企业招聘(1/20)", title.getText().toString());
        results.performItemClick(null, 1, 0);
        assertEquals("企业招聘(2/20)", title.getText().toString());
    }

    /** 招聘搜索页，输入词后点第一个联想词：结果列表 */
    private Activity searchPostings(String words) {
        Intent intent = new Intent(app, com.fenvolix.mianshi.activity.SearchZPActivity.class).putExtra("cur_type", 0);
        Activity search = Robolectric.buildActivity(com.fenvolix.mianshi.activity.SearchZPActivity.class, intent).setup().get();
        ((TextView) search.findViewById(R.id.cet_search_keywors)).setText(words);
        ListView suggested = search.findViewById(R.id.lv_serach);
        // Suggestions come from the stub. The first one is clicked only once the list has any.
        until(() -> suggested.getAdapter().getCount() > 0);
        suggested.performItemClick(null, 0, 0);
        return search;
    }

    /** how many postings a result list shows */
    private static int postingRows(ListView results) {
        int rows = 0;
        // A null adapter counts as no rows. Only QiuZhiListBean items count, not other rows.
        for (int i = 0; results.getAdapter() != null && i < results.getAdapter().getCount(); i++) {
            if (results.getAdapter().getItem(i) instanceof com.fenvolix.mianshi.beans.QiuZhiListBean) {
                rows++;
            }
        }
        return rows;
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
        // The list wraps its adapter with header views. The topic rows are read from the wrapped
        // adapter.
        android.widget.BaseAdapter rows = (android.widget.BaseAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        until(() -> rows.getCount() == 3);

        // rl_right_1 on the last topic (c) stores nothing. rl_right_0 then moves c to the top,
        // which stores ME's order.
        rows.getView(2, null, list).findViewById(R.id.rl_right_1).performClick();
        rows.getView(2, null, list).findViewById(R.id.rl_right_0).performClick();
        until(() -> !ApiServer.store.table("speak_type_order").isEmpty());
        // the store's next row: moving the last topic down stored no order
        assertEquals(Integer.parseInt(c) + 1, ApiServer.store.table("speak_type_order").get(0).getInt("id"));
        org.json.JSONArray order = Jobs.json("speak_manage", "action", "getAllTypeList", "user_id", ME).getJSONArray("list");
        // ME's order is c, a, b. OTHER still gets the default order with a first.
        assertEquals(c, order.getJSONObject(0).getString("id"));
        assertEquals(a, order.getJSONObject(1).getString("id"));
        assertEquals(b, order.getJSONObject(2).getString("id"));
        assertEquals(a, Jobs.json("speak_manage", "action", "getAllTypeList", "user_id", OTHER).getJSONArray("list").getJSONObject(0).getString("id"));
    }

    /** 话题列表：点到最后一行下面的加载行时不选话题，也不崩溃 */
    @Test
    public void tappingTheTopicListsLoadingRowPicksNoTopic() throws Exception {
        ApiServer.store.insert("speak_type", new JSONObject().put("type_name", "职场吐槽").put("icon_url", ""));
        Activity topics = Robolectric.buildActivity(SelectHuatiActivity.class,
                new Intent(app, SelectHuatiActivity.class).putExtra("seltId", "0")).setup().get();
        ListView list = topics.findViewById(R.id.lv_qiuzhizhaopin);
        until(() -> list.getAdapter().getCount() == 2);
        // Position 1 is the row after the only topic. Clicking it must not return a topic or close
        // the screen.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertFalse(topics.isFinishing());
    }

    /** 个人工作圈主页：只列主页主人的吐槽；看别人的主页时标题带对方昵称、没有发布按钮 */
    @Test
    public void myPostsListOnlyMine() throws Exception {
        post("speak", ME, "我的第一条吐槽");
        post("speak", OTHER, "别人的吐槽");
        // A bare Activity serves as the caller, so the Intent that gotoGeRenZhuYe starts can be
        // captured.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.fenvolix.app.util.H_Util.gotoGeRenZhuYe(host, ME, "李雷");
        Intent open = shadowOf(host).getNextStartedActivity();
        Activity mine = Robolectric.buildActivity(com.fenvolix.faxian.activity.GongZuoQuan_WoDe_Activity.class, open).setup().get();
        ListView list = mine.findViewById(R.id.content_view);
        until(() -> shows(list, "我的第一条吐槽"));
        assertTrue(!shows(list, "别人的吐槽"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_fabu).getVisibility());

        Jobs.pause();
        com.fenvolix.app.util.H_Util.gotoGeRenZhuYe(host, OTHER, "韩梅梅");
        Activity theirs = Robolectric.buildActivity(com.fenvolix.faxian.activity.GongZuoQuan_WoDe_Activity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ListView other = theirs.findViewById(R.id.content_view);
        until(() -> shows(other, "别人的吐槽"));
        assertTrue(!shows(other, "我的第一条吐槽"));
        assertEquals("韩梅梅的吐槽", ((TextView) theirs.findViewById(R.id.tv_title)).getText().toString());
        // On another user's page the publish button is hidden.
        assertEquals(View.GONE, theirs.findViewById(R.id.rl_fabu).getVisibility());
    }

    /** 工作圈消息：点列表底下的加载行不打开什么，也不崩溃 */
    @Test
    public void tappingTheMessagesLoadingRowOpensNothing() throws Exception {
        String id = post("speak", ME, "新工位");
        Jobs.json("speak_manage", "action", "replySpeak", "speak_id", id, "speak_comment_content", "真亮堂", "user_id", OTHER);
        Activity news = Robolectric.buildActivity(GZQ_XiaoXi_Activity.class,
                new Intent(app, GZQ_XiaoXi_Activity.class).putExtra("type", "1")).setup().get();
        ListView messages = news.findViewById(R.id.lv_qiuzhizhaopin);
        // The footer row is subtracted, so exactly one real message is listed.
        until(() -> messages.getAdapter() != null && messages.getAdapter().getCount() - messages.getFooterViewsCount() == 1);
        Jobs.pause();
        // Position 1 is the footer after that message.
        shadowOf(messages).performItemClick(1);
        assertEquals(null, shadowOf(news).getNextStartedActivity());
        assertFalse(news.isFinishing());
    }

    /** 附近的活动：点一个分类后开关分类弹窗，它仍是红的；在弹窗里把它挪到最前，关掉后红的仍是它 */
    @Test
    public void aTappedEventCategoryStaysPickedThroughThePopup() throws Exception {
        Activity events = Robolectric.buildActivity(FuJinDeHuoDongActivity.class).setup().get();
        LinearLayout tabs = events.findViewById(R.id.layout_content);
        int red = events.getResources().getColor(R.color.red);
        tabs.getChildAt(2).performClick();
        PopupWindow categories = Jobs.field(events, "pop_xiala");
        tap(events.findViewById(R.id.relayout));
        assertTrue(categories.isShowing());
        categories.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("求职", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertEquals(red, ((TextView) tabs.getChildAt(2)).getCurrentTextColor());
        assertFalse(red == ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
        // dragged to the front in the popup's grid (the drag grid reorders its adapter's list)
        tap(events.findViewById(R.id.relayout));
        ((com.fenvolix.app.view.GridViewAdapter) Jobs.field(events, "gridViewAdapter")).reorderItems(2, 0);
        categories.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("求职", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(red, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
        // The red colour follows the category 求职 to index 0, not the index 2 it used to hold.
        assertFalse(red == ((TextView) tabs.getChildAt(2)).getCurrentTextColor());
    }

    /** 创建活动：选好的开始和结束时间显示在预览里 */
    @Test
    public void theEventPreviewShowsThePickedTimes() throws Exception {
        Activity create = Robolectric.buildActivity(CreateHuoDongActivity_B.class,
                new Intent(app, CreateHuoDongActivity_B.class).putExtra("game_id", -1)).setup().get();
        // Each time is given to the form as a handler message after its row opened the picker.
        pickTime(create, R.id.rl_kaishishijian, CreateHuoDongActivity_B.MSG_BEGIN_TIME, "2030-12-20 10:30");
        pickTime(create, R.id.rl_jieshushijian, CreateHuoDongActivity_B.MSG_END_TIME, "2030-12-20 18:30");
        assertEquals("2030-12-20 10:30", ((TextView) create.findViewById(R.id.tv_kaishishijian)).getText().toString());
        assertEquals("2030-12-20 18:30", ((TextView) create.findViewById(R.id.tv_jieshushijian)).getText().toString());
        ((EditText) create.findViewById(R.id.et_huodongzhuti)).setText("周末技术沙龙");
        tap(create.findViewById(R.id.rl_xiayibu));
        // The preview joins start and end with " 至 ".
        assertEquals("2030-12-20 10:30 至 2030-12-20 18:30", ((TextView) create.findViewById(R.id.tv_yl_shijianduan)).getText().toString());
    }

    /** The event form's time row tapped, its picker open; the time picked as the picker answers it (the message what). */
    private static void pickTime(Activity create, int row, int what, String time) {
        tap(create.findViewById(row));
        assertTrue(((PopupWindow) Jobs.field(Jobs.field(create, "time_select"), "popupWindow")).isShowing());
        // Posts a Message with this what and the time string to the form's mHandler, then runs the
        // main looper.
        send(Jobs.field(create, "mHandler"), what, time);
    }

    /** 工作圈详情的评论：回复别人的那条在"回复"处显示被回复人的昵称 */
    @Test
    public void aReplyInAPostsDetailNamesWhoItAnswers() throws Exception {
        ApiServer.store.insert("user", new JSONObject().put("id", "8003").put("nick_name", "王五"));
        String id = post("speak", OTHER, "周五下午谁还在写周报");
        // The first comment is by 8003. The second is OTHER's reply to it, which carries
        // speak_reply "1" and the replied-to user's id and nick name.
        Jobs.json("speak_manage", "action", "replySpeak", "speak_id", id, "speak_comment_content", "我还在", "user_id", "8003",
                "nick_name", "王五");
        Jobs.json("speak_manage", "action", "replySpeak", "speak_id", id, "speak_comment_content", "辛苦了", "user_id", OTHER,
                "nick_name", "韩梅梅", "speak_reply", "1", "by_user_id", "8003", "by_nick_name", "王五");
        NavigationActivity navi = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ListView list = circlePage(navi, "周五下午谁还在写周报");
        Jobs.pause();
        list.getAdapter().getView(firstCirclePost(list), null, list).findViewById(R.id.tv_title).performClick();
        Activity detail = Robolectric.buildActivity(com.fenvolix.faxian.activity.GongZuoQuanDetailActivity.class, Jobs.nextStarted(navi)).setup().get();
        until(() -> Jobs.field(detail, "headView") != null);
        // its 评论 tab
        tap(((View) Jobs.field(detail, "headView")).findViewById(R.id.radio_pinglun));
        android.widget.BaseAdapter comments = Jobs.field(detail, "myPLAdapter");
        until(() -> comments.getCount() == 2);
        List<String> named = new ArrayList<>();
        for (int i = 0; i < comments.getCount(); i++) {
            View row = comments.getView(i, null, list);
            // Only a reply shows the ll_huifu_name row, so the plain comment adds nothing to the
            // list.
            if (row.findViewById(R.id.ll_huifu_name).getVisibility() == View.VISIBLE) {
                named.add(((TextView) row.findViewById(R.id.tv_huifu_name)).getText().toString());
            }
        }
        // The name is shown with a leading space and a full-width colon.
        assertEquals(List.of(" 王五："), named);
    }

    /** 简聘分享到工作圈时那条简聘已被发帖人删掉：服务端不收，发布框不当成分享成功关掉，工作圈里没有这条 */
    @Test
    public void aShareOfADeletedQuickPostIsNotTakenAsSent() throws Exception {
        String id = post("simple_recruit", OTHER, "招运营，坐标南京");
        ApiServer.store.insert("speak_type", new JSONObject().put("type_name", "职场吐槽").put("icon_url", ""));
        NavigationActivity navi = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        JianPinoFragment feed = quickPostMenu(navi, "招运营，坐标南京");
        Jobs.pause();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rl_yi).performClick();
        View sheet = Jobs.field(Jobs.field(Jobs.field(feed, "adpter"), "fenXiangBottomView_1"), "mView");
        tap(sheet.findViewById(R.id.iv_gongzuoquan));
        Activity composer = Robolectric.buildActivity(GZQ_FB_FX_ShuoShuo.class, Jobs.nextStarted(navi)).setup().get();
        // meanwhile its poster deletes it
        assertEquals("1", Jobs.json("simple_recruit", "action", "DelSimpleRecruitByID", "simple_id", id, "user_id", OTHER).getString("status"));
        ((EditText) composer.findViewById(R.id.et_shuoshuo)).setText("朋友们看看这个");
        firstTopic(composer);
        // Remembers the latest dialog so the wait below can tell a new progress dialog apart from
        // an older one.
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(composer.findViewById(R.id.rl_fabu));
        // the spinner that 发布 starts, and that the answer stops (it may have come already)
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != before
                && org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.fenvolix.app.view.CustomProgressDialog);
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Once the spinner is gone the answer has been handled. The composer stays open and
        // nothing is stored.
        until(() -> !progress.isShowing());
        assertFalse(composer.isFinishing());
        assertTrue(ApiServer.store.table("speak").isEmpty());
    }

    /** 吐槽页：单张图的文件名不带宽高（photo.jpg）的吐槽也排得出，图按默认大小显示 */
    @Test
    public void aPostWithOnePictureNamedWithoutItsSizeIsListed() throws Exception {
        String id = post("speak", OTHER, "新办公室");
        // A single picture whose file name has no size in it.
        String url = "http://main.example:" + ApiServer.PORT + "/upload/photo.jpg";
        ApiServer.store.first("speak", "id", id).getJSONArray("photos")
                .put(new JSONObject().put("small_address", url).put("big_address", url).put("media_type", "2"));
        NavigationActivity navi = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ListView list = circlePage(navi, "新办公室");
        View row = list.getAdapter().getView(firstCirclePost(list), null, list);
        // Either image view may be the one shown. The test only needs the row built with a picture
        // showing.
        assertTrue(row.findViewById(R.id.iv_tupian_heng).getVisibility() == View.VISIBLE
                || row.findViewById(R.id.iv_tupian_shu).getVisibility() == View.VISIBLE);
    }

    // ------------------------------------------------------------------ helpers

    /** The main screen's discover tab, tapped in its bottom bar. */
    private static FaXianFragment_New discover(NavigationActivity navi) {
        // Taps the discover tab in the bottom bar and runs the looper so the fragment is added
        // before the manager is searched.
        navi.findViewById(R.id.rl_faxian).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : navi.getSupportFragmentManager().getFragments()) {
            if (f instanceof FaXianFragment_New) {
                return (FaXianFragment_New) f;
            }
        }
        // No FaXianFragment_New among the manager's fragments ends the test.
        throw new AssertionError("no discover tab");
    }

    /** past the screens' click guards (the composer's and the work circle's, by the wall clock, put far back), then a tap */
    private static void tap(View view) {
        // Jobs.pause comes before the guard is cleared, so any earlier work settles before the
        // tap.
        Jobs.pause();
        if (view.getContext() instanceof GZQ_FB_FX_ShuoShuo || view.getContext() instanceof GongZuoQuan_Activity) {
            // Only the composer and the work circle are known to carry limitTime here. For other
            // screens the tap goes through unchanged.
            org.robolectric.util.ReflectionHelpers.setField(view.getContext(), "limitTime", 0L);
        }
        view.performClick();
        // Running the looper after the click delivers whatever the tap posted, such as pop-ups or
        // Intents, before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void until(BooleanSupplier done) {
        // Fails the test when Jobs.waitTicking gives up before done holds.
        assertTrue(Jobs.waitTicking(done));
    }

    /** a pull on the work circle, and another every 2 s while pictures stay in the outbox: each list answer sends what is left there */
    private static void pullUntil(GongZuoQuan_Activity circle, BooleanSupplier done) {
        circle.onRefresh(null);
        // The counter sits in an array so the lambda can change it. Every 40th poll, if pictures
        // are still in the outbox, the circle is pulled again.
        int[] ticks = {0};
        until(() -> {
            if (++ticks[0] % 40 == 0 && !CTools.zcssImageMap.isEmpty()) {
                circle.onRefresh(null);
            }
            return done.getAsBoolean();
        });
    }

    /** the work circle handled its uploads' answers: its workers took the pictures out of the outbox and are done */
    private static boolean uploadsHandled() {
        // The worker pool is read by reflection from ThreadPool. An active count of 0 means no
        // upload answer is still being handled.
        java.util.concurrent.ThreadPoolExecutor workers = Jobs.field(ThreadPool.getInstance(), "cachedThreadPool");
        return CTools.zcssImageMap.isEmpty() && workers.getActiveCount() == 0;
    }

    /** 发现 -> 简聘, pulled until it lists the post of these words, and the share button of its first post pressed */
    private JianPinoFragment quickPostMenu(NavigationActivity navi, String words) throws Exception {
        JianPinoFragment feed = discover(navi).mJianPinFragment;
        ListView list = feed.getView().findViewById(R.id.content_view);
        feed.onRefresh(null);
        until(() -> shows(list, words));
        // The button is reached through the post's rl_zan view and pressed with a down and up
        // touch pair, like the like button in the circle.
        View share = list.getAdapter().getView(firstPost(list), null, list).findViewById(R.id.rl_zan);
        share.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        share.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        return feed;
    }

    /** how often that went: a comment screen sends it on drawing a comment and on its answer */
    private long sent(String action) {
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).count();
    }

    /**
     * The share composer opened with open: the words written, then the type picked as the composer offers it (the
     * circle's first topic, or a quick post's 招聘 in 合肥 for 产品经理), and published.
     */
    private void publishShare(Intent open, String words) throws Exception {
        Activity composer = Robolectric.buildActivity(GZQ_FB_FX_ShuoShuo.class, open).setup().get();
        ((EditText) composer.findViewById(R.id.et_shuoshuo)).setText(words);
        tap(composer.findViewById(R.id.rl_type_left));
        // A topic list screen means a work-circle share. No started activity means a quick-post
        // share, whose kind is chosen in a pop-up instead.
        Intent pick = shadowOf(composer).getNextStartedActivity();
        if (pick != null) {
            Activity topics = Robolectric.buildActivity(SelectHuatiActivity.class, pick).setup().get();
            ListView topicList = topics.findViewById(R.id.lv_qiuzhizhaopin);
            until(() -> topicList.getAdapter() != null && topicList.getAdapter().getCount() > 1);
            shadowOf(topicList).performItemClick(0);
            shadowOf(composer).receiveResult(pick, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
        } else {
            recruitingInHefei(composer);
        }
        tap(composer.findViewById(R.id.rl_fabu));
        // The composer finishing is taken as the share having gone through.
        until(composer::isFinishing);
    }

    /** A quick post's kind picked in its pop-up (招聘), then its place (合肥) and position (产品经理) as the pickers answer. */
    private void recruitingInHefei(Activity composer) throws Exception {
        // The pop-up's first ListView holds the kinds, and row 0 is 招聘.
        ListView kinds = findList(shadowOf(app).getLatestPopupWindow().getContentView());
        kinds.getAdapter().getView(0, null, kinds).findViewById(R.id.rl_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Handler handler = Jobs.field(composer, "mHandler");
        QuYuInfo area = new QuYuInfo();
        area.setCityID("340100");
        area.setCityAllName("安徽省合肥市");
        // The area goes to the composer's handler as message 1920 and the industry as 1921, the
        // same way pickTime sends times.
        send(handler, 1920, area);
        Industry industry = new Industry();
        industry.setIndustry_id("32");
        industry.setIndustry_name("产品经理");
        send(handler, 1921, industry);
    }

    /** The main screen's publish button → 发吐槽 in its menu: the composer's Intent. */
    private static Intent workCircleComposer(NavigationActivity main) {
        tap(main.findViewById(R.id.iv_fabu));
        // moreWindow is made by the tap and shown afterwards, so both are waited for before its
        // 发吐槽 row is clicked.
        until(() -> Jobs.field(main, "moreWindow") != null && ((MoreWindow) Jobs.field(main, "moreWindow")).isShowing());
        ((MoreWindow) Jobs.field(main, "moreWindow")).getContentView().findViewById(R.id.rl_fabuht).performClick();
        return Jobs.nextStarted(main);
    }

    /** The composer's topic row → the topic list, once loaded → its first topic. */
    private static void firstTopic(Activity composer) {
        tap(composer.findViewById(R.id.rl_type_left));
        Intent pick = shadowOf(composer).getNextStartedActivity();
        assertEquals(SelectHuatiActivity.class.getName(), pick.getComponent().getClassName());
        Activity topics = Robolectric.buildActivity(SelectHuatiActivity.class, pick).setup().get();
        ListView topicList = topics.findViewById(R.id.lv_qiuzhizhaopin);
        // More than one row: the topic plus the loading row that always follows the last topic, as
        // tappingTheTopicListsLoadingRowPicksNoTopic shows.
        until(() -> topicList.getAdapter() != null && topicList.getAdapter().getCount() > 1);
        shadowOf(topicList).performItemClick(0);
        shadowOf(composer).receiveResult(pick, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
    }

    /** Pictures w x 40 (uploads are named by their size) picked in a composer: its add tile → "从相册选择". */
    private void pictures(Activity composer, int... widths) throws Exception {
        ((android.widget.GridView) composer.findViewById(R.id.mgv_tupian)).performItemClick(null, 0, 0);
        // Clicking tile 0 opens a menu. After the looper runs, menu row 1 ("从相册选择") starts the
        // album.
        shadowOf(Looper.getMainLooper()).idle();
        Jobs.tapMenuRow(1);
        Intent album = Jobs.nextStarted(composer);
        ArrayList<String> picked = new ArrayList<>();
        for (int w : widths) {
            java.io.File picture = new java.io.File(app.getCacheDir(), "job" + w + ".jpg");
            // Each picture is a real JPEG of width w and height 40 in the cache directory, so the
            // upload is named by that size.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(w, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picture);
            picked.add(picture.getPath());
        }
        // The album's answer is handed over as a list of file paths under "img_url".
        shadowOf(composer).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("img_url", picked));
    }

    /** Two pictures (named by their size, as uploads are) on a stored post. */
    private static void twoPictures(JSONObject post) throws Exception {
        for (String name : new String[]{"a_60_40.jpg", "b_60_40.jpg"}) {
            String url = "http://main.example:" + ApiServer.PORT + "/upload/" + name;
            // Appends to the post's photos array, using the stub's upload address for both the
            // small and big picture.
            post.getJSONArray("photos").put(new JSONObject().put("small_address", url).put("big_address", url).put("media_type", "2"));
        }
    }

    /** A row or screen laid out as a phone 1080 pixels wide lays it out. */
    private static void measure(View view) {
        // Width fixed at exactly 1080 pixels, height unbounded, so rows that lay out pictures by
        // width can measure themselves.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    private static String post(String kind, String user, String text) throws Exception {
        // Quick posts and circle posts use different tables, actions and text keys. The txt_type
        // and imgCount values are sent for both kinds.
        boolean jp = "simple_recruit".equals(kind);
        JSONObject answer = Jobs.json(jp ? kind : "speak_manage", "action", jp ? "AddSimpleRecruit" : "addTrends",
                "user_id", user, jp ? "txt_content" : "speak_content", text, "txt_type", "1", "imgCount", "0",
                "area_id", "340100"); // in 合肥, where the start locates the user (the feed lists the located city's posts)
        // The id is read from simple_id for a quick post and from speak_id for a circle post.
        return answer.optString("simple_id", answer.optString("speak_id"));
    }

    /** 招聘搜索"产品"的结果里长按第一个选"更多..."，再点第二个，点分享：打开分享面板的搜索页 */
    private Activity shareTwoPostings() throws Exception {
        Intent intent = new Intent(app, com.fenvolix.mianshi.activity.SearchZPActivity.class).putExtra("cur_type", 0);
        Activity search = Robolectric.buildActivity(com.fenvolix.mianshi.activity.SearchZPActivity.class, intent).setup().get();
        ((TextView) search.findViewById(R.id.cet_search_keywors)).setText("产品");
        ListView suggested = search.findViewById(R.id.lv_serach);
        until(() -> suggested.getAdapter().getCount() > 0);
        suggested.performItemClick(null, 0, 0);
        ListView results = search.findViewById(R.id.lv_forall);
        // At least three items, with a QiuZhiListBean at position 1, before the long press on row
        // 0 and the click on row 1.
        until(() -> results.getAdapter() != null && results.getAdapter().getCount() > 2 && results.getAdapter().getItem(1) instanceof com.fenvolix.mianshi.beans.QiuZhiListBean);
        moreOnTheFirstResult(results);
        results.performItemClick(null, 1, 0);
        tap(search.findViewById(R.id.bt_san));
        return search;
    }

    /** A published posting for 产品经理 in 合肥 (the search lists postings by position); its company has no logo. */
    private static String posting(String company) throws Exception {
        // The posting is ready for the search: position 产品经理 (id 32) in 合肥 (340100), status "0",
        // and empty photo and remark lists.
        JSONObject p = new JSONObject().put("user_id", OTHER).put("user_name", "hr" + OTHER).put("ep_id", "501")
                .put("enterprise_name", company).put("jobPositon", "产品经理").put("jobPositonID", "32").put("salary", "5k-8k")
                .put("education", "本科").put("workTime", "1-3年").put("sex", "不限").put("age", "不限").put("invitenumbe", "2")
                .put("workAddress", "合肥").put("workAddressID", "340100").put("Require", "熟悉 Java").put("status", "0")
                .put("shelvesDown", "0").put("update_Time", "2026-12-14 08:00:00").put("update_mill", 1000)
                .put("photoList", new org.json.JSONArray())
                .put("epRemarkList", new org.json.JSONArray());
        // The stub assigns the id when the row is inserted.
        return ApiServer.store.insert("postings", p).getString("id");
    }

    private static boolean shows(ListView list, String text) {
        // A list with no adapter yet counts as not showing the text.
        if (list.getAdapter() == null) {
            return false;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Compares the full text with either a quick post's txt_content or a circle post's
            // speak_content. Other row types are ignored.
            if (item instanceof JianPinBean && text.equals(((JianPinBean) item).getTxt_content())
                    || item instanceof com.fenvolix.app.bean.ShuoBean && text.equals(((com.fenvolix.app.bean.ShuoBean) item).getSpeak_content())) {
                return true;
            }
        }
        return false;
    }

    /** the list position of the first quick job post */
    /** The discover tab's 吐槽 page (after the quick-post page's first answer), once it lists a post with text. */
    private static ListView circlePage(NavigationActivity navi, String text) {
        FaXianFragment_New discover = discover(navi);
        // The quick-post page is refreshed first, and the 吐槽 tab is tapped only after it has
        // answered.
        discover.mJianPinFragment.onRefresh(null);
        until(() -> Jobs.field(discover.mJianPinFragment, "mTypeSelector") != null);
        // Finds the 吐槽 tab by its text anywhere in the discover tab's views.
        withText(discover.getView(), "吐槽").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = discover.mHuaTiFragment.getView().findViewById(R.id.content_view);
        until(() -> shows(list, text));
        return list;
    }

    private static int firstCirclePost(ListView list) {
        int at = 0;
        // Steps over header and other non-post rows until the first ShuoBean. Callers use it only
        // after shows has found a post.
        while (!(list.getAdapter().getItem(at) instanceof com.fenvolix.app.bean.ShuoBean)) {
            at++;
        }
        return at;
    }

    private static int firstPost(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof JianPinBean) {
                return i;
            }
        }
        // No JianPinBean in the list fails the test.
        throw new AssertionError("no quick job post listed");
    }

    /** the users of a detail screen's like, share or browse page (a list field of JP_Zan_Beans or GZQ_Zan_Beans) */
    private static List<String> readers(Activity detail, String field) {
        List<String> users = new ArrayList<>();
        // The field holds either JP_Zan_Beans for a quick post or GZQ_Zan_Beans for a circle post.
        // Each element is cast by its own type.
        for (Object b : (List<?>) Jobs.field(detail, field)) {
            users.add(b instanceof com.fenvolix.faxian.bean.JP_Zan_Beans ? ((com.fenvolix.faxian.bean.JP_Zan_Beans) b).getUser_id()
                    : ((com.fenvolix.faxian.bean.GZQ_Zan_Beans) b).getUser_id());
        }
        return users;
    }

    /** the view under root that shows text */
    public static View withText(View root, String text) {
        // Searches depth first, checking a view before its children, and returns the first
        // TextView whose whole text matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** the first list in a pop-up's view */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Searches depth first and returns the first ListView, which may be the root view itself.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void send(Handler handler, int what, Object obj) {
        handler.sendMessage(Message.obtain(handler, what, obj));
        // Running the main looper makes the message handled before send returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 简聘页头部的消息行：别人对我工作圈说说的评论和赞让它显示 2 条（简聘的评论不算，它在我的简聘的消息列表里），点开列出
     * 发现页取来的它们（getSpeakMsg）；读过回来它藏起，再来一条评论，回到首页时它显示 1 条 */
    @Test
    public void quickPostsHeaderShowsNewMessages() throws Exception {
        // Two items on ME's circle post, a comment and a like, plus a comment on ME's quick post
        // that the header does not count.
        String speak = post("speak", ME, "新工位");
        Jobs.json("speak_manage", "action", "replySpeak", "speak_id", speak, "speak_comment_content", "真亮堂", "user_id", OTHER);
        Jobs.json("speak_manage", "action", "prise", "speak_trends_id", speak, "wp_speak_click_state", "1", "user_id", "8003");
        Jobs.json("simple_recruit", "action", "replySimpleRecruit", "simple_id", post("simple_recruit", ME, "招测试"),
                "txt_content", "还招吗", "user_id", OTHER);
        org.robolectric.android.controller.ActivityController<NavigationActivity> start = Robolectric.buildActivity(NavigationActivity.class).setup();
        JianPinoFragment feed = discover(start.get()).mJianPinFragment;
        View header = Jobs.field(feed, "view");
        View row = Jobs.field(feed, "rl_xiaoxi");
        TextView count = Jobs.field(feed, "tv_xiaoxi");
        // the discover tab's topics page fetched the new messages into the cache the messages screen lists
        until(() -> "2".equals(count.getText().toString()) && !com.fenvolix.tools.db.dConfig.xx_gzq.isEmpty());
        measure(header);
        // A positive measured height shows the message row takes space in the header.
        assertTrue(row.getMeasuredHeight() > 0);
        // past the fragment's own wall-clock click guard
        org.robolectric.util.ReflectionHelpers.setField(feed, "limitTime", 0L);
        tap(row);
        Intent open = Jobs.nextStarted(start.get());
        assertEquals(GZQ_XiaoXi_Activity.class.getName(), open.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<GZQ_XiaoXi_Activity> news = Robolectric.buildActivity(GZQ_XiaoXi_Activity.class, open).setup();
        ListView messages = news.get().findViewById(R.id.lv_qiuzhizhaopin);
        // Lists the two cached items without waiting: the like first, the comment second.
        assertEquals(2, messages.getAdapter().getCount() - messages.getFooterViewsCount());
        assertEquals(View.VISIBLE, messages.getAdapter().getView(0, null, messages).findViewById(R.id.iv_zan).getVisibility());
        assertEquals("真亮堂", Jobs.textIn(messages.getAdapter().getView(1, null, messages).findViewById(R.id.tv_center)));
        news.get().onBackPressed();
        // The messages screen's result code is passed back to the main screen. After that the
        // header row is hidden.
        shadowOf(start.get()).receiveResult(open, shadowOf(news.get()).getResultCode(), null);
        assertEquals(View.GONE, row.getVisibility());

        // a comment after the second the read ones came in (the server keeps times to the second)
        String read = ApiServer.store.table("feed_praise").get(0).optString("addtime");
        until(() -> new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()).compareTo(read) > 0);
        Jobs.json("speak_manage", "action", "replySpeak", "speak_id", speak, "speak_comment_content", "在哪", "user_id", OTHER);
        // Pausing and resuming the main screen makes it check again, and one new comment shows as
        // "1".
        start.pause().resume();
        until(() -> row.getVisibility() == View.VISIBLE && "1".equals(count.getText().toString()));
        news.destroy();
        start.pause().stop().destroy();
    }

    /** 吐槽发布框的"话题"：存着的话题表先列出，服务端的答复换掉它而不是接在后面；两次打开都每个话题只列一次，点一个填进发布框 */
    @Test
    public void theTopicPickerListsEachTopicOnce() throws Exception {
        for (String name : new String[] {"职场吐槽", "求职经验", "面试故事"}) {
            ApiServer.store.insert("speak_type", new JSONObject().put("type_name", name).put("icon_url", ""));
        }
        Activity composer = Robolectric.buildActivity(GZQ_FB_FX_ShuoShuo.class,
                workCircleComposer(Robolectric.buildActivity(NavigationActivity.class).setup().get())).setup().get();
        // the second opening draws the list the first one stored
        for (int opening = 0; opening < 2; opening++) {
            tap(composer.findViewById(R.id.rl_type_left));
            Intent pick = shadowOf(composer).getNextStartedActivity();
            Activity topics = Robolectric.buildActivity(SelectHuatiActivity.class, pick).setup().get();
            // The loading icon hides once the server's answer has replaced the stored list.
            until(() -> topics.findViewById(R.id.icon_refresh_load).getVisibility() == View.GONE);
            ListView list = topics.findViewById(R.id.lv_qiuzhizhaopin);
            List<String> names = new ArrayList<>();
            // The footer rows are left out, so names holds only topics. Server rows are not added
            // after the stored ones, which would list each name twice.
            for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
                names.add(((com.fenvolix.faxian.bean.GZQ_HuaTi_Beans) list.getAdapter().getItem(i)).getType_name());
            }
            assertEquals(List.of("职场吐槽", "求职经验", "面试故事"), names);
            // Row 1 is 求职经验, the name the composer must show afterwards.
            shadowOf(list).performItemClick(1);
            shadowOf(composer).receiveResult(pick, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
            assertEquals("求职经验", ((TextView) composer.findViewById(R.id.tv_huati_value)).getText().toString());
        }
    }

    /** 吐槽页不显示评论栏；点开帖子的详情点"评论"，评论栏连同提示和"发送"显示，写好发送后评论列出 */
    @Test
    public void theCommentBarOpensOnAPostsDetailsNotOnItsList() throws Exception {
        post("speak", OTHER, "周五下午谁还在写周报");
        NavigationActivity navi = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ListView list = circlePage(navi, "周五下午谁还在写周报");
        // isShown is false when the bar or any view above it is hidden, so the list page shows no
        // comment bar.
        assertFalse("no bar on the list page", discover(navi).mHuaTiFragment.getView().findViewById(R.id.btn_emotion_send).isShown());
        Jobs.pause();
        list.getAdapter().getView(firstCirclePost(list), null, list).findViewById(R.id.tv_title).performClick();
        Activity detail = Robolectric.buildActivity(com.fenvolix.faxian.activity.GongZuoQuanDetailActivity.class, Jobs.nextStarted(navi)).setup().get();
        until(() -> Jobs.field(detail, "headView") != null);
        // The 评论 row in the detail's header opens the comment bar with its hint.
        tap(((View) Jobs.field(detail, "headView")).findViewById(R.id.rl_pinglun));
        EditText input = detail.findViewById(R.id.et_emotion_bar);
        assertTrue("评论 shows the bar", input.isShown() && detail.findViewById(R.id.btn_emotion_send).isShown());
        assertEquals("说点什么...", input.getHint().toString());
        input.setText("我还在，写完就走");
        tap(detail.findViewById(R.id.btn_emotion_send));
        android.widget.BaseAdapter comments = Jobs.field(detail, "myPLAdapter");
        until(() -> comments.getCount() == 1);
        assertEquals("我还在，写完就走", Jobs.textIn(comments.getView(0, null, list).findViewById(R.id.tv_pinglun)));
    }
}
