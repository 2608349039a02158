/*
 * Encrypts and decrypts message text with AES in ECB mode with PKCS5 padding under a fixed
 * built-in key, carrying the ciphertext as Base64 without line breaks. EncryptMsg turns UTF-8 text
 * into Base64 bytes, and DecryptMsg reverses it. Each call builds a fresh Cipher, so the singleton
 * holds no cipher state.
 */
package com.brivazo.tt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 消息内容加解密（AES），消息服务器只转发密文
 */
public class Security {
    private static final byte[] KEY = "12345678901234567890123456789012".getBytes(StandardCharsets.US_ASCII);
    private static Security instance;

    public static synchronized Security getInstance() {
        if (instance == null) {
            instance = new Security();
        }
        return instance;
    }

    private Security() {
    }

    /** 加密，返回 Base64 文本的字节 */
    public byte[] EncryptMsg(String msg) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            byte[] out = cipher.doFinal(msg.getBytes(StandardCharsets.UTF_8));
            return Base64.encode(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // An empty msg still encrypts to one padded 16-byte block, so an empty array here only
            // means encryption threw.
            return new byte[0];
        }
    }

    /** 解密 EncryptMsg 的结果，失败返回 null */
    public String DecryptMsg(String msg) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            byte[] out = cipher.doFinal(Base64.decode(msg, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
