/*
 * Type -1 message with no payload; receivers must match on its class.
 */
package com.core.event.messages;

import com.core.event.AppEventMessage;

public class CloseCreateZhaoPinJianLiActivity extends AppEventMessage {
    public CloseCreateZhaoPinJianLiActivity() {
        super(-1);
    }

}
