/*
 * Shows a full-screen prompt for users without VIP, offering to open the VIP privilege page. The
 * constructor builds the window once; setCompanty must be called before showWindow to take effect.
 * The close button, a tap on all_layout and the open-VIP button each dismiss the window, the last
 * after starting VipPrivilegeActivity.
 */
package com.fenvolix.mianshi.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.fenvolix.app.activity.R;
import com.fenvolix.geren.activity.VipPrivilegeActivity;

public class NoVipPopupWindow {
    private PopupWindow popupWindow;
    private Context context;
    private View view;
    /**
     * When true, showWindow swaps the inner layout background to bc_huiyuantishi2; nothing in this
     * class swaps it back, so the change stays for later shows.
     */
    private boolean isCompanty = false;

    public NoVipPopupWindow(Context context) {
        this.context = context;
        initWindow();
    }

    public void setCompanty(boolean companty) {
        isCompanty = companty;
    }

    private void initWindow() {
        popupWindow = new PopupWindow();
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // Outside touches reach the window and it takes focus, so with the background set it can
        // also close on outside taps or the back key.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.toumingbg));
        view = LayoutInflater.from(context).inflate(R.layout.popupwindow_novip, null, false);

        Button close = (Button) view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        RelativeLayout all_layout = (RelativeLayout) view.findViewById(R.id.all_layout);
        all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Starts the VIP page with the stored context, then closes the prompt.
        Button openVip = (Button) view.findViewById(R.id.open_vip);
        openVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开VIP开通页面
                Intent intent3 = new Intent(context, VipPrivilegeActivity.class);
                context.startActivity(intent3);

                popupWindow.dismiss();
            }
        });

        popupWindow.setAnimationStyle(R.style.camera_window_detail);
        // Clipping is off so the full-size window shown at 0,0 may extend past the screen bounds,
        // for example under the status bar.
        popupWindow.setClippingEnabled(false);
        popupWindow.setContentView(view);
    }

    public void showWindow() {
        if (isCompanty) {
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);
            layout.setBackgroundResource(R.drawable.bc_huiyuantishi2);

        }
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }
}
