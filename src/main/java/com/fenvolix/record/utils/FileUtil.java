/*
 * Defines the folders for recorded videos, photos and first-frame images under one folder in
 * external storage, plus small file helpers. The helpers are an existence test that treats null
 * and empty paths as missing, a delete that notifies the media scanner, and JPEG saving that
 * creates parent folders first.
 */
package com.fenvolix.record.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 录像/拍照的文件工具：目录、存在判断、删除、保存图片
 */
public class FileUtil {
    /**
     * Built once when the class loads. The first-frame folder ends in a slash and the others
     * don't, so callers join file names to them differently.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/fenvolix";
    /** 录制的视频 */
    public static final String dirVideoPath = ROOT + "/video";
    /** 拍的照片 */
    public static final String dirPhotoPath = ROOT + "/photo";
    /** 视频首帧图 */
    public static final String dirVideoFirstImagePath = ROOT + "/videoimage/";

    public static boolean isFileExist(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /**
     * 删除文件并通知媒体库
     */
    public static void deleteFile(Context context, String path) {
        if (!isFileExist(path)) {
            return;
        }
        File file = new File(path);
        // The scan broadcast is sent only when the delete succeeded and a context was given.
        if (file.delete() && context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    /**
     * 把图片存成jpg文件，返回是否成功
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        // A bare file name has no parent, so nothing is created. A folder that can't be made shows
        // up as the IOException below.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90 of 100. false covers both a failed compress and an IO error.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

}
