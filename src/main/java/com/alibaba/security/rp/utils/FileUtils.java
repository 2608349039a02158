/*
 * Helpers for where the SDK keeps its files and for saving raw bytes there. getSdkDirectory
 * returns a /rpsdk folder under external storage when it is mounted, otherwise under the app's
 * internal files directory. writeBytesToFile creates the folder when needed, replaces any file of
 * the same name, and reports the outcome as a boolean instead of throwing.
 */
package com.alibaba.security.rp.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public static final String SDK_DIR = "/rpsdk";

    /**
     * 将字节数组写入文件
     *
     * @param folderPath 文件夹路径
     * @param data       需要保存的数据
     * @param fileName   文件名
     * @return 是否写入成功
     */
    public static boolean writeBytesToFile(String folderPath, byte[] data, String fileName) {
        // 创建文件夹
        File folder = new File(folderPath);
        if (!folder.exists()) {
            // mkdirs also creates missing parent folders; its result is not checked, so a failure
            // shows up later as a FileNotFoundException and a false return.
            folder.mkdirs();
        }

        // 创建文件
        File file = new File(folder, fileName);
        if (file.exists()) {
            // An earlier file of that name is removed first, so the result holds only the new
            // bytes.
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(data);
            fos.flush();
            fos.close();
            // Reached only when the write, flush and close all finish without an exception.
            return true;
        } catch (FileNotFoundException e) {
            Log.i("RPSDKLOG", "saveBytes2File got FileNotFoundException : " + e.getMessage());
        } catch (IOException e) {
            Log.i("RPSDKLOG", "saveBytes2File got IOException : " + e.getMessage());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }

        // Reached only after one of the logged exceptions above.
        return false;
    }

    /**
     * @param context 上下文
     * @return SDK目录路径
     */
    public static String getSdkDirectory(Context context) {
        String dirBase;
        // For example, when storage is mounted the result is the external storage path followed by
        // /rpsdk; otherwise it is the app's internal files path followed by /rpsdk.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dirBase = Environment.getExternalStorageDirectory() + FileUtils.SDK_DIR;
        } else {
            dirBase = context.getFilesDir().getAbsolutePath() + FileUtils.SDK_DIR;
        }
        return dirBase;
    }

}
