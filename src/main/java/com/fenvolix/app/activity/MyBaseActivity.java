/*
 * Base screen that subclasses extend by overriding hooks instead of lifecycle methods:
 * setLayoutRes() picks an optional layout that is inflated and bound with ButterKnife, and the
 * no-argument onCreate() runs after the base setup. During creation it registers one receiver for
 * exit, new-message and save-life broadcasts, plus any actions a subclass adds. Each broadcast is
 * routed to handNewMsg, handLife, finish or addReceive, and onDestroy unregisters the receiver. It
 * also reports page start and end to analytics, runs a timed loading indicator through
 * processHandler, and drops a second activity launch made within 600 ms.
 */
package com.fenvolix.app.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import butterknife.ButterKnife;

import com.core.analyze.PageUsageCounter;
import com.core.utils.LogHelper;
import com.umeng.analytics.MobclickAgent;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.LocationHtil;

public class MyBaseActivity extends Activity {
    /**
     * Returned by setLayoutRes() when a subclass builds its own content; for it, onCreate skips
     * setContentView and ButterKnife.bind.
     */
    protected static final int NO_LAYOUT_RES = -10001;

    public final String TAG = getClass().getName();
    private MyBaseActiviy_Broad oBaseActiviy_Broad;

    private int mark_0=0;
    private int mark_1=0;

    protected Bundle savedInstanceState=null;//若果软件被回收,保存的状态

