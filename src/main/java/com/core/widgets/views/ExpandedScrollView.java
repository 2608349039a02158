/*
 * Caps a ScrollView's measured height at a maximum read from XML attributes. When the parent
 * offers more height than the cap, onMeasure swaps in an AT_MOST spec of the cap before normal
 * ScrollView measuring runs.
 */
package com.core.widgets.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.fenvolix.app.activity.R;

public class ExpandedScrollView extends ScrollView {

    /**
     * Sentinel for no cap; onMeasure only acts on a positive maximum, so zero also leaves the
     * height uncapped.
     */
    private static final int NO_LIMITED_HEIGHT = -1;

    private int mMaxHeight = NO_LIMITED_HEIGHT;

    public ExpandedScrollView(final Context context) {
        this(context, null);
    }

    public ExpandedScrollView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandedScrollView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            final TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.ExpandedScrollView);

            // getDimension converts dp or sp to float pixels, and the cast truncates, so 120.7px
            // becomes 120.
            mMaxHeight = (int) typedArray.getDimension(0, NO_LIMITED_HEIGHT);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            final int originHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Example: with a cap of 300 and a parent spec of 800, the spec becomes AT_MOST 300; a
            // spec of 200 is left as it is. An UNSPECIFIED spec whose size is 0 also passes
            // through uncapped.
            if (originHeight > mMaxHeight) {
                //再设置成Integer.MIN_VALUE
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
