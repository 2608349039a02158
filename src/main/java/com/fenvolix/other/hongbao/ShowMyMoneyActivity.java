/*
 * Shows the wallet balance received in the "money" extra, with buttons to top up or withdraw
 * through ChongZhiOrTiXianActivity. The balance is kept as a "¥"-prefixed string in curMoney, and
 * the withdraw button is hidden when it reads exactly "¥0.00". onCreate also starts a bind-status
 * request, and its raw response is passed to the withdraw screen. After a successful withdrawal
 * the amount is subtracted locally; any other result reloads the balance with getData. Leaving the
 * screen returns curMoney to the caller.
 */
package com.fenvolix.other.hongbao;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.util.Locale;

import org.json.JSONObject;

public class ShowMyMoneyActivity extends MyBaseActivity {
    private TextView tv_mony;
    /**
     * Shown balance string with a "¥" prefix, which onActivityResult strips before parsing.
     */
    private String curMoney;

    private TextView tv_tixian;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_show_my_money);
        init();
        getBindData();
    }

    /**
     * Stays null until the bind-status request succeeds; a withdrawal opened before then passes
     * null as "mResponse".
     */
    private String mResponse;

    private void getBindData() {


        FenvoLixRequest.getInstance().getZFBOrWXBindStatus(new HttpBack() {
            @Override
            public void success(String response) {
                mResponse = response;

            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });

    }

    public void init() {

        // Falls back to "0.00" when the caller sends no money.
        curMoney = getIntent().getExtras().getString("money", "0.00");
//        初始值
        preMoney = curMoney;

        tv_mony = (TextView) findViewById(R.id.tv_money);
        tv_tixian = (TextView) findViewById(R.id.tv_tixian);
        tv_mony.setText(curMoney);
        if ("¥0.00".equals(curMoney)) {
            tv_tixian.setVisibility(View.GONE);
        } else {

            tv_tixian.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Taps that H_Util.isFastClick flags are dropped. For both actions, isInfoWs values 1 and 2
     * show the prompt from noWszlTs with that code, and any other value goes on to the screen.
     */
    public void onMyClick(View v) {

        if (!H_Util.isFastClick()) {
            switch (v.getId()) {
                case R.id.ll_back:
                    actionBack();
                    break;
                case R.id.tv_chongzhi:

                    int infoWs2 = H_Util.isInfoWs();
                    if (infoWs2 == 1) {
                        CTools.noWszlTs(this, 1);
                    } else if (infoWs2 == 2) {
                        CTools.noWszlTs(this, 2);
                    } else {
                        //充值
                        Intent intent_chongzhi = new Intent(this, ChongZhiOrTiXianActivity.class);
                        // Type 0 opens a top-up with request 1002, which onActivityResult answers
                        // with getData.
                        intent_chongzhi.putExtra("type", 0);
                        intent_chongzhi.putExtra("money", curMoney);
                        startActivityForResult(intent_chongzhi, 1002);
                    }
                    break;
                case R.id.tv_tixian:
                    int infoWs = H_Util.isInfoWs();

                    if (infoWs == 1) {
                        CTools.noWszlTs(this, 1);
                    } else if (infoWs == 2) {
                        CTools.noWszlTs(this, 2);
                    } else {


                        //提现
                        Intent intent_tixian = new Intent(this, ChongZhiOrTiXianActivity.class);
                        // Type 1 opens a withdrawal with request 1001, which carries the
                        // bind-status response along.
                        intent_tixian.putExtra("type", 1);
                        intent_tixian.putExtra("money", curMoney);
                        intent_tixian.putExtra("mResponse", mResponse);
                        startActivityForResult(intent_tixian, 1001);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        actionBack();

    }

    private String preMoney;

    /**
     * Returns curMoney with RESULT_OK whether or not the balance changed; the system back key also
     * routes here.
     */
    public void actionBack() {
        Intent intent = new Intent();
        intent.putExtra("money", curMoney);
        setResult(RESULT_OK, intent);

        finish();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful withdrawal (request 1001) updates the balance locally. A successful
        // top-up (request 1002) and any non-OK result reload the balance from the server.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    data.getIntExtra("type", 0);
                    // Example: curMoney "¥100.00" with tx_money "30.5" gives 69.5, formatted as
                    // "¥69.50". Locale.US keeps the dot as decimal separator, so the value parses
                    // again next time.
                    double tx_money = Double.parseDouble(data.getStringExtra("tx_money"));
                    double curmoney = Double.parseDouble(curMoney.replace("¥", ""));
                    curMoney = "¥" + String.format(Locale.US, "%.2f", curmoney - tx_money);
                    tv_mony.setText(curMoney);
                    if ("¥0.00".equals(curMoney)) {
                        tv_tixian.setVisibility(View.GONE);
                    } else {

                        tv_tixian.setVisibility(View.VISIBLE);
                    }

                    break;

                case 1002:
                    getData();
                    break;

            }
        } else {
            getData();
        }

    }

    public void getData() {
        // On success the response's "money" (default "0.00") gets the "¥" prefix, so "12.00" shows
        // as "¥12.00" and the withdraw button is toggled; a failure only shows a toast.
        FenvoLixRequest.getInstance().getJiaoYiAndYuE(1, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String money = jsonObject.optString("money", "0.00");

                    curMoney = "¥" + money;
                    tv_mony.setText(curMoney);
                    if ("¥0.00".equals(curMoney)) {
                        tv_tixian.setVisibility(View.GONE);
                    } else {

                        tv_tixian.setVisibility(View.VISIBLE);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络异常");
            }

            @Override
            public void finish() {

            }


        });

    }

}
