/*
 * Lets the user pick one of two mutually exclusive friend-validation modes and sends the choice to
 * the server when the screen is left. The field flag holds the mode and is seeded in onCreate from
 * H_Util.getFriendValidate. Taps on either image flip it, and back navigation calls sendData,
 * which always closes the activity once the request returns.
 */
package com.fenvolix.geren.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import org.json.JSONObject;

/**
 * 好友验证设置（正常模式、求职招聘模式）
 */
public class GR_HaoYouYanZheng_Activity extends MyBaseFragmentActivity {

	
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	
	/**
	 * True selects the mode shown on iv_zhengchangmoshi; it is the value sent to the server and is
	 * stored locally as 0 (true) or 1 (false).
	 */
	private boolean flag = true;
	/**
	 * Either image flips the mode, so tapping the image that is already on also switches away from
	 * it.
	 */
	private void setHaoYouYanZheng(){
		if(flag){
			flag = false;
			((ImageView)findViewById(R.id.iv_zhengchangmoshi)).setImageResource(R.drawable.bc_guanbi);
			((ImageView)findViewById(R.id.iv_qiuzhizhaopin)).setImageResource(R.drawable.bc_common_kai);
		}else{
			flag = true;
			((ImageView)findViewById(R.id.iv_zhengchangmoshi)).setImageResource(R.drawable.bc_common_kai);
			((ImageView)findViewById(R.id.iv_qiuzhizhaopin)).setImageResource(R.drawable.bc_guanbi);
		}
	}
	private void setHaoYouYanZheng(boolean isZhengChang){
		flag = isZhengChang;
		if(flag){
			((ImageView)findViewById(R.id.iv_zhengchangmoshi)).setImageResource(R.drawable.bc_common_kai);
			((ImageView)findViewById(R.id.iv_qiuzhizhaopin)).setImageResource(R.drawable.bc_guanbi);
		}else{
			((ImageView)findViewById(R.id.iv_zhengchangmoshi)).setImageResource(R.drawable.bc_guanbi);
			((ImageView)findViewById(R.id.iv_qiuzhizhaopin)).setImageResource(R.drawable.bc_common_kai);
		}
	}

	@Override
	public void onBackPressed() {
		sendData();
	}
	public void onMyClick(View view) {
		// Ignores rapid repeat taps so the mode is not toggled twice or sent twice.
		if (H_Util.isFastClick())
			return ;
		switch (view.getId()) {
		case R.id.rl_back:
			sendData();
			break;

		case R.id.iv_zhengchangmoshi:
		case R.id.iv_qiuzhizhaopin:
			setHaoYouYanZheng();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.gr_haoyouyanzheng_activity);
		
		((ImageView)findViewById(R.id.iv_zhengchangmoshi)).setImageResource(R.drawable.bc_guanbi);
		((ImageView)findViewById(R.id.iv_qiuzhizhaopin)).setImageResource(R.drawable.bc_guanbi);
		
		sharedPreferences = getSharedPreferences("user", 0);
		editor = sharedPreferences.edit();
		
		int friendValidate = H_Util.getFriendValidate();
		// Any value other than 0 selects the second mode, for example 1 gives flag false.
		if(friendValidate == 0){
			setHaoYouYanZheng(true);
		}else{
			setHaoYouYanZheng(false);
		}
	}


	public void getData() {
		FenvoLixRequest.getInstance()
				.getFriendValidate(new HttpBack() {
					@Override
					public void success(String response) {
						try {
							JSONObject json = new JSONObject(response);
							String friendValidate = "";
							friendValidate = json.optString("friendValidate");
							// optString returns "" for a missing key, which is treated like "0"
							// and selects the first mode.
							if ("".equals(friendValidate)) {
								setHaoYouYanZheng(true);
							} else {
								if ("0".equals(friendValidate)) {
									setHaoYouYanZheng(true);
								} else {
									setHaoYouYanZheng(false);
								}
							}
						} catch (Exception e) {
							// Malformed JSON is only logged, and the displayed mode stays as it
							// was.
							e.printStackTrace();
						}
					}
					@Override
					public void failed(String response) {

					}
					@Override
					public void finish() {

					}
				});


 	}
	public void sendData()
	{
		FenvoLixRequest.getInstance()
				.setFriendValidate(flag,new HttpBack() {
					@Override
					public void success(String response) {
						// Writes 0 for flag true and 1 for false, matching the 0 test in onCreate.
						editor.putInt("friendValidate", Integer.parseInt(flag == true ? "0" : "1"));
						editor.apply();
						GR_HaoYouYanZheng_Activity.this.finish();
					}
					@Override
					public void failed(String response) {
						// The stored value is left unchanged, but the activity still closes, so
						// the user's choice is dropped.
						ToastHelper.show("好友验证设置失败，请检查网络...");
						GR_HaoYouYanZheng_Activity.this.finish();
					}
					@Override
					public void finish() {

					}
				});


	}
}
