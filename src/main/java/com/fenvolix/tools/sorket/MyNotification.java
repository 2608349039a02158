/*
 * Posts one status-bar notification per call, with the given text, using the logged-in user's
 * vibration and sound settings. Tapping it opens the system-message screen with the ID and type.
 * Each notification id is ID * 10 plus a slot: the type itself for 1, 2 and 5, and 6 for any other
 * type. A new post in the same slot replaces the old one. cancleNotify clears slots in pairs, and
 * the same slot number is reused as the PendingIntent request code.
 */
package com.fenvolix.tools.sorket;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.brivazo.tt.DB.sp.ConfigurationSp;
import com.brivazo.tt.imservice.manager.IMLoginManager;
import com.fenvolix.app.activity.R;
import com.fenvolix.mianshi.activity.XiTongMessage_QZZP_Activity;

/**
 * 用途：消息提示
 */
public class MyNotification {
    private static MyNotification instance;
    /**
     * Reloaded on every showNotify for the id logged in at that moment, so the settings used are
     * those of whoever is logged in when the notification is posted.
     */
    private ConfigurationSp configurationSp;

    private MyNotification() {
    }

    public static MyNotification getInstance() {
        if (instance == null) {
            instance = new MyNotification();
        }
        return instance;
    }

    /**
     * Example: ID 7 with type 5 posts notification 75, while ID 7 with type 3 or type 4 both land
     * on 76 and overwrite each other.
     */
    public void showNotify(final Context context, String info, int ID, int type) {
        int userID = IMLoginManager.instance().getLoginId();
        configurationSp = ConfigurationSp.instance(context, userID);
        NotificationManager notifyMgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifyMgr != null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle("快捷招聘");
            builder.setSmallIcon(R.drawable.logo_red);
            builder.setWhen(System.currentTimeMillis());
            builder.setAutoCancel(true);
            builder.setTicker(info);
            builder.setContentText(info);
            if (configurationSp.getCfg("Global", ConfigurationSp.CfgDimension.VIBRATION)) {//震动
                // Pattern is wait 0 ms, vibrate 200 ms, pause 250 ms, vibrate 200 ms.
                builder.setVibrate(new long[]{0, 200, 250, 200});// 设置震动
            }
            if (configurationSp.getCfg("Global", ConfigurationSp.CfgDimension.SOUND)) {//声音
                builder.setDefaults(Notification.DEFAULT_SOUND);// 设置声音
            }
            // The large icon reuses the small icon's drawable; if decoding returns null the
            // notification simply has no large icon.
            Bitmap squareBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_red);
            if (squareBitmap != null) {
                builder.setLargeIcon(squareBitmap);
            }
            Intent intent = new Intent(context, XiTongMessage_QZZP_Activity.class);
            // ID travels as a string extra while type stays an int extra.
            intent.putExtra("game_id", "" + ID);
            intent.putExtra("type", type);
            // Needed because the context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The notification id is also the request code, so each ID and type slot gets its own
            // PendingIntent. FLAG_UPDATE_CURRENT replaces the extras when the same slot is posted again.
            PendingIntent contentIntent = PendingIntent.getActivity(context,
                    ID * 10 + (type == 1 || type == 5 || type == 2 ? type : 6), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
            Notification mNotification;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //sdk版本不低于26时需要通知渠道
                String id = "channel_system";
                String name = "系统消息";
                NotificationChannel mChanel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                // Runs on every post; creating a channel whose id already exists does not change
                // the importance it was first created with.
                notifyMgr.createNotificationChannel(mChanel);
                mNotification = builder.setChannelId(id).build();
            } else {
                //当sdk版本小于26
                mNotification = builder.build();
            }
            // 通知id由ID和类型组成
            if (type == 1) {
                notifyMgr.notify(ID * 10 + 1, mNotification);
            } else if (type == 5) {
                notifyMgr.notify(ID * 10 + 5, mNotification);
            } else if (type == 2) {
                notifyMgr.notify(ID * 10 + 2, mNotification);
            } else {
                notifyMgr.notify(ID * 10 + 6, mNotification);
            }
        }
    }

    public void showNotifyAgain(final String curUserID, final Context context, final String info, final int ID, final int type, final String str_queue) {
    }

    /**
     * Type 1 clears slots 1 and 5, type 2 clears slots 2 and 6, and other types clear nothing; for
     * ID 3 and type 2, ids 32 and 36 are cancelled.
     */
    public void cancleNotify(Context context, int ID, int type) {
        NotificationManager notifyMgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifyMgr != null) {
            if (type == 1) {
                notifyMgr.cancel(ID * 10 + 1);
                notifyMgr.cancel(ID * 10 + 5);
            } else if (type == 2) {
                notifyMgr.cancel(ID * 10 + 2);
                notifyMgr.cancel(ID * 10 + 6);
            }
        }
    }
}
