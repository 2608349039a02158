/*
 * Checks a video's bitrate before upload and returns a map instead of a new file. "path" is always
 * the input path and "delete" is always "0" here, while "bitrate" holds the raw metadata value or
 * an empty string. One shared instance keeps the application context, and IS_SHOULD_DELETE is
 * reset to false on each call.
 */
package com.fenvolix.app.util.videoutils;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传前的视频压缩检查：码率不超过MAX_BIT_RATE的视频原样使用；
 * 返回的Map里"path"为要上传的文件，"delete"为"1"时表示生成了新文件、原文件可删
 */
public class VideoCompress {
    /** 当前发布的视频是否是刚录制的(刚录制的原文件在压缩后可删除) */
    public static boolean IS_RECORD_VIDEO = false;
    /** 上一次compressVidew是否生成了新文件 */
    public static boolean IS_SHOULD_DELETE = false;
    private static final int MAX_BIT_RATE = 2 * 1024 * 1024;
    private static VideoCompress instance;
    private final Context context;

    private VideoCompress(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VideoCompress getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCompress(context);
        }
        return instance;
    }

    public Map<String, String> compressVidew(String path) {
        Map<String, String> result = new HashMap<>();
        result.put("path", path);
        result.put("delete", "0");
        IS_SHOULD_DELETE = false;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            result.put("bitrate", bitrate == null ? "" : bitrate);
            // Values above 2097152 only add "compressed" = "0". A non-numeric value throws
            // NumberFormatException, which is caught below, leaving the defaults in place.
            if (bitrate != null && Integer.parseInt(bitrate) > MAX_BIT_RATE) {
                // 没有可用的转码器时仍用原文件上传
                result.put("compressed", "0");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // Release runs in finally, so the retriever is freed on success and failure alike,
                // and its own errors are only logged.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
