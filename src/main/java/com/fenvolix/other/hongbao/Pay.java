/*
 * Routes payment, login and account-binding calls to the WeChat and Alipay SDKs through one lazily
 * created shared instance. init must run before any WeChat path, because it creates the api object
 * used by pay, login and toWXLogin. Each flow first asks the server, through FenvoLixRequest, for
 * signed order or auth data, then hands that data to the SDK. Alipay and binding results reach the
 * caller's Handler as Messages: what 1 is a payment result, 4 is a login auth result, 7 is a
 * successful bind (obj holds the account name) and 8 is a successful unbind. WeChat results are
 * not returned through this class.
 */
package com.fenvolix.other.hongbao;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.tools.Base64;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Pay {

    private static Pay pay = null;
    static public int payResult = -1;
    static public int HBORCZ = -1;

    private final static int PAY_TYPE_ZFB_TX = 3;//授权 (暂时不用)
    static int PAY_TYPE_RETURN_ZFB = -1;
    public final static int PAY_TYPE_ZFB = 1;
    private final static int PAY_TYPE_WX = 2;

    private final static int LOGIN_TYPE_WX = 5;
    private final static int LOGIN_TYPE_ZFB = 6;

    public final static int SDK_AUTH_FLAG_ZFB = 4;
    public final static int FINAL_ZFB_AUTH = 7;
    final static int FINAL_ZFB_AUTH_UNBIND =8;

    //微信支付ID
    public final static String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Set only by initWX, so it stays null until init has been called on this instance.
     */
    private IWXAPI api;
    public static String sendType;
    /**
     * Filled from the Alipay order response and overwritten by each new Alipay payment, even when
     * the server reports the daily limit.
     */
    static String out_trade_no;

    private Pay() {
    }

    /**
     * Creates the single shared instance on the first call and returns that same object
     * afterwards.
     */
    public static Pay getPay() {
        if (pay == null) {
            pay = new Pay();
        }
        return pay;
    }

    //初始化第三方平台
    public void init() {
        //初始化微信平台
        initWX();
    }

    //支付功能
    public void pay(Activity activity, Handler handler, int payType, String priceString) {
        // Only types 1 (Alipay) and 2 (WeChat) are handled; any other value does nothing and shows
        // nothing. Alipay receives the price string unchanged, while WeChat receives it converted
        // to whole cents.
        switch (payType) {
            case PAY_TYPE_ZFB:  //支付宝
                toPayZFB(activity, handler, String.valueOf(priceString));
                break;

            case PAY_TYPE_WX:   //微信支付

                // The install check comes before the order request, so no server call is made when
                // WeChat is missing.
                if (api.isWXAppInstalled()) {  //微信客户端是否已经安装
                    // Math.round absorbs floating-point error: "0.29" times 100 gives
                    // 28.999999999999996, which rounds to 29 rather than truncating to 28, and
                    // "12.34" becomes 1234.
                    double real_Money = Double.parseDouble(priceString) * 100;
                    int real_monry = (int) Math.round(real_Money);
                    toPayWX(String.valueOf(real_monry), activity);    //开始支付

                } else {
                    ToastHelper.show("未安装微信");
                }

                break;

        }
    }

    //授权登录
    void login(Activity activity, Handler handler, int type) {
        switch (type) {
            case LOGIN_TYPE_WX:
                if (api.isWXAppInstalled()) {
                    toWXLogin();
                } else {
                    ToastHelper.show("未安装微信");
                }
                break;
            case LOGIN_TYPE_ZFB:
                toRequestForZFB(activity, handler);
                break;
        }
    }

    //微信平台初始化
    private void initWX() {
        // The API object is created with signature checking on, and registerApp must run before
        // sendReq can reach the WeChat client.
        api = WXAPIFactory.createWXAPI(MyApplication.getContext(), WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    private void toPayWX(final String priceString, final Activity activity) {

        // The device IP address goes to the server along with the amount in cents when requesting
        // the WeChat order.
        String ip = CTools.getIPAddress(MyApplication.getContext()); //获取当前ip

        FenvoLixRequest.getInstance().getZhiFunWXInfo(priceString, ip, new HttpBack() {
            @Override
            public void success(final String response) {
                LogHelper.e("wxpay", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    // Status "2" means the daily top-up limit was hit. Every other status,
                    // including other errors, passes the full response on to toPayWxReal.
                    if ("2".equals(status)) {
                        ToastHelper.show("单日充值金额不能超过1000元");
                    } else {
                        toPayWxReal(response, activity);
                        //开始第三方账号进行支付操作
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failed(String response) {
                LogHelper.i(response);
            }

            @Override
            public void finish() {
                // The progress bar is stopped in finish for this request, while failed only logs
                // the response.
                stopProgressBar();
            }
        });
    }

    //支付请求数据
    private void toPayWxReal(final String str, Activity activity) {
        try {
            // The response is parsed again here, and each PayReq field is read from a fixed server
            // key. A missing key becomes an empty string instead of an error.
            JSONObject jsonObject = new JSONObject(str);
            PayReq req = new PayReq();

            //传递的数据
            req.appId = jsonObject.optString("appid");
            req.partnerId = jsonObject.optString("partnerId");
            req.prepayId = jsonObject.optString("prepayId");
            req.packageValue = jsonObject.optString("packageValue");
            req.nonceStr = jsonObject.optString("nonce_str");
            req.timeStamp = jsonObject.optString("timeStamp");
            req.sign = jsonObject.optString("sign");

            //订单号码
            String out_trade_no_String = jsonObject.optString("out_trade_no");

            //保存微信支付单号
            SharedPreferences sharedPreferences = activity.getSharedPreferences(H_Util.getUserId() + "_pay_type", 0);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("out_trade_no", out_trade_no_String);
            edit.apply();

            // sendReq only hands the request to the WeChat client, and the payment outcome is not
            // returned here. If anything in this method throws, no request is sent and only the
            // stack trace is printed.
            api.sendReq(req);   //开始支付
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //支付宝支付
    private void toPayZFB(final Activity activity, final Handler mHandler, String priceString) {

        // Unlike the WeChat path, the amount is sent unchanged, and it is passed after the
        // callback.
        FenvoLixRequest.getInstance().getZhiFunBaoInfo(new HttpBack() {
            @Override
            public void success(String str) {
                LogHelper.e("zfb", str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String param = jsonObject.optString("param");
                    out_trade_no = jsonObject.optString("out_trade_no");  //订单号
                    String status = jsonObject.optString("status");
                    //status=2  单日充值超过1000元
                    if ("2".equals(status)) {
                        ToastHelper.show("单日充值金额不能超过1000元");
                    } else {
                        // The signed order string arrives Base64-encoded in "param", and the
                        // decoded bytes become the order info passed to the SDK.
                        zfbPayReal(activity, mHandler, new String(Base64.decode(param)));  //开始支付
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("网络异常");
            }

            @Override
            public void finish() {
                stopProgressBar();
            }
        }, priceString);
    }

    //进行支付宝支付
    @SuppressWarnings("AlibabaAvoidManualThreadCreation")
    private void zfbPayReal(final Activity activity, final Handler mHandler, final String orderInfo) {
        // The SDK call runs on a new thread, and its result map reaches the caller only through
        // the Handler message.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);   //创建支付宝支付对象
                Map<String, String> result = alipay.payV2(orderInfo, true);  //支付
                Message msg = new Message();
                // what is set to PAY_TYPE_ZFB (1), and obj holds the SDK's result map, so the
                // Handler can tell this apart from login and binding messages.
                msg.what = PAY_TYPE_ZFB;
                msg.obj = result;
                mHandler.sendMessage(msg);  //回调数据给Handler
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();   //开始支付线程
    }


    //支付宝授权功能测试
    private void zfbTXReal(final Activity activity, final Handler mHandler, final String response) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(activity);
                Map<String, String> result = authTask.authV2(response, true);
                Message msg = new Message();
                msg.what = PAY_TYPE_ZFB_TX;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void toRequestForZFB(final Activity activity, final Handler handler) {
        // The raw response body is passed on as the auth string with no parsing. Here failed stops
        // the progress bar and finish does not, so after a successful request the progress bar is
        // not stopped in this class.
        FenvoLixRequest.getInstance().getZhiFunBaoInfoForLogin(new HttpBack() {
            @Override
            public void success(String response) {
                LogHelper.e("zfblogin", response);
                toZFBLogin(activity, handler, response);
            }

            @Override
            public void failed(String response) {
                stopProgressBar();
                ToastHelper.show("网络异常");
            }

            @Override
            public void finish() {

            }
        });
    }

    //支付宝登录
    private void toZFBLogin(final Activity activity, final Handler handler, final String response) {
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(activity);
                Map<String, String> result = authTask.authV2(response, true);
                Message msg = new Message();
                // Login results are tagged with SDK_AUTH_FLAG_ZFB (4), and obj holds the auth
                // result map.
                msg.what = SDK_AUTH_FLAG_ZFB;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    //微信登录
    private void toWXLogin() {
        // The snsapi_userinfo scope asks for access to the user's profile, and the state string is
        // sent with the request.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        api.sendReq(req);
    }

    //绑定支付宝账号
    public void ZFBBind(String authCode, final Handler handler) {
        FenvoLixRequest.getInstance().ZFBBind(new HttpBack() {

            @Override
            public void success(final String response) {
                LogHelper.e("支付宝绑定", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    if ("0".equals(status)) {
                        String zfBname = jsonObject.optString("ZFBname");
                        Message message = new Message();
                        message.what = FINAL_ZFB_AUTH;
                        message.obj = zfBname;
                        handler.sendMessage(message);
                    } else {
                        ToastHelper.show("授权失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastHelper.show("授权失败");
                }

            }

            @Override
            public void failed(String response) {

            }

            @Override
            public void finish() {
                // finish runs for this request whatever the outcome, so the progress bar is
                // stopped here, while failed itself shows nothing.
                stopProgressBar();
            }
        }, authCode);
    }

    /**
     * Shared by the request callbacks, and it always stops the progress bar through ProgressUtil's
     * first variant.
     */
    public void stopProgressBar() {
        ProgressUtil.stopProgressBar_1();
    }

    /**
     * Status "0" shows a success toast and sends an empty FINAL_ZFB_AUTH_UNBIND (8) message. Other
     * statuses and network failures show a failure toast, and a parse error is only logged.
     */
    public void ZFBUNbind(String authCode, final Handler handler) {


        FenvoLixRequest.getInstance().ZFBUnBind(new HttpBack() {
            @Override
            public void success(final String response) {
                LogHelper.e("支付宝解绑", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    if ("0".equals(status)) {
                        ToastHelper.show("解绑成功");
                        handler.sendEmptyMessage(FINAL_ZFB_AUTH_UNBIND);

                    } else {

                        ToastHelper.show("解绑失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failed(String response) {
                ToastHelper.show("解绑失败");
            }

            @Override
            public void finish() {
                stopProgressBar();
            }
        }, authCode);
    }

}
