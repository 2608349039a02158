/*
 * Loads small thumbnails from file paths and keeps them in one shared cache of soft references, so
 * the garbage collector may drop them under memory pressure and they are decoded again on the next
 * request. getCacheBitmap downsamples the image, falls back to a video frame when decoding fails,
 * and returns the shared placeholder from PickPhotoActivity when nothing can be read. Lookups and
 * loads are synchronized, so concurrent callers decode one at a time.
 */
package com.brivazo.tt.ui.adapter.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 相册缩略图的内存缓存：按路径缓存缩小后的图片(软引用)，视频取第一帧，读不出的图片返回PickPhotoActivity.bimap
 */
public class BitmapCache {
    private static BitmapCache instance;
    /**
     * Keyed by the path actually decoded; a cleared soft reference counts as a miss.
     */
    private final Map<String, SoftReference<Bitmap>> imageCache = new HashMap<>();

    /**
     * 图片异步加载完成的回调
     */
    public interface ImageCallback {
        void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * 取缩略图：优先缩略图路径，其次原图路径
     */
    public synchronized Bitmap getCacheBitmap(String thumbPath, String sourcePath) {
        // A non-empty thumb path wins; e.g. a null thumb with source /a.jpg decodes /a.jpg.
        String key = thumbPath != null && !thumbPath.isEmpty() ? thumbPath : sourcePath;
        if (key == null) {
            return com.brivazo.tt.ui.activity.PickPhotoActivity.bimap;
        }
        SoftReference<Bitmap> ref = imageCache.get(key);
        if (ref != null && ref.get() != null) {
            return ref.get();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass reads the size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(key, options);
        int sample = 1;
        // Doubles the sample until both sides fit in 256. E.g. 1000x600: 2 gives 500x300, 4 gives
        // 250x150, so sample is 4. If the bounds pass fails the sizes stay non-positive and sample
        // stays 1.
        while (options.outWidth / sample > 256 || options.outHeight / sample > 256) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(key, options);
        if (bitmap == null) {
            // 视频：取它的第一帧，如相册的首帧加载
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(key);
                // Takes the frame at 1 microsecond into the video.
                bitmap = retriever.getFrameAtTime(1);
            } catch (Exception e) {
                // 不是读得出的视频：仍给标记
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        if (bitmap == null) {
            // The placeholder is not cached, so an unreadable path is retried on every call.
            return com.brivazo.tt.ui.activity.PickPhotoActivity.bimap;
        }
        imageCache.put(key, new SoftReference<>(bitmap));
        return bitmap;
    }
}
