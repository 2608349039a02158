/*
 * Collection-type change event; its non-null payload is the id of the affected collection.
 */
package com.core.event.messages;

import android.support.annotation.NonNull;

import com.core.event.AppEventConstant;
import com.core.event.AppEventMessage;

/**
 * 收藏类别改变事件
 */
public class CollectionTypeChangedEvent extends AppEventMessage<String> {

    public CollectionTypeChangedEvent(@NonNull String collectionId) {
        super(AppEventConstant.MESSAGE_COLLECTION_TYPE_CHANGED, collectionId);
    }
}
