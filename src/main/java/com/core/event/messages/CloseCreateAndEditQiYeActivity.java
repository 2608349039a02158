/*
 * Message with type -1; receivers identify it by its class.
 */
package com.core.event.messages;

import com.core.event.AppEventMessage;

public class CloseCreateAndEditQiYeActivity extends AppEventMessage {
    public CloseCreateAndEditQiYeActivity() {
        super(-1);
    }

}
