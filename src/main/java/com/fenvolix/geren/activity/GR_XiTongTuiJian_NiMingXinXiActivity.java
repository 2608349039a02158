/*
 * Lets the user pick one anonymous identity from a server list and save it as the current one.
 * onResume fetches the list inside a ThreadPool callback, MyAdapter draws it and marks the row
 * whose name equals curSelectName, and row taps update curSlectId, curSelectName and current_P.
 * The 完成 button is greyed out while the remembered name is empty or absent from the loaded list.
 * Pressing it finds the index by name, sends that entry through FenvoLixRequest, stores it in the
 * "user" preferences and finishes with RESULT_OK. current_P, curSelectName and havaValueEq are
 * shared by the network callback, the adapter and the click handlers.
 */
package com.fenvolix.geren.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.fenvolix.app.activity.ImagePagerActivity;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.geren.bean.NiMingXinXiBean;
import com.fenvolix.mianshi.activity.ForResult_GeRenXinXi_Activity;
import com.fenvolix.tools.db.dConfig;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.network.FenvoLixRequest;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * @Description:系统推荐
 */
public class GR_XiTongTuiJian_NiMingXinXiActivity extends MyBaseActivity implements View.OnClickListener {

	/**
	 * Request code checked in onActivityResult; a result under it carrying a positive id is passed
	 * on to this screen's caller.
	 */
	private static final int SEL_QIYE = 37686;
	/**
	 * Used in sendData to persist the chosen entry under the nm_* keys of the "user" preferences.
	 */
	private SharedPreferences.Editor editor;
	private SharedPreferences sharedPreferences;
	private RelativeLayout rl_back, rl_wancheng;// 完成按钮
	private TextView tv_wancheng;// 完成按钮
	private ListView lv_qiuzhizhe;

	private ArrayList<NiMingXinXiBean> niMingXinXiBeans = new ArrayList<>();
	private MyAdapter myAdapter;

	/**
	 * -1 means no row chosen; getView and the 完成 handler both rewrite it from curSelectName, so it
	 * follows the name rather than a fixed index.
	 */
	private int current_P = -1;// 用来记录当前的position
	private String curSlectId = "";// 用来放置当前选择的id
	private String curSelectName = "";//当前的名字
	/**
	 * Set once the name is found in a loaded list or a row is tapped; getView draws the check mark
	 * only while it is true, so a remembered name that never matched shows no mark.
	 */
	private boolean havaValueEq = false;//是否存在于数组中

