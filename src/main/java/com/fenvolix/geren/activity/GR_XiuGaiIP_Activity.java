/*
 * Lets the user view and replace four server base addresses: API, file, HTML5 and message.
 * onCreate fills each field with the value currently in use, and 完成 passes the trimmed texts to
 * H_Util.setAllIP before closing.
 */
package com.fenvolix.geren.activity;

import android.view.View;
import android.widget.EditText;

import com.brivazo.tt.config.UrlConstant;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;

public class GR_XiuGaiIP_Activity extends MyBaseFragmentActivity {
	private EditText et_localip;
	private EditText et_imageip;
	private EditText et_html5ip;
	private EditText et_msgip;
	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.gr_xiugaiip_activity);
		et_localip = (EditText) findViewById(R.id.et_localip);
		et_imageip = (EditText) findViewById(R.id.et_imageip);
		et_html5ip = (EditText) findViewById(R.id.et_html5ip);
		et_msgip = (EditText) findViewById(R.id.et_msgip);
		
		et_localip.setText(Contentbean.API_URL);
		et_imageip.setText(Contentbean.File_URL_);
		et_html5ip.setText(Contentbean.HTML5_URL);
		et_msgip.setText(UrlConstant.ACCESS_MSG_ADDRESS);
	}
	
	public void onMyClick(View view) {
		// Taps that H_Util.isFastClick flags are ignored, so setAllIP and finish are not repeated.
		if (H_Util.isFastClick()) {
			return;
		}
		switch (view.getId()) {
			case R.id.rl_back:// 返回
				finish();
				break;
			case R.id.rl_wancheng:// 完成
				// Arguments follow the order the fields were filled in onCreate: API, file, HTML5,
				// message.
				H_Util.setAllIP(et_localip.getText().toString().trim(),et_imageip.getText().toString().trim(),
						et_html5ip.getText().toString().trim(),et_msgip.getText().toString().trim());
				finish();
				break;
		}
	}

	

}
