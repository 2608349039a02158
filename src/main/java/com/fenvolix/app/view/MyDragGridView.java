/*
 * Same long-press drag-to-reorder grid as DragGridView_H, under another class name.
 */
package com.fenvolix.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 长按拖动排序的 GridView（见 DragGridView_H）
 */
public class MyDragGridView extends DragGridView_H {

    public MyDragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
