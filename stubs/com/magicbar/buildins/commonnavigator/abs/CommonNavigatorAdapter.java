/*
 * Stand-in for MagicIndicator's navigator adapter (see com.magicbar.MagicIndicator).
 */
package com.magicbar.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Lacks MagicIndicator's notifyDataSetChanged and observers.
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
