/*
 * Waits 20 seconds, then asks the server to resend the queued item and lets SendAgainCallBack post
 * the notification, unless the matching fragment's isShanChu flag was set during the wait.
 */
package com.fenvolix.tools.sorket;

import android.content.Context;

import com.fenvolix.mianshi.fragment.QiuZhiFragment;
import com.fenvolix.mianshi.fragment.ZhaoPinFragment;
import com.fenvolix.tools.network.FenvoLixRequest;

class SendAgainThread extends Thread {
    final MyNotification myNotification;
    final int type;
    final String str_queue;
    final String curUserID;
    final Context context;
    final String info;
    final int ID;

    SendAgainThread(MyNotification myNotification1, int type1, String str_queue1, String curUserID1, Context context1, String info1, int ID1) {
        myNotification = myNotification1;
        type = type1;
        str_queue = str_queue1;
        curUserID = curUserID1;
        context = context1;
        info = info1;
        ID = ID1;
    }

    @Override
    public void run() {
        try {
            // An interrupt during the wait lands in the catch, so nothing is sent.
            sleep(20 * 1000);
            if (type == 5) {
                // The flag is reset when it cancels a resend, so one flag stops only one pending
                // resend; types other than 5 and 6 are never skipped.
                if (QiuZhiFragment.isShanChu) {
                    QiuZhiFragment.isShanChu = false;
                    return;
                }
            } else if (type == 6) {
                if (ZhaoPinFragment.isShanChu) {
                    ZhaoPinFragment.isShanChu = false;
                    return;
                }
            }
            FenvoLixRequest.getInstance().fb_success_sendagin(str_queue, new SendAgainCallBack(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
