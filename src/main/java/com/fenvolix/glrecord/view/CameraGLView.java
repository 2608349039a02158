/*
 * Shows an android.hardware.Camera preview on this SurfaceView and passes each preview frame to
 * the current MediaVideoEncoder, if one is set. The camera is opened only while the view is
 * resumed. onResume, setIsBack, surfaceCreated and switchCamera reach startPreview, which returns
 * early when a camera is already held; onPause and open failures reach stopPreview, which releases
 * it. The surface may appear before or after the camera opens, so both startPreview and
 * surfaceCreated attach the holder. CAMERA_ID is static, so the chosen camera is shared by every
 * instance.
 */
package com.fenvolix.glrecord.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenvolix.glrecord.encoder.MediaVideoEncoder;

import java.io.IOException;
import java.util.List;

/**
 * 相机预览：打开CAMERA_ID号相机显示预览，预览帧在录制时交给视频编码器；支持变焦、对焦、拍照、切换前后摄像头
 */
public class CameraGLView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /** 当前使用的相机(0后置，1前置) */
    public static int CAMERA_ID = 0;
    private Camera mCamera;
    /**
     * Requested video size. startPreview overwrites both fields with the supported preview size it
     * picks, so once the camera is open they hold the real frame size.
     */
    private int mVideoWidth = 1280;
    private int mVideoHeight = 720;
    private int mPreviewWidth;
    private int mPreviewHeight;
    /**
     * Tells startPreview whether the surface exists yet, and so whether it can attach the display
     * now.
     */
    private boolean mHasSurface;
    private boolean mResumed;
    private boolean mIsBack;
    private MediaVideoEncoder mVideoEncoder;
    private Listener.AutoFocusListener mAutoFocusListener;

    public CameraGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    public void setPreview(int width, int height) {
        mPreviewWidth = width;
        mPreviewHeight = height;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public int getCameraID() {
        return CAMERA_ID;
    }

    public void setAutoFocusListener(Listener.AutoFocusListener listener) {
        mAutoFocusListener = listener;
    }

    /**
     * 从后台回来时为true，此时重新打开相机
     */
    public void setIsBack(boolean isBack) {
        mIsBack = isBack;
        // Opens the camera only when the view is resumed and holds none; in other cases
        // startPreview would return early anyway.
        if (isBack && mResumed && mCamera == null) {
            startPreview();
        }
    }

    public void onResume() {
        mResumed = true;
        startPreview();
    }

    public void onPause() {
        mResumed = false;
        stopPreview();
    }

    public void switchCamera() {
        // Toggles between ids 0 and 1, falling back to 0 when the device reports only one camera,
        // then reopens the camera so the new id takes effect.
        CAMERA_ID = CAMERA_ID == 0 ? 1 : 0;
        if (CAMERA_ID >= Camera.getNumberOfCameras()) {
            CAMERA_ID = 0;
        }
        // startPreview returns early while a camera is held, so the old one must be released
        // first.
        stopPreview();
        startPreview();
    }

    public void setVideoEncoder(MediaVideoEncoder encoder) {
        mVideoEncoder = encoder;
    }

    public void handleZoom(boolean isZoomIn) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters params = mCamera.getParameters();
        if (!params.isZoomSupported()) {
            return;
        }
        // The zoom moves one step and is clamped to 0..getMaxZoom. For example, with a maximum of
        // 30, zooming in from 30 stays at 30 and zooming out from 0 stays at 0.
        int zoom = params.getZoom() + (isZoomIn ? 1 : -1);
        params.setZoom(Math.max(0, Math.min(zoom, params.getMaxZoom())));
        mCamera.setParameters(params);
    }

    public void resetZoom() {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters params = mCamera.getParameters();
        if (params.isZoomSupported()) {
            params.setZoom(0);
            mCamera.setParameters(params);
        }
    }

    public void autoFocus(Camera.AutoFocusCallback callback) {
        if (mCamera != null) {
            mCamera.autoFocus(callback);
        }
    }

    public void takePhoto(final Listener.RecorderListener listener) {
        if (mCamera == null) {
            return;
        }
        // Camera.takePicture stops the preview; takeCancel restarts it.
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                listener.takePhoto(data);
            }
        });
    }

    /**
     * 放弃拍好的照片，回到预览
     */
    public void takeCancel() {
        if (mCamera != null) {
            mCamera.startPreview();
            // The preview callback is set again so that frames reach the encoder after the
            // restart.
            mCamera.setPreviewCallback(this);
        }
    }

    private void startPreview() {
        if (mCamera != null || !mResumed) {
            return;
        }
        try {
            // Camera.open throws RuntimeException when the camera is unavailable; the catch below
            // releases anything already opened.
            mCamera = Camera.open(CAMERA_ID);
            Camera.Parameters params = mCamera.getParameters();
            // The size closest in pixel count is chosen, without regard to aspect ratio.
            Camera.Size size = closest(params.getSupportedPreviewSizes(), mVideoWidth, mVideoHeight);
            if (size != null) {
                params.setPreviewSize(size.width, size.height);
                mVideoWidth = size.width;
                mVideoHeight = size.height;
            }
            mCamera.setParameters(params);
            // Without a surface, the display is attached later in surfaceCreated.
            if (mHasSurface) {
                mCamera.setPreviewDisplay(getHolder());
            }
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
            if (mAutoFocusListener != null) {
                mAutoFocusListener.autoFocus();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            stopPreview();
        }
    }

    /**
     * Compares pixel areas as longs so the products cannot overflow int, and on a tie keeps the
     * earlier size. Example: for a 1280x720 request (921,600 pixels), a 1280x720 entry scores 0
     * and beats 1920x1080. A null or empty list gives null.
     */
    private static Camera.Size closest(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size s : sizes) {
            long diff = Math.abs((long) s.width * s.height - (long) width * height);
            if (diff < bestDiff) {
                best = s;
                bestDiff = diff;
            }
        }
        return best;
    }

    private void stopPreview() {
        if (mCamera != null) {
            // The callback is removed before stopping, so no frame is delivered for a released
            // camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The field is read once into a local, so a concurrent setVideoEncoder(null) cannot clear
        // it between the check and the call.
        MediaVideoEncoder encoder = mVideoEncoder;
        if (encoder != null) {
            encoder.encodeFrame(data);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        // If the camera opened before the surface existed, only the display needs attaching;
        // otherwise a resumed view opens the camera now.
        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (mResumed) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is left running and only the flag changes, so a later surfaceCreated
        // reattaches the display.
        mHasSurface = false;
    }
}
