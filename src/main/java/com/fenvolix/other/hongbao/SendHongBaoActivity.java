/*
 * Runs the screen where the user enters an amount, an optional count and a message for a red
 * packet, picks a payment method and sends it. Two TextWatchers keep the two-decimal string in
 * money in step with the amount box and toggle the send button. A send click flows from checkInput
 * to a payment branch: the balance path (checkYuE, the password pad, checkPayPassWord) or the
 * Pay/mHandler path (requesZfbStatus when the result is unclear). Both paths end in sendHongBao,
 * which returns the message and server id to the caller. Static state in Pay and PayConstents is
 * shared with other screens and with onStart.
 */
package com.fenvolix.other.hongbao;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.imservice.manager.IMSocketManager;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.keyboard.emotionkeyboardview.InputMimaKeybordW;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.math.BigInteger;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送红包界面
 */
public class SendHongBaoActivity extends MyBaseFragmentActivity implements View.OnClickListener {
    /**
     * Per-user preferences file (user id plus "_pay_type"), read in onCreate for pay_index and in
     * onStart for out_trade_no; editor writes the chosen method back in onActivityResult.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private LinearLayout allLyout;
    private LinearLayout ll_back;
    private LinearLayout ll_hongbao_num;
    private TextView tv_send;
    private TextView tv_money;
    private TextView tv_change_paytype;
    private TextView tv_show_cur_paytype;
    private EditText et_money;
    private EditText et_num;
    private EditText et_des;
    private InputMimaKeybordW miMaKeyBord;

    /**
     * Two-decimal display form of the amount, rebuilt on every edit by textWatcher and later read
     * by checkInput, checkYuE and sendHongBao; empty until the first edit.
     */
    private String money = "";
    /**
     * Packet count sent to the server; checkInput sets it to the typed count when session_type is
     * 2, otherwise to "1".
     */
    private String num = "-1";
    private String des = "恭喜发财，大吉大利";
    // pay type
    private int payIndex = 0;
    /**
     * Read from the launching intent; the value 2 shows the count row and enables the per-packet
     * average check, and the server gets 0 when it is 1 and 1 otherwise.
     */
    private int session_type = 1;
    /**
     * Target id from the launching intent, copied into PayConstents and passed twice to
     * sendHongBao's request.
     */
    private int peer_id = -1;
    private InputMethodManager inputManager = null;

