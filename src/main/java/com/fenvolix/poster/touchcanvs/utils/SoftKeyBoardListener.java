/*
 * Detects the soft keyboard by watching global layout passes of the activity's decor view. On each
 * pass it compares the visible window height with the last stable height. A drop of more than 200
 * pixels is reported as shown, and a rise of more than 200 as hidden. setListener builds an
 * instance and attaches the callback; the registered layout listener keeps a reference to that
 * instance.
 */
package com.fenvolix.poster.touchcanvs.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出/收起：根布局可见高度变小超过200px视为弹出
 */
public class SoftKeyBoardListener {
    private final View rootView;
    /**
     * This is zero until the first layout pass, which stores the baseline and reports nothing.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // For example, going from 1920 to 1100 reports keyBoardShow(820), and 1100 becomes
                // the new baseline.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // Setting the field after construction works because the layout callback reads it on every
        // pass.
        new SoftKeyBoardListener(activity).onSoftKeyBoardChangeListener = listener;
    }
}
