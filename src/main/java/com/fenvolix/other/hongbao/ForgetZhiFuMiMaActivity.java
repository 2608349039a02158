/*
 * Resets the payment password with a verification code requested for the current user name.
 * Tapping "get code" calls `getPayCode`, stores the returned code through `CTools` and starts a
 * 60-second countdown driven by `handler` message 1000. Submitting checks the inputs locally,
 * compares the code with the stored one and calls `forgetPayPassWord`. The screen closes when the
 * server replies with status "0". The eye icon switches the password field between hidden and
 * plain text.
 */
package com.fenvolix.other.hongbao;

import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import org.json.JSONObject;

/**
 * 忘记支付密码的页面
 */
public class ForgetZhiFuMiMaActivity extends MyBaseActivity implements View.OnClickListener {

    private TextView tv_get_yanzhengma;
    private TextView tv_phone_num;
    private EditText tv_yanzhegnma;
    private EditText tv_new_password;
    private ImageView iv_mingxian;
    private RelativeLayout layout_back;
    private RelativeLayout btn_next;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_forget_zhi_fu_mi_ma);

        tv_get_yanzhengma = (TextView) findViewById(R.id.tv_get_yanzhengma);
        tv_phone_num = (TextView) findViewById(R.id.tv_phone_num);
        tv_yanzhegnma = (EditText) findViewById(R.id.tv_yanzhegnma);
        tv_new_password = (EditText) findViewById(R.id.tv_new_password);
        iv_mingxian = (ImageView) findViewById(R.id.iv_mingxian);
        layout_back = (RelativeLayout) findViewById(R.id.layout_back);
        btn_next = (RelativeLayout) findViewById(R.id.btn_next);

        btn_next.setOnClickListener(this);
        layout_back.setOnClickListener(this);
        tv_get_yanzhengma.setOnClickListener(this);
        iv_mingxian.setOnClickListener(this);

        tv_phone_num.setVisibility(View.VISIBLE);
        tv_phone_num.setText(H_Util.getUserName() + "");
        // Clearing the stored code means a code left over from an earlier screen cannot pass the
        // local check.
        CTools.setCurYanZhengMa("");
    }

    /**
     * `flag` false means the password is masked. `time` is the remaining countdown in seconds.
     */
    private boolean flag = false;
    private int time = 60;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:// 完成  确定 修改支付密码
                // Appending "" turns the Editable text into a String.
                String s_yanzhengma = tv_yanzhegnma.getText() + "";
                String s_newpassword = tv_new_password.getText() + "";
                if (TextHelper.isEmpty(s_yanzhengma)) {
                    ToastHelper.show("验证码不能为空");
                    return;
                }
                if (TextHelper.isEmpty(s_newpassword)) {
                    ToastHelper.show("支付密码不能为空");
                    return;
                }
                // The length is measured after trimming, but the untrimmed text is sent. For
                // example, " 12345 " trims to 5 characters and is rejected.
                if (s_newpassword.trim().length() < 6) {
                    ToastHelper.show("密码不能少于6位");
                    return;
                }
                // An exact, case-sensitive match against the code saved from the `getPayCode`
                // reply is required before any request is made.
                if (!s_yanzhengma.equals(CTools.getCurYanZhengMa())) {
                    ToastHelper.show("验证码输入有误");
                    return;
                }
                startProgressBar();
                FenvoLixRequest.getInstance().forgetPayPassWord(s_yanzhengma, s_newpassword, new HttpBack() {
                    @Override
                    public void success(String response) {
                        stopProgressBar();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing status defaults to "1", which is treated as failure. The
                            // server's `info` text is shown in both cases.
                            String status = jsonObject.optString("status", "1");
                            String info = jsonObject.optString("info");
                            if ("0".equals(status)) {
                                ForgetZhiFuMiMaActivity.this.finish();
                            }
                            ToastHelper.show(info);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String response) {
                        stopProgressBar();
                        ToastHelper.show("密码修改失败,请检查网路连接");
                    }

                    @Override
                    public void finish() {

                    }
                });
                break;
            case R.id.iv_mingxian:// 显示隐藏密码
                // Each tap flips the flag and swaps both the icon and the field's transformation
                // method.
                flag = !flag;
                if (flag) {
                    iv_mingxian.setImageResource(R.drawable.bc_login_xianshimima_pre);
                    tv_new_password.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    iv_mingxian.setImageResource(R.drawable.bc_login_xianshimima);
                    tv_new_password.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }

                // Changing the transformation can move the caret, so it is put back at the end of
                // the text.
                tv_new_password.postInvalidate();
                CharSequence charSequence = tv_new_password.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }

                break;
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_get_yanzhengma:    // 获取 验证码
                // The button stays disabled until the request fails or the countdown reaches zero,
                // which blocks repeated requests.
                tv_get_yanzhengma.setEnabled(false);
                startProgressBar();
                FenvoLixRequest.getInstance().getPayCode(H_Util.getUserName(), new HttpBack() {
                    @Override
                    public void success(String response) {
                        ProgressUtil.stopProgressBar();
                        // A body of exactly "-1" marks failure; any other body is stored as the
                        // expected code.
                        if ("-1".equals(response)) {
                            tv_get_yanzhengma.setEnabled(true);
                            ToastHelper.show("验证码获取失败");
                        } else {
                            CTools.setCurYanZhengMa(response);
                            tv_get_yanzhengma.setBackgroundResource(R.drawable
                                    .shape_login_press);
                            tv_get_yanzhengma.setText("重发(60s)");
                            time = 60;
                            // The first tick comes one second later, and `handleMessage` then
                            // re-posts itself once per second.
                            handler.sendEmptyMessageDelayed(1000, 1000);
                        }
                    }

                    @Override
                    public void failed(String response) {
                        ProgressUtil.stopProgressBar();
                        tv_get_yanzhengma.setEnabled(true);
                        ToastHelper.show("验证码发送失败,请重新发送...");
                    }

                    @Override
                    public void finish() {

                    }
                });
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                // Trace: the first tick turns 60 into 59 and shows "重发(59s)". The tick that turns
                // 1 into 0 stops re-posting and re-enables the button, so there are 60 ticks in
                // all.
                time--;
                if (time > 0) {
                    handler.sendEmptyMessageDelayed(1000, 1000);
                    tv_get_yanzhengma.setText("重发(" + time + "s)");
                } else {
                    tv_get_yanzhengma.setEnabled(true);
                    tv_get_yanzhengma.setBackgroundResource(R.drawable
                            .seleter_friendinfo_accept);
                    tv_get_yanzhengma.setText("发送验证码");
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so that it cannot update views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
