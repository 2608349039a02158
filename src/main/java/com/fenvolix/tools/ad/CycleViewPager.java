/*
 * Builds a ViewPager with a row of dots in a FrameLayout and turns the caller's views into a
 * looping or plain carousel. onCreateView must run first, because setData and setIndicatorCenter
 * use the pager and dot row it creates. setCycle should precede setData, which reads the flag to
 * pick the first page. A page listener maps each page to a dot and swaps an edge copy for its real
 * page, while setWheel drives timed paging through a runnable that reposts itself.
 */
package com.fenvolix.tools.ad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：ViewPager 加一排指示点，可首尾循环并定时翻页。
 * 循环时 views 的首尾各多一页（最后一张放最前、第一张放最后），翻到这两页时无动画地跳回对应的真实页。
 */
public class CycleViewPager {

	public interface ImageCycleViewListener {
		void onImageClick(ADInfo info, int position, View imageView);
	}

	private final Context context;
	private final CycleViewPagerHandler handler;
	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	private final List<ImageView> views = new ArrayList<ImageView>();
	private List<ADInfo> infos = new ArrayList<ADInfo>();
	private ImageCycleViewListener listener;
	private boolean isCycle;
	private boolean isWheel;
	private int time = 5000;
	private int currentPosition;

	private final Runnable wheel = new Runnable() {
		@Override
		public void run() {
			// Stops reposting once wheeling is off or there is at most one page. The modulo wraps
			// the last page back to 0; in cycle mode, landing on an edge copy is corrected by the
			// page listener.
			if (isWheel && views.size() > 1) {
				viewPager.setCurrentItem((currentPosition + 1) % views.size(), true);
				handler.postDelayed(this, time);
			}
		}
	};

	public CycleViewPager(Context context) {
		this.context = context;
		this.handler = new CycleViewPagerHandler(context);
	}

	public View onCreateView() {
		FrameLayout root = new FrameLayout(context);
		viewPager = new ViewPager(context);
		root.addView(viewPager, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		indicatorLayout = new LinearLayout(context);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT);
		root.addView(indicatorLayout, lp);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// With three ads the views are C, A, B, C, A: selecting 0 jumps to 3 and selecting
				// 4 jumps to 1, without animation. The jump selects the real page, which comes
				// back through here and marks its dot. With a single page the guards skip both
				// jumps.
				currentPosition = position;
				int last = views.size() - 1;
				if (isCycle && position == 0 && last > 0) {
					viewPager.setCurrentItem(last - 1, false);
					return;
				}
				if (isCycle && position == last && last > 0) {
					viewPager.setCurrentItem(1, false);
					return;
				}
				// Dots count real ads, so the leading copy's offset is removed; page 2 (B in the
				// example) lights dot 1.
				markIndicator(isCycle ? position - 1 : position);
			}
		});
		return root;
	}

	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	public boolean isCycle() {
		return isCycle;
	}

	public void setData(List<ImageView> views, List<ADInfo> infos, List<String> imageUrls,
						ImageCycleViewListener listener) {
		this.views.clear();
		this.views.addAll(views);
		this.infos = infos;
		this.listener = listener;
		indicatorLayout.removeAllViews();
		// Dots follow infos rather than views, because in cycle mode views carry the two extra
		// edge pages.
		for (int i = 0; i < infos.size(); i++) {
			ImageView dot = new ImageView(context);
			dot.setPadding(6, 6, 6, 6);
			GradientDrawable shape = new GradientDrawable();
			shape.setShape(GradientDrawable.OVAL);
			shape.setColor(Color.WHITE);
			shape.setSize(12, 12);
			dot.setImageDrawable(shape);
			indicatorLayout.addView(dot);
		}
		for (int i = 0; i < this.views.size(); i++) {
			final int position = i;
			this.views.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (CycleViewPager.this.listener != null) {
						int index = CycleViewPager.this.isCycle ? position - 1 : position;
						int n = CycleViewPager.this.infos.size();
						// Wraps the shifted index into 0..n-1: with three ads, page 0 gives -1 and
						// so ad 2, and page 4 gives 3 and so ad 0. The listener still receives the
						// raw pager position.
						ADInfo info = CycleViewPager.this.infos.get(((index % n) + n) % n);
						CycleViewPager.this.listener.onImageClick(info, position, v);
					}
				}
			});
		}
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return CycleViewPager.this.views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Pages are the caller's own view instances, added and removed as the pager needs
				// them, so a view cannot already have another parent.
				View v = CycleViewPager.this.views.get(position);
				container.addView(v);
				return v;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Cycle mode starts on page 1, the first real ad, past the leading copy.
		viewPager.setCurrentItem(isCycle && this.views.size() > 1 ? 1 : 0, false);
		markIndicator(0);
	}

	public void setWheel(boolean isWheel) {
		this.isWheel = isWheel;
		// Removing any pending run first keeps repeated calls from stacking timers; an interval
		// changed by setTime applies from the next post.
		handler.removeCallbacks(wheel);
		if (isWheel) {
			handler.postDelayed(wheel, time);
		}
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setIndicatorCenter() {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicatorLayout.getLayoutParams();
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		indicatorLayout.setLayoutParams(lp);
	}

	private void markIndicator(int selected) {
		for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
			// An index outside the dot range, such as -1, leaves every dot dimmed.
			indicatorLayout.getChildAt(i).setSelected(i == selected);
			indicatorLayout.getChildAt(i).setAlpha(i == selected ? 1f : 0.4f);
		}
	}
}
