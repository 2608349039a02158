/*
 * A TextView that resizes its text in steps of 3 px until the laid-out text fits the view's height
 * and its first line fits the width. refitText first grows the size toward normalTextSize and then
 * shrinks it while the text overflows. Text changes and size changes trigger it, but each of those
 * two hooks skips its first call through its own counter.
 */
package com.fenvolix.poster.touchcanvs.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;

/**
 * 
 * 自适应字体TextView
 *
 */
public class FontFixTextView extends TextView {

	/**
	 * Persists between calls, so each refit starts from the previous result, not from scratch.
	 */
	private float preferredTextSize = 0;
	private int normalTextSize = 60;
	/**
	 * i counts onTextChanged calls and j counts onSizeChanged calls; only the first call of each
	 * skips the refit.
	 */
	int i = 0;
	int j = 0;
	private TextPaint paintCopy;

	public FontFixTextView(Context context) {
		this(context, null);
	}

	public FontFixTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FontFixTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// A separate copy lets trial sizes be measured without touching the paint used for
		// drawing.
		paintCopy = new TextPaint(getPaint());
	}

	/**
	 * textWidth is used only as a positive guard; the layouts are built with getWidth().
	 */
	private void refitText(String text, int textWidth) {
		if (textWidth > 0) {
			if (text == null || text.length() == 0) {
				return;
			}
			paintCopy.setTextSize(preferredTextSize);
			float mSpacingMult = 1.0f;
			float mSpacingAdd = 0;
			StaticLayout layout = new StaticLayout(text, paintCopy,
					this.getWidth(), Layout.Alignment.ALIGN_CENTER, mSpacingMult,
					mSpacingAdd, false);
			// For example, with normalTextSize=60 and a start of 0, growth stops at 60 at the
			// latest: 57 is still at most 57, so it becomes 60, and the check then fails.
			while (layout.getHeight() < this.getHeight()
					&& preferredTextSize <= normalTextSize - 3) {
				preferredTextSize += 3;
				LogHelper.e("text", text + "" + preferredTextSize + "=="
						+ normalTextSize);
				paintCopy.setTextSize(preferredTextSize);
				layout = new StaticLayout(text, paintCopy, this.getWidth(),
						Layout.Alignment.ALIGN_CENTER, mSpacingMult, mSpacingAdd,
						false);
			}
			// 文字超出控件时逐步缩小
			while ((layout.getHeight() > this.getHeight()
					|| (layout.getLineWidth(0) > this.getWidth()))
					&& preferredTextSize > 3) {
				preferredTextSize -= 3;

				paintCopy.setTextSize(preferredTextSize);
				layout = new StaticLayout(text, paintCopy, this.getWidth(),
						Layout.Alignment.ALIGN_CENTER, mSpacingMult, mSpacingAdd,
						false);
			}
			// Applied in pixels, because preferredTextSize and normalTextSize are both pixel
			// values.
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, preferredTextSize);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before,
			int after) {
		if (i > 0)
			refitText(text.toString(), this.getWidth());
		i++;
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldwidth,
			int oldheight) {
		// The refit runs only on a real change of width or height.
		if (width != oldwidth || height != oldheight) {
			if (j > 0)
				refitText(this.getText().toString(), width);
		}
		j++;
	}

	public float getSpacing() {
		return 0;
	}

	public void setNormalTxt(float num) {
		// Converted from sp to px; this value caps the growth loop in refitText.
		normalTextSize = DimensionHelper.sp2px(num);
	}
}