    /**
     * Formats the amount box into money and the ¥ label, and decides whether the send button is
     * enabled; afterTextChanged runs after onTextChanged, so its limit check has the final say.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        // Makes the over-200 toast appear only the first time in this activity instance, since
        // nothing sets it back to true.
        boolean isFirst = true;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();

            // Zero-like or empty text disables sending; any other text enables it here, though
            // afterTextChanged may disable it again.
            if ("0".equals(text) || "0.".equals(text) || "0.0".equals(text) || "0.00".equals(text) || "".equals(text)) {
                tv_send.setEnabled(false);
                tv_send.setBackgroundResource(R.drawable.shape_button_send_hongbao);
            } else {
                tv_send.setEnabled(true);
                tv_send.setBackgroundResource(R.drawable.seleter_send_hongbao);
            }

            // Builds money with exactly two decimals: "5" gives "5.00", "5." gives "5.00", "5.1"
            // gives "5.10", and an empty box gives "0.00".
            if (text.isEmpty()) {
                money = "0.00";
            } else if (text.contains(".")) {
                int index = text.indexOf(".");
                // A leading dot gets a "0" in front: ".5" gives "0.50", ".55" gives "0.55", and
                // ".555" is cut to "0.55".
                if (index == 0) {
                    // Replacing the box text re-enters this watcher with the shortened text, which
                    // then falls into the equal-length branch, so the nesting stops after one
                    // extra pass.
                    if (text.length() > 3) {
                        money = "0" + text.substring(0, 3);
                        et_money.setText("0" + text.substring(0, 3));
                        // set cur position
                        et_money.setSelection(et_money.length());
                    } else if (text.length() < 3) {
                        money = "0" + text + "0";
                    } else {
                        money = "0" + text;
                    }
                } else if (index == text.length() - 1) {
                    // The text ends with the dot, e.g. "12.", so two zeros complete it as "12.00".
                    money = text + "00";
                } else {
                    // xiaoshu keeps the dot, so its length 3 means two decimal digits; "3.456" has
                    // ".456" of length 4, which is cut to "3.45".
                    String zhengshuStr = text.substring(0, index);
                    // The integer part is parsed, so "007.5" is shown as "7.50".
                    BigInteger zhenshu = new BigInteger(zhengshuStr);
                    String xiaoshu = text.substring(index);

                    if (xiaoshu.length() > 3) {
                        money = zhenshu + xiaoshu.substring(0, 3);
                        // The box keeps the integer digits as typed (zhengshuStr), while money
                        // uses the parsed BigInteger without leading zeros.
                        et_money.setText(zhengshuStr + xiaoshu.substring(0, 3));
                        // set cur position
                        et_money.setSelection(et_money.length());
                    } else if (xiaoshu.length() < 3) {
                        money = zhenshu + xiaoshu + "0";
                    } else {
                        money = zhenshu + xiaoshu;
                    }
                }
            } else {
                // An input of "0" or "00" resets money to 0.00.
                BigInteger zhengshu = new BigInteger(text);
                // Whole numbers: "8" gives "8.00".
                if (zhengshu.signum() > 0) {
                    money = zhengshu + ".00";
                } else {
                    money = "0.00";
                }
            }

            // The label always shows the formatted money, e.g. "¥ 7.50".
            tv_money.setText("¥ " + money);
        }

        // Second check on the finished text: amounts above 200 disable sending and toast once,
        // zero-like ones disable it, anything else enables it; text that fails Float.parseFloat
        // leaves the button as onTextChanged set it.
        @Override
        public void afterTextChanged(Editable editable) {
            String str = editable.toString();

            if (!str.isEmpty()) {
                try {
                    // The float parse of the raw text, e.g. "250", is what is compared with 200,
                    // not the formatted money string.
                    float num = Float.parseFloat(str);
                    if (num > 200) {
                        tv_send.setEnabled(false);
                        tv_send.setBackgroundResource(R.drawable.shape_button_send_hongbao);

                        if (isFirst) {
                            ToastHelper.show("单个红包金额不能超过200元");
                        }
                        isFirst = false;
                    } else if (num == 0 || "0".equals(str) || "0.".equals(str) || "0.0".equals(str) ||
                            "0.00".equals(str) || "".equals(str)) {
                        // num == 0 also covers forms like "00" or "0.000" that are not in the
                        // listed strings.
                        tv_send.setEnabled(false);
                        tv_send.setBackgroundResource(R.drawable.shape_button_send_hongbao);
                    } else {
                        tv_send.setEnabled(true);
                        tv_send.setBackgroundResource(R.drawable.seleter_send_hongbao);
                    }
                } catch (Exception e) {
                    // A parse failure, e.g. a lone ".", only prints the stack trace.
                    e.printStackTrace();
                }
            }
        }
    };

    private TextWatcher textWatcher_num = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Warns when the typed count is above 100 but does not block input; checkInput enforces
        // the same limit at send time.
        @Override
        public void afterTextChanged(Editable editable) {
            String str = editable.toString();
            try {
                if (!str.isEmpty()) {
                    if (Integer.parseInt(str) > 100) {
                        ToastHelper.show("一次最多发100个红包");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Balance from the last checkYuE that found it too low, passed to the pay-method chooser
     * opened from the low-balance dialog.
     */
    private String curYuE = "0.00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_hong_bao);

