/* Stand-in for the VCamera (Miaopai/yixia) native recording SDK (com.yixia): a camera recorder that keeps the recorded parts and their times; called members only. */
package com.yixia.videoeditor.adapter;

/** The SDK's native filter parser: here only whether it is set up. */
public class UtilityAdapter {
    private static boolean filterParser;

    public static boolean initFilterParser() {
        filterParser = true;
        return true;
    }

    public static void freeFilterParser() {
        filterParser = false;
    }
}
