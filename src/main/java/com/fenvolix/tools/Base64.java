/*
 * Delegates to java.util.Base64: encoding produces one unbroken line, and decoding uses the MIME
 * decoder, which skips characters outside the alphabet.
 */
package com.fenvolix.tools;

/**
 * Base64 编解码（标准字母表，无换行）
 */
public class Base64 {
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /** 忽略空白字符 */
    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
