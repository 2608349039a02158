/*
 * Shows a paged list of nearby people that the user can filter by sex and by position, with
 * pull-to-refresh and scroll-to-load-more. onCreate builds the views and starts a one-shot AMap
 * location. The location listener stores coordinates in LocationHtil, taken either from the
 * resolved city or from a cached JSON location, then stamps curTime and triggers the first
 * refresh. getDataThread sends getSex, zhiwei_key, page and curTime to FenvoLixRequest and then
 * replaces or extends fuJingBeans, which FujinAdapter renders. Filter choices arrive through
 * mHandler or the career-window callback and reload from page 1, while load-more raises page first
 * and lowers it again on an empty or failed reply.
 */
package com.fenvolix.faxian.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.core.utils.LogHelper;
import com.core.utils.ToastHelper;
import com.core.widgets.windows.ChooseCareerWindow;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.FuJingAllBean;
import com.fenvolix.geren.bean.FjTjBean;
import com.fenvolix.app.bean.Industry;
import com.fenvolix.app.bean.Industry_H;
import com.fenvolix.app.bean.QuYuInfo;
import com.fenvolix.app.preference.PreferenceUtils;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.util.QuYuSelector_New;
import com.fenvolix.app.util.TypeSeletor_More;
import com.fenvolix.app.util.ZhuanYeSelector_Record;
import com.fenvolix.app.view.PullToRefreshLayout;
import com.fenvolix.app.view.PullableListView;
import com.fenvolix.chat.activity.HaoYouZiLiaoActivity_fj;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.other.LocationHtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FuJinRenMaiActivity extends MyBaseActivity implements
		View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
	/**
	 * Message codes that the popup selectors post back into mHandler: TYPE_QUANBU comes from the
	 * sex filter, and TYPE_ZHIWEI and TYPE_ZHIWEI_1 come from the position selector.
	 */
	private static final int TYPE_QUANBU = 161;
	private static final int TYPE_ZHIWEI = 162;
	private static final int TYPE_ZHIWEI_1 = 10010;
	private TypeSeletor_More fenleiSelector;
	private RelativeLayout rl_back;
	private RelativeLayout rl_more;
	private PullToRefreshLayout pullToRefreshLayout;
	private PullableListView listview_fujin;
	private ArrayList<FjTjBean> fuJingBeans;
	private FujinAdapter fujinAdapter;
	private ImageView iv_qun_sel_fenlei, iv_qun_sel_time;
	private TextView tv_qun_sel_fenlei, tv_qun_sel_time;
	private LinearLayout ll_type_left, ll_type_right;
	private RelativeLayout top;
	/**
	 * One-based page number sent with every request; it is reset to 1 on each refresh, raised
	 * before a load-more request, and lowered again when that page comes back empty or fails.
	 */
	private int page = 1;
	/**
	 * Load type tags: getDataThread resets page only for R_REFREASH, and failed() lowers page only
	 * for R_LOADMORE.
	 */
	private final int R_REFREASH = 817;
	private final int R_LOADMORE = 818;
	private final int numInPage = 10;
	/**
	 * Sex filter sent to the server; mHandler sets it to one of three values depending on the
	 * chosen popup item.
	 */
	private String getSex = "全部";

	/**
	 * Position filter id sent with every request; it is set by the mHandler position branches and
	 * by the career-window callback.
	 */
	private String zhiwei_key = "";// 职位
	private String key_zhiwei_1 = "0";// 职位id

	private String user_company = "";// 用户公司名称
	private String user_nick_name = "";// 用户名称

	private boolean needShowPropress = true;
	/**
	 * Index of the row whose profile was last opened, read by onActivityResult to write back a
	 * changed nickname; it stays -1 until a row is tapped.
	 */
	private int chaKanPostion = -1;
	private RotateAnimation loadMoreAnimation;
	private ImageView icon_load;
	private View footView;
	private LinearLayout ll_layout_all;

	private AMapLocationClient mlocationClient;
	/**
	 * "0" until the first location callback; after that every refresh replaces it with a getDate
	 * timestamp, while load-more keeps it, so all pages of one listing share the timestamp of
	 * their first page.
	 */
	private String curTime = "0"; // 当前时间，请求附近数据时传递

	/**
	 * 定位回调
	 */
	private AMapLocationListener locationListener = new AMapLocationListener() {

		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			if (amapLocation != null) {// 定位SDK返回的定位错误码。errorCode等于0时定位结果才可用。
				if (amapLocation.getErrorCode() == 0) {
					// Province and city names are joined into one string and resolved by
					// QuYuSelector_New; its callback supplies the coordinates, and a coordinate
					// that fails to parse is logged and skipped.
					QuYuSelector_New.setCurGspCityInfo(amapLocation.getProvince() + amapLocation.getCity(), new LocationHtil.LocationSuccessListener() {

						@Override
						public void onLocationSuccess(QuYuInfo info) {
							try {
								LocationHtil.getInstance().setLongitude(Double.parseDouble((info.getLongitude())));
								LocationHtil.getInstance().setLantitude(Double.parseDouble(info.getLatitude()));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				} else {

					// On a location error, the last location saved as JSON in preferences is used
					// instead; an empty string means nothing was saved, and LocationHtil is then
					// left unchanged.
					String curLocString = PreferenceUtils.getString(dConfig.DB_LOCAL_USER_LOCATION, "");
					if (!curLocString.isEmpty()){
						try {
							JSONObject json = new JSONObject(curLocString);
							
							QuYuInfo info = new QuYuInfo();
							info.setId(json.optString("id"));
							info.setCityID(json.optString("cityID"));
							info.setFatherID(json.optString("fatherID"));
							info.setCityName(json.optString("cityName"));
							info.setLayer(json.optString("layer"));
							info.setFatherName(json.optString("fatherName"));
							info.setFatherID(json.optString("fid"));
							info.setTempCityName(json.optString("tempCityName"));
							info.setCityAllName(json.optString("cityAllName"));
							info.setQuyuAllID(json.optString("quyuAllID"));
							info.setLongitude(json.optString("longitude"));
							info.setLatitude(json.optString("latitude"));

							// Only the longitude and latitude of the rebuilt info are used here; a
							// missing key gives an empty string from optString, which fails
							// parsing and is caught.
							try {
								LocationHtil.getInstance().setLongitude(Double.parseDouble((info.getLongitude())));
								LocationHtil.getInstance().setLantitude(Double.parseDouble(info.getLatitude()));
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
				}
				// Runs after both branches, so the first listing is requested even when no
				// coordinates were obtained.
				curTime = getDate() + "";
				getData(R_REFREASH);
			}
		}
	};

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.fujinrenmaiactivity_old);
		// Must run before showRefreshAnimation, because that method reads refreshing_icon and
		// refreshingAnimation.
		initRefreshAnimation();
		needShowPropress = true;
		initView();
		// Without permission only a toast is shown; location still starts, but getDataThread will
		// hide the spinner and send nothing.
		if (!CTools.GPSPermission()) {
			ToastHelper.show("定位失败，请到设置里面手动开启允许访问我的位置");
		}
		// The spinner stays up until the first request finishes, or until getDataThread skips it
		// for lack of permission.
		showRefreshAnimation();
		startLocation();

	}

	/**
	 * 开始定位
	 */
	public void startLocation() {
		// Once-only, battery-saving location request whose single result drives the first load;
		// the client is stopped and released in onDestroy.
		mlocationClient = new AMapLocationClient(this);
		AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
		// 设置定位监听
		mlocationClient.setLocationListener(locationListener);
		// 设置定位模式为低功耗模式
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
		// 设置只定位一次
		mLocationOption.setOnceLocation(true);
		// 设置是否优先返回GPS定位信息
		mLocationOption.setGpsFirst(true);
		mLocationOption.setSensorEnable(true);
		// 给定位客户端对象设置定位参数
		mlocationClient.setLocationOption(mLocationOption);
		// 启动定位
		mlocationClient.startLocation();
	}

	@Override
	public void onResume() {
		super.onResume();
		needShowPropress = false;
	}

	private void getData(int loadType) {
		getData(loadType, false);
	}

	/**
	 * The top spinner is shown only for refreshes; load-more uses the footer spinner instead.
	 */
	private void getData(int loadType, boolean isF) {
		if (loadType == R_REFREASH) {
			showRefreshAnimation();
		}

		getDataThread(loadType, false);
	}

	private void getData1(int loadType, boolean isF) {
		getDataThread(loadType, false);
	}

	private void getDataThread(final int loadType, boolean isF) {
		// With no request sent, finish() will not run, so the spinner is hidden here directly.
		if (!CTools.GPSPermission()) {
			hideRefreshAnimation();
			return;
		}
		if (loadType == R_REFREASH) {
			page = 1;
		}

		// Results come back through success or failed, and finish() resets the spinner and the
		// pull layout.
		FenvoLixRequest.getInstance().getFuJinRenMaiData(getSex, zhiwei_key, page, curTime, new HttpBack() {

			@Override
			public void success(String response) {
				ProgressUtil.stopProgressBar_1();
				FuJingAllBean fuJingAllBean = FuJingAllBean.newInstance(response);
				// A non-empty page replaces the list on page 1 and is appended otherwise. An empty
				// later page lowers page, so at page 3 an empty reply sets page to 2 and the next
				// load-more asks for 3 again. An empty first page hides the list and uploads the
				// raw response as a log.
				if (fuJingAllBean.getList().size() > 0) {
					if (page == 1) {
						// Page 1 swaps in a new ArrayList instance, which is why the adapter is
						// handed the list again below.
						fuJingBeans = fuJingAllBean.getList();
					} else {
						fuJingBeans.addAll(fuJingAllBean.getList());
					}
					pullToRefreshLayout.setVisibility(View.VISIBLE);
				} else if (page > 1) {
					pullToRefreshLayout.setVisibility(View.VISIBLE);
					page--;
					ToastHelper.show("没有更多内容了..");
				} else {
					pullToRefreshLayout.setVisibility(View.GONE);
					String smsBody = "FuJinRenMaiActivity.java，";
					smsBody += "当前用户 user_id = " + H_Util.getUserId();
					smsBody += ",没有数据了吗:\\r\\n" + "\\t" + response;

					FenvoLixRequest.getInstance().uploadWrongLog(smsBody);

				}
				// Hands the possibly new list reference to the adapter before redrawing.
				fujinAdapter.setmList(fuJingBeans);
				fujinAdapter.notifyDataSetChanged();

				// The same response carries the current user's company and nickname, which are
				// passed to the profile screen on a row tap; a missing key gives an empty string.
				try {
					JSONObject json = new JSONObject(response);
					user_company = json.optString("company");
					user_nick_name = json.optString("user_nick_name");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(String response) {
				ProgressUtil.stopProgressBar_1();
				// Only a failed load-more lowers page, and the page > 1 guard keeps it at 1 or
				// above; a failed refresh leaves the list as it was.
				switch (loadType) {
				case R_LOADMORE:
					if (page > 1) {
						page--;
					}
					break;
				case R_REFREASH:

					break;
				}

			}

			@Override
			public void finish() {
				hideRefreshAnimation();
				finishiRefreashView();
			}
		});

	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// A manual pull takes a fresh timestamp before reloading from page 1.
		curTime = getDate() + "";
		getData(R_REFREASH, true);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		doLoadMore();
	}

	/**
	 * 关闭刷新的view
	 */
	public void finishiRefreashView() {
		// Both the refresh and the load-more states are closed, whichever one was active, and the
		// footer spinner is hidden.
		pullToRefreshLayout.refreshFinish(0);
		pullToRefreshLayout.loadmoreFinish(0);
		hideFootLoad();
	}

	/**
	 * Restores both filter tabs to black text with down arrows; it runs after a choice and
	 * whenever a popup is dismissed.
	 */
	private void resetView() {
		tv_qun_sel_fenlei.setTextColor(Color.parseColor("#000000"));
		tv_qun_sel_time.setTextColor(Color.parseColor("#000000"));
		iv_qun_sel_fenlei.setImageResource(R.drawable.bc_jiantou_down);
		iv_qun_sel_time.setImageResource(R.drawable.bc_jiantou_down);
	}

	/**
	 * Closes both popup selectors; the career window opened by the right tab is not among them.
	 */
	private void dismissAll() {
		fenleiSelector.dismiss();
		selector_zhiwei.dismiss();
	}

	/**
	 * Receives the selections posted by the two popup selectors and reloads the list with the new
	 * filter.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("deprecation")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case TYPE_QUANBU:
				// Scrolls to the top before reloading so the new first page is visible.
				listview_fujin.setSelection(0);
				resetView();
				// msg.obj is the chosen label, matched by substring; any other label resets the
				// filter to all.
				String shijian = (String) msg.obj;
				if (shijian.contains("只看男士")) {
					tv_qun_sel_fenlei.setText("只看男士");
					getSex = "男";
				} else if (shijian.contains("只看女士")) {
					tv_qun_sel_fenlei.setText("只看女士");
					getSex = "女";
				} else {
					tv_qun_sel_fenlei.setText("全部");
					getSex = "全部";
				}
				curTime = getDate() + "";
				getData(R_REFREASH);

				break;
			case TYPE_ZHIWEI:
				listview_fujin.setSelection(0);
				resetView();
				// 职位
				Industry_H industry2 = (Industry_H) msg.obj;
				String id2 = industry2.getId();
				String text2 = industry2.getIndustryName();
				tv_qun_sel_time.setText(text2.equals("全部职位") ? "职位" : text2);
				zhiwei_key = id2;
				LogHelper.i("renmai_dev", "zhiwei_key:" + zhiwei_key);

				curTime = getDate() + "";
				getData(R_REFREASH);

				break;
			// A chosen item with id "0" filters by its father industry id, otherwise by its own
			// industry id; the choice is then recorded through commitFenlei.
			case TYPE_ZHIWEI_1:
				listview_fujin.setSelection(0);
				Industry_H industry3 = (Industry_H) msg.obj;
				String id3 = industry3.getId();
				String id3f = industry3.getFatherID();
				String id3_industry = industry3.getIndustryID();
				String id3f_industy = industry3.getFatherIndustryID();
				String text3 = industry3.getIndustryName();
				tv_qun_sel_time.setText(text3);
				if(id3.equals("0")){
					zhiwei_key = id3f_industy;
				}else {
					zhiwei_key = id3_industry;
				}
				curTime = getDate() + "";
				getData(R_REFREASH);
				commitFenlei();
				break;
			}
		};
	};

	/**
	 * Sends the current position filter to recordUsers.
	 */
	private void commitFenlei() {
		FenvoLixRequest.getInstance().recordUsers(zhiwei_key);
	}

	private ZhuanYeSelector_Record selector_zhiwei;

	private void initView() {
		// popwindow

		fenleiSelector = new TypeSeletor_More(this, getResources().getStringArray(R.array.fujinrenmai_quanbu), mHandler,
				TYPE_QUANBU, 72, R.color.acff, new TypeSeletor_More.OnDismissListener() {

				@Override
				public void onDismiss() {
					resetView();
				}
			});
		// Position popup that reports its choice to mHandler as TYPE_ZHIWEI or TYPE_ZHIWEI_1.
		selector_zhiwei = new ZhuanYeSelector_Record(this, mHandler, 73, 0, 327, R.color.acff, TYPE_ZHIWEI, TYPE_ZHIWEI_1,
				new ZhuanYeSelector_Record.OnDismissListener() {
					@Override
					public void onDismiss() {
						resetView();
					}
				});

		tv_qun_sel_fenlei = (TextView) findViewById(R.id.tv_qun_sel_fenlei);
		tv_qun_sel_time = (TextView) findViewById(R.id.tv_qun_sel_time);

		iv_qun_sel_fenlei = (ImageView) findViewById(R.id.iv_qun_sel_fenlei);
		iv_qun_sel_time = (ImageView) findViewById(R.id.iv_qun_sel_time);

		ll_type_left = (LinearLayout) findViewById(R.id.ll_type_left);
		ll_type_right = (LinearLayout) findViewById(R.id.ll_type_right);
		ll_type_left.setOnClickListener(this);
		ll_type_right.setOnClickListener(this);

		// Created before the adapter, so the adapter starts with this same instance.
		fuJingBeans = new ArrayList<FjTjBean>();

		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		pullToRefreshLayout.setOnRefreshListener(this);
		pullToRefreshLayout.setNeedRefreshTop(true);
		listview_fujin = (PullableListView) findViewById(R.id.listview_fujin);
		fujinAdapter = new FujinAdapter(fuJingBeans);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_more = (RelativeLayout) findViewById(R.id.rl_more);
		rl_back.setOnClickListener(this);
		rl_more.setOnClickListener(this);
		listview_fujin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position >= fuJingBeans.size()) {
					return;
				}
				// The profile opens only for a logged-in user, and it opens for result so
				// onActivityResult can rename the tapped row.
				if (H_Util.isLoginWithJump(FuJinRenMaiActivity.this)) {
					Intent intent = new Intent(FuJinRenMaiActivity.this, HaoYouZiLiaoActivity_fj.class);
					// The position indexes fuJingBeans directly; taps on the footer view are
					// ignored above.
					intent.putExtra("user_id", fuJingBeans.get(position).getUser_id());
					intent.putExtra("user_name", fuJingBeans.get(position).getName());
					intent.putExtra("cur_user_name", user_nick_name);
					intent.putExtra("cur_user_company", user_company);
					chaKanPostion = position;
					startActivityForResult(intent, 12300);

				}
			}
		});
		// Adds the footer view before setAdapter runs on the next line.
		initScroll();
		listview_fujin.setAdapter(fujinAdapter);
		top = (RelativeLayout) findViewById(android.support.v4.R.id.top);
		top.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.ll_type_left:
			// A second tap on the left tab closes the sex popup; otherwise the other popups close
			// first and the left tab is highlighted.
			if (fenleiSelector.isShow()) {
				fenleiSelector.dismiss();
			} else {
				dismissAll();
				tv_qun_sel_time.setTextColor(Color.parseColor("#000000"));
				tv_qun_sel_fenlei.setTextColor(Color.parseColor("#ff5858"));

				iv_qun_sel_fenlei.setImageResource(R.drawable.bc_common_shang);
				fenleiSelector.showTypePopWindow();

			}
			break;
		case R.id.ll_type_right:
			dismissAll();
			tv_qun_sel_time.setTextColor(Color.parseColor("#ff5858"));
			tv_qun_sel_fenlei.setTextColor(Color.parseColor("#000000"));
			iv_qun_sel_time.setImageResource(R.drawable.bc_common_shang);

			// The career window is built on the first tap and then reused, reopening at the last
			// chosen industry when there is one.
			if (mChooseCareerWindow == null) {
				mChooseCareerWindow = new ChooseCareerWindow(this, findViewById(R.id.v_line), new ChooseCareerWindow.ChooseIndustryCallback() {
						@Override
						public void onChooseIndustry(Industry industry) {
							mCurrentIndustry = industry;
							listview_fujin.setSelection(0);
							resetView();
							// Mirrors the mHandler branches: an all-positions entry filters by its
							// own id and shows a generic label, while a specific entry uses the
							// father industry id when its id is "0" and is recorded via
							// commitFenlei.
							if ("全部职位".equals(industry.getPosition_name())) {
								String id2 = industry.get_id();
								String text2 = industry.getIndustry_name();
								tv_qun_sel_time.setText(text2.equals("全部职位") ? "职位" : text2);
								zhiwei_key = id2;
								LogHelper.i("renmai_dev", "zhiwei_key:" + zhiwei_key);
								curTime = getDate() + "";
								getData(R_REFREASH);
							} else {
								String id3 = industry.get_id();
								String id3f = industry.getFather_id();
								String id3_industry = industry.getIndustry_id();
								String id3f_industy = industry.father_industry_id;
								String text3 = industry.getIndustry_name();
								tv_qun_sel_time.setText(text3);
								if(id3.equals("0")){
									zhiwei_key = id3f_industy;
								}else {
									zhiwei_key = id3_industry;
								}
								curTime = getDate() + "";
								getData(R_REFREASH);
								commitFenlei();
							}
						}
					},
						3,
						true,
						true).setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						resetView();
					}
				});
			}
			if (mCurrentIndustry == null) {
				mChooseCareerWindow.show();
			} else {
				mChooseCareerWindow.show(mCurrentIndustry);
			}
			break;
		case R.id.rel_loading:
			getData(R_REFREASH);
			break;

		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_more:
			// The settings screen opens only when checkWanShanZiLiao passes.
			if (H_Util.checkWanShanZiLiao(this)) {
				Intent intent = new Intent(this,
						FuJinRenMaiSetActivity.class);
				startActivity(intent);
			}
			break;
		// Tapping the top area closes the popup selectors.
		case android.support.v4.R.id.top:
			dismissAll();
			break;
		default:
			break;
		}
	}

	private ImageView refreshing_icon;// 动画图标
	private RotateAnimation refreshingAnimation;

	public void initRefreshAnimation() {
		refreshing_icon = (ImageView) findViewById(R.id.refreshing_icon);
		refreshing_icon.clearAnimation();
		// A linear interpolator keeps the spin speed constant across loops.
		refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
				this, R.anim.rotating);
		LinearInterpolator lir = new LinearInterpolator();
		refreshingAnimation.setInterpolator(lir);
	}

	public void showRefreshAnimation() {
		// The visibility checks make show and hide safe to call repeatedly without restarting the
		// spin.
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

	@Override
	protected void onDestroy() {
		if (fujinAdapter != null) {
			fujinAdapter.notifyDataSetChanged();
		}
		// Stops and releases the location client created by startLocation.
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for the profile request that carry data can change the list.
		if (resultCode == Activity.RESULT_OK && requestCode == 12300 && data != null) {
			String back_nick_name = data.getExtras().getString("back_nick_name", "");
			// The bounds check covers a list that has shrunk since the tap, such as after a
			// refresh that returned fewer rows.
			if (!back_nick_name.isEmpty() && chaKanPostion < fuJingBeans.size()) {
				FjTjBean fuJingBean = fuJingBeans.get(chaKanPostion);
				fuJingBean.setName(back_nick_name);
				fuJingBeans.remove(chaKanPostion);
				fuJingBeans.add(chaKanPostion, fuJingBean);
				fujinAdapter.setmList(fuJingBeans);
				fujinAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Renders FjTjBean rows from the list it was last given; it holds the reference rather than a
	 * copy, so changes to fuJingBeans appear after notifyDataSetChanged.
	 */
	class FujinAdapter extends BaseAdapter {

		private ArrayList<FjTjBean> mList;

		public FujinAdapter(ArrayList<FjTjBean> list) {
			this.mList = list;
		}

		public void setmList(ArrayList<FjTjBean> list) {
			this.mList = list;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder holder;
			// Rows are recycled, and each keeps its ViewHolder in the view tag so the views are
			// bound only once.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.renmaiquan_fujin_item_h, null, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();

			}
			FjTjBean fuJingBean = mList.get(position);
			holder.tv_name.setText(fuJingBean.getName());
			holder.tv_zhiwei.setText(fuJingBean.getHope_Position());
			holder.tv_gongsi.setText(fuJingBean.getCompany());
			// The distance value is shown with a km suffix appended.
			holder.tv_juli.setText(fuJingBean.getDistance() + "km");
			ImageUtil.showAvataImage(fuJingBean.getAvatar(), holder.iv_touxiang);
			return convertView;
		}

		class ViewHolder {
			@BindView(R.id.iv_touxiang)
			ImageView iv_touxiang;
			@BindView(R.id.tv_name)
			TextView tv_name;
			@BindView(R.id.tv_zhiwei)
			TextView tv_zhiwei;
			@BindView(R.id.tv_gongsi)
			TextView tv_gongsi;
			@BindView(R.id.tv_juli)
			TextView tv_juli;

			/**
			 * ButterKnife fills the annotated fields from the row view.
			 */
			public ViewHolder(View itemView) {
				ButterKnife.bind(this, itemView);
			}
		}
	}

	private ChooseCareerWindow mChooseCareerWindow;
	private Industry mCurrentIndustry;

	/**
	 * 初始化上拉加载需要的控件
	 */
	public void initScroll() {
		loadMoreAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.rotating);
		// The footer spinner row is inflated once, added below the list, and hidden until a touch
		// scroll starts.
		footView = getLayoutInflater().inflate(R.layout.load_foot_view, null);
		ll_layout_all = (LinearLayout) footView.findViewById(R.id.ll_layout_all);
		icon_load = (ImageView) footView.findViewById(R.id.icon_load);
		icon_load.startAnimation(loadMoreAnimation);
		listview_fujin.addFooterView(footView);
		hideFootLoad();
		// When scrolling stops at the bottom edge with the footer showing, the next page is
		// loaded. Stopping anywhere else hides the footer, and starting a touch scroll shows it
		// and restarts its spin.
		listview_fujin.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					if (CTools.isListViewReachBottomEdge(listview_fujin)) {
						// Skips while the layout still holds the state that doLoadMore set, so a
						// pending page is not requested twice.
						if (ll_layout_all.getVisibility() == View.VISIBLE && 4 != pullToRefreshLayout.getState()) {
							doLoadMore();
						}
					} else {
						ll_layout_all.setVisibility(View.GONE);
					}
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					if (ll_layout_all.getVisibility() == View.GONE) {
						ll_layout_all.setVisibility(View.VISIBLE);
						loadMoreAnimation.reset();
						icon_load.startAnimation(loadMoreAnimation);
					}
					break;
				}
			}


			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});

	}
	/**
	 * 上拉加载
	 */
	public void doLoadMore() {
		// Raised before the request; success() or failed() lowers it again if this page brings
		// nothing.
		page++;

		getData(R_LOADMORE, true);
		pullToRefreshLayout.changeState(4);
	}

	/**
	 * 隐藏上拉加载view
	 */
	public void hideFootLoad() {
		// ll_layout_all is null until initScroll inflates the footer.
		if (ll_layout_all != null) {
			ll_layout_all.setVisibility(View.GONE);
		}
	}

	public String getDate() {
		// Formats the current time as year/month/day plus 24-hour time to the second, in the
		// device's default time zone; this value becomes curTime.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前系统时间
		return formatter.format(curDate);
	}

}
