/*
 * Shows a bottom sheet with up to five option buttons and a cancel button, built from an inflated
 * layout that stays with the instance. showTitlePop is the entry point. It hands the labels to
 * initTitleWindow, which shows or hides each button, wires the cancel button and the background to
 * dismiss, and builds a new full-width PopupWindow. It then attaches option listeners that dismiss
 * the window before calling the matching PopClick method. The Context must be an Activity, because
 * the window height is read from its WindowManager.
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

public class BottomPopWindow_Liu {

	private PopupWindow popupWindow;
	private Context context;
	private View mView;
	/**
	 * Option buttons are resolved once in the constructor and reused by every showTitlePop call.
	 */
	private Button bt_firstbar,bt_secondbar,bt_thirdbar,bt_fourbar,bt_fivebar,bt_cancelbar;
	private RelativeLayout rl_dismiss;
	private PopClick popClick;

	/**
	 * Callback for the five option buttons; each method runs after the window has been dismissed.
	 */
	public interface PopClick{
        void firstClick();
        void secondClick();
        void thirdClick();
        void fourClick();
		void fiveClick();
    }
	
	/**
	 * Only inflates the layout and looks up views. No window exists until showTitlePop runs.
	 */
	public BottomPopWindow_Liu(Context cont){
		this.context = cont;
		mView = LayoutInflater.from(context).inflate(R.layout.bottompopwindow_liu, null);
		bt_firstbar = (Button) mView.findViewById(R.id.bt_firstbar);
		bt_secondbar = (Button) mView.findViewById(R.id.bt_secondbar);
		bt_thirdbar = (Button) mView.findViewById(R.id.bt_thirdbar);
		bt_fourbar = (Button) mView.findViewById(R.id.bt_fourdar);
		bt_fivebar = (Button) mView.findViewById(R.id.bt_fivebar);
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
	 * showTitlePop resets every button's visibility from its labels, so call this afterwards for
	 * the change to last.
	 */
	public void setThirdbarVisible(int visibility){

		bt_thirdbar.setVisibility(visibility);

	}

	/**
	 * A null label hides its button with GONE, and a non-null one shows it with that text. A new
	 * PopupWindow replaces the field on every call, so dismiss listeners act on the newest window.
	 */
	private void initTitleWindow(String first,String second,String third,String four,String five){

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

		if(four !=null){
			bt_fourbar.setVisibility(View.VISIBLE);
			bt_fourbar.setText(four);
		}else {
			bt_fourbar.setVisibility(View.GONE);
		}

		if(five !=null){
			bt_fivebar.setVisibility(View.VISIBLE);
			bt_fivebar.setText(five);
		}else {
			bt_fivebar.setVisibility(View.GONE);
		}

		initListener();

		// Height is the display height minus the status bar height and a dip2px term, so the sheet
		// fills the area below the status bar. The final true makes it focusable.
		popupWindow = new PopupWindow(mView,
				LayoutParams.MATCH_PARENT, ((Activity) context).getWindowManager().getDefaultDisplay().getHeight() - Utility.dip2px(context, 0) - Utility.getStatusHeight(context), true);
		
		// Gives the window a background so that touches outside it and the back key can dismiss
		// it.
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
	 * The callback is stored before the listeners are attached, so each click reaches the PopClick
	 * from the latest call.
	 */
	public void showTitlePop(String first,String second,String third,String four,String five,PopClick click){
		this.popClick = click;
		initTitleWindow(first,second,third,four,five);
		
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

		bt_fourbar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
				popClick.fourClick();
			}
		});

		bt_fivebar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
				popClick.fiveClick();
			}
		});
		
		// The window is anchored to the bottom of the screen with no offset.
		popupWindow.showAtLocation(new View(context), Gravity.BOTTOM, 0, 0);
	}
}
