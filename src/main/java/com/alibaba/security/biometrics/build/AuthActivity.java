/*
 * Base activity for a detection screen launched by ActivityProcessor. onCreate stores the display
 * size in FaceContext, takes its AuthContext from the static map under its own class name, reads
 * the result action from K_PROCESSOR_NAME, and starts a background HandlerThread. sendResult
 * builds a result Bundle from FaceContext state (callback type, error code, liveness result, retry
 * count), records an event and notifies the state handler. It then hands the bundle to
 * sendResponse, which broadcasts it on the handler thread to the processor's ResultReceiver.
 * sendResult and sendResponse depend on onCreate having run, since handler, processorName and
 * authContext are set there.
 */
package com.alibaba.security.biometrics.build;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 检测Activity基类
 * 包含的功能有传递回调信息及发生错误输出日志
 *
 */
public class AuthActivity extends Activity implements ErrorCallback {
    /**
     * 检测上下文
     */
    public AuthContext authContext;
    /**
     * BroadcastHelper
     */
    protected BroadcastHelper broadcastHelper;
    /**
     * interact handlerThread
     */
    protected HandlerThread handlerThread;
    /**
     * handler
     */
    protected Handler handler;
    /**
     * 处理器名
     */
    protected String processorName;

    /**
     * Returns null when onCreate found no stored context for this class.
     */
    protected Bundle getAuthParams() {
        if (authContext != null) {
            return authContext.getAuthParams();
        } else {
            return null;
        }
    }


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        FaceContext.getInstance().setScreenWidth(display.getWidth());
        FaceContext.getInstance().setScreenHeight(display.getHeight());

        // While this activity is in front, the hardware volume keys adjust the music stream.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);


        if (getIntent() != null && getIntent().getExtras() != null) {
            processorName = getIntent().getExtras().getString("K_PROCESSOR_NAME");
        }
        // The concrete subclass's class name is the key, matching what the processor stored. If
        // nothing was stored, authContext stays null and sendResponse sends nothing.
        authContext = ActivityProcessor.removeAuthContext(getClass().getName());

        handlerThread = new HandlerThread("AuthActivity");
        handlerThread.start();
        // The handler runs on the background thread's looper, so result broadcasts posted through
        // it are sent off the UI thread.
        handler = new Handler(handlerThread.getLooper());

    }

    /**
     * 发送broadcast把结果告诉调用方
     *
     * @param resultData 返回结果
     */
    public void sendResponse( final Bundle resultData) {
        // 回调业务侧接口
        if (authContext != null) {
            // With no authContext the result is dropped without any broadcast.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = new Intent(processorName);
                        if (resultData != null) {
                            intent.putExtra("K_CALLBACK_RESULTDATA", resultData);
                        }
                        if (broadcastHelper == null) {
                            broadcastHelper = BroadcastHelper.getInstance(getApplicationContext());
                        }
                        // When BroadcastHelper reports that it did not send, the same intent goes
                        // out as a system broadcast through the caller's context.
                        if (broadcastHelper.sendBroadcast(intent) == false) {
                            authContext.getContext().sendBroadcast(intent);
                        }
                    } catch (Throwable t) {
                        // Failures while broadcasting are reported and logged but not rethrown,
                        // because they occur on the background thread.
                        ErrorReporter.getInstance().reportException(t);
                        LogUtil.e("sendResponse:" + t.getMessage());
                    }
                }
            });

        }
    }


    /**
     * 向调用方返回检测结果。
     *
     * @param resultType 返回结果代码
     */
    @Override
    public void sendResult(int resultType) {
        try {
            Bundle resultData = new Bundle();
            // Extra result data is copied in first, before the callback fields are set.
            if (FaceContext.getInstance().getExtraResultData() != null) {
                resultData.putAll(FaceContext.getInstance().getExtraResultData());
            }
            // 发生broadcast 告诉调用进程 检测已经结束
            if (resultType == 0) {//	成功
                // resultType 0 maps to callback type 1, which ResultReceiver turns into onSuccess.
                // Any other value, for example 5, becomes type 2 with K_CALLBACK_ERRORCODE 5,
                // leading to onError(context, 5, bundle).
                resultData.putInt("K_CALLBACK_TYPE", 1);

                //增加人脸检测sdk的log
                Bundle infor = new Bundle();
                infor.putInt("succ", 1);
                infor.putInt("reason", resultType);
                infor.putInt("retry_tt",  FaceContext.getInstance().getRetryTimes());
                // Success and failure record the same event id and are told apart by the succ
                // field.
                ErrorReporter.getInstance().recordEvent("10031", infor);

            } else { //	其他
                resultData.putInt("K_CALLBACK_TYPE", 2);
                resultData.putInt("K_CALLBACK_ERRORCODE", resultType);

                //增加人脸检测sdk的log
                Bundle infor = new Bundle();
                infor.putInt("succ", 0);
                infor.putInt("reason", resultType);
                infor.putInt("retry_tt",  FaceContext.getInstance().getRetryTimes());
                ErrorReporter.getInstance().recordEvent("10031", infor);

            }


            // 设置活体检测结果
                long endTime = System.currentTimeMillis();
            // The same end time is stamped on both the liveness result and the action result. The
            // action result is updated only when a liveness result exists.
            if (FaceContext.getInstance().getLivenessResult() != null) {
                FaceContext.getInstance().getLivenessResult().setEt(endTime);
                FaceContext.getInstance().getLivenessResult().setR(resultType);
                FaceContext.getInstance().getLivenessResult().setRt(FaceContext.getInstance().getRetryTimes());
                if (FaceContext.getInstance().getActionResult() != null) {
                    FaceContext.getInstance().getActionResult().setEt(endTime);
                    FaceContext.getInstance().getActionResult().setR(resultType);
                }
                // The liveness result object is attached as a Serializable, together with the
                // retry count.
                resultData.putSerializable("K_RESULT_DATA", FaceContext.getInstance().getLivenessResult());
                resultData.putInt("K_RESULT_RETRYTIMES", FaceContext.getInstance().getRetryTimes());

            } else {
                LogUtil.e("sendResponse FaceContext.i().getLivenessResult() is null");
            }

            // 把附加结果数据全部设置到resultData中
            if (FaceContext.getInstance().getExtraResultData() != null) {
                // Because extra data is copied again at the end, any of its keys overwrite values
                // set above, including K_CALLBACK_TYPE.
                resultData.putAll(FaceContext.getInstance().getExtraResultData());
            }

            // 通知检测状态变更
            FaceContext.getInstance().getStateHandler().onStateChanged(7);

            // 向调用方返回结果
            sendResponse(resultData);

        } catch (Throwable t) {
            ErrorReporter.getInstance().reportException(t);
            LogUtil.e("sendResponse error" + t.getMessage());
        } finally {
            // 失败时结束activity
            if (resultType != 0) {
                // The finally block runs even when building the result throws. A nonzero result
                // always closes the screen, while a success leaves it open.
                this.finish();
            }
        }
    }

}
