/*
 * Contract for a touch handler: it takes MotionEvents, reports whether scaling is underway, and
 * accepts an OnGestureListener.
 */
package com.fenvolix.app.gestures;

import android.view.MotionEvent;

import com.fenvolix.app.interfaces.OnGestureListener;

/**
 * 手势监听
 */
public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
