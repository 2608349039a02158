/*
 * Process-wide application object: once its base context is attached, it stores itself as a static
 * singleton. It then initializes networking, toasts, logging, the WeChat API, the share and RPSDK
 * libraries and the image loaders in a fixed order, and counts how many activities are currently
 * started. It also holds static flags and a few instance values (ids, a state, a time marker) that
 * screens read and write through the object returned by getContext().
 */
package com.fenvolix.app.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.alibaba.security.rp.RPSDK;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.utils.ImageLoaderUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.other.ImageUtil;

public class MyApplication extends MultiDexApplication {
    public static boolean             gifRunning        = true;
    public static boolean             isLocation        = false;
    public static boolean             locationChangetTips = true;//true代表是可以设置

    public static final boolean isDebugMode=false; // 测试打开网络请求日志:true,关闭:false
    public static final boolean isShowHttpLogContent=false; // 请求日志多少字符显示配置:true是显示多字,false少字
    //聊天界面当前session,通知不用发
    public static String currentSessionKey = "";
    //简拼搜索，标记是否是简拼搜索 true 是
    public static boolean             isLoadJianPin     = false;

    //将该app注册到微信
	public static IWXAPI mWxApi;

    /**
     * Assigned in onCreate, so getContext() returns null until the application has been created.
     */
    private static MyApplication instance;

    public static MyApplication getContext() {
        return instance;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 多dex分包
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because NetWorkUtils.init below reads the instance through
        // getContext(), which would still return null without this assignment.
        instance = this;

        NetWorkUtils.init(getContext());
        ToastHelper.init(this);
        LogHelper.setDebugMode(true); // 日志打印开关操作
        // Fills the static mWxApi, so any code that reads it before this point sees null.
        registerToWX();
        //友盟
        UMShareAPI.get(this);
        RPSDK.initialize(this);
        // imageloader配置
        ImageLoaderUtil.initImageLoaderConfig(instance);
        ImageUtil.init();

        // Keeps appCount as the number of activities between onStart and onStop. For example, A
        // starts (1), B starts (2), A stops (1), so 0 means no activity of this process is
        // started.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 注册到微信
     */
    private void registerToWX() {
        // The same id is passed to both createWXAPI and registerApp, so the two calls must stay in
        // step if it changes.
        String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
        //第三参数是：不校验签名
        mWxApi = WXAPIFactory.createWXAPI(this, WEIXIN_APP_ID, false);
        //将应用的appid注册到微信
        mWxApi.registerApp(WEIXIN_APP_ID);
    }

    /**
     * These values live on the single application object, so they last as long as the process and
     * are shared by every screen that reaches them through getContext().
     */
    private boolean is_drag=false;//简历谁看了我，拖拽标记
    public boolean is_drag() {
        return is_drag;
    }
    public void setIs_drag(boolean is_drag) {
        this.is_drag = is_drag;
    }

    private int zhichang_state=0;//职场状态，1代表修改职场状态
    public int getZhichang_state() {
        return zhichang_state;
    }
    public void setZhichang_state(int zhichang_state) {
        this.zhichang_state = zhichang_state;
    }

    private String hangye_id="0";//行业id
    public String getHangye_id() {
        return hangye_id;
    }
    public void setHangye_id(String hangye_id) {
        this.hangye_id = hangye_id;
    }

    private String quyu_id="0";//地区id
    public String getQuyu_id() {
        return quyu_id;
    }
    public void setQuyu_id(String quyu_id) {
        this.quyu_id = quyu_id;
    }


    private String temp_time="";//当前登录时的时间标记
    public String getTemp_time() {
        return temp_time;
    }
    public void setTemp_time(String temp_time) {
        this.temp_time = temp_time;
    }

    /**
     * Changed only by the lifecycle callbacks registered in onCreate; getAppCount() exposes it
     * read-only.
     */
    private int appCount=0;

    public int getAppCount() {
        return appCount;
    }

}
