/*
 * Adds pixel-based letter spacing to TextView by converting it to the em-based letterSpacing at
 * the current text size. It reapplies the spacing whenever the size changes, so the pixel gap
 * stays the same.
 */
package com.fenvolix.poster.touchcanvs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 画布上的文字：在TextView上加字间距(像素)
 */
public class WAutoText extends TextView {
    private float spacing;

    public WAutoText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        applySpacing();
    }

    // letterSpacing以em为单位，按当前字号把像素换算过去
    private void applySpacing() {
        // Skipped while the text size is zero, to avoid dividing by it. For example, 6px of
        // spacing at a 24px size sets 0.25em.
        if (getTextSize() > 0) {
            setLetterSpacing(spacing / getTextSize());
        }
    }
}
