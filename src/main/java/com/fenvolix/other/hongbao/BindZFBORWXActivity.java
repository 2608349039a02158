/*
 * Shows whether an Alipay or WeChat account is bound and lets the user bind or unbind it. The
 * `type` and `status` extras ("1"/"2") pick the texts, and `status` also picks the action the
 * single button starts. Unbound Alipay goes through `Pay` login with `mHandler`. Unbound WeChat
 * fetches platform info through UMShareAPI and then calls the server. Any bound account opens
 * `JBactivity` for a result. Each outcome path calls a bind or unbind helper that rewrites the
 * views and flips `status`, so the next click takes the opposite branch.
 */
package com.fenvolix.other.hongbao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定支付宝   微信  之后的界面
 */
public class BindZFBORWXActivity extends Activity {

    /**
     * Shows the bound account name; the unbind helpers clear it to an empty string.
     */
    private TextView bind_zh;
    private TextView bind_type_wxorzfb;
    private TextView bind_unbind;
    private ImageView bind_type;
    private TextView bind_status;// 当前绑定   /解绑
    private String type;//     1  支付宝   2 微信
    private String status; // 1 绑定     2  解绑
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindzfborwx);

        CTools.initStatusBar(this, R.color.white);
        // `initIntent` must run before `initView`, because `initView` branches on `type` and
        // `status`, which are null until the extras are read.
        initIntent();
        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        bind_zh = (TextView) findViewById(R.id.bind_zh);
        bind_type_wxorzfb = (TextView) findViewById(R.id.bind_type_wxorzfb);
        bind_unbind = (TextView) findViewById(R.id.bind_unbind);
        bind_type = (ImageView) findViewById(R.id.bind_type);
        bind_status = (TextView) findViewById(R.id.bind_status);
        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);

        // Only "1" counts as unbound; any other value, including null, shows the bound layout.
        // Likewise any `type` other than "1" is treated as WeChat.
        if ("1".equals(status)) {// 当前未绑定
            bind_status.setText("当前未绑定");
            bind_unbind.setText("绑定");

            if ("1".equals(type)) {// 支付宝
                tv_title.setText("绑定支付宝");
                bind_type.setImageResource(R.drawable.bc_bdzfb);
                bind_type_wxorzfb.setText("请确认将要绑定的支付宝账号为本人所有");
            } else {
                // 微信
                tv_title.setText("绑定微信");
                bind_type.setImageResource(R.drawable.bc_bdwx);
                bind_type_wxorzfb.setText("请确认将要绑定的微信账号为本人所有");
            }

        } else {// 当前已绑定
            bind_status.setText("当前已绑定");
            bind_unbind.setText("解绑");

            if ("1".equals(type)) {// 支付宝
                // The account name extra is read only in the bound state, where the caller is
                // expected to supply it.
                String zfBname = getIntent().getExtras().getString("zfBname");
                bind_type_wxorzfb.setText("支付宝账号 : ");
                tv_title.setText("绑定支付宝");
                bind_type.setImageResource(R.drawable.bc_bdzfb);
                bind_zh.setText(zfBname);
            } else {
                // 微信
                String wXname = getIntent().getExtras().getString("wXname");
                bind_type_wxorzfb.setText("微信账号 : ");
                tv_title.setText("绑定微信");
                bind_type.setImageResource(R.drawable.bc_bdwx);
                bind_zh.setText(wXname);
            }

        }


        //点击绑定
        bind_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `status` is read at click time rather than captured, so after a helper flips it
                // the same button performs the opposite action.
                if ("1".equals(status)) {// 当前未绑定
                    if ("1".equals(type)) {// 支付宝 当前未绑定    直接绑定
                        // The progress bar shown here is hidden again either by `mHandler` case 4
                        // on an authorization failure or by the `processHandler` timeout.
                        startProgressBar();
                        Pay.getPay().login(BindZFBORWXActivity.this, mHandler, 6);
                    } else {// 微信  当前未绑定   获取微信信息
                        weCatLogin();
                    }
                } else {// 当前已绑定，去解绑
                    Intent intent = new Intent(BindZFBORWXActivity.this, JBactivity.class);
                    intent.putExtra("type", type);
                    // Request code 10010 is matched in `onActivityResult` to apply the unbind
                    // result.
                    startActivityForResult(intent, 10010);
                }
            }
        });

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the back bar and the system back key report RESULT_OK before closing.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 微信登陆
     */
    private void weCatLogin() {
        // The UMeng listener drives the progress bar: `onStart` shows it, `onError` and `onCancel`
        // hide it, and `onComplete` hands off to a server request whose `finish` callback hides
        // it.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                startProgressBar();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                try {
                    // Joins every returned key and value into one "key : value" line each, for
                    // logging only.
                    String temp = "";
                    for (String key : data.keySet()) {
                        temp = temp + key + " : " + data.get(key) + "\n";
                    }
                    LogHelper.e("oncomplete", temp + "===");
                    // Only the `screen_name` and `openid` entries of the returned map are
                    // forwarded to the server.
                    String screen_name = data.get("screen_name");
                    String openid = data.get("openid");
                    if ("1".equals(status)) {// 此时未绑定

                        toBindWithUs(screen_name, openid);

                    } else {// 当前绑定  去解
                        toUnbindWithUs(screen_name, openid);
                    }
                } catch (Exception e) {
                    ToastHelper.show("绑定异常,请稍后重试");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                stopProgressBar();
                ToastHelper.show("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                stopProgressBar();
                ToastHelper.show("授权取消");
            }
        });
    }

    /**
     * 发送给服务器   去解绑微信
     *
     * @param screen_name
     * @param openid
     */
    private void toUnbindWithUs(String screen_name, String openid) {
        FenvoLixRequest.getInstance().toUnbindWithWx(new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply is parsed as JSON; only status "0" counts as success. A parse
                    // error is printed and shows no toast.
                    String status = jsonObject.optString("status");
                    if ("0".equals(status)) {
                        ToastHelper.show("解绑成功");
                        unBindSuccessForWX();
                    } else {
                        ToastHelper.show("解绑失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {
                stopProgressBar();
            }
        }, screen_name, openid);
    }

    private void unBindSuccessForWX() {
        // Resetting to "1" makes the next click start a WeChat bind again.
        status = "1";
        bind_status.setText("当前未绑定");
        bind_type_wxorzfb.setText("请确认将要绑定的微信账号为本人所有");
        bind_zh.setText("");
        bind_unbind.setText("绑定");
    }

    /**
     * 发送数据给服务器   绑定微信
     *
     * @param wxName
     * @param wxOpenid
     */
    private void toBindWithUs(String wxName, String wxOpenid) {

        FenvoLixRequest.getInstance().toBindWithWx(new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    // The displayed name comes from the server's `WXname` field, not from the
                    // platform's `screen_name`.
                    String WXname = jsonObject.optString("WXname");
                    if ("0".equals(status)) {
                        ToastHelper.show("绑定成功");
                        bindSuccessForWX(WXname);
                    } else {
                        ToastHelper.show("绑定失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply is reported to the user the same way as a non-zero status.
                    ToastHelper.show("绑定失败");
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络异常请稍后再试!");
            }

            @Override
            public void finish() {
                stopProgressBar();
            }
        }, wxName, wxOpenid);
    }

    private void bindSuccessForWX(String WXname) {
        try {
            // Setting "2" sends the next click to `JBactivity` to unbind.
            status = "2";
            bind_status.setText("当前已绑定");
            bind_type_wxorzfb.setText("微信账号 : ");
            bind_zh.setText(WXname);
            bind_unbind.setText("解绑");
        } catch (Exception e) {
            ToastHelper.show("绑定异常, 请稍后重试");
        }
    }

    private void initIntent() {
        // Both values are kept as strings and compared with `equals`, so a missing extra leaves
        // them null.
        type = getIntent().getExtras().getString("type");
        status = getIntent().getExtras().getString("status");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reach UMShareAPI and the unbind handling; cancelled results are
        // ignored.
        if (resultCode == RESULT_OK) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

            if (requestCode == 10010) {
                // The account kind comes from the returned data, not from the `type` field, to
                // choose which unbind reset to apply.
                String type = data.getExtras().getString("type");
                if ("1".equals(type)) {// 支付宝
                    unbindSuccess();
                } else {
                    // 微信
                    unBindSuccessForWX();
                }

            }

        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Created while the activity is constructed, so it runs on the looper of that thread. It
     * receives the Alipay login and bind results posted under codes 4, 7 and 8.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 8:// 支付宝解绑成功
                    unbindSuccess();
                    ToastHelper.show("解绑成功");
                    break;
                case 7:// 支付宝绑定成功
                    String zfbName = (String) msg.obj;
                    bindSuccessForZfb(zfbName);
                    ToastHelper.show("授权成功");
                    break;
                case 4: // 支付宝授权结果
                    // Proceeds only when the result status equals "9000" and the result code
                    // equals "200". The auth code is then passed, together with this same handler,
                    // to the bind or unbind call.
                    AuthResult authResult1 = new AuthResult((Map<String, String>) msg.obj, true);
                    if (TextUtils.equals(authResult1.getResultStatus(), "9000")
                            && TextUtils.equals(authResult1.getResultCode(), "200")) {
                        // 用户执行支付宝登陆成功，开始去绑定或解绑
                        if ("1".equals(status)) {// 绑定  此时去绑定
                            // A `status` other than "1" or "2" does nothing here, so the progress
                            // bar stays up until the timeout message.
                            Pay.getPay().ZFBBind(authResult1.getAuthCode(), this);
                        } else if ("2".equals(status)) {// 此时去 解绑
                            Pay.getPay().ZFBUNbind(authResult1.getAuthCode(), this);
                        }
                    } else {// 授权失败
                        stopProgressBar();
                        if ("1".equals(status)) {
                            ToastHelper.show("授权失败");
                        } else if ("2".equals(status)) {
                            ToastHelper.show("解绑失败");
                        }
                    }
                    break;
            }
        }
    };

    private void bindSuccessForZfb(String zfbName) {
        status = "2";
        bind_status.setText("当前已绑定");
        bind_type_wxorzfb.setText("支付宝账号 : ");
        bind_zh.setText(zfbName);
        bind_unbind.setText("解绑");
    }

    private void unbindSuccess() {
        status = "1";
        bind_status.setText("当前未绑定");
        bind_type_wxorzfb.setText("请确认将要绑定的支付宝账号为本人所有");
        bind_zh.setText("");
        bind_unbind.setText("绑定");
    }

    /**
     * Acts as a fallback timeout: message 611 fires `dConfig.WAIT_TIME_PROCESS` after each start
     * and stops the bar, even if a callback already stopped it.
     */
    protected Handler processHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 611) {
                ProgressUtil.stopProgressBar_2();
            }
        }
    };

    /**
     * 启动 显示 进度条
     */
    public void startProgressBar() {
        ProgressUtil.startProgressBar(this);

        // Earlier pending 611 messages are not removed, so a quick second start can be cut short
        // by the first timeout.
        processHandler.sendEmptyMessageDelayed(611, dConfig.WAIT_TIME_PROCESS);
    }

    public void stopProgressBar() {
        ProgressUtil.stopProgressBar_1();
    }
}
