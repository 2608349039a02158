/*
 * Declares two no-argument callbacks named after touch-event handlers.
 */
package com.fenvolix.faxian.view;

public interface GIViewPager {
    public void onInterceptTouchEvent();
    public void onTouchEvent();
}
