/*
 * Builds a tall bottom sheet with two labelled action buttons, a cancel button and a tappable
 * background area, and reports the two action taps to the PopClick given at construction.
 * initTitleWindow must run before showTitlePop, because it inflates the layout, wires the
 * listeners and creates the PopupWindow that showTitlePop displays. Every tap target closes the
 * sheet, and the two actions close it before calling back.
 */
package com.fenvolix.app.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;

import com.core.utils.DimensionHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.R;

public class BottomPopWindow {
	private PopupWindow popupWindow;
	private View mView;
	private Button bt_firstbar;
	private Button bt_secondbar;
	private Button bt_cancelbar;
	private RelativeLayout rl_dismiss;
	private Context context;
	/**
	 * Supplied once in the constructor and called from the two action buttons, so it must be
	 * non-null before a button is tapped.
	 */
	private PopClick popClick;

	public interface PopClick {
        void firstClick();
        void secondClick();
	}

	public BottomPopWindow(Context context, PopClick popClick) {
		this.popClick = popClick;
		this.context = context;
	}

	/**
	 * Runs only after the views are looked up in initTitleWindow; the cancel button and background
	 * area just close the sheet and call nothing back.
	 */
	private void initListener() {
		bt_firstbar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				popClick.firstClick();
			}
		});
		bt_secondbar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				popClick.secondClick();
			}
		});
		bt_cancelbar.setOnClickListener(new View.OnClickListener() {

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
	 * Each call inflates a fresh view and replaces popupWindow, so showTitlePop always shows the
	 * most recently built sheet.
	 */
	public void initTitleWindow(String topBarStr, String bottomBarStr) {
		mView = LayoutInflater.from(context).inflate(
				R.layout.baocuncaogao_bottom, null);
		bt_firstbar = (Button) mView.findViewById(R.id.bt_firstbar);
		bt_secondbar = (Button) mView.findViewById(R.id.bt_secondbar);
		bt_cancelbar = (Button) mView.findViewById(R.id.bt_cancelbar);
		rl_dismiss = (RelativeLayout) mView.findViewById(R.id.rl_dismiss);
		bt_firstbar.setText(topBarStr);
		bt_secondbar.setText(bottomBarStr);

		initListener();

		// Height leaves out a 36dp strip and the status bar; for example, on a 1920px screen where
		// 36dp is 108px and the status bar is 72px, the sheet is 1740px tall.
		popupWindow = new PopupWindow(mView, LayoutParams.MATCH_PARENT,
				ScreenHelper.getScreenHeight(context)
						- DimensionHelper.dip2px(36) -
						ScreenHelper.getStatusBarHeight(), true);
		// A background drawable is set so that the outside-touchable and focusable flags below can
		// close the window on outside touches and back presses.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.camera_window_detail);
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {

			}

		});

	}

	/**
	 * Pins the sheet to the bottom of the window that holds the given view, with no offset.
	 */
	public void showTitlePop(View view) {
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

	}
}
