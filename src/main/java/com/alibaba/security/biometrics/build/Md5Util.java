/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 lower-case hex digits, or
 * null for blank input or any exception.
 */
package com.alibaba.security.biometrics.build;

import java.security.MessageDigest;

public class Md5Util {
    public Md5Util() {
    }

    public static String md5(String str) {
        String md5Str = null;

        try {
            if(!HexUtil.isBlank(str)) {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(str.getBytes("UTF-8"));
                byte[] resultByteArray = md5.digest();
                StringBuilder hexValue = new StringBuilder();

                // The digest is always 16 bytes; %02x on a Byte prints its unsigned value, so -1
                // becomes "ff" rather than a sign-extended form.
                for(int i = 0; i < 16; ++i) {
                    hexValue.append(String.format("%02x", new Object[]{Byte.valueOf(resultByteArray[i])}));
                }

                md5Str = hexValue.toString();
            }
        } catch (Exception e) {
            ;
        }

        return md5Str;
    }
}
