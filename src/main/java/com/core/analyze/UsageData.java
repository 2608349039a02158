/*
 * Holds one page's usage: class name, open count and last-open time, plus display fields that this
 * constructor leaves unset.
 */
package com.core.analyze;

import com.core.utils.TextHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UsageData {
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public String name;
    public String simpleName;
    public String title;
    public int times;
    public String date;
    public float width;
    public float percentFloat;
    public String percent;

    public UsageData(String name, int times, String date) {
        this.name = name;
        this.times = times;
        try {
            // date arrives as epoch milliseconds in text; a value that fails to parse is logged
            // and leaves date null.
            if (!TextHelper.isEmpty(date)) {
                this.date = DATE_FORMAT.format(new Date(Long.parseLong(date)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
