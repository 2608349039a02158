/*
 * Bottom action sheet with two buttons, each of which closes the sheet and then calls the matching
 * listener method. The view is inflated on the first show and reused afterwards. Each show
 * replaces the listener and reapplies the window position, animation and full-width sizing.
 */
package com.fenvolix.poster.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.fenvolix.app.activity.R;

public class PaiPictureDialog implements View.OnClickListener{
	private Dialog dialog;
	private Context mContext;
	private View mView;
	private DiaLogCliclistner mListner;
	
	public PaiPictureDialog(Context mContext) {
		this.mContext = mContext;
	}

	private void initView() {
		// mView marks whether the sheet has been built. Later calls skip inflation and keep the
		// same button listeners.
		if (mView == null) {
			// 创建自定义样式dialog
			dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
			mView = LayoutInflater.from(mContext).inflate(
					R.layout.paipicture, null);
			dialog.setContentView(mView);
			
			Button bt_firstbar = (Button) mView.findViewById(R.id.bt_firstbar);
			Button bt_secondbar = (Button) mView.findViewById(R.id.bt_secondbar);
			
			bt_firstbar.setOnClickListener(this);
			bt_secondbar.setOnClickListener(this);
		}
	}

	public void show(DiaLogCliclistner diaLogCliclistner) {
		mListner = diaLogCliclistner;
		initView();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation); // 添加动画
		// Clearing the decor padding, together with the MATCH_PARENT width below, lets the content
		// reach the window edges.
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		dialogWindow.setAttributes(lp);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_firstbar:
			// The sheet is dismissed before the callback runs, in both branches.
			dialog.dismiss();
			// The listener stored by the latest show call is the one invoked.
			mListner.firstClick();
			break;
		case R.id.bt_secondbar:
			dialog.dismiss();
			mListner.secondClick();
			break;
		}
	}
	
	/**
	 * Dialog的点击事件
	 * 
	 */
	public interface DiaLogCliclistner {

		public void firstClick();

		public void secondClick();
	}
}
