/*
 * Spaces RecyclerView items evenly by giving every item the same offsets.
 */
package com.fenvolix.mianshi.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格项之间留出相同的间距（筛选弹窗的选项网格）。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item gets half the space on both sides, so neighbours end up a full space apart.
        // For example, 20 gives 10+10 between items and 20 below. Integer division drops odd
        // remainders: 15 gives 7+7.
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.bottom = space;
    }
}
