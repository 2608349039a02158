/*
 * Stand-in for MagicIndicator's CommonNavigator (see com.magicbar.MagicIndicator): a row of the
 * adapter's title views of equal width with the adapter's indicator under the selected one.
 * ResumeTitle(cur, last) is the app's customised call that moves the selection from last to cur.
 */
package com.magicbar.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.magicbar.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.magicbar.buildins.commonnavigator.abs.IPagerIndicator;
import com.magicbar.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Always lays the titles out at equal widths with no scrolling, which the library does only in
 * adjust mode. It moves the indicator only when a page is selected, without the library's
 * onPageScrolled tracking.
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private final LinearLayout titles;
    private IPagerIndicator indicator;
    private int selected = 0;

    public CommonNavigator(Context context) {
        super(context);
        titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.HORIZONTAL);
        addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        titles.removeAllViews();
        if (indicator instanceof View) {
            removeView((View) indicator);
        }
        indicator = null;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.addView((View) title, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(Math.min(selected, Math.max(count - 1, 0)));
    }

    public void ResumeTitle(int cur, int last) {
        int count = titles.getChildCount();
        if (last >= 0 && last < count) {
            ((IPagerTitleView) titles.getChildAt(last)).onDeselected(last, count);
        }
        onPageSelected(cur);
    }

    public void onPageSelected(int position) {
        int count = titles.getChildCount();
        if (position < 0 || position >= count) {
            return;
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        selected = position;
        if (indicator != null) {
            View v = titles.getChildAt(position);
            indicator.onPageSelected(position, v.getLeft(), v.getWidth());
        }
    }
}
