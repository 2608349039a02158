/*
 * Lets the group owner pick a member to hand ownership to, either from an A–Z indexed list or from
 * a keyword search. onCreate reads the group ids from the intent. initView builds the sorted list
 * and calls getData, which fetches the members, drops the creator's entry while remembering its
 * id, and refreshes the adapter. initSearch wires a search overlay whose results come from
 * getSearchUsers over the same member list. Confirming a member calls ZhuanYiQunZhu, which on
 * success returns the new owner's id and name to the caller with RESULT_OK.
 */
package com.fenvolix.faxian.activity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.widgets.dialogs.GeneralDialog;
import com.brivazo.tt.ui.widget.CustomEditView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvolix.app.activity.MyBaseActivity;
import com.fenvolix.app.activity.R;
import com.fenvolix.app.sortlistview.CharacterParser;
import com.fenvolix.app.sortlistview.SideBar;
import com.fenvolix.app.util.CommonUtils;
import com.fenvolix.app.util.Contentbean;
import com.fenvolix.app.util.ProgressUtil;
import com.fenvolix.app.view.TiShiAlertDialog;
import com.fenvolix.faxian.adapter.QunChengYuanYCSortAdapter;
import com.fenvolix.faxian.bean.QunChengYuanBean;
import com.fenvolix.faxian.bean.QunChengYuanDetailBean;
import com.fenvolix.tools.network.HttpBack;
import com.fenvolix.tools.network.FenvoLixRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 立即转移群主
 * 
 */
public class NormalQunZhuanYi_Activity extends MyBaseActivity implements View.OnClickListener {
	private CharacterParser characterParser;
	private String g_id;
	private QCYYCPinyinComparator pinyinComparator;
	private SideBar sideBar;
	private RelativeLayout rl_back;
	public int position=-1;
	private ListView sortListView;// 展示的list
	private QunChengYuanYCSortAdapter adapter;// 适配器
	private TextView tv_center;
	/**
	 * The main list's click handler reads members by adapter position, so this list must stay in
	 * the same order as the rows the adapter shows.
	 */
	private List<QunChengYuanDetailBean> sourceDateList = new ArrayList<QunChengYuanDetailBean>();// 与服务器交互的实体类list
	private String qunId = "0";// 群id
	/**
	 * getData fills this from the member flagged as creator. It stays "0" if no creator is found
	 * or the fetch has not returned, and ZhuanYiQunZhu sends it as the outgoing owner.
	 */
	private String qunzhuID = "0";// 群主id
	private RelativeLayout relayout_search;
	private Animation animation;
	/**
	 * True while the search overlay is open; onBackPressed uses it to close the overlay instead of
	 * leaving the screen.
	 */
	private boolean isSearch = false;
	private ListView lv_serach;// 搜索出来的list
	private CustomEditView cet_search_keywors;// 输入关键字的编辑框
	private TextView tv_no_search_result;// 没有搜索结果时显示的文字
	private List<QunChengYuanDetailBean> searchUsers = new ArrayList<QunChengYuanDetailBean>();
	private RelativeLayout top;
	private InputMethodManager inputManager = null;
	private TextView tv_cancle;
	private RelativeLayout rl_search;
	private TiShiAlertDialog normalAlertDialog;// 弹窗样式
	private RelativeLayout tl_touch_other;
	private RelativeLayout rl_search_content;
	@Override
	protected void onCreate() {
		super.onCreate();
		setContentView(R.layout.activity_quninfo_set_qunzhuanyi);
		// Both ids default to "0" when the extra is absent; qunId selects whose members are
		// fetched, and both ids go with the transfer request.
		qunId = getIntent().getExtras().getString("qunId", "0");
		g_id = getIntent().getExtras().getString("g_id", "0");
		initView();
		initSearch();
	}

	// 初始化
	private void initView() {
		normalAlertDialog = new TiShiAlertDialog(NormalQunZhuanYi_Activity.this);
		animation = AnimationUtils.loadAnimation(this, R.anim.activity_translate_in);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);

