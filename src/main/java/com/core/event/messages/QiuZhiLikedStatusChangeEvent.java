/*
 * Liked-status event whose payload pairs a String in k with a Boolean in v; the pair is passed on
 * as given.
 */
package com.core.event.messages;

import com.core.beans.PairBox;
import com.core.event.AppEventConstant;
import com.core.event.AppEventMessage;

public class QiuZhiLikedStatusChangeEvent extends AppEventMessage<PairBox<String, Boolean>> {

    public QiuZhiLikedStatusChangeEvent(PairBox<String, Boolean> data) {
        super(AppEventConstant.MESSAGE_QIUZHI_LIKED_STATUS_CHANGED, data);
    }
}
