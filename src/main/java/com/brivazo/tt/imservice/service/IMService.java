/*
 * Hosts the IM managers for the life of the process. On creation it first gives the system config
 * store the application context, then starts the login, session, message, notification and unread
 * managers in that order. Screens bind to it and get an in-process binder whose getService returns
 * this instance, then reach each manager through its getter. Every manager is a singleton fetched
 * through instance() at field initialization, so the getters hand out the same objects any other
 * caller of instance() would get.
 */
package com.brivazo.tt.imservice.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.brivazo.tt.DB.sp.ConfigurationSp;
import com.brivazo.tt.DB.sp.LoginSp;
import com.brivazo.tt.DB.sp.SystemConfigSp;
import com.brivazo.tt.imservice.manager.IMContactManager;
import com.brivazo.tt.imservice.manager.IMGroupManager;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.brivazo.tt.imservice.manager.IMMessageManager;
import com.brivazo.tt.imservice.manager.IMNotificationManager;
import com.brivazo.tt.imservice.manager.IMSessionManager;
import com.brivazo.tt.imservice.manager.IMUnreadMsgManager;

/**
 * IM 后台服务：持有各个 manager，界面通过 IMServiceConnector 绑定后取用
 */
public class IMService extends Service {
    private IMServiceBinder binder = new IMServiceBinder();

    private IMLoginManager loginMgr = IMLoginManager.instance();
    private IMContactManager contactMgr = IMContactManager.instance();
    private IMGroupManager groupMgr = IMGroupManager.instance();
    private IMMessageManager messageMgr = IMMessageManager.instance();
    private IMSessionManager sessionMgr = IMSessionManager.instance();
    private IMUnreadMsgManager unReadMsgMgr = IMUnreadMsgManager.instance();
    private IMNotificationManager notificationMgr = IMNotificationManager.instance();
    private LoginSp loginSp = LoginSp.instance();

    /**
     * A local binder: handing back the service object directly only works for clients in the same
     * process, which is why IMServiceConnector checks for this type before casting.
     */
    public class IMServiceBinder extends Binder {
        public IMService getService() {
            return IMService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The config store receives the application context ahead of all the manager start calls
        // that follow.
        SystemConfigSp.instance().init(getApplicationContext());
        loginMgr.onStartIMManager(getApplicationContext());
        sessionMgr.onStartIMManager(getApplicationContext());
        messageMgr.onStartIMManager(getApplicationContext());
        notificationMgr.onStartIMManager(getApplicationContext());
        unReadMsgMgr.onStartIMManager(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the restart may
        // come with a null intent, which this method does not read.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public IMLoginManager getLoginManager() {
        return loginMgr;
    }

    public IMContactManager getContactManager() {
        return contactMgr;
    }

    public IMGroupManager getGroupManager() {
        return groupMgr;
    }

    public IMMessageManager getMessageManager() {
        return messageMgr;
    }

    public IMSessionManager getSessionManager() {
        return sessionMgr;
    }

    public IMUnreadMsgManager getUnReadMsgManager() {
        return unReadMsgMgr;
    }

    public IMNotificationManager getNotificationManager() {
        return notificationMgr;
    }

    public LoginSp getLoginSp() {
        return loginSp;
    }

    /** 当前登录用户的设置 */
    public ConfigurationSp getConfigSp() {
        // The store is looked up with the login id current at call time, so the settings belong to
        // whichever user is logged in when this is called.
        return ConfigurationSp.instance(getApplicationContext(), loginMgr.getLoginId());
    }
}
