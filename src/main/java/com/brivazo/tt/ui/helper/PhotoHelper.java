/*
 * Prepares a photo for upload in three steps: it reads only the image bounds, picks a power-of-two
 * sample size so the longest side fits a limit, and decodes at that size. It then rotates the
 * bitmap by its EXIF orientation. The two public entry points differ only in the limit passed to
 * the shared decode step, and getBytes turns the result into JPEG bytes.
 */
package com.brivazo.tt.ui.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 上传前的图片处理：按方向摆正并缩小
 */
public class PhotoHelper {
    /** 上传图片的最长边 */
    private static final int MAX_SIDE = 1280;

    /** 摆正并把最长边缩到 1280 以内 */
    public static Bitmap revitionImage(String path) throws IOException {
        return decode(path, MAX_SIDE);
    }

    /** 小图（200KB 以内）：只摆正，不缩小 */
    public static Bitmap revitionImage_normal(String path) throws IOException {
        return decode(path, Integer.MAX_VALUE);
    }

    private static Bitmap decode(String path, int maxSide) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; a width of
        // zero or less means the file could not be read as an image.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) {
            throw new IOException("not an image: " + path);
        }
        int sample = 1;
        // Doubles the sample until the longest side divided by it fits; e.g. 4000x3000 with 1280
        // goes 1, 2, 4 and decodes at about 1000x750. The long cast keeps maxSide * sample from
        // overflowing when maxSide is Integer.MAX_VALUE, so that path always stays at 1.
        while (Math.max(options.outWidth, options.outHeight) > (long) maxSide * sample) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("decode failed: " + path);
        }
        int degree = readDegree(path);
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Rotating by 90 or 270 swaps width and height in the new bitmap; filtering is on to
        // smooth the resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Only the three plain rotations give a non-zero angle. Mirrored or other orientations, and
     * files whose EXIF cannot be read, count as 0, so the decoded bitmap is returned unrotated.
     */
    private static int readDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** 文件大小（KB） */
    public static long getFileSize(String path) {
        // Integer division truncates, e.g. 1500 bytes gives 1; a missing file has length 0 and
        // gives 0.
        return new File(path).length() / 1024;
    }

    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes JPEG at quality 90, a format that drops any alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
