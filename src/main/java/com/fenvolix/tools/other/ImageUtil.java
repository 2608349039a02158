package com.fenvolix.tools.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.fenvolix.app.activity.MyApplication;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;

import java.io.File;

public class ImageUtil {

	/**
	 * Network photos are cached on disk only, not in memory, and decoded to the view size
	 * (EXACTLY) in RGB_565, which takes 2 bytes per pixel instead of 4 and has no alpha.
	 */
	private static DisplayImageOptions displayImageOptions_net_normal = new DisplayImageOptions.Builder()
			.considerExifParams(true)
			.showImageOnLoading(R.drawable.temp_normal)
			.showImageForEmptyUri(R.drawable.temp_normal)
			.showImageOnFail(R.drawable.temp_normal).cacheInMemory(false)
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	/**
	 * Local photos use no cache at all, because the source is already on the device, and they show
	 * their own album placeholder instead of temp_normal.
	 */
	private static DisplayImageOptions displayImageOptions_local_normal = new DisplayImageOptions.Builder()
			.considerExifParams(true)
			.showImageOnLoading(R.drawable.tt_default_album_grid_image)
			.showImageForEmptyUri(R.drawable.tt_default_album_grid_image)
			.showImageOnFail(R.drawable.tt_default_album_grid_image)
			.cacheInMemory(false).cacheOnDisk(false)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	/**
	 * There are no placeholders here, so the view is not given an image while loading or on
	 * failure. NONE decodes the full-size bitmap, and the bitmap is kept only in the memory cache.
	 */
	private static DisplayImageOptions displayImageOptions_net_normal_msg = new DisplayImageOptions.Builder()
			.considerExifParams(true)
			.cacheInMemory(true)// 内存缓存
			.cacheOnDisk(false)// 无磁盘缓存
			.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.NONE)
			.build();

	/**
	 * Same memory-only caching as the plain message options, but with placeholders and with
	 * decoding scaled to the view.
	 */
	private static DisplayImageOptions displayImageOptions_net_normal_msg_DI = new DisplayImageOptions.Builder()
			.considerExifParams(true)
			.cacheInMemory(true)// 聊天界面有此缓存 内存缓存
			.cacheOnDisk(false)//聊天界面DI无此磁盘缓存
			.showImageOnLoading(R.drawable.temp_normal)
			.showImageForEmptyUri(R.drawable.temp_normal)
			.showImageOnFail(R.drawable.temp_normal)
			.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
			.build();

	/**
	 * Used for message thumbnails from both the network and local paths. It caches in memory only
	 * and decodes at full size.
	 */
	private static DisplayImageOptions displayImageOptions_net_thumb_msg = new DisplayImageOptions.Builder()
			.considerExifParams(true)
			.showImageOnLoading(R.drawable.temp_normal)
			.showImageForEmptyUri(R.drawable.temp_normal)
			.showImageOnFail(R.drawable.temp_normal).cacheInMemory(true)
			.cacheOnDisk(false).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.NONE).build();

	private static DisplayImageOptions displayImageOptions_local_normal_msg = new DisplayImageOptions.Builder()
			.considerExifParams(true)
			.showImageOnLoading(R.drawable.temp_normal)
			.showImageForEmptyUri(R.drawable.temp_normal)
			.showImageOnFail(R.drawable.temp_normal)
			.cacheInMemory(true)
			.cacheOnDisk(false)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	/**
	 * Thumbnails are kept in both caches, so a scrolled-back list item can come from memory and a
	 * restarted app can come from disk.
	 */
	private static DisplayImageOptions displayImageOptions_net_thumb = new DisplayImageOptions.Builder()
			.considerExifParams(true)
			.showImageOnLoading(R.drawable.temp_normal)
			.showImageForEmptyUri(R.drawable.temp_normal)
			.showImageOnFail(R.drawable.temp_normal).cacheInMemory(true)
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.NONE).build();

	private static DisplayImageOptions displayImageOptions_local_thumb = new DisplayImageOptions.Builder()
			.considerExifParams(true)
			.showImageOnLoading(R.drawable.temp_normal)
			.showImageForEmptyUri(R.drawable.temp_normal)
			.showImageOnFail(R.drawable.temp_normal).cacheInMemory(true)
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.NONE)
			.build();

	/**
	 * There are no placeholders, so the view keeps whatever it showed until the new bitmap
	 * arrives.
	 */
	private static DisplayImageOptions displayImageOptions_local_thumb_1 = new DisplayImageOptions.Builder()
			.considerExifParams(true).cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	/**
	 * Public so other classes can reuse it. RoundedBitmapDisplayer(10) rounds corners with a 10 px
	 * radius, and the scale type is left at the library default.
	 */
	public static DisplayImageOptions roundThumbOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true).showImageOnLoading(R.drawable.temp_normal)
			.showImageForEmptyUri(R.drawable.temp_normal)
			.showImageOnFail(R.drawable.temp_normal).bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new RoundedBitmapDisplayer(10))
			.build();

	/**
	 * Memory-only, scaled to the view.
	 */
	private static DisplayImageOptions displayImageOptions_local_temp = new DisplayImageOptions.Builder()
			.considerExifParams(true)
			.showImageOnLoading(R.drawable.temp_normal)
			.showImageForEmptyUri(R.drawable.temp_normal)
			.showImageOnFail(R.drawable.temp_normal).cacheInMemory(true)
			.cacheOnDisk(false).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	/**
	 * No caching at all, so each call decodes the file again.
	 */
	private static DisplayImageOptions displayImageOptions_local_ = new DisplayImageOptions.Builder()
			.considerExifParams(true)
			.showImageOnLoading(R.drawable.temp_normal)
			.showImageForEmptyUri(R.drawable.temp_normal)
			.showImageOnFail(R.drawable.temp_normal)
			.cacheInMemory(false).cacheOnDisk(false)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	/**
	 * Disk-only, so a repeat display reads from disk and decodes again.
	 */
	private static DisplayImageOptions displayImageOptions_local_xc = new DisplayImageOptions.Builder()
			.considerExifParams(true)
			.showImageOnLoading(R.drawable.temp_normal)
			.showImageForEmptyUri(R.drawable.temp_normal)
			.showImageOnFail(R.drawable.temp_normal)
			.cacheInMemory(false).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	/**
	 * Used by loadImage, which has no target view, so the placeholders have nowhere to appear. The
	 * result is disk-cached and scaled.
	 */
	private static DisplayImageOptions displayImageOptions_thumb_load = new DisplayImageOptions.Builder()
			.considerExifParams(true)
			.showImageOnLoading(R.drawable.temp_normal)
			.showImageForEmptyUri(R.drawable.temp_normal)
			.showImageOnFail(R.drawable.temp_normal).cacheInMemory(false)
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	/**
	 * Set by init(), and by reInit() when its configuration succeeds.
	 */
	private static boolean isInitSuccess = false;

	/**
	 * A null listener selects the displayImage overload without a listener further down.
	 */
	public static void showNormalImage(String url, ImageView imageView) {
		showNormalImage(url, imageView, null);
	}

	/**
	 * 显示加载普通图片，包括相册图片
	 *
	 * @param url
	 * @param imageView
	 */
	public static void showNormalImage(final String url, ImageView imageView,
			SimpleImageLoadingListener SimpleImageLoadingListener) {
		if (url.contains(Contentbean.File_URL)) {
			showNormalNetImage(url, imageView, SimpleImageLoadingListener);
		} else if (url.startsWith("http://")) {
			showNormalNetImage(url, imageView, SimpleImageLoadingListener);
		} else if (url.contains("/upload/")) {
			showNormalNetImage(Contentbean.File_URL + url, imageView,
					SimpleImageLoadingListener);
		} else {
			showNormalLocalImage(url, imageView, SimpleImageLoadingListener);
		}
	}

	/**
	 * Both branches use displayImageOptions_net_normal. The listener, when present, receives the
	 * loader's start, fail, complete and cancel events.
	 */
	private static void showNormalNetImage(String url, ImageView imageView,
			SimpleImageLoadingListener SimpleImageLoadingListener) {
		if (SimpleImageLoadingListener == null) {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_net_normal);
		} else {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_net_normal, SimpleImageLoadingListener);
		}
	}

	/**
	 * Public entry point for paths already known to be local, which skips the URL routing.
	 */
	public static void showNormalLocalImage(String url, ImageView imageView) {
		showNormalLocalImage(url, imageView, null);
	}

	private static void showNormalLocalImage(String url, ImageView imageView,
			SimpleImageLoadingListener SimpleImageLoadingListener) {
		if (!url.startsWith("file://")) {
			url = "file://" + url;
		}
		if (SimpleImageLoadingListener == null) {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_local_normal);
		} else {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_local_normal,
					SimpleImageLoadingListener);
		}
	}

	/**
	 * A null view makes the call do nothing.
	 */
	public static void showMsgNormalImage(String url,
			final ImageView imageview) {
		if (imageview != null) {
			showMsgNormalImage(url, imageview, null);
		}
	}
	public static void showMsgNormalImageDI(String url,
			final ImageView imageview) {
		showMsgNormalImageDI(url, imageview, null);
	}

	/**
	 * Uses the same routing rules as showNormalImage, but hands off to the message-image paths,
	 * which cache in memory only.
	 */
	public static void showMsgNormalImage(String url, ImageView imageView,
			SimpleImageLoadingListener SimpleImageLoadingListener) {
		if (url.contains(Contentbean.File_URL)) {
			showMsgNormalNetImage(url, imageView, SimpleImageLoadingListener);
		} else if (url.startsWith("http://")) {
			showMsgNormalNetImage(url, imageView, SimpleImageLoadingListener);
		} else if (url.contains("/upload/")) {
			showMsgNormalNetImage(Contentbean.File_URL + url, imageView,
					SimpleImageLoadingListener);
		} else {
			showMsgNormalLocalImage(url, imageView,
					SimpleImageLoadingListener);
		}
	}
	/**
	 * Same routing as showMsgNormalImage, but both branches use the DI options, which add
	 * placeholders and scale to the view.
	 */
	public static void showMsgNormalImageDI(String url, ImageView imageView,
			SimpleImageLoadingListener SimpleImageLoadingListener) {
		if (url.contains(Contentbean.File_URL)) {
			showMsgNormalNetImageDI(url, imageView, SimpleImageLoadingListener);
		} else if (url.startsWith("http://")) {
			showMsgNormalNetImageDI(url, imageView, SimpleImageLoadingListener);
		} else if (url.contains("/upload/")) {
			showMsgNormalNetImageDI(Contentbean.File_URL + url, imageView,
					SimpleImageLoadingListener);
		} else {
			showMsgNormalLocalImageDI(url, imageView,
					SimpleImageLoadingListener);
		}
	}
	/**
	 * Network message images are not written to disk, so they are downloaded again once evicted
	 * from memory.
	 */
	private static void showMsgNormalNetImage(String url, ImageView imageView,
			SimpleImageLoadingListener SimpleImageLoadingListener) {
		if (SimpleImageLoadingListener == null) {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_net_normal_msg);
		} else {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_net_normal_msg,
					SimpleImageLoadingListener);
		}

	}
	/**
	 * Uses the DI options, which add placeholders on top of the memory-only caching.
	 */
	private static void showMsgNormalNetImageDI(String url, ImageView imageView,
			SimpleImageLoadingListener SimpleImageLoadingListener) {
		if (SimpleImageLoadingListener == null) {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_net_normal_msg_DI);
		} else {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_net_normal_msg_DI,
					SimpleImageLoadingListener);
		}

	}

	/**
	 * Shares displayImageOptions_net_normal_msg with the network branch, so local message images
	 * are also memory-only, decoded full size and shown without placeholders.
	 */
	private static void showMsgNormalLocalImage(String url,
			ImageView imageView,
			SimpleImageLoadingListener SimpleImageLoadingListener) {
		if (!url.startsWith("file://")) {
			url = "file://" + url;
		}
		if (SimpleImageLoadingListener == null) {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_net_normal_msg);
		} else {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_net_normal_msg,
					SimpleImageLoadingListener);
		}

	}

	/**
	 * Like the local branch above, but with the DI options.
	 */
	private static void showMsgNormalLocalImageDI(String url,
												ImageView imageView,
												SimpleImageLoadingListener SimpleImageLoadingListener) {
		if (!url.startsWith("file://")) {
			url = "file://" + url;
		}
		if (SimpleImageLoadingListener == null) {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_net_normal_msg_DI);
		} else {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_net_normal_msg_DI,
					SimpleImageLoadingListener);
		}

	}
	/**
	 * A null view makes the call do nothing.
	 */
	public static void showThumbImage(String url,
			ImageView imageView) {
		if (imageView != null) {
			showThumbImage(url, imageView, null);
		}
	}

	public static void showThumbImage(String url, ImageView imageView,
			SimpleImageLoadingListener SimpleImageLoadingListener) {
		if (url.contains(Contentbean.File_URL)) {
			showThumbNetImage(url, imageView, SimpleImageLoadingListener);
		} else if (url.startsWith("http://") || url.startsWith("https://")) {
			showThumbNetImage(url, imageView, SimpleImageLoadingListener);
		} else if (url.contains("/upload/") || url.contains("//audio/") || url.contains("/audio/")) {
			showThumbNetImage(Contentbean.File_URL + url, imageView,
					SimpleImageLoadingListener);
		} else {
			showThumbLocalImage(url, imageView, SimpleImageLoadingListener);
		}
	}


	public static void showThumbImage_1(String url,
									  ImageView imageView) {
		if (imageView != null) {
			showThumbImage_1(url, imageView, null);
		}
	}
	public static void showThumbImage_1(String url, ImageView imageView,
									  SimpleImageLoadingListener SimpleImageLoadingListener) {
		if (url.contains(Contentbean.File_URL)) {
			showThumbNetImage(url, imageView, SimpleImageLoadingListener);
		} else if (url.startsWith("http://")) {
			showThumbNetImage(url, imageView, SimpleImageLoadingListener);
		} else if (url.contains("/upload/")) {
			showThumbNetImage(Contentbean.File_URL + url, imageView,
					SimpleImageLoadingListener);
		} else {
			showThumbLocalImage_1(url, imageView, SimpleImageLoadingListener);
		}
	}

	/**
	 * The thumbnail options for both branches cache in memory and on disk.
	 */
	private static void showThumbNetImage(String url, ImageView imageView,
			SimpleImageLoadingListener SimpleImageLoadingListener) {
		if (SimpleImageLoadingListener == null) {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_net_thumb);
		} else {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_net_thumb, SimpleImageLoadingListener);
		}
	}

	private static void showThumbLocalImage(String url, ImageView imageView,
			SimpleImageLoadingListener SimpleImageLoadingListener) {
		if (!url.startsWith("file://")) {
			url = "file://" + url;
		}
		if (SimpleImageLoadingListener == null) {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_local_thumb);
		} else {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_local_thumb,
					SimpleImageLoadingListener);
		}
	}
	/**
	 * Uses the options without placeholders, so a recycled view keeps its old image until the file
	 * decodes.
	 */
	private static void showThumbLocalImage_1(String url, ImageView imageView,
									SimpleImageLoadingListener SimpleImageLoadingListener) {
		if (!url.startsWith("file://")) {
			url = "file://" + url;
		}
		if (SimpleImageLoadingListener == null) {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_local_thumb_1);
		} else {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_local_thumb_1,
					SimpleImageLoadingListener);
		}
	}

	/**
	 * A null view makes the call do nothing.
	 */
	public static void showMsgThumbImage(String url,
			final ImageView imageview) {
		if (imageview != null) {
			showMsgThumbImage(url, imageview, null);
		}
	}

	/**
	 * Uses the same rules as showMsgNormalImage, with the memory-only thumbnail options.
	 */
	public static void showMsgThumbImage(String url,final ImageView imageview,SimpleImageLoadingListener SimpleImageLoadingListener) {

		if (url.contains(Contentbean.File_URL)) {
			showMsgThumbNetImage(url, imageview, SimpleImageLoadingListener);
		} else if (url.startsWith("http://")) {
			showMsgThumbNetImage(url, imageview, SimpleImageLoadingListener);
		} else if (url.contains("/upload/")) {
			showMsgThumbNetImage(Contentbean.File_URL + url, imageview,
					SimpleImageLoadingListener);
		} else {
			showMsgThumbLocalImage(url, imageview, SimpleImageLoadingListener);
		}
	}

	private static void showMsgThumbNetImage( String url,ImageView imageView,SimpleImageLoadingListener SimpleImageLoadingListener) {
		if (SimpleImageLoadingListener == null) {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_net_thumb_msg);
		} else {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_net_thumb_msg,
					SimpleImageLoadingListener);
		}
	}

	/**
	 * Unlike the other local paths, this one accepts an empty url.
	 */
	private static void showMsgThumbLocalImage(String url,ImageView imageView,SimpleImageLoadingListener SimpleImageLoadingListener) {

		if (!url.isEmpty() && !url.startsWith("file://")) {
			url = "file://" + url;
		}
		if (SimpleImageLoadingListener == null) {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_net_thumb_msg);
		} else {
			ImageLoader.getInstance().displayImage(url, imageView,
					displayImageOptions_net_thumb_msg,
					SimpleImageLoadingListener);
		}

	}

	/**
	 * A null view makes the call do nothing.
	 */
	public static void showAvataImage(String url,
										  ImageView imageView) {
		if (imageView != null) {
			showAvataImage(url, imageView, null);
		}
	}

	/**
	 * Server-relative paths are matched with startsWith, not contains, so only the four listed
	 * prefixes get File_URL. For example, "//audio/a.png" becomes File_URL + "//audio/a.png",
	 * while "x/upload/a.png" goes to the local branch.
	 */
	public static void showAvataImage(String url,final ImageView imageView,final SimpleImageLoadingListener SimpleImageLoadingListener) {
		if (url.contains(Contentbean.File_URL)) {
			showAvatarNetImage(url, imageView, SimpleImageLoadingListener);
		} else if (url.startsWith("http://") || url.startsWith("https://")) {
			showAvatarNetImage(url, imageView, SimpleImageLoadingListener);
		} else if (url.startsWith("/upload/") || url.startsWith("/audio/") || url.startsWith("//upload/") || url.startsWith("//audio/") ) {
			showAvatarNetImage(Contentbean.File_URL + url, imageView,
					SimpleImageLoadingListener);
		} else {
			showAvatarLocalImage(url, imageView, SimpleImageLoadingListener);
		}
	}

	/**
	 * Network and local avatars both use roundThumbOptions, so every avatar gets rounded corners.
	 */
	private static void showAvatarNetImage(String url,ImageView imageView,SimpleImageLoadingListener SimpleImageLoadingListener) {

		if (SimpleImageLoadingListener == null) {
			ImageLoader.getInstance().displayImage(url, imageView,
					roundThumbOptions);
		} else {
			ImageLoader.getInstance().displayImage(url, imageView,
					roundThumbOptions,	SimpleImageLoadingListener);
		}
	}

	private static void showAvatarLocalImage(String url,ImageView imageView,SimpleImageLoadingListener SimpleImageLoadingListener) {

		if (!url.startsWith("file://")) {
			url = "file://" + url;
		}
		if (SimpleImageLoadingListener == null) {
			ImageLoader.getInstance().displayImage(url, imageView,
					roundThumbOptions);
		} else {
			ImageLoader.getInstance().displayImage(url, imageView,
					roundThumbOptions,
					SimpleImageLoadingListener);
		}

	}

	public static void showTepThumbImage(String url,
			ImageView imageview) {
		if (imageview!=null) {
			if (!url.startsWith("file://")) {
				url = "file://" + url;
			}
			ImageLoader.getInstance().displayImage(url, imageview,
					displayImageOptions_local_);
		}
	}
	/**
	 * Same as showTepThumbImage, but keeps the decoded bitmap in memory.
	 */
	public static void showTepThumbImage1(String url,
									   ImageView imageview) {
		if (imageview!=null) {
			if (!url.startsWith("file://")) {
				url = "file://" + url;
			}
			ImageLoader.getInstance().displayImage(url, imageview,
					displayImageOptions_local_temp);
		}
	}
	/**
	 * Same as showTepThumbImage, but caches on disk and not in memory.
	 */
	public static void showxcThumbImage(String url,
									   ImageView imageview) {
		if (imageview!=null) {
			if (!url.startsWith("file://")) {
				url = "file://" + url;
			}
			ImageLoader.getInstance().displayImage(url, imageview,
					displayImageOptions_local_xc);
		}
	}
