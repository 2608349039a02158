/*
 * Shows a message in a centered toast built from a custom layout; each public method rebuilds the
 * shared static toast through init, then sets its duration and shows it.
 */
package com.fenvolix.poster.touchcanvs.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolix.app.activity.R;

public class ToastUtil {

    private static Toast toast;

    /**
     * Replaces the static toast, so callers must run it before setting the duration or showing.
     */
    private static void init(Context context, String msg) {
        Context applicationContext = context.getApplicationContext();
        toast = new Toast(applicationContext);

        View view = LayoutInflater.from(applicationContext)
                .inflate(R.layout.layout_toast, null);
        TextView tv_toast_msg = (TextView) view.findViewById(R.id.tv_toast_msg);
        tv_toast_msg.setText(msg);
        toast.setView(view);

        // Zero offsets keep the toast exactly at the screen center.
        toast.setGravity(Gravity.CENTER,0,0);
    }

    public static void shortToast(Context context, String msg) {
        init(context, msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void longToast(Context context, String msg) {
        init(context, msg);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
