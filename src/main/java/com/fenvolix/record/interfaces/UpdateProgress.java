/*
 * Pairs a repeating progress value with a pause signal for the recording progress display.
 */
package com.fenvolix.record.interfaces;

/**
 * 录制进度回调(毫秒)，松手时暂停
 */
public interface UpdateProgress {
    void updateProgress(long progress);

    void progressPause();
}
