/*
 * Launches the activity named by activityClassName and relays its results to the caller's
 * AuthCallback through a broadcast action unique to this processor instance. doAuthenticate
 * registers a ResultReceiver for actionName and puts the AuthContext in a static map keyed by the
 * activity's class name. It then starts the activity with actionName in the K_PROCESSOR_NAME
 * extra. The activity takes the context back with removeAuthContext and broadcasts on that action.
 * The receiver dispatches on K_CALLBACK_TYPE and unregisters itself after a success or error, but
 * not after a message.
 */
package com.alibaba.security.biometrics.build;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 启动Activity的接口实现
 *
 */
public class ActivityProcessor extends AuthHandler {
    /**
     * AuthContext Map
     */
    protected static ConcurrentHashMap<String, AuthContext> contextMap;

    /**
     * activityClassName:需要调用的Activity名称
     */
    protected String activityClassName;

    /**
     * resultReceiver:回调接收器
     */
    protected ResultReceiver resultReceiver;

    /**
     * actionName:广播的action名称
     */
    protected String actionName;

    /**
     * 默认构造方法
     */
    public ActivityProcessor() {
        // The action joins the class name with the creation time in milliseconds, so processors of
        // the same class created at different moments listen on different actions and do not
        // receive each other's results.
        this.actionName = this.getClass().getName() + "." + System.currentTimeMillis();
    }

    /**
     * 对authContext中传入的参数进行处理并启动Activity
     *
     * @param authContext authContext
     * @return boolean:true->表示可以处理
     */
    @Override
    protected boolean doAuthenticate( AuthContext authContext) {
        // The receiver is registered when none is active and reused for later calls. It is
        // unregistered once a success or error result arrives.
        if (resultReceiver == null) {
            resultReceiver = new ResultReceiver();
            IntentFilter intentFilter = new IntentFilter(actionName);
            // Registration goes through BroadcastHelper on the application context, so it does not
            // depend on the lifetime of the calling component's context.
            BroadcastHelper.getInstance(authContext.getContext().getApplicationContext()).registerReceiver(resultReceiver, intentFilter);
        }
        authContext.setActualProcessor(this);

        Intent execIntent = new Intent();
        // activityClassName is not assigned in this class; setClassName resolves it within the
        // package of the given context.
        execIntent.setClassName(authContext.getContext(), activityClassName);
        // NEW_TASK is needed because the context may not be an Activity, and starting an activity
        // from a non-Activity context requires this flag.
        execIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // AuthActivity reads this extra into processorName and uses it as the action of its result
        // broadcast, which is what ties its results to this receiver.
        execIntent.putExtra("K_PROCESSOR_NAME", actionName);
        // The context must be stored before startActivity, because AuthActivity.onCreate removes
        // it by its own class name when it starts.
        putAuthContext(this.activityClassName, authContext);
        // The launch uses the context held by the handler, not the parameter.
        this.getAuthContext().startActivity(execIntent);

        // This always reports the request as handled, so no later handler in the chain is tried.
        return true;
    }

    /**
     * 将上下文参数放到Map中
     *
     * @param key    key
     * @param ctx 上下文参数
     */
    public static void putAuthContext( String key, AuthContext ctx) {
        LogUtil.d("putAuthContext key=" + key);
        // The map is created on the first put; until then removeAuthContext returns null.
        if (contextMap == null) {
            contextMap = new ConcurrentHashMap<String, AuthContext>();
        }
        // A second put under the same key replaces the earlier context, so only the latest launch
        // per activity class can be retrieved. A null ctx makes ConcurrentHashMap throw.
        contextMap.put(key, ctx);
    }

    /**
     * 把存入的上下文参数取出来
     *
     * @param key key
     * @return AuthContext 上下文参数
     */
    public static AuthContext removeAuthContext( String key) {
        AuthContext ctx = null;
        if (contextMap != null) {
            // Removal means each stored context can be taken only once; a second lookup with the
            // same key returns null.
            ctx = contextMap.remove(key);
            LogUtil.d("removeAuthContext return remove,ctx=" + ctx);
        } else {
            LogUtil.d("removeAuthContext authContextMap is null");
        }
        return ctx;
    }




    /**
     * 广播接收器
     */
    public class ResultReceiver extends BroadcastReceiver {

        /**
         * 激活广播接收器
         */
        @Override
        public void onReceive( Context context, Intent intent) {
            // Broadcasts are ignored entirely when no callback is set.
            if (authContext.getAuthCallback() != null) {
                // 获取返回结果
                if (intent.hasExtra("K_CALLBACK_RESULTDATA")) {
                    Bundle bResultData = intent.getBundleExtra("K_CALLBACK_RESULTDATA");
                    // 不同的返回结果对应的操作
                    int callbackType = bResultData.getInt("K_CALLBACK_TYPE",
                            1);
                    // Because K_CALLBACK_TYPE defaults to 1, a result bundle that lacks it is
                    // treated as success.
                    if (callbackType == 1) {
                        authContext.getAuthCallback().onSuccess(getAuthContext(), bResultData);
                        release(context);
                    } else if (callbackType == 2) {
                        // -1 is reported when the bundle carries no K_CALLBACK_ERRORCODE.
                        int resultCode = -1;
                        if (bResultData != null) {
                            resultCode = bResultData.getInt("K_CALLBACK_ERRORCODE", -1);
                        }
                        authContext.getAuthCallback().onError(getAuthContext(), resultCode,
                                bResultData);
                        release(context);
                    } else if (callbackType == 3) {
                        // Messages (type 3) do not release the receiver, so the activity can send
                        // several before its final result. Types other than 1, 2 and 3 are
                        // dropped.
                        String message = null;
                        if (bResultData != null) {
                            message = bResultData.getString("K_CALLBACK_MESSAGE", null);
                        }
                        authContext.getAuthCallback().onMessage(getAuthContext(), message,
                                bResultData);
                    }
                }
            }
        }

        /**
         * 注销当前接收器
         *
         * @param context context
         */
        private void release(Context context) {
            BroadcastHelper.getInstance(context.getApplicationContext()).unregisterReceiver(this);
            // The field is cleared only if it still points to this receiver, so a newer
            // registration made by a later doAuthenticate is kept.
            if (resultReceiver == this) {
                resultReceiver = null;
            }
        }

        /**
         *
         * Finalizer.
         *
         * @throws Throwable Throwable
         */
        @Override
        protected void finalize() throws Throwable {
            // 注销BroadcastReceiver
            if (authContext != null) {
                if (authContext.getContext() != null) {
                    // Fallback only; the receiver is normally unregistered after a final result.
                    BroadcastHelper.getInstance(authContext.getContext().getApplicationContext()).unregisterReceiver(this);
                }
            }
            super.finalize();
        }
    }
}
