/*
 * Measures itself at the width the parent offers, with a height that keeps the drawable's aspect
 * ratio. It falls back to normal ImageView measuring when there is no drawable or its intrinsic
 * width is not positive.
 */
package com.fenvolix.homefabu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 宽度铺满、高度按图片比例自适应的ImageView
 */
public class AutoImage extends ImageView {

    public AutoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null && getDrawable().getIntrinsicWidth() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer arithmetic: a width of 1080 with a 400x300 image gives 1080*300/400 = 810.
            setMeasuredDimension(width, width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
