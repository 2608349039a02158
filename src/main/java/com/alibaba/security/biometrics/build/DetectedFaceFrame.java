/*
 * Wraps one camera frame and its FaceAnalysis as a FaceFrame. The constructor copies the analysis
 * into a new DetectInfo, turning the face rectangle into fractions of the upright frame and
 * building padded eye boxes from landmark points. The getters then serve the stored frame fields
 * and that DetectInfo. Width and height are kept as passed; only the derived position and eye
 * boxes use the rotated sizes. A null analysis leaves the DetectInfo unfilled and reports no face.
 */
package com.alibaba.security.biometrics.build;

import android.graphics.Rect;
import android.graphics.RectF;

import com.alibaba.security.biometrics.liveness.face.DetectInfo;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 详细检测结果.
 */
public class DetectedFaceFrame extends FaceFrame {

    /** 二进制图片数据 */
    protected byte[] imageData;
    /** 图片宽 */
    protected int imageWidth;
    /** 图片高 */
    protected int imageHeight;
    /** 图片角度 */
    protected int imageAngle;
    /** 检测结果 */
    protected FaceAnalysis faceResult;

    /**
     * 详细检测结果.
     * @param result 检测结果
     * @param imageData 图片
     * @param width 图片宽
     * @param height 图片高
     * @param angle 图片角度
     */
    public DetectedFaceFrame(FaceAnalysis result, byte[] imageData, int width, int height, int angle) {
        this.faceResult = result;
        this.imageData = imageData;
        this.imageWidth = width;
        this.imageHeight = height;
        this.imageAngle = angle;
        // faceWidth and faceHeight are the frame size as seen upright: for a 90 or 270 angle they
        // swap, so a 640x480 frame at 90 gives faceWidth 480 and faceHeight 640.
        int faceWidth = width;
        int faceHeight = height;
        if (imageAngle == 90 || imageAngle == 270) {
            int temp = faceHeight;
            faceHeight = faceWidth;
            faceWidth = temp;
        }
        DetectInfo detectInfo = new DetectInfo();
        setDetectInfo(detectInfo);
        // 设置人脸数据
        if (faceResult != null) {
            // The reads below dereference faceRect, index landmarks up to 23 and call getValue()
            // on getCheckResult(), so those must be present whenever faceResult is.
            Rect rect = faceResult.faceRect;
            LogUtil.d("faceSize=" + faceResult.faceRect);
            detectInfo.setFaceSize(faceResult.faceRect);
            RectF pos = new RectF();
            // With either side 1 or less the division is skipped and pos stays all zero.
            // Otherwise, in the 480x640 example, a left edge of 120 becomes 0.25 and a bottom of
            // 320 becomes 0.5.
            if (faceWidth > 1 && faceHeight > 1) {
                pos.left = (float) rect.left / (float) faceWidth;
                pos.right = (float) rect.right / (float) faceWidth;
                pos.top = (float) rect.top / (float) faceHeight;
                pos.bottom = (float) rect.bottom / (float) faceHeight;
            }
            detectInfo.setPosition(pos);
            LogUtil.d("facePosition=" + pos);
            Rect eyeRect = new Rect();
            // Landmarks 8 and 12 give the left and right edges, and 11 and 15 the top and bottom.
            // The box grows by one eighth of its longer side on each edge, then is clipped to the
            // upright frame: for 100, 140, 90, 106 the box is 40 by 16, the margin 5, giving 95,
            // 145, 85, 111.
            eyeRect.left = (int) faceResult.landmarks[8];
            eyeRect.right = (int) faceResult.landmarks[12];
            eyeRect.top = (int) faceResult.landmarks[11];
            eyeRect.bottom = (int) faceResult.landmarks[15];
            int marginX = Math.max(eyeRect.width(), eyeRect.height()) / 8;
            eyeRect.left = Math.max(0, eyeRect.left - marginX);
            // Right and bottom clamp to the rotated width and height, like the position above.
            eyeRect.right = Math.min(faceWidth, eyeRect.right + marginX);
            eyeRect.top = Math.max(0, eyeRect.top - marginX);
            eyeRect.bottom = Math.min(faceHeight, eyeRect.bottom + marginX);
            detectInfo.setLeftEyeRect(eyeRect);
            eyeRect = new Rect();
            // Same padding and clipping for the second eye box, built from landmarks 16, 20, 19
            // and 23.
            eyeRect.left = (int) faceResult.landmarks[16];
            eyeRect.right = (int) faceResult.landmarks[20];
            eyeRect.top = (int) faceResult.landmarks[19];
            eyeRect.bottom = (int) faceResult.landmarks[23];
            marginX = Math.max(eyeRect.width(), eyeRect.height()) / 8;
            eyeRect.left = Math.max(0, eyeRect.left - marginX);
            eyeRect.right = Math.min(faceWidth, eyeRect.right + marginX);
            eyeRect.top = Math.max(0, eyeRect.top - marginX);
            eyeRect.bottom = Math.min(faceHeight, eyeRect.bottom + marginX);
            detectInfo.setRightEyeRect(eyeRect);
            detectInfo.setBrightness(faceResult.brightness);
            detectInfo.setFaceQuality(faceResult.faceQuality);
            detectInfo.setStaticQuality(faceResult.staticQuality);
            detectInfo.setCheckResult(faceResult.getCheckResult().getValue());
            detectInfo.setPitch3d(true);
            detectInfo.setPitchScore(faceResult.pitchScore);
            detectInfo.setYawScore(faceResult.yawScore);
            detectInfo.setMouthScore(faceResult.mouthScore);
            detectInfo.setBlinkScore(faceResult.blinkScore);
            detectInfo.setLandmarkScore(faceResult.landmarkScore);
            detectInfo.setBrightDiff(faceResult.brightDiff);
            detectInfo.setBackHightlight(faceResult.backHightlight);
            detectInfo.setFaceSpeed(faceResult.faceSpeed);
            LogUtil.d("backHightlight=" + faceResult.backHightlight);
        }
    }

    @Override
    public byte[] getImageData() {
        return imageData;
    }

    @Override
    public int facesDetected() {
        // Reports at most one face: 1 only when an analysis exists and its hasFace flag is set.
        return (faceResult != null && faceResult.hasFace) ? 1 : 0;
    }

    @Override
    public float getFaceQuality() {
        return detectInfo.getFaceQuality();
    }

    @Override
    public byte[] getCroppedFaceImageData() {
        return imageData;
    }

    @Override public byte[] getCroppedFaceImageData(int size) {
        return imageData;
    }

    @Override public byte[] getCroppedFaceImageData(Rect dstRect) {
        return imageData;
    }

    @Override public byte[] getCroppedFaceImageData(int size, Rect dstRect) {
        return imageData;
    }

    @Override
    public RectF getFacePos() {
        return getDetectInfo() == null ? null : getDetectInfo().getPosition();
    }

    @Override
    public int getImageWidth() {
        // Returns the width as passed to the constructor, not swapped for the angle, unlike the
        // sizes used for position.
        return imageWidth;
    }

    @Override
    public int getImageHeight() {
        return imageHeight;
    }

    @Override public int getImageAngle() {
        return imageAngle;
    }
}
