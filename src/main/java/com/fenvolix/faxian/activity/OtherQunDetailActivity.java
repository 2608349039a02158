/*
 * Shows a chat group's details, fetched from the server by the qunId in the launching intent, and
 * lets the user apply to join, open its intro or settings, view avatars full-size, or report or
 * collect it from a popup. onCreate looks up the views before requesting data, since the success
 * callback fills them, builds touxiang_list and the parallel urls_temp, then resizes the avatar
 * grid through notifyAdapter. Joining needs login, a passing H_Util.isInfoWs check and a member
 * count below 500. A receiver registered in onCreate and removed in onDestroy swaps this screen
 * for the normal group detail when a matching note message for g_id arrives.
 */
package com.fenvolix.faxian.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.DimensionHelper;
import com.core.utils.LogHelper;
import com.core.utils.ScreenHelper;
import com.core.utils.ToastHelper;
import com.brivazo.tt.DB.entity.MessageEntity;
import com.brivazo.tt.imservice.entity.NoteMessage;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.bean.IconArray;
import com.fenvolix.app.bean.QunDetailBean;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.tools.dialog.MyAlertDialog;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.CTools;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OtherQunDetailActivity extends MyBaseActivity {
	/**
	 * Avatar entries from the last successful load; the success callback replaces the whole list,
	 * and both the adapter and notifyAdapter read it.
	 */
	private List<IconArray> touxiang_list = new ArrayList<IconArray>();
	private QunDetailBean qunDetailBean;
	/**
	 * Both ids fall back to "0" when the intent omits them; qunId keys every server call, while
	 * g_id is compared with a broadcast message's target id and passed on to the next screens.
	 */
	private String qunId = "0";
	private String g_id = "0";
	private TextView tv_didian, tv_qunnicheng, tv_qunhaoma, tv_title,
			tv_qunjieshao, tv_qunhangye;
	private GridView gv_hotcompany;
	private RelativeLayout rl_gridview, rl_top_image, rl_bianji;
	private QunDetailAdapter qunDetailAdapter;
	private PopupWindow popupWindow;
	/**
	 * Full-size URLs built in the same order as touxiang_list, so one grid position indexes both
	 * lists.
	 */
	private List<String> urls_temp;
	private int screenWidth = 0;
    private String name="";
    private String company="";

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.other_qundetail_activity);
		qunId = getIntent().getExtras().getString("qunId", "0");
		g_id = getIntent().getExtras().getString("g_id", "0");
		screenWidth = ScreenHelper.getScreenWidth(this);
		// initView must run before getData, because the success callback writes into the views it
		// looks up.
		initView();
		getData();
		initAlertDialog();
		registerBroadcast();
		
	}

	private void getData() {
		FenvoLixRequest.getInstance().getOthreQunDetail(qunId, new HttpBack() {

			@Override
			public void success(String response) {
				try {
                    JSONObject jsonObject=new JSONObject(response);
					// name and company are kept only to be passed to the join application screen.
					name=jsonObject.optString("name");
					company=jsonObject.optString("company");
					String json=jsonObject.optString("json");
					// The detail arrives as the string field "json" and is rewrapped under a
					// top-level json key before QunDetailBean.newInstance parses it; for example,
					// a json value of [..] becomes {"json":[..]}.
					response="{\"json\":"+json+"}";
					qunDetailBean = QunDetailBean
							.newInstance(response);
					touxiang_list = qunDetailBean.getIconList();
					// Address parts are joined by "|"; each bar is shown as a space, so "A|B"
					// displays as "A B".
					tv_didian.setText(qunDetailBean.getAdd_address().replace("|", " "));
					tv_qunhaoma.setText(qunDetailBean.getGroup_no());
					tv_qunjieshao.setText(qunDetailBean.getGroup_cont());
					tv_title.setText(qunDetailBean.  getGroup_name());
					tv_qunnicheng.setText(qunDetailBean.getGroup_name());
					tv_qunhangye.setText(qunDetailBean.getGroup_Industry());

					if (qunDetailBean != null) {
						// The edit entry is hidden when the current user created the group and
						// shown otherwise.
						if (qunDetailBean.getUser_id().equals(
								H_Util.getUserId())) {
							rl_bianji.setVisibility(View.GONE);
						}else{
							rl_bianji.setVisibility(View.VISIBLE);
						}
					}
					urls_temp = new ArrayList<String>();
					// Each avatar's original path is prefixed with the file server base, giving
					// the URLs the image viewer pages through.
					for (int i = 0; i < touxiang_list.size(); i++) {
						urls_temp.add(Contentbean.File_URL_
								+ touxiang_list.get(i).getOriginal_path());
					}
					notifyAdapter();
				} catch (Exception e) {
					// Any exception while parsing or filling views only logs the raw response, so
					// a failure can leave the page partly filled.
					LogHelper.i("zhangsan", "数据解析失败：" + response);
				}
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
	 * Click handler for views wired in the layout; every action except back first requires login
	 * and otherwise sends the user to the login screen.
	 */
	public void onMyClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_bianji:
			if (!H_Util.isLogin()) {
				noLogin();
				break;
			}
			Intent intent = new Intent(OtherQunDetailActivity.this,
					NormalQunSheZhi_Activity.class);
			intent.putExtra("qunId", qunId);
			intent.putExtra("is_to", 1);
			intent.putExtra("is_near", 1);
			intent.putExtra("is_sound", "");
			intent.putExtra("is_create", "-1");
			startActivity(intent);
			break;
		case R.id.rl_qunjieshao:
			if (!H_Util.isLogin()) {
				noLogin();
				break;
			}
			intent = new Intent(OtherQunDetailActivity.this,
					QunInfo_JieShao_Activity.class);
			intent.putExtra("jieshao", tv_qunjieshao.getText().toString());
			startActivity(intent);
			break;
		// Joining is checked in order: login, then H_Util.isInfoWs, where results 1 and 2 each
		// show their own prompt, then the server member count.
		case R.id.rl_shenqingjiaru:
			if (!H_Util.isLogin()) {
				noLogin();
				break;
			}
			int result = H_Util.isInfoWs();
			if (result == 1) {
				CTools.noWszlTs(OtherQunDetailActivity.this, 1);
				break;
			}
			if (result == 2) {
				CTools.noWszlTs(OtherQunDetailActivity.this, 2);
				break;
			}
			FenvoLixRequest.getInstance().isGroupMember(qunId,
					H_Util.getUserId(), new HttpBack() {
						@Override
						public void success(String response) {
							try {
								JSONObject object = new JSONObject(response);
								// A missing or non-numeric "count" is read as 0.
								int count = object.optInt("count", 0);
								// At 500 or more members, a notice with only the middle button is
								// shown instead of opening the application screen.
								if (count >= 500) {
									noteDialog.setTitle("该群人数已达上限，无法申请加入");
									noteDialog.setButtonMIDVisable(true);
									noteDialog.setButtonCancleVisable(false);
									noteDialog.setButtonSureVisable(false);
									noteDialog.show();
								} else {
									if (qunDetailBean == null) {
										ToastHelper.show("访问出错");
										return;
									}
									Intent intent = new Intent(
											OtherQunDetailActivity.this,
											ShenQinQunActivity.class);
									intent.putExtra("qunId", qunId);
									intent.putExtra("name",name);
									intent.putExtra(
											"qunName",
											qunDetailBean == null ? "未知"
													: qunDetailBean
															.getGroup_name());
									intent.putExtra("company",company);
									intent.putExtra("g_id", g_id);
									// qunDetailBean is known to be non-null here, as checked at
									// the start of this branch.
									intent.putExtra("createid", 
											qunDetailBean.getUser_id());
									startActivity(intent);
								}
							} catch (Exception e) {
								// Parse errors are only printed; the user sees nothing.
								e.printStackTrace();
							}

						}

						@Override
						public void failed(String response) {

						}

						@Override
						public void finish() {

						}
					});
			break;
		default:
			break;
		}
	}

	private void noLogin() {
		H_Util.jumpToLogin(OtherQunDetailActivity.this);
	}

	private void showWindow(View v) {
		int[] location = new int[2];
		v.getLocationInWindow(location);

		// Gravity.NO_GRAVITY makes showAtLocation treat these as window coordinates, so the
		// popup's place does not depend on where v sits.
		int xPos = DimensionHelper.dip2px(0);
		int yPos = DimensionHelper.dip2px(48);
		// Gravity.NO_GRAVITY places the popup at an absolute offset: 48dp down plus the status bar height,
		// minus 2px, so it opens just under a 48dp title bar.
		popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, xPos, yPos
				+ ScreenHelper.getStatusBarHeight() - 2);
	}

	private void initView() {
		// The popup content is inflated once and reused; tapping its background dismisses it, and
		// each menu item runs its action and then dismisses.
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.pop_other_qun_item, null);
		RelativeLayout rel_dismiss = (RelativeLayout) contentView
				.findViewById(R.id.rel_dismiss);
		rel_dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		LinearLayout ll_jubao = (LinearLayout) contentView
				.findViewById(R.id.ll_jubao);
		LinearLayout ll_shoucang = (LinearLayout) contentView
				.findViewById(R.id.ll_shoucang);
		ll_jubao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				juBao();
				popupWindow.dismiss();
			}
		});

		ll_shoucang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				collect();
				popupWindow.dismiss();
			}
		});
		// Height is the display height minus 36dp and the status bar height; the final true makes
		// the popup focusable.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, getWindowManager().getDefaultDisplay().getHeight() - DimensionHelper.dip2px(36) -ScreenHelper.getStatusBarHeight(),
				true);
		// 设置PopupWindow的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置PopupWindow是否能响应外部点击事件
		popupWindow.setOutsideTouchable(true);
		// 设置PopupWindow是否能响应点击事件
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.popwindow_translate_amin);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
		tv_didian = (TextView) findViewById(R.id.tv_didian);
		tv_qunnicheng = (TextView) findViewById(R.id.tv_qunnicheng);
		tv_qunhaoma = (TextView) findViewById(R.id.tv_qunhaoma);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_qunjieshao = (TextView) findViewById(R.id.tv_qunjieshao);
		tv_qunhangye = (TextView) findViewById(R.id.tv_qunhangye);
		rl_gridview = (RelativeLayout) findViewById(R.id.rl_gridview);
		rl_top_image = (RelativeLayout) findViewById(R.id.rl_top_image);

		gv_hotcompany = (GridView) findViewById(R.id.gv_hotcompany);
		rl_bianji = (RelativeLayout) findViewById(R.id.rl_bianji);
		// The adapter starts empty; notifyAdapter refreshes it once the data arrives.
		qunDetailAdapter = new QunDetailAdapter();
		gv_hotcompany.setAdapter(qunDetailAdapter);
	}

	private void notifyAdapter() {
		// Fits the grid to at most four centred columns, each a quarter of the screen width less
		// 60dp, with 12dp per gap. Example: a 360dp screen with 6 avatars gives ssize 4 and cells
		// of (360-60)/4 = 75dp, plus gaps of 3*12 = 36dp, so the container is 336dp wide.
		if (touxiang_list.size() > 0) {
			int ssize = touxiang_list.size();
			if (ssize > 4) {
				ssize = 4;
			}
			int width_temp = (ssize - 1) * 12;
			int sqWidth = (DimensionHelper.px2dip(screenWidth) - 60) / 4;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					DimensionHelper.dip2px(sqWidth * ssize)
							+ DimensionHelper.dip2px(width_temp),
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			rl_gridview.setLayoutParams(params);
			gv_hotcompany.setNumColumns(ssize);
		}
		// With an empty list the layout is left as it was and only the adapter is refreshed.
		qunDetailAdapter.notifyDataSetChanged();
	}

	public class QunDetailAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reads the live field, so the grid follows each replaced list once it has been
			// notified.
			return touxiang_list != null ? touxiang_list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return touxiang_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// View recycling: a holder is inflated and tagged only when no recycled view is
			// supplied.
			if (convertView == null) {
				convertView = LayoutInflater.from(OtherQunDetailActivity.this)
						.inflate(R.layout.qun_detail_item, null);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.image);
				holder.rel_selimageshow = (RelativeLayout) convertView
						.findViewById(R.id.rel_selimageshow);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Appending "" turns a null thumb path into the text "null" before it is passed on.
			ImageUtil.showThumbImage(touxiang_list.get(position).getThumb_path()
					+ "", holder.imageView);

			// A new listener is set on every bind, so a recycled view opens the image for its
			// current position.
			holder.rel_selimageshow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!H_Util.isLogin()) {
						noLogin();
						return;
					}
					// position also indexes urls_temp because both lists are built in the same
					// order.
					imageBrower(position, urls_temp);
				}
			});

			return convertView;
		}

		class ViewHolder {
			ImageView imageView;
			ImageButton ibn_item_close;
			RelativeLayout rel_selimageshow;
		}
	}

	/**
	 * 打开图片查看器
	 * 
	 * @param position
	 * @param urls
	 */
	public void imageBrower(int position, List<String> urls) {
		Intent intent = new Intent(OtherQunDetailActivity.this,
				ImagePagerActivity.class);
		// The cast assumes urls is an ArrayList; urls_temp is always created as one, but it stays
		// null until the detail load succeeds.
		intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
		// The viewer receives the full URL list, starts at position and enters with the
		// shrink-fade animation.
		intent.putExtra("image_index", position);
		OtherQunDetailActivity.this.startActivity(intent);
		OtherQunDetailActivity.this.overridePendingTransition(
				R.anim.shrink_fade_in, R.anim.tt_stay);
	}

	public void juBao() {
		// Opens the report screen with method set to 0 and this group's id.
		Intent intent = new Intent(this, JubaoActivity.class);
		intent.putExtra("method", 0);
		intent.putExtra("qunId", qunId);
		startActivity(intent);
	}

	private void collect() {
		// The post starts from a pool thread; its results return through mHandler, which was
		// created with the activity and handles them on that thread.
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				collectThread();
			}
		});
	}

	public void collectThread() {
		// Posts a collect action for this group to Group.ashx, with the user's stored name,
		// password and id.
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL
				+ "Group.ashx");
		params.addBodyParameter("action", "collect");
		params.addBodyParameter("group_id", qunId);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.post_xutils(params, new ResponseListener() {

			@Override
			public void onSuccess(String response) {
				// The response is sent as a message, so the toast is shown from mHandler and not
				// from the listener.
				Message msg = Message.obtain();
				msg.what = 20051;
				msg.obj = response;
				mHandler.sendMessage(msg);
			}

			@Override
			public void onFail(String response) {
				mHandler.sendEmptyMessage(20052);
			}

			@Override
			public void onFinish() {
			}
		});
	}

	/**
	 * Created from onCreate by initAlertDialog; the join flow reuses it for the group-full notice.
	 */
	MyAlertDialog noteDialog;

	private void initAlertDialog() {
		// 提示对话框
		noteDialog = new MyAlertDialog(OtherQunDetailActivity.this,
				new MyAlertDialog.MyClickLinstener() {
					@Override
					public void onClick(View view) {
						// The click callback only dismisses the dialog.
						noteDialog.dismiss();
					}
				});
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 20051:
				String response = (String) msg.obj;
				// An empty response shows nothing; a JSON body without "info" passes an empty
				// string to the toast.
				if (!TextUtils.isEmpty(response)) {
					try {
						JSONObject obj = new JSONObject(response);
						if (obj != null) {
							String info = obj.optString("info", "");
							ToastHelper.show(info);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case 20052:
				ToastHelper.show("访问出错");
				break;
			}
		};
	};

	/**
	 * Acts only on a message whose display type is 12 and whose target id equals g_id; when its
	 * note type is "0", this screen is replaced by the normal group detail.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			MessageEntity message = (MessageEntity) intent
					.getSerializableExtra("msg");
			if (message != null) {
				if (message.getDisplayType() == 12
						&& ((NoteMessage) message).getToId() == Integer
								.parseInt(g_id)) {
					if ("0".equals(((NoteMessage) message).getNoteType())) {
						// The received intent, extras included, is reused as the launch intent,
						// with g_id and the flag added.
						intent.setClass(OtherQunDetailActivity.this,
								NormalQunDetailActivity.class);
						intent.putExtra("g_id", g_id);
						intent.putExtra("isShowSetTiXing", false);
						startActivity(intent);
						OtherQunDetailActivity.this.finish();
					}
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Pairs with registerBroadcast from onCreate, so the receiver is not left registered after
		// the activity is gone.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	public void registerBroadcast() {
		IntentFilter filter = new IntentFilter();
		// Only the CTools.ADD_GROUP_ACCEPT action reaches the receiver.
		filter.addAction(CTools.ADD_GROUP_ACCEPT);
		// Only broadcasts from inside the app reach this receiver, as it forwards their intent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(broadcastReceiver, filter);
		}
	}

}
