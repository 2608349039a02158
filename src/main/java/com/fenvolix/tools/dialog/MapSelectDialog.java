/*
 * Wraps a non-cancelable AlertDialog with three buttons, gaode, baidu and tengxun. Their clicks
 * all go to one MyClickLinstener, with the view tag set to 0, 1 and 2 respectively. The caller
 * reads the tag, hides buttons with the visibility setters before show, and calls dismiss itself,
 * since no click closes the dialog.
 */
package com.fenvolix.tools.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.fenvolix.app.activity.R;

/**
 * 跳转地图app选择dialog
 */
public class MapSelectDialog {
	private Context ctx;
	private AlertDialog alertDialog;
	MyClickLinstener clickLinstener;

	private Button bt_gaode, bt_baidu, bt_tengxun;

	public interface MyClickLinstener {
		void onClick(View v);
	}

	public MapSelectDialog(Context context, MyClickLinstener clickLinstener) {
		this.ctx = context;
		this.clickLinstener = clickLinstener;
		alertDialog = new AlertDialog.Builder(this.ctx, R.style.dialog).create();
		// Zero spacing on all four sides, so the inflated layout fills the dialog frame.
		alertDialog.setView(createDialog_delete(), 0, 0, 0, 0);// 0表示没有边框。当有边框时都是0，但左边距间距变大
		alertDialog.setCancelable(false);
	}

	public View createDialog_delete() {
		View contentView;
		contentView = LayoutInflater.from(ctx).inflate(
				R.layout.dialog_map_select, null, false);
		this.bt_gaode = (Button) contentView.findViewById(R.id.bt_gaode);
		this.bt_baidu = (Button) contentView.findViewById(R.id.bt_baidu);
		this.bt_tengxun = (Button) contentView.findViewById(R.id.bt_tengxun);

		bt_gaode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag is the only thing telling the buttons apart in the shared listener: 0 is
				// gaode, 1 is baidu and 2 is tengxun.
				v.setTag(0);
				clickLinstener.onClick(v);
			}
		});
		bt_baidu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setTag(1);
				clickLinstener.onClick(v);
			}
		});
		bt_tengxun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setTag(2);
				clickLinstener.onClick(v);
			}
		});
		return contentView;
	}

	/**
	 * Overrides the false set in the constructor; with true, a back press may close the dialog.
	 */
	public void setCancleable(boolean b) {
		alertDialog.setCancelable(b);
	}

	/**
	 * false uses GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
	 */
	public void setButtonBaiduVisable(boolean isVisable) {
		if (isVisable) {
			bt_baidu.setVisibility(View.VISIBLE);
		} else {
			bt_baidu.setVisibility(View.GONE);
		}
	}

	public void setButtonGaodeVisable(boolean isVisable) {
		if (isVisable) {
			bt_gaode.setVisibility(View.VISIBLE);
		} else {
			bt_gaode.setVisibility(View.GONE);
		}
	}

	public void setButtonTengxunVisable(boolean isVisable) {
		if (isVisable) {
			bt_tengxun.setVisibility(View.VISIBLE);
		} else {
			bt_tengxun.setVisibility(View.GONE);
		}
	}

	public void dismiss() {
		alertDialog.dismiss();
	}

	public void show() {
		alertDialog.show();
	}
}
