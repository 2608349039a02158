/*
 * Stand-in for the app's customised MagicIndicator indicator (see com.magicbar.MagicIndicator):
 * a short bar at the bottom, centred under the selected tab. setColors gives one colour per tab
 * (the last colour repeats for further tabs).
 */
package com.magicbar.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.magicbar.buildins.commonnavigator.abs.IPagerIndicator;

public class AlexPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {0xFF000000};
    private int index;
    private int left;
    private int width;

    public AlexPagerIndicator(Context context) {
        super(context);
    }

    public void setColors(int... colors) {
        if (colors.length > 0) {
            this.colors = colors;
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int index, int left, int width) {
        this.index = index;
        this.left = left;
        this.width = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float bar = Math.min(width, 20 * density);
        float x = left + (width - bar) / 2f;
        paint.setColor(colors[Math.min(index, colors.length - 1)]);
        canvas.drawRect(x, getHeight() - 3 * density, x + bar, getHeight(), paint);
    }
}
