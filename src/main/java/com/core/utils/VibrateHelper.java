/*
 * Vibrates the device for the given number of milliseconds using the Vibrator service reached
 * through MyApplication's context.
 */
package com.core.utils;

import android.content.Context;
import android.os.Vibrator;

import com.fenvolix.app.activity.MyApplication;

/**
 * 振动方法辅助工具类
 */
public class VibrateHelper {

    /**
     * 振动
     *
     * @param millis 振动时间 单位:毫秒
     */
    public static void vibrate(int millis) {
        Vibrator vibrator = (Vibrator) MyApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(millis);
    }
}
