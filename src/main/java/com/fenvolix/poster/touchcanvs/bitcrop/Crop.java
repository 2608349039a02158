/*
 * Wraps a UCrop request whose aspect ratio follows the image frame's pixel size. Callers build it
 * with of and then call start to open the crop screen.
 */
package com.fenvolix.poster.touchcanvs.bitcrop;

import android.app.Activity;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.util.Map;

/**
 * 按图片框的宽高比例裁剪：用uCrop打开，结果照常从UCrop.REQUEST_CROP返回
 */
public class Crop {
    private final UCrop uCrop;

    private Crop(UCrop uCrop) {
        this.uCrop = uCrop;
    }

    /**
     * @param imageAttribute 含"imageWidth"和"imageHeight"(像素)，决定裁剪比例
     */
    public static Crop of(Uri source, Uri destination, Map<String, Integer> imageAttribute) {
        UCrop uCrop = UCrop.of(source, destination);
        Integer width = imageAttribute.get("imageWidth");
        Integer height = imageAttribute.get("imageHeight");
        // Missing or non-positive sizes leave the ratio unset. For example, 600 and 400 call
        // withAspectRatio(600, 400), a 3:2 frame.
        if (width != null && height != null && width > 0 && height > 0) {
            uCrop.withAspectRatio(width, height);
        }
        return new Crop(uCrop);
    }

    public void start(Activity activity) {
        uCrop.start(activity);
    }
}
