/*
 * Handles BIO_FACE requests flagged K_FACEDETECT_ONLY by supplying a lazily built face detector to
 * its parent FaceDetectProcessor2, with itself as the detector's listener. getDetector2 returns
 * null on devices without NEON. Otherwise it builds a FaceLivenessDetector once, caches it in
 * detector2 and returns the cached instance on later calls. The action callbacks are intentionally
 * empty.
 */
package com.alibaba.security.biometrics.build;

import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

/**
 * 仅人脸检测的处理器实现
 *
 */
public class FaceDetectProcessor extends FaceDetectProcessor2 implements LivenessDetector.DetectListener {
    /**
     * 人脸检测器
     */
    protected LivenessDetector detector2;

    /**
     * 判断是否可以处理
     * @param authContext 上下文件参数
     * @return boolean true->表示可以处理
     */
    @Override
    protected boolean canHandle( AuthContext authContext) {
        // A missing K_FACEDETECT_ONLY reads as false, so only requests that set it true are taken.
        // FaceLivenessProcessor accepts the opposite case.
        if (authContext != null
                && authContext.getAuthParams() != null
                && authContext.getAuthType() == AuthContext.AuthType.BIO_FACE
                && authContext.getAuthParams().getBoolean("K_FACEDETECT_ONLY")) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 初始化检测器
     *
     * @param  authContext 上下文参数
     * @return LivenessDetector 检测器
     */
    @Override
    protected LivenessDetector getDetector2(AuthContext authContext ) {
        // On unsupported devices null is returned on every call, so callers must handle a missing
        // detector.
        if (!SystemUtil.supportsNeon()) {
            // 设备不支持时不创建检测器
            return null;
        } else if (detector2 == null) {

            DetectConfig config = new DetectConfig();
            config.setMaxBrightness(100.0F);
            config.setMaxLiveTime(60000L);
            detector2 = new FaceLivenessDetector(config);
            detector2.setDetectListener(this);
            Bundle parms = new Bundle();
            parms.putFloat("validRegionTop", 0.15F);
            parms.putFloat("validRegionBottom", 0.85F);

            boolean initSucc = detector2.init(authContext.getContext(), parms);
            // Initialization is attempted twice; a second failure clears detector2 and throws.
            if (!initSucc) {
                // A failed init is retried once with the same parameters.
                initSucc = detector2.init(authContext.getContext(), parms);
            }
            if(!initSucc)
            {
                // Clearing the field makes the next call attempt a fresh build instead of
                // returning a half-initialised detector.
                detector2 = null;
                throw new RuntimeException("Unable to init FaceLivenessDetector");
            }
            // Reset and the AIMLESS detect type are applied only after a successful init.
            detector2.reset();
            detector2.changeDetectType(LivenessDetector.DetectType.AIMLESS);


        }
        return detector2;
    }

    /**
     * 动作开始
     *
     * @param actionType 检测类型
     * @param confidence 置信度
     */
    @Override
    public void onActionStart(int actionType, Bundle confidence) {
        // Action start events are ignored; only detection results matter for this processor.
        return;
    }

    /**
     * 动作结束
     *
     * @param actionType 检测类型
     * @param confidence 置信度
     */
    @Override
    public void onActionEnd(int actionType, Bundle confidence) {
        return;
    }

    /**
     * 开始人脸检测
     *
     * @param actionType 检测类型
     * @param confidence 置信度
     */
    @Override
    public void onDetectStart(int actionType, Bundle confidence) {
        return;
    }
}
