/*
 * Encrypts and decrypts UTF-8 text with DES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64. Both directions build their cipher through one helper, with the same key
 * rule and the same fixed IV. Decryption therefore needs a key string whose first 8 UTF-8 bytes
 * match the ones used to encrypt.
 */
package com.fenvolix.tools;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES 加解密（DES/CBC/PKCS5Padding，密钥取前 8 字节，密文为 Base64）
 */
public class DES {
    private static final byte[] IV = {1, 2, 3, 4, 5, 6, 7, 8};

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] keyBytes = new byte[8];
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        // Takes at most the first 8 UTF-8 bytes; a shorter key leaves the remaining bytes zero.
        System.arraycopy(raw, 0, keyBytes, 0, Math.min(8, raw.length));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "DES"), new IvParameterSpec(IV));
        return cipher;
    }

    public static String encryptDES(String text, String key) throws Exception {
        // Padding rounds up to whole 8-byte blocks, so a 5-byte text gives 8 bytes, which is 12
        // Base64 characters.
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encode(encrypted);
    }

    public static String decryptDES(String text, String key) throws Exception {
        byte[] decrypted = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text));
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}
