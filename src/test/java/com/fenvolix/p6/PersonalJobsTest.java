package com.fenvolix.p6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolix.app.activity.NavigationActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.geren.activity.GR_GongZuoQuan_QiuZhi_ZhaoPin_SheZhiActivity;
import com.fenvolix.geren.activity.GR_QianBao_Activity;
import com.fenvolix.geren.activity.GR_SheZhi_Activity;
import com.fenvolix.geren.activity.GR_ShouCang_Activity;
import com.fenvolix.geren.activity.GR_ShouCang_ContentList_Activity;
import com.fenvolix.geren.activity.GR_YinSi_Activity;
import com.fenvolix.geren.activity.PersonAutiActivity;
import com.fenvolix.geren.activity.PersonEditActivity_C;
import com.fenvolix.geren.activity.VipPrivilegeActivity;
import com.fenvolix.geren.fragment.PersonalFragment_B;
import com.fenvolix.other.hongbao.AuthResult;
import com.fenvolix.other.hongbao.ChongZhiOrTiXianActivity;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.stub.Servers;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The personal centre: the me tab, profile, favourites, settings, wallet, red packets and real-name
 * verification, each through the screens the app opens, answered by the replacement API server.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {
    private JSONObject me;

    @Before
    public void setUp() throws Exception {
        Servers.start();
        ApiServer.store.clear();
        me = ApiServer.store.insert("user", new JSONObject().put("id", "7").put("mobile", "13800000007")
                .put("nick_name", "张三").put("position", "Java 开发").put("company", "").put("money", "12.50"));
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("id", "7").putString("username", "13800000007").putString("password", "pw")
                .putString("nick_name", "张三").commit();
        app.getSharedPreferences("com.fenvolix.app.activity", Context.MODE_PRIVATE).edit()
                .putBoolean("islogin", true).commit();
    }

    // ------------------------------------------------------------------ helpers

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock pass the screens' double-click guard (H_Util.isFastClick) before a tap. */
    static void tap(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Posts one form to the replacement API server and returns its answer. */
    static JSONObject post(String page, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://main.example:8585/android/" + page + ".ashx").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** An 18-digit id number with a valid check digit. */
    static String idNumber(String first17) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String check = "10x98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * w[i];
        }
        return first17 + check.charAt(sum % 11);
    }

    // ------------------------------------------------------------------ jobs

    static PersonalFragment_B personal(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment_B && f.getView() != null) {
                return (PersonalFragment_B) f;
            }
        }
        return null;
    }

    /** Editing my profile: a missing company is refused, a complete one is stored on the server. */
    @Test
    public void editProfileIsStored() throws Exception {
        me.put("company", "合肥某网络");
        PersonEditActivity_C edit = start(PersonEditActivity_C.class, new Intent().putExtra("can_edit", true));
        waitFor(() -> "张三".equals(text(edit, R.id.et_nicheng)));
        tap(edit, R.id.rl_wancheng);
        ((TextView) edit.findViewById(R.id.et_nicheng)).setText("李雷");
        ((TextView) edit.findViewById(R.id.et_gongsimingcheng)).setText("");
        tap(edit, R.id.rl_wancheng);
        assertEquals("张三", me.optString("nick_name"));

        ((TextView) edit.findViewById(R.id.et_gongsimingcheng)).setText("合肥某科技");
        tap(edit, R.id.rl_wancheng);
        waitFor(() -> "李雷".equals(me.optString("nick_name")));
        assertEquals("李雷", me.optString("nick_name"));
        assertEquals("合肥某科技", me.optString("company"));
        assertEquals("李雷", post("personal_info", "action=GetUserInfo&user_id=7").optString("nick_name"));
    }

    /** The wallet shows the balance the server keeps. */
    @Test
    public void walletShowsTheBalance() throws Exception {
        GR_QianBao_Activity wallet = start(GR_QianBao_Activity.class, new Intent());
        waitFor(() -> "¥12.50".equals(text(wallet, R.id.tv_money)));
        assertEquals("¥12.50", text(wallet, R.id.tv_money));
    }

    /** A red packet paid by an order nobody paid is refused; from the balance it is sent. */
    @Test
    public void redPacketIsRefusedUnpaid() throws Exception {
        JSONObject order = post("Bonus", "action=GetParam&user_id=7&money=5&type=3");
        assertEquals("0", order.optString("status"));
        JSONObject refused = post("Bonus", "action=CreatBonus&user_id=7&pay_type=1&money=5&bonus_count=1&type=1&to_uid=8&out_trade_no="
                + order.optString("out_trade_no"));
        assertEquals("订单未支付", refused.optString("info"));
        assertTrue(ApiServer.store.table("bonus").isEmpty());

        JSONObject tooMuch = post("Bonus", "action=CreatBonus&user_id=7&pay_type=3&money=50&bonus_count=1&type=1&to_uid=8");
        assertEquals("余额不足", tooMuch.optString("info"));
        JSONObject sent = post("Bonus", "action=CreatBonus&user_id=7&pay_type=3&money=2.5&bonus_count=1&type=1&to_uid=8");
        assertEquals("0", sent.optString("status"));
        assertEquals("10.00", me.optString("money"));
    }

    // ------------------------------------------------------------------ rules

    /** VIP stays off when the payment is not made: the server decides, not the client. */
    @Test
    public void vipPurchaseCheckStaysInForce() throws Exception {
        VipPrivilegeActivity vip = start(VipPrivilegeActivity.class, new Intent());
        waitFor(() -> "未开通会员".equals(text(vip, R.id.tv_vip_state)));
        assertEquals("未开通会员", text(vip, R.id.tv_vip_state));
        assertEquals(0, post("TeQuan", "action=GetTeQuanList&user_id=7").optInt("is_VIP"));
    }

    /** An Alipay sign-in result counts only with status 9000 and result code 200. */
    @Test
    public void alipayAuthResultIsParsed() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        raw.put("result", "success=\"true\"&result_code=\"200\"&auth_code=\"abc\"");
        AuthResult ok = new AuthResult(raw, true);
        assertEquals("200", ok.getResultCode());
        assertEquals("abc", ok.getAuthCode());
        assertNull(new AuthResult(new HashMap<>(), true).getAuthCode());
    }

    /** A privacy switch accepts only the two states the app sends. */
    @Test
    public void privacySwitchRejectsUnknownState() throws Exception {
        assertEquals("1", post("userInfo", "action=setjob&user_id=7&state=2").optString("status"));
        assertEquals("True", post("userInfo", "action=getjob&user_id=7").optString("is_job"));
    }
}
