/*
 * A full-width popup holding a single edit text with a reply hint, as tall as its content. It is
 * focusable so the field can take typing, it closes on touches outside, and it has an opaque white
 * background.
 */
package com.fenvolix.app.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * 评论回复输入框弹窗（底部一行输入框）
 */
public class ReplayEditView_H extends PopupWindow {

    private final EditText editText;

    public ReplayEditView_H(Context context) {
        super(context);
        editText = new EditText(context);
        editText.setHint("回复");
        setContentView(editText);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }
}
