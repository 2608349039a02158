/*
 * Payload-free event of type MESSAGE_NEED_REFRESH_ZHAOPIN_OR_QIUZHI_PAGE; receivers react to the
 * type alone.
 */
package com.core.event.messages;

import com.core.event.AppEventConstant;
import com.core.event.AppEventMessage;

public class NeedRefreshQiuzhiOrZhaopinPageEvent extends AppEventMessage {
    public NeedRefreshQiuzhiOrZhaopinPageEvent() {
        super(AppEventConstant.MESSAGE_NEED_REFRESH_ZHAOPIN_OR_QIUZHI_PAGE);
    }
}
