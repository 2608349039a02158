/*
 * Three-option bottom sheet that inflates the bottompopwindow_si layout and follows the same flow
 * as its siblings. showTitlePop stores the PopClick, initTitleWindow applies labels and
 * visibility, wires cancel and background dismissal, and builds a new PopupWindow. The option
 * listeners then dismiss the window and call the matching callback. The Context must be an
 * Activity for the height lookup.
 */
package com.fenvolix.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;

import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Utility;

public class BottomPopWindow_Wu {

	private PopupWindow popupWindow;
	private Context context;
	private View mView;
	/**
	 * The same button instances are reused across every showTitlePop call.
	 */
	private Button bt_firstbar,bt_secondbar,bt_thirdbar,bt_cancelbar;
	private RelativeLayout rl_dismiss;
	private PopClick popClick;

	/**
	 * Each callback runs after dismiss, so it may open another window safely in sequence.
	 */
	public interface PopClick{
        void firstClick();
        void secondClick();
        void thirdClick();
    }
	
	public BottomPopWindow_Wu(Context cont){
		this.context = cont;
		mView = LayoutInflater.from(context).inflate(R.layout.bottompopwindow_si, null);
		bt_firstbar = (Button) mView.findViewById(R.id.bt_firstbar);
		bt_secondbar = (Button) mView.findViewById(R.id.bt_secondbar);
		bt_thirdbar = (Button) mView.findViewById(R.id.bt_thirdbar);
		bt_cancelbar = (Button) mView.findViewById(R.id.bt_cancelbar);
		 rl_dismiss = (RelativeLayout) mView.findViewById(R.id.rl_dismiss);
	}
	
	private void initListener(){
		bt_cancelbar.setOnClickListener(new OnClickListener() {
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
	 * Has a lasting effect only after showTitlePop, which otherwise resets visibility from the
	 * third label.
	 */
	public void setThirdbarVisible(int visibility){

		bt_thirdbar.setVisibility(visibility);

	}
	
	/**
	 * Null labels hide their buttons with GONE. A new PopupWindow is assigned on each call,
	 * replacing any earlier one in the field.
	 */
	private void initTitleWindow(String first,String second,String third){

		if(first !=null){
			bt_firstbar.setVisibility(View.VISIBLE);
			bt_firstbar.setText(first);
		}else {
			bt_firstbar.setVisibility(View.GONE);
		}

		if(second !=null){
			bt_secondbar.setVisibility(View.VISIBLE);
			bt_secondbar.setText(second);
		}else {
			bt_secondbar.setVisibility(View.GONE);
		}

		if(third !=null){
			bt_thirdbar.setVisibility(View.VISIBLE);
			bt_thirdbar.setText(third);
		}else {
			bt_thirdbar.setVisibility(View.GONE);
		}

		initListener();

		// Sized to the full width and to the display height less the status bar height and a
		// dip2px term. The window is focusable.
		popupWindow = new PopupWindow(mView,
				LayoutParams.MATCH_PARENT, ((Activity) context).getWindowManager().getDefaultDisplay().getHeight() - Utility.dip2px(context, 0) - Utility.getStatusHeight(context), true);
		
		// Needed for outside-touch and back-key dismissal together with setOutsideTouchable.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.camera_window_detail);
		
		popupWindow.setOnDismissListener(new OnDismissListener() {
			public void onDismiss() {
			}
		});
	}
	
	/**
	 * Sets the callback, builds the window, then binds the option buttons. The option listeners
	 * depend on both fields being set first.
	 */
	public void showTitlePop(String first,String second,String third,PopClick click){
		this.popClick = click;
		initTitleWindow(first,second,third);
		
		bt_firstbar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
				popClick.firstClick();
			}
		});
		
		bt_secondbar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
				popClick.secondClick();
			}
		});
		
		bt_thirdbar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
				popClick.thirdClick();
			}
		});
		
		// Shown at the bottom edge with no x or y offset.
		popupWindow.showAtLocation(new View(context), Gravity.BOTTOM, 0, 0);
	}
}
