/*
 * Stand-in for the MagicIndicator tab bar library (hackware1993 MagicIndicator 1.5, renamed to
 * com.magicbar and customised; not served). Only the members the app calls: it hosts one
 * CommonNavigator and passes the pager's page events on to it.
 */
package com.magicbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.magicbar.buildins.commonnavigator.CommonNavigator;

public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        if (this.navigator == navigator) {
            return;
        }
        removeAllViews();
        this.navigator = navigator;
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
    }
}
