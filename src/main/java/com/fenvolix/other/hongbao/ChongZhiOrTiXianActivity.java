/*
 * Lets the user top up the wallet through Alipay or withdraw to a bound Alipay account. onCreate
 * reads the type, the balance parsed from the money extra and the bound name from the mResponse
 * JSON. submit checks the typed amount, then either hands it to Pay with mHandler for a top-up, or
 * checks the binding and balance and calls getZFBInfo_TX for a withdrawal. Each path starts the
 * progress bar first; a top-up stops it in mHandler and a withdrawal in the HttpBack finish
 * callback.
 */
package com.fenvolix.other.hongbao;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.network.HttpBack;

import java.util.Map;

import org.json.JSONObject;

/**
 * 钱包充值（type 0，经支付宝付款）或提现到已绑定的支付宝（type 1），由余额页打开。
 * extras: type、money（"¥x.xx" 当前余额）、mResponse（提现时的绑定状态应答）。
 * 提现成功以 RESULT_OK 返回 "tx_money"；充值只有支付宝答 9000 才算成功。
 */
public class ChongZhiOrTiXianActivity extends MyBaseActivity {

    /**
     * 0 means top-up; any other value takes the withdrawal path in both onCreate and submit.
     */
    private int type;
    /**
     * Parsed with the ¥ removed, so "¥12.50" gives 12.5. An unparsable value gives 0, which
     * refuses every withdrawal because the amount must be above 0 and not above the balance.
     */
    private double balance;
    /**
     * Empty means no bound account. It stays empty when mResponse is missing or is not JSON, and
     * optString gives an empty string when ZFBname is absent.
     */
    private String zfbName = "";
    private EditText et_money;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_chongzhi_tixian);
        type = getIntent().getExtras().getInt("type", 0);
        String money = getIntent().getExtras().getString("money", "0.00");
        try {
            balance = Double.parseDouble(money.replace("¥", ""));
        } catch (NumberFormatException e) {
            balance = 0;
        }
        String bind = getIntent().getExtras().getString("mResponse");
        if (bind != null) {
            try {
                zfbName = new JSONObject(bind).optString("ZFBname");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        et_money = (EditText) findViewById(R.id.et_money);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 0 ? "充值" : "提现");
        ((TextView) findViewById(R.id.tv_tips)).setText(type == 0 ? "使用支付宝充值"
                : ("可提现余额 ¥" + String.format(java.util.Locale.US, "%.2f", balance)));
    }

    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_ok:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Pay, the server and the tx_money result all receive the trimmed text, not the parsed
        // number, so "05" passes the checks as 5.0 but is sent as "05".
        final String money = et_money.getText().toString().trim();
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            ToastHelper.show("请输入金额");
            return;
        }
        // Blank, non-numeric, zero and negative input all end up with this same toast.
        if (amount <= 0) {
            ToastHelper.show("请输入金额");
            return;
        }
        // A top-up skips the binding and balance checks.
        if (type == 0) {
            startProgressBar();
            Pay.getPay().pay(this, mHandler, Pay.PAY_TYPE_ZFB, money);
            return;
        }
        if (TextUtils.isEmpty(zfbName)) {
            ToastHelper.show("请先绑定支付宝账号");
            return;
        }
        // With a balance of 12.5, 12.51 is refused and 12.5 is accepted.
        if (amount > balance) {
            ToastHelper.show("提现金额不能超过余额");
            return;
        }
        startProgressBar();
        // Only a status of "0" counts as success. Any other status, or a body that is not JSON,
        // shows the failure toast and keeps the screen open.
        FenvoLixRequest.getInstance().getZFBInfo_TX(new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    if ("0".equals(new JSONObject(response).optString("status"))) {
                        ToastHelper.show("提现申请已提交");
                        Intent data = new Intent();
                        data.putExtra("type", type);
                        data.putExtra("tx_money", money);
                        setResult(RESULT_OK, data);
                        ChongZhiOrTiXianActivity.this.finish();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastHelper.show("提现失败");
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络异常");
            }

            @Override
            public void finish() {
                stopProgressBar();
            }
        }, money, "0", "", "");
    }

    /**
     * Built on the main thread without an explicit Looper, so it handles messages there. Messages
     * whose what is not PAY_TYPE_ZFB are ignored and leave the progress bar running. obj is cast
     * to a map without a check, and a null map gives a null status, which counts as not paid.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Pay.PAY_TYPE_ZFB) {
                stopProgressBar();
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ToastHelper.show("充值成功");
                    setResult(RESULT_OK, new Intent().putExtra("type", type));
                    finish();
                } else {
                    ToastHelper.show("支付未完成");
                }
            }
        }
    };
}
