/*
 * Same long-press drag-to-reorder grid as DragGridView_H, under another name.
 */
package com.fenvolix.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 长按拖动排序的 GridView（见 DragGridView_H）
 */
public class DragGridView extends DragGridView_H {

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
