/*
 * Immutable event value holding an int id, an optional payload of type T and an optional
 * description; toString prints the description when one is set and otherwise the payload.
 */
package com.core.event;

/**
 * 全局事件消息：事件 id（AppEventConstant）、携带的数据和一段描述（打印日志用）
 */
public class AppEventMessage<T> {
    private final int message;
    private final T data;
    private final String description;

    public AppEventMessage(int message) {
        this(message, null, null);
    }

    public AppEventMessage(int message, T data) {
        this(message, data, null);
    }

    public AppEventMessage(int message, T data, String description) {
        this.message = message;
        this.data = data;
        this.description = description;
    }

    /** 事件 id（AppEventConstant） */
    public int getWhat() {
        return message;
    }

    /** 同 getWhat()：事件 id */
    public int getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // Id 5 with data "x" and no description gives "[5] x"; with null data and no description
        // it gives "[5] null".
        return "[" + message + "] " + (description == null ? String.valueOf(data) : description);
    }
}
