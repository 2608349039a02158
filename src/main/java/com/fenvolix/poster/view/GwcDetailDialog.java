/*
 * Shows a bottom-anchored sheet dialog that initDialog builds on the first showDialog call and
 * later calls reuse. Its close icon dismisses it, and each show stretches the window to full
 * screen width.
 */
package com.fenvolix.poster.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenvolix.app.activity.R;

/**
 * 购物车详情弹出框
 * 
 */
public class GwcDetailDialog {
	private Dialog dialog;
	private Context context;
	private View mView;
	private FunctionBack curBack;
	public GwcDetailDialog(Context context, FunctionBack back) {
		this.context = context;
		curBack = back;
	}

	private void initDialog() {
		// mView marks whether the dialog has been built, so the dialog, layout and close listener
		// are created only once.
		if (mView == null) {
			// 创建自定义样式dialog
			dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
			mView = LayoutInflater.from(context).inflate(R.layout.gwcdetail, null);
			dialog.setContentView(mView);
			Window dialogWindow = dialog.getWindow();
			dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
			dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation); // 添加动画

			ImageView close_iv = (ImageView) mView.findViewById(R.id.close_iv);
			close_iv.setOnClickListener(onClickListener);
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.close_iv:
					dialog.dismiss();
					break;
			}
		}
	};

	public void showDialog() {
		initDialog();
		dialog.show();
		// Width and height are applied to the window's attributes after show(). This makes the
		// sheet span the full width and only as tall as its content.
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
		lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
		dialogWindow.setAttributes(lp);
	}
	/**
	 * Callback type taken by the constructor. Its method receives an int followed by any number of
	 * strings.
	 */
	public interface  FunctionBack{
		//回调方法
		public void back(int where, String... message);
	}
}
