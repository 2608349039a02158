/*
 * Stand-in for the face-liveness SDK's FaceImageUtil (com.alibaba.security.biometrics.face.auth):
 * turns a camera preview frame (NV21) into a Bitmap.
 */
package com.alibaba.security.biometrics.face.auth;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

public final class FaceImageUtil {
    private FaceImageUtil() {
    }

    public static Bitmap toBitmap(byte[] yuv, int width, int height) {
        YuvImage image = new YuvImage(yuv, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 100, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }
}
