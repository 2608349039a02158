/*
 * Downloads a batch of URLs into a per-user folder on external storage and reports each outcome to
 * a Handler under the caller's what code. loadMore checks the list, assigns each URL a local path
 * by index, starts one download per URL and keeps the Cancelable handles. The callbacks count
 * successes and collect saved paths. sendMessage cancels and clears all pending handles before
 * posting. arg1 carries R_SUCCSS, R_NO_DATA or R_LOAD_FAIL, and obj carries the planned paths.
 */
package com.fenvolix.app.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.core.utils.LogHelper;
import com.fenvolix.tools.network.DownLoadCallBack;
import com.fenvolix.tools.network.NetWorkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.xutils.common.Callback;

public class H_DownLoad {

	/**
	 * nums counts successful downloads and max is the batch size; both are reset and temp is
	 * replaced at the start of each valid loadMore call.
	 */
	private int nums = 0, max = 0;
	private ArrayList<String> temp = new ArrayList<String>();
	private ArrayList<Callback.Cancelable> hzl_httpHandlers = new ArrayList<>();

	public static final int R_SUCCSS = 10;
	public static final int R_NO_DATA = 0;
	public static final int R_LOAD_FAIL = 1;
	private Handler mHandler;
	private int what;

	public H_DownLoad(Handler mHandler, int what) {
		this.mHandler = mHandler;
		this.what = what;
		nums = max = 0;
		
	}

	/**
	 * The path is the external storage root, then 快捷招聘/users/, the user id and a trailing
	 * separator, so file names can be appended directly. mkdir creates only the last level, and a
	 * .nomedia file is added so Android's media scanner skips the folder.
	 */
	private String getFilePath() {

		String filepath = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator
				+ "快捷招聘"
				+ File.separator
				+ "users"
				+ File.separator + H_Util.getUserId() + File.separator;
		File dirFile = new File(filepath);

		if (!dirFile.exists()) {
			dirFile.mkdir();
			File nomedia=new File(dirFile.getAbsolutePath()+File.separator+".nomedia");
			try {
				nomedia.createNewFile();
				FileOutputStream nomediaFos=new FileOutputStream(nomedia);
				nomediaFos.flush();
				nomediaFos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		return filepath;

	}

	/**
	 * 批量下载文件
	 * 
	 * @param urls
	 * @param end
	 *            文件后缀
	 */
	public void loadMore(ArrayList<String> urls, final String end) {
		if (urls == null) {
			sendMessage(null, R_NO_DATA);
			return;
		}

		for (int i = 0; i < urls.size(); i++) {

			// If any entry is null, empty or shorter than 10 characters, the whole batch is
			// rejected with R_NO_DATA before any download starts.
			if (urls.get(i) == null || urls.get(i).isEmpty()
					|| urls.get(i).length() < 10) {
				sendMessage(null, R_NO_DATA);
				return;
			}

		}
		final ArrayList<String> files = new ArrayList<String>();
		nums = 0;
		max = urls.size();
		temp = new ArrayList<String>();
		for (int i = 0; i < urls.size(); i++) {
			// The local path at index i belongs to URL i, and the success check below relies on
			// that pairing.
			files.add(i, getFilePath() + H_Util.getFileName(end));
		}

		for (int i = 0; i < urls.size(); i++) {
			Callback.Cancelable hzl_httpHandler = NetWorkUtils.DownLoadFile(urls.get(i).contains(Contentbean.File_URL_)?urls.get(i):Contentbean.File_URL_ + urls.get(i), files.get(i), new DownLoadCallBack<File>() {
				@Override
				public void onSuccess(File file) {
					super.onSuccess(file);
					nums++;
					temp.add(file.getPath());
					LogHelper.i("下载完成："+file.getPath());
					// Once all max downloads have succeeded, each planned path must appear among
					// the returned paths; if any is missing, R_LOAD_FAIL is reported instead of
					// success.
					if (nums == max) {
						for (int i = 0; i < max; i++) {
							if (!temp.contains(files.get(i))) {
								sendMessage(files, R_LOAD_FAIL);
								return;
							}
						}
						sendMessage(files, R_SUCCSS);
					}

				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					super.onError(ex, isOnCallback);
					// A single failure reports R_LOAD_FAIL with the full planned list, and
					// sendMessage cancels the downloads still running.
					sendMessage(files, R_LOAD_FAIL);
				}
			});
			hzl_httpHandlers.add(hzl_httpHandler);
		
		}

	}
	private void sendMessage(ArrayList<String> files, int arg1) {

		// Cancelling and clearing happen before the message is posted, so the stored handles
		// belong only to the batch still in progress.
		if (hzl_httpHandlers.size()>0) {
			for (int i = 0; i < hzl_httpHandlers.size(); i++) {
				hzl_httpHandlers.get(i).cancel();
				LogHelper.i("下载"+(i+1)+"终止访问服务器");
			}
			hzl_httpHandlers.clear();
		}
		
		Message msg = Message.obtain();
		msg.what = what;
		msg.arg1 = arg1;
		if (files == null) {
			// A null list becomes an empty list, so the receiver's obj is never null.
			msg.obj = new ArrayList<String>(0);
		} else {
			msg.obj = files;
		}
		mHandler.sendMessage(msg);
	}
}
