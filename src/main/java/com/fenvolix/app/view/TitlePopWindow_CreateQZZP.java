/*
 * Shows a full-width popup below the title bar with three option rows, which report index 1, 2 or
 * 3 to PopClick, plus rl_cancelbar and rl_dismiss rows that only close it. The constructor stores
 * the context, the callback and the top gap high in dp. initTitleWindow inflates the layout, wires
 * the listeners and builds the PopupWindow, and showTitlePop places it. initTitleWindow must run
 * before either showTitlePop overload, because only it creates popupWindow.
 */
package com.fenvolix.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;

/**
 * 标题栏下方的选项弹窗
 */
public class TitlePopWindow_CreateQZZP {
    private Context context;
    private PopupWindow popupWindow;

    private View mView;
    private RelativeLayout rl_firstbar;
    private RelativeLayout rl_secondbar,rl_thirdbar;
    private RelativeLayout rl_cancelbar,rl_dismiss;
    private TextView tv_firstbar, tv_secondbar,tv_thirdbar;

    // 弹窗 高度间隔距离（上）
    private int high = 36;

    private PopClick popClick;
    private PopClickFirst popClickFirst;

    /**
     * Uses the default gap of 36 dp. The three-argument constructor takes any gap; a different gap
     * moves the popup's top and shrinks its height by the same amount.
     */
    public TitlePopWindow_CreateQZZP(Context context, PopClick click) {
        this.popClick=click;
        this.context = context;
        high=36;
    }

    public TitlePopWindow_CreateQZZP(Context context, PopClick click, int high) {
        this.popClick=click;
        this.context = context;
        this.high=high;
    }

    public TitlePopWindow_CreateQZZP(Context context, PopClickFirst click) {
        this.popClickFirst=click;
        this.context = context;
        high=36;
    }

    /**
     * Each option row acts only when H_Util.isFastClick() returns false. It dismisses the popup
     * first and then calls popClick.click with its fixed 1-based index; for example, the third row
     * reports 3.
     */
    private void initListener(){
        rl_firstbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!H_Util.isFastClick()){
                    popupWindow.dismiss();
                    popClick.click(1);
                }
            }
        });
        rl_secondbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!H_Util.isFastClick()){
                    popupWindow.dismiss();
                    popClick.click(2);
                }
            }
        });
        rl_thirdbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!H_Util.isFastClick()){
                    popupWindow.dismiss();
                    popClick.click(3);
                }
            }
        });
        rl_cancelbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        rl_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void initListenerFirst(){
        rl_firstbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popClickFirst.firstClick();
            }
        });
        rl_cancelbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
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
     * Inflates title_pop_window_items_y and always wires initListener, which calls popClick. The
     * row labels are looked up but keep whatever text the layout defines.
     */
    public void initTitleWindow() {
        mView = LayoutInflater.from(context).inflate(R.layout.title_pop_window_items_y, null);
        rl_firstbar = (RelativeLayout) mView.findViewById(R.id.rl_firstbar);
        rl_secondbar = (RelativeLayout) mView.findViewById(R.id.rl_secondbar);
        rl_cancelbar = (RelativeLayout) mView.findViewById(R.id.rl_cancelbar);
        rl_thirdbar = (RelativeLayout) mView.findViewById(R.id.rl_thirdbar);
        rl_dismiss = (RelativeLayout) mView.findViewById(R.id.rl_dismiss);

        tv_firstbar = (TextView) mView.findViewById(R.id.tv_firstbar);
        tv_secondbar = (TextView) mView.findViewById(R.id.tv_secondbar);
        tv_thirdbar = (TextView) mView.findViewById(R.id.tv_thirdbar);

        initListener();

        // Height is the screen height minus dip2px(high) and the status bar. showTitlePop starts
        // the window at dip2px(high) plus the status bar minus 2, so its bottom sits 2 above the
        // screen height whatever high is.
        popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenHelper.getScreenHeight(context)-DimensionHelper.dip2px(high)-ScreenHelper.getStatusBarHeight(), true);
        // The background drawable, together with outside-touchable and focusable, lets an outside
        // touch or the back key dismiss the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwindow_translate_amin);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 弹出弹窗，以 Activity 的根 View 作为锚点
     */
    public void showTitlePop() {
        int[] location = new int[2];
        // When context is not an Activity, a new View built from the context serves as the anchor
        // instead of the decor view. location is read but not used.
        View v=context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : new View(context);
        v.getLocationInWindow(location);
        int x = 0;
        x = DimensionHelper.dip2px(0);
        int y = DimensionHelper.dip2px(high);
        // Example: with dip2px(36) = 108 and a 72 status bar, the popup's top is placed at y =
        // 178, at x = dip2px(0).
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x, y
                + ScreenHelper.getStatusBarHeight()-2);
    }
    /**
     * 弹出弹窗 和 某个view有关系
     */
    public void showTitlePop(View v) {
        // Same placement as showTitlePop(). v only supplies the window to attach to.
        int[] location = new int[2];
        v.getLocationInWindow(location);
        int x = 0;
        x = DimensionHelper.dip2px(0);
        int y = DimensionHelper.dip2px(high);
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x, y
                + ScreenHelper.getStatusBarHeight()-2);
    }

    public interface PopClick{
        void click(int index);
    }

    public interface PopClickFirst{
        void firstClick();

    }

}
