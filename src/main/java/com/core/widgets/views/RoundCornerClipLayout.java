/*
 * Clips its children to a rounded rectangle whose radius comes from XML attributes. Each size
 * change renders an opaque rounded-rect mask into a bitmap. dispatchDraw then draws the children
 * into an offscreen layer and composites the mask with DST_IN, so only pixels inside the rounded
 * shape remain. Without attributes the radius stays 0 and the mask is a plain rectangle. Until
 * onSizeChanged has built a mask, mBitmap is null and the children draw unclipped.
 */
package com.core.widgets.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fenvolix.app.activity.R;

public class RoundCornerClipLayout extends FrameLayout {

    private Paint mPaint;
    private float mCornerRadius;
    /**
     * Mask sized to the view; it is recycled and rebuilt on every size change and set to null for
     * a zero size.
     */
    private Bitmap mBitmap;

    public RoundCornerClipLayout(@NonNull final Context context) {
        this(context, null);
    }

    public RoundCornerClipLayout(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerClipLayout(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (attrs != null) {
            final TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.RoundCornerClipLayout);
            mCornerRadius = typedArray.getDimension(0, 0);
            typedArray.recycle();
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Frees the previous mask's pixel memory before it is replaced.
        if (null != mBitmap && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        // Bitmap.createBitmap throws for non-positive dimensions, so a zero-size view drops the
        // mask and draws unclipped.
        if (w <= 0 || h <= 0) {
            mBitmap = null;
            return;
        }

        final Path path = new Path();
        path.addRoundRect(new RectF(0, 0, w, h), mCornerRadius, mCornerRadius, Path.Direction.CCW);

        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(mBitmap).drawPath(path, mPaint);
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        if (null == mBitmap) {
            super.dispatchDraw(canvas);
            return;
        }
        // The offscreen layer makes DST_IN act only on the children's pixels, not on whatever the
        // canvas already holds beneath this view.
        final int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // DST_IN scales each child pixel by the mask's alpha: inside the path alpha is 1 and the
        // pixel is kept, while the cut-off corners have alpha 0 and become transparent.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        // mPaint is also used to paint the mask in onSizeChanged, so the transfer mode must be
        // cleared here.
        mPaint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }
}
