/*
 * Reports every scroll change of a ScrollView to one optional listener, with the previous and new
 * vertical offsets and whether the content moved back toward the top.
 */
package com.fenvolix.poster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滑动距离的ScrollView
 */
public class ObservableScrollView extends ScrollView {

    public interface ScrollViewListener {
        //oldy 上次位置，dy 当前位置，isUp 是否向上滑回
        void onScroll(int oldy, int dy, boolean isUp);
    }

    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // isUp is true when the new offset is smaller, for example from 300 to 250. Equal
            // offsets give false.
            scrollViewListener.onScroll(oldy, y, y < oldy);
        }
    }
}
