/*
 * Shows a full-width popup with three selectable rows, a cancel row and a dismiss area, placed
 * just below a 36 dp bar under the status bar. initTitleWindow must run before showTitlePop: it
 * inflates the layout, sets the three row texts, wires the listeners and creates the PopupWindow,
 * which showTitlePop then positions. A tap on a row closes the popup and then calls the matching
 * PopClick method. Cancel and the dismiss area only close it.
 */
package com.fenvolix.app.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.R;

public class TitlePopThreeWindow {
    private PopupWindow popupWindow;
    private View mView;
    private RelativeLayout rl_firstbar,rl_secondbar,rl_thirdbar,rl_cancelbar;
    private LinearLayout rl_dismiss;
    private TextView tv_secondbar,tv_firstbar,tv_thirdbar;
    /**
     * Receives the row taps. It is kept from the constructor and read only by the listeners wired
     * in initListener.
     */
    private PopClick popClick;
    private Context context;
    public TitlePopThreeWindow(Context context,PopClick popClick) {
        this.popClick = popClick;
        this.context  = context;
    }
    private void initView() {
    }
    /**
     * Needs the views looked up in initTitleWindow, so it must run after them. Each row dismisses
     * first, so its callback runs with the popup already closing.
     */
    private void initListener() {
        rl_firstbar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popClick.firstClick();
            }
        });
        rl_secondbar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popClick.secondClick();
            }
        });
        rl_thirdbar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popClick.thirdClick();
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
    public void initTitleWindow(String firstText,String secondText,String thirdText){
        mView = LayoutInflater.from(context).inflate(R.layout.title_pop_window_items_three, null);
        rl_firstbar   = (RelativeLayout) mView.findViewById(R.id.rl_firstbar);
        rl_secondbar  = (RelativeLayout) mView.findViewById(R.id.rl_secondbar);
        rl_thirdbar   = (RelativeLayout) mView.findViewById(R.id.rl_thirdbar);
        rl_cancelbar  = (RelativeLayout) mView.findViewById(R.id.rl_cancelbar);
        rl_dismiss    = (LinearLayout) mView.findViewById(R.id.rl_dismiss);
        tv_firstbar   = (TextView) mView.findViewById(R.id.tv_firstbar);
        tv_firstbar.setText(firstText);
        tv_secondbar   = (TextView) mView.findViewById(R.id.tv_secondbar);
        tv_thirdbar    = (TextView) mView.findViewById(R.id.tv_thirdbar);
        tv_secondbar.setText(secondText);
        tv_thirdbar.setText(thirdText);
        initListener();
        // Height is the screen height minus the 36 dp bar and the status bar, so the window
        // reaches from below the bar to the bottom of the screen. The last argument makes it
        // focusable.
        popupWindow = new PopupWindow(mView, LayoutParams.MATCH_PARENT, ScreenHelper.getScreenHeight(context)-DimensionHelper.dip2px(36)-ScreenHelper.getStatusBarHeight(), true);
        // A background drawable together with the outside-touchable flag lets touches outside the
        // content close the popup on older Android releases.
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

    public void showTitlePop(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // x stays 0, so the window starts at the left edge. y puts its top at the lower edge of
        // the 36 dp bar under the status bar, then moves it up 2 px. For example, with 108 px for
        // 36 dp and a 72 px status bar, y is 108 + 72 - 2 = 178.
        int x = DimensionHelper.dip2px(0);
        int y = DimensionHelper.dip2px(36);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y+ScreenHelper.getStatusBarHeight()-2);
    }
    
	/**
	 * Implemented by the caller to react to the first, second and third row, in that order.
	 */
	public interface PopClick {
	    public void firstClick();
	    public void secondClick();
	    public void thirdClick();
	}
}
