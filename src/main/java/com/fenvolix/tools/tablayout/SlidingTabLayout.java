/*
 * Horizontal tab strip linked to a ViewPager. setViewPager registers this view as the page
 * listener and builds one TextView per adapter page. Clicking a tab moves the pager, and the
 * pager's onPageSelected moves the highlight and scrolls the strip. Tabs are rebuilt only by
 * notifyDataSetChanged, so an adapter change needs that call.
 */
package com.fenvolix.tools.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolix.tools.tablayout.listener.OnTabSelectListener;

/**
 * 与ViewPager联动的滑动标签栏：标签文字取自适配器的getPageTitle，点标签切页，当前页标签高亮
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int SELECTED_COLOR = 0xffff5858;
    private static final int NORMAL_COLOR = Color.GRAY;
    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // With few tabs, the container stretches to the full width instead of ending short.
        setFillViewport(true);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        // The adapter is required because the tab count and titles come from it.
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        mViewPager = vp;
        // Removing this listener first stops repeated calls from registering it twice.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Requires setViewPager first, because mViewPager is read without a null check; every call
     * discards and recreates all tabs.
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        int count = mViewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = mViewPager.getAdapter().getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            // Padding is in raw pixels, not dp.
            tab.setPadding(30, 0, 30, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new page changes the pager, whose onPageSelected then moves the highlight,
                    // and the listener is told after that. Clicking the current tab only reports a
                    // reselect.
                    if (mViewPager.getCurrentItem() != position) {
                        mViewPager.setCurrentItem(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The highlight follows the pager's current page, which may not be 0 after a rebuild.
        mCurrentTab = mViewPager.getCurrentItem();
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == mCurrentTab ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setSelected(i == mCurrentTab);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabSelection();
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a tab at left 500 and width 100 in a 400-wide view scrolls to 350;
            // results below 0 clamp to 0.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
