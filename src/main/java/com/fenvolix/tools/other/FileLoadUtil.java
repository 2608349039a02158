/*
 * Builds download and multipart upload requests for the app's server. Each public entry point
 * queues a callback through ThreadPool, and that callback runs a private ...Thread method that
 * does the actual request. Downloads resolve a relative URL against Contentbean.File_URL_, call
 * NetWorkUtils.DownLoadFile, and report to MyDownLoadBack. Uploads post to Contentbean.API_URL
 * plus uploadimg.ashx with the current user id, carrying either a recompressed image or a video
 * file with its cover image. The server's reply goes to the caller's HttpBack through
 * NetWorkUtils.toPostXutils.
 */
package com.fenvolix.tools.other;

import android.graphics.Bitmap;

import com.core.utils.LogHelper;
import com.brivazo.tt.ui.helper.PhotoHelper;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.network.DownLoadCallBack;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.videoplayer.MyDownLoadBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.io.File;

import org.json.JSONObject;

/**
 * 文件上传下载
 */
public class FileLoadUtil {
	/**
	 * Created lazily on the first getInstance call and then reused, so all callers share one
	 * instance; the class holds no other state.
	 */
	private static FileLoadUtil instance = null;

	private FileLoadUtil() {// 单例模式判断
	}

	public static FileLoadUtil getInstance() {
		if (instance == null)
			instance = new FileLoadUtil();
		return instance;
	}

