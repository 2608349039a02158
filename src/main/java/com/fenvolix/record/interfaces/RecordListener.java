/*
 * Declares the record button events; recordShort and recordEnd also receive the elapsed time.
 */
package com.fenvolix.record.interfaces;

/**
 * 录制按钮的事件：轻触拍照，按住开始录制，松手结束，到时自动结束
 */
public interface RecordListener {
    void takePictures();

    void recordShort(long time);

    void recordStart();

    void recordEnd(long time);

    void recordOver();
}
