/*
 * Vertical layout holding a progress spinner above a text line, built in code and hidden until
 * showProgress is called.
 */
package com.brivazo.tt.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 图片/视频消息上传下载时盖在上面的进度圈 + 文字
 */
public class MGProgressbar extends LinearLayout {
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Kept so that showProgress can reapply it; hideProgress hides the whole layout, text
     * included.
     */
    private boolean showText = true;

    public MGProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        progressBar = new ProgressBar(context);
        textView = new TextView(context);
        addView(progressBar);
        addView(textView);
        setVisibility(GONE);
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
        textView.setVisibility(showText ? View.VISIBLE : View.GONE);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void showProgress() {
        setVisibility(VISIBLE);
        // Reapplies the text setting each time the overlay is shown, so an earlier
        // setShowText(false) stays in effect.
        textView.setVisibility(showText ? View.VISIBLE : View.GONE);
    }

    public void hideProgress() {
        setVisibility(GONE);
    }
}
