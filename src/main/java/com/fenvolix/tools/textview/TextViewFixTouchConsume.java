/*
 * Lets a TextView with clickable spans take only the touches that land on a span, and returns
 * false for all others so the parent still gets its clicks and long presses. onTouchEvent maps the
 * touch point to a character offset through the layout, then fires the first span at that offset
 * on ACTION_UP.
 */
package com.fenvolix.tools.textview;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 含可点击文字的 TextView：只在点到链接时消费触摸，其余触摸交给父视图（如列表条目的点击、长按）
 */
public class TextViewFixTouchConsume extends TextView {

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        // Plain text has no spans, and a view not yet laid out has no line geometry to hit-test,
        // so the touch is declined.
        if (!(text instanceof Spannable) || getLayout() == null) {
            return false;
        }
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Moves from view to layout coordinates: padding is removed and scroll is added, e.g. a
        // tap at x=120 with 20 px left padding and no scroll tests layout x=100.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        Layout layout = getLayout();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] links = ((Spannable) text).getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(this);
        }
        return true;
    }
}
