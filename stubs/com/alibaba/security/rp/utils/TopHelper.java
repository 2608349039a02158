/*
 * Stand-in for the face-verification SDK's TopHelper (com.alibaba.security.rp.utils): the "wua"
 * device token comes from Alibaba's security service, which can't be had here, so there is no
 * token (an empty string).
 */
package com.alibaba.security.rp.utils;

public final class TopHelper {
    private TopHelper() {
    }

    public static String getWuaTokenSync() {
        return "";
    }
}
