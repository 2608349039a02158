/*
 * Draws the index letters in equal-height rows and turns the finger's vertical position into a row
 * index. While a finger is down, each move into a new row calls the listener and shows that letter
 * in the optional TextView; lifting the finger calls clear, which drops the highlight and hides
 * the TextView. The choose field links touch handling to onDraw: it holds the highlighted row, or
 * -1 for none, and every change is followed by invalidate so the strip redraws.
 */
package com.fenvolix.app.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 列表右侧的字母索引条，按住滑动时回调所在字母并在 TextView 里显示
 */
public class SideBar extends View {
    /**
     * Row order on screen: index i is row i, so both the touch math and the drawing depend on this
     * array's length of 28.
     */
    public static String[] b = {"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: a height of 570 gives rows of 20 px, and the last 10 px stay unused.
        int singleHeight = height / b.length;
        for (int i = 0; i < b.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            paint.setAntiAlias(true);
            // Letters are 70% of the row height, which leaves a gap between rows.
            paint.setTextSize(singleHeight * 0.7f);
            float xPos = width / 2f - paint.measureText(b[i]) / 2;
            // drawText takes the baseline, so the text for row i sits on that row's bottom edge.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(b[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        // Maps y to a row: with a height of 560, y = 100 gives 100 / 560 * 28 = 5, the row "E".
        // The cast truncates toward zero, so a y slightly above the view still gives row 0, while
        // indexes below 0 or past the end are dropped by the bounds check.
        final int c = (int) (y / getHeight() * b.length);
        if (action == MotionEvent.ACTION_UP) {
            clear();
        } else if (oldChoose != c && c >= 0 && c < b.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(b[c]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(b[c]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            choose = c;
            invalidate();
        }
        // Returning true marks every event as handled here, including those outside the rows.
        return true;
    }

    /** 松手后清除选中状态，隐藏提示 */
    public void clear() {
        // -1 matches no row in onDraw, so every letter goes back to the normal colour.
        choose = -1;
        invalidate();
        if (mTextDialog != null) {
            mTextDialog.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
