/*
 * Hosts three poster fragments (home, shopping, me) in a CustomViewPager whose page is picked by a
 * bottom tab bar, and can swap that tab bar for an edit bar holding a selection count. onCreate
 * runs initView, initPageData and initVp in that order, because the adapter needs both the view
 * pager and the filled fragment list. A tab click unchecks all three radio buttons, checks one and
 * jumps to its page without animation. showBottomView and hideBottomView switch between the two
 * bars and reset the count to "0". onBackPressed closes the edit bar first and tells the shopping
 * fragment to restore its view. It finishes the activity only when the edit bar is already hidden.
 */
package com.fenvolix.poster.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.CustomViewPager;
import com.fenvolix.poster.fragment.PosterHomeFragment;
import com.fenvolix.poster.fragment.PosterMeFragment;
import com.fenvolix.poster.fragment.PosterShoppingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 创造海报
 */
public class MakePosterActivity extends MyBaseFragmentActivity implements View.OnClickListener{

	private RelativeLayout poster_home,poster_shopping,poster_me,rl_quanxuan,rl_wancheng;
	private RelativeLayout rl_bottom_gwc_bj;//底部全选
	private RadioButton rb_poster_home,rb_poster_shopping,rb_poster_me;
	private TextView tv_poster_home,tv_poster_shopping,tv_poster_me,tv_quanxuan,tv_pic_select_count,tv_ok;
	private ImageView iv_poster_home,iv_poster_shopping,iv_poster_me;
	private View v_poster_home,v_poster_shopping,v_poster_me;
	private CustomViewPager viewPager;
	/**
	 * List order fixes the page index: 0 home, 1 shopping, 2 me, matching the indexes used in
	 * onClick.
	 */
	private List<Fragment> mFragment = new ArrayList<>();
	private LinearLayout poster_bottom;
	private LinearLayout navigationbar_post;

