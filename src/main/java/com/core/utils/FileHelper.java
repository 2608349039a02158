package com.core.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件操作辅助类
 * 该类不提供文件的创建操作
 */
public class FileHelper {

    /**
     * 文件/文件夹大小获取
     *
     * @param path 目录路径
     * @return 目录体积大小
     */
    public static long getDirectoryOrFileSize(String path) {
        return getDirectoryOrFileSize(new File(path));
    }

    /**
     * 文件/文件夹大小获取
     *
     * @param file 待操作文件/文件夹
     * @return 文件/文件夹 体积大小
     */
    public static long getDirectoryOrFileSize(File file) {
        long fileSize = 0;
        // A missing path or null file counts as 0 bytes rather than failing.
        if (file != null && file.exists()) {
            if (file.isFile()) {
                // 文件算出大小
                fileSize += file.length();
            } else {
                // 文件夹则累加
                File[] subFiles = file.listFiles();
                // listFiles returns null when the directory cannot be read; that subtree then adds
                // nothing.
                if (subFiles != null) {
                    for (File subFile : subFiles) {
                        fileSize += getDirectoryOrFileSize(subFile);
                    }
                }
            }
        }
        return fileSize;
    }

    /**
     * 文件/文件夹 删除操作
     *
     * @param path 目录路径
     */
    public static void deleteDirectoryOrFile(String path) {
        deleteDirectoryOrFile(new File(path));
    }

    /**
     * 文件/文件夹 删除操作
     *
     * @param file 待操作文件/文件夹
     */
    private static void deleteDirectoryOrFile(File file) {
        if (file != null && file.exists()) {
            if (file.isFile()) {
                // 如果是文件:无条件删除
                boolean isDelete = file.delete();
                // Failure is only logged; callers get no result.
                if (!isDelete) {
                    // 文件删除失败
                    LogHelper.e(String.format("文件 %s 删除失败", file.getAbsolutePath()));
                }
            } else {
                // 如果是目录:则进行下一步判断
                File[] subFiles = file.listFiles();
                if (subFiles != null) {
                    // An empty directory is removed directly. For a non-empty one its children are
                    // deleted first and then the directory itself is removed.
                    if (subFiles.length == 0) {
                        // 如果下级目录为空,则删除本文件夹
                        boolean isDirectoryDelete = file.delete();
                        if (!isDirectoryDelete) {
                            // 文件夹删除失败
                            LogHelper.e(String.format("文件夹 %s 删除失败", file.getAbsolutePath()));
                        }
                    } else {
                        // 如果下级目录不为空,则进行递归遍历
                        for (File subFile : subFiles) {
                            deleteDirectoryOrFile(subFile);
                        }
                        if (!file.delete()) {
                            // 文件夹删除失败
                            LogHelper.e(String.format("文件夹 %s 删除失败", file.getAbsolutePath()));
                        }
                    }
                }
            }
        }
    }

    /**
     * 格式化文件/文件夹体积大小
     *
     * @param size 体积大小 单位: B
     * @return 格式化文本
     */
    public static String formatFileSize(long size) {
        String formatSize;
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        // Zero is special-cased because the "#.00" pattern would print ".00B". Negative sizes fall
        // into the bytes branch.
        if (size == 0) {
            formatSize = "0B";
        } else if (size < 1024) {
            formatSize = decimalFormat.format((double) size) + "B";
        } else if (size < 1024 * 1024) {
            // Example: 1536 bytes gives 1.50KB; 1048575 bytes gives 1024.00KB because of rounding.
            double kiloByte = size / 1024.0;
            formatSize = decimalFormat.format(kiloByte) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            double megaByte = size / (1024.0 * 1024);
            formatSize = decimalFormat.format(megaByte) + "MB";
        } else {
            double gigaByte = size / (1024.0 * 1024 * 1024);
            formatSize = decimalFormat.format(gigaByte) + "GB";
        }
        return formatSize;
    }

    /**
     * 生成文件名(规则如下: 前缀_Tick.后辍)
     *
     * @param prefix 前缀
     * @param suffix 后辍
     * @return 文件名
     */
    public static String generateFileName(String prefix, String suffix) {
        // Two calls in the same millisecond with the same prefix and suffix give the same name.
        return String.format("%s_%s.%s", prefix, System.currentTimeMillis(), suffix);
    }
}
