/*
 * Shows a paged list of message entries and lets the user open one, delete one, or clear them all.
 * The entries come either from a cached response held in dConfig or from the server through
 * getJianPinXiaoXi. onCreate picks the source from the "type" extra; getData then fetches pages,
 * and handXiaoXi parses them into gzq_xiaoXi_beans, which MyAdapter renders. The shared page
 * counter is moved before each request and moved back when a load fails or returns nothing. More
 * entries load from the footer view, from a pull-up gesture, or from scrolling to the bottom once
 * pull-up is enabled.
 */
package com.fenvolix.faxian.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.NetworkHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.ui.helper.Emoparser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.ListViewPopWindow;
import com.fenvolix.app.view.PullToRefreshLayout_PullUp;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.faxian.bean.JianPin_XiaoXi_Bean;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

/**
 * 简聘消息页面
 */
public class JianPin_XiaoXi_Activity extends MyBaseActivity implements
		View.OnClickListener, PullToRefreshLayout_PullUp.OnRefreshListener {
	private RelativeLayout rl_back;
	private RelativeLayout rl_xiaoxi;

	private PullableListView lv_qiuzhizhaopin;
	private PullToRefreshLayout_PullUp prl_qiuzhizhaopin;
	/**
	 * Backing list for MyAdapter. handXiaoXi replaces it on page 1 and appends to it on later
	 * pages, and the adapter reads the field on every call, so a replaced list is picked up after
	 * notifyDataSetChanged.
	 */
	private ArrayList<JianPin_XiaoXi_Bean> gzq_xiaoXi_beans = new ArrayList<JianPin_XiaoXi_Bean>();
	private MyAdapter myAdapter;
	/**
	 * Footer that loads more on tap. It is added only when type is not "1", and it is removed once
	 * tapped or after a clear-all.
	 */
	private View mView;
	private TiShiAlertDialog tiShiAlertDialog;
	/**
	 * 1-based page number sent with each request. It is incremented before a load-more request and
	 * decremented again when that load fails or comes back empty.
	 */
	private int page = 1;
	/**
	 * Spinner footer added in initScroll. Its inner layout ll_layout_all is shown while dragging
	 * and hidden when a load finishes.
	 */
	private View footView;
	private LinearLayout ll_layout_all;
	private ImageView icon_load;
	private RotateAnimation loadMoreAnimation; // 菊花加载更多图片

	private RelativeLayout rl_chuangjian;
	private ListViewPopWindow gzq_listViewPopWindow;

	/**
	 * Read from the intent extras. "0" lets onCreate use the cached response in dConfig, and "1"
	 * turns on pull-up instead of adding the footer.
	 */
	private String type = "0";

	/**
	 * Sent with every request. It takes dConfig.xx_gzq_count when a cached response is consumed
	 * and is 0 otherwise; the local variable in handXiaoXi shadows it.
	 */
	int count = 0;

	private RotateAnimation refreshingAnimation;

	private ImageView refreshing_icon;

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.gzq_xiaoxia_activity);
		type = getIntent().getExtras().getString("type", "0");
		// Runs before initView and getData because the request's finish callback calls
		// hideRefreshAnimation, which needs refreshing_icon.
		initRefreshAnimation();
		initView();
		if (type.equals("0")) {
			// With no cached response, page 1 is fetched from the server with count 0.
			if (dConfig.xx_gzq.isEmpty()) {
				count = 0;
				getData(R_REFREASH);
			} else {
				// The cached response is rendered as page 1 because page is still 1. The cache is
				// then emptied so it is not shown again, and updateRead reports the read time to
				// the server.
				count = dConfig.xx_gzq_count;
				handXiaoXi(dConfig.xx_gzq);
				dConfig.xx_gzq = "";
				dConfig.xx_gzq_count = 0;
				dConfig.xx_gzq_refresh = true;
				CTools.saveXiaoXi(0);
				updateRead();
			}
		} else {
			// Only this branch starts the refresh spinner; getData's finish hides it again.
			showRefreshAnimation();
			count = 0;
			getData(R_REFREASH);
		}
	}

	/**
	 * 清空readtime通知标志
	 */
	public void updateRead() {
		// Sends the stored read time with argument 1. On success it clears the read time and the
		// cached message state. A failure is ignored, so the read time is kept.
		FenvoLixRequest.getInstance().updateReadTime(dConfig.xx_gzq_readtime, 1,
				new HttpBack() {
					@Override
					public void success(String response) {
						dConfig.xx_gzq_readtime = "";
						dConfig.xx_gzq = "";
						dConfig.xx_gzq_count = 0;
						CTools.saveXiaoXi(0);
					}

					@Override
					public void failed(String response) {
					}

					@Override
					public void finish() {
					}
				});
	}

	private void initView() {
		gzq_listViewPopWindow = new ListViewPopWindow(this);
		tiShiAlertDialog = new TiShiAlertDialog(this);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_chuangjian = (RelativeLayout) findViewById(R.id.rl_chuangjian);
		rl_chuangjian.setOnClickListener(this);
		rl_back.setOnClickListener(this);
		lv_qiuzhizhaopin = (PullableListView) findViewById(R.id.lv_qiuzhizhaopin);
		// initScroll adds the spinner footer before mView is added, so the list has its entries,
		// then the spinner, then the more-messages footer.
		initScroll();
		mView = getLayoutInflater().inflate(R.layout.gzq_gengduoxiaoxi, null);
		prl_qiuzhizhaopin = (PullToRefreshLayout_PullUp) findViewById(R.id.prl_qiuzhizhaopin);
		// Type "1" uses pull-up to load more; any other type uses the tappable footer instead.
		if (type.equals("1")) {
			prl_qiuzhizhaopin.setCanPullUp();
		} else {
			lv_qiuzhizhaopin.addFooterView(mView);
			rl_xiaoxi = (RelativeLayout) mView.findViewById(R.id.rl_xiaoxi);
			rl_xiaoxi.setOnClickListener(this);
		}
		myAdapter = new MyAdapter();
		prl_qiuzhizhaopin.setOnRefreshListener(this);
		lv_qiuzhizhaopin.setAdapter(myAdapter);
		lv_qiuzhizhaopin.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Positions at or past the entry count belong to the footer views, which have no
				// entry to delete.
				if (position >= gzq_xiaoXi_beans.size()) {
					return false;
				}
				// 删除某条动作消息
				gzq_listViewPopWindow.showYiPop(view, "删除",
						new ListViewPopWindow.PopClick1() {

							@Override
							public void firstClick() {
								// Deletes the entry at the long-pressed position, identified on
								// the server by its set_type and dis_id.
								sendShanChu(
										gzq_xiaoXi_beans.get(position)
												.getSet_type(),
										gzq_xiaoXi_beans.get(position)
												.getDis_id());
							}
						});
				return true;
			}
		});
		/** ListView 列表 点击事件 */
		lv_qiuzhizhaopin.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// A tap on a footer has no entry to open, so it does nothing.
				if (position >= gzq_xiaoXi_beans.size()) {
					return;
				}
				if (!NetworkHelper.isNetworkConnected()) {
					ToastHelper.show("网络不给力，请稍候重试");
				} else {
					// Hands every field the detail screen needs straight from the tapped entry.
					H_Util.gotoJianPinDetailActivity(JianPin_XiaoXi_Activity.this,gzq_xiaoXi_beans.get(position).getSimple_id(),
							gzq_xiaoXi_beans.get(position).getSet_type(),
							gzq_xiaoXi_beans.get(position).getDis_id(),gzq_xiaoXi_beans.get(position).getUser_id(),
							gzq_xiaoXi_beans.get(position).getUser_name(),
							gzq_xiaoXi_beans.get(position).getNick_name(),
							gzq_xiaoXi_beans.get(position).getCompanName(),
							gzq_xiaoXi_beans.get(position).getPosition(),
							gzq_xiaoXi_beans.get(position).getAvatar(),
							gzq_xiaoXi_beans.get(position).getGu_id(),
							gzq_xiaoXi_beans.get(position).getIsan());
				}
			}
		});

	}
	/**
	 * 删除全部消息
	 */
	private void sendQingKong() {
		// The id "0" is what the success handler in sendShanChu treats as "clear everything".
		sendShanChu("3", "0");
	}

	/**
	 * On success with a real id, only the first entry whose dis_id matches is removed. With id
	 * "0", the whole list is emptied, pull-up is enabled and the footer mView is dropped. A
	 * failure only shows a toast and leaves the list unchanged.
	 */
	private void sendShanChu(String msg_type, final String msg_id) {
		FenvoLixRequest.getInstance().sendDelJianPinXiaoXi(msg_type, msg_id,
				new HttpBack() {

					@Override
					public void success(String response) {
						if (!msg_id.equals("0")) {
							for (int i = 0; i < gzq_xiaoXi_beans.size(); i++) {
								if (msg_id.equals(gzq_xiaoXi_beans.get(i)
										.getDis_id())) {
									gzq_xiaoXi_beans.remove(i);
									break;
								}
							}
							myAdapter.notifyDataSetChanged();
						} else {
							gzq_xiaoXi_beans.clear();
							prl_qiuzhizhaopin.setCanPullUp();
							// Any footer count above 0 triggers removal of mView; the spinner
							// footer is counted as well.
							if (lv_qiuzhizhaopin.getFooterViewsCount() > 0) {
								lv_qiuzhizhaopin.removeFooterView(mView);
							}
							myAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void failed(String response) {
						ToastHelper.show("网络不给力，请稍候重试");
					}

					@Override
					public void finish() {
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			// Back returns RESULT_OK to the caller, the same as the system back key.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.rl_chuangjian:
			// Asks for confirmation before the clear-all request is sent.
			new GeneralDialog.Builder(JianPin_XiaoXi_Activity.this)
					.setMessage("确定清空所有消息？")
					.setPositiveButton(null, (button, dialog) -> {
						dialog.dismiss();
						sendQingKong();
					}).show();
			break;

		case R.id.rl_xiaoxi:
			// Tapping the footer switches the list to pull-up mode permanently. It removes the
			// footer and requests the next page, for example page 1 becomes 2.
			prl_qiuzhizhaopin.setCanPullUp();
			lv_qiuzhizhaopin.removeFooterView(mView);
			getData(R_LOADMORE);
			myAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	/**
	 * Request codes for getData. Any value other than R_REFREASH is treated as a load-more
	 * request.
	 */
	private final int R_REFREASH = 817; // 刷新

	private final int R_LOADMORE = 818; // 加载

	private void getData(final int loadType) {
		getData(loadType, false);
	}

	/**
	 * isF is true for gesture-driven loads, so finish also closes the pull layout and hides the
	 * spinner footer. Footer taps and the initial load pass false.
	 */
	private void getData(final int loadType, final boolean isF) {
		if (loadType == R_REFREASH) {
			page = 1;
		} else {
			page++;
		}
		FenvoLixRequest.getInstance().getJianPinXiaoXi(count, type, page,
				new HttpBack() {
					@Override
					public void success(String response) {
						// An empty page after page 1 undoes the increment. For example, a page-2
						// request that parses to nothing sets page back to 1 and shows the "all
						// loaded" toast. An empty refresh leaves page at 1 and shows no toast.
						if (1 == handXiaoXi(response) && page > 1) {
							page--;
							ToastHelper.show("全部加载完毕了");
						}
					}

					@Override
					public void failed(String response) {
						ToastHelper.show("网络不给力，请稍候重试");
						// A failed refresh keeps page at 1, while a failed load-more steps back so
						// the same page is asked for next time.
						if (page != 1) {
							page--;
						}
					}

					@Override
					public void finish() {
						// Runs after success or failure, so the spinner never stays visible.
						hideRefreshAnimation();
						if (isF) {
							finishiRefreashView();
						}
					}
				});
	}

	/**
	 * Returns 1 when the response parses to null or to no entries, and 0 otherwise. The current
	 * page decides whether the list is replaced (page 1) or extended. An empty page 1 clears the
	 * list, and an empty later page leaves it as it was.
	 */
	public int handXiaoXi(String response) {
		LogHelper.e(TAG, response);
		int count = 0;
		ArrayList<JianPin_XiaoXi_Bean> temps = JianPin_XiaoXi_Bean
				.newInstance(response);
		if (temps != null && temps.size() > 0) {
			if (page == 1) {
				gzq_xiaoXi_beans = temps;
			} else {
				gzq_xiaoXi_beans.addAll(temps);
			}
		} else {
			if (page == 1) {
				gzq_xiaoXi_beans.clear();
			}
			count = 1;
		}
		myAdapter.notifyDataSetChanged();
		return count;
	}

	@Override
	public void onRefresh(PullToRefreshLayout_PullUp pullToRefreshLayout) {
		// Pull-down always restarts from page 1.
		getData(R_REFREASH, true);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout_PullUp pullToRefreshLayout) {
		doLoadMore();
	}

	public void finishiRefreashView() {
		// State 0 is passed to refreshFinish before the spinner footer is hidden.
		prl_qiuzhizhaopin.refreshFinish(0);
		hideFootLoad();
	}

	@Override
	public void onBackPressed() {
		// Back key returns RESULT_OK, like the back button in the layout.
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * 设置ListView滚动的处理
	 */
	public void initScroll() {
		// Builds the spinner footer and hides it right away. It appears only once the user drags a
		// list that has more than 8 entries.
		loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this,
				R.anim.rotating);
		footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
		ll_layout_all = (LinearLayout) footView
				.findViewById(R.id.ll_layout_all);
		icon_load = (ImageView) footView.findViewById(R.id.icon_load);
		icon_load.startAnimation(loadMoreAnimation);
		lv_qiuzhizhaopin.addFooterView(footView);
		hideFootLoad();

		// PauseOnScrollListener with true, true pauses image loading while the list is touched or
		// flinging. onScrollStateChanged is overridden here and does not call super.
		lv_qiuzhizhaopin
				.setOnScrollListener(new PauseOnScrollListener(ImageLoader
						.getInstance(), true, true) {

					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {
						switch (scrollState) {
						// 当移动到底部时
						case SCROLL_STATE_IDLE:
							// When scrolling stops at the bottom with the spinner visible, more
							// entries load, unless the layout is already in state 4. doLoadMore
							// sets state 4, so this check prevents a second request while one is
							// running.
							if (prl_qiuzhizhaopin.getIsCanUp()) {
								// 滚动到底部时加载更多
								if (CTools
										.isListViewReachBottomEdge(lv_qiuzhizhaopin)) {
									if (ll_layout_all.getVisibility() == View.VISIBLE) {
										if (4 != prl_qiuzhizhaopin.getState()) {
											doLoadMore();
										}
									}
								} else {
									// Stopping anywhere other than the bottom hides the spinner
									// again.
									ll_layout_all.setVisibility(View.GONE);
								}
							}
							break;
						// 手指拖动时显示加载更多
						case SCROLL_STATE_TOUCH_SCROLL:
							if (prl_qiuzhizhaopin.getIsCanUp()) {
								if (ll_layout_all.getVisibility() == View.GONE) {
									// The spinner is shown only for lists with more than 8
									// entries. A list of exactly 8 never shows it, so reaching the
									// bottom never loads more.
									if (gzq_xiaoXi_beans != null
											&& gzq_xiaoXi_beans.size() > 8) {
										ll_layout_all.setVisibility(View.VISIBLE);
										loadMoreAnimation.reset();
										icon_load
												.startAnimation(loadMoreAnimation);
									}
								}
							}
							break;
						default:
							break;
						}
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount) {
					}
				});
	}

	/**
	 * 上拉加载处理
	 */
	public void doLoadMore() {
		// Sets state 4 after starting the request, which the scroll listener reads as "already
		// loading".
		getData(R_LOADMORE, true);
		prl_qiuzhizhaopin.changeState(4);
	}

	public void hideFootLoad() {
		// The null check covers calls made before initScroll has set the layout.
		if (ll_layout_all != null)
			ll_layout_all.setVisibility(View.GONE);
	}

	/**
	 * 初始化刷新动画
	 */
	public void initRefreshAnimation() {
		// Looks up the icon in the content view, so this must run after setContentView.
		refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
		refreshing_icon.clearAnimation();
		refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
				this, R.anim.rotating);

		// 添加匀速转动动画
		LinearInterpolator lir = new LinearInterpolator();
		// A linear interpolator keeps the rotation at a constant speed instead of speeding up and
		// slowing down.
		refreshingAnimation.setInterpolator(lir);
	}

	/**
	 * 执行刷新动画
	 */
	public void showRefreshAnimation() {
		// Only a hidden icon is started, so repeated calls do not restart the animation.
		if (refreshing_icon.getVisibility() == View.GONE) {
			refreshing_icon.setVisibility(View.VISIBLE);
			refreshing_icon.startAnimation(refreshingAnimation);
		}
	}

	/**
	 * 清除刷新动画
	 */
	public void hideRefreshAnimation() {
		// Only a visible icon is stopped and hidden, so calling this with no refresh running does
		// nothing.
		if (refreshing_icon.getVisibility() == View.VISIBLE) {
			refreshing_icon.clearAnimation();
			refreshing_icon.setVisibility(View.GONE);
		}
	}

	/**
	 * Renders gzq_xiaoXi_beans. The item id is the position, so ids change when an entry is
	 * removed.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return gzq_xiaoXi_beans.size();
		}

		@Override
		public Object getItem(int position) {
			return gzq_xiaoXi_beans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Rows are recycled through the ViewHolder kept in the view's tag, so every branch
			// below must set all of the visibilities it touches.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.gzq_xiaoxi_items, null);
				viewHolder.iv_touxiang = (ImageView) convertView
						.findViewById(R.id.iv_touxiang);
				viewHolder.iv_right_tupian = (ImageView) convertView
						.findViewById(R.id.iv_right_tupian);
				viewHolder.iv_bofang = (ImageView) convertView
						.findViewById(R.id.iv_bofang);
				viewHolder.tv_username = (TextView) convertView
						.findViewById(R.id.tv_username);
				viewHolder.tv_zhiwei = (TextView) convertView
						.findViewById(R.id.tv_zhiwei);
				viewHolder.tv_gongsi = (TextView) convertView
						.findViewById(R.id.tv_gongsi);
				viewHolder.tv_shijian = (TextView) convertView
						.findViewById(R.id.tv_shijian);
				viewHolder.tv_right_wenzi = (TextView) convertView
						.findViewById(R.id.tv_right_wenzi);
				viewHolder.tv_center = (TextView) convertView
						.findViewById(R.id.tv_center);
				viewHolder.iv_zan = (ImageView) convertView
						.findViewById(R.id.iv_zan);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			ImageUtil.showAvataImage(gzq_xiaoXi_beans.get(position).getAvatar(),
					viewHolder.iv_touxiang);
			viewHolder.tv_username.setText(gzq_xiaoXi_beans.get(position)
					.getNick_name());
			viewHolder.tv_zhiwei.setText(gzq_xiaoXi_beans.get(position)
					.getPosition());
			viewHolder.tv_gongsi.setText(gzq_xiaoXi_beans.get(position)
					.getCompanName());
			viewHolder.tv_shijian.setText(gzq_xiaoXi_beans.get(position)
					.getAdd_time());
			// Content type "1" shows text, with emoji scaled to 0.6. "2" shows a thumbnail. Any
			// other value shows a thumbnail with the play icon on top.
			if (gzq_xiaoXi_beans.get(position).getContent_type().equals("1")) {
				viewHolder.tv_right_wenzi.setVisibility(View.VISIBLE);
				viewHolder.iv_right_tupian.setVisibility(View.GONE);
				viewHolder.iv_bofang.setVisibility(View.GONE);
				viewHolder.tv_right_wenzi.setText(Emoparser.getInstance(
						JianPin_XiaoXi_Activity.this).emoCharsequence(""+ gzq_xiaoXi_beans.get(position).getSimple_content(), 0.6f));
			} else if (gzq_xiaoXi_beans.get(position).getContent_type()
					.equals("2")) {
				viewHolder.tv_right_wenzi.setVisibility(View.GONE);
				viewHolder.iv_right_tupian.setVisibility(View.VISIBLE);
				ImageUtil.showThumbImage(gzq_xiaoXi_beans.get(position)
						.getSimple_content(), viewHolder.iv_right_tupian);
				viewHolder.iv_bofang.setVisibility(View.GONE);
			} else {
				viewHolder.tv_right_wenzi.setVisibility(View.GONE);
				viewHolder.iv_right_tupian.setVisibility(View.VISIBLE);
				ImageUtil.showThumbImage(gzq_xiaoXi_beans.get(position)
						.getSimple_content(), viewHolder.iv_right_tupian);
				viewHolder.iv_bofang.setVisibility(View.VISIBLE);
			}
			// 显示回复还是分享或赞
			if (gzq_xiaoXi_beans.get(position).getSet_type().equals("12")) {
				viewHolder.tv_center.setVisibility(View.VISIBLE);
				viewHolder.iv_zan.setVisibility(View.GONE);
				// 判断对面是不是在回复自己的评论
				if (gzq_xiaoXi_beans.get(position).getSpeak_reply().equals("1")
						&& !gzq_xiaoXi_beans.get(position).getBy_user_id()
								.equals(H_Util.getUserId())) {
					SpannableString reply_span = Emoparser.getInstance(
							JianPin_XiaoXi_Activity.this).emoCharsequence(
							"回复 "
									+ gzq_xiaoXi_beans.get(position)
											.getBy_user_name()
									+ "："
									+ gzq_xiaoXi_beans.get(position)
											.getCom_content(), 0.6f);
					// Colours the replied-to name. It starts at index 3, just after the two
					// characters of "回复" and the space. For example, a name "Li" is coloured from
					// 3 to 5.
					reply_span.setSpan(new ForegroundColorSpan(Color
							.parseColor("#5a6e96")), 3,
							gzq_xiaoXi_beans.get(position).getBy_user_name()
									.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					viewHolder.tv_center.setText(reply_span);
				} else {
					viewHolder.tv_center
							.setText(Emoparser.getInstance(
									JianPin_XiaoXi_Activity.this)
									.emoCharsequence(
											""
													+ gzq_xiaoXi_beans.get(
															position)
															.getCom_content(), 0.6f));
				}
			} else if (gzq_xiaoXi_beans.get(position).getSet_type()
					.equals("11")) {
				viewHolder.tv_center.setVisibility(View.GONE);
				viewHolder.iv_zan.setVisibility(View.VISIBLE);
			} else {
				viewHolder.tv_center.setVisibility(View.VISIBLE);
				viewHolder.iv_zan.setVisibility(View.GONE);
				viewHolder.tv_center.setText("分享");
			}
			// Listeners are set again on every bind, so each one uses the position of the row
			// currently shown. A profile opens only when isan is "0".
			viewHolder.tv_username.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!NetworkHelper.isNetworkConnected()) {
						ToastHelper.show("网络不给力，请稍候重试");
					} else {
						if ("0".equals(gzq_xiaoXi_beans.get(position).getIsan())){
							H_Util.gotoGeRenZiLiao(JianPin_XiaoXi_Activity.this,
									gzq_xiaoXi_beans.get(position).getUser_id(),
									gzq_xiaoXi_beans.get(position).getUser_name());
						}
					}
				}
			});
			viewHolder.iv_touxiang.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!NetworkHelper.isNetworkConnected()) {
						ToastHelper.show("网络不给力，请稍候重试");
					} else {
						if ("0".equals(gzq_xiaoXi_beans.get(position).getIsan())){
							H_Util.gotoGeRenZiLiao(JianPin_XiaoXi_Activity.this,
									gzq_xiaoXi_beans.get(position).getUser_id(),
									gzq_xiaoXi_beans.get(position).getUser_name());
						}
					}
				}
			});
			return convertView;
		}

		/**
		 * Caches one row's child views so that findViewById runs only when a row is first
		 * inflated.
		 */
		class ViewHolder {
			ImageView iv_touxiang;
			TextView tv_username;
			TextView tv_zhiwei;
			TextView tv_gongsi;
			TextView tv_shijian;
			TextView tv_center;
			TextView tv_right_wenzi;
			ImageView iv_right_tupian;
			ImageView iv_bofang;
			ImageView iv_zan;
		}
	}
}
