/*
 * Shows a single-action popup that covers the screen below a 36dp strip under the status bar.
 * initTitleWindow must run before showTitlePop, because it inflates the layout, wires the action
 * row and the background, and creates the window. The action row closes the popup and then calls
 * the PopClick given at construction, while the background only closes it.
 */
package com.fenvolix.app.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.R;

public class EditBackgroundPopWindow {
    private PopupWindow popupWindow;
    private View mView;
    private RelativeLayout rl_firstbar;
    private RelativeLayout rl_dismiss;
    private Context context;
    private PopClick popClick;
    private TextView tv_firstbar;

    public interface PopClick {
        public void firstClick();
    }

    public EditBackgroundPopWindow(Context context, PopClick popClick) {
        this.popClick = popClick;
        this.context = context;
    }

    private void initListener() {
        rl_firstbar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popClick.firstClick();
            }
        });
        rl_dismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Each call inflates a new view and replaces the window.
     */
    public void initTitleWindow(String firstTv) {
        mView = LayoutInflater.from(context).inflate(
                R.layout.edit_background_pop_window_items, null);
        rl_firstbar = (RelativeLayout) mView.findViewById(R.id.rl_firstbar);
        rl_dismiss = (RelativeLayout) mView.findViewById(R.id.rl_dismiss);
        tv_firstbar = (TextView) mView.findViewById(R.id.tv_firstbar);
        tv_firstbar.setText(firstTv);

        initListener();

        // Height is screen height minus 36dp minus the status bar, so together with the offset in
        // showTitlePop the window ends 2px above the screen bottom.
        popupWindow = new PopupWindow(mView, LayoutParams.MATCH_PARENT,
                ScreenHelper.getScreenHeight(context)
                        - DimensionHelper.dip2px(36) - ScreenHelper.getStatusBarHeight(), true);
        // The background drawable is set so that the outside-touchable and focusable flags can
        // close the window on outside touches and back presses.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

            }

        });

    }

    public void showTitlePop(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
        int x = DimensionHelper.dip2px(0);
        int y = DimensionHelper.dip2px(36);

        // Places the top-left corner at the window origin plus a vertical offset; for example,
        // with 36dp as 108px and a 72px status bar, the top is at 178px, and a 1740px height
        // brings the bottom to 1918px on a 1920px screen.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x,
                y + ScreenHelper.getStatusBarHeight() - 2);

    }

}
