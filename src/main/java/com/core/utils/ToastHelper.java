/*
 * Keeps one singleton that holds a single Toast whose view is a styled TextView, so each message
 * reuses the same toast and replaces its text. init must run before show; until then show only
 * logs an error and displays nothing. Each show sets the text, shows the toast and logs the
 * message as a warning, passing LogHelper an extra level that counts the call frames back to the
 * caller.
 */
package com.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolix.app.activity.R;

/**
 * Toast辅助类
 */

public final class ToastHelper {
    /**
     * The instance holds a Toast and a TextView built from the application context, not from the
     * caller's context.
     */
    @SuppressLint("StaticFieldLeak")
    private static ToastHelper instance;

    /**
     * Toast对象
     */
    private Toast mToast;
    /**
     * The toast's only view; showText updates it in place rather than building a new toast.
     */
    private TextView mTextView;

    private ToastHelper(Context context) {
        createToast(context);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Later calls are ignored, so the context passed on the first call decides the setup.
        if (instance == null) {
            instance = new ToastHelper(context);
        }
    }

    /**
     * 获取准备状态(判断instance是否已实例化，是否需要调用init()方法)
     *
     * @return true:ToastHelper.instance已准备好 false:未准备好
     */
    private static boolean isPrepared() {
        @SuppressWarnings("ConstantConditions")
        boolean isPrepared = (instance != null);//检测是否已初始化ToastHelper(instance是否已创建)
        if (!isPrepared) {
            LogHelper.e("the instance is null, you need perform the 'init' method before you use the toast.");
        }
        return isPrepared;
    }

    /**
     * 创建Toast
     */
    @SuppressLint("ShowToast")
    private void createToast(Context context) {
        mToast = new Toast(context.getApplicationContext());
        // Padding scales with display density: at a density of 2, the horizontal padding is 20 px
        // and the vertical padding is 10 px, with fractions cut off by the int cast.
        float density = DimensionHelper.getDensity();
        int hp = (int) (10 * density);
        int vp = (int) (5 * density);
        mTextView = new TextView(context.getApplicationContext());
        mTextView.setTextSize(14);
        mTextView.setTextColor(0xff222222);
        mTextView.setBackgroundResource(R.drawable.bg_toast);
        mTextView.setPadding(hp, vp, hp, vp);
        mToast.setView(mTextView);
    }

    /**
     * 显示文本
     *
     * @param textId 文本的资源Id
     */
    public static void show(@StringRes int textId) {
        if (isPrepared()) {
            instance.showText(textId);
        }
    }

    /**
     * 静态显示文本
     *
     * @param text 文本内容
     */
    public static void show(CharSequence text) {
        if (isPrepared()) {
            // Level 2 covers this method and showText between the caller and the logging call.
            instance.showText(text, 2);
        }
    }

    /**
     * 显示文本
     *
     * @param textId 文本的资源Id
     */
    private void showText(@StringRes int textId) {
        // The string is resolved through the TextView's context, and the level rises to 3 because
        // this path adds one more frame before the logging call.
        showText(mTextView.getContext().getString(textId), 3);
    }

    /**
     * 显示文本
     *
     * @param text          文本内容
     * @param logExtraLevel 日志打印的层级(日志层级为跳转显示的源)
     */
    private void showText(CharSequence text, int logExtraLevel) {
        mTextView.setText(text);
        mToast.show();
        LogHelper.w("Toast信息", text, logExtraLevel);
    }

}
