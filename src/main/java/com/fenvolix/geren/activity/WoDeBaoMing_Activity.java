/*
 * Shows three sign-up list pages in a ViewPager, one WoDeBaoMing_Fragment per page, with a row of
 * three buttons below that select a page. A button click or a swipe both end in changBg, which
 * posts a message to a Handler. The Handler then gives the selected button the check_bg background
 * and the other two dongtai_btom_bg. The fragments and btn_list filled during onCreate are the
 * shared state that the adapter and the Handler read.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.geren.fragment.WoDeBaoMing_Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明:我的报名
 */
public class WoDeBaoMing_Activity extends MyBaseFragmentActivity implements View.OnClickListener {

	/**
	 * Built once in initView and returned by BodyFragmentPagerAdapter.getItem, so they must exist
	 * before the adapter is set in initPageViewBody.
	 */
	private WoDeBaoMing_Fragment qiuZhiJianLi_a_fragment;
	private WoDeBaoMing_Fragment qiuZhiJianLi_b_fragment;
	private WoDeBaoMing_Fragment qiuZhiJianLi_c_fragment;
	private ViewPager vp_body;
	private BodyFragmentPagerAdapter bodyFragmentPagerAdapter;
	private Button radio_A;
	private Button radio_B;
	private Button radio_C;
	private RelativeLayout rl_back, rl_chuangjian;
	private TextView tv_create;

	/**
	 * List index must equal the page position, because the Handler compares each index with
	 * msg.arg1.
	 */
	private List<Button> btn_list = new ArrayList<Button>();

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.wodebaoming_activity);
		// Order matters: initView creates the fragments the adapter hands out, and
		// initPageViewBottom fills btn_list before any highlight message arrives.
		initView();
		initPageViewBody();
		initPageViewBottom();
	}

	private void initView() {
		rl_chuangjian = (RelativeLayout) findViewById(R.id.rl_chuangjian);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_chuangjian.setOnClickListener(this);
		rl_back.setOnClickListener(this);
		// The third argument is 0, 1 and 2 in page order, matching the pager position of each
		// fragment.
		qiuZhiJianLi_a_fragment = WoDeBaoMing_Fragment.newInstance(0, 0, 0);
		qiuZhiJianLi_b_fragment = WoDeBaoMing_Fragment.newInstance(0, 0, 1);
		qiuZhiJianLi_c_fragment = WoDeBaoMing_Fragment.newInstance(0, 0, 2);
		tv_create = (TextView) findViewById(R.id.tv_create);
	}

	/**
	 * tv_create is only assigned in initView, so this works only after onCreate has run.
	 */
	public void setCreate(String text) {
		tv_create.setText(text);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onClick(View v) {

		// Switching to a different page also fires onPageSelected, which calls changBg again with
		// the same index, so the highlight is applied twice with the same result.
		switch (v.getId()) {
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
			default:
				break;
		}
	}

	/**
	 * 初始化ViewPager
	 * 
	 */
	private void initPageViewBody() {
		vp_body = (ViewPager) findViewById(R.id.vp_body);
		bodyFragmentPagerAdapter = new BodyFragmentPagerAdapter(getSupportFragmentManager(), 0);
		vp_body.setAdapter(bodyFragmentPagerAdapter);
		vp_body.setCurrentItem(0);
		// With only three pages, a limit of 3 keeps every fragment attached, so switching tabs
		// never tears a page down.
		vp_body.setOffscreenPageLimit(3);
		vp_body.setOnPageChangeListener(pageListener);

	}

	/**
	 * Fixed three-page adapter that maps positions 0 to 2 onto the prebuilt fragments; any other
	 * position yields null, but getCount keeps the pager within range.
	 */
	class BodyFragmentPagerAdapter extends FragmentPagerAdapter {
		private FragmentManager fm;
		private int type;

		public BodyFragmentPagerAdapter(FragmentManager fm, int type) {
			super(fm);
			this.fm = fm;
			this.type = type;
		}

		@Override
		public int getCount() {
			// Must stay equal to the number of fragments and to btn_list's size.
			return 3;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment nowFragment = null;
			switch (position) {
				case 0:
					nowFragment = qiuZhiJianLi_a_fragment;
					break;
				case 1:
					nowFragment = qiuZhiJianLi_b_fragment;
					break;
				case 2:
					nowFragment = qiuZhiJianLi_c_fragment;
					break;

				default:
					break;
			}
			return nowFragment;
		}

	}

	/**
	 * 初始化底部切换按钮
	 * 
	 */
	private void initPageViewBottom() {
		radio_A = (Button) findViewById(R.id.radio_A);
		radio_B = (Button) findViewById(R.id.radio_B);
		radio_C = (Button) findViewById(R.id.radio_C);
		radio_A.setOnClickListener(this);
		radio_B.setOnClickListener(this);
		radio_C.setOnClickListener(this);
		// Added in A, B, C order so that list index 0, 1, 2 lines up with page position.
		btn_list.add(radio_A);
		btn_list.add(radio_B);
		btn_list.add(radio_C);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * 页卡切换监听
	 * 
	 */

	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Case 2 has no break and falls into default, which only breaks, so it behaves like
			// the other cases; setCurrentItem on the already selected page causes no further
			// change.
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
	};

	/**
	 * 刷新背景
	 */
	private void changBg(int i) {
		// Message.obtain takes a pooled Message; arg1 carries the page index and 291 is the only
		// code the Handler acts on.
		Message message = Message.obtain();
		message.arg1 = i;
		message.what = 291;
		handler.sendMessage(message);
	}

	/**
	 * 切换底部按钮背景
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 291:
					// Example: arg1 = 1 gives radio_B check_bg and radio_A and radio_C
					// dongtai_btom_bg; an index outside 0 to 2 leaves every button unhighlighted.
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
}
