/*
 * Builds a loading dialog in code: a centred vertical layout with a spinning ProgressBar above a
 * message TextView. The message setters return the dialog so calls can chain, e.g.
 * createDialog(ctx).setMessage(text).show(), and taps outside the dialog do not close it.
 */
package com.fenvolix.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加提示文字
 */
public class CustomProgressDialog extends Dialog {

    private TextView tvMsg;

    public CustomProgressDialog(Context context) {
        super(context);
        // The owner Activity is set only when the context is one, so a dialog built from another
        // kind of context has no owner.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 16dp to pixels; at density 2.0 this is 32px of padding on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        tvMsg = new TextView(context);
        tvMsg.setGravity(Gravity.CENTER);
        layout.addView(tvMsg);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context);
    }

    /**
     * 设置提示文字
     */
    public CustomProgressDialog setMessage(String strMessage) {
        tvMsg.setText(strMessage);
        // Shows the text again in case setMessageNo hid it earlier.
        tvMsg.setVisibility(TextView.VISIBLE);
        return this;
    }

    /**
     * 只显示动画不显示文字
     */
    public CustomProgressDialog setMessageNo() {
        tvMsg.setVisibility(TextView.GONE);
        return this;
    }
}
