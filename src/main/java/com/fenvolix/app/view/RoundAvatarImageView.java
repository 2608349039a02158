/*
 * Draws the image clipped to the largest circle that fits centred in the view. The canvas is saved
 * before the clip and restored after super.onDraw, so only the image is clipped.
 */
package com.fenvolix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像
 */
public class RoundAvatarImageView extends ImageView {

    private final Path clipPath = new Path();

    public RoundAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is rebuilt on every draw, so it follows size changes. For example, a 100×80
        // view gets radius 40 centred at (50, 40).
        float r = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
