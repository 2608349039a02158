/*
 * Tests the shared network client and one shared picker against the in-process stub API server.
 * Each request goes through FenvoLixRequest with a callback that puts the answer text into an
 * AtomicReference, and call() blocks until that reference is filled. Registration follows the
 * app's order: phone check, SMS code, then NewReg with the code first handed to CTools. Before
 * each test, setUp starts the servers and empties the stub's store.
 */
package com.fenvolix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolix.Jobs;
import com.fenvolix.app.activity.R;
import com.fenvolix.feed.FeedJobsTest;
import com.fenvolix.mianshi.activity.CreateJiaoYuJingLiActivity;
import com.fenvolix.mianshi.activity.Create_QiuZhiJianLi_Activity;
import com.fenvolix.mianshi.activity.JiaoYuJingLiListActivity;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.stub.Servers;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.network.HttpBack;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The shared core: the HTTP round trip FenvoLixRequest makes (login and registration against the
 * replacement API server), and the shared pickers as a screen opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test. Clearing the store right after means each test starts with empty
        // tables, so a phone number registered in one test is free again in the next.
        Servers.start();
        ApiServer.store.clear();
    }

    /** Calls back into a reference: the answer text, or "FAILED: ..." */
    static HttpBack into(final AtomicReference<String> answer) {
        return new HttpBack() {
            @Override
            public void success(String response) {
                answer.set(response);
            }

            @Override
            public void failed(String response) {
                // The prefix lets a caller tell a failed answer from a success body, since both
                // land in the same string reference.
                answer.set("FAILED: " + response);
            }

            @Override
            public void finish() {
            }
        };
    }

    static String call(java.util.function.Consumer<HttpBack> request) {
        AtomicReference<String> answer = new AtomicReference<>();
        request.accept(into(answer));
        // The request is answered on another thread. Jobs.waitFor polls until one of the callbacks
        // has set the reference, so reading it before this would see nothing.
        assertTrue("timed out", Jobs.waitFor(() -> answer.get() != null));
        return answer.get();
    }

    /** Registers as the app does: phone check, SMS code (read from the server's store), NewReg. */
    static String register(String phone, String password) throws Exception {
        JSONObject exists = new JSONObject(call(b -> FenvoLixRequest.getInstance().phoneBeRegester(phone, b)));
        // Status "1" here means the number is still free. registrationNeedsTheIssuedCode checks
        // that same answer to show that no account was made.
        assertEquals("1", exists.optString("status"));
        call(b -> FenvoLixRequest.getInstance().sendYanZhenMes(phone, b));
        // The code comes from the stub's sms_codes table, not from a real message. It is stored
        // through CTools because newzhuce is judged against that code, as the next test shows by
        // storing a wrong one.
        String code = ApiServer.store.first("sms_codes", "mobile", phone).optString("code");
        com.fenvolix.tools.other.CTools.setCurYanZhengMa(code);
        JSONObject reg = new JSONObject(call(b -> FenvoLixRequest.getInstance().newzhuce(phone, password, b)));
        assertEquals("1", reg.optString("status"));
        return reg.optString("userid");
    }

    @Test
    public void loginRoundTripChecksThePassword() throws Exception {
        String id = register("13900000001", "secret8");
        assertFalse(id.isEmpty());

        JSONObject good = new JSONObject(call(b -> FenvoLixRequest.getInstance().login(b, "13900000001", "secret8")));
        assertEquals("1", good.optString("status"));
        assertEquals(id, good.getJSONArray("list").getJSONObject(0).optString("userid"));
        // the fields LoginActivity parses with Integer.parseInt
        Integer.parseInt(good.optString("friendValidate"));
        Integer.parseInt(good.optString("simpleValidate"));

        JSONObject wrong = new JSONObject(call(b -> FenvoLixRequest.getInstance().login(b, "13900000001", "secret9")));
        assertEquals("0", wrong.optString("status"));
        assertFalse(wrong.optString("info").isEmpty());
        assertFalse(wrong.has("list"));
    }

    @Test
    public void registrationNeedsTheIssuedCode() throws Exception {
        String phone = "13900000002";
        call(b -> FenvoLixRequest.getInstance().sendYanZhenMes(phone, b));
        String issued = ApiServer.store.first("sms_codes", "mobile", phone).optString("code");
        assertTrue(issued.matches("\\d{4}"));
        // Always stores a code that differs from the issued one: "0000", or "0001" if "0000" was
        // the code issued.
        com.fenvolix.tools.other.CTools.setCurYanZhengMa(issued.equals("0000") ? "0001" : "0000");
        JSONObject bad = new JSONObject(call(b -> FenvoLixRequest.getInstance().newzhuce(phone, "pw123456", b)));
        // Status "2" is the answer to a wrong code, as opposed to "1" for a registration that went
        // through.
        assertEquals("2", bad.optString("status"));
        // the account was not made: the number is still free
        assertEquals("1", new JSONObject(call(b -> FenvoLixRequest.getInstance().phoneBeRegester(phone, b))).optString("status"));
    }

    /**
     * 教育经历的"专业类别"（ZhuanYeSelector）：点过"工学"再点"经济学"，它的专业来之前右列不留工学的专业（点到一个，它已被换掉的
     * 列表就崩）；来了点"金融学"，填进表单
     */
    @Test
    public void theMajorPickerKeepsNoOldMajorsWhileTheNextCategoryLoads() throws Exception {
        Jobs.startAs("7", "求职者");
        Intent resume = new Intent(RuntimeEnvironment.getApplication(), Create_QiuZhiJianLi_Activity.class)
                .putExtra("resume_id", -1).putExtra("cur_type", 3);
        Activity form = Robolectric.buildActivity(Create_QiuZhiJianLi_Activity.class, resume).setup().get();
        assertTrue(Jobs.waitFor(() -> "0".equals(Jobs.field(form, "remUserId"))));
        Jobs.pause();
        form.findViewById(R.id.rl_jiaoyujingli).performClick();
        Activity schools = Robolectric.buildActivity(JiaoYuJingLiListActivity.class, Jobs.nextStarted(form)).setup().get();
        Activity school = Robolectric.buildActivity(CreateJiaoYuJingLiActivity.class, Jobs.nextStarted(schools)).setup().get();
        Jobs.pause();
        school.findViewById(R.id.rl_zhuanyeleibie).performClick();
        ListView left = Jobs.field(Jobs.field(school, "zhuanYeSelector"), "lv_left");
        ListView right = Jobs.field(Jobs.field(school, "zhuanYeSelector"), "lv_right");
        // waitTicking runs the main looper while it polls, so the category rows can arrive. The
        // click goes to the TextView's parent, the row that takes clicks.
        assertTrue(Jobs.waitTicking(() -> FeedJobsTest.withText(left, "工学") != null));
        ((View) FeedJobsTest.withText(left, "工学").getParent()).performClick();
        assertTrue(Jobs.waitTicking(() -> FeedJobsTest.withText(right, "软件工程") != null));
        ((View) FeedJobsTest.withText(left, "经济学").getParent()).performClick();
        // before the answer (the main looper has not run): the right list holds none of 工学's majors
        assertEquals(0, right.getAdapter().getCount());
        assertTrue(Jobs.waitTicking(() -> FeedJobsTest.withText(right, "金融学") != null));
        ((View) FeedJobsTest.withText(right, "金融学").getParent()).performClick();
        // The chosen major reaches the form only through the selector's callback on the main
        // looper, so this waits for it instead of reading the label at once.
        assertTrue(Jobs.waitTicking(() -> "金融学".equals(((TextView) school.findViewById(R.id.tv_zhuanyeleibie)).getText().toString())));
    }
}
