/*
 * Adds tap, long-press and pinch-zoom handling to an ImageView by becoming its touch listener. The
 * image is drawn through a base matrix, which fits it centred in the view, followed by a user
 * scale matrix that pinches change; apply combines the two. update rebuilds the fit and clears the
 * zoom, but it skips the fit while the view's width is 0, so call it again once the view is laid
 * out or the drawable changes. cleanup detaches the listener and drops every reference.
 */
package com.fenvolix.app.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给ImageView加上看大图的手势：单击回调onPhotoTap(点击点在图片上的相对位置)，长按回调长按监听，
 * 可缩放时双指缩放；update()在图片变化后把图片重新居中适配
 */
public class PhotoViewAttacher2 implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private OnPhotoTapListener mPhotoTapListener;
    private View.OnLongClickListener mLongClickListener;
    private boolean mZoomEnabled = true;

    public PhotoViewAttacher2(ImageView imageView, Context context) {
        mImageView = imageView;
        imageView.setOnTouchListener(this);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mPhotoTapListener != null && mImageView != null) {
                    RectF rect = displayRect();
                    if (rect != null && rect.contains(e.getX(), e.getY())) {
                        // Reports the tap as a fraction of the drawn image. For example, with the
                        // image drawn from x=100 to x=300, a tap at x=150 gives 0.25.
                        mPhotoTapListener.onPhotoTap(mImageView, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    } else {
                        // Taps outside the image, or with no drawable, report (0, 0).
                        mPhotoTapListener.onPhotoTap(mImageView, 0, 0);
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mLongClickListener != null && mImageView != null) {
                    mLongClickListener.onLongClick(mImageView);
                }
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales around the fingers' midpoint. Factors multiply across steps, so 1.1 and
                // then 1.1 gives 1.21.
                mSuppMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mLongClickListener = listener;
    }

    public void setZoomable(boolean zoomable) {
        mZoomEnabled = zoomable;
        update();
    }

    /**
     * 图片或大小变了之后调用：按FIT_CENTER重新摆放并清除缩放
     */
    public void update() {
        if (mImageView == null) {
            return;
        }
        Drawable d = mImageView.getDrawable();
        mSuppMatrix.reset();
        mBaseMatrix.reset();
        // With zoom on, the fit needs a drawable with a positive width and a laid-out view;
        // otherwise only the matrices are cleared.
        if (mZoomEnabled && d != null && d.getIntrinsicWidth() > 0 && mImageView.getWidth() > 0) {
            mImageView.setScaleType(ImageView.ScaleType.MATRIX);
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, mImageView.getWidth(), mImageView.getHeight()), Matrix.ScaleToFit.CENTER);
            apply();
        } else if (!mZoomEnabled) {
            // With zoom off, the view falls back to FIT_CENTER and onTouch stops feeding the scale
            // detector.
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    public void cleanup() {
        if (mImageView != null) {
            mImageView.setOnTouchListener(null);
        }
        mPhotoTapListener = null;
        mLongClickListener = null;
        mImageView = null;
    }

    private void apply() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mImageView.setImageMatrix(mDrawMatrix);
    }

    private RectF displayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the drawable's bounds through the matrix the view currently uses, giving its
        // rectangle in view coordinates.
        mImageView.getImageMatrix().mapRect(rect);
        return rect;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pinches are handled only while the image is drawn through a matrix, that is, after a
        // successful update with zoom on.
        if (mZoomEnabled && mImageView != null && mImageView.getScaleType() == ImageView.ScaleType.MATRIX) {
            mScaleDetector.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(event);
        return true;
    }
}
