/*
 * Operations a drag-sortable grid adapter provides for moving and hiding items.
 */
package com.fenvolix.app.view;

public interface DragGridBaseAdapter {
    public abstract void reorderItems(int pos, int dst);

    public abstract void setHideItem(int hidePosition);

    public abstract int[] getPositionNoMove();
}
