/*
 * Screen for changing an existing payment password. The first field holds the old password and the
 * second holds the new one. Both must be non-empty, but they are not compared with each other. On
 * a server reply, the server's info text is always shown as a toast. The screen closes only when
 * the status is "0". A separate row opens ForgetZhiFuMiMaActivity for users who no longer know
 * their old password.
 */
package com.fenvolix.other.hongbao;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import org.json.JSONObject;

public class MiMaUpdateActivity extends MyBaseActivity implements View.OnClickListener {

    private LinearLayout ll_back;
    private RelativeLayout rl_zhifumima;
    private TextView tv_wancheng;

    private EditText et_miama;
    private EditText et_queren_miama;

    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(R.layout.activity_mi_ma_update);
        initView();
    }


    public void initView() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        rl_zhifumima = (RelativeLayout) findViewById(R.id.rl_zhifumima);
        tv_wancheng = (TextView) findViewById(R.id.tv_wancheng);

        et_miama = (EditText) findViewById(R.id.et_miama);
        et_queren_miama = (EditText) findViewById(R.id.et_queren_miama);

        ll_back.setOnClickListener(this);
        rl_zhifumima.setOnClickListener(this);
        tv_wancheng.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_wancheng:
                setPayPassWord();
                break;
            case R.id.rl_zhifumima:    //忘记支付密码
                // The forgot-password screen is started without finishing this one, so going back
                // from it returns here.
                startActivity(new Intent(this,ForgetZhiFuMiMaActivity.class));
                break;
            default:
                break;
        }

    }

    public void setPayPassWord() {
        // Despite their ids, et_miama holds the old password and et_queren_miama holds the new
        // one; both values are trimmed before use.
        String old_mima = et_miama.getText().toString().trim();
        String new_miam = et_queren_miama.getText().toString().trim();
        // Only emptiness is checked, old password first; the new password is sent to the server as
        // typed, with no confirmation or length rule applied here.
        if (old_mima.isEmpty()) {
            ToastHelper.show("请输入旧支付密码");
        } else if (new_miam.isEmpty()) {

            ToastHelper.show("请输入新支付密码");
        } else {

            // The progress bar is stopped in both success and failed, because finish() in the
            // callback does nothing.
            startProgressBar();
            //向服务器发请求
            FenvoLixRequest.getInstance().updatePayPassWord(old_mima, new_miam, new HttpBack() {
                @Override
                public void success(String response) {
                    stopProgressBar();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.optString("status");
                        String info = jsonObject.optString("info");
                        // The toast runs before the status test, so the server's message is shown
                        // for both success and error replies, for example a wrong old password.
                        ToastHelper.show(info);
                        if ("0".equals(status)) {
                            // The outer instance is named explicitly because the callback's own
                            // empty finish() would otherwise be called.
                            MiMaUpdateActivity.this.finish();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void failed(String code) {
                    stopProgressBar();
                    // Network or HTTP failures get a fixed retry message rather than the error
                    // code passed in.
                    ToastHelper.show("网络不给力，请稍候重试");
                }

                @Override
                public void finish() {
                }
            });
        }
    }

}
