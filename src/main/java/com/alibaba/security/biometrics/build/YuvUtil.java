/*
 * Converts YUV420 semi-planar frames, a full Y plane followed by interleaved V,U pairs for each
 * 2x2 block, to and from other pixel forms. yuv420spToArgb and bitmapToYuv420sp do the colour math
 * in integer fixed point. The two encoders hand a frame to Android's YuvImage, or to FaceImageUtil
 * and a Bitmap, for compression.
 */
package com.alibaba.security.biometrics.build;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;

import com.alibaba.security.biometrics.face.auth.FaceImageUtil;

import java.io.ByteArrayOutputStream;

public class YuvUtil {
    public YuvUtil() {
    }

    public static void yuv420spToArgb(byte[] argb, byte[] yuv420sp, int width, int height) {
        final int frameSize = width * height;

        if (argb == null)
            throw new NullPointerException("buffer 'rgbBuf' is null");
        // 4 bytes are written per pixel.
        if (argb.length < frameSize * 4)
            throw new IllegalArgumentException("buffer 'rgbBuf' size "
                    + argb.length + " < minimum " + frameSize * 4);

        if (yuv420sp == null)
            throw new NullPointerException("buffer 'yuv420sp' is null");
        if (yuv420sp.length < frameSize * 3/2) {
            throw new IllegalArgumentException("buffer 'yuv420sp' size " + yuv420sp.length
                    + " < minimum " + frameSize * 3 / 2);
        }

        int i = 0, yp = 0;
        for (int j = 0; j < height; j++) {
            // Rows 2n and 2n+1 read the same chroma row: for width 4 and height 2, frameSize is 8
            // and both rows start their chroma reads at index 8.
            int uvp = frameSize + (j >> 1) * width, u = 0, v = 0;
            for (int k = 0; k < width; k++, yp++) {
                int y = (0xff & ((int) yuv420sp[yp])) - 16;
                if (y < 0)
                    y = 0;
                // A new V,U pair is read on each even column and reused for the following odd one.
                if ((k & 1) == 0) {
                    v = (0xff & yuv420sp[uvp++]) - 128;
                    u = (0xff & yuv420sp[uvp++]) - 128;
                }

                // Fixed-point conversion, coefficients scaled by 1024
                int y1192 = 1192 * y;
                int r = (y1192 + 1634 * v);
                int g = (y1192 - 833 * v - 400 * u);
                int b = (y1192 + 2066 * u);

                // 262143 is 2^18-1, so after the shift by 10 each channel lies in 0..255. For a Y
                // byte of 235 with neutral chroma, y is 219 and 1192*219=261048, giving 254.
                r = r < 0 ? 0 : ((r > 262143) ? 262143 : r);
                g = g < 0 ? 0 : ((g > 262143) ? 262143 : g);
                b = b < 0 ? 0 : ((b > 262143) ? 262143 : b);

                // Each pixel is written as four bytes in R, G, B, alpha order, with alpha always
                // 0xff.
                argb[4*i] = (byte)(r>>10);
                argb[4*i+1] = (byte)(g>>10);
                argb[4*i+2] = (byte)(b>>10);
                argb[4*i+3] = (byte)0xff;

                i++;
            }
        }
    }

    public static void bitmapToYuv420sp(byte[] buffer, Bitmap bitMap, boolean isRotate) {
        Log.d("YUVUtil", "bitmap config is " + bitMap.getConfig().toString());
        try {
            Bitmap bitmap = bitMap;
            if(isRotate) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90.0F);
                bitmap = Bitmap.createBitmap(bitMap, 0, 0, bitMap.getWidth(), bitMap.getHeight(), matrix, true);
            }

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Odd dimensions are trimmed by one so every 2x2 block has a chroma pair, which drops
            // the bitmap's last column or row.
            if(width % 2 == 1) {
                width = width - 1;
            }

            if(height % 2 == 1) {
                height = height - 1;
            }

            if(width > 0 && height > 0) {
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                int offSet = width * height;
                int yIndex = 0;
                int index = 0;

                for(int j = 0; j < height; ++j) {
                    for(int i = 0; i < width; ++i) {
                        // A white pixel, R=G=B=255, gives Y=(56100+128>>8)+16=235 and U=V=128, the
                        // neutral chroma value.
                        int R = (pixels[index] & 16711680) >> 16;
                        int G = (pixels[index] & '\uff00') >> 8;
                        int B = (pixels[index] & 255) >> 0;
                        int Y = ((66 * R + 129 * G + 25 * B + 128 >> 8) + 16);
                        int U = ((-38 * R - 74 * G + 112 * B + 128 >> 8) + 128);
                        int V = ((112 * R - 94 * G - 18 * B + 128 >> 8) + 128);
                        // The bounds checks silently stop writing when buffer is short; a full
                        // frame needs width*height*3/2 bytes.
                        if(yIndex < buffer.length) {
                            buffer[yIndex++] = (byte)(Y > 255?255:(Y < 0?0:Y));
                        }

                        // Since width is even, index has the same parity as the column, so one V,U
                        // pair is written per 2x2 block, on its top-left pixel.
                        if(j % 2 == 0 && index % 2 == 0 && offSet < buffer.length - 1) {
                            buffer[offSet++] = (byte)(V > 255?255:(V < 0?0:V));
                            buffer[offSet++] = (byte)(U > 255?255:(U < 0?0:U));
                        }

                        index++;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * quality (0 to 100) goes to compressToJpeg, and the whole width by height area is encoded.
     */
    public static byte[] yuvToJpeg(byte[] data, int width, int height, int quality) {
        YuvImage image = new YuvImage(data, 17, width, height, (int[])null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), quality, baos);
        return baos.toByteArray();
    }

    /**
     * Returns null if the bitmap conversion throws or compression fails. The quality argument is
     * ignored for PNG, which is lossless.
     */
    public static byte[] yuvToPng(byte[] yuv, int width, int height) {
        try {
            Bitmap bitmap = FaceImageUtil.toBitmap(yuv,width,height);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                return stream.toByteArray();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
