/*
 * Asks the media scanner to index a saved file so it appears in gallery apps; the scan runs
 * asynchronously, with no MIME type and no completion callback.
 */
package com.core.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * 媒体库：保存的图片/视频加入相册
 */
public final class MediaHelper {
    private MediaHelper() {
    }

    public static void scanFileAsync(Context context, String path) {
        // The application context is used, so the scan does not depend on the lifetime of the
        // calling activity.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    public static void scanFileAsync(Context context, File file) {
        scanFileAsync(context, file.getAbsolutePath());
    }
}
