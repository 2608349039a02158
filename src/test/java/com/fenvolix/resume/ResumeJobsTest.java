/*
 * Drives the job seeker's resume screens and the job-application screens end to end under
 * Robolectric, with the in-process ApiServer stub answering their requests and its store tables
 * (resumes, resume_users, applications, resume_people and others) checked after each step. Every
 * test starts signed in as user 7 through setUp, seeds rows with resume() or direct store inserts,
 * and builds its first screen from an intent shaped like the one the app sends. It then follows
 * each started screen with next() and hands results back with result() or a direct
 * onActivityResult call, because Robolectric records started activities and returned results
 * instead of running them. Asynchronous loads are awaited by polling a condition through
 * Jobs.waitFor or Jobs.waitTicking, and the main looper is idled after clicks whose effects are
 * posted.
 */
package com.fenvolix.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolix.Jobs;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.faxian.activity.TextEditActivity;
import com.fenvolix.mianshi.activity.CaoGaoXiang_QiuZhi_Activity;
import com.fenvolix.mianshi.activity.CreateGeRenLiangDian;
import com.fenvolix.mianshi.activity.CreateJiaoYuJingLiActivity;
import com.fenvolix.mianshi.activity.Create_GongZuoJingLi_Activity;
import com.fenvolix.mianshi.activity.Create_QZJL_Sel_WDJL_ListActivity;
import com.fenvolix.mianshi.activity.Create_QiuZhiJianLi_Activity;
import com.fenvolix.mianshi.activity.ForResult_GeRenXinXi_Activity;
import com.fenvolix.mianshi.activity.GeRenJianLiEditActivity;
import com.fenvolix.geren.activity.GR_QZ_ZP_HD_Detail_Activity;
import com.fenvolix.geren.activity.GR_WoDeQiuZhiActivity;
import com.fenvolix.mianshi.activity.GR_ChaKan_CZ_Y;
import com.fenvolix.mianshi.activity.GongKai_Activity;
import com.fenvolix.mianshi.activity.GongZuoJingLiListActivity;
import com.fenvolix.mianshi.activity.JiaoYuJingLiListActivity;
import com.fenvolix.mianshi.activity.QiuZhiDetailActivity_W;
import com.fenvolix.mianshi.activity.QiuZhiZheActivity_LQBZ;
import com.fenvolix.mianshi.activity.QuanZhi_XiaoXi_Activity;
import com.fenvolix.mianshi.activity.SearchQZActivity;
import com.fenvolix.mianshi.activity.SearchQZZPActivity;
import com.fenvolix.mianshi.activity.SelectIndustryActivity2;
import com.fenvolix.mianshi.activity.ShuiFenXiangActivity;
import com.fenvolix.mianshi.activity.ShuiKanGuoWoActivity;
import com.fenvolix.mianshi.activity.ZhaoPinBaoMingActivity_B;
import com.fenvolix.mianshi.activity.ZhaoPinBaoMing_QZXX_Sel_ListActivity;
import com.fenvolix.mianshi.beans.QiuZhiBean;
import com.fenvolix.mianshi.beans.QiuZhiZheItemsBean;
import com.fenvolix.mianshi.fragment.MianshiFragment;
import com.fenvolix.mianshi.fragment.QiuZhiFragment;
import com.fenvolix.stub.ApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Job seekers' resumes and applying to a posting: each job through the screen the app opens, with
 * the extras it passes, answered by the replacement API server.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeJobsTest {

    @Before
    public void setUp() throws Exception {
        // Every test acts as user 7. That id is what the assertions expect as the sender of
        // applications, the viewer in resume_browses, and the owner of resumes seeded with
        // resume("7", ...).
        Jobs.startAs("7", "求职者");
    }

    // ------------------------------------------------------------------ helpers

    /** A published resume as the server keeps it after NewSubmitResume. */
    public static JSONObject resume(String user, String name, String position, long mill) throws Exception {
        // Builds a complete published resume row. status, is_show and shelvesDown all start as
        // "0"; tests that need a draft, another sex or another area change fields on the returned
        // object afterwards, for example put("status", "1") in continueADraft or put("sex", "女")
        // in filterSeekersBySex.
        JSONObject r = new JSONObject();
        r.put("user_id", user);
        r.put("user_name", "u" + user);
        r.put("name", name);
        r.put("sex", "男");
        r.put("birthday", "1995-05-01");
        r.put("education", "本科");
        r.put("WorkTime", "1-3年");
        r.put("Hope_Position", position);
        // The same position id that pickTheHopedForPosition and pickASeekerPositionBySearch expect
        // for the Java position. searchSeekers gives its second resume "44" so that the two rows
        // do not share an id.
        r.put("Hope_PositionNo", "31");
        r.put("Hope_salary", "5k-8k");
        r.put("Hope_address", "合肥");
        r.put("Hope_addressID", "340100");
        r.put("lightspot", "沟通能力强,执行力强");
        r.put("lightspotList", new JSONArray().put(new JSONObject().put("txt", "三年开发经验")));
        r.put("educationList", new JSONArray());
        r.put("workList", new JSONArray());
        r.put("status", "0");
        r.put("is_show", "0");
        r.put("shelvesDown", "0");
        r.put("time", "2026-12-14 08:00:00");
        // update_mill decides which row comes first in the lists. browseSeekersInTheJobsTab and
        // recruiterWithNoSavedCitySeesSeekersOfEveryCity both expect the row with 2000 ahead of
        // the row with 1000.
        r.put("update_mill", mill);
        r.put("photoList", new JSONArray());
        // The returned row carries the id the store generated. Tests read it with getString("id")
        // to build their intents and to look the row up again.
        return ApiServer.store.insert("resumes", r);
    }

    /** Hands a screen the result of a screen it started (its onActivityResult may be protected). */
    static void result(Activity a, int requestCode, Intent data) throws Exception {
        // Starts at the runtime class and walks up, because getDeclaredMethod only finds methods
        // declared on that exact class. android.app.Activity itself declares onActivityResult, so
        // the walk ends there at the latest. setAccessible lets a protected override be called
        // from this test package.
        for (Class<?> c = a.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Method m = c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                // The result code is always RESULT_OK. The looper is idled afterwards so that work
                // the screen posts while handling the result has run before the caller asserts.
                m.invoke(a, requestCode, Activity.RESULT_OK, data);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
    }

    /** The screen that this one started last, started as the app starts it. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // screen started after the previous one. assertNotNull fails the test when the click
        // started nothing. The class check catches a click that opened a different screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The recorded intent builds and fully sets up the target screen, so it receives the
        // extras exactly as the caller put them.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** the form's date row tapped, its picker's year wheel moved back that many years, 确定 */
    private static void pickYearsBack(Activity a, int row, int years) {
        // The date picker is a popup window, reached as the application's latest popup. Its year
        // wheel moves back by years positions from where it opens. In editResumeWithItsSubEditors
        // a move of 3 yields a start date beginning with the current year minus 3, so that row's
        // wheel opens on the current year.
        Jobs.pause();
        a.findViewById(row).performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        com.fenvolix.app.wheelview.WheelView year = picker.findViewById(R.id.year);
        year.setCurrentItem(year.getCurrentItem() - years);
        picker.findViewById(R.id.bt_queding).performClick();
        // The confirm click may post its update, so the looper is idled before callers read the
        // row's text or the toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text straight into the view, with no click and no picker. Rows that the app fills
     * from pickers, such as sex, birthday or education, are filled here the same way as typed
     * ones. Text watchers on the view still see the change; typeThePhoneOfANewResume relies on
     * that.
     */
    static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** The personal info's highlights and required fields filled in, then 完成 tapped. */
    static void fillPersonalInfoAndFinish(Activity editor) throws Exception {
        // The highlights arrive first, under 1412 and in the shape highlights() builds, and then
        // the text rows. No picture is added here. personalInfoOfANewResume supplies one
        // beforehand through result(editor, 2354, ...) so the save is accepted.
        // personalInfoWhosePictureWasDeletedIsNotSaved removes its picture and expects the save to
        // be refused.
        result(editor, 1412, highlights());
        type(editor, R.id.edt_username, "张三");
        type(editor, R.id.tv_xingbie, "男");
        type(editor, R.id.tv_born, "1995-05-01");
        type(editor, R.id.tv_xueli, "本科");
        type(editor, R.id.tv_nianxian, "1-3年");
        Jobs.pause();
        // No wait follows the click; each caller polls for the outcome it expects.
        editor.findViewById(R.id.rl_wancheng).performClick();
    }

    /**
     * Scans the home screen's fragments for the jobs tab and returns the seekers page held in its
     * qiuZhiFragment field. Returns null while no such fragment is attached; seekersList turns
     * that into a failed assertion.
     */
    public static QiuZhiFragment seekersTab(NavigationActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MianshiFragment) {
                return ((MianshiFragment) f).qiuZhiFragment;
            }
        }
        return null;
    }

    /** A photo as the picker returns it: a local image file. */
    static java.util.ArrayList<String> photo() throws Exception {
        // Writes a real 4x4 PNG into the cache directory, so a decodable image exists at the
        // returned path. Every call overwrites the same me.png and returns a fresh one-element
        // list holding its absolute path.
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
        // Two extras travel in one Bundle: containList holds one tag string, and huoDongListBeans
        // holds one serializable item whose text is the description.
        // textEditorSendsBackTheTypedText shows that item's text appearing as an editor's starting
        // text.
        java.util.ArrayList<String> tags = new java.util.ArrayList<>();
        tags.add("沟通能力强");
        java.util.ArrayList<com.fenvolix.faxian.bean.HuoDongListBean> items = new java.util.ArrayList<>();
        items.add(com.fenvolix.faxian.bean.HuoDongListBean.createData(1, 1, 1, "三年开发经验", ""));
        Bundle b = new Bundle();
        b.putStringArrayList("containList", tags);
        b.putSerializable("huoDongListBeans", items);
        return new Intent().putExtras(b);
    }

    /**
     * Reads any TextView, EditText included, as a plain String. Callers compare it inside waitFor,
     * so it is read afresh on every poll.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ------------------------------------------------------------------ jobs

    /**
     * Creating a resume from the publish menu: the form first refuses an empty name, then the
     * filled resume is published, stored by the server and the screen closes; reopened with 修改,
     * its personal info holds what was published, and a new name saved there and published again
     * leaves one resume, with that name and its highlights.
     */
    @Test
    public void createResumeFromThePublishMenu() throws Exception {
        // The user's own account row. The new form counts as loaded once its remUserId field reads
        // "0", which every new form with no saved personal info waits for in this class.
        ApiServer.store.insert("user", new JSONObject().put("id", "7").put("nick_name", "求职者"));
        Create_QiuZhiJianLi_Activity form = newResumeForm();
        assertTrue(Jobs.waitFor(() -> "0".equals(Jobs.field(form, "remUserId"))));

        // the harmless mistake: saving with no name shows "不能为空" under the name
        form.findViewById(R.id.rl_wancheng).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_tishi_bunengweikong_1).getVisibility());
        assertEquals("不能为空", text(form, R.id.tv_tishi_bunengweikong_1));
        // The empty resumes table shows that validation stopped the save before anything reached
        // the server.
        assertTrue(ApiServer.store.table("resumes").isEmpty());

        Jobs.fillSeeker(form);
        assertEquals(View.GONE, form.findViewById(R.id.tv_tishi_bunengweikong_1).getVisibility());
        // the form also asks for photos (two from the picker) and the highlights: in their editor a
        // tag and a description (typed in the text editor it opens), confirmed from its preview
        java.util.ArrayList<String> pictures = photo();
        // A second, distinct file is made by copying the first PNG. The picker result therefore
        // carries two paths, and the reopened personal info later shows exactly two picture slots,
        // with the third hidden.
        java.io.File second = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "me2.png");
        java.nio.file.Files.copy(new java.io.File(pictures.get(0)).toPath(), second.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        pictures.add(second.getPath());
        // 2354 is the request code under which the screens in this class take picture lists, with
        // the paths in img_url. The personal-records editor in myResumesCreateAndEdit takes them
        // in img_uri instead.
        form.onActivityResult(2354, Activity.RESULT_OK, new Intent().putStringArrayListExtra("img_url", pictures));
        java.io.File clip = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // The clip is a four-byte file; only its path travels through the results that follow.
        java.nio.file.Files.write(clip.toPath(), new byte[] {0, 0, 0, 24});
        // the clip is recorded from the picture editor (上传照片), whose list comes back to the form
        Jobs.pause();
        form.findViewById(R.id.rl_pic_edit).performClick();
        com.fenvolix.app.activity.PicMovDragEditActivity editor = next(form, com.fenvolix.app.activity.PicMovDragEditActivity.class);
        android.widget.GridView movs = editor.findViewById(R.id.dgv_mov);
        Jobs.pause();
        // The last cell of the movie grid, at getCount() - 1, starts the recorder. Its intent is
        // then answered with RESULT_OK and the clip's path in the filepath extra.
        movs.performItemClick(null, movs.getCount() - 1, 0);
        Intent recorder = Jobs.nextStarted(editor);
        shadowOf(editor).receiveResult(recorder, Activity.RESULT_OK, new Intent().putExtra("filepath", clip.getPath()));
        editor.findViewById(R.id.rl_ok).performClick();
        // rl_ok sets the picture editor's result, and that result reaches the form under 2359 by
        // hand. rl_addMov01 becoming visible shows that the form took the clip.
        form.onActivityResult(2359, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_addMov01).getVisibility());
        Jobs.pause();
        form.findViewById(R.id.rl_gerenliangdian).performClick();
        CreateGeRenLiangDian spots = next(form, CreateGeRenLiangDian.class);
        android.widget.GridView tags = spots.findViewById(R.id.mgv_caineng);
        // The grid is not laid out, so the first tag's cell is made through the adapter and its
        // background is clicked directly to select the tag.
        tags.getAdapter().getView(0, null, tags).findViewById(R.id.rl_caineng_bg).performClick();
        Jobs.pause();
        spots.findViewById(R.id.rl_gongzuojingli).performClick();
        TextEditActivity words = next(spots, TextEditActivity.class);
        ((EditText) words.findViewById(R.id.et_edit)).setText("三年开发经验");
        words.findViewById(R.id.tv_wancheng).performClick();
        // The typed description comes back from the text editor through result(). rl_xiayibu then
        // moves to the preview, and bt_queding confirms it and finishes the highlights editor.
        result(spots, 1412, shadowOf(words).getResultIntent());
        spots.findViewById(R.id.rl_xiayibu).performClick();
        spots.findViewById(R.id.bt_queding).performClick();
        assertTrue(spots.isFinishing());
        // The summary text 个人亮点已填写 confirms that the form accepted both the selected tag and the
        // description.
        form.onActivityResult(1412, Activity.RESULT_OK, shadowOf(spots).getResultIntent());
        assertEquals("个人亮点已填写", text(form, R.id.tv_gerenliangdian));

        // saving checks the form and for the same position, then shows the preview, whose button publishes
        form.findViewById(R.id.rl_wancheng).performClick();
        // The preview replaces the form on the same screen by changing its title; no new activity
        // starts. The title is therefore polled.
        assertTrue(Jobs.waitFor(() -> "求职简历预览".equals(text(form, R.id.tv_title))));
        form.findViewById(R.id.rl_yl_fabu).performClick();
        // The stored row and the form finishing can arrive at different moments, so both are
        // polled in one condition.
        assertTrue(Jobs.waitTicking(() -> !ApiServer.store.table("resumes").isEmpty() && form.isFinishing()));
        List<JSONObject> stored = ApiServer.store.table("resumes");
        assertEquals(1, stored.size());
        JSONObject r = stored.get(0);
        assertEquals("7", r.getString("user_id"));
        assertEquals("张三", r.getString("name"));
        assertEquals("Java 开发", r.getString("Hope_Position"));
        // lightspot holds the tag selected in the highlights editor, and lightspotList holds the
        // description typed in its text editor.
        assertEquals("沟通能力强", r.getString("lightspot"));
        assertEquals("三年开发经验", r.getJSONArray("lightspotList").getJSONObject(0).getString("txt"));
        assertEquals("0", r.getString("status"));
        assertTrue(form.isFinishing());
        ApiServer.store.table("resume_users").get(0).put("is_index", "0"); // its person is not the default one
        // its owner reopens it as he taps it, 我的 -> 我的求职 -> 修改; its 个人信息 holds the name, both pictures and the video
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        home.findViewById(R.id.rl_geren).performClick();
        assertTrue(Jobs.waitFor(() -> meTab(home) != null));
        Jobs.pause();
        meTab(home).getView().findViewById(R.id.ll_my_qiuzhi).performClick();
        Activity mine = Robolectric.buildActivity(GR_WoDeQiuZhiActivity.class, Jobs.nextStarted(home)).setup().get();
        RecyclerView rv = mine.findViewById(R.id.recycler_view);
        assertTrue(Jobs.waitFor(() -> rv.getAdapter().getItemCount() == 1));
        // The list is measured and laid out by hand at 1080x1920. A RecyclerView that has never
        // been laid out has no view holders, and findViewHolderForAdapterPosition would return
        // null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        Jobs.pause();
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_operation_modify).performClick();
        Create_QiuZhiJianLi_Activity again = next(mine, Create_QiuZhiJianLi_Activity.class);
        // The reopened form counts as loaded only once the name shows and remUserId is no longer
        // empty.
        assertTrue(Jobs.waitFor(() -> "张三".equals(text(again, R.id.info_tv_title))
                && !"".equals(Jobs.field(again, "remUserId"))));
        assertEquals("修改求职简历", text(again, R.id.tv_title));
        Jobs.pause();
        again.findViewById(R.id.info_ll_container).performClick();
        ForResult_GeRenXinXi_Activity info = next(again, ForResult_GeRenXinXi_Activity.class);
        assertTrue(Jobs.waitFor(() -> "张三".equals(text(info, R.id.edt_username))));
        // rl_showPics is the info editor's list of picture slots. Two are visible for the two
        // pictures published and the third stays hidden; likewise one video slot shows and the
        // second does not.
        List<View> pics = Jobs.field(info, "rl_showPics");
        assertEquals(View.VISIBLE, pics.get(0).getVisibility());
        assertEquals(View.VISIBLE, pics.get(1).getVisibility());
        assertEquals(View.GONE, pics.get(2).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_addMov01).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.rl_addMov02).getVisibility());
        // a new name saved there (完成) and the resume published again: still one resume, with the new name and its highlights
        type(info, R.id.edt_username, "李四");
        Jobs.pause();
        info.findViewById(R.id.rl_wancheng).performClick();
        // The editor finishing and the form showing the new name are awaited together. The form
        // takes the edited info with no onActivityResult call made by the test.
        assertTrue(Jobs.waitTicking(() -> info.isFinishing() && "李四".equals(text(again, R.id.edt_username))));
        again.findViewById(R.id.rl_wancheng).performClick();
        assertTrue(Jobs.waitFor(() -> "求职简历预览".equals(text(again, R.id.tv_title))));
        again.findViewById(R.id.rl_yl_fabu).performClick();
        assertTrue(Jobs.waitTicking(again::isFinishing));
        // A one-element list proves the republish updated the existing resume instead of adding a
        // second. It also shows that the new name and both highlight fields came through.
        assertEquals("[李四 沟通能力强 [{\"txt\":\"三年开发经验\"}]]", ApiServer.store.table("resumes").stream().map(x -> x.optString("name")
                + " " + x.optString("lightspot") + " " + x.optJSONArray("lightspotList")).collect(java.util.stream.Collectors.toList()).toString());
    }

    /** The me tab's page, once shown. */
    static com.fenvolix.geren.fragment.PersonalFragment_B meTab(NavigationActivity home) {
        // Only a PersonalFragment_B that already has a view counts, so callers poll this until the
        // tab is shown. Returns null before that.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.fenvolix.geren.fragment.PersonalFragment_B && f.getView() != null) {
                return (com.fenvolix.geren.fragment.PersonalFragment_B) f;
            }
        }
        return null;
    }

    /**
     * The hoped-for position of a new resume comes from the industry and position picker the form
     * opens: saving without one marks it "不能为空"; picking 互联网, then Java 开发, fills it in.
     */
    @Test
    public void pickTheHopedForPosition() throws Exception {
        Create_QiuZhiJianLi_Activity form = newResumeForm();
        assertTrue(Jobs.waitFor(() -> "0".equals(Jobs.field(form, "remUserId"))));
        form.findViewById(R.id.rl_wancheng).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sixth empty hint belongs to the position row; it shows when the form is saved with
        // no position.
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_tishi_bunengweikong_6).getVisibility());

        Jobs.pause();
        form.findViewById(R.id.rl_zhiwei).performClick();
        SelectIndustryActivity2 picker = next(form, SelectIndustryActivity2.class);
        // tapRow picks rows by their text: first the industry in the left list, then a position in
        // the list that industry fills. Picking the position finishes the picker.
        Jobs.tapRow(picker.findViewById(R.id.rv_career), "互联网");
        Jobs.tapRow(picker.findViewById(R.id.rv_career_two), "Java 开发");
        assertTrue(picker.isFinishing());
        // 2593 is the request code the form takes position picks under; searchTheHopedForPosition
        // uses the same one.
        form.onActivityResult(2593, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Java 开发", text(form, R.id.tv_zhiwei));
        assertEquals(View.GONE, form.findViewById(R.id.tv_tishi_bunengweikong_6).getVisibility());
        // The picked position's id reaches the form's resume bean. It is "31", the id resume()
        // stores for this position.
        assertEquals("31", Jobs.<com.fenvolix.mianshi.beans.ResumeBean>field(form, "resume").getHope_PositionNo());
    }

    /** A new resume's birthday picker takes an adult's birthday late in the year (28 Dec, 20 years back). */
    @Test
    public void pickAnAdultsBirthdayLateInTheYear() throws Exception {
        Create_QiuZhiJianLi_Activity form = newResumeForm();
        assertTrue(Jobs.waitFor(() -> "0".equals(Jobs.field(form, "remUserId"))));
        Jobs.pause();
        form.findViewById(R.id.rl_born).performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        com.fenvolix.app.wheelview.WheelView year = picker.findViewById(R.id.year);
        year.setCurrentItem(year.getCurrentItem() - 4); // it opens 16 years back
        ((com.fenvolix.app.wheelview.WheelView) picker.findViewById(R.id.month)).setCurrentItem(11);
        ((com.fenvolix.app.wheelview.WheelView) picker.findViewById(R.id.day)).setCurrentItem(27);
        picker.findViewById(R.id.bt_queding).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Expected year: the wheel opens 16 years back and moves 4 more, which gives the current
        // year minus 20. Month item 11 and day item 27 show as 12 and 28 in the text, so those
        // wheels count from zero.
        assertEquals((java.time.Year.now().getValue() - 20) + "-12-28", text(form, R.id.tv_born));
    }

    /**
     * The personal info behind a new resume: the form starts from the user's saved info and opens
     * its editor, which refuses a one-character name, then saves the change; the form shows it.
     */
    @Test
    public void editPersonalInfoFromTheResumeForm() throws Exception {
        // is_index "1" marks this saved info as the default. A new form fills its name from it, so
        // the test waits for the name instead of for remUserId.
        JSONObject me = ApiServer.store.insert("resume_users", new JSONObject().put("user_id", "7")
                .put("name", "张三").put("sex", "男").put("birthday", "1995-05-01").put("education", "本科")
                .put("WorkTime", "1-3年").put("lightspot", "沟通能力强").put("is_index", "1")
                .put("lightspotList", new org.json.JSONArray().put(new JSONObject().put("txt", "三年开发经验"))));
        Create_QiuZhiJianLi_Activity form = newResumeForm();
        assertTrue(Jobs.waitFor(() -> "张三".equals(text(form, R.id.edt_username))));

        Jobs.pause();
        form.findViewById(R.id.info_ll_container).performClick();
        ForResult_GeRenXinXi_Activity info = next(form, ForResult_GeRenXinXi_Activity.class);
        assertTrue(Jobs.waitFor(() -> "张三".equals(text(info, R.id.edt_username))));
        // A picture is added first. Without one, the save is refused, as
        // personalInfoWhosePictureWasDeletedIsNotSaved shows.
        result(info, 2354, new Intent().putStringArrayListExtra("img_url", photo()));
        type(info, R.id.edt_username, "张");
        info.findViewById(R.id.rl_wancheng).performClick();
        // The length check needs no wait: the hint row is visible right after the click and the
        // editor stays open.
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_geren_tishi_1).getVisibility());
        type(info, R.id.edt_username, "张三丰");
        Jobs.pause();
        info.findViewById(R.id.rl_wancheng).performClick();
        assertTrue(Jobs.waitTicking(info::isFinishing));
        // The edit updates the same row, found by its id. Its photoList holds the one picture
        // added above.
        JSONObject saved = ApiServer.store.first("resume_users", "id", me.getString("id"));
        assertEquals("张三丰", saved.getString("name"));
        assertEquals(1, saved.getJSONArray("photoList").length());
        // The form shows the new name without the test passing any result to it.
        assertTrue(Jobs.waitFor(() -> "张三丰".equals(text(form, R.id.edt_username))));
    }

    /** A new resume's phone number, typed in, shows it as visible (显示) and is sent so. */
    @Test
    public void typeThePhoneOfANewResume() throws Exception {
        Create_QiuZhiJianLi_Activity form = newResumeForm();
        assertTrue(Jobs.waitFor(() -> "0".equals(Jobs.field(form, "remUserId"))));
        type(form, R.id.et_telphone, "13800000007");
        // getCreatedFromResId tells which drawable resource the visibility icon was set from.
        // After typing, the icon is the 显示 one that the Javadoc names.
        assertEquals(R.drawable.bc_qiuzhizhaopin_xianshi,
                shadowOf(((android.widget.ImageView) form.findViewById(R.id.iv_telshow)).getDrawable()).getCreatedFromResId());
    }

    /** A new resume's hoped-for area (合肥) stays as picked when its residence (芜湖) is picked after it. */
    @Test
    public void pickTheResidenceAfterTheHopedForArea() throws Exception {
        Create_QiuZhiJianLi_Activity form = newResumeForm();
        assertTrue(Jobs.waitFor(() -> "0".equals(Jobs.field(form, "remUserId"))));
        // curGspCityInfo is static and so outlives a single test; it is set to null before the
        // area picker opens.
        com.fenvolix.app.util.QuYuSelector_New.curGspCityInfo = null;
        // The same quyuSelect object serves both the hoped-for area row (rl_diqu) and the
        // residence row (rl_jvzhudi). The test checks that the second pick leaves the first one
        // intact.
        Object areas = Jobs.field(form, "quyuSelect");
        Jobs.pause();
        form.findViewById(R.id.rl_diqu).performClick();
        // Each pick goes through the province in the left list, then the city in the right list,
        // then the city's whole-city entry.
        com.fenvolix.posting.PostingJobsTest.pickArea(Jobs.field(areas, "lv_left"), "安徽省");
        com.fenvolix.posting.PostingJobsTest.pickArea(Jobs.field(areas, "lv_right"), "合肥市");
        com.fenvolix.posting.PostingJobsTest.pickArea(Jobs.field(areas, "lv_right"), "全合肥市");
        Jobs.pause();
        form.findViewById(R.id.rl_jvzhudi).performClick();
        com.fenvolix.posting.PostingJobsTest.pickArea(Jobs.field(areas, "lv_left"), "安徽省");
        com.fenvolix.posting.PostingJobsTest.pickArea(Jobs.field(areas, "lv_right"), "芜湖市");
        com.fenvolix.posting.PostingJobsTest.pickArea(Jobs.field(areas, "lv_right"), "全芜湖市");
        shadowOf(Looper.getMainLooper()).idle();
        // The area text keeps province plus the hoped-for city, although the residence was picked
        // last.
        assertEquals("安徽省合肥市", text(form, R.id.tv_diqu));
        com.fenvolix.mianshi.beans.ResumeBean resume = Jobs.field(form, "resume");
        // The two ids differ: the hoped-for area keeps 340100, the same id resume() stores, while
        // the residence gets 340200.
        assertEquals("340100", resume.getHope_addressID());
        assertEquals("340200", resume.getAddress_id());
    }

    /**
     * A highlight description changed in its editor, then the text editor opened again and left
     * unchanged: going back asks before the change is thrown away.
     */
    @Test
    public void leavingChangedHighlightsAsksFirst() throws Exception {
        Create_QiuZhiJianLi_Activity form = newResumeForm();
        assertTrue(Jobs.waitFor(() -> "0".equals(Jobs.field(form, "remUserId"))));
        // The form gets highlights first, so the highlights editor opens with a description
        // already in place.
        form.onActivityResult(1412, Activity.RESULT_OK, highlights());
        Jobs.pause();
        form.findViewById(R.id.rl_gerenliangdian).performClick();
        CreateGeRenLiangDian spots = next(form, CreateGeRenLiangDian.class);
        spots.findViewById(R.id.rl_xiayibu).performClick();
        typeOpenAgainAndLeave(spots, "五年开发经验");
    }

    /** Types the text in the screen's text editor, opens the editor again and leaves it, then presses back: the screen asks first. */
    private static void typeOpenAgainAndLeave(Activity screen, String typed) throws Exception {
        // The typed text comes back from the text editor through result() under 1412.
        Jobs.pause();
        screen.findViewById(R.id.rl_gongzuojingli).performClick();
        TextEditActivity words = next(screen, TextEditActivity.class);
        ((EditText) words.findViewById(R.id.et_edit)).setText(typed);
        words.findViewById(R.id.tv_wancheng).performClick();
        result(screen, 1412, shadowOf(words).getResultIntent());
        Jobs.pause();
        screen.findViewById(R.id.rl_gongzuojingli).performClick();
        // Opening the text editor again must pass the kept text in the str extra. This proves the
        // screen stored what was typed.
        assertEquals(typed, next(screen, TextEditActivity.class).getIntent().getStringExtra("str"));
        // The second text editor is left without a result, and back is pressed on the screen
        // itself. The screen must stay open, and its latest dialog must ask 确认退出编辑?.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertEquals("确认退出编辑?", ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_message)).getText().toString());
    }

    /** Likewise an education entry: a description typed, its editor opened again and left, back asks first. */
    @Test
    public void leavingAChangedSchoolDescriptionAsksFirst() throws Exception {
        Create_QiuZhiJianLi_Activity form = newResumeForm();
        assertTrue(Jobs.waitFor(() -> "0".equals(Jobs.field(form, "remUserId"))));
        Jobs.pause();
        form.findViewById(R.id.rl_jiaoyujingli).performClick();
        // While the education list is empty it opens its entry editor by itself, so two next()
        // calls in a row reach CreateJiaoYuJingLiActivity.
        typeOpenAgainAndLeave(next(next(form, JiaoYuJingLiListActivity.class), CreateJiaoYuJingLiActivity.class), "计算机科学与技术");
    }

    /** The text editor TextEditActivity_SB (no screen opens it yet) sends back the text typed when 完成 is tapped. */
    @Test
    public void textEditorSendsBackTheTypedText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.fenvolix.mianshi.activity.TextEditActivity_SB.class);
        // Only the serialized item list from highlights() is passed; the editor's box starts with
        // that item's description.
        intent.putExtra("huoDongListBeans", highlights().getSerializableExtra("huoDongListBeans"));
        Activity words = Robolectric.buildActivity(com.fenvolix.mianshi.activity.TextEditActivity_SB.class, intent).setup().get();
        assertEquals("三年开发经验", text(words, R.id.et_edit));
        type(words, R.id.et_edit, "五年开发经验");
        // rl_xiayibu finishes the editor with RESULT_OK and returns the edited text in str.
        words.findViewById(R.id.rl_xiayibu).performClick();
        assertTrue(words.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(words).getResultCode());
        assertEquals("五年开发经验", shadowOf(words).getResultIntent().getStringExtra("str"));
    }

    /** The resume form for a new resume, as the publish menu's 发布求职 opens it. */
    private static Create_QiuZhiJianLi_Activity newResumeForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Create_QiuZhiJianLi_Activity.class);
        // A resume_id of -1, rather than a stored id, opens the form empty for a new resume.
        // cur_type 3 is the value the seeker searches in this class pass as well.
        intent.putExtra("resume_id", -1);
        intent.putExtra("cur_type", 3);
        return Robolectric.buildActivity(Create_QiuZhiJianLi_Activity.class, intent).setup().get();
    }

    /**
     * The resume form's 选择求职者, shown when the user has saved personal infos, lists them; each one chosen
     * in turn becomes the default and stays in the form, though the server answers last for any other person;
     * 我的个人信息 lists them too.
     */
    @Test
    public void chooseASavedPersonForANewResume() throws Exception {
        // Two saved personal infos for user 7, the first marked as the default. The new form
        // starts with the default's name.
        ApiServer.store.insert("resume_users", new JSONObject().put("user_id", "7").put("name", "沈蔚").put("is_index", "1"));
        ApiServer.store.insert("resume_users", new JSONObject().put("user_id", "7").put("name", "沈小川").put("is_index", "0"));
        // ResumeActions is reached by reflection. Its resumeUser handler answers GetResumeUserInfo
        // inside the replacement handler below. Its register method is invoked in finally, after
        // ApiServer.on replaced that handler for this test.
        Class<?> actions = Class.forName("com.fenvolix.stub.ResumeActions");
        java.lang.reflect.Method info = actions.getDeclaredMethod("resumeUser", ApiServer.Form.class);
        info.setAccessible(true);
        // the server answers 300 ms late for any person but the one chosen last
        String[] chosen = {""};
        // chosen is a one-element array so that the lambda can read the id the loop sets later.
        // Answers for any other person take 300 ms longer, so a request for the wrong person would
        // arrive after the right one.
        ApiServer.on("resume_new", "GetResumeUserInfo", f -> {
            if (!chosen[0].equals(f.get("resume_user_id"))) {
                Thread.sleep(300);
            }
            return info.invoke(null, f);
        });
        try {
            Create_QiuZhiJianLi_Activity form = newResumeForm();
            View row = form.findViewById(R.id.rl_xuanzeqiuzhizhe);
            assertTrue(Jobs.waitFor(() -> "沈蔚".equals(text(form, R.id.edt_username))));
            // The loop chooses item 1 and then item 0, so each saved info is chosen once. After
            // each choice the chosen row's is_index must read "1".
            for (int i : new int[] {1, 0}) {
                assertEquals(View.VISIBLE, row.getVisibility());
                Jobs.pause();
                row.performClick();
                Activity choose = next(form, Create_QZJL_Sel_WDJL_ListActivity.class);
                // The list is read from the chooser's qiuZhiZheItemsBeans field, which must hold
                // both saved infos before a row is tapped.
                assertTrue("the saved infos are listed", Jobs.waitTicking(() -> ((List<?>) Jobs.field(choose, "qiuZhiZheItemsBeans")).size() == 2));
                ListView list = choose.findViewById(R.id.lv_qiuzhizhe);
                QiuZhiZheItemsBean person = (QiuZhiZheItemsBean) list.getAdapter().getItem(i);
                chosen[0] = person.getResume_user_id();
                // The row's background is clicked on a view made by the adapter, since the list is
                // not laid out. The chooser then finishes, and its result reaches the form under
                // 2360.
                list.getAdapter().getView(i, null, list).findViewById(R.id.rl_beijing).performClick();
                assertTrue(Jobs.waitFor(choose::isFinishing));
                assertEquals("1", ApiServer.store.first("resume_users", "id", person.getResume_user_id()).getString("is_index"));
                result(form, 2360, shadowOf(choose).getResultIntent());
                assertTrue(Jobs.waitFor(() -> person.getName().equals(text(form, R.id.edt_username))));
                // The one-second sleep outlasts the 300 ms delay. If the form had also asked for
                // the other person, that late answer would have arrived and changed the name
                // before the next check.
                Thread.sleep(1000); // an answer for the other person, if asked, has come by now
                Jobs.pause();
                assertEquals(person.getName(), text(form, R.id.edt_username));
            }
            // 我的个人信息 lists both, the one chosen last as the default
            ListView mine = Robolectric.buildActivity(com.fenvolix.mianshi.activity.WDQZ_GeRenXinXi_Activity.class).setup().get()
                    .findViewById(R.id.lv_qiuzhizhe);
            // Both infos are listed, and item 0 carries is_index "1". Item 0 was chosen last in
            // the loop, so the person chosen last leads as the default.
            assertTrue(Jobs.waitFor(() -> mine.getAdapter().getCount() == 2 && "1".equals(
                    ((com.fenvolix.mianshi.beans.QiuZhiZheListBean) mine.getAdapter().getItem(0)).getIs_index())));
        } finally {
            java.lang.reflect.Method register = actions.getDeclaredMethod("register");
            register.setAccessible(true);
            register.invoke(null);
        }
    }

    /**
     * The seekers page of the jobs tab, for a user located in 合肥, lists the published resumes
     * after a pull to refresh, a resume placed in one of its districts (蜀山区) too.
     */
    @Test
    public void browseSeekersInTheJobsTab() throws Exception {
        resume("8", "李四", "产品经理", 1000);
        // The second resume hopes for a district (340104) inside the user's city (340100). Its
        // higher update_mill of 2000 puts it first.
        resume("9", "王五", "Java 开发", 2000).put("Hope_address", "合肥蜀山区").put("Hope_addressID", "340104");
        ListView list = seekersList();
        ListAdapter adapter = list.getAdapter();
        // At least two rows are expected because the list may hold rows that are not seekers;
        // firstSeeker skips those.
        assertTrue(adapter.getCount() >= 2);
        QiuZhiBean first = firstSeeker(adapter);
        assertEquals("王五", first.getName());
        assertEquals("Java 开发", first.getHope_Position());
    }

    /**
     * A recruiter with no saved city (the app never had a location fix, so none was stored) lands
     * on 全国: the seekers page lists the seekers for his posting's position from every city.
     */
    @Test
    public void recruiterWithNoSavedCitySeesSeekersOfEveryCity() throws Exception {
        // A posting by user 7 gives the position the seekers page lists for. Both resumes hope for
        // that position, but in different cities.
        ApiServer.store.insert("postings", new JSONObject().put("user_id", "7").put("jobPositon", "Java 开发")
                .put("jobPositonID", "31").put("status", "0").put("shelvesDown", "0"));
        resume("8", "李四", "Java 开发", 1000);
        resume("10", "赵六", "Java 开发", 2000).put("Hope_address", "南京").put("Hope_addressID", "320100");
        // clearProperty returns the previous value, which finally sets back.
        String located = System.clearProperty("amap.location");
        // as the app's start leaves it: no fix has marked the city as changed
        QiuZhiFragment.locationChanged = false;
        try {
            NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
            QiuZhiFragment tab = seekersTab(home);
            MianshiFragment jobs = (MianshiFragment) tab.getParentFragment();
            // Item 1 of the jobs tab is the seekers page, shown before the list is read.
            jobs.setCurrentItemIndex(1);
            ListView list = tab.getView().findViewById(R.id.lv_forall);
            // Joins the names of seeker rows in list order and skips every other row. The expected
            // string therefore also checks the order: the resume with update_mill 2000 before the
            // one with 1000.
            java.util.function.Supplier<String> shown = () -> {
                StringBuilder names = new StringBuilder();
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                    if (list.getAdapter().getItem(i) instanceof QiuZhiBean) {
                        names.append(names.length() == 0 ? "" : ",").append(((QiuZhiBean) list.getAdapter().getItem(i)).getName());
                    }
                }
                return names.toString();
            };
            assertTrue(refreshUntil(tab, () -> "赵六,李四".equals(shown.get())));
            // With no saved city, the jobs tab's location label reads 全国.
            assertEquals("全国", jobs.qiuzhi_dingwei_tv.getText().toString());
        } finally {
            System.setProperty("amap.location", located);
        }
    }

    /** Pulls the seekers list down until done holds (a pull may come before the tab's own load); whether it held. */
    public static boolean refreshUntil(QiuZhiFragment tab, java.util.function.BooleanSupplier done) {
        // At most three pulls. Each calls onRefresh with a null argument and then polls through
        // waitTicking. The final check decides the result even if the last wait timed out.
        for (int i = 0; i < 3 && !done.getAsBoolean(); i++) {
            tab.onRefresh(null);
            Jobs.waitTicking(done);
        }
        return done.getAsBoolean();
    }

    /** The seekers page of the jobs tab as the app's start shows it, once it has loaded its list. */
    static ListView seekersList() {
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        QiuZhiFragment tab = seekersTab(home);
        assertNotNull(tab);
        ListView list = tab.getView().findViewById(R.id.lv_forall);
        // the tab loads its list by itself once shown (a delayed pull to refresh); a pull by hand if not yet
        if (!Jobs.waitTicking(() -> list.getAdapter() != null && firstSeeker(list.getAdapter()) != null)) {
            // A pull is made by hand only when the automatic load has not produced a seeker row;
            // after it, a seeker row must appear.
            tab.onRefresh(null);
            assertTrue(Jobs.waitTicking(() -> firstSeeker(list.getAdapter()) != null));
        }
        return list;
    }

    /**
     * Returns the first row that is a QiuZhiBean and skips every other kind of row. Returns null
     * for a null adapter or a list with no seeker rows.
     */
    private static QiuZhiBean firstSeeker(ListAdapter adapter) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof QiuZhiBean) {
                return (QiuZhiBean) adapter.getItem(i);
            }
        }
        return null;
    }

    /** A seeker's detail, opened with the extras the seekers list passes, and the view is counted. */
    @Test
    public void seekerDetailShowsTheResume() throws Exception {
        JSONObject r = resume("8", "李四", "产品经理", 1000);
        QiuZhiBean bean = new QiuZhiBean();
        bean.setId(r.getString("id"));
        bean.setUser_id("8");
        bean.setName("李四");
        bean.setIs_show("0");
        // The intent carries the same extras the seekers list passes: game_id is the resume's id
        // and bean holds the serialized summary.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QiuZhiDetailActivity_W.class);
        intent.putExtra("game_id", r.getString("id"));
        intent.putExtra("position", 0);
        intent.putExtra("user_id", "8");
        intent.putExtra("user_name", "u8");
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        intent.putExtras(bundle);
        QiuZhiDetailActivity_W detail = Robolectric.buildActivity(QiuZhiDetailActivity_W.class, intent).setup().get();
        assertTrue(Jobs.waitFor(() -> "李四".equals(text(detail, R.id.qz_detial_name))));
        assertEquals("求职 : 产品经理", text(detail, R.id.qz_detial_position));
        // Opening the detail records a browse. Its resume_browses row names the viewer, user 7.
        assertTrue(Jobs.waitFor(() -> !ApiServer.store.table("resume_browses").isEmpty()));
        assertEquals("7", ApiServer.store.table("resume_browses").get(0).getString("user_id"));
    }

    /** A seeker's detail shared from 更多 to WeChat friends: the sheet closes and no loading spinner stays over the screen. */
    @Test
    public void sharingASeekerToWeChatLeavesNoSpinner() throws Exception {
        JSONObject r = resume("8", "李四", "产品经理", 1000);
        com.fenvolix.tools.sorket.ThridSocketManager.getInstance(); // as HomeActivity's auto-login makes it, on the main thread
        QiuZhiBean bean = new QiuZhiBean();
        bean.setId(r.getString("id"));
        bean.setUser_id("8");
        bean.setName("李四");
        bean.setIs_show("0");
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QiuZhiDetailActivity_W.class)
                .putExtra("game_id", r.getString("id")).putExtra("user_id", "8").putExtras(bundle);
        QiuZhiDetailActivity_W detail = Robolectric.buildActivity(QiuZhiDetailActivity_W.class, intent).setup().get();
        assertTrue(Jobs.waitFor(() -> "李四".equals(text(detail, R.id.qz_detial_name))));
        Jobs.pause();
        detail.findViewById(R.id.rl_more_zp).performClick();
        // The share sheet's view is read from the mView field of the detail's fenXiangBottomView.
        View sheet = Jobs.field(Jobs.field(detail, "fenXiangBottomView"), "mView");
        Jobs.pause();
        sheet.findViewById(R.id.iv_weixinhaoyou).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog must no longer be showing once the share click and the looper have
        // run.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** "Who viewed me" lists the people who opened the user's resume. */
    @Test
    public void whoViewedMyResume() throws Exception {
        JSONObject r = resume("7", "张三", "Java 开发", 1000);
        ApiServer.store.insert("user", new JSONObject().put("id", "9").put("nick_name", "HR 小王")
                .put("company", "合肥某科技").put("position", "招聘主管"));
        // The browse is posted straight to the stub as AddResumeBrowseCount from user 9, whose
        // account row supplies the name and company to show.
        Jobs.post("resume_new", "action", "AddResumeBrowseCount", "user_id", "9", "resume_id", r.getString("id"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShuiKanGuoWoActivity.class);
        intent.putExtra("job_id", r.getString("id"));
        intent.putExtra("type", 1);
        ShuiKanGuoWoActivity viewers = Robolectric.buildActivity(ShuiKanGuoWoActivity.class, intent).setup().get();
        ListView list = viewers.findViewById(R.id.lv_qiuzhizhaopin);
        assertTrue(Jobs.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2));
        // the list has a header and a footer around the one viewer
        assertEquals(3, list.getAdapter().getCount());
        // Position 1 is the one viewer row, between the header at 0 and the footer at 2.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("HR 小王", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Applying to a posting from its detail: an empty name is refused, then the filled
     * application goes through the preview and the confirm dialog and reaches the posting.
     */
    @Test
    public void applyToAPosting() throws Exception {
        // A posting owned by user 8, open and listed (status and shelvesDown "0"), to apply to as
        // user 7.
        JSONObject posting = ApiServer.store.insert("postings", new JSONObject()
                .put("user_id", "8").put("jobPositon", "Java 开发").put("status", "0").put("shelvesDown", "0"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhaoPinBaoMingActivity_B.class);
        intent.putExtra("job_id", posting.getString("id"));
        intent.putExtra("create_user_id", "8");
        ZhaoPinBaoMingActivity_B form = Robolectric.buildActivity(ZhaoPinBaoMingActivity_B.class, intent).setup().get();
        // its own load: the user has no resume to choose from
        assertTrue(Jobs.waitFor(() -> form.findViewById(R.id.rl_xuanzeqiuzhizhe).getVisibility() == View.GONE));

        form.findViewById(R.id.rl_queding).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_shenqing_tishi_1).getVisibility());
        assertEquals("不能为空", text(form, R.id.tv_shenqing_tishi_1));
        // The applications table stays empty, so the empty name was refused before any request.
        assertTrue(ApiServer.store.table("applications").isEmpty());

        Jobs.fillSeeker(form);
        // The picture and the highlights come in under the same request codes the resume form
        // uses, 2354 and 1412.
        form.onActivityResult(2354, Activity.RESULT_OK, new Intent().putStringArrayListExtra("img_url", photo()));
        form.onActivityResult(1412, Activity.RESULT_OK, highlights());
        shadowOf(Looper.getMainLooper()).idle();
        // confirming checks the form and for the same resume, then shows the preview
        form.findViewById(R.id.rl_queding).performClick();
        // The preview appears on the same screen; its send button rl_yl_fabufabu becoming visible
        // marks it.
        assertTrue(Jobs.waitFor(() -> form.findViewById(R.id.rl_yl_fabufabu).getVisibility() == View.VISIBLE));
        // the preview's send button opens the confirm dialog; confirming sends the application
        form.findViewById(R.id.rl_yl_fabufabu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        // Confirming the dialog sends the application. The row that arrives carries the posting's
        // id, the applicant's name and user 7.
        confirm.findViewById(R.id.renmai_type_btn_sure).performClick();
        assertTrue(Jobs.waitFor(() -> !ApiServer.store.table("applications").isEmpty()));
        JSONObject sent = ApiServer.store.table("applications").get(0);
        assertEquals(posting.getString("id"), sent.getString("job_id"));
        assertEquals("张三", sent.getString("name"));
        assertEquals("7", sent.getString("user_id"));

        // the recruiter's 消息列表 lists the application, which opens the applicant's resume
        ApiServer.store.insert("user", new JSONObject().put("id", "8"));
        // The recruiter, user 8, gets an account row, and the id kept in the "user" shared
        // preferences becomes 8 before the messages screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("id", "8").commit();
        QuanZhi_XiaoXi_Activity messages = Robolectric.buildActivity(QuanZhi_XiaoXi_Activity.class,
                new Intent(form, QuanZhi_XiaoXi_Activity.class).putExtra("type", 4)).setup().get();
        ListView rows = messages.findViewById(R.id.lv_qiuzhizhaopin);
        // The list counts headers and footers as rows, so it holds data only when its count
        // exceeds both together. The first data row therefore sits at getHeaderViewsCount().
        assertTrue(Jobs.waitFor(() -> rows.getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount()));
        Jobs.pause();
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        QiuZhiDetailActivity_W applicant = next(messages, QiuZhiDetailActivity_W.class);
        assertTrue(Jobs.waitFor(() -> "张三".equals(text(applicant, R.id.qz_detial_name))));
    }

    /**
     * Editing a published resume from "my job seeking": the form loads it, the work experience
     * editor (through its list) first refuses an end date without a start date, then adds a job;
     * the education editor adds a school; the visibility screen makes it private; the preview
     * publishes it over the same resume.
     */
    @Test
    public void editResumeWithItsSubEditors() throws Exception {
        JSONObject r = resume("7", "张三", "Java 开发", 1000);
        // The extras match those of the 修改 action in my job seeking: the stored id as an int plus
        // the modify flags. The same intent reopens the form at the end.
        int id = Integer.parseInt(r.getString("id"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Create_QiuZhiJianLi_Activity.class);
        intent.putExtra("resume_id", id);
        intent.putExtra("from_id", 1);
        intent.putExtra("isModifyFromWoDeQiuZhiJianLi", true);
        intent.putExtra("update", true);
        Create_QiuZhiJianLi_Activity form = Robolectric.buildActivity(Create_QiuZhiJianLi_Activity.class, intent).setup().get();
        assertTrue(Jobs.waitFor(() -> "张三".equals(text(form, R.id.edt_username))));
        assertEquals("修改求职简历", text(form, R.id.tv_title));

        // work experience: the form opens the list, which opens the editor at once while empty
        Jobs.pause();
        form.findViewById(R.id.rl_gongzuojingli).performClick();
        GongZuoJingLiListActivity jobs = next(form, GongZuoJingLiListActivity.class);
        Create_GongZuoJingLi_Activity job = next(jobs, Create_GongZuoJingLi_Activity.class);
        type(job, R.id.et_qiyemingcheng, "合肥某科技");
        type(job, R.id.tv_lizhishijian, "2023-06");
        job.findViewById(R.id.rl_wancheng).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only an end date was typed, so saving shows the start-date toast; Jobs.toast reads the
        // latest toast's text.
        assertEquals("请选择入职时间!", Jobs.toast());
        type(job, R.id.tv_ruzhishijian, "2020-03");
        type(job, R.id.tv_zhiweimingcheng, "Java 开发");
        Jobs.pause();
        job.findViewById(R.id.rl_gongzuojingli).performClick();
        TextEditActivity jobWords = next(job, TextEditActivity.class);
        ((EditText) jobWords.findViewById(R.id.et_edit)).setText("负责后端接口");
        jobWords.findViewById(R.id.tv_wancheng).performClick();
        result(job, 1412, shadowOf(jobWords).getResultIntent());
        job.findViewById(R.id.bt_queding).performClick();
        assertTrue(job.isFinishing());
        // The entry editor's result reaches its list under 0x123. The list's back button then
        // finishes it, and its entries reach the form under 1414.
        jobs.onActivityResult(0x123, Activity.RESULT_OK, shadowOf(job).getResultIntent());
        Jobs.pause();
        jobs.findViewById(R.id.rl_back).performClick();
        assertTrue(jobs.isFinishing());
        form.onActivityResult(1414, Activity.RESULT_OK, shadowOf(jobs).getResultIntent());
        assertEquals("工作经历已填写", text(form, R.id.tv_gongzuojingli));

        // education, the same way
        Jobs.pause();
        form.findViewById(R.id.rl_jiaoyujingli).performClick();
        JiaoYuJingLiListActivity schools = next(form, JiaoYuJingLiListActivity.class);
        CreateJiaoYuJingLiActivity school = next(schools, CreateJiaoYuJingLiActivity.class);
        type(school, R.id.et_xuexiaomingcheng, "合肥工业大学");
        // 入学 picked first (three years back) is taken; a 毕业 picked before it is refused
        pickYearsBack(school, R.id.rl_ruxueshijian, 3);
        assertTrue(text(school, R.id.tv_ruxueshijian).startsWith((java.time.Year.now().getValue() - 3) + "-"));
        // A graduation five years back lies before the start three years back, so the pick is
        // refused with the toast below.
        pickYearsBack(school, R.id.rl_biyeshijian, 5);
        assertEquals("毕业时间必须晚于入学时间", Jobs.toast());
        // The start date is then typed straight into its row.
        type(school, R.id.tv_ruxueshijian, "2013-09");
        type(school, R.id.tv_xuelixuewei, "本科");
        Jobs.pause();
        school.findViewById(R.id.rl_gongzuojingli).performClick();
        TextEditActivity schoolWords = next(school, TextEditActivity.class);
        ((EditText) schoolWords.findViewById(R.id.et_edit)).setText("计算机科学与技术");
        schoolWords.findViewById(R.id.tv_wancheng).performClick();
        result(school, 1412, shadowOf(schoolWords).getResultIntent());
        school.findViewById(R.id.bt_queding).performClick();
        assertTrue(school.isFinishing());
        // School entries follow the same path: the editor's result reaches the list under 291, and
        // the list's result reaches the form under 1413.
        schools.onActivityResult(291, Activity.RESULT_OK, shadowOf(school).getResultIntent());
        Jobs.pause();
        schools.findViewById(R.id.rl_back).performClick();
        assertTrue(schools.isFinishing());
        form.onActivityResult(1413, Activity.RESULT_OK, shadowOf(schools).getResultIntent());
        assertEquals("教育经历已填写", text(form, R.id.tv_jiaoyujingli));

        // visibility: only the user
        Jobs.pause();
        form.findViewById(R.id.rl_gongkai).performClick();
        GongKai_Activity visibility = next(form, GongKai_Activity.class);
        Jobs.pause();
        // rl_ziji is the only-me choice. The form then reads 仅自己可见, and the published row's
        // is_show becomes "3".
        visibility.findViewById(R.id.rl_ziji).performClick();
        Jobs.pause();
        visibility.findViewById(R.id.rl_wancheng).performClick();
        assertTrue(visibility.isFinishing());
        form.onActivityResult(1415, Activity.RESULT_OK, shadowOf(visibility).getResultIntent());
        assertEquals("仅自己可见", text(form, R.id.tv_gongkai));

        // the form asks for a photo and the highlights as in creating
        form.onActivityResult(2354, Activity.RESULT_OK, new Intent().putStringArrayListExtra("img_url", photo()));
        form.onActivityResult(1412, Activity.RESULT_OK, highlights());
        Jobs.pause();
        form.findViewById(R.id.rl_wancheng).performClick();
        assertTrue(Jobs.waitFor(() -> "求职简历预览".equals(text(form, R.id.tv_title))));
        form.findViewById(R.id.rl_yl_fabu).performClick();
        // The row existed before the publish, so the wait is for a non-empty workList rather than
        // for the row itself.
        assertTrue(Jobs.waitFor(() -> {
            JSONObject now = ApiServer.store.first("resumes", "id", r.optString("id"));
            return now != null && now.optJSONArray("workList") != null && now.optJSONArray("workList").length() > 0;
        }));
        List<JSONObject> stored = ApiServer.store.table("resumes");
        assertEquals(1, stored.size());
        JSONObject saved = stored.get(0);
        // Same id and still one row: the publish updated the existing resume in place.
        assertEquals(r.getString("id"), saved.getString("id"));
        assertEquals("3", saved.getString("is_show"));
        assertEquals("合肥某科技", saved.getJSONArray("workList").getJSONObject(0).getString("epName"));
        assertEquals("合肥工业大学", saved.getJSONArray("educationList").getJSONObject(0).getString("schoolName"));

        // reopened with 修改, the form keeps both entries, each with its description
        Create_QiuZhiJianLi_Activity again = Robolectric.buildActivity(Create_QiuZhiJianLi_Activity.class, intent).setup().get();
        assertTrue(Jobs.waitFor(() -> "张三".equals(text(again, R.id.edt_username))));
        assertEquals("工作经历已填写|教育经历已填写", text(again, R.id.tv_gongzuojingli) + "|" + text(again, R.id.tv_jiaoyujingli));
        Jobs.pause();
        again.findViewById(R.id.rl_gongzuojingli).performClick();
        GongZuoJingLiListActivity jobsAgain = next(again, GongZuoJingLiListActivity.class);
        ListView jobRows = jobsAgain.findViewById(R.id.lv_wodeqiye);
        Jobs.pause();
        // The first row of each list opens its entry editor, which must show the description saved
        // with that entry.
        jobRows.performItemClick(jobRows.getAdapter().getView(0, null, jobRows), 0, 0);
        // The work editor shows the description after a 职位描述 : prefix; the school editor shows it
        // bare.
        assertEquals("职位描述 :负责后端接口", text(next(jobsAgain, Create_GongZuoJingLi_Activity.class), R.id.tv_gongzuojingli));
        Jobs.pause();
        again.findViewById(R.id.rl_jiaoyujingli).performClick();
        JiaoYuJingLiListActivity schoolsAgain = next(again, JiaoYuJingLiListActivity.class);
        ListView schoolRows = schoolsAgain.findViewById(R.id.lv_wodeqiye);
        Jobs.pause();
        schoolRows.performItemClick(schoolRows.getAdapter().getView(0, null, schoolRows), 0, 0);
        assertEquals("计算机科学与技术", text(next(schoolsAgain, CreateJiaoYuJingLiActivity.class), R.id.tv_gongzuojingli));
    }

    /**
     * Searching seekers from the jobs tab's search: a keyword nobody hopes for gives no
     * suggestion; a matching one lists its position, and picking it lists the seekers for it.
     */
    @Test
    public void searchSeekers() throws Exception {
        resume("8", "李四", "Java 开发", 1000);
        JSONObject other = resume("9", "王五", "会计", 2000);
        // The other resume's position gets its own id, 44, so it differs from the Java position's
        // 31.
        other.put("Hope_PositionNo", "44");
        QuYuInfo city = new QuYuInfo();
        city.setCityID("340100");
        city.setCityName("合肥市");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchQZActivity.class);
        intent.putExtra("cur_type", 3);
        intent.putExtra("curCityInfo", city);
        SearchQZActivity search = Robolectric.buildActivity(SearchQZActivity.class, intent).setup().get();
        ListView suggestions = search.findViewById(R.id.lv_serach);
        EditText keyword = search.findViewById(R.id.cet_search_keywors);

        // An empty list looks the same whether or not the search ran. The observer's flag shows
        // the adapter was notified, so the count of 0 is the real answer for a keyword nobody
        // hopes for.
        boolean[] drawn = {false};
        suggestions.getAdapter().registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                drawn[0] = true;
            }
        });
        keyword.setText("厨师");
        assertTrue(Jobs.waitFor(() -> drawn[0]));
        assertEquals(0, suggestions.getAdapter().getCount());

        keyword.setText("Java");
        assertTrue(Jobs.waitFor(() -> suggestions.getAdapter().getCount() > 0));
        // Only one suggestion comes back, because both seekers' positions are matched against the
        // keyword and only the Java position contains it.
        assertEquals(1, suggestions.getAdapter().getCount());
        View row = suggestions.getAdapter().getView(0, null, suggestions);
        assertEquals("Java 开发", ((TextView) row.findViewById(R.id.tv_pos_name)).getText().toString());
        // Picking the suggestion runs the search. Every seeker row in the results must hope for
        // that position; any other kind of row is skipped.
        suggestions.performItemClick(row, 0, 0);
        ListView results = search.findViewById(R.id.lv_forall);
        assertTrue(Jobs.waitTicking(() -> firstSeeker(results.getAdapter()) != null));
        assertEquals("李四", firstSeeker(results.getAdapter()).getName());
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            Object item = results.getAdapter().getItem(i);
            assertTrue(!(item instanceof QiuZhiBean) || "Java 开发".equals(((QiuZhiBean) item).getHope_Position()));
        }
    }

    /** "Who shared" a resume: empty at first, then after a pull lists who shared it. */
    @Test
    public void whoSharedMyResume() throws Exception {
        JSONObject r = resume("7", "张三", "Java 开发", 1000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShuiFenXiangActivity.class)
                .putExtra("type", 1).putExtra("id", r.getString("id"));
        ShuiFenXiangActivity shares = Robolectric.buildActivity(ShuiFenXiangActivity.class, intent).setup().get();
        // No shares exist yet, so the no-data view shows. The share and its user row are stored
        // afterwards, and onRefresh(null) reloads the list.
        assertTrue(Jobs.waitFor(() -> shares.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE));

        ApiServer.store.insert("user", new JSONObject().put("id", "9").put("nick_name", "HR 小王")
                .put("company", "合肥某科技").put("position", "招聘主管"));
        ApiServer.store.insert("resume_shares", new JSONObject().put("resume_id", r.getString("id"))
                .put("user_id", "9").put("add_time", "2026-12-14 09:00:00"));
        shares.onRefresh(null);
        android.support.v7.widget.RecyclerView list = shares.findViewById(R.id.list);
        assertTrue(Jobs.waitFor(() -> list.getAdapter().getItemCount() > 0));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, shares.findViewById(R.id.tv_no_data).getVisibility());
        // The list is not laid out, so a holder is created and bound by hand. Its second line
        // joins the sharer's position and company with " | ".
        android.support.v7.widget.RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        assertEquals("HR 小王", ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("招聘主管 | 合肥某科技", ((TextView) holder.itemView.findViewById(R.id.tv_zhiwei)).getText().toString());
    }

    /**
     * My resumes (personal records): none at first; a new one is refused without a photo, then
     * saved; it shows in the list, opens in the editor filled in, and an edit updates it and keeps
     * the region picked at first.
     */
    @Test
    public void myResumesCreateAndEdit() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QiuZhiZheActivity_LQBZ.class);
        intent.putExtra("type", 1);
        ActivityController<QiuZhiZheActivity_LQBZ> mine = Robolectric.buildActivity(QiuZhiZheActivity_LQBZ.class, intent).setup();
        // The first load finds nothing and shows the 未获取到数据.. toast, which is awaited as the sign
        // that loading ended.
        assertTrue(Jobs.waitFor(() -> "未获取到数据..".equals(Jobs.toast())));
        android.widget.GridView grid = mine.get().findViewById(R.id.gv_wodeqiye);
        assertEquals(0, grid.getAdapter().getCount());

        Jobs.pause();
        mine.get().findViewById(R.id.rl_chuangjian).performClick();
        GeRenJianLiEditActivity editor = next(mine.get(), GeRenJianLiEditActivity.class);
        type(editor, R.id.et_xingming, "张三");
        editor.findViewById(R.id.rl_xiayibu).performClick();
        // With only a name filled in, saving is refused for lack of a picture. This editor takes
        // pictures under img_uri, not img_url.
        assertEquals("请添加 图片", Jobs.toast());
        result(editor, 2354, new Intent().putStringArrayListExtra("img_uri", photo()));
        type(editor, R.id.tv_xingbie, "男");
        type(editor, R.id.tv_zhengjianleixing, "身份证");
        type(editor, R.id.et_zhengjianhaoma, "340100199505010011");
        type(editor, R.id.tv_chushengnianyue, "1995-05-01");
        type(editor, R.id.et_shouji, "13800000007");
        type(editor, R.id.et_weixin, "zhangsan");
        type(editor, R.id.et_QQhao, "10001");
        type(editor, R.id.et_youxiang, "zs@main.example");
        type(editor, R.id.tv_hangye, "互联网");
        type(editor, R.id.tv_zhiwei, "Java 开发");
        type(editor, R.id.et_qiyemingcheng, "合肥某科技");
        type(editor, R.id.tv_xinzileixing, "月薪");
        type(editor, R.id.tv_muqianxinzi, "5k-8k");
        type(editor, R.id.tv_xueli, "本科");
        type(editor, R.id.tv_gongzuonianxian, "1-3年");
        type(editor, R.id.tv_hunyinzhuangkuang, "未婚");
        editor.findViewById(R.id.rl_xianjuzhudi).performClick();
        // The residence row opens the hangYeSelector popup. pickPlace walks it from province to
        // city to district in the left and right lists.
        Object places = Jobs.field(editor, "hangYeSelector");
        com.fenvolix.posting.PostingJobsTest.pickPlace(Jobs.field(places, "leftListView"), "安徽省");
        com.fenvolix.posting.PostingJobsTest.pickPlace(Jobs.field(places, "rightListView"), "合肥市");
        com.fenvolix.posting.PostingJobsTest.pickPlace(Jobs.field(places, "rightListView"), "蜀山区");
        type(editor, R.id.et_gongzuojingyan, "三年 Java 开发");
        Jobs.pause();
        editor.findViewById(R.id.rl_xiayibu).performClick();
        assertTrue(Jobs.waitFor(editor::isFinishing));
        // One record for user 7, holding the one picture in PhotoList.
        assertEquals(1, ApiServer.store.table("resume_people").size());
        JSONObject saved = ApiServer.store.table("resume_people").get(0);
        assertEquals("7", saved.getString("user_id"));
        assertEquals(1, saved.getJSONArray("PhotoList").length());

        // back on the list it shows; tapping it opens the editor with the record filled in
        mine.pause().resume();
        assertTrue(Jobs.waitFor(() -> grid.getAdapter().getCount() > 0));
        assertEquals(1, grid.getAdapter().getCount());
        Jobs.pause();
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        GeRenJianLiEditActivity again = next(mine.get(), GeRenJianLiEditActivity.class);
        // The record counts as loaded only once both the name and the marital-status row are
        // filled.
        assertTrue(Jobs.waitFor(() -> "张三".equals(text(again, R.id.et_xingming)) && !text(again, R.id.tv_hunyinzhuangkuang).isEmpty()));
        assertEquals("13800000007", text(again, R.id.et_shouji));
        type(again, R.id.et_shouji, "13900000007");
        result(again, 2354, new Intent().putStringArrayListExtra("img_uri", photo()));
        Jobs.pause();
        again.findViewById(R.id.rl_xiayibu).performClick();
        assertTrue(Jobs.waitFor(again::isFinishing));
        assertEquals(1, ApiServer.store.table("resume_people").size());
        // The edit changes the phone but keeps the record's id and the district id picked at
        // creation, 340104.
        assertEquals("13900000007", ApiServer.store.table("resume_people").get(0).getString("Tel"));
        assertEquals("340104", ApiServer.store.table("resume_people").get(0).getString("Address_id"));
        assertEquals(saved.getString("id"), ApiServer.store.table("resume_people").get(0).getString("id"));
    }

    /** The editor's 职位 row: the picker lists the industries, then their positions; one tap on a position fills the row. */
    @Test
    public void pickThePositionOfMyResume() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QiuZhiZheActivity_LQBZ.class);
        intent.putExtra("type", 1);
        ActivityController<QiuZhiZheActivity_LQBZ> mine = Robolectric.buildActivity(QiuZhiZheActivity_LQBZ.class, intent).setup();
        assertTrue(Jobs.waitFor(() -> "未获取到数据..".equals(Jobs.toast())));
        Jobs.pause();
        mine.get().findViewById(R.id.rl_chuangjian).performClick();
        GeRenJianLiEditActivity editor = next(mine.get(), GeRenJianLiEditActivity.class);
        editor.findViewById(R.id.rl_zhiwei).performClick();
        Object picker = Jobs.field(editor, "hangYeSelector");
        ListView industries = Jobs.field(picker, "leftListView");
        assertTrue(Jobs.waitTicking(() -> industries.getCount() > 0));
        industries.performItemClick(null, 0, 0); // 互联网
        ListView positions = Jobs.field(picker, "rightListView");
        // The first industry has three positions; item 1 is the one whose name must fill the row.
        assertTrue(Jobs.waitTicking(() -> positions.getCount() == 3));
        positions.performItemClick(null, 1, 1);
        assertTrue(Jobs.waitTicking(() -> "产品经理".equals(text(editor, R.id.tv_zhiwei))));
        // One tap on a position also closes the picker's popup window.
        org.junit.Assert.assertFalse(((android.widget.PopupWindow) Jobs.field(picker, "showPupWindow")).isShowing());
    }

    /**
     * The position picker for seekers (SearchQZZPActivity): a picked suggestion goes back to the
     * caller as the position's id and name, and stays in the search history for next time.
     */
    @Test
    public void pickASeekerPositionBySearch() throws Exception {
        resume("8", "李四", "Java 开发", 1000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchQZZPActivity.class).putExtra("cur_type", 3);
        SearchQZZPActivity search = Robolectric.buildActivity(SearchQZZPActivity.class, intent).setup().get();
        ListView suggestions = search.findViewById(R.id.lv_serach);
        ((EditText) search.findViewById(R.id.cet_search_keywors)).setText("Java");
        assertTrue(Jobs.waitFor(() -> suggestions.getAdapter().getCount() > 0));
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        assertTrue(search.isFinishing());
        Intent picked = shadowOf(search).getResultIntent();
        // The pick comes back as the position's id and name: "31" and the Java position.
        assertEquals("31", picked.getStringExtra("id"));
        assertEquals("Java 开发", picked.getStringExtra("zhiwei"));

        Jobs.pause();
        // A new screen built from the same intent shows the picked position first in its history,
        // so the history is stored beyond the first screen.
        SearchQZZPActivity again = Robolectric.buildActivity(SearchQZZPActivity.class, intent).setup().get();
        ListView history = again.findViewById(R.id.lv_history);
        assertEquals("Java 开发", ((com.fenvolix.mianshi.beans.SearchInfoBean) history.getAdapter().getItem(0)).getPos_name());
    }

    /** A saved draft: the new-resume form offers the drafts box, and a picked draft fills the form. */
    @Test
    public void continueADraft() throws Exception {
        JSONObject draft = resume("7", "张草稿", "会计", 1000);
        // status "1" marks the resume as a draft; saveANewResumeAsADraft shows the app storing
        // drafts that way.
        draft.put("status", "1");
        Create_QiuZhiJianLi_Activity form = newResumeForm();
        assertTrue(Jobs.waitFor(() -> form.findViewById(R.id.rl_caogao).getVisibility() == View.VISIBLE));
        // A draft does not fill the form by itself; the name stays empty until a draft is picked
        // from the box.
        assertEquals("", text(form, R.id.edt_username));
        Jobs.pause();
        form.findViewById(R.id.rl_caogao).performClick();
        CaoGaoXiang_QiuZhi_Activity box = next(form, CaoGaoXiang_QiuZhi_Activity.class);
        ListView drafts = box.findViewById(R.id.lv_wodeqiye);
        assertTrue(Jobs.waitFor(() -> drafts.getAdapter().getCount() > 0));
        assertEquals(1, drafts.getAdapter().getCount());
        drafts.performItemClick(drafts.getAdapter().getView(0, null, drafts), 0, 0);
        assertTrue(Jobs.waitFor(box::isFinishing));
        // The drafts box's result reaches the form under 2361, and the form then takes the draft's
        // name and position.
        form.onActivityResult(2361, Activity.RESULT_OK, shadowOf(box).getResultIntent());
        assertTrue(Jobs.waitFor(() -> "张草稿".equals(text(form, R.id.edt_username))));
        assertEquals("会计", text(form, R.id.tv_zhiwei));
    }

    /**
     * A new resume form's personal info, for a user with none saved yet: the editor opens for a new
     * record; saved, the info's detail screen opens with it, and the form is filled from it.
     */
    @Test
    public void personalInfoOfANewResume() throws Exception {
        Create_QiuZhiJianLi_Activity form = newResumeForm();
        assertTrue(Jobs.waitFor(() -> "0".equals(Jobs.field(form, "remUserId"))));
        Jobs.pause();
        form.findViewById(R.id.info_ll_container).performClick();
        ForResult_GeRenXinXi_Activity editor = next(form, ForResult_GeRenXinXi_Activity.class);
        // resume_id 0 in the editor means a new personal-info record, not an existing one.
        assertEquals(0, (int) Jobs.field(editor, "resume_id"));
        result(editor, 2354, new Intent().putStringArrayListExtra("img_url", photo()));
        fillPersonalInfoAndFinish(editor);
        assertTrue(Jobs.waitTicking(editor::isFinishing));
        String saved = ApiServer.store.table("resume_users").get(0).getString("id");

        // After saving, the editor starts the info's detail screen as well as finishing; that
        // intent is read and built here.
        Intent open = Jobs.nextStarted(editor);
        assertEquals(com.fenvolix.mianshi.activity.QiuZhiInfoDetailsActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(com.fenvolix.mianshi.activity.QiuZhiInfoDetailsActivity.class, open).setup().get();
        assertTrue(Jobs.waitFor(() -> "张三".equals(text(detail, R.id.tv_name_qz_value))));
        assertEquals("求职者信息", text(detail, R.id.tv_title));
        assertEquals("本科", text(detail, R.id.tv_edu_qz_value));

        assertTrue(Jobs.waitFor(() -> "张三".equals(text(form, R.id.edt_username))));
        // The form's resume bean holds the id of the personal-info row just saved.
        assertEquals(saved, Jobs.<com.fenvolix.mianshi.beans.ResumeBean>field(form, "resume").getResume_user_id());

        // its 照片 page shows its picture; its 删除 deletes it
        Jobs.pause();
        detail.findViewById(R.id.tv_goto_pics).performClick();
        Activity photos = next(detail, com.fenvolix.mianshi.activity.PicAndMovShowActivity.class);
        assertTrue(Jobs.waitFor(() -> ((android.widget.GridView) photos.findViewById(R.id.gv_zhaopian)).getAdapter().getCount() == 1));
        // Deleting from the detail screen, once confirmed, removes the only resume_users row and
        // finishes the screen.
        detail.findViewById(R.id.tv_delete).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.renmai_type_btn_sure).performClick();
        assertTrue(Jobs.waitFor(detail::isFinishing));
        assertTrue(ApiServer.store.table("resume_users").isEmpty());
    }

    /**
     * A new resume's personal info whose only picture was opened and deleted (删除) in the picture
     * viewer: 完成 asks for a picture and saves nothing.
     */
    @Test
    public void personalInfoWhosePictureWasDeletedIsNotSaved() throws Exception {
        Create_QiuZhiJianLi_Activity form = newResumeForm();
        assertTrue(Jobs.waitFor(() -> "0".equals(Jobs.field(form, "remUserId"))));
        Jobs.pause();
        form.findViewById(R.id.info_ll_container).performClick();
        ForResult_GeRenXinXi_Activity editor = next(form, ForResult_GeRenXinXi_Activity.class);
        result(editor, 2354, new Intent().putStringArrayListExtra("img_url", photo()));
        Jobs.deleteInViewer(editor, R.id.rl_addPic01);

        fillPersonalInfoAndFinish(editor);
        // rl_geren_tishi_0 is the picture hint. It shows because the only picture was deleted,
        // even though every text row is filled.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_geren_tishi_0).getVisibility());
        // waitTicking is expected to time out here: for the whole polling period no personal-info
        // row appears.
        assertFalse(Jobs.waitTicking(() -> !ApiServer.store.table("resume_users").isEmpty()));
        assertFalse(editor.isFinishing());
    }

    /** Leaving a new resume form offers saving it as a draft; saved, it waits in the drafts box. */
    @Test
    public void saveANewResumeAsADraft() throws Exception {
        Create_QiuZhiJianLi_Activity form = newResumeForm();
        assertTrue(Jobs.waitFor(() -> "0".equals(Jobs.field(form, "remUserId"))));
        ((EditText) form.findViewById(R.id.edt_username)).setText("张三");
        ((TextView) form.findViewById(R.id.tv_zhiwei)).setText("Java 开发");
        Jobs.pause();
        // Back on a form that holds content opens the save-as-draft offer instead of closing the
        // screen.
        form.onBackPressed();
        Object offer = Jobs.field(form, "titlePopWindow_b");
        assertTrue(((android.widget.PopupWindow) Jobs.field(offer, "popupWindow")).isShowing());
        Jobs.pause();
        ((View) Jobs.field(offer, "mView")).findViewById(R.id.rl_firstbar).performClick();
        assertTrue(Jobs.waitFor(() -> !ApiServer.store.table("resumes").isEmpty()));
        JSONObject draft = ApiServer.store.table("resumes").get(0);
        assertEquals("1", draft.getString("status"));
        assertEquals("张三", draft.getString("name"));
    }

    /** The seekers page's requirements window: with 女 chosen only the women seekers stay. */
    @Test
    public void filterSeekersBySex() throws Exception {
        resume("8", "李四", "产品经理", 1000);
        resume("9", "王芳", "Java 开发", 2000).put("sex", "女");
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        QiuZhiFragment tab = seekersTab(home);
        MianshiFragment jobs = (MianshiFragment) tab.getParentFragment();
        jobs.setCurrentItemIndex(1);
        ListView list = tab.getView().findViewById(R.id.lv_forall);
        java.util.function.IntSupplier shown = () -> {
            int n = 0;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                n += list.getAdapter().getItem(i) instanceof QiuZhiBean ? 1 : 0;
            }
            return n;
        };
        assertTrue(refreshUntil(tab, () -> shown.getAsInt() == 2));
        Jobs.pause();
        // fabu_tv opens the requirements window on the seekers page; isAskShow confirms it is
        // open.
        jobs.fabu_tv.performClick();
        assertTrue(tab.isAskShow());
        View window = Jobs.field(Jobs.field(tab, "askWindow"), "mView");
        RecyclerView sexes = window.findViewById(R.id.sex_recyclerview);
        @SuppressWarnings({"rawtypes", "unchecked"})
        RecyclerView.Adapter<RecyclerView.ViewHolder> choices = sexes.getAdapter();
        // The sex choices are not laid out, so one holder is created and bound to position 2, the
        // 女 choice the Javadoc names, and clicked.
        RecyclerView.ViewHolder woman = choices.onCreateViewHolder(sexes, 0);
        choices.onBindViewHolder(woman, 2);
        woman.itemView.performClick();
        window.findViewById(R.id.bt_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After bt_sure the list is pulled until only the one woman seeker remains.
        assertTrue(refreshUntil(tab, () -> shown.getAsInt() == 1));
        assertEquals("王芳", firstSeeker(list.getAdapter()).getName());
    }

    /** The seekers page's 最新 selector: after a row is picked, reset() highlights the first row again. */
    @Test
    public void resettingTheNewestSelectorHighlightsItsFirstRow() throws Exception {
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        QiuZhiFragment tab = seekersTab(home);
        com.fenvolix.app.util.TypeSeletor_Record_qzzp newest = Jobs.field(tab, "type_zuixin");
        ListView rows = Jobs.field(newest, "listview");
        ListAdapter adapter = rows.getAdapter();
        // Row 2 is picked first, so the highlight has left row 0 before reset() runs.
        adapter.getView(2, null, rows).findViewById(R.id.rl_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        newest.reset();
        int accept = home.getResources().getColor(R.color.color_friendInfo_accept);
        // After reset(), row 0 shows the accept color and row 2 is black again.
        assertEquals(accept, ((TextView) adapter.getView(0, null, rows).findViewById(R.id.group_textView)).getCurrentTextColor());
        assertEquals(home.getResources().getColor(R.color.black), ((TextView) adapter.getView(2, null, rows).findViewById(R.id.group_textView)).getCurrentTextColor());
    }

    /** My resumes, as the me tab lists them: a tap opens the owner's screen, which unlists the resume. */
    @Test
    public void unlistAResumeFromMyResumes() throws Exception {
        JSONObject mine = resume("7", "张三", "Java 开发", 1000);
        resume("8", "李四", "产品经理", 2000);
        ApiServer.store.insert("user", new JSONObject().put("id", "7")); // the owner's screen loads the resume for its account
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GR_QZ_ZP_HD_Detail_Activity.class).putExtra("type", 1);
        Activity my = Robolectric.buildActivity(GR_QZ_ZP_HD_Detail_Activity.class, intent).setup().get();
        // Of the two resumes stored, only user 7's own is listed.
        assertTrue(Jobs.waitTicking(() -> ((List<?>) Jobs.field(my, "jllb_qiuZhiBeans")).size() == 1));
        Jobs.pause();
        ((ListView) my.findViewById(R.id.lv_qiuzhizhaopin)).performItemClick(null, 0, 0);
        Activity owner = Robolectric.buildActivity(GR_ChaKan_CZ_Y.class, Jobs.nextStarted(my)).setup().get();
        TextView state = Jobs.field(owner, "tv_shangxiajia");
        assertTrue(Jobs.waitTicking(() -> "Java 开发".equals(Jobs.<TextView>field(owner, "tv_position_name").getText().toString())));
        // A fresh resume has shelvesDown "0" and shows as 已上架.
        assertEquals("已上架", state.getText().toString());
        Jobs.pause();
        owner.findViewById(R.id.ll_xiajia).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // After the dialog is confirmed, the stored row's shelvesDown becomes "1" and the label
        // changes to 已下架.
        assertTrue(Jobs.waitTicking(() -> "1".equals(mine.optString("shelvesDown"))));
        assertTrue(Jobs.waitTicking(() -> "已下架".equals(state.getText().toString())));
        Jobs.pause();
        owner.findViewById(R.id.ll_chanchu).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(Jobs.waitTicking(owner::isFinishing));
        assertEquals("删除成功", Jobs.toast());
        // Deleting leaves one row, the other user's resume: two were stored and the owner's was
        // removed.
        assertEquals(1, ApiServer.store.table("resumes").size());
    }

    /** Applying with one of the user's resumes: the application form's resume list fills the form from the chosen one. */
    @Test
    public void applyWithAResumeChosenFromMyResumes() throws Exception {
        resume("7", "张三", "Java 开发", 1000);
        JSONObject posting = ApiServer.store.insert("postings", new JSONObject()
                .put("user_id", "8").put("jobPositon", "Java 开发").put("status", "0").put("shelvesDown", "0"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhaoPinBaoMingActivity_B.class);
        intent.putExtra("job_id", posting.getString("id"));
        intent.putExtra("create_user_id", "8");
        ZhaoPinBaoMingActivity_B form = Robolectric.buildActivity(ZhaoPinBaoMingActivity_B.class, intent).setup().get();
        Jobs.pause();
        form.findViewById(R.id.rl_xuanzeqiuzhizhe).performClick();
        ZhaoPinBaoMing_QZXX_Sel_ListActivity mine = next(form, ZhaoPinBaoMing_QZXX_Sel_ListActivity.class);
        ListView list = mine.findViewById(R.id.lv_qiuzhizhaopin);
        assertTrue(Jobs.waitTicking(() -> ((List<?>) Jobs.field(mine, "zhaoPinBMListBeans")).size() == 1));
        // The resume is ticked with iv_xuanze, and 完成 finishes the list. Its result reaches the
        // form under 2360, the code chooseASavedPersonForANewResume also uses.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_xuanze).performClick();
        Jobs.pause();
        mine.findViewById(R.id.rl_wancheng).performClick();
        assertTrue(mine.isFinishing());
        form.onActivityResult(2360, Activity.RESULT_OK, shadowOf(mine).getResultIntent());
        assertTrue(Jobs.waitFor(() -> "张三".equals(text(form, R.id.edt_username))));
        assertEquals("Java 开发", text(form, R.id.tv_zhiwei));
    }

    /** The drafts box's 编辑: two drafts ticked and deleted are gone from the box and the server, the third stays. */
    @Test
    public void deleteTwoResumeDrafts() throws Exception {
        for (String name : new String[] {"张一", "张二", "张三"}) {
            resume("7", name, "会计", 1000).put("status", "1");
        }
        Create_QiuZhiJianLi_Activity form = newResumeForm();
        assertTrue(Jobs.waitFor(() -> form.findViewById(R.id.rl_caogao).getVisibility() == View.VISIBLE));
        Jobs.pause();
        form.findViewById(R.id.rl_caogao).performClick();
        CaoGaoXiang_QiuZhi_Activity box = next(form, CaoGaoXiang_QiuZhi_Activity.class);
        ListView drafts = box.findViewById(R.id.lv_wodeqiye);
        assertTrue(Jobs.waitFor(() -> drafts.getAdapter().getCount() == 3));
        // rl_caogao_bianji switches the box to editing, where a row click ticks the row instead of
        // opening the draft.
        box.findViewById(R.id.rl_caogao_bianji).performClick();
        drafts.performItemClick(null, 0, 0);
        drafts.performItemClick(null, 1, 0);
        box.findViewById(R.id.rl_shanchu).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(Jobs.waitFor(() -> drafts.getAdapter().getCount() == 1));
        assertEquals(1, ApiServer.store.table("resumes").size());
        // The row left is the first of the three inserted, so positions 0 and 1 held the two
        // inserted after it.
        assertEquals("张一", ApiServer.store.table("resumes").get(0).getString("name"));
    }

    /** 期望职位's search box: 厨 lists the catalogue's matching position, which is chosen for the resume. */
    @Test
    public void searchTheHopedForPosition() throws Exception {
        Create_QiuZhiJianLi_Activity form = newResumeForm();
        Jobs.pause();
        form.findViewById(R.id.rl_zhiwei).performClick();
        SelectIndustryActivity2 picker = next(form, SelectIndustryActivity2.class);
        // Typing into the picker's search box fills searcheListview. Exactly one catalogue
        // position matches the single character, and clicking it finishes the picker.
        Jobs.<EditText>field(picker, "customEditView").setText("厨");
        ListView found = Jobs.field(picker, "searcheListview");
        assertTrue(Jobs.waitFor(() -> found.getAdapter().getCount() == 1 && found.getVisibility() == View.VISIBLE));
        found.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        form.onActivityResult(2593, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("厨师", text(form, R.id.tv_zhiwei));
    }

    /** The row of my only resume in 我的求职 (me tab), once listed. */
    static RecyclerView.ViewHolder myResumeRow() {
        // A new list screen is built on every call, so a second call reads the counts afresh.
        // likesOfMyResumeShowAsNewUntilRead relies on that.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GR_WoDeQiuZhiActivity.class)
                .putExtra(GR_WoDeQiuZhiActivity.EXTRA_PAGE_TYPE, 1);
        Activity list = Robolectric.buildActivity(GR_WoDeQiuZhiActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        assertTrue(Jobs.waitFor(() -> rv.getAdapter().getItemCount() == 1));
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(0);
    }

    /**
     * 我的求职: two new likes and a system message about my resume show as new on its row; its 谁对我感兴趣 lists
     * the two who liked it, the later first, and once they are read the row shows no new like.
     */
    @Test
    public void likesOfMyResumeShowAsNewUntilRead() throws Exception {
        JSONObject r = resume("7", "张三", "Java 开发", 1000);
        ApiServer.store.insert("user", new JSONObject().put("id", "7"));
        for (String[] u : new String[][] {{"8", "李经理"}, {"9", "王经理"}}) {
            ApiServer.store.insert("user", new JSONObject().put("id", u[0]).put("nick_name", u[1]));
            // Two likes on user 7's resume, from users 8 and 9 in that order. The screen of
            // interested people is expected to show the later one first.
            Jobs.post("jobswanted", "action", "priseResume", "user_id", u[0], "resume_idStr", r.getString("id"));
        }
        // An AddRefresh entry for the resume, which the row shows as a new system message.
        Jobs.post("refresh", "action", "AddRefresh", "user_id", "7", "job_id", r.getString("id"), "type", "2", "state", "1");
        // bindService calls for the IMService component receive this service's binder, so the list
        // screen can bind to it.
        com.brivazo.tt.imservice.service.IMService service = Robolectric.setupService(com.brivazo.tt.imservice.service.IMService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new android.content.ComponentName(
                RuntimeEnvironment.getApplication(), service.getClass()), service.onBind(new Intent()));
        RecyclerView.ViewHolder row = myResumeRow();
        TextView likes = row.itemView.findViewById(R.id.tv_whom_interest_me_new_count);
        assertEquals(View.VISIBLE, likes.getVisibility());
        assertEquals("2", likes.getText().toString());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_system_messages_new_count).getVisibility());
        Jobs.pause();
        row.itemView.findViewById(R.id.rl_whom_interest_me).performClick();
        Activity who = Robolectric.buildActivity(com.fenvolix.geren.activity.ApplayOrDeliveryActivity.class,
                shadowOf((Activity) row.itemView.getContext()).getNextStartedActivity()).setup().get();
        assertTrue(Jobs.waitTicking(() -> ((List<?>) Jobs.field(who, "qz_cko_bm_beans")).size() == 2));
        assertEquals("王经理", ((com.fenvolix.geren.bean.ResumePriseUserBean) ((List<?>) Jobs.field(who, "qz_cko_bm_beans")).get(0)).getNick_name());
        // Once the screen of interested people has loaded the likes, a freshly built row shows no
        // new-like count.
        assertEquals(View.GONE, myResumeRow().itemView.findViewById(R.id.tv_whom_interest_me_new_count).getVisibility());
    }

    /** 感兴趣的求职 (me tab, 感兴趣): a resume I marked shows its description. */
    @Test
    public void interestedResumeShowsItsDescription() throws Exception {
        JSONObject r = resume("8", "李四", "产品经理", 1000);
        ApiServer.store.insert("user", new JSONObject().put("id", "7"));
        // User 7 likes user 8's resume; that resume then shows in the user's interested list.
        Jobs.post("jobswanted", "action", "priseResume", "user_id", "7", "resume_idStr", r.getString("id"));
        com.fenvolix.geren.activity.GR_GanXingQuActivity screen = Robolectric.buildActivity(
                com.fenvolix.geren.activity.GR_GanXingQuActivity.class).setup().get();
        Jobs.pause();
        // tab_right_text switches the screen to the tab of liked resumes.
        screen.findViewById(R.id.tab_right_text).performClick();
        ListView[] list = {null};
        assertTrue(Jobs.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.fenvolix.geren.fragment.GanXingQuQiuZhiFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.lv_qiuzhizhaopin);
                }
            }
            // The fragment is found only once it has a view. Its list must hold one row besides
            // the footer.
            return list[0] != null && list[0].getAdapter() != null && list[0].getCount() - list[0].getFooterViewsCount() == 1;
        }));
        // The row's Require line shows the description stored in the resume's lightspotList.
        assertEquals("三年开发经验", ((TextView) list[0].getAdapter().getView(0, null, list[0]).findViewById(R.id.Require)).getText().toString());
    }

    /** With three resumes published, the publish menu's 发布求职 tells of the limit and opens no form. */
    @Test
    public void aFourthResumeMeetsTheLimit() throws Exception {
        ApiServer.store.insert("user", new JSONObject().put("id", "7").put("mobile", "13800000007").put("nick_name", "求职者"));
        for (int i = 0; i < 3; i++) {
            // Three published resumes for user 7, given update_mill 0, 1 and 2.
            resume("7", "张三", "Java 开发", i);
        }
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Jobs.pause();
        home.findViewById(R.id.rl_geren).performClick();
        // Opening the me tab loads the user's resume count; the publish menu is tried only after
        // that count reads 3.
        assertTrue(Jobs.waitFor(() -> com.fenvolix.app.util.H_Util.getResumeCount() == 3));
        Jobs.pause();
        Jobs.<View>field(home, "iv_fabu").performClick();
        com.fenvolix.homefabu.MoreWindow menu = Jobs.field(home, "moreWindow");
        assertTrue(Jobs.waitTicking(menu::isShowing));
        Jobs.pause();
        menu.getContentView().findViewById(R.id.ll_qz).performClick();
        assertTrue(Jobs.waitTicking(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        assertEquals("求职简历数量已达上限", ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        // The limit dialog shows and no screen was started, so no resume form opened.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
