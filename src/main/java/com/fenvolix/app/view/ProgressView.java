/*
 * Draws recording progress as one bar per recorded part. Each bar's width is the part's share of
 * the maximum duration, and a 2px white divider marks its end. Parts flagged remove are drawn red.
 * While the current part is recording and stop has not been called, the view redraws itself every
 * 50 ms.
 */
package com.fenvolix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.yixia.camera.model.MediaObject;

/**
 * 分段录像进度条：按MediaObject里各段的时长画进度，段与段之间留白
 */
public class ProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MediaObject mMediaObject;
    /**
     * The duration that fills the full width; a value of 0 or less stops all drawing.
     */
    private int mMaxDuration = 10000;
    private boolean mStop;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxDuration(int maxDuration) {
        mMaxDuration = maxDuration;
    }

    public void setData(MediaObject mediaObject) {
        mMediaObject = mediaObject;
        mStop = false;
    }

    public void stop() {
        mStop = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMediaObject == null || mMaxDuration <= 0) {
            return;
        }
        float width = getWidth();
        float left = 0;
        for (MediaObject.MediaPart part : mMediaObject.getMedaParts()) {
            // For example, a width of 1000px, a maximum of 10000 and a part of 2500 give a 250px
            // bar. Bars past the maximum are clipped at the right edge.
            float w = width * part.getDuration() / mMaxDuration;
            paint.setColor(part.remove ? Color.RED : Color.parseColor("#FF5858"));
            canvas.drawRect(left, 0, Math.min(width, left + w), getHeight(), paint);
            left += w;
            paint.setColor(Color.WHITE);
            canvas.drawRect(left - 2, 0, left, getHeight(), paint);
        }
        // setData turns this redraw loop back on, and stop ends it after one last draw.
        if (!mStop && mMediaObject.getCurrentPart() != null && mMediaObject.getCurrentPart().recording) {
            postInvalidateDelayed(50);
        }
    }
}
