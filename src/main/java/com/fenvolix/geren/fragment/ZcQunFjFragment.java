/*
 * Shows a pull-to-refresh, paged list of groups in one of two modes: every group under the chosen
 * industry, or the current user's own groups with headers splitting created from joined ones. Two
 * popup selectors post their picks to the shared handler, which resets the page counter and
 * refetches. Refresh, load-more on scroll, return from a group detail screen and group broadcasts
 * all refetch the same way. Each fetch callback rewrites allQunBeans and calls
 * notifyDataSetChanged, and AllQunAdapter reads that list together with getDataType and the header
 * positions. Fetches only run while CTools.GPSPermission() is true.
 */
package com.fenvolix.geren.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.imservice.entity.NoteMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.activity.SearchActivity;
import com.fenvolix.app.bean.AllQunBean;
import com.fenvolix.app.bean.Industry_H;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.HangYeSelector_More;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.util.TypeSeletor_More_Nologin;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.activity.NormalQunDetailActivity;
import com.fenvolix.faxian.activity.NormalQunSheZhi_Activity;
import com.fenvolix.geren.view.PullToRefreshLayout;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.other.LocationHtil;

import java.util.ArrayList;

/**
 * Fragment hosting the group list; it also handles clicks on the two filter tabs of the selector
 * bar.
 */
public class ZcQunFjFragment extends Fragment implements View.OnClickListener {
	private static final int MSG_ACTIVITY_QUYU = 2;
	private static final int MSG_ACTIVITY_HANGYE = 3;

	private AllQunAdapter allQunAdapter;

	private HangYeSelector_More hangyeSelector;
	private TypeSeletor_More_Nologin qunzuSelector;

	private ImageView imageView_head, imgDone_head;
	private ProgressBar progressBar_head;
	private TextView textView_head;

	private TextView tv_qun_sel_quyu, tv_qun_sel_hangye, tv_search;
	private ImageView iv_qun_sel_quyu, iv_qun_sel_hangye, iv_search;

	private PullToRefreshLayout pullToRefreshLayout;
	private PullableListView pullableListView;
	private LinearLayout ll_type_left;
	private LinearLayout ll_type_right;

	private RotateAnimation loadMoreAnimation;
	private View footView;
	private LinearLayout ll_layout_all;
	private ImageView icon_load;
	private FragmentActivity mActivity;
	private View mView;
	private String quyu_id = "";
	/**
	 * Industry filter sent with both fetches; the handler sets it to the selected industry's ID.
	 */
	private String hangye_id = "1";
	private String keywords = "";
	/**
	 * Page counter for the all-groups mode. It is raised before a load-more fetch and lowered
	 * again when that fetch fails or returns nothing, so a failed page is requested again on the
	 * next scroll.
	 */
	public int page = 1;

	/**
	 * Page counter for the my-groups mode, kept apart from page so the two modes page
	 * independently.
	 */
	private int mypage = 1;
	/**
	 * 2 selects the my-groups mode; any other value selects the all-groups mode in every branch
	 * below.
	 */
	public int getDataType = 0;

	private ArrayList<AllQunBean> allQunBeans = new ArrayList<AllQunBean>();
	/**
	 * Scratch lists used while splitting one my-groups response into items with getType "1" and
	 * all others; they are cleared before and after each use.
	 */
	private ArrayList<AllQunBean> temp_0 = new ArrayList<AllQunBean>();
	private ArrayList<AllQunBean> temp_1 = new ArrayList<AllQunBean>();
	/**
	 * List positions at which the adapter shows the "created" and "joined" section headers in
	 * my-groups mode; -1 means no header.
	 */
	private int startMineCreate = -1;
	private int startMineAdd = -1;

	public ZcQunFjFragment() {
		super();
	}