/**
 * Callback for loadThumbImage. success receives LOAD_BACK_SUCCESS with the bitmap, and faild
 * receives LOAD_BACK_FAILE.
 */
public interface LoadBack{
	void	success(int code, Bitmap bitmap);
	void	faild(int code);
}
	/**
	 * These codes are the only values passed into LoadBack.
	 */
	public final static int LOAD_BACK_SUCCESS=0;
	public final static int LOAD_BACK_FAILE=1;
	public static void loadThumbImage(String url,ImageLoadingListener loadingListener){
		ImageLoader.getInstance().loadImage(url, displayImageOptions_thumb_load, loadingListener);
	}
	/**
	 * Turns the loader's four events into LoadBack's two calls. A null back is allowed and simply
	 * gets no callback.
	 */
	public static void loadThumbImage(String url,final LoadBack back){
		ImageLoader.getInstance().loadImage(url, displayImageOptions_thumb_load, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String s, View view) {

			}

			@Override
			public void onLoadingFailed(String s, View view, FailReason failReason) {
				if (back!=null){
					back.faild(LOAD_BACK_FAILE);
				}
			}

			@Override
			public void onLoadingComplete(String s, View view, Bitmap bitmap) {
				if (back!=null){
					back.success(LOAD_BACK_SUCCESS,bitmap);
				}
			}

			// A cancelled load calls neither success nor faild, so the caller hears nothing in
			// that case.
			@Override
			public void onLoadingCancelled(String s, View view) {

			}
		});
	}
	/**
	 * The disk cache is keyed by the full URI, so relative names get File_URL added to match the
	 * key displayImage used. For example, "upload/a.jpg" is looked up as File_URL +
	 * "upload/a.jpg".
	 */
	public static boolean netImageHaveCach(String filename) {
		if (!filename.startsWith("http://") && !filename.startsWith("https://")) {
			filename = Contentbean.File_URL + filename;
		}
		File file =ImageLoader.getInstance().getDiskCache().get(filename);
		if (file ==null){
			return false;
		}else{
			if(file.exists()){
				// A zero-length file counts as not cached, and so does an absent one.
				if ( file.length()>0){
					return true;
				}
			}else{
				return false;
			}
		}
		return false;
	}
	/**
	 * Uses the same lookup as netImageHaveCach, but returns the cached file's path, or "" when the
	 * file is missing or empty.
	 */
	public static String getImageHaveCach(String filename) {
		if (!filename.startsWith("http://") && !filename.startsWith("https://")) {
			filename = Contentbean.File_URL + filename;
		}
		File file =ImageLoader.getInstance().getDiskCache().get(filename);
		if (file ==null){
			return "";
		}else{
			if(file.exists()){
				if ( file.length()>0){
					return file.getPath();
				}
			}else{
				return "";
			}
		}
		return "";
	}

	/**
	 * Clears the disk cache first, then the memory cache.
	 */
	public static void clearAll(){
		clearDisk();
		clearMemory();
	}
	public static void clearDisk() {
		ImageLoader.getInstance().clearDiskCache();
	}

	/**
	 * Memory is cleared only after init() or reInit() has set the flag.
	 */
	public static void clearMemory() {
		if (isInitSuccess) {
			ImageLoader.getInstance().clearMemoryCache();
		}
	}
	/**
	 * Returns the directory of the loader's active disk cache.
	 */
	public static String getDiskCachPath(){
		return ImageLoader.getInstance().getDiskCache().getDirectory().getPath();
	}
	/**
	 * Pulls the application context from MyApplication. The Universal Image Loader keeps the first
	 * configuration it is given, so a later init or reInit has no effect unless destroy() runs in
	 * between.
	 */
	public static void init() {

		Context context = MyApplication.getContext();
		/*
		 * 设置ImageLoader的配置参数 单例初始化，只需要一次
		 */
		int memoryCacheSize = 100 * 1024 * 1024;// 100M
		// 512 * 1024 * 1024 = 536870912 bytes, which still fits in an int.
		int diskCacheSize = 512 * 1024 * 1024;// 512M
		// The disk cache is limited both by total size and by this file count, whichever is
		// reached first.
		int diskCacheFiles = 500;// 可以缓存图片的个数
		ImageLoaderConfiguration imageloadConfig = new ImageLoaderConfiguration.Builder(
				context)
				.memoryCacheSize(memoryCacheSize)
				.diskCacheSize(diskCacheSize).diskCacheFileCount(diskCacheFiles)
				.build();
		ImageLoader.getInstance().init(imageloadConfig);
		// Set after the loader accepts the configuration, so clearMemory() can proceed.
		isInitSuccess = true;
	}

	/**
	 * Alternative configuration with a 10485760-byte frequency-limited memory cache and an
	 * unlimited disk cache. Newer requests run first (LIFO), which favours the rows currently on
	 * screen in a scrolling list.
	 */
	public static void reInit() {
		try {
			Context context = MyApplication.getContext();
			/*
			 * 设置ImageLoader的配置参数 单例初始化，只需要一次
			 */
			int memoryCacheSize = 10 * 1024 * 1024;// 10M
			// This reserve directory is passed to UnlimitedDiskCache for use when the own cache
			// directory cannot be used.
			File cach = StorageUtils.getCacheDirectory(context);
			// The app's own thumbnail directory serves as the main disk cache. Cache file names
			// are MD5 hashes of the URI.
			File ownCach = StorageUtils
					.getOwnCacheDirectory(context, H_Util.getCachFilePathThumb());
			ImageLoaderConfiguration imageloadConfig = new ImageLoaderConfiguration.Builder(
					context)
					.threadPriority(3)//设置当前线程处理的优先级

					.tasksProcessingOrder(QueueProcessingType.LIFO)

					.memoryCache(
							new UsingFreqLimitedMemoryCache(memoryCacheSize))
					.diskCache(
							new UnlimitedDiskCache(ownCach, cach,
									new Md5FileNameGenerator()))
					.build();
			// Any exception is swallowed, and isInitSuccess is then left as it was.
			ImageLoader.getInstance().init(imageloadConfig);
			isInitSuccess = true;
		} catch (Exception e) {
		}
	}
	/**
	 * Shuts the loader down and clears its configuration, so init() or reInit() must run again
	 * before images are shown.
	 */
	public static void destroy(){
		ImageLoader.getInstance().destroy();
	}
	/**
	 * An instance method that reads the shared static flag.
	 */
	public  boolean getInitSuccess(){
		return isInitSuccess;
	}
}
