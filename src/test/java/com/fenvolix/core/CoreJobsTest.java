package com.fenvolix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvolix.Jobs;
import com.fenvolix.stub.ApiServer;
import com.fenvolix.stub.Servers;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.network.HttpBack;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The shared core: the HTTP round trip FenvoLixRequest makes (login and registration against the
 * replacement API server).
 */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

    @Before
    public void setUp() throws Exception {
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
        assertTrue("timed out", Jobs.waitFor(() -> answer.get() != null));
        return answer.get();
    }

    /** Registers as the app does: phone check, SMS code (read from the server's store), NewReg. */
    static String register(String phone, String password) throws Exception {
        JSONObject exists = new JSONObject(call(b -> FenvoLixRequest.getInstance().phoneBeRegester(phone, b)));
        assertEquals("1", exists.optString("status"));
        call(b -> FenvoLixRequest.getInstance().sendYanZhenMes(phone, b));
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
        com.fenvolix.tools.other.CTools.setCurYanZhengMa(issued.equals("0000") ? "0001" : "0000");
        JSONObject bad = new JSONObject(call(b -> FenvoLixRequest.getInstance().newzhuce(phone, "pw123456", b)));
        assertEquals("2", bad.optString("status"));
        // the account was not made: the number is still free
        assertEquals("1", new JSONObject(call(b -> FenvoLixRequest.getInstance().phoneBeRegester(phone, b))).optString("status"));
    }
}
