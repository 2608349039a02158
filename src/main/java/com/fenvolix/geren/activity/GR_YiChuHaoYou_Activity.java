/*
 * Lets the user pick contacts from a server-supplied list and send all chosen ids back in one
 * request. The intent's type and flag extras pick both the list action in getDataThread and the
 * matching add action in sendShanChuThread. Loaded beans get sort letters in filledData, are
 * sorted with HMDComparator and handed to GR_XuanZeLianXiRen_Adapter, whose selected-id list
 * drives the count, the select-all label and the confirm button through mHandler. A search overlay
 * filters the loaded list and toggles selection in that same adapter list. Confirming sends the
 * comma-joined ids, then reloads and closes the activity.
 */
package com.fenvolix.geren.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.ToastHelper;
import com.brivazo.tt.ui.widget.CustomEditView;
import com.fenvolix.app.activity.MyBaseFragmentActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.sortlistview.CharacterParser;
import com.fenvolix.app.sortlistview.HMDComparator;
import com.fenvolix.app.sortlistview.SideBar;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.H_Util;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.geren.adapter.GR_XuanZeLianXiRen_Adapter;
import com.fenvolix.geren.bean.GR_HeiMingDan_Bean;
import com.fenvolix.tools.network.MyRequestParams;
import com.fenvolix.tools.network.NetWorkUtils;
import com.fenvolix.tools.network.ResponseListener;
import com.fenvolix.tools.other.ImageUtil;
import com.fenvolix.tools.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles the header clicks itself through onClick; the search views get their own listeners in
 * initSearch.
 */
