/*
 * Makes an ImageView pinch-zoom and two-finger rotate by folding each gesture step into one shared
 * Matrix, which is pushed back with setImageMatrix. Both enable and enableRotate switch the scale
 * type to MATRIX so the matrix takes effect. Until one of them is called, touches go to the plain
 * ImageView. Zoom steps come from a ScaleGestureDetector, and rotation steps come from the change
 * in angle between the two pointers.
 */
package com.fenvolix.poster.touchcanvs.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放(enable后)和旋转(enableRotate后)的图片
 */
public class PhotoView extends ImageView implements OnRotateListener {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private boolean zoomEnabled;
    private boolean rotateEnabled;
    /**
     * NaN means no two-finger angle has been seen yet, so the first sample of a gesture only
     * records a baseline and does not rotate.
     */
    private float lastAngle = Float.NaN;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each callback multiplies in the step since the previous one around the pinch
                // centre, so the scale builds up in matrix over the gesture.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void enable() {
        zoomEnabled = true;
        setScaleType(ScaleType.MATRIX);
    }

    public void enableRotate() {
        rotateEnabled = true;
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled && !rotateEnabled) {
            return super.onTouchEvent(event);
        }
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        if (rotateEnabled && event.getPointerCount() == 2) {
            // This is the angle in degrees of the line from pointer 0 to pointer 1. For example,
            // pointer 1 straight below pointer 0 gives atan2(dy, 0) = 90.
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (!Float.isNaN(lastAngle) && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Rotates by the change since the last move event, around the midpoint of the two
                // fingers.
                onRotate(angle - lastAngle, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
            }
            lastAngle = angle;
        } else {
            // Any pointer count other than two resets the baseline, so adding or lifting a finger
            // doesn't turn a stale angle into a rotation.
            lastAngle = Float.NaN;
        }
        // Consumes every event once a gesture is enabled, so the detector keeps receiving the
        // whole stream.
        return true;
    }

    @Override
    public void onRotate(float distance, float focusX, float focusY) {
        matrix.postRotate(distance, focusX, focusY);
        setImageMatrix(matrix);
    }
}