        // getExtras() is dereferenced directly, so this activity must be started with extras
        // present; the ids are mirrored into PayConstents for other screens.
        session_type = getIntent().getExtras().getInt("session_type", 1);
        PayConstents.session_type = session_type;
        //目标id
        peer_id = getIntent().getExtras().getInt("peer_id", -1);
        PayConstents.peer_id = peer_id;

        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The file name includes the user id, so each account keeps its own last-used payment
        // method.
        sharedPreferences = getSharedPreferences(H_Util.getUserId() + "_pay_type", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Restores the last chosen method before initView calls showPayType, so the label matches
        // it on first display.
        payIndex = sharedPreferences.getInt("pay_index", payIndex);
        registExitBrodcast();
        initView();
        getMoneyForMe();
        initTishiDialog();
        initAlertDialog();
    }

    public void initView() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        allLyout = (LinearLayout) findViewById(R.id.all_layout);
        ll_hongbao_num = (LinearLayout) findViewById(R.id.ll_hongbao_num);

        tv_send = (TextView) findViewById(R.id.tv_send_hongbao);
        tv_money = (TextView) findViewById(R.id.tv_last_jine);
        tv_change_paytype = (TextView) findViewById(R.id.tv_change_paytype);
        tv_show_cur_paytype = (TextView) findViewById(R.id.tv_show_cur_paytype);

        et_money = (EditText) findViewById(R.id.et_money);
        et_num = (EditText) findViewById(R.id.et_num);
        et_des = (EditText) findViewById(R.id.et_des);

        ll_back.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        tv_change_paytype.setOnClickListener(this);

        tv_send.setEnabled(false);
        et_money.addTextChangedListener(textWatcher);
        et_num.addTextChangedListener(textWatcher_num);

        // The count row appears only when session_type is 2; for any other value checkInput fixes
        // num at "1".
        if (2 == session_type) {
            ll_hongbao_num.setVisibility(View.VISIBLE);
        } else {
            ll_hongbao_num.setVisibility(View.GONE);
        }

        allLyout.setOnClickListener(this);

