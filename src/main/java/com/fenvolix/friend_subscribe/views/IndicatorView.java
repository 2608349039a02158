/*
 * Draws a bar under a row of equal-width tabs that follows a ViewPager. setupWithViewPager records
 * the page count and the current page. It then adds a page-change listener that updates a
 * fractional offset, redraws, and forwards page selections.
 */
package com.fenvolix.friend_subscribe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 两个(或多个)标签下面跟着 ViewPager 滑动的指示条
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept at least 1 so that onDraw never divides by zero. It is read once at setup, so later
     * adapter changes are not reflected.
     */
    private int pageCount = 1;
    private float offset = 0;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFF02B2B);
    }

    /** 绑定 ViewPager：滑动时移动指示条，选中页变化时回调 listener */
    public void setupWithViewPager(ViewPager viewPager, final OnPageSelectedListener listener) {
        pageCount = viewPager.getAdapter() == null ? 1 : Math.max(1, viewPager.getAdapter().getCount());
        offset = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                offset = position + positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }
        });
        if (listener != null) {
            // The listener also gets the starting page right away, because onPageSelected does not
            // fire for the page already showing.
            listener.onPageSelected(viewPager.getCurrentItem());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() / (float) pageCount;
        // Each tab is width/pageCount wide and the bar is half a tab, centred in it. With a 400px
        // view, 2 pages and offset 0.5, tabs are 200 wide and the bar runs from 150 to 250.
        float left = offset * width + width / 4;
        canvas.drawRect(left, 0, left + width / 2, getHeight(), paint);
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }
}
