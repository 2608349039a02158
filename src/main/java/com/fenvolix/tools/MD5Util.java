/*
 * Hashes the text as UTF-8 with MD5 and returns the 16 digest bytes as 32 lowercase hex
 * characters. It returns null when anything throws, including for a null text.
 */
package com.fenvolix.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 摘要（32 位小写十六进制）
 */
public class MD5Util {
    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0..255, so the byte -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
