/*
 * Copies text to the system clipboard as plain text under a fixed label, reaching the clipboard
 * service through the context from MyApplication.
 */
package com.core.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.fenvolix.app.activity.MyApplication;

/**
 * 剪贴板操作辅助工具
 */
public class ClipBoardHelper {

    /**
     * 复制纯文本至剪贴板
     *
     * @param text 待复制的文本内容
     */
    public static void copy(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) MyApplication.getContext().getSystemService(
                Context.CLIPBOARD_SERVICE);
        // A null text becomes an empty string, so a clip is still set and replaces whatever was
        // copied before.
        ClipData clipData = ClipData.newPlainText("fenvolix", text == null ? "" : text);
        clipboardManager.setPrimaryClip(clipData);
    }
}
