/*
 * Lets the user pick one of three notification modes: silent, with sound, or blocked group
 * messages. Tapping a row marks it with the selected image and clears the other two. The starting
 * mode comes from the "mode" extra. The back row and the system back key both return the current
 * mode in a "mode" extra with RESULT_OK.
 */
package com.fenvolix.faxian.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;

//通知提醒
public class XiaoXiTiXingActivity extends MyBaseActivity {
	private RelativeLayout rl_pinbi, rl_wushen, rl_youshen;
	private  ImageView iv_pinbi,  iv_wushen,  iv_youshen;
	/**
	 * Holds the current choice; after setMode it is always one of the three constants below.
	 */
	private String mode = "无声模式";
	private final String MODE_WUSHEN = "无声模式";
	private final String MODE_YOUSHEN = "有声模式";
	private final String MODE_PINBI = "屏蔽群消息";
	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.xiaoxitixing_activity);

		// Falls back to silent mode when the extras have no "mode" key.
		mode = getIntent().getExtras().getString("mode", MODE_WUSHEN);

		rl_pinbi = (RelativeLayout) findViewById(R.id.rl_pinbi);
		rl_wushen = (RelativeLayout) findViewById(R.id.rl_wushen);
		rl_youshen = (RelativeLayout) findViewById(R.id.rl_youshen);
		iv_youshen = (ImageView) findViewById(R.id.iv_youshen);
		iv_wushen = (ImageView) findViewById(R.id.iv_wushen);
		iv_pinbi = (ImageView) findViewById(R.id.iv_pinbi);
		setMode(mode);
	}

	/**
	 * Clears all three marks first so that only one row is ever shown as selected. A string
	 * matching none of the modes is treated as silent, e.g. an empty string selects MODE_WUSHEN.
	 */
	private void setMode(String m){
		iv_youshen.setImageResource(R.drawable.bc_xuanze);
		iv_wushen.setImageResource(R.drawable.bc_xuanze);
		iv_pinbi.setImageResource(R.drawable.bc_xuanze);


		if(m.equals(MODE_WUSHEN)){
			mode = MODE_WUSHEN;
			iv_wushen.setImageResource(R.drawable.bc_common_xuanzhong);
		}else if(m.equals(MODE_YOUSHEN)){
			mode = MODE_YOUSHEN;
			iv_youshen.setImageResource(R.drawable.bc_common_xuanzhong);

		}else if(m.equals(MODE_PINBI)){
			mode = MODE_PINBI;
			iv_pinbi.setImageResource(R.drawable.bc_common_xuanzhong);
		}else {
			mode=MODE_WUSHEN;
			iv_wushen.setImageResource(R.drawable.bc_common_xuanzhong);
		}
	}

	/**
	 * Row clicks only change the selection; the result is sent only when the activity is left.
	 */
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			Intent intent = new Intent();
			intent.putExtra("mode", mode);
			// Back always returns the chosen mode with RESULT_OK and never cancels.
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.rl_pinbi:
			setMode(MODE_PINBI);
			break;
		case R.id.rl_wushen:
			setMode(MODE_WUSHEN);
			break;
		case R.id.rl_youshen:
			setMode(MODE_YOUSHEN);
			break;
		default:
			break;
		}
	}

	/**
	 * Does the same as the back row, so leaving by the system key also reports the chosen mode.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("mode", mode);
		setResult(RESULT_OK, intent);
		finish();
	}
}
