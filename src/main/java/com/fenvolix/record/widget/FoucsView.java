/*
 * Draws a focus marker sized from the view's current width and height: a stroked rectangle inset
 * by 2px, with a short inward tick at the middle of each side.
 */
package com.fenvolix.record.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 点击对焦时显示的对焦框(方框加四边中点短线)
 */
public class FoucsView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FoucsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#EE16AE16"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Inset by half the 4px stroke so the whole line width stays inside the view.
        canvas.drawRect(2, 2, w - 2, h - 2, paint);
        // Each tick runs from the edge to one eighth of the way across. In a 160px view, the left
        // tick spans x 2 to 20 at y 80.
        canvas.drawLine(2, h / 2f, w / 8f, h / 2f, paint);
        canvas.drawLine(w - 2, h / 2f, w - w / 8f, h / 2f, paint);
        canvas.drawLine(w / 2f, 2, w / 2f, h / 8f, paint);
        canvas.drawLine(w / 2f, h - 2, w / 2f, h - h / 8f, paint);
    }
}
