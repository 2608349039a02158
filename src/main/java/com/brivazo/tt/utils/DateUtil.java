/*
 * Formats today's date as year-month-day text.
 */
package com.brivazo.tt.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {
    /** 今天的日期 yyyy-MM-dd */
    public static String getCurrentTime_Today() {
        // A new formatter is made on each call, because SimpleDateFormat is not thread-safe and
        // cannot be shared.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
