package com.fenvolix.faxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.view.PullToRefreshLayout2;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.faxian.adapter.QunXiangCe_Adapter;
import com.fenvolix.faxian.bean.ZuiJinXCBean;
import com.fenvolix.mianshi.activity.QunXiangCe_XiaoXi_Activity;
import com.fenvolix.tools.keyboard.back.KeyBordClickBack;
import com.fenvolix.tools.keyboard.fragment.EmotionMainFragment;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.textview.MTextView;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class QunXiangCe_CZ extends MyBaseFragmentActivity implements
		View.OnClickListener, PullToRefreshLayout2.OnRefreshListener {
	// 控件
	private PullableListView pullableListView;

	private PullToRefreshLayout2 pullToRefreshLayout;
	private RelativeLayout rl_back;
	private ImageView icon_load;
	private int qunId = 0;
	private RelativeLayout rel_chongshi, rel_loading;
	// 适配器
	private QunXiangCe_Adapter qunXiangCe_adapter;
	// 集合和变量
	private ArrayList<ZuiJinXCBean> zuiJinXCBeans = new ArrayList<ZuiJinXCBean>();

	private int g_id = 0;
	private int page = 1;
	private int isQunZhu = 0;
	private TextView tv_load_tips, tv_title;
	private boolean isFirstShow = true;
	/** 刷新动画 */
	private RotateAnimation refreshingAnimation;
	private ImageView refreshing_icon;
	private String xx_qxc;
	private boolean getXiaoXiOverv = false;
	private RelativeLayout no_content_layout;
	private TextView rl_chuangjian;
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int wt = msg.what;
			switch (wt) {
			case 1:
				break;
			default:
				break;
			}
		}
	};
	boolean isDataLoaded = false;
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			int wt = msg.what;
		}
	};

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.qunxiangce_cz);
		String qId = this.getIntent().getExtras().getString("qunId", "0");
		qunId = Integer.parseInt(qId);
		String gId = this.getIntent().getExtras().getString("g_id", "0");
		g_id = Integer.parseInt(gId);
		isQunZhu = this.getIntent().getExtras().getInt("isQunZhu", 0);
		initView();
		MTextView.initData(true);
		isDisConnectService = false;// 是否断开sokcet
		needToTop = false;
		getXiaoXiOverv = false;
		showRefreshAnimation();
	}

	private void initView() {
		initEmoPannel();
		rel_chongshi = (RelativeLayout) findViewById(R.id.rel_chongshi);
		rel_loading = (RelativeLayout) findViewById(R.id.rel_loading);
		tv_load_tips = (TextView) findViewById(R.id.tv_load_tips);
		no_content_layout = (RelativeLayout) findViewById(R.id.no_content_layout);
		rel_chongshi.setOnClickListener(this);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);
		rl_chuangjian = (TextView) findViewById(R.id.rl_chuangjian);
		rl_chuangjian.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		pullToRefreshLayout = (PullToRefreshLayout2) findViewById(R.id.refresh_view);
		pullToRefreshLayout.setOnRefreshListener(this);
		pullableListView = (PullableListView) findViewById(R.id.content_view);
		mTvNoData = (TextView) findViewById(R.id.tv_no_data);
		initScroll();
		headView = getLayoutInflater()
				.inflate(R.layout.gongzuoquan_top_item, null);
		rl_xiaoxi = (RelativeLayout) headView.findViewById(R.id.rl_xiaoxi);
		tv_xiaoxi = (TextView) headView.findViewById(R.id.tv_xiaoxi);
		iv_avt = (ImageView) headView.findViewById(R.id.iv_avt);
		rl_xiaoxi.setOnClickListener(this);
		pullableListView.addHeaderView(headView);

		qunXiangCe_adapter = new QunXiangCe_Adapter(g_id, qunId, this,
				zuiJinXCBeans, isQunZhu, new QunXiangCe_Adapter.Notify() {
					@Override
					public void refresh() {
						getData(true);
					}

					@Override
					public void sendMsg(int pos, String s, String hintTopckName) {

						// 回复..../点击了输入框
						String huifu = "评论：" + s;
						String huifuNI = null;
						if (hintTopckName != null && !hintTopckName.isEmpty()) {
							huifuNI = "回复 " + hintTopckName + "：" + s;
							huifu = "回复了 " + hintTopckName + "的评论";
						}

						final String leaveMsg = zuiJinXCBeans.get(pos).getRemark();

						if (!zuiJinXCBeans.get(pos).getRemark().trim()
								.isEmpty()) {// 说明回复过了
						}
					}
				}, emotionMainFragment, mHandler);
		pullableListView.setAdapter(qunXiangCe_adapter);
		initRefreshAnimation();
		rel_chongshi.setVisibility(View.GONE);
		rel_loading.setVisibility(View.GONE);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	public void onResume() {
		super.onResume();
		if (qunXiangCe_adapter != null) {
			qunXiangCe_adapter.isTo = true;
		}
		if (emotionMainFragment != null) {
			emotionMainFragment.hide(true);
		}
		lxHandler.sendEmptyMessage(1);
		if (!isDataLoaded) {
			getData(true);
			isDataLoaded = true;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		lunXunGen++;
		lxHandler.removeMessages(1);
	}

	/***
	 *
	 * 获取数据
	 */
	private void getData(boolean isf) {
		getXiaoXiThread();
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {

			@Override
			public void callBack() {

				getDataThread(isf);
			}
		});
	}

	private void getDataThread(final boolean isf) {
		final int reqPage = page;
		FenvoLixRequest.getInstance().getQunXiangCeInfo(qunId, reqPage,"0", new HttpBack() {

			@Override
			public void success(String response) {
				if (reqPage != page) {
					return;
				}
				ArrayList<ZuiJinXCBean> temps = ZuiJinXCBean
						.newInstance(response);
				int num = ZuiJinXCBean.getPhotoNumAll();
				if (num > 0) {
					tv_title.setText("群说说");
				} else {
					if (page == 1) {
						tv_title.setText("群说说");
					}
				}
				if (temps != null && temps.size() > 0) {
					if (page == 1) {
						zuiJinXCBeans = ZuiJinXCBean.newInstance(response);
					} else {
						zuiJinXCBeans.addAll(ZuiJinXCBean.newInstance(response));
					}
				} else {
					// 当请求为成功,temps为null时，要判断后台返回的数据是不是空数组,如果不是空数组，就是加载更多的时候没有数据
					if (page > 1) {
						ToastHelper.show("已经全部加载完毕");
						page--;
					}
					// // 如果是空数组就设空,有可能是搜索不到,或则已经重新加载
					if (reqPage == 1 && zuiJinXCBeans != null) {
						zuiJinXCBeans.clear();
					}
				}
				updateRefreshLayoutState();
				if (zuiJinXCBeans.size() > 0) {
					pullToRefreshLayout.setVisibility(View.VISIBLE);
					qunXiangCe_adapter.setData(zuiJinXCBeans, needToTop);
				} else {
					qunXiangCe_adapter.setData(zuiJinXCBeans, needToTop);
				}
				if (needToTop) {
					needToTop = false;
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							pullableListView.setSelection(0);
						}
					}, 200);

				}

			}

			@Override
			public void failed(String response) {
				if (reqPage == page && page > 1) {
					page--;
				}
			}

			@Override
			public void finish() {
				if (isf) {
					finishiRefreashView();
				}
			}

		});
	}

	TextView mTvNoData;
	RelativeLayout rl_bottomPannel;

	private void updateRefreshLayoutState() {
		mTvNoData.setVisibility((zuiJinXCBeans != null && zuiJinXCBeans.size() > 0) ? View.GONE
				: View.VISIBLE);
		pullToRefreshLayout.setCanPullUp(zuiJinXCBeans.size() > 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			if (getXiaoXiOverv) {
				final Intent intent = new Intent();
				intent.putExtra("count", "" + xx_qxc_count);
				setResult(RESULT_OK, intent);
			} else {
				setResult(RESULT_OK);
			}
			finish();
			break;
		case R.id.rl_chuangjian:
			Intent cIntent = new Intent(QunXiangCe_CZ.this,
					QunShuoShuoActivity.class);
			cIntent.putExtra("qunId", qunId + "");
			cIntent.putExtra("g_id", "" + g_id);
			startActivityForResult(cIntent, 10081);
			break;
		case R.id.rl_xiaoxi:
			Intent intent = new Intent(QunXiangCe_CZ.this,
					QunXiangCe_XiaoXi_Activity.class);
			intent.putExtra("group_id", qunId + "");
			intent.putExtra("g_id", g_id + "");
			intent.putExtra("xiaoxi", xx_qxc);
			intent.putExtra("xiaoxi_time", xx_qxc_time);
			startActivity(intent);
			break;
		default:
		}
	}

	@Override
	public void onRefresh(PullToRefreshLayout2 pullToRefreshLayout) {
		// 下拉刷新操作
		page = 1;
		showRefreshAnimation();
		getData(true);

	}

	@Override
	public void onLoadMore(PullToRefreshLayout2 pullToRefreshLayout) {
		// 加载操作
		doLoadMore();

	}

	/****
	 * 结束刷新和加载状态
	 */
	public void finishiRefreashView() {
		pullToRefreshLayout.refreshFinish(0);
		pullToRefreshLayout.loadmoreFinish(0);
		hideRefreshAnimation();
		hideFootLoad();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isDisConnectService) {
			CTools.disconnect(this);
		}

	}

	/*****
	 * 初始化刷新动画
	 */
	public void initRefreshAnimation() {
		refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
		refreshing_icon.clearAnimation();
		refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
				this, R.anim.rotating);
		LinearInterpolator lir = new LinearInterpolator();
		refreshingAnimation.setInterpolator(lir);
		pullToRefreshLayout.setNeedRefreshTop(true);

	}

	/*****
	 * 显示刷新动画
	 */
	public void showRefreshAnimation() {
		if (refreshing_icon.getVisibility() == View.GONE) {
			refreshing_icon.setVisibility(View.VISIBLE);
			refreshing_icon.startAnimation(refreshingAnimation);
		}
	}

	/***
	 * 隐藏刷新动画
	 */
	public void hideRefreshAnimation() {
		if (refreshing_icon.getVisibility() == View.VISIBLE) {
			refreshing_icon.clearAnimation();
			refreshing_icon.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		if (getXiaoXiOverv) {
			final Intent intent = new Intent();
			intent.putExtra("count", "" + xx_qxc_count);
			setResult(RESULT_OK, intent);
		} else {
			setResult(RESULT_OK);
		}
		finish();
	}

	/***************************************************************
	 * 表情包 评论相关 _开始
	 **************************************************************/

	private RelativeLayout rl_touch = null;
	private EmotionMainFragment emotionMainFragment;

	public void initEmoPannel() {
		rl_touch = (RelativeLayout) findViewById(R.id.rl_touch);

		findViewById(R.id.rl_bottom_outsideTouch).setOnTouchListener(
				outSideTouch);

		Bundle mBundle = new Bundle();
		mBundle.putInt("hide bar's editText and btn", 3);
		emotionMainFragment = EmotionMainFragment.newInstance(
				EmotionMainFragment.class, mBundle);

		emotionMainFragment.bindToContentView(rl_touch); // 为Fragment布局bar的时候
															// 需要外部告知其底部planel的容器是谁
		emotionMainFragment.setBack(clickBack);
		emotionMainFragment.setHideNiMing(true);// 隐藏匿名发布
		emotionMainFragment.setEditTextSize(300);

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);

		transaction.addToBackStack(null); // 添加fragment 到后退栈，,以便于管理fragment
		transaction.commit();// 提交一个fragment事务

	}

	/**
	 * 输入面板 按钮操作回调
	 */
	private KeyBordClickBack clickBack = new KeyBordClickBack() {

		@Override
		public void send(String content) {
			emotionMainFragment.hide(true);
			qunXiangCe_adapter.sendPinLun(content.trim());
		}

		@Override
		public void changeText(String s) {
			qunXiangCe_adapter.changeText(s);
		}

		@Override
		public void click(int flag) {
		}

		public void visbleBottom(int flag) {
		}

		@Override
		public void onPannelTouch(View v, MotionEvent event) {
		}

	};

	/***************************************************************
	 * 表情包 评论相关 _结束
	 **************************************************************/

	private boolean isDisConnectService = false;

	Handler zhuanfaHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			isDisConnectService = true;
		};

	};
	private ImageView iv_avt;

	View.OnTouchListener outSideTouch = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			emotionMainFragment.hide(true);
			return false;
		}
	};

	private int lunXunGen = 0;

	private Handler lxHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				getChangedData();
			}
		}
	};

	private void getChangedData() {
		getLunXunData();
	}

	/***
	 * 轮询群说说数据
	 */
	public void getLunXunData() {
		final int gen = lunXunGen;
		FenvoLixRequest.getInstance().getLunXunQXCData(qunId, new HttpBack() {
			@Override
			public void success(String response) {
				try {
					handlerLunXunData(response);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(String response) {
			}

			@Override
			public void finish() {
				if (gen == lunXunGen) {
					lxHandler.sendEmptyMessageDelayed(1, 2000);
				}
			}

		});
	}

	private TextView tv_xiaoxi;
	private RelativeLayout rl_xiaoxi;
	private int xx_qxc_count = 0;
	private String xx_qxc_time = "";
	private boolean needToTop = false;
	private final int numInPage = 10;

	/***
	 * 处理轮询数据
	 */
	public void handlerLunXunData(String response) throws Exception {
		JSONObject json = new JSONObject(response);
		int count = Integer.parseInt(json.optString("speak"));
		String avatar = json.optString("con_avatar");
		rl_xiaoxi.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
		tv_xiaoxi.setText("" + count);
		if (!avatar.isEmpty()) {
			ImageUtil.showAvataImage(avatar, iv_avt);
		}
		if (count == 0) {
			xx_qxc_count = 0;
			xx_qxc = "";
			xx_qxc_time = "";
		} else if (xx_qxc_count != count) {
			xx_qxc_count = count;
			getXiaoXiThread();
		}
	}

	public void getXiaoXiThread() {
		getXiaoXi();
	}

	public void getXiaoXi() {
		FenvoLixRequest.getInstance().getXiaoXiQXCData(qunId, "0",new HttpBack() {
			@Override
			public void success(String response) {
				xx_qxc = response;
				try {
					JSONObject json = new JSONObject(response);
					xx_qxc_count = Integer.parseInt(json.optString("msgcount"));
					xx_qxc_time = json.optString("time");
					getXiaoXiOverv = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(String response) {
				LogHelper.i(response);
			}

			@Override
			public void finish() {
			}

		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case 10080:// 删除说说
				String id = data.getStringExtra("id");
				if (zuiJinXCBeans != null) {
					Iterator<ZuiJinXCBean> it = zuiJinXCBeans.iterator();
					while (it.hasNext()) {
						ZuiJinXCBean temp = it.next();
						if (temp.getAlbumnId().equals(id)) {
							it.remove();
							qunXiangCe_adapter.notifyDataSetChanged();
							updateRefreshLayoutState();
							break;
						}
					}
				}
				break;
			case 10081:// 发布新说说
				needToTop = true;
				page = 1;
				no_content_layout.setVisibility(View.GONE);
				getData(true);
				break;
			}
		}
	}
	private LinearLayout ll_layout_all;
	private RotateAnimation loadMoreAnimation;
	private View footView,headView;

	/***
	 * 初始化底部加载更多
	 */
	public void initScroll() {
		loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
				this, R.anim.rotating);// 旋转
		footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
		ll_layout_all = (LinearLayout) footView
				.findViewById(R.id.ll_layout_all);
		icon_load = (ImageView) footView.findViewById(R.id.icon_load);
		icon_load.startAnimation(loadMoreAnimation);
		pullableListView.addFooterView(footView);
		PauseOnScrollListener listener = new PauseOnScrollListener(
				ImageLoader.getInstance(), true, true) {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case SCROLL_STATE_IDLE:
					// 当不滚动时
					// 判断滚动到底部
					if (CTools.isListViewReachBottomEdge(pullableListView)) {
						LogHelper.i("测试-->这里执行了吗 SCROLL_STATE_IDLE");
						if (ll_layout_all.getVisibility() == View.VISIBLE) {
							// 4: 正在加载中
							if (4 != pullToRefreshLayout
									.getState()) {
								doLoadMore();
							}
						}
					} else {
						ll_layout_all.setVisibility(View.GONE);
					}
					break;
				case SCROLL_STATE_TOUCH_SCROLL:
					// 正在滚动时
					if (ll_layout_all.getVisibility() == View.GONE) {
						ll_layout_all.setVisibility(View.VISIBLE);
						loadMoreAnimation.reset();
						icon_load.startAnimation(loadMoreAnimation);
					}
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		};
		pullableListView.setOnScrollListener(listener);
	}

	public void doLoadMore() {
		page++;
		getData(true);
		pullToRefreshLayout
				.changeState(4);
	}

	public void hideFootLoad() {
		if (ll_layout_all != null) {
			ll_layout_all.setVisibility(View.GONE);
		}
	}

}
