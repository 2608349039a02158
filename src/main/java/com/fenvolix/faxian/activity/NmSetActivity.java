/*
 * Offers two ways to choose an anonymous identity by opening one of two screens for a result. Once
 * either screen returns RESULT_OK, this screen reports RESULT_OK to its own caller and closes. The
 * back row just finishes without setting a result.
 */
package com.fenvolix.faxian.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.geren.activity.GR_XiTongTuiJian_NiMingXinXiActivity;
import com.fenvolix.geren.activity.GR_ZiDingYiNiMing_Activity;

public class NmSetActivity extends MyBaseActivity {
	private RelativeLayout tuijian;
	private RelativeLayout rl_zidingyi;
	private RelativeLayout rl_back;
	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.activity_nmset);
		initView();
	}

	private void initView() {
		tuijian=(RelativeLayout) findViewById(R.id.tuijian);
		rl_zidingyi=(RelativeLayout) findViewById(R.id.rl_zidingyi);
		rl_back=(RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		rl_zidingyi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Request codes 101 here and 100 below are told apart in onActivityResult, and
				// both lead to the same outcome there.
				startActivityForResult(new Intent(NmSetActivity.this,GR_ZiDingYiNiMing_Activity.class), 101);
			}
		});
		tuijian.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivityForResult(new Intent(NmSetActivity.this,GR_XiTongTuiJian_NiMingXinXiActivity.class), 100);	
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as the user backing out of the child screen, leaves this screen
		// open so the other option can still be picked.
		if(resultCode == RESULT_OK){
			if(requestCode==100){
				setResult(RESULT_OK);
				finish();
			}else if(requestCode==101){
				setResult(RESULT_OK);
				finish();
			}
		}
		
	}
}
