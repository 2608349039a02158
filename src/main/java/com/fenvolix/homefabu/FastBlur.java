/*
 * Blurs a bitmap by averaging each pixel with its neighbours within radius. The first pass runs
 * along rows into a temporary array and the second runs down columns back into the pixel array;
 * the result is then written into the bitmap. A, R, G and B are averaged separately, each by
 * integer division.
 */
package com.fenvolix.homefabu;

import android.graphics.Bitmap;

/**
 * 发布弹窗背景的模糊：对位图做半径为 radius 的盒式模糊（横向、纵向各一遍）。
 * canReuseInBitmap 为 true 时直接在传入的位图上修改，否则先复制一份。
 */
public class FastBlur {

    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(sentBitmap.getConfig(), true);
        if (radius < 1) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        blurPass(pix, tmp, w, h, radius, 1, w);
        // The second pass swaps roles: each column is a line h long, there are w lines, neighbours
        // are w apart and lines start 1 apart.
        blurPass(tmp, pix, h, w, radius, w, 1);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 沿一个方向求滑动窗口平均：len 为每行长度，lines 为行数，step 为行内相邻像素的下标差，
     * lineStep 为相邻两行首像素的下标差
     */
    private static void blurPass(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is cut at the edges and n counts only the pixels inside it. With
                // radius 2, for example, pixel 0 averages pixels 0 to 2, which is 3 pixels instead
                // of 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    // >>> keeps alpha unsigned; the other channels are masked after >>, so sign
                    // extension does not matter there.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
