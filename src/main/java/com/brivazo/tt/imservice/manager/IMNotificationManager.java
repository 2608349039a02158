package com.brivazo.tt.imservice.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.DB.sp.ConfigurationSp;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.activity.R;

/**
 * 新消息的系统通知；通知id由 sessionKey 算出，同一会话只留一条
 */
public class IMNotificationManager {
    private static IMNotificationManager inst = new IMNotificationManager();
    private Context ctx;

    public static IMNotificationManager instance() {
        return inst;
    }

    private IMNotificationManager() {
    }

    public void onStartIMManager(Context ctx) {
        this.ctx = ctx.getApplicationContext();
    }

    private int getSessionNotificationId(String sessionKey) {
        return sessionKey.hashCode();
    }

    /** 收到消息：正在看的会话(聊天界面在前台时记在 MyApplication.currentSessionKey)或者设成无声模式的群(群详情按 g_id 记 true)不提醒 */
    void notifyMessage(MessageEntity msg) {
        if (ctx == null) {
            return;
        }
        String sessionKey = msg.getSessionKey();
        if (sessionKey.equals(MyApplication.currentSessionKey)) {
            return;
        }
        ConfigurationSp sp = ConfigurationSp.instance(ctx, IMLoginManager.instance().getLoginId());
        if (!sp.getCfg("Global", ConfigurationSp.CfgDimension.NOTIFICATION)
                || msg.getCurSessionType() == 2
                && sp.getCfg(String.valueOf(msg.getPeerId(false)), ConfigurationSp.CfgDimension.NOTIFICATION)) {
            return;
        }
        String text = sp.getCfg("Global", ConfigurationSp.CfgDimension.TISHINEIRONG)
                ? msg.getMessageDisplay(false) : "你收到了一条新消息";
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx)
                .setSmallIcon(R.drawable.logo_red)
                .setContentTitle("快捷招聘")
                .setContentText(text)
                .setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel("im_msg", "消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId("im_msg");
        }
        Notification notification = builder.build();
        nm.notify(getSessionNotificationId(sessionKey), notification);
    }

    public void cancelSessionNotifications(String sessionKey) {
        if (ctx == null || sessionKey == null) {
            return;
        }
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(getSessionNotificationId(sessionKey));
    }
}
