/*
 * Shows a full-width popup below a title bar offering either two actions or one, and each action
 * closes the popup before reporting the choice. The constructor picks the callback type and the
 * bar height in dp, which is 36 unless given. One of the two initTitleWindow overloads then
 * inflates the layout, wires the listeners and builds the PopupWindow. showTitlePop places it
 * under the bar and the status bar. The two-action overload wires PopClick through initListener.
 * The one-action overload hides the second row and wires PopClickFirst through initListenerFirst.
 */
package com.fenvolix.app.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;

public class TitlePopWindow {
    private PopupWindow popupWindow;
    private View mView;
    private RelativeLayout rl_firstbar,rl_secondbar,rl_dismiss,rl_cancelbar;
    private TextView tv_secondbar,tv_firstbar;
    /**
     * Height in dp of the bar the popup sits under. The window height subtracts this value and the
     * y offset in showTitlePop adds it, so changing it moves and resizes the window together.
     */
    private int high = 36;
    /**
     * Only one of popClick and popClickFirst is set, depending on the constructor used. The other
     * stays null.
     */
    private PopClick popClick;
    private PopClickFirst popClickFirst;
    private Context context;

    public TitlePopWindow(Context context,PopClick popClick) {
        this.popClick = popClick;
        this.context  = context;
        high = 36;
    }
    /**
     * Same as the first constructor but with a custom bar height. For example, 48 makes the popup
     * start 48 dp below the status bar and shrinks it by the same amount.
     */
    public TitlePopWindow(Context context,PopClick popClick,int high) {
        this.popClick = popClick;
        this.context  = context;
        this.high = high;
    }
    public TitlePopWindow(Context context,PopClickFirst popClick) {
        this.popClickFirst = popClick;
        this.context  = context;
        high = 36;
    }
    private void initView() {
    }
    /**
     * Row taps are passed on only when H_Util.isFastClick() returns false. Cancel and the dismiss
     * area just close the popup, without that check.
     */
    private void initListener() {
        rl_firstbar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!H_Util.isFastClick()) {
                    popupWindow.dismiss();
                    popClick.firstClick();
                }
            }
        });
        rl_secondbar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!H_Util.isFastClick()) {
                    popupWindow.dismiss();
                    popClick.secondClick();
                }
            }
        });
        rl_cancelbar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        rl_dismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Wires only the first row, cancel and the dismiss area, since the one-action overload hides
     * the second row. The row tap goes to popClickFirst and, unlike in initListener, has no
     * fast-click check.
     */
    private void initListenerFirst() {
        rl_firstbar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popClickFirst.firstClick();
            }
        });

        rl_cancelbar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        rl_dismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
    public void initTitleWindow(String firstText,String secondText){
        mView = LayoutInflater.from(context).inflate(R.layout.title_pop_window_items, null);
        rl_firstbar   = (RelativeLayout) mView.findViewById(R.id.rl_firstbar);
        rl_secondbar  = (RelativeLayout) mView.findViewById(R.id.rl_secondbar);
        rl_cancelbar  = (RelativeLayout) mView.findViewById(R.id.rl_cancelbar);
        rl_dismiss    = (RelativeLayout) mView.findViewById(R.id.rl_dismiss);
        tv_firstbar   = (TextView) mView.findViewById(R.id.tv_firstbar);
        tv_firstbar.setText("拍照");
        tv_secondbar   = (TextView) mView.findViewById(R.id.tv_secondbar);
        tv_secondbar.setText("从相册选择");
        initListener();
        // Height is the screen height minus the bar and the status bar. With high at 36 this
        // matches the size of the three-row popup.
        popupWindow = new PopupWindow(mView, LayoutParams.MATCH_PARENT, ScreenHelper.getScreenHeight(context)
                -DimensionHelper.dip2px(high)-ScreenHelper.getStatusBarHeight(), true);
        // The background drawable and the outside-touchable flag let taps outside the content
        // close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwindow_translate_amin);
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    public void initTitleWindow(String firstText){
        mView = LayoutInflater.from(context).inflate(R.layout.title_pop_window_items, null);
        rl_firstbar   = (RelativeLayout) mView.findViewById(R.id.rl_firstbar);
        rl_secondbar  = (RelativeLayout) mView.findViewById(R.id.rl_secondbar);
        // GONE also drops the row's space from the layout, not just its visibility, so it takes no
        // room in the popup.
        rl_secondbar.setVisibility(View.GONE);
        rl_cancelbar  = (RelativeLayout) mView.findViewById(R.id.rl_cancelbar);
        rl_dismiss    = (RelativeLayout) mView.findViewById(R.id.rl_dismiss);
        tv_firstbar   = (TextView) mView.findViewById(R.id.tv_firstbar);
        tv_firstbar.setText(firstText);
        initListenerFirst();
        popupWindow = new PopupWindow(mView, LayoutParams.MATCH_PARENT, ScreenHelper.getScreenHeight(context)
                -DimensionHelper.dip2px(high)-ScreenHelper.getStatusBarHeight(), true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwindow_translate_amin);
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }
    /**
     * Must follow an initTitleWindow call, because popupWindow is created there. The anchor view
     * supplies the window the popup is shown in.
     */
    public void showTitlePop(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // x stays 0. y is the bar height in px plus the status bar, minus 2, so the top of the
        // window sits 2 px above the lower edge of the bar. For example, 48 dp at 3 px per dp and
        // a 72 px status bar give 144 + 72 - 2 = 214.
        int x = DimensionHelper.dip2px(0);
        int y = DimensionHelper.dip2px(high);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y+ScreenHelper.getStatusBarHeight()-2);
    }
    
	/**
	 * Used by the two-action overload: firstClick for the first row and secondClick for the
	 * second.
	 */
	public interface PopClick {
	    public void firstClick();
	    public void secondClick();
	}
	/**
	 * Used by the one-action overload, where only the first row is visible.
	 */
	public interface PopClickFirst {
		public void firstClick();
	}
}
