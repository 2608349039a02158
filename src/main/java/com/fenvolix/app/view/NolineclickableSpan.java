/*
 * A clickable span drawn in the paint's link colour without an underline; subclasses supply
 * onClick.
 */
package com.fenvolix.app.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 不带下划线的可点击文字（评论里的昵称等），颜色由调用方设置
 */
public abstract class NolineclickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
