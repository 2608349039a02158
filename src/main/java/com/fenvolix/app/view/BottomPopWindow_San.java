/*
 * Shows a full-screen sheet with two action buttons, a cancel button and a tappable background.
 * Each showTitlePop call builds a new window, wires both actions to the callback given to that
 * call, then displays it at the bottom. Cancel and the background only close the sheet, and the
 * actions close it before calling back.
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

import com.fenvolix.app.activity.R;

public class BottomPopWindow_San {
	private PopupWindow popupWindow;
	private View mView;
	private Button bt_firstbar;
	private Button bt_secondbar;
	private Button bt_cancelbar;
	private RelativeLayout rl_dismiss;
	private Context context;
	private PopClick popClick;

	public interface PopClick {
		public void firstClick();

		public void secondClick();
	}
	public BottomPopWindow_San(Context context) {
		this.context = context;
	}
	/**
	 * Wires only the controls that close the sheet; the two action buttons are wired in
	 * showTitlePop.
	 */
	private void initListener() {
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
	 * Null labels keep the button text from the layout; each call replaces every view and the
	 * window.
	 */
	private void initTitleWindow(String topBarStr, String bottomBarStr) {
		mView = LayoutInflater.from(context).inflate(
				R.layout.piliangfenxiang_bottom, null);
		bt_firstbar = (Button) mView.findViewById(R.id.bt_firstbar);
		bt_secondbar = (Button) mView.findViewById(R.id.bt_secondbar);
		bt_cancelbar = (Button) mView.findViewById(R.id.bt_cancelbar);
		rl_dismiss = (RelativeLayout) mView.findViewById(R.id.rl_dismiss);
		if(topBarStr != null){
			bt_firstbar.setText(topBarStr);
		}
		if(bottomBarStr != null){
			bt_secondbar.setText(bottomBarStr);
		}

		initListener();

		popupWindow = new PopupWindow(mView, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// Lets the full-screen window extend past the screen edges instead of being pushed inside
		// them.
		popupWindow.setClippingEnabled(false);
		popupWindow.setAnimationStyle(R.style.camera_window_detail);
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {

			}

		});

	}

	/**
	 * The window must be built before the buttons are wired, because initTitleWindow creates new
	 * buttons on each call.
	 */
	public void showTitlePop(String topBarStr, String bottomBarStr,
			PopClick popClick) {
		this.popClick = popClick;
		initTitleWindow(topBarStr, bottomBarStr);
		bt_firstbar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// The callback is read from the field at click time, through the outer instance.
				BottomPopWindow_San.this.popClick.firstClick();
			}
		});
		bt_secondbar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				BottomPopWindow_San.this.popClick.secondClick();
			}
		});
		popupWindow.showAtLocation(new View(context), Gravity.BOTTOM, 0, 0);

	}





}
