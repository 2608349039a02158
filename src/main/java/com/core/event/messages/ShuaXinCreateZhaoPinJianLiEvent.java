/*
 * The int job id is autoboxed into the Integer payload under
 * MESSAGE_REFRESH_CREATE_ZHAOPIN_JIANLI_PAGE.
 */
package com.core.event.messages;

import com.core.event.AppEventConstant;
import com.core.event.AppEventMessage;

public class ShuaXinCreateZhaoPinJianLiEvent extends AppEventMessage<Integer> {
    public ShuaXinCreateZhaoPinJianLiEvent(int jobID) {
        super(AppEventConstant.MESSAGE_REFRESH_CREATE_ZHAOPIN_JIANLI_PAGE,jobID);
    }
}
