package com.fenvolix.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 长按拖动排序的 GridView（见 DragGridView_H）
 */
public class DragGridView extends DragGridView_H {

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
