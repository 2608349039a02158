/*
 * Event for a successful membership purchase; it carries no data.
 */
package com.core.event.messages;

import com.core.event.AppEventConstant;
import com.core.event.AppEventMessage;

public class BuyVipSuccessEvent extends AppEventMessage {

    public BuyVipSuccessEvent() {
        super(AppEventConstant.MESSAGE_BUY_VIP_SUCCESS, null, "购买会员成功");
    }
}
