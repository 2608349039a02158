/*
 * Second screen of password recovery: the phone number arrives in the send_phone extra, a
 * 60-second resend countdown starts at once, and the entered code and new password are checked
 * before forgetPassWrod is called. The code is compared locally with CTools.getCurYanZhengMa(),
 * which sendCodeAgain replaces with each new code from the server. A successful change stores the
 * phone in CTools.tempPhone, opens LoginActivity with it in the regist_phone extra and closes this
 * screen.
 */
package com.fenvolix.app.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.other.CTools;

import org.json.JSONObject;

/**
 * 找回密码：输入短信验证码和新密码
 */
public class ZHPwdActivity extends MyBaseActivity implements View.OnClickListener {

    private String send_phone;
    private EditText et_yanzhengma, et_xinmima;
    private TextView tv_chongfa;
    /**
     * Seconds left on the resend countdown; reset to 60 each time a new code arrives.
     */
    private int time = 60;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick lowers time and schedules the next one a second later until it reaches 0.
            // Example: from 60 the first tick shows 59s, after 59 ticks the label shows 1s, and
            // the 60th tick enables the button again, about 60 seconds after the start.
            if (msg.what == 1000) {
                time--;
                if (time > 0) {
                    tv_chongfa.setText("重新获取验证码(" + time + "s)");
                    sendEmptyMessageDelayed(1000, 1000);
                } else {
                    tv_chongfa.setEnabled(true);
                    tv_chongfa.setText("重新获取验证码");
                }
            }
        }
    };

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_zhpwd);
        send_phone = getIntent().getStringExtra("send_phone");
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        TextView tv_phone = (TextView) findViewById(R.id.tv_phone);
        et_yanzhengma = (EditText) findViewById(R.id.et_yanzhengma);
        et_xinmima = (EditText) findViewById(R.id.et_xinmima);
        tv_chongfa = (TextView) findViewById(R.id.tv_chongfa);
        Button btn_sure = (Button) findViewById(R.id.btn_sure);
        tv_phone.setText(send_phone);
        // Disabled while counting, so sendCodeAgain cannot start a second, overlapping chain of
        // ticks.
        tv_chongfa.setEnabled(false);
        handler.sendEmptyMessageDelayed(1000, 1000);
        rl_back.setOnClickListener(this);
        tv_chongfa.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_chongfa:
                sendCodeAgain();
                break;
            case R.id.btn_sure:
                String code = et_yanzhengma.getText().toString().trim();
                String pwd = et_xinmima.getText().toString().trim();
                if (code.length() < 4) {
                    ToastHelper.show("请输入完整验证码");
                } else if (!code.equals(CTools.getCurYanZhengMa())) {
                    ToastHelper.show("验证码错误");
                } else if (pwd.length() < 6 || pwd.length() > 16) {
                    ToastHelper.show("请输入6-16位登录密码");
                } else {
                    startProgressBar();
                    updatePwd(code, pwd);
                }
                break;
        }
    }

    private void updatePwd(String code, String pwd) {
        FenvoLixRequest.getInstance().forgetPassWrod(send_phone, code, pwd, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if ("1".equals(json.optString("status"))) {
                        ToastHelper.show("密码修改成功");
                        CTools.tempPhone = send_phone;
                        Intent intent = new Intent(ZHPwdActivity.this, LoginActivity.class);
                        intent.putExtra("regist_phone", send_phone);
                        startActivity(intent);
                        ZHPwdActivity.this.finish();
                    } else {
                        ToastHelper.show(json.optString("info", "密码修改失败"));
                    }
                } catch (Exception e) {
                    ToastHelper.show("密码修改失败");
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("密码修改失败");
            }

            @Override
            public void finish() {
                stopProgressBar();
            }
        });
    }

    private void sendCodeAgain() {
        startProgressBar();
        FenvoLixRequest.getInstance().sendYanZhenForgetMes(send_phone, new HttpBack() {
            @Override
            public void success(String response) {
                // A body of "-1" means no code was issued; any other body is taken as the new code
                // itself and restarts the countdown at 60.
                if ("-1".equals(response)) {
                    ToastHelper.show("验证码获取失败");
                } else {
                    CTools.setCurYanZhengMa(response);
                    time = 60;
                    tv_chongfa.setEnabled(false);
                    handler.sendEmptyMessageDelayed(1000, 1000);
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("验证码发送失败");
            }

            @Override
            public void finish() {
                stopProgressBar();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed so the handler does not touch the label after the activity is
        // destroyed.
        handler.removeMessages(1000);
        super.onDestroy();
    }
}