	/**
	 * Reused by imageBrower for each single-image viewer launch.
	 */
	ArrayList<String> url_temp = new ArrayList<String>();

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.gr_xitongxiaoxi_nimingxinxi_activity);

		sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();

		// Seeds the selection with the saved identity so the list can mark it once it loads.
		curSlectId = ""+ H_Util.getNM_ID();
		curSelectName = ""+H_Util.getNM_Name();

		initView();
	}




	@Override
	protected void onResume() {
		super.onResume();
		// Refetches on every resume, so returning from another screen reloads the list.
		getData();
	}

	private void getData() {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getDataThread();
			}
		});
	}

	/**
	 * 获取匿名信息列表
	 */
	private void getDataThread() {
		// Credentials and user id travel with the GetAnonymityList action in the request body.
		MyRequestParams requestParams = new MyRequestParams(Contentbean.API_URL + "personal_info.ashx");
		requestParams.addBodyParameter("action", "GetAnonymityList");
		requestParams.addBodyParameter("username", H_Util.getUserName());
		requestParams.addBodyParameter("password", H_Util.getPassWordd());
		requestParams.addBodyParameter("user_id", H_Util.getUserId());

		NetWorkUtils.post_xutils(requestParams, new ResponseListener() {
			@Override
			public void onSuccess(String result) {
				ArrayList<NiMingXinXiBean> temps = NiMingXinXiBean.newInstance(result);
				// An empty result keeps the previous list instead of clearing it, so a reload that
				// returns nothing still shows the old rows.
				if (temps.size() == 0) {
					ToastHelper.show("未获取到数据..");
				} else {
					niMingXinXiBeans = temps;
				}
				// The index is cleared before the redraw; getView sets it back to the row whose
				// name matches curSelectName.
				current_P = -1;
				myAdapter.notifyDataSetChanged();

				//判断是否存在
				for (NiMingXinXiBean temp : niMingXinXiBeans) {
					if (curSelectName.equals(temp.getName())) {
						havaValueEq = true;
						curSelectName = temp.getName();
					}
				}
				if (!havaValueEq) {
					rl_wancheng.setEnabled(false);
					tv_wancheng.setTextColor(getResources().getColor(R.color.c7f7f7f));
				}
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFail(String result) {
				ToastHelper.show("网络不给力，请稍候重试");
			}
		});
	}

	private void initView() {
		rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
		rl_wancheng.setOnClickListener(this);
		tv_wancheng = (TextView) findViewById(R.id.tv_wancheng);
		// Nothing saved yet, so 完成 starts disabled until a row is tapped.
		if (curSelectName.isEmpty() || "".equals(curSelectName)) {
			rl_wancheng.setEnabled(false);
			tv_wancheng.setTextColor(getResources().getColor(R.color.c7f7f7f));
		}
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);

		lv_qiuzhizhe = (ListView) findViewById(R.id.lv_qiuzhizhe);
		myAdapter = new MyAdapter();
		lv_qiuzhizhe.setAdapter(myAdapter);
	}

	// 发送数据
	private void sendData() {
		// Precondition: current_P indexes niMingXinXiBeans; the 完成 handler sets it just before
		// calling. The id sent is curSlectId, while name, position and avatar come from the row.
		FenvoLixRequest.getInstance().setZDYNiMingInfo(curSlectId, niMingXinXiBeans.get(current_P).getName(),
				niMingXinXiBeans.get(current_P).getPosition(), niMingXinXiBeans.get(current_P).getAvatar(), "0", new HttpBack() {
					@Override
					public void success(String object) {
						try {
							JSONObject jsonObject = new JSONObject(object);
							String res = jsonObject.optString("info");
							// Preferences are committed before the id is parsed, so they are
							// already saved even if the parse below fails.
							editor.putString("nm_avatar", niMingXinXiBeans.get(current_P).getAvatar());
							editor.putString("nm_name", niMingXinXiBeans.get(current_P).getName());
							editor.putString("nm_position", niMingXinXiBeans.get(current_P).getPosition());
							editor.putString("nm_id", niMingXinXiBeans.get(current_P).getId());
							editor.commit();

							// Ids "0", "1" and empty map to -1; any other id is parsed, e.g. "12"
							// becomes 12. A non-numeric id throws into the catch below, which
							// skips setResult and finish and leaves the screen open.
							if (!curSlectId.isEmpty() && !"0".equals(curSlectId) && !"1".equals(curSlectId))
								dConfig.curNiMingId = Integer.parseInt(curSlectId);
							else
								dConfig.curNiMingId = -1;
							setResult(RESULT_OK);
							GR_XiTongTuiJian_NiMingXinXiActivity.this.finish();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void failed(String object) {
					}

					@Override
					public void finish() {
						// Stops the spinner that onClick starts just before sendData.
						stopProgressBar();
					}
				});
	}

	@Override
	public void onBackPressed() {
		GR_XiTongTuiJian_NiMingXinXiActivity.this.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are not RESULT_OK are ignored.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
			case SEL_QIYE:
				if (data != null) {
					String sid = data.getExtras().getString(SET_RESULT);
					// Only a positive id is passed back under SET_RESULT: "5" finishes this screen
					// with it, "0" keeps it open; sid must be numeric.
					if (Integer.parseInt(sid) > 0) {
						Intent intent = new Intent();
						intent.putExtra(SET_RESULT, sid);
						setResult(RESULT_OK, intent);
						GR_XiTongTuiJian_NiMingXinXiActivity.this.finish();
					}
				}

				break;
			default:
				break;
		}
	}

	public static final String SET_RESULT = "qzza";

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.rl_back:// 返回
				finish();
				break;
			case R.id.rl_chuangjian:// 创建一个
				intent = new Intent(GR_XiTongTuiJian_NiMingXinXiActivity.this, ForResult_GeRenXinXi_Activity.class);
				intent.putExtra("resume_id", "-1");
				startActivity(intent);
				break;
			case R.id.rl_wancheng:// 完成
				// 选中的名字在列表中才提交
				boolean have = false;
				// Resolves the index from the name rather than trusting current_P; if no entry has
				// curSelectName, the spinner is not started and nothing is sent.
				if (niMingXinXiBeans.size() > 0) {
					for (NiMingXinXiBean temp : niMingXinXiBeans) {
						if (curSelectName.equals(temp.getName())) {
							have = true;
							current_P = niMingXinXiBeans.indexOf(temp);
						}
					}
				}
				if (have) {
					startProgressBar();
					sendData();
				}
				break;

		}
	}

	// 浏览图片
	public void imageBrower(String url) {
		// An entry without an avatar opens no viewer.
		if (url.isEmpty())
			return;
		url_temp.clear();
		// The viewer gets a one-item list and starts at index 0.
		url_temp.add(url);
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putStringArrayListExtra("image_urls", url_temp);
		intent.putExtra("image_index", 0);
		startActivity(intent);
		overridePendingTransition(R.anim.shrink_fade_in, R.anim.tt_stay);
	}

	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// The count follows whichever list is current, since a reload replaces the list
			// object.
			return niMingXinXiBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return niMingXinXiBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Child views are looked up only for newly inflated rows; recycled rows reuse the
			// holder stored in the tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.gr_xitongxiaoxi_nimingxinxi_item, null);
				viewHolder.iv_yl_top_image = (ImageView) convertView.findViewById(R.id.iv_yl_top_image);
				viewHolder.iv_xuanze = (ImageView) convertView.findViewById(R.id.iv_xuanze);
				viewHolder.tv_yl_top_qita = (TextView) convertView.findViewById(R.id.tv_yl_top_qita);
				viewHolder.tv_yl_top_gongsi = (TextView) convertView.findViewById(R.id.tv_yl_top_gongsi);
				viewHolder.rl_beijing = (RelativeLayout) convertView.findViewById(R.id.rl_beijing);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// An empty avatar falls back to the bundled placeholder.
			if (niMingXinXiBeans.get(position).getAvatar().isEmpty()) {
				viewHolder.iv_yl_top_image.setImageResource(R.drawable.temp_normal);
			} else {
				ImageUtil.showAvataImage(niMingXinXiBeans.get(position).getAvatar(),
						viewHolder.iv_yl_top_image);
			}

			viewHolder.tv_yl_top_gongsi.setText("" + niMingXinXiBeans.get(position).getName());
			viewHolder.tv_yl_top_qita.setText("" + niMingXinXiBeans.get(position).getPosition());

			// Listeners are set on every bind so they capture this row's position, not the one the
			// recycled view last showed.
			viewHolder.iv_yl_top_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					imageBrower(niMingXinXiBeans.get(position).getAvatar());
				}
			});
			/**
			 * 选择
			 */
			viewHolder.rl_beijing.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					havaValueEq = true;
					curSlectId = niMingXinXiBeans.get(position).getId();
					curSelectName = niMingXinXiBeans.get(position).getName();
					// Tapping the selected row again clears current_P and greys out 完成, and
					// tapping another row moves the selection. The id is replaced either way, and a
					// deselect clears the name so the redraw marks no row.
					if (current_P == position) {
						current_P = -1;
						curSelectName = "";
						rl_wancheng.setEnabled(false);
						tv_wancheng.setTextColor(getResources().getColor(R.color.c7f7f7f));
					} else {
						current_P = position;
						rl_wancheng.setEnabled(true);
						tv_wancheng.setTextColor(getResources().getColor(R.color.black));
					}
					myAdapter.notifyDataSetChanged();
				}
			});

			// Besides drawing the mark, this sets current_P to the drawn row, so a redraw after a
			// reload restores the selected index.
			if (curSelectName.equals(niMingXinXiBeans.get(position).getName())&&havaValueEq) {
				current_P = position;
				viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanzhong);
			} else {
				viewHolder.iv_xuanze.setImageResource(R.drawable.bc_common_xuanze);
			}

			return convertView;
		}

		class ViewHolder {
			private RelativeLayout rl_beijing;
			private ImageView iv_xuanze;
			private ImageView iv_yl_top_image;
			private TextView tv_yl_top_gongsi;
			private TextView tv_yl_top_qita;
		}

	}

}
