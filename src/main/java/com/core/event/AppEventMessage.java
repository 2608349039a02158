package com.core.event;

/**
 * 全局事件消息：事件id(AppEventConstant)、携带的数据和描述
 */
public class AppEventMessage<T> {
    private final int what;
    private final T data;
    private final String message;

    public AppEventMessage(int what) {
        this(what, null, null);
    }

    public AppEventMessage(int what, T data) {
        this(what, data, null);
    }

    public AppEventMessage(int what, T data, String message) {
        this.what = what;
        this.data = data;
        this.message = message;
    }

    public int getWhat() {
        return what;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "[" + what + "] " + (message == null ? String.valueOf(data) : message);
    }
}
