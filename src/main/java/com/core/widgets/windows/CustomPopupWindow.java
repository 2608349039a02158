/*
 * PopupWindow whose dismiss() goes to a DismissEventInterceptor when one is set, so the window
 * stays open until the interceptor calls dismissWithoutIntercept(). Without an interceptor,
 * dismiss() closes the window as usual.
 */
package com.core.widgets.windows;

import android.view.View;
import android.widget.PopupWindow;

/**
 * dismiss() 可以被拦截的 PopupWindow：设置了拦截器时，dismiss() 只通知拦截器（由它播放收起动画），
 * 动画结束后再调用 dismissWithoutIntercept() 真正关闭
 */
public class CustomPopupWindow extends PopupWindow {
    public interface DismissEventInterceptor {
        void onDismissEventIntercept();
    }

    private DismissEventInterceptor mInterceptor;

    public CustomPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void setDismissEventInterceptor(DismissEventInterceptor interceptor) {
        mInterceptor = interceptor;
    }

    @Override
    public void dismiss() {
        if (mInterceptor != null) {
            mInterceptor.onDismissEventIntercept();
        } else {
            super.dismiss();
        }
    }

    /**
     * The interceptor must close the window through this method; calling dismiss() from inside the
     * interceptor would only trigger the interceptor again.
     */
    public void dismissWithoutIntercept() {
        super.dismiss();
    }
}
