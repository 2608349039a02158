/*
 * Shows two identities, each with name, position, company and avatar from H_Util, and returns
 * which one was chosen. The incoming user_type decides which row shows the check mark; tapping a
 * row sends "0" or "1" back through backToFaBuShuoShuo and closes the screen. set_nim opens
 * NmSetActivity.
 */
package com.fenvolix.faxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.other.ImageUtil;

/**
 * 发表说说：选择马甲或者真名
 */
public class SelectUserActivity extends MyBaseActivity {

	private ImageView iv_xuanze, iv_xuanze_nm;
	private RelativeLayout rl_user, rl_user_nm;
	private RelativeLayout rl_back;
	private String user_type = "0";
	private TextView tv_name,tv_name_nm;
	private TextView tv_zhiwei,tv_zhiwei_nm;
	private TextView tv_gongsi,tv_gongsi_nm;
	private ImageView iv_avatar,iv_avatar_nm;
	private TextView set_nim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_user);
		// The launching intent must carry an extras bundle, since getExtras() is dereferenced
		// directly; a missing user_type key falls back to "0".
		user_type = getIntent().getExtras().getString("user_type","0");
		initView();
	}

	public void initView() {
		iv_avatar = (ImageView) findViewById(R.id.iv_touxiang);
		iv_avatar_nm = (ImageView) findViewById(R.id.iv_touxiang_nm);

		tv_name = (TextView) findViewById(R.id.tv_huati);
		tv_name_nm = (TextView) findViewById(R.id.tv_huati_nm);

		tv_zhiwei = (TextView) findViewById(R.id.tv_zhiwei);
		tv_zhiwei_nm = (TextView) findViewById(R.id.tv_zhiwei_nm);

		tv_gongsi = (TextView) findViewById(R.id.tv_gongsi);
		tv_gongsi_nm = (TextView) findViewById(R.id.tv_gongsi_nm);

		iv_xuanze = (ImageView) findViewById(R.id.iv_xuanze);
		iv_xuanze_nm = (ImageView) findViewById(R.id.iv_xuanze_nm);

		rl_user = (RelativeLayout) findViewById(R.id.rl_user);
		rl_user_nm = (RelativeLayout) findViewById(R.id.rl_user_nm);

		rl_back = (RelativeLayout) findViewById(R.id.layout_back);
		set_nim = (TextView) findViewById(R.id.set_nim);

		// Both rows are filled only here, and onCreate calls initView once, so coming back from
		// NmSetActivity does not reload them.
		tv_name.setText(H_Util.getNickName());
		tv_zhiwei.setText(H_Util.getUserPosition());
		tv_gongsi.setText(H_Util.getUserCompany());
		ImageUtil.showAvataImage(H_Util.getUserAvatar(), iv_avatar);

		tv_name_nm.setText(H_Util.getNM_Name());
		tv_zhiwei_nm.setText(H_Util.getNM_Position());
		tv_gongsi_nm.setText(H_Util.getNM_Company());
		ImageUtil.showAvataImage(H_Util.getNM_Avatar(), iv_avatar_nm);

		// Only "0" marks the default row; any other value, not just "1", marks the _nm row.
		if ("0".equals(user_type)){
			iv_xuanze.setVisibility(View.VISIBLE);
			iv_xuanze_nm.setVisibility(View.GONE);
		} else {
			iv_xuanze.setVisibility(View.GONE);
			iv_xuanze_nm.setVisibility(View.VISIBLE);
		}

		rl_user.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backToFaBuShuoShuo("0");
			}
		});

		rl_user_nm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backToFaBuShuoShuo("1");
			}
		});

		// Finishes without setResult, so the caller gets RESULT_CANCELED and keeps its previous
		// choice.
		rl_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		set_nim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(SelectUserActivity.this,NmSetActivity.class));
			}
		});
	}

	/**
	 * 发表说说类型
	 * @param userType 身份的状态 ： 0 表示使用默认身份   1 表示使用化名身份
	 */
	public void backToFaBuShuoShuo(String userType){
		// Stores the choice, then returns it under user_type, the same key onCreate reads from the
		// launching intent.
		user_type = userType;
		Intent intent = new Intent();
		intent.putExtra("user_type", user_type);
		setResult(RESULT_OK, intent);
		finish();
	}

}
