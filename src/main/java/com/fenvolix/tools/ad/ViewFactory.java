/*
 * Creates one carousel page: a new ImageView that center-crops. It is returned at once, while the
 * shared ImageLoader instance loads the URL into it asynchronously.
 */
package com.fenvolix.tools.ad;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 轮播图的一页：铺满的 ImageView，异步加载给定地址的图片。
 */
public class ViewFactory {

	public static ImageView getImageView(Context context, String url) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage(url, imageView);
		return imageView;
	}
}