        initMiMaKuang();
        showPayType();
    }

    /**
     * Maps payIndex to its label: 0 is account balance, 1 is Alipay, 2 is WeChat; other values
     * leave the label unchanged.
     */
    private void showPayType() {
        switch (payIndex) {
            case 0:
                tv_show_cur_paytype.setText("使用帐户余额支付，");
                break;
            case 1:
                tv_show_cur_paytype.setText("使用支付宝支付，");
                break;
            case 2:
                tv_show_cur_paytype.setText("使用微信支付，");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the background closes the soft keyboard for all three input boxes.
            case R.id.all_layout:
                inputManager.hideSoftInputFromWindow(et_money.getWindowToken(), 0);
                inputManager.hideSoftInputFromWindow(et_num.getWindowToken(), 0);
                inputManager.hideSoftInputFromWindow(et_des.getWindowToken(), 0);
                break;
            case R.id.ll_back:
                finish();
                break;
            // Opens the method chooser with request code 1001, which onActivityResult uses to pick
            // up the new index.
            case R.id.tv_change_paytype:
                String inputMoney = et_money.getText().toString().trim();
                Intent intent = new Intent(this, SeletPayTypeActivity.class);
                intent.putExtra("select_index", payIndex);
                intent.putExtra("money", money);
                intent.putExtra("type", 4);
                // This second "money" extra replaces the one put just above, so the chooser
                // receives the account balance curMoney as text.
                intent.putExtra("money", curMoney + "");

                if (!"".equals(inputMoney)) {
                    intent.putExtra("inputMoney", inputMoney);
                }

                startActivityForResult(intent, 1001);
                break;
            // Sending first needs checkInput; for a count session it also rejects an average below
            // 0.01, e.g. 0.05 over 10 packets gives 0.005.
            case R.id.tv_send_hongbao:
                if (checkInput()) {
                    // check money / num
                    if (session_type == 2) {
                        String trim = et_money.getText().toString().trim();
                        String trim1 = et_num.getText().toString().trim();

                        Double money = Double.parseDouble(trim);
                        Double num = Double.parseDouble(trim1);
                        Double ave = money / num;

                        if (ave < 0.01) {
                            ToastHelper.show("单个红包金额不可低于0.01元");
                            return;
                        }
                    }

                    // No payment starts unless the IM socket is connected; otherwise only a
                    // network toast is shown.
                    if (IMSocketManager.instance().isSocketConnect()) {
                        // hide the keyboard
                        inputManager.hideSoftInputFromWindow(et_money.getWindowToken(), 0);
                        inputManager.hideSoftInputFromWindow(et_num.getWindowToken(), 0);
                        inputManager.hideSoftInputFromWindow(et_des.getWindowToken(), 0);

                        switch (payIndex) {
                            case 0:
                                // 显示输入支付密码框
                                checkYuE();
                                // Balance payment does not pay here; checkYuE fetches the balance
                                // and either opens the password pad or the low-balance dialog.
                                break;

                            // Alipay: marks the Pay state for this screen, and the result comes
                            // back to mHandler.
                            case 1:
                                startProgressBar();
                                Pay.HBORCZ = 1;
                                Pay.sendType = "3";
                                Pay.getPay().pay(this, mHandler, payIndex, et_money.getText().toString().trim());
                                break;

                            // Same Pay call as index 1, but without starting the progress bar.
                            case 2:
                                Pay.HBORCZ = 1;
                                Pay.sendType = "3";
                                Pay.getPay().pay(this, mHandler, payIndex, et_money.getText().toString().trim());
                                break;

                            default:
                                break;
                        }
                    } else {
                        ToastHelper.show("网络不给力，请稍后重试");
                    }
                }
                break;
            default:
                break;
        }
    }

    // 帐户余额
    private String curMoney;

    /**
     * Loads the account balance into curMoney once at creation; a status of "1" instead shows the
     * server's info text, and failures are ignored.
     */
    private void getMoneyForMe() {
        FenvoLixRequest.getInstance().getZhangHuYuE(new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");

                    if ("1".equals(status)) {
                        String info = jsonObject.optString("info");
                        ToastHelper.show(info);
                    } else {
                        curMoney = jsonObject.optString("money");
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Validates input and copies amount, count and message into fields and PayConstents; returns
     * false with a toast for a missing amount or count, or a count above 100.
     */
    public boolean checkInput() {
        // Only "", "0" and "." are caught here; other zero forms such as "0.00" rely on the
        // watchers having disabled the button.
        if (et_money.getText().toString().trim().isEmpty() || "0".equals(et_money.getText().toString().trim()) || ".".equals(et_money.getText().toString().trim())) {
            ToastHelper.show("请输入金额");
            return false;
        }

        // Uses the formatted money, so it must be called after textWatcher has run at least once.
        PayConstents.money = money;

        // Over 200 fails without its own toast; the amount watcher has already warned and disabled
        // the button.
        if ((Float.parseFloat(money)) > 200) {
            return false;
        }

        if (2 == session_type) {
            if (et_num.getText().toString().isEmpty() || "0".equals(et_num.getText().toString().trim())) {
                ToastHelper.show("请输入红包数量");
                return false;
            }
            num = et_num.getText().toString().trim();
            PayConstents.num = num;
            if (Integer.parseInt(num) > 100) {
                ToastHelper.show("一次最多发100个红包");
                return false;
            }
        } else {
            // Sessions other than 2 always send a single packet.
            num = "1";
        }

        // A blank message falls back to the default greeting; PayConstents.des is written only
        // when the user typed a message.
        if (et_des.getText().toString().trim().isEmpty()) {
            des = "恭喜发财，大吉大利";
        } else {
            des = et_des.getText().toString().trim();
            PayConstents.des = des;
        }

        return true;

    }

    /**
     * Fetches the current balance and compares it with money as floats, e.g. a balance of 10.00
     * covers 9.99; finish() always stops the progress bar.
     */
    public void checkYuE() {
        FenvoLixRequest.getInstance().getZhangHuYuE(new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");

                    if ("1".equals(status)) {
                        String info = jsonObject.optString("info");
                        ToastHelper.show(info);
                        stopProgressBar();
                    } else {
                        String yuEStr = jsonObject.optString("money");
                        float yuE = Float.parseFloat(yuEStr);
                        float moneyF = Float.parseFloat(money);

                        // Enough balance: disable send so it cannot be pressed twice, and show the
                        // password pad whose callbacks are set in initMiMaKuang.
                        if (yuE >= moneyF) {
                            hintKeyboard();
                            // 显示输入支付密码框
                            tv_send.setEnabled(false);

                            if (miMaKeyBord != null) {
                                miMaKeyBord.showKeyBord();
                            }
                        } else {
                            stopProgressBar();
                            // Keeps the too-low balance so the chooser opened from showDailog can
                            // display it.
                            curYuE = yuEStr;
                            showDailog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stopProgressBar();
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void finish() {
                stopProgressBar();
            }
        });
    }

    /**
     * Hides the soft keyboard for whichever view currently has focus, if any.
     */
    private void hintKeyboard() {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果window上view获取一个编辑输入 view
        if (imm.isActive() && getCurrentFocus() != null) {
            // 拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {

                // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            }

        }

    }

    /**
     * Only an OK result for request 1001 with data changes the method; it is shown and saved so
     * the next visit starts with it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                if (data != null) {
                    payIndex = data.getExtras().getInt("select_index", payIndex);
                    showPayType();
                    editor.putInt("pay_index", payIndex);
                    editor.apply();
                }
            }
        }
    }

    /**
     * Builds the password pad once; its callback type decides the step: 0 checks the entered
     * password, 1 sets a new one, 2 re-enables send, 3 opens the forgot-password screen.
     */
    public void initMiMaKuang() {
        miMaKeyBord = new InputMimaKeybordW(this, new InputMimaKeybordW.FunctionBack() {
            @Override
            public void back(int type, String... msg) {
                switch (type) {
                    case 0:
                        // 检测支付密码是否正确
                        checkPayPassWord(msg[0]);
                        break;
                    case 1:
                        // The pad is closed before the set request, and after success
                        // showDialogForTS1 leads back into checkYuE, which opens it again.
                        miMaKeyBord.dismiss();
                        setPayPassWord(msg[0]);
                        break;
                    // Re-enables the send button that checkYuE disabled before showing the pad.
                    case 2:
                        tv_send.setEnabled(true);
                        break;
                    case 3:
                        miMaKeyBord.dismiss();
                        //忘记支付密码
                        startActivity(new Intent(SendHongBaoActivity.this, ForgetZhiFuMiMaActivity.class));
                        break;

                    default:
                        break;
                }
            }
        });
    }

    // 设置支付密码
    public void setPayPassWord(String passWord) {
        // Saves a new payment password; on status "0" it records is_paypwd "1" in the "user"
        // preferences, refreshes the pad, and shows the dialog whose close re-runs the balance
        // check.
        startProgressBar();
        FenvoLixRequest.getInstance().setPayPassWord(passWord, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    String info = jsonObject.optString("info");

                    if ("0".equals(status)) {
                        // 状态为0：密码设置OK
                        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("is_paypwd", "1");
                        editor.apply();

                        if (miMaKeyBord != null) {
                            //若密码设置成功，需要修改界面内容
                            miMaKeyBord.setPayInfo();
                        }
                        // Sets flag so that closing this dialog re-enables send and calls checkYuE
                        // again.
                        showDialogForTS1("支付密码设置成功");
                    } else {
                        ToastHelper.show(info);
                        tv_send.setEnabled(true);
                        stopProgressBar();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("服务器异常,请稍后再试");
                    tv_send.setEnabled(true);
                    stopProgressBar();
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络不给力，请稍候重试");
                tv_send.setEnabled(true);
                stopProgressBar();
            }

            @Override
            public void finish() {

            }
        });
    }

    // 检测支付密码
    public void checkPayPassWord(String passWord) {
        // Verifies the password on the server; status "0" sends the packet with an empty trade
        // number, since the balance path has no external order. finish() re-enables send in every
        // case.
        startProgressBar();
        FenvoLixRequest.getInstance().checkPayPassWord(passWord, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    String info = jsonObject.optString("info");

                    if ("0".equals(status)) {
                        // 状态为0：密码输入OK
                        // 发送红包
                        sendHongBao("");
                    } else {
                        stopProgressBar();
                        ToastHelper.show(info);
                    }
                } catch (Exception e) {
                    stopProgressBar();
                    ToastHelper.show("服务器异常,请稍后再试");
                }
            }

            @Override
            public void failed(String response) {
                stopProgressBar();
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void finish() {
                tv_send.setEnabled(true);
            }
        });
    }

    public void showDailog() {
        if (moneyLessThanDialog == null) {
            moneyLessThanDialog = new MyAlertDialog(SendHongBaoActivity.this, new MyAlertDialog.MyClickLinstener() {

                @Override
                public void onClick(View view) {
                    int tag = (int) view.getTag();

                    if (tag == 1) {
                        moneyLessThanDialog.dismiss();
                    } else {
                        if (tag == 0) {
                            moneyLessThanDialog.dismiss();

                            Intent intent = new Intent(SendHongBaoActivity.this, SeletPayTypeActivity.class);
                            intent.putExtra("select_index", -1);
                            intent.putExtra("type", 3);
                            intent.putExtra("money", curYuE + "");
                            startActivityForResult(intent, 1001);
                        }
                    }

                }
            });
        }
        moneyLessThanDialog.setTitle("帐户余额不足，是否更换支付方式");
        moneyLessThanDialog.setButtonSureName("更换");
        moneyLessThanDialog.show();
    }

    // 发送红包
    private void sendHongBao(final String out_trade_no) {
        // The server gets method, amount, count, a 0/1 session flag, the peer id twice, the
        // message and the trade number; every outcome stops the progress bar.
        FenvoLixRequest.getInstance().sendHongBao(payIndex, money, num,
                (session_type == 1) ? 0 : 1, peer_id, peer_id, des, out_trade_no, new HttpBack() {
                    @Override
                    public void success(String response) {
                        stopProgressBar();
                        try {
                            JSONObject json = new JSONObject(response);
                            String resultStatus = json.optString("status");

                            // On success the pad closes, and, if the socket is still up, the
                            // message and the server's bonus_id go back to the caller and this
                            // screen closes.
                            if ("0".equals(resultStatus)) {
                                if (miMaKeyBord != null) {
                                    miMaKeyBord.dismiss();
                                }


                                //发送红包
                                if (IMSocketManager.instance().isSocketConnect()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("des", des);
                                    intent.putExtra("id", json.optString("bonus_id"));
                                    setResult(Activity.RESULT_OK, intent);
                                    SendHongBaoActivity.this.finish();
                                } else {
                                    ToastHelper.show("网络不给力，请稍后重试");
                                }

                                // 改成初始状态
                                Pay.payResult = -1;
                                // Resets the shared Pay markers so a later onStart or failure path
                                // does not act on this finished payment.
                                Pay.PAY_TYPE_RETURN_ZFB = 2;

                            } else {
                                // 支付宝充值成功，但是发送到服务器失败
                                if (Pay.PAY_TYPE_RETURN_ZFB == 1) {
                                    // A value of 1 is set only after an Alipay success in
                                    // mHandler, so this notice about money kept in the balance
                                    // appears only for that path.
                                    Pay.PAY_TYPE_RETURN_ZFB = 2;
                                    showDialogForTS("红包发送失败,已充值到余额,稍后请进入我的钱包查看余额");
                                } else {
                                    String info = json.optString("info");
                                    ToastHelper.show(info);
                                }
                            }
                        } catch (Exception e) {
                            // A response that is not valid JSON is treated like a server failure
                            // for the Alipay case.
                            if (Pay.PAY_TYPE_RETURN_ZFB == 1) {
                                Pay.PAY_TYPE_RETURN_ZFB = 2;
                                showDialogForTS("红包发送失败,已充值到余额,稍后请进入我的钱包查看余额");
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String response) {
                        stopProgressBar();
                        // Marks the attempt as failed in the shared Pay state.
                        Pay.payResult = 1;
                        if (Pay.PAY_TYPE_RETURN_ZFB == 1) {
                            Pay.PAY_TYPE_RETURN_ZFB = 2;
                            showDialogForTS("红包发送失败,已充值到余额,稍后请进入我的钱包查看余额");
                        }
                    }

                    @Override
                    public void finish() {
                        stopProgressBar();
                    }
                });
    }

    /**
     * Runs before super.onStart on every start, including a return from another activity; a
     * Pay.payResult of 0 triggers a send with the stored trade number.
     */
    @Override
    protected void onStart() {
        if (Pay.payResult == 0) {
            startProgressBar();
            // Reads out_trade_no from this user's pay-type preferences; the default passed when it
            // is missing is the text "null".
            String out_trade_no = sharedPreferences.getString("out_trade_no", "null");
            sendHongBao(out_trade_no);
        }
        super.onStart();
    }

    /**
     * Shows the shared progress indicator and schedules message 611 after
     * dConfig.WAIT_TIME_PROCESS, so processHandler closes it even if no callback does.
     */
    @Override
    public void startProgressBar() {
        ProgressUtil.startProgressBar(this);


        // stopProgressBar does not remove this message, so it still fires later.
        processHandler.sendEmptyMessageDelayed(611, dConfig.WAIT_TIME_PROCESS);
    }

    @Override
    public void stopProgressBar() {
        ProgressUtil.stopProgressBar_1();


    }

    /**
     * 支付宝支付回调
     */
    Handler mHandler = new Handler() {
        // Receives the Alipay result as a map in msg.obj and always stops the progress bar first.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 统一支付一层来关闭里面的dialong
            stopProgressBar();

            // The code's own comment treats a status of "9000" as success; "8000" and "6004" go to
            // the server status query, and any other value is reported as failed.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                String result = payResult.getResult();

                // 充值成功后，发送红包
                try {
                    // The success result is a JSON string whose alipay_trade_app_pay_response
                    // member is parsed again to get out_trade_no.
                    String result1 = new JSONObject(result).optString("alipay_trade_app_pay_response");
                    String out_trade_no = new JSONObject(result1).optString("out_trade_no");

                    startProgressBar();
                    // Marks that Alipay has paid, so a later send failure shows the notice that
                    // the money stays in the balance.
                    Pay.PAY_TYPE_RETURN_ZFB = 1;
                    sendHongBao(out_trade_no);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
                    // Asks the server for the order state instead of deciding on the client.
                    requesZfbStatus();
                } else {
                    // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                    ToastHelper.show("支付宝订单处理失败");
                }

            }
        }
    };

    /**
     * Handles only message 611 from startProgressBar, closing the progress indicator through its
     * second stop method.
     */
    protected Handler processHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 611) {
                ProgressUtil.stopProgressBar_2();
            }
        }
    };

    /**
     * ********************退出广播**********************
     */
    private SendHongBaoActivity.MyBaseActiviy_Broad oBaseActiviy_broad;

    /**
     * Registers the receiver in onCreate; onDestroy unregisters it.
     */
    @Override
    public void registExitBrodcast() {
        oBaseActiviy_broad = new SendHongBaoActivity.MyBaseActiviy_Broad();
        IntentFilter filter = new IntentFilter();
        filter.addAction(CTools.EXIT_ALL);
        registerReceiver(oBaseActiviy_broad, filter);
    }

    /**
     * Closes this screen when an EXIT_ALL broadcast carries closeAll equal to 1; other values are
     * ignored.
     */
    private class MyBaseActiviy_Broad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(CTools.EXIT_ALL)) {
                if (intent.getIntExtra("closeAll", 0) == 1) {
                    LogHelper.e("红包界面收到", "收到广播,标识退出");
                    SendHongBaoActivity.this.finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before registration.
        if (oBaseActiviy_broad != null) {
            unregisterReceiver(oBaseActiviy_broad);
        }
        super.onDestroy();
    }


    private MyAlertDialog moneyLessThanDialog;

    private MyAlertDialog zhuanyiDailgog;

    /**
     * Creates the single-button notice dialog shared by showDialogForTS and showDialogForTS1; its
     * click handler reads flag to choose whether to resume payment.
     */
    public void initTishiDialog() {
        zhuanyiDailgog = new MyAlertDialog(SendHongBaoActivity.this, new MyAlertDialog.MyClickLinstener() {

            @Override
            public void onClick(View view) {
                // Only the dialog opened by showDialogForTS1 continues payment; flag is cleared so
                // a later notice does not repeat it.
                if (flag) {
                    tv_send.setEnabled(true);
                    flag = false;
                    checkYuE();
                }
                zhuanyiDailgog.dismiss();
            }
        });
        // Only the middle button is shown, so every click on this dialog goes through the handler
        // above.
        zhuanyiDailgog.setButtonSureVisable(false);
        zhuanyiDailgog.setButtonCancleVisable(false);
        zhuanyiDailgog.setButtonMIDVisable(true);
    }

    /**
     * Set by showDialogForTS1 and cleared by showDialogForTS or by the dialog click.
     */
    boolean flag = false;

    /**
     * 提示弹层
     */
    public void showDialogForTS(String msg) {
        // Plain notice: closing it does nothing further.
        flag = false;
        zhuanyiDailgog.setTitle(msg);
        zhuanyiDailgog.show();
    }

    public void showDialogForTS1(String msg) {
        // Notice after setting the password: closing it re-runs checkYuE.
        flag = true;
        zhuanyiDailgog.setTitle(msg);
        zhuanyiDailgog.show();
    }

    /*************
     * 支付宝查询
     ********************************/
    private MyAlertDialog clearDialog;

    /**
     * Builds the dialog used while an Alipay order is still unresolved: a tag of 0 closes it and
     * queries again, a tag of 1 just closes it.
     */
    private void initAlertDialog() {
        clearDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {

            @Override
            public void onClick(View view) {
                // The view tag is unboxed as an Integer, so both buttons must carry a tag.
                if ((Integer) view.getTag() == 1) {
                    clearDialog.dismiss();
                } else if ((Integer) view.getTag() == 0) {
                    clearDialog.dismiss();
                    requesZfbStatus();
                }
            }
        });
    }

    /**
     * Fills the unresolved-order dialog with the given text and its two button labels, then shows
     * it.
     */
    private void showZfFiled(String txMsg) {
        clearDialog.setTitle(txMsg);
        clearDialog.setButtonSureName("继续等待");
        clearDialog.setButtonCancleName("稍后查看");
        clearDialog.show();
    }

    /**
     * 请求支付宝状态
     */
    private void requesZfbStatus() {
        // Queries the server for the order in Pay.out_trade_no; finish() always stops the progress
        // bar.
        startProgressBar();
        FenvoLixRequest.getInstance().getZfbStatus(new HttpBack() {

                    @Override
                    public void success(String response) {
                        // 8000的情况处理
                        LogHelper.e(" 8000的情况下", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.optString("status");

                            // Status "0" means the recharge is confirmed, so the packet is sent
                            // with the same trade number.
                            if ("0".equals(status)) {

                                ToastHelper.show("充值成功");
                                sendHongBao(Pay.out_trade_no);
                            } else {
                                // Any other status, a parse error or a failed request shows the
                                // waiting dialog, from which the user can query again.
                                showZfFiled("订单正在处理中,稍后请进入我的钱包查看余额,如有问题请尽快联系快聘小秘书");
                            }
                        } catch (JSONException e) {
                            showZfFiled("订单正在处理中,稍后请进入我的钱包查看余额,如有问题请尽快联系快聘小秘书");
                            e.printStackTrace();
                        }

                    }

                    // Network failure is treated the same as a still-pending order.
                    @Override
                    public void failed(String response) {
                        showZfFiled("订单正在处理中,稍后请进入我的钱包查看余额,如有问题请尽快联系快聘小秘书");
                    }

                    @Override
                    public void finish() {
                        stopProgressBar();
                    }
                },
                Pay.out_trade_no);
    }
}
