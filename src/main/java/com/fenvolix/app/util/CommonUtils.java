package com.fenvolix.app.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.fenvolix.app.activity.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 图片加载选项和视频缩略图
 */
public class CommonUtils {
    /** 头像：圆角，缓存 */
    public static DisplayImageOptions userphotooptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.tt_default_album_grid_image)
            .showImageForEmptyUri(R.drawable.tt_default_album_grid_image)
            .showImageOnFail(R.drawable.tt_default_album_grid_image)
            .cacheInMemory(true).cacheOnDisk(true)
            .displayer(new RoundedBitmapDisplayer(10))
            .build();

    /** 评论里的小头像：不圆角 */
    public static DisplayImageOptions userphotooptions_ = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.tt_default_album_grid_image)
            .showImageOnFail(R.drawable.tt_default_album_grid_image)
            .cacheInMemory(true).cacheOnDisk(true)
            .build();

    /** 本地相册图片 */
    public static DisplayImageOptions alldiroptions_ = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.tt_default_album_grid_image)
            .showImageOnFail(R.drawable.tt_default_album_grid_image)
            .cacheInMemory(true).cacheOnDisk(false)
            .considerExifParams(true)
            .build();

    /** 视频缩略图，kind 为 MediaStore.Images.Thumbnails 的 MINI_KIND/MICRO_KIND */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap == null) {
            return null;
        }
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
