/*
 * Static bitmap helpers: one writes a bitmap to a path as JPEG and reports success; the other
 * draws a view's current content into a new ARGB_8888 bitmap.
 */
package com.core.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 位图：保存到文件、截取 View
 */
public final class BitmapHelper {
    private BitmapHelper() {
    }

    /** 以 JPEG 保存，quality 0-100，成功返回 true */
    public static boolean saveBitmapToLocalStorage(Bitmap bitmap, String path, int quality) {
        if (bitmap == null) return false;
        File file = new File(path);
        // Creates missing parent directories; a failure here surfaces as an exception from
        // FileOutputStream and makes the method return false.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            LogHelper.e(e.toString());
            return false;
        }
    }

    /** View 当前显示内容的截图 */
    public static Bitmap getViewSnapshot(View view) {
        // Clamped to 1 because createBitmap rejects zero sizes; a view not yet laid out yields a
        // blank 1x1 bitmap.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
