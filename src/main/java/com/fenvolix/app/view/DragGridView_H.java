/*
 * Lets the user reorder a grid by long-pressing a cell and dragging it. A long press starts drag
 * mode and hides that cell through the adapter. Each move over another allowed cell calls
 * reorderItems and moves the hidden slot there. Lifting or cancelling the touch ends the drag.
 * Dragging only works when the adapter passed to setAdapter implements DragGridBaseAdapter.
 */
package com.fenvolix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 长按拖动排序的 GridView：适配器实现 DragGridBaseAdapter 时，长按条目后拖到其他位置，
 * 由 reorderItems 交换数据；getPositionNoMove 返回的位置不参与拖动。
 */
public class DragGridView_H extends GridView {

    /**
     * Null when the current adapter cannot reorder, which turns long-press dragging off.
     */
    private DragGridBaseAdapter dragAdapter;
    private int dragPosition = INVALID_POSITION;
    private boolean isDrag = false;

    public DragGridView_H(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGridView_H(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unconsumed for fixed positions and plain
                // adapters.
                if (dragAdapter == null || isNoMove(position)) {
                    return false;
                }
                isDrag = true;
                dragPosition = position;
                dragAdapter.setHideItem(position);
                return true;
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        dragAdapter = adapter instanceof DragGridBaseAdapter ? (DragGridBaseAdapter) adapter : null;
    }

    private boolean isNoMove(int position) {
        int[] noMove = dragAdapter.getPositionNoMove();
        if (noMove != null) {
            for (int p : noMove) {
                if (p == position) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDrag) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Moves over gaps, over the dragged cell itself and over fixed cells are skipped.
                // For example, dragging from 2 over 5 moves item 2 to index 5, and the drag then
                // continues from 5.
                if (target != INVALID_POSITION && target != dragPosition && !isNoMove(target)) {
                    dragAdapter.reorderItems(dragPosition, target);
                    dragPosition = target;
                    dragAdapter.setHideItem(target);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDrag = false;
                dragPosition = INVALID_POSITION;
                // -1 tells the adapter to show every cell again.
                dragAdapter.setHideItem(-1);
                return true;
        }
        // Any other action, such as an extra pointer, is swallowed while a drag is active.
        return true;
    }
}
