package com.fenvolix.record.utils;

import android.media.ExifInterface;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从上传文件名读出图片/视频信息：文件名里带"_w宽_h高_r角度_d时长"，缺的项为0
 */
public class GetUrlInfoUtils {

    private static String find(String url, String key) {
        if (url == null) {
            return "0";
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        Matcher m = Pattern.compile("_" + key + "([0-9.]+)").matcher(name);
        return m.find() ? m.group(1) : "0";
    }

    public static int getUrlWidth(String url) {
        return (int) Double.parseDouble(find(url, "w"));
    }

    public static int getUrlHeight(String url) {
        return (int) Double.parseDouble(find(url, "h"));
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
