/*
 * Process-wide holder for one floating call window: all state is static, so every caller shares
 * the same FloatWindowView, LayoutParams and shown flag. initWindow builds the view and its
 * parameters once, createWindow adds it in video or audio mode, startTimer forwards to the view,
 * removeWindow takes it off screen and resets its offset, and clearWindow drops the view so the
 * next initWindow builds a fresh one. The click listener is copied into the view only at creation,
 * so it must be set before initWindow. It also asks AppOpsManager whether overlay windows are
 * allowed.
 */
package com.fenvolix.videochat.floatwindow;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.core.utils.ScreenHelper;

import java.lang.reflect.Method;

import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;

public class GWindowManager {

    //小悬浮窗View的实例

    private static FloatWindowView floatWindow;

    //小悬浮窗View的参数

    private static WindowManager.LayoutParams windowParams;

    //是否已打开
    public static boolean isShow=false;

    private static WindowManager mWindowManager;

    //用于控制在屏幕上添加或移除悬浮窗
    public static  WindowManager windowManager;

    private static ActivityManager mActivityManager;

    private static FloatWindowView.OnSuspensionViewClickListener myListener;

    /**
     * Only stored here; an existing view keeps the listener it was built with.
     */
    public static void setOnSuspensionViewClickListlistenerener(FloatWindowView.OnSuspensionViewClickListener listener){
        myListener=listener;
    }

    /**
     * 初始化悬浮窗及其布局参数，只创建一次。
     */
    public static void initWindow(Context context, EglBase base) {
        windowManager = getWindowManager(context);
        ScreenHelper.getScreenWidth(context);
        ScreenHelper.getScreenHeight(context);
        // Does nothing more when a view already exists, so a later call with another Context or
        // EGL base leaves it unchanged.
        if (floatWindow == null) {
            floatWindow = new FloatWindowView(context, base);
            floatWindow.setOnSuspensionViewClickListener(myListener);
            floatWindow.setCanClickable(true);
            // Params survive clearWindow, so a rebuilt view reuses the last type and position.
            if (windowParams == null) {
                windowParams = new WindowManager.LayoutParams();
                // TYPE_TOAST on LOLLIPOP or newer unless the manufacturer string matches one name;
                // otherwise TYPE_PRIORITY_PHONE.
                if (!"Xiaomi".equals(android.os.Build.MANUFACTURER) && android.os.Build.VERSION.SDK_INT >=
                        android.os.Build.VERSION_CODES.LOLLIPOP) {
                    windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                } else {
                    windowParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
                }
                windowParams.format = PixelFormat.RGBA_8888;
                // NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it, and
                // NOT_FOCUSABLE keeps key input away from it.
                windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                // With TOP|RIGHT gravity x is measured from the right edge, so the first show
                // places the window at the top, 30 px in from the right.
                windowParams.gravity = Gravity.TOP | Gravity.RIGHT;
                windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                windowParams.x =  30;
                windowParams.y = 0;
            }

        }
    }

    /**
     * 将小悬浮窗添加到屏幕上。
     *
     * @param isVideo 是否为视频通话
     */
    public static void createWindow(boolean isVideo) {
        if (floatWindow != null) {
            // The view writes drag positions straight into these shared params, so the stored
            // offsets follow the user's last drag.
            floatWindow.setParams(windowParams);
            floatWindow.setVideo(isVideo);
            floatWindow.setCanClickable(true);
            try {
                // Errors from addView, such as a missing overlay permission or adding the view
                // twice, are only logged. isShow is set to true only after addView succeeds.
                windowManager.addView(floatWindow, windowParams);
                isShow = true;
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
    public static SurfaceViewRenderer getView(){
        // null before initWindow or after clearWindow.
        return floatWindow!=null ?floatWindow.getViewRenderer():null;
    }
    /**
     * 将小悬浮窗从屏幕上移除。
     */

    public static void removeWindow(Context context,boolean canClickable) {
        if (floatWindow != null) {
            floatWindow.setCanClickable(canClickable);
            // removeView only runs while the view is in a window, and isShow is reset afterwards.
            if (floatWindow.getParent() != null) {
                windowManager.removeView(floatWindow);
            }
            isShow = false;

            // The next createWindow therefore shows the window flush in the top-right corner
            // instead of where it was dragged.
            windowParams.x = 0;
            windowParams.y = 0;
        }
    }

    public static void startTimer(long startTime) {
        if (floatWindow != null) {
            floatWindow.startTimer(startTime);
        }
    }

    public static void clearWindow() {
        // Clears the flag and the reference without calling removeView; removeWindow is what takes
        // the view off screen.
        isShow=false;
        if (floatWindow != null) {
            floatWindow.releaseBase();
            floatWindow = null;

        }


    }

    public static void updateFloatWindow(Context context, boolean canClickable) {
        if (floatWindow != null) {
            // Only toggles whether a click reaches the listener.
            floatWindow.setCanClickable(canClickable);
        }
    }

    public static boolean isWindowShowing() {
        // Reflects the last successful addView or a later removeWindow/clearWindow, not a query of
        // the WindowManager.
        return isShow;
    }

    /**
     * 如果WindowManager还未创建，则创建一个新的WindowManager返回。否则返回当前已创建的WindowManager。
     *
     * @param context 必须为应用程序的Context.
     * @return WindowManager的实例，用于控制在屏幕上添加或移除悬浮窗。
     */
    private static WindowManager getWindowManager(Context context) {
        // Caches the first WindowManager obtained; Contexts passed later are ignored.
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    /**
     * 如果ActivityManager还未创建，则创建一个新的ActivityManager返回。否则返回当前已创建的ActivityManager。
     *
     * @param context 可传入应用程序上下文。
     * @return ActivityManager的实例
     */
    private static ActivityManager getActivityManager(Context context) {
        if (mActivityManager == null) {
            mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
        return mActivityManager;
    }

    /**
     * 检查是否可以弹出悬浮窗
     *
     * @param context the context
     * @return true, if is float window op allowed
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isFloatWindowOpAllowed(Context context) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.KITKAT) {
            return checkOp(context, 24); // AppOpsManager.OP_SYSTEM_ALERT_WINDOW = 24
        } else {
            // Below KITKAT, true exactly when bit 27 of the application flags is set, since 1 <<
            // 27 == 134217728.
            if ((context.getApplicationInfo().flags & 1 << 27) == 134217728) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 通过AppOpsManager检查指定操作是否被允许
     *
     * @param context the context
     * @return true 有 ，false 没有
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class.forName(manager.getClass().getName());
                // Looks up checkOp(int, int, String) by reflection and calls it with the calling
                // uid and this package; only MODE_ALLOWED gives true, and a lookup or invoke
                // failure is logged and yields false, as does any SDK below KITKAT.
                Method method = manager.getClass().getDeclaredMethod("checkOp", int.class, int.class, String.class);
                int property = (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                if (AppOpsManager.MODE_ALLOWED == property) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
