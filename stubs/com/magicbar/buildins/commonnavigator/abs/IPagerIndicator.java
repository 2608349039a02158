/*
 * Stand-in for MagicIndicator's indicator type (see com.magicbar.MagicIndicator).
 */
package com.magicbar.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    /** The tab at index is now selected; left and width give its place in the bar. */
    void onPageSelected(int index, int left, int width);
}
