/*
 * Builds and shows a full-width option popup below the title bar, with either two labeled rows or
 * one row, plus rl_cancelbar and rl_dismiss rows that only close it. A constructor stores the
 * context, one of the two callback types and the top gap high in dp. An initTitleWindow overload
 * then inflates the layout, wires the listeners and creates the PopupWindow, and a showTitlePop
 * overload places it. Only initTitleWindow creates popupWindow, so it must run before
 * showTitlePop.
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
public class TitlePopWindow_B {
    private Context context;
    private PopupWindow popupWindow;

    private View mView;
    private RelativeLayout rl_firstbar;
    private RelativeLayout rl_secondbar;
    private RelativeLayout rl_cancelbar,rl_dismiss;
    private TextView tv_firstbar, tv_secondbar;

    // 弹窗 高度间隔距离（上）
    private int high = 36;

    /**
     * Only one of these is set, depending on the constructor. The two-label initTitleWindow
     * reports to popClick and the one-label overload reports to popClickFirst, so the overload
     * must match the constructor used.
     */
    private PopClick popClick;
    private PopClickFirst popClickFirst;

    public TitlePopWindow_B(Context context, PopClick click) {
        this.popClick=click;
        this.context = context;
        high=36;
    }

    /**
     * A larger high moves the popup's top down and shrinks its height by the same converted
     * amount, so its bottom stays at the same place.
     */
    public TitlePopWindow_B(Context context, PopClick click,int high) {
        this.popClick=click;
        this.context = context;
        this.high=high;
    }

    public TitlePopWindow_B(Context context, PopClickFirst click) {
        this.popClickFirst=click;
        this.context = context;
        high=36;
    }

    private void initView(){

    }

    /**
     * The first and second rows act only when H_Util.isFastClick() returns false. Dismiss is
     * called before popClick, so the caller's handler runs with the popup already closing.
     */
    private void initListener(){
        rl_firstbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!H_Util.isFastClick()){
                    popupWindow.dismiss();
                    popClick.firstClick();
                }
            }
        });
        rl_secondbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!H_Util.isFastClick()){
                    popupWindow.dismiss();
                    popClick.secondClick();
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

    /**
     * Unlike initListener, the first row has no isFastClick check, so every tap dismisses the
     * popup and reports to popClickFirst. rl_secondbar gets no listener, and
     * initTitleWindow(String) hides that row.
     */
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
     * Inflates title_pop_window_items_b, sets both labels and wires initListener, so the instance
     * must come from a PopClick constructor.
     */
    public void initTitleWindow(String firstbar,String secondbar) {
        mView = LayoutInflater.from(context).inflate(R.layout.title_pop_window_items_b, null);
        rl_firstbar = (RelativeLayout) mView.findViewById(R.id.rl_firstbar);
        rl_secondbar = (RelativeLayout) mView.findViewById(R.id.rl_secondbar);
        rl_cancelbar = (RelativeLayout) mView.findViewById(R.id.rl_cancelbar);
        rl_dismiss = (RelativeLayout) mView.findViewById(R.id.rl_dismiss);

        tv_firstbar = (TextView) mView.findViewById(R.id.tv_firstbar);
        tv_firstbar.setText(firstbar);
        tv_secondbar = (TextView) mView.findViewById(R.id.tv_secondbar);
        tv_secondbar.setText(secondbar);

        initListener();

        // Height is the screen height minus the gap and the status bar. Example: if
        // getScreenHeight returns 1920, dip2px(36) returns 108 and the status bar is 72, the popup
        // is 1740 tall. showTitlePop then puts its top at 108 + 72 - 2 = 178, so it ends at 1918.
        popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenHelper.getScreenHeight(context)-DimensionHelper.dip2px(high)-ScreenHelper.getStatusBarHeight(), true);
        // The background drawable, together with outside-touchable and focusable, lets a touch
        // outside the window or the back key dismiss it.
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
     * Inflates the plain title_pop_window_items layout, hides the second row and wires
     * initListenerFirst, so it expects an instance built with PopClickFirst.
     */
    public void initTitleWindow(String firstbar) {
        mView = LayoutInflater.from(context).inflate(R.layout.title_pop_window_items, null);
        rl_firstbar = (RelativeLayout) mView.findViewById(R.id.rl_firstbar);
        rl_secondbar = (RelativeLayout) mView.findViewById(R.id.rl_secondbar);
        rl_secondbar.setVisibility(View.GONE);
        rl_cancelbar = (RelativeLayout) mView.findViewById(R.id.rl_cancelbar);
        rl_dismiss = (RelativeLayout) mView.findViewById(R.id.rl_dismiss);

        tv_firstbar = (TextView) mView.findViewById(R.id.tv_firstbar);
        tv_firstbar.setText(firstbar);
        initListenerFirst();

        popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenHelper.getScreenHeight(context)-DimensionHelper.dip2px(high)-ScreenHelper.getStatusBarHeight(), true);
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
     * 弹出弹窗，以当前 Activity 的 DecorView 作为锚点
     */
    public void showTitlePop() {
        int[] location = new int[2];
        // The cast requires context to be an Activity; any other context throws
        // ClassCastException.
        View v=((Activity) context).getWindow().getDecorView();
        // v is the activity's decor view and only supplies the window token; location is not
        // used, and the window is placed only by x and y below.
        v.getLocationInWindow(location);
        int x = 0;
        x = DimensionHelper.dip2px(0);
        int y = DimensionHelper.dip2px(high);
        // With NO_GRAVITY, x and y are offsets from the top-left of the anchor's window. y puts
        // the top the gap plus the status bar, minus 2, from the top.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x, y
                + ScreenHelper.getStatusBarHeight()-2);
    }
    /**
     * 弹出弹窗 和 某个view有关系
     */
    public void showTitlePop(View v) {
        // Same placement as showTitlePop(). v only supplies the window, and the location read into
        // location is not used.
        int[] location = new int[2];
        v.getLocationInWindow(location);
        int x = 0;
        x = DimensionHelper.dip2px(0);
        int y = DimensionHelper.dip2px(high);
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x, y
                + ScreenHelper.getStatusBarHeight()-2);
    }

    public interface PopClick{
        void firstClick();
        void secondClick();
    }

    /**
     * This interface is package-private, unlike PopClick, so only classes in this package can
     * implement it.
     */
    interface PopClickFirst{
        void firstClick();

    }

}
