/*
 * Keeps one shared long-lived socket connection and turns the text it receives into broadcasts and
 * system notifications. Building the instance runs initSocket on the thread pool: it releases any
 * old socket, creates a new ThridSocket wired to socktCallBack and the handler, starts it, then
 * starts the heartbeat. The heartbeat repeats every 30 seconds on the pool; when sendHeatMsg
 * returns 0 it sends message 10086 to the handler, whose handleMessage calls initSocket again to
 * reconnect. Login and send calls do nothing while no socket exists.
 */
package com.fenvolix.tools.sorket;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.core.utils.LogHelper;
import com.core.utils.TextHelper;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.activity.R;
import com.fenvolix.chat.activity.NewMessageTxActivity;
import com.fenvolix.chat.activity.QunTongZhiActivity;
import com.fenvolix.geren.activity.GR_WoDeQiuZhiActivity;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.threadpool.ThreadPool;

/**
 * 描    述： 单例管理Socket长链接
 */
public class ThridSocketManager {

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static volatile ThridSocketManager thridSocketManager;
    /**
     * Vibration pattern for notifications: wait 0 ms, vibrate 200 ms, pause 250 ms, vibrate 200
     * ms.
     */
    private long vibrate[] = new long[]{0, 200, 250, 200};//震动
    /**
     * Replaced by initSocket on each reconnect and read by the login and send methods.
     */
    private ThridSocket thridSocket;


    private ThridSocketManager() {
        // Setup runs on the pool, so getInstance can return before any connection exists.
        initSocket();
    }


    /**
     * Double-checked locking; the field is volatile, so other threads see only a fully built
     * instance.
     */
    public static ThridSocketManager getInstance() {
        if (thridSocketManager == null) {
            synchronized (ThridSocketManager.class) {
                if (thridSocketManager == null) {
                    thridSocketManager = new ThridSocketManager();
                }
            }
        }
        return thridSocketManager;
    }


    /**
     * 初始化Socket
     */
    private void initSocket() {
        ThreadPool.getInstance().handMessage(() -> {
            try {
                // Stops the heartbeat and closes the previous socket before a new one takes its
                // place.
                release();
                Thread.sleep(200);
                thridSocket = null;
                // Received text comes back through socktCallBack; the socket also gets the
                // handler.
                thridSocket = new ThridSocket(socktCallBack, handler);
                thridSocket.initSocket();
                thridSocket.start();
            } catch (Exception ec) {
            }
            // Posted outside the try block, so the heartbeat starts whether or not setup threw,
            // and a failed beat then leads to another initSocket.
            handler.post(heatRunnable);
        });
    }

    /**
     * 释放资源
     */
    public void release() {
        // Cancels any pending beat so it does not run against the socket being released.
        handler.removeCallbacks(heatRunnable);
        if (thridSocket != null) {
            thridSocket.release();
        }
    }

    /**
     * 登录socket
     */
    public void login() {
        // Copying the field into a local means the new thread uses the socket seen at call time,
        // even if initSocket replaces the field meanwhile.
        ThridSocket socket = thridSocket;
        if (socket != null) {
            // Each call starts its own thread; with no socket the call is dropped.
            new Thread(() -> socket.login()).start();
        }
    }

    /**
     * 在新线程中发送消息
     */
    public void sendMessage(int preeid, String info, String groupRemark, int group, boolean need, MessageEntity msgEntity) {
        ThridSocket socket = thridSocket;
        if (socket != null) {
            new Thread(() -> socket.sendMessage(preeid, info, groupRemark, group, need, msgEntity)).start();
        }
    }

    /**
     * @param isGroup   是否群推送
     * @param commd     标识类型 90
     * @param myId      阅读人id
     * @param mNickName 阅读人昵称
     * @param toId      被阅读id
     * @param type      类型
     * @param groupName 群名字
     */
    public void sendIOSPush(boolean isGroup, String commd, String myId, String mNickName, String toId, String type, String groupName) {
        if (thridSocket != null) {
            // The empty last argument is the slot that sendSharePush fills with its id.
            thridSocket.sendIOSPush(isGroup, commd, myId, mNickName, toId, type, groupName, "");
        }
    }


    /**
     * @param command 命令
     * @param mId     操作人ID
     * @param mName   昵称
     * @param tpe     职位或简历
     */
    public void sendSharePush(String command, String mId, String mName, String toId, String tpe, String id) {
        if (thridSocket != null) {
            // Reuses sendIOSPush with isGroup false and an empty group name, passing id as the
            // last argument.
            thridSocket.sendIOSPush(false, command, mId, mName, toId, tpe, "", id);
        }
    }

