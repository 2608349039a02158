/*
 * Spaces RecyclerView items using the layout manager's top padding: half of it on each side and
 * all of it below. For example, padding 20 gives 10 left, 10 right and 20 bottom.
 */
package com.fenvolix.poster.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 功能: RecycleView列表Item间隔控制器
 */
public class SpacesItemDecorationForColor extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        int spacePx = parent.getLayoutManager()
                .getPaddingTop();//padding间距
        outRect.left = spacePx / 2;
        outRect.right = spacePx / 2;
        outRect.top = 0;
        outRect.bottom = spacePx;
    }
}
