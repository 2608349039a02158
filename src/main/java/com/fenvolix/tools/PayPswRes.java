/*
 * Replaces the password with MD5Util's hex digest, or null when hashing fails.
 */
package com.fenvolix.tools;

/**
 * 支付密码在提交前的处理（不以明文发送）
 */
public class PayPswRes {
    public static String setMima(String mima) {
        return MD5Util.encrypt(mima);
    }
}
