/*
 * Shows image-with-text toasts and plain text toasts, sharing one static Toast. On API 22 and
 * below, the image toast's view is added directly through WindowManager and removed by a Timer
 * after one second. On newer releases a fresh centered Toast is shown instead. mIsShow tracks the
 * window-manager view, so requests made while it is still attached are ignored.
 */
package com.fenvolix.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolix.app.activity.R;

import java.util.Timer;
import java.util.TimerTask;

public class ToastUtils {
    /**
     * Shared by every method. The newer-API path and the plain-text path cancel the current toast
     * before replacing it.
     */
    private static Toast toast;


    private static WindowManager manager;
    private static Timer mTimer;
    /**
     * Set true at addView and false when the timer task removes the view. While it is true,
     * further window-manager requests do nothing.
     */
    private static boolean mIsShow=false;
    private static WindowManager.LayoutParams mParams;
    /**
     * Builds the same view as showImageAndTextToast and attaches it to the shared toast, creating
     * the toast on first use. It does not call show.
     */
    public static void showImageSystem(Context context,String text,int resID){

        View view =LayoutInflater.from(context).inflate(R.layout.toast_iamge_text,null);
        TextView t=(TextView)view.findViewById(R.id.toast_text);
        ImageView i=(ImageView)view.findViewById(R.id.toast_image);
        t.setText(text);
        i.setBackgroundResource(resID);
        if(toast==null){
            toast=new Toast(context);
        }
        toast.setView(view);
    }
    /**
     * Android 6.0 及以上直接用 Toast 显示；更低版本通过 WindowManager 添加视图，1 秒后移除
     * @param context
     * @param text
     * @param resID
     */
    @SuppressLint("WrongConstant")
    public static void showImageAndTextToast(Context context,String text,int resID){

        View view =LayoutInflater.from(context).inflate(R.layout.toast_iamge_text,null);
        TextView t=(TextView)view.findViewById(R.id.toast_text);
        ImageView i=(ImageView)view.findViewById(R.id.toast_image);
        t.setText(text);
        i.setBackgroundResource(resID);
        if(toast==null){
            toast=new Toast(context);
        }
        toast.setView(view);

        // API 22 (LOLLIPOP_MR1) and lower take the WindowManager path.
        if(android.os.Build.VERSION.SDK_INT<=android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (manager == null) {
                manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            }
            if (mParams == null) {
                setWindowParams(context);
            }
            if (mTimer == null) {
                mTimer = new Timer();
            }
            final View v = toast.getView();
            if (!mIsShow) {
                // Detaches the view first in case it is still attached. Removing a view that is
                // not attached throws, and that exception is swallowed.
                try {
                    manager.removeView(v);
                } catch (Exception e) {

                }

                manager.addView(v, mParams);
                mIsShow = true;
                // After 1000 ms the timer thread removes the view and clears mIsShow, which allows
                // the next call to show again.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            manager.removeView(v);
                        } catch (Exception e) {

                        }

                        mIsShow = false;
                    }
                }, 1000L);
            }
        }else{
            if (toast != null) {
                toast.cancel();
            }
            toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.show();
        }
    }

    public static boolean isShow(){
        return mIsShow;
    }


    private static void setWindowParams(Context context){
        mParams=new WindowManager.LayoutParams();
        mParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.width=WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.format=PixelFormat.TRANSLUCENT;
        mParams.windowAnimations=R.style.toast_anim_style;
        mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // The view takes no focus and no touches, so input reaches the app underneath. It also
        // keeps the screen on while attached.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        // Overrides the type set above: API 26 and up get TYPE_APPLICATION_OVERLAY, older releases
        // get TYPE_TOAST.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            mParams.type= WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else {
            mParams.type= WindowManager.LayoutParams.TYPE_TOAST;
        }
    }
    /**
     * Cancels any toast shown by either path, then shows a short plain text toast.
     */
    public static void showNomralToast(Context context,String text){
        if(toast!=null){
            toast.cancel();
        }
        toast=Toast.makeText(context,text,Toast.LENGTH_SHORT);
        toast.show();
    }
}
