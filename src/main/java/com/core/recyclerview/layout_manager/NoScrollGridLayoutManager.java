/*
 * Grid layout manager that refuses to scroll on either axis, so the RecyclerView never scrolls by
 * itself and an enclosing scrolling container moves the whole grid.
 */
package com.core.recyclerview.layout_manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 不自己滚动的网格布局：放在 ScrollView 里的筛选网格由外层滚动。
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
