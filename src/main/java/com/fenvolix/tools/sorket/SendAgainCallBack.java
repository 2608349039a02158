/*
 * HttpBack for a delayed resend: on success it posts the thread's notification, but only while
 * someone is logged in and it is the same user captured when the thread was created.
 */
package com.fenvolix.tools.sorket;

import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.network.HttpBack;

class SendAgainCallBack implements HttpBack {
    final SendAgainThread thread;

    SendAgainCallBack(SendAgainThread thread) {
        this.thread = thread;
    }

    @Override
    public void success(String m_data) {
        if (!H_Util.isLogin()) {
            return;
        }
        if (!H_Util.getUserId().equals(thread.curUserID)) {
            return;
        }
        thread.myNotification.showNotify(thread.context, thread.info, thread.ID, thread.type);
    }

    @Override
    public void failed(String m_data) {

    }

    @Override
    public void finish() {

    }

}
