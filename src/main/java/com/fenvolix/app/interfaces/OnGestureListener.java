/*
 * Callback set for drag deltas, fling start point and velocity, and scale factor with focus.
 */
package com.fenvolix.app.interfaces;

/**
 * 手势监听接口
 */
public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
