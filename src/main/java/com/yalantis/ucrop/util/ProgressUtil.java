/*
 * Keeps one loading dialog at a time in static state and offers several ways to close it. Each
 * start method dismisses any dialog still showing, shows a new one, clears isNeedDelay and sets
 * isNeedStop. The stop methods differ in which flags they check: isNeedDelay blocks the plain
 * stop, isNeedStop gates stopProgressBar_2, and the timed variants dismiss through the shared
 * handler.
 */
package com.yalantis.ucrop.util;

import android.content.Context;
import com.fenvolix.app.view.CustomProgressDialog;
import android.os.Handler;

/**
 * 自定义加载对话框管理类
 */

public class ProgressUtil {
    private static CustomProgressDialog progressDialog = null;

    public static boolean isNeedDelay = false;
    public static boolean isNeedStop = false;
    /**
     * Created when the class is first loaded, so it posts to that thread's looper; the no-argument
     * constructor throws if that thread has none.
     */
    public static Handler handler = new Handler();

    public static void startProgressBar(Context context)
    {
        // Dismissing first keeps a single reference; otherwise the older dialog would stay on
        // screen with no way to close it through this class.
        if (progressDialog!=null)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog=CustomProgressDialog.createDialog(context);
        progressDialog.setMessage("正在加载中...");
        progressDialog.show();
        isNeedDelay = false;
        // Marks a dialog as open so that stopProgressBar_2 will close it.
        isNeedStop = true;
    }

    public static void startProgressBar(Context context, String text)
    {
        if (progressDialog!=null)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog=CustomProgressDialog.createDialog(context);
        progressDialog.setMessage(text);
        progressDialog.show();
        isNeedDelay = false;
        isNeedStop = true;
    }

    public static void startProgressBarNotitle(Context context)
    {
        if (progressDialog!=null)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog=CustomProgressDialog.createDialog(context);
        progressDialog.setMessageNo();
        progressDialog.show();
        isNeedDelay = false;
        isNeedStop = true;
    }
    /**
     * 结束加载进度条如果延迟就关闭不了
     */
    public static void stopProgressBar()
    {
        if (!isNeedDelay) {
            isNeedStop = false;
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    public static void stopProgressBar(int ms)
    {
        // Sleeps ms on a new thread, then clears the flag and dismisses the dialog shown at call time
        // on the handler's looper.
        final CustomProgressDialog dialog = progressDialog;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(ms);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The identity check keeps this from closing a dialog started after the
                        // call: start A, call stopProgressBar(500), start B at 200 ms, and at 500
                        // ms progressDialog is B, so nothing is dismissed.
                        if (progressDialog == dialog) {
                            isNeedStop = false;
                            if (progressDialog!=null)
                            {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                        }
                    }
                });
            }
        }).start();
    }

    public static void stopProgressBarDelay(long time)
    {
        // Unlike the timed stop above, this has no identity check, so it closes whichever dialog
        // is current when the delay ends, even one started in the meantime.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isNeedDelay  = false;
                isNeedStop = false;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        }, time);
    }

    public static void stopProgressBarDelay()
    {
        isNeedDelay  = false;
        isNeedStop = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void stopProgressBar_1()
    {
        // Closes regardless of isNeedDelay and leaves that flag unchanged.
        isNeedStop = false;
        if ( progressDialog!=null)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    public static void stopProgressBar_2()
    {
        // isNeedStop is set by a start and cleared by a stop that closes the dialog, so a repeated
        // call here does nothing.
        if (isNeedStop) {
            isNeedStop = false;
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

}
