/*
 * Change-bound-phone screen: "get code" and "done" both run the same phone check first. One then
 * requests a verification code; the other submits the phone and the code. On status "0" the new
 * number is saved as "username" in the "user" preferences and the screen closes.
 */
package com.fenvolix.geren.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.network.HttpBack;

import org.json.JSONObject;

/**
 * 修改绑定手机号（手机号页打开）：给新号码发验证码，再凭验证码提交 login_reg.ashx SetBanding。
 */
public class GR_XiuGaiShouJiHao_Activity extends MyBaseActivity {

    private EditText et_shoujihao;
    private EditText et_yanzhengma;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.gr_xiugaishoujihao_activity);
        et_shoujihao = (EditText) findViewById(R.id.et_shoujihao);
        et_yanzhengma = (EditText) findViewById(R.id.et_yanzhengma);
    }

    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_huoquyanzhengma:
                sendCode();
                break;
            case R.id.rl_wancheng:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Shows its own toast and returns false on failure. The number must be exactly 11 characters
     * after trimming and must differ from H_Util.getUserName(); whether they are digits is not
     * checked.
     */
    private boolean checkPhone(String phone) {
        if (phone.length() != 11) {
            ToastHelper.show("请输入正确的手机号");
            return false;
        }
        if (phone.equals(H_Util.getUserName())) {
            ToastHelper.show("新手机号与当前手机号相同");
            return false;
        }
        return true;
    }

    private void sendCode() {
        String phone = et_shoujihao.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        // Unlike submit, no progress bar is shown, and each tap sends a new request. success only
        // means the request completed; the response body is not inspected.
        FenvoLixRequest.getInstance().sendYanZhenMes(phone, new HttpBack() {
            @Override
            public void success(String response) {
                ToastHelper.show("验证码已发送");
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

    /**
     * Both fields are read again here, so a number edited after the code was sent is the one
     * submitted.
     */
    private void submit() {
        final String phone = et_shoujihao.getText().toString().trim();
        String code = et_yanzhengma.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        if (code.isEmpty()) {
            ToastHelper.show("请输入验证码");
            return;
        }
        startProgressBar();
        FenvoLixRequest.getInstance().updateBindPhone(phone, code, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    // Any status other than "0", or a body that cannot be parsed, is reported as a
                    // wrong code, whatever the actual cause.
                    if ("0".equals(new JSONObject(response).optString("status"))) {
                        getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("username", phone).commit();
                        ToastHelper.show("手机号修改成功");
                        // Qualified with the activity, because a bare finish() here would call
                        // HttpBack's own finish.
                        GR_XiuGaiShouJiHao_Activity.this.finish();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastHelper.show("验证码错误");
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络异常");
            }

            @Override
            public void finish() {
                stopProgressBar();
            }
        });
    }
}
