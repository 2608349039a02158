/*
 * Supplies app media folders and small helpers for existence checks, extensions and reading a
 * whole file into memory. The folders are resolved once, when the class loads.
 */
package com.brivazo.tt.utils;

import android.content.Context;

import com.fenvolix.app.activity.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 文件工具：应用的媒体目录和常用的文件操作
 */
public class FileUtil {
    /** 视频首帧图片目录 */
    public static String dirVideoFirstImagePath = dir("video_first_image");
    /** 压缩/复制后的媒体目录 */
    public static String dirCopyPath = dir("copy");

    private static String dir(String name) {
        Context context = MyApplication.getContext();
        File base = context == null ? new File(System.getProperty("java.io.tmpdir"))
                : context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        File dir = new File(base, name);
        dir.mkdirs();
        return dir.getPath() + "/";
    }

    public static boolean isFileExist(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** 扩展名（含点，如 ".jpg"），没有时为 "" */
    public static String getExtensionName(String path) {
        if (path == null) return "";
        int dot = path.lastIndexOf('.');
        // The dot must come after the last slash, so "/a.b/c" gives "" and "/x/y.jpg" gives
        // ".jpg".
        return dot >= 0 && dot > path.lastIndexOf('/') ? path.substring(dot) : "";
    }

    public static byte[] File2byte(String path) {
        try (InputStream in = new FileInputStream(path); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            // Any failure, including a missing file, returns null rather than an empty array.
            return null;
        }
    }
}
