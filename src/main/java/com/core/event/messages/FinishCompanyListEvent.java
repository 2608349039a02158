/*
 * Event of type MESSAGE_FINISH_COMPANY_LIST_ACTIVITY with no payload.
 */
package com.core.event.messages;

import com.core.event.AppEventConstant;
import com.core.event.AppEventMessage;

public class FinishCompanyListEvent extends AppEventMessage {

    public FinishCompanyListEvent() {
        super(AppEventConstant.MESSAGE_FINISH_COMPANY_LIST_ACTIVITY);
    }
}
