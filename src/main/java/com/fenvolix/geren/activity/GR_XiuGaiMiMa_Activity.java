/*
 * Change-password screen: submit checks, in order, that all three fields are filled, that the old
 * password matches the stored one, and that the new one has at least 6 characters and matches its
 * confirmation. Only the new password is sent. On status "1" it saves the new password in the
 * "user" preferences and finishes with RESULT_OK; any other reply shows a failure toast.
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
 * 修改密码（账号与安全打开）：核对原密码，新密码两次一致且不少于 6 位后提交 login_reg.ashx UpdatePaw。
 * 成功后以 RESULT_OK 返回，上层页面随之退出并重新登录。
 */
public class GR_XiuGaiMiMa_Activity extends MyBaseActivity {

    private EditText et_yuanmima;
    private EditText et_xinmima;
    private EditText et_querenmima;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.gr_xiugaimima_activity);
        et_yuanmima = (EditText) findViewById(R.id.et_yuanmima);
        et_xinmima = (EditText) findViewById(R.id.et_xinmima);
        et_querenmima = (EditText) findViewById(R.id.et_querenmima);
    }

    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_wancheng:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Checks stop at the first failure, each with its own toast, so a wrong old password is
     * reported before a too-short new one.
     */
    private void submit() {
        String old = et_yuanmima.getText().toString().trim();
        final String pwd = et_xinmima.getText().toString().trim();
        String again = et_querenmima.getText().toString().trim();
        if (old.isEmpty() || pwd.isEmpty() || again.isEmpty()) {
            ToastHelper.show("请输入完整的密码信息");
            return;
        }
        // The old password is compared locally against H_Util.getPassWordd(); the request does not
        // carry it.
        if (!old.equals(H_Util.getPassWordd())) {
            ToastHelper.show("原密码错误");
            return;
        }
        // Length is counted after trimming, so "  12345 " is rejected as 5 characters.
        if (pwd.length() < 6) {
            ToastHelper.show("新密码不能少于6位");
            return;
        }
        if (!pwd.equals(again)) {
            ToastHelper.show("两次输入的新密码不一致");
            return;
        }
        startProgressBar();
        FenvoLixRequest.getInstance().updatePassWord(pwd, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    // Success here is status "1", unlike the feedback and phone screens, which
                    // expect "0".
                    if ("1".equals(new JSONObject(response).optString("status"))) {
                        // commit() writes synchronously before finish, so the stored password is
                        // already updated when the caller receives RESULT_OK.
                        getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("password", pwd).commit();
                        ToastHelper.show("密码修改成功，请重新登录");
                        setResult(RESULT_OK);
                        GR_XiuGaiMiMa_Activity.this.finish();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastHelper.show("密码修改失败");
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