		characterParser = CharacterParser.getInstance();
		pinyinComparator = new QCYYCPinyinComparator();

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		// 搜索
		relayout_search = (RelativeLayout) findViewById(R.id.relayout_search);
		relayout_search.setOnClickListener(this);
		// The list is still empty here, so the adapter starts with no rows until getData's
		// callback supplies the members.
		sourceDateList = filledData(sourceDateList);
		// 根据a-z进行排序
		Collections.sort(sourceDateList, pinyinComparator);
		adapter = new QunChengYuanYCSortAdapter(NormalQunZhuanYi_Activity.this, sourceDateList, false);
		sortListView.setAdapter(adapter);

		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int position,
					long arg3) {
				// position indexes the sorted sourceDateList that was handed to the adapter, so
				// the nickname and ids read here belong to the tapped row.
				String s=String.format(
						"确认将群主管理权转移给%s？",sourceDateList.get(position).getNick_name());
				new GeneralDialog.Builder(NormalQunZhuanYi_Activity.this)
				.setMessage(s).setPositiveButton(null, (button, dialog) -> {
					dialog.dismiss();
					ZhuanYiQunZhu(sourceDateList.get(position).getUser_id(), sourceDateList
							.get(position).getUser_name());
				}).show();
			}
		});

		tv_center = (TextView) findViewById(R.id.tv_center);
		tv_center.setVisibility(View.INVISIBLE);
		sideBar.setTextView(tv_center);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
					tv_center.setText(s);
					tv_center.setVisibility(View.VISIBLE);
				}

			}
		});
		getData();
	}

	// 获取数据
	private void getData() {
		FenvoLixRequest.getInstance().getGroupMemberInfo(qunId, -1,
				new HttpBack() {
					// 成功
					@Override
					public void success(String json) {
						QunChengYuanBean qunChengYuanBean = QunChengYuanBean.newInstance(json);
						// 获取群成员
						sourceDateList = qunChengYuanBean.getDetailBeans();
						//屏蔽群主
						for(int i=0;i<sourceDateList.size();i++){
							if("1".equals(sourceDateList.get(i).getCreater())){
								qunzhuID=	sourceDateList.get(i).getUser_id();
								sourceDateList.remove(i);
							}
						}
						// filledData runs after the removal, so its copies do not need the creator
						// flag.
						sourceDateList = filledData(sourceDateList);
						// 根据a-z进行排序
						Collections.sort(sourceDateList, pinyinComparator);
						adapter.updateListView(sourceDateList);
					}

					// 失败
					@Override
					public void failed(String json) {
						ProgressUtil.stopProgressBar();
					}

					@Override
					public void finish() {

					}
				});

	}

	/**
	 * 获取完值之后把值解析成pingying 根据sortString获得数据显示的位置
	 * 
	 */
	private List<QunChengYuanDetailBean> filledData(List<QunChengYuanDetailBean> date) {
		// Builds new beans rather than editing the input. It copies only the id, user name, avatar
		// and nickname, then adds the sort letter and pinyin that the comparator and the side bar
		// use.
		List<QunChengYuanDetailBean> mSortList = new ArrayList<QunChengYuanDetailBean>();

		for (int i = 0; i < date.size(); i++) {
			QunChengYuanDetailBean sortModel = new QunChengYuanDetailBean();
			sortModel.setUser_id(date.get(i).getUser_id());
			sortModel.setUser_name(date.get(i).getUser_name());
			sortModel.setAvatar(date.get(i).getAvatar());
			sortModel.setNick_name(date.get(i).getNick_name());
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(date.get(i).getNick_name());
			// Example: pinyin "zhangsan" gives "Z", which matches, so the sort letter is "Z" and
			// the pinyin is "ZHANGSAN". Pinyin starting with "3" gives sort letter "#" and stores
			// only "3" as its pinyin.
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
				sortModel.setPinyin(pinyin.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
				sortModel.setPinyin(sortString.toUpperCase());
			}
			mSortList.add(sortModel);
		}
		return mSortList;

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.rl_back:// 返回
			// Explicit RESULT_CANCELED tells the caller that no transfer happened.
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.relayout_search:// 搜索界面
			showSearch();
			break;
		case R.id.tl_touch_other:
		case R.id.tv_cancle:// 取消搜索界面
			closeSearch();
			break;
		default:
			break;
		}
	}

	/**
	 * 转移群主
	 * 
	 * @param lastQunZhuID
	 * @param lastQunZhuName
	 */
	private void ZhuanYiQunZhu(final String lastQunZhuID, final String lastQunZhuName) {
		// Sends both group ids, the current owner id found by getData, and the chosen member's id
		// as the new owner. lastQunZhuID and lastQunZhuName hold the member being promoted.
		FenvoLixRequest.getInstance().zhuanyiQunZhu(qunId, g_id,
				qunzhuID,  lastQunZhuID,
				new HttpBack() {
					// 成功
					@Override
					public void success(String json) {
						// 返回群管理界面，选择带新群主
						Intent i = new Intent();
						// Only a successful request returns RESULT_OK with the chosen member's id
						// and name; on failure the screen stays open.
						i.putExtra("new_user_id", lastQunZhuID);
						i.putExtra("new_user_name", lastQunZhuName);
						setResult(RESULT_OK, i);
						NormalQunZhuanYi_Activity.this.finish();
					}

					// 失败
					@Override
					public void failed(String json) {
						ProgressUtil.stopProgressBar();
					}

					@Override
					public void finish() {

					}
				});
	}

	public void initSearch() {
		isSearch = false;
		// Must run before the hideSoftkeybrod call below, because that call uses the inputManager
		// set here.
		initKeyBord();
		// 初始化变量
		searchUsers.clear();
		rl_search = (RelativeLayout) findViewById(R.id.rl_search);
		// 初始化搜索界面控件
		top = (RelativeLayout) findViewById(R.id.top);
		rl_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeSearch();
			}
		});
		// The overlay stays hidden until showSearch opens it.
		rl_search.setVisibility(View.GONE);
		rl_search_content=(RelativeLayout) findViewById(R.id.rl_search_content);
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
		cet_search_keywors.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The search key only hides the keyboard; textWatcher has already filtered the
				// list as the text changed.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					hideSoftkeybrod();
					return true;
				}
				return false;
			}
		});
		// searchAdapter is created only here, so showSearch and textWatcher depend on initSearch
		// having run in onCreate.
		searchAdapter = new MySearchAdapter();
		lv_serach.setAdapter(searchAdapter);
		tv_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeSearch();

			}
		});
		// textWatcher is a field initialised with the instance, so it already exists when it is
		// registered here, even though it is declared further down.
		cet_search_keywors.addTextChangedListener(textWatcher);

		isSearch = false;
		hideSoftkeybrod();
		lv_serach.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int position,
					long arg3) {
				String titleString = "提示";
				String firstString = "取消";
				String secondString = "确认";
				String messageString = "确认将群主管理权转移给"
						+ temps.get(position).getNick_name() + "？";
				normalAlertDialog.showMyDialog(titleString, messageString, firstString,
						secondString, new TiShiAlertDialog.DialogClick() {

							@Override
							public void firstClick() {

							}

							@Override
							public void secondClick() {
								// The overlay closes as soon as the request is sent, not when it
								// completes; a successful request finishes the activity anyway.
								ZhuanYiQunZhu(temps.get(position).getUser_id(),temps.get(position).getUser_name());
								closeSearch();
							}
						});
			}
		});

	}

	public void showSearch() {
		top.setVisibility(View.GONE);
		rl_search.setVisibility(View.VISIBLE);
		// Clearing the text fires textWatcher with empty input, which hides the result panel from
		// any earlier search.
		cet_search_keywors.setText("");
		cet_search_keywors.requestFocus();
		isSearch = true;
		searchUsers.clear();
		searchAdapter.notifyDataSetChanged();
		// 激活软键盘
		showSoftkeybrod();
	}

	public void closeSearch() {
		top.setVisibility(View.VISIBLE);
		rl_search.setVisibility(View.GONE);
		// Clearing the text and hiding every result view means the next showSearch starts from an
		// empty panel.
		cet_search_keywors.setText("");
		lv_serach.setVisibility(View.GONE);
		tv_no_search_result.setVisibility(View.GONE);
		rl_search_content.setVisibility(View.GONE);
		isSearch = false;
		hideSoftkeybrod();
	}

	public void initKeyBord() {
		// Keeps the keyboard hidden when the screen opens and stops the window from resizing or
		// panning when it appears.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideSoftkeybrod() {
		inputManager.hideSoftInputFromWindow(cet_search_keywors.getWindowToken(), 0);
	}

	/**
	 * 显示键盘
	 */
	public void showSoftkeybrod() {
		inputManager.toggleSoftInputFromWindow(cet_search_keywors.getWindowToken(),
				InputMethodManager.SHOW_IMPLICIT, 0);
	}

	private MySearchAdapter searchAdapter;
	/**
	 * Reused buffer that getSearchUsers fills; after the first non-empty query, searchUsers refers
	 * to this same list.
	 */
	private List<QunChengYuanDetailBean> temps = new ArrayList<QunChengYuanDetailBean>();
	private boolean isShow = false;
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Whitespace-only input counts as empty: the result panel is hidden and the previous
			// results are left in the lists.
			if (s.toString().trim().isEmpty()) {
				rl_search_content.setVisibility(View.GONE);
			} else {
				rl_search_content.setVisibility(View.VISIBLE);
				// Clearing before reassigning is harmless, because once searchUsers is temps,
				// getSearchUsers clears it again.
				searchUsers.clear();
				searchUsers = getSearchUsers(s.toString().trim());
				// With no matches, the "no result" text replaces the list.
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

	class MySearchAdapter extends BaseAdapter {

		@Override
		public int getCount() {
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
		public View getView(int position, View convertView, ViewGroup parent) {
			String userid = searchUsers.get(position).getUser_id() + "";

			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(NormalQunZhuanYi_Activity.this).inflate(
						R.layout.qunchengyuan_yaoqing_listitem, null);
				viewHolder.tv_mingcheng = (TextView) convertView.findViewById(R.id.tv_mingcheng);
				viewHolder.tv_zimu = (TextView) convertView.findViewById(R.id.tv_zimu);
				viewHolder.ll_zimu = (LinearLayout) convertView.findViewById(R.id.ll_zimu);
				viewHolder.iv_xuanzhong = (ImageView) convertView.findViewById(R.id.iv_xuanzhong);
				viewHolder.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Search rows never show the letter header that the sorted main list uses.
			viewHolder.ll_zimu.setVisibility(View.GONE);
			if (isShow) {
				viewHolder.iv_xuanzhong.setVisibility(View.VISIBLE);
			} else {
				viewHolder.iv_xuanzhong.setVisibility(View.GONE);
			}
			viewHolder.tv_mingcheng.setText(searchUsers.get(position).getNick_name());
			// The avatar path from the server is appended to the file URL prefix to form the image
			// address.
			ImageLoader.getInstance().displayImage(
					Contentbean.File_URL_ + "" + searchUsers.get(position).getAvatar(),
					viewHolder.iv_touxiang, CommonUtils.userphotooptions);

			return convertView;
		}

		final class ViewHolder {
			LinearLayout ll_zimu;
			TextView tv_zimu;
			TextView tv_mingcheng;
			ImageView iv_touxiang;
			ImageView iv_xuanzhong;
		}
	}

	/**
	 * 模糊查询返回数据
	 * 
	 * @param key
	 * @return
	 */
	public List<QunChengYuanDetailBean> getSearchUsers(String key) {

		// Matching is a case-sensitive substring test on the nickname, then the user name, then
		// the wp id. The else-if chain adds a member at most once, so key "li" against nickname
		// "li" and user name "li01" adds one entry.
		temps.clear();
		for (QunChengYuanDetailBean mode : sourceDateList) {
			if (mode.getNick_name().contains(key)) {
				temps.add(mode);
			} else if (mode.getUser_name().contains(key)) {
				temps.add(mode);
			} else if (mode.getWp_id().contains(key)) {
				temps.add(mode);
			}
		}
		return temps;
	}

	@Override
	public void onBackPressed() {
		// Back closes an open search overlay first; only a second press leaves the screen.
		if (isSearch) {
			closeSearch();
		} else {
			super.onBackPressed();
		}
	}
}
