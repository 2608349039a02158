/*
 * Fetches a URL into a file on a background HandlerThread and checks the result against an
 * expected size and an optional MD5. download streams the response into the file and a digest at
 * once, then calls checkFile. Callers can also run checkFile beforehand to see whether a local
 * copy can be reused. Outcomes reach the DownloadListener as one of the RESULT codes, on the
 * worker thread for downloads that get that far.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;

/**
 * 文件下载及大小校验.
 */
public class FileDownloader {

    public static String TAG = "FileDownloader";

    /**
     * Result codes shared by checkFile and the listener's onError.
     */
    public static int RESULT_OK = 0;
    public static int RESULT_INVALID_PATH = 1;
    public static int RESULT_SIZE_MISMATCH = 2;
    public static int RESULT_NOT_FOUND = 3;
    public static int RESULT_ERROR = 9999;

    protected Context       context;
    protected HandlerThread thread;
    protected Handler       handler;

    /**
     * The constructor only stores the context; no thread starts until the first valid download.
     */
    public FileDownloader(Context context) {

        this.context = context;
    }

    public interface DownloadListener {

        void onSuccess(String url, String filePath, int size);

        void onError(int code, String url, String filePath, int size);
    }

    public void download(final String url, final String filePath, final int size, final String md5,
        final DownloadListener listener) {
        // A null url or path is reported straight away on the caller's thread, before any thread
        // is started.
        if (url == null || filePath == null) {
            if (listener != null) {
                listener.onError(RESULT_INVALID_PATH, url, filePath, size);
            }
            return;
        }
        // The worker thread is created on first use and then reused, so downloads posted to one
        // instance run one after another.
        if (thread == null || handler == null) {
            thread = new HandlerThread("FaceDowloader" + System.currentTimeMillis());
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        handler.post(new Runnable() {
            @Override public void run() {
                InputStream inStream = null;
                OutputStream os = null;
                try {
                    Log.d(TAG, "download " + url);
                    URL downloadUrl = new URL(url);
                    URLConnection conn = downloadUrl.openConnection();
                    inStream = conn.getInputStream();
                    // The server's content length is only logged; the check below uses the size
                    // passed by the caller.
                    int contentLength = conn.getContentLength();
                    Log.d(TAG, "contentLength = " + contentLength);
                    Log.d(TAG, "downloadFilePath = " + filePath);
                    File dir = new File(filePath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // Any existing file at the path is removed so the write starts from an empty
                    // file.
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    // Each 1 KB chunk goes to both the file and the digest, so the MD5 covers
                    // exactly the bytes written.
                    byte[] data = new byte[1024];
                    os = new FileOutputStream(filePath);
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    int length = -1;
                    while ((length = inStream.read(data)) != -1) {
                        os.write(data, 0, length);
                        digest.update(data, 0, length);
                    }
                    // Streams are closed before checkFile so the size it measures includes every
                    // written byte; closing them again in the finally block does no harm.
                    os.close();
                    inStream.close();
                    if (listener != null) {
                        // The listener is told only after a full read; exceptions are printed
                        // and reported through onError. A file that does not match a given md5
                        // is deleted and reported as RESULT_ERROR.
                        int result = FileDownloader.checkFile(filePath, size);
                        if (result == RESULT_OK && !HexUtil.isBlank(md5)
                            && !md5.equalsIgnoreCase(HexUtil.bytesToHex(digest.digest()))) {
                            file.delete();
                            result = RESULT_ERROR;
                        }
                        if (result == RESULT_OK) {
                            listener.onSuccess(url, filePath, size);
                        } else {
                            listener.onError(result, url, filePath, size);
                        }
                    }
                } catch (Throwable e) {
                    // Network or IO failures become RESULT_ERROR; a partly written file is not
                    // removed here.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError(RESULT_ERROR, url, filePath, size);
                    }
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                        }
                    }
                    if (inStream != null) {
                        try {
                            inStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * size -1 means no check and returns RESULT_OK without looking at the path, even a null one.
     * Otherwise a null path gives RESULT_INVALID_PATH, an absent file RESULT_NOT_FOUND, and a
     * length that differs from size RESULT_SIZE_MISMATCH, for example an expected 2048 with 2000
     * on disk. An IO failure while measuring leaves RESULT_ERROR.
     */
    public static int checkFile(String filePath, int size) {
        Log.d(TAG, "checkFile " + filePath);
        int result = RESULT_ERROR;
        if (size == -1) {
            result = RESULT_OK;
        } else {
            if (filePath == null) {
                result = RESULT_INVALID_PATH;
            } else {
                FileInputStream is = null;
                try {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        result = RESULT_NOT_FOUND;
                    } else {
                        try {
                            is = new FileInputStream(file);
                            // available() on a freshly opened file stream stands in for the file
                            // length.
                            int avaliable = is.available();
                            if (avaliable != size) {
                                Log.d(TAG, "checkFile, size=" + avaliable + ",expect=" + size);
                                result = RESULT_SIZE_MISMATCH;
                            } else {
                                Log.d(TAG, "checkFile SUCCESS");
                                result = RESULT_OK;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        if (result == RESULT_ERROR) {
            Log.e(TAG, "checkFile=ERROR_UNKNOWN");
        }
        return result;
    }
}