    /**
     * 读取长链接信息回调
     */
    private SocktCallBack socktCallBack = new SocktCallBack() {

        @Override
        public void callBack(String str) {
            LogHelper.e(String.format("通知# %s", str));
            Intent intent = new Intent(dConfig.ACTION_NEW_MESSAGE);
            // Null becomes an empty string, and the broadcast goes out before any filtering, even
            // for messages that later return early.
            intent.putExtra("message", str == null ? "" : str);
            MyApplication.getContext().sendBroadcast(intent);//发送socket消息广播
            if (!TextHelper.isEmpty(str)) {
                // Fields are split on '^': the first is the type code, the last the shown text.
                // For "91^x^hello", type is "91" and message "hello"; with no '^' both are the
                // whole string.
                String[] strs = str.split("\\^");
                String message = strs[strs.length - 1];
                String type = strs[0];
                Intent mainIntent = new Intent();
                // The current time cut to an int serves as notification id, PendingIntent request
                // code and the key given to setNotificationId2Link.
                int id = (int) System.currentTimeMillis();
                switch (type) {//收新消息
                    case "90"://收新职位 或 简历
                        // Code 90 opens the job-seeking page only if the text holds 招聘 or 求职; 招聘
                        // is checked first, so text with both gets page type 2.
                        if (!TextHelper.isEmpty(message) && (message.contains("招聘") || message.contains("求职"))) {
                            mainIntent.setClass(MyApplication.getContext(), GR_WoDeQiuZhiActivity.class);
                            if (message.contains("招聘")) {
                                mainIntent.putExtra("extra_page_type", 2);//职位
                            } else {
                                mainIntent.putExtra("extra_page_type", 1);//简历
                            }
                            NotificationManagerPool.getInstance().setNotificationId2Link(id, 1);
                            break;
                        }
                        // 不是职位或简历时按 "91" 处理
                    case "91":
                        mainIntent.setClass(MyApplication.getContext(), NewMessageTxActivity.class);
                        mainIntent.putExtra("type", 1);
                        NotificationManagerPool.getInstance().setNotificationId2Link(id, 1);
                        break;
                    case "92":
                    case "93":
                        mainIntent.setClass(MyApplication.getContext(), NewMessageTxActivity.class);
                        mainIntent.putExtra("type", 3);
                        NotificationManagerPool.getInstance().setNotificationId2Link(id, 3);
                        break;
                    case "94":
                        mainIntent.setClass(MyApplication.getContext(), NewMessageTxActivity.class);
                        mainIntent.putExtra("type", 2);
                        NotificationManagerPool.getInstance().setNotificationId2Link(id, 2);
                        break;
                    case "95"://群邀请不弹通知
                        // An invitation text holding all three words returns before any
                        // notification is built; the broadcast above was already sent.
                        if (!TextHelper.isEmpty(message) && message.contains("邀请") && message.contains("加入") && message.contains("群")) {
                            return;
                        }
                        // 其它情况按群通知处理
                    case "96"://群通知
                        mainIntent.setClass(MyApplication.getContext(), QunTongZhiActivity.class);
                        NotificationManagerPool.getInstance().setNotificationId2Link(id, 4);
                        break;
                    // Other codes leave mainIntent with no target class but still reach the
                    // notification code below.
                    default:
                        break;

                }
                NotificationManager notifyManager = (NotificationManager)
                        MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // The notification id is also the request code, so each notification keeps its own
                // extras.
                PendingIntent pIntent = PendingIntent.getActivity(MyApplication.getContext(), id, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(MyApplication.getContext())
                        .setSmallIcon(R.drawable.logo_red)
                        .setWhen(System.currentTimeMillis())    //系统获取设备当前时间，
                        .setContentTitle("快捷招聘")    //拖下通知栏显示的标题
                        .setContentText(message)    //展开后的内容
                        .setAutoCancel(true)            // 点击后，消失
                        .setVibrate(vibrate)
                        .setDefaults(Notification.DEFAULT_SOUND)            //这里是铃声，系统提供的
                        .setContentIntent(pIntent);
                Notification notification;
                // From Android 8.0 a notification needs a channel; creating one whose id already
                // exists does not change its importance.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //设置引用channel
                    String channelId = "channel_o";
                    String channelName = "通知通道";
                    NotificationChannel mChanel = new NotificationChannel(channelId, channelName,
                            NotificationManager.IMPORTANCE_MAX);
                    assert notifyManager != null;
                    notifyManager.createNotificationChannel(mChanel);
                    notification = builder.setChannelId(channelId).build();
                } else {
                    notification = builder.build();
                }
                // A later notify with the same id replaces this notification.
                notifyManager.notify(id, notification);
            }
        }
    };

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that first
     * constructs the manager.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 10086 is the reconnect message sent by heatRunnable after a failed beat.
            if (msg.what == 10086) {
                initSocket();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 发送心跳
     */
    private Runnable heatRunnable = new Runnable() {
        @Override
        public void run() {
            // The beat itself is sent on the pool, not on the handler's thread.
            ThreadPool.getInstance().handMessage(new ThreadPool.ThreadCallBack() {
                @Override
                public void callBack() {
                    // A result of 0 counts as failure; any other value schedules the next beat in
                    // 30 000 ms.
                    if (thridSocket.sendHeatMsg() == 0) {//心跳失败则重连
                        handler.removeCallbacks(heatRunnable);
                        // Reconnects 300 ms later through handleMessage; initSocket then restarts
                        // the heartbeat.
                        handler.sendEmptyMessageDelayed(10086, 300);
                    } else {
                        handler.postDelayed(heatRunnable, 30 * 1000);
                    }
                }
            });
        }
    };

}
