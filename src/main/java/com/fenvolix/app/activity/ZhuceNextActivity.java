/*
 * Second registration step: the user picks an industry, a job and a work location from popup
 * selectors. Next stores the three choices into Contentbean.user and opens Mobile_Verification
 * only when all three are non-empty. Both selectors are given the same handler, and each popup is
 * opened with its own flag, which the handler reads from msg.what to decide which TextView gets
 * the chosen name.
 */
package com.fenvolix.app.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.HangYeSelector;
import com.fenvolix.app.util.QuYuSelector_New;

public class ZhuceNextActivity extends MyBaseActivity implements View.OnClickListener{
	private TextView tv_hangye,tv_zhiwei,tv_didian;
	private HangYeSelector hangYeSelector;
	private QuYuSelector_New quyuSelect;
	private RelativeLayout btn_next,layout_back;
	/**
	 * These flags are passed to showPupupWindow and matched against msg.what in handler.
	 */
	private static final int FLAG_ZNA_HANGYE=848;
	private static final int FLAG_ZNA_ZHIWEI=849;
	private static final int FLAG_ZNA_DIDIAN=850;
	
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The location flag carries a QuYuInfo, and its full city name is shown unless the
			// city name is "全国", which is then shown alone. Every other what value is cast to
			// Industry, but only the two industry flags update a field.
			if (msg.what==FLAG_ZNA_DIDIAN) {
				QuYuInfo quyu=(QuYuInfo) msg.obj;
				String quyuinfo = quyu.getCityAllName();
				if ("全国".equals(quyu.getCityName())) {
					quyuinfo="全国";
				}
				tv_didian.setText(quyuinfo);
			}else {
				Industry industry = (Industry) msg.obj;
				industry.get_id();
				String text = industry.getIndustry_name();
				if (msg.what == FLAG_ZNA_HANGYE) {
					tv_hangye.setText(text);
				} else if (msg.what == FLAG_ZNA_ZHIWEI) {
					tv_zhiwei.setText(text);
				}
			} 
		};
	};
	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.userreg_next);
		findView();
		tv_hangye.setText("");
		tv_zhiwei.setText("");
		tv_didian.setText("");
	}
	
	private void findView() {
		// Both selectors are built before the views are looked up, and both post their results to
		// handler.
		hangYeSelector = new HangYeSelector(ZhuceNextActivity.this,handler,36,80);
		quyuSelect =  new QuYuSelector_New(ZhuceNextActivity.this, handler, 36,80, new QuYuSelector_New.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				
			}
		},true);
		tv_hangye=(TextView)findViewById(R.id.tv_hangye);
		tv_zhiwei=(TextView)findViewById(R.id.tv_zhiwei);
		tv_didian=(TextView)findViewById(R.id.tv_didian);
		
		btn_next=(RelativeLayout)findViewById(R.id.btn_next);
		
		layout_back=(RelativeLayout)findViewById(R.id.layout_back);
		

		tv_hangye.setOnClickListener(this);
		tv_zhiwei.setOnClickListener(this);
		tv_didian.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		layout_back.setOnClickListener(this);
	}
	
	private void initUser(){
		// Copies the current texts, even empty ones, before onClick validates them.
		Contentbean.user.setUser_industry(tv_hangye.getText().toString());
		Contentbean.user.setUser_profession(tv_zhiwei.getText().toString());
		Contentbean.user.setUser_workAddress(tv_didian.getText().toString());
		
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_zhiwei:
			hangYeSelector.showPupupWindow(1,FLAG_ZNA_ZHIWEI);
			break;
		case R.id.tv_hangye:
			hangYeSelector.showPupupWindow(324,FLAG_ZNA_HANGYE);
			break;
		case R.id.tv_didian:
			quyuSelect.showPupupWindow(FLAG_ZNA_DIDIAN, true);
			break;
		case R.id.btn_next:
			initUser();
			 // Checks industry, then job, then location; the first empty one shows its toast and
			 // no screen opens.
			 if (tv_hangye.getText().equals("")||tv_hangye==null ) {
				 ToastHelper.show("请选择行业!");
			}
			 else if (tv_zhiwei.getText().equals("")||tv_zhiwei==null ) {
				 ToastHelper.show("请选择职位!");
				}
			 else if (tv_didian.getText().equals("")||tv_didian==null) {
				 ToastHelper.show("请选择工作地点!");
				 
			 }else {
				Intent intent =new Intent(this,Mobile_Verification.class);
				startActivity(intent);	
			}
			
			break;
		case R.id.layout_back:
			finish();
			break;
		default:
			break;
		}
		
	}

}
