/*
 * Runs the last step of phone registration: checks the SMS code and password typed for the number
 * passed in the "send_phone" extra, registers through FenvoLixRequest, then signs in to the IM
 * service. The Handler drives a 60-second resend countdown, delayed keyboard display and a
 * two-step ThridSocketManager start. A successful registration stores the user in Contentbean.user
 * and the "user" preferences, then initXiaoXi connects IMServiceConnector and registers for
 * EventBus. Login and socket events end in either toGame or toLoginActivity, and isLoginOver makes
 * sure only the first of these navigates.
 */
package com.fenvolix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.DB.sp.LoginSp;
import com.brivazo.tt.DB.sp.SystemConfigSp;
import com.brivazo.tt.config.UrlConstant;
import com.brivazo.tt.imservice.entity.XiaoMiShuMessage;
import com.brivazo.tt.imservice.event.LoginEvent;
import com.brivazo.tt.imservice.event.SocketEvent;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.manager.IMMessageManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.sorket.ThridSocketManager;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class Mobile_Verification_N extends MyBaseActivity implements View.OnClickListener {

    //允许显示密码
    private boolean flag;
    private ImageView iv_mingxian;
    /**
     * Phone number taken from the launching intent; it is shown on screen, sent with the resend
     * and register requests, and stored as the user's tel.
     */
    private String send_phone;
    private EditText verifi_dx;
    private EditText verifi_mm;
    private TextView verifi_cf;
    private Button btn_sure;
    /**
     * Editor on the private "user" preferences, created in onCreate; sendZhuCe writes the new
     * account's values through it.
     */
    private SharedPreferences.Editor editor;
    private InputMethodManager inputManager = null;
    //	dialog
    private GeneralDialog mCancellDialog;
    /**
     * Built in initAlertDialog_1; tag 0 on its clicked view hides the keyboard and closes the
     * screen, tag 1 only dismisses it.
     */
    MyAlertDialog backnoteDialog;
    //短信倒计时
    private int time = 60;
    /**
     * Dispatches by msg.what: 1000 is one countdown tick, 1002 then 1003 start ThridSocketManager
     * and call login 500 ms later, and 10086 shows the keyboard on verifi_dx.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick lowers time by one and posts the next tick while time is still positive;
            // starting from 60, the first tick shows 59s and the sixtieth reaches 0 and unlocks
            // the resend link.
            if (msg.what == 1000) {
                time--;
                if (time > 0) {
                    handler.sendEmptyMessageDelayed(1000, 1000);
                    verifi_cf.setText("重新获取验证码(" + time + "s)");
                } else {
                    // Countdown finished: the resend link is clickable again and gets its active
                    // colour and background.
                    verifi_cf.setEnabled(true);
                    verifi_cf.setTextColor(Color.WHITE);
                    verifi_cf.setBackgroundResource(R.drawable.seleter_friendinfo_accept);
                    verifi_cf.setText("重新获取验证码");
                }
            } else if (msg.what == 1002) {
                // getInstance is called alone here and login only on message 1003, so the manager
                // is created half a second before it logs in.
                ThridSocketManager.getInstance();
                handler.sendEmptyMessageDelayed(1003, 500);
            } else if (msg.what == 1003) {
                ThridSocketManager.getInstance().login();
            } else if (msg.what == 10086) {
                // Raised by initView 500 ms after the views are set up, so the keyboard opens on
                // the code field.
                toggleSoftInput(verifi_dx);
            }
        }
    };

    @Override
    protected void onCreate() {
        super.onCreate();
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_phoneverifi);
        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        initView();
        initAlertDialog_1();
    }

    private void initView() {
        // Reads the number from the intent extras; the screen cannot start without them.
        send_phone = this.getIntent().getExtras().getString("send_phone");
        RelativeLayout verifi_back = (RelativeLayout) findViewById(R.id.verifi_back);
        TextView verifi_phone = (TextView) findViewById(R.id.verifi_phone);
        verifi_dx = (EditText) findViewById(R.id.verifi_dx);
        verifi_mm = (EditText) findViewById(R.id.verifi_mm);
        verifi_cf = (TextView) findViewById(R.id.verifi_cf);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        iv_mingxian = (ImageView) findViewById(R.id.iv_mingxian);

        // Starts the first countdown as soon as the screen opens, with the resend link disabled
        // until it reaches zero.
        time = 60;
        handler.sendEmptyMessageDelayed(1000, 1000);
        verifi_cf.setEnabled(false);
        verifi_phone.setText(send_phone);
        // The confirm button starts disabled; the two TextWatchers enable it once both fields hold
        // text.
        btn_sure.setEnabled(false);
        btn_sure.setBackgroundResource(R.drawable.shape_regist_noclick);
        //下划线
        verifi_cf.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        verifi_cf.getPaint().setAntiAlias(true);

        verifi_back.setOnClickListener(this);
        verifi_cf.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        iv_mingxian.setOnClickListener(this);

        // Both watchers apply the same rule, so the button state is right whichever field is
        // edited last.
        verifi_dx.addTextChangedListener(dxWatcher);
        verifi_mm.addTextChangedListener(mmWatcher);

        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        handler.sendEmptyMessageDelayed(10086, 500);
    }
    @Override
    protected void onResume() {
        super.onResume();
        CTools.initStatusBar(this, R.color.quanzhi_mianshi);
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verifi_back:
                showCancelDialog();
                break;
            case R.id.verifi_cf:
                toSendCodeAgin();
                break;
            case R.id.btn_sure:
                // Checks run in order and stop at the first failure: the code must be at least 4
                // characters after trimming and equal CTools.getCurYanZhengMa, which
                // toSendCodeAgin sets.
                if (verifi_dx.getText().toString().trim().length() < 4) {
                    ToastHelper.show("请输入完整验证码");
                } else if (!verifi_dx.getText().toString().trim().equals(CTools.getCurYanZhengMa())) {
                    ToastHelper.show("验证码错误");
                } else if (verifi_mm.getText().toString().trim().length() < 6 ||
                            verifi_mm.getText().toString().trim().length() > 16) {
                    // The password length counts trimmed text, so 5 characters is rejected, 16
                    // accepted and 17 rejected.
                    ToastHelper.show("请输入6-16位登录密码");
                } else {
                    // Hides the keyboard before the progress bar appears and the request goes out.
                    inputManager.hideSoftInputFromWindow(verifi_cf.getWindowToken(), 0);
                    inputManager.hideSoftInputFromWindow(verifi_mm.getWindowToken(), 0);

                    startProgressBar();
                    sendZhuCe();
                }
                break;
            case R.id.iv_mingxian://密码是否显示
                // Each tap flips flag, which swaps the icon and switches between plain and masked
                // text.
                flag = !flag;
                if (flag) {
                    iv_mingxian.setImageResource(R.drawable.bc_login_xianshimima_pre);
                    verifi_mm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_mingxian.setImageResource(R.drawable.bc_login_xianshimima);
                    verifi_mm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                verifi_mm.postInvalidate();//刷新
                // Moves the cursor to the end of the password after the transformation changes, so
                // typing continues after the last character.
                CharSequence charSequence = verifi_mm.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            default:
                break;
        }
    }
    private void showCancelDialog() {
        // The dialog is built once and reused; the isShowing check stops repeated back presses
        // from showing it twice.
        if (mCancellDialog == null) {
            mCancellDialog = new GeneralDialog.Builder(this)
                    .setMessage("验证码短信可能略有延迟，确认返回?")
                    .setPositiveButton(null, (view, dialog) -> {
                        dialog.dismiss();
                        finish();
                    }).create();
        }
        if (!mCancellDialog.isShowing()) {
            mCancellDialog.show();
        }
    }
    public static void toggleSoftInput(View view) {
        // Static helper that gets the input method service from the view's own context and asks it
        // to show the keyboard for that view.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent runs only for touches no view consumed, so a press on empty space
        // hides the keyboard of the focused field.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 点击空白位置 隐藏软键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }
    //注册
    private void sendZhuCe() {
        // Trimmed so the stored and submitted password matches the length that onClick checked.
        final String login_pwd = verifi_mm.getText().toString().trim();
        FenvoLixRequest.getInstance().newzhuce(send_phone, login_pwd, new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing status gives "" and the failure toast; a non-numeric one throws in
                    // parseInt and is caught below with the same toast.
                    String status = jsonObject.optString("status", "");
                    if (status.isEmpty()) {
                        ToastHelper.show("注册失败");
                    } else {
                        // Status 1 means success and 2 means failure; any other value shows
                        // nothing and only the finish callback stops the progress bar.
                        int i = Integer.parseInt(status);
                        switch (i) {
                            case 1:
                                String user_id = jsonObject.optString("userid");
                                // Contentbean.user gets the new id, phone and password before they
                                // are copied into preferences and read by the later login and
                                // navigation steps.
                                Contentbean.user.setUser_id(user_id);
                                Contentbean.user.setUser_tel(send_phone);
                                Contentbean.user.setUser_password(login_pwd);

                                //重点属性,用来区分用户登录
                                editor.putString("id", Contentbean.user.getUser_id());
                                editor.putString("username", Contentbean.user.getUser_tel());
                                editor.putString("password", Contentbean.user.getUser_password());
                                editor.putString("user_photo", "");
                                editor.putString("nick_name", "");
                                editor.putString("position", "");
                                editor.putString("company", "");
                                editor.putInt("step", 1);

                                editor.putInt("friendValidate", 0);
                                editor.putInt("huatiValidate", 0);
                                editor.putInt("qiuzhiValidate", 0);
                                editor.putInt("zhaopinValidate", 0);
                                editor.apply();
                                // Resets the MyApplication flag and then starts IM sign-in;
                                // initXiaoXi runs only after the new account is saved.
                                MyApplication.isLoadJianPin = false;
                                initXiaoXi();

                                break;
                            case 2:
                                ToastHelper.show("注册失败");
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any parse error ends as a failed registration rather than crashing the
                    // callback.
                    e.printStackTrace();
                    ToastHelper.show("注册失败");
                }
            }

            @Override
            public void failed(String response) {
                ToastHelper.show("注册失败");
            }

            @Override
            public void finish() {
                // finish runs after success or failure, so the progress bar opened in onClick is
                // always closed here.
                stopProgressBar();
            }
        });
    }
    private void toSendCodeAgin() {
        startProgressBar();
        // Asks the server to send a new code for send_phone; the progress bar stays up until a
        // callback returns.
        FenvoLixRequest.getInstance().sendYanZhenForgetMes(send_phone, new HttpBack() {
            @Override
            public void success(String response) {
                stopProgressBar();
                // "-1" marks failure; any other response body is kept as the code the confirm
                // button compares against.
                if ("-1".equals(response)) {
                    ToastHelper.show("验证码获取失败");
                } else {
                    CTools.setCurYanZhengMa(response);
                    verifi_cf.setTextColor(0x99ffffff);
                    verifi_cf.setText("重新获取验证码(60s)");
                    time = 60;
                    // Restarts the 60-second countdown and disables the link, matching the state
                    // initView sets up.
                    handler.sendEmptyMessageDelayed(1000, 1000);
                    verifi_cf.setEnabled(false);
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

    private TextWatcher dxWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enables the button only when both trimmed fields are non-empty; code "1234" with an
            // empty password leaves it disabled.
            String Temp = s.toString().trim();
            String Temp1 = verifi_mm.getText().toString().trim();
            if (Temp.length() > 0) {
                if (Temp1.length() > 0) {
                    btn_sure.setEnabled(true);
                    btn_sure.setBackgroundResource(R.drawable.reg_bottom_n);
                } else {
                    btn_sure.setEnabled(false);
                    btn_sure.setBackgroundResource(R.drawable.shape_regist_noclick);
                }
            } else {
                btn_sure.setEnabled(false);
                btn_sure.setBackgroundResource(R.drawable.shape_regist_noclick);
            }
        }
    };
    private TextWatcher mmWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mirror of dxWatcher, run when the password field changes.
            String Temp = s.toString().trim();
            String Temp1 = verifi_dx.getText().toString().trim();
            if (Temp.length() > 0) {
                if (Temp1.length() > 0) {
                    btn_sure.setEnabled(true);
                    btn_sure.setBackgroundResource(R.drawable.reg_bottom_n);
                } else {
                    btn_sure.setEnabled(false);
                    btn_sure.setBackgroundResource(R.drawable.shape_regist_noclick);
                }
            } else {
                btn_sure.setEnabled(false);
                btn_sure.setBackgroundResource(R.drawable.shape_regist_noclick);
            }
        }
    };

    public void toLoginActivity(String loninPhone) {
        // Returns at once when a navigation already happened, so several failure events lead to
        // one LoginActivity start.
        if (!isLoginOver) {
            isLoginOver = true;
            CTools.recordPhone = loninPhone;
            CTools.tempPhone = loninPhone;
            // The phone is saved under "record_phone" in a separate preferences file and also
            // passed to LoginActivity as "regist_phone".
            SharedPreferences sharedPreferences = getSharedPreferences("com.fenvolix.app.activity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("record_phone", CTools.recordPhone);
            editor.apply();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("regist_phone", loninPhone);
            startActivity(intent);
            // Sends the CTools.PAGENAME broadcast before this screen finishes.
            closeBrodcast();
            finish();
        }
    }

    public void closeBrodcast() {
        Intent intent = new Intent();
        // The broadcast carries only the action, with no extras.
        intent.setAction(CTools.PAGENAME);
        sendBroadcast(intent);
    }

    private void initAlertDialog_1() {
        backnoteDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {

            @Override
            public void onClick(View view) {
                // The clicked view's tag selects the action: 0 leaves the screen, 1 closes the
                // dialog.
                if ((Integer) view.getTag() == 0) {
                    inputManager.hideSoftInputFromWindow(
                            verifi_cf.getWindowToken(), 0);
                    inputManager.hideSoftInputFromWindow(
                            verifi_mm.getWindowToken(), 0);
                    finish();
                } else if ((Integer) view.getTag() == 1) {
                    backnoteDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops pending countdown ticks; other message codes and posted runnables are not removed.
        handler.removeMessages(1000);
        // connect and register happen only in initXiaoXi, which sets isLogin, so disconnect and
        // unregister run only after it has been called.
        if (isLogin) {
            imServiceConnector.disconnect(this);
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }


    private IMService imService;
    // 连接服务
    private IMServiceConnector imServiceConnector = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {
            LogHelper.d("login#onIMServiceConnected");
            // Once bound, a stored identity with a non-empty password and autoLogin set leads to a
            // login with that identity; every other case, including an exception, goes to
            // handleNoLoginIdentity.
            imService = imServiceConnector.getIMService();
            try {
                if (imService != null) {
                    IMLoginManager loginManager = imService.getLoginManager();
                    LoginSp loginSp = imService.getLoginSp();
                    if (loginManager != null && loginSp != null) {
                        LoginSp.SpLoginIdentity loginIdentity = loginSp.getLoginIdentity();
                        if (loginIdentity != null
                                && !TextUtils.isEmpty(loginIdentity.getPwd())
                                && autoLogin) {
                            handleGotLoginIdentity(loginIdentity);
                            return;
                        }
                    }
                }
                handleNoLoginIdentity();

            } catch (Exception e) {
                LogHelper.w("loadIdentity failed");
                handleNoLoginIdentity();
            }
        }

        @Override
        public void onServiceDisconnected() {
        }
    };
    /**
     * Set by the first toGame or toLoginActivity call and never cleared, so later login or socket
     * events cause no second navigation.
     */
    private boolean isLoginOver = false;
    //	开启自动登录
    private boolean autoLogin = true;
    /**
     * Records that initXiaoXi connected the service and registered with EventBus, for onDestroy to
     * undo.
     */
    private boolean isLogin = false;

    protected void initXiaoXi() {
        // The config store is initialised first, and the login server address is filled in only
        // when empty, before the service is connected.
        SystemConfigSp.instance().init(getApplicationContext());
        if (TextUtils.isEmpty(SystemConfigSp.instance().getStrConfig(SystemConfigSp.SysCfgDimension.LOGINSERVER))) {
            SystemConfigSp.instance().setStrConfig(SystemConfigSp.SysCfgDimension.LOGINSERVER,
                    UrlConstant.ACCESS_MSG_ADDRESS);
        }
        // EventBus registration follows the connect call, and autoLogin is set after both.
        imServiceConnector.connect(this);
        EventBus.getDefault().register(this);
        initAutoLogin();
        isLogin = true;
    }

    private boolean shouldAutoLogin() {
        Intent intent = getIntent();
        if (intent != null) {
            // A true "login_not_auto" extra turns auto-login off; when the extra is missing the
            // default false keeps it on.
            boolean autoLogin = intent.getBooleanExtra("login_not_auto", false);
            if (autoLogin) {
                return false;
            }
        }
        return true;
    }

    private void initAutoLogin() {
        // autoLogin is read later in onIMServiceConnected to decide whether a stored identity is
        // used.
        autoLogin = shouldAutoLogin();
        // 自定义登陆加载动画
        if (autoLogin) {
            AnimationUtils.loadAnimation(this, R.anim.login_splash);
        }
    }

    public void attemptLogin() {
        LogHelper.i(H_Util.getUserName() + ":帐号密码:***");
        // Without a bound service or login manager there is no IM login, and the user is sent to
        // LoginActivity with the registered phone.
        if (imService == null || imService.getLoginManager() == null) {
            toLoginActivity(Contentbean.user.getUser_tel());
            return;
        }
        // Logs in with the name and password from H_Util; the result arrives as a LoginEvent.
        imService.getLoginManager().login(H_Util.getUserName(), H_Util.getPassWordd());
    }

    /**
     * 当加载出loginIdentity的时候
     * 登陆
     * 让调用方来保证非null
     */
    private void handleGotLoginIdentity(final LoginSp.SpLoginIdentity loginIdentity) {
        // Waits 200 ms and then checks the service again before logging in with the stored
        // identity.
        handler.postDelayed(new Runnable() { // to slow down a little
            @Override
            public void run() {
                // If the service went away during the delay, a toast is shown and showLoginPage
                // runs, which reaches toLoginActivity because imService is null.
                if (imService == null || imService.getLoginManager() == null) {
                    ToastHelper.show(getString(R.string.login_failed));
                    showLoginPage();
                    return;
                }
                imService.getLoginManager().login(loginIdentity);
            }
        }, 200);
    }

    /**
     * 当没有拿到LoginIdentity的时候
     * 内容跳转到登陆页面
     */
    private void handleNoLoginIdentity() {
        // Same 200 ms delay as the identity path, then a login from H_Util values through
        // showLoginPage.
        handler.postDelayed(new Runnable() { // to slow down a little
            @Override
            public void run() {
                showLoginPage();
            }
        }, 200);
    }

    private void showLoginPage() {
        // Despite the name, this tries an IM login first and opens LoginActivity only when the
        // service is unavailable.
        attemptLogin();
    }

    ////////////////EventBus回调处理///////////////////////////
    // 通过eventbus 来维护跟登陆相关的ui状态
    public void onEventMainThread(LoginEvent event) {
        // Both failure events send the user to LoginActivity, and both success events go to
        // toGame; other events are ignored.
        switch (event) {
            case LOGIN_INNER_FAILED:
                toLoginActivity(Contentbean.user.getUser_tel());
                break;
            case LOGIN_AUTH_FAILED:
                toLoginActivity(Contentbean.user.getUser_tel());
                break;
            case LOGIN_OK:
                toGame();

                break;
            case LOCAL_LOGIN_SUCCESS:
                toGame();
                break;
        }
    }

    public void onEventMainThread(SocketEvent event) {
        // A failed connection or failed server-address request ends in LoginActivity like a login
        // failure.
        switch (event) {
            case CONNECT_MSG_SERVER_FAILED:
                toLoginActivity(Contentbean.user.getUser_tel());
                break;
            case REQ_MSG_SERVER_ADDRS_FAILED:
                toLoginActivity(Contentbean.user.getUser_tel());
                break;
        }
    }

//	xiaomishu
private SharedPreferences sharedPreferencesScore;

    public void toGame() {
        if (!isLoginOver) {
            // Starts the ThridSocketManager sequence; onDestroy does not remove messages 1002 and
            // 1003, so they still run after finish.
            handler.sendEmptyMessage(1002);
            CTools.recordPhone = Contentbean.user.getUser_tel();
            SharedPreferences sharedPreferences = getSharedPreferences("com.fenvolix.app.activity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("record_phone", CTools.recordPhone);
            editor.apply();

            stopProgressBar();
            // Marks navigation done and records the login in H_Util before the local database is
            // opened and the next screen is started.
            isLoginOver = true;
            H_Util.setIsLogin(true);
            // The database is opened here, before WSZiLiaoOActivity starts.
            SQLOperator.getInstance().OpenDb(this);
            Intent intent = new Intent(this, WSZiLiaoOActivity.class);
            startActivity(intent);
            closeBrodcast();
            finish();
        }
    }

    //	发送消息
    public void sendMessage() {
        // Builds a message from the current user to id "1" with from_type "100"; the message id is
        // reset and the stored id cleared before sending.
        XiaoMiShuMessage xiaoMiShuMessage = new XiaoMiShuMessage();

        xiaoMiShuMessage.setFrom_name(H_Util.getNickName());//当前用户名字
        xiaoMiShuMessage.setTo_id("1");
        xiaoMiShuMessage.setFrom_id(H_Util.getUserId());//当前用户id
        xiaoMiShuMessage.setTo_name("快聘小秘书");//对方的名字(小秘书)
        xiaoMiShuMessage.setFrom_avatar(H_Util.getUserAvatar());//当前用户头像
        xiaoMiShuMessage.setFrom_type("100");//发送消息的类型
        xiaoMiShuMessage.resetMsgId();//自己发送消息的id
        xiaoMiShuMessage.setId(null);

        // H_Util.getUserId must be a decimal integer string, because Integer.parseInt turns it
        // into the sender id.
        xiaoMiShuMessage.buildForSend(Integer.parseInt(H_Util.getUserId()), 1);
        IMMessageManager.instance().sendXMSMessage(xiaoMiShuMessage);

        //发送成功修改状态
        SharedPreferences.Editor editorScore = sharedPreferencesScore.edit();
        // After handing the message to IMMessageManager, "have_score" is stored as "1".
        editorScore.putString("have_score", "1");
        editorScore.apply();
    }


}
