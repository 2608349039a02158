/*
 * Collects the payee's real name and account for a withdrawal whose amount, fee and type arrive as
 * intent extras, then puts the request behind a pay-password keyboard. The submit button stays
 * disabled until both text fields hold text. Tapping it hides the soft keyboard and shows the
 * password keyboard, whose callback either verifies an entered password or sets a new one. A
 * verified password leads through tx to a server withdrawal request for type 1. That request
 * closes the page with RESULT_OK on status "0" and shows an error dialog on status "1". For type
 * 1, the progress bar started before the password check stays up through the withdrawal request
 * and is stopped in that request's finish callback.
 */
package com.fenvolix.other.hongbao;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.keyboard.emotionkeyboardview.InputMimaKeybordW;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ZFBInFoActivity extends MyBaseActivity{
    private LinearLayout ll_back;
    private TextView tv_title;
    private TextView tv_chongzhi;
    private TextView tv_zfbinfo_title;
    private TextView tx_tx_erro;
    private EditText et_input_realname;
    private EditText et_input_zfbnum;
    private String txMoney;    //提现金额
    private int txType;    //提现类型 1支付宝  2微信
    private String sxfMoney;    //手续费
    /**
     * Compared against the txType extra; the match also selects the titles, hints and dialog
     * wording.
     */
    private final int PAY_TYPE_ZFB = 1;
    private final int PAY_TYPE_WX = 2;
    /**
     * Created in initMiMaKuang before initView runs, so the button's click handler finds it set
     * once onCreate has finished.
     */
    private InputMimaKeybordW miMaKeyBord;
    private TextWatcher textWatcher;
    private TextWatcher textWatcher1;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_inputzfbinfo);
        // Runs first so the password keyboard exists before the button can be tapped.
        initMiMaKuang();
        // Must precede initView, which reads txType for the labels and txMoney and sxfMoney for
        // the summary text.
        initInfo();
        initView();
        // Builds the dialog that showDialogForTS later retitles and shows.
        initTishiDialog();
    }
    private void initInfo(){
        // The extras are read without defaults; the amount and fee strings are shown and sent
        // exactly as given, with no parsing.
        txMoney = getIntent().getExtras().getString("txMoney");
        txType = getIntent().getExtras().getInt("txType");
        sxfMoney = getIntent().getExtras().getString("sxfMoney");
    }
    private void initView(){
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(com.yalantis.ucrop.R.id.tv_title);
        et_input_realname = (EditText) findViewById(R.id.et_input_realname);
        tv_zfbinfo_title = (TextView) findViewById(R.id.tv_zfbinfo_title);
        et_input_zfbnum = (EditText) findViewById(R.id.et_input_zfbnum);
        tx_tx_erro = (TextView) findViewById(R.id.tx_tx_erro);
        tv_chongzhi = (TextView) findViewById(R.id.tv_tixian);
        // Starts disabled; the two watchers below enable it only when both fields have text,
        // switching between the same two drawables.
        tv_chongzhi.setEnabled(false);
        tv_chongzhi.setBackgroundResource(R.drawable.shape_button_send_hongbao);
        // A txType other than 1 or 2 leaves the layout's own title, label and hint in place.
        if (txType == PAY_TYPE_ZFB){
            tv_title.setText("提现到支付宝");
            tv_zfbinfo_title.setText("支付宝账号 : ");
            et_input_zfbnum.setHint("请输入支付宝账号");
        }else if (txType == PAY_TYPE_WX){
            tv_title.setText("提现到微信");
            tv_zfbinfo_title.setText("微信账号 : ");
            et_input_zfbnum.setHint("请输入微信账号");
        }
        // With txMoney "100" and sxfMoney "2" this reads 提现金额¥100元 , 额外扣除¥2元手续费 , 2小时内到账.
        tx_tx_erro.setText("提现金额" + "\u00a5" + txMoney + "元" + " , " + "额外扣除" + "\u00a5" + sxfMoney + "元手续费" + " , " + "2小时内到账");
        // Watches the name field but also reads the account field, so the button reflects both
        // fields whichever one changed.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                String name_input = editable.toString().trim();
                // Both fields are trimmed, so whitespace-only input here counts as empty.
                String number_input = et_input_zfbnum.getText().toString().trim();
                if (TextHelper.isEmpty(name_input)) {
                    tv_chongzhi.setEnabled(false);
                    tv_chongzhi.setBackgroundResource(R.drawable.shape_button_send_hongbao);
                } else if (TextHelper.isEmpty(number_input)) {
                    tv_chongzhi.setEnabled(false);
                    tv_chongzhi.setBackgroundResource(R.drawable.shape_button_send_hongbao);
                } else {
                    tv_chongzhi.setEnabled(true);
                    tv_chongzhi.setBackgroundResource(R.drawable.seleter_send_hongbao);
                }
            }
        };
        // Counterpart of the name watcher for the account field, checking the two fields in the
        // opposite order; both must be non-empty to enable the button.
        textWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                String number_input = editable.toString();
                String name_input = et_input_realname.getText().toString().trim();
                if (TextHelper.isEmpty(number_input)) {
                    tv_chongzhi.setEnabled(false);
                    tv_chongzhi.setBackgroundResource(R.drawable.shape_button_send_hongbao);
                } else if (TextHelper.isEmpty(name_input)) {
                    tv_chongzhi.setEnabled(false);
                    tv_chongzhi.setBackgroundResource(R.drawable.shape_button_send_hongbao);
                } else {
                    tv_chongzhi.setEnabled(true);
                    tv_chongzhi.setBackgroundResource(R.drawable.seleter_send_hongbao);
                }
            }
        };
        et_input_realname.addTextChangedListener(textWatcher);
        et_input_zfbnum.addTextChangedListener(textWatcher1);

        tv_chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The soft keyboard is hidden first so it and the password keyboard are not both
                // on screen.
                hintKeyboard();
                if (miMaKeyBord != null){
                    miMaKeyBord.showKeyBord();
                }
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * 提现
     */
    private void tx(int type, String money, String payee_account, String payer_show_name){
        // Only type 1 sends a request; type 2 just shows a toast, and any other type does nothing,
        // so neither produces a result or closes the page.
        switch (type) {
            case PAY_TYPE_ZFB:
                toTX_ZFB(String.valueOf(money), payee_account, payer_show_name);
                break;
            case PAY_TYPE_WX:
                ToastHelper.show("wx pay");
                break;
        }
    }

    /**
     * 提现到支付宝
     */
    private void toTX_ZFB(String money, String payee_account, String payer_show_name){
        // The account and name come from the trimmed field text read in checkPayPassWord; the fee
        // is the sxfMoney extra, unchanged.
        FenvoLixRequest.getInstance().getZFBInfo_TX(new HttpBack() {
            @Override
            public void success(String response) {
                LogHelper.e("tx---",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    // A status of "1" means the name or account was rejected and the page stays
                    // open; only "0" is success and closes with RESULT_OK, any other status,
                    // including an empty one, is a failure and the page stays open.
                    if ("1".equals(status)){
                        showDialogForTS();
                    }else if ("0".equals(status)){
                        setResult(RESULT_OK);
                        ZFBInFoActivity.this.finish();
                        ToastHelper.show("提现成功");
                    }else {
                        ToastHelper.show("提现失败");
                    }
                } catch (JSONException e) {
                    ToastHelper.show("服务器异常,请稍后再试");
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
                LogHelper.i(response);
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void finish() {
                // Stops the progress bar that checkPayPassWord started and left running on its
                // success path.
                stopProgressBar();
            }
        },money,sxfMoney,payee_account,payer_show_name);
    }
    /**
     * 密码框
     */
    public void initMiMaKuang(){
        miMaKeyBord = new InputMimaKeybordW(this, new InputMimaKeybordW.FunctionBack() {
            @Override
            public void back(int type, String... value) {
                // The keyboard reports its outcome as an int: 0 carries a password to verify, 1 a
                // password to set, 2 only re-enables the button, and 3 closes the keyboard and
                // opens the forgot-password page. value[0] is read only for 0 and 1.
                switch (type) {
                    case 0:
                        checkPayPassWord(value[0]);
                        break;
                    case 1:
                        setPayPassWord(value[0]);
                        break;
                    case 2:
                        tv_chongzhi.setEnabled(true);
                        break;
                    case 3:
                        miMaKeyBord.dismiss();
                        startActivity(new Intent(ZFBInFoActivity.this,ForgetZhiFuMiMaActivity.class));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 校验支付密码
     */
    public void checkPayPassWord(String pwd) {
        // On status "0" the bar stays up so the withdrawal request can take it over; every other
        // path below stops it here.
        startProgressBar();
        FenvoLixRequest.getInstance().checkPayPassWord(pwd, new HttpBack() {

            @Override
            public void success(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    String status = result.optString("status");
                    String info = result.optString("info");
                    if ("0".equals(status)) {
                        // Account is passed before name, matching tx's payee_account then
                        // payer_show_name parameter order.
                        tx(txType, txMoney, et_input_zfbnum.getText().toString().trim(), et_input_realname.getText().toString().trim());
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
            public void failed(final String response) {
                stopProgressBar();
                ToastHelper.show("网络不给力，请稍候重试");
            }

            @Override
            public void finish() {

                // Re-enables the button after each check, so a rejected password can be tried
                // again.
                tv_chongzhi.setEnabled(true);
            }

        });
    }

    /**
     * 设置支付密码
     */
    public void setPayPassWord(String pwd) {
        startProgressBar();
        FenvoLixRequest.getInstance().setPayPassWord(pwd, new HttpBack() {

            @Override
            public void success(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    String status = result.optString("status");
                    String info = result.optString("info");
                    if ("0".equals(status)) {
                        // Records in the "user" preferences that a pay password now exists; apply
                        // writes in the background.
                        SharedPreferences sharedPre = getSharedPreferences("user", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPre.edit();
                        editor.putString("is_paypwd", "1");
                        editor.apply();
                        if (miMaKeyBord!=null){
                            miMaKeyBord.setPayInfo();
                        }
                        // The button is re-enabled on every path (success, rejection, parse
                        // failure, network failure), so the user can tap again.
                        tv_chongzhi.setEnabled(true);
                    } else {
                        ToastHelper.show(info);
                        tv_chongzhi.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.show("服务器异常,请稍后再试");
                    tv_chongzhi.setEnabled(true);
                }

            }

            @Override
            public void failed(final String response) {
                ToastHelper.show("网络不给力，请稍候重试");
                tv_chongzhi.setEnabled(true);
            }

            @Override
            public void finish() {
                stopProgressBar();
            }

        });
    }

    //提示弹出框
    MyAlertDialog zhuanyiDailgog;
    public void initTishiDialog() {

        // Only the middle button is shown, and a click passed to this listener just dismisses the
        // dialog; the title is set on each use in showDialogForTS.
        zhuanyiDailgog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {

            @Override
            public void onClick(View view) {
                zhuanyiDailgog.dismiss();
            }
        });
        zhuanyiDailgog.setButtonSureVisable(false);
        zhuanyiDailgog.setButtonCancleVisable(false);
        zhuanyiDailgog.setButtonMIDVisable(true);
    }
    //显示提示框
    public void showDialogForTS(){
        String s ;
        // Any type other than 1, not just 2, gets the WeChat wording; type 1 gives the title
        // 姓名或支付宝账号错误.
        if (txType == PAY_TYPE_ZFB){
            s = "支付宝";
        }else{
            s = "微信";
        }
        zhuanyiDailgog.setTitle("姓名或" + s + "账号错误");
        zhuanyiDailgog.show();
    }

    /**
     * 隐藏键盘
     */
    private void hintKeyboard() {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果window上view获取焦点 && view不为空
        if(imm.isActive() && getCurrentFocus()!=null &&getCurrentFocus().getWindowToken()!=null) {
            // 表示从window中移除输入法，并且指定了token
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
