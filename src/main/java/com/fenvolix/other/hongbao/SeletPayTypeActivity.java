/*
 * Lets the user pick a payment or withdrawal method (balance, Alipay or WeChat) and hands the
 * choice back to the launching activity as the result extra select_index. init reads the mode, the
 * preselected index and the money strings from the intent; initView then lays out the screen for
 * that mode, and setSelectIndex paints the selection icons. In withdrawal mode, tapping an unbound
 * provider starts either an Alipay auth through Pay, with mHandler as its callback, or a WeChat
 * login through UMShareAPI followed by a server bind. Either success records that provider and
 * closes the screen through confirm. A receiver registered in onCreate and unregistered in
 * onDestroy closes the screen when the exit-all broadcast arrives.
 */
package com.fenvolix.other.hongbao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.fenvolix.app.activity.MyBaseFragmentActivity;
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
 * 选择支付方式
 */
public class SeletPayTypeActivity extends MyBaseFragmentActivity implements View.OnClickListener {

    private LinearLayout ll_back, ll_yu_e, ll_weixin, ll_zhifubao;
    private ImageView iv_select_yue, iv_select_zhifubao, iv_select_weixin;
    private TextView tv_cur_moeny, tv_confirm, tv_title, tv_weixin, tv_zhifubao;
    private TextView zfb_bind, zfb, bind_name_zfb, wx_bind, wx, bind_name_wx;
    /**
     * initView also handles 3 (balance too low, so the balance row is shown but refused) and 4
     * (general payment), and mode 4 may rewrite itself to 3 once it has compared the amounts.
     */
    private int type = 0;//0选择支付方式 1 选择提现方式
    /**
     * Holds one of the SELECT_* values, or -1 when nothing is preselected, and is returned as
     * select_index by confirm.
     */
    private int cruSlectIndex = 0;
    /**
     * Both money strings are parsed with Float.parseFloat, so they must be numeric; inputMoney is
     * "-1" when the caller passed no amount.
     */
    private String tx_number_zfb, tx_number_wx, bind_status_zfb, bind_status_wx, curMoney = "0.00", inputMoney;
    /**
     * These values double as the index sent back to the caller, so the caller must use the same
     * numbering.
     */
    private final int SELECT_YUE = 0, SELECT_ZHIFUBAO = 1, SELECT_WEIXIN = 2;
    private MyExitReceiver myExitReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selet_pay_type);
        init();
        // Paired with the unregisterReceiver call in onDestroy.
        registBrother();
    }

    /**
     * getExtras() returns null when the intent carries no extras, so callers must always put at
     * least one extra. With no select_index the screen starts with Alipay (1) chosen.
     */
    public void init() {
        type = getIntent().getExtras().getInt("type", 0);
        cruSlectIndex = getIntent().getExtras().getInt("select_index", 1);
        curMoney = getIntent().getExtras().getString("money", curMoney);
        inputMoney = getIntent().getExtras().getString("inputMoney", "-1");
        // The account and bind-status extras are read only in withdrawal mode; in every other mode
        // they stay null.
        if (type == 1) {//type为1 提现类型 tx_number_zfb：支付宝 tx_number_wx：微信 账户（是一个账号），bind_status_zfb：支付宝绑定状态 bind_status_wx：微信绑定状态 2：已绑定
            tx_number_zfb = getIntent().getExtras().getString("tx_number_zfb", "");
            tx_number_wx = getIntent().getExtras().getString("tx_number_wx", "");
            bind_status_zfb = getIntent().getExtras().getString("bind_status_zfb", "");
            bind_status_wx = getIntent().getExtras().getString("bind_status_wx", "");
        }
        initView();
    }

    public void initView() {

        iv_select_yue = (ImageView) findViewById(R.id.iv_select_yue);
        iv_select_zhifubao = (ImageView) findViewById(R.id.iv_select_zhifubao);
        iv_select_weixin = (ImageView) findViewById(R.id.iv_select_weixin);
        tv_cur_moeny = (TextView) findViewById(R.id.tv_cur_moeny);
        tv_zhifubao = (TextView) findViewById(R.id.tv_zhifubao);
        tv_weixin = (TextView) findViewById(R.id.tv_weixin);
        tv_title = (TextView) findViewById(com.yalantis.ucrop.R.id.tv_title);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        ll_yu_e = (LinearLayout) findViewById(R.id.ll_yu_e);
        ll_zhifubao = (LinearLayout) findViewById(R.id.ll_zhifubao);
        ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);

        zfb_bind = (TextView) findViewById(R.id.zfb_bind);
        zfb = (TextView) findViewById(R.id.zfb);
        bind_name_zfb = (TextView) findViewById(R.id.bind_name_zfb);

        wx_bind = (TextView) findViewById(R.id.wx_bind);
        wx = (TextView) findViewById(R.id.wx);
        bind_name_wx = (TextView) findViewById(R.id.bind_name_wx);
        // All binding widgets start hidden, so only mode 1 below makes any of them visible.
        zfb_bind.setVisibility(View.GONE);
        zfb.setVisibility(View.GONE);
        bind_name_zfb.setVisibility(View.GONE);
        wx_bind.setVisibility(View.GONE);
        wx.setVisibility(View.GONE);
        bind_name_wx.setVisibility(View.GONE);

        tv_confirm.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        ll_yu_e.setOnClickListener(this);
        ll_zhifubao.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        zfb_bind.setOnClickListener(this);
        wx_bind.setOnClickListener(this);
        // With -1, all three icons get the unselected image here, and the later setSelectIndex(-1)
        // matches no case and leaves them that way, apart from the zero-balance check at its end.
        if (cruSlectIndex == -1) {
            iv_select_yue.setImageResource(R.drawable.bc_xuanze);
            iv_select_zhifubao.setImageResource(R.drawable.bc_xuanze);
            iv_select_weixin.setImageResource(R.drawable.bc_xuanze);
        }
        // Any other type value, such as 2, keeps the layout's default visibility and texts.
        switch (type) {//type为1时 界面特殊处理

            case 0:
                ll_yu_e.setVisibility(View.GONE);
                tv_title.setText("选择支付方式");
                tv_zhifubao.setText("支付宝");
                tv_weixin.setText("微信");
                break;
            case 1:
                ll_yu_e.setVisibility(View.GONE);
                tv_title.setText("提现到");
                tv_zhifubao.setText("支付宝");
                tv_weixin.setText("微信");
                // In withdrawal mode the check icons are hidden, and each provider row instead
                // shows either its bind button or the bound account name.
                iv_select_zhifubao.setVisibility(View.GONE);
                iv_select_weixin.setVisibility(View.GONE);
                zfb_bind.setVisibility(View.VISIBLE);
                zfb.setVisibility(View.GONE);
                bind_name_zfb.setVisibility(View.GONE);
                wx_bind.setVisibility(View.VISIBLE);
                wx.setVisibility(View.GONE);
                bind_name_wx.setVisibility(View.GONE);

                // Only the status "2" counts as bound; an empty or missing status shows the bind
                // button.
                if ("2".equals(bind_status_zfb)) {
                    bind_name_zfb.setText(tx_number_zfb);
                    zfb_bind.setVisibility(View.GONE);
                    zfb.setVisibility(View.VISIBLE);
                    bind_name_zfb.setVisibility(View.VISIBLE);
                } else {
                    bind_name_zfb.setText("");
                    zfb_bind.setVisibility(View.VISIBLE);
                    zfb.setVisibility(View.GONE);
                    bind_name_zfb.setVisibility(View.GONE);
                }
                if ("2".equals(bind_status_wx)) {
                    bind_name_wx.setText(tx_number_wx);
                    wx_bind.setVisibility(View.GONE);
                    wx.setVisibility(View.VISIBLE);
                    bind_name_wx.setVisibility(View.VISIBLE);
                } else {
                    bind_name_wx.setText("");
                    wx_bind.setVisibility(View.VISIBLE);
                    wx.setVisibility(View.GONE);
                    bind_name_wx.setVisibility(View.GONE);
                }
                break;
            case 3://余额不足
                tv_title.setText("选择支付方式");
                tv_zhifubao.setText("支付宝");
                tv_weixin.setText("微信");
                ll_yu_e.setVisibility(View.VISIBLE);
                tv_cur_moeny.setText("可用余额" + curMoney + "元");
                iv_select_yue.setImageResource(R.drawable.bc_yi_xuanze);
                break;
            case 4://公共
                tv_title.setText("选择支付方式");
                tv_zhifubao.setText("支付宝");
                tv_weixin.setText("微信");
                ll_yu_e.setVisibility(View.VISIBLE);
                tv_cur_moeny.setText("可用余额" + curMoney + "元");
                // Example: inputMoney "50" with curMoney "20.00" gives 50 > 20, so type becomes 3
                // and tapping the balance row later shows the insufficient-balance toast.
                if (!"-1".equals(inputMoney)) {//金额不为-1 代表有金额传递进来
                    if (Float.parseFloat(inputMoney) > Float.parseFloat(curMoney)) {
                        iv_select_yue.setImageResource(R.drawable.bc_yi_xuanze);
                        type = 3;
                    }
                } else {
                    // With no amount passed, a balance of exactly zero (for example "0.00" or "0")
                    // is enough to switch to mode 3.
                    if (Float.parseFloat(curMoney) == 0) {//金额为0
                        iv_select_yue.setImageResource(R.drawable.bc_yi_xuanze);
                        type = 3;
                    }
                }
                break;

        }
        // This runs after the switch so that any type rewritten to 3 above is taken into account
        // when the icons are painted.
        setSelectIndex(cruSlectIndex);
    }

    /**
     * Each call gives the chosen row bc_common_xuanzhong and the others bc_xuanze, while the
     * balance row gets bc_yi_xuanze whenever the balance cannot be used.
     */
    public void setSelectIndex(int index) {
        cruSlectIndex = index;
        switch (cruSlectIndex) {
            case SELECT_YUE:
                // When inputMoney is the default "-1", the first test is always false. For
                // example, "-1" with curMoney "15.50" fails both tests, so the balance row gets
                // the chosen image.
                if (Float.parseFloat(inputMoney) > Float.parseFloat(curMoney) || Float.parseFloat(curMoney) == 0) {//余额不足
                    iv_select_yue.setImageResource(R.drawable.bc_yi_xuanze);
                    iv_select_zhifubao.setImageResource(R.drawable.bc_xuanze);
                    iv_select_weixin.setImageResource(R.drawable.bc_xuanze);
                } else {
                    iv_select_yue.setImageResource(R.drawable.bc_common_xuanzhong);
                    iv_select_zhifubao.setImageResource(R.drawable.bc_xuanze);
                    iv_select_weixin.setImageResource(R.drawable.bc_xuanze);
                }

                break;
            case SELECT_ZHIFUBAO:
                // Once the balance is marked insufficient, it keeps bc_yi_xuanze even when another
                // row is chosen.
                if (type == 3) {//余额不足的
                    iv_select_yue.setImageResource(R.drawable.bc_yi_xuanze);
                } else {
                    iv_select_yue.setImageResource(R.drawable.bc_xuanze);
                }
                iv_select_zhifubao.setImageResource(R.drawable.bc_common_xuanzhong);
                iv_select_weixin.setImageResource(R.drawable.bc_xuanze);
                break;
            case SELECT_WEIXIN:
                if (type == 3) {//余额不足的
                    iv_select_yue.setImageResource(R.drawable.bc_yi_xuanze);
                } else {
                    iv_select_yue.setImageResource(R.drawable.bc_xuanze);
                }
                iv_select_zhifubao.setImageResource(R.drawable.bc_xuanze);
                iv_select_weixin.setImageResource(R.drawable.bc_common_xuanzhong);
                break;
        }
        // This is a plain string comparison, so it applies only to the exact text "0.00" and
        // overrides whatever icon the switch gave the balance row.
        if (curMoney.equals("0.00")) {//余额木有
            iv_select_yue.setImageResource(R.drawable.bc_yi_xuanze);
        }
    }

    /**
     * Closes the screen with RESULT_OK, so the launching activity receives cruSlectIndex as the
     * chosen method.
     */
    public void confirm() {
        Intent intent = new Intent();
        intent.putExtra("select_index", cruSlectIndex);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A tap on a row both selects and confirms, so the screen closes at once and the icon change
     * is barely seen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_yu_e:
                // type is 3 either when the caller passed it or when mode 4 found the balance too
                // small in initView.
                if (type != 3)//余额不足不能选余额支付
                {
                    setSelectIndex(SELECT_YUE);
                    confirm();
                } else {
                    ToastHelper.show("你的余额不足");
                }
                break;
            case R.id.ll_zhifubao:
                setSelectIndex(SELECT_ZHIFUBAO);
                confirm();
                break;
            case R.id.ll_weixin:
                setSelectIndex(SELECT_WEIXIN);
                confirm();
                break;
            case R.id.zfb_bind:
                // The progress bar stays up until the auth fails in mHandler or the 611 timeout
                // posted by startProgressBar fires.
                startProgressBar();
                Pay.getPay().login(this, mHandler, 6);
                break;
            case R.id.wx_bind:
                weCatLogin();
                break;
        }
    }

    /**
     * Handles what 4 as the Alipay auth result and what 7 as a successful bind whose obj is the
     * account name.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {


                case 4: {//支付宝授权结果
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // resultStatus 为“9000”且result_code 为“200”代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // On success the progress bar is left running here; it is cleared only by
                        // the timeout, or hidden when bindSuccess closes the screen.
                        Pay.getPay().ZFBBind(authResult.getAuthCode(),this);

                    } else {
                        stopProgressBar();
                        ToastHelper.show("授权失败");
                    }
                    break;
                }
                case 7:
                    // msg.obj must be a String, or this cast throws.
                    String zfbName = (String) msg.obj;
                    //绑定成功
                    bindSuccess(zfbName);
                    ToastHelper.show("授权成功");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the bound Alipay name, then confirm closes the screen with index 1 so the caller
     * withdraws to Alipay.
     */
    private void bindSuccess(String zfbName) {
        cruSlectIndex = SELECT_ZHIFUBAO;
        bind_name_zfb.setText(zfbName);
        zfb_bind.setVisibility(View.GONE);
        zfb.setVisibility(View.VISIBLE);
        bind_name_zfb.setVisibility(View.VISIBLE);
        confirm();
    }


    /**
     * Fetches the WeChat user profile through UMShareAPI; a successful fetch leads to
     * toBindWithUs, which binds the account on the server.
     */
    private void weCatLogin() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                startProgressBar();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                try {
                    // The returned keys are joined only to be logged; the bind uses just
                    // screen_name and openid.
                    String temp = "";
                    for (String key : map.keySet()) {
                        temp = temp + key + "\n";
                    }
                    LogHelper.e("oncomplete", temp + "===");
                    //授权完成，拿openid
                    String screen_name = map.get("screen_name");
                    String openid = map.get("openid");
                    toBindWithUs(screen_name, openid);
                } catch (Exception e) {
                    ToastHelper.show("绑定异常,请稍后重试");
                    e.printStackTrace();
                }

            }

            // Errors and cancels show nothing, so the progress bar started in onStart is cleared
            // only by the 611 timeout.
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    /**
     * Sends the WeChat name and openid to the server; a status of "0" counts as bound, and the
     * name shown comes from the response's WXname, not from the WeChat profile.
     */
    private void toBindWithUs(final String screen_name, String openid) {
        FenvoLixRequest.getInstance().toBindWithWx(new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    // optString returns "" when WXname is missing, so a successful reply without a
                    // name shows an empty account.
                    String WXname = jsonObject.optString("WXname");
                    if ("0".equals(status)) {
                        ToastHelper.show("绑定成功");
                        bindSuccessForWX(WXname);
                    } else {
                        ToastHelper.show("绑定失败");
                    }
                } catch (JSONException e) {
                    ToastHelper.show("绑定失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络异常请稍后再试!");
            }

            // The progress bar is stopped in this callback, not in success or failed.
            @Override
            public void finish() {
                stopProgressBar();
            }
        }, screen_name, openid);
    }

    /**
     * Mirrors bindSuccess for WeChat and returns index 2 to the caller.
     */
    private void bindSuccessForWX(String wXname) {
        try {
            cruSlectIndex = SELECT_WEIXIN;
            bind_name_wx.setText(wXname);
            wx_bind.setVisibility(View.GONE);
            wx.setVisibility(View.VISIBLE);
            bind_name_wx.setVisibility(View.VISIBLE);
            confirm();
        } catch (Exception e) {
            ToastHelper.show("绑定异常,请稍后重试");
        }
    }

    /**
     * Message 611 is posted by startProgressBar after dConfig.WAIT_TIME_PROCESS, so the bar is
     * hidden even when no callback stops it.
     */
    protected Handler processHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            if (msg.what == 611) {//进度条超时
                ProgressUtil.stopProgressBar_2();
            }
        }
    };

    @Override
    public void startProgressBar() {
        ProgressUtil.startProgressBar(this);
        // Each call posts another delayed 611 and none is removed, so a timeout left over from an
        // earlier start can hide a later bar early.
        processHandler.sendEmptyMessageDelayed(611, dConfig.WAIT_TIME_PROCESS);
    }

    @Override
    public void stopProgressBar() {
        ProgressUtil.stopProgressBar_1();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myExitReceiver);
    }

    /**
     * Any broadcast with action CTools.EXIT_ALL finishes this screen through MyExitReceiver.
     */
    private void registBrother() {
        myExitReceiver = new MyExitReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CTools.EXIT_ALL);
        registerReceiver(myExitReceiver, intentFilter);
    }

    public class MyExitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }

    }
}
