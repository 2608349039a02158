/*
 * Sets fixed item offsets: dip2px(8) split evenly between left and right, nothing above and the
 * full amount below.
 */
package com.fenvolix.poster.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.core.utils.DimensionHelper;

/**
 * 功能: 海报模板列表Item间隔(左右各半个间距，下方一个间距)
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Recomputed on every call. With an odd pixel value, integer halving drops one pixel: 21px
        // gives 10 on each side but 21 below.
        int spacePx = DimensionHelper.dip2px(8);
        outRect.left = spacePx / 2;
        outRect.right = spacePx / 2;
        outRect.top = 0;
        outRect.bottom = spacePx;
    }
}
