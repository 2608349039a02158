/*
 * Draws a segmented recording bar where the filled width is progress divided by MAX_PERCENT and
 * each stamped segment end shows as a thin white divider. The caller feeds progress through
 * setProgress and stamps a segment end with setTimeStamp. deleteLastStep drops the last segment,
 * rolls progress back to the previous end and reports the new value to the listener.
 */
package com.fenvolix.record.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 分段录制进度条：每次松手(setTimeStamp)记下一段的结束点并画出分隔，deleteLastStep删掉最后一段
 */
public class SteppingProgressBar extends View {
    /** 进度(毫秒)的上限默认值 */
    public int MAX_PERCENT = 10000;
    private float progress;
    private final List<Float> steps = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SteppingProgressBarCallbackListener listener;

    /**
     * 删除最后一段后回调剩下的进度(毫秒)
     */
    public interface SteppingProgressBarCallbackListener {
        void deleteDone(float percent);
    }

    public SteppingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        MAX_PERCENT = max;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Clamps against the current MAX_PERCENT, so call setMax first; with the default 10000,
        // 12000 becomes 10000 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, MAX_PERCENT));
        invalidate();
    }

    public void setOnDeleteCallbackListener(SteppingProgressBarCallbackListener listener) {
        this.listener = listener;
    }

    /**
     * 记下当前进度为一段的结束点
     */
    public void setTimeStamp(boolean stamp) {
        // A stamp is added only when progress is strictly past the last one, so the list stays
        // ascending and repeated stamps at the same progress are ignored.
        if (stamp && (steps.isEmpty() || steps.get(steps.size() - 1) < progress)) {
            steps.add(progress);
            invalidate();
        }
    }

    public void deleteLastStep() {
        if (!steps.isEmpty()) {
            steps.remove(steps.size() - 1);
        }
        // Progress falls back to the new last segment end, or 0: with steps [3000, 5200] and
        // progress 6000 it becomes 3000. The listener is called even when the list was already
        // empty.
        progress = steps.isEmpty() ? 0 : steps.get(steps.size() - 1);
        invalidate();
        if (listener != null) {
            listener.deleteDone(progress);
        }
    }

    public void clearAllData() {
        steps.clear();
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        paint.setColor(Color.parseColor("#FFFF5858"));
        canvas.drawRect(0, 0, w * progress / MAX_PERCENT, h, paint);
        paint.setColor(Color.WHITE);
        for (float step : steps) {
            float x = w * step / MAX_PERCENT;
            // Each divider is 2 px wide and ends at x; for example, width 1000 and step 3000 of
            // 10000 give a divider from 298 to 300.
            canvas.drawRect(x - 2, 0, x, h, paint);
        }
    }
}
