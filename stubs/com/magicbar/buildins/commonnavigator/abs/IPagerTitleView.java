/*
 * Stand-in for MagicIndicator's title view type (see com.magicbar.MagicIndicator).
 */
package com.magicbar.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
