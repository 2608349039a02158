/*
 * Screen for setting a payment password for the first time. The two fields must both be filled in
 * and must match. The password is then sent to the server through FenvoLixRequest.setPayPassWord.
 * On server status "0" it records in the "user" preferences that a payment password exists, then
 * closes. On any other outcome it shows a toast and stays open.
 */
package com.fenvolix.other.hongbao;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import org.json.JSONObject;

public class MiMaSetManagerActivity extends MyBaseActivity implements View.OnClickListener {

    private LinearLayout ll_back;
    private TextView tv_wancheng;

    private EditText et_miama;
    private EditText et_queren_miama;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_mi_ma_set_manager);
        initView();
    }


    public void initView() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_wancheng = (TextView) findViewById(R.id.tv_wancheng);

        et_miama = (EditText) findViewById(R.id.et_miama);
        et_queren_miama = (EditText) findViewById(R.id.et_queren_miama);

        ll_back.setOnClickListener(this);
        tv_wancheng.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Clicks arrive here because initView registers this activity as the listener for both the
        // back row and the done button; every other view id is ignored.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_wancheng:
                setPayPassWord();
                break;

            default:
                break;
        }
    }

    public void setPayPassWord() {
        // Both values are trimmed, so " 1234 " and "1234" count as equal, and input made only of
        // spaces counts as empty.
        String str_mima = et_miama.getText().toString().trim();
        String str_mima_queren = et_queren_miama.getText().toString().trim();

        // The checks run in order: empty password, then empty confirmation, then mismatch. Only
        // the first failing rule is shown, and no request is sent until all three pass.
        if (str_mima.isEmpty()) {
            ToastHelper.show("请输入密码");

        } else if (str_mima_queren.isEmpty()) {
            ToastHelper.show("请确认输入的密码");

        } else if (!str_mima.equals(str_mima_queren)) {
            ToastHelper.show("两次输入的密码不一致");

        } else {

            final String mima = str_mima;
            // The progress bar shown here is stopped in both success and failed; the HttpBack
            // finish callback is left empty.
            startProgressBar();
            //向服务器发请求
            FenvoLixRequest.getInstance().setPayPassWord(mima, new HttpBack() {
                @Override
                public void success(String response) {
                    stopProgressBar();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optString returns an empty string for a missing key, so a response
                        // without "status" goes to the error branch, where info may also be empty.
                        String status = jsonObject.optString("status");
                        String info = jsonObject.optString("info");
                        if ("0".equals(status)) {
                            //密码设置成功
                            SharedPreferences sharedPreferences = getSharedPreferences("user", 0);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("is_paypwd", "1");
                            editor.apply();  //存储 支付密码的状态  1 为 设置过     is_paypwd
                            // The outer instance is named explicitly because the anonymous
                            // HttpBack declares its own finish(), and a bare finish() would call
                            // that empty callback instead of closing the screen.
                            MiMaSetManagerActivity.this.finish();

                        } else {  //进行错误提示
                            ToastHelper.show(info);
                        }
                    } catch (Exception e) {
                        ToastHelper.show("密码设置失败，请重新设置");
                    }
                }

                @Override
                public void failed(String code) {
                    stopProgressBar();
                    ToastHelper.show("密码设置失败，请重新设置");
                }

                @Override
                public void finish() {
                }
            });
        }
    }

}
