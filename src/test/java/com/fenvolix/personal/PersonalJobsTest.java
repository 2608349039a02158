/*
 * Drives the personal-centre screens under Robolectric against the in-process ApiServer.store:
 * tests seed rows in the store, build a screen from an Intent carrying the extras its code reads,
 * tap its views and then check both the screen and the stored rows. setUp signs in as user 7 and
 * keeps that user's row in me, which tests change before a screen loads and read after it saves. A
 * screen that another screen starts is not run by itself; the test takes the started Intent from
 * the shadow, builds the next screen from it, and hands results back with receiveResult. Loads
 * that finish later are awaited through Jobs.waitFor, and several tests also call endpoints
 * through Jobs.json to confirm what a screen sent.
 */
package com.fenvolix.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolix.Jobs;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.geren.activity.FanKuiActivity;
import com.fenvolix.geren.activity.GR_Edit_WP_Activity;
import com.fenvolix.geren.activity.GR_GongZuoQuan_QiuZhi_ZhaoPin_SheZhiActivity;
import com.fenvolix.geren.activity.GR_QianBao_Activity;
import com.fenvolix.geren.activity.GR_SheZhi_Activity;
import com.fenvolix.geren.activity.GR_ShouCang_Activity;
import com.fenvolix.geren.activity.GR_WDZP_Activity;
import com.fenvolix.geren.activity.GR_ShouJiHao_Activity;
import com.fenvolix.geren.activity.GR_ShouCang_ContentList_Activity;
import com.fenvolix.geren.activity.GR_ShouCang_Item_XQ_Activity;
import com.fenvolix.geren.activity.GR_ShouCang_LiaoTian;
import com.fenvolix.faxian.activity.ShouCangListActivity;
import com.fenvolix.faxian.bean.SC_TongYong_Bean;
import com.fenvolix.geren.activity.GR_XiuGaiShouJiHao_Activity;
import com.fenvolix.geren.activity.GR_XiuGaiMiMa_Activity;
import com.fenvolix.geren.activity.GR_YinSi_Activity;
import com.fenvolix.geren.activity.GR_ZhangHaoAnQuan_Activity;
import com.fenvolix.geren.activity.PersonAutiActivity;
import com.fenvolix.geren.activity.PersonAutiedActivity;
import com.fenvolix.geren.activity.PersonEditActivity_C;
import com.fenvolix.geren.activity.VipPrivilegeActivity;
import com.fenvolix.geren.fragment.PersonalFragment_B;
import com.fenvolix.mianshi.activity.QuanZhi_XiaoXi_Activity;
import com.fenvolix.other.hongbao.BindZFBORWXActivity;
import com.fenvolix.other.hongbao.ChongZhiOrTiXianActivity;
import com.fenvolix.other.hongbao.MiMaManagerActivity;
import com.fenvolix.other.hongbao.MiMaSetManagerActivity;
import com.fenvolix.other.hongbao.MiMaUpdateActivity;
import com.fenvolix.other.hongbao.ForgetZhiFuMiMaActivity;
import com.fenvolix.other.hongbao.ZFBInFoActivity;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.other.hongbao.ZHBindActivity;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.tools.PayPswRes;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/**
 * The personal centre: the me tab, profile, favourites, settings, wallet, red packets and real-name
 * verification, each through the screens the app opens, answered by the replacement API server.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {
    /**
     * User 7's row as setUp inserted it; tests put fields on it before a screen loads and read
     * fields from it after a screen saves, so its values are both the seeded state and the result
     * being checked.
     */
    private JSONObject me;

    /**
     * Runs before every test, so each one starts signed in as user 7 with a fresh row whose money
     * is 12.50 and password is pw; later tests depend on those exact values, such as the wallet's
     * ¥12.50 and the old login password typed as pw.
     */
    @Before
    public void setUp() throws Exception {
        // The sign-in comes before the row is inserted; the id passed here, 7, is the same id
        // given to the row below and used as user_id in every direct endpoint call.
        Jobs.startAs("7", "张三");
        me = ApiServer.store.insert("user", new JSONObject().put("id", "7").put("mobile", "13800000007")
                .put("nick_name", "张三").put("position", "Java 开发").put("company", "").put("money", "12.50").put("password", "pw"));
    }

    // ------------------------------------------------------------------ helpers

    /** Past the screens' click guards (Jobs.pause), then a tap on the view. */
    static void tap(Activity a, int id) {
        // Jobs.pause is called before the click so that a second tap on the same screen within one
        // test is handled like the first; taps that skip this helper call performClick directly.
        Jobs.pause();
        // findViewById returns null when the id is not on the screen's current layout, so a wrong
        // id fails here with a NullPointerException rather than at the assertion.
        a.findViewById(id).performClick();
    }

    /**
     * The view is cast to TextView, so the id must belong to a TextView or a subclass such as
     * EditText; any other view type throws ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The expected text is the receiver of equals, so when Jobs.toast returns null the result is
     * false rather than an exception.
     */
    static boolean toast(String text) {
        return text.equals(Jobs.toast());
    }

    /**
     * setup() runs the screen through create, start, resume and becoming visible, so a screen's
     * loads that begin on resume have already been started when this returns.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** An 18-digit id number with a valid check digit. */
    static String idNumber(String first17) {
        // Seventeen weights, one per leading digit; the weighted sum modulo 11 selects the check
        // character from the string below, so the result is 0 to 10 and always a valid index into
        // its 11 characters.
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        // Index 2 gives a lowercase x; a check character of x is therefore produced in lowercase.
        String check = "10x98765432";
        int sum = 0;
        // Exactly the first 17 characters are read: a shorter string throws
        // StringIndexOutOfBoundsException, and a non-digit character gives a wrong or negative
        // term instead of an error.
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * w[i];
        }
        // Worked example for 34010419900101123: the products sum to 179, and 179 mod 11 is 3,
        // whose character is 9, so the result is 340104199001011239, the number used by the
        // verification tests.
        return first17 + check.charAt(sum % 11);
    }

    // ------------------------------------------------------------------ jobs

    /** The me tab shows the logged-in user from the server; an empty company shows its hint. */
    @Test
    public void meTabShowsTheLoggedInUser() throws Exception {
        // One follow row with user_id 8 and fuser_id 7 is the only follow row in the store, so the
        // followers count on the tab is expected to read 1.
        ApiServer.store.insert("follow", new JSONObject().put("user_id", "8").put("fuser_id", "7"));
        // Built without an Intent, as a start from the launcher leaves the main screen.
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // meTab taps the tab and returns only once the fragment shows the user's nick name, so the
        // fields read below are filled from the server by then.
        PersonalFragment_B tab = meTab(home);
        assertEquals("Java 开发", tab.tv_zhiwei.getText().toString());
        // The seeded company is an empty string, which the tab shows as its hint text rather than
        // as a blank line.
        assertEquals("未完善所在企业", tab.tv_gongsi.getText().toString());
        assertEquals("1", text(home, R.id.my_followers_count));

        // rl_shezhi is called on the fragment as a method, not through a click, so pause is called
        // here by hand instead of through tap.
        Jobs.pause();
        tab.rl_shezhi();
        // The settings screen is not run; only the class name of the next Intent the main screen
        // started is compared.
        assertEquals(GR_SheZhi_Activity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The me tab's badge, on the main screen as a start with the stored login leaves it: the messages about my resume
     * that my message lists have not shown me yet (user 8 marked it interesting); back from the list it drops, and
     * only a newer one (user 9's) counts at the next return. */
    @Test
    public void meTabBadgeCountsUnreadMessages() throws Exception {
        // The resume belongs to user 7 with status 0; its generated id is what the two priseResume
        // calls name in resume_idStr.
        JSONObject resume = ApiServer.store.insert("resumes", new JSONObject().put("user_id", "7").put("status", "0")
                .put("Hope_Position", "Java 开发"));
        // User 8 marks the resume through the endpoint before the main screen exists, so the first
        // count the badge loads already includes that one message.
        Jobs.json("jobswanted", "action", "priseResume", "user_id", "8", "isDetail", "1", "resume_idStr", resume.optString("id"));
        // The controller is kept, not just the activity, so the test can later drive pause and
        // resume on the same main screen and make it reload the badge.
        org.robolectric.android.controller.ActivityController<NavigationActivity> home = Robolectric.buildActivity(NavigationActivity.class).setup();
        TextView badge = home.get().findViewById(R.id.tv_geren_xiaoxi);
        assertTrue(Jobs.waitFor(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals("1", badge.getText().toString());

        // Type 3 opens the list of messages about the resume; isShowBottom false is passed as the
        // extras its code reads.
        QuanZhi_XiaoXi_Activity messages = start(QuanZhi_XiaoXi_Activity.class,
                new Intent().putExtra("type", 3).putExtra("isShowBottom", false));
        ListView lv = messages.findViewById(R.id.lv_qiuzhizhaopin);
        // Waiting for the single row to appear is what marks the message as shown before the main
        // screen is resumed.
        assertTrue(Jobs.waitFor(() -> PersonalListsTest.rows(lv) == 1));
        // Pausing and resuming makes the main screen count again; with nothing unseen, the badge
        // is hidden (GONE), not shown with zero.
        home.pause().resume();
        assertTrue(Jobs.waitFor(() -> badge.getVisibility() == View.GONE));
        // A second mark from user 9 arrives after the list was opened, so the next count should
        // include only it, giving 1 rather than 2.
        Jobs.json("jobswanted", "action", "priseResume", "user_id", "9", "isDetail", "1", "resume_idStr", resume.optString("id"));
        home.pause().resume();
        assertTrue(Jobs.waitFor(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals("1", badge.getText().toString());
    }

    /** 我的 -> 清除数据: the verified mark goes, and the server has me unverified again. */
    @Test
    public void clearDataUndoesTheVerification() throws Exception {
        // Putting is_verify on the server row and in the user preferences file sets both places
        // the screen may read the verified state from, so the mark starts visible.
        me.put("is_verify", "1"); // verified, as the login left it
        // commit writes synchronously, so the value is in place before the main screen is built on
        // the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", android.content.Context.MODE_PRIVATE).edit().putString("is_verify", "1").commit();
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        PersonalFragment_B tab = meTab(home);
        assertTrue(Jobs.waitFor(() -> tab.tv_is_verify.getVisibility() == View.VISIBLE));
        tap(home, R.id.rl_clear);
        // After the tap the mark hides, and the server row is expected to hold the string 0 in
        // is_verify.
        assertTrue(Jobs.waitFor(() -> tab.tv_is_verify.getVisibility() == View.GONE));
        assertEquals("0", me.getString("is_verify"));
    }

    /** The main screen's me tab, tapped, once it shows me (张三) as the server has me. */
    static PersonalFragment_B meTab(NavigationActivity home) {
        // The me tab is opened by clicking rl_geren; performClick is used without pause because
        // this is the first tap on the new main screen.
        home.findViewById(R.id.rl_geren).performClick();
        // personal is called twice in the condition; the first call guards against null, and the
        // nick name check proves the profile load has reached the fragment.
        assertTrue(Jobs.waitFor(() -> personal(home) != null && "张三".equals(personal(home).tv_mingcheng.getText().toString())));
        return personal(home);
    }

    static PersonalFragment_B personal(FragmentActivity activity) {
        // All fragments the support manager holds are scanned; fragments of other tabs are skipped
        // by the instanceof check.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A PersonalFragment_B whose view is not yet created or already destroyed is skipped,
            // so callers only ever get one they can read views from.
            if (f instanceof PersonalFragment_B && f.getView() != null) {
                return (PersonalFragment_B) f;
            }
        }
        // null when no such fragment has a view yet, which meTab's wait treats as not ready.
        return null;
    }

    /** Editing my profile: a missing company is refused, a complete one is stored on the server. */
    @Test
    public void editProfileIsStored() throws Exception {
        // With a company already set, the first 完成 tap below can be used to open the edit form
        // without being refused.
        me.put("company", "合肥某网络");
        // can_edit true is the extra this screen reads to allow editing; it opens on the preview,
        // which the first tap switches to the form.
        PersonEditActivity_C edit = start(PersonEditActivity_C.class, new Intent().putExtra("can_edit", true));
        assertTrue(Jobs.waitFor(() -> "张三".equals(text(edit, R.id.et_nicheng))));
        // This first tap moves from preview to form; the nick name field being filled with the
        // stored name is what the wait above confirmed.
        tap(edit, R.id.rl_wancheng);
        ((TextView) edit.findViewById(R.id.et_nicheng)).setText("李雷");
        ((TextView) edit.findViewById(R.id.et_gongsimingcheng)).setText("");
        // With the company emptied the save is refused, so the nick name on the server row must
        // still be the old one even though 李雷 was typed.
        tap(edit, R.id.rl_wancheng);
        assertEquals("张三", me.optString("nick_name"));

        ((TextView) edit.findViewById(R.id.et_gongsimingcheng)).setText("合肥某科技");
        // With both fields filled the save goes through; the row is checked for both the new nick
        // name and the new company.
        tap(edit, R.id.rl_wancheng);
        assertTrue(Jobs.waitFor(() -> "李雷".equals(me.optString("nick_name"))));
        assertEquals("合肥某科技", me.optString("company"));
        // GetUserInfo reads the profile back through the endpoint, confirming the server answer
        // carries the saved name, not just the stored row.
        assertEquals("李雷", Jobs.json("personal_info", "action", "GetUserInfo", "user_id", "7").optString("nick_name"));
    }

    /** 编辑资料 -> 头像 -> 从相册选择: the picture picked goes through the crop screen as the app starts it and is saved as my avatar. */
    @Test
    public void profilePictureIsCroppedAndSaved() throws Exception {
        me.put("company", "合肥某网络");
        PersonEditActivity_C edit = start(PersonEditActivity_C.class, new Intent().putExtra("can_edit", true));
        assertTrue(Jobs.waitFor(() -> "张三".equals(text(edit, R.id.et_nicheng))));
        // The avatar row opens a menu; row 1 of it is the album choice named in the comment above
        // the test.
        tap(edit, R.id.personal_avatar_layout);
        Jobs.tapMenuRow(1);
        Intent album = Jobs.nextStarted(edit);
        // The picture is written into the app's cache directory so the screen can open it by path;
        // ImageIO writes a real 60 by 40 JPEG there.
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // pause comes before receiveResult because the result starts the crop screen as the next
        // step of the same flow.
        Jobs.pause();
        // The album's answer is the img_url extra holding a list of paths; a one-element list
        // picks the single picture written above.
        shadowOf(edit).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("img_url",
                new java.util.ArrayList<>(java.util.Collections.singletonList(picture.getPath()))));
        Intent crop = Jobs.nextStarted(edit);
        // The crop screen is built from the app's own Intent only to show it accepts that Intent
        // and inflates its layout.
        com.yalantis.ucrop.UCropActivity cropper = start(com.yalantis.ucrop.UCropActivity.class, crop);
        assertNotNull(cropper.findViewById(R.id.ucrop));
        // the crop itself can't run here (README): uCrop's answer, the square written to the output Uri it was given
        android.net.Uri cropped = crop.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI);
        // The output file is replaced if present, so the copy succeeds whether or not the crop
        // screen created the file first.
        java.nio.file.Files.copy(picture.toPath(), new java.io.File(cropped.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Handing the crop result back with the same output Uri lets the edit screen upload that
        // file; a stored avatar path starting with /upload/ shows the upload finished.
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, cropped));
        assertTrue(Jobs.waitFor(() -> me.optString("avatar").startsWith("/upload/")));
    }

    /** 编辑资料 -> 编辑 -> the add-photo slot -> 拍照, with one photo saved: the picture taken is saved after it. */
    @Test
    public void aCameraPhotoFromTheAddSlotJoinsMyPhotos() throws Exception {
        // Camera and audio permissions are granted up front so the photo path runs without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        // One stored photo already exists, so the new one must be added after it and the list must
        // grow to exactly two.
        me.put("company", "合肥某网络").put("imgPhoto", new org.json.JSONArray().put(new JSONObject()
                .put("thumb_path", "/upload/old.jpg").put("original_path", "/upload/old.jpg")));
        PersonEditActivity_C edit = start(PersonEditActivity_C.class, new Intent().putExtra("can_edit", true));
        // This waits on the preview's nick name field, et_nicheng_yl, since the screen opens on
        // the preview.
        assertTrue(Jobs.waitFor(() -> "张三".equals(text(edit, R.id.et_nicheng_yl))));
        tap(edit, R.id.rl_wancheng);
        // rl_addPic09 is the add-photo slot shown in the form; it opens a popup rather than a
        // dialog.
        tap(edit, R.id.rl_addPic09);
        // The first button of the popup is the take-photo choice; it is clicked directly because
        // it lives in the popup's content view, not on the screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_firstbar).performClick(); // 拍照
        Intent camera = Jobs.nextStarted(edit);
        // The picture is written to the file behind the EXTRA_OUTPUT Uri the app put on its camera
        // Intent, which is where the screen reads the photo back from.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg",
                new java.io.File(((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath()));
        Jobs.pause();
        // The data Intent is null because the camera result carries the picture in the output
        // file, not in the result.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(Jobs.waitFor(() -> me.optJSONArray("imgPhoto").length() == 2));
        // The old photo keeps index 0, so the new picture was appended rather than put in front.
        assertEquals("/upload/old.jpg", me.getJSONArray("imgPhoto").getJSONObject(0).optString("thumb_path"));
    }

    /** The verified screen, opened with its tips, left before my profile comes back: no tips on the closed screen. */
    @Test
    public void verifiedScreenLeftEarlyShowsNoTips() throws Exception {
        // The seeded name and id number are what the profile load returns; the id number uses the
        // check digit helper.
        me.put("realname", "张三").put("idcard", idNumber("34010419900101123"));
        // Only create() runs, not setup(), so the screen is created but never resumed before the
        // back tap; its profile load is then answered after the tap.
        PersonAutiedActivity verified = Robolectric.buildActivity(PersonAutiedActivity.class, new Intent().putExtra("showTips", true)).create().get();
        // Back is clicked before the load completes; the waits below confirm the load still filled
        // the name while the tips dialog was kept from showing.
        verified.findViewById(R.id.rl_back).performClick();
        assertTrue(Jobs.waitFor(() -> "张三".equals(text(verified, R.id.really_name))));
        // The screen's field named dialog is read by name through Jobs.field, and its isShow must
        // be false once the load is done.
        assertFalse(Jobs.<com.fenvolix.tools.dialog.MyAlertDialog>field(verified, "dialog").isShow());
    }

    /** 编辑资料 opens on my profile's preview; 编辑 opens the form, and 完成 with nothing changed (I have a signature)
     * goes straight back to the preview, saving nothing. */
    @Test
    public void unchangedProfileEditReturnsToThePreview() throws Exception {
        // The stored signature makes the form use its filled signature field,
        // et_gexingqianming_haveContent, which is checked below.
        me.put("company", "合肥某网络").put("signature", "热爱生活");
        PersonEditActivity_C edit = start(PersonEditActivity_C.class, new Intent().putExtra("can_edit", true));
        assertTrue(Jobs.waitFor(() -> "张三".equals(text(edit, R.id.et_nicheng_yl))));
        // On opening, the preview scroll view is shown and the form's is hidden.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.sv_yulan).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.sv_bianji).getVisibility());

        tap(edit, R.id.rl_wancheng);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.sv_bianji).getVisibility());
        assertEquals("热爱生活", text(edit, R.id.et_gexingqianming_haveContent));
        // The second tap with nothing changed returns to the preview; the button label going back
        // to 编辑 shows the form was left.
        tap(edit, R.id.rl_wancheng);
        assertEquals("编辑", text(edit, R.id.tv_wancheng));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.sv_yulan).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.sv_bianji).getVisibility());
    }

    /** Settings > privacy > job-seeking: switching off strangers' view is stored on the server. */
    @Test
    public void settingsToggleIsStored() throws Exception {
        GR_SheZhi_Activity settings = start(GR_SheZhi_Activity.class, new Intent());
        tap(settings, R.id.rl_yinsi);
        // Each screen here is started by the previous one and then built by the test from the
        // captured Intent.
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(GR_YinSi_Activity.class.getName(), privacy.getComponent().getClassName());
        GR_YinSi_Activity yinsi = start(GR_YinSi_Activity.class, privacy);
        tap(yinsi, R.id.rl_qiuzhishezhi);
        Intent toggles = shadowOf(yinsi).getNextStartedActivity();
        // The toggles screen is opened with type 1; the label check below confirms that value
        // selects the job-seeking toggles.
        assertEquals(1, toggles.getIntExtra("type", -1));

        GR_GongZuoQuan_QiuZhi_ZhaoPin_SheZhiActivity screen = start(GR_GongZuoQuan_QiuZhi_ZhaoPin_SheZhiActivity.class, toggles);
        assertEquals("允许陌生人看我的求职", text(screen, R.id.tv_yunxumoshengrikan));
        tap(screen, R.id.iv_yunxumoshengrenkan);
        // H_Util.qiuzhiValidate reaching 1 is the local sign the change was applied; it is polled
        // since the request finishes later.
        assertTrue(Jobs.waitFor(() -> H_Util.qiuzhiValidate() == 1));
        // The server row stores the string False, not a boolean, and the getresume endpoint is
        // expected to answer the same string.
        assertEquals("False", me.optString("is_resume"));
        assertEquals("False", Jobs.json("userInfo", "action", "getresume", "user_id", "7").optString("is_resume"));
    }

    /** Feedback, from settings: once the server has it, the screen closes. */
    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        GR_SheZhi_Activity settings = start(GR_SheZhi_Activity.class, new Intent());
        tap(settings, R.id.rl_yijianfankui);
        // Jobs.nextStarted takes the Intent the settings screen started for the feedback screen.
        FanKuiActivity feedback = start(FanKuiActivity.class, Jobs.nextStarted(settings));
        ((EditText) feedback.findViewById(R.id.et_content)).setText("收藏夹希望能排序");
        tap(feedback, R.id.rl_tijiao);
        assertTrue(Jobs.waitFor(() -> toast("提交成功，感谢你的反馈")));
        // The screen finishes on success, so isFinishing being true proves the close came after
        // the server's answer.
        assertTrue(feedback.isFinishing());
        // The feedback table holds exactly the submitted text in its first row.
        assertEquals("收藏夹希望能排序", ApiServer.store.table("feedback").get(0).optString("content"));
    }

    /** My id (快聘号): one starting with a digit is refused; a good one is set once, after confirming. */
    @Test
    public void myIdIsSetOnce() throws Exception {
        GR_Edit_WP_Activity edit = start(GR_Edit_WP_Activity.class,
                new Intent().putExtra("touxiang", "").putExtra("nicheng", "张三"));
        ((EditText) edit.findViewById(R.id.et_weipinhao)).setText("1abcdef");
        tap(edit, R.id.rl_wancheng);
        assertTrue(toast("必须是字母开头，请修改"));

        ((EditText) edit.findViewById(R.id.et_weipinhao)).setText("zhangsan7");
        tap(edit, R.id.rl_wancheng);
        // The latest toast text is the failure message if no confirmation dialog appeared.
        assertNotNull(Jobs.toast(), ShadowDialog.getLatestDialog());
        // Confirming with the positive button sends the id; the screen finishes and returns it in
        // the weipinhao extra.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(Jobs.waitFor(edit::isFinishing));
        assertEquals("zhangsan7", me.optString("wp_id"));
        assertEquals("zhangsan7", shadowOf(edit).getResultIntent().getStringExtra("weipinhao"));
        // ExistsWPID for the new id answers status 1, confirming the server now holds it.
        assertEquals("1", Jobs.json("personal_info", "action", "ExistsWPID", "wp_id", "zhangsan7").optString("status"));
    }

    /** Account and phone: a new phone needs the code sent to it; then the account moves to it. */
    @Test
    public void phoneIsRebound() throws Exception {
        GR_ShouJiHao_Activity phone = start(GR_ShouJiHao_Activity.class, new Intent());
        tap(phone, R.id.rl_xiugai);
        GR_XiuGaiShouJiHao_Activity change = start(GR_XiuGaiShouJiHao_Activity.class, shadowOf(phone).getNextStartedActivity());
        ((EditText) change.findViewById(R.id.et_shoujihao)).setText("13900000009");
        // A new number without a code is refused before any request, so the toast is checked at
        // once.
        tap(change, R.id.rl_wancheng);
        assertTrue(toast("请输入验证码"));

        tap(change, R.id.tv_huoquyanzhengma);
        assertTrue(Jobs.waitFor(() -> toast("验证码已发送")));
        // The code is read from the sms_codes row stored for the new number, so it is the one the
        // server expects.
        String code = ApiServer.store.first("sms_codes", "mobile", "13900000009").optString("code");
        ((EditText) change.findViewById(R.id.et_yanzhengma)).setText(code);
        tap(change, R.id.rl_wancheng);
        assertTrue(Jobs.waitFor(change::isFinishing));
        assertTrue(toast("手机号修改成功"));
        assertEquals("13900000009", me.optString("mobile"));
        // SetBanding called with the new number as the old username answers status 1, showing the
        // account is now bound to that number.
        assertEquals("1", Jobs.json("login_reg", "action", "SetBanding", "oldusername", "13900000009", "newusername", "13900000010", "code", "1").optString("status"));
    }

    /** Changing the login password, from account and security: the server takes it, the screen says so and the
     * new password is kept for the next login. */
    @Test
    public void loginPasswordIsChanged() throws Exception {
        GR_ZhangHaoAnQuan_Activity account = start(GR_ZhangHaoAnQuan_Activity.class, new Intent());
        tap(account, R.id.rl_mimaxiugai);
        // The account screen starts the change screen for a result, so the Intent is taken from
        // getNextStartedActivityForResult.
        GR_XiuGaiMiMa_Activity change = start(GR_XiuGaiMiMa_Activity.class, shadowOf(account).getNextStartedActivityForResult().intent);
        ((EditText) change.findViewById(R.id.et_yuanmima)).setText("pw");
        ((EditText) change.findViewById(R.id.et_xinmima)).setText("abc12345");
        ((EditText) change.findViewById(R.id.et_querenmima)).setText("abc12345");
        tap(change, R.id.rl_wancheng);
        assertTrue(Jobs.waitFor(change::isFinishing));
        assertEquals("密码修改成功，请重新登录", Jobs.toast());
        // The new password is kept locally through H_Util as well as on the server row.
        assertEquals("abc12345", H_Util.getPassWordd());
        assertEquals("abc12345", me.optString("password"));
    }

    /** My recruiting, from the me tab: my companies, the verified one and my published postings (not drafts). */
    @Test
    public void myRecruitingCountsMine() throws Exception {
        // Two companies are seeded, one owned by user 8, and two postings of user 7 with status 0
        // and 1; the screen is expected to count one of each kind for user 7.
        ApiServer.store.insert("companies", new JSONObject().put("user_id", "7").put("enterprise_name", "合肥某科技").put("is_verify", "1"));
        ApiServer.store.insert("companies", new JSONObject().put("user_id", "8").put("enterprise_name", "别人的").put("is_verify", "1"));
        ApiServer.store.insert("postings", new JSONObject().put("user_id", "7").put("status", "0"));
        ApiServer.store.insert("postings", new JSONObject().put("user_id", "7").put("status", "1"));
        // count 0 is the extra this screen reads; the numbers shown come from the server load
        // awaited below.
        GR_WDZP_Activity mine = start(GR_WDZP_Activity.class, new Intent().putExtra("count", 0));
        assertTrue(Jobs.waitFor(() -> "1".equals(text(mine, R.id.tv_wodezhaopin_nums))));
        assertEquals("1", text(mine, R.id.tv_wodeqiye_nums));
        assertEquals("已认证", text(mine, R.id.tv_is_Authentication));
    }

    /** Favourites: the categories come from the server; one opens its saved items. */
    @Test
    public void favouritesListTheirItems() throws Exception {
        JSONObject type = ApiServer.store.insert("collection_type", new JSONObject().put("owner_id", "7").put("typename", "面试资料"));
        // The category owned by user 8 must not be listed, so the list holds exactly one row.
        ApiServer.store.insert("collection_type", new JSONObject().put("owner_id", "8").put("typename", "别人的"));
        // The saved item uses the category's generated id as typeid, which links it to that
        // category.
        ApiServer.store.insert("collection", new JSONObject().put("owner_id", "7").put("typeid", type.optString("id"))
                .put("class", "0").put("content", "带上简历").put("add_time", "2026/12/14").put("nick_name", "李四"));
        GR_ShouCang_Activity list = start(GR_ShouCang_Activity.class,
                new Intent().putExtra("move_id", "").putExtra("from_type", "0"));
        ListView types = list.findViewById(R.id.lv_chat_renmai_type);
        assertTrue(Jobs.waitFor(() -> types.getAdapter().getCount() == 1));
        // Clicking row 0 opens the category's items; the started Intent carries that category's id
        // as type_id.
        types.performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(type.optString("id"), open.getStringExtra("type_id"));

        GR_ShouCang_ContentList_Activity items = start(GR_ShouCang_ContentList_Activity.class, open);
        ListView lv = items.findViewById(R.id.lv_shoucang);
        assertTrue(Jobs.waitFor(() -> lv.getAdapter().getCount() == 1));
        // The title shown is the category name passed along with the id.
        assertEquals("面试资料", text(items, R.id.tv_title));
    }

    /** Favouriting user 8's work-circle post and posting from their collect screen: my category lists both,
     * the post with its kind and the posting by its title. */
    @Test
    public void workCircleAndPostingFavouritesAreListed() throws Exception {
        JSONObject type = ApiServer.store.insert("collection_type", new JSONObject().put("owner_id", "7").put("typename", "面试资料"));
        // Both beans are saved by user 7 into the one category: post uses SC_TYPE_SS with a kind
        // and content, job uses SC_TYPE_ZP with a job id, title and company.
        SC_TongYong_Bean post = new SC_TongYong_Bean();
        post.setType(ShouCangListActivity.SC_TYPE_SS);
        post.setUser_id("8");
        post.setContent("今天面试很顺利");
        post.setSpeak_class("吐槽");
        post.setShare("0");
        SC_TongYong_Bean job = new SC_TongYong_Bean();
        job.setType(ShouCangListActivity.SC_TYPE_ZP);
        job.setUser_id("8");
        job.setJobid("5");
        job.setTitle("Android 开发");
        job.setCompany("合肥某科技");
        for (SC_TongYong_Bean bean : new SC_TongYong_Bean[]{post, job}) {
            // The same picker screen is built once per bean, each time with the bean as its extra.
            ShouCangListActivity pick = start(ShouCangListActivity.class, new Intent().putExtra("bean", bean));
            ListView types = pick.findViewById(R.id.lv_chat_renmai_type);
            // Each picker run waits for the single category of user 7 before tapping it, since the
            // rows arrive from the server.
            assertTrue(Jobs.waitFor(() -> types.getAdapter().getCount() == 1));
            types.performItemClick(null, 0, 0);
        }
        // Two rows in the collection table show both saves reached the server.
        assertTrue(Jobs.waitFor(() -> ApiServer.store.table("collection").size() == 2));

        GR_ShouCang_ContentList_Activity items = start(GR_ShouCang_ContentList_Activity.class, new Intent()
                .putExtra("type_id", type.optString("id")).putExtra("type_name", "面试资料").putExtra("from_type", "0"));
        ListView lv = items.findViewById(R.id.lv_shoucang);
        assertTrue(Jobs.waitFor(() -> lv.getAdapter().getCount() == 2));
        // Row 0 is the posting, shown by its title.
        assertEquals("Android 开发", Jobs.textIn(lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_content)));
        // Row 1 is the post, shown as its kind, a full-width colon and then its content.
        assertEquals("吐槽：今天面试很顺利", Jobs.textIn(lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_content)));
    }

    /** A saved name card that came with a job and has no picture is listed beside my other favourites. */
    @Test
    public void favouriteCardWithoutPictureIsListed() throws Exception {
        JSONObject type = ApiServer.store.insert("collection_type", new JSONObject().put("owner_id", "7").put("typename", "面试资料"));
        ApiServer.store.insert("collection", new JSONObject().put("owner_id", "7").put("typeid", type.optString("id"))
                .put("class", "0").put("content", "带上简历").put("add_time", "2026/12/14").put("nick_name", "李四"));
        // The second item has no picture and carries its job's position and company; it is added
        // with a later add_time than the text item.
        ApiServer.store.insert("collection", new JSONObject().put("owner_id", "7").put("typeid", type.optString("id"))
                .put("class", "8").put("user_id", "8").put("nick_name", "李四").put("jobid", "5").put("position", "Android 开发")
                .put("companName", "合肥某科技").put("add_time", "2026/12/15"));
        GR_ShouCang_ContentList_Activity items = start(GR_ShouCang_ContentList_Activity.class, new Intent()
                .putExtra("type_id", type.optString("id")).putExtra("type_name", "面试资料").putExtra("from_type", "0"));
        ListView lv = items.findViewById(R.id.lv_shoucang);
        assertTrue(Jobs.waitFor(() -> lv.getAdapter().getCount() == 2));
        // The text item is at position 1, after the card at position 0.
        assertEquals("带上简历", Jobs.textIn(lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_content)));
    }

    /** A saved chat record tells its messages' times on the 24-hour clock: one sent at 15:30 reads 15:30. */
    @Test
    public void savedChatRecordShowsAfternoonTimes() throws Exception {
        // Only the generated id of the new category is kept, since the chat record is added
        // through the endpoint by that id.
        String type = ApiServer.store.insert("collection_type", new JSONObject().put("owner_id", "7").put("typename", "面试资料")).optString("id");
        // The time is converted in the system default zone, the same zone the screen formats in,
        // so 15:30 is read back unchanged.
        long sent = java.time.LocalDateTime.of(2026, 12, 14, 15, 30).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
        // The record is added through addcoll, whose msg_info holds a list with one message; its
        // content is Base64-encoded with H_Util.Base64Encode before sending.
        Jobs.json("collection_new", "action", "addcoll", "my_user_id", "7", "typeid", type, "class", "21",
                "msg_info", new JSONObject().put("msg_list", new org.json.JSONArray().put(new JSONObject().put("display_type", "1")
                        .put("create_time", "" + sent).put("from_id", "8").put("content", H_Util.Base64Encode("明天面试")))).toString());
        GR_ShouCang_ContentList_Activity items = start(GR_ShouCang_ContentList_Activity.class, new Intent()
                .putExtra("type_id", type).putExtra("type_name", "面试资料").putExtra("from_type", "0"));
        ListView lv = items.findViewById(R.id.lv_shoucang);
        assertTrue(Jobs.waitFor(() -> lv.getAdapter().getCount() == 1));
        // pause comes before the click because the click's started screen is taken from the list
        // right after.
        Jobs.pause();
        lv.performItemClick(null, 0, 0);
        ListView messages = start(GR_ShouCang_LiaoTian.class, Jobs.nextStarted(items)).findViewById(R.id.lv_liaotian_info);
        assertTrue(Jobs.waitFor(() -> PersonalListsTest.rows(messages) == 1));
        // The time field of row 1 is compared with the month-day and hour-minute form the list
        // shows.
        assertEquals("12-14 15:30", Jobs.textIn(messages.getAdapter().getView(1, null, messages).findViewById(R.id.tv_time)));
    }

    /** Removing a favourite, from its detail's menu: after confirming, my category no longer lists it. */
    @Test
    public void favouriteIsRemoved() throws Exception {
        JSONObject type = ApiServer.store.insert("collection_type", new JSONObject().put("owner_id", "7").put("typename", "面试资料"));
        ApiServer.store.insert("collection", new JSONObject().put("owner_id", "7").put("typeid", type.optString("id"))
                .put("class", "0").put("content", "带上简历").put("add_time", "2026/12/14").put("user_id", "8"));
        GR_ShouCang_ContentList_Activity items = start(GR_ShouCang_ContentList_Activity.class, new Intent()
                .putExtra("type_id", type.optString("id")).putExtra("type_name", "面试资料").putExtra("from_type", "0"));
        ListView lv = items.findViewById(R.id.lv_shoucang);
        assertTrue(Jobs.waitFor(() -> lv.getAdapter().getCount() == 1));
        lv.performItemClick(null, 0, 0);
        // The list starts the detail screen for a result, so that Intent is what the result is
        // later delivered against.
        Intent open = shadowOf(items).getNextStartedActivityForResult().intent;
        GR_ShouCang_Item_XQ_Activity detail = start(GR_ShouCang_Item_XQ_Activity.class, open);
        tap(detail, R.id.rl_scxq_item_edit);
        // Row 2 of the detail's menu is the remove choice; the confirmation dialog's positive
        // button then sends the removal.
        Jobs.tapMenuRow(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(Jobs.waitFor(detail::isFinishing));
        // The detail's result code and Intent are handed back to the list by hand, since
        // separately built screens are not linked; this result is what makes the list reload.
        shadowOf(items).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertTrue(Jobs.waitFor(() -> lv.getAdapter().getCount() == 0));
        // Both the list and the collection table are empty afterwards.
        assertTrue(ApiServer.store.table("collection").isEmpty());
    }

    /** The favourite categories (我的收藏) as the personal tab opens them, once their count rows have loaded, in edit mode (编辑). */
    private static GR_ShouCang_Activity categoriesInEditMode(int count) {
        GR_ShouCang_Activity list = start(GR_ShouCang_Activity.class,
                new Intent().putExtra("move_id", "").putExtra("from_type", "0"));
        ListView types = list.findViewById(R.id.lv_chat_renmai_type);
        // Waiting for the expected number of rows first makes sure edit mode opens with all
        // category rows present.
        assertTrue(Jobs.waitFor(() -> types.getAdapter().getCount() == count));
        tap(list, R.id.rl_shoucang_edit);
        return list;
    }

    /** Renaming a favourite category: in edit mode the name is changed, and done stores it. */
    @Test
    public void favouriteCategoryIsRenamed() throws Exception {
        JSONObject type = ApiServer.store.insert("collection_type", new JSONObject().put("owner_id", "7").put("typename", "面试资料"));
        GR_ShouCang_Activity list = categoriesInEditMode(1);
        EditText name = list.findViewById(R.id.et_title);
        assertEquals("面试资料", name.getText().toString());
        name.setText("笔试资料");
        // rel_type_add is the done button in edit mode; tapping it stores the edited names.
        tap(list, R.id.rel_type_add);
        // The stored category row itself is polled until its typename changes.
        assertTrue(Jobs.waitFor(() -> "笔试资料".equals(type.optString("typename"))));
        assertEquals("笔试资料", Jobs.json("collection_new", "action", "GetTypeList", "user_id", "7")
                .getJSONArray("list").getJSONObject(0).optString("typename"));
    }

    /** Names typed with a comma, in edit mode: done stores each name on its own category. */
    @Test
    public void favouriteCategoryNamesWithACommaStayOnTheirCategories() throws Exception {
        JSONObject first = ApiServer.store.insert("collection_type", new JSONObject().put("owner_id", "7").put("typename", "面试资料"));
        JSONObject second = ApiServer.store.insert("collection_type", new JSONObject().put("owner_id", "7").put("typename", "行业报告"));
        GR_ShouCang_Activity list = categoriesInEditMode(2);
        android.view.ViewGroup rows = list.findViewById(R.id.ll_shoucang_bianji);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_title)).setText("面试,笔试");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_title)).setText("行业,报告");
        tap(list, R.id.rel_type_add);
        // The wait ends once the second category's name has changed at all, and the two assertions
        // then check each exact stored value.
        assertTrue(Jobs.waitFor(() -> !"行业报告".equals(second.optString("typename"))));
        // The ASCII comma typed is expected back as a full-width comma, with each name still on
        // its own category.
        assertEquals("面试，笔试", first.optString("typename"));
        assertEquals("行业，报告", second.optString("typename"));
    }

    /** Deleting a favourite category in edit mode: once the server has it, the list shows the others, in their order. */
    @Test
    public void favouriteCategoryIsDeleted() throws Exception {
        for (String name : new String[]{"面试资料", "笔试资料", "行业报告"}) {
            ApiServer.store.insert("collection_type", new JSONObject().put("owner_id", "7").put("typename", name));
        }
        GR_ShouCang_Activity list = categoriesInEditMode(3);
        android.view.ViewGroup rows = list.findViewById(R.id.ll_shoucang_bianji);
        // The selection toggle of row 1 is clicked directly, so pause is called by hand before it.
        Jobs.pause();
        // Row 1 is the middle category, so the remaining rows should be the first and third in
        // their original order.
        rows.getChildAt(1).findViewById(R.id.iv_xuanzhong_layout).performClick();
        tap(list, R.id.rl_shoucang_shanchu);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // Edit mode ends once the delete is done, which is what this wait detects before the list
        // is checked.
        assertTrue(Jobs.waitFor(() -> list.findViewById(R.id.sv_shoucang_bianji).getVisibility() == View.GONE));
        ListView types = list.findViewById(R.id.lv_chat_renmai_type);
        assertEquals(2, types.getAdapter().getCount());
        assertEquals("面试资料", Jobs.textIn(types.getAdapter().getView(0, null, types)));
        assertEquals("行业报告", Jobs.textIn(types.getAdapter().getView(1, null, types)));
        // The store keeps two categories, so the delete reached the server.
        assertEquals(2, ApiServer.store.table("collection_type").size());
    }

    /** The wallet shows the balance the server keeps. */
    @Test
    public void walletShowsTheBalance() throws Exception {
        GR_QianBao_Activity wallet = start(GR_QianBao_Activity.class, new Intent());
        // The balance is shown with a ¥ prefix on the row's money value, 12.50.
        assertTrue(Jobs.waitFor(() -> "¥12.50".equals(text(wallet, R.id.tv_money))));
    }

    /** The wallet's records come ten a page; pulled down after loading more, the list starts again from the first
     * page and shows each record once. */
    @Test
    public void walletRecordsRefreshFromTheFirstPage() throws Exception {
        // Fifteen records give one full page of ten and a second page of five.
        for (int i = 1; i <= 15; i++) {
            ApiServer.store.insert("wallet_log", new JSONObject().put("owner_id", "7").put("mark", "+").put("money", i + ".00")
                    .put("title", "红包 " + i).put("name", "李四").put("type", "1").put("time", "2026-12-14 08:00"));
        }
        GR_QianBao_Activity wallet = start(GR_QianBao_Activity.class, new Intent());
        ListView records = wallet.findViewById(R.id.lv_jilu);
        // The first page fills ten rows; onLoadMore then adds the remaining five for fifteen.
        assertTrue(Jobs.waitFor(() -> PersonalListsTest.rows(records) == 10));
        wallet.onLoadMore(null);
        assertTrue(Jobs.waitFor(() -> PersonalListsTest.rows(records) == 15));
        // After refresh the wait ends when the count is no longer 15; exactly 10 then means the
        // list was replaced by the first page, not added to, which would give 25.
        wallet.onRefresh(null);
        assertTrue(Jobs.waitFor(() -> PersonalListsTest.rows(records) != 15));
        assertEquals(10, PersonalListsTest.rows(records));
    }

    /** Payment password: from the wallet's password page; two entries that differ are refused, a pair is stored. */
    @Test
    public void paymentPasswordIsSet() throws Exception {
        MiMaManagerActivity manager = passwordPage();
        // The password page starts the set screen because no payment password is set yet.
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(MiMaSetManagerActivity.class.getName(), next.getComponent().getClassName());
        MiMaSetManagerActivity set = start(MiMaSetManagerActivity.class, next);
        ((EditText) set.findViewById(R.id.et_miama)).setText("246810");
        ((EditText) set.findViewById(R.id.et_queren_miama)).setText("246811");
        tap(set, R.id.tv_wancheng);
        assertTrue(toast("两次输入的密码不一致"));

        ((EditText) set.findViewById(R.id.et_queren_miama)).setText("246810");
        tap(set, R.id.tv_wancheng);
        assertTrue(Jobs.waitFor(set::isFinishing));
        // H_Util.isSetPay turns to 1 locally, and the server confirms the exact new password.
        assertEquals("1", H_Util.isSetPay());
        assertTrue(payPasswordIs("246810"));
    }

    /** The wallet's password page, its load (my bound accounts) done, with its payment password entry tapped. */
    private static MiMaManagerActivity passwordPage() {
        // Built with an empty Intent; its load fills the field named mResponse.
        MiMaManagerActivity manager = start(MiMaManagerActivity.class, new Intent());
        // The tap must wait for mResponse, since the page chooses which screen to start only after
        // that field is filled.
        assertTrue(Jobs.waitFor(() -> Jobs.field(manager, "mResponse") != null));
        tap(manager, R.id.rl_zhifumima);
        return manager;
    }

    private static boolean payPasswordIs(String password) throws Exception {
        // Sends the password encoded by PayPswRes.setMima, the same encoding used to seed
        // pay_password, and treats status 0 as a match.
        return "0".equals(Jobs.json("userInfo", "action", "VerifyPayPwd", "user_id", "7", "pay_password", PayPswRes.setMima(password)).optString("status"));
    }

    /** Changing the payment password, from the wallet's password page: a wrong old one is refused; forgotten, it is
     * replaced with the code sent to my phone; the right old one is replaced. */
    @Test
    public void paymentPasswordIsChangedOrReset() throws Exception {
        // The seeded payment password is 246810, and the local preference marks one as set so the
        // password page opens the change screen.
        me.put("pay_password", PayPswRes.setMima("246810")).put("is_paypwd", "1");
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("is_paypwd", "1").commit();
        MiMaUpdateActivity update = start(MiMaUpdateActivity.class, Jobs.nextStarted(passwordPage()));
        ((EditText) update.findViewById(R.id.et_miama)).setText("111111");
        ((EditText) update.findViewById(R.id.et_queren_miama)).setText("135790");
        tap(update, R.id.tv_wancheng);
        assertTrue(Jobs.waitFor(() -> toast("原支付密码错误")));

        // From the change screen the forgotten-password screen is opened, and the code request is
        // done once CTools.getCurYanZhengMa is not empty.
        tap(update, R.id.rl_zhifumima);
        ForgetZhiFuMiMaActivity forget = start(ForgetZhiFuMiMaActivity.class, Jobs.nextStarted(update));
        tap(forget, R.id.tv_get_yanzhengma);
        assertTrue(Jobs.waitFor(() -> !CTools.getCurYanZhengMa().isEmpty()));
        ((EditText) forget.findViewById(R.id.tv_yanzhegnma)).setText(ApiServer.store.first("sms_codes", "mobile", "13800000007").optString("code"));
        ((EditText) forget.findViewById(R.id.tv_new_password)).setText("111111");
        // The reset sets 111111, the value already typed as the old password on the change screen.
        tap(forget, R.id.btn_next);
        assertTrue(Jobs.waitFor(forget::isFinishing));
        assertTrue(payPasswordIs("111111"));

        // The same change screen is tapped again with its fields untouched; with 111111 now
        // correct, the new password 135790 is stored.
        tap(update, R.id.tv_wancheng);
        assertTrue(Jobs.waitFor(update::isFinishing));
        assertTrue(payPasswordIs("135790"));
    }

    /** A forgotten payment password, reset from its own screen: the code sent to my phone goes with the new one. */
    @Test
    public void forgottenPaymentPasswordIsResetWithTheSmsCode() throws Exception {
        me.put("pay_password", PayPswRes.setMima("246810")).put("is_paypwd", "1");
        // Opened directly with an empty Intent; the payment password is set on the server row
        // only.
        ForgetZhiFuMiMaActivity forget = start(ForgetZhiFuMiMaActivity.class, new Intent());
        tap(forget, R.id.tv_get_yanzhengma);
        assertTrue(Jobs.waitFor(() -> !CTools.getCurYanZhengMa().isEmpty()));
        // The row is kept so the used flag can be read after the reset; the code typed is the one
        // stored for user 7's number.
        JSONObject sent = ApiServer.store.first("sms_codes", "mobile", "13800000007");
        ((EditText) forget.findViewById(R.id.tv_yanzhegnma)).setText(sent.optString("code"));
        ((EditText) forget.findViewById(R.id.tv_new_password)).setText("975310");
        tap(forget, R.id.btn_next);
        assertTrue(Jobs.waitFor(forget::isFinishing));
        assertTrue(payPasswordIs("975310"));
        // The message is the failure text if the stored code row was not marked used.
        assertTrue("the code is used up", sent.optBoolean("used"));
    }

    /** Binding an Alipay account: Alipay's sign-in answers not signed in, so the account stays unbound. */
    @Test
    public void alipayBindingIsRefusedUnsigned() throws Exception {
        ZHBindActivity accounts = start(ZHBindActivity.class, new Intent());
        // The accounts screen first loads its state; 未绑定 shows no Alipay account is bound.
        assertTrue(Jobs.waitFor(() -> "未绑定".equals(text(accounts, R.id.bind_zfb_status))));
        tap(accounts, R.id.rl_zfbbind);
        BindZFBORWXActivity zfb = start(BindZFBORWXActivity.class, shadowOf(accounts).getNextStartedActivity());
        assertEquals("当前未绑定", text(zfb, R.id.bind_status));
        tap(zfb, R.id.bind_unbind);
        // The sign-in answers unsigned, so the toast reports failure and the status line keeps its
        // unbound text.
        assertTrue(Jobs.waitFor(() -> toast("授权失败")));
        assertEquals("当前未绑定", text(zfb, R.id.bind_status));
        // ExistsZFBandWXtoken answers an empty ZFBname, so nothing was stored on the server.
        assertEquals("", Jobs.json("userInfo", "action", "ExistsZFBandWXtoken", "user_id", "7").optString("ZFBname"));
    }

    /** Topping up through Alipay is refused while Alipay answers unpaid; the balance stays. */
    @Test
    public void topUpIsRefusedUnpaid() throws Exception {
        // Type 0 opens the screen for topping up; money is passed with its ¥ prefix as the balance
        // screen shows it.
        ChongZhiOrTiXianActivity topUp = start(ChongZhiOrTiXianActivity.class,
                new Intent().putExtra("type", 0).putExtra("money", "¥12.50"));
        // An empty amount is refused at once, so no wait is needed for this toast.
        topUp.findViewById(R.id.tv_ok).performClick();
        assertTrue(toast("请输入金额"));
        ((EditText) topUp.findViewById(R.id.et_money)).setText("20");
        // With 20 typed the payment is attempted; the unpaid answer keeps the screen open and the
        // balance at 12.50.
        topUp.findViewById(R.id.tv_ok).performClick();
        assertTrue(Jobs.waitFor(() -> toast("支付未完成")));
        assertFalse(topUp.isFinishing());
        assertEquals("12.50", me.optString("money"));
    }

    /** A paid top-up, from the wallet's balance: back on the balance screen, the balance the server keeps now shows. */
    @Test
    public void paidTopUpShowsTheNewBalance() throws Exception {
        GR_QianBao_Activity wallet = start(GR_QianBao_Activity.class, new Intent());
        assertTrue(Jobs.waitFor(() -> "¥12.50".equals(text(wallet, R.id.tv_money))));
        // The balance row opens the balance screen, which shows the same ¥12.50 before the top-up.
        tap(wallet, R.id.ll_layout_di);
        com.fenvolix.other.hongbao.ShowMyMoneyActivity balance = start(com.fenvolix.other.hongbao.ShowMyMoneyActivity.class,
                Jobs.nextStarted(wallet));
        assertEquals("¥12.50", text(balance, R.id.tv_money));
        tap(balance, R.id.tv_chongzhi);
        Intent open = Jobs.nextStarted(balance);
        ChongZhiOrTiXianActivity topUp = start(ChongZhiOrTiXianActivity.class, open);
        ((EditText) topUp.findViewById(R.id.et_money)).setText("20");
        // only a test's own Alipay answer pays; the payment service's notice has the server keep the order paid and
        // the balance topped up
        java.util.Map<String, String> paid = new java.util.HashMap<>();
        // The map is handed to PayTask.setNextResult before the tap so the payment started by the
        // tap receives it.
        paid.put("resultStatus", "9000");
        com.alipay.sdk.app.PayTask.setNextResult(paid);
        topUp.findViewById(R.id.tv_ok).performClick();
        // The top-up screen finishes after the paid answer; its result is then delivered to the
        // balance screen.
        assertTrue(Jobs.waitFor(topUp::isFinishing));
        // The order row is marked paid and the balance set to 32.50, the 12.50 held plus the 20
        // typed, before the result makes the balance screen reload.
        ApiServer.store.table("pay_order").get(0).put("paid", "1");
        me.put("money", "32.50");
        shadowOf(balance).receiveResult(open, shadowOf(topUp).getResultCode(), shadowOf(topUp).getResultIntent());
        // The balance screen reads the new value from the server after getting the result, so
        // ¥32.50 appears.
        assertTrue(Jobs.waitFor(() -> "¥32.50".equals(text(balance, R.id.tv_money))));
    }

    /** Withdrawing to an Alipay account typed in with its real name (a screen nothing starts; the extras its code reads),
     * past the payment password: with no account bound, the server pays out to the one typed; refused over the balance,
     * the screen stays open and tells the failure. */
    @Test
    public void withdrawalGoesToTheTypedAlipayAccount() throws Exception {
        // Balance 3.00 is under the 5 requested, so the first attempt is refused; the seeded
        // payment password 246810 is what the keypad taps enter.
        me.put("pay_password", PayPswRes.setMima("246810")).put("is_paypwd", "1").put("money", "3.00");
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("is_paypwd", "1").commit();
        // txMoney 5, txType 1 and sxfMoney 0 are the extras this screen reads: the amount, the
        // kind and a fee of zero.
        ZFBInFoActivity draw = start(ZFBInFoActivity.class, new Intent().putExtra("txMoney", "5").putExtra("txType", 1).putExtra("sxfMoney", "0"));
        ((EditText) draw.findViewById(R.id.et_input_realname)).setText("李四");
        ((EditText) draw.findViewById(R.id.et_input_zfbnum)).setText("lisi@example.com");
        withdrawWithPayPassword(draw);
        assertTrue(Jobs.waitFor(() -> toast("提现失败")));
        // The refused withdrawal leaves the screen open so the same typed account can be retried.
        assertFalse(draw.isFinishing());

        // With 12.50 the second attempt passes; 12.50 minus 5 with no fee leaves 7.50.
        me.put("money", "12.50");
        withdrawWithPayPassword(draw);
        assertTrue(Jobs.waitFor(draw::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(draw).getResultCode());
        assertEquals("7.50", me.optString("money"));
        // The wallet log row records the typed real name on the payout.
        assertEquals("李四", ApiServer.store.table("wallet_log").get(0).optString("name"));
    }

    private static void withdrawWithPayPassword(ZFBInFoActivity draw) {
        // tv_tixian opens the payment password dialog; its keypad buttons are clicked on the
        // latest dialog.
        tap(draw, R.id.tv_tixian);
        // The six keys 2, 4, 6, 8, 1, 0 enter 246810, matching the seeded payment password.
        for (int key : new int[]{R.id.tv_keybord_2, R.id.tv_keybord_4, R.id.tv_keybord_6, R.id.tv_keybord_8, R.id.tv_keybord_1, R.id.tv_keybord_0}) {
            ShadowDialog.getLatestDialog().findViewById(key).performClick();
        }
    }

    /** Real-name verification: the face check never passes by itself, so the user stays unverified. */
    @Test
    public void verificationDoesNotPassByItself() throws Exception {
        // Camera permission is granted so the face-check step can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        PersonAutiActivity auti = start(PersonAutiActivity.class, new Intent());
        ((EditText) auti.findViewById(R.id.really_name)).setText("");
        tap(auti, R.id.bt_frientInfo_accept);
        assertTrue(toast("请填写真实姓名"));

        ((EditText) auti.findViewById(R.id.really_name)).setText("张三");
        ((EditText) auti.findViewById(R.id.idNo)).setText(idNumber("34010419900101123"));
        tap(auti, R.id.bt_frientInfo_accept);
        assertTrue(Jobs.waitFor(() -> toast("认证未成功,请按照提示进行人脸识别,并检查身份信息填写是否正确")));
        assertFalse(H_Util.isUserHadCertified());
        // The first verify_ticket row holds statusCode 0, and GetStatus for that ticket id answers
        // 0 too.
        JSONObject ticket = ApiServer.store.table("verify_ticket").get(0);
        assertEquals(0, ticket.optInt("statusCode"));
        assertEquals(0, Jobs.json("userInfo", "action", "GetStatus", "user_id", "7", "ticketId", ticket.optString("ticketId")).optInt("statusCode"));
    }

    // ------------------------------------------------------------------ rules

    /** VIP: buying one is refused while Alipay answers unpaid; the server decides, not the client. */
    @Test
    public void vipPurchaseCheckStaysInForce() throws Exception {
        VipPrivilegeActivity vip = start(VipPrivilegeActivity.class, new Intent());
        // The state text shows no membership before any purchase.
        assertTrue(Jobs.waitFor(() -> "未开通会员".equals(text(vip, R.id.tv_vip_state))));
        android.support.v7.widget.RecyclerView prices = vip.findViewById(R.id.rv_vip_price);
        assertTrue(Jobs.waitFor(() -> prices.getAdapter().getItemCount() == 2));
        // The RecyclerView is measured and laid out by hand at 1080 by 1920, because without a
        // layout pass no view holders are created and findViewHolderForAdapterPosition returns
        // null.
        prices.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        prices.layout(0, 0, 1080, 1920);
        // The open button in the first price row starts the purchase.
        prices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.open_vip_layout).performClick();
        assertTrue(Jobs.waitFor(() -> toast("支付未完成")));
        // The order row is stored unpaid, and GetTeQuanList still answers is_VIP 0.
        assertEquals("0", ApiServer.store.table("pay_order").get(0).optString("paid"));
        assertEquals(0, Jobs.json("TeQuan", "action", "GetTeQuanList", "user_id", "7").optInt("is_VIP"));
    }

    /** Withdrawing needs a bound Alipay account. */
    @Test
    public void withdrawNeedsABoundAccount() throws Exception {
        // Type 1 opens withdrawal; the mResponse extra has empty ZFBname and WXname, so the screen
        // sees no bound account.
        ChongZhiOrTiXianActivity draw = start(ChongZhiOrTiXianActivity.class, new Intent().putExtra("type", 1)
                .putExtra("money", "¥12.50").putExtra("mResponse", "{\"ZFBname\":\"\",\"WXname\":\"\"}"));
        ((EditText) draw.findViewById(R.id.et_money)).setText("5");
        draw.findViewById(R.id.tv_ok).performClick();
        // The refusal is a toast shown at once, with no request needed.
        assertTrue(toast("请先绑定支付宝账号"));
        // DrawMoneybyZFB called directly for the same 5 with fee 0 is also refused, so the rule
        // holds on the server too.
        assertEquals("请先绑定支付宝", Jobs.json("Bonus", "action", "DrawMoneybyZFB", "user_id", "7", "amount", "5", "fee", "0").optString("info"));
    }
}
