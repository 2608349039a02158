/*
 * Drives the app's poster, card, picture, album, video, location and identity screens end to end
 * under Robolectric, against the local stub server whose tables (ApiServer.store) the tests seed,
 * change and read back. Screens are built one at a time with Robolectric.buildActivity. The Intent
 * one screen starts is taken off its queue and used to build the next. Results go back by hand
 * through receiveResult, so each test carries the navigation itself. Direct server calls go
 * through call(), which turns the HttpBack callbacks into one JSONObject. Helpers below build
 * shared fixtures (DCIM pictures, a selected frame, the recruit poster editor, the company picture
 * editor, album posts, quick posts, saved cards) that several tests start from.
 */
package com.fenvolix.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.brivazo.tt.imservice.service.IMService;
import com.fenvolix.Jobs;
import com.fenvolix.app.activity.HomeActivity;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.LocationActivity;
import com.fenvolix.app.activity.MovieActivity_H_B;
import com.fenvolix.app.activity.PicMovDragEditActivity;
import com.fenvolix.app.activity.PicSelectActivity;
import com.fenvolix.app.activity.PlayAnMovieActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.faxian.activity.JianPinDetailActivity;
import com.fenvolix.faxian.activity.NormalQunDetailActivity;
import com.fenvolix.faxian.activity.QunShuoShuoActivity;
import com.fenvolix.faxian.activity.QunXiangCeDetailActivity;
import com.fenvolix.faxian.activity.QunXiangCe_CZ;
import com.fenvolix.mianshi.activity.CreateAndEditQiYeActivity;
import com.fenvolix.mianshi.activity.QunXiangCe_XiaoXi_Activity;
import com.fenvolix.poster.activity.CardEditActivity;
import com.fenvolix.poster.activity.CardPreviewActivity;
import com.fenvolix.poster.activity.MyProductionActivity;
import com.fenvolix.poster.activity.PhotoEditActivity;
import com.fenvolix.poster.activity.PostBjActivity;
import com.fenvolix.poster.activity.PostMakePreview;
import com.fenvolix.poster.activity.PosterHomeActivity;
import com.fenvolix.poster.activity.SearchActivity;
import com.fenvolix.poster.touchcanvs.widget.DraggableView;
import com.fenvolix.poster.touchcanvs.widget.MoveLayout;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.other.LocationHtil;
import com.fenvolix.videoplayer.NiceVideoPlayer;
import com.fenvolix.videoplayer.TxVideoPlayerController;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import mark.imageloader.PicSelActivity;

