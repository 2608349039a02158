/*
 * Checks an 18-character ID number step by step: the length, 17 leading digits, first two digits
 * within 11..91, and a birth date in characters 7 to 14 that is not in the future and at most 150
 * calendar years back. The last step is the check character. It returns the message of the first
 * failing step, or an empty string when every step passes.
 */
package com.fenvolix.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验（18 位：地区、出生日期、校验码）
 */
public class IdCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** 有效时返回 ""，否则返回错误说明 */
    public static String IDCardValidate(String idCard) throws ParseException {
        if (idCard == null || idCard.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        String body = idCard.substring(0, 17);
        if (!body.matches("\\d{17}")) {
            return "身份证号码前17位应该都为数字";
        }
        int province = Integer.parseInt(idCard.substring(0, 2));
        if (province < 11 || province > 91) {
            return "身份证地区编码错误";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        // Non-lenient parsing rejects dates such as month 13 or February 30 by throwing
        // ParseException, which reaches the caller instead of returning a message.
        Date birth = format.parse(idCard.substring(6, 14));
        Calendar now = Calendar.getInstance();
        Calendar b = Calendar.getInstance();
        b.setTime(birth);
        if (birth.after(now.getTime()) || now.get(Calendar.YEAR) - b.get(Calendar.YEAR) > 150) {
            return "身份证生日不在有效范围";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted digit sum modulo 11 indexes CHECK_CODES, so a remainder of 2 requires X;
        // upper-casing lets a lowercase x pass.
        if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CODES[sum % 11]) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "";
    }
}
