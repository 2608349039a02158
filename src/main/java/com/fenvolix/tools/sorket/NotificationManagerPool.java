/*
 * Remembers notification ids in four static lists, one per type 1 to 4, so every notification of a
 * type can be cancelled at once. Ids are appended and never removed, so duplicates stay and a
 * later cancel repeats all earlier ids, which has no effect on notifications already gone. Because
 * the lists are static, they are shared no matter which instance is used.
 */
package com.fenvolix.tools.sorket;

import android.app.NotificationManager;
import android.content.Context;

import com.fenvolix.app.activity.MyApplication;

import java.util.LinkedList;

/**
 * 用来保存通知的id，方便管理
 */
public class NotificationManagerPool {

    private static volatile NotificationManagerPool instance = null;
    /**
     * Fetched once from the application context when the singleton is built, so MyApplication's
     * context must already exist at that point.
     */
    private NotificationManager notifyManager = (NotificationManager) MyApplication.getContext()
            .getSystemService(Context.NOTIFICATION_SERVICE);

    private static LinkedList<Integer> linkedShareList = new LinkedList<Integer>();
    private static LinkedList<Integer> linkedPriseList = new LinkedList<Integer>();
    private static LinkedList<Integer> linkedReplayList = new LinkedList<Integer>();
    private static LinkedList<Integer> linkedNotifaList = new LinkedList<Integer>();

    public static NotificationManagerPool getInstance() {
        if (instance == null) {
            synchronized (NotificationManagerPool.class) {
                if (instance == null) {
                    instance = new NotificationManagerPool();
                }
            }
        }
        return instance;
    }

    //将需要保持的通知的id保存到linklist中
    public void setNotificationId2Link(int id, int type) {

        // Type 1 goes to the prise list and type 2 to the share list; 3 and 4 go to the replay and
        // notifa lists, and any other type is ignored.
        switch (type) {
            case 1:
                linkedPriseList.add(id);
                break;

            case 2:
                linkedShareList.add(id);
                break;

            case 3:
                linkedReplayList.add(id);
                break;
            case 4:
                linkedNotifaList.add(id);
                break;
            default:
                break;
        }
    }

    //按类型取消所有已保存的通知
    public void cancleNotification(int type) {
        // Uses the same type-to-list mapping as setNotificationId2Link; the list is only read, not
        // cleared.
        switch (type) {
            case 1:
                for (Integer id : linkedPriseList) {
                    notifyManager.cancel(id);
                }
                break;

            case 2:
                for (Integer id : linkedShareList) {
                    notifyManager.cancel(id);
                }
                break;

            case 3:
                for (Integer id : linkedReplayList) {
                    notifyManager.cancel(id);
                }
                break;
            case 4:
                for (Integer id : linkedNotifaList) {
                    notifyManager.cancel(id);
                }
                break;
            default:
                break;
        }
    }

}
