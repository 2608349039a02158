package com.fenvolix.videoplayer;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.fenvolix.app.util.Contentbean;
import com.fenvolix.record.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class MediaMetadataRetrieverUtils {

    /**
     * 获取视频旋转角度
     */
    public static int getUrlRotation(String FilePath) {
        MediaMetadataRetriever mr = new MediaMetadataRetriever();
        try {
        if (FilePath.contains("http://") || FilePath.contains("https://")) {
            mr.setDataSource(FilePath, new HashMap());
        } else if (FilePath.contains("/audio/") || FilePath.contains("/upload/")) {
            mr.setDataSource(Contentbean.File_URL_ + FilePath, new HashMap());
        } else {//本地
            mr.setDataSource(FilePath);
        }
        String degree = mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        int vtype = 0;
        // If the rotation metadata is missing or empty, the method returns 0. A non-numeric value
        // makes parseInt throw NumberFormatException.
        if (degree != null && !degree.isEmpty()){
            vtype = Integer.parseInt(degree);
        }
        return vtype;
        } finally {
            releaseQuietly(mr);
        }
    }

    /**
     * 获取视频第一帧图片
     */
    public static String getUrlFirstBitmap(String path) {
        String fileName = getFileName(path);
        String formFile = FileUtil.dirPhotoPath + File.separator + fileName;
        boolean fileExist = FileUtil.isFileExist(formFile);

        // On a cache hit, the existing file's path is returned without opening the source at all.
        if (!fileExist){
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            Bitmap frame;
            try {
            if (path.contains("http://") || path.contains("https://")) {
                media.setDataSource(path, new HashMap());
            } else if (path.contains("/audio/") || path.contains("/upload/")) {
                media.setDataSource(Contentbean.File_URL_ + path, new HashMap());
            } else {//本地
                media.setDataSource(path);
            }
            // The time is in microseconds, so this asks for a frame at the very start of the
            // video.
            frame = media.getFrameAtTime(1);
            } finally {
                releaseQuietly(media);
            }
            if (frame == null) {
                // This path is returned even though no file was written to it.
                return formFile;
            }

            File file = new File(FileUtil.dirPhotoPath);
            if(!file.exists()) {
                // mkdir creates only the last directory level, not any missing parents.
                file.mkdir();
            }

            FileOutputStream out;
            try {
                out = new FileOutputStream(formFile);
                // JPEG quality is 75 out of 100. The bitmap is recycled only after a write that
                // succeeds.
                frame.compress(Bitmap.CompressFormat.JPEG, 75, out);
                out.flush();
                out.close();
                frame.recycle();
            }catch (IOException e){
                e.printStackTrace();
                // Deleting the partly written file stops it from being taken as a cached thumbnail
                // next time.
                new File(formFile).delete();
            }
        }

        return formFile;
    }

    private static void releaseQuietly(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getFileName(String path){
        int start = path.lastIndexOf("/");
        int end = path.lastIndexOf(".");

        // For example, "/a/b/clip.mp4" gives "clip" and so "upload_clip.jpg". The path needs a dot
        // after its last slash, or substring throws.
        String fileName = path.substring(start+1,end);

        return "upload_"+fileName+".jpg";
    }

    public static boolean isFileExist(String path){
        boolean isExist = false;
        try{
            File file = new File(path);
            // Any exception raised during the check counts as the file not existing.
            if (file.exists()){
                isExist = true;
            }
        }catch (Exception e){

        }

        return isExist;
    }
}