	/**
	 * Shared between onBackPressed and the adapter; the adapter may replace it with the instance
	 * actually attached to the pager.
	 */
	private PosterShoppingFragment posterShoppingFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_makeposter);
		// Views must exist before initVp reads viewPager, and initPageData must fill mFragment
		// before the adapter is built.
		initView();

		initPageData();

		initVp();
	}

	private void initView(){

		navigationbar_post =(LinearLayout)findViewById(R.id.navigationbar_post);

		viewPager = (CustomViewPager) findViewById(R.id.viewPager);

		viewPager.setSlide(false);

		poster_bottom = (LinearLayout) findViewById(R.id.poster_bottom);

		// -----------------首页-------------------//
		poster_home = (RelativeLayout) findViewById(R.id.poster_home);
		rb_poster_home = (RadioButton) findViewById(R.id.rb_poster_home);
		tv_poster_home = (TextView) findViewById(R.id.tv_poster_home);
		iv_poster_home = (ImageView) findViewById(R.id.iv_poster_home);
		v_poster_home = findViewById(R.id.v_poster_home);

		// -----------------管理-------------------//
		poster_shopping = (RelativeLayout) findViewById(R.id.poster_shopping);
		rb_poster_shopping = (RadioButton) findViewById(R.id.rb_poster_shopping);
		v_poster_shopping = findViewById(R.id.v_poster_shopping);
		tv_poster_shopping = (TextView) findViewById(R.id.tv_poster_shopping);
		iv_poster_shopping = (ImageView) findViewById(R.id.iv_poster_shopping);
		// -----------------我的-------------------//
		poster_me = (RelativeLayout) findViewById(R.id.poster_me);
		rb_poster_me = (RadioButton) findViewById(R.id.rb_poster_me);
		v_poster_me = findViewById(R.id.v_poster_me);
		tv_poster_me = (TextView) findViewById(R.id.tv_poster_me);
		iv_poster_me = (ImageView) findViewById(R.id.iv_poster_me);

		rl_bottom_gwc_bj = (RelativeLayout)findViewById(R.id.rl_bottom_gwc_bj);
		rl_quanxuan = (RelativeLayout)findViewById(R.id.rl_quanxuan);
		tv_quanxuan = (TextView)findViewById(R.id.tv_quanxuan);
		rl_wancheng = (RelativeLayout)findViewById(R.id.rl_wancheng);
		tv_pic_select_count = (TextView)findViewById(R.id.tv_pic_select_count);
		tv_ok = (TextView)findViewById(R.id.tv_ok);

		// Starts with the tab bar shown and the edit bar gone, the state onBackPressed treats as
		// "not editing".
		navigationbar_post.setVisibility(View.VISIBLE);
		rl_bottom_gwc_bj.setVisibility(View.GONE);

		poster_home.setOnClickListener(this);
		poster_shopping.setOnClickListener(this);
		poster_me.setOnClickListener(this);

		rl_quanxuan.setOnClickListener(this);
		rl_wancheng.setOnClickListener(this);
	}

	private void initPageData() {
		PosterHomeFragment posterHomeFragment = new PosterHomeFragment();
		// Kept in a field, unlike the other two, so onBackPressed can call back into it.
		posterShoppingFragment  = new PosterShoppingFragment();
		PosterMeFragment posterMeFragment = new PosterMeFragment();

		mFragment.add(posterHomeFragment);
		mFragment.add(posterShoppingFragment);
		mFragment.add(posterMeFragment);
	}

	/**
	 * 初始化ViewPager
	 */
	private void initVp() {
		// The adapter holds the same list object, so getCount and getItem reflect mFragment.
		MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), mFragment);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

			}
		});
		// With three pages, a limit of 3 covers the two pages beside any current one, so all three
		// fragments stay in memory once created.
		viewPager.setOffscreenPageLimit(3);
	}

	@Override
	public void onClick(View view) {
		// Only the three tab ids have cases; any other id does nothing here.
		switch (view.getId()) {
			case R.id.poster_home:
				initTab();
				rb_poster_home.setChecked(true);
				// Passing false jumps straight to the page without the scroll animation.
				viewPager.setCurrentItem(0,false);
				break;
			case R.id.poster_shopping:
				initTab();
				rb_poster_shopping.setChecked(true);

				viewPager.setCurrentItem(1,false);


				break;
			case R.id.poster_me:
				initTab();
				rb_poster_me.setChecked(true);

				viewPager.setCurrentItem(2,false);
				break;
		}
	}


	/**
	 * Clearing all three first leaves only the button checked right after this call selected.
	 */
	private void initTab(){
		rb_poster_home.setChecked(false);
		rb_poster_shopping.setChecked(false);
		rb_poster_me.setChecked(false);
	}

	/**
	 * 显示下方编辑
	 */
	public void showBottomView(){
		navigationbar_post.setVisibility(View.GONE);
		rl_bottom_gwc_bj.setVisibility(View.VISIBLE);
		// The count restarts at "0" each time the edit bar opens.
		tv_pic_select_count.setText("0");
	}

	/**
	 * 隐藏下方编辑
	 */
	public void hideBottomView(){
		navigationbar_post.setVisibility(View.VISIBLE);
		rl_bottom_gwc_bj.setVisibility(View.GONE);
		// Resetting here too means a later showBottomView never shows a stale count.
		tv_pic_select_count.setText("0");
	}


	@Override
	public void onBackPressed() {
		// The edit bar's visibility is the only state used to tell whether the screen is in edit
		// mode.
		if (rl_bottom_gwc_bj.getVisibility() == View.VISIBLE){
			hideBottomView();
			// Null-checked because the field is set in initPageData and may be replaced from
			// instantiateItem.
			if (posterShoppingFragment != null)
				posterShoppingFragment.showViewForGuanli();
		}else {
			finish();
		}
	}

	/**
	 * FragmentAdapter
	 */
	private class MyAdapter extends FragmentPagerAdapter {
		private List<Fragment> list;

		public MyAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm);
			this.list = list;
		}

		/**
		 * Delegates to the superclass and keeps posterShoppingFragment on the attached instance.
		 */
		public Object instantiateItem(ViewGroup container, int position) {
			// FragmentPagerAdapter reuses a fragment already held by the FragmentManager under its
			// tag and calls getItem only when none exists, so after the activity is recreated the
			// attached shopping fragment may not be the object in mFragment.
			Object item = super.instantiateItem(container, position);
			if (item instanceof PosterShoppingFragment)
				posterShoppingFragment = (PosterShoppingFragment) item;
			return item;
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public Fragment getItem(int position) {

			// Position comes from the pager within 0 to getCount()-1, so it always indexes a list
			// entry.
			return list.get(position);

		}

		@Override
		public int getCount() {
			return list.size();
		}

		public void setData(List<Fragment> mFragment) {
			// Replaces the backing list; getCount and getItem read from the new list from then on.
			this.list = mFragment;
		}
	}
}
