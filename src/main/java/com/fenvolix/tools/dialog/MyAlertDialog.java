/*
 * Wraps a non-cancelable AlertDialog holding a title and three buttons; sure, cancel and mid
 * clicks reach one MyClickLinstener tagged 0, 1 and 2. The title starts as a fixed placeholder and
 * the buttons start with fixed labels, so callers set their own text and visibility before show.
 * Clicks never close the dialog. The caller calls dismiss, which also notifies the optional
 * OnDismissLinsteners.
 */
package com.fenvolix.tools.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvolix.app.activity.R;

/**
 * 自定义AlertDialog，代替AlertDialog和Dialog(全屏模式)
 */
public class MyAlertDialog {
	private Context ctx;
	private AlertDialog alertDialog;
	private MyClickLinstener clickLinstener;
	private Button bt_cancle, bt_sure, bt_mid;
	private TextView tv_title;
	/**
	 * Optional; while null, dismiss only closes the dialog.
	 */
	private OnDismissLinsteners onDismissLinstener;

	public interface MyClickLinstener {
		void onClick(View v);
	}

	public interface OnDismissLinsteners {
		void onDissmiss();
	}

	public MyAlertDialog(Context context, MyClickLinstener clickLinstener) {
		this.ctx = context;
		this.clickLinstener = clickLinstener;
		alertDialog = new AlertDialog.Builder(this.ctx, R.style.dialog).create();
		alertDialog.setView(createDialog_delete(), 0, 0, 0, 0);// 0表示没有边框。当有边框时都是0，但左边距间距变大
		alertDialog.setCancelable(false);
	}

	public View createDialog_delete() {
		View contentView;
		contentView = LayoutInflater.from(ctx).inflate(
				R.layout.dialog_shanchu_create, null, false);
		this.bt_cancle = (Button) contentView
				.findViewById(R.id.renmai_type_btn_cancel);
		this.bt_sure = (Button) contentView
				.findViewById(R.id.renmai_type_btn_sure);
		this.bt_mid = (Button) contentView.findViewById(R.id.renmai_all);

		tv_title = (TextView) contentView.findViewById(R.id.tv_edit_title_1);
		// Placeholder text, shown as is unless setTitle is called.
		tv_title.setText("现在使用的是AlertDialg");

		bt_cancle.setText("取消");
		bt_sure.setText("确认");

		bt_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel is tag 1, sure is tag 0 and mid is tag 2; callers switch on these values.
				v.setTag(1);
				clickLinstener.onClick(v);
			}
		});
		bt_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setTag(0);
				clickLinstener.onClick(v);
			}
		});

		bt_mid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setTag(2);
				clickLinstener.onClick(v);
			}
		});
		return contentView;
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	/**
	 * This overload keeps the styled spans of a SpannableString in the title.
	 */
	public void setTitle(SpannableString title) {
		tv_title.setText(title);
	}

	public void setButtonSureName(String name) {
		bt_sure.setText(name);
	}

	public void setButtonCancleName(String name) {
		bt_cancle.setText(name);
	}

	public void setBtuttonMidName(String name) {
		bt_mid.setText(name);
	}

	/**
	 * color is a packed ARGB int, not a resource id.
	 */
	public void setButtonMidColor(int color) {
		bt_mid.setTextColor(color);
	}

	public void setCancleable(boolean b) {
		alertDialog.setCancelable(b);
	}

	public void setButtonSureVisable(boolean isVisable) {
		if (isVisable) {
			bt_sure.setVisibility(View.VISIBLE);
		} else {
			bt_sure.setVisibility(View.GONE);
		}
	}

	public void setButtonCancleVisable(boolean isVisable) {
		if (isVisable) {
			bt_cancle.setVisibility(View.VISIBLE);
		} else {
			bt_cancle.setVisibility(View.GONE);
		}
	}

	public void setButtonMIDVisable(boolean isVisable) {
		if (isVisable) {
			bt_mid.setVisibility(View.VISIBLE);
		} else {
			bt_mid.setVisibility(View.GONE);
		}
	}

	/**
	 * The listener fires only through this method; if setCancleable(true) lets a back press close
	 * the underlying dialog, this method is not called and the listener is not notified.
	 */
	public void dismiss() {
		alertDialog.dismiss();
		if (onDismissLinstener != null) {
			onDismissLinstener.onDissmiss();
		}
	}

	public void show() {
		alertDialog.show();
	}

	/**
	 * Reports the wrapped dialog's state, so it is false both before the first show and after
	 * dismiss.
	 */
	public boolean isShow() {
		return alertDialog.isShowing();

	}

	public void setOnDismissLinstener(
			OnDismissLinsteners onDismissLinstener) {
		this.onDismissLinstener = onDismissLinstener;
	}
}
