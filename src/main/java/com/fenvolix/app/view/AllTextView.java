/*
 * Extends TextView so that text passed through setText(String, int) is restyled on the next draw:
 * a leading run of characters is tinted, and text over six lines is cut after the sixth line and
 * ends with a tinted "...全部". A one-shot flag links the setter to onDraw, and the redraw after the
 * restyled setText then draws normally.
 */
package com.fenvolix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenvolix.app.util.H_Util;

public class AllTextView extends TextView {

    /**
     * Number of leading characters tinted #5a6e96; 0 or less skips the leading tint. It must not
     * exceed the length of the text that is kept.
     */
    private int len = 0;
    /**
     * Set by setText(String, int) and cleared first thing in onDraw, so the restyling runs once
     * per call rather than on every frame.
     */
    private boolean isF = false;

    public AllTextView(Context context) {
        super(context);
    }

    public AllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isF) {
            isF = false;
            if (this.getLineCount() > 6) {
                // getLineEnd(5) is the end offset of the sixth line, and three characters are
                // dropped before the suffix. Example: an offset of 120 keeps 117 characters, text2
                // is 122 long, and the suffix span covers 117 to 122.
                int lineEndIndex = this.getLayout().getLineEnd(5);
                String text = this.getText().subSequence(0,
                        lineEndIndex-3).toString();

                String text2 = this.getText().subSequence(0,
                        lineEndIndex-3).toString() + "...全部" ;
                SpannableString spStr = new SpannableString(text2);


                if (len > 0) {
                    spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), text.length(), text2.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                //设置spannablestring
                this.setText(spStr);
                H_Util.Log_i("---------AllTextView--------大于6行");
            } else {
                H_Util.Log_i("---------AllTextView--------小于6行");
                if (len > 0) {
                    // Text of six lines or fewer keeps every character and only gets the leading
                    // tint.
                    SpannableString spStr = new SpannableString(this.getText());
                    spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#5a6e96")), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.setText(spStr);
                } else
                    super.onDraw(canvas);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * len and the flag are stored before the text, so the draw pass that follows the new text
     * applies the styling.
     */
    public void setText(String text, int len) {
        this.len = len;
        isF = true;
        this.setText(text);
    }

}