	/**
	 * 下载文件
	 * 
	 * @param path
	 *            文件保存路径
	 * @param url
	 *            文件访问路径
	 * */
	public void downLoadFile(final String path, String url, final MyDownLoadBack myDownLoadBack) {
		// A null or empty url never reaches the thread pool; the failure callback runs at once on
		// the calling thread instead.
		if (url != null && !url.isEmpty()) {
			final String fileUrl;
			// Any url starting with "http" (https included) is used as is. Anything else is
			// treated as relative, so "a/b.mp4" becomes Contentbean.File_URL_ + "a/b.mp4".
			if (!url.startsWith("http")) {
				fileUrl = Contentbean.File_URL_ + url;
			} else {
				fileUrl = url;
			}
			// The callback only forwards to downLoadFileThread; downLoadFile and downLoadFile_1
			// differ only in which ThreadPool method queues it.
			ThreadPool.getInstance().loadImageByMsg(new ThreadPool.ThreadCallBack() {
				@Override
				public void callBack() {
					downLoadFileThread(path, fileUrl, myDownLoadBack);
				}
			});
		} else {
			if (myDownLoadBack != null)
				myDownLoadBack.fail();
		}
	}
	public void downLoadFile_1(final String path, String url, final MyDownLoadBack myDownLoadBack) {
		if (url != null && !url.isEmpty()) {
			final String fileUrl;
			if (!url.startsWith("http")) {
				fileUrl = Contentbean.File_URL_ + url;
			} else {
				fileUrl = url;
			}
			// Same URL handling as downLoadFile, but queued through ThreadPool.downLoadImage
			// rather than loadImageByMsg.
			ThreadPool.getInstance().downLoadImage(new ThreadPool.ThreadCallBack() {
				@Override
				public void callBack() {
					downLoadFileThread(path, fileUrl, myDownLoadBack);
				}
			});
		} else {
			if (myDownLoadBack != null)
				myDownLoadBack.fail();
		}
	}
	private void downLoadFileThread(final String path, String url, final MyDownLoadBack myDownLoadBack) {
		// Both overrides call super first so the base DownLoadCallBack behaviour still runs before
		// the caller is notified.
		NetWorkUtils.DownLoadFile(url, path, new DownLoadCallBack<File>() {
			@Override
			public void onSuccess(File result) {
				super.onSuccess(result);
				// Reports the requested save path rather than the File handed back by the
				// download.
				if (myDownLoadBack != null)
					myDownLoadBack.success(path);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);

				// Any download error is reduced to a bare fail() call; the exception itself is not
				// passed on.
				if (myDownLoadBack != null)
					myDownLoadBack.fail();
			}
		});
	}

	/**
	 * 上传简拼功能
	 * */
	public void updateJianPinFile(final JSONObject json, final boolean isImage, final HttpBack back) {
		// The JSON is read later on the queued callback, so the caller should not change it after
		// this call.
		ThreadPool.getInstance().uploadImage(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				updateJianPinFileThread(json, isImage, back);
			}
		});
	}

	private void updateJianPinFileThread(JSONObject json, boolean isImage, HttpBack back) {
		// 创建RequestParams对象
		String url = Contentbean.API_URL + "uploadimg.ashx";
		MyRequestParams params = new MyRequestParams(url);
		// 添加请求参数
		params.addBodyParameter("action", "upLoadSimpleImg");
		params.addBodyParameter("user_id", H_Util.getUserId());
		// The isImage flag selects the parameter set: media_type "2" sends one recompressed image,
		// media_type "0" sends a video file with width, height, time, orientation and a cover
		// image.
		if (isImage) {
			try {
				params.addBodyParameter("media_type", "2");
				params.addBodyParameter("gu_id", json.optString("my_id"));
				params.addBodyParameter("imgCount", json.optString("index"));
				String path = json.optString("path");
				Bitmap bitmap;
				// Files reporting a size under 200 go through revitionImage_normal; larger ones go
				// through revitionImage. The resulting bitmap is saved to a new file, and that
				// file is what gets uploaded.
				if (PhotoHelper.getFileSize(path) < 200) {
					bitmap = PhotoHelper.revitionImage_normal(path);
				} else {
					bitmap = PhotoHelper.revitionImage(path);
				}
				// If any step in this block throws, the stack trace is printed and the request is
				// still posted with whatever parameters were added before the failure.
				String fileName = H_Util.saveBitmap(bitmap);
				params.addBodyParameter("path", new File(fileName), "application/octet-stream");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {

				params.addBodyParameter("media_type", "0");
				params.addBodyParameter("is_android", "1");
				params.addBodyParameter("is_UpLoadImg", "1");
				params.addBodyParameter("gu_id", json.optString("my_id"));
				params.addBodyParameter("imgCount", "1");
				params.addBodyParameter("width", json.optString("videoWidth"));
				params.addBodyParameter("height", json.optString("videoHeight"));
				String duration = json.optString("duration");
				// Cuts the duration at its last dot, so "12.5" is sent as "12", "1.2.3" as "1.2",
				// and "15" is left unchanged.
				if (duration.contains(".")) {
					duration = duration.substring(0, duration.lastIndexOf("."));
				}
				params.addBodyParameter("time", duration);
				params.addBodyParameter("orientation", json.optString("rotation"));
				// The video and its cover are read from paths in the JSON under videoUrl and
				// videoFFImgPath.
				params.addBodyParameter("path", new File(json.optString("videoUrl")), "application/octet-stream");
				params.addBodyParameter("videoImg", new File(json.optString("videoFFImgPath")), "application/octet-stream");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 访问网络
		NetWorkUtils.toPostXutils(params, back);
	}

	/**
	 * 上传图片
	 * */
	public void updateImage(final JSONObject json,final HttpBack back){
		// Queued through the same ThreadPool.uploadImage method as the other uploads.
		ThreadPool.getInstance().uploadImage(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				updateImageThread(json, back);
			}
		});
	}
	/**
	 * Sends the same image fields as the isImage branch of updateJianPinFileThread, but with
	 * action "speakimg" instead of "upLoadSimpleImg".
	 */
	private void updateImageThread(JSONObject json, HttpBack back) {
		// 创建RequestParams对象
		String url = Contentbean.API_URL + "uploadimg.ashx";
		MyRequestParams params = new MyRequestParams(url);
		// 添加请求参数
		params.addBodyParameter("action", "speakimg");
		params.addBodyParameter("user_id", H_Util.getUserId());
			try {
				params.addBodyParameter("media_type", "2");
				params.addBodyParameter("gu_id", json.optString("my_id"));
				params.addBodyParameter("imgCount", json.optString("index"));
				String path = json.optString("path");
				// The size is read once so it can be both logged and used for the under-200 choice
				// between the two resize paths.
				long fileSize = PhotoHelper.getFileSize(path);
				LogHelper.e("图片大小",fileSize+"KB ==");
				Bitmap bitmap;
				if (fileSize < 200) {
					bitmap = PhotoHelper.revitionImage_normal(path);
				} else {
					bitmap = PhotoHelper.revitionImage(path);
				}
				String fileName = H_Util.saveBitmap(bitmap);
				params.addBodyParameter("path", new File(fileName), "application/octet-stream");
			} catch (Exception e) {
				e.printStackTrace();
			}
		// 访问网络
		NetWorkUtils.toPostXutils(params, back);
	}

	public void updateVideo(final JSONObject json,final HttpBack back){
		ThreadPool.getInstance().uploadImage(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {
				updateVideoThread(json, back);
			}
		});
	}

	/**
	 * Sends the same video fields as the non-image branch of updateJianPinFileThread, but with
	 * action "speakimg".
	 */
	private void updateVideoThread(JSONObject json, HttpBack back) {
		// 创建RequestParams对象
		String url = Contentbean.API_URL + "uploadimg.ashx";
		MyRequestParams params = new MyRequestParams(url);
		// 添加请求参数
		params.addBodyParameter("action", "speakimg");
		params.addBodyParameter("user_id", H_Util.getUserId());
		try {
			// Logs the raw JSON values before they are added, which helps when the server rejects
			// a dimension, duration or rotation.
			LogHelper.e("onActivityResult: ",json.optString("videoWidth")+"---"+json.optString("videoHeight"));
			LogHelper.e("onActivityResult: ",json.optString("videoUrl")+"---"+json.optString("duration"));
			LogHelper.e("onActivityResult: ",json.optString("rotation"));

			params.addBodyParameter("media_type", "0");
			params.addBodyParameter("is_android", "1");
			params.addBodyParameter("is_UpLoadImg", "1");
			params.addBodyParameter("gu_id", json.optString("my_id"));
			params.addBodyParameter("imgCount", "1");
			params.addBodyParameter("width", json.optString("videoWidth"));
			params.addBodyParameter("height", json.optString("videoHeight"));
			String duration = json.optString("duration");
			// Same truncation as the other video branch: "30.04" is sent as "30".
			if (duration.contains(".")){
				duration = duration.substring(0,duration.lastIndexOf("."));
			}
			params.addBodyParameter("time", duration);
			params.addBodyParameter("orientation", json.optString("rotation"));
			params.addBodyParameter("path", new File(json.optString("videoUrl")), "application/octet-stream");
			params.addBodyParameter("videoImg", new File(json.optString("videoFFImgPath")), "application/octet-stream");

		} catch (Exception e) {
			e.printStackTrace();
		}
		// 访问网络
		NetWorkUtils.toPostXutils(params, back);
	}
}
