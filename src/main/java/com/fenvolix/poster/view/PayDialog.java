/*
 * Bottom payment sheet that is built on the first showDialog call and reused afterwards. Tapping
 * the selection icon or text opens SeletPayTypeActivity for a result with request code 100.
 * setPayType writes a label into the selection text. The close icon dismisses the sheet, and the
 * pay button only shows a toast.
 */
package com.fenvolix.poster.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.R;
import com.fenvolix.other.hongbao.SeletPayTypeActivity;

/**
 * 支付弹出框
 * 
 */
public class PayDialog {
	private Dialog dialog;
	private Context context;
	private View mView;
	private ImageView close_iv;
	private ImageView iv_select;
	private TextView tv_select;
	private TextView pay;
	public PayDialog(Context context) {
		this.context = context;
	}

	private void initDialog() {
		if (mView == null) {
			// 创建自定义样式dialog
			dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
			mView = LayoutInflater.from(context).inflate(R.layout.paydialog, null);
			dialog.setContentView(mView);
			Window dialogWindow = dialog.getWindow();
			dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
			dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation); // 添加动画

			 close_iv = (ImageView) mView.findViewById(R.id.close_iv);
			iv_select = (ImageView) mView.findViewById(R.id.iv_select);
			tv_select = (TextView) mView.findViewById(R.id.tv_select);
			pay = (TextView) mView.findViewById(R.id.pay);
			close_iv.setOnClickListener(onClickListener);
			iv_select.setOnClickListener(onClickListener);
			tv_select.setOnClickListener(onClickListener);
			pay.setOnClickListener(onClickListener);
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.close_iv:
					dialog.dismiss();
					break;
				case R.id.iv_select:
				// Both selection views share this branch. The context is cast to Activity to start
				// the activity for a result, so it must be an Activity. The result returns to that
				// activity with request code 100, and the request carries extra type 0.
				case R.id.tv_select:
					// 打开支付方式选择界面
					Intent intent = new Intent(context, SeletPayTypeActivity.class);
					intent.putExtra("type", 0);
					((Activity) context).startActivityForResult(intent, 100);
					break;
				case R.id.pay:
					ToastHelper.show("支付");
					break;
			}
		}
	};

	public void showDialog() {
		initDialog();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
		lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
		dialogWindow.setAttributes(lp);
	}
	/**
	 * Writes into the view that initDialog looks up, so showDialog must have run at least once
	 * before this is called.
	 */
	public void setPayType(String type){
		tv_select.setText(type);
	}
}