public class GR_YiChuHaoYou_Activity extends MyBaseFragmentActivity implements
		View.OnClickListener {

	private Animation animation;
	private GR_XuanZeLianXiRen_Adapter adapter;
	private RelativeLayout rl_back;
	private RelativeLayout rl_wancheng;
	private TextView id_sel_count;
	private RelativeLayout rl_quanxuan;
	private TextView tv_quanxuan;
	private TextView tv_ok;
	private RelativeLayout relayout_search;
	private CharacterParser characterParser;
	private HMDComparator pinyinComparator;
	private ListView sortListView;
	private SideBar sideBar;
	private TextView tv_center;
	public int position = -1;
	private TiShiAlertDialog normalAlertDialog;
	/**
	 * Full loaded list. It is cleared and refilled in place on each successful load rather than
	 * replaced, so code holding this reference sees every reload.
	 */
	private ArrayList<GR_HeiMingDan_Bean> sourceDateList = new ArrayList<GR_HeiMingDan_Bean>();

	/**
	 * Selected friend ids as strings. It is taken from adapter.getmSelectedImage() in initView and
	 * on each handler message, and read by select-all, the confirm check and the send step.
	 */
	private ArrayList<String> containList = new ArrayList<String>();
	/**
	 * Set from the "type" extra. Values 0 to 3 pick the circle, resume, job or simple actions; any
	 * other value adds no action parameter to either request.
	 */
	int mytype = 0;
	/**
	 * Set from the "flag" extra. 0 picks the FromHe action and any other value picks the ToHe
	 * action.
	 */
	int myflag = 0;

	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.gr_yichuhaoyou_activity);
		// The launching intent must carry an extras bundle, because getExtras() returns null when
		// it has none.
		mytype = getIntent().getExtras().getInt("type", 0);
		myflag = getIntent().getExtras().getInt("flag", 0);
		initView();
		// initSearch sets top and inputManager, which showSearch, closeSearch and the keyboard
		// helpers read.
		initSearch();
	}

	/**
	 * Bound to the thread that builds the activity. Every message refreshes the selection UI from
	 * the adapter, whatever its what value, so the search adapter's 111 and any message from the
	 * main adapter have the same effect.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			containList = adapter.getmSelectedImage();
			id_sel_count.setText(containList.size() + "");
			if (containList.size() > 0) {
				rl_wancheng.setEnabled(true);
				id_sel_count.setVisibility(View.VISIBLE);
				tv_ok.setTextColor(getResources().getColor(
						R.color.list_item_text_pressed_bg));
			} else {
				rl_wancheng.setEnabled(false);
				id_sel_count.setVisibility(View.GONE);
				tv_ok.setTextColor(0xff7f7f7f);
			}
			// Compares counts, not contents. With an empty list and no selection, 0 >= 0 holds, so
			// the label reads the deselect-all text.
			if (containList.size() >= sourceDateList.size()) {
				tv_quanxuan.setText("取消全选");
			} else {
				tv_quanxuan.setText("全选");
			}
		};
	};

	/**
	 * Finds the header and list views and builds the main adapter around sourceDateList and
	 * mHandler. It wires the letter side bar, then starts the first load.
	 */
	private void initView() {

		tv_quanxuan = (TextView) findViewById(R.id.tv_quanxuan);
		normalAlertDialog = new TiShiAlertDialog(this);
		// 滑动动画
		animation = AnimationUtils.loadAnimation(this,
				R.anim.activity_translate_in);

		id_sel_count = (TextView) findViewById(R.id.tv_pic_select_count);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		// Starts in the no-selection look: grey confirm text and a hidden count of zero.
		tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
		id_sel_count.setText("0");
		id_sel_count.setVisibility(View.GONE);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_wancheng = (RelativeLayout) findViewById(R.id.rl_wancheng);
		rl_quanxuan = (RelativeLayout) findViewById(R.id.rl_quanxuan);

		rl_back.setOnClickListener(this);
		rl_wancheng.setOnClickListener(this);
		rl_quanxuan.setOnClickListener(this);

		relayout_search = (RelativeLayout) findViewById(R.id.relayout_search);
		relayout_search.setOnClickListener(this);

		characterParser = CharacterParser.getInstance();
		pinyinComparator = new HMDComparator();
		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		// mHandler is passed so the adapter can post to it when its selection changes.
		adapter = new GR_XuanZeLianXiRen_Adapter(this, sourceDateList, true,
				mHandler);
		sortListView.setAdapter(adapter);
		tv_center = (TextView) findViewById(R.id.tv_center);
		tv_center.setVisibility(View.INVISIBLE);
		sideBar.setTextView(tv_center);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// A result of -1 means no entry starts with that letter, so the list stays where
				// it is and the centre letter is not shown.
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
					tv_center.setText(s);
					tv_center.setVisibility(View.VISIBLE);
				}
			}
		});

		// Taken before the first load so that getData's clear and the count reset act on the
		// adapter's selection list.
		containList = adapter.getmSelectedImage();
		getData();

	}

	private void getData() {
		getData(null, null);
	}

	/**
	 * Resets the count text, then runs the request on ThreadPool. When model is non-null, it is
	 * added to the fresh list and sorted with the server entries.
	 */
	private void getData(final String action, final GR_HeiMingDan_Bean model) {
		containList.clear();
		id_sel_count.setText("0");
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				getDataThread(action, model);
			}
		});
	}

	private void getDataThread(final String action,
			final GR_HeiMingDan_Bean model) {
		// The action picked by mytype and myflag decides which list the server returns.
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Friend.ashx");
		switch (mytype) {
		case 0:
			if (myflag == 0) {
				params.addBodyParameter("action", "DontSeeCircleFromHe");
			} else {
				params.addBodyParameter("action", "DontSeeCircleToHe");
			}
			break;
		case 1:
			if (myflag == 0) {
				params.addBodyParameter("action", "DontSeeResumeFromHe");
			} else {
				params.addBodyParameter("action", "DontSeeResumeToHe");
			}
			break;
		case 2:
			if (myflag == 0) {
				params.addBodyParameter("action", "DontSeeJobFromHe");
			} else {
				params.addBodyParameter("action", "DontSeeJobToHe");
			}
			break;
		case 3:
			if (myflag == 0) {
				params.addBodyParameter("action", "DontSeeSimpleFromHe");
			} else {
				params.addBodyParameter("action", "DontSeeSimpleToHe");
			}
			break;

		default:
			break;
		}
		// Every request carries the stored username, password and user id.
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		NetWorkUtils.post_xutils(params, new ResponseListener() {

			@Override
			public void onSuccess(String response) {
				// Parsed before sourceDateList is cleared, so the old list is still shown while
				// parsing.
				final ArrayList<GR_HeiMingDan_Bean> tempList = GR_HeiMingDan_Bean.newInstance(response);
				String string_img = "";
				for (int i = 0; i < tempList.size(); i++) {
					string_img += tempList.get(i).getFirend_id() + ",";
				}
				sourceDateList.clear();
				if (model != null) {
					sourceDateList.add(0, model);
				}
				sourceDateList.addAll(filledData(tempList));
				// Sorting happens after any model is added, so an added model is placed by its
				// sort letter and does not stay at index 0.
				Collections.sort(sourceDateList, pinyinComparator);
				adapter.updateListView(sourceDateList);
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFail(String msg) {
			}
		});
	}

	/**
	 * 为ListView填充数据
	 * 
	 * @param list
	 */
	private List<GR_HeiMingDan_Bean> filledData(
			ArrayList<GR_HeiMingDan_Bean> list) {
		// Fills in each bean's sort letter and pinyin and returns the same beans in a new list.
		// An empty pinyin gets "#" as well. For example, a name whose pinyin starts with "zh" gets
		// the sort letter "Z", and a name starting with a digit gets "#".
		List<GR_HeiMingDan_Bean> mSortList = new ArrayList<GR_HeiMingDan_Bean>();

		for (int i = 0; i < list.size(); i++) {
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(list.get(i)
					.getNick_name());
			String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				list.get(i).setSortLetters(sortString.toUpperCase());
				list.get(i).setPingyin(pinyin.toUpperCase());
			} else {
				list.get(i).setSortLetters("#");
				list.get(i).setPingyin("#");
			}

			mSortList.add(list.get(i));
		}
		return mSortList;

	}

	/**
	 * Moves the send request off the calling thread, the same way getData does.
	 */
	private void sendShanChu() {
		ThreadPool.getInstance().handData(new ThreadPool.ThreadCallBack() {
			@Override
			public void callBack() {
				sendShanChuThread();
			}
		});
	}

	private void sendShanChuThread() {
		MyRequestParams params = new MyRequestParams(Contentbean.API_URL + "Friend.ashx");
		switch (mytype) {
		case 0:
			if (myflag == 0) {
				params.addBodyParameter("action", "AddDontSeeCircleFromHe");
			} else {
				params.addBodyParameter("action", "AddDontSeeCircleToHe");
			}
			break;
		case 1:
			if (myflag == 0) {
				params.addBodyParameter("action", "AddDonSeeResumeFromHe");
			} else {
				params.addBodyParameter("action", "AddDontSeeResumeToHe");
			}
			break;
		case 2:
			if (myflag == 0) {
				params.addBodyParameter("action", "AddDontSeeJobFromHe");
			} else {
				params.addBodyParameter("action", "AddDontSeeJobToHe");
			}
			break;
		case 3:
			if (myflag == 0) {
				params.addBodyParameter("action", "AddDontSeeSimpleFromHe");
			} else {
				params.addBodyParameter("action", "AddDontSeeSimpleToHe");
			}
			break;

		default:
			break;
		}
		// Needs at least one selected id, since get(0) runs before the loop; the confirm click
		// checks this first. For example, ids "12", "34" and "56" become "12,34,56".
		String resumeList = containList.get(0);
		for (int i = 1; i < containList.size(); i++) {
			resumeList += "," + containList.get(i);
		}
		params.addBodyParameter("friend_id", resumeList);
		params.addBodyParameter("username", H_Util.getUserName());
		params.addBodyParameter("password", H_Util.getPassWordd());
		params.addBodyParameter("user_id", H_Util.getUserId());
		// Always sent as "0", whatever mytype and myflag are.
		params.addBodyParameter("type", "0");

		NetWorkUtils.post_xutils(params, new ResponseListener() {

			@Override
			public void onSuccess(String response) {
				// The reload is queued before finish(), so the list refresh is started even though
				// the screen then closes.
				getData();
				GR_YiChuHaoYou_Activity.this.finish();

			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFail(String msg) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The side-bar and search-overlay views are not routed here except where they are listed
		// below.
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.relayout_search:
			showSearch();
			break;

		// In the shown code these two views get separate listeners in initSearch that also call
		// closeSearch, so this case only matters if this activity is set as their listener.
		case R.id.tl_touch_other:
		case R.id.tv_cancle:
			closeSearch();
			break;
		case R.id.rl_quanxuan:
			// Selecting all when some ids are already chosen first clears them, so the list holds
			// each friend id once. For example, 2 of 5 selected becomes 5, and 5 of 5 becomes 0.
			if (containList.size() >= sourceDateList.size()) {
				tv_quanxuan.setText("全选");
				containList.clear();
			} else {
				containList.clear();
				tv_quanxuan.setText("取消全选");
				for (int i = 0; i < sourceDateList.size(); i++) {
					containList.add(sourceDateList.get(i).getFirend_id());
				}
			}
			id_sel_count.setText(containList.size() + "");
			if (containList.size() > 0) {
				rl_wancheng.setEnabled(true);
				id_sel_count.setVisibility(View.VISIBLE);
				tv_ok.setTextColor(getResources().getColor(
						R.color.list_item_text_pressed_bg));
			} else {
				rl_wancheng.setEnabled(false);
				id_sel_count.setVisibility(View.GONE);
				tv_ok.setTextColor(getResources().getColor(R.color.c7f7f7f));
			}
			// Redraws the rows so their check marks follow the new selection.
			adapter.notifyDataSetChanged();
			break;
		case R.id.rl_wancheng:
			if (containList.size() > 0) {

				// Only the second button runs sendShanChu. The first button does nothing beyond
				// whatever the dialog itself does on dismiss.
				normalAlertDialog.showMyDialog("提示", "是否删除？", "否", "是",
						new TiShiAlertDialog.DialogClick() {

							@Override
							public void secondClick() {
								sendShanChu();
							}

							@Override
							public void firstClick() {
							}
						});

			} else {
				// Shown when confirm is tapped with nothing chosen.
				ToastHelper.show("选一个吧");
			}
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	private ListView lv_serach;
	private MySearchAdapter searchAdapter;
	private RelativeLayout rl_search;
	private TextView tv_cancle;
	private CustomEditView cet_search_keywors;
	private boolean isSearch = false;
	private TextView tv_no_search_result;
	private RelativeLayout tl_touch_other;
	private RelativeLayout rl_search_content;

	/**
	 * 初始化搜索控件
	 */
	public void initSearch() {
		// Hides the overlay, finds its views and attaches the editor, cancel and text listeners.
		// The keyboard is left hidden.
		isSearch = false;
		// Must run before hideSoftkeybrod, which uses inputManager.
		initKeyBord();
		searchUsers.clear();
		rl_search = (RelativeLayout) findViewById(R.id.rl_search);
		top = (RelativeLayout) findViewById(R.id.top);
		rl_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeSearch();
			}
		});

		rl_search.setVisibility(View.GONE);
		rl_search_content = (RelativeLayout) findViewById(R.id.rl_search_content);

		tl_touch_other = (RelativeLayout) findViewById(R.id.tl_touch_other);
		tl_touch_other.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeSearch();
			}
		});
		tv_no_search_result = (TextView) findViewById(R.id.tv_no_search_result);
		tv_cancle = (TextView) findViewById(R.id.tv_cancle);
		lv_serach = (ListView) findViewById(R.id.lv_serach);
		cet_search_keywors = (CustomEditView) findViewById(R.id.cet_search_keywors);
		cet_search_keywors
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean handled = false;
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							hideSoftkeybrod();
							handled = true;
						}

						return handled;
					}
				});
		searchAdapter = new MySearchAdapter();
		lv_serach.setAdapter(searchAdapter);
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeSearch();
			}
		});
		// Attached after searchAdapter exists, because afterTextChanged calls notifyDataSetChanged
		// on it.
		cet_search_keywors.addTextChangedListener(textWatcher);
		isSearch = false;
		hideSoftkeybrod();
	}

	/**
	 * 搜索展开;
	 */
	public void showSearch() {
		top.setVisibility(View.GONE);
		rl_search.setVisibility(View.VISIBLE);
		// Clearing the text fires afterTextChanged with an empty string, which hides the result
		// area.
		cet_search_keywors.setText("");
		cet_search_keywors.requestFocus();
		// Lets onBackPressed close the overlay instead of the activity.
		isSearch = true;
		searchUsers.clear();
		searchAdapter.notifyDataSetChanged();
		showSoftkeybrod();
	}

	/**
	 * 搜索收缩;
	 */
	public void closeSearch() {
		top.setVisibility(View.VISIBLE);
		rl_search.setVisibility(View.GONE);
		// Clearing the text runs the watcher as well. The explicit GONE calls below also hide the
		// result list and the empty-result message.
		cet_search_keywors.setText("");
		lv_serach.setVisibility(View.GONE);
		tv_no_search_result.setVisibility(View.GONE);
		rl_search_content.setVisibility(View.GONE);
		isSearch = false;
		hideSoftkeybrod();
	}

	private RelativeLayout top;
	private InputMethodManager inputManager = null;

	/**
	 * The keyboard stays hidden on entry, and the window is not resized when the keyboard appears.
	 */
	public void initKeyBord() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * 隐藏键盘
	 */
	public void hideSoftkeybrod() {
		inputManager.hideSoftInputFromWindow(cet_search_keywors
				.getWindowToken(), 0);
	}

	/**
	 * 显示键盘
	 */
	public void showSoftkeybrod() {
		// This toggles the keyboard, so if the keyboard is already showing, the call hides it.
		inputManager.toggleSoftInputFromWindow(cet_search_keywors
				.getWindowToken(), InputMethodManager.SHOW_IMPLICIT, 0);

	}

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Whitespace-only input counts as empty and hides the results without running a
			// search.
			if (s.toString().trim().isEmpty()) {
				rl_search_content.setVisibility(View.GONE);
			} else {
				rl_search_content.setVisibility(View.VISIBLE);
				searchUsers.clear();
				// After this line, searchUsers is the same object as temps. The clear above
				// therefore clears temps too, and the search adapter shows that shared list.
				searchUsers = getSearchUsers(s.toString().trim());
				if (searchUsers.size() > 0) {
					lv_serach.setVisibility(View.VISIBLE);
					tv_no_search_result.setVisibility(View.GONE);
				} else {
					lv_serach.setVisibility(View.GONE);
					tv_no_search_result.setVisibility(View.VISIBLE);
				}

				searchAdapter.notifyDataSetChanged();
			}

		}
	};

	private List<GR_HeiMingDan_Bean> searchUsers = new ArrayList<GR_HeiMingDan_Bean>();
	private List<GR_HeiMingDan_Bean> temps = new ArrayList<GR_HeiMingDan_Bean>();
	private boolean isShow = true;

	/**
	 * Scans sourceDateList in its sorted order and returns the reused temps list, not a new one.
	 * The else-if chain adds each bean at most once, even if the key is found in several fields.
	 * contains is case-sensitive, so the key "Li" matches the nick name "Lily" but not "lily".
	 */
	public List<GR_HeiMingDan_Bean> getSearchUsers(String key) {
		temps.clear();
		for (GR_HeiMingDan_Bean mode : sourceDateList) {

			if (mode.getReal_name().contains(key)) {
				temps.add(mode);
			} else if (mode.getNick_name().contains(key)) {
				temps.add(mode);
			} else if (mode.getWp_id().contains(key)) {
				temps.add(mode);
			}
		}

		return temps;
	}

	@Override
	public void onBackPressed() {
		// With the overlay open, back only closes the search.
		if (isSearch) {
			closeSearch();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 搜索结果列表Adapter
	 */
	class MySearchAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Reads the shared searchUsers list, so it must be notified after every search.
			return searchUsers.size();
		}

		@Override
		public Object getItem(int position) {
			return searchUsers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Turned into a string so it can be compared with the adapter's selected ids using
			// equals.
			final String path_id = searchUsers.get(position).getFirend_id()
					+ "";

			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(GR_YiChuHaoYou_Activity.this)
						.inflate(R.layout.gr_gzq_xuanzelianxiren_item, null);
				holder.tv_mingcheng = (TextView) convertView
						.findViewById(R.id.tv_mingcheng);
				holder.tv_zimu = (TextView) convertView
						.findViewById(R.id.tv_zimu);
				holder.ll_zimu = (LinearLayout) convertView
						.findViewById(R.id.ll_zimu);
				holder.ll_xuanzhong = (LinearLayout) convertView
						.findViewById(R.id.ll_xuanzhong);
				holder.iv_xuanzhong = (ImageView) convertView
						.findViewById(R.id.iv_xuanzhong);
				holder.iv_touxiang = (ImageView) convertView
						.findViewById(R.id.iv_touxiang);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Search results are shown without letter headers.
			holder.ll_zimu.setVisibility(View.GONE);
			if (isShow) {
				holder.iv_xuanzhong.setVisibility(View.VISIBLE);
				final ViewHolder finalHolder = holder;
				// Rebound on every call because recycled row views are reused for different
				// friends.
				holder.ll_xuanzhong.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Toggles the id directly in the main adapter's selection list, then
						// closes the search overlay either way.
						if (adapter.getmSelectedImage().contains(path_id)) {
							adapter.getmSelectedImage().remove(path_id);
							finalHolder.iv_xuanzhong
									.setImageResource(R.drawable.bc_xuanze);
							closeSearch();
						} else {
							adapter.getmSelectedImage().add(path_id);
							finalHolder.iv_xuanzhong
									.setImageResource(R.drawable.bc_common_xuanzhong);
							closeSearch();
						}
						// Tells mHandler to refresh the count, the confirm button and the
						// select-all label from the updated selection.
						mHandler.sendEmptyMessage(111);
						// Redraws the main list so its check marks match the change made here.
						adapter.notifyDataSetChanged();
					}
				});
				if (adapter.getmSelectedImage().contains(path_id)) {
					holder.iv_xuanzhong
							.setImageResource(R.drawable.bc_common_xuanzhong);
				} else {
					holder.iv_xuanzhong.setImageResource(R.drawable.bc_xuanze);
				}
			} else {
				holder.iv_xuanzhong.setVisibility(View.GONE);
			}

			holder.tv_mingcheng.setText(searchUsers.get(position)
					.getNick_name());
			// Rows with an empty avatar string get the default picture again, so a reused row view
			// does not keep an earlier image.
			if (!searchUsers.get(position).getAvatar().isEmpty()) {
				ImageUtil.showAvataImage(searchUsers.get(position).getAvatar(),
						holder.iv_touxiang);
			} else {
				holder.iv_touxiang.setImageResource(R.drawable.temp_normal);
			}
			return convertView;
		}

		/**
		 * Writes the activity's isShow field, so it decides whether any search row shows a check
		 * box.
		 */
		public void setShow(boolean show) {
			isShow = show;
		}

		final class ViewHolder {
			TextView tv_mingcheng;
			TextView tv_zimu;
			LinearLayout ll_zimu;
			LinearLayout ll_xuanzhong;
			ImageView iv_xuanzhong;
			ImageView iv_touxiang;
		}
	}
}
