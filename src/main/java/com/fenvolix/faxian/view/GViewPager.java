/*
 * A ViewPager whose swipe handling can be switched off with setScroll. When swiping is off, both
 * touch hooks return false and never pass the event to ViewPager. The optional GIViewPager is
 * notified before either hook runs, whether or not swiping is on.
 */
package com.fenvolix.faxian.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止左右滑动的ViewPager：setScroll(false) 后不响应滑动手势；
 * 设置了 GIViewPager 时，每次拦截触摸和处理触摸前先通知它
 */
public class GViewPager extends ViewPager {
    private boolean isScroll = true;
    private GIViewPager giViewPager;

    public GViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    public void setGiViewPager(GIViewPager giViewPager) {
        this.giViewPager = giViewPager;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (giViewPager != null) {
            giViewPager.onInterceptTouchEvent();
        }
        // The && short-circuits, so while isScroll is false, ViewPager's own interception never
        // runs and never sees the event.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (giViewPager != null) {
            giViewPager.onTouchEvent();
        }
        return isScroll && super.onTouchEvent(ev);
    }
}
