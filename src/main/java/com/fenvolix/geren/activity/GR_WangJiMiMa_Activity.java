/*
 * Resets a forgotten password. The screen collects a phone number, a code and a new password, and
 * the rl_wancheng click sends the trimmed values through FenvoLixRequest.forgetPassWrod. Only a
 * response whose status is "1" returns RESULT_OK with a "flag" extra and closes the screen; any
 * other status shows the server's info text or a default message. The clear icon switches the
 * new-password field between masked and plain text.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import org.json.JSONObject;

public class GR_WangJiMiMa_Activity extends MyBaseFragmentActivity {
	private ImageView visible;// 密码是否可见
	private EditText et_shoujihao;
	private EditText et_yanzhengma;
	private EditText et_xinmima;
	/**
	 * False means masked, the starting state; each tap on the clear icon flips it.
	 */
	boolean flag;

	@Override
	protected void onCreate() {
		super.onCreate();

		setContentView(R.layout.gr_wangjimima_activity);
		visible = (ImageView) findViewById(R.id.clear);
	
		et_shoujihao = (EditText) findViewById(R.id.et_shoujihao);
		et_yanzhengma = (EditText) findViewById(R.id.et_yanzhengma);
		et_xinmima = (EditText) findViewById(R.id.et_xinmima);

	}

	/**
	 * The result arrives in the callback, and this method returns null every time.
	 */
	public String getData() {

		FenvoLixRequest.getInstance().forgetPassWrod(
				et_shoujihao.getText().toString().trim(), et_yanzhengma.getText()
						.toString().trim(), et_xinmima.getText()
						.toString().trim(), new HttpBack() {

					@Override
					public void success(String response) {
						stopProgressBar();
						LogHelper.i("dev_log", "请求成功：" + response);
						try {
							JSONObject json = new JSONObject(response);
							// A status other than "1" keeps the screen open with the server's info
							// text; unparseable JSON shows the default failure text.
							if (!"1".equals(json.optString("status"))) {
								ToastHelper.show(json.optString("info", "密码修改失败"));
								return;
							}
						} catch (Exception e) {
							ToastHelper.show("密码修改失败");
							return;
						}
						// The caller receives flag=true together with RESULT_OK.
						Intent intent = new Intent();
						intent.putExtra("flag", true);
						setResult(RESULT_OK, intent);
						GR_WangJiMiMa_Activity.this.finish();
						ToastHelper.show("密码修改成功");

					}

					@Override
					public void failed(String response) {
								stopProgressBar();
					}

					@Override
					public void finish() {

					}
				});

		return null;

	}

	public void onMyClick(View v) {
		if (H_Util.isFastClick())
			return;
		switch (v.getId()) {

		case R.id.clear:// 查看密码状态
			// Flips flag and then tests the new value. The first tap makes it true, showing plain
			// text with the clear_2 icon; the next tap masks the field again.
			if (flag = !flag) {
				visible.setBackgroundResource(R.drawable.clear_2);
				// 如果选中，显示密码
				et_xinmima
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				visible.setBackgroundResource(R.drawable.look);
				// 否则隐藏密码
				et_xinmima
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			et_xinmima.postInvalidate();
			// 切换后将EditText光标置于最后
			CharSequence charSequence = et_xinmima.getText();
			// The check guards the cast, so the cursor is moved to the end only when the text is
			// Spannable.
			if (charSequence instanceof Spannable) {
				Spannable spanText = (Spannable) charSequence;
				Selection.setSelection(spanText, charSequence.length());
			}
			break;

		case R.id.rl_back:
			finish();
			break;

		case R.id.rl_wancheng:

			getData();

			break;

		}

	}

}
