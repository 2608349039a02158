/* Stand-in for the VCamera (Miaopai/yixia) native recording SDK (com.yixia): a camera recorder that keeps the recorded parts and their times; called members only. */
package com.yixia.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.yixia.camera.model.MediaObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/**
 * Opens the camera for the preview; each startRecord/stopRecord pair makes one part of the media
 * object; startEncoding writes the recording's mp4 file (the parts in order) and reports on the main
 * thread.
 */
public abstract class MediaRecorderBase {
    public interface OnErrorListener {
        void onVideoError(int what, int extra);

        void onAudioError(int what, String message);
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnEncodeListener {
        void onEncodeStart();

        void onEncodeProgress(int progress);

        void onEncodeComplete();

        void onEncodeError();
    }

    protected Camera camera;
    protected SurfaceHolder surfaceHolder;
    protected MediaObject mediaObject;
    protected OnErrorListener onErrorListener;
    protected OnEncodeListener onEncodeListener;
    protected int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private final Handler main = new Handler(Looper.getMainLooper());

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnEncodeListener(OnEncodeListener listener) {
        onEncodeListener = listener;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    public MediaObject setOutputDirectory(String key, String path) {
        File dir = new File(path, key);
        dir.mkdirs();
        mediaObject = new MediaObject(key, dir.getAbsolutePath());
        return mediaObject;
    }

    public void prepare() {
        startPreview();
    }

    public void startPreview() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraFacing);
            if (surfaceHolder != null) {
                camera.setPreviewDisplay(surfaceHolder);
            }
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            if (onErrorListener != null) {
                onErrorListener.onVideoError(1, 0);
            }
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public boolean manualFocus(Camera.AutoFocusCallback callback, List<Camera.Area> focusAreas) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getMaxNumFocusAreas() > 0) {
            parameters.setFocusAreas(focusAreas);
            camera.setParameters(parameters);
        }
        camera.autoFocus(callback);
        return true;
    }

    public void switchCamera(int facing) {
        stopPreview();
        cameraFacing = facing;
        startPreview();
    }

    /**
     * Only adds a timed part record; unlike the real recording SDK, no audio or video is captured.
     */
    public MediaObject.MediaPart startRecord() {
        if (mediaObject == null || camera == null) {
            return null;
        }
        return mediaObject.buildMediaPart();
    }

    public void stopRecord() {
        MediaObject.MediaPart part = mediaObject == null ? null : mediaObject.getCurrentPart();
        if (part != null && part.recording) {
            part.endTime = System.currentTimeMillis();
            part.recording = false;
            // The part file gets one text line, the index and the duration in milliseconds,
            // instead of recorded media.
            try (FileWriter out = new FileWriter(part.mediaPath)) {
                out.write(part.index + " " + part.getDuration() + "\n");
            } catch (IOException e) {
                if (onErrorListener != null) {
                    onErrorListener.onVideoError(2, 0);
                }
            }
        }
    }

    public void startEncoding() {
        if (onEncodeListener == null || mediaObject == null) {
            return;
        }
        onEncodeListener.onEncodeStart();
        new Thread(() -> {
            boolean ok = true;
            // The .mp4 file is plain text with one index-and-duration line per part, not a merged
            // video as the SDK's encoder produces.
            try (FileWriter out = new FileWriter(mediaObject.getObjectFilePath().replaceFirst("obj$", "mp4"))) {
                for (MediaObject.MediaPart part : mediaObject.getMedaParts()) {
                    out.write(part.index + " " + part.getDuration() + "\n");
                }
            } catch (IOException e) {
                ok = false;
            }
            final boolean done = ok;
            main.post(() -> {
                if (done) {
                    onEncodeListener.onEncodeProgress(100);
                    onEncodeListener.onEncodeComplete();
                } else {
                    onEncodeListener.onEncodeError();
                }
            });
        }).start();
    }

    public void release() {
        stopPreview();
    }
}
