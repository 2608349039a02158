/*
 * Bottom sheet with four option buttons and a cancel button from the bottompopwindow_yqhy layout.
 * Unlike the other sheets, a null label leaves its button's text and visibility untouched instead
 * of hiding it. showTitlePop stores the PopClick, initTitleWindow applies the labels, wires
 * dismissal and builds a new PopupWindow, and then each option listener dismisses the window
 * before calling its callback. The Context must be an Activity.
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

public class BottomPopWindow_YQHY {

	private PopupWindow popupWindow;
	private Context context;
	private View mView;
	/**
	 * Looked up once in the constructor and kept for the life of the instance.
	 */
	private Button bt_firstbar,bt_secondbar,bt_thirdbar,bt_cancelbar,bt_fourbar;
	private RelativeLayout rl_dismiss;
	private PopClick popClick;

	/**
	 * One method per option button, each called after the window closes.
	 */
	public interface PopClick {
        void firstClick();
        void secondClick();
        void thirdClick();
        void fourClick();
    }
	
	public BottomPopWindow_YQHY (Context cont){
		this.context = cont;
		mView = LayoutInflater.from(context).inflate(R.layout.bottompopwindow_yqhy, null);
		bt_firstbar = (Button) mView.findViewById(R.id.bt_firstbar);
		bt_secondbar = (Button) mView.findViewById(R.id.bt_secondbar);
		bt_thirdbar = (Button) mView.findViewById(R.id.bt_thirdbar);
		bt_cancelbar = (Button) mView.findViewById(R.id.bt_cancelbar);
		bt_fourbar = (Button) mView.findViewById(R.id.bt_fourbar);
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
	 * Because initTitleWindow never changes visibility here, a value set by this method persists
	 * across later showTitlePop calls.
	 */
	public void setThirdbarVisible(int visibility){

		bt_thirdbar.setVisibility(visibility);

	}
	
	/**
	 * Only non-null labels replace button text. A null label keeps whatever text the layout or an
	 * earlier call left.
	 */
	private void initTitleWindow(String first,String second,String third,String four){

		if(first !=null){
			bt_firstbar.setText(first);
		}
		if(second !=null){
			bt_secondbar.setText(second);
		}
		if(third !=null){
			bt_thirdbar.setText(third);
		}
		if(four != null){
			bt_fourbar.setText(four);
		}
		initListener();

		// Full width, with the display height minus the status bar height and a dip2px term. The
		// window is focusable so it takes key input.
		popupWindow = new PopupWindow(mView,
				LayoutParams.MATCH_PARENT, ((Activity) context).getWindowManager().getDefaultDisplay().getHeight() - Utility.dip2px(context, 0) - Utility.getStatusHeight(context), true);
		
		// A background is required for touches outside the window to dismiss it.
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
	 * The callback must be set before the listeners fire, because every option listener reads
	 * popClick.
	 */
	public void showTitlePop(String first,String second,String third,String four,PopClick click){
		this.popClick = click;
		initTitleWindow(first,second,third,four );
		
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
		// The fourth option follows the same order: dismiss first, then call fourClick.
		bt_fourbar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
				popClick.fourClick();
			}
		});
		// Displayed at the bottom of the screen with no offset.
		popupWindow.showAtLocation(new View(context), Gravity.BOTTOM, 0, 0);
	}
}
