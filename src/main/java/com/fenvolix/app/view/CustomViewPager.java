/*
 * A ViewPager whose swipe paging can be switched off. While it is off, the pager neither
 * intercepts nor consumes touches, so pages change only through setCurrentItem.
 */
package com.fenvolix.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势滑动的 ViewPager，关闭后只能通过 setCurrentItem 切换页面
 */
public class CustomViewPager extends ViewPager {

    private boolean isSlide = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否允许左右滑动
     */
    public void setSlide(boolean slide) {
        isSlide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The check runs before the pager's own logic, so with sliding off the events pass on to
        // the children.
        return isSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isSlide && super.onTouchEvent(ev);
    }
}
