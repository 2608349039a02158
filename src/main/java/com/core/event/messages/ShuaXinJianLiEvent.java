/*
 * Event of type MESSAGE_REFRESH_JIAN_RANK with a String payload and no description.
 */
package com.core.event.messages;

import com.core.event.AppEventConstant;
import com.core.event.AppEventMessage;

public class ShuaXinJianLiEvent extends AppEventMessage<String> {

    public ShuaXinJianLiEvent(String data) {
        super(AppEventConstant.MESSAGE_REFRESH_JIAN_RANK, data);
    }
}
