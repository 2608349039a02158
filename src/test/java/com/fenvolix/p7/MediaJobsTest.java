package com.fenvolix.p7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvolix.app.activity.LocationActivity;
import com.fenvolix.app.activity.PicSelectActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.faxian.activity.QunShuoShuoActivity;
import com.fenvolix.faxian.activity.QunXiangCe_CZ;
import com.fenvolix.poster.activity.CardPreviewActivity;
import com.fenvolix.poster.activity.MyProductionActivity;
import com.fenvolix.poster.activity.PosterHomeActivity;
import com.fenvolix.poster.activity.SearchActivity;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.stub.Servers;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.other.LocationHtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import mark.imageloader.PicSelActivity;

/**
 * P7 jobs: poster templates, the picture picker, group albums, and their server rules.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    @Before
    public void setUp() throws Exception {
        Servers.start();
        // the splash (HomeActivity) has run: screens don't send the user back to it
        com.fenvolix.app.AppStatusManager.getInstance().setAppStatus(com.fenvolix.app.AppStatusManager.AppStatus.STATUS_NORMAL);
        // a screen start of an earlier test may have left the 0.6 s start guard set
        com.fenvolix.tools.other.CTools.isToActivity = false;
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("id", "42").putString("username", "tester").putString("password", "pw").commit();
        app.getSharedPreferences("com.fenvolix.app.activity", Context.MODE_PRIVATE).edit().putBoolean("islogin", true).commit();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A server action called the way FenvoLixRequest calls it, answered on the main thread. */
    static JSONObject call(java.util.function.Consumer<HttpBack> request) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        request.accept(new HttpBack() {
            @Override
            public void success(String response) {
                answer.set(response);
            }

            @Override
            public void failed(String response) {
                answer.set("{\"failed\":\"" + response + "\"}");
            }

            @Override
            public void finish() {
            }
        });
        waitFor(() -> answer.get() != null);
        return new JSONObject(answer.get());
    }

    static String picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    // ---------------- jobs ----------------

    /** The poster home shows the template types as tabs; a search with no words is refused, one that matches returns its type. */
    @Test
    public void posterHomeListsTemplatesAndSearches() throws Exception {
        PosterHomeActivity home = Robolectric.buildActivity(PosterHomeActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = home.findViewById(R.id.post_vp);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("招聘", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("名片", pager.getAdapter().getPageTitle(1).toString());

        home.findViewById(R.id.home_search).performClick();
        Intent searchIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", latestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("名片");
        search.findViewById(R.id.tv_search).performClick();
        ListView results = search.findViewById(R.id.lv_result);
        waitFor(() -> results.getAdapter().getCount() == 1);
        shadowOf(results).performItemClick(0);
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("2", result.getStringExtra("type"));
        assertEquals("名片", result.getStringExtra("name"));
        assertEquals("名片", result.getStringExtra("keywords"));
    }

    /** The picker: tapping a chosen picture does nothing, the add tile opens the album picker, and OK returns what was chosen there. */
    @Test
    public void pickerReturnsChosenImages() throws Exception {
        String first = picture("p7_a.png");
        String second = picture("p7_b.png");
        ArrayList<String> start = new ArrayList<>();
        start.add(first);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicSelectActivity.class).putStringArrayListExtra("img_uri", start);
        PicSelectActivity picker = Robolectric.buildActivity(PicSelectActivity.class, intent).setup().get();
        android.widget.GridView grid = picker.findViewById(R.id.dragGridView);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        assertEquals(null, shadowOf(picker).getNextStartedActivity());

        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        popup.getContentView().findViewById(R.id.rl_xiangce).performClick();
        Intent albumIntent = shadowOf(picker).getNextStartedActivity();
        assertEquals(PicSelActivity.class.getName(), albumIntent.getComponent().getClassName());
        assertEquals(8, albumIntent.getIntExtra("number", 0));
        assertEquals(java.util.Collections.singletonList(first), albumIntent.getStringArrayListExtra("RESULT_PICS_ARRAY"));

        Intent chosen = new Intent().putStringArrayListExtra("RESULT_PICS_ARRAY", new ArrayList<>(java.util.Arrays.asList(first, second)));
        shadowOf(picker).receiveResult(albumIntent, Activity.RESULT_OK, chosen);
        picker.findViewById(R.id.rl_ok).performClick();
        ArrayList<String> returned = shadowOf(picker).getResultIntent().getStringArrayListExtra("img_uri");
        assertEquals(java.util.Arrays.asList(first, second), returned);
    }

    /** A group album post: an empty post is refused; one with words and a picture is listed with its photo. */
    @Test
    public void groupAlbumListsPhotos() throws Exception {
        String pic = picture("p7_album.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QunShuoShuoActivity.class)
                .putExtra("qunId", "7").putExtra("g_id", "3");
        QunShuoShuoActivity post = Robolectric.buildActivity(QunShuoShuoActivity.class, intent).setup().get();
        post.findViewById(R.id.tv_fabu).performClick();
        assertEquals("请输入内容或选择图片", latestToast());

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        post.findViewById(R.id.rl_add_pic).performClick();
        Intent pick = shadowOf(post).getNextStartedActivity();
        ArrayList<String> pics = new ArrayList<>();
        pics.add(pic);
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("RESULT_PICS_ARRAY", pics));
        ((EditText) post.findViewById(R.id.et_content)).setText("团建照片");
        post.findViewById(R.id.tv_fabu).performClick();
        waitFor(post::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());

        Intent listIntent = new Intent(RuntimeEnvironment.getApplication(), QunXiangCe_CZ.class)
                .putExtra("qunId", "7").putExtra("g_id", "3").putExtra("isQunZhu", 0);
        QunXiangCe_CZ albums = Robolectric.buildActivity(QunXiangCe_CZ.class, listIntent).setup().get();
        ListView list = albums.findViewById(R.id.content_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        JSONArray stored = call(b -> FenvoLixRequest.getInstance().getQunXiangCeInfo(7, 1, "0", b)).getJSONArray("list");
        assertEquals(1, stored.length());
        assertEquals(1, stored.getJSONObject(0).getJSONArray("PhotoList").length());
    }


    /** Picking a location: without a fix the nearby places of the last position are listed; choosing one returns its name and position. */
    @Test
    public void locationPickReturnsThePlace() throws Exception {
        LocationHtil.getInstance().setLantitude(31.8660);
        LocationHtil.getInstance().setLongitude(117.2880);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class)
                .putExtra("location_area_name", "").putExtra("show_no_show", true);
        LocationActivity pick = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        ListView list = pick.findViewById(R.id.content_view_paush);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        int first = list.getHeaderViewsCount();
        shadowOf(list).performItemClick(first);
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals("合肥银泰中心", result.getStringExtra("location_area_name"));
        assertEquals(31.8662, result.getDoubleExtra("latitude", 0), 1e-6);
        assertEquals("安徽省|合肥市|庐阳区", result.getStringExtra("place_name"));
    }


    /** A card saved from the editor is listed in my works; delete is off with nothing ticked; tapping it opens the card preview of that work. */
    @Test
    public void savedCardIsListedAndPreviewed() throws Exception {
        call(b -> FenvoLixRequest.getInstance().getTabPost(b));
        JSONObject card = ApiServer.store.first("poster_templates", "typename", "名片");
        JSONArray content = new JSONArray()
                .put(new JSONObject().put("txtcontent", com.fenvolix.app.util.H_Util.Base64Encode("张三")).put("txt_title", "姓名").put("txt_type", "0").put("x_begin", 60)
                        .put("y_begin", 80).put("img_width", 400).put("img_height", 70).put("txt_red", "0").put("txt_green", "0")
                        .put("txt_blue", "0").put("txt_style", "0").put("txtFonts", "0").put("txtSize", "14").put("duiqi", "1")
                        .put("duiqi2", "0").put("is_back", "0"));
        JSONObject saved = call(b -> FenvoLixRequest.getInstance().uploadPoster(card.optString("image_url1"), "", "2",
                card.optString("id"), "我的名片", new JSONObject(), content.toString(), b));
        String workId = saved.getString("mysaveid");

        MyProductionActivity works = Robolectric.buildActivity(MyProductionActivity.class).setup().get();
        ListView list = works.findViewById(R.id.lv_product);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        works.findViewById(R.id.bj).performClick();
        // nothing ticked: delete stays off
        assertFalse(works.findViewById(R.id.rl_wancheng).isEnabled());
        works.findViewById(R.id.rl_back).performClick();

        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Intent open = shadowOf(works).getNextStartedActivity();
        assertEquals(CardPreviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(workId, open.getStringExtra("mysaveid"));
        assertEquals(card.optString("id"), open.getStringExtra("tid"));
    }

    /** The app's toasts (ToastHelper) carry their text in a custom view. */
    static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : textIn(toast.getView());
    }

    static String textIn(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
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

    // ---------------- rules the jobs rest on ----------------

    /** A like on an album is taken back by a second like; a comment can't be deleted by someone else. */
    @Test
    public void albumLikeTogglesAndCommentsBelongToTheirWriter() throws Exception {
        JSONObject album = ApiServer.store.insert("albums", new JSONObject().put("group_id", "9").put("remark", "r")
                .put("created_user_id", "7").put("user_name", "owner"));
        String id = album.getString("id");
        assertEquals("点赞成功！！", call(b -> FenvoLixRequest.getInstance().sendQXCZan(id, b)).getString("info"));
        assertEquals("取消点赞成功！！", call(b -> FenvoLixRequest.getInstance().sendQXCZan(id, b)).getString("info"));

        JSONObject other = ApiServer.store.insert("album_comments", new JSONObject().put("album_id", id)
                .put("created_user_id", "8").put("comment_content", "hi"));
        JSONObject refused = call(b -> FenvoLixRequest.getInstance().deleteQXCPinLun(id, other.optString("id"), b));
        assertEquals("1", refused.getString("status"));
        JSONObject mine = call(b -> FenvoLixRequest.getInstance().sendQXCPinLun(id, "好看", "", "", b));
        assertFalse(mine.getString("comid").isEmpty());
        String comid = mine.getString("comid");
        assertEquals("0", call(b -> FenvoLixRequest.getInstance().deleteQXCPinLun(id, comid, b)).getString("status"));
    }
}
