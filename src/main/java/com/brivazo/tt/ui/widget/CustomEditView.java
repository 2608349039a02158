/*
 * EditText that reports each caret move to a listener as the previous and the new selection start.
 */
package com.brivazo.tt.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框：光标位置变化时回调 EditTextSelectChange(上次位置, 当前位置)
 */
public class CustomEditView extends EditText {
    private EditTextSelectChange editTextSelectChange;
    /**
     * Starts at 0, so the first callback reports 0 as the previous position.
     */
    private int lastPos = 0;

    public CustomEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditTextSelectChange(EditTextSelectChange editTextSelectChange) {
        this.editTextSelectChange = editTextSelectChange;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (editTextSelectChange != null) {
            // Only selStart is passed, so a range selection reports just its start. The listener
            // runs before lastPos is updated, so it sees the old value.
            editTextSelectChange.change(lastPos, selStart);
        }
        lastPos = selStart;
    }

    public interface EditTextSelectChange {
        void change(int lastPos, int curPos);
    }
}