/**
 * Media jobs: poster templates and saved posters, business cards, the picture picker, a feed video, group albums, a
 * location pick, and the server rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    /**
     * Runs before each test, so every test starts signed in as user 42 with nick name tester.
     * Fixtures below rely on that id: the comment and like rules, the identity list, the groups
     * owned by 42 and the poster_shares lookup all use user 42.
     */
    @Before
    public void setUp() throws Exception {
        Jobs.startAs("42", "tester");
    }

    /** A server action called the way FenvoLixRequest calls it, answered on the main thread. */
    static JSONObject call(java.util.function.Consumer<HttpBack> request) throws Exception {
        // Holds the first callback's text; null means no answer yet, which is what the wait below
        // polls for. A success body is kept as it is, while a failure text is wrapped under a
        // failed key, so both reach the caller as a JSONObject.
        AtomicReference<String> answer = new AtomicReference<>();
        // The request lambda gets this callback and hands it to a FenvoLixRequest or CTools
        // method, for example getTabPost(b); call() never builds the request itself, so any server
        // action taking an HttpBack fits.
        request.accept(new HttpBack() {
            @Override
            public void success(String response) {
                answer.set(response);
            }

            @Override
            public void failed(String response) {
                // Wrapping the failure keeps the return type uniform: a caller that expected a
                // success finds a failed key instead of its field, and getString on the missing
                // field throws JSONException, which fails the test at that step.
                answer.set("{\"failed\":\"" + response + "\"}");
            }

            // Left empty on purpose: only success or failed set the answer, so a request that only
            // finishes leaves answer null, the wait below is not met, and the assert fails with
            // the message no answer.
            @Override
            public void finish() {
            }
        });
        // The wait ends as soon as either callback has stored text; a second callback after that
        // would overwrite it, but the value has already been read into the returned object.
        assertTrue("no answer", Jobs.waitFor(() -> answer.get() != null));
        // The answer must be a JSON object; a body that is a JSON array or plain text makes the
        // JSONObject constructor throw JSONException, which fails the calling test.
        return new JSONObject(answer.get());
    }

    /** A small picture in the phone's DCIM folder, where the album picker finds it. */
    static String picture(String name) throws Exception {
        // The public DCIM directory is created if it is absent; mkdirs returns false when it
        // already exists, and that result is ignored since either way the directory is there for
        // the file.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        // FileOutputStream truncates an existing file, so calling picture twice with one name
        // gives one file at one path, not a second copy.
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4x4 ARGB bitmap compressed as PNG gives a real, decodable image small enough to
            // write in every test; PNG is lossless, so the quality of 100 has no effect.
            // p7_clip.mp4 below is written by this same method, so its bytes are a PNG and its
            // video facts come only from the metadata shadows.
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Absolute paths are what the pickers and result Intents below carry, and what returned
        // lists are compared against with assertEquals, so a relative path would make those
        // comparisons fail.
        return file.getAbsolutePath();
    }

    /** A tap on a frame of the layout editor's canvas, which selects it. */
    private static void select(MoveLayout frame) {
        // Down and up share one timestamp and the point (20, 20) in the frame's own coordinates,
        // so the frame sees a tap with no movement; the assert then requires that tap to have made
        // it the focused frame, the one later editor buttons act on.
        long now = android.os.SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 20, 20, 0));
        assertTrue(frame.isCurrentFocused());
    }

    /** The 招聘 template's poster editor, opened as the template pager opens it, once its two text fields are listed. */
    private static PostBjActivity recruitPosterEditor() throws Exception {
        // The tab-list call runs before the store is read, so the template row is looked up only
        // after the server has answered once; the answer itself is discarded.
        call(b -> FenvoLixRequest.getInstance().getTabPost(b));
        JSONObject poster = ApiServer.store.first("poster_templates", "typename", "招聘");
        // The extras follow what the template pager sends: the template id, both image URLs from
        // the stored row, type 1 (the same type the poster-tab tests remove templates by) and the
        // title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostBjActivity.class).putExtra("tid", poster.optString("id"))
                .putExtra("imgurl", poster.optString("image_url1")).putExtra("imgurl2", poster.optString("image_url2"))
                .putExtra("type", "1").putExtra("title", poster.optString("title"));
        // setup() runs create, start, post-create, resume and visible, so the field list begins
        // loading at once and the wait below only has to let it arrive.
        PostBjActivity editor = Robolectric.buildActivity(PostBjActivity.class, intent).setup().get();
        ListView fields = editor.findViewById(R.id.rv_markers);
        // The count of two is the template's two text fields; callers index rows 0 and 1 and
        // expect two frames in the layout editor, so this wait keeps them from reading a list that
        // is still empty.
        assertTrue(Jobs.waitFor(() -> fields.getAdapter() != null && fields.getAdapter().getCount() == 2));
        return editor;
    }

    // ---------------- jobs ----------------

    /** In the layout editor a text frame, tapped, grows by its bottom-right handle instead of moving (a 3x phone, where the frame is taller than two handles). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "xxhdpi")
    public void aTextFrameGrowsByItsCornerHandle() throws Exception {
        PostBjActivity editor = recruitPosterEditor();
        ListView fields = editor.findViewById(R.id.rv_markers);
        editor.findViewById(R.id.tv_next).performClick();
        // The layout editor is built from the Intent the poster editor started on tv_next, so it
        // receives that editor's fields and draws one frame per field on its canvas.
        PhotoEditActivity layoutEditor = Robolectric.buildActivity(PhotoEditActivity.class, Jobs.nextStarted(editor)).setup().get();
        DraggableView canvas = layoutEditor.findViewById(R.id.drag_view);
        assertTrue(Jobs.waitFor(() -> canvas.getMoveLayoutList().size() == 2));
        // Index 1 is the frame dragged here; the later check that it stands away from the corner
        // means a move, if one happened, would show as a changed left or top.
        MoveLayout frame = canvas.getMoveLayoutList().get(1);
        select(frame);
        // Idling the main looper runs the layout passes queued by the selection, so the position
        // and size read next are those of the selected frame as drawn.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int left = frame.getLeft();
        int top = frame.getTop();
        int width = frame.getWidth();
        int height = frame.getHeight();
        assertTrue("the frame stands away from the canvas' corner", left > 0 && top > 0);
        // press the handle, drag it 10 px right and down
        int x = width - 5;
        int y = height - 5;
        long now = android.os.SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Event times of 0, 50 and 400 ms after the down keep MOVE and UP in order; the 10 px step
        // on each axis is exactly what the final asserts add to width and height.
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + 10, y + 10, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, x + 10, y + 10, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Left and top unchanged show the drag resized the frame from its corner instead of moving
        // it; a move would have shifted both by 10.
        assertEquals(left, frame.getLeft());
        assertEquals(top, frame.getTop());
        assertEquals(width + 10, frame.getWidth());
        assertEquals(height + 10, frame.getHeight());
    }

    /** The poster home's first tab, pulled down after the server withdrew that type's templates, lists none. */
    @Test
    public void aPullOnAPosterTabWhoseTemplatesAreGoneEmptiesIt() throws Exception {
        PosterHomeActivity home = Robolectric.buildActivity(PosterHomeActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = home.findViewById(R.id.post_vp);
        assertTrue(Jobs.waitFor(() -> pager.getAdapter() != null));
        // Page 0's fragment keeps its current child fragment in currentFragment, and that child's
        // list adapter in adapter; both are read by field name through Jobs.field, so renaming
        // either field breaks this test.
        Object newest = Jobs.field(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0), "currentFragment");
        android.support.v7.widget.RecyclerView.Adapter<?> shown = Jobs.field(newest, "adapter");
        // One template of type 1 is listed before anything changes; this fixes the starting count
        // that the later zero is compared against.
        assertTrue(Jobs.waitTicking(() -> shown.getItemCount() == 1));

        // Rows are removed straight from the stub's table, so no request tells the screen; only a
        // reload can notice the change.
        ApiServer.store.table("poster_templates").removeIf(t -> "1".equals(t.optString("type")));
        ((com.fenvolix.tools.refresh.SmartRefreshLayout) Jobs.field(newest, "post_srl")).autoRefresh();
        // The pull must end with zero rows: an empty answer has to replace the list, not leave the
        // earlier template in place.
        assertTrue(Jobs.waitTicking(() -> shown.getItemCount() == 0));
    }

    /** The poster editor's first field, drawn again into a row scrolled off the list, keeps its 基本信息 heading. */
    @Test
    public void thePosterEditorsFirstFieldKeepsItsHeadingWhenDrawnAgain() throws Exception {
        PostBjActivity editor = recruitPosterEditor();
        ListView fields = editor.findViewById(R.id.rv_markers);
        // A fresh row for position 0 shows the section heading in head_tv1; this is the first
        // field's normal drawing, before any reuse.
        assertEquals("基本信息", ((android.widget.TextView) fields.getAdapter().getView(0, null, fields).findViewById(R.id.head_tv1)).getText().toString());
        // Row 1, built fresh, gives a view whose heading block head_bj is GONE, the state a row
        // other than the first is left in.
        android.view.View second = fields.getAdapter().getView(1, null, fields);
        assertEquals(android.view.View.GONE, second.findViewById(R.id.head_bj).getVisibility());
        // Passing that row as convertView to position 0 does what ListView recycling does: the
        // adapter must set head_bj back to VISIBLE and refill the heading, because a reused view
        // keeps whatever the previous position set on it.
        android.view.View first = fields.getAdapter().getView(0, second, fields);
        assertEquals(android.view.View.VISIBLE, first.findViewById(R.id.head_bj).getVisibility());
        assertEquals("基本信息", ((android.widget.TextView) first.findViewById(R.id.head_tv1)).getText().toString());
    }

    /** The poster home's 推荐 list, searched after the server withdrew that type's templates, lists none, not the old ones. */
    @Test
    public void aSearchOnThePopularPosterListThatFindsNothingEmptiesIt() throws Exception {
        PosterHomeActivity home = Robolectric.buildActivity(PosterHomeActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = home.findViewById(R.id.post_vp);
        assertTrue(Jobs.waitFor(() -> pager.getAdapter() != null));
        // Page 0 is cast to TotalPostFragment because searchData is called on it directly below.
        com.fenvolix.poster.fragment.TotalPostFragment total = (com.fenvolix.poster.fragment.TotalPostFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // Clicking tuijian switches the child fragment, so currentFragment is read only after the
        // click, giving the popular list instead of the newest one.
        total.getView().findViewById(R.id.tuijian).performClick();
        Object popular = Jobs.field(total, "currentFragment");
        android.support.v7.widget.RecyclerView.Adapter<?> shown = Jobs.field(popular, "adapter");
        assertTrue(Jobs.waitTicking(() -> shown.getItemCount() == 1));

        ApiServer.store.table("poster_templates").removeIf(t -> "1".equals(t.optString("type")));
        // A search with the type's word after its rows are gone must leave zero rows; a search
        // that found nothing but kept the earlier result fails the wait.
        total.searchData("招聘");
        assertTrue(Jobs.waitTicking(() -> shown.getItemCount() == 0));
    }

    /** The poster home shows the template types as tabs, the first listing its templates; a search with no words is refused, one that matches returns its type. */
    @Test
    public void posterHomeListsTemplatesAndSearches() throws Exception {
        PosterHomeActivity home = Robolectric.buildActivity(PosterHomeActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = home.findViewById(R.id.post_vp);
        assertTrue(Jobs.waitFor(() -> pager.getAdapter() != null));
        // Two template types in the stub give two tabs, titled in order 招聘 then 名片; the tab order
        // follows the types' order in the server's answer.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("招聘", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("名片", pager.getAdapter().getPageTitle(1).toString());
        // the first tab, shown on opening, lists its templates
        Object newest = Jobs.field(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0), "currentFragment");
        // Here the adapter is read inside the condition on every check, since it may be set only
        // after the first page has loaded.
        assertTrue(Jobs.waitTicking(() -> ((android.support.v7.widget.RecyclerView.Adapter<?>) Jobs.field(newest, "adapter")).getItemCount() == 1));

        home.findViewById(R.id.home_search).performClick();
        // getNextStartedActivity takes the Intent off Robolectric's queue, so it is consumed here
        // and then used to build the search screen.
        Intent searchIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
        // A search with no words is refused with a toast and starts no request; the words are then
        // set and the same button is tried again.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", Jobs.toast());
        ((EditText) search.findViewById(R.id.et_search)).setText("名片");
        search.findViewById(R.id.tv_search).performClick();
        ListView results = search.findViewById(R.id.lv_result);
        // One result for 名片; its click sets the screen's result: type 2, name 名片, and keywords
        // repeating the words typed.
        assertTrue(Jobs.waitFor(() -> results.getAdapter().getCount() == 1));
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
        // The picker starts with one picture already chosen under img_uri; the grid then holds two
        // tiles, that picture and the add tile, as the count of 2 checks.
        ArrayList<String> start = new ArrayList<>();
        start.add(first);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicSelectActivity.class).putStringArrayListExtra("img_uri", start);
        PicSelectActivity picker = Robolectric.buildActivity(PicSelectActivity.class, intent).setup().get();
        android.widget.GridView grid = picker.findViewById(R.id.dragGridView);
        assertEquals(2, grid.getAdapter().getCount());
        // Tapping position 0, the chosen picture, with a null view starts no screen, which the
        // next line checks.
        grid.performItemClick(null, 0, 0);
        assertEquals(null, shadowOf(picker).getNextStartedActivity());

        // The add tile sits at position 1; its click shows a popup, found as the application's
        // latest PopupWindow, whose rl_xiangce row starts the album picker.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        popup.getContentView().findViewById(R.id.rl_xiangce).performClick();
        Intent albumIntent = shadowOf(picker).getNextStartedActivity();
        assertEquals(PicSelActivity.class.getName(), albumIntent.getComponent().getClassName());
        // The album picker is asked for a number of 8 and given the current choice in
        // RESULT_PICS_ARRAY; both extras are checked exactly.
        assertEquals(8, albumIntent.getIntExtra("number", 0));
        assertEquals(java.util.Collections.singletonList(first), albumIntent.getStringArrayListExtra("RESULT_PICS_ARRAY"));

        // The album answers with both pictures, the old one first. OK returns exactly that list,
        // so the picker replaces its choice with the album's answer: appending would give three
        // entries, first, first, second.
        Intent chosen = new Intent().putStringArrayListExtra("RESULT_PICS_ARRAY", new ArrayList<>(java.util.Arrays.asList(first, second)));
        shadowOf(picker).receiveResult(albumIntent, Activity.RESULT_OK, chosen);
        picker.findViewById(R.id.rl_ok).performClick();
        ArrayList<String> returned = shadowOf(picker).getResultIntent().getStringArrayListExtra("img_uri");
        assertEquals(java.util.Arrays.asList(first, second), returned);
    }

    /**
     * A group album post: an empty post is refused; one with words and a picture is listed with its photo, and a tap
     * on it opens its detail, where it is liked, commented on and deleted by its creator; the group's owner deletes
     * another member's post in its detail, and the album drops it.
     */
    @Test
    public void groupAlbumIsPostedOpenedLikedAndCommented() throws Exception {
        String pic = picture("p7_album.png");
        // qunId 7 and g_id 3 are the same ids the album list below is opened with, so the post
        // lands where that list looks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QunShuoShuoActivity.class)
                .putExtra("qunId", "7").putExtra("g_id", "3");
        QunShuoShuoActivity post = Robolectric.buildActivity(QunShuoShuoActivity.class, intent).setup().get();
        // Publishing with no words and no picture is refused with a toast; the screen stays open
        // for the second try.
        post.findViewById(R.id.tv_fabu).performClick();
        assertEquals("请输入内容或选择图片", Jobs.toast());

        Jobs.pause();
        // rl_add_pic starts the picker; the test answers it at once with RESULT_OK and the one
        // path, as the album picker would.
        post.findViewById(R.id.rl_add_pic).performClick();
        Intent pick = shadowOf(post).getNextStartedActivity();
        ArrayList<String> pics = new ArrayList<>();
        pics.add(pic);
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("RESULT_PICS_ARRAY", pics));
        ((EditText) post.findViewById(R.id.et_content)).setText("团建照片");
        post.findViewById(R.id.tv_fabu).performClick();
        // On success the screen finishes with RESULT_OK, both checked after the wait.
        assertTrue(Jobs.waitFor(post::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());

        Intent listIntent = new Intent(RuntimeEnvironment.getApplication(), QunXiangCe_CZ.class)
                .putExtra("qunId", "7").putExtra("g_id", "3").putExtra("isQunZhu", 0);
        QunXiangCe_CZ albums = Robolectric.buildActivity(QunXiangCe_CZ.class, listIntent).setup().get();
        ListView list = albums.findViewById(R.id.content_view);
        // The adapter count includes header rows, so the list holds a post only once the count
        // exceeds getHeaderViewsCount.
        assertTrue(Jobs.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()));
        // The server is asked directly for group 7's first page, to confirm one post with one
        // photo was stored, apart from how the screen draws it.
        JSONArray stored = call(b -> FenvoLixRequest.getInstance().getQunXiangCeInfo(7, 1, "0", b)).getJSONArray("list");
        assertEquals(1, stored.length());
        assertEquals(1, stored.getJSONObject(0).getJSONArray("PhotoList").length());

        // ll_allView, not the row's root, takes the touch; a down and up at (5, 5) make a tap that
        // opens the detail.
        android.view.View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.ll_allView);
        long now = android.os.SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent open = Jobs.nextStarted(albums);
        assertEquals(QunXiangCeDetailActivity.class.getName(), open.getComponent().getClassName());
        // album_id from the detail Intent is kept for the like, comment and delete lookups in the
        // store below.
        String albumId = open.getStringExtra("album_id");
        QunXiangCeDetailActivity detail = Robolectric.buildActivity(QunXiangCeDetailActivity.class, open).setup().get();
        // Waiting on zuiJinXCDetailBean makes the like and comment happen only after the detail
        // holds its post.
        assertTrue(Jobs.waitFor(() -> Jobs.field(detail, "zuiJinXCDetailBean") != null));
        Jobs.pause();
        ((android.view.View) Jobs.field(detail, "qxc_zan_layout")).performClick();
        // One album_praises row for this album proves the like reached the server; a second like
        // would take it back, as the rule test below shows.
        assertTrue(Jobs.waitFor(() -> ApiServer.store.where("album_praises", "album_id", albumId).size() == 1));
        ((EditText) detail.findViewById(R.id.et_emotion_bar)).setText("好看");
        detail.findViewById(R.id.btn_emotion_send).performClick();
        // The comment is typed in the emotion bar and sent; the store must then hold one comment
        // row for the album, with the typed words as comment_content.
        assertTrue(Jobs.waitTicking(() -> ApiServer.store.where("album_comments", "album_id", albumId).size() == 1));
        assertEquals("好看", ApiServer.store.first("album_comments", "album_id", albumId).optString("comment_content"));
        // its creator deletes it in the detail, which closes
        Jobs.pause();
        ((android.view.View) Jobs.field(detail, "rl_delete")).performClick();
        // Delete asks for confirmation in a dialog; btn_positive confirms, and the detail finishes
        // once the post is gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(Jobs.waitFor(detail::isFinishing));

        // the group's owner deletes another member's post in its detail, which closes; the album drops it
        ApiServer.store.insert("groups", new JSONObject().put("id", "7").put("g_id", "3").put("user_id", "42"));
        // Jobs.json calls the Group_album AddPhoto action as user 8; the album_id it answers with
        // names the post the owner deletes.
        String theirs = Jobs.json("Group_album", "action", "AddPhoto", "user_id", "8", "username", "13800000008",
                "group_id", "7", "floder_id", "3", "remark", "聚餐").getString("album_id");
        // The controller is kept, not only the activity, so the screen can be paused, stopped and
        // destroyed at the end.
        org.robolectric.android.controller.ActivityController<QunXiangCe_CZ> ownerScreen =
                Robolectric.buildActivity(QunXiangCe_CZ.class, listIntent.putExtra("isQunZhu", 1)).setup();
        QunXiangCe_CZ owner = ownerScreen.get();
        ListView rows = owner.findViewById(R.id.content_view);
        // empty counts only headers and footers: the list holds the other member's post once its
        // count is greater, and must drop back to exactly empty after the delete.
        int empty = rows.getHeaderViewsCount() + rows.getFooterViewsCount();
        assertTrue(Jobs.waitFor(() -> rows.getAdapter().getCount() > empty));
        // The first content row is user 8's post, since 42's own post was deleted above.
        android.view.View theirRow = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.ll_allView);
        theirRow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        theirRow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent openTheirs = Jobs.nextStarted(owner);
        assertEquals(theirs, openTheirs.getStringExtra("album_id"));
        org.robolectric.android.controller.ActivityController<QunXiangCeDetailActivity> detailScreen =
                Robolectric.buildActivity(QunXiangCeDetailActivity.class, openTheirs).setup();
        QunXiangCeDetailActivity theirDetail = detailScreen.get();
        android.view.View delete = Jobs.field(theirDetail, "rl_delete");
        // rl_delete must turn VISIBLE for the owner on another member's post before it is clicked,
        // so the owner check has run by then.
        assertTrue(Jobs.waitFor(() -> Jobs.field(theirDetail, "zuiJinXCDetailBean") != null && delete.getVisibility() == android.view.View.VISIBLE));
        Jobs.pause();
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(Jobs.waitFor(theirDetail::isFinishing));
        // The albums row is gone from the store, checked before the list hears of it.
        assertNull(ApiServer.store.first("albums", "id", theirs));
        // The detail's result code and Intent are handed to the owner's list by hand, since
        // separately built activities do not pass results; the list must then drop the row with no
        // wait for a reload.
        shadowOf(owner).receiveResult(openTheirs, shadowOf(theirDetail).getResultCode(), shadowOf(theirDetail).getResultIntent());
        assertEquals(empty, rows.getAdapter().getCount());
        // Both controllers run pause, stop and destroy in that order, the detail first, closing
        // the screens opened here.
        detailScreen.pause().stop().destroy();
        ownerScreen.pause().stop().destroy();
    }

    /**
     * A saved poster opened from my works shows its text on the preview; its text changed in the editor and the
     * editor left with 保存, the work keeps the new text and the poster home opens.
     */
    @Test
    public void savedPosterIsPreviewedEditedAndSaved() throws Exception {
        call(b -> FenvoLixRequest.getInstance().getTabPost(b));
        JSONObject poster = ApiServer.store.first("poster_templates", "typename", "招聘");
        // One text field in the form the editor saves: txtcontent is the words through
        // H_Util.Base64Encode, placed at (60, 260) with size 600x80, and the style fields are set
        // to fixed values.
        JSONArray content = new JSONArray()
                .put(new JSONObject().put("txtcontent", H_Util.Base64Encode("销售经理")).put("txt_title", "招聘职位").put("txt_type", "0").put("x_begin", 60)
                        .put("y_begin", 260).put("img_width", 600).put("img_height", 80).put("txt_red", "0").put("txt_green", "0")
                        .put("txt_blue", "0").put("txt_style", "0").put("txtFonts", "HuXiaoBoKuHei").put("txtSize", "18").put("duiqi", "0")
                        .put("duiqi2", "0").put("jianju", "0").put("jianju2", "0").put("is_back", "0"));
        // uploadPoster with type 1 saves a poster work and answers with its mysaveid, used at the
        // end to find the stored work.
        String workId = call(b -> FenvoLixRequest.getInstance().uploadPoster(poster.optString("image_url1"), "", "1",
                poster.optString("id"), "我的海报", new JSONObject(), content.toString(), b)).getString("mysaveid");

        MyProductionActivity works = Robolectric.buildActivity(MyProductionActivity.class).setup().get();
        ListView list = works.findViewById(R.id.lv_product);
        assertTrue(Jobs.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()
                && !Jobs.<java.util.List<?>>field(works, "myProductBeenList").isEmpty())); // the rows the screen's tap reads
        // The first content row sits right after the headers, at getHeaderViewsCount.
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Intent open = Jobs.nextStarted(works);
        assertEquals(PostMakePreview.class.getName(), open.getComponent().getClassName());
        PostMakePreview preview = Robolectric.buildActivity(PostMakePreview.class, open).setup().get();
        DraggableView canvas = preview.findViewById(R.id.drag_view);
        // One frame per saved field, whose text is the decoded words, so the preview decodes
        // txtcontent before drawing it.
        assertTrue(Jobs.waitFor(() -> canvas.getMoveLayoutList().size() == 1));
        assertEquals("销售经理", canvas.getMoveLayoutList().get(0).getText());

        Jobs.pause();
        // tz_wz leads from the preview to the text editor, built from the Intent the preview
        // started.
        preview.findViewById(R.id.tz_wz).performClick();
        Intent edit = Jobs.nextStarted(preview);
        assertEquals(PostBjActivity.class.getName(), edit.getComponent().getClassName());
        PostBjActivity editor = Robolectric.buildActivity(PostBjActivity.class, edit).setup().get();
        ListView fields = editor.findViewById(R.id.rv_markers);
        // The saved work has one field, so its editor lists one row.
        assertTrue(Jobs.waitFor(() -> fields.getAdapter() != null && fields.getAdapter().getCount() == 1));
        ((EditText) fields.getAdapter().getView(0, null, fields).findViewById(R.id.text_content)).setText("市场专员");
        // rl_back after a change shows alertDialog instead of leaving at once; its btn_sure saves
        // and starts the poster home.
        editor.findViewById(R.id.rl_back).performClick();
        Jobs.pause();
        ((android.app.Dialog) Jobs.field(editor, "alertDialog")).findViewById(R.id.btn_sure).performClick();
        assertEquals(PosterHomeActivity.class.getName(), Jobs.nextStarted(editor).getComponent().getClassName());
        // contentList stores Base64 text, so the new words are encoded the same way and searched
        // for inside it; trim drops any whitespace at the ends of the encoder's output so only the
        // encoded characters are matched.
        String changed = H_Util.Base64Encode("市场专员").trim();
        // The store is polled because the save reaches the server after the dialog's click has
        // returned.
        assertTrue(Jobs.waitFor(() -> ApiServer.store.first("poster_works", "id", workId).optString("contentList").contains(changed)));
    }

    /**
     * A poster made from a template, with the editor opened as the template pager opens it: the template's text
     * fields are listed, one is filled in, and 下一步 opens the layout editor with that text on its canvas.
     */
    @Test
    public void templatePosterIsFilledAndLaidOut() throws Exception {
        PostBjActivity editor = recruitPosterEditor();
        ListView fields = editor.findViewById(R.id.rv_markers);
        ((EditText) fields.getAdapter().getView(0, null, fields).findViewById(R.id.text_content)).setText("某某科技");
        // tv_next carries the typed text forward; the canvas gets one frame per template field,
        // two here, with the first holding the words typed into row 0.
        editor.findViewById(R.id.tv_next).performClick();
        Intent layout = Jobs.nextStarted(editor);
        assertEquals(PhotoEditActivity.class.getName(), layout.getComponent().getClassName());
        PhotoEditActivity layoutEditor = Robolectric.buildActivity(PhotoEditActivity.class, layout).setup().get();
        DraggableView canvas = layoutEditor.findViewById(R.id.drag_view);
        assertTrue(Jobs.waitFor(() -> canvas.getMoveLayoutList().size() == 2));
        assertEquals("某某科技", canvas.getMoveLayoutList().get(0).getText());
    }

    /**
     * A feed video opened the way the feed opens it plays; its control pauses it; a long press offers the menu, whose
     * save reports a video the server no longer holds; sent to the background, it stays paused.
     */
    @Test
    public void feedVideoPlaysAndPauses() throws Exception {
        // ShadowMediaPlayer gets the clip's URL as 3000 ms long with a preparation delay of 0, so
        // the player can prepare and start without waiting.
        String url = Contentbean.File_URL_ + "/upload/clip_r4_d3_320_640.mp4";
        android.content.Context app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(app, android.net.Uri.parse(url)),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        // The feed item gives the video's owner as user 7 and its cover list, the way the feed
        // passes them.
        com.fenvolix.app.bean.ShuoBean feedItem = new com.fenvolix.app.bean.ShuoBean();
        feedItem.setUser_id("7");
        feedItem.setPhotoAddesss_big(java.util.Collections.singletonList(Contentbean.File_URL_ + "/upload/clip_r4_d3_320_640.png"));
        // The Intent carries a cover path, the feed item, the video URL and its size of 320x640.
        Intent intent = new Intent(app, PlayAnMovieActivity.class).putExtra("imagePath", Contentbean.File_URL_ + "/upload/clip.png")
                .putExtra("bean", feedItem).putExtra("videoUrl", url).putExtra("videoWidth", 320).putExtra("videoHeight", 640);
        PlayAnMovieActivity player = Robolectric.buildActivity(PlayAnMovieActivity.class, intent).setup().get();
        NiceVideoPlayer video = player.findViewById(R.id.niceVideoPlayer);
        assertTrue(Jobs.waitFor(video::isPlaying));
        // controller is read by field name; its restart-pause button must turn playback from
        // playing to paused.
        TxVideoPlayerController controller = Jobs.field(player, "controller");
        controller.getmRestartPause().performClick();
        assertFalse(video.isPlaying());

        // A long press on the controller opens a menu dialog, taken as ShadowDialog's latest;
        // btn_shoucang must be shown in it.
        controller.performLongClick();
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(android.view.View.VISIBLE, menu.findViewById(R.id.btn_shoucang).getVisibility());
        // btn_save asks the server for the video to save it; with the file no longer held there,
        // the only toast accepted is 保存失败.
        menu.findViewById(R.id.btn_save).performClick();
        assertTrue(Jobs.waitFor(() -> "保存失败".equals(Jobs.toast())));
        // the screen sent to the background while paused: the video stays paused
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(player);
        assertFalse(video.isPlaying());
    }


    /**
     * 发布 -> 发吐槽 -> 从相册选择: a 1280x720 15.3 s clip the media store lists is tapped, 选择, 返回, 完成; with a topic it
     * is published: the 吐槽 page lists it, its cover 255dp wide by the clip's ratio, reading 00:15.
     */
    @Test
    public void videoFromTheComposersAlbumIsListedWithItsSizeAndLength() throws Exception {
        // A topic row so the topic picker has something to list and pick.
        ApiServer.store.insert("speak_type", new JSONObject().put("type_name", "职场吐槽").put("icon_url", ""));
        String clip = picture("p7_clip.mp4"); // the media store lists it as a 1280x720 15.3 s clip
        new File(com.fenvolix.record.utils.FileUtil.dirVideoFirstImagePath).mkdirs(); // as an earlier video post leaves it
        // Keys and values pair by index: width 1280, height 720, duration 15300 ms, rotation 0,
        // all registered for the clip's path.
        int[] keys = {android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION};
        String[] values = {"1280", "720", "15300", "0"};
        for (int i = 0; i < keys.length; i++) {
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(clip, keys[i], values[i]);
        }
        // A 128x72 frame at time 1 is what the retriever hands back when the app asks it for a
        // frame of the clip.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(clip, 1,
                android.graphics.Bitmap.createBitmap(128, 72, android.graphics.Bitmap.Config.ARGB_8888));
        // The media store row gives the clip's path and name, then the further values the
        // provider's columns take; the provider class is shared with the chat tests.
        com.fenvolix.im.ChatMessagesTest.MediaStoreProvider.rows.add(new Object[] {clip, "p7_clip.mp4", 3, 1000, 1, 15300});
        // The authority media is the one MediaStore content URIs use, so the album's queries reach
        // this provider.
        Robolectric.setupContentProvider(com.fenvolix.im.ChatMessagesTest.MediaStoreProvider.class, "media");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IMService im = Robolectric.setupService(IMService.class); // the album binds it
        // bindService for IMService is answered with the service built above, so the album's
        // binding connects instead of staying unbound.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), IMService.class), im.onBind(null));
        com.fenvolix.app.activity.NavigationActivity main = Robolectric.buildActivity(com.fenvolix.app.activity.NavigationActivity.class).setup().get();
        // iv_fabu opens the publish popup kept in moreWindow; its rl_fabuht row starts the
        // composer.
        main.findViewById(R.id.iv_fabu).performClick();
        assertTrue(Jobs.waitTicking(() -> Jobs.field(main, "moreWindow") != null && ((android.widget.PopupWindow) Jobs.field(main, "moreWindow")).isShowing()));
        ((android.widget.PopupWindow) Jobs.field(main, "moreWindow")).getContentView().findViewById(R.id.rl_fabuht).performClick();
        Activity composer = Robolectric.buildActivity(com.fenvolix.faxian.activity.GZQ_FB_FX_ShuoShuo.class, Jobs.nextStarted(main)).setup().get();
        ((android.widget.GridView) composer.findViewById(R.id.mgv_tupian)).performItemClick(null, 0, 0);
        // Jobs.tapMenuRow(1) picks the second row of the menu the first picture tile opened, the
        // album choice.
        Jobs.tapMenuRow(1);
        Intent albumIntent = Jobs.nextStarted(composer);
        Activity album = Robolectric.buildActivity(com.brivazo.tt.ui.activity.FirstImageGridActivity.class, albumIntent).setup().get();
        android.widget.GridView grid = album.findViewById(R.id.gridview);
        // The album must list exactly the one clip the provider holds.
        assertTrue(Jobs.waitTicking(() -> grid.getAdapter().getCount() == 1));
        Jobs.pause();
        // Tapping the image starts the preview pager; there rl_touch_select selects the clip and
        // rl_back goes back, and rl_finish then finishes the album with its choice.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.image).performClick();
        Activity preview = Robolectric.buildActivity(com.brivazo.tt.ui.activity.PreviewImagePagerActivity.class, Jobs.nextStarted(album)).setup().get();
        preview.findViewById(R.id.rl_touch_select).performClick();
        preview.findViewById(R.id.rl_back).performClick();
        album.findViewById(R.id.rl_finish).performClick();
        assertTrue(Jobs.waitTicking(album::isFinishing));
        // The album's result is forwarded to the composer by hand, like every other result in this
        // class.
        shadowOf(composer).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        Jobs.pause();
        org.robolectric.util.ReflectionHelpers.setField(composer, "limitTime", 0L); // its click guard, by the wall clock
        // rl_type_left opens the topic picker.
        composer.findViewById(R.id.rl_type_left).performClick();
        Intent pick = Jobs.nextStarted(composer);
        Activity topics = Robolectric.buildActivity(com.fenvolix.app.activity.SelectHuatiActivity.class, pick).setup().get();
        ListView topicList = topics.findViewById(R.id.lv_qiuzhizhaopin);
        // More than one row is required, and position 0 is the one picked.
        assertTrue(Jobs.waitFor(() -> topicList.getAdapter() != null && topicList.getAdapter().getCount() > 1));
        shadowOf(topicList).performItemClick(0);
        shadowOf(composer).receiveResult(pick, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
        Jobs.pause();
        org.robolectric.util.ReflectionHelpers.setField(composer, "limitTime", 0L);
        // rl_fabu publishes, and the composer finishing marks the post as sent.
        composer.findViewById(R.id.rl_fabu).performClick();
        assertTrue(Jobs.waitTicking(composer::isFinishing));
        // rl_faxian shows the discover tab; its FaXianFragment_New is found by type among the
        // fragment manager's fragments.
        main.findViewById(R.id.rl_faxian).performClick();
        com.fenvolix.faxian.fragment.FaXianFragment_New discover = (com.fenvolix.faxian.fragment.FaXianFragment_New) main.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof com.fenvolix.faxian.fragment.FaXianFragment_New).findFirst().get();
        // mTypeSelector set on the quick-post fragment marks the discover tab as built before its
        // 吐槽 tab is tapped.
        assertTrue(Jobs.waitTicking(() -> Jobs.field(discover.mJianPinFragment, "mTypeSelector") != null));
        Jobs.pause();
        com.fenvolix.feed.FeedJobsTest.withText(discover.getView(), "吐槽").performClick();
        ListView circle = discover.mHuaTiFragment.getView().findViewById(R.id.content_view);
        // at[0] holds the first matching position, or -1; the loop stops at the first post whose
        // first big photo address starts with http, meaning a cover that was uploaded.
        int[] at = {-1};
        assertTrue(Jobs.waitTicking(() -> {
            for (int i = 0; i < circle.getCount() && at[0] < 0; i++) {
                Object item = circle.getItemAtPosition(i);
                at[0] = item instanceof com.fenvolix.app.bean.ShuoBean
                        && !((com.fenvolix.app.bean.ShuoBean) item).getPhotoAddesss_big().isEmpty()
                        && ((com.fenvolix.app.bean.ShuoBean) item).getPhotoAddesss_big().get(0).startsWith("http") ? i : -1;
            }
            return at[0] >= 0;
        }));
        android.view.View row = circle.getAdapter().getView(at[0], null, circle);
        android.view.ViewGroup.LayoutParams cover = row.findViewById(R.id.video_image).getLayoutParams();
        // The cover is 255dp wide with height by the clip's ratio: 255 × 720 / 1280 = 143.4, shown
        // as 143, and at Robolectric's default density 1dp is 1px. 15300 ms reads as 00:15.
        assertEquals("255x143 00:15", cover.width + "x" + cover.height + " " + Jobs.textIn(row.findViewById(R.id.video_time)));
        // 收藏 saves the clip's name; its 详情 (GR_ShouCang_Item_XQ_Activity) asks for CTools.getThumbImage1 of it: the first frame the row shows
        com.fenvolix.app.bean.ShuoBean post = (com.fenvolix.app.bean.ShuoBean) circle.getItemAtPosition(at[0]);
        try (java.io.InputStream shown = new java.net.URL(post.getPhotoAddesss().get(0)).openStream();
             java.io.InputStream asked = new java.net.URL(com.fenvolix.tools.other.CTools.getThumbImage1(post.getPhotoAddesss_big().get(0))).openStream()) {
            // Both streams are read in full and compared byte for byte: the photo the row shows
            // against the image at the address getThumbImage1 gives for the big photo.
            org.junit.Assert.assertArrayEquals(shown.readAllBytes(), asked.readAllBytes());
        }
    }

    /**
     * 自定义匿名 over an older identity: a new name, the position picked at the picker's first opening (匿名职位 -> 餐饮 ->
     * 厨师, which moves to the middle column -> 厨师 there), 完成: the identity list shows the new identity once, the older one below it;
     * after a new login (which gives the app its current identity) the same.
     */
    @Test
    public void anIdentityMadeIsListedOnce() throws Exception {
        // User 42's full record, with the mobile and password the login further down checks
        // against.
        ApiServer.store.insert("user", new JSONObject().put("id", "42").put("nick_name", "tester").put("mobile", "13800000042").put("user_name", "13800000042")
                .put("password", "secret42").put("avatar", "/upload/a.png").put("birthday", "1995-01-01").put("sex", "男")
                .put("company", "蓝海科技").put("position", "产品经理"));
        // The older identity, marked used, gives the list one earlier entry beside the one made
        // here.
        ApiServer.store.insert("anonymity", new JSONObject().put("user_id", "42").put("name", "路人甲").put("position", "产品经理")
                .put("photo", "http://main.example:" + ApiServer.PORT + "/upload/a.png").put("used", 1));
        Activity custom = Robolectric.buildActivity(com.fenvolix.geren.activity.GR_ZiDingYiNiMing_Activity.class).setup().get();
        EditText name = custom.findViewById(R.id.et_nimingmingcheng);
        // The screen starts with the current identity's name filled in; waiting for it makes sure
        // the load is done before the name is overwritten.
        assertTrue(Jobs.waitFor(() -> "路人甲".equals(name.getText().toString())));
        name.setText("小厨");
        custom.findViewById(R.id.rl_nimingzhiwei).performClick();
        android.view.View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Each pair names a column of the position popup and the entry to tap there, tapped in
        // this order: left, right, then the all column.
        for (Object[] pick : new Object[][] {{R.id.leftListView, "餐饮"}, {R.id.rightListView, "厨师"}, {R.id.allListView, "厨师"}}) {
            ListView list = picker.findViewById((Integer) pick[0]);
            // at[0] keeps the last matching index, or -1; unlike the other loops in this class it
            // scans the whole column.
            int[] at = {-1};
            assertTrue(Jobs.waitFor(() -> {
                for (int i = 0; i < list.getCount(); i++) {
                    at[0] = pick[1].equals(((com.fenvolix.app.bean.Industry) list.getItemAtPosition(i)).getIndustry_name()) ? i : at[0];
                }
                return at[0] >= 0;
            }));
            list.performItemClick(null, at[0], 0);
        }
        EditText position = custom.findViewById(R.id.et_nimingzhiwei);
        assertTrue(Jobs.waitFor(() -> "厨师".equals(position.getText().toString())));
        custom.findViewById(R.id.rl_ok).performClick();
        assertTrue(Jobs.waitFor(custom::isFinishing));
        // identityNames puts a space after each name: the new identity first, then the older one,
        // and nothing more, so a duplicate would show as a third name.
        assertEquals("小厨 路人甲 ", identityNames());

        // The login screen binds IMService, answered the same way as in the composer test.
        IMService im = Robolectric.setupService(IMService.class); // the login screen binds it
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), IMService.class), im.onBind(null));
        // regist_phone fills in the phone number, the password is typed, and tv_denglu logs in;
        // NavigationActivity being started means the login succeeded.
        Activity login = Robolectric.buildActivity(com.fenvolix.app.activity.LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                com.fenvolix.app.activity.LoginActivity.class).putExtra("regist_phone", "13800000042")).setup().get();
        ((EditText) login.findViewById(R.id.tv_mima)).setText("secret42");
        Jobs.pause();
        login.findViewById(R.id.tv_denglu).performClick();
        assertEquals(com.fenvolix.app.activity.NavigationActivity.class.getName(), Jobs.nextStarted(login).getComponent().getClassName());
        // The same two names after the login show it did not add the current identity to the list
        // a second time.
        assertEquals("小厨 路人甲 ", identityNames());
        // picking the current identity (the login left its nm_id "0") to post as it: still listed once
        Activity pick = Robolectric.buildActivity(com.fenvolix.faxian.activity.NmTuijianActivity.class).setup().get();
        ListView rows = pick.findViewById(R.id.lv_forall);
        assertTrue(Jobs.waitFor(() -> rows.getCount() > 2));
        // The first content row is the current identity; picking it finishes the screen, and the
        // list must still not grow.
        shadowOf(rows).performItemClick(rows.getHeaderViewsCount());
        assertTrue(Jobs.waitFor(pick::isFinishing));
        assertEquals("小厨 路人甲 ", identityNames());
    }

    /** The names 发吐槽's 身份 lists under the real name: the current identity first, then the used ones. */
    private static String identityNames() {
        // A new NmTuijianActivity on each call, so the names come from a fresh load and not from
        // an earlier screen's state.
        ListView identities = Robolectric.buildActivity(com.fenvolix.faxian.activity.NmTuijianActivity.class).setup().get().findViewById(R.id.lv_forall);
        assertTrue(Jobs.waitFor(() -> identities.getCount() > 2));
        StringBuilder names = new StringBuilder();
        // Header rows are skipped; every row from getHeaderViewsCount on is read as an NmHisBean.
        for (int i = identities.getHeaderViewsCount(); i < identities.getCount(); i++) {
            names.append(((com.fenvolix.faxian.bean.NmHisBean) identities.getItemAtPosition(i)).getAnonymityName()).append(' ');
        }
        return names.toString();
    }

    /** Picking a location: the nearby places of the last position are listed; choosing one returns its name (after the located city) and position. */
    @Test
    public void locationPickReturnsThePlace() throws Exception {
        // The last known position is set on the location singleton before the screen opens, and
        // the screen lists places near it.
        LocationHtil.getInstance().setLantitude(31.8660);
        LocationHtil.getInstance().setLongitude(117.2880);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class)
                .putExtra("location_area_name", "").putExtra("show_no_show", true);
        LocationActivity pick = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        ListView list = pick.findViewById(R.id.content_view_paush);
        assertTrue(Jobs.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()));
        // The first content row follows the headers; its click sets the result the asserts read.
        int first = list.getHeaderViewsCount();
        shadowOf(list).performItemClick(first);
        Intent result = shadowOf(pick).getResultIntent();
        // The name joins the located city and the place with ·; latitude is the place's own,
        // 31.8662, not the 31.8660 set above, compared within 1e-6; place_name joins province,
        // city and district with |.
        assertEquals("合肥市·合肥银泰中心", result.getStringExtra("location_area_name"));
        assertEquals(31.8662, result.getDoubleExtra("latitude", 0), 1e-6);
        assertEquals("安徽省|合肥市|庐阳区", result.getStringExtra("place_name"));
    }

    /** A chat's 位置 screen lists the places near the map's centre; the map dragged to where no place is near lists none of them. */
    @Test
    public void aMapDraggedWhereNoPlaceIsNearListsNone() throws Exception {
        com.brivazo.tt.ui.activity.MapLocationActivity place = Robolectric.buildActivity(com.brivazo.tt.ui.activity.MapLocationActivity.class).setup().get();
        ListView nearby = place.findViewById(R.id.lv_poi);
        // Only the footer is in the list until places arrive, so a count above the footer count
        // means places near the starting centre are listed.
        assertTrue(Jobs.waitFor(() -> nearby.getCount() > nearby.getFooterViewsCount()));
        // the map reports the user's drag ending in the fields west of the city
        ((com.amap.api.maps2d.MapView) place.findViewById(R.id.map_view)).getMap().moveCamera(
                com.amap.api.maps2d.CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps2d.model.LatLng(31.95, 117.10), 17f));
        // moveCamera to (31.95, 117.10) at zoom 17 ends the way a drag does; the list must fall
        // back to its footer alone instead of keeping the old centre's places.
        assertTrue("the old centre's places are still listed", Jobs.waitFor(() -> nearby.getCount() == nearby.getFooterViewsCount()));
    }


    /**
     * A saved card opened from my works (delete is off with nothing ticked) shows its text on the preview; its front
     * is edited (an empty text is refused), and the preview of the edit shows the saved change.
     */
    @Test
    public void savedCardIsEditedAndPreviewed() throws Exception {
        call(b -> FenvoLixRequest.getInstance().getTabPost(b));
        JSONObject card = ApiServer.store.first("poster_templates", "typename", "名片");
        // One front field: Base64 words, placed at (60, 80) with size 400x70, duiqi 1, is_back 0.
        JSONArray content = new JSONArray()
                .put(new JSONObject().put("txtcontent", H_Util.Base64Encode("张三")).put("txt_title", "姓名").put("txt_type", "0").put("x_begin", 60)
                        .put("y_begin", 80).put("img_width", 400).put("img_height", 70).put("txt_red", "0").put("txt_green", "0")
                        .put("txt_blue", "0").put("txt_style", "0").put("txtFonts", "FZSSJW--GB1-0").put("txtSize", "14").put("duiqi", "1")
                        .put("duiqi2", "0").put("jianju", "0").put("jianju2", "0").put("is_back", "0"));
        // Type 2 saves a card, so my works opens it in CardPreviewActivity instead of the poster
        // preview.
        JSONObject saved = call(b -> FenvoLixRequest.getInstance().uploadPoster(card.optString("image_url1"), "", "2",
                card.optString("id"), "我的名片", new JSONObject(), content.toString(), b));
        String workId = saved.getString("mysaveid");

        MyProductionActivity works = Robolectric.buildActivity(MyProductionActivity.class).setup().get();
        ListView list = works.findViewById(R.id.lv_product);
        assertTrue(Jobs.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()));
        // bj enters edit mode; with nothing ticked rl_wancheng stays disabled, and rl_back then
        // leaves edit mode so the next tap opens the work.
        works.findViewById(R.id.bj).performClick();
        // nothing ticked: delete stays off
        assertFalse(works.findViewById(R.id.rl_wancheng).isEnabled());
        works.findViewById(R.id.rl_back).performClick();
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Intent open = Jobs.nextStarted(works);
        assertEquals(CardPreviewActivity.class.getName(), open.getComponent().getClassName());
        // The preview gets the work's mysaveid, the id an edit is saved back to and the next
        // preview is opened with.
        assertEquals(workId, open.getStringExtra("mysaveid"));

        CardPreviewActivity preview = Robolectric.buildActivity(CardPreviewActivity.class, open).setup().get();
        assertEquals("张三", frontText(preview));
        Jobs.pause();
        // tz_bs opens the card editor.
        preview.findViewById(R.id.tz_bs).performClick();
        Intent edit = Jobs.nextStarted(preview);
        assertEquals(CardEditActivity.class.getName(), edit.getComponent().getClassName());

        CardEditActivity editor = Robolectric.buildActivity(CardEditActivity.class, edit).setup().get();
        DraggableView canvas = editor.findViewById(R.id.drag_view);
        assertTrue(Jobs.waitFor(() -> canvas.getMoveLayoutList().size() == 1));
        MoveLayout name = canvas.getMoveLayoutList().get(0);
        // The name frame is selected first, so gz_ll edits that frame's text in a dialog.
        select(name);
        editor.findViewById(R.id.gz_ll).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.edit_content);
        input.setText("");
        // An empty text is refused with a toast and the dialog stays, so the same input is filled
        // and OK tapped again.
        dialog.findViewById(R.id.text_ok).performClick();
        assertEquals("请先填写内容!", Jobs.toast());
        input.setText("李四");
        dialog.findViewById(R.id.text_ok).performClick();
        Jobs.pause();
        // tv_next saves and starts a new preview for the same mysaveid, which must show the edited
        // front.
        editor.findViewById(R.id.tv_next).performClick();
        Intent again = Jobs.nextStarted(editor);
        assertEquals(CardPreviewActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(workId, again.getStringExtra("mysaveid"));
        assertEquals("李四", frontText(Robolectric.buildActivity(CardPreviewActivity.class, again).setup().get()));
    }

    /** The one text shown on the front of a card preview, once its canvas is drawn. */
    private static String frontText(CardPreviewActivity preview) {
        DraggableView front = preview.findViewById(R.id.drag_view);
        // Waits for exactly one frame on the front canvas, so this helper only fits cards with one
        // front field.
        assertTrue(Jobs.waitFor(() -> front.getMoveLayoutList().size() == 1));
        return front.getMoveLayoutList().get(0).getText();
    }

    /** The company form's picture editor, opened from the form with the pictures picked for it through its add tile. */
    static PicMovDragEditActivity pictureEditor(String... pics) throws Exception {
        // The company form is opened with fixed extras; rl_addPic17 opens a menu dialog whose
        // second row starts the album.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateAndEditQiYeActivity.class)
                .putExtra("recruitId", -1).putExtra("showTips", true).putExtra("isChuangjian", false).putExtra("listGoIn", false);
        CreateAndEditQiYeActivity form = Robolectric.buildActivity(CreateAndEditQiYeActivity.class, intent).setup().get();
        form.findViewById(R.id.rl_addPic17).performClick();
        android.support.v7.widget.RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu);
        // RecyclerView creates row holders only in layout, so the holder at position 1 is awaited
        // before its view is clicked.
        assertTrue(Jobs.waitFor(() -> menu.findViewHolderForAdapterPosition(1) != null));
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent album = shadowOf(form).getNextStartedActivity();
        // The album is answered with the given pictures under img_url, in the order passed.
        shadowOf(form).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("img_url", new ArrayList<>(java.util.Arrays.asList(pics))));
        Jobs.pause();
        // rl_pic_edit opens the picture editor on the form's pictures.
        form.findViewById(R.id.rl_pic_edit).performClick();
        Intent open = Jobs.nextStarted(form);
        assertEquals(PicMovDragEditActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(PicMovDragEditActivity.class, open).setup().get();
    }

    /** The company form's pictures in their editor: the first dragged behind the third, then the new first closed; OK returns what is left in order. */
    @Test
    public void companyPicturesAreReorderedAndRemoved() throws Exception {
        String a = picture("p7_c1.png");
        String b = picture("p7_c2.png");
        String c = picture("p7_c3.png");
        PicMovDragEditActivity editor = pictureEditor(a, b, c);
        android.widget.GridView grid = editor.findViewById(R.id.dgv_pic);
        // Three pictures give four grid children.
        assertTrue(Jobs.waitFor(() -> grid.getChildCount() == 4));
        android.view.View first = grid.getChildAt(0);
        android.view.View third = grid.getChildAt(2);
        // A long press starts the drag; MOVE and UP at 1 px inside the third child drop the first
        // there. Trace: a, b, c becomes b, c, a; closing the new first child, b, leaves c, a,
        // which OK returns under pic_list.
        first.performLongClick();
        long now = android.os.SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, third.getLeft() + 1, third.getTop() + 1, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, third.getLeft() + 1, third.getTop() + 1, 0));
        assertTrue(Jobs.waitFor(() -> grid.getChildCount() == 4));
        grid.getChildAt(0).findViewById(R.id.ibn_item_close).performClick();
        editor.findViewById(R.id.rl_ok).performClick();
        assertEquals(java.util.Arrays.asList(c, a), shadowOf(editor).getResultIntent().getStringArrayListExtra("pic_list"));
    }

    /** After the app's start, the picture editor's video tile opens the segmented video recorder, ready to record. */
    @Test
    public void videoTileOpensTheRecorder() throws Exception {
        // the app started by a guest, who then signs in
        H_Util.setIsLogin(false);
        // The permissions the start screen asks for are granted beforehand, so HomeActivity goes
        // on to NavigationActivity without waiting on a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity start = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(com.fenvolix.app.activity.NavigationActivity.class.getName(), Jobs.nextStarted(start).getComponent().getClassName());
        // Signing in again after the guest start makes user 42 current for the form and editor.
        Jobs.startAs("42", "tester");
        PicMovDragEditActivity editor = pictureEditor(picture("p7_v.png"));
        android.widget.GridView movies = editor.findViewById(R.id.dgv_mov);
        // dgv_mov holds one tile before any recording.
        assertEquals(1, movies.getAdapter().getCount());
        Jobs.pause();
        movies.performItemClick(null, 0, 0);
        Intent record = Jobs.nextStarted(editor);
        assertEquals(MovieActivity_H_B.class.getName(), record.getComponent().getClassName());
        MovieActivity_H_B recorder = Robolectric.buildActivity(MovieActivity_H_B.class, record).setup().get();
        // mMediaObject must be set once the recorder's setup has run.
        assertNotNull(Jobs.field(recorder, "mMediaObject"));
    }

    /** A recording left without a video (the recorder's 放弃): the editor keeps its video tile, which opens the recorder again. */
    @Test
    public void videoTileStaysAfterTheRecordingIsDropped() throws Exception {
        PicMovDragEditActivity editor = pictureEditor(picture("p7_w.png"));
        android.widget.GridView movies = editor.findViewById(R.id.dgv_mov);
        Jobs.pause();
        movies.performItemClick(null, 0, 0);
        // The recorder answers RESULT_CANCELED with no data, as 放弃 leaves it; the grid must still
        // hold its one tile, which opens the recorder again.
        shadowOf(editor).receiveResult(Jobs.nextStarted(editor), Activity.RESULT_CANCELED, null);
        assertEquals(1, movies.getAdapter().getCount());
        Jobs.pause();
        movies.performItemClick(null, 0, 0);
        assertEquals(MovieActivity_H_B.class.getName(), Jobs.nextStarted(editor).getComponent().getClassName());
    }

    /** A group album post of two pictures opens from the album list in its detail; a tap on a picture opens the viewer on both. */
    @Test
    public void albumPicturesOpenInTheViewer() throws Exception {
        // postAlbum publishes two pictures to group 7's folder 3, the same ids this list is opened
        // with.
        postAlbum("两张照片", picture("p7_g1.png"), picture("p7_g2.png"));
        Intent listIntent = new Intent(RuntimeEnvironment.getApplication(), QunXiangCe_CZ.class)
                .putExtra("qunId", "7").putExtra("g_id", "3").putExtra("isQunZhu", 0);
        QunXiangCe_CZ albums = Robolectric.buildActivity(QunXiangCe_CZ.class, listIntent).setup().get();
        ListView list = albums.findViewById(R.id.content_view);
        android.view.View[] rowView = {null};
        // Each check builds the first row past the headers afresh, measures it 1080 px wide
        // exactly with the height unspecified (spec 0), and lays it out, because a GridView
        // creates its children only during layout.
        assertTrue(Jobs.waitFor(() -> { // the post's row, laid out, once its grid holds its pictures
            if (list.getAdapter() == null || list.getAdapter().getCount() <= list.getHeaderViewsCount()) {
                return false;
            }
            rowView[0] = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
            rowView[0].measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0);
            rowView[0].layout(0, 0, 1080, rowView[0].getMeasuredHeight());
            android.widget.GridView g = rowView[0].findViewById(R.id.mgv_zhaopian);
            return g != null && g.getChildCount() >= 2;
        }));
        android.view.View item = rowView[0];
        android.widget.GridView grid = item.findViewById(R.id.mgv_zhaopian);
        for (int i = 0; i < 2; i++) { // the row's two pictures load from the server's address
            // Jobs.field reads model from each child's tag; both must be addresses under
            // Contentbean.File_URL containing /upload/.
            String loads = String.valueOf(Jobs.<Object>field(grid.getChildAt(i).getTag(), "model"));
            assertTrue(loads, loads.startsWith(Contentbean.File_URL) && loads.contains("/upload/"));
        }
        android.view.View row = item.findViewById(R.id.ll_allView);
        long now = android.os.SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        QunXiangCeDetailActivity detail = Robolectric.buildActivity(QunXiangCeDetailActivity.class, Jobs.nextStarted(albums)).setup().get();
        android.widget.GridView photos = detail.findViewById(R.id.mgv_zhaopian);
        // The detail's grid must be visible with a count of 3 for this two-picture post.
        assertTrue(Jobs.waitFor(() -> photos.getVisibility() == android.view.View.VISIBLE && photos.getAdapter().getCount() == 3));
        Jobs.pause();
        // Position 1 is tapped, and the viewer must open on page 1 with two URLs.
        photos.performItemClick(null, 1, 1);
        Intent view = Jobs.nextStarted(detail);
        assertEquals(ImagePagerActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(2, view.getStringArrayListExtra("image_urls").size());
        ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class, view).setup().get();
        android.support.v4.view.ViewPager pages = viewer.findViewById(R.id.pager);
        assertEquals(2, pages.getAdapter().getCount());
        // The indicator must read viewpager_indicator formatted with 2 and 2, the second of two
        // pages.
        assertEquals(1, pages.getCurrentItem());
        assertEquals(viewer.getString(R.string.viewpager_indicator, 2, 2),
                ((android.widget.TextView) viewer.findViewById(R.id.indicator)).getText().toString());
        // the picture, not cached before, reaches the zoomable view (its thumbnail loads on its own)
        android.view.View full = ((android.support.v4.app.Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView().findViewById(R.id.image);
        assertTrue("the full picture never reached the zoomable view", Jobs.waitTicking(() -> full.getVisibility() == android.view.View.VISIBLE));
    }

    /** A group album post made on its screen with the words and pictures given. */
    static void postAlbum(String words, String... pics) throws Exception {
        // The same flow as the album test: the picker is answered with the paths, the words are
        // typed, tv_fabu is clicked, and the screen must finish.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QunShuoShuoActivity.class)
                .putExtra("qunId", "7").putExtra("g_id", "3");
        QunShuoShuoActivity post = Robolectric.buildActivity(QunShuoShuoActivity.class, intent).setup().get();
        post.findViewById(R.id.rl_add_pic).performClick();
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("RESULT_PICS_ARRAY", new ArrayList<>(java.util.Arrays.asList(pics))));
        ((EditText) post.findViewById(R.id.et_content)).setText(words);
        post.findViewById(R.id.tv_fabu).performClick();
        assertTrue(Jobs.waitFor(post::isFinishing));
    }

    // ---------------- rules the jobs rest on ----------------

    /** A like on an album is taken back by a second like; a comment can't be deleted by someone else. */
    @Test
    public void albumLikeTogglesAndCommentsBelongToTheirWriter() throws Exception {
        // An album by user 7 in group 9; the store returns the row with its new id.
        JSONObject album = ApiServer.store.insert("albums", new JSONObject().put("group_id", "9").put("remark", "r")
                .put("created_user_id", "7").put("user_name", "owner"));
        String id = album.getString("id");
        // Two likes in a row by user 42: the first adds one and the second takes it back, each
        // with its own info text.
        assertEquals("点赞成功！！", call(b -> FenvoLixRequest.getInstance().sendQXCZan(id, b)).getString("info"));
        assertEquals("取消点赞成功！！", call(b -> FenvoLixRequest.getInstance().sendQXCZan(id, b)).getString("info"));

        // A comment by user 8; user 42 deleting it gets status 1, refused.
        JSONObject other = ApiServer.store.insert("album_comments", new JSONObject().put("album_id", id)
                .put("created_user_id", "8").put("comment_content", "hi"));
        JSONObject refused = call(b -> FenvoLixRequest.getInstance().deleteQXCPinLun(id, other.optString("id"), b));
        assertEquals("1", refused.getString("status"));
        // User 42's own comment answers with a non-empty comid, and deleting that one gives status
        // 0.
        JSONObject mine = call(b -> FenvoLixRequest.getInstance().sendQXCPinLun(id, "好看", "", "", b));
        assertFalse(mine.getString("comid").isEmpty());
        String comid = mine.getString("comid");
        assertEquals("0", call(b -> FenvoLixRequest.getInstance().deleteQXCPinLun(id, comid, b)).getString("status"));
    }

    /**
     * From the group's detail I open its album; another member likes and comments on my post there: the album's poll
     * shows the count on its message row, a tap lists both, the comment first, and marks them read, so back in the
     * album the row hides; a message opens that album post.
     */
    @Test
    public void albumHeaderShowsNewMessagesUntilRead() throws Exception {
        // A group with g_id 3 owned by user 42, with 42 as its creating member.
        JSONObject group = ApiServer.store.insert("groups", new JSONObject().put("g_id", "3").put("group_name", "相册群").put("user_id", "42").put("MilliTime", 1));
        ApiServer.store.insert("group_members", new JSONObject().put("group_id", group.getString("id")).put("user_id", "42").put("is_create", "1"));
        String albumId = Jobs.json("Group_album", "action", "AddPhoto", "user_id", "42", "group_id", group.getString("id"),
                "floder_id", "3", "remark", "周末聚餐").getString("album_id");
        IMService im = Robolectric.setupService(IMService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), IMService.class), im.onBind(null));
        // The group detail looks the group up by g_id; qunId must equal the store's id for it once
        // loaded.
        NormalQunDetailActivity detail = Robolectric.buildActivity(NormalQunDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NormalQunDetailActivity.class).putExtra("g_id", "3")).setup().get();
        assertTrue(Jobs.waitTicking(() -> group.optString("id").equals(Jobs.field(detail, "qunId"))));
        Jobs.pause();
        detail.findViewById(R.id.rl_qunshuoshuo).performClick();
        org.robolectric.android.controller.ActivityController<QunXiangCe_CZ> albums =
                Robolectric.buildActivity(QunXiangCe_CZ.class, Jobs.nextStarted(detail)).setup();
        // rl_xiaoxi is the message row, hidden until the poll reports new messages.
        android.view.View row = Jobs.field(albums.get(), "rl_xiaoxi");
        // the album's own load: its new messages asked for, none yet
        assertTrue(Jobs.waitTicking(() -> (boolean) Jobs.field(albums.get(), "getXiaoXiOverv")));
        assertEquals(android.view.View.GONE, row.getVisibility());

        ApiServer.store.insert("user", new JSONObject().put("id", "8").put("nick_name", "李四"));
        // User 8 likes and comments on 42's post; the polling album must then show 2 and xx_qxc
        // must hold msgcount 2.
        Jobs.json("Group_album", "action", "ClickPraise", "album_id", albumId, "user_id", "8");
        Jobs.json("Group_album", "action", "AddComment", "album_id", albumId, "user_id", "8", "commentContent", "真热闹");
        android.widget.TextView count = Jobs.field(albums.get(), "tv_xiaoxi");
        assertTrue(Jobs.waitTicking(() -> row.getVisibility() == android.view.View.VISIBLE && "2".equals(count.getText().toString())
                && ((String) Jobs.field(albums.get(), "xx_qxc")).contains("\"msgcount\":\"2\"")));
        row.performClick();
        // The album is paused first, as leaving it for the messages screen would do.
        albums.pause();
        QunXiangCe_XiaoXi_Activity messages = Robolectric.buildActivity(QunXiangCe_XiaoXi_Activity.class, Jobs.nextStarted(albums.get())).setup().get();
        ListView list = messages.findViewById(R.id.lv_qiuzhizhaopin);
        // Two messages besides the footers.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        // A msg_read_times row for user 42 marks the messages read; after resume the album's poll
        // must hide the row.
        assertTrue(Jobs.waitFor(() -> ApiServer.store.first("msg_read_times", "user_id", "42") != null));
        albums.resume();
        assertTrue(Jobs.waitTicking(() -> row.getVisibility() == android.view.View.GONE));
        // Row 0 is the comment, with user 8's nick name and words; row 1 is the like, with iv_zan
        // shown.
        android.view.View comment = list.getAdapter().getView(0, null, list);
        assertEquals("李四", ((android.widget.TextView) comment.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("真热闹", ((android.widget.TextView) comment.findViewById(R.id.tv_center)).getText().toString());
        assertEquals(android.view.View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.iv_zan).getVisibility());
        // Tapping the like opens the album post with its album_id.
        shadowOf(list).performItemClick(1);
        Intent post = Jobs.nextStarted(messages);
        assertEquals(QunXiangCeDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(albumId, post.getStringExtra("album_id"));
        albums.pause().stop().destroy(); // its poll stops, as on leaving the album
    }

    /** 简聘详情的评论页：一条回复别人评论的评论，被回复的人显示为他的昵称 */
    @Test
    public void aQuickPostsReplyNamesWhomItAnswers() throws Exception {
        // Two replies: user 9 on the post with simple_reply 0, then user 8 answering user 9 with
        // simple_reply 1 and by_user_id, by_nick_name set.
        String id = quickPost("招设计师");
        Jobs.json("simple_recruit", "action", "replySimpleRecruit", "simple_id", id, "txt_content", "还招吗",
                "simple_reply", "0", "user_id", "9", "nick_name", "李雷", "gu_id", "g-1");
        Jobs.json("simple_recruit", "action", "replySimpleRecruit", "simple_id", id, "txt_content", "还招",
                "simple_reply", "1", "user_id", "8", "nick_name", "韩梅梅", "by_user_id", "9", "by_nick_name", "李雷", "gu_id", "g-2");
        Activity detail = quickPostDetail("招设计师");
        android.widget.TextView comments = detail.findViewById(R.id.radio_pinglun);
        // The tab reads 评论, two spaces and the count.
        assertTrue(Jobs.waitTicking(() -> "评论  2".equals(comments.getText().toString())));
        android.widget.BaseAdapter shown = Jobs.field(detail, "myPLAdapter");
        assertTrue(Jobs.waitTicking(() -> shown.getCount() == 2));
        String[] heads = new String[2];
        for (int i = 0; i < 2; i++) {
            // getView with a null parent is enough here to read a row's fields.
            android.view.View row = shown.getView(i, null, null);
            heads[i] = row.findViewById(R.id.ll_huifu_name).getVisibility() == android.view.View.VISIBLE
                    ? Jobs.textIn(row.findViewById(R.id.tv_huifu_name)).trim() : "";
        }
        java.util.Arrays.sort(heads); // the plain comment has no header
        // After sorting, the empty head of the plain comment comes first, so the reply must read
        // user 9's nick name followed by a full-width colon.
        assertEquals("[, 李雷：]", java.util.Arrays.toString(heads));
    }

    /** 简聘详情的浏览页：下拉刷新后仍在浏览页，列出刚看过的人 */
    @Test
    public void aPullDownOnAQuickPostsBrowsePageListsNewReaders() throws Exception {
        String id = quickPost("招插画师");
        Activity detail = quickPostDetail("招插画师");
        Jobs.pause();
        // radio_liulan switches to the browse page; isFirstLoadLL shows its first load ran.
        detail.findViewById(R.id.radio_liulan).performClick();
        assertTrue(Jobs.waitTicking(() -> (Boolean) Jobs.field(detail, "isFirstLoadLL")));
        assertFalse(readers(detail).contains("9"));
        // User 9's view is recorded after that first load, so only a refresh can list it.
        Jobs.json("simple_recruit", "action", "AddSimpleBrowseCount", "simple_id", id, "user_id", "9");
        Jobs.pause();
        ((JianPinDetailActivity) detail).onPullDownToRefresh(Jobs.field(detail, "lvPTR"));
        assertTrue(Jobs.waitTicking(() -> readers(detail).contains("9")));
        // mBottom must be 0 after the refresh.
        assertEquals(0, (int) (Integer) Jobs.field(detail, "mBottom"));
    }

    /** A quick job post of 韩梅梅 (user 8) in 合肥, where the start locates the user; 李雷 is user 9. */
    private static String quickPost(String text) throws Exception {
        // Users 42, 8 and 9 are stored with nick names; is_verify 1 is written to the user
        // preferences and the cached info is cleared before the discover tab loads.
        ApiServer.store.insert("user", new JSONObject().put("id", "42").put("mobile", "13800000042").put("nick_name", "tester")
                .put("company", "蓝海科技").put("position", "产品经理"));
        ApiServer.store.insert("user", new JSONObject().put("id", "8").put("nick_name", "韩梅梅"));
        ApiServer.store.insert("user", new JSONObject().put("id", "9").put("nick_name", "李雷"));
        RuntimeEnvironment.getApplication().getSharedPreferences("user", android.content.Context.MODE_PRIVATE).edit().putString("is_verify", "1").commit();
        com.fenvolix.tools.other.CTools.clearInfo();
        com.fenvolix.tools.db.dConfig.clearGzqCach();
        // The post is added as user 8 with txt_type 1 and no images; simple_id names it.
        return Jobs.json("simple_recruit", "action", "AddSimpleRecruit", "user_id", "8", "txt_content", text,
                "txt_type", "1", "imgCount", "0", "area_id", "340100").getString("simple_id");
    }

    /** The discover tab's quick posts, pulled, and the detail of the post with that text, opened from its row. */
    private static Activity quickPostDetail(String text) {
        com.fenvolix.app.activity.NavigationActivity main = Robolectric.buildActivity(com.fenvolix.app.activity.NavigationActivity.class).setup().get();
        main.findViewById(R.id.rl_faxian).performClick();
        com.fenvolix.faxian.fragment.FaXianFragment_New discover = (com.fenvolix.faxian.fragment.FaXianFragment_New) main.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof com.fenvolix.faxian.fragment.FaXianFragment_New).findFirst().get();
        ListView list = discover.mJianPinFragment.getView().findViewById(R.id.content_view);
        // onRefresh(null) pulls the quick posts directly.
        discover.mJianPinFragment.onRefresh(null);
        int[] at = {-1};
        // at[0] is the first row whose JianPinBean text equals the given text; the loop stops
        // there.
        assertTrue(Jobs.waitTicking(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount() && at[0] < 0; i++) {
                Object item = list.getAdapter().getItem(i);
                at[0] = item instanceof com.fenvolix.app.bean.JianPinBean && text.equals(((com.fenvolix.app.bean.JianPinBean) item).getTxt_content()) ? i : -1;
            }
            return at[0] >= 0;
        }));
        Jobs.pause();
        // ll_friend_item on that row opens the detail.
        list.getAdapter().getView(at[0], null, list).findViewById(R.id.ll_friend_item).performClick();
        return Robolectric.buildActivity(JianPinDetailActivity.class, Jobs.nextStarted(main)).setup().get();
    }

    /** the users a quick post's detail lists on its browse page */
    private static java.util.List<String> readers(Activity detail) {
        java.util.List<String> users = new ArrayList<>();
        // ll_beans is read by field name; each entry gives its user_id.
        for (Object b : (java.util.List<?>) Jobs.field(detail, "ll_beans")) {
            users.add(((com.fenvolix.faxian.bean.JP_Zan_Beans) b).getUser_id());
        }
        return users;
    }

    /** A card field as the card editor saves it: its title and words, on the front ("0") or the back ("1"). */
    private static JSONObject cardField(String title, String words, String back, int y) throws Exception {
        // y sets the vertical place; back, 0 or 1, puts the field on the front or the back.
        return new JSONObject().put("txtcontent", H_Util.Base64Encode(words)).put("txt_title", title).put("txt_type", "0").put("x_begin", 60)
                .put("y_begin", y).put("img_width", 400).put("img_height", 60).put("txt_red", "0").put("txt_green", "0")
                .put("txt_blue", "0").put("txt_style", "0").put("txtFonts", "FZSSJW--GB1-0").put("txtSize", "14").put("duiqi", "1")
                .put("duiqi2", "0").put("jianju", "0").put("jianju2", "0").put("is_back", back);
    }

    /** A card of the catalogue saved as my work with these fields. */
    private static void saveCard(JSONObject... fields) throws Exception {
        // Type 2 makes a card; the fields are saved in the order given.
        call(b -> FenvoLixRequest.getInstance().getTabPost(b));
        JSONObject card = ApiServer.store.first("poster_templates", "typename", "名片");
        String content = new JSONArray(java.util.Arrays.asList(fields)).toString();
        call(b -> FenvoLixRequest.getInstance().uploadPoster(card.optString("image_url1"), "", "2", card.optString("id"), "我的名片",
                new JSONObject(), content, b));
    }

    /** A card saved with these fields, opened from my works in its preview, drawn. */
    private static CardPreviewActivity savedCardPreview(JSONObject... fields) throws Exception {
        saveCard(fields);
        MyProductionActivity works = Robolectric.buildActivity(MyProductionActivity.class).setup().get();
        ListView list = works.findViewById(R.id.lv_product);
        assertTrue(Jobs.waitFor(() -> !Jobs.<java.util.List<?>>field(works, "myProductBeenList").isEmpty()));
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        CardPreviewActivity preview = Robolectric.buildActivity(CardPreviewActivity.class, Jobs.nextStarted(works)).setup().get();
        // rl_fenxiang being enabled marks the preview as drawn.
        assertTrue(Jobs.waitTicking(() -> preview.findViewById(R.id.rl_fenxiang).isEnabled()));
        return preview;
    }

    /** My works in edit mode: a row ticked, the back key leaves edit mode; in edit mode again one tap on that row ticks it for deleting. */
    @Test
    public void worksSelectionIsDroppedByTheBackKey() throws Exception {
        saveCard(cardField("姓名", "张三", "0", 80));
        MyProductionActivity works = Robolectric.buildActivity(MyProductionActivity.class).setup().get();
        ListView list = works.findViewById(R.id.lv_product);
        assertTrue(Jobs.waitFor(() -> !Jobs.<java.util.List<?>>field(works, "myProductBeenList").isEmpty()));
        // bj enters edit mode; a tap ticks the row and enables rl_wancheng.
        works.findViewById(R.id.bj).performClick();
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Jobs.pause();
        assertTrue(works.findViewById(R.id.rl_wancheng).isEnabled());
        // The back key leaves edit mode; after entering it again, one tap must give a count of 1
        // and enable delete.
        works.onBackPressed();
        Jobs.pause();
        works.findViewById(R.id.bj).performClick();
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Jobs.pause();
        assertTrue("the row tapped is not ticked for deleting", works.findViewById(R.id.rl_wancheng).isEnabled());
        assertEquals("1", ((android.widget.TextView) works.findViewById(R.id.tv_pic_select_count)).getText().toString());
    }

    /** A saved card with a field on its back, shared from its preview: the shared card holds both sides, the back field marked as the back. */
    @Test
    public void aSharedCardCarriesItsBack() throws Exception {
        CardPreviewActivity preview = savedCardPreview(cardField("姓名", "张三", "0", 80), cardField("电话", "13800000000", "1", 80));
        DraggableView back = preview.findViewById(R.id.drag_view_back);
        // The back canvas must hold the one back field.
        assertTrue(Jobs.waitFor(() -> back.getMoveLayoutList().size() == 1));
        Jobs.pause();
        preview.findViewById(R.id.rl_fenxiang).performClick();
        // Sharing stores a poster_shares row for user 42; its ImgJsonList is decoded field by
        // field as words:is_back, giving the front words with 0 and then the back words with 1.
        assertTrue(Jobs.waitFor(() -> ApiServer.store.first("poster_shares", "user_id", "42") != null));
        JSONArray shared = new JSONArray(ApiServer.store.first("poster_shares", "user_id", "42").getString("ImgJsonList"));
        StringBuilder sides = new StringBuilder();
        for (int i = 0; i < shared.length(); i++) {
            JSONObject field = shared.getJSONObject(i);
            sides.append(H_Util.Base64Decode(field.getString("txtcontent"))).append(':').append(field.getString("is_back")).append(' ');
        }
        assertEquals("张三:0 13800000000:1 ", sides.toString());
    }

    /** In the card editor a field on the back is picked for a colour, then a picture is added on the front: it stands on the front. */
    @Test
    public void aPictureIsAddedToTheFrontAfterABackFieldWasPicked() throws Exception {
        CardPreviewActivity preview = savedCardPreview(cardField("姓名", "张三", "0", 80),
                cardField("电话", "13800000000", "1", 80), cardField("邮箱", "zs@example.com", "1", 180));
        Jobs.pause();
        preview.findViewById(R.id.tz_bs).performClick();
        CardEditActivity editor = Robolectric.buildActivity(CardEditActivity.class, Jobs.nextStarted(preview)).setup().get();
        DraggableView front = editor.findViewById(R.id.drag_view);
        DraggableView back = editor.findViewById(R.id.drag_view_back);
        assertTrue(Jobs.waitFor(() -> front.getMoveLayoutList().size() == 1 && back.getMoveLayoutList().size() == 2));
        // tv_fanm shows the back; the second back frame is selected, ys_ll opens the colour
        // dialog, sure confirms, tv_zhengm returns to the front, and jt_ll adds a picture.
        editor.findViewById(R.id.tv_fanm).performClick();
        MoveLayout mail = back.getMoveLayoutList().get(1);
        select(mail);
        editor.findViewById(R.id.ys_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        editor.findViewById(R.id.tv_zhengm).performClick();
        Jobs.pause();
        editor.findViewById(R.id.jt_ll).performClick();
        Intent pick = Jobs.nextStarted(editor);
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("img_url", new ArrayList<>(java.util.Collections.singletonList(picture("p7_card.png")))));
        // The picture becomes the second front frame with an ImageView inside, and the back keeps
        // its two.
        assertEquals(2, front.getMoveLayoutList().size());
        assertTrue(front.getMoveLayoutList().get(1).getChildAt(0) instanceof android.widget.ImageView);
        assertEquals(2, back.getMoveLayoutList().size());
    }

    /**
     * In the poster editor 清空文字, then the second field filled in and 下一步; back from the layout editor the
     * editor still lists both fields, the filled one under its own title.
     */
    @Test
    public void clearedPosterFieldsComeBackFromTheLayoutEditorUnderTheirTitles() throws Exception {
        PostBjActivity editor = recruitPosterEditor();
        ListView fields = editor.findViewById(R.id.rv_markers);
        // clear_txt empties both fields; only the second is then filled.
        editor.findViewById(R.id.clear_txt).performClick();
        ((EditText) fields.getAdapter().getView(1, null, fields).findViewById(R.id.text_content)).setText("销售经理");
        editor.findViewById(R.id.tv_next).performClick();
        Intent layout = Jobs.nextStarted(editor);
        PhotoEditActivity layoutEditor = Robolectric.buildActivity(PhotoEditActivity.class, layout).setup().get();
        DraggableView canvas = layoutEditor.findViewById(R.id.drag_view);
        assertTrue(Jobs.waitFor(() -> canvas.getMoveLayoutList().size() > 0));
        Jobs.pause();
        // Back from the layout editor returns its fields, and the result is forwarded by hand.
        layoutEditor.onBackPressed();
        shadowOf(editor).receiveResult(layout, Activity.RESULT_OK, shadowOf(layoutEditor).getResultIntent());
        Jobs.pause();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < fields.getAdapter().getCount(); i++) {
            android.view.View row = fields.getAdapter().getView(i, null, fields);
            rows.append(((android.widget.TextView) row.findViewById(R.id.text_index)).getText()).append(':')
                    .append(((EditText) row.findViewById(R.id.text_content)).getText()).append(' ');
        }
        // Rows read text_index:content with a trailing space: 公司名称 empty, then 招聘职位 filled.
        assertEquals("公司名称: 招聘职位:销售经理 ", rows.toString());
    }

    /** In the card editor a picture added under a text added after it, then replaced (picker, crop): the new picture stays under that text. */
    @Test
    public void aReplacedCardPictureKeepsItsLayer() throws Exception {
        CardPreviewActivity preview = savedCardPreview(cardField("姓名", "张三", "0", 80));
        Jobs.pause();
        preview.findViewById(R.id.tz_bs).performClick();
        CardEditActivity editor = Robolectric.buildActivity(CardEditActivity.class, Jobs.nextStarted(preview)).setup().get();
        DraggableView front = editor.findViewById(R.id.drag_view);
        assertTrue(Jobs.waitFor(() -> front.getMoveLayoutList().size() == 1));
        String photo = picture("p7_layer.png");
        Jobs.pause();
        // jt_ll adds the picture (frame 1), then jz_ll adds text (frame 2), giving three frames.
        editor.findViewById(R.id.jt_ll).performClick();
        shadowOf(editor).receiveResult(Jobs.nextStarted(editor), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("img_url", new ArrayList<>(java.util.Collections.singletonList(photo))));
        editor.findViewById(R.id.jz_ll).performClick();
        android.app.Dialog words = ShadowDialog.getLatestDialog();
        ((EditText) words.findViewById(R.id.edit_content)).setText("欢迎来电");
        words.findViewById(R.id.text_ok).performClick();
        assertEquals(3, front.getMoveLayoutList().size());
        // Frame 1, the picture, is selected, and ht_ll replaces it through the album and then the
        // crop.
        select(front.getMoveLayoutList().get(1));
        Jobs.pause();
        editor.findViewById(R.id.ht_ll).performClick();
        Intent album = Jobs.nextStarted(editor);
        Jobs.pause();
        shadowOf(editor).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("img_url", new ArrayList<>(java.util.Collections.singletonList(photo))));
        Intent crop = Jobs.nextStarted(editor); // uCrop writes the crop to the output it was given and answers with it
        android.net.Uri cropped = crop.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI);
        // Copying the picture to the output the crop Intent named leaves a file there, as a
        // finished crop would.
        java.nio.file.Files.copy(new File(photo).toPath(), new File(cropped.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, cropped));
        java.util.List<MoveLayout> frames = front.getMoveLayoutList();
        // Children draw in index order, so a lower index than the text's keeps the picture beneath
        // it.
        assertTrue(front.indexOfChild(frames.get(1)) >= 0);
        assertTrue("the new picture was put above the text", front.indexOfChild(frames.get(1)) < front.indexOfChild(frames.get(2)));
    }

    /** A saved poster with two pictures, each replaced (picker, crop), left with 保存: the work keeps both new pictures. */
    @Test
    public void twoReplacedPosterPicturesAreBothSaved() throws Exception {
        call(b -> FenvoLixRequest.getInstance().getTabPost(b));
        JSONObject poster = ApiServer.store.first("poster_templates", "typename", "招聘");
        JSONArray content = new JSONArray();
        // Two picture fields (txt_type 1) at y 100 and 700, both holding the template's
        // image_url2.
        for (int y : new int[]{100, 700}) {
            content.put(new JSONObject().put("txtcontent", poster.optString("image_url2")).put("txt_title", "公司图片").put("txt_type", "1")
                    .put("x_begin", 60).put("y_begin", y).put("img_width", 600).put("img_height", 400).put("txt_red", "0").put("txt_green", "0")
                    .put("txt_blue", "0").put("txt_style", "0").put("txtFonts", "0").put("txtSize", "0").put("duiqi", "0").put("duiqi2", "0")
                    .put("is_back", "0"));
        }
        String workId = call(b -> FenvoLixRequest.getInstance().uploadPoster(poster.optString("image_url1"), "", "1",
                poster.optString("id"), "我的海报", new JSONObject(), content.toString(), b)).getString("mysaveid");
        MyProductionActivity works = Robolectric.buildActivity(MyProductionActivity.class).setup().get();
        ListView list = works.findViewById(R.id.lv_product);
        assertTrue(Jobs.waitFor(() -> !Jobs.<java.util.List<?>>field(works, "myProductBeenList").isEmpty()));
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        PostMakePreview preview = Robolectric.buildActivity(PostMakePreview.class, Jobs.nextStarted(works)).setup().get();
        Jobs.pause();
        preview.findViewById(R.id.tz_wz).performClick();
        PostBjActivity editor = Robolectric.buildActivity(PostBjActivity.class, Jobs.nextStarted(preview)).setup().get();
        ListView fields = editor.findViewById(R.id.rv_markers);
        assertTrue(Jobs.waitFor(() -> fields.getAdapter() != null && fields.getAdapter().getCount() == 2));
        for (int i = 0; i < 2; i++) {
            String photo = picture("p7_poster" + i + ".png");
            Jobs.pause();
            // Each field's image_content opens the album; its answer leads to the crop, whose
            // output is filled and returned.
            fields.getAdapter().getView(i, null, fields).findViewById(R.id.image_content).performClick();
            Intent album = Jobs.nextStarted(editor);
            Jobs.pause();
            shadowOf(editor).receiveResult(album, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("img_url", new ArrayList<>(java.util.Collections.singletonList(photo))));
            Intent crop = Jobs.nextStarted(editor);
            android.net.Uri cropped = crop.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI);
            java.nio.file.Files.copy(new File(photo).toPath(), new File(cropped.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, cropped));
        }
        editor.findViewById(R.id.rl_back).performClick();
        Jobs.pause();
        ((android.app.Dialog) Jobs.field(editor, "alertDialog")).findViewById(R.id.btn_sure).performClick();
        // Saving uploads both pictures; slashes are unescaped first, since stored JSON may write /
        // as \/.
        assertTrue(Jobs.waitFor(() -> !ApiServer.store.first("poster_works", "id", workId).optString("contentList").replace("\\/", "/").contains(poster.optString("image_url2"))));
        JSONArray saved = new JSONArray(ApiServer.store.first("poster_works", "id", workId).getString("contentList"));
        String first = saved.getJSONObject(0).optString("txtcontent");
        // Both contents are upload paths and differ, so each field got its own picture.
        assertTrue(first, first.startsWith("/upload/"));
        assertTrue(saved.getJSONObject(1).optString("txtcontent").startsWith("/upload/"));
        assertFalse(saved.toString(), first.equals(saved.getJSONObject(1).optString("txtcontent")));
    }

    /** The map's category grid: a category with places lists them; then one with no place empties the list. */
    @Test
    public void aMapCategoryWithoutPlacesEmptiesTheList() throws Exception {
        // The map's category grid and place list; categories are tapped by position.
        com.fenvolix.tools.TestMapActivity map = Robolectric.buildActivity(com.fenvolix.tools.TestMapActivity.class).setup().get();
        android.widget.GridView categories = map.findViewById(R.id.gv_select);
        ListView places = map.findViewById(R.id.content_view);
        categories.performItemClick(null, 14, 14); // 交通设施服务
        assertTrue(Jobs.waitFor(() -> places.getAdapter().getCount() > 0));
        categories.performItemClick(null, 2, 2); // 汽车维修
        assertTrue("the other category's places are still listed", Jobs.waitFor(() -> places.getAdapter().getCount() == 0));
    }

    /** A chat's voice note tapped while another, tapped before, is fetched: when the fetch ends as it waits to play, each plays its own recording. */
    @Test
    public void voiceNotesTappedInTurnPlayEachItsOwnRecording() throws Exception {
        // The set gathers each source the player is given; every source is answered as 1000 ms
        // long.
        java.util.Set<org.robolectric.shadows.util.DataSource> played = java.util.concurrent.ConcurrentHashMap.newKeySet();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        // A bare Activity hosts the adapter; no chat screen is built.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        String[] files = {"", new File(chat.getCacheDir(), "note.amr").getAbsolutePath()};
        java.nio.file.Files.write(new File(files[1]).toPath(), "#!AMR\n".getBytes());
        // The file written above is uploaded, and File_URL plus the returned url is set on both
        // notes.
        String url = Contentbean.File_URL + call(b -> com.fenvolix.tools.other.CTools.uploadAudio(files[1], b)).getString("url");
        ListView list = new ListView(chat);
        com.brivazo.tt.ui.adapter.MessageAdapter adapter = new com.brivazo.tt.ui.adapter.MessageAdapter(chat);
        // setLoginId(42) makes user 7's notes incoming.
        adapter.setLoginId(42);
        java.util.List<com.brivazo.tt.DB.entity.MessageEntity> notes = new ArrayList<>();
        for (String file : files) { // two notes from user 7, already heard: the first on the server only, the second on the phone
            com.brivazo.tt.imservice.entity.AudioMessage note = new com.brivazo.tt.imservice.entity.AudioMessage();
            note.setFromId(7);
            note.setAudioPath(file);
            note.setAudioUrl(url);
            note.setAudiolength(1);
            note.setReadStatus(2);
            notes.add(note);
        }
        adapter.setMessages(notes);
        list.setAdapter(adapter);
        // The first note is tapped, and its audio path must be filled in by the fetch.
        com.brivazo.tt.imservice.entity.AudioMessage fetched = (com.brivazo.tt.imservice.entity.AudioMessage) notes.get(0);
        ((com.brivazo.tt.ui.widget.message.AudioRenderView_W) adapter.getView(0, null, list)).getMessageLayout().performClick();
        // A wall-clock deadline of 20 s, polled every 20 ms.
        long end = System.currentTimeMillis() + 20_000;
        while (fetched.getAudioPath().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertFalse(fetched.getAudioPath().isEmpty());
        Thread.sleep(300); // past the notes' double-tap guard
        ((com.brivazo.tt.ui.widget.message.AudioRenderView_W) adapter.getView(1, null, list)).getMessageLayout().performClick();
        // Two distinct sources must play: the fetched file and the second note's own file.
        assertTrue(Jobs.waitFor(() -> played.size() == 2)); // the fetched note starts as the second waits its turn
        assertTrue(played.contains(org.robolectric.shadows.util.DataSource.toDataSource(files[1])));
    }
}
