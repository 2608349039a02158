/*
 * Lets the user pick an area from a QuYuSelector_New popup and returns its id and a trimmed name
 * to the caller. mHandler opens the popup once the window is ready, and the pick comes back to the
 * same handler as a FLAG_AREA message.
 */
package com.fenvolix.faxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.util.QuYuSelector_New;

/**
 * Activity说明：选择所在区域
 */
public class SelectAreaActivity extends MyBaseActivity {

	private RelativeLayout layout_back;
	private TextView tv_title;

	private static final int FLAG_AREA = 1920;
	private QuYuSelector_New quyuSelect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_industry);

		layout_back = (RelativeLayout) findViewById(R.id.layout_back);
		tv_title = (TextView) findViewById(com.yalantis.ucrop.R.id.tv_title);
		tv_title.setText("选择区域");

		layout_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectAreaActivity.this.finish();
			}
		});

		// mHandler is already set here, because field initialisers run before onCreate even though
		// it is declared further down.
		quyuSelect = new QuYuSelector_New(this, mHandler, 36, 1,
				new QuYuSelector_New.OnDismissListener() {

					@Override
					public void onDismiss() {

					}
				}, false);
		quyuSelect.setNoShowBg(true);
		quyuSelect.setNeedShowFuJin(false);
		// Showing is deferred until the view's queue runs, plus 10 ms, so the popup opens after
		// onCreate returns and the window exists.
		layout_back.post(new Runnable() {
			public void run() {
				mHandler.sendEmptyMessageDelayed(0, 10);
			}
		});

	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// FLAG_AREA is passed so the pick is matched by the case below; getGSPCityID()
				// gives the starting area.
				quyuSelect.showPupupWindow(FLAG_AREA, false, QuYuSelector_New.getGSPCityID(), true);
				break;
			case FLAG_AREA:
				// msg.obj must be a QuYuInfo here, or the cast throws.
				QuYuInfo info = (QuYuInfo) msg.obj;
				String quyuid = info.getCityID();
				String quyuname = info.getCityAllName();
				// 名称截取到最后一个“县”或“区”为止
				if (quyuname.lastIndexOf("县") != -1) {
					quyuname = quyuname.substring(0, quyuname.lastIndexOf("县") + 1);
				} else if (quyuname.lastIndexOf("区") != -1) {
					quyuname = quyuname.substring(0, quyuname.lastIndexOf("区") + 1);
				}
				Intent intent = new Intent();
				intent.putExtra("quyuId", quyuid);
				intent.putExtra("quyuName", quyuname);
				setResult(RESULT_OK, intent);
				finish();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
