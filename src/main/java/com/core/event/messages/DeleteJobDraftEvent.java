/*
 * Declared with a String payload, but built with only its type code and no data.
 */
package com.core.event.messages;

import com.core.event.AppEventConstant;
import com.core.event.AppEventMessage;

public class DeleteJobDraftEvent extends AppEventMessage<String> {

    public DeleteJobDraftEvent() {
        super(AppEventConstant.MESSAGE_DELETE_JOB_DRAFT);
    }
}
