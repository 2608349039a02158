/*
 * Event of type MESSAGE_JIANLI_MODIFIED carrying a String payload and passing no description.
 */
package com.core.event.messages;

import com.core.event.AppEventConstant;
import com.core.event.AppEventMessage;

public class JianLiModifiedEvent extends AppEventMessage<String> {

    public JianLiModifiedEvent(String data) {
        super(AppEventConstant.MESSAGE_JIANLI_MODIFIED, data);
    }
}
