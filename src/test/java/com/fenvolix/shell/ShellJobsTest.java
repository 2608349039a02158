/*
 * Drives the app's shell screens end to end under Robolectric, against a replacement server whose
 * store (ApiServer.store) each test seeds with users, postings, companies or codes and later reads
 * back to check what a screen sent. Every screen is started through start(), which keeps its
 * controller so tearDown can idle the main looper and destroy the screens newest first. Screens
 * hand over by intent: a test takes the intent a screen started via Jobs.nextStarted and starts
 * the next screen from it itself, walking a flow one activity at a time. Helpers such as logIn,
 * logOut, chatFromProfile and openPublishMenu are steps that several tests chain.
 */
package com.fenvolix.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.ui.activity.MessageActivity;
import com.amap.api.services.core.PoiItem;
import com.brivazo.tt.xiaoxi.fragment.TongXunLuFragment;
import com.fenvolix.app.AppStatusManager;
import com.fenvolix.app.activity.HomeActivity;
import com.fenvolix.app.activity.LoginActivity;
import com.fenvolix.app.activity.Mobile_Verification_N;
import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.activity.SearchActivity;
import com.fenvolix.app.activity.WSZLTActivity;
import com.fenvolix.app.activity.WSZiLiaoOActivity;
import com.fenvolix.app.activity.ZHPwdActivity;
import com.fenvolix.app.activity.ZhuCe_nActivity;
import com.fenvolix.app.activity.ZhuceActivity;
import com.fenvolix.app.activity.ZhuceNextActivity;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.CustomViewPager;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity;
import com.fenvolix.chat.model.ChatRenmaiModel;
import com.fenvolix.faxian.fragment.FaXianFragment_New;
import com.fenvolix.geren.activity.GR_SheZhi_Activity;
import com.fenvolix.geren.activity.GR_WangJiMiMa_Activity;
import com.fenvolix.geren.fragment.PersonalFragment_B;
import com.fenvolix.homefabu.MoreWindow;
import com.fenvolix.mianshi.activity.Create_ZhaoPinJianLi_Activity;
import com.fenvolix.mianshi.activity.QuanZhi_XiaoXi_Activity;
import com.fenvolix.mianshi.activity.ZhaoPinBaoMingActivity_B;
import com.fenvolix.mianshi.fragment.MianshiFragment;
import com.fenvolix.mianshi.fragment.ZhaoPinFragment;
import com.fenvolix.Jobs;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.stub.Servers;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.other.CTools;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The shell's jobs: log in (then the IM login), register with an SMS code, forgot password, log out from the
 * me tab's settings, a login elsewhere, switching the main tabs, the multi-select bar, the publish menu, the place
 * search.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    /**
     * Set in setUp from RuntimeEnvironment; used to build intents, grant permissions, reach shared
     * preferences and the shadow that routes service bindings.
     */
    private Application app;
    /** screens a test started; destroyed afterwards so none stays registered on EventBus for the next test */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The replacement server is started before any screen of the test is built.
        Servers.start();
        // IMLoginManager is reached through instance(), so a login left by an earlier test is
        // dropped here before this test's screens read it.
        IMLoginManager.instance().logOutLocal();
        // CTools keeps the current code and phones in static fields that outlive a test; emptying
        // them means a wait such as registerWithTheSmsCode's non-empty-code check can only pass on
        // a code sent in this test.
        CTools.setCurYanZhengMa("");
        CTools.tempPhone = "";
        CTools.recordPhone = "";
        // Fetched after the resets so every test gets the application of its own Robolectric run.
        app = RuntimeEnvironment.getApplication();
        // LoginActivity and the registration screens bind IMService; the shadow hands them the real binder.
        IMService service = Robolectric.setupService(IMService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMService.class),
                service.onBind(new Intent(app, IMService.class)));
        // Another static flag of CTools reset so its value does not carry from one test into the
        // next.
        CTools.isToActivity = false;
        // the splash screen (HomeActivity) has run, so screens are not sent back to it
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.AppStatus.STATUS_NORMAL);
    }

    /**
     * Idling first lets posted work finish while the screens are still alive, before they are torn
     * down.
     */
    @After
    public void tearDown() {
        // runs what the last clicks posted (ButterKnife's click guard re-arms itself by a posted runnable)
        shadowOf(Looper.getMainLooper()).idle();
        // Walks the list backwards, so the screen started last is destroyed first, and each
        // controller is driven pause, stop, destroy in lifecycle order.
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                // A screen the app already finished and destroyed makes its controller throw here;
                // the catch keeps the rest of the list being destroyed.
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and destroyed by the app
            }
        }
        // Drops an IM login made during the test (logIn, registrationProfileKeepsTheTypedName), so
        // the next test's setUp sees none.
        IMLoginManager.instance().logOutLocal();
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible; the
     * controller is kept in started so tearDown can destroy it, and the activity itself is
     * returned for finding views.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** An account of the replacement server; a full profile (photo, birthday, sex, company, position) or none. */
    private static void account(String mobile, String password, boolean fullProfile) throws Exception {
        // user_name is set to the mobile, and nick_name is empty without a full profile; which
        // fields are present decides where a login leads (see pickAPositionAtTheSecondProfileStep,
        // whose partial user reaches WSZLTActivity).
        JSONObject u = new JSONObject().put("mobile", mobile).put("user_name", mobile).put("password", password)
                .put("nick_name", fullProfile ? "小周" : "");
        if (fullProfile) {
            u.put("avatar", "/upload/a.png").put("birthday", "1995-01-01").put("sex", "男").put("company", "蓝海科技")
                    .put("position", "产品经理");
        }
        // The store assigns the row's id; tests that need it read it back with first("user",
        // "mobile", ...).
        ApiServer.store.insert("user", u);
    }

    /**
     * Depth-first search of the view tree for a TextView (Button and EditText included) whose
     * whole text equals the given text; a partial match does not count, and it returns on the
     * first hit.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order; the recursion descends into each group before
            // moving to the next sibling.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A view of the navigation bars (not of a tab page, whose layouts reuse some ids). */
    private static android.view.View inBar(NavigationActivity navi, int id) {
        // Children of home_rootview are scanned from the last one back, and the child whose id is
        // viewPager is skipped, so an id that a tab page also uses is only matched in the bars.
        android.view.ViewGroup root = navi.findViewById(R.id.home_rootview);
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            // A null from the skipped pager child or from a child lacking the id moves the scan on
            // to the next child.
            android.view.View found = root.getChildAt(i).getId() == R.id.viewPager ? null : root.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        // Reached when no bar child holds the id.
        return null;
    }

    @Test
    public void loginWithoutPhoneIsRefused() {
        // No phone in CTools and no regist_phone extra, so the login screen has no number to send.
        CTools.tempPhone = "";
        CTools.recordPhone = "";
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.tv_mima)).setText("secret11");
        // Only the password is typed; tapping 登录 must stop at the phone check.
        login.findViewById(R.id.tv_denglu).performClick();
        // The toast is shown from posted work, so the looper is run before Jobs.toast() reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机号不能为空", Jobs.toast());
    }

    /** A newer version kept as the server's setting: the login screen's version check offers the update. */
    @Test
    public void loginScreenOffersANewerVersion() throws Exception {
        // The stored version is the app's own version code plus one, e.g. a code of "12" is stored
        // as 13, so the check sees a newer version; the dialog's message comes from the remaek
        // field.
        ApiServer.store.insert("app_version", new JSONObject().put("versionNum", Integer.parseInt(CTools.getVersionCode()) + 1)
                .put("title", "发现新版本").put("remaek", "修复了已知问题").put("android_appurl", "http://main.example/app.apk"));
        // Zeroed before the screen starts so the check runs and offers the dialog in this test.
        CTools.isTsForV = 0;
        start(LoginActivity.class, new Intent());
        assertTrue(Jobs.waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("修复了已知问题", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The version row and the flag are cleared again, so later tests that start LoginActivity
        // get no update dialog.
        ApiServer.store.table("app_version").clear();
        CTools.isTsForV = 0;
    }

    @Test
    public void switchMainTabs() {
        NavigationActivity navi = start(NavigationActivity.class, new Intent(app, NavigationActivity.class));
        CustomViewPager pager = navi.findViewById(R.id.viewPager);
        // The main screen opens on the PAGE_QUANZHI page with its radio button checked.
        assertEquals(NavigationActivity.PAGE_QUANZHI, pager.getCurrentItem());
        assertTrue(((RadioButton) inBar(navi, R.id.rb_quanzhi)).isChecked());

        // The bar's ids do not line up with the pages by name: rl_faxian checks rb_hangye, and
        // rl_hangye below leads to PAGE_TXL; the asserts pin that mapping.
        inBar(navi, R.id.rl_faxian).performClick();
        assertEquals(NavigationActivity.PAGE_FAXIAN, pager.getCurrentItem());
        assertTrue(((RadioButton) inBar(navi, R.id.rb_hangye)).isChecked());
        // Only one bar button is checked at a time, so the earlier one is cleared.
        assertFalse(((RadioButton) inBar(navi, R.id.rb_quanzhi)).isChecked());

        inBar(navi, R.id.rl_xiaoxi).performClick();
        assertEquals(NavigationActivity.PAGE_XIAOXI, pager.getCurrentItem());
        inBar(navi, R.id.rl_hangye).performClick();
        assertEquals(NavigationActivity.PAGE_TXL, pager.getCurrentItem());
        // The contacts entry is marked by tv_txl's selected state rather than a checked radio
        // button.
        assertTrue(inBar(navi, R.id.tv_txl).isSelected());
        inBar(navi, R.id.rl_geren).performClick();
        assertEquals(NavigationActivity.PAGE_GEREN, pager.getCurrentItem());
        assertTrue(((RadioButton) inBar(navi, R.id.rb_geren)).isChecked());
    }

    @Test
    public void multiSelectBarReplacesTheTabsAndBackClosesIt() {
        NavigationActivity navi = start(NavigationActivity.class, new Intent(app, NavigationActivity.class));
        // The multi-select bar takes the place of the tab bar: ll_bottom is no longer shown while
        // it is up.
        navi.showBottomView(2);
        assertTrue(navi.getBottomViewVisibility());
        assertFalse(inBar(navi, R.id.ll_bottom).isShown());
        // Back closes the bar first and the main screen stays, with the tab bar shown again.
        navi.onBackPressed();
        assertFalse(navi.getBottomViewVisibility());
        assertTrue(inBar(navi, R.id.ll_bottom).isShown());
    }

    @Test
    public void logInOpensTheMainScreenAfterTheImLogin() throws Exception {
        account("13800000011", "secret11", true);
        LoginActivity login = start(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("regist_phone", "13800000011"));
        EditText pwd = login.findViewById(R.id.tv_mima);
        TextView denglu = login.findViewById(R.id.tv_denglu);

        // A wrong password (secret12 against secret11) is refused in a dialog and leaves the app
        // logged out.
        pwd.setText("secret12");
        denglu.performClick();
        // The dialog is found through its decor view, and the wait holds until it is up, showing
        // and carrying the error text.
        assertTrue(Jobs.waitTicking(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "账号或密码错误")));
        assertFalse(H_Util.isLogin());

        // The right password then leads to the main screen via the logIn helper.
        NavigationActivity navi = logIn(login, "secret11");
        assertTrue(H_Util.isLogin());
        // A positive IM login id shows the IM login had finished before the main screen was
        // started.
        assertTrue(IMLoginManager.instance().getLoginId() > 0);
        assertEquals("13800000011", H_Util.getUserName());
        assertEquals(NavigationActivity.PAGE_QUANZHI, ((CustomViewPager) navi.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** The password typed and 登录 tapped: with a complete profile, the main screen, once the IM login is done. */
    private NavigationActivity logIn(LoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.tv_mima)).setText(password);
        // Called before each click in these flows that is followed by a wait for a started intent.
        Jobs.pause();
        login.findViewById(R.id.tv_denglu).performClick();
        // Robolectric records an activity started by another rather than running it, so the test
        // reads the intent and starts the next screen itself.
        Intent next = Jobs.nextStarted(login);
        // A full-profile account is expected to land on the main screen; any other target fails
        // here.
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        return start(NavigationActivity.class, next);
    }

    @Test
    public void registerWithTheSmsCode() throws Exception {
        // The registration screen sends an SMS code for an unregistered number and opens the
        // verification screen.
        ZhuCe_nActivity zhuce = start(ZhuCe_nActivity.class, new Intent(app, ZhuCe_nActivity.class));
        Button next = zhuce.findViewById(R.id.btn_next);
        ((EditText) zhuce.findViewById(R.id.et_phone)).setText("13800000022");
        // The 下一步 button turns enabled once a phone is typed.
        assertTrue(next.isEnabled());
        next.performClick();
        Intent verify = Jobs.nextStarted(zhuce);
        assertEquals(Mobile_Verification_N.class.getName(), verify.getComponent().getClassName());
        // The code reaches CTools after the server answers, so the test ticks until it is
        // non-empty.
        assertTrue(Jobs.waitTicking(() -> !CTools.getCurYanZhengMa().isEmpty()));
        // The code the server stored for the number must equal the one the app holds.
        String code = ApiServer.store.first("sms_codes", "mobile", "13800000022").optString("code");
        assertEquals(code, CTools.getCurYanZhengMa());

        Mobile_Verification_N verification = start(Mobile_Verification_N.class, verify);
        EditText dx = verification.findViewById(R.id.verifi_dx);
        ((EditText) verification.findViewById(R.id.verifi_mm)).setText("secret22");
        // A wrong code differs in its first digit: "123456" becomes "223456", and any code not
        // starting with 1 gets a 1 in front of its remaining digits instead.
        dx.setText((code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        verification.findViewById(R.id.btn_sure).performClick();
        // The wrong code is refused locally with a toast and no screen starts.
        assertEquals("验证码错误", Jobs.toast());

        // The same screen, now with the right code, completes the registration.
        dx.setText(code);
        verification.findViewById(R.id.btn_sure).performClick();
        Intent done = Jobs.nextStarted(verification);
        // a new account has no profile yet: the complete-your-profile screen comes first
        assertEquals(WSZiLiaoOActivity.class.getName(), done.getComponent().getClassName());
        // Registration logs the user in, and the typed password is what the server stored.
        assertTrue(H_Util.isLogin());
        assertEquals("secret22", ApiServer.store.first("user", "mobile", "13800000022").optString("password"));
        // Started so the profile screen also gets built and destroyed at tearDown.
        start(WSZiLiaoOActivity.class, done);
    }

    /** The verification screen's resend: a new code for the unregistered number, and registering with it. */
    @Test
    public void registerWithAResentCode() throws Exception {
        // The number is unregistered, so a first code is sent on 下一步.
        ZhuCe_nActivity zhuce = start(ZhuCe_nActivity.class, new Intent(app, ZhuCe_nActivity.class));
        ((EditText) zhuce.findViewById(R.id.et_phone)).setText("13800000088");
        zhuce.findViewById(R.id.btn_next).performClick();
        Mobile_Verification_N verification = start(Mobile_Verification_N.class, Jobs.nextStarted(zhuce));
        assertTrue(Jobs.waitTicking(() -> !CTools.getCurYanZhengMa().isEmpty()));
        // The resend button only works after its minute; 61 seconds of looper time passes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // the resend waits out its minute
        // Clears the click guard so the resend tap is not swallowed as a double click.
        Jobs.clearClickGuard();
        verification.findViewById(R.id.verifi_cf).performClick();
        // A second sms_codes row for the number shows the resend reached the server; get(1) below
        // is that newer row.
        assertTrue(Jobs.waitTicking(() -> ApiServer.store.where("sms_codes", "mobile", "13800000088").size() == 2));
        String code = ApiServer.store.where("sms_codes", "mobile", "13800000088").get(1).optString("code");
        // The app must switch to the new code, so the test ticks until CTools holds it.
        assertTrue(Jobs.waitTicking(() -> code.equals(CTools.getCurYanZhengMa())));

        ((EditText) verification.findViewById(R.id.verifi_mm)).setText("secret88");
        ((EditText) verification.findViewById(R.id.verifi_dx)).setText(code);
        verification.findViewById(R.id.btn_sure).performClick();
        // The resent code registers the number and leads to the profile screen.
        assertEquals(WSZiLiaoOActivity.class.getName(), Jobs.nextStarted(verification).getComponent().getClassName());
        assertEquals("secret88", ApiServer.store.first("user", "mobile", "13800000088").optString("password"));
    }

    @Test
    public void aRegisteredNumberGoesToTheLoginScreen() throws Exception {
        // The number already has an account, so registration does not send a code.
        account("13800000055", "secret55", true);
        ZhuCe_nActivity zhuce = start(ZhuCe_nActivity.class, new Intent(app, ZhuCe_nActivity.class));
        ((EditText) zhuce.findViewById(R.id.et_phone)).setText("13800000055");
        zhuce.findViewById(R.id.btn_next).performClick();
        Intent next = Jobs.nextStarted(zhuce);
        // The registration screen sends the number on to the login screen as regist_phone.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000055", next.getStringExtra("regist_phone"));
        // The sms_codes table holds no row for the number.
        assertTrue("no code is sent for it", ApiServer.store.where("sms_codes", "mobile", "13800000055").isEmpty());
    }

    @Test
    public void forgotPasswordSetsANewOneWithTheSmsCode() throws Exception {
        account("13800000044", "secret44", true);
        LoginActivity login = start(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("regist_phone", "13800000044"));
        // The trouble-logging-in link sends a reset code and opens the reset screen.
        login.findViewById(R.id.tv_dengluyudaowenti).performClick();
        Intent reset = Jobs.nextStarted(login);
        assertEquals(ZHPwdActivity.class.getName(), reset.getComponent().getClassName());
        // Read right after the intent without waiting: the code is already in CTools when the
        // reset screen is started.
        String code = CTools.getCurYanZhengMa();
        assertEquals(ApiServer.store.first("sms_codes", "mobile", "13800000044").optString("code"), code);

        ZHPwdActivity screen = start(ZHPwdActivity.class, reset);
        ((EditText) screen.findViewById(R.id.et_yanzhengma)).setText(code);
        EditText pwd = screen.findViewById(R.id.et_xinmima);
        // "new44" has 5 characters, below the 6 to 16 range, so it is refused with that toast.
        pwd.setText("new44");
        screen.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入6-16位登录密码", Jobs.toast());

        // "newsecret44" has 11 characters, within range, so the reset goes through.
        pwd.setText("newsecret44");
        screen.findViewById(R.id.btn_sure).performClick();
        Intent back = Jobs.nextStarted(screen);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("13800000044", back.getStringExtra("regist_phone"));
        // The reset screen finishes itself and opens the login screen with the number filled in.
        assertTrue("the reset screen closes", screen.isFinishing());
        assertEquals("newsecret44", ApiServer.store.first("user", "mobile", "13800000044").optString("password"));
    }

    /** The older reset screen (phone, code, new password): a wrong code is refused, the code sent sets the password. */
    @Test
    public void resetScreenSendsTheTypedCode() throws Exception {
        account("13800000067", "secret67", true);
        // Jobs.post asks the server for a reset code and returns it, so the test knows the right
        // code without a screen.
        String code = Jobs.post("verify_code", "action", "pwdCodenew", "mobile", "13800000067");
        GR_WangJiMiMa_Activity screen = start(GR_WangJiMiMa_Activity.class, new Intent(app, GR_WangJiMiMa_Activity.class));
        ((EditText) screen.findViewById(R.id.et_shoujihao)).setText("13800000067");
        ((EditText) screen.findViewById(R.id.et_yanzhengma)).setText((code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        ((EditText) screen.findViewById(R.id.et_xinmima)).setText("newsecret67");
        Jobs.clearClickGuard();
        // onMyClick is called directly with the 完成 view, with the click guard cleared first.
        screen.onMyClick(screen.findViewById(R.id.rl_wancheng));
        assertTrue(Jobs.waitTicking(() -> "验证码错误或已过期".equals(Jobs.toast())));
        // A server refusal keeps the screen open.
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.et_yanzhengma)).setText(code);
        Jobs.clearClickGuard();
        screen.onMyClick(screen.findViewById(R.id.rl_wancheng));
        // The sent code is accepted and the screen closes once the server has stored the new
        // password.
        assertTrue(Jobs.waitTicking(screen::isFinishing));
        assertEquals("newsecret67", ApiServer.store.first("user", "mobile", "13800000067").optString("password"));
    }

    @Test
    public void logOutFromTheSettingsOfTheMeTab() throws Exception {
        account("13800000033", "secret33", true);
        // The server's id for the account is written into the user preferences, as a saved login
        // holds it.
        String id = ApiServer.store.first("user", "mobile", "13800000033").optString("id");
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("id", id)
                .putString("username", "13800000033").putString("password", "secret33").putString("nick_name", "小周")
                .commit();
        // Marks the app as logged in, so the main screen opens for that user.
        H_Util.setIsLogin(true);
        // The logout under test works on this database, which HomeActivity would have opened.
        SQLOperator.getInstance().OpenDb(app); // as HomeActivity does at start
        logOut(start(NavigationActivity.class, new Intent(app, NavigationActivity.class)));
    }

    /** me tab -> 设置 -> 退出登录: a guest's main screen, whose me tab's 设置 opens the login screen (started here). */
    private LoginActivity logOut(NavigationActivity navi) {
        // Opens the me tab, then its 设置 entry, which starts the settings screen.
        Jobs.pause();
        inBar(navi, R.id.rl_geren).performClick();
        meTab(navi).getView().findViewById(R.id.rl_shezhi).performClick();
        Intent settingsIntent = Jobs.nextStarted(navi);
        assertEquals(GR_SheZhi_Activity.class.getName(), settingsIntent.getComponent().getClassName());

        GR_SheZhi_Activity settings = start(GR_SheZhi_Activity.class, settingsIntent);
        // 700 ms of looper time passes the click guard before the logout tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)); // past the double-click guard
        settings.findViewById(R.id.rl_tuichudenglu).performClick();
        // The tap clears the login flag and the user id at once, before the handover.
        assertFalse(H_Util.isLogin());
        assertEquals("", H_Util.getUserId());
        // three seconds later the settings screen hands over to a fresh main screen, as a guest
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After those three seconds the settings screen has started a new main screen and is
        // finishing.
        Intent home = Jobs.nextStarted(settings);
        assertEquals(NavigationActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(settings.isFinishing());

        NavigationActivity guest = start(NavigationActivity.class, home);
        // The new main screen is a guest's: its me tab shows 未登录.
        inBar(guest, R.id.rl_geren).performClick();
        assertTrue(showsText(meTab(guest).getView(), "未登录"));
        // Again waits out the click guard before tapping 设置.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        meTab(guest).getView().findViewById(R.id.rl_shezhi).performClick();
        // For a guest, 设置 opens the login screen rather than the settings.
        Intent login = Jobs.nextStarted(guest);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Returns the started login screen so a test can log in again on it.
        return start(LoginActivity.class, login);
    }

    /**
     * In one run: log in, open friend B's profile, log out (me tab -> 设置 -> 退出登录), log in again on the login
     * screen that follows; B's profile (cached before) and C's (never opened) open, and 发消息 opens the chat with each.
     */
    @Test
    public void friendsProfilesOpenAfterALogoutAndANewLogin() throws Exception {
        account("13800000091", "secret91", true);
        // The logged-in user's server id, used to link the friends to it.
        String me = ApiServer.store.first("user", "mobile", "13800000091").optString("id");
        String[] friend = new String[2];
        // Friend i gets mobile "1380000009" plus 2 + i, so the two are 13800000092 and
        // 13800000093.
        for (int i = 0; i < 2; i++) {
            friend[i] = ApiServer.store.insert("user", new JSONObject().put("mobile", "1380000009" + (2 + i))
                    .put("nick_name", "好友" + i)).getString("id");
            // Friendship is added in both directions, so each side lists the other.
            Jobs.json("Friend", "action", "AddFriend", "user_id", me, "fuser_id", friend[i]);
            Jobs.json("Friend", "action", "AddFriend", "user_id", friend[i], "fuser_id", me);
        }
        SQLOperator.getInstance().OpenDb(app); // as HomeActivity does at start
        NavigationActivity navi = logIn(start(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("regist_phone", "13800000091")), "secret91");
        // Friend B's profile is opened once before the logout, so it is cached when opened again.
        chatFromProfile(navi, friend[0]);

        // The logout returns the login screen it ends on, which is used for the second login.
        LoginActivity again = logOut(navi);
        // the logout's own thread closes the database
        assertTrue(Jobs.waitTicking(() -> SQLOperator.getInstance().getKjzpDataBase() == null));
        // Logs in again on that same login screen, then opens B's and C's profiles.
        navi = logIn(again, "secret91");
        chatFromProfile(navi, friend[0]);
        chatFromProfile(navi, friend[1]);
    }

    /** contacts tab -> the friend's row: the friend's profile, loaded; its 发消息 opens the chat with that friend */
    private void chatFromProfile(NavigationActivity navi, String friend) {
        Jobs.pause();
        // The rl_hangye entry opens the contacts tab (PAGE_TXL).
        inBar(navi, R.id.rl_hangye).performClick();
        ListView contacts = tab(navi, TongXunLuFragment.class).getView().findViewById(R.id.country_lvcountry);
        // A one-element array, so the lambda can leave the found row index behind for the click
        // that follows.
        int[] row = {-1};
        assertTrue(Jobs.waitTicking(() -> {
            // Rows are scanned from the last; the wait returns true with row[0] on the friend's
            // row, or false while the friend's row is not yet listed.
            for (row[0] = contacts.getCount() - 1; row[0] >= 0; row[0]--) {
                Object item = contacts.getItemAtPosition(row[0]);
                if (item instanceof ChatRenmaiModel && friend.equals(((ChatRenmaiModel) item).getFk_id())) {
                    return true;
                }
            }
            return false;
        }));
        // Clicks the row by position; no row view is passed.
        contacts.performItemClick(null, row[0], 0);
        HaoYouZiLiaoActivity profile = start(HaoYouZiLiaoActivity.class, Jobs.nextStarted(navi));
        // The profile's canTouch field turns true once the profile has loaded; the wait checks it
        // by reflection.
        assertTrue("the profile of " + friend + " loads", Jobs.waitTicking(() -> Jobs.<Boolean>field(profile, "canTouch")));
        Jobs.pause();
        profile.findViewById(R.id.bt_frientInfo_accept).performClick();
        Intent chat = Jobs.nextStarted(profile);
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is keyed "1_" plus the friend's id, e.g. friend 42 gives "1_42".
        assertEquals("1_" + friend, chat.getStringExtra("chat_session_key"));
    }

    /** A posting of user 8 in the jobs tab's list, picked through its long-press menu, applied to from the bar. */
    @Test
    public void applyToAPostingFromTheMultiSelectBar() throws Exception {
        // Starts the test as user 7, so the posting by user 8 is someone else's.
        Jobs.startAs("7", "小周");
        // The posting is inserted with status, shelvesDown and is_show at "0" and with empty photo
        // and remark lists.
        JSONObject posting = ApiServer.store.insert("postings", new JSONObject().put("user_id", "8")
                .put("jobPositon", "Java 开发").put("enterprise_name", "合肥某网络").put("workAddressID", "340100") // 合肥
                .put("status", "0").put("shelvesDown", "0")
                .put("is_show", "0").put("update_mill", 1000).put("photoList", new JSONArray()).put("epRemarkList", new JSONArray()));
        NavigationActivity navi = start(NavigationActivity.class, new Intent(app, NavigationActivity.class));
        ZhaoPinFragment list = jobsTab(navi).zhaoPinFragment;
        ListView rows = list.getView().findViewById(R.id.lv_forall);
        List<?> shown = Jobs.field(list, "zhaoPinBeans");
        // Refreshes the jobs tab's list until the posting is among zhaoPinBeans.
        assertTrue("the posting is listed", com.fenvolix.posting.PostingJobsTest.refreshUntil(list, () -> !shown.isEmpty()));
        // The long press is sent to list position 1 with a freshly built row view; the test treats
        // that position as the first posting.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(1, null, rows), 1, 1);
        Jobs.pause();
        ((View) Jobs.field(Jobs.field(list, "listViewPopWindow"), "rl_si")).performClick(); // 更多...
        assertTrue(navi.getBottomViewVisibility());

        Jobs.pause();
        // The bar's bt_yi button opens the apply screen for the picked posting, passing its id as
        // job_id.
        inBar(navi, R.id.bt_yi).performClick();
        Intent apply = Jobs.nextStarted(navi);
        assertEquals(ZhaoPinBaoMingActivity_B.class.getName(), apply.getComponent().getClassName());
        assertEquals(posting.getString("id"), apply.getStringExtra("job_id"));
    }

    /** Two postings of user 8 in the jobs tab's list, ids 15 and 5: one picked through its long-press menu, a tap on the other picks it too. */
    @Test
    public void pickTwoPostingsInTheJobsTabWhoseIdsShareDigits() throws Exception {
        Jobs.startAs("7", "小周");
        // Ids 5 and 15 with update_mill 1000 and 2000; 15 contains the digits of 5, so a pick of
        // one must not count the other.
        for (String[] p : new String[][]{{"5", "1000"}, {"15", "2000"}}) {
            ApiServer.store.insert("postings", new JSONObject().put("id", p[0]).put("user_id", "8")
                    .put("jobPositon", "Java 开发").put("enterprise_name", "合肥某网络").put("workAddressID", "340100") // 合肥
                    .put("status", "0").put("shelvesDown", "0")
                    .put("is_show", "0").put("update_mill", Long.parseLong(p[1])).put("photoList", new JSONArray()).put("epRemarkList", new JSONArray()));
        }
        NavigationActivity navi = start(NavigationActivity.class, new Intent(app, NavigationActivity.class));
        ZhaoPinFragment list = jobsTab(navi).zhaoPinFragment;
        ListView rows = list.getView().findViewById(R.id.lv_forall);
        List<?> shown = Jobs.field(list, "zhaoPinBeans");
        assertTrue("the postings are listed", com.fenvolix.posting.PostingJobsTest.refreshUntil(list, () -> shown.size() == 2));
        // The later posting (15, update_mill 2000) is listed first.
        assertEquals("15", ((com.fenvolix.mianshi.beans.QiuZhiListBean) shown.get(0)).getId());
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(1, null, rows), 1, 1);
        Jobs.pause();
        ((View) Jobs.field(Jobs.field(list, "listViewPopWindow"), "rl_si")).performClick(); // 更多...
        TextView title = jobsTab(navi).getView().findViewById(R.id.long_title);
        // The title counts picks against a limit of 20: one after the long-press menu.
        assertEquals("企业招聘(1/20)", title.getText().toString());
        // A plain tap while picking adds the second posting, raising the count to two.
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        assertEquals("企业招聘(2/20)", title.getText().toString());
    }

    /** Once the jobs tab's first load is done, a pull-down on its list shows the spinning circle without the arrow. */
    @Test
    public void aPullDownInTheJobsTabShowsTheSpinnerAlone() {
        NavigationActivity navi = start(NavigationActivity.class, new Intent(app, NavigationActivity.class));
        ZhaoPinFragment list = jobsTab(navi).zhaoPinFragment;
        // The refresh layout and its header are read from the fragment's private fields.
        ViewGroup srl = Jobs.field(list, "zp_srl");
        ViewGroup header = Jobs.field(list, "header");
        // Waits for the first load to finish: the layout's state back to 0 and the header's first
        // child holding its arrow drawable again.
        assertTrue(Jobs.waitTicking(() -> (int) Jobs.field(srl, "state") == 0
                && ((ImageView) header.getChildAt(0)).getDrawable() != null)); // the arrow is back
        long now = SystemClock.uptimeMillis();
        // A pull from y 20 to 400 at x 50, each event with the same time, dispatched straight to
        // the refresh layout.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_UP, 400}}) {
            srl.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], 50, e[1], 0));
        }
        // The header's second child is the spinning circle, the first the arrow.
        assertEquals("the circle spins", View.VISIBLE, header.getChildAt(1).getVisibility());
        assertEquals("no arrow beside it", View.GONE, header.getChildAt(0).getVisibility());
    }

    /** The jobs tab's messages (消息) list user 8's mark on my resume; he takes it back, and a pull-down leaves none listed. */
    @Test
    public void aTakenBackMarkLeavesTheResumeMessagesOnARefresh() throws Exception {
        Jobs.startAs("7", "小周");
        // A user row with id 7 for the logged-in user.
        ApiServer.store.insert("user", new JSONObject().put("id", "7").put("mobile", "13800000007"));
        String resume = ApiServer.store.insert("resumes", new JSONObject().put("user_id", "7").put("status", "0")
                .put("Hope_Position", "Java 开发")).getString("id");
        // User 8 marks the resume; the same call a second time below takes the mark back.
        Jobs.json("jobswanted", "action", "priseResume", "user_id", "8", "isDetail", "1", "resume_idStr", resume);
        QuanZhi_XiaoXi_Activity messages = start(QuanZhi_XiaoXi_Activity.class,
                new Intent(app, QuanZhi_XiaoXi_Activity.class).putExtra("type", 3)); // as QiuZhiFragment's 消息 opens it
        ListView lv = messages.findViewById(R.id.lv_qiuzhizhaopin);
        // The count excludes footer rows, so 1 means a single message row.
        assertTrue(Jobs.waitFor(() -> lv.getCount() - lv.getFooterViewsCount() == 1));
        Jobs.json("jobswanted", "action", "priseResume", "user_id", "8", "isDetail", "1", "resume_idStr", resume); // taken back
        // onRefresh is called directly, as the pull-down would, with the list's refresh view.
        messages.onRefresh(Jobs.field(messages, "prl_qiuzhizhaopin")); // the list's pull-down
        assertTrue(Jobs.waitFor(() -> lv.getCount() - lv.getFooterViewsCount() == 0));
    }

    /** A verified user with a verified company: the publish menu's 发布招聘 opens the posting form. */
    @Test
    public void publishMenuPostsForTheVerifiedCompany() throws Exception {
        // startAs returns a context whose user preferences get is_verify "1", marking the user
        // verified.
        Jobs.startAs("7", "小周").getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("is_verify", "1").commit();
        ApiServer.store.insert("user", new JSONObject().put("id", "7").put("mobile", "13800000007"));
        // A verified company owned by user 7.
        ApiServer.store.insert("companies", new JSONObject().put("user_id", "7").put("ep_id", "501")
                .put("enterprise_name", "合肥某网络").put("is_verify", "1"));
        NavigationActivity navi = start(NavigationActivity.class, new Intent(app, NavigationActivity.class));
        View menu = openPublishMenu(navi);
        // The menu's opening has loaded the user's counts into the jobs tab: one verified, one
        // company.
        assertEquals(1, jobsTab(navi).RzCount);
        assertEquals(1, jobsTab(navi).companyCount);

        Jobs.pause();
        // With a verified user and company, 发布招聘 opens the posting form.
        menu.findViewById(R.id.ll_zp).performClick();
        assertEquals(Create_ZhaoPinJianLi_Activity.class.getName(), Jobs.nextStarted(navi).getComponent().getClassName());
    }

    /** Turned to landscape, the main screen is rebuilt on its restored tabs: the publish menu's counts reach the jobs tab shown. */
    @Test
    public void publishMenuCountsReachTheShownJobsTabAfterARotation() throws Exception {
        Jobs.startAs("7", "小周");
        ApiServer.store.insert("user", new JSONObject().put("id", "7").put("mobile", "13800000007"));
        ApiServer.store.insert("companies", new JSONObject().put("user_id", "7").put("ep_id", "501")
                .put("enterprise_name", "合肥某网络").put("is_verify", "1"));
        // Built through the controller so configurationChange can be called on it; still added to
        // started for tearDown.
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class,
                new Intent(app, NavigationActivity.class)).setup();
        started.add(controller);
        // Switches to landscape, and configurationChange rebuilds the activity on its restored
        // fragments.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // controller.get() returns the rebuilt activity, so the menu and the jobs tab checked are
        // the ones now shown.
        openPublishMenu(controller.get());
        assertEquals(1, jobsTab(controller.get()).RzCount);
    }

    /** The publish menu's poster entry: the discover tab's poster page, with the server's poster types as tabs. */
    @Test
    public void publishMenuOpensThePosterPage() throws Exception {
        Jobs.startAs("7", "小周");
        NavigationActivity navi = start(NavigationActivity.class, new Intent(app, NavigationActivity.class));
        // The discover tab, looked up among the main screen's fragments.
        FaXianFragment_New discover = tab(navi, FaXianFragment_New.class);
        // the poster page's own load: its tabs, asked for when the discover tab builds its pages
        assertTrue(Jobs.waitTicking(() -> discover.mHaiBaoFragment != null
                && !((List<?>) Jobs.field(discover.mHaiBaoFragment, "mTabBeanList")).isEmpty()));
        View menu = openPublishMenu(navi);
        Jobs.pause();
        menu.findViewById(R.id.home_haibao_ll).performClick();
        // The poster entry turns the discover tab to its page 3 and lays out the poster page's
        // tabs.
        assertTrue(Jobs.waitTicking(() -> discover.mViewPager.getCurrentItem() == 3
                && discover.mHaiBaoFragment.mViewPager.getAdapter() != null));
        // The main pager also moves to the discover page.
        assertEquals(NavigationActivity.PAGE_FAXIAN, ((CustomViewPager) navi.findViewById(R.id.viewPager)).getCurrentItem());
        // The poster page's tab titles come from the server's poster types.
        assertEquals("招聘", discover.mHaiBaoFragment.mViewPager.getAdapter().getPageTitle(0));
        assertEquals("名片", discover.mHaiBaoFragment.mViewPager.getAdapter().getPageTitle(1));
    }

    /** The main screen's publish button, as a logged-in user taps it: the menu, once the user's companies are in. */
    private static View openPublishMenu(NavigationActivity navi) {
        Jobs.pause();
        // moreWindow is read by reflection and may be null until the publish button is tapped.
        inBar(navi, R.id.iv_fabu).performClick();
        // The wait holds until the window exists and is showing, once the user's companies are in.
        assertTrue(Jobs.waitTicking(() -> Jobs.field(navi, "moreWindow") != null
                && ((MoreWindow) Jobs.field(navi, "moreWindow")).isShowing()));
        // Returns the menu's content view, so callers find its entries by id.
        return ((MoreWindow) Jobs.field(navi, "moreWindow")).getContentView();
    }

    /**
     * The jobs tab is the MianshiFragment among the main screen's fragments.
     */
    private static MianshiFragment jobsTab(NavigationActivity navi) {
        return tab(navi, MianshiFragment.class);
    }

    private static <T> T tab(NavigationActivity navi, Class<T> type) {
        // Returns the first fragment of the given type held by the main screen's support fragment
        // manager.
        for (Fragment f : navi.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // A missing tab fails the test with the type's name.
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Logged in on another phone: starting the app logs out, closes the open screens and opens the login screen. */
    @Test
    public void aLoginElsewhereClosesTheOpenScreens() throws Exception {
        account("13800000077", "secret77", true);
        // The server row gets a different device, so the server treats the login as made on
        // another phone.
        JSONObject user = ApiServer.store.first("user", "mobile", "13800000077").put("device", "another-phone");
        // The saved login matches the account, so the app starts as logged in.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("id", user.getString("id"))
                .putString("username", "13800000077").putString("password", "secret77").commit();
        H_Util.setIsLogin(true);
        NavigationActivity navi = start(NavigationActivity.class, new Intent(app, NavigationActivity.class));

        // Location permissions are granted before HomeActivity starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        start(HomeActivity.class, new Intent(app, HomeActivity.class));
        // Starting the app detects the login elsewhere and clears the login flag.
        assertTrue(Jobs.waitTicking(() -> !H_Util.isLogin()));
        Intent[] login = {null};
        // Started intents are drained one per tick until the login screen's shows up; others are
        // passed over.
        assertTrue(Jobs.waitTicking(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                login[0] = next;
            }
            return login[0] != null;
        }));
        // The main screen opened before is closed too.
        assertTrue(navi.isFinishing());
    }

    /** The second profile step after login: the position picker lists the industries, then their positions. */
    @Test
    public void pickAPositionAtTheSecondProfileStep() throws Exception {
        // No company or position, so after login the app opens the second profile step rather than
        // the main screen.
        ApiServer.store.insert("user", new JSONObject().put("mobile", "13800000066").put("user_name", "13800000066")
                .put("password", "secret66").put("nick_name", "小王").put("avatar", "/upload/a.png")
                .put("birthday", "1995-01-01").put("sex", "男"));
        LoginActivity login = start(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("regist_phone", "13800000066"));
        ((EditText) login.findViewById(R.id.tv_mima)).setText("secret66");
        login.findViewById(R.id.tv_denglu).performClick();
        Intent next = Jobs.nextStarted(login);
        assertEquals(WSZLTActivity.class.getName(), next.getComponent().getClassName());

        WSZLTActivity step = start(WSZLTActivity.class, next);
        step.findViewById(R.id.tv_position).performClick();
        // The position picker and its two lists are reached through private fields.
        Object picker = Jobs.field(step, "hangYeSelector");
        ListView industries = Jobs.field(picker, "leftListView");
        assertTrue(Jobs.waitTicking(() -> industries.getCount() > 0));
        // Industries load asynchronously; the first is picked once the list is non-empty.
        industries.performItemClick(null, 0, 0); // 互联网
        ListView positions = Jobs.field(picker, "rightListView");
        // The first industry has three positions; the second (index 1) is picked.
        assertTrue(Jobs.waitTicking(() -> positions.getCount() == 3));
        positions.performItemClick(null, 1, 1);
        // Idles so the picked position reaches the step's text field.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("产品经理", ((TextView) step.findViewById(R.id.tv_position)).getText().toString());

        // the company and the work city given, 完成 opens the main screen and closes this step
        ((EditText) step.findViewById(R.id.et_company)).setText("蓝海科技");
        // The area picker is fetched before tapping the address field that opens it.
        Object areas = Jobs.field(step, "quyuSelect");
        step.findViewById(R.id.tv_address).performClick();
        com.fenvolix.posting.PostingJobsTest.pickArea(Jobs.field(areas, "lv_left"), "全合肥市");
        // With company, position and area set, 完成 opens the main screen and closes the step.
        step.findViewById(R.id.tv_wancheng).performClick();
        assertEquals(NavigationActivity.class.getName(), Jobs.nextStarted(step).getComponent().getClassName());
        assertTrue(step.isFinishing());
    }

    /** The older registration's picks screen: a work place picked stays when the screen is left and comes back. */
    @Test
    public void registrationPicksStayAfterTheScreenResumes() {
        // Built through the controller so the lifecycle can be driven below.
        ActivityController<ZhuceNextActivity> controller = Robolectric.buildActivity(ZhuceNextActivity.class,
                new Intent(app, ZhuceNextActivity.class)).setup();
        started.add(controller);
        ZhuceNextActivity screen = controller.get();
        TextView place = screen.findViewById(R.id.tv_didian);
        assertEquals("", place.getText().toString());
        // With no located city the picker asks for province, then city, then district, hence three
        // picks.
        com.fenvolix.app.util.QuYuSelector_New.curGspCityInfo = null; // no located city: province, city, district
        Object areas = Jobs.field(screen, "quyuSelect");
        place.performClick();
        // PostingJobsTest.pickArea picks an entry by its text in the given list.
        com.fenvolix.posting.PostingJobsTest.pickArea(Jobs.field(areas, "lv_left"), "安徽省");
        com.fenvolix.posting.PostingJobsTest.pickArea(Jobs.field(areas, "lv_right"), "合肥市");
        com.fenvolix.posting.PostingJobsTest.pickArea(Jobs.field(areas, "lv_right"), "蜀山区");
        String picked = place.getText().toString();
        assertFalse(picked.isEmpty());

        // Leaves the screen and comes back: pause, stop, restart, start, resume.
        controller.pause().stop().restart().start().resume();
        assertEquals(picked, place.getText().toString());
    }

    /** The older registration's profile step (after the SMS code and the IM login): the name typed there is kept. */
    @Test
    public void registrationProfileKeepsTheTypedName() throws Exception {
        // Logged in as 7301, with a matching server user, so the IM login below succeeds.
        Jobs.startAs("7301", "小周");
        ApiServer.store.insert("user", new JSONObject().put("id", "7301").put("mobile", "13800007301")
                .put("user_name", "13800007301").put("password", "pw").put("nick_name", "小周"));
        IMLoginManager.instance().login("13800007301", "pw");
        // Waits until the IM login has finished under that id.
        assertTrue(Jobs.waitFor(() -> IMLoginManager.instance().getLoginId() == 7301));
        ZhuceActivity form = start(ZhuceActivity.class, new Intent(app, ZhuceActivity.class));
        // The portrait row opens a popup whose bt_secondbar starts the image picker.
        form.findViewById(R.id.relayout_portrait).performClick();
        ((View) Jobs.field(Jobs.field(form, "pop_touxiang"), "bt_secondbar")).performClick();
        // A 4 by 4 PNG in the cache dir serves as the picked photo.
        java.io.File photo = new java.io.File(app.getCacheDir(), "me.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // receiveResult answers the picker's intent with RESULT_OK and the photo's path under
        // img_url, as the picker would.
        shadowOf(form).receiveResult(Jobs.nextStarted(form), Activity.RESULT_OK, new Intent().putStringArrayListExtra("img_url", picked));
        // ids and values are paired by index; every profile field gets a value.
        int[] ids = {R.id.edt_username, R.id.tv_sex, R.id.tv_born, R.id.edt_suozaiqiye, R.id.tv_position, R.id.tv_address};
        String[] values = {"周小满", "男", "1995-05-01", "蓝海科技", "产品经理", "合肥"};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) form.findViewById(ids[i])).setText(values[i]);
        }
        form.findViewById(R.id.btn_next).performClick();
        // The form saves the company on the server and the typed name locally, then opens the main
        // screen.
        assertEquals(NavigationActivity.class.getName(), Jobs.nextStarted(form).getComponent().getClassName());
        assertEquals("蓝海科技", ApiServer.store.first("user", "id", "7301").optString("company"));
        assertEquals("周小满", H_Util.getNickName());
    }

    /**
     * From the app's start (located): 附近的群's search row opens the place search, which lists the places
     * nearby; each keyword's answer replaces them, so the park nearby is shown once, and choosing it returns it.
     */
    @Test
    public void searchAPlaceNearbyFromTheContactsTab() throws Exception {
        // Logged out, to see the place search as a guest.
        H_Util.setIsLogin(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // HomeActivity, with location granted, starts the main screen.
        HomeActivity home = start(HomeActivity.class, new Intent(app, HomeActivity.class));
        NavigationActivity navi = start(NavigationActivity.class, Jobs.nextStarted(home));
        // The groups screen (附近的群) is started from the main screen's context.
        Activity groups = start(com.fenvolix.faxian.activity.ZhiChangQunActivity_CZ.class,
                new Intent(navi, com.fenvolix.faxian.activity.ZhiChangQunActivity_CZ.class));
        groups.findViewById(R.id.relayout_search).performClick();
        Intent open = Jobs.nextStarted(groups);
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());

        SearchActivity search = start(SearchActivity.class, open);
        ListView found = search.findViewById(R.id.lv_serach);
        // The search screen starts with a nearby query; the wait holds until its first result is
        // in.
        assertTrue(Jobs.waitTicking(() -> Jobs.field(search, "poiResult") != null));
        for (String words : new String[]{"逍遥津", "公园"}) {
            // Each keyword's answer arrives as a new result object, so the wait compares identity
            // with the previous one.
            Object before = Jobs.field(search, "poiResult");
            ((EditText) search.findViewById(R.id.cet_search_keywors)).setText(words);
            assertTrue(Jobs.waitTicking(() -> Jobs.field(search, "poiResult") != before));
            // One row each time means each answer replaces the list rather than adding to it.
            assertEquals(words, 1, found.getCount());
            assertEquals("逍遥津公园", ((PoiItem) found.getAdapter().getItem(0)).getTitle());
        }
        // Choosing the row puts city and place name, joined by a middle dot, in the result intent.
        found.performItemClick(null, 0, 0);
        assertEquals("合肥市·逍遥津公园", shadowOf(search).getResultIntent().getStringExtra("location_area_name"));
    }

    /**
     * Returns the me tab as a Fragment so callers can reach its view; fails the test if the main
     * screen holds none.
     */
    private static Fragment meTab(NavigationActivity navi) {
        for (Fragment f : navi.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment_B) {
                return f;
            }
        }
        throw new AssertionError("no me tab");
    }
}
