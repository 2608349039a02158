/*
 * Lets the user pick one of two job-post types and returns it as a result extra. The caller's
 * current choice arrives as the int curSelect and is shown in red; the pick goes back as the
 * string "1" or "2" under jianPinType.
 */
package com.fenvolix.faxian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;

/**
 * 选择兼聘类型
 */
public class SelectJonTypeActivity extends MyBaseActivity {

	private RelativeLayout layout_back, layout_zhaopin, layout_qiuzhi;
	private int curSelect = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_jobtype);
		// -1, the default when the extra is missing, or any value other than 1 and 2 leaves both
		// labels uncoloured.
		curSelect = getIntent().getIntExtra("curSelect", -1);
		switch (curSelect) {
		case 1:
			((TextView) findViewById(R.id.rl_zhaopin_tv)).setTextColor(Color
					.parseColor("#ff5858"));
			break;
		case 2:
			((TextView) findViewById(R.id.group_textView)).setTextColor(Color
					.parseColor("#ff5858"));
			break;
		default:
			break;
		}
		layout_back = (RelativeLayout) findViewById(R.id.layout_back);
		layout_zhaopin = (RelativeLayout) findViewById(R.id.rl_zhaopin_layout);
		layout_qiuzhi = (RelativeLayout) findViewById(R.id.rl_qiuzhi_layout);

		// Back finishes without setResult, so the caller receives RESULT_CANCELED and no data.
		layout_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SelectJonTypeActivity.this.finish();
			}
		});
		layout_zhaopin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// "1" corresponds to curSelect 1 (rl_zhaopin_tv), but it is sent back as a string,
				// not an int.
				intent.putExtra("jianPinType", "1");
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		layout_qiuzhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("jianPinType", "2");
				setResult(RESULT_OK, intent);
				finish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
