/*
 * Shortens display text: null gives an empty string, "abcd" gives "abc...", and up to three
 * characters stay unchanged.
 */
package com.fenvolix.tools;

/**
 * 文字处理
 */
public class StringsUtils {
    /** 超过三个字时截为前三个字加 "..."（筛选栏显示） */
    public static String getThreeString(String text) {
        if (text == null) {
            return "";
        }
        return text.length() > 3 ? text.substring(0, 3) + "..." : text;
    }
}