    public boolean isNeddRestart=false;//软件是否回收过
    /**
     * Message 611 is posted by startProgressBar with delay dConfig.WAIT_TIME_PROCESS; when it
     * fires, the loading indicator is stopped through ProgressUtil.stopProgressBar_2. Both
     * finish() and startActivityForResult remove it.
     */
    protected Handler processHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==611){
                ProgressUtil.stopProgressBar_2();
            }
        }
    };

    private final BroadcastReceiver homePressReceiver = new BroadcastReceiver() {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null && reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                }
            }
        }
    };

    private final BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.intent.action.SCREEN_OFF".equals(action)) {
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageUsageCounter.instance().count(this);
        LogHelper.w("进入新页面", this.getClass().getName());
        // setLayoutRes() is called twice, so an override must return the same id each time;
        // binding must follow setContentView so the views exist.
        if(setLayoutRes() != NO_LAYOUT_RES) {
            setContentView(setLayoutRes());
            ButterKnife.bind(this);
        }

            this.savedInstanceState=savedInstanceState;
            isNeddRestart=false;
            mark_0=1;
            mark_1=1;

            // Runs before the subclass hook, so addRegistBrodCast overrides can add their actions
            // to the filter and the receiver is already registered when onCreate() runs.
            registExitBrodcast();
            CTools.initAlertDialog(this);
            onCreate();

    }

    protected int setLayoutRes() {
        return NO_LAYOUT_RES;
    }

    @Override
    protected void onResume() {

        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getName());
        initStatusBar();
        LocationHtil.getInstance().resumeLoactionTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getName());

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {

        // Unregistering a receiver that was never registered throws, hence the null check.
        if (oBaseActiviy_Broad != null) {
            this.unregisterReceiver(oBaseActiviy_Broad);
        }
        unRegestHomeAndScreenBrodcast();
        hideProgress();
        mark_0 = 0;
        mark_1 = 0;
        super.onDestroy();

    }

    /**
     * Overridden without calling super, so the default restore of view state does not run;
     * subclasses read saved state from the savedInstanceState field instead.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onNewIntentMy(intent);
    }

    protected void onNewIntentMy(Intent intent) {
    }

    /**
     * Meant to run once per activity, because the field keeps only the latest receiver and
     * onDestroy unregisters only that one.
     */
    public void registExitBrodcast() {
        oBaseActiviy_Broad = new MyBaseActiviy_Broad();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CTools.EXIT_ALL);
        intentFilter.addAction(dConfig.ACTION_NEW_MESSAGE);
        intentFilter.addAction(dConfig.ACTION_SAVE_LIFE);
        addRegistBrodCast(intentFilter);
        registerReceiver(oBaseActiviy_Broad, intentFilter);
        initHomeAndScreenBrodcast();
    }

    /**
     * 添加广播
     */
    public void addRegistBrodCast(IntentFilter intentFilter) {
    }

    public class MyBaseActiviy_Broad extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent intent) {

            String action = intent.getAction();
            if (action == null)
                return;
            // Both extras are passed on; getInt yields 0 when type is absent.
            if (action.equals(dConfig.ACTION_NEW_MESSAGE)) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    String message = extras.getString("message");
                    int type = extras.getInt("type");
                    handNewMsg(message, type);

                }
            } else if (action.equals(dConfig.ACTION_SAVE_LIFE)) {
                handLife();
            } else if (action.equals(CTools.EXIT_ALL)) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // Only closeAll equal to 1 finishes this screen. A missing extra reads as 0,
                    // and an activity that is already finishing is left alone.
                    int flag = extras.getInt("closeAll", 0);
                    if (flag == 1) {
                        if (isFinishing()) {
                            return;
                        }
                        MyBaseActivity.this.finish();

                    }
                }
            }

            else {
                // Any other action can only come from filters added in addRegistBrodCast, so
                // subclasses handle those actions in addReceive.
                addReceive(action);
            }
        }

    }

    public void addReceive(String action) {

    }

    /**
     * 开启与停止加载框
     */
    public void startProgressBar() {
        ProgressUtil.startProgressBar(this);
        // If stopProgressBar is not called first, message 611 stops the indicator after
        // dConfig.WAIT_TIME_PROCESS.
        processHandler.sendEmptyMessageDelayed(611, dConfig.WAIT_TIME_PROCESS);
    }

    public void stopProgressBar() {
        ProgressUtil.stopProgressBar_1();
    }

    private android.app.ProgressDialog mProgressDialog;

    /**
     * 带标题和说明的进度框（视频转码等耗时操作）
     */
    public android.app.ProgressDialog showProgress(String title, String message) {
        // The dialog is created once and reused, so later calls only update the title and message;
        // touching outside never cancels it.
        if (mProgressDialog == null) {
            mProgressDialog = new android.app.ProgressDialog(this);
            mProgressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setTitle(title);
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
        return mProgressDialog;
    }

    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void finish() {

        processHandler.removeMessages(611);
        super.finish();
    }

    /**
     * 处理接收的消息
     */

    protected void handNewMsg(String message, int type) {

    }

    /**
     * activity resume操作
     */

    protected void handLife() {

    }

    /**
     * 继承时，不会执行onCreate()方法，所以需要自己实现
     */
    protected void onCreate() {

    }

    /**
     * 初始化状态栏
     */
    public void initStatusBar() {
        CTools.initStatusBar(this, R.color.white);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Launches rejected by isToActivity are dropped without notice. On an Activity,
        // startActivity also ends up here, so plain starts are throttled too.
        processHandler.removeMessages(611);
        if (isToActivity()) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * 0.6秒内只能进入一个activity
     */
    protected boolean isToActivity() {
        // CTools.isToActivity is a static flag shared by all screens. The first call sets it and
        // posts message 100 to CTools.handler after 600 ms; any call while it is still true
        // returns false.
        boolean isOper = true;
        if (!CTools.isToActivity) {
            CTools.isToActivity = true;
            CTools.handler.sendEmptyMessageDelayed(100, 600);

        } else {
            isOper = false;
        }
        return isOper;
    }

    /**
     * 注册Home键与屏幕广播
     */
    public void initHomeAndScreenBrodcast() {

    }

    /**
     * 取消注册Home键与屏幕广播
     */
    public void unRegestHomeAndScreenBrodcast() {

    }



}
