/*
 * Startup screen that initializes app-wide libraries and starts the IM service. It then either
 * forwards straight to NavigationActivity or runs a two-track automatic login before forwarding.
 * Once the location permission prompt is answered, a stored login flag picks the path: without it
 * the screen waits 1.5 s and opens navigation; with it, a server auto-login check runs, then a
 * server login fills Contentbean.user and the "user" preferences while the IM service connects and
 * logs in through its own login manager. The two tracks report through shared boolean flags. A
 * handler polls these every 300 ms until the server track is settled and the IM track has
 * succeeded or failed, then opens NavigationActivity with both failure flags as extras and
 * finishes.
 */
package com.fenvolix.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.core.utils.LogHelper;
import com.core.utils.NetworkHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.DB.sp.LoginSp;
import com.brivazo.tt.DB.sp.SystemConfigSp;
import com.brivazo.tt.config.UrlConstant;
import com.brivazo.tt.imservice.event.LoginEvent;
import com.brivazo.tt.imservice.event.SocketEvent;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.brivazo.tt.utils.IMUIHelper;
import com.brivazo.tt.utils.ImageLoaderUtil;
import com.tencent.bugly.Bugly;
import com.fenvolix.app.AppStatusManager;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.geren.activity.GR_XiuGaiIP_Activity;
import com.fenvolix.tools.db.SQLOperator;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.other.LocationHtil;
import com.fenvolix.tools.share.MyShare;
import com.fenvolix.tools.sorket.ThridSocketManager;
import com.fenvolix.tools.threadpool.ThreadPool;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yixia.camera.VCamera;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class HomeActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * initView hides these buttons; they get click listeners only when initView is called with
     * false, and both calls in this class pass true.
     */
    private Button login, register;
    /**
     * Holds the app-level preferences while onCreate reads the login flag, is set to null in
     * initL, and is reassigned to the "user" preferences by login().
     */
    private SharedPreferences sharedPreferences;
    /**
     * Editor over the "user" preferences, created in login() and written later from the delayed
     * runnable and the background thread that login() starts.
     */
    private SharedPreferences.Editor editor;
    /**
     * True when the app-level preferences record a login; it chooses between plain navigation and
     * auto-login in initL, and decides in onDestroy whether the IM connector and EventBus need
     * releasing.
     */
    private boolean isLogin;
    private RelativeLayout rl_show;
    private RelativeLayout all_content;


    /**
     * Same string as the preferences name passed to getSharedPreferences in onCreate.
     */
    public static final String APP_PAGENAME = "com.fenvolix.app.activity";

    /**
     * Set when the IM service connector reports a connection and null before that, which
     * attemptLogin and handleGotLoginIdentity check for.
     */
    private IMService imService;
    // 第一次登陆标记
    private boolean isLocalLogin = false;
    /**
     * Set true either by the server login thread in login() or by an IM success event; once true,
     * later IM failure events are ignored and the poll may finish.
     */
    private boolean loginSuccess = false;
    /**
     * Sent to NavigationActivity as the "locao_fail" extra; set true by a server login failure, a
     * parse error, or no network.
     */
    private boolean curLocalLoginFailed = false;  // 本地登录是否失败
    /**
     * Sent as the "xiaoxi_fail" extra; set true by IM login or socket failures, by a missing IM
     * service in attemptLogin, or when offline.
     */
    private boolean curXiaoXiLoginFailed = false;  // 小希登录是否失败

    // handler event
    private final int LOGIN_XIAOXI_FINISH = 10;
    /**
     * Message codes for the handler below; every value is distinct, so each what selects exactly
     * one branch.
     */
    private final int LOGIN_FINISH = 20;

    private final int RESETLogin = 30;
    private final int RESETLogin2 = 40;

    // 联网后检查是否异地登录
    private final int LOGIN_HAS = 5;

    /**
     * Drives the startup sequence from one message queue: LOGIN_HAS retries the remote-login
     * check, LOGIN_XIAOXI_FINISH is the 300 ms poll, LOGIN_FINISH leaves the screen, and
     * RESETLogin/RESETLogin2 start the socket login in two steps.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOGIN_HAS){
                // While offline, the check reschedules itself every 1000 ms and makes one server
                // request once a connection exists; failed and finish callbacks do nothing.
                if(NetworkHelper.isNetworkConnected()){
                    FenvoLixRequest.getInstance().autoLogin(new HttpBack() {
                        @Override
                        public void success(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only a status of "4" triggers CTools.tuichuNoiaLog(); any other
                                // status, or a body that fails to parse, leaves the session alone.
                                if (jsonObject.optString("status") != null && jsonObject.optString("status").equals("4")) {
                                    // 异地登录
                                    CTools.tuichuNoiaLog();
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

                        }
                    });
                }else{
                    handler.sendEmptyMessageDelayed(LOGIN_HAS,1000);
                }
            } else if (msg.what == LOGIN_XIAOXI_FINISH) {
                // Until isLocalLogin is set, the poll only reschedules; after that it finishes as
                // soon as the IM track has succeeded or failed. Example: offline, autoLogin leaves
                // isLocalLogin and curXiaoXiLoginFailed true, so the first tick sends
                // LOGIN_FINISH. Online, after a server login failure, the poll keeps ticking every
                // 300 ms until an IM event sets loginSuccess or curXiaoXiLoginFailed.
                if (isLocalLogin) {
                    if (loginSuccess || curXiaoXiLoginFailed) {
                        handler.sendEmptyMessage(LOGIN_FINISH);
                    } else {
                        handler.sendEmptyMessageDelayed(LOGIN_XIAOXI_FINISH, 300);
                    }
                } else {
                    handler.sendEmptyMessageDelayed(LOGIN_XIAOXI_FINISH, 300);
                }
            } else if (msg.what == LOGIN_FINISH) {
                // Both failure flags travel to NavigationActivity as extras, and finish() removes
                // this screen so back navigation does not return to it.
                Intent intent = new Intent(HomeActivity.this, NavigationActivity.class);
                intent.putExtra("xiaoxi_fail", curXiaoXiLoginFailed);
                intent.putExtra("locao_fail", curLocalLoginFailed);
                startActivity(intent);
                finish();
            } else if (msg.what == RESETLogin) {
                // The returned instance is discarded; this call only obtains the socket manager
                // singleton before login() is called on it in the next step.
                ThridSocketManager.getInstance();
                // RESETLogin2 follows 500 ms later.
                handler.sendEmptyMessageDelayed(RESETLogin2,500);
            } else if (msg.what == RESETLogin2) {
                ThridSocketManager.getInstance().login();
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Recorded before the brought-to-front check, so the status is set even when this instance
        // finishes immediately.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.AppStatus.STATUS_NORMAL);

        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 已有实例被带到前台时直接结束
            this.finish();
        }else {
            // The phone-state request is started without waiting for an answer; both callbacks are
            // empty and setup continues straight away.
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.READ_PHONE_STATE)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {

                        }
                    })
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {

                        }
                    })
                    .start();

            // The layout is inflated here so initView can look up its buttons later in initL.
            setContentView(R.layout.shouye);
            // Runs all library and service initialization, including starting the IM service,
            // before the login flag is read.
            init();
            // Cleared on every fresh start of this screen.
            dConfig.isReLogin = false;
            sharedPreferences = getSharedPreferences("com.fenvolix.app.activity", Context.MODE_PRIVATE);
            // Read from the "com.fenvolix.app.activity" preferences. login() writes "islogin" only
            // into the "user" preferences, so the two stores are separate.
            isLogin = sharedPreferences.getBoolean("islogin", false);
            // Defaults to an empty string when no phone number was recorded.
            CTools.recordPhone = sharedPreferences.getString("record_phone", "");

            // Startup continues only after the user answers this prompt: granting starts location
            // updates and then calls initL, denying calls initL directly, so either answer
            // proceeds.
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            LocationHtil.getInstance().initLocation(true);
                            initL();
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            initL();
                        }
                    }).start();
        }


    }

    private void initL(){

        // Both branches reset ImageUtil and show the splash area; they differ only in whether
        // navigation follows after 1500 ms or the auto-login sequence runs.
        if (!isLogin) {
            ImageUtil.destroy();
            ImageUtil.reInit();

            initView(true);
            sharedPreferences = null;
            // The 1500 ms delay keeps the splash visible before NavigationActivity replaces this
            // screen.
            handler.postDelayed(() -> goNavigationPage(), 1500);
        } else {

            ImageUtil.destroy();
            ImageUtil.reInit();

            initView(true);
            sharedPreferences = null;
            autoLogin();

        }
    }

    // 跳转到导航页
    private void goNavigationPage() {
        Intent intent = new Intent(this, NavigationActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Hides the login, register and guang buttons and shows rl_show; click listeners are attached
     * only when logined is false.
     */
    private void initView(boolean logined) {
        login = (Button) findViewById(R.id.login_btn);
        register = (Button) findViewById(R.id.register_btn);
        Button guang = (Button) findViewById(R.id.guang_btn);
        rl_show = (RelativeLayout) findViewById(R.id.rl_show);
        all_content = (RelativeLayout) findViewById(R.id.all_content);
        login.setVisibility(View.GONE);
        register.setVisibility(View.GONE);
        guang.setVisibility(View.GONE);
        rl_show.setVisibility(View.VISIBLE);

        if (!logined) {
            login.setOnClickListener(this);
            register.setOnClickListener(this);
            guang.setOnClickListener(this);
        }
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The IM connector and the EventBus registration are set up only by initXiaoXi, which is
        // reached only through autoLogin when isLogin is true, so their release is tied to the
        // same flag.
        if (isLogin) {
            if (null != imServiceConnector) {
                imServiceConnector.disconnect(this);
            }

            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected boolean isToActivity() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each button opens its own screen without finishing this one: guang_btn opens
        // GR_XiuGaiIP_Activity, login_btn opens LoginActivity and register_btn opens
        // ZhuCe_nActivity.
        switch (v.getId()) {
            case R.id.guang_btn:
                Intent xiugaiIP = new Intent(this, GR_XiuGaiIP_Activity.class);
                startActivity(xiugaiIP);

                break;
            case R.id.login_btn:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);

                break;

            case R.id.register_btn:
                Intent intentz = new Intent(this, ZhuCe_nActivity.class);
                startActivity(intentz);
                break;
        }

    }



    /**
     * Starts the logged-in path. It first restores the cached score into CTools.hava_scor from a
     * per-user preferences file named after the user id plus "_Score". Then it branches on
     * connectivity: offline, it starts the IM track and marks both tracks failed so the poll can
     * finish; online, it asks the server whether the session is still valid before logging in.
     */
    public void autoLogin(){
        SharedPreferences sharedPreferencesScore = getSharedPreferences(H_Util.getUserId()+"_Score", Context.MODE_PRIVATE);
        String readforxms = sharedPreferencesScore.getString("readforxms", "");
        // have_score is copied only when readforxms is non-empty; a missing have_score is copied
        // as an empty string.
        if (!readforxms.isEmpty()){
            String have_score = sharedPreferencesScore.getString("have_score", "");
            CTools.hava_scor=have_score;
        }

        if (!NetworkHelper.isNetworkConnected()){
            // After initXiaoXi these flags are set to true, so NavigationActivity receives both
            // failure extras unless an IM success event arrives before the poll finishes.
            curLocalLoginFailed = false;
            curXiaoXiLoginFailed = false;
            initXiaoXi();
            isLocalLogin = true;
            curLocalLoginFailed = true;
            curXiaoXiLoginFailed = true;
            // Starts the repeating connectivity check, so the remote-login check still runs once
            // the device comes online.
            handler.sendEmptyMessage(LOGIN_HAS);
        }else{
            FenvoLixRequest.getInstance().autoLogin(new HttpBack() {
                @Override
                public void success(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Status "4" hands over to CTools.tuichuNoiaLog2() and skips toHomePage,
                        // so neither the IM track nor the poll is started from here. Every other
                        // outcome, including a parse error or a failed request, continues to
                        // toHomePage.
                        if (jsonObject.optString("status") != null && jsonObject.optString("status").equals("4")) {
                            // 异地登录
                            CTools.tuichuNoiaLog2();
                        }else {
                            toHomePage();
                        }
                    } catch (JSONException e) {
                        toHomePage();
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(String response) {
                    toHomePage();
                }

                @Override
                public void finish() {

                }
            });

        }


    }

    /**
     * 登录
     *
     * @param response
     */
    public void login(String response) {
        // Status "0" resets the stored login flag and navigates after 1000 ms without touching the
        // poll flags. Any other status is treated as a successful login and copies the user record
        // into Contentbean.user and the "user" preferences.
        try {
            sharedPreferences = this.getSharedPreferences("user", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            JSONObject Jsonobj = new JSONObject(response);
            if (Jsonobj.optString("status").equals("0")) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editor.putBoolean("islogin", false);
                        editor.apply();
                        Intent intent = new Intent(HomeActivity.this, NavigationActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, 1000);


            } else {
                // Integer.parseInt throws when a field is missing, because optString returns "".
                // That skips everything below, and the catch marks the local login as failed, so
                // the poll waits for the IM result alone.
                int friendValidate = Integer.parseInt(Jsonobj.optString("friendValidate"));
                int huatiValidate = Integer.parseInt(Jsonobj.optString("huatiValidate"));
                int qiuzhiValidate = Integer.parseInt(Jsonobj.optString("qiuzhiValidate"));
                int zhaopinValidate = Integer.parseInt(Jsonobj.optString("zhaopinValidate"));
                int jianpinValidate = Integer.parseInt(Jsonobj.optString("simpleValidate"));
                String is_paypwd = Jsonobj.optString("is_paypwd");
                // getJSONArray throws when "list" is absent, which also lands in the catch. Each
                // element overwrites the same Contentbean.user fields, so with several entries the
                // last one wins, and an empty list leaves the previous values in place.
                JSONArray jsonArray = Jsonobj.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Contentbean.user.setUser_id(jsonObject.optString("userid"));
                    Contentbean.user.setUser_name(jsonObject.optString("user_name"));
                    Contentbean.user.setNick_name(jsonObject.optString("nick_name"));
                    Contentbean.user.setCompany(jsonObject.optString("company"));
                    Contentbean.user.setPosition(jsonObject.optString("position"));
                    Contentbean.user.setUser_photo(jsonObject.optString("avatar"));
                    Contentbean.user.setWp_id(jsonObject.optString("wp_id"));
                    Contentbean.user.setUser_sex(jsonObject.optString("sex"));
                    Contentbean.user.setUser_birthday(jsonObject.optString("birthday"));
                    Contentbean.user.setUser_workAddress(jsonObject.optString("workAddress"));
                    Contentbean.user.setUser_address(jsonObject.optString("address"));

                    Contentbean.user.setNm_avatar(jsonObject.optString("anonymityPhoto"));
                    Contentbean.user.setNm_name(jsonObject.optString("anonymityName"));
                    Contentbean.user.setNm_position(jsonObject.optString("anonymityPostionName"));
                    // The anonymous company name is a fixed value, not taken from the response.
                    Contentbean.user.setNm_company("匿名");
                }

                // The preference writes and the success flags happen on a separate thread, so this
                // path does not set isLocalLogin for the poll until that thread has applied the
                // editor.
                new Thread() {
                    @Override
                    public void run() {
                        editor.putString("id", Contentbean.user.getUser_id());
                        editor.putString("username", Contentbean.user.getUser_name());
                        editor.putString("password", H_Util.getPassWordd());
                        editor.putString("nick_name", Contentbean.user.getNick_name());
                        editor.putString("user_photo", Contentbean.user.getUser_photo());
                        editor.putString("avatar", Contentbean.user.getUser_photo());
                        editor.putString("sex", Contentbean.user.getUser_sex());
                        editor.putString("birthday", Contentbean.user.getUser_birthday());
                        editor.putString("company", Contentbean.user.getCompany());
                        editor.putString("position", Contentbean.user.getPosition());
                        editor.putString("address", Contentbean.user.getUser_address());
                        editor.putString("workaddress", Contentbean.user.getUser_workAddress());
                        editor.putString("wp_id", Contentbean.user.getWp_id());


                        editor.putString("nm_avatar", Contentbean.user.getNm_avatar());
                        editor.putString("nm_name", Contentbean.user.getNm_name());
                        editor.putString("nm_position", Contentbean.user.getNm_position());
                        editor.putString("nm_company", Contentbean.user.getNm_company());


                        editor.putInt("friendValidate", friendValidate);
                        editor.putInt("huatiValidate", huatiValidate);
                        editor.putInt("qiuzhiValidate", qiuzhiValidate);
                        editor.putInt("zhaopinValidate", zhaopinValidate);
                        editor.putInt("jianpinValidate", jianpinValidate);
                        editor.putString("is_paypwd", is_paypwd);


                        // Profile completeness level: photo, nickname, birthday, sex, company and
                        // position all non-empty give 3; the first four without company or
                        // position give 2; anything else gives 1. Example: everything set except
                        // position gives 2.
                        if (!Contentbean.user.getUser_photo().isEmpty() && !Contentbean.user.getNick_name().isEmpty() && !Contentbean.user.getUser_birthday().isEmpty() &&
                                !Contentbean.user.getUser_sex().isEmpty() && !Contentbean.user.getCompany().isEmpty() && !Contentbean.user.getPosition().isEmpty()) {
                            editor.putInt("step", 3);
                        } else if (!Contentbean.user.getUser_photo().isEmpty() && !Contentbean.user.getNick_name().isEmpty() && !Contentbean.user.getUser_birthday().isEmpty() &&
                                !Contentbean.user.getUser_sex().isEmpty()) {
                            editor.putInt("step", 2);
                        } else {
                            editor.putInt("step", 1);
                        }
                        editor.apply();
                        /************上面是登陆成功**********************************/
                        H_Util.setIsLogin(true);

                        // Setting loginSuccess here also satisfies the poll, so navigation can
                        // proceed without waiting for the IM login, and later IM failure events
                        // are ignored.
                        isLocalLogin = true;
                        loginSuccess = true;
                        curLocalLoginFailed = false;
                    }
                }.start();

                // Sent right after the thread starts, without waiting for it, so the socket login
                // begins alongside the preference writes.
                handler.sendEmptyMessage(RESETLogin);
            }
        } catch (Exception e) {
            e.printStackTrace();
            isLocalLogin = true;
            curLocalLoginFailed = true;


        }
    }

    /**
     * 跳转到首页
     */
    private void toHomePage() {
        // Resets both failure flags before starting the IM track, so values from earlier steps do
        // not reach the extras. When offline, both tracks are then marked failed at once and the
        // poll finishes on its next tick.
        curLocalLoginFailed = false;
        curXiaoXiLoginFailed = false;
        initXiaoXi();
        if(!NetworkHelper.isNetworkConnected()){
            isLocalLogin = true;
            curLocalLoginFailed = true;
            curXiaoXiLoginFailed = true;
        }else {
            // Credentials come from H_Util; a successful response is handed to login(), which
            // checks its status to decide whether the login really succeeded.
            FenvoLixRequest.getInstance().login(new HttpBack() {

                // 更新用户信息
                // 跳转首页
                @Override
                public void success(String response) {
                    login(response);
                }


                @Override
                public void failed(String response) {

                    // After a failed request, the local login is marked failed, and the poll
                    // forwards to navigation once the IM result arrives.
                    isLocalLogin = true;
                    curLocalLoginFailed = true;
                }

                @Override
                public void finish() {

                }
            }, H_Util.getUserName(), H_Util.getPassWordd());

        }



    }

    /**
     * Starts the IM track. The first LOGIN_XIAOXI_FINISH begins the 300 ms poll, the login server
     * address is set to UrlConstant.ACCESS_MSG_ADDRESS when none is configured, and the service
     * connector connects. EventBus registration lets the onEventMainThread handlers receive login
     * and socket events.
     */
    protected void initXiaoXi() {
        handler.sendEmptyMessage(LOGIN_XIAOXI_FINISH);
        SystemConfigSp.instance().init(getApplicationContext());
        if (TextUtils.isEmpty(SystemConfigSp.instance().getStrConfig(SystemConfigSp.SysCfgDimension.LOGINSERVER))) {
            SystemConfigSp.instance().setStrConfig(SystemConfigSp.SysCfgDimension.LOGINSERVER, UrlConstant.ACCESS_MSG_ADDRESS);
        }
        imServiceConnector.connect(this);

        EventBus.getDefault().register(this);

        initAutoLogin();

    }

    /********************************************************************************************************************
     *******小希IM本地登录
     ********************************************************************************************************************/
    private boolean autoLogin = true;
    /**
     * IMService服务连接器
     */
    private IMServiceConnector imServiceConnector = new IMServiceConnector() {
        // A stored identity with a non-empty password, with autoLogin on, leads to
        // handleGotLoginIdentity. Every other case falls back to handleNoLoginIdentity, which logs
        // in with the H_Util credentials; this includes a missing service, login manager or
        // LoginSp, or an exception while reading them.
        @Override
        public void onIMServiceConnected() {
            LogHelper.d("login#onIMServiceConnected");
            imService = imServiceConnector.getIMService();
            try {
                if (null != imService) {
                    IMLoginManager loginManager = imService.getLoginManager();
                    LoginSp loginSp = imService.getLoginSp();
                    if ((null == loginManager) || (null == loginSp)) {
                        handleNoLoginIdentity();
                    } else {
                        LoginSp.SpLoginIdentity loginIdentity = loginSp.getLoginIdentity();
                        if (loginIdentity == null || TextUtils.isEmpty(loginIdentity.getPwd()) || !autoLogin) {
                            handleNoLoginIdentity();
                        } else {
                            handleGotLoginIdentity(loginIdentity);
                        }
                    }
                } else {
                    handleNoLoginIdentity();
                }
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
     * 是否继续进行自动登录
     *
     * @return
     */
    private boolean shouldAutoLogin() {
        // Auto-login stays on unless the launching intent carries login_not_auto set to true; an
        // intent without extras keeps it on.
        boolean loginNotAuto = false;
        Intent intent = getIntent();
        if (null != intent && null != intent.getExtras()) {
            loginNotAuto = intent.getBooleanExtra("login_not_auto", false);
        }

        return !loginNotAuto;
    }

    private void initAutoLogin() {

        // 自动登录判断
        autoLogin = shouldAutoLogin();
        if (autoLogin) {
            AnimationUtils.loadAnimation(this, R.anim.login_splash);


        }


    }

    /**
     * Logs the IM service in with the H_Util user name and password. Without a service or login
     * manager it marks the IM track failed at once, so the poll is not left waiting; otherwise the
     * outcome arrives later as a LoginEvent.
     */
    public void attemptLogin() {
        LogHelper.i(H_Util.getUserName() + ":帐号");
        if (imService == null || imService.getLoginManager() == null) {
            curXiaoXiLoginFailed = true;
            return;
        }
        imService.getLoginManager().login(H_Util.getUserName(),H_Util.getPassWordd());

    }

    private void handleGotLoginIdentity(final LoginSp.SpLoginIdentity loginIdentity) {
        // Waits 200 ms, then logs in with the stored identity through the service's login manager.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == imService || null == imService.getLoginManager()) {
                    ToastHelper.show(getString(R.string.login_failed));
                    showLoginPage();
                }

                imService.getLoginManager().login(loginIdentity);
            }
        }, 200);
    }

    private void handleNoLoginIdentity() {
        // Without a usable stored identity, the login still proceeds after 200 ms via
        // showLoginPage, which calls attemptLogin rather than opening a login screen.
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

    // 监听服务发送的事件
    public void onEventMainThread(LoginEvent event) {
        // Success events only set flags. Failure events are dropped once loginSuccess is true, so
        // a late IM failure after the server login succeeded does not mark the IM track failed.
        switch (event) {
            case LOCAL_LOGIN_SUCCESS:
            case LOGIN_OK:
                onLoginSuccess();
                break;
            case LOGIN_AUTH_FAILED:
            case LOGIN_INNER_FAILED:
                if(!loginSuccess){
                    onLoginFailure(event);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Socket failures count as IM failures, with the same loginSuccess guard as login failures.
     */
    public void onEventMainThread(SocketEvent event) {
        switch (event) {
            case CONNECT_MSG_SERVER_FAILED:
            case REQ_MSG_SERVER_ADDRS_FAILED:
                if(!loginSuccess){
                    onSocketFailure(event);
                }
                break;
            default:
                break;
        }
    }

    private void onLoginSuccess() {
        loginSuccess = true;
        curXiaoXiLoginFailed = false;

    }

    private void onLoginFailure(LoginEvent event) {
        // Sets the IM failure flag; no toast is shown for login failures, unlike socket failures.
        getString(IMUIHelper.getLoginErrorTip(event));
        curXiaoXiLoginFailed = true;

    }

    private void onSocketFailure(SocketEvent event) {
        String errorTip = getString(IMUIHelper.getSocketErrorTip(event));
        ToastHelper.show(errorTip);
        curXiaoXiLoginFailed = true;

    }

    /********************************************************************************************************************
     *******小希IM本地登录
     ********************************************************************************************************************/

    /**
     * 此方法用于初始化
     */
    public void init() {
        //自动异常捕获
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        MyShare.getMyShare().init();
        CTools.initAlertDialog(this);
        CTools.createNoReadFile();
        ImageLoaderUtil.initImageLoaderConfig(HomeActivity.this);
        ImageUtil.init();
        H_Util.getAllIP();
        // The IM service is started here, before initXiaoXi has its connector connect to it.
        startIMService();



        ThreadPool.getInstance().init();
        SQLOperator.getInstance().OpenDb(this);
        initVcamera();

    }

    /********************************************************************************************************************
     *******启动IMservice服务
     ********************************************************************************************************************/

    private void startIMService() {
        Intent intent = new Intent();
        intent.setClass(this, IMService.class);
        // From API 26 the platform restricts starting background services, so
        // startForegroundService is used; the service then has to call startForeground within the
        // platform time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LogHelper.d("后台启动服务：IMService，android o+");
            startForegroundService(intent);
        } else {
            LogHelper.d("前台启动服务：IMService");
            startService(intent);
        }
    }


    public void initVcamera() {
        try {
            // Exceptions are printed and swallowed, so a camera library failure does not stop
            // startup.
            VCamera.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
