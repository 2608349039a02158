/*
 * Shows three YaoqingFragment pages in a ViewPager, switched by three buttons or by swiping, and
 * highlights the button of the current page. The activity is its own click and page listener, and
 * both paths call changBg. changBg posts message 291, which the Handler turns into background
 * changes on btn_list. The WeChat invite row starts a Umeng share of fixed text, and the outcome
 * is reported by toast. initView must run before initPageView, because it is what assigns vp_body.
 */
package com.fenvolix.geren.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.core.utils.ToastHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.faxian.fragment.YaoqingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明:邀请好友
 */
public class YaoQingActivity_H extends MyBaseFragmentActivity implements android.view.View.OnClickListener, ViewPager.OnPageChangeListener {

	private RelativeLayout rl_yaoqinwxhaoyou,rl_yaoqinqqhaoyou;
	private RadioButton radio_wdt_guanzhu,radio_wdt_fujin,radio_wdt_haoyou;
	private ViewPager vp_body;
	private RelativeLayout rl_back;

	/**
	 * Page order of this list is the pager order; the adapter reads it directly rather than a
	 * copy.
	 */
	private List<Fragment> list_fragment;
	private MyFragmentPagerAdapter fragmentPagerAdapter;

	/**
	 * Index must match page position, since the Handler compares it with msg.arg1.
	 */
	private List<Button> btn_list = new ArrayList<Button>();
	private Button radio_A;
	private Button radio_B;
	private Button radio_C;

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.layout_renmaiquan_yaoqing);
		initView();
		// Depends on initView having assigned vp_body and the buttons.
		initPageView();
	}

	private void initPageView() {
		list_fragment = new ArrayList<Fragment>();
		// Three separate instances of the same fragment class, created without arguments.
		YaoqingFragment zhuYe_1_Fragmennt = new YaoqingFragment();
		list_fragment.add(zhuYe_1_Fragmennt);
		YaoqingFragment zhuYe_2_Fragmennt = new YaoqingFragment();
		list_fragment.add(zhuYe_2_Fragmennt);
		YaoqingFragment zhuYe_3_Fragmennt = new YaoqingFragment();
		list_fragment.add(zhuYe_3_Fragmennt);
		fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list_fragment);
		vp_body.setAdapter(fragmentPagerAdapter);
		// Registering the activity makes swipes reach onPageSelected and so keep the button
		// highlight in step.
		vp_body.setOnPageChangeListener(this);
		// With three pages, this keeps all of them attached while switching.
		vp_body.setOffscreenPageLimit(3);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);
	}

	/**
	 * Page count and pages come straight from the given list, so positions must stay below
	 * lists.size().
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> lists;

		public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm);
			lists = list;
		}

		@Override
		public Fragment getItem(int positon) {
			return lists.get(positon);
		}

		@Override
		public int getCount() {
			return lists.size();
		}
	}

	private void initView() {
		rl_yaoqinwxhaoyou = (RelativeLayout) findViewById(R.id.rl_yaoqinwxhaoyou);
		rl_yaoqinwxhaoyou.setOnClickListener(this);
		rl_yaoqinqqhaoyou = (RelativeLayout) findViewById(R.id.rl_yaoqinqqhaoyou);
		rl_yaoqinqqhaoyou.setOnClickListener(this);
		vp_body = (ViewPager) findViewById(R.id.vp_body);
		radio_A = (Button) findViewById(R.id.radio_A);
		radio_B = (Button) findViewById(R.id.radio_B);
		radio_C = (Button) findViewById(R.id.radio_C);
		radio_A.setOnClickListener(this);
		radio_B.setOnClickListener(this);
		radio_C.setOnClickListener(this);
		// Order A, B, C gives list indices 0, 1, 2, matching the pages.
		btn_list.add(radio_A);
		btn_list.add(radio_B);
		btn_list.add(radio_C);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Case 2 falls through into default, which only breaks, so it acts like the others;
		// setCurrentItem on the current page changes nothing.
		switch (position) {
			case 0:
				changBg(0);
				vp_body.setCurrentItem(0);
				break;
			case 1:
				changBg(1);
				vp_body.setCurrentItem(1);
				break;
			case 2:
				vp_body.setCurrentItem(2);
				changBg(2);
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			// Both ids close the screen, but only rl_back gets a listener, assigned in
			// initPageView.
			case R.id.layout_back:
				finish();
				break;
			case R.id.radio_A:
				vp_body.setCurrentItem(0);
				changBg(0);
				break;
			case R.id.radio_B:
				vp_body.setCurrentItem(1);
				changBg(1);
				break;
			case R.id.radio_C:
				vp_body.setCurrentItem(2);
				changBg(2);
				break;
			case R.id.rl_back:
				finish();
				break;
			case R.id.rl_yaoqinwxhaoyou:
				// Builds a share to WeChat with a fixed text, attaches umShareListener for the
				// outcome, and share() launches it.
				new ShareAction(YaoQingActivity_H.this).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
						.setCallback(umShareListener)//回调监听器
						.withText("hello wx")//分享内容
						.share();
				break;
			default:
				break;
		}
	}
	/**
	 * onStart does nothing; success, failure and cancel each show a toast with the platform name
	 * in front of the message.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			ToastHelper.show(platform + " 分享成功啦");
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastHelper.show(platform + " 分享失败啦");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			ToastHelper.show(platform + " 分享取消了");
		}
	};

	/**
	 * 刷新背景
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 291:
					// Example: arg1 = 2 gives radio_C check_bg and the other two dongtai_btom_bg;
					// an index outside 0 to 2 highlights none.
					for (int i = 0; i < btn_list.size(); i++) {
						if (i == msg.arg1) {
							btn_list.get(i).setBackgroundResource(R.drawable.check_bg);
						} else {
							btn_list.get(i).setBackgroundResource(R.drawable.dongtai_btom_bg);
						}
					}
					break;
				default:
					break;
			}
		};
	};

	private void changBg(int i) {
		// The index rides in arg1 and 291 is the only code the Handler handles; the restyle runs
		// later from the message queue, not inside this call.
		Message message = Message.obtain();
		message.arg1 = i;
		message.what = 291;
		handler.sendMessage(message);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Closes the activity directly instead of using the default back handling.
		finish();
	}
}
