/*
 * A Glide BitmapTransformation that shrinks the bitmap by the sampling factor, then box-blurs it
 * with two separable passes over one pixel array, rows first, then columns. It returns a new
 * ARGB_8888 bitmap at the reduced size. getId encodes both parameters, so Glide caches each
 * setting apart.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Local replacement for glide-transformations 2.0.x BlurTransformation (Glide 3): the picture is
 * scaled down by sampling and box-blurred with the given radius.
 */
public class BlurTransformation extends BitmapTransformation {
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        this.radius = radius;
        // A sampling below 1 is raised to 1, so transform never divides by zero or enlarges the
        // image.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Each side is divided by sampling but kept at least 1 px, e.g. 1000x750 with sampling 4
        // gives 250x187.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap scaled = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        blur(pixels, width, height, true);
        blur(pixels, width, height, false);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One box-blur pass along rows or columns. Each line is copied out first, so the averages read
     * unblurred values while results are written back in place.
     */
    private void blur(int[] pixels, int width, int height, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the line ends, and n counts the pixels actually summed,
                // so edge pixels average fewer neighbours; e.g. radius 2 at i=0 averages positions
                // 0 to 2, so n=3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++, n++) {
                    // The unsigned shift takes alpha as 0 to 255; the other channels are masked to
                    // the same range.
                    a += line[k] >>> 24;
                    r += (line[k] >> 16) & 0xff;
                    g += (line[k] >> 8) & 0xff;
                    b += line[k] & 0xff;
                }
                // Each channel average is truncated by integer division and packed back as ARGB.
                pixels[horizontal ? l * width + i : i * width + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public String getId() {
        // The cache key: two instances with equal radius and sampling share cached results.
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
