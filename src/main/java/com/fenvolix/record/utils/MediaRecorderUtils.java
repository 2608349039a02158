/*
 * Configures an Android MediaRecorder on an unlocked camera, writes MP4 (H.264 video, AAC audio)
 * to a timestamped file, and starts, stops and releases it through one shared instance. The
 * expected order is getInstance, the listener setters, settingMediaRecorder (which ends in
 * prepare), starRecorder, and then recordOver or a release method. The mMediaRecorder object stays
 * alive across recordings: recordOver only resets it, so the next settingMediaRecorder reuses it.
 * releaseMediaRcorder and onDestory clear the field, so the next setup builds a new one. The
 * output path is kept in a field and handed to the recorder-over listener when recording ends.
 */
package com.fenvolix.record.utils;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.Surface;

import com.core.utils.LogHelper;
import com.fenvolix.record.interfaces.RecordErrorListener;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class MediaRecorderUtils {

    /**
     * The shared instance created by getInstance; every setter and settingMediaRecorder return
     * this static value for chaining rather than this.
     */
    private static MediaRecorderUtils mediaRecorderUtils;
    private onRecorderOverListener onRecorderOverListener;
    private onTakePhotoOverListener onTakePhotoOverListener;
    /**
     * Full path of the current output file, rebuilt on each settingMediaRecorder call and passed
     * to RecorderOver when recording ends.
     */
    private String path;
    private int ScreenWidth;
    private int ScreenHeight;
    /**
     * Created on first setup and then reused after reset; only releaseMediaRcorder and onDestory
     * set it back to null.
     */
    private MediaRecorder mMediaRecorder;
    /**
     * 录制 错误监听
     */
    public RecordErrorListener recordErrorListener;


    /**
     * 录制完成监听
     */
    public interface onRecorderOverListener {
        void RecorderOver(String path);
    }

    /**
     * 拍照完成监听
     */
    public interface onTakePhotoOverListener {
        void TakePhotoOver(Bitmap bitmap);
    }

    public MediaRecorderUtils() {
    }

    /**
     * Set true by starRecorder and false by recordOver; the release methods do not touch it.
     */
    private boolean isRecording = false;

    public static MediaRecorderUtils getInstance() {
        // Locking the class makes the null check and the creation one step, so two threads cannot
        // each build an instance.
        synchronized (MediaRecorderUtils.class) {

            if (mediaRecorderUtils == null) {

                mediaRecorderUtils = new MediaRecorderUtils();
            }
            return mediaRecorderUtils;
        }

    }

    public void starRecorder() {

        LogHelper.e("starRecorder: ", "-----");
        // The recorder must already be prepared by settingMediaRecorder; MediaRecorder.start on an
        // unprepared recorder throws IllegalStateException.
        mMediaRecorder.start();
        isRecording = true;
    }


    //录制错误监听
    public MediaRecorderUtils setRecordErrorListener(RecordErrorListener recordErrorListener) {
        this.recordErrorListener = recordErrorListener;
        return mediaRecorderUtils;
    }


    public MediaRecorderUtils setScreenInfo(int ScreenWidth, int ScreenHeight) {
        this.ScreenWidth = ScreenWidth;
        this.ScreenHeight = ScreenHeight;
        return mediaRecorderUtils;
    }

    //初始化数据
    public MediaRecorderUtils settingMediaRecorder(Camera mcamera, Surface surface, int firstorientation, int mark, int orientation) {


        File File = new File(FileUtil.dirVideoPath);

        if (!File.exists()) {
            File.mkdir();
        }
        // File name is the rotation, the camera side and a timestamp, e.g. firstorientation 90 and
        // mark 0 give "90front" plus getDate() plus ".mp4" inside the video folder.
        path = FileUtil.dirVideoPath + "/" + firstorientation + (mark == 0 ? "front" : "back") + getDate() + ".mp4";

        if (mcamera == null || surface == null) {

            if (recordErrorListener != null)
                recordErrorListener.OnError("相机初始化失败,请重试！");
        }
        try {

            // Unlocking hands the camera lock to the media framework; this has to happen before
            // setCamera or the recorder cannot use the camera.
            mcamera.unlock();
        } catch (Exception e) {

            if (recordErrorListener != null)
                recordErrorListener.OnError("相机初始化失败,请重试！");
        }

        if (mMediaRecorder == null) {

            mMediaRecorder = new MediaRecorder();

            // On a recorder error the listener resets it to the initial state, so a later
            // settingMediaRecorder can configure it again.
            mMediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    if (mr != null) {
                        try {
                            mr.reset();
                        } catch (IllegalStateException e) {
                            LogHelper.e("stopRecord", e.toString());
                        }
                    }
                }
            });
        } else {
            // A reused recorder must go back to the initial state before sources can be set again.
            mMediaRecorder.reset();
        }

        mcamera.stopPreview();
        // 设置摄像头
        mMediaRecorder.setCamera(mcamera);
        // 这两项需要放在setOutputFormat之前
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
        // MediaRecorder demands this order: sources first, then the output format, then the
        // encoders, file, size and bit rates, with prepare last.
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // Set output file format
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);//输出格式
        //音频编码 AAC
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        //视频编码 H264
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setAudioChannels(2); //音频通道数
        mMediaRecorder.setAudioEncodingBitRate(2);//设置音频的编码比特率
        mMediaRecorder.setAudioSamplingRate(8000);

        mMediaRecorder.setOutputFile(path);

        CamcorderProfile mProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_1080P);//设置视频的宽和长
        mMediaRecorder.setVideoSize(mProfile.videoFrameWidth, mProfile.videoFrameHeight);
        // Caps the video bit rate at 2 * 1024 * 1024 = 2,097,152 bps; a 1080p profile reporting
        // 17,000,000 bps is lowered to that value, while a smaller profile rate is used as given.
        if (mProfile.videoBitRate > 2 * 1024 * 1024) {
            mMediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
        } else {

            mMediaRecorder.setVideoEncodingBitRate(mProfile.videoBitRate);
        }
        mMediaRecorder.setPreviewDisplay(surface);

        if (mark == 0) {
            LogHelper.e("settingMediaRecorder: ", firstorientation + "");
        }
        // For mark 1 the next call overrides this, so back-side recordings always get a 270 degree
        // hint; mark 0 keeps firstorientation.
        mMediaRecorder.setOrientationHint(firstorientation);
        if (mark == 1)
            mMediaRecorder.setOrientationHint(270);


        try {
            // A failed prepare is only logged, and the instance is still returned to the caller.
            mMediaRecorder.prepare();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return mediaRecorderUtils;
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * stop throws when the recording holds no valid data, so stop and reset each sit in their own
     * try. The listener is then still called with path, and the recorder stays allocated for the
     * next setup.
     */
    public void recordOver() {

        if (mMediaRecorder != null) {
            mMediaRecorder.setOnErrorListener(null);
            mMediaRecorder.setPreviewDisplay(null);
            try {

                mMediaRecorder.stop();

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                mMediaRecorder.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            isRecording = false;
        }
        if (onRecorderOverListener != null) {

            onRecorderOverListener.RecorderOver(path);
        }

    }


    /**
     * Releases the native recorder and clears the field, so the next settingMediaRecorder creates
     * a fresh one.
     */
    public void releaseMediaRcorder() {

        if (mMediaRecorder != null) {

            mMediaRecorder.setOnErrorListener(null);
            mMediaRecorder.setPreviewDisplay(null);

            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    public void onDestory() {


        if (mMediaRecorder != null) {
            mMediaRecorder.setOnErrorListener(null);
            mMediaRecorder.setPreviewDisplay(null);

            // Stops before reset and release so the file is finalized; unlike recordOver, no error
            // here is caught.
            mMediaRecorder.stop();
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }

    }


    /**
     * Resets and releases the recorder but leaves the field pointing at it.
     */
    public void stopRecord() {


        if (mMediaRecorder != null) {

            mMediaRecorder.reset();

            mMediaRecorder.release();

        }
    }

    public MediaRecorderUtils setOnRecorderOverListener(MediaRecorderUtils.onRecorderOverListener onRecorderOverListener) {
        this.onRecorderOverListener = onRecorderOverListener;
        return mediaRecorderUtils;
    }

    public MediaRecorderUtils setOnTakePhotoOverListener(MediaRecorderUtils.onTakePhotoOverListener onTakePhotoOverListener) {
        this.onTakePhotoOverListener = onTakePhotoOverListener;
        return mediaRecorderUtils;
    }

    /**
     * Joins the fields with no padding or separators. Calendar.MONTH counts from zero, hence the
     * +1, and Calendar.HOUR is the twelve-hour value from 0 to 11.
     */
    public static String getDate() {


        Calendar ca = Calendar.getInstance();
        //获取年月日时分秒

        int year = ca.get(Calendar.YEAR);//获取年份
        int month = ca.get(Calendar.MONTH);//获取月份
        int day = ca.get(Calendar.DATE);//获取日
        int minute = ca.get(Calendar.MINUTE);//分
        int hour = ca.get(Calendar.HOUR);//小时
        int second = ca.get(Calendar.SECOND);//秒
        return "" + year + (month + 1) + day + hour + minute + second;

    }

}
