/*
 * Presents a bottom sheet dialog with four option buttons and a cancel button, each reporting a
 * number through FunctionBack: 1 to 4 for the options and 5 for cancel. The dialog and its views
 * are built lazily on the first showKeyBord and reused afterwards. Clicks only report; the caller
 * closes the sheet with dismiss.
 */
package com.fenvolix.tools.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.fenvolix.app.activity.R;

public class QySelectTs implements View.OnClickListener {

	private Context context;
	private Dialog dialog;
	private View mView;
	private Button bt_firstbar, bt_secondbar, bt_thirdbar, bt_cancelbar, bt_fourbar;
	private FunctionBack mBack;

	public QySelectTs(Context context, FunctionBack back) {
		this.context = context;
		this.mBack = back;
	}

	public interface FunctionBack {
		void back(int index);
	}

	@SuppressLint("InflateParams")
	public void initKeyBord() {
		// mView doubles as the built-once flag; later calls keep the existing dialog and
		// listeners.
		if (mView == null) {
			dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
			mView = LayoutInflater.from(context).inflate(
					R.layout.qy_tsdialog, null);
			dialog.setContentView(mView);
			bt_firstbar = (Button) mView.findViewById(R.id.bt_firstbar);
			bt_secondbar = (Button) mView.findViewById(R.id.bt_secondbar);
			bt_thirdbar = (Button) mView.findViewById(R.id.bt_thirdbar);
			bt_fourbar = (Button) mView.findViewById(R.id.bt_fourbar);

			bt_cancelbar = (Button) mView.findViewById(R.id.bt_cancelbar);
			bt_firstbar.setOnClickListener(this);
			bt_secondbar.setOnClickListener(this);
			bt_thirdbar.setOnClickListener(this);
			bt_fourbar.setOnClickListener(this);
			bt_cancelbar.setOnClickListener(this);
		}
	}

	@SuppressWarnings("deprecation")
	public void showKeyBord() {
		initKeyBord();
		dialog.show();
		// The window settings follow show and are reapplied on every call: gravity bottom with the
		// sheet animation, no decor padding, full width and content height.
		Window window = dialog.getWindow();
		// 设置显示动画
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.ActionSheetDialogAnimation);

		// 设置显示位置
		window.getDecorView().setPadding(0, 0, 0, 0);

		// 设置窗口宽度为充满全屏
		WindowManager.LayoutParams lp = window.getAttributes();
		// FILL_PARENT is the deprecated name of MATCH_PARENT, which is why the method suppresses
		// deprecation warnings.
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}


	public void dismiss() {
		// dialog is null until the first showKeyBord, so dismiss before that does nothing.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onClick(View view) {
		// Any view not listed falls through without a callback.
		switch (view.getId()) {
			case R.id.bt_firstbar:
				mBack.back(1);
				break;
			case R.id.bt_secondbar:
				mBack.back(2);
				break;
			case R.id.bt_thirdbar:
				mBack.back(3);
				break;
			case R.id.bt_fourbar:
				mBack.back(4);
				break;

			case R.id.bt_cancelbar:
				mBack.back(5);
				break;
		}
	}
}
