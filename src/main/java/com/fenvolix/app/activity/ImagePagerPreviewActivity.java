/*
 * Shows a full-screen, swipeable pager of images whose URLs come from the launching intent, with a
 * "current / total" page indicator. onCreate reads the extras, builds the popup, then sets an
 * adapter that creates one detail fragment per URL and hands each one the same popup, id and flag
 * values. The page index comes from the intent, but a position saved by onSaveInstanceState
 * overrides it. The indicator text is set once for page 1 and then updated by the page-change
 * listener.
 */
package com.fenvolix.app.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.fragment.ImageDetailFragment;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.HackyViewPager;

import java.util.List;

/**
 * 
 * 大图预览
 * 
 */
public class ImagePagerPreviewActivity extends MyBaseFragmentActivity {
	/**
	 * Keys that callers put into the launch intent; STATE_POSITION is only used in the
	 * saved-instance bundle.
	 */
	public static final String EXTRA_IMAGE_URLS = "image_urls";
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	public static final String EXTRA_IMAGE_MINI = "image_mini";
	private static final String STATE_POSITION = "STATE_POSITION";

	private TextView indicator;
	private HackyViewPager mPager;

	private int pagerPosition;

	private RelativeLayout rl_back;
	/**
	 * Overwritten in onCreate by the "id" string extra, which gives null when the extra is absent,
	 * and passed unchanged to every page fragment.
	 */
	private String id = "0";
	public boolean isShouCang = false;

	private PopupWindow popWindow;
	/**
	 * Read from the "curview" extra, -1 when missing; only forwarded to fragments when isShouCang
	 * is false.
	 */
	public int curView = -1;

	@Override
	public void initStatusBar() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.image_detail_pager_preview);
		H_Util.ImageNormalView(getApplicationContext());

		// The popup must exist before any page fragment is created, because getItem passes
		// popWindow into each fragment.
		initWindow();

		pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		id = getIntent().getStringExtra("id");
		isShouCang = getIntent().getBooleanExtra("is_shoucang", false);
		curView = getIntent().getExtras().getInt("curview", -1);

		List<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);

		LogHelper.i("xp", urls.size() + "......");
		mPager = (HackyViewPager) findViewById(R.id.pager);
		ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
		mPager.setAdapter(mAdapter);
		indicator = (TextView) findViewById(R.id.indicator);

		// Always starts as page 1 of the count; setCurrentItem below fires onPageSelected when the
		// start page differs from 0, which corrects the text.
		CharSequence text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
		indicator.setText(text);

		// With one image, or none, the indicator is hidden.
		if (mPager.getAdapter().getCount() > 1) {
			indicator.setVisibility(View.VISIBLE);
		} else {
			indicator.setVisibility(View.GONE);
		}

		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// arg0 is zero-based, so the third of 5 pages (arg0 = 2) shows 3 and 5.
				CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, mPager.getAdapter().getCount());
				indicator.setText(text);
			}
		});
		// A saved position wins over the intent index, so recreating the activity keeps the page
		// the user was on.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
		}

		// Keeps one page on each side of the current page alive.
		mPager.setOffscreenPageLimit(1);
		mPager.setCurrentItem(pagerPosition);
	}

	private void initWindow() {
		View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_imagepreview_items, null);

		// Full width; the height is the display height minus 35 dp and minus the status bar
		// height.
		popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				getWindowManager().getDefaultDisplay().getHeight() - DimensionHelper.dip2px(35) - ScreenHelper.getStatusBarHeight(), true);
		// A non-null background together with setOutsideTouchable lets a touch outside the popup
		// dismiss it.
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setOutsideTouchable(true);
		popWindow.setFocusable(true);
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
			}
		});

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate under the same key.
		outState.putInt(STATE_POSITION, mPager.getCurrentItem());
	}

	/**
	 * Only finishes the activity.
	 */
	public void setVisiable() {
		finish();
	}

	/**
	 * FragmentStatePagerAdapter destroys the fragments of pages that move out of range and keeps
	 * only their saved state.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public List<String> fileList;

		public ImagePagerAdapter(FragmentManager fm, List<String> fileList) {
			super(fm);
			this.fileList = fileList;
		}

		@Override
		public int getCount() {
			// A null list yields zero pages instead of an exception.
			return fileList == null ? 0 : fileList.size();
		}

		@Override
		public Fragment getItem(int position) {
			String url = fileList.get(position);
			// isShouCang chooses the overload: the boolean one when true, otherwise the one that
			// takes curView.
			return isShouCang ? ImageDetailFragment.newInstance(url, popWindow, id, isShouCang)
					: ImageDetailFragment.newInstance(url, popWindow, id, curView);
		}

	}
}
