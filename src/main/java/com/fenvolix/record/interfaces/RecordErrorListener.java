/*
 * A single callback that hands a recording error to the UI as a text message.
 */
package com.fenvolix.record.interfaces;

/**
 * 录制出错时回调错误提示
 */
public interface RecordErrorListener {
    void OnError(String error);
}
