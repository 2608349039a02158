/*
 * Adapter hooks for moving an item between positions and for removing one.
 */
package com.fenvolix.tools.xrecycle;

/**
 * 滑动删除和拖动排序
 */
public interface ItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
