/*
 * Shows and hides one app-wide loading dialog kept in a static field. Each start method dismisses
 * any current dialog, creates a new CustomProgressDialog for the given context, shows it, and
 * marks it as needing a stop. The stop methods differ in their conditions: immediately or after a
 * delay; gated on isNeedDelay or isNeedStop; or, for the timed version, only if the same dialog is
 * still current. All calls share the static fields, so a stop from one screen can close a dialog
 * started by another.
 */
package com.fenvolix.app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.fenvolix.app.view.CustomProgressDialog;

public class ProgressUtil {

    private static CustomProgressDialog progressDialog = null;
    /**
     * While true, the plain stopProgressBar() leaves the dialog open; every start clears it.
     */
    public static boolean isNeedDelay = false;
    /**
     * Set by each start and cleared by the stops; stopProgressBar_2 closes the dialog only while
     * it is true, so a repeated call does nothing.
     */
    public static boolean isNeedStop = false;

    /**
     * Created with no looper argument, so it is bound to the thread that first initializes the
     * class; the delayed stops run their work there.
     */
    public static Handler handler = new Handler();

    /**
     * 开启动画
     */
    public static void startProgressBar(Context context) {
        // Only one dialog is kept, so any earlier one is closed first; a failing dismiss is logged
        // and its reference dropped anyway.
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialog = null;
        }

        progressDialog = CustomProgressDialog.createDialog(context);
        progressDialog.setMessage("正在加载中...");
        if(!progressDialog.isShowing()){
        	progressDialog.show();
        }
        
        isNeedDelay = false;
        isNeedStop = true;

    }

    /**
     * 开启动画
     *
     * @param text 设置动画提示内容
     */
    public static void startProgressBar(Context context, String text) {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialog = null;
        }

        progressDialog = CustomProgressDialog.createDialog(context);
        progressDialog.setMessage(text);
        progressDialog.show();

        isNeedDelay = false;
        isNeedStop = true;

    }

    /**
     * 开启动画(只显示动画无标题)
     */
    public static void startProgressBarNotitle(Context context) {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialog = null;
        }

        progressDialog = CustomProgressDialog.createDialog(context);
        progressDialog.setMessageNo();
        progressDialog.show();

        isNeedDelay = false;
        isNeedStop = true;

    }

    /**
     * 延迟关闭动画
     *
     * @param millisecond 毫秒
     */
    public static void stopProgressBar(final int millisecond) {
        // Captures the dialog current now, so that after the sleep only that dialog is closed, not
        // one started in the meantime.
        final CustomProgressDialog dialog = progressDialog;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(millisecond);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reference check: if a start replaced the dialog during the wait, nothing
                        // is closed and isNeedStop stays set.
                        if (progressDialog == dialog) {
                            ProgressUtil.isNeedStop = false;
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * 关闭动画
     */
    public static void stopProgressBar() {

        if (!isNeedDelay) {
            isNeedStop = false;
            // Only a showing dialog is closed and cleared; a dialog that exists but is not showing
            // keeps its reference.
            if (progressDialog != null && progressDialog.isShowing()) {
            	
            	try {
            		Activity activity = progressDialog.getOwnerActivity();
            		if (null != activity && !activity.isFinishing()) {
            			progressDialog.dismiss();
            		} else {
            			progressDialog.dismiss();
            		}
            		
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
            	
                
                progressDialog = null;
            }
        }


    }

    /**
     * 延迟关闭动画
     *
     * @param time 毫秒
     */
    public static void stopProgressBarDelay(long time) {

        // Closes whatever dialog is current when the delay ends, even one started after this call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isNeedDelay = false;
                isNeedStop = false;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        }, time);
    }

    /**
     * 无条件关闭进度条。请谨慎使用
     */
    public static void stopProgressBarDelay() {

        isNeedDelay = false;
        isNeedStop = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    /**
     * 强制关闭动画
     */
    public static void stopProgressBar_1() {

        // Unlike stopProgressBarDelay(), this leaves isNeedDelay unchanged.
        isNeedStop = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    /**
     * 有条件关闭动画
     */
    public static void stopProgressBar_2() {
        if (isNeedStop) {
            isNeedStop = false;
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

    }


}
