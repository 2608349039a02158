/*
 * Measures the template background to fill the given width, with a height derived from the
 * drawable's aspect ratio. It falls back to normal ImageView measuring when there is no drawable
 * or it has no positive intrinsic width.
 */
package com.fenvolix.poster.touchcanvs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 模板底图：宽度铺满，高度按图片比例算出，画布按它的大小缩放
 */
public class Image666View extends ImageView {

    public Image666View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null && getDrawable().getIntrinsicWidth() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Uses truncating integer maths: a 750x1334 drawable in a 1080px width gives
            // 1080*1334/750 = 1920.
            int height = width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
