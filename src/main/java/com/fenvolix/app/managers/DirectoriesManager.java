/*
 * Builds the app's save folders for images and videos under a fixed folder on external storage,
 * creating each on demand, and returns fresh File objects inside them. Each generate method first
 * calls its matching directory getter, so creation of the folder has been attempted before the
 * File is returned; no file is created on disk.
 */
package com.fenvolix.app.managers;

import android.os.Environment;

import com.core.utils.FileHelper;
import com.core.utils.LogHelper;

import java.io.File;

public class DirectoriesManager {

    public final static String FILE_DIRECTORY = "快捷招聘";

    public static File getImageSavedDirectory() {
        File imageSavedDirectory = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + FILE_DIRECTORY + File.separator + "saved_contents" + File.separator + "images");
        // mkdirs also creates missing parent folders; a failure is only logged, and the File is
        // still returned, so callers can get a path that does not exist.
        if (!imageSavedDirectory.exists()) {
            boolean isCreate = imageSavedDirectory.mkdirs();
            if (!isCreate) {
                LogHelper.e(String.format("创建文件夹 %s 失败", imageSavedDirectory.getAbsolutePath()));
            }
        }
        return imageSavedDirectory;
    }

    public static File generateNewSavedImageFile() {
        // The name comes from FileHelper.generateFileName with prefix "image" and extension "jpg";
        // the file itself is not created here.
        return new File(getImageSavedDirectory(), FileHelper.generateFileName("image", "jpg"));
    }

    public static File getVideoSavedDirectory() {
        // Same steps as the image getter, but the last path segment is "videos".
        File imageSavedDirectory = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + FILE_DIRECTORY + File.separator + "saved_contents" + File.separator + "videos");
        if (!imageSavedDirectory.exists()) {
            boolean isCreate = imageSavedDirectory.mkdirs();
            if (!isCreate) {
                LogHelper.e(String.format("创建文件夹 %s 失败", imageSavedDirectory.getAbsolutePath()));
            }
        }
        return imageSavedDirectory;
    }

    public static File generateNewSavedVideoFile() {
        return new File(getVideoSavedDirectory(), FileHelper.generateFileName("video", "mp4"));
    }
}
