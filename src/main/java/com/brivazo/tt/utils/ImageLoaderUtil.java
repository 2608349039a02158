/*
 * Sets up the global Universal Image Loader once per process; later calls return early because the
 * loader is already initialised.
 */
package com.brivazo.tt.utils;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * 图片加载器（Universal Image Loader）的初始化；已初始化时不再重复
 */
public class ImageLoaderUtil {
    public static void initImageLoaderConfig(Context context) {
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        // Uses the application context, 3 loader threads, one cached size per image in memory,
        // MD5-hashed disk file names and a 50 MB disk cache. Last-in-first-out order makes the
        // newest requests load first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }
}
