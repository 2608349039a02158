/*
 * Wraps a non-cancelable AlertDialog with two titles and a sure and a cancel button, with preset
 * labels, whose clicks reach one MyClickLinstener tagged 0 and 1. show is gated by the static
 * CTools.isTsForV: when that value is 1 the dialog stays hidden and the setters only prepare it.
 * No click closes the dialog; the caller calls dismiss.
 */
package com.fenvolix.tools.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvolix.app.activity.R;
import com.fenvolix.tools.other.CTools;

/**
 * 版本
 */
public class VersionTS {
	private Context ctx;
	private AlertDialog alertDialog;
	private MyClickLinstener clickLinstener;
	private Button bt_cancle, bt_sure;
	private TextView tv_title, tv_title1;

	public interface MyClickLinstener {
		void onClick(View v);
	}

	public VersionTS(Context context, MyClickLinstener clickLinstener) {
		this.ctx = context;
		this.clickLinstener = clickLinstener;
		alertDialog = new AlertDialog.Builder(this.ctx, R.style.dialog).create();
		// 80 pixels of spacing on the left and right and none on the top and bottom, which narrows
		// the content inside the dialog frame.
		alertDialog.setView(createDialog_delete(), 80, 0, 80, 0);
		alertDialog.setCancelable(false);
	}

	public View createDialog_delete() {
		View contentView;
		contentView = LayoutInflater.from(ctx).inflate(
				R.layout.dialog_version_c, null, false);
		this.bt_cancle = (Button) contentView
				.findViewById(R.id.renmai_type_btn_cancel);
		this.bt_sure = (Button) contentView
				.findViewById(R.id.renmai_type_btn_sure);

		tv_title = (TextView) contentView.findViewById(R.id.tv_edit_title);
		tv_title1 = (TextView) contentView.findViewById(R.id.tv_edit_title_1);

		bt_cancle.setText("以后再说");
		bt_sure.setText("立即更新");
		bt_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tag 1 is cancel and tag 0 below is sure; the shared listener tells them apart
				// only by this value.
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
		return contentView;
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	public void setTitle1(String title) {
		tv_title1.setText(title);
	}

	public void setButtonSureName(String name) {
		bt_sure.setText(name);
	}

	public void setButtonCancleName(String name) {
		bt_cancle.setText(name);
	}

	public void setCancleable(boolean b) {
		alertDialog.setCancelable(b);
	}

	/**
	 * GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
	 */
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

	public void dismiss() {
		alertDialog.dismiss();
	}

	public void show() {
		// The field is read at each call, so changing CTools.isTsForV between calls changes
		// whether show has any effect.
		if (CTools.isTsForV != 1) {
			alertDialog.show();
		}
	}
}
