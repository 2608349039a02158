/*
 * Runs the verification-code step of sign-up and then the follow-on login. A handler-driven
 * 60-second countdown controls when the resend option is available. A resend dialog asks the
 * server for a new code and keeps its reply as the value that typed codes are compared with. A
 * matching code sends the registration request; on status 1 the user's details go into the "user"
 * preferences and initXiaoXi binds the IM service, subscribes to EventBus and starts an IM login.
 * LoginEvent and SocketEvent results end in toGame, which opens ZhuceActivity, or in
 * toLoginActivity; the shared isLoginOver flag lets only the first of these act.
 */
package com.fenvolix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.fenvolix.app.util.IdentifyingCodeView;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.sorket.ThridSocketManager;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhuCeYanZhengActivity extends MyBaseActivity implements View.OnClickListener {

    private EditText et_yazhengma;
    private RelativeLayout rl_back;
    private Button rl_wancheng;
    private RelativeLayout rl_chongfa;
    private TextView tv_chongfa;

    /**
     * Editor over the "user" preferences, created in onCreate and shared by sendZhuCe and myLogin;
     * each of those calls apply() once, after all its puts.
     */
    private SharedPreferences.Editor editor;
    private InputMethodManager inputManager = null;    //软键盘控件

    /**
     * Seconds left before resend is allowed; the 1001 handler branch counts it down and canTouch
     * reads it, so any value above zero keeps the resend row disabled.
     */
    private int time = 60; //60秒倒计时
    /**
     * Handles three message codes. 1001 is the once-per-second countdown tick, which reposts
     * itself until time reaches zero. 1002 and 1003 start the ThridSocketManager login in two
     * steps, 500 ms apart.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                // The decrement comes before the test, so starting from 60 the label reads 59s
                // after the first second. On the 60th tick time is 0, the chain stops and the
                // resend row is enabled again in red.
                time--;
                if (time > 0) {
                    handler.sendEmptyMessageDelayed(1001, 1000);
                    tv_chongfa.setText("重发验证码(" + time + "s)");
                } else {
                    tv_chongfa.setText("重发验证码");
                    rl_chongfa.setEnabled(true);
                    tv_chongfa.setTextColor(0xFFff5858);
                }
            } else if (msg.what == 1002) {
                // This first call only obtains the singleton; login itself is deferred to message
                // 1003 half a second later.
                ThridSocketManager.getInstance();
                handler.sendEmptyMessageDelayed(1003, 500);
            } else if (msg.what == 1003) {
                ThridSocketManager.getInstance().login();
            }
        }
    };

    @Override
    protected void onCreate() {
        super.onCreate();

        setContentView(R.layout.activity_zhu_ce_yan_zheng);
        // Keeps the layout fixed when the keyboard appears and asks for the keyboard to be open on
        // entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Registration and login results are stored in the "user" file; record_phone goes to a
        // different preferences file in toLoginActivity and toGame.
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        editor = preferences.edit();

        // 输入验证码
        rl_back = (RelativeLayout) findViewById(R.id.layout_back);
        rl_wancheng = (Button) findViewById(R.id.btn_wancheng);
        rl_chongfa = (RelativeLayout) findViewById(R.id.rl_not_get_yzm);
        TextView tv_phone = (TextView) findViewById(R.id.message);
        tv_chongfa = (TextView) findViewById(R.id.tv_not_get_yzm);
        et_yazhengma = (EditText) findViewById(R.id.edt_password);
        // Contentbean.user must already hold the phone number at this point; it is read again when
        // the resend dialog is titled and when a code is resent.
        tv_phone.setText(Contentbean.user.getUser_tel());

        rl_back.setOnClickListener(this);
        rl_wancheng.setOnClickListener(this);
        rl_chongfa.setOnClickListener(this);
        initAlertDialog();
        // A code has just been sent for this screen, so the countdown starts at once with resend
        // disabled and grey; the same steps repeat after each successful resend.
        tv_chongfa.setText("重发验证码(60s)");
        time = 60;
        handler.sendEmptyMessageDelayed(1001, 1000);
        rl_chongfa.setEnabled(false);
        tv_chongfa.setTextColor(0xff7f7f7f);
        // Reset here so that one later toGame or toLoginActivity call can act.
        isLoginOver = false;

        icv = (IdentifyingCodeView) findViewById(R.id.icv);
        icv.setFocusable(true);

        // Both callbacks are empty, so completing the code box triggers nothing by itself;
        // verification only runs from the finish button in onClick.
        icv.setInputCompleteListener(new IdentifyingCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
            }

            @Override
            public void deleteContent() {
            }
        });

    }

    /**
     * Builds the resend confirmation dialog once; onClick only retitles it and sets its buttons
     * before showing it. The clicked view's tag selects the action: 0 resends, 1 just closes.
     */
    private void initAlertDialog() {
        noteDialog = new MyAlertDialog(this, new MyAlertDialog.MyClickLinstener() {
            @Override
            public void onClick(View v) {
                if ((Integer) v.getTag() == 0) {
                    noteDialog.dismiss();
                    // The server reply doubles as the expected code. "-1" means the daily limit is
                    // reached; anything else is stored through CTools.setCurYanZhengMa and becomes
                    // the value the finish button compares against.
                    FenvoLixRequest.getInstance().sendYanZhenMes(Contentbean.user.getUser_tel(), new HttpBack() {
                        @Override
                        public void success(String response) {
                            if ("-1".equals(response)) {
                                ToastHelper.show("已经达到今日验证上限,无法继续验证");
                            } else {
                                CTools.setCurYanZhengMa(response);
                                tv_chongfa.setText("重发验证码(60s)");
                                time = 60;
                                // The dialog can only be opened from the resend row, which stays
                                // disabled until the countdown is at zero, so this starts a fresh
                                // tick chain rather than one running alongside an older chain.
                                handler.sendEmptyMessageDelayed(1001, 1000);
                                rl_chongfa.setEnabled(false);
                                tv_chongfa.setTextColor(0xff7f7f7f);
                            }
                        }

                        @Override
                        public void failed(String response) {
                            ToastHelper.show("验证码发送失败");
                        }

                        @Override
                        public void finish() {
                        }
                    });
                } else if ((Integer) v.getTag() == 1) {
                    noteDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // btn_next and btn_wancheng run the same check. The entry must have at least four
        // characters and must equal the stored code exactly. For example, "123" gets the
        // incomplete-code toast, while a wrong four-digit entry gets the wrong-code toast.
        switch (v.getId()) {
            case R.id.btn_next:
            case R.id.btn_wancheng:
                if (icv.getTextContent() != null && icv.getTextContent().length() >= 4) {
                    if (icv.getTextContent().equals(CTools.getCurYanZhengMa())) {
                        // The keyboard is hidden and the progress bar started before the request;
                        // sendZhuCe's failure branches stop it, and after status 1 toGame stops
                        // it.
                        inputManager.hideSoftInputFromWindow(et_yazhengma.getWindowToken(), 0);
                        startProgressBar();
                        sendZhuCe();
                    } else {
                        ToastHelper.show("验证码错误");
                    }
                } else {
                    ToastHelper.show("请输入完整验证码");
                }
                break;
            case R.id.layout_back:
                // Back asks for confirmation because the SMS may arrive late; only the positive
                // button hides the keyboard and closes the screen.
                new GeneralDialog.Builder(this)
                    .setMessage("验证码短信可能略有延迟，确认返回?")
                    .setPositiveButton(null, (button, dialog) -> {
                        dialog.dismiss();
                        inputManager.hideSoftInputFromWindow(et_yazhengma.getWindowToken(), 0);
                        finish();
                    }).show();
                break;
            case R.id.rl_not_get_yzm:
                String note = "重新发送验证码至 ";
                String phone = note + Contentbean.user.getUser_tel();
                SpannableString title = new SpannableString(phone);
                // The span starts where the prefix ends. The prefix is 9 characters long (eight
                // characters plus the space), so only the phone number is coloured red.
                title.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#ff5858")), note.length(), phone.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                noteDialog.setTitle(title);
                noteDialog.setButtonSureVisable(true);
                noteDialog.setButtonCancleVisable(true);
                noteDialog.setButtonMIDVisable(false);
                noteDialog.setButtonMidColor(0xffff5858);
                noteDialog.setCancleable(true);
                noteDialog.show();
                break;
        }
    }


    /**
     * Sends the registration request and branches on the response's status string. An empty status
     * stops the progress bar and shows the failure toast. A non-numeric status makes parseInt
     * throw into the catch, which also shows that toast. Status 1 means registered and continues
     * into the IM login. Statuses 0, 3 and 4 stop the progress bar and re-enable the controls
     * silently, and 2 does the same with a toast.
     */
    private void sendZhuCe() {
        FenvoLixRequest.getInstance().newzhuce(new HttpBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status", "");
                    jsonObject.optString("info", "");
                    if (status.isEmpty()) {
                        ToastHelper.show("注册失败");
                        ProgressUtil.stopProgressBar();
                    } else {
                        switch (Integer.parseInt(status)) {
                            case 0:
                                ProgressUtil.stopProgressBar();
                                canTouch(true);
                                break;
                            case 1: // 注册成功
                                // The new user id is kept on Contentbean.user, and the
                                // Mobile_Verification score fields are cleared before the details
                                // are saved.
                                String user_id = jsonObject.optString("userid");
                                Contentbean.user.setUser_id(user_id);
                                Mobile_Verification.scorePhone = "";
                                Mobile_Verification.scoreKeyWord = "";
                                Mobile_Verification.scoreName = "";

                                // A new account is saved with every validation flag and step set
                                // to 0. The progress bar is left running because initXiaoXi
                                // continues into the IM login, whose result ends in toGame or
                                // toLoginActivity.
                                editor.putString("id", Contentbean.user.getUser_id());
                                editor.putString("nick_name", Contentbean.user.getNick_name());

                                editor.putString("username", Contentbean.user.getUser_tel());
                                editor.putString("password", Contentbean.user.getUser_password());

                                editor.putInt("friendValidate", 0);
                                editor.putInt("huatiValidate", 0);
                                editor.putInt("qiuzhiValidate", 0);
                                editor.putInt("zhaopinValidate", 0);
                                editor.putInt("jianpinValidate", 0);
                                editor.putInt("step", 0);
                                editor.apply();

								initXiaoXi();
                                break;

                            case 2:
                                ProgressUtil.stopProgressBar();
                                ToastHelper.show("注册失败");
                                canTouch(true);
                                break;

                            case 3:
                                ProgressUtil.stopProgressBar();
                                canTouch(true);
                                break;

                            case 4:
                                ProgressUtil.stopProgressBar();
                                canTouch(true);
                                break;
                        }
                    }

                } catch (Exception e) {
                    ProgressUtil.stopProgressBar();
                    e.printStackTrace();
                    canTouch(true);
                    ToastHelper.show("注册失败");
                }
            }

            @Override
            public void failed(String response) {
                ProgressUtil.stopProgressBar();
                canTouch(true);
                ToastHelper.show("注册失败");
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Logs in over HTTP with the given credentials. Status "0", a failed request or any parse
     * error goes to toLoginActivity. Otherwise the validation flags and profile are stored, and
     * initXiaoXi starts the IM login as it does after registration.
     */
    private void myLogin(final String mobile, String password) {

        FenvoLixRequest.getInstance().login(new HttpBack() {

            @Override
            public void success(String response) {
                try {
                    JSONObject Jsonobj = new JSONObject(response.toString());

                    if (Jsonobj.optString("status").equals("0")) {
                        ProgressUtil.stopProgressBar();
                        toLoginActivity(mobile);
                    } else {
                        // optString yields an empty string for a missing key, which makes parseInt
                        // throw; the catch below then sends the user to the login screen.
                        int friendValidate = Integer.parseInt(Jsonobj.optString("friendValidate"));
                        int huatiValidate = Integer.parseInt(Jsonobj.optString("huatiValidate"));
                        int qiuzhiValidate = Integer.parseInt(Jsonobj.optString("qiuzhiValidate"));
                        int zhaopinValidate = Integer.parseInt(Jsonobj.optString("zhaopinValidate"));
                        int simpleValidate = Integer.parseInt(Jsonobj.optString("simpleValidate")); // 简聘验证
                        JSONArray jsonArray = Jsonobj.getJSONArray("list");
                        // Each entry overwrites the same user fields, so with several entries the
                        // last one wins; the anonymous company is set to the fixed "匿名" each time.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Contentbean.user.setUser_id(jsonObject.optString("userid"));
                            Contentbean.user.setNick_name(jsonObject.optString("nick_name"));
                            Contentbean.user.setCompany(jsonObject.optString("company"));
                            Contentbean.user.setPosition(jsonObject.optString("position"));
                            Contentbean.user.setUser_photo(jsonObject.optString("avatar"));
                            Contentbean.user.setWp_id(jsonObject.optString("wp_id"));
                            Contentbean.user.setNm_avatar(jsonObject.optString("anonymityPhoto"));
                            Contentbean.user.setNm_name(jsonObject.optString("anonymityName"));
                            Contentbean.user.setNm_position(jsonObject.optString("anonymityPostionName"));
                            Contentbean.user.setNm_company("匿名");
                        }

                        editor.putString("id", Contentbean.user.getUser_id());
                        editor.putString("nick_name", Contentbean.user.getNick_name());

                        editor.putString("username", mobile);
                        editor.putString("password", password);
                        editor.putString("company", Contentbean.user.getCompany());
                        editor.putString("position", Contentbean.user.getPosition());
                        editor.putString("user_photo", Contentbean.user.getUser_photo());
                        editor.putString("wp_id", Contentbean.user.getWp_id());
                        editor.putString("avatar", Contentbean.user.getUser_photo());

                        editor.putString("nm_avatar", Contentbean.user.getNm_avatar());
                        editor.putString("nm_name", Contentbean.user.getNm_name());
                        editor.putString("nm_position", Contentbean.user.getNm_position());
                        editor.putString("nm_company", Contentbean.user.getNm_company());

                        editor.putInt("friendValidate", friendValidate);
                        editor.putInt("huatiValidate", huatiValidate);
                        editor.putInt("qiuzhiValidate", qiuzhiValidate);
                        editor.putInt("zhaopinValidate", zhaopinValidate);
                        editor.putInt("jianpinValidate", simpleValidate);

                        editor.apply();

                        initXiaoXi();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ProgressUtil.stopProgressBar();
                    toLoginActivity(mobile);
                }

            }

            @Override
            public void failed(String response) {
                canTouch(true);
                ProgressUtil.stopProgressBar();
                toLoginActivity(mobile);
            }

            @Override
            public void finish() {
            }
        }, mobile, password);
    }


    /**
     * Opens LoginActivity at most once per screen, because the isLoginOver guard ignores later
     * calls, including ones after toGame has run. The phone is kept in CTools and in the
     * record_phone preference. The CTools.PAGENAME broadcast is sent just before this screen
     * finishes.
     */
    public void toLoginActivity(String mobile) {
        if (!isLoginOver) {
            isLoginOver = true;
            ToastHelper.show("登录失败，请重新登录");
            CTools.recordPhone = mobile;
            CTools.tempPhone = mobile;
            SharedPreferences preferences = getSharedPreferences(
                    "com.fenvolix.app.activity", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // 获取Editor
            // 得到Editor后，写入需要保存的数据
            editor.putString("record_phone", CTools.recordPhone);
            editor.apply();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            closeBrodcast();
            finish();
        }
    }

    /**
     * Enables or disables the three controls together, but resend only becomes clickable when the
     * countdown is also at zero. For example, canTouch(true) with time at 30 leaves resend
     * disabled.
     */
    public void canTouch(boolean b) {
        rl_wancheng.setEnabled(b);
        rl_chongfa.setEnabled(b && time <= 0);
        rl_back.setEnabled(b);

    }


    MyAlertDialog noteDialog;
    private IdentifyingCodeView icv;

    /**
     * Sends a broadcast whose action is CTools.PAGENAME, with no extras; both exits of this screen
     * call it right before finish().
     */
    public void closeBrodcast() {
        Intent intent = new Intent();
        intent.setAction(CTools.PAGENAME);
        sendBroadcast(intent);
    }

    /**
     * Builds a message from the current user to recipient id "1" using the H_Util profile values.
     * Its id is cleared after resetMsgId. buildForSend needs the user id as an integer, so a
     * non-numeric id throws NumberFormatException before anything is sent.
     */
    public void sendMessage() {
        XiaoMiShuMessage msg = new XiaoMiShuMessage();
        msg.setFrom_name(H_Util.getNickName());
        msg.setTo_id("1");
        msg.setFrom_id(H_Util.getUserId());
        msg.setTo_name("快聘小秘书");
        msg.setFrom_avatar(H_Util.getUserAvatar());
        msg.setFrom_type("99");
        msg.resetMsgId();
        msg.setId(null);

        msg.buildForSend(Integer.parseInt(H_Util.getUserId()), 1);
        IMMessageManager.instance().sendXMSMessage(msg);
    }

    @Override
    protected void onDestroy() {
        if (isDisConnectService) {
            CTools.disconnect(this);
        }
        // isLogin is only set by initXiaoXi, so this unbinding and EventBus unregistering are
        // paired with that call and are skipped if it never ran.
        if (isLogin) {
            imServiceConnector.disconnect(this);
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Set when the IM service connects; attemptLogin and the delayed login runnables read it.
     */
    private IMService imService;

    /**
     * Starts the IM side after a successful registration or HTTP login. The login server setting
     * gets a default first if it is empty. The service is then bound and this activity subscribes
     * to EventBus, so LoginEvent and SocketEvent results reach the onEventMainThread handlers.
     * isLogin is set last so onDestroy knows to undo both.
     */
    protected void initXiaoXi() {
        SystemConfigSp.instance().init(getApplicationContext());
        String loginServer = SystemConfigSp.instance().getStrConfig(SystemConfigSp.SysCfgDimension.LOGINSERVER);
        if (TextUtils.isEmpty(loginServer)) {
            SystemConfigSp.instance().setStrConfig(SystemConfigSp.SysCfgDimension.LOGINSERVER, UrlConstant.ACCESS_MSG_ADDRESS);
        }
        imServiceConnector.connect(ZhuCeYanZhengActivity.this);
        EventBus.getDefault().register(this);
        initAutoLogin();
        handler.sendEmptyMessage(10);
        isLogin = true;
    }

    /**
     * Read in onIMServiceConnected; initAutoLogin recomputes it from the launching intent.
     */
    private boolean autoLogin = true;
    private boolean isDisConnectService = false;
    private boolean isLogin = false;

    /**
     * On connection, a stored identity with a non-empty password is used for login while autoLogin
     * is on. Every other case, including an exception while reading the identity, falls back to
     * the credential login through handleNoLoginIdentity.
     */
    private IMServiceConnector imServiceConnector = new IMServiceConnector() {
        @Override
        public void onServiceDisconnected() {
        }

        @Override
        public void onIMServiceConnected() {
            LogHelper.d("login#onIMServiceConnected");
            imService = imServiceConnector.getIMService();
            try {
                if (imService != null) {
                    IMLoginManager manager = imService.getLoginManager();
                    LoginSp loginSp = imService.getLoginSp();
                    if (manager != null && loginSp != null) {
                        LoginSp.SpLoginIdentity loginIdentity = loginSp.getLoginIdentity();
                        if (loginIdentity != null && !TextUtils.isEmpty(loginIdentity.getPwd()) && autoLogin) {
                            handleGotLoginIdentity(loginIdentity);
                            return;
                        }
                    }
                }
                handleNoLoginIdentity();
            } catch (Exception ex) {
                LogHelper.w("loadIdentity failed");
                handleNoLoginIdentity();
            }
        }
    };

    /**
     * Auto-login stays on unless the launching intent carries login_not_auto=true; a missing
     * intent or a missing extra leaves it on.
     */
    private boolean shouldAutoLogin() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean notAutoLogin = intent.getBooleanExtra("login_not_auto", false);
            if (notAutoLogin) {
                return false;
            }
        }
        return true;
    }

    private void initAutoLogin() {
        autoLogin = shouldAutoLogin();
        if (autoLogin) {
            AnimationUtils.loadAnimation(this, R.anim.login_splash);
        }
    }

    /**
     * Logs in to the IM service with the user name and password held by H_Util; imService must
     * already have been set by onIMServiceConnected.
     */
    public void attemptLogin() {
        LogHelper.i(H_Util.getUserName());
        imService.getLoginManager().login(H_Util.getUserName(), H_Util.getPassWordd());
    }

    /**
     * Waits 200 ms on the handler and then logs in with the stored identity. If the service or its
     * login manager is missing at that moment, it first shows the failure toast and calls
     * showLoginPage.
     */
    private void handleGotLoginIdentity(final LoginSp.SpLoginIdentity loginIdentity) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imService == null || imService.getLoginManager() == null) {
                    ToastHelper.show(getString(R.string.login_failed));
                    showLoginPage();
                }
                imService.getLoginManager().login(loginIdentity);
            }
        }, 200);
    }


    /**
     * Uses the same 200 ms delay, then runs the credential login through showLoginPage.
     */
    private void handleNoLoginIdentity() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoginPage();
            }
        }, 200);
    }

    private void showLoginPage() {
        attemptLogin();
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. Either
     * success event opens the next screen; both failure events send the user to the login screen
     * with the current phone number. Other events are ignored.
     */
    public void onEventMainThread(LoginEvent event) {
        switch (event) {
            case LOCAL_LOGIN_SUCCESS:
            case LOGIN_OK:
                toGame();
                break;
            case LOGIN_AUTH_FAILED:

                toLoginActivity(Contentbean.user.getUser_tel());
                break;
            case LOGIN_INNER_FAILED:
                toLoginActivity(Contentbean.user.getUser_tel());
                break;
        }
    }

    /**
     * Only the two message-server connection failures are handled, and both end in
     * toLoginActivity.
     */
    public void onEventMainThread(SocketEvent event) {
        switch (event) {
            case CONNECT_MSG_SERVER_FAILED:
                toLoginActivity(Contentbean.user.getUser_tel());
                break;
            case REQ_MSG_SERVER_ADDRS_FAILED:
                toLoginActivity(Contentbean.user.getUser_tel());
                break;
        }
    }

    /**
     * Shared by toGame and toLoginActivity so that the first outcome to arrive wins and the other
     * exit, or a repeated event, does nothing; onCreate resets it.
     */
    private boolean isLoginOver = false;

    /**
     * Handles a successful IM login. Message 1002 starts the ThridSocketManager login, the phone
     * is saved as record_phone, H_Util marks the user as logged in and the local database is
     * opened. ZhuceActivity is then started before this screen finishes, and the guard stops
     * repeated success events from doing this twice.
     */
    public void toGame() {
        if (!isLoginOver) {
            handler.sendEmptyMessage(1002);
            CTools.recordPhone = Contentbean.user.getUser_tel();
            SharedPreferences preferences = getSharedPreferences(
                    "com.fenvolix.app.activity", MODE_PRIVATE);
            // 实例化SharedPreferences对象
            SharedPreferences.Editor editor = preferences.edit();
            // 获取Editor
            // 得到Editor后，写入需要保存的数据
            editor.putString("record_phone", CTools.recordPhone);

            // 提交
            editor.apply();
            isLoginOver = true;
            H_Util.setIsLogin(true);
            SQLOperator.getInstance().OpenDb(this);
            canTouch(true);
            ProgressUtil.stopProgressBar();
            Intent mainIntent = new Intent(ZhuCeYanZhengActivity.this,
                    ZhuceActivity.class);
            startActivity(mainIntent);
            closeBrodcast();
            finish();
        }
    }

}
