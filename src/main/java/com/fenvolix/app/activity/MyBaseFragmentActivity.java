/*
 * FragmentActivity base with the same hooks as the plain base screen (setLayoutRes, the
 * no-argument onCreate, handNewMsg, handLife), but it first checks AppStatusManager. If the
 * process was recycled, it resets the status, reinitializes networking and opens HomeActivity
 * instead of building this screen. Otherwise it registers one receiver for exit, new-message and
 * save-life broadcasts, which onDestroy unregisters. It tracks whether it is resumed, reports page
 * start and end to analytics, stops the loading indicator on resume, and throttles launches unless
 * a subclass opts out through isCancelJumpIntercept.
 */
package com.fenvolix.app.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.core.analyze.PageUsageCounter;
import com.core.utils.LogHelper;
import com.umeng.analytics.MobclickAgent;
import com.fenvolix.app.AppStatusManager;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.LocationHtil;

import java.util.List;

public class MyBaseFragmentActivity extends FragmentActivity {
    private MyBaseActiviy_Broad  oBaseActiviy_Broad;
    protected static final int NO_LAYOUT_RES = -10001;
    private int       mark_0              = 0;
    private int       mark_1              = 0;

    protected Bundle savedInstanceState = null;        //若果软件被回收,保存的状态

    public boolean   isNeddRestart        = false;    // 软件是否回收过
    public boolean   nedInitStatus        = true;
    /**
     * True between onResume and onPause; it is set before the super calls, so code they trigger
     * already sees the new value.
     */
    private boolean mIsActivityResumed;        // onResume标记

    /**
     * Message 611, posted by either startProgressBar after dConfig.WAIT_TIME_PROCESS, stops the
     * indicator through ProgressUtil.stopProgressBar_2 if stopProgressBar was not called first.
     */
    public Handler   processHandler       = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 611) {
                ProgressUtil.stopProgressBar_2();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 统计
        PageUsageCounter.instance().count(this);
        LogHelper.w("进入新页面", this.getClass().getName());
        if (setLayoutRes() != NO_LAYOUT_RES) {
            setContentView(setLayoutRes());
            ButterKnife.bind(this);
        }
        // 软件被回收后重新回到首页
        if(AppStatusManager.getInstance().getAppStatus() == AppStatusManager.AppStatus.STATUS_RECYCLE){
            AppStatusManager.getInstance().setAppStatus(AppStatusManager.AppStatus.STATUS_NORMAL);
            NetWorkUtils.init(MyApplication.getContext());
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        }else {
            this.savedInstanceState = savedInstanceState;
            isNeddRestart = false;
            mark_0 = 1;
            mark_1 = 1;
            CTools.initAlertDialog(this);
            registExitBrodcast();
            onCreate();
        }

    }

    @LayoutRes
    protected int setLayoutRes() {
        return NO_LAYOUT_RES;
    }

    @Override
    protected void onResume() {
        mIsActivityResumed = true;
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getName());
        initStatusBar();
        LocationHtil.getInstance().resumeLoactionTime();
        // Each resume calls the static ProgressUtil.stopProgressBar, so an indicator still showing
        // when this screen returns is stopped.
        ProgressUtil.stopProgressBar();
    }

    /**
     * Looks only at the top activity of the first task returned by getRunningTasks(1) and compares
     * full class names; a null or empty list yields false. Since API 21 the platform may return
     * only the caller's own tasks here.
     */
    protected static boolean isOnActivityStackTop(Context context, Class<? extends Activity> cls) {
        boolean isOnActivityStackTop = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(1);
        if (taskInfos != null && !taskInfos.isEmpty()) {
            String topActivityName = taskInfos.get(0).topActivity.getClassName();
            isOnActivityStackTop = topActivityName.equals(cls.getName());
        }
        return isOnActivityStackTop;
    }

    @Override
    protected void onPause() {
        mIsActivityResumed = false;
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
        if (oBaseActiviy_Broad != null) {
            this.unregisterReceiver(oBaseActiviy_Broad);
        }
        mark_0 = 0;
        mark_1 = 0;
        super.onDestroy();
    }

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

    public void registExitBrodcast() {
        oBaseActiviy_Broad = new MyBaseActiviy_Broad();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CTools.EXIT_ALL);
        intentFilter.addAction(dConfig.ACTION_NEW_MESSAGE);
        intentFilter.addAction(dConfig.ACTION_SAVE_LIFE);
        // No subclass hook adds actions here, so only these three actions reach the receiver.
        this.registerReceiver(oBaseActiviy_Broad, intentFilter);

    }

    /**
     * 软件界面是否处于活动状态<br>
     * onResume方法相应时,标记为true <br>
     * onPause方法相应时,标记为false <br>
     */
    public boolean isActivityResumed() {
        return mIsActivityResumed;
    }

    public class MyBaseActiviy_Broad extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent intent) {

            String action = intent.getAction();
            if (action == null)
                return;
            if (action.equals(dConfig.ACTION_NEW_MESSAGE)) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    String message = extras.getString("message");
                    // Only the message text is forwarded; no type extra is read in this class.
                    handNewMsg(message);

                }
            } else if (action.equals(dConfig.ACTION_SAVE_LIFE)) {
                handLife();
            } else if (action.equals(CTools.EXIT_ALL)) {
                int flag = intent.getExtras().getInt("closeAll", 0);
                // Only closeAll equal to 1 finishes this screen; a missing key reads as 0.
                if (flag == 1) {
                    MyBaseFragmentActivity.this.finish();

                }
            }

        }

    }

    /**
     * 开启与停止加载框
     */
    public void startProgressBar() {
        ProgressUtil.startProgressBar(this);
        processHandler.sendEmptyMessageDelayed(611, dConfig.WAIT_TIME_PROCESS);
    }

    public void startProgressBar(String hint) {
        ProgressUtil.startProgressBar(this, hint);
        processHandler.sendEmptyMessageDelayed(611, dConfig.WAIT_TIME_PROCESS);
    }

    public void stopProgressBar() {
        // Does nothing once finish() has been called on this screen.
        if (!MyBaseFragmentActivity.this.isFinishing()) {
            ProgressUtil.stopProgressBar_1();
        }

    }

    /**
     * 处理接收的消息
     */
    protected void handNewMsg(String message) {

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
        processHandler.removeMessages(611);
        // A subclass returning true from isCancelJumpIntercept can launch even inside the 600 ms
        // window. isToActivity is evaluated first, so it still sets the shared flag when the flag
        // is clear.
        if (isToActivity() || isCancelJumpIntercept()) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * 是否屏蔽页面跳转控制
     */
    protected boolean isCancelJumpIntercept() {
        return false;
    }

    /**
     * 0.6秒内只能进入一个activity
     */
    protected boolean isToActivity() {
        // The first call sets the static CTools.isToActivity and posts message 100 to
        // CTools.handler after 600 ms; while the flag stays true, every call returns false.
        boolean isOper = true;
        if (!CTools.isToActivity) {
            CTools.isToActivity = true;
            CTools.handler.sendEmptyMessageDelayed(100, 600);

        } else {
            isOper = false;
        }
        return isOper;
    }

}
