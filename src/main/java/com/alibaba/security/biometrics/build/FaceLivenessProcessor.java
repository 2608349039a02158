/*
 * Runs the face liveness activity for BIO_FACE requests that are not detect-only, have SDK_TYPE 1
 * or 2, and have K_ACTION_T equal to 0 or absent. authenticate marks the context PROCESSING and
 * calls doAuthenticate, passing the request down the chain only when canHandle rejects it.
 * doAuthenticate reports an error at once when the device lacks NEON or, unless SHOW_CHECK_DIALOG
 * is set, when the environment check fails. Otherwise it applies an optional back camera config
 * and registers the inherited ResultReceiver. It then stores the AuthContext under
 * FaceLivenessActivity's class name and starts that activity with the processor's action and the
 * auth params.
 */
package com.alibaba.security.biometrics.build;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.face.auth.FaceLivenessActivity;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 人脸活体检测处理器实现
 *
 */
public class FaceLivenessProcessor extends ActivityProcessor {
    /**
     * 判断是否可以处理
     *
     * @param authContext authContext
     * @return boolean:true->表示可以处理
     */
    @Override
    protected boolean canHandle( AuthContext authContext) {
        // A missing SDK_TYPE reads as 0 and is rejected, while a missing K_ACTION_T reads as 0 and
        // is accepted.
        if (authContext != null
                && authContext.getAuthParams() != null
                && authContext.getAuthType() == AuthContext.AuthType.BIO_FACE
                && !authContext.getAuthParams().getBoolean("K_FACEDETECT_ONLY")
                && (authContext.getAuthParams().getInt("SDK_TYPE") == 2
                || authContext.getAuthParams().getInt("SDK_TYPE") == 1)
                && authContext.getAuthParams().getInt("K_ACTION_T", 0)
                == 0) {
            return true;
        } else {
            return false;

        }
    }

    /**
     * 构造
     */
    public FaceLivenessProcessor() {
        LogUtil.i("FaceLivenessProcessor: version=2.1.6.12 20181114(OPEN)");
    }

    /**
     * 调用此方法来进行人脸识别相关操作
     * @param authContext 上下文件参数
     * @return boolean :true->表示可以处理
     */
    @Override
    public boolean authenticate( AuthContext authContext) {
        boolean ret = false;
        if (canHandle(authContext)) {
            // The context is stored before doAuthenticate because its error callbacks and
            // startActivity go through getAuthContext().
            this.setAuthContext(authContext);
            // 设置检测状态为processing
            authContext.setAuthState(AuthContext.AuthState.PROCESSING);
            // doAuthenticate always returns true, so once canHandle passes, the chain stops here
            // even when an error was reported.
            ret = doAuthenticate(authContext);
        }
        // The next handler is consulted only when this one declined the request.
        if (!ret && this.getNext() != null) {
            return this.getNext().authenticate(authContext);
        }
        return ret;
    }

    /**
     * 人脸检测操作
     *
     * @param authContext authContext
     * @return boolean
     */
    @Override
    protected boolean doAuthenticate( AuthContext authContext) {

        LogUtil.d("FaceLivenessProcessor.doProcess");

        // On devices without NEON no activity or receiver is set up. Two records are written, then
        // onError is called with code 170 and an empty bundle.
        if (!SystemUtil.supportsNeon()) {
            // 设备不支持，直接回调错误

            Bundle dataBundle = new Bundle();
            // nav is "1" when STEP_NAV is true and "0" otherwise, including when it is absent.
            dataBundle.putString("nav", authContext.getAuthParams().getBoolean("STEP_NAV", false) ? "1" : "0");
            dataBundle.putString("code", "10000");
            dataBundle.putString("eventId", "10000");
            authContext.getAuthCallback().doRecord(dataBundle);

            Bundle inforT = new Bundle();
            inforT.putInt("succ", 0);
            inforT.putInt("reason", 170);
            inforT.putString("code", "10031");
            inforT.putString("eventId", "10031");
            inforT.putInt("retry_tt", 0);
            authContext.getAuthCallback().doRecord(inforT);
            LogUtil.d("before authContext.getAuthCallback().onError");
            authContext.getAuthCallback().onError(getAuthContext(), 170,
                    new Bundle());
            LogUtil.d("after authContext.getAuthCallback().onError");

        } else {
            // The back camera config is applied only when the key is present.
            if (authContext != null && authContext.getAuthParams() != null && authContext.getAuthParams().containsKey("K_BACK_CAMERA_CFG"))
                DisplayUtil.setBackCameraConfig(authContext.getAuthParams().getString("K_BACK_CAMERA_CFG"));
            else
                LogUtil.d("no KEY_BACK_CAMERA_CFG");

            // When SHOW_CHECK_DIALOG is true the environment check is skipped here and the
            // activity is launched directly.
            if(!authContext.getAuthParams().getBoolean("SHOW_CHECK_DIALOG",false)) {
                // 检测环境
                EnvironmentChecker checker = new DefaultEnvironmentChecker(authContext.getContext());
                if (!checker.check(authContext.getAuthParams())) {
                    // 检测环境不满足
                    if (authContext != null) {
                        if (authContext.getAuthCallback() != null) {

                            Bundle dataBundle = new Bundle();
                            dataBundle.putString("nav", authContext.getAuthParams().getBoolean("STEP_NAV", false) ? "1" : "0");
                            dataBundle.putString("code", "10000");
                            dataBundle.putString("eventId", "10000");
                            authContext.getAuthCallback().doRecord(dataBundle);

                            Bundle inforT = new Bundle();
                            inforT.putInt("succ", 0);
                            // The same checker error code is recorded as the reason and passed to
                            // onError.
                            inforT.putInt("reason", checker.getErrorCode());
                            inforT.putString("code", "10031");
                            inforT.putString("eventId", "10031");
                            inforT.putInt("retry_tt", 0);
                            authContext.getAuthCallback().doRecord(inforT);
                            LogUtil.d("before authContext.getAuthCallback().onError");
                            authContext.getAuthCallback().onError(getAuthContext(), checker.getErrorCode(),
                                    new Bundle());
                            LogUtil.d("after authContext.getAuthCallback().onError");
                        }
                    }
                    // Returning true after a failed check keeps later handlers from taking the
                    // request.
                    return true;
                }
            }

            // Same registration as ActivityProcessor.doAuthenticate, but the target below is fixed
            // to FaceLivenessActivity instead of activityClassName.
            if (resultReceiver == null) {
                resultReceiver = new ActivityProcessor.ResultReceiver();
                IntentFilter intentFilter = new IntentFilter(this.actionName);
                BroadcastHelper.getInstance(authContext.getContext().getApplicationContext()).registerReceiver(resultReceiver, intentFilter);
            }
            authContext.setActualProcessor(this);

            Intent execIntent = new Intent();
            execIntent.setClassName(authContext.getContext(), FaceLivenessActivity.class.getName());
            execIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            execIntent.putExtra("K_PROCESSOR_NAME", this.actionName);
            // The auth params travel in the intent as well as inside the stored AuthContext.
            execIntent.putExtra("KEY_FACE_PARAMS", authContext.getAuthParams());
            // The key is FaceLivenessActivity's class name, so an activity that looks up its
            // context by its own class name, as AuthActivity.onCreate does, finds this one.
            putAuthContext(FaceLivenessActivity.class.getName(), authContext);
            this.getAuthContext().startActivity(execIntent);
        }

        return true;
    }
}
