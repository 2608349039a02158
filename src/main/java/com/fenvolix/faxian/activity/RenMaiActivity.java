/*
 * Shows a list under a horizontally scrolling bar of category tabs, plus a drop-down window
 * holding a drag grid of the same categories. onCreate fills dataSourceList from strlists, builds
 * the popup around that list, then lays out one TextView per entry in layout_content. Tapping
 * relayout rotates the arrow and posts message 291, which shows the popup and swaps the tab bar
 * for relayout_paixu. Dismissing the popup posts 1110 to swap them back, takes the grid adapter's
 * list as the new data source and rebuilds the tabs from it.
 */
package com.fenvolix.faxian.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.ScreenHelper;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.activity.SearchActivity;
import com.fenvolix.app.view.DragGridView;
import com.fenvolix.app.view.GridViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RenMaiActivity extends MyBaseActivity implements View.OnClickListener {

	private ListView listview_renmai;
	private RelativeLayout relayout_back;
	private RelativeLayout relayout_paixu;
	private HorizontalScrollView horizontalScrollView;
	private LinearLayout layout_content;
	/**
	 * Eight labels; initData turns each into one map in dataSourceList.
	 */
	private String[] strlists = { "全部", "好友", "关注", "粉丝", "同行", "同乡", "校友", "兴趣" };

	/**
	 * Read by both the tab bar and the popup's grid adapter; it is replaced, not refilled, when
	 * the popup closes.
	 */
	private List<HashMap<String, Object>> dataSourceList = new ArrayList<HashMap<String, Object>>();

	private RelativeLayout relayout;

	private ImageView img_xiala;

	private ObjectAnimator anim_pivot1;

	private ImageView img_jiantou;

	private int mScreenWidth = 0;

	private int mScreenheight = 0;

	private TextView tv_quyu;

	private GridViewAdapter gridViewAdapter;

	private DragGridView dragGridView;

	private PopupWindow pop_xiala;

	/**
	 * Index of the tab drawn red when initTabColumn builds the bar; it is only read, so every
	 * rebuild highlights position 0.
	 */
	private int select = 0;

	/**
	 * Created with the activity on the main thread, so messages run there. Code 291 opens the
	 * popup and hides the tab bar, and 1110 reverses that visibility swap.
	 */
	private Handler hanlder = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 291) {
				showCamDialog();
				tv_quyu.setVisibility(View.GONE);
				relayout_paixu.setVisibility(View.VISIBLE);
				horizontalScrollView.setVisibility(View.GONE);
			} else if (msg.what == 1110) {
				tv_quyu.setVisibility(View.VISIBLE);
				relayout_paixu.setVisibility(View.GONE);
				horizontalScrollView.setVisibility(View.VISIBLE);
			}
		};
	};

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.layout_renmaiquan_renmai);

		// Order matters: initView supplies screen size and views, and initData must fill
		// dataSourceList before the popup and the tabs read it.
		initView();
		initData();

		initTopPopWindow();

		initTabColumn();

		// Runs from 0 to 180 degrees on every start, so each tap replays the same half turn over
		// 2000 ms.
		anim_pivot1 = ObjectAnimator.ofFloat(img_jiantou, "rotation", 0f, 180f);
		anim_pivot1.setDuration(2 * 1000);
	}

	private void initView() {
		mScreenWidth = ScreenHelper.getScreenWidth(this);
		mScreenheight = ScreenHelper.getScreenHeight(this);

		listview_renmai = (ListView) findViewById(R.id.listview_renmai);
		listview_renmai.setAdapter(new RenMaiAdapter());
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.rtl);
		layout_content = (LinearLayout) findViewById(R.id.layout_content);

		relayout_back = (RelativeLayout) findViewById(R.id.layout_back);
		relayout_back.setOnClickListener(this);

		img_xiala = (ImageView) findViewById(R.id.img_sousuo);
		img_xiala.setOnClickListener(this);

		tv_quyu = (TextView) findViewById(R.id.tv_quyu);

		relayout_paixu = (RelativeLayout) findViewById(R.id.relayout_paixu);
		relayout = (RelativeLayout) findViewById(R.id.relayout);
		relayout.setOnClickListener(this);

		img_jiantou = (ImageView) findViewById(R.id.img2);
	}

	private void showCamDialog() {
		// A y offset of 108 dp matches the popup height of screen height minus 108 dp, so the
		// window fills the screen from there to the bottom; relayout only supplies the window
		// token.
		int xPos = DimensionHelper.dip2px(0);
		int yPos = DimensionHelper.dip2px(108);

		pop_xiala.showAtLocation(relayout, Gravity.NO_GRAVITY, xPos, yPos);
	}

	private void initData() {
		for (int i = 0; i < strlists.length; i++) {
			HashMap<String, Object> itemHashMap = new HashMap<String, Object>();
			itemHashMap.put("item_text", strlists[i]);
			itemHashMap.put("item_image", R.drawable.fenleibiankuang);
			dataSourceList.add(itemHashMap);
		}
	}

	private void initTopPopWindow() {
		View view = getLayoutInflater().inflate(R.layout.pop_qipa, null);

		dragGridView = (DragGridView) view.findViewById(R.id.dragGridView);
		gridViewAdapter = new GridViewAdapter(this, dataSourceList);
		dragGridView.setAdapter(gridViewAdapter);

		// popupwindow
		pop_xiala = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
				mScreenheight - DimensionHelper.dip2px(108), true);

		pop_xiala.setAnimationStyle(R.style.camera_window_anim);// 动画设置
		// A background is needed for outside touches and the back key to dismiss the window.
		pop_xiala.setBackgroundDrawable(new BitmapDrawable());
		pop_xiala.setOutsideTouchable(true);

		// 添加pop窗口关闭事件，按拖动后的顺序重建分类栏
		pop_xiala
				.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						// The message is queued, so the visibility swap runs after this callback
						// has rebuilt and scrolled the tabs.
						hanlder.sendEmptyMessage(1110);

						dataSourceList = gridViewAdapter.getList();
						initTabColumn();
						// 滚动到初始的位置
						horizontalScrollView.smoothScrollTo(0, 0);
					}
				});
	}

	private void initTabColumn() {
		layout_content.removeAllViews();

		int count = dataSourceList.size();
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params;
			// Each tab is a seventh of the screen width, so eight tabs overflow and must scroll:
			// on a 1080 px screen each is 154 px and the row is 1232 px.
			params = new LinearLayout.LayoutParams(mScreenWidth / 7,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			TextView colunmnTextView = new TextView(this);
			colunmnTextView.setTextSize(14);
			colunmnTextView.setTextColor(getResources().getColor(R.color.black));
			colunmnTextView.setGravity(Gravity.CENTER);
			colunmnTextView.setPadding(0, 0, 0, 0);
			colunmnTextView.setId(i);
			colunmnTextView.setSingleLine(true);
			colunmnTextView.setText("" + dataSourceList.get(i).get("item_text"));
			if (select == i) {
				colunmnTextView.setTextColor(getResources().getColor(
						R.color.red));
			}
			colunmnTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Recolours every child; the cast holds because initTabColumn adds only
					// TextViews to layout_content.
					for (int j = 0; j < layout_content.getChildCount(); j++) {
						TextView localView = (TextView) layout_content
								.getChildAt(j);
						if (localView != v) {
							localView.setTextColor(getResources().getColor(
									R.color.black));
						} else {
							localView.setTextColor(getResources().getColor(
									R.color.red));
							// 将选中的分类滚动到靠近屏幕中间的位置
							int scrollX = horizontalScrollView.getScrollX();
							int left = layout_content.getChildAt(j).getLeft();
							int leftScreen = left - scrollX;
							// Leaves the tab's left edge dip2px(68) px left of the screen centre:
							// with a 1080 px screen, left 770 and scrollX 0, it scrolls by 230 +
							// dip2px(68), and the edge ends at 540 − dip2px(68). The scroll view
							// clamps at either end.
							horizontalScrollView.smoothScrollBy(leftScreen
									- mScreenWidth / 2
									+ DimensionHelper.dip2px(68), 0);
						}
					}
				}
			});
			layout_content.addView(colunmnTextView, i, params);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View arg0) {
		// Only the three views registered in initView reach this switch; tabs and grid cells have
		// their own listeners.
		switch (arg0.getId()) {

		case R.id.layout_back:
			finish();
			break;

		case R.id.img_sousuo:
			Intent intent = new Intent(this, SearchActivity.class);
			startActivity(intent);
			break;

		case R.id.relayout:
			anim_pivot1.start();
			hanlder.sendEmptyMessage(291);
			break;

		}
	}

	/**
	 * Serves 20 fixed rows from renmaiquan_fujin_item; getView binds no data, so inflated or
	 * recycled views are returned as they are, and getItem and getItemId both return the position.
	 */
	class RenMaiAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return 20;
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			ViewHolder holder;
			if (arg1 == null) {
				arg1 = getLayoutInflater().inflate(
						R.layout.renmaiquan_fujin_item, null, false);
				holder = new ViewHolder();
				arg1.setTag(holder);
			} else {
				holder = (ViewHolder) arg1.getTag();
			}
			return arg1;
		}

		class ViewHolder {
		}

	}

}
