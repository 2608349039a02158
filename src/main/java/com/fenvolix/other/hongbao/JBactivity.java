/*
 * Lets the user unbind either a type "1" account or, for any other type, a WEIXIN account, after
 * typing the password that H_Util returns. For type "1", a click starts Pay's login with mHandler;
 * its case 4 checks the auth result and asks Pay to unbind, and its case 8 finishes with
 * RESULT_OK. Otherwise Umeng's getPlatformInfo supplies screen_name and openid to toUnbindWithUs,
 * which sends the unbind request. Both successful paths return the type extra to the caller, and
 * every async step runs under a progress bar that processHandler also stops after
 * dConfig.WAIT_TIME_PROCESS.
 */
package com.fenvolix.other.hongbao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.core.utils.ToastHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JBactivity extends Activity {
    private RelativeLayout ll_back;
    private TextView tv_title;
    private EditText et_yanzhengma;
    private TextView tv_chongzhi;
    private String type;//1是支付宝.2是微信

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jb);
        CTools.initStatusBar(this,R.color.color_friendInfo_accept);
        initIntent();
        initView();
    }

    private void initIntent() {
        // The starting Intent must carry extras. A type of "1" picks the first unbind path, and
        // any other value, null included, picks the WEIXIN path.
        type = getIntent().getExtras().getString("type");
    }


    private void initView() {
        ll_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(com.yalantis.ucrop.R.id.tv_title);
        et_yanzhengma = (EditText) findViewById(R.id.et_yanzhengma_jb);  //密码
        tv_chongzhi = (TextView) findViewById(R.id.unbind_unbind);

        //初始时按钮不能点击
        tv_chongzhi.setEnabled(false);
        // The disabled background goes with setEnabled(false), and textWatcher swaps both together
        // so the look and the state stay in step.
        tv_chongzhi.setBackgroundResource(R.drawable.shape_button_send_hongbao);
        et_yanzhengma.addTextChangedListener(textWatcher);
        tv_chongzhi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String passWord = et_yanzhengma.getText().toString().trim();
                // Input is trimmed before the compare, so spaces around the password are ignored.
                // A mismatch only shows a toast and leaves the field as it is.
                if(H_Util.getPassWordd().equals(passWord)) {
                    if("1".equals(type)) {
                        // For type "1" the progress bar starts here. On the WEIXIN path it starts
                        // in the listener's onStart instead.
                        startProgressBar();
                        // The outcome arrives later as messages on mHandler, in its cases 4 and 8.
                        Pay.getPay().login(JBactivity.this, mHandler,6);
                        //解绑支付宝
                    }else {
                        //友盟授权后解绑微信
                        weCatLogin();
                    }
                }else{
                    ToastHelper.show("密码错误");
                }
            }
        });

        ll_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if ("1".equals(type)) {
            tv_title.setText("解绑支付宝账号");
        } else {
            tv_title.setText("解绑微信账号");
        }

    }

    /**
     * Keeps the unbind button usable only while the field has text. For example, typing one
     * character enables it and deleting that character disables it again.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable editable) {
            String name_input = editable.toString();
            if (TextHelper.isEmpty(name_input)  ) {
                tv_chongzhi.setEnabled(false);
                tv_chongzhi.setBackgroundResource(R.drawable.shape_button_send_hongbao);
            } else {
                tv_chongzhi.setEnabled(true);
                tv_chongzhi.setBackgroundResource(R.drawable.seleter_send_hongbao);
            }
        }
    };
   //友盟登录微信
   private void weCatLogin(){
       //第一个参数是用户Activity，第二个参数是授权平台，第三个参数是回调监听器
       UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

           @Override
           public void onStart(SHARE_MEDIA shareMedia) {
               startProgressBar();
           }

           //授权结束
           @Override
           public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
               // Logs only the returned key names, each on its own line and followed by ===, in
               // whatever order the map iterates.
               String str = "";
               for (String key : data.keySet()) {
                   str = str + key + "\n";
               }
               LogHelper.e("oncomplete", str + "===");
               //微信名称
               String unionId =  data.get("screen_name");
               //openId
               String openId = data.get("openid");
               // The screen_name value goes in as wxusername and openid as mOpenId.
               toUnbindWithUs(unionId,openId);
           }

           @Override
           public void onError(SHARE_MEDIA platform, int action, Throwable t) {
               // onError and onCancel both stop the bar started in onStart. onComplete leaves it
               // running until the request's finish callback.
               stopProgressBar();
               ToastHelper.show("取消授权失败");
           }

           //取消授权
           @Override
           public void onCancel(SHARE_MEDIA platform, int action) {
               stopProgressBar();
               ToastHelper.show("取消授权");
           }
       });
   }

    /**
     * 解绑微信账号
     * @param wxusername
     * @param mOpenId
     */
    private void toUnbindWithUs(String wxusername, String mOpenId) {

       // success parses the body, failed shows a toast, and finish stops the progress bar.
       FenvoLixRequest.getInstance().toUnbindWithWx(new HttpBack() {
           @Override
           public void success(String response) {

               try {
                   JSONObject object = new JSONObject(response);
                   String status = object.optString("status");
                   // Only status "0" counts as unbound and any other status shows a failure toast.
                   // An unparsable body only prints a stack trace, while finish still stops the
                   // bar.
                   if("0".equals(status)){
                       ToastHelper.show("解绑成功");
                       // The type extra tells the caller which account was unbound, and setResult
                       // must come before finishing for RESULT_OK to reach it.
                       Intent intent = new Intent();
                       intent.putExtra("type", type);
                       setResult(RESULT_OK, intent);
                       // The call is qualified because inside this HttpBack a bare finish() would
                       // call its own finish callback instead of closing the activity.
                       JBactivity.this.finish();
                   }else {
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

       },wxusername,mOpenId);


    }


    /**
     * Handles the type "1" path. Case 4 carries the auth result map in msg.obj, and case 8 is the
     * success message that finishes the screen.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 4://支付宝
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，其他状态码为授权失败，并可查看result_code详细信息
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Passes this handler along so the later unbind result can come back here.
                        Pay.getPay().ZFBUNbind(authResult.getAuthCode(),this);
                    } else{
                        //授权失败
                        stopProgressBar();
                        ToastHelper.show("解绑失败");
                    }
                    break;
                case 8://支付宝解绑成功
                    ToastHelper.show("解绑成功");
                    Intent intent = new Intent();
                    intent.putExtra("type", type);
                    setResult(RESULT_OK, intent);
                    JBactivity.this.finish();
                    break;
            }

        }
    };
    /**
     * Only what 611 does anything here. startProgressBar queues it, so
     * ProgressUtil.stopProgressBar_2 runs after the wait time even when no callback stops the bar.
     */
    protected Handler processHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 611:
                    ProgressUtil.stopProgressBar_2();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each call shows the bar and queues another delayed 611 without removing earlier ones, so
     * repeated calls leave several pending.
     */
    public void startProgressBar() {
        ProgressUtil.startProgressBar(this);
        processHandler.sendEmptyMessageDelayed(611,
                dConfig.WAIT_TIME_PROCESS);
    }

    /**
     * Used by every failure, cancel and request-finish path, while the timed stop goes through
     * stopProgressBar_2.
     */
    public void stopProgressBar() {
        ProgressUtil.stopProgressBar_1();
    }


}
