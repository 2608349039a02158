/*
 * Gives voice messages a per-sender file path under app storage and a bubble width that grows with
 * duration.
 */
package com.brivazo.tt.utils;

import android.content.Context;

import com.core.utils.DimensionHelper;
import com.fenvolix.app.activity.MyApplication;

import java.io.File;

/**
 * 语音消息：保存路径和气泡宽度
 */
public class CommonUtil {
    /** 某人发来的语音的保存路径 */
    public static String getAudioSavePath(int userId) {
        File dir = new File(MyApplication.getContext().getFilesDir(), "audio/" + userId);
        dir.mkdirs();
        // The file name is the current time in milliseconds plus ".spx". The mkdirs call above
        // creates files/audio/<userId> when it is missing.
        return new File(dir, System.currentTimeMillis() + ".spx").getPath();
    }

    /** 语音气泡宽度：随时长增加，最长不超过屏宽的 2/3 */
    public static int getAudioBkSize(int seconds, Context context) {
        int max = context.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        // E.g. 10 seconds gives 60 + 4 * 10 = 100 dp. Negative durations count as 0, and on a 1080
        // px wide screen the cap is 720 px.
        int width = DimensionHelper.dip2px(60) + DimensionHelper.dip2px(4) * Math.max(seconds, 0);
        return Math.min(width, max);
    }
}
