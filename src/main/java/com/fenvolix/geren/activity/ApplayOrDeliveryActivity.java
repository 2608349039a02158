/*
 * Shows a paged list of applicant entries for one game_id, either the resume-side list (type 1) or
 * the job-side list (type 2), fetched through FenvoLixRequest and drawn by the inner adapter.
 * Intent extras choose the list kind and whether pull gestures work; onCreate connects to the IM
 * service to cancel matching notifications, then requests page 1. Pull-down and pull-up go through
 * getData to getDataThread, which resets the selection, moves the page counter and calls the
 * request method for the active type; the HTTP callbacks replace or append the backing list and
 * refresh the adapter. In edit mode the user collects entry ids into containList, and confirming
 * sends them as one comma-joined string to a delete endpoint, after which the list reloads and the
 * remaining count is handed back to the caller on exit.
 */
package com.fenvolix.geren.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.imservice.service.IMService;
import com.brivazo.tt.imservice.support.IMServiceConnector;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.PullToRefreshLayout2;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity;
import com.fenvolix.geren.bean.JobPriseUserBean;
import com.fenvolix.geren.bean.ResumePriseUserBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;

import java.util.ArrayList;

public class ApplayOrDeliveryActivity extends MyBaseActivity implements
		PullToRefreshLayout2.OnRefreshListener {
	/**
	 * List kind read from the "type" extra; it picks the bean list, request method, notice type
	 * and delete endpoint. Any value other than these two still requests the job list, but the
	 * adapter then reports zero rows.
	 */
	public static final int TYPE_QIUZHI = 1;
	public static final int TYPE_ZHAOPIN = 2;
	private TextView tv_ok, tvpublish, tv_quanxuan, tv_pic_select_count,
			mTvNoData;
	private ImageView refreshing_icon, icon_load;
	private PullableListView lv_qiuzhizhaopin;
	private PullToRefreshLayout2 prl_qiuzhizhaopin;
	/**
	 * One-based page index. It is raised before a load-more request and stepped back when that
	 * page fails or comes back empty, so after a callback it names the last page that loaded.
	 */
	private int page = 1;
	private RotateAnimation loadMoreAnimation, refreshingAnimation;
	private MyAdapter myAdapter;
	TextView tv_title;
	private View footView;
	private int type = TYPE_QIUZHI;
	private String game_id = "0";
	private RelativeLayout rl_wancheng;
	/**
	 * Backing list for the resume-side kind. Page 1 replaces the field with the parsed list; later
	 * pages append to it.
	 */
	private ArrayList<ResumePriseUserBean> qz_cko_bm_beans = new ArrayList<ResumePriseUserBean>();
	/**
	 * Backing list for the job-side kind, filled the same way as the resume-side list.
	 */
	private ArrayList<JobPriseUserBean> zp_cko_bm_beans = new ArrayList<JobPriseUserBean>();
	private TiShiAlertDialog normalAlertDialog;
	/**
	 * True while rows show tick boxes. Row taps then toggle selection instead of opening a
	 * profile, and back leaves edit mode instead of closing.
	 */
	private boolean isEdit = false;
	/**
	 * Ids of the selected rows, compared by equals against each bean's getId(). Every data load
	 * clears it, so a selection never outlives the rows it was taken from.
	 */
	private ArrayList<String> containList = new ArrayList<String>();
	private boolean isShowBottom = true;
	private boolean isNeedFresh = true; // 为false时不允许上拉下拉刷新
	/**
	 * Set only after a delete succeeds; onFinish then returns the current list size as the
	 * "back_num" result.
	 */
	private boolean needBackNum = false;

	// 通知管理类
	private IMService imService;
	private LinearLayout ll_layout_all;

	/**
	 * Notice category passed with game_id to the unread manager: 2 for the resume-side list, 3 for
	 * the job-side list. onCreate sets it before connect, so the callback sees the right value.
	 */
	private int noticeType = 2;
	private IMServiceConnector imServiceConnector = new IMServiceConnector() {
		@Override
		public void onIMServiceConnected() {
			// 清除通知
			LogHelper.d("message_activity#onIMServiceConnected");
			imService = imServiceConnector.getIMService();
			// Asks the unread-message manager for the session that matches noticeType and game_id,
			// and cancels that session's notifications.
			imService.getNotificationManager().cancelSessionNotifications(
					imService.getUnReadMsgManager().readUnreadQYTDandQZSQ(
							noticeType, game_id));
		}

		@Override
		public void onServiceDisconnected() {
		}
	};
	/**
	 * Used both as the loadType for getData and as a handler message; handleMessage does not read
	 * msg.what, so any message redraws the selection bar.
	 */
	private final int R_REFREASH = 817;
	private final int R_LOADMORE = 818;
	/**
	 * Redraws the bottom selection bar from containList. Example: with 3 of 3 rows selected, the
	 * count shows "3", the done area is enabled and the toggle reads "取消全选". With an empty list, 0
	 * >= 0 also yields "取消全选".
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			tv_pic_select_count.setText("" + containList.size());
			if (containList.size() > 0) {
				rl_wancheng.setEnabled(true);
				tv_pic_select_count.setVisibility(View.VISIBLE);
				tv_ok.setTextColor(getResources().getColor(
						R.color.list_item_text_pressed_bg));
			} else {
				rl_wancheng.setEnabled(false);
				tv_pic_select_count.setVisibility(View.GONE);
				tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
			}
			if (containList.size() >= getCount()) {
				tv_quanxuan.setText("取消全选");
			} else {
				tv_quanxuan.setText("全选");
			}
		}

	};

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.activity_applay_or_delivery);
		// getExtras() must be non-null, and game_id has no default, so the caller has to supply
		// it.
		game_id = getIntent().getExtras().getString("game_id");
		type = getIntent().getExtras().getInt("type", TYPE_QIUZHI);
		isShowBottom = getIntent().getExtras().getBoolean("show_bottom", true);
		isNeedFresh = getIntent().getExtras().getBoolean("need_fresh", true);
		if (containList == null) {
			containList = new ArrayList<>();
		}
		// initView has to run before initRefreshAnimation and the pull settings below, because
		// both use prl_qiuzhizhaopin, which initView looks up.
		initView();

		// With need_fresh false, both gestures are turned off before the first load;
		// updateRefreshLayoutState keeps pull-up off afterwards because it also checks
		// isNeedFresh.
		if (!isNeedFresh) {
			prl_qiuzhizhaopin.setCanPullDown(false);
			prl_qiuzhizhaopin.setCanPullUp(false);
			prl_qiuzhizhaopin.clearPull();
		}

		needBackNum = false;
		initRefreshAnimation();
		if (type == TYPE_QIUZHI) {
			noticeType = 2;
		} else {
			noticeType = 3;
		}

		imServiceConnector.connect(ApplayOrDeliveryActivity.this);

		// First load: R_REFREASH resets the page to 1 and shows the spinner.
		getData(R_REFREASH);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 获取数据
	 */
	private void getData(int loadType) {
		getData(loadType, false);
	}

	private void getData(int loadType, boolean isF) {
		getDataThread(loadType, isF);
	}

	/**
	 * 获取列表数据
	 */
	private void getDataThread(int loadType, boolean isF) {
		// The selection is dropped on every load, load-more included, and the handler message
		// redraws the bar as empty.
		containList.clear();
		mHandler.sendEmptyMessage(R_REFREASH);
		// Refresh restarts at page 1 and shows the top spinner; any other loadType moves to the
		// next page. Example: after pages 1 and 2, load-more requests page 3.
		if (loadType == R_REFREASH) {// 下拉刷新
			page = 1;
			showRefreshAnimation();
		} else {
			page++;
		}
		if (type == TYPE_QIUZHI) {
			getRequestResumeList();
		} else {
			getRequestJobList();
		}

	}

	public void getRequestResumeList() {

		FenvoLixRequest.getInstance().getResumePriseUserList(game_id, page,
				new HttpBack() {
					@Override
					public void success(String response) {
						ArrayList<ResumePriseUserBean> temps = ResumePriseUserBean
								.getInstance(response);
						// A non-empty page 1 replaces the list reference with the parsed list; a
						// later page appends. Example: 10 rows plus a page-2 response of 10 gives
						// 20 rows.
						if (temps != null && temps.size() > 0) {
							if (page == 1) {
								qz_cko_bm_beans = temps;
							} else {
								qz_cko_bm_beans.addAll(temps);
							}
						} else {
							// An empty page 1 clears the list so the no-data label appears. An
							// empty later page rolls page back (3 to 2) and shows a toast, so the
							// next pull-up asks for page 3 again.
							if (page == 1) {
								qz_cko_bm_beans.clear();
							} else {
								page--;
								ToastHelper.show("没有更多内容了..");
							}

						}

						// The publish label turns white when there are rows and grey (0xFF7F7F7F)
						// when the list is empty.
						if (qz_cko_bm_beans.size() > 0) {
							tvpublish.setTextColor(Color.WHITE);
						} else {
							tvpublish.setTextColor(0xFF7F7F7F);
						}
						myAdapter.notifyDataSetChanged();
						updateRefreshLayoutState();
					}

					@Override
					public void failed(String response) {
						// On failure only the load-more page is rolled back; the list keeps what
						// it had.
						if (page != 1) {
							page--;
						}
					}

					@Override
					public void finish() {
						// Stops the pull layout and the top spinner for this request.
						finishiRefreashView();
					}

				});

	}

	/**
	 * Shows the no-data label when the adapter has no rows, and allows pull-up only when rows
	 * exist and need_fresh was true.
	 */
	private void updateRefreshLayoutState() {
		boolean hasData = myAdapter != null && myAdapter.getCount() > 0;
		mTvNoData.setVisibility(hasData ? View.GONE : View.VISIBLE);
		prl_qiuzhizhaopin.setCanPullUp(hasData && isNeedFresh);
	}

	/**
	 * Same flow as getRequestResumeList, but it uses the job endpoint and fills zp_cko_bm_beans.
	 */
	public void getRequestJobList() {
		FenvoLixRequest.getInstance().getJobPriseUserList(game_id, page,
				new HttpBack() {
					@Override
					public void success(String response) {
						ArrayList<JobPriseUserBean> temps = JobPriseUserBean
								.getInstance(response);
						if (temps != null && temps.size() > 0) {
							if (page == 1) {
								zp_cko_bm_beans = temps;
							} else {
								zp_cko_bm_beans.addAll(temps);
							}
						} else {
							if (page == 1) {
								zp_cko_bm_beans.clear();
							} else {
								page--;
								ToastHelper.show("没有更多内容了..");
							}

						}

						if (zp_cko_bm_beans.size() > 0) {
							tvpublish.setTextColor(Color.WHITE);
						} else {
							tvpublish.setTextColor(0xFF7F7F7F);
						}
						myAdapter.notifyDataSetChanged();
						updateRefreshLayoutState();
					}

					@Override
					public void failed(String response) {
						if (page != 1) {
							page--;
						}
					}

					@Override
					public void finish() {
						finishiRefreashView();
					}

				});

	}

	/**
	 * 列表数量
	 */
	public int getCount() {
		// Gives the same count as MyAdapter.getCount. The handler and the select-all toggle
		// compare the selection size against it.
		if (type == TYPE_QIUZHI) {
			return qz_cko_bm_beans.size();
		} else if (type == TYPE_ZHAOPIN) {
			return zp_cko_bm_beans.size();
		}

		return 0;
	}

	/**
	 * listview上拉下拉监听器
	 */
	@Override
	public void onRefresh(PullToRefreshLayout2 pullToRefreshLayout) {
		// Pull-down reloads from page 1, replacing the list.
		getData(R_REFREASH, true);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout2 pullToRefreshLayout) {
		// Pull-up passes R_LOADMORE, so it advances the page and appends, as doLoadMore does.
		getData(R_LOADMORE, true);
	}

	/**
	 * 停止刷新
	 */
	public void finishiRefreashView() {
		prl_qiuzhizhaopin.refreshFinish(0);
		hideRefreshAnimation();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		mTvNoData = (TextView) findViewById(R.id.tv_no_data);
		normalAlertDialog = new TiShiAlertDialog(this);
		rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
		tv_quanxuan = (TextView) findViewById(R.id.tv_quanxuan);
		tv_pic_select_count = (TextView) findViewById(R.id.tv_pic_select_count);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_ok.setTextColor(getResources().getColor(
				com.fenvolix.app.activity.R.color.black));

		tv_pic_select_count.setText("0");
		tv_pic_select_count.setVisibility(View.GONE);
		tvpublish = (TextView) findViewById(R.id.tvpublish);
		tv_title = (TextView) findViewById(com.yalantis.ucrop.R.id.tv_title);

		lv_qiuzhizhaopin = (PullableListView) findViewById(R.id.lv_qiuzhizhaopin);
		prl_qiuzhizhaopin = (PullToRefreshLayout2) findViewById(R.id.prl_qiuzhizhaopin);
		prl_qiuzhizhaopin.setOnRefreshListener(this);
		myAdapter = new MyAdapter();
		lv_qiuzhizhaopin.setAdapter(myAdapter);

	}

	/**
	 * 点击返回按钮
	 */
	private void onFinish() {
		// In edit mode, back only leaves edit mode and hides the ticks; containList stays until
		// edit mode is next entered or the next load clears it.
		if (isEdit) {
			isEdit = false;
			findViewById(R.id.rl_bottom).setVisibility(View.GONE);
			findViewById(R.id.rl_chuangjian).setVisibility(View.VISIBLE);
			tv_quanxuan.setText("全选");
			myAdapter.notifyDataSetChanged();
		} else {
			// The result is set only after a delete succeeded, and it carries the size of the list
			// now shown.
			if (needBackNum) {
				Intent intent = new Intent();
				if (type == TYPE_QIUZHI) {
					intent.putExtra("back_num", qz_cko_bm_beans.size());
				} else {
					intent.putExtra("back_num", zp_cko_bm_beans.size());
				}

				setResult(RESULT_OK, intent);
			}
			finish();
		}
	}

	@Override
	public void onDestroy() {
		imServiceConnector.disconnect(ApplayOrDeliveryActivity.this);
		super.onDestroy();
	}

	/**
	 * 点击返回键
	 */
	@Override
	public void onBackPressed() {
		onFinish();
	}

	public void onMyClick(View v) {
		// Quick repeated taps are ignored.
		if (H_Util.isFastClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.rl_back:
			onFinish();
			break;
		case R.id.rl_chuangjian:
			// Edit mode is entered only when the active list has rows; on an empty list the tap
			// does nothing.
			if (type == TYPE_QIUZHI ? qz_cko_bm_beans.size() <= 0
					: type == TYPE_ZHAOPIN ? zp_cko_bm_beans.size() <= 0
							: false) {

			} else {
				// A fresh edit session starts with no selection, a disabled done area and the grey
				// done text.
				containList.clear();
				tv_quanxuan.setText("全选");
				tv_pic_select_count.setText("0");
				rl_wancheng.setEnabled(false);
				tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
				isEdit = true;
				findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
				findViewById(R.id.rl_chuangjian).setVisibility(View.GONE);
				myAdapter.notifyDataSetChanged();

			}
			break;
		case R.id.rl_quanxuan:
			// Select-all toggle. If the selection already covers every row, it clears. Otherwise
			// it rebuilds from all ids: with 2 of 5 selected, it clears and then adds all 5.
			if (containList.size() >= getCount()) {
				tv_quanxuan.setText("全选");
				containList.clear();
			} else {
				containList.clear();
				tv_quanxuan.setText("取消全选");
				if (type == TYPE_ZHAOPIN) {
					for (int i = 0; i < zp_cko_bm_beans.size(); i++) {
						containList.add(zp_cko_bm_beans.get(i).getId());

					}
				} else {
					for (int i = 0; i < qz_cko_bm_beans.size(); i++) {
						containList.add(qz_cko_bm_beans.get(i).getId());

					}
				}
			}

			// Applies the same bar update as the handler, directly, without posting a message.
			tv_pic_select_count.setText("" + containList.size());
			if (containList.size() > 0) {
				rl_wancheng.setEnabled(true);
				tv_pic_select_count.setVisibility(View.VISIBLE);
				tv_ok.setTextColor(getResources().getColor(
						R.color.list_item_text_pressed_bg));
			} else {
				rl_wancheng.setEnabled(false);
				tv_pic_select_count.setVisibility(View.GONE);
				tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
			}

			myAdapter.notifyDataSetChanged();
			break;
		case R.id.rl_wancheng:
			// Asks for confirmation first. The second button leaves edit mode and sends the
			// delete; the first button does nothing. With no selection, a toast is shown instead.
			if (containList.size() > 0) {

				normalAlertDialog.showMyDialog("提示", "是否删除？", "否", "是",
						new TiShiAlertDialog.DialogClick() {

							@Override
							public void firstClick() {

							}

							@Override
							public void secondClick() {
								isEdit = false;
								findViewById(R.id.rl_bottom).setVisibility(
										View.GONE);
								findViewById(R.id.rl_chuangjian)
										.setVisibility(View.VISIBLE);
								myAdapter.notifyDataSetChanged();

								sendShanChu();
							}
						});

			} else {
				ToastHelper.show("选一个吧");
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Precondition: containList is non-empty, which the rl_wancheng branch checks before showing
	 * the dialog, because get(0) is read unguarded. Ids are joined with commas: "a","b","c"
	 * becomes "a,b,c".
	 */
	private void sendShanChu() {
		String url = "inviteJob.ashx";
		String action = "delGrabfroPeople";
		// The resume-side list deletes through resume_new.ashx/delresumecm; every other kind uses
		// inviteJob.ashx/delGrabfroPeople.
		if (type == TYPE_QIUZHI) {
			url = "resume_new.ashx";
			action = "delresumecm";
		}
		String resumeList = containList.get(0);
		for (int i = 1; i < containList.size(); i++) {
			resumeList = resumeList + "," + containList.get(i);
		}
		FenvoLixRequest.getInstance().delApplyOrDelivery(url, action, resumeList,
				new HttpBack() {
					@Override
					public void success(String response) {
						// A successful delete reloads page 1, which also empties containList, and
						// marks the count to be returned on exit.
						getData(R_REFREASH);
						needBackNum = true;
					}

					@Override
					public void failed(String response) {

					}

					@Override
					public void finish() {

					}

				});

	}

	/**
	 * Binds the active backing list, chosen by type, to the ListView rows.
	 */
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {

			if (type == TYPE_QIUZHI) {
				return qz_cko_bm_beans.size();
			} else if (type == TYPE_ZHAOPIN) {
				return zp_cko_bm_beans.size();
			}

			return 0;
		}

		@Override
		public Object getItem(int position) {
			if (type == TYPE_QIUZHI) {
				return qz_cko_bm_beans.get(position);
			} else if (type == TYPE_ZHAOPIN) {
				return zp_cko_bm_beans.get(position);
			}
			// For an unknown type it falls back to the position, which is never reached because
			// getCount returns 0 then.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			ImageView iv_touxiang, iv_xuanze;
			TextView tv_name, tv_zhiwei, publish_time, company_tv;
			RelativeLayout rl_all;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder;
			// Recycled rows reuse the ViewHolder stored in the tag; publish_time is made visible
			// only once, when the row is inflated.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.gr_ck_bm_fragment_item, null);
				viewHolder.iv_touxiang = (ImageView) convertView
						.findViewById(R.id.iv_touxiang);
				viewHolder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				viewHolder.tv_zhiwei = (TextView) convertView
						.findViewById(R.id.tv_zhiwei);
				viewHolder.company_tv = (TextView) convertView
						.findViewById(R.id.company_tv);
				viewHolder.rl_all = (RelativeLayout) convertView
						.findViewById(R.id.rl_all);
				viewHolder.iv_xuanze = (ImageView) convertView
						.findViewById(R.id.iv_xuanze);

				viewHolder.publish_time = (TextView) convertView
						.findViewById(R.id.tv_show_publish_time);
				viewHolder.publish_time.setVisibility(View.VISIBLE);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// A new listener is set on each bind so that it captures this position. Outside edit
			// mode it opens the profile screen with user_id and the nick name. In edit mode it
			// toggles the row's id, then message 111 redraws the bar and notifyDataSetChanged
			// redraws the ticks.
			viewHolder.rl_all.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (type == TYPE_QIUZHI) {
						if (!isEdit) {
							Intent intent = new Intent(
									ApplayOrDeliveryActivity.this,
									HaoYouZiLiaoActivity.class);
							intent.putExtra("user_id",
									qz_cko_bm_beans.get(position).getUser_id());
							intent.putExtra("user_name",
									qz_cko_bm_beans.get(position)
											.getNick_name());
							intent.putExtra("isNeedDel", true);
							startActivity(intent);
						} else {
							if (containList.contains(qz_cko_bm_beans.get(
									position).getId())) {
								// The id is a String, so this calls remove(Object) and drops the
								// first equal element, not an index.
								containList.remove(qz_cko_bm_beans
										.get(position).getId());
								LogHelper.i("remove:"
										+ qz_cko_bm_beans.get(position).getId());
							} else {
								containList.add(qz_cko_bm_beans.get(position)
										.getId());
								LogHelper.i("add:"
										+ qz_cko_bm_beans.get(position).getId());
							}
							mHandler.sendEmptyMessage(111);
							myAdapter.notifyDataSetChanged();
						}
					} else if (type == TYPE_ZHAOPIN) {
						if (!isEdit) {
							Intent intent = new Intent(
									ApplayOrDeliveryActivity.this,
									HaoYouZiLiaoActivity.class);
							intent.putExtra("user_id",
									zp_cko_bm_beans.get(position).getUser_id());
							intent.putExtra("user_name",
									zp_cko_bm_beans.get(position)
											.getNick_name());
							intent.putExtra("isNeedDel", true);
							startActivity(intent);
						} else {
							if (containList.contains(zp_cko_bm_beans.get(
									position).getId())) {
								containList.remove(zp_cko_bm_beans
										.get(position).getId());
								LogHelper.i("remove:"
										+ zp_cko_bm_beans.get(position).getId());
							} else {
								containList.add(zp_cko_bm_beans.get(position)
										.getId());
								LogHelper.i("add:"
										+ zp_cko_bm_beans.get(position).getId());
							}

							mHandler.sendEmptyMessage(111);
							myAdapter.notifyDataSetChanged();
						}
					}
				}
			});

			if (type == TYPE_QIUZHI) {
				ImageUtil.showAvataImage(qz_cko_bm_beans.get(position)
						.getAvatar(), viewHolder.iv_touxiang);
				viewHolder.tv_name.setText(qz_cko_bm_beans.get(position)
						.getNick_name());
				viewHolder.tv_zhiwei.setText(qz_cko_bm_beans.get(position)
						.getPosition());
				// Slashes in add_time become dashes before CTools.toResult formats the time.
				viewHolder.publish_time.setText(CTools
						.toResult(qz_cko_bm_beans.get(position).getAdd_time()
								.replaceAll("/", "-")));
				viewHolder.company_tv.setText(qz_cko_bm_beans.get(position)
						.getCompany());

				// Ticks show only in edit mode; a filled tick marks ids already in containList.
				if (isEdit) {
					viewHolder.iv_xuanze.setVisibility(View.VISIBLE);
					if (containList.contains(qz_cko_bm_beans.get(position)
							.getId())) {// 已经是选中状态
						viewHolder.iv_xuanze
								.setImageResource(R.drawable.bc_common_xuanzhong);
					} else {
						viewHolder.iv_xuanze
								.setImageResource(R.drawable.bc_xuanze);
					}
				} else {
					viewHolder.iv_xuanze.setVisibility(View.GONE);
				}
			} else if (type == TYPE_ZHAOPIN) {
				ImageUtil.showAvataImage(zp_cko_bm_beans.get(position)
						.getAvatar(), viewHolder.iv_touxiang);
				viewHolder.tv_name.setText(zp_cko_bm_beans.get(position)
						.getNick_name());
				// Job-side rows show the position and the sex joined by one space.
				viewHolder.tv_zhiwei.setText(zp_cko_bm_beans.get(position)
						.getPosition()
						+ " "
						+ zp_cko_bm_beans.get(position).getSex());

				viewHolder.publish_time.setText(CTools
						.toResult(zp_cko_bm_beans.get(position).getAdd_time()
								.replaceAll("/", "-")));

				if (isEdit) {
					viewHolder.iv_xuanze.setVisibility(View.VISIBLE);
					if (containList.contains(zp_cko_bm_beans.get(position)
							.getId())) {// 已经是选中状态
						viewHolder.iv_xuanze
								.setImageResource(R.drawable.bc_common_xuanzhong);
					} else {
						viewHolder.iv_xuanze
								.setImageResource(R.drawable.bc_xuanze);
					}
				} else {
					viewHolder.iv_xuanze.setVisibility(View.GONE);
				}
			}

			return convertView;
		}

	}

	/**
	 * Loads the rotating animation with a linear interpolator so the top spinner turns at a steady
	 * rate; it needs prl_qiuzhizhaopin already found.
	 */
	public void initRefreshAnimation() {
		refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
		refreshing_icon.clearAnimation();
		refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
				this, R.anim.rotating);
		LinearInterpolator lir = new LinearInterpolator();
		refreshingAnimation.setInterpolator(lir);
		prl_qiuzhizhaopin.setNeedRefreshTop(true);
	}

	public void showRefreshAnimation() {
		// The visibility checks make repeated show or hide calls harmless, and stop a running spin
		// from restarting.
		if (refreshing_icon.getVisibility() == View.GONE) {
			refreshing_icon.setVisibility(View.VISIBLE);
			refreshing_icon.startAnimation(refreshingAnimation);
		}

	}

	public void hideRefreshAnimation() {
		if (refreshing_icon.getVisibility() == View.VISIBLE) {
			refreshing_icon.clearAnimation();
			refreshing_icon.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化 滑动相关
	 */
	public void initScroll() {
		loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
				this, R.anim.rotating);

		footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
		ll_layout_all = (LinearLayout) footView
				.findViewById(R.id.ll_layout_all);

		icon_load = (ImageView) footView.findViewById(R.id.icon_load);
		icon_load.startAnimation(loadMoreAnimation);
		lv_qiuzhizhaopin.addFooterView(footView);
		lv_qiuzhizhaopin.setOnScrollListener(new PauseOnScrollListener(
				ImageLoader.getInstance(), true, true) {
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				// 当不滚动时
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// 判断是否滚动到底部
					if (CTools.isListViewReachBottomEdge(lv_qiuzhizhaopin)) {// 设置加载显示状态
						if (ll_layout_all.getVisibility() == View.VISIBLE) {
							if (4 != prl_qiuzhizhaopin.getState()) {
								doLoadMore();
							}
						}
					} else {
						// Stopping anywhere above the bottom hides the footer.
						ll_layout_all.setVisibility(View.GONE);
					}
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					// Touch scrolling shows the footer again and restarts its spinner from the
					// beginning.
					if (ll_layout_all.getVisibility() == View.GONE) {
						ll_layout_all.setVisibility(View.VISIBLE);
						loadMoreAnimation.reset();
						icon_load.startAnimation(loadMoreAnimation);
					}

					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					break;
				}
			}

		});
	}

	public void doLoadMore() {
		getData(R_LOADMORE, true);
		prl_qiuzhizhaopin.changeState(4);
	}

	public void hideFootLoad() {
		// ll_layout_all is set only in initScroll, so it is null until that runs.
		if (ll_layout_all != null) {
			ll_layout_all.setVisibility(View.GONE);
		}
	}
}
