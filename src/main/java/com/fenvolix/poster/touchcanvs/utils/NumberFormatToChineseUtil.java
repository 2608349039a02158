/*
 * Converts non-negative decimal numbers to Chinese numerals for labels. It reads digit by digit
 * with place units up to thousands, and formatInteger then drops the leading 一 for the teens.
 */
package com.fenvolix.poster.touchcanvs.utils;

/**
 * 阿拉伯数字转中文数字，用于"文字一"、"图片二"之类的标签名
 */
public class NumberFormatToChineseUtil {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /**
     * 逐位读出，如"15"为"一十五"，"105"为"一百零五"
     */
    public static String toChineseCharI(String number) {
        // Strips leading zeros but keeps at least one digit, so "007" becomes "7" and "000"
        // becomes "0".
        String n = number.replaceFirst("^0+(?=\\d)", "");
        StringBuilder sb = new StringBuilder();
        int len = n.length();
        boolean zero = false;
        for (int i = 0; i < len; i++) {
            int d = n.charAt(i) - '0';
            int unit = len - 1 - i;
            // Zeros are not written at once. They set a flag, so a run of zeros becomes one 零, and
            // only when a non-zero digit follows.
            if (d == 0) {
                zero = true;
                continue;
            }
            // For example, "1005" gives 一千, then two zeros set the flag, then 5 adds 零 and 五,
            // giving 一千零五. Trailing zeros, as in "100", add nothing, giving 一百.
            if (zero && sb.length() > 0) {
                sb.append(DIGITS[0]);
            }
            zero = false;
            // Positions beyond the thousands place get no unit.
            sb.append(DIGITS[d]).append(unit < UNITS.length ? UNITS[unit] : "");
        }
        // An all-zero input leaves the builder empty and reads as 零.
        return sb.length() == 0 ? DIGITS[0] : sb.toString();
    }

    /**
     * 整数转中文，十几读作"十X"，如15为"十五"
     */
    public static String formatInteger(int number) {
        String s = toChineseCharI(String.valueOf(number));
        // For 10 to 19 the first character is cut off: 10 goes from 一十 to 十, and 15 from 一十五 to
        // 十五.
        if (number >= 10 && number < 20) {
            s = s.substring(1);
        }
        return s;
    }
}