	private boolean needShowPropress = true;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		mActivity = getActivity();
		// The ViewPager is passed only so the layout gets proper layout params; attachToRoot is
		// false because the fragment returns the view itself.
		mView = getActivity().getLayoutInflater().inflate(R.layout.fujinqun,
				(ViewGroup) getActivity().findViewById(R.id.viewPager), false);
		// This progress bar is stopped by the fetch callbacks, or in init when location permission
		// is missing.
		ProgressUtil.startProgressBarNotitle(mActivity);
		init();
		return mView;
	}

	private void init() {
		needShowPropress = true;
		initView();
		// Without permission neither fetch method sends a request, so the spinner is stopped here
		// and a toast asks the user to allow location access.
		if (!CTools.GPSPermission()) {
			ToastHelper.show("定位失败，请到设置里面手动开启允许访问我的位置");
			ProgressUtil.stopProgressBar_1();
		}
		// With no city known yet, the first fetch waits for the location callback, whether or not
		// it succeeded, so the request is sent after a location attempt.
		if (LocationHtil.getInstance().getCity_name().isEmpty()) {
			LocationHtil.getInstance().getLocation(LocationHtil.TYPE_SHOW, new LocationHtil.LocationOver() {
				@Override
				public void locationOver(boolean succe) {
					if (getDataType == 2) {
						getMyQun(false);
					} else {
						getAllQun();
					}
				}
			});
		} else {
			if (getDataType == 2) {
				getMyQun(false);
			} else {
				getAllQun();
			}
		}
		registerBroderCast();
	}

	private void commitFenlei() {
		FenvoLixRequest.getInstance().recordGroup(hangye_id);
	}

	private void initView() {
		ll_type_left = (LinearLayout) mView.findViewById(R.id.ll_type_left);
		ll_type_right = (LinearLayout) mView.findViewById(R.id.ll_type_right);

		tv_qun_sel_quyu = (TextView) mView.findViewById(R.id.tv_qun_sel_quyu);
		tv_qun_sel_hangye = (TextView) mView.findViewById(R.id.tv_qun_sel_hangye);

		iv_qun_sel_quyu = (ImageView) mView.findViewById(R.id.iv_qun_sel_quyu);
		iv_qun_sel_hangye = (ImageView) mView.findViewById(R.id.iv_qun_sel_hangye);

		iv_search = (ImageView) mView.findViewById(R.id.iv_search);
		tv_search = (TextView) mView.findViewById(R.id.tv_search);

		ll_type_left.setOnClickListener(this);
		ll_type_right.setOnClickListener(this);

		// Dismissing either popup restores the tab colours and arrows that onClick highlighted;
		// selections come back through the handler.
		hangyeSelector = new HangYeSelector_More(mActivity, handler, 73, 0, new HangYeSelector_More.OnDismissListener() {
			@Override
			public void onDismiss() {
				resetView();
			}
		}, Color.rgb(255, 88, 88));

		qunzuSelector = new TypeSeletor_More_Nologin(mActivity,
				getResources().getStringArray(R.array.qunzuxuanze), handler, 2, 73, R.color.acff,
				new TypeSeletor_More_Nologin.OnDismissListener() {
					@Override
					public void onDismiss() {
						resetView();
					}
				});
		RelativeLayout rl_loading = (RelativeLayout) mView.findViewById(R.id.rl_loading);
		rl_loading.setOnClickListener(this);

		allQunAdapter = new AllQunAdapter();

		pullToRefreshLayout = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
		pullableListView = (PullableListView) mView.findViewById(R.id.content_view);

		createRefreshView();

		// Refresh always restarts the current mode from page 1. It passes isF true so the finish
		// callback also hides the load-more footer.
		pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListenerAdapter() {
			@Override
			public void onRefresh() {
				textView_head.setText("正在刷新");
				imgDone_head.setVisibility(View.GONE);
				imageView_head.setVisibility(View.INVISIBLE);
				progressBar_head.setVisibility(View.VISIBLE);
				// The 500 ms delay keeps the "refreshing" header visible before the request is
				// sent.
				pullToRefreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (getDataType == 2) {
							mypage = 1;
							getMyQunThread(true);
						} else {
							page = 1;
							getAllQun(true);
						}
					}
				}, 500);
			}

			@Override
			@TargetApi(11)
			public void onDragDistanceChange(float distance, float distancePer, float offset) {
				// A ratio of 1 or more means the pull has passed the release threshold, so the
				// arrow flips by 180 degrees and the text changes to "release to refresh".
				if (distancePer >= 1) {
					textView_head.setText("松开刷新");
					imgDone_head.setVisibility(View.GONE);
					imageView_head.setVisibility(View.VISIBLE);
					imageView_head.setRotation(180);
				} else {
					textView_head.setText("下拉刷新");
					imgDone_head.setVisibility(View.GONE);
					imageView_head.setVisibility(View.VISIBLE);
					imageView_head.setRotation(0);
				}
			}

			@Override
			public void onFinish() {
				textView_head.setText("刷新成功");
				imageView_head.setVisibility(View.GONE);
				progressBar_head.setVisibility(View.GONE);
				imgDone_head.setVisibility(View.VISIBLE);
			}
		});
		pullToRefreshLayout.setFinishRefreshToPauseDuration(800);
		pullableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Positions at or past the list size belong to the footer view added in
				// initScroll, so they are ignored.
				if (position >= allQunBeans.size()) {
					return;
				}
				Intent intent = new Intent();
				int requestCode = 0;
				// Groups the user owns, or groups whose getType is "2", open the detail screen
				// with request code 12300. Any other group opens the stranger settings screen with
				// 12301, which onActivityResult does not handle.
				if (allQunBeans.get(position).getUser_id().equals(H_Util.getUserId())) {
					intent.setClass(mActivity, NormalQunDetailActivity.class);
					intent.putExtra("g_id", allQunBeans.get(position).getG_id());
					intent.putExtra("isShowSetTiXing", false);
					requestCode = 12300;
				} else {
					if (allQunBeans.get(position).getGetType().equals("2")) {
						intent.setClass(mActivity, NormalQunDetailActivity.class);
						intent.putExtra("g_id", allQunBeans.get(position).getG_id());
						intent.putExtra("isShowSetTiXing", false);
						requestCode = 12300;
					} else { // 1.我创建的，2.我加入的，3.附近的群
						intent.setClass(mActivity, NormalQunSheZhi_Activity.class);
						intent.putExtra("qunId", allQunBeans.get(position).getId());
						intent.putExtra("g_id", allQunBeans.get(position).getG_id());
						intent.putExtra("isStranger", true);
						requestCode = 12301;
					}
				}
				startActivityForResult(intent, requestCode);
			}
		});
		rl_loading.setVisibility(View.GONE);
		pullToRefreshLayout.setVisibility(View.VISIBLE);
		initScroll();
		pullableListView.setAdapter(allQunAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		needShowPropress = false;
	}

	private void getAllQun() {
		getAllQun(false);
	}

	private void getAllQun(boolean isF, int type) {
		getAllQunThread(isF);
	}

	public void getAllQun(boolean isF) {
		getAllQunThread(isF);
	}

	/**
	 * Sends the all-groups request for the current page and industry. Page 1 replaces the list and
	 * later pages are appended. An empty later page undoes the page increment and shows "no more
	 * content"; an empty page 1 empties the list.
	 */
	private void getAllQunThread(final boolean isF) {
		if (CTools.GPSPermission()) {
			FenvoLixRequest.getInstance().getAllGroup(hangye_id, page, new HttpBack() {
				@Override
				public void success(String response) {
                     LogHelper.e("hangyequnl", response);
					ProgressUtil.stopProgressBar_1();
					ArrayList<AllQunBean> temp = AllQunBean.newInstance(response);
					if (temp.size() > 0) {
						if (page == 1) {
							allQunBeans = temp;
						} else {
							allQunBeans.addAll(temp);
						}
					} else {
						if (page > 1) {
							page--;
							ToastHelper.show("没有更多内容了..");
						} else {
							allQunBeans = temp;
						}
					}
					// Header positions only apply to the my-groups layout, so they are cleared to
					// keep old values from showing headers later.
					startMineCreate = -1;
					startMineAdd = -1;
					allQunAdapter.notifyDataSetChanged();
				}

				@Override
				public void failed(String errormsg) {
					ProgressUtil.stopProgressBar_1();
					if (page > 1) {
						page--;
					}
				}

				@Override
				public void finish() {
					// Runs after success or failure, so the pull header and footer are reset
					// either way.
					if (pullToRefreshLayout.isRefreshing()) {
						pullToRefreshLayout.setRefreshing(false);
					}
					if (isF) {
						finishiRefreashView();
					}
					if (ProgressUtil.isNeedStop) {
						ProgressUtil.stopProgressBar();
					}
				}
			});
		}
	}

	/**
	 * Fetches the user's groups with the search keywords and industry, then reorders each response
	 * so items with getType "1" come before all others. On page 1 it records where each block
	 * starts. Example: types 1,2,1 become [1,1,2], with startMineCreate 0 and startMineAdd 2. If
	 * only type 2 items come back, startMineCreate is -1 and startMineAdd is 0. Later pages are
	 * appended in the same created-then-joined order, and the header positions stay as set on page
	 * 1.
	 */
	public void getMyQunThread(final boolean isF) {
		if (CTools.GPSPermission()) {
			FenvoLixRequest.getInstance().getMyGroup(keywords, hangye_id, mypage, new HttpBack() {
				@Override
				public void success(String response) {
					ProgressUtil.stopProgressBar_1();
					ArrayList<AllQunBean> temp = AllQunBean.newInstance(response);
					temp_0.clear();
					temp_1.clear();
					if (temp.size() > 0) {
						for (int i = 0; i < temp.size(); i++) {
							if (temp.get(i).getGetType().equals("1")) {
								temp_0.add(temp.get(i));
							} else {
								temp_1.add(temp.get(i));
							}
						}
						if (mypage == 1) {
							startMineCreate = temp_0.size() > 0 ? 0 : -1;
							if (startMineCreate == 0) {
								startMineAdd = temp_1.size() > 0 ? temp_0.size() : -1;
							} else {
								startMineAdd = temp_1.size() > 0 ? 0 : -1;
							}
							allQunBeans.clear();
						}
						allQunBeans.addAll(temp_0);
						allQunBeans.addAll(temp_1);
						temp_0.clear();
						temp_1.clear();
					} else {
						if (mypage > 1) {
							mypage--;
							ToastHelper.show("没有更多内容了..");
						} else {
							// An empty first page replaces the list with the empty response; the
							// header positions are left as they were.
							allQunBeans = temp;
						}
					}
					allQunAdapter.notifyDataSetChanged();
				}

				@Override
				public void failed(String errormsg) {
					ProgressUtil.stopProgressBar_1();
					if (mypage > 1) {
						mypage--;
					}
				}

				@Override
				public void finish() {
					if (pullToRefreshLayout.isRefreshing()) {
						pullToRefreshLayout.setRefreshing(false);
					}
					if (isF) {
						finishiRefreashView();
					}
				}
			});
		}
	}

	public void getMyQun(boolean isF, int type) {
		getMyQunThread(isF);
	}

	public void getMyQun(boolean isF) {
		getMyQunThread(isF);
	}

	public void finishiRefreashView() {
		hideFootLoad();
	}

	/**
	 * 恢复筛选栏的文字颜色和箭头
	 */
	private void resetView() {
		// Returns both filter tabs to black text with a down arrow, the state onClick replaces
		// with red text and an up arrow.
		tv_qun_sel_quyu.setTextColor(Color.parseColor("#000000"));
		tv_qun_sel_hangye.setTextColor(Color.parseColor("#000000"));
		iv_qun_sel_quyu.setImageResource(R.drawable.bc_common_xia);
		iv_qun_sel_hangye.setImageResource(R.drawable.bc_common_xia);
	}

	/**
	 * Called before showing either popup so that only one is open at a time.
	 */
	public void dismissAll() {
		hangyeSelector.dismiss();
		qunzuSelector.dismiss();
	}

	private void noLogin() {
		H_Util.jumpToLogin(getActivity());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relayout_search:
			Intent intent = new Intent(mActivity, SearchActivity.class);
			startActivityForResult(intent, 1000);
			break;
		case R.id.ll_type_left:
			// Each tab toggles its own popup. Opening one first closes both, then highlights the
			// tab.
			if (qunzuSelector.isShow()) {
				qunzuSelector.dismiss();
			} else {
				dismissAll();
				tv_qun_sel_quyu.setTextColor(Color.parseColor("#ff5858"));
				iv_qun_sel_quyu.setImageResource(R.drawable.bc_common_shang);
				qunzuSelector.showTypePopWindow();
			}
			break;
		case R.id.ll_type_right:
			if (hangyeSelector.isShow()) {
				hangyeSelector.dismiss();
			} else {
				dismissAll();
				tv_qun_sel_hangye.setTextColor(Color.parseColor("#ff5858"));
				iv_qun_sel_hangye.setImageResource(R.drawable.bc_common_shang);
				hangyeSelector.showPupupWindow(mActivity, 324, 76, 3, true);
			}
			break;

		default:
			break;
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Industry picked: scroll to the top, reload page 1 of the current mode, and report
			// the choice through recordGroup. An empty ID, "0" or "1" shows the generic "industry"
			// label instead of a name.
			case MSG_ACTIVITY_HANGYE:
				pullableListView.setSelection(0);
				resetView();
				Industry_H industry = (Industry_H) msg.obj;
				hangye_id = industry.getIndustryID();
				if (hangye_id.isEmpty() || hangye_id.equals("0") || hangye_id.equals("1")) {
					tv_qun_sel_hangye.setText("行业");
				} else {
					tv_qun_sel_hangye.setText(industry.getIndustryName());
				}
				if (getDataType == 2) {
					mypage = 1;
					getMyQun(false);
				} else {
					page = 1;
					getAllQun();
				}
				commitFenlei();
				break;
			case MSG_ACTIVITY_QUYU:
				pullableListView.setSelection(0);
				resetView();
				// The group-type popup returns its label text. "All groups" switches to mode 0 and
				// "my groups" switches to mode 2. Any other text changes the tab's look back but
				// does not reload.
				String backMsg = (String) msg.obj;
				if ("全部群组".equals(backMsg)) {
					tv_qun_sel_quyu.setText("全部");
					page = 1;
					getDataType = 0;
					getAllQun();
				}
				if ("我的群组".equals(backMsg)) {
					tv_qun_sel_quyu.setText("我的");
					mypage = 1;
					getDataType = 2;
					getMyQun(false);
				}
				break;
			// Posted by onActivityResult after returning from the detail screen. It resets both
			// page counters and reloads the current mode with the footer hidden.
			case 10086:
				page = 1;
				mypage = 1;
				if (getDataType == 2) {
					getMyQun(true, 0);
				} else {
					getAllQun(true, 0);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// The search screen returns keywords. An empty string shows the search icon and clears
			// the text. Keywords are only sent with the my-groups fetch, and this path does not
			// refetch.
			if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
				keywords = data.getStringExtra("keywords");
				if (!keywords.isEmpty()) {
					iv_search.setVisibility(View.GONE);
					tv_search.setText(keywords);
				} else {
					iv_search.setVisibility(View.VISIBLE);
					tv_search.setText(null);
				}
			}
			if (requestCode == 12300) {
				// The reload is delayed by 500 ms instead of running at once.
				handler.sendEmptyMessageDelayed(10086, 500);
			}
		}
	}

	/**
	 * Builds the pull-to-refresh header: arrow shown, spinner and done check hidden, which is the
	 * state onDragDistanceChange expects on the next pull.
	 */
	private View createRefreshView() {
		View view = pullToRefreshLayout.setRefreshView(R.layout.refresh_head_my);
		progressBar_head = (ProgressBar) view.findViewById(R.id.pb_view);
		textView_head = (TextView) view.findViewById(R.id.text_view);
		textView_head.setText("下拉刷新");
		imageView_head = (ImageView) view.findViewById(R.id.image_view);
		imageView_head.setVisibility(View.VISIBLE);
		imageView_head.setImageResource(R.drawable.bc_xialashuaxin);
		imgDone_head = (ImageView) view.findViewById(R.id.img_done);
		imgDone_head.setImageResource(R.drawable.ic_check_circle_black);
		imgDone_head.setVisibility(View.GONE);
		progressBar_head.setVisibility(View.GONE);
		return view;
	}

	public void initScroll() {
		// The footer is inflated once and attached for good; only its inner ll_layout_all is shown
		// or hidden, and that visibility drives load-more.
		loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(mActivity, R.anim.rotating);
		footView = mActivity.getLayoutInflater().inflate(R.layout.load_foot_view, null);
		ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
		icon_load = (ImageView) footView.findViewById(R.id.icon_load);
		icon_load.startAnimation(loadMoreAnimation);
		pullableListView.addFooterView(footView);
		hideFootLoad();

		// PauseOnScrollListener pauses image loading while the list scrolls or flings.
		pullableListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				// When scrolling stops at the bottom with the footer shown and no refresh running,
				// the next page is loaded. Stopping anywhere else hides the footer again.
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					if (CTools.isListViewReachBottomEdge(pullableListView)) {
						if (ll_layout_all.getVisibility() == View.VISIBLE
								&& !pullToRefreshLayout.isRefreshing()) {
							doLoadMore();
						}
					} else {
						ll_layout_all.setVisibility(View.GONE);
					}
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					// Touch scrolling shows the footer and restarts its spin animation, unless a
					// refresh is running. This arms the load-more check above.
					if (ll_layout_all.getVisibility() == View.GONE
							&& !pullToRefreshLayout.isRefreshing()) {
						ll_layout_all.setVisibility(View.VISIBLE);
						loadMoreAnimation.reset();
						icon_load.startAnimation(loadMoreAnimation);
					}
					break;
				}
			}
		});
	}

	/**
	 * Increments the current mode's page before fetching. The fetch callbacks undo it on failure
	 * or an empty page.
	 */
	public void doLoadMore() {
		if (getDataType == 2) {
			mypage++;
			getMyQun(true, 0);
		} else {
			page++;
			getAllQun(true, 0);
		}
	}

	public void hideFootLoad() {
		// The footer is only created in initScroll, so calls made before then do nothing.
		if (ll_layout_all != null) {
			ll_layout_all.setVisibility(View.GONE);
		}
	}

	private class AllQunAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return allQunBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return allQunBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled through the ViewHolder tag, so every visibility is set on each
			// call and no header carries over from a row's earlier position.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mActivity).inflate(R.layout.renmaiquan_qun_item_w, null,
						false);
				holder = new ViewHolder();
				holder.iv_image_0 = (ImageView) convertView.findViewById(R.id.iv_image_0);
				holder.iv_image_1 = (ImageView) convertView.findViewById(R.id.iv_image_1);
				holder.tv_juli = (TextView) convertView.findViewById(R.id.tv_juli);
				holder.tv_mingcheng = (TextView) convertView.findViewById(R.id.tv_mingcheng);
				holder.tv_nums = (TextView) convertView.findViewById(R.id.tv_nums);
				holder.tv_mgs = (TextView) convertView.findViewById(R.id.tv_mgs);
				holder.tv_wodequn_mingcheng = (TextView) convertView.findViewById(R.id.tv_wodequn_mingcheng);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// With no icon URL both image views are cleared, so a recycled row does not keep the
			// previous group's icon.
			if (!allQunBeans.get(position).getGroup_icon().isEmpty()) {
				ImageUtil.showAvataImage(allQunBeans.get(position).getGroup_icon(), holder.iv_image_0);
				ImageUtil.showAvataImage(allQunBeans.get(position).getGroup_icon(), holder.iv_image_1);
			} else {
				holder.iv_image_0.setImageDrawable(null);
				holder.iv_image_1.setImageDrawable(null);
			}
			// The distance is shown followed by "km".
			holder.tv_juli.setText(allQunBeans.get(position).getDistance() + "km");
			holder.tv_mgs.setText(allQunBeans.get(position).getGroup_cont());
			holder.tv_mingcheng.setText(allQunBeans.get(position).getGroup_name());
			holder.tv_nums.setText(allQunBeans.get(position).getGroupUserSum());
			holder.tv_wodequn_mingcheng.setText(allQunBeans.get(position).getGroup_name());

			// 1.我创建的，2.我加入的，3.附近的群
			convertView.findViewById(R.id.rl_wochuangjiandequn).setVisibility(View.GONE);
			convertView.findViewById(R.id.rl_wojiarudequn).setVisibility(View.GONE);
			convertView.findViewById(R.id.rl_root_wodequn).setVisibility(View.GONE);
			convertView.findViewById(R.id.rl_root_fujindequn).setVisibility(View.VISIBLE);

			// In my-groups mode a header appears only on the row whose position matches
			// startMineCreate or startMineAdd. Example: with values 0 and 2, row 0 shows the
			// "created" header and row 2 shows the "joined" header.
			if (getDataType == 2) {
				if (startMineCreate == position) {
					convertView.findViewById(R.id.rl_wochuangjiandequn).setVisibility(View.VISIBLE);
				}
				if (startMineAdd == position) {
					convertView.findViewById(R.id.rl_wojiarudequn).setVisibility(View.VISIBLE);
				}
				convertView.findViewById(R.id.ll_location).setVisibility(View.VISIBLE);
			} else {
				convertView.findViewById(R.id.ll_location).setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		class ViewHolder {
			TextView tv_juli, tv_mingcheng, tv_nums, tv_mgs, tv_wodequn_mingcheng;
			ImageView iv_zhuangtai, iv_image_0, iv_image_1;
		}
	}

	@Override
	public void onDestroy() {
		// unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
		// the call is wrapped in a try block.
		try {
			if (broadcastReceiver != null) { // 注销广播
				mActivity.unregisterReceiver(broadcastReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (allQunAdapter != null) {
			allQunAdapter.notifyDataSetChanged();
		}
		super.onDestroy();
	}

	/**
	 * 注册广播
	 */
	public void registerBroderCast() {
		// Listens for the two group actions defined in CTools; both lead to a reload of page 1 of
		// the current mode.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(CTools.ADD_GROUP_ACCEPT);
		intentFilter.addAction(CTools.UPDATE_GROUP_ACCEPT);
		// Only broadcasts from inside the app reach this receiver, which reads their "msg" extra.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mActivity.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mActivity.registerReceiver(broadcastReceiver, intentFilter);
		}
	}

	// 接收
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// An add-group broadcast reloads only when its "msg" extra has display type 12 and
			// note type "0" or "1". The update action always reloads.
			if (intent.getAction().equals(CTools.ADD_GROUP_ACCEPT)) {
				MessageEntity entity = (MessageEntity) intent.getSerializableExtra("msg");
				if (entity != null && entity.getDisplayType() == 12) {
					if ("0".equals(((NoteMessage) entity).getNoteType())
							|| "1".equals(((NoteMessage) entity).getNoteType())) {
						if (getDataType == 2) {
							mypage = 1;
							getMyQun(true);
						} else {
							page = 1;
							getAllQun(true);
						}
					}
				}
			} else {
				if (getDataType == 2) {
					mypage = 1;
					getMyQun(true);
				} else {
					page = 1;
					getAllQun(true);
				}
			}
		}
	};

	/**
	 * Lets callers check whether either filter popup is open.
	 */
	public boolean viewIsshow() {
		return hangyeSelector.isShow() || qunzuSelector.isShow();
	}
}
