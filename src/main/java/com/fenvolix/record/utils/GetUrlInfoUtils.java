/*
 * Reads width, height, rotation and duration from an uploaded file's name, and reads a local
 * image's rotation from its EXIF orientation. Only the part after the last slash is examined.
 * Width and height come from the last two underscore parts before the extension, while rotation
 * and duration come from the first "_r" or "_d" followed by digits. Missing values come back as 0.
 */
package com.fenvolix.record.utils;

import android.media.ExifInterface;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从上传文件名读出图片/视频信息：文件名末尾带"_宽_高"（如 x_r90_d15_1280_720.mp4），角度、时长记作"_r角度"、"_d时长"，缺的项为0
 */
public class GetUrlInfoUtils {

    private static String find(String url, String key) {
        if (url == null) {
            return "0";
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        // The first match wins and may include a dot. For "x_r90_d15.5_1280_720.mp4", key "d"
        // gives "15.5" and key "r" gives "90".
        Matcher m = Pattern.compile("_" + key + "([0-9.]+)").matcher(name);
        return m.find() ? m.group(1) : "0";
    }

    /** 文件名扩展名前倒数第 back 个"_"段的数，不是数为0 */
    private static int part(String url, int back) {
        // Drops the last dot and what follows it; a name with no dot is used whole.
        String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", "");
        String[] parts = name.split("_");
        // For "x_r90_d15_1280_720.mp4" the parts are x, r90, d15, 1280 and 720, so back 2 is 1280
        // and back 1 is 720. A part that isn't all digits, such as "r90", gives 0.
        return parts.length >= back && parts[parts.length - back].matches("[0-9]+") ? Integer.parseInt(parts[parts.length - back]) : 0;
    }

    public static int getUrlWidth(String url) {
        return part(url, 2);
    }

    public static int getUrlHeight(String url) {
        return part(url, 1);
    }

    /**
     * 视频时长(秒)，可带小数
     */
    public static String getUrlDuration(String url) {
        return find(url, "d");
    }

    /**
     * 服务器文件的旋转角度
     */
    public static String getNewImgRotation(String url) {
        return find(url, "r");
    }

    /**
     * 本地图片的旋转角度(读EXIF)
     */
    public static String getLocalImgRotation(String path) {
        try {
            // Only the three pure rotations map to degrees. Normal, missing and mirrored
            // orientations all read as 0, as does a file that throws IOException.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return "90";
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return "180";
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return "270";
                default:
                    return "0";
            }
        } catch (IOException e) {
            return "0";
        }
    }
}
