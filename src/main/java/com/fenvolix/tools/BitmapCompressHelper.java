/*
 * Decodes an image from a content Uri with a power-of-two subsample, so its longest side is at
 * most the longer screen side. It reads the stream twice, once for the bounds and once for the
 * pixels, and returns null when the bounds cannot be read.
 */
package com.fenvolix.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从 Uri 读取图片并按屏幕尺寸缩小（最长边不超过屏幕的较长边）
 */
public class BitmapCompressHelper {
    public static Bitmap getBitmapFormUri(Activity activity, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int screen = Math.max(activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels);
        int sample = 1;
        // Doubles until the longest side fits: a 4000x3000 image on a 1920 screen goes 1, 2, 4,
        // because 4000 is above 3840 but not above 7680.
        while (Math.max(options.outWidth, options.outHeight) > screen * sample) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // A fresh stream is opened because the bounds pass has consumed the first one.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
