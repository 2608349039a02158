/*
 * Runs face detection as the BIO_FACE step of the auth chain and turns detector output into
 * FaceDetectResult objects for the caller. doAuthenticate reads the frame bytes, size and rotation
 * from the context's auth params and hands them to the detector that a subclass provides through
 * getDetector2. As the detector's listener, the class receives frames and messages. It forwards
 * them only when the authContext inherited from AuthHandler carries a FaceDetectCallback, and
 * drops them otherwise. imageWidth and imageHeight hold the upright size of the last frame passed
 * in.
 */
package com.alibaba.security.biometrics.build;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.face.FaceDetectCallback;
import com.alibaba.security.biometrics.face.FaceDetectResult;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

/**
 * 完整的人脸检测流程处理.
 */
public abstract class FaceDetectProcessor2 extends AuthHandler implements LivenessDetector.OnDetectListener {

    /** 图片宽 */
    protected int imageWidth;
    /** 图片高 */
    protected int imageHeight;

    /**
     * 完整的人脸检测流程处理.
     */
    public FaceDetectProcessor2() {
        authType = AuthContext.AuthType.BIO_FACE;
    }

    @Override protected boolean doAuthenticate(AuthContext context) {
        try {
            byte[] imgData = context.getAuthParams().getByteArray("K_IMG_DATA");
            int imgAngle = context.getAuthParams().getInt("K_IMG_ROTATION");
            // A missing key reads as 0 from the Bundle. The stored size is upright: for a 640x480
            // frame at 90 degrees, imageWidth becomes 480 and imageHeight 640.
            if (90 == imgAngle || 270 == imgAngle) {
                imageHeight = context.getAuthParams().getInt("K_IMG_WIDTH");
                imageWidth = context.getAuthParams().getInt("K_IMG_HEIGHT");
            } else {
                imageWidth = context.getAuthParams().getInt("K_IMG_WIDTH");
                imageHeight = context.getAuthParams().getInt("K_IMG_HEIGHT");
            }
            if (getDetector2(context) == null) {
                Log.e("FaceDetectProcessor", "getDetector() fail");
                return false;
            }
            // The detector receives the raw, unswapped width and height together with the angle
            // and the full params Bundle, not the swapped fields above.
            getDetector2(context).doDetect(imgData, context.getAuthParams().getInt("K_IMG_WIDTH"),
                context.getAuthParams().getInt("K_IMG_HEIGHT"), imgAngle, context.getAuthParams());

            // True only means doDetect returned without throwing; any exception is logged and
            // turned into false.
            return true;
        } catch (Exception e) {
            // Log.e rejects a null message, so the message goes through String.valueOf.
            Log.e("FaceDetectProcessor", String.valueOf(e.getMessage()));
            e.printStackTrace();
            return false;
        }
    }

    protected abstract LivenessDetector getDetector2(AuthContext context);

    @Override
    public void onFrameDetected(long traceId, FaceFrame frame) {
        if (authContext.getAuthCallback() == null
            || !(authContext.getAuthCallback() instanceof FaceDetectCallback)) {
            return;
        }
        FaceDetectCallback callback = (FaceDetectCallback) authContext.getAuthCallback();
        FaceDetectResult result = new FaceDetectResult();
        if (frame != null && frame.getDetectInfo() != null) {
            // Quality takes the first usable source: staticQuality when above 0, else faceQuality
            // when 0 or more, else none. For example, static 0 with face 0.8 gives 0.8. Brightness
            // and blur below 0 are likewise left unset.
            if (frame.getDetectInfo().getStaticQuality() > 0) {
                result.setFaceQuality(frame.getDetectInfo().getStaticQuality());
            } else if (frame.getDetectInfo().getFaceQuality() >= 0) {
                result.setFaceQuality(frame.getDetectInfo().getFaceQuality());
            }
            if (frame.getDetectInfo().getBrightness() >= 0) {
                result.setBrightness(frame.getDetectInfo().getBrightness());
            }
            if (frame.getDetectInfo().getGaussianBlur() >= 0) {
                result.setGaussianBlur(frame.getDetectInfo().getGaussianBlur());
            }
            result.setImageWidth(frame.getImageWidth());
            result.setImageHeight(frame.getImageHeight());
            result.setPitchScore(frame.getDetectInfo().getPitchScore());
            result.setYawScore(frame.getDetectInfo().getYawScore());
            result.setMouthScore(frame.getDetectInfo().getMouthScore());
            result.setBlinkScore(frame.getDetectInfo().getBlinkScore());
            result.setLandmarkScore(frame.getDetectInfo().getLandmarkScore());
            result.setBrightDiff(frame.getDetectInfo().getBrightDiff());
            result.setBackHightLight(frame.getDetectInfo().getBackHightlight());
            result.setFaceSpeed(frame.getDetectInfo().getFaceSpeed());
        }
        // Position, size, check result and outcome are filled only for a frame that has a face.
        // Position and size are copied into new objects so the result does not share them with the
        // frame.
        if (frame != null && frame.hasFace()) {
            result.setFacesDetected(frame.facesDetected());
            if (frame.getFacePos() != null) {
                result.setFacePosition(new RectF(frame.getFacePos()));
            }
            if (frame.getFaceSize() != null) {
                result.setFaceSize(new Rect(frame.getFaceSize()));
            }
            result.setCheckResult(frame.getDetectInfo().getCheckResult());
            // K_RESULT sets success, false if unreadable. On success, the first of the detector's
            // valid frames supplies the best image bytes.
            if (frame.getExts() != null && frame.getExts().containsKey("K_RESULT")) {
                result.setSuccess(frame.getExts().getBoolean("K_RESULT", false));
                if (result.isSuccess()
                    && getDetector2(authContext).getValidFrame() != null && getDetector2(authContext)
                    .getValidFrame().size()
                    > 0) {
                    result.setBestImageData(((FaceFrame) getDetector2(authContext).getValidFrame().get(0)).getImageData());
                }
            }

            if (frame.getExts() != null && frame.getExts().containsKey("K_ERRORCODE")) {
                result.setErrors(frame.getExts().getIntArray("K_ERRORCODE"));
            }
        }
        // The callback runs for every frame, including null or faceless ones, which reach it with
        // whatever defaults FaceDetectResult holds.
        callback.onFaceDetected(authContext, result, frame);
    }

    @Override
    public LivenessDetector.DetectType onDetectSuccess(FaceFrame frame, LivenessDetector.DetectType type) {
        return null;
    }

    @Override
    public void onMessage(int code, Bundle bundle) {
        if (authContext.getAuthCallback() == null
            || !(authContext.getAuthCallback() instanceof FaceDetectCallback)) {
            return;
        }
        FaceDetectCallback callback = (FaceDetectCallback) authContext.getAuthCallback();
        // The code goes out as its decimal string with a new empty Bundle; the incoming bundle's
        // contents are not passed on.
        callback.onMessage(authContext, String.valueOf(code), new Bundle());
    }
}
