/*
 * Enterprise-service menu that reads a recruitment count extra, marks the authentication label as
 * verified for certified users, and fetches RZcount from inviteJob.ashx. Tapping the
 * authentication row sends a certified, logged-in user with complete info to CompanyListActivity
 * with RZcount; an uncertified user gets a dialog leading to real-name verification. A receiver
 * registered in onCreate and unregistered in onDestroy flips the label when a verification-change
 * broadcast arrives while this screen is alive.
 */
package com.fenvolix.geren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.utils.LogHelper;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.CTools;

import org.json.JSONException;
import org.json.JSONObject;

public class QiYeServiceAcitivity extends MyBaseFragmentActivity{

	private MyAlertDialog dialog;
	/**
	 * Stays 0 until the request succeeds, so a tap before the response or after a failure passes 0
	 * on.
	 */
	private int RZcount=0;
    private VerifyBroadCast verifyBroadCast;
	private int zpCount;

	@BindView(R.id.tv_is_Authentication)
	TextView tv_is_Authentication;
	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.activity_qiyeservice);
		ButterKnife.bind(this);
		
		// getExtras() must be non-null, so the starting intent needs at least one extra; a missing
		// "count" falls back to 0.
		zpCount= getIntent().getExtras().getInt("count",0);// 获取公司发布的招聘总数
		if(H_Util.isUserHadCertified()){
			tv_is_Authentication.setText("已认证");
			tv_is_Authentication.setTextColor(Color.parseColor("#7f7f7f"));
		}
		requestRzData();
		initDialog();
		registBroadcast();
	}

    private void initDialog() {
		dialog = new MyAlertDialog(this, view -> {
			dialog.dismiss();
			// The cast expects an Integer tag on the pressed button; only tag 0 opens
			// PersonAutiActivity with whereCome 1, and any other button just closes the dialog.
			if((int)view.getTag()==0){//实名认证
				Intent intent = new Intent(QiYeServiceAcitivity.this, PersonAutiActivity.class);
				intent.putExtra("whereCome", 1);
				startActivity(intent);
			}
		});
	}

	private void noLogin() {
		H_Util.jumpToLogin(this);
	}

	@OnClick(R.id.rl_qiye_Authentication)
	public void goAuthentication() {
		// Checks run in order: certification, then login, then profile completeness. isInfoWs
		// results 1 and 2 each go to CTools.noWszlTs with that value, and any other value proceeds
		// to the company list.
		if(H_Util.isUserHadCertified()){ //企业认证提交页面
			if (!H_Util.isLogin()){
				noLogin();
				return;
			}
			int i =H_Util.isInfoWs() ;
			if(i ==1){
				CTools.noWszlTs(this, 1);
			}else if(i ==2){
				CTools.noWszlTs(this, 2);
			}else{
				Intent intent = new Intent(this, CompanyListActivity.class);
				intent.putExtra("RZcount", RZcount);
				startActivity(intent);
			}

		}else{
			// Unlike the success tip, this dialog is cancelable and shows the sure and cancel
			// buttons instead of the middle one.
			dialog.setTitle("为确保安全和谐的求职环境，认证企业信息需要你先实名认证");
			dialog.setCancleable(true);
			dialog.setButtonMIDVisable(false);
			dialog.setButtonSureVisable(true);
			dialog.setButtonCancleVisable(true);
			dialog.setButtonSureName("实名认证");
			dialog.setButtonCancleName("取消");
			dialog.show();
		}
		
	}
	@OnClick(R.id.rl_wodezhaopin)
	public void goZhaoPinPage() { //我的招聘
		Intent sintent = new Intent(this, GR_WDZP_Activity.class);
		sintent.putExtra("count", zpCount);
		startActivity(sintent);
	}
	
	
	private void requestRzData() {// 得到我的招聘信息
		// Posts action MyJobCount together with the stored user name, password and user id.
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "inviteJob.ashx");
		params.addBodyParameter("action", "MyJobCount");
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password",H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.post_xutils(params, new ResponseListener() {
			
			@Override
			public void onSuccess(String response) {
				LogHelper.e("onSuccess: ",response);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);
					// getInt throws JSONException when the key is missing or not numeric; the
					// catch leaves RZcount unchanged.
					RZcount = jsonObject.getInt("RZcount");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFinish() {
				
			}
			
			@Override
			public void onFail(String fail) {
				
			}
		});
	}

	@OnClick(R.id.rl_back)
	public void back() {
		finish();
	}

	/**
	 * 广播接收者
	 */
	private class VerifyBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The filter registers only this action, so the check matches every delivery this
			// receiver gets.
			if(action.equals("com.fenvolix.broadcast.action_verify_change")){
				tv_is_Authentication.setText("已认证");
				tv_is_Authentication.setTextColor(Color.parseColor("#7f7f7f"));
			}
		}
	}
	private void registBroadcast() {
		verifyBroadCast = new VerifyBroadCast();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.fenvolix.broadcast.action_verify_change");
		registerReceiver(verifyBroadCast,intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(verifyBroadCast);
	}
}
